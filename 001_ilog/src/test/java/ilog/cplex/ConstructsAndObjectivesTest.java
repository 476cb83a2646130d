/*
 * Builds small models through the IloCplex modeler, solves them and checks each reported number
 * against an optimum worked out by hand. Every test gets a fresh modeler from cplex(), adds
 * variables, an objective and rows, and then alternates solve calls with edits to the model. The
 * edits include conversions, removals, deletions, matrix changes, logical constructs and
 * lexicographic objectives. After each edit the test checks that the next solve answers from the
 * edited model. Queries are read only after a solve, and each test ends its modeler when done.
 */
package ilog.cplex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ilog.concert.IloAddable;
import ilog.concert.IloConstraint;
import ilog.concert.IloConversion;
import ilog.concert.IloCopyManager;
import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloLPMatrix;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloNumVarBound;
import ilog.concert.IloNumVarType;
import ilog.concert.IloObjective;
import ilog.concert.IloRange;

class ConstructsAndObjectivesTest {
	/**
	 * Absolute tolerance for every float comparison, except in the quadratically constrained case,
	 * which uses looser bounds.
	 */
	private static final double EPS = 1e-6;
	/**
	 * Used as an infinite bound, for example -INF as the lower side of a row that only has an
	 * upper limit.
	 */
	private static final double INF = Double.MAX_VALUE;

	private static IloCplex cplex() throws IloException {
		IloCplex cplex = new IloCplex();
		// Passing null keeps the solve logs out of the test output; every test here builds its
		// modeler through this helper.
		cplex.setOut(null);
		return cplex;
	}

	/**
	 * max 3x + 2y + 1.5z + b; x + y + z + b <= 4.7; x + 3y <= 6; -1 <= z - b <= 2; x in [0,3],
	 * y in [0,10], z integer in [0,5], b binary. MIP: x = 3, z = 1, y = 0.7 (11.9; z = 0 gives at
	 * most 11.4). With z, b continuous: x = 3, y = 1, z = 0.7 (12.05), row duals 1.5 (z basic) and
	 * (2 - 1.5) / 3.
	 */
	@Test
	void solveQueriesAndConversionsAnswerFromTheSolve() throws IloException {
		IloCplex cplex = cplex();
		IloNumVar x = cplex.numVar(0, 3, "x");
		IloNumVar y = cplex.numVar(0, 10, "y");
		IloIntVar z = cplex.intVar(0, 5, "z");
		IloIntVar b = cplex.boolVar("b");
		IloNumVar[] v = { x, y, z, b };
		cplex.addMaximize(cplex.scalProd(new double[] { 3, 2, 1.5, 1 }, v));
		// The rows are kept in this order so that getAX, getSlack and getDuals line up with them:
		// capacity, then x + 3y, then the range on z - b.
		IloRange[] rows = { cplex.addLe(cplex.sum(v), 4.7), cplex.addLe(cplex.sum(x, cplex.prod(3, y)), 6),
				cplex.addRange(-1, cplex.diff(z, b), 2) };

		assertTrue(cplex.solve());
		assertEquals(IloCplex.Status.Optimal, cplex.getStatus());
		assertEquals(IloCplex.CplexStatus.Optimal, cplex.getCplexStatus());
		// 3*3 + 2*0.7 + 1.5*1 + 1*0 = 9 + 1.4 + 1.5 = 11.9.
		assertEquals(11.9, cplex.getObjValue(), EPS);
		// The best bound equals the incumbent and the gap is 0, which marks a proven optimum.
		assertEquals(11.9, cplex.getBestObjValue(), EPS);
		assertEquals(0, cplex.getMIPRelativeGap(), EPS);
		assertArrayEquals(new double[] { 3, 0.7, 1, 0 }, cplex.getValues(v), EPS);
		// Start index 1 and count 2 select y and z from v.
		assertArrayEquals(new double[] { 0.7, 1 }, cplex.getValues(v, 1, 2), EPS);
		// The expression is only evaluated at the solution and is never added to the model: 3 +
		// 2*0.7 = 4.4.
		assertEquals(4.4, cplex.getValue(cplex.sum(x, cplex.prod(2, y))), EPS);
		// Row activities: 3 + 0.7 + 1 + 0 = 4.7; 3 + 3*0.7 = 5.1; z - b = 1 - 0 = 1.
		assertArrayEquals(new double[] { 4.7, 5.1, 1 }, cplex.getAX(rows), EPS);
		// The slack of x + 3y <= 6 is 6 - 5.1 = 0.9.
		assertEquals(0.9, cplex.getSlack(rows[1]), EPS);
		assertTrue(cplex.isPrimalFeasible() && cplex.isDualFeasible());
		assertTrue(cplex.isMIP() && !cplex.isQO() && !cplex.isQC());
		// 4 columns and 3 rows; the nonzeros are 4 + 2 + 2 = 8. The integer z and the binary b are
		// counted separately, one each.
		assertArrayEquals(new int[] { 4, 3, 8, 1, 1, 0, 0, 0 }, new int[] { cplex.getNcols(), cplex.getNrows(),
				cplex.getNNZs(), cplex.getNintVars(), cplex.getNbinVars(), cplex.getNQCs(), cplex.getNSOSs(),
				cplex.getNindicators() });

		// The conversion is an addable object: while it sits in the model, z and b are continuous.
		// Removing it restores their integer types.
		IloConversion relax = cplex.conversion(new IloNumVar[] { z, b }, IloNumVarType.Float);
		cplex.add(relax);
		assertTrue(cplex.solve());
		assertFalse(cplex.isMIP());
		assertEquals(0, cplex.getNintVars() + cplex.getNbinVars());
		// 3*3 + 2*1 + 1.5*0.7 = 9 + 2 + 1.05 = 12.05; y stops at 1 because of x + 3y <= 6.
		assertEquals(12.05, cplex.getObjValue(), EPS);
		assertArrayEquals(new double[] { 3, 1, 0.7, 0 }, cplex.getValues(v), EPS);
		// z is basic, so capacity is priced at its 1.5. y is worth 2, and 1.5 of that goes to
		// capacity; the remaining 0.5 spreads over y's coefficient 3 in the second row. The range
		// on z - b is not binding, so its dual is 0.
		assertArrayEquals(new double[] { 1.5, 0.5 / 3, 0 }, cplex.getDuals(rows), EPS);

		// Once the conversion is removed the integer types return, so this solve gives the first
		// answer again.
		cplex.remove(relax);
		assertTrue(cplex.solve());
		assertTrue(cplex.isMIP());
		assertEquals(11.9, cplex.getObjValue(), EPS);
		cplex.end();
	}

