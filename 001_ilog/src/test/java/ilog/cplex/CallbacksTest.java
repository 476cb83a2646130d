/*
 * Exercises the solver's callback interfaces on small models and checks, call by call, what each
 * callback saw. Each test builds a fresh model through knapsack (or its own LP), registers
 * callbacks with use, solves, asserts on the recorded values, and calls end before building the
 * next model. The callbacks write into lists captured from the enclosing test, and these lists
 * keep the order in which the solver called them, so the assertions also pin down the search
 * order. Each knapsack call overwrites the shared fields cplex and v.
 */
package ilog.cplex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloNumVar;
import ilog.cplex.IloCplex.Callback.Context;

/**
 * Legacy callbacks, the modeling-assistance callback and the generic callback.
 * Most tests solve the knapsack max 5a + 4b + 3c, 2a + 3b + c <= 4, a, b, c binary: its LP
 * relaxation is (1, 1/3, 1) with 9 1/3 (by value per weight: c, a, then b), the optimum
 * (1, 0, 1) with 8; with a = 0 it is (0, 1, 1) with 7; with a + c <= 1 and b = 0 it is
 * (1, 0, 0) with 5. The search branches on b, down (b = 0, giving the optimum) first.
 */
class CallbacksTest {
	private static final double EPS = 1e-6;

	private IloCplex cplex;
	private IloIntVar[] v;

	/**
	 * Replaces cplex and v on every call; the output and warning streams are set to null so the
	 * solve prints nothing.
	 */
	private void knapsack() throws IloException {
		cplex = new IloCplex();
		cplex.setOut(null);
		cplex.setWarning(null);
		v = cplex.boolVarArray(3);
		cplex.addMaximize(cplex.scalProd(new double[] { 5, 4, 3 }, v));
		cplex.addLe(cplex.scalProd(new double[] { 2, 3, 1 }, v), 4);
	}

	/** Records each candidate the incumbent callback sees: objective, source, and the a value. */
	private final class Candidates extends IloCplex.IncumbentCallback {
		/**
		 * Entries are kept in call order, so a test can read the order of incumbents from them;
		 * objectives() extracts the first column.
		 */
		final List<double[]> seen = new ArrayList<double[]>();
		/**
		 * When set, a candidate with a = 1 is refused; a is compared with 0.5 because node values
		 * are doubles.
		 */
		boolean rejectA;

		@Override
		protected void main() throws IloException {
			// Recorded before the reject decision, so refused candidates also appear in seen.
			seen.add(new double[] { getObjValue(), getSolutionSource(), getValue(v[0]) });
			if (rejectA && getValue(v[0]) > 0.5)
				reject();
		}

		double[] objectives() {
			double[] o = new double[seen.size()];
			for (int k = 0; k < o.length; k++)
				o[k] = seen.get(k)[0];
			return o;
		}
	}

	/** Information callbacks read the search, an incumbent callback's reject cuts off the candidate. */
	@Test
	void mipInfoAndIncumbentCallbacks() throws IloException {
		knapsack();
		List<double[]> info = new ArrayList<double[]>();
		cplex.use(new IloCplex.MIPInfoCallback() {
			@Override
			protected void main() throws IloException {
				// The incumbent objective is read only after hasIncumbent, so calls made before
				// any incumbent record -1 in the second column.
				info.add(new double[] { getNnodes(), hasIncumbent() ? getIncumbentObjValue() : -1, getBestObjValue(),
						getMIPRelativeGap() });
			}
		});
		List<double[]> cutInfo = new ArrayList<double[]>();
		cplex.use(new IloCplex.FractionalCutInfoCallback() {
			@Override
			protected void main() throws IloException {
				cutInfo.add(new double[] { getNnodes(), getProgress() });
			}
		});
		Candidates inc = new Candidates();
		inc.rejectA = true;
		cplex.use(inc);

		// Every candidate with a = 1 is refused, so the optimum becomes the best point with a = 0:
		// (0, 1, 1) with 7 instead of 8.
		assertTrue(cplex.solve());
		assertEquals(IloCplex.Status.Optimal, cplex.getStatus());
		assertEquals(7, cplex.getObjValue(), EPS);
		assertArrayEquals(new double[] { 0, 1, 1 }, cplex.getValues(v), EPS);
		// node b = 0 gives (1, 0, 1), rejected; the node solves on without that point: (1, 0, 0) with 5
		// (rejected) and (0, 0, 1) with 3; then node b = 1 gives (0, 1, 1) with 7
		assertArrayEquals(new double[] { 8, IloCplex.SolutionSource.NodeSolution, 1 }, inc.seen.get(0), EPS);
		assertArrayEquals(new double[] { 8, 5, 3, 7 }, inc.objectives(), EPS);
		// at the start: no node, no incumbent; at the root: its relaxation bounds; at the end: all closed
		assertEquals(0, info.get(0)[0], EPS);
		// Only the first three columns are compared; 28/3 is the root relaxation value 9 1/3, and
		// the gap is not checked at the root.
		assertArrayEquals(new double[] { 1, -1, 28.0 / 3 }, Arrays.copyOf(info.get(1), 3), EPS);
		double[] last = info.get(info.size() - 1);
		assertEquals(cplex.getNnodes(), (int) last[0]);
		// At the end the incumbent and the bound both equal 7, so the relative gap is 0.
		assertArrayEquals(new double[] { 7, 7, 0 }, Arrays.copyOfRange(last, 1, 4), EPS);
		// the cut information callback: once, at the root, its separation done
		assertEquals(1, cutInfo.size());
		assertArrayEquals(new double[] { 1, 1 }, cutInfo.get(0), EPS);
		cplex.end();
	}

