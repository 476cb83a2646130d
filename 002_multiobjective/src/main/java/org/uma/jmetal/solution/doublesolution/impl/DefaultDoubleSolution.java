/*
 * Implements real-valued solutions by passing everything to AbstractSolution, which copies the
 * variables and allocates zeroed objective and constraint arrays of the given sizes.
 */
package org.uma.jmetal.solution.doublesolution.impl;

import java.util.List;

import org.uma.jmetal.solution.AbstractSolution;
import org.uma.jmetal.solution.doublesolution.DoubleSolution;

/**
 * A real-valued solution.
 */
public class DefaultDoubleSolution extends AbstractSolution<Double> implements DoubleSolution {
	public DefaultDoubleSolution(List<Double> variables, int numberOfObjectives, int numberOfConstraints) {
		super(variables, numberOfObjectives, numberOfConstraints);
	}
}
