/*
 * Checks the solver's solution pool, its infeasibility and unboundedness diagnostics, and its
 * basis and sensitivity queries against answers worked out by hand for small models. Two helpers
 * build the shared models: a four-item binary knapsack and a four-row continuous model that cannot
 * be satisfied. Each test solves or populates, compares the results with the hand-derived numbers,
 * and ends every IloCplex it creates. Files are written to a per-test temporary directory and read
 * back, either into the same object or into a second one built by the same helper, so each
 * write/read pair is checked as a round trip.
 */
package ilog.cplex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloLinearNumExprIterator;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;
import ilog.cplex.IloCplex.BasisStatus;
import ilog.cplex.IloCplex.ConflictStatus;

/**
 * Every test creates its own IloCplex objects, so no solver state carries over between tests.
 */
class PoolDiagnosticsBasisTest {
	/**
	 * Absolute tolerance for comparing doubles; the quadratic checks below use looser tolerances
	 * of their own (1e-4, 1e-2).
	 */
	private static final double EPS = 1e-6;

	/**
	 * JUnit fills this field with a fresh directory for each test, so file names can repeat across
	 * tests without clashing.
	 */
	@TempDir
	Path dir;

	/** max 5a + 4b + 3c + 2d, 2a + 3b + c + 2d <= 4, binary. */
	private static IloIntVar[] knapsack(IloCplex cplex) throws IloException {
		// Silences the solver log so that every caller gets quiet output without doing it itself.
		cplex.setOut(null);
		IloIntVar[] v = cplex.boolVarArray(4);
		// Gives the columns b0..b3 the same names in every model this helper builds, so files
		// written from one model name the same columns as the model that reads them.
		for (int i = 0; i < 4; i++)
			v[i].setName("b" + i);
		cplex.addMaximize(cplex.scalProd(new double[] { 5, 4, 3, 2 }, v));
		cplex.add(cplex.le(cplex.scalProd(new double[] { 2, 3, 1, 2 }, v), 4, "cap"));
		return v;
	}

	/**
	 * The 9 feasible assignments (by hand: a+b, b+d, a+b+... are over 4) by objective: 1010 8,
	 * 0110 7, 1001 7, 0011 5, 1000 5, 0100 4, 0010 3, 0001 2, 0000 0; mean 41/9.
	 */
	@Test
	void populateFillsThePoolAndItsSolutionsGoToAndFromFiles() throws Exception {
		IloCplex cplex = new IloCplex();
		IloIntVar[] v = knapsack(cplex);
		// Objective and weight pairs are (5,2), (4,3), (3,1), (2,2); all nine feasible assignments
		// fit in the pool, so none are replaced.
		assertTrue(cplex.populate());
		assertEquals(IloCplex.CplexStatus.OptimalPopulated, cplex.getCplexStatus());
		assertEquals(9, cplex.getSolnPoolNsolns());
		assertEquals(0, cplex.getSolnPoolNreplaced());
		// Sum of the nine objectives: 8+7+7+5+5+4+3+2+0 = 41.
		assertEquals(41.0 / 9, cplex.getSolnPoolMeanObjValue(), EPS);
		double[] objs = { 8, 7, 7, 5, 5, 4, 3, 2, 0 };
		// Pool members come back in the order asserted here, best objective first, so index i has
		// the i-th value of objs.
		for (int i = 0; i < 9; i++)
			assertEquals(objs[i], cplex.getObjValue(i), EPS);
		// Member 5 has objective 4, which only b1 = 1 gives (weight 3 ≤ 4).
		assertArrayEquals(new double[] { 0, 1, 0, 0 }, cplex.getValues(v, 5), EPS);

		String file = dir.resolve("sol.txt").toString();
		// Only member 5 goes into this file; the second model reads it back below.
		cplex.writeSolution(file, 5);
		cplex.writeSolutions(dir.resolve("sols.txt").toString());
		// the incumbent, then the nine of the pool
		assertEquals(10, Files.readAllLines(dir.resolve("sols.txt")).stream().filter(l -> l.startsWith("solution")).count());

		// Deleting index 0 (objective 8) shifts the others down, so indices 0 and 1 then hold the
		// two 7s; six members remain and the first has objective 5.
		cplex.delSolnPoolSoln(0);
		cplex.delSolnPoolSolns(0, 1);
		assertEquals(6, cplex.getSolnPoolNsolns());
		assertEquals(5, cplex.getObjValue(0), EPS);
		cplex.end();

		// the solution read back is the start of a solve that stops before its first node
		IloCplex other = new IloCplex();
		IloIntVar[] w = knapsack(other);
		other.readSolution(file);
		other.setParam(IloCplex.Param.MIP.Limits.Nodes, 0);
		assertTrue(other.solve());
		// The result is 4, not the optimum 8, because the node limit of 0 leaves the loaded
		// assignment as the incumbent.
		assertEquals(4, other.getObjValue(), EPS);
		assertArrayEquals(new double[] { 0, 1, 0, 0 }, other.getValues(w), EPS);
		other.end();
	}

