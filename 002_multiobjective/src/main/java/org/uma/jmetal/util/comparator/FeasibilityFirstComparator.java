/*
 * Ranks solutions first by their constraint violation and then by objective 0.
 */
package org.uma.jmetal.util.comparator;

import java.util.Comparator;

import org.uma.jmetal.solution.Solution;

/**
 * Orders solutions by their overall constraint violation (the sum of the negative constraint
 * values; zero for a feasible solution), then by the smaller objective 0.
 */
public class FeasibilityFirstComparator<S extends Solution<?>> implements Comparator<S> {
	@Override
	public int compare(S a, S b) {
		// The arguments are swapped because violations are zero or negative. For a at -1 and b at
		// -3, the result is negative, so the smaller violation comes first.
		int byViolation = Double.compare(violation(b), violation(a));
		// Ties are broken by objective 0, with the smaller value first.
		return byViolation != 0 ? byViolation : Double.compare(a.objectives()[0], b.objectives()[0]);
	}

	private static double violation(Solution<?> solution) {
		double violation = 0;
		for (double constraint : solution.constraints()) {
			if (constraint < 0) {
				violation += constraint;
			}
		}
		return violation;
	}
}
