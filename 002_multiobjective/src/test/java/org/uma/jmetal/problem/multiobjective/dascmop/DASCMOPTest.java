/*
 * Evaluates DASCMOP problems at chosen points, compares the objectives and constraints with
 * hand-worked values, and checks that out-of-range parameters are refused. The helper creates a
 * random solution and overwrites its leading variables, so the given point must not be longer than
 * the problem's variable count.
 */
package org.uma.jmetal.problem.multiobjective.dascmop;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.uma.jmetal.problem.doubleproblem.impl.AbstractDoubleProblem;
import org.uma.jmetal.solution.doublesolution.DoubleSolution;

class DASCMOPTest {
	/**
	 * Several expected constraint values are scaled by this constant, so it has to match the
	 * factor the problems compute with.
	 */
	private static final double E = 0.5 + Math.log(2);

	private static DoubleSolution evaluate(AbstractDoubleProblem problem, double... x) {
		DoubleSolution solution = problem.createSolution();
		for (int i = 0; i < x.length; i++) {
			solution.variables().set(i, x[i]);
		}
		return problem.evaluate(solution);
	}

	@Test
	void twoObjectivesAtTheOrigin() {
		// At the origin the first objective is 0 and the second is 1, which fixes the points the
		// constraint comments below work from.
		DoubleSolution s = evaluate(new DASCMOP1(2), 0, 0);
		assertArrayEquals(new double[] { 0, 1 }, s.objectives(), 1e-12);
		assertEquals(11, s.constraints().length);
		assertEquals(1, s.constraints()[0], 1e-12); // sin(0) - (2 * 0 - 1)
		assertEquals(-0.5 * E, s.constraints()[1], 1e-12); // (e - 0) * (0 - 0.5)
		// ellipse at (0, 1.5): u = v = -sqrt(2) / 4, so 0.125 / 0.3 + 0.125 / 1.2 - 0.25
		assertEquals(0.125 / 0.3 + 0.125 / 1.2 - 0.25, s.constraints()[2], 1e-12);
	}

	@Test
	void threeObjectivesOnTheFirstCenter() {
		// With the third variable at 0.5 the point lands on (1, 0, 0), so the distance terms in
		// the expected constraints can be worked by hand.
		DoubleSolution s = evaluate(new DASCMOP8(3), 0, 0, 0.5);
		assertArrayEquals(new double[] { 1, 0, 0 }, s.objectives(), 1e-12);
		double far = 2 - 2 / Math.sqrt(3); // squared distance from (1, 0, 0) to (1, 1, 1) / sqrt(3)
		assertArrayEquals(new double[] { 0, 1, -0.5 * E, -0.0625, 1.9375, 1.9375, far - 0.0625 }, s.constraints(),
				1e-12);
	}

	@Test
	void parametersOutsideTheirRangeAreRefused() {
		// The assertion expects the message to name the parameter, so a reworded message must
		// still contain eta.
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new DASCMOP1(30, 2, 0.5, 0.5));
		assertTrue(e.getMessage().contains("eta"), e.getMessage());
		// Two objectives are refused for DASCMOP8, and the message must carry the problem's name.
		e = assertThrows(IllegalArgumentException.class, () -> new DASCMOP8(2));
		assertTrue(e.getMessage().contains("DASCMOP8"), e.getMessage());
	}
}
