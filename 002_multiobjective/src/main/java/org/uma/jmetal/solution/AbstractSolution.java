/*
 * Stores a solution's variables in its own list and its objective and constraint values in
 * fixed-length arrays, which stay zero until an evaluation writes them. The getters return these
 * live objects, so callers change the solution directly through them.
 */
package org.uma.jmetal.solution;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the variables, objectives and constraints of a solution.
 */
public abstract class AbstractSolution<T> implements Solution<T> {
	private final List<T> variables;
	private final double[] objectives;
	private final double[] constraints;

	protected AbstractSolution(List<T> variables, int numberOfObjectives, int numberOfConstraints) {
		// Copying the list keeps the solution apart from the caller's list. Because the copy is an
		// ArrayList, set works on it.
		this.variables = new ArrayList<>(variables);
		this.objectives = new double[numberOfObjectives];
		this.constraints = new double[numberOfConstraints];
	}

	@Override
	public List<T> variables() {
		return variables;
	}

	@Override
	public double[] objectives() {
		return objectives;
	}

	@Override
	public double[] constraints() {
		return constraints;
	}

	@Override
	public String toString() {
		return "Variables: " + variables + " Objectives: " + Arrays.toString(objectives) + " Constraints: "
				+ Arrays.toString(constraints);
	}
}