	/**
	 * min (x-1)^2 + (y-2)^2 with x + y <= 2: (0.5, 1.5), objective 0.5; the row's multiplier is 1,
	 * so the objective falls by 1 per unit of right-hand side (dual -1). With x^2 + y^2 <= 1 too:
	 * the point of the disc nearest (1, 2), (1, 2)/sqrt(5), objective (sqrt(5) - 1)^2 (the stand-in
	 * approximates the disc by tangent rows, so its point is close).
	 */
	@Test
	void convexQuadraticObjectiveAndConstraint() throws IloException {
		IloCplex cplex = cplex();
		IloNumVar x = cplex.numVar(-10, 10);
		IloNumVar y = cplex.numVar(-10, 10);
		// Expanded (x-1)^2 + (y-2)^2 = x^2 + y^2 - 2x - 4y + 5. The constant is needed for the
		// objective to read 0.5 rather than -4.5.
		IloNumExpr f = cplex.sum(new IloNumExpr[] { cplex.prod(x, x), cplex.prod(y, y), cplex.prod(-2, x),
				cplex.prod(-4, y), cplex.constant(5) });
		cplex.addMinimize(f);
		IloRange row = cplex.addLe(cplex.sum(x, y), 2);

		assertTrue(cplex.solve());
		assertTrue(cplex.isQO() && !cplex.isQC() && !cplex.isMIP());
		// At (0.5, 1.5): 0.25 + 0.25 = 0.5.
		assertEquals(0.5, cplex.getObjValue(), EPS);
		assertArrayEquals(new double[] { 0.5, 1.5 }, cplex.getValues(new IloNumVar[] { x, y }), EPS);
		assertEquals(0.5, cplex.getValue(f), EPS);
		// The model minimizes, so the negative dual on the <= row says that raising its bound
		// lowers the objective.
		assertEquals(-1, cplex.getDual(row), EPS);

		// A quadratic row turns the model into a QC problem, and getNQCs counts it.
		cplex.addLe(cplex.sum(cplex.prod(x, x), cplex.prod(y, y)), 1);
		assertTrue(cplex.solve());
		assertTrue(cplex.isQC());
		assertEquals(1, cplex.getNQCs());
		double r = Math.sqrt(5);
		// The distance from (1, 2) to the unit circle is sqrt(5) - 1, and its square is about
		// 1.528.
		assertEquals((r - 1) * (r - 1), cplex.getObjValue(), 1e-4);
		assertArrayEquals(new double[] { 1 / r, 2 / r }, cplex.getValues(new IloNumVar[] { x, y }), 1e-3);
		cplex.end();
	}

