/*
 * Runs a jMetal single-objective genetic algorithm on a Problem repeatedly and gathers the
 * feasible final solutions into Results. solve builds a fresh algorithm for each repetition and
 * times only its execution. It keeps the returned solution when no constraint value is negative,
 * and stops early once an overall time budget is exceeded. main reads every setting from a config
 * file, calls solve, and writes the Results into a folder built from the config.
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
import org.uma.jmetal.algorithm.Algorithm;
import org.uma.jmetal.algorithm.singleobjective.geneticalgorithm.GeneticAlgorithmBuilder;
import org.uma.jmetal.example.AlgorithmRunner;
import org.uma.jmetal.operator.crossover.impl.SinglePointCrossover;
import org.uma.jmetal.operator.mutation.impl.BitFlipMutation;
import org.uma.jmetal.operator.selection.impl.BinaryTournamentSelection;
import org.uma.jmetal.solution.binarysolution.BinarySolution;

public class GA {
    /**
     * Returns one Result holding the summed run time in seconds and the feasible solutions, so the
     * list may hold fewer than iterations entries, or none at all.
     */
    public Results solve(Problem problem, int iterations, int maxEvaluations, int populationSize, double crossoverProbability, double mutationProbability, double exec_time) {
        Results results = new Results();
        long s = System.nanoTime();
        List<BinarySolution> solution_list = new ArrayList<>();
        double elapsedTimes = 0;
        for (int i = 0; i < iterations; i++) {

            // A new algorithm is built on each pass so runs start independently, while all runs
            // use the same problem instance.
            Algorithm<BinarySolution> algorithm =
                    new GeneticAlgorithmBuilder<>(problem, new SinglePointCrossover(crossoverProbability),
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

            // Get result
            BinarySolution solution = algorithm.getResult();
            // A constraint value below zero counts as violated; zero or positive counts as
            // satisfied.
            int violated = 0;
            for (double cst : solution.constraints()) {
                if (cst < 0) {
                    violated++;
                }
            }

            // Infeasible results are dropped, not recorded as failures.
            if (violated == 0) {
                solution_list.add(solution);
            }

            // Check execution time
            if (exec_time > 0) {
                // The budget is compared with nanoseconds elapsed since solve began, including
                // time outside the runs. It is checked only after a run finishes, so no run is cut
                // short; a value of zero or less disables it.
                if (System.nanoTime() - s > exec_time) {
                    break;
                }
            }
        }
        results.put(new Result(elapsedTimes, solution_list));
        return results;
    }

    public static void main(String[] args) {
        // These asserts only take effect when the JVM runs with assertions enabled.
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

        Problem problem = new Problem(config.get("problem"), config.getStringList("objectiveOrder"), config.getClass("weights"));

        System.out.println("GA solving on " + config.get("problem"));
        GA algorithm = new GA();
        Results results = algorithm.solve(problem, config.getInteger("iterations"), config.getInteger("maxEvaluations"),
                config.getInteger("populationSize"), config.getDouble("crossoverProbability"),
                config.getDouble("mutationProbability"), config.getDouble("exec_time"));

        // Create path and export result
        Path folder = Paths.get(Paths.get(System.getProperty("user.dir")).toString(), "result");
        // Output lands in user.dir/result/resultFolder/problem/methodName.
        folder = Paths.get(folder.toString(), config.get("resultFolder"), config.get("problem"));
        folder = Paths.get(folder.toString(), config.get("methodName"));
        results.dump(folder, config.get("methodName"));
    }
}
