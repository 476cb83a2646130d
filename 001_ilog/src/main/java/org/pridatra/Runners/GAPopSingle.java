/*
 * Runs a jMetal generational genetic algorithm on a Problem repeatedly and, from each run's final
 * population, keeps the best feasible member. solve builds a fresh algorithm per repetition and
 * times only its execution. It then scans the population for the feasible member with the smallest
 * first objective and records it when one exists; an overall time budget can end the repetitions
 * early. main reads the settings from a config file, optionally seeds the Problem with an initial
 * solution, calls solve, and writes the Results to a folder built from the config.
 */
package org.pridatra.Runners;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.pridatra.ConfigLoader;
import org.pridatra.Problem;
import org.pridatra.Results.Result;
import org.pridatra.Results.Results;
import org.uma.jmetal.algorithm.singleobjective.geneticalgorithm.GenerationalGeneticAlgorithm;
import org.uma.jmetal.algorithm.singleobjective.geneticalgorithm.GeneticAlgorithmBuilder;
import org.uma.jmetal.example.AlgorithmRunner;
import org.uma.jmetal.operator.crossover.impl.SinglePointCrossover;
import org.uma.jmetal.operator.mutation.impl.BitFlipMutation;
import org.uma.jmetal.operator.selection.impl.BinaryTournamentSelection;
import org.uma.jmetal.solution.binarysolution.BinarySolution;

public class GAPopSingle {
    public Results solve(Problem problem, int iterations, int maxEvaluations, int populationSize, double crossoverProbability, double mutationProbability, double exec_time) {
        Results results = new Results();
        long s = System.nanoTime();
        double elapsedTimes = 0;
        List<BinarySolution> res_solution = new ArrayList<>();
        for (int i = 0; i < iterations; i++) {
            // The builder returns a general Algorithm; the cast is needed to reach getPopulation
            // and succeeds only when the builder produces a GenerationalGeneticAlgorithm.
            GenerationalGeneticAlgorithm<BinarySolution> algorithm =
                    (GenerationalGeneticAlgorithm<BinarySolution>) new GeneticAlgorithmBuilder<>(problem, new SinglePointCrossover(crossoverProbability),
                            new BitFlipMutation(mutationProbability))
                            .setSelectionOperator(new BinaryTournamentSelection<>())
                            .setMaxEvaluations(maxEvaluations)
                            .setPopulationSize(populationSize)
                            .build();

            // Timer
            long start = System.nanoTime();
            new AlgorithmRunner.Executor(algorithm).execute();
            long end = System.nanoTime();
            double elapsedTime = (end - start) / 1000000000.0; // Time in second

            // Update elapsed time
            elapsedTimes += elapsedTime;
            // The whole final population is scanned rather than a single returned result.
            List<BinarySolution> solution_list = algorithm.getPopulation();

            // find feasible solution
            BinarySolution solution = solution_list.get(0);
            int violate = 0;
            for (double cst : solution.constraints()) {
                if (cst < 0) {
                    violate++;
                }
            }

            for (BinarySolution binarySolution :
                    solution_list) {

                boolean violate_flag = false;
                for (double cst : binarySolution.constraints()) {
                    if (cst < 0) {
                        violate_flag = true;
                        break;
                    }
                }

                // A feasible member replaces the current pick if the pick is still infeasible or
                // the member has a smaller first objective, so the first objective is minimised.
                // Example: objectives 5 (infeasible), 7, 3 (both feasible) give 5, then 7 with
                // violate reset to 0, then 3.
                if (!violate_flag && (violate > 0 || solution.objectives()[0] > binarySolution.objectives()[0])) {
                    solution = binarySolution;
                    // Once any feasible member is picked, violate drops to 0, so later members win
                    // only on objective.
                    if (violate > 0) {
                        violate = 0;
                    }
                }
            }

            // A run with no feasible member in its population adds nothing to the result list.
            if (violate == 0) {
                res_solution.add(solution);
            }

            // Check execution time
            if (exec_time > 0) {
                // exec_time is compared with nanoseconds since solve began and is checked only
                // between runs; zero or less disables it.
                if (System.nanoTime() - s > exec_time) {
                    break;
                }
            }
        }
        results.put(new Result(elapsedTimes, res_solution));
        return results;
    }

    public static void main(String[] args) {
        assert args.length == 1;
        ConfigLoader config = new ConfigLoader(args[0]);
        assert config.containsKey("problem");
        assert config.containsKey("objectiveOrder");
        assert config.containsKey("iterations");
        assert config.containsKey("maxEvaluations");
        assert config.containsKey("populationSize");
        assert config.containsKey("crossoverProbability");
        assert config.containsKey("mutationProbability");
        assert config.containsKey("resultFolder");
        assert config.containsKey("methodName");
        assert config.containsKey("weights");
        Problem problem;
        // initial_solution is optional; when present, its integer list goes to the other Problem
        // constructor.
        if (!config.containsKey("initial_solution")) {
            problem = new Problem(config.get("problem"), config.getStringList("objectiveOrder"), config.getClass("weights"));
        } else {
            problem = new Problem(config.get("problem"), config.getStringList("objectiveOrder"), config.getClass("weights"), config.getIntegerList("initial_solution"));
        }
        System.out.println("GA solving on " + config.get("problem"));
        GAPopSingle algorithm = new GAPopSingle();
        Results results = algorithm.solve(problem, config.getInteger("iterations"), config.getInteger("maxEvaluations"),
                config.getInteger("populationSize"), config.getDouble("crossoverProbability"),
                config.getDouble("mutationProbability"), config.getDouble("exec_time"));

        // Create path and export result
        Path folder = Paths.get(Paths.get(System.getProperty("user.dir")).toString(), "result");
        // Output path is user.dir/result/resultFolder/problem/methodName.
        folder = Paths.get(folder.toString(), config.get("resultFolder"), config.get("problem"));
        folder = Paths.get(folder.toString(), config.get("methodName"));
        results.dump(folder, config.get("methodName"));
    }
}
