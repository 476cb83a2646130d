/*
 * Checks that CRE25 rounds its variables half to even before evaluating, by setting four values
 * and comparing the objectives and constraints with hand-worked results.
 */
package org.uma.jmetal.problem.multiobjective.cre;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.uma.jmetal.solution.doublesolution.DoubleSolution;

class CRE25Test {
	@Test
	void variablesAreRoundedHalfToEven() {
		CRE25 problem = new CRE25();
		DoubleSolution solution = problem.createSolution();
		List<Double> x = List.of(12.5, 13.5, 60.0, 59.6); // rounds to 12, 14, 60, 60
		for (int i = 0; i < x.size(); i++) {
			solution.variables().set(i, x.get(i));
		}
		problem.evaluate(solution);
		// The expected value uses 12 and 14 rather than 13 and 14, so rounding 12.5 up would fail
		// the test.
		double f0 = Math.abs(6.931 - (60.0 / 12) * (60.0 / 14));
		assertArrayEquals(new double[] { f0, 60 }, solution.objectives(), 1e-12);
		assertArrayEquals(new double[] { 0.5 - f0 / 6.931 }, solution.constraints(), 1e-12);
	}
}