	/**
	 * min z*z - 4z, then z*z added again and the constant set to 5 on the installed objective:
	 * 2z^2 - 4z + 5, 3 at z = 1 (with z*z once, 1 at z = 2; without the constant, -2).
	 */
	@Test
	void editsOfAnInstalledObjectiveReachTheNextSolve() throws IloException {
		IloCplex cplex = cplex();
		IloNumVar z = cplex.numVar(0, 10, "z");
		// The cast reaches addToExpr and setConstant, which edit the objective that is already
		// installed in the model.
		CpxObjective obj = (CpxObjective) cplex.addMinimize(cplex.sum(cplex.prod(z, z), cplex.prod(-4, z)));
		obj.addToExpr(cplex.prod(z, z));
		obj.setConstant(5);

		assertTrue(cplex.solve());
		// 2z^2 - 4z + 5 has its minimum where 4z - 4 = 0, that is z = 1, giving 2 - 4 + 5 = 3.
		assertEquals(3, cplex.getObjValue(), EPS);
		assertEquals(1, cplex.getValue(z), EPS);
		cplex.end();
	}

	/** A copy made through another modeler's copy manager refers to the copies of the variables. */
	@Test
	void copyIntoAnotherModelerRefersToTheCopiedVariables() throws IloException {
		IloCplex a = cplex();
		IloNumVar x = a.numVar(0, 4, "x");
		IloNumVar y = a.numVar(0, 4, "y");
		IloCopyManager copier = new IloCopyManager(cplex());
		// x and y are copied first, so that later copies of objects which use them resolve to
		// these same copies; the assertSame checks depend on that.
		IloNumVar xc = (IloNumVar) copier.getCopy(x);
		IloNumVar yc = (IloNumVar) copier.getCopy(y);

		assertSame(xc, ((IloNumVarBound) copier.getCopy(a.upperBound(x))).getVar());
		// prod(3, x, y) builds a single quadratic term; both of the copied term's variables must
		// be the copies of x and y.
		CpxQTerm term = (CpxQTerm) copier.getCopy((CpxQTerm) a.prod(3, x, y));
		assertSame(xc, term.getVar1());
		assertSame(yc, term.getVar2());
		CpxObjective obj = (CpxObjective) copier.getCopy(a.minimize(a.prod(x, y)));
		// Reads the copied objective's quadratic part directly: its first variable must be the
		// copy of x.
		assertSame(xc, obj._expr._quad._var1[0]);
		IloConstraint le = a.le(x, 1);
		// le is copied once on its own and once as a member of the or, and both paths must give
		// the same copied object.
		assertSame(copier.getCopy(le), ((CpxLogical) copier.getCopy(a.or(le, a.ge(y, 3)))).iterator().next());
		assertSame(xc, ((CpxConversion) copier.getCopy(a.conversion(x, IloNumVarType.Int)))._var[0]);
	}

