/*
 * Collects the problem and the crossover and mutation operators through the constructor, and the
 * selection operator, evaluation budget and population size through setters that return the
 * builder so calls can be chained. build() then hands all six values to a
 * GenerationalGeneticAlgorithm. Any setter left uncalled leaves its field at the Java default, so
 * selection is null and both counts are zero.
 */
package org.uma.jmetal.algorithm.singleobjective.geneticalgorithm;

import java.util.List;

import org.uma.jmetal.algorithm.Algorithm;
import org.uma.jmetal.operator.crossover.CrossoverOperator;
import org.uma.jmetal.operator.mutation.MutationOperator;
import org.uma.jmetal.operator.selection.SelectionOperator;
import org.uma.jmetal.problem.Problem;
import org.uma.jmetal.solution.Solution;

/**
 * Builds a {@link GenerationalGeneticAlgorithm}.
 */
public class GeneticAlgorithmBuilder<S extends Solution<?>> {
	private final Problem<S> problem;
	private final CrossoverOperator<S> crossover;
	private final MutationOperator<S> mutation;
	private SelectionOperator<List<S>, S> selection;
	private int maxEvaluations, populationSize;

	public GeneticAlgorithmBuilder(Problem<S> problem, CrossoverOperator<S> crossover, MutationOperator<S> mutation) {
		this.problem = problem;
		this.crossover = crossover;
		this.mutation = mutation;
	}

	public GeneticAlgorithmBuilder<S> setSelectionOperator(SelectionOperator<List<S>, S> selection) {
		this.selection = selection;
		return this;
	}

	public GeneticAlgorithmBuilder<S> setMaxEvaluations(int maxEvaluations) {
		this.maxEvaluations = maxEvaluations;
		return this;
	}

	public GeneticAlgorithmBuilder<S> setPopulationSize(int populationSize) {
		this.populationSize = populationSize;
		return this;
	}

	/**
	 * Values are read when build() is called, so setting a field afterwards does not change an
	 * algorithm that was already built.
	 */
	public Algorithm<S> build() {
		return new GenerationalGeneticAlgorithm<>(problem, maxEvaluations, populationSize, crossover, mutation,
				selection);
	}
}