	/** Lazy rows and user cuts join the solve, which repeats; a row the solution satisfies does not. */
	@Test
	void lazyConstraintsAndUserCutsJoinTheSolve() throws IloException {
		knapsack();
		List<double[]> lazySeen = new ArrayList<double[]>();
		cplex.use(new IloCplex.LazyConstraintCallback() {
			@Override
			protected void main() throws IloException {
				lazySeen.add(getValues(v));
				// The row a + c <= 1 is added on every call, including for points that already
				// satisfy it.
				add(cplex.le(cplex.sum(v[0], v[2]), 1));
			}
		});
		assertTrue(cplex.solve());
		assertEquals(7, cplex.getObjValue(), EPS);
		assertArrayEquals(new double[] { 0, 1, 1 }, cplex.getValues(v), EPS);
		// (1, 0, 1) is cut off and its node solved again: (1, 0, 0); then b = 1 gives (0, 1, 1)
		assertEquals(3, lazySeen.size());
		// Only the first point is checked exactly; it is the one that breaks the row, since a + c
		// = 1 + 1 = 2.
		assertArrayEquals(new double[] { 1, 0, 1 }, lazySeen.get(0), EPS);
		cplex.end();

		// a + b <= 1 (valid, as 2a + 3b <= 4) cuts the root's b = 1/3 off: the root solved again is integral
		knapsack();
		List<Double> cutSeen = new ArrayList<Double>();
		cplex.use(new IloCplex.UserCutCallback() {
			@Override
			protected void main() throws IloException {
				cutSeen.add(getObjValue());
				// With a + b <= 1 the root relaxation moves from (1, 1/3, 1) at 28/3 to the
				// integral (1, 0, 1) at 8, so the second call sees 8 and no branching follows.
				add(cplex.le(cplex.sum(v[0], v[1]), 1), IloCplex.CutManagement.UseCutForce);
			}
		});
		assertTrue(cplex.solve());
		assertEquals(8, cplex.getObjValue(), EPS);
		assertEquals(1, cplex.getNnodes());
		assertEquals(2, cutSeen.size());
		assertEquals(28.0 / 3, cutSeen.get(0), EPS);
		assertEquals(8, cutSeen.get(1), EPS);
		cplex.end();
	}