	/**
	 * max x + 2y + 3z; x + y + z <= 4; x + 3z <= 6; in [0,10]: z = 2, y = 2 (10), duals 2 and 1/3,
	 * reduced cost of x 1 - 2 - 1/3. The same model is built once as an LP matrix, once column by
	 * column; in the matrix, the coefficient of z in the second row set to 1 gives z = 4 (12).
	 */
	@Test
	void lpMatrixAndColumnwiseModelsAreSolved() throws IloException {
		IloCplex cplex = cplex();
		// The LP matrix owns the columns and rows added through it; the rows address columns by
		// their position in the addCols order.
		IloLPMatrix m = cplex.addLPMatrix();
		IloNumVar[] v = cplex.numVarArray(3, 0, 10);
		m.addCols(v);
		// The indices 0, 1, 2 are positions in m's columns, here x, y, z.
		m.addRow(-INF, 4, new int[] { 0, 1, 2 }, new double[] { 1, 1, 1 });
		m.addRow(-INF, 6, new int[] { 0, 2 }, new double[] { 1, 3 });
		cplex.addMaximize(cplex.scalProd(new double[] { 1, 2, 3 }, v));
		assertTrue(cplex.solve());
		assertEquals(10, cplex.getObjValue(), EPS);
		assertArrayEquals(new double[] { 0, 2, 2 }, cplex.getValues(m), EPS);
		assertArrayEquals(new double[] { 4, 6 }, cplex.getAX(m), EPS);
		// z costs 3 = 2 + 3*(1/3), and y costs 2 = 2; both are basic, which fixes the duals at 2
		// and 1/3.
		assertArrayEquals(new double[] { 2, 1.0 / 3 }, cplex.getDuals(m), EPS);
		// x: 1 - 2*1 - (1/3)*1 = -4/3.
		assertArrayEquals(new double[] { -4.0 / 3, 0, 0 }, cplex.getReducedCosts(m), EPS);
		// 3 coefficients in the first row plus 2 in the second.
		assertEquals(5, cplex.getNNZs());
		// Row 1, column 2 (z) becomes 1, so the second row reads x + z <= 6. Capacity then lets z
		// reach 4, for 3*4 = 12.
		m.setNZ(1, 2, 1);
		assertTrue(cplex.solve());
		assertEquals(12, cplex.getObjValue(), EPS);
		assertArrayEquals(new double[] { 0, 0, 4 }, cplex.getValues(m), EPS);
		cplex.end();

		IloCplex byColumn = cplex();
		// The objective and the rows start as empty linear expressions; each variable created from
		// a column writes its coefficients into them.
		IloObjective obj = byColumn.addMaximize(byColumn.linearNumExpr());
		IloRange r1 = byColumn.addRange(-INF, byColumn.linearNumExpr(), 4);
		IloRange r2 = byColumn.addRange(-INF, byColumn.linearNumExpr(), 6);
		// The column joins x's coefficients in the objective and both rows with and, so that
		// creating x installs it in all three at once.
		IloNumVar x = byColumn.numVar(byColumn.column(obj, 1).and(byColumn.column(r1, 1)).and(byColumn.column(r2, 1)), 0, 10);
		IloNumVar y = byColumn.numVar(byColumn.column(obj, 2).and(byColumn.column(r1, 1)), 0, 10);
		IloNumVar z = byColumn.numVar(byColumn.column(obj, 3).and(byColumn.column(r1, 1)).and(byColumn.column(r2, 3)), 0, 10);
		assertTrue(byColumn.solve());
		assertEquals(10, byColumn.getObjValue(), EPS);
		assertArrayEquals(new double[] { 0, 2, 2 }, byColumn.getValues(new IloNumVar[] { x, y, z }), EPS);
		assertArrayEquals(new double[] { 2, 1.0 / 3 }, byColumn.getDuals(new IloRange[] { r1, r2 }), EPS);
		byColumn.end();
	}

