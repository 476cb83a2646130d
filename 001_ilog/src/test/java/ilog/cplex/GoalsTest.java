/*
 * Exercises solve(Goal) on one shared knapsack. knapsack() rebuilds the cplex and v fields, a goal
 * tree drives the branch-and-bound search, and assertSolution checks the objective and values and
 * then ends the modeler. Because of that ending, any test that solves twice calls knapsack() again
 * first. The goals cover user branching, or/and composition, local and global cuts, offered
 * solutions, search limits, node ordering and exceptions.
 */
package ilog.cplex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloNumVar;

/**
 * solve(Goal) on a knapsack: max 5a + 4b + 3c, 2a + 3b + c <= 4, a, b, c binary. Its LP
 * relaxation is a = c = 1, b = 1/3 (objective 28/3); its optimum a = c = 1 (8); with b = 1 the
 * best is b = c = 1 (7); with c = 0 the best is a = 1 (5).
 */
class GoalsTest {
	private static final double EPS = 1e-6;

	/**
	 * Set by knapsack() and ended by assertSolution, so it is valid only between those two calls.
	 */
	private IloCplex cplex;
	private IloIntVar[] v;

	private void knapsack() throws IloException {
		cplex = new IloCplex();
		cplex.setOut(null);
		v = cplex.boolVarArray(3);
		cplex.addMaximize(cplex.scalProd(new double[] { 5, 4, 3 }, v));
		cplex.addLe(cplex.scalProd(new double[] { 2, 3, 1 }, v), 4);
	}

	private void assertSolution(double obj, double[] x) throws IloException {
		assertEquals(obj, cplex.getObjValue(), EPS);
		assertArrayEquals(x, cplex.getValues(v), EPS);
		// Ending here means assertSolution must be the last use of cplex until knapsack() builds a
		// new one.
		cplex.end();
	}

	/** A user's goal branches on the most fractional variable it reads at each node. */
	static class MostFractional extends IloCplex.Goal {
		final IloNumVar[] vars;
		/**
		 * A rootObj of NaN means the root node's values have not been recorded yet.
		 */
		double rootObj = Double.NaN, rootB, rootUbB;
		boolean rootIntegral = true;

		MostFractional(IloNumVar[] vars) {
			this.vars = vars;
		}

		@Override
		public IloCplex.Goal execute(IloCplex cplex) throws IloException {
			double[] x = getValues(vars);
			// Only the first execution records anything, and that is the root.
			if (Double.isNaN(rootObj)) {
				rootObj = getObjValue();
				rootB = x[1];
				rootUbB = getUB(vars[1]);
				rootIntegral = isIntegerFeasible();
			}
			int j = -1;
			// Picks the fractional variable closest to 0.5. Since the comparison is strict, the
			// first one found wins a tie. At the root, b = 1/3 is the only fractional value, so j
			// = 1.
			for (int k = 0; k < x.length; k++)
				if (Math.abs(x[k] - Math.rint(x[k])) > 1e-6 && (j < 0 || Math.abs(x[k] - 0.5) < Math.abs(x[j] - 0.5)))
					j = k;
			// With no fractional variable the goal returns null, and the node is left as it is.
			if (j < 0)
				return null;
			// Each branch is followed by this goal again, so branching repeats until the values
			// are integral. For b = 1/3 this gives b <= 0 | b >= 1.
			return cplex.and(cplex.or(cplex.leGoal(vars[j], Math.floor(x[j])), cplex.geGoal(vars[j], Math.ceil(x[j]))), this);
		}
	}

	@Test
	void userGoalReadsTheNodeAndItsBranchesFindTheOptimum() throws IloException {
		knapsack();
		// the root runs this object; the nodes below run clones of it, made after the root's values were kept
		MostFractional goal = new MostFractional(v);
		assertTrue(cplex.solve(goal));
		assertEquals(28.0 / 3, goal.rootObj, EPS);
		assertEquals(1.0 / 3, goal.rootB, EPS);
		assertEquals(1.0, goal.rootUbB, EPS);
		assertFalse(goal.rootIntegral);
		assertEquals(IloCplex.Status.Optimal, cplex.getStatus());
		assertSolution(8, new double[] { 1, 0, 1 });
	}

	/**
	 * c = 0 gives 5, a = 0 gives 7 (b = c = 1): each child is solved, the better one is the result.
	 * At c = 0 (relaxation 23/3) the best bound is the root's 28/3, which a = 0 below it may reach.
	 */
	@Test
	void orGoalSolvesEachChild() throws IloException {
		knapsack();
		// A one-element array lets the anonymous goal hand its reading back to the test.
		double[] bound = { Double.NaN };
		IloCplex.Goal probe = new IloCplex.Goal() {
			@Override
			public IloCplex.Goal execute(IloCplex cplex) throws IloException {
				bound[0] = getBestObjValue();
				return null;
			}
		};
		// The first child fixes c = 0 and then runs probe; the second child fixes a = 0.
		assertTrue(cplex.solve(cplex.or(cplex.and(cplex.eqGoal(v[2], 0), probe), cplex.eqGoal(v[0], 0))));
		assertEquals(28.0 / 3, bound[0], EPS);
		assertSolution(7, new double[] { 0, 1, 1 });
	}

