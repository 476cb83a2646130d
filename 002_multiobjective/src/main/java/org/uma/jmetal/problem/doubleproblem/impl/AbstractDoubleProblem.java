/*
 * Gives real-valued problems a name, objective and constraint counts, and bounds for each variable
 * through setters, and turns those bounds into random solutions. The number of variables is always
 * the length of the lower-bound list. Subclasses therefore have to call variableBounds before
 * createSolution yields any variables.
 */
package org.uma.jmetal.problem.doubleproblem.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.uma.jmetal.problem.Problem;
import org.uma.jmetal.solution.doublesolution.DoubleSolution;
import org.uma.jmetal.solution.doublesolution.impl.DefaultDoubleSolution;

/**
 * Base class of problems on real-valued variables, each between a lower and an upper bound.
 */
public abstract class AbstractDoubleProblem implements Problem<DoubleSolution> {
	/**
	 * A single generator is shared by every problem instance.
	 */
	private static final Random RANDOM = new Random();
	private String name;
	private int numberOfObjectives, numberOfConstraints;
	/**
	 * Both lists start empty, so a problem that never sets bounds has zero variables.
	 */
	private List<Double> lowerBounds = List.of(), upperBounds = List.of();

	public void name(String name) {
		this.name = name;
	}

	@Override
	public String name() {
		return name;
	}

	public void numberOfObjectives(int numberOfObjectives) {
		this.numberOfObjectives = numberOfObjectives;
	}

	@Override
	public int numberOfObjectives() {
		return numberOfObjectives;
	}

	public void numberOfConstraints(int numberOfConstraints) {
		this.numberOfConstraints = numberOfConstraints;
	}

	@Override
	public int numberOfConstraints() {
		return numberOfConstraints;
	}

	@Override
	public int numberOfVariables() {
		return lowerBounds.size();
	}

	public void variableBounds(List<Double> lowerBounds, List<Double> upperBounds) {
		// The lists are copied, so later changes to the caller's lists do not reach the problem.
		this.lowerBounds = new ArrayList<>(lowerBounds);
		this.upperBounds = new ArrayList<>(upperBounds);
	}

	/**
	 * Creates a solution whose variables are drawn uniformly between their bounds.
	 */
	@Override
	public DoubleSolution createSolution() {
		List<Double> variables = new ArrayList<>(numberOfVariables());
		for (int i = 0; i < numberOfVariables(); i++) {
			// Maps a draw in [0, 1) onto [lower, upper). For example, bounds 2 and 6 with a draw
			// of 0.25 give 2 + 0.25 * 4 = 3.
			variables.add(lowerBounds.get(i) + RANDOM.nextDouble() * (upperBounds.get(i) - lowerBounds.get(i)));
		}
		return new DefaultDoubleSolution(variables, numberOfObjectives, numberOfConstraints);
	}
}