	/** max 2x + 2y + w, in [0,10]; x + y + w <= 12; x <= 2; y - w <= 5. Optimum x = 2, y = 7.5, w = 2.5. */
	@Test
	void removeDeleteEndAndClearModelChangeTheNextSolve() throws IloException {
		IloCplex cplex = cplex();
		IloNumVar x = cplex.numVar(0, 10), y = cplex.numVar(0, 10), w = cplex.numVar(0, 10);
		cplex.addMaximize(cplex.sum(cplex.prod(2, x), cplex.prod(2, y), w));
		IloRange cap = cplex.addLe(cplex.sum(x, y, w), 12);
		IloRange xMax = cplex.addLe(x, 2);
		IloRange lead = cplex.addLe(cplex.diff(y, w), 5);
		assertTrue(cplex.solve());
		// 2*2 + 2*7.5 + 2.5 = 4 + 15 + 2.5 = 21.5.
		assertEquals(21.5, cplex.getObjValue(), EPS);

		// remove takes the row out of the model, but the Java object keeps existing.
		cplex.remove(lead); // x = 2, y = 10, w = 0: 24
		assertEquals(2, cplex.getNrows());
		assertTrue(cplex.solve());
		assertEquals(24, cplex.getObjValue(), EPS);

		// Deleting y takes it out of the objective and out of cap. The nonzeros left are x and w
		// in cap plus x in xMax, which makes 3.
		cplex.delete(y); // x = 2, w = 10: 14
		assertEquals(2, cplex.getNcols());
		assertEquals(3, cplex.getNNZs());
		assertTrue(cplex.solve());
		assertEquals(14, cplex.getObjValue(), EPS);

		// The Bool conversion limits x to 0 or 1, so the model becomes a MIP.
		IloConversion toBool = cplex.conversion(x, IloNumVarType.Bool); // x = 1, w = 10: 12
		cplex.add(toBool);
		assertTrue(cplex.solve());
		assertEquals(12, cplex.getObjValue(), EPS);

		// Ending both drops the x <= 2 row and the conversion. Only cap remains and x is
		// continuous again: 2*10 + 2 = 22.
		cplex.end(new IloAddable[] { xMax, toBool }); // x = 10, w = 2: 22
		assertEquals(1, cplex.getNrows());
		assertFalse(cplex.isMIP());
		assertTrue(cplex.solve());
		assertEquals(22, cplex.getObjValue(), EPS);

		// clearModel empties the model, but x, w and cap stay usable and can be added again.
		cplex.clearModel();
		assertEquals(0, cplex.getNcols() + cplex.getNrows());
		// Adding cap brings back its two variables as columns; with min x - w this gives x = 0, w
		// = 10, -10.
		cplex.addMinimize(cplex.diff(x, w)); // the range and the variables come back: x = 0, w = 10
		cplex.add(cap);
		assertTrue(cplex.solve());
		assertEquals(-10, cplex.getObjValue(), EPS);
		assertEquals(2, cplex.getNcols());
		cplex.close();
	}

	/**
	 * max 3x + 2y + w; x + y + w <= 12; x, y in [0,10], w integer in [0,10]: x = 10, y = 2 (34).
	 * Each construct moves the optimum (worked out by hand per line); removing it restores the model.
	 */
	@Test
	void logicalAndNonlinearConstructsChangeTheOptimum() throws IloException {
		IloCplex cplex = cplex();
		// w is integer, which makes every solve here a MIP.
		IloNumVar x = cplex.numVar(0, 10), y = cplex.numVar(0, 10), w = cplex.intVar(0, 10);
		IloNumVar[] v = { x, y, w };
		cplex.addMaximize(cplex.scalProd(new double[] { 3, 2, 1 }, v));
		cplex.addLe(cplex.sum(v), 12);
		// Each construct is added on its own, solved, checked and removed before the next one, so
		// they never interact.
		IloAddable[] constructs = {
				cplex.and(cplex.le(x, 3), cplex.le(y, 4)), // x = 3, y = 4, w = 5
				cplex.or(cplex.le(x, 2), cplex.le(y, 1)), // y <= 1 beats x <= 2 (26)
				cplex.not(cplex.le(w, 2)), // w >= 3, x = 9
				cplex.ifThen(cplex.ge(x, 4), cplex.ge(y, 5)), // x = 7, y = 5 beats x < 4 (28)
				cplex.ge(cplex.abs(cplex.diff(x, 6)), 5), // x <= 1 (x >= 11 is out of bounds)
				cplex.le(cplex.max(x, y), 6), // x = y = 6
				cplex.ge(cplex.min(y, w), 4), // y = w = 4, x = 4
				cplex.le(cplex.piecewiseLinear(x, new double[] { 4 }, new double[] { 1, 3 }, 0, 0), 7), // x <= 5
				cplex.SOS1(v, new double[] { 1, 2, 3 }), // one nonzero: x = 10
				cplex.SOS2(v, new double[] { 1, 3, 2 }) }; // neighbours in weight order x, w, y: x = 10, w = 2
		// Row k holds the expected x, y, w for construct k.
		double[][] expected = { { 3, 4, 5 }, { 10, 1, 1 }, { 9, 0, 3 }, { 7, 5, 0 }, { 1, 10, 1 }, { 6, 6, 0 },
				{ 4, 4, 4 }, { 5, 7, 0 }, { 10, 0, 0 }, { 10, 0, 2 } };
		for (int k = 0; k < constructs.length; k++) {
			cplex.add(constructs[k]);
			assertTrue(cplex.solve());
			assertArrayEquals(expected[k], cplex.getValues(v), EPS, "construct " + k);
			// The objective is recomputed from the expected values; for example, for construct 0
			// it is 9 + 8 + 5 = 22.
			assertEquals(3 * expected[k][0] + 2 * expected[k][1] + expected[k][2], cplex.getObjValue(), EPS);
			// After removal there must be exactly the 3 original columns and 1 original row, with
			// no SOS and no indicator left. So whatever a construct adds to model it has to go
			// away with it.
			cplex.remove(constructs[k]);
			assertArrayEquals(new int[] { 3, 1, 0, 0 }, new int[] { cplex.getNcols(), cplex.getNrows(),
					cplex.getNSOSs(), cplex.getNindicators() }, "construct " + k);
		}
		assertTrue(cplex.solve());
		// With all constructs gone, the original optimum returns: 3*10 + 2*2 = 34.
		assertEquals(34, cplex.getObjValue(), EPS);
		cplex.end();
	}

