/*
 * Evolves a population under a fixed evaluation budget. run seeds and sorts an initial population.
 * Each generation then breeds offspring, merges them with the parents and truncates the result to
 * populationSize. getResult and getPopulation read what run leaves behind.
 */
package org.uma.jmetal.algorithm.singleobjective.geneticalgorithm;

import java.util.ArrayList;
import java.util.List;

import org.uma.jmetal.algorithm.Algorithm;
import org.uma.jmetal.operator.crossover.CrossoverOperator;
import org.uma.jmetal.operator.mutation.MutationOperator;
import org.uma.jmetal.operator.selection.SelectionOperator;
import org.uma.jmetal.problem.Problem;
import org.uma.jmetal.solution.Solution;
import org.uma.jmetal.util.comparator.FeasibilityFirstComparator;

/**
 * A generational genetic algorithm: each generation breeds as many offspring as the population
 * holds and keeps the best of parents and offspring, until maxEvaluations evaluations are spent.
 * The population is kept sorted, best first: feasible (less violated) solutions, then the smaller
 * objective 0.
 */
public class GenerationalGeneticAlgorithm<S extends Solution<?>> implements Algorithm<S> {
	private final Problem<S> problem;
	private final int maxEvaluations, populationSize;
	private final CrossoverOperator<S> crossover;
	private final MutationOperator<S> mutation;
	private final SelectionOperator<List<S>, S> selection;
	private final FeasibilityFirstComparator<S> comparator = new FeasibilityFirstComparator<>();
	private List<S> population = new ArrayList<>();

	public GenerationalGeneticAlgorithm(Problem<S> problem, int maxEvaluations, int populationSize,
			CrossoverOperator<S> crossover, MutationOperator<S> mutation, SelectionOperator<List<S>, S> selection) {
		this.problem = problem;
		this.maxEvaluations = maxEvaluations;
		this.populationSize = populationSize;
		this.crossover = crossover;
		this.mutation = mutation;
		this.selection = selection;
	}

	@Override
	public void run() {
		// Reset so a repeated run starts fresh instead of extending the last population.
		population = new ArrayList<>();
		for (int i = 0; i < populationSize; i++) {
			population.add(problem.evaluate(problem.createSolution()));
		}
		// The initial evaluations count against the budget, so with maxEvaluations at most
		// populationSize no generation runs.
		int evaluations = populationSize;
		population.sort(comparator);

		while (evaluations < maxEvaluations) {
			List<S> offspring = new ArrayList<>();
			// Example: populationSize 5 and maxEvaluations 12 give 5 offspring in the first
			// generation (evaluations reach 10). The second generation gets only 2, which merge
			// with 5 parents before truncation.
			while (offspring.size() < populationSize && evaluations < maxEvaluations) {
				for (S child : crossover.execute(List.of(selection.execute(population), selection.execute(population)))) {
					// Checked per child because crossover may return more children than are still
					// needed; the extra children are dropped without being evaluated.
					if (offspring.size() < populationSize && evaluations < maxEvaluations) {
						offspring.add(problem.evaluate(mutation.execute(child)));
						evaluations++;
					}
				}
			}
			// Offspring come before parents and List.sort is stable, so ties keep offspring ahead.
			// Parents are lost only when outranked.
			offspring.addAll(population);
			offspring.sort(comparator);
			population = new ArrayList<>(offspring.subList(0, populationSize));
		}
	}

	@Override
	public S getResult() {
		// Throws IndexOutOfBoundsException before run, since the population is then empty.
		return population.get(0);
	}

	public List<S> getPopulation() {
		return population;
	}
}