	/**
	 * The first child adds c <= 0 as a cut and is pruned; the second child, solved after it, has
	 * that cut only when it is global (then 5, a = 1), not when it was local to the first (8).
	 */
	@Test
	void localCutsHoldBelowTheirNodeGlobalCutsInTheWholeSearch() throws IloException {
		knapsack();
		// The first child adds c <= 0 as a local cut and then fails; branchAsCplex searches the
		// second child.
		assertTrue(cplex.solve(cplex.or(cplex.and(cplex.leGoal(v[2], 0), cplex.failGoal()), cplex.branchAsCplex())));
		assertSolution(8, new double[] { 1, 0, 1 });

		knapsack();
		assertTrue(cplex.solve(cplex.or(cplex.and(cplex.globalCutGoal(cplex.le(v[2], 0)), cplex.failGoal()),
				cplex.branchAsCplex())));
		assertSolution(5, new double[] { 1, 0, 0 });
	}

	/** The root offers b = c = 1 (7) and is pruned: the offer is the result; an infeasible offer is refused. */
	@Test
	void solutionGoalOffersASolutionFailGoalPrunes() throws IloException {
		knapsack();
		assertTrue(cplex.solve(cplex.and(cplex.solutionGoal(v, new double[] { 0, 1, 1 }), cplex.failGoal())));
		assertSolution(7, new double[] { 0, 1, 1 });

		knapsack();
		// 2 + 3 + 1 > 4
		assertFalse(cplex.solve(cplex.and(cplex.solutionGoal(v, new double[] { 1, 1, 1 }), cplex.failGoal())));
		assertEquals(IloCplex.Status.Infeasible, cplex.getStatus());
		cplex.end();
	}

	/**
	 * min x, x >= 2, |x - 2.5| >= 1.5, x integer in [0, 5]: the relaxation stops at x = 2, integral
	 * but infeasible, so x itself is branched on (x <= 2 | x >= 3, then x <= 3 | x >= 4): x = 4.
	 */
	@Test
	void branchAsCplexBranchesOnAnUnfixedColumnWhenNoneIsFractional() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloIntVar x = cplex.intVar(0, 5, "x");
		cplex.addMinimize(x);
		cplex.addGe(x, 2);
		cplex.addGe(cplex.abs(cplex.diff(x, 2.5)), 1.5);
		assertTrue(cplex.solve(cplex.branchAsCplex()));
		assertEquals(4, cplex.getValue(x), EPS);
		cplex.end();
	}

	/** The limit prunes the a = 0 child's own child (depth 2) but not the c = 0 subtree: 5 instead of 7. */
	@Test
	void searchLimitStopsTheSubtreeItIsAppliedTo() throws IloException {
		knapsack();
		// The limit fires once the search reaches depth 2 below where it is applied.
		IloCplex.SearchLimit depth2 = new IloCplex.SearchLimit() {
			@Override
			public boolean check() {
				return getDepth() >= 2;
			}
		};
		// The limit wraps only the a = 0 child, so the c = 0 subtree still finds a = 1 (5).
		assertTrue(cplex.solve(cplex.or(cplex.eqGoal(v[2], 0), cplex.limitSearch(cplex.eqGoal(v[0], 0), depth2))));
		assertSolution(5, new double[] { 1, 0, 0 });
	}

	/**
	 * With one solution allowed, the first one found is the result. The root branches on b, down
	 * (b = 0: 8) first; an evaluator that ranks nodes by their left depth takes b = 1 (7) first.
	 */
	@Test
	void nodeEvaluatorOrdersTheOpenNodes() throws IloException {
		knapsack();
		// With a limit of one solution, the node order decides which solution is returned.
		cplex.setParam(IloCplex.Param.MIP.Limits.Solutions, 1);
		assertTrue(cplex.solve(cplex.branchAsCplex()));
		assertSolution(8, new double[] { 1, 0, 1 });

		knapsack();
		cplex.setParam(IloCplex.Param.MIP.Limits.Solutions, 1);
		IloCplex.NodeEvaluator rightFirst = new IloCplex.NodeEvaluator() {
			@Override
			protected double evaluate() {
				// Nodes are ranked by their left depth, so the b = 1 node is searched first.
				return getLeftDepth();
			}
		};
		assertTrue(cplex.solve(cplex.apply(cplex.branchAsCplex(), rightFirst)));
		assertSolution(7, new double[] { 0, 1, 1 });
	}

	@Test
	void aGoalsExceptionEndsTheSolve() throws IloException {
		knapsack();
		IloCplex.Goal throwing = new IloCplex.Goal() {
			@Override
			public IloCplex.Goal execute(IloCplex cplex) throws IloException {
				throw new IloException("no way");
			}
		};
		// The exception thrown in execute propagates out of solve with its message intact.
		IloException e = assertThrows(IloException.class, () -> cplex.solve(throwing));
		assertTrue(e.getMessage().contains("no way"), e.getMessage());
		// the goal is gone: the next solve is the plain one
		assertTrue(cplex.solve());
		assertSolution(8, new double[] { 1, 0, 1 });
	}
}