	/**
	 * Constructs that involve a variable without finite bounds (x is free, and y has no upper
	 * bound) make the solve fail with a message about finite bounds. Each construct is removed
	 * before the next one is tried.
	 */
	@Test
	void constructOverAnUnboundedVariableIsRefused() throws IloException {
		IloCplex cplex = cplex();
		IloNumVar x = cplex.numVar(-INF, INF), y = cplex.numVar(0, INF), z = cplex.numVar(0, 1);
		cplex.addMinimize(cplex.sum(x, y));
		IloAddable[] constructs = { cplex.le(cplex.abs(x), 3), cplex.or(cplex.ge(y, 8), cplex.le(z, 0)),
				cplex.SOS1(new IloNumVar[] { y, z }, new double[] { 1, 2 }) };
		for (IloAddable c : constructs) {
			cplex.add(c);
			// The refusal comes from solve, not from add.
			CpxException e = assertThrows(CpxException.class, () -> cplex.solve());
			assertTrue(e.getMessage().contains("finite bounds"), e.getMessage());
			cplex.remove(c);
		}
		cplex.end();
	}

	/**
	 * max x + y + w, in [0,10]; x + y + w <= 12. The or is also used inside its negation; both
	 * removed, the model is an LP again. A variable deleted under nested logicals counts as 0 there:
	 * not(w <= 1) then fails.
	 */
	@Test
	void sharedAndNestedLogicalsLeaveNothingBehind() throws IloException {
		IloCplex cplex = cplex();
		IloNumVar x = cplex.numVar(0, 10), y = cplex.numVar(0, 10), w = cplex.numVar(0, 10);
		cplex.addMaximize(cplex.sum(x, y, w));
		IloRange cap = cplex.addLe(cplex.sum(x, y, w), 12);
		// The same or object is both added directly and wrapped by not, so removing them must
		// handle the sharing.
		IloConstraint or = cplex.or(cplex.ge(x, 8), cplex.le(y, 1));
		IloConstraint notOr = cplex.not(or);
		cplex.add(or);
		cplex.add(notOr);
		// A constraint and its negation together admit no point.
		assertFalse(cplex.solve());
		cplex.remove(notOr);
		cplex.remove(or);
		// Only the 3 variables remain, so nothing was left behind by either logical.
		assertEquals(3, cplex.getNcols());
		assertTrue(cplex.solve());
		assertFalse(cplex.isMIP());
		// With a pure LP and every objective coefficient 1, the binding cap is worth 1 per unit.
		assertEquals(1, cplex.getDual(cap), EPS);

		cplex.add(cplex.and(cplex.or(cplex.ge(x, 8), cplex.le(y, 1)), cplex.not(cplex.le(w, 1))));
		assertTrue(cplex.solve());
		// Deleting w inside the nested logicals makes it count as 0 there, so w <= 1 holds and its
		// negation fails.
		cplex.delete(w);
		assertFalse(cplex.solve());
		cplex.end();
	}