	/** Branch, node, solve and heuristic callbacks steer the search. */
	@Test
	void controlCallbacksSteerTheSearch() throws IloException {
		// the root's one branch a = 0 is all there is below it
		knapsack();
		cplex.use(new IloCplex.BranchCallback() {
			@Override
			protected void main() throws IloException {
				// Only the root's branching is changed; deeper nodes keep the solver's own choice.
				if (getCurrentNodeDepth() == 0) {
					// Before any branch is made, the solver reports its own two planned children;
					// the single makeBranch below is what the root gets instead, which confines
					// the search to a = 0 and its best value of 7.
					assertEquals(2, getNbranches());
					makeBranch(v[0], 0, IloCplex.BranchDirection.Down, getObjValue());
				}
			}
		});
		assertTrue(cplex.solve());
		assertEquals(7, cplex.getObjValue(), EPS);
		cplex.end();

		knapsack();
		cplex.use(new IloCplex.BranchCallback() {
			@Override
			protected void main() throws IloException {
				// Every node is pruned, the root included, so no solution exists and solve returns
				// false.
				prune();
			}
		});
		assertFalse(cplex.solve());
		cplex.end();

		// branches b = 0 ("down") and b = 1 ("up"); the node callback picks "up": (0, 1, 1) comes first
		knapsack();
		cplex.use(new IloCplex.BranchCallback() {
			@Override
			protected void main() throws IloException {
				// Each child carries a tag as node data, which the node callback reads back
				// through getNodeData to find the "up" child.
				makeBranch(v[1], 0, IloCplex.BranchDirection.Down, getObjValue(), "down");
				makeBranch(v[1], 1, IloCplex.BranchDirection.Up, getObjValue(), "up");
			}
		});
		cplex.use(new IloCplex.NodeCallback() {
			@Override
			protected void main() throws IloException {
				for (int i = 0; i < getNremainingNodes(); i++)
					if ("up".equals(getNodeData(i)))
						selectNode(i);
			}
		});
		Candidates inc = new Candidates();
		cplex.use(inc);
		assertTrue(cplex.solve());
		// Exploring b = 1 first finds 7 before the optimum 8, the reverse of the order seen in the
		// first test.
		assertArrayEquals(new double[] { 7, 8 }, inc.objectives(), EPS);
		assertEquals(8, cplex.getObjValue(), EPS);
		cplex.end();

		// a heuristic at the root fixes a = 0, solves and offers what it found: (0, 1, 1);
		// a solve callback solves each node again and hands its solution on
		knapsack();
		List<Double> solved = new ArrayList<Double>();
		cplex.use(new IloCplex.SolveCallback() {
			@Override
			protected void main() throws IloException {
				assertTrue(solve());
				// solved.get(0) belongs to the root, the first node solved, so it is the LP value
				// 28/3.
				solved.add(getObjValue());
				useSolution();
			}
		});
		cplex.use(new IloCplex.HeuristicCallback() {
			@Override
			protected void main() throws IloException {
				// Only the root runs the heuristic.
				if (getCurrentNodeDepth() > 0)
					return;
				// The bound a = 0 applies to the heuristic's own solve only; the final optimum
				// still has a = 1.
				setBounds(v[0], 0, 0);
				assertTrue(solve());
				setSolution(v, getValues(v));
			}
		});
		inc = new Candidates();
		cplex.use(inc);
		assertTrue(cplex.solve());
		assertEquals(8, cplex.getObjValue(), EPS);
		// The heuristic's point arrives first, as a user solution with a = 0 and objective 7, and
		// the node solution with 8 follows.
		assertArrayEquals(new double[] { 7, IloCplex.SolutionSource.UserSolution, 0 }, inc.seen.get(0), EPS);
		assertArrayEquals(new double[] { 8, IloCplex.SolutionSource.NodeSolution, 1 }, inc.seen.get(1), EPS);
		assertEquals(28.0 / 3, solved.get(0), EPS);
		cplex.end();
	}

	/** abort() ends the solve as aborted; removed and cleared callbacks are no longer called. */
	@Test
	void abortRemoveAndClear() throws IloException {
		knapsack();
		cplex.use(new IloCplex.IncumbentCallback() {
			@Override
			protected void main() throws IloException {
				// Aborting at the first incumbent still keeps that incumbent, so solve returns
				// true with objective 8 while the status reads AbortUser.
				abort();
			}
		});
		assertTrue(cplex.solve());
		assertEquals(IloCplex.CplexStatus.AbortUser, cplex.getCplexStatus());
		assertEquals(8, cplex.getObjValue(), EPS);
		cplex.end();

		knapsack();
		Candidates inc = new Candidates();
		inc.rejectA = true;
		cplex.use(inc);
		// The rejecting callback is removed before solving, so it never runs and the optimum 8
		// with a = 1 stands.
		cplex.remove(inc);
		assertTrue(cplex.solve());
		assertEquals(8, cplex.getObjValue(), EPS);
		cplex.use(inc);
		// The callback registered again is dropped here, so seen stays empty across both solves.
		cplex.clearCallbacks();
		assertTrue(cplex.solve());
		assertEquals(8, cplex.getObjValue(), EPS);
		assertEquals(0, inc.seen.size());
		cplex.end();
	}

