/*
 * Declares the three parts every solution exposes, which operators, comparators and problems all
 * share.
 */
package org.uma.jmetal.solution;

import java.util.List;

/**
 * A candidate solution: its variables, and the objective and constraint values an evaluation
 * writes into the live arrays.
 */
public interface Solution<T> {
	List<T> variables();

	double[] objectives();

	double[] constraints();
}