	/**
	 * x, y, z in [0,10], x + y + z <= 10; maximize lexicographically: priority 2: x (relative
	 * tolerance 0.2); priority 1: 2y + z (weights 2 and 1, absolute tolerance 1); priority 0: z.
	 * Level 1: x = 10, then x >= 8; level 2: y + z <= 2 so 2y + z = 4 (y = 2), then 2y + z >= 3;
	 * level 3: z <= 2 - y and y >= 1, so z = 1. Solution (8, 1, 1); without the tolerances (10, 0, 0).
	 */
	@Test
	void staticLexSolvesPriorityLevelsInOrder() throws IloException {
		IloCplex cplex = cplex();
		IloNumVar x = cplex.numVar(0, 10), y = cplex.numVar(0, 10), z = cplex.numVar(0, 10);
		IloNumVar[] v = { x, y, z };
		cplex.addLe(cplex.sum(v), 10);
		IloNumExpr[] objs = { x, y, z, z };
		// The arrays run in parallel: expression, weight, priority, absolute tolerance, relative
		// tolerance. y and the first z share priority 1 and combine by weight into 2y + z; the
		// second z alone forms priority 0.
		cplex.add(cplex.maximize(cplex.staticLex(objs, new double[] { 1, 2, 1, 1 }, new int[] { 2, 1, 1, 0 },
				new double[] { 0, 1, 1, 0 }, new double[] { 0.2, 0, 0, 0 }, "lex")));

		assertTrue(cplex.solve());
		assertEquals(IloCplex.Status.Optimal, cplex.getStatus());
		// The modeler status is Optimal, while the detailed status marks a multi-objective solve.
		assertEquals(IloCplex.CplexStatus.MultiObjOptimal, cplex.getCplexStatus());
		assertArrayEquals(new double[] { 8, 1, 1 }, cplex.getValues(v), EPS);
		assertEquals(8, cplex.getObjValue(), EPS); // the first objective at the solution
		// Three distinct priorities give three solves.
		assertEquals(3, cplex.getMultiObjNsolves());
		double[] levelValue = { 10, 4, 1 };
		for (int k = 0; k < 3; k++) {
			// Level k's value and priority come in solve order, highest priority first: 2, 1, 0.
			assertEquals(levelValue[k], cplex.getMultiObjInfo(IloCplex.MultiObjNumInfo.MultiObjObjValue, k), EPS);
			assertEquals(2 - k, cplex.getMultiObjInfo(IloCplex.MultiObjIntInfo.MultiObjPriority, k));
		}
		cplex.end();
	}

	/**
	 * Binary b, 3b0 + 2b1 + 2b2 + b3 <= 4; maximize 3b0 + 2b1 + 2b2 + b3 (priority 1) and, with
	 * weight -1, b0 + b1 + b2 + 2b3 (priority 0): {b0, b3} and {b1, b2} both reach 4, the second
	 * costs 2 against 3. With b0 + b1 + b2 + b3 >= 5 the first level is infeasible.
	 */
	@Test
	void integerLevelsHaveTheirStatusAndAnInfeasibleLevelStops() throws IloException {
		IloCplex cplex = cplex();
		IloIntVar[] b = cplex.boolVarArray(4);
		IloNumExpr value = cplex.scalProd(new double[] { 3, 2, 2, 1 }, b);
		cplex.addLe(value, 4);
		// Passing null for both tolerance arrays and the name is accepted.
		cplex.add(cplex.maximize(cplex.staticLex(new IloNumExpr[] { value, cplex.scalProd(new double[] { 1, 1, 1, 2 }, b) },
				new double[] { 1, -1 }, new int[] { 1, 0 }, null, null, null)));

		assertTrue(cplex.solve());
		// {b1, b2} scores -(1 + 1) = -2 at the second level, and {b0, b3} scores -(1 + 2) = -3, so
		// the second level prefers {b1, b2}.
		assertArrayEquals(new double[] { 0, 1, 1, 0 }, cplex.getValues(b), EPS);
		assertEquals(-2, cplex.getMultiObjInfo(IloCplex.MultiObjNumInfo.MultiObjObjValue, 1), EPS);
		assertEquals(IloCplex.Status.Optimal, cplex.getMultiObjSubStatus(0));
		assertEquals(IloCplex.Status.Optimal, cplex.getMultiObjSubStatus(1));

		// Four binaries cannot sum to 5.
		cplex.addGe(cplex.sum(b), 5);
		assertFalse(cplex.solve());
		assertEquals(IloCplex.CplexStatus.MultiObjInfeasible, cplex.getCplexStatus());
		// The first level is infeasible, so no further level is solved.
		assertEquals(1, cplex.getMultiObjNsolves());
		cplex.end();
	}
}