	/**
	 * max 3x + 2y, x + y <= 4, 0 <= x <= 3, y >= 0: (3, 1) with 11. The continuous callbacks are
	 * called at the start (nothing solved) and at the end of the LP solve; simplex ones unless the
	 * barrier is asked for, barrier ones only then.
	 */
	@Test
	void continuousCallbacksReadTheLpSolve() throws IloException {
		// The same LP is solved with the automatic algorithm choice and then with the barrier, to
		// check which family of callbacks fires in each case.
		for (int alg : new int[] { IloCplex.Algorithm.Auto, IloCplex.Algorithm.Barrier }) {
			cplex = new IloCplex();
			cplex.setOut(null);
			IloNumVar[] x = { cplex.numVar(0, 3), cplex.numVar(0, Double.MAX_VALUE) };
			cplex.addMaximize(cplex.scalProd(new double[] { 3, 2 }, x));
			cplex.addLe(cplex.sum(x), 4);
			cplex.setParam(IloCplex.Param.RootAlgorithm, alg);
			List<double[]> lp = new ArrayList<double[]>();
			// One-element arrays let the anonymous callbacks count, because captured locals must
			// be effectively final.
			int[] simplex = { 0 }, barrier = { 0 };
			cplex.use(new IloCplex.ContinuousCallback() {
				@Override
				protected void main() throws IloException {
					lp.add(new double[] { getObjValue(), isFeasible() ? 1 : 0 });
				}
			});
			cplex.use(new IloCplex.SimplexCallback() {
				@Override
				protected void main() {
					simplex[0]++;
				}
			});
			cplex.use(new IloCplex.BarrierCallback() {
				@Override
				protected void main() {
					barrier[0]++;
				}
			});
			assertTrue(cplex.solve());
			assertEquals(11, cplex.getObjValue(), EPS);
			assertEquals(2, lp.size());
			assertArrayEquals(new double[] { 0, 0 }, lp.get(0), EPS);
			assertArrayEquals(new double[] { 11, 1 }, lp.get(1), EPS);
			// Exactly two calls go to the family that matches the algorithm, and none to the other
			// family.
			assertEquals(alg == IloCplex.Algorithm.Barrier ? 0 : 2, simplex[0]);
			assertEquals(alg == IloCplex.Algorithm.Barrier ? 2 : 0, barrier[0]);
			cplex.end();
		}
	}

	/** The modeling-assistance callback gets each warning about the model: here two MIP starts that fail. */
	@Test
	void modelingAssistanceGetsTheWarnings() throws IloException {
		knapsack();
		// (1, 1, 1) weighs 2 + 3 + 1 = 6 > 4, so both starts break the knapsack row.
		cplex.addMIPStart(v, new double[] { 1, 1, 1 });
		// The first start has no name, and the expected message calls it m1; the second start
		// carries the name "checked".
		cplex.addMIPStart(v, new double[] { 1, 1, 1 }, IloCplex.MIPStartEffort.CheckFeas, "checked");
		List<String> issues = new ArrayList<String>();
		cplex.use(new IloModelingAssistance.Callback() {
			@Override
			public void invoke(int issueId, String message) {
				// Id and message are joined into one string, so a single list comparison checks
				// both.
				issues.add(issueId + " " + message);
			}
		});
		assertTrue(cplex.solve());
		assertEquals(List.of("1 MIP start m1 gives no feasible solution", "1 MIP start checked is infeasible"), issues);
		cplex.end();
	}

	/**
	 * Every context id that the generic callback tests use, combined into one bit mask.
	 */
	private static final long ALL = Context.Id.ThreadUp | Context.Id.ThreadDown | Context.Id.LocalProgress
			| Context.Id.GlobalProgress | Context.Id.Candidate | Context.Id.Relaxation | Context.Id.Branching;

	/** The function is called in each context of the mask, and reads the point of each. */
	@Test
	void genericCallbackPassesThroughTheContexts() throws IloException {
		knapsack();
		List<Long> ids = new ArrayList<Long>();
		List<double[]> read = new ArrayList<double[]>();
		// Called once per context in the mask; the body tests which context it is in and reads
		// only what that context offers.
		cplex.use(ctx -> {
			ids.add(ctx.getId());
			// Limited to depth 0, so only the root relaxation point is recorded and read keeps a
			// fixed layout: root point, candidate, progress.
			if (ctx.inRelaxation() && ctx.getLongInfo(Context.Info.NodeDepth) == 0)
				read.add(ctx.getRelaxationPoint(v));
			if (ctx.inCandidate())
				read.add(new double[] { ctx.getCandidateObjective(), ctx.getCandidateSource() });
			if (ctx.inGlobalProgress())
				read.add(new double[] { ctx.getIncumbentObjective(), ctx.getDoubleInfo(Context.Info.BestBound),
						ctx.getLongInfo(Context.Info.NodeCount) });
		}, ALL);
		assertTrue(cplex.solve());
		assertEquals(8, cplex.getObjValue(), EPS);
		// up; the root: progress, relaxation, branching; node b = 0: progress, relaxation,
		// candidate, new incumbent; node b = 1 (7 < 8: pruned); down
		assertEquals(List.of(Context.Id.ThreadUp, Context.Id.LocalProgress, Context.Id.Relaxation, Context.Id.Branching,
				Context.Id.LocalProgress, Context.Id.Relaxation, Context.Id.Candidate, Context.Id.GlobalProgress,
				Context.Id.ThreadDown), ids);
		assertArrayEquals(new double[] { 1, 1.0 / 3, 1 }, read.get(0), EPS);
		assertArrayEquals(new double[] { 8, IloCplex.SolutionSource.NodeSolution }, read.get(1), EPS);
		// the open node b = 1 still bounds by its parent's 9 1/3
		assertArrayEquals(new double[] { 8, 28.0 / 3, 2 }, read.get(2), EPS);
		cplex.end();

		knapsack();
		ids.clear();
		// With a narrower mask only those contexts fire: the one candidate, then the thread's end.
		cplex.use(ctx -> ids.add(ctx.getId()), Context.Id.Candidate | Context.Id.ThreadDown);
		assertTrue(cplex.solve());
		assertEquals(List.of(Context.Id.Candidate, Context.Id.ThreadDown), ids);
		cplex.end();
	}