	/**
	 * Diversity from 1010 (Hamming distance) in [2, 4] and b0 + b1 in [0, 1] leave 0110 7, 1001 7,
	 * 0011 5, 0100 4, 0001 2, 0000 0 (1010, 1000 and 0010 are too close).
	 */
	@Test
	void filtersKeepRejectedSolutionsOutOfThePool() throws Exception {
		IloCplex cplex = new IloCplex();
		IloIntVar[] v = knapsack(cplex);
		// Distance is the weighted count of positions that differ from 1010 (all weights 1). For
		// example, 0110 differs in b0 and b1, giving 2, so it is kept; 1000 differs only in b2,
		// giving 1, so it is rejected.
		IloCplex.FilterIndex div = cplex.addDiversityFilter(2, 4, v, new double[] { 1, 1, 1, 1 },
				new double[] { 1, 0, 1, 0 }, "div");
		// b0 + b1 = 2 already breaks the capacity (2 + 3 > 4), so on this model the range filter
		// rejects no feasible assignment and the six kept come from the diversity filter alone.
		IloCplex.FilterIndex rng = cplex.addRangeFilter(0, 1, new IloNumVar[] { v[0], v[1] }, new double[] { 1, 1 }, "rng");
		assertEquals(IloCplex.FilterType.Range, cplex.getFilterType(rng));
		assertArrayEquals(new double[] { 1, 0, 1, 0 }, cplex.getDiversityFilterRefVals(div), EPS);

		cplex.populate();
		// The incumbent is still 1010 with objective 8: the filters decide what enters the pool,
		// not the optimum. The pool mean is (7+7+5+4+2+0)/6 = 25/6.
		assertEquals(8, cplex.getObjValue(), EPS);
		assertEquals(6, cplex.getSolnPoolNsolns());
		assertEquals(25.0 / 6, cplex.getSolnPoolMeanObjValue(), EPS);

		String file = dir.resolve("filters.txt").toString();
		// Written while both filters exist, so the file holds two filters even after div is
		// deleted.
		cplex.writeFilters(file);
		cplex.delFilter(div);
		// Deleting div (index 0) moves rng from index 1 to 0, and the handle the test holds
		// reports the new index.
		assertEquals(0, cplex.getFilterIndex("rng").getValue());
		assertEquals(0, rng.getValue());
		assertEquals(1, cplex.getNfilters());
		cplex.end();

		IloCplex other = new IloCplex();
		knapsack(other);
		assertEquals(2, other.readFilters(file).length);
		IloCplex.FilterIndex read = other.getFilterIndex("div");
		assertEquals(2, other.getDiversityFilterLowerCutoff(read), EPS);
		assertEquals(4, other.getDiversityFilterUpperCutoff(read), EPS);
		// The filters read from the file rebuild the same six-member pool in a fresh model.
		other.populate();
		assertEquals(6, other.getSolnPoolNsolns());
		other.end();
	}

	/** Capacity 3 with the worst replaced keeps 8, 7, 7; first in, first out keeps the last three: 3, 2, 0. */
	@Test
	void fullPoolReplacesByItsPolicy() throws Exception {
		IloCplex cplex = new IloCplex();
		knapsack(cplex);
		cplex.setParam(IloCplex.Param.MIP.Pool.Capacity, 3);
		// Replacement policy 1 keeps the best objectives: 8, 7, 7, whose mean is 22/3.
		cplex.setParam(IloCplex.Param.MIP.Pool.Replace, 1);
		cplex.populate();
		assertEquals(3, cplex.getSolnPoolNsolns());
		assertEquals(22.0 / 3, cplex.getSolnPoolMeanObjValue(), EPS);
		cplex.end();

		cplex = new IloCplex();
		knapsack(cplex);
		cplex.setParam(IloCplex.Param.MIP.Pool.Capacity, 3);
		// With the default policy, 9 found minus 3 kept gives 6 replaced, and the survivors 3, 2,
		// 0 have mean 5/3.
		cplex.populate();
		assertEquals(6, cplex.getSolnPoolNreplaced());
		assertEquals(5.0 / 3, cplex.getSolnPoolMeanObjValue(), EPS);
		cplex.end();
	}

