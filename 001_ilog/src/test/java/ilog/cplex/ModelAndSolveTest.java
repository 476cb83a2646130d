/*
 * Covers the basic path: build a model, solve it, check the status and the values, and end the
 * modeler. It checks LP duals, reduced costs and slacks, shows that a change after a solve counts
 * in the next one, and covers a binary MIP, an infeasible model and a query about a variable that
 * is not in the model.
 */
package ilog.cplex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;

class ModelAndSolveTest {
	private static final double EPS = 1e-6;

	/** max 3x + 2y - w; x + y + w <= 4; x + 3y <= 9; 0 <= x <= 3; y, w >= 0. Optimum x = 3, y = 1. */
	@Test
	void lpGivesValuesDualsReducedCostsAndSlacks() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloNumVar[] v = { cplex.numVar(0, 3, "x"), cplex.numVar(0, 10, "y"), cplex.numVar(0, 10, "w") };
		cplex.addMaximize(cplex.scalProd(new double[] { 3, 2, -1 }, v));
		IloRange[] rows = { cplex.addLe(cplex.sum(v), 4), cplex.addLe(cplex.scalProd(new double[] { 1, 3, 0 }, v), 9) };

		assertTrue(cplex.solve());
		assertEquals(IloCplex.Status.Optimal, cplex.getStatus());
		// 3*3 + 2*1 - 0 = 11.
		assertEquals(11, cplex.getObjValue(), EPS);
		assertArrayEquals(new double[] { 3, 1, 0 }, cplex.getValues(v), EPS);
		// y is basic with price 2, so capacity is worth 2; the second row has slack 9 - (3 + 3) =
		// 3, so its dual is 0.
		assertArrayEquals(new double[] { 2, 0 }, cplex.getDuals(rows), EPS);
		// x sits at its upper bound with 3 - 2 = 1; w gives -1 - 2 = -3.
		assertArrayEquals(new double[] { 1, 0, -3 }, cplex.getReducedCosts(v), EPS);
		assertArrayEquals(new double[] { 0, 3 }, cplex.getSlacks(rows), EPS);

		// a change after the solve counts in the next one
		v[0].setUB(2);
		assertTrue(cplex.solve());
		// With x capped at 2, y takes the remaining capacity of 2: 6 + 4 = 10, and the second row
		// reaches 2 + 6 = 8 <= 9.
		assertEquals(10, cplex.getObjValue(), EPS);
		assertArrayEquals(new double[] { 2, 2, 0 }, cplex.getValues(v), EPS);
		cplex.end();
	}

	/** max 5a + 4b + 3c, 2a + 3b + c <= 4, binary: a and c (8), where the LP relaxation reaches 9 1/3. */
	@Test
	void mipGivesAnIntegerOptimum() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloIntVar[] v = cplex.boolVarArray(3);
		cplex.addMaximize(cplex.scalProd(new double[] { 5, 4, 3 }, v));
		cplex.addLe(cplex.scalProd(new double[] { 2, 3, 1 }, v), 4);

		assertTrue(cplex.solve());
		assertEquals(IloCplex.Status.Optimal, cplex.getStatus());
		assertEquals(8, cplex.getObjValue(), EPS);
		assertArrayEquals(new double[] { 1, 0, 1 }, cplex.getValues(v), EPS);
		cplex.end();
	}

	@Test
	void infeasibleModelHasInfeasibleStatus() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloNumVar x = cplex.numVar(0, 10);
		cplex.addGe(x, 2);
		cplex.addLe(x, 1);
		cplex.addMinimize(x);

		// solve returns false when there is no solution.
		assertEquals(false, cplex.solve());
		assertEquals(IloCplex.Status.Infeasible, cplex.getStatus());
		cplex.end();
	}

	@Test
	void queryOnAnObjectOutsideTheModelIsRefused() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloNumVar x = cplex.numVar(0, 10);
		cplex.addMinimize(x);
		// outside is created but never added to the model, so it is not a column and querying it
		// is refused.
		IloNumVar outside = cplex.numVar(0, 1);
		assertTrue(cplex.solve());
		assertThrows(IloCplex.UnknownObjectException.class, () -> cplex.getValue(outside));
		cplex.end();
	}
}