	/** The context's actions: reject (with and without rows), user cuts, branches, heuristic solutions, abort. */
	@Test
	void genericCallbackActions() throws IloException {
		// a + c <= 1 rejects (1, 0, 1); b = 1 is rejected without a row
		knapsack();
		cplex.use(ctx -> {
			double[] x = ctx.getCandidatePoint(v);
			// The thresholds 1.5 and 0.5 read binary values that are doubles: a + c > 1.5 means
			// both are 1.
			if (x[0] + x[2] > 1.5)
				ctx.rejectCandidate(cplex.le(cplex.sum(v[0], v[2]), 1));
			else if (x[1] > 0.5)
				ctx.rejectCandidate();
		}, Context.Id.Candidate);
		assertTrue(cplex.solve());
		assertEquals(5, cplex.getObjValue(), EPS);
		assertArrayEquals(new double[] { 1, 0, 0 }, cplex.getValues(v), EPS);
		cplex.end();

		knapsack();
		// As with the legacy user cut, a + b <= 1 makes the root integral at 8 within one node.
		cplex.use(ctx -> ctx.addUserCut(cplex.le(cplex.sum(v[0], v[1]), 1), IloCplex.CutManagement.UseCutForce, false),
				Context.Id.Relaxation);
		assertTrue(cplex.solve());
		assertEquals(8, cplex.getObjValue(), EPS);
		assertEquals(1, cplex.getNnodes());
		cplex.end();

		knapsack();
		cplex.use(ctx -> {
			// The branch is made only while a is still free, so once a child has a fixed at 0, no
			// further branch on a is forced.
			if (ctx.getLocalUB(v[0]) > 0)
				ctx.makeBranch(v[0], 0, IloCplex.BranchDirection.Down, ctx.getRelaxationObjective());
		}, Context.Id.Branching);
		assertTrue(cplex.solve());
		assertEquals(7, cplex.getObjValue(), EPS);
		cplex.end();

		knapsack();
		List<Double> sources = new ArrayList<Double>();
		cplex.use(ctx -> {
			if (ctx.inRelaxation())
				ctx.postHeuristicSolution(v, new double[] { 0, 1, 1 }, 0, 3, 7, Context.SolutionStrategy.CheckFeasible);
			else
				sources.add(ctx.getCandidateObjective() * 1000 + ctx.getCandidateSource());
		}, Context.Id.Relaxation | Context.Id.Candidate);
		assertTrue(cplex.solve());
		assertEquals(7 * 1000 + IloCplex.SolutionSource.UserSolution, sources.get(0), EPS);
		assertEquals(8, cplex.getObjValue(), EPS);
		cplex.end();

		knapsack();
		// Aborting at thread start leaves no solution, so solve returns false, unlike the legacy
		// abort that came after an incumbent.
		cplex.use(ctx -> ctx.abort(), Context.Id.ThreadUp);
		assertFalse(cplex.solve());
		assertEquals(IloCplex.CplexStatus.AbortUser, cplex.getCplexStatus());
		cplex.end();

		// a query of another context fails, and so does the solve
		knapsack();
		// A candidate query made in the relaxation context; the test expects this to make the
		// whole solve fail with IloException.
		cplex.use(ctx -> ctx.getCandidatePoint(v), Context.Id.Relaxation);
		assertThrows(IloException.class, () -> cplex.solve());
		cplex.end();
	}
}