	/**
	 * General integers: max 2x + 6y + 0.5 over x + 2y <= 6, x >= y + 1 (z = y + 0.5 eliminated):
	 * 14.5 (4,1), then 12.5 twice ((3,1), (6,0)), then 10.5 ... An absolute gap of 3 keeps the first three.
	 */
	@Test
	void populateEnumeratesGeneralIntegersWithinThePoolGap() throws Exception {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		// Only z is continuous; the equality below pins it to y + 0.5, which leaves x and y as the
		// only real choices.
		IloNumVar x = cplex.intVar(0, 10), y = cplex.intVar(0, 10), z = cplex.numVar(0, 10);
		cplex.addMaximize(cplex.scalProd(new double[] { 2, 5, 1 }, new IloNumVar[] { x, y, z }));
		cplex.addLe(cplex.sum(x, y, z), 6.5);
		cplex.addGe(cplex.diff(x, y), 1);
		cplex.addEq(cplex.diff(z, y), 0.5);
		// The optimum is 14.5, so an absolute gap of 3 admits objectives ≥ 11.5: 14.5, 12.5, 12.5,
		// whose sum is 39.5. The 10.5 solutions fall outside.
		cplex.setParam(IloCplex.Param.MIP.Pool.AbsGap, 3.0);
		cplex.populate();
		assertEquals(3, cplex.getSolnPoolNsolns());
		assertEquals(39.5 / 3, cplex.getSolnPoolMeanObjValue(), EPS);
		cplex.end();
	}

	/**
	 * max x, x in 0..10, with a free integer z: the parts around each solution never run out, and
	 * the filter |x - 0| in [0.5, 0.6] rejects every integer x, so only the time limit ends populate.
	 */
	@Test
	void populateStopsAtTheTimeLimit() throws Exception {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloNumVar x = cplex.intVar(0, 10);
		// z spans the full int range but appears only with coefficient 0, so it adds freedom
		// without changing any row or the objective.
		IloNumVar z = cplex.intVar(Integer.MIN_VALUE, Integer.MAX_VALUE);
		cplex.addMaximize(x);
		cplex.addLe(cplex.sum(x, cplex.prod(0, z)), 10);
		cplex.addDiversityFilter(0.5, 0.6, new IloNumVar[] { x }, new double[] { 1 }, new double[] { 0 });
		// A time limit of 0.2 seconds is the only stopping rule left for populate here.
		cplex.setParam(IloCplex.Param.TimeLimit, 0.2);
		// The 30-second guard fails the test instead of letting it hang if the limit is not
		// honoured. Populate still returns true while the filter leaves the pool empty.
		assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(30), () -> cplex.populate()));
		assertEquals(0, cplex.getSolnPoolNsolns());
		assertEquals(IloCplex.CplexStatus.AbortTimeLim, cplex.getCplexStatus());
		cplex.end();
	}

	/** x + y >= 5 (r1), x <= 2 (r2), y <= 2 (r3), x - y >= -10 (r4), x, y in [0, 10]. */
	private static IloRange[] infeasible(IloCplex cplex, IloNumVar x, IloNumVar y) throws IloException {
		cplex.setOut(null);
		// r1 asks x + y ≥ 5, while r2 and r3 together allow at most 2 + 2 = 4; r4 is loose for
		// every x, y in [0, 10].
		IloRange[] r = { cplex.ge(cplex.sum(x, y), 5, "r1"), cplex.le(x, 2, "r2"), cplex.le(y, 2, "r3"),
				cplex.ge(cplex.diff(x, y), -10, "r4") };
		for (IloRange c : r)
			cplex.add(c);
		cplex.addMinimize(cplex.sum(x, y));
		return r;
	}

	/** r1, r2, r3 conflict; r4 and the bounds play no part. */
	@Test
	void conflictRefinerFindsTheMinimalConflict() throws Exception {
		IloCplex cplex = new IloCplex();
		IloNumVar x = cplex.numVar(0, 10, "x"), y = cplex.numVar(0, 10, "y");
		IloRange[] r = infeasible(cplex, x, y);
		assertFalse(cplex.solve());
		// The bound x ≥ 0 and the bound y ≤ 10 are candidates next to the rows, and all six have
		// equal preference, so the result is in the same order as cs.
		IloConstraint[] cs = { r[0], r[1], r[2], r[3], cplex.lowerBound(x), cplex.upperBound(y) };
		assertTrue(cplex.refineConflict(cs, new double[] { 1, 1, 1, 1, 1, 1 }));
		assertEquals(IloCplex.CplexStatus.ConflictMinimal, cplex.getCplexStatus());
		ConflictStatus in = ConflictStatus.Member, out = ConflictStatus.Excluded;
		assertArrayEquals(new ConflictStatus[] { in, in, in, out, out, out }, cplex.getConflict(cs));
		String file = dir.resolve("conflict.txt").toString();
		cplex.writeConflict(file);
		String text = Files.readString(Path.of(file));
		// The written conflict names member rows and leaves out excluded ones such as r4.
		assertTrue(text.contains("r1") && text.contains("r3") && !text.contains("r4"));

		// a negative preference leaves r2 out: what remains can be satisfied
		assertFalse(cplex.refineConflict(cs, new double[] { 1, -1, 1, 1, 1, 1 }));
		// ConflictFeasible reports that the candidates, once r2 is left out, can all be met.
		assertEquals(IloCplex.CplexStatus.ConflictFeasible, cplex.getCplexStatus());
		cplex.end();

		// b0 + b1 <= 1, b1 + b2 <= 1, b0 + b2 >= 1: the start b0 = b1 = 1 breaks the first row
		// alone; the start b1 = 1 needs all three rows to fail
		IloCplex m = new IloCplex();
		m.setOut(null);
		IloIntVar[] b = m.boolVarArray(3);
		IloConstraint[] rows = { m.addLe(m.sum(b[0], b[1]), 1), m.addLe(m.sum(b[1], b[2]), 1), m.addGe(m.sum(b[0], b[2]), 1) };
		m.addMaximize(m.sum(b));
		m.addMIPStart(new IloNumVar[] { b[0], b[1] }, new double[] { 1, 1 });
		m.addMIPStart(new IloNumVar[] { b[1] }, new double[] { 1 });
		double[] pref = { 1, 1, 1 };
		// Index 0 is the start b0 = b1 = 1, which breaks row 0 (1 + 1 > 1) by itself, so rows 1
		// and 2 are excluded.
		assertTrue(m.refineMIPStartConflict(0, rows, pref));
		assertArrayEquals(new ConflictStatus[] { in, out, out }, m.getConflict(rows));
		assertTrue(m.refineMIPStartConflict(1, rows, pref));
		// Start 1 fixes b1 = 1; row 1 then forces b2 = 0, row 2 forces b0 = 1, and row 0 fails (1
		// + 1 > 1). All three rows are needed for the contradiction.
		assertArrayEquals(new ConflictStatus[] { in, in, in }, m.getConflict(rows));
		m.end();
	}

	/**
	 * Only r1 may give: the smallest relaxation lowers it by 1 (x = y = 2). Then x + 2y >= 4 over
	 * [0, 1]^2 with the upper bounds relaxable, y's at half the cost (preference 2): y = 1.5.
	 */
	@Test
	void feasOptRelaxesWhatThePreferencesAllow() throws Exception {
		IloCplex cplex = new IloCplex();
		IloNumVar x = cplex.numVar(0, 10, "x"), y = cplex.numVar(0, 10, "y");
		IloRange[] r = infeasible(cplex, x, y);
		// The two arrays are preferences for the lower and upper sides of each range, and a
		// preference of 0 forbids relaxing that side. Only r1's lower side may move, from 5 down
		// to 4, which x = y = 2 reaches.
		assertTrue(cplex.feasOpt(r, new double[] { 1, 0, 0, 0 }, new double[] { 1, 0, 0, 0 }));
		assertEquals(IloCplex.CplexStatus.FeasibleRelaxedSum, cplex.getCplexStatus());
		assertArrayEquals(new double[] { 2, 2 }, cplex.getValues(new IloNumVar[] { x, y }), EPS);
		// r1's activity 4 minus its bound 5 gives -1; the other rows are met exactly.
		assertArrayEquals(new double[] { -1, 0, 0, 0 }, cplex.getInfeasibilities(r), EPS);
		IloCplex.Quality q = cplex.getQuality(IloCplex.QualityType.MaxPrimalInfeas);
		// The quality measure is taken against the unrelaxed rows, so it reports r1's shortfall of
		// 1.
		assertEquals(1, q.getValue(), EPS);
		assertEquals(r[0], q.getConstraint());
		cplex.end();

		cplex = new IloCplex();
		cplex.setOut(null);
		x = cplex.numVar(0, 1);
		y = cplex.numVar(0, 1);
		IloRange hard = cplex.addGe(cplex.sum(x, cplex.prod(2, y)), 4);
		cplex.addMinimize(cplex.sum(x, y));
		IloConstraint[] cs = { hard, cplex.upperBound(x), cplex.upperBound(y) };
		// The hard row cannot be relaxed (preference 0). Each unit on x's upper bound costs 1 and
		// each unit on y's costs 1/2, so adding the missing unit of x + 2y through y (0.5 more of
		// y at half cost, 0.25) beats raising x by 1 (cost 1).
		assertTrue(cplex.feasOpt(cs, new double[] { 0, 1, 2 }));
		assertArrayEquals(new double[] { 1, 1.5 }, cplex.getValues(new IloNumVar[] { x, y }), EPS);
		assertArrayEquals(new double[] { 0, 0.5 }, cplex.getInfeasibilities(new IloNumVar[] { x, y }), EPS);
		cplex.end();
	}

	/**
	 * The model in each block is built so that its certificate or diagnostic can be checked by
	 * hand.
	 */
	@Test
	void certificatesAndDiagnosticsAreComputedFromTheModel() throws Exception {
		// infeasible: 1*r1 - 1*r2 - 1*r3 sums to 0 <= 5 - 2 - 2 = 1
		IloCplex cplex = new IloCplex();
		IloNumVar x = cplex.numVar(0, 10, "x"), y = cplex.numVar(0, 10, "y");
		IloRange[] r = infeasible(cplex, x, y);
		assertFalse(cplex.solve());
		IloConstraint[] c = new IloConstraint[4];
		double[] f = new double[4];
		// The returned 1 is the amount by which the combination's right side exceeds its left
		// side, which is 0; the arrays receive the rows and their multipliers.
		assertEquals(1, cplex.dualFarkas(c, f), EPS);
		assertArrayEquals(r, c);
		assertArrayEquals(new double[] { 1, -1, -1, 0 }, f, EPS);
		// An infeasible model has no ray to report, so the call throws.
		assertThrows(IloException.class, () -> cplex.getRay());
		cplex.end();

		// unbounded: max x + 2y, x - y <= 1; along (1, 1) the row stays and the objective grows
		IloCplex u = new IloCplex();
		u.setOut(null);
		IloNumVar ux = u.numVar(0, Double.MAX_VALUE, "ux"), uy = u.numVar(0, Double.MAX_VALUE, "uy");
		u.addMaximize(u.sum(ux, u.prod(2, uy)));
		u.addLe(u.diff(ux, uy), 1);
		assertFalse(u.solve());
		assertEquals(IloCplex.Status.Unbounded, u.getStatus());
		assertEquals("(1.0*ux + 1.0*uy)", u.getRay().toString());
		// ux is the variable reported as diverging in this unbounded solve.
		assertEquals(ux, u.getDiverging());
		// The unbounded model has no Farkas certificate, so the call throws.
		assertThrows(IloException.class, () -> u.dualFarkas(new IloConstraint[1], new double[1]));
		u.end();

		// min x^2 - y^2 curves down along y
		IloCplex q = new IloCplex();
		q.setOut(null);
		IloNumVar qx = q.numVar(-1, 1), qy = q.numVar(-1, 1);
		q.addMinimize(q.diff(q.prod(qx, qx), q.prod(qy, qy)));
		IloNumVar[] b = new IloNumVar[2];
		double[] d = new double[2];
		// The direction found has d^T Q d < 0: d = (0, ±1) gives -2. The sign of d[1] is not
		// fixed, which is why the check below uses its absolute value.
		q.qpIndefCertificate(b, d);
		assertArrayEquals(new IloNumVar[] { qx, qy }, b);
		assertEquals(0, d[0], EPS);
		assertEquals(1, Math.abs(d[1]), EPS);

		// max x + y on x^2 + y^2 <= 2: (1, 1), multiplier 1/2 times the gradient (2, 2)
		q.end();
		q = new IloCplex();
		q.setOut(null);
		qx = q.numVar(-10, 10);
		qy = q.numVar(-10, 10);
		IloRange disk = q.addLe(q.sum(q.prod(qx, qx), q.prod(qy, qy)), 2);
		q.addMaximize(q.sum(qx, qy));
		assertTrue(q.solve());
		// The optimum (1, 1) lies on the circle, so the slack is 0 up to the looser quadratic
		// tolerance.
		assertEquals(0, q.getSlack(disk), 1e-4);
		IloLinearNumExprIterator it = q.getQCDSlack(disk).linearIterator();
		// Exactly two linear terms are expected, each with coefficient 1 (1/2 times 2); the check
		// after the loop confirms no third term follows.
		for (int k = 0; k < 2; k++) {
			it.next();
			assertEquals(1, it.getValue(), 1e-2);
		}
		assertFalse(it.hasNext());
		q.end();

		// x + y <= 3 and x >= 1 over [0, 10]^2: x in [1, 3], y in [0, 2]; x >= 1 is now a bound and
		// x + y >= -100 never binds, so both are redundant
		IloCplex p = new IloCplex();
		p.setOut(null);
		IloNumVar px = p.numVar(0, 10), py = p.numVar(0, 10);
		IloRange[] rows = { p.addLe(p.sum(px, py), 3), p.addGe(px, 1), p.addGe(p.sum(px, py), -100) };
		double[] lb = new double[2], ub = new double[2];
		boolean[] redundant = new boolean[3];
		// The bounds tighten as y ≤ 3 - x ≤ 3 - 1 = 2 and x ≤ 3 - y ≤ 3. Row 0 stays needed
		// because x ≤ 3 and y ≤ 2 alone would allow x + y up to 5.
		p.basicPresolve(new IloNumVar[] { px, py }, lb, ub, rows, redundant);
		assertArrayEquals(new double[] { 1, 0 }, lb, EPS);
		assertArrayEquals(new double[] { 3, 2 }, ub, EPS);
		assertArrayEquals(new boolean[] { false, true, true }, redundant);
		p.end();
	}

	/**
	 * max 3x + 2y - w; c1: x + y + w <= 4; c2: x + 3y <= 9; x in [0, 3], y, w in [0, 10]. Optimum
	 * (3, 1, 0), duals (2, 0); basis {y, slack of c2}. By hand from y = 4 - x - w: c_y may go from
	 * 0 (c1's dual stays >= 0) to 3 (x's reduced cost 3 - c_y stays >= 0); c1's rhs from 3 (y >= 0)
	 * to 5 (c2: 9 - 3 - 3y >= 0); x's upper bound from 1.5 to 4; w's lower bound from -1 to 1.
	 */
	@Test
	void basisStatusesAndSensitivityRanges() throws Exception {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloNumVar[] v = { cplex.numVar(0, 3, "x"), cplex.numVar(0, 10, "y"), cplex.numVar(0, 10, "w") };
		cplex.addMaximize(cplex.scalProd(new double[] { 3, 2, -1 }, v));
		IloRange[] rows = { (IloRange) cplex.add(cplex.le(cplex.sum(v), 4, "c1")),
				(IloRange) cplex.add(cplex.le(cplex.scalProd(new double[] { 1, 3, 0 }, v), 9, "c2")) };
		assertTrue(cplex.solve());
		// At the optimum (3, 1, 0), x sits at its upper bound 3, y is basic, and w sits at its
		// lower bound 0.
		BasisStatus[] cols = { BasisStatus.AtUpper, BasisStatus.Basic, BasisStatus.AtLower };
		assertArrayEquals(cols, cplex.getBasisStatuses(v));
		// c1 binds (3 + 1 + 0 = 4), so its slack is nonbasic; c2 has slack 9 - 3 - 3 = 3, so its
		// slack is basic.
		assertArrayEquals(new BasisStatus[] { BasisStatus.AtUpper, BasisStatus.Basic }, cplex.getBasisStatuses(rows));

		// Ranges without an end come back as ±1e20.
		double inf = 1e20;
		double[] lo = new double[3], up = new double[3];
		// With c1's dual at 2, x stays at its upper bound while c_x - 2 ≥ 0, so c_x ≥ 2; w stays
		// at its lower bound while c_w - 2 ≤ 0, so c_w ≤ 2.
		cplex.getObjSA(lo, up, v);
		assertArrayEquals(new double[] { 2, 0, -inf }, lo, EPS);
		assertArrayEquals(new double[] { inf, 3, 2 }, up, EPS);
		double[] lblo = new double[3], lbhi = new double[3], ublo = new double[3], ubhi = new double[3];
		cplex.getBoundSA(lblo, lbhi, ublo, ubhi, v);
		assertArrayEquals(new double[] { -inf, -inf, -1 }, lblo, EPS);
		assertArrayEquals(new double[] { 3, 1, 1 }, lbhi, EPS);
		assertArrayEquals(new double[] { 1.5, 1, 0 }, ublo, EPS);
		assertArrayEquals(new double[] { 4, inf, inf }, ubhi, EPS);
		double[] rlo = new double[2], rhi = new double[2];
		// c2's slack is basic, so its right side may drop to its activity 3 + 3 = 6 and rise
		// without limit.
		cplex.getRHSSA(rlo, rhi, rows);
		assertArrayEquals(new double[] { 3, 6 }, rlo, EPS);
		assertArrayEquals(new double[] { 5, inf }, rhi, EPS);
		double[] a = new double[2], b = new double[2], c = new double[2], d = new double[2];
		cplex.getRangeSA(a, b, c, d, rows);
		assertArrayEquals(new double[] { 4, 6 }, b, EPS);
		assertArrayEquals(new double[] { 3, 6 }, c, EPS);

		// a basis set by hand is held; the file written before brings the solved one back
		String file = dir.resolve("basis.txt").toString();
		// Saves the optimal basis before setBasisStatuses overwrites it, so that readBasis can
		// bring it back.
		cplex.writeBasis(file);
		BasisStatus[] other = { BasisStatus.Basic, BasisStatus.AtLower, BasisStatus.AtLower };
		cplex.setBasisStatuses(v, other, rows, new BasisStatus[] { BasisStatus.AtLower, BasisStatus.Basic });
		assertArrayEquals(other, cplex.getBasisStatuses(v));
		cplex.readBasis(file);
		assertArrayEquals(cols, cplex.getBasisStatuses(v));
		cplex.end();

		// the small MIP of the README: (4, 1, 1.5); with x, y fixed, capacity and link hold z at 1.5
		IloCplex m = new IloCplex();
		m.setOut(null);
		IloNumVar x = m.intVar(0, 10), y = m.intVar(0, 10), z = m.numVar(0, 10);
		IloNumVar[] mv = { x, y, z };
		m.addMaximize(m.scalProd(new double[] { 2, 5, 1 }, mv));
		IloRange[] mr = { m.addLe(m.sum(x, y, z), 6.5), m.addGe(m.diff(x, y), 1), m.addEq(m.diff(z, y), 0.5) };
		assertTrue(m.solve());
		// A MIP solve yields no duals, so the call throws until solveFixed solves the LP with the
		// integers fixed at (4, 1).
		assertThrows(IloException.class, () -> m.getDuals(mr));
		assertTrue(m.solveFixed());
		// 2·4 + 5·1 + 1.5 = 14.5.
		assertEquals(14.5, m.getObjValue(), EPS);
		double[] pi = m.getDuals(mr);
		// z's objective 1 is met by the two rows that hold it: pi_capacity + pi_link = 1
		assertEquals(1, pi[0] + pi[2], EPS);
		// x - y = 3 exceeds 1, so this row does not bind and its dual is 0.
		assertEquals(0, pi[1], EPS);
		// the fixed columns are nonbasic, at the side their reduced costs (1.5, 5 > 0, maximising) favour
		assertArrayEquals(new BasisStatus[] { BasisStatus.AtUpper, BasisStatus.AtUpper, BasisStatus.Basic },
				m.getBasisStatuses(mv));
		m.end();
	}
}
