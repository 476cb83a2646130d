/*
 * Checks the data an IloCplex keeps beside the model itself: MIP starts and their effort levels,
 * branching priorities and directions, long and double annotations including the Benders
 * partition, and user cuts, lazy constraints and cuts. Each test sets the data, usually writes it
 * to a temporary file, deletes it, reads it back and compares, then solves to see whether the data
 * shapes the result. Solver warnings are captured in a byte buffer so tests can check whether a
 * start was reported. The knapsack helper does not silence output, so each caller calls
 * setOut(null) first.
 */
package ilog.cplex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ilog.concert.IloAddable;
import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloNumVar;
import ilog.concert.IloObjective;
import ilog.concert.IloRange;
import ilog.cplex.IloCplex.BranchDirection;
import ilog.cplex.IloCplex.MIPStartEffort;

class StartsAnnotationsCutsTest {
	private static final double EPS = 1e-6;

	@TempDir
	Path dir;

	/** max 5a + 4b + 3c, 2a + 3b + c <= 4, binary: optimum a = c = 1 (8). */
	private static IloIntVar[] knapsack(IloCplex cplex) throws IloException {
		// Weights 2, 3, 1 against capacity 4; the best pick is a = c = 1 (weight 3, objective 8).
		IloIntVar[] v = cplex.boolVarArray(3);
		v[0].setName("a");
		v[1].setName("b");
		v[2].setName("c");
		cplex.addMaximize(cplex.scalProd(new double[] { 5, 4, 3 }, v));
		cplex.addLe(cplex.scalProd(new double[] { 2, 3, 1 }, v), 4);
		return v;
	}

	@Test
	void mipStartsAreKeptWrittenReadBackAndUsedAtSolve() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		ByteArrayOutputStream warn = new ByteArrayOutputStream();
		// Warnings go to this buffer; the assertions after the node-limited solve read it.
		cplex.setWarning(warn);
		IloIntVar[] v = knapsack(cplex);
		// Starts get indices in the order they are added: 0, 1, 2.
		assertEquals(0, cplex.addMIPStart(v, new double[] { 0, 1, 1 }, MIPStartEffort.CheckFeas, "good"));
		assertEquals(1, cplex.addMIPStart(v, new double[] { 1, 1, 1 }, MIPStartEffort.CheckFeas, "bad"));
		// The slice from position 1 with length 1 keeps only b = 1, so both 9s are ignored; the
		// other entries then read as 0 and undefined, as asserted below.
		assertEquals(2, cplex.addMIPStart(v, new double[] { 9, 1, 9 }, 1, 1, MIPStartEffort.Repair, "part"));
		assertEquals(1, cplex.getMIPStartIndex("bad"));
		assertEquals("part", cplex.getMIPStartName(2));
		double[] val = new double[3];
		boolean[] def = new boolean[3];
		assertSame(MIPStartEffort.Repair, cplex.getMIPStart(2, v, val, def));
		assertArrayEquals(new double[] { 0, 1, 0 }, val);
		assertArrayEquals(new boolean[] { false, true, false }, def);
		// Adds a = 0 to start 2 and changes its effort, so the defined flags become true, true,
		// false.
		cplex.changeMIPStart(2, new IloNumVar[] { v[0] }, new double[] { 0 }, MIPStartEffort.SolveMIP);
		assertSame(MIPStartEffort.SolveMIP, cplex.getMIPStart(2, v, val, def));
		assertArrayEquals(new boolean[] { true, true, false }, def);

		String file = dir.resolve("starts.txt").toString();
		cplex.writeMIPStarts(file);
		// Removes all three starts; the file written above still holds them.
		cplex.deleteMIPStarts(0, 3);
		assertEquals(0, cplex.getNMIPStarts());
		cplex.readMIPStarts(file);
		assertEquals(3, cplex.getNMIPStarts());
		assertEquals("bad", cplex.getMIPStartName(1));
		// Name, effort and all three values of "bad" survive the file.
		assertSame(MIPStartEffort.CheckFeas, cplex.getMIPStart(1, v, val));
		assertArrayEquals(new double[] { 1, 1, 1 }, val);
		// Drops "part", leaving "good" and "bad" for the solve.
		cplex.deleteMIPStarts(2);

		// no node may be searched: the feasible start is the incumbent (4 + 3), the other one is infeasible (6 > 4)
		cplex.setParam(IloCplex.Param.MIP.Limits.Nodes, 0);
		assertTrue(cplex.solve());
		// Feasible rather than Optimal, because the node limit stops the search before 8 can be
		// proven.
		assertEquals(IloCplex.Status.Feasible, cplex.getStatus());
		assertEquals(7, cplex.getObjValue(), EPS);
		assertArrayEquals(new double[] { 0, 1, 1 }, cplex.getValues(v), EPS);
		// The infeasible start is reported by name in the captured warnings.
		assertTrue(warn.toString().contains("bad"));
		// with the search the better optimum replaces it
		cplex.setParam(IloCplex.Param.MIP.Limits.Nodes, 1000);
		assertTrue(cplex.solve());
		assertEquals(8, cplex.getObjValue(), EPS);
		cplex.end();
	}

	@Test
	void startEffortDecidesWhetherAStartIsCheckedOrCompleted() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		ByteArrayOutputStream warn = new ByteArrayOutputStream();
		cplex.setWarning(warn);
		IloIntVar[] v = knapsack(cplex);
		// a + b + c weighs 6 > 4, but with NoCheck the start is taken as given and not tested.
		cplex.addMIPStart(v, new double[] { 1, 1, 1 }, MIPStartEffort.NoCheck, "unchecked");
		// b = 1 given: 2a + c <= 1, the best completion is a = 0, c = 1 (7)
		cplex.addMIPStart(new IloNumVar[] { v[1] }, new double[] { 1 });
		cplex.setParam(IloCplex.Param.MIP.Limits.Nodes, 0);
		assertTrue(cplex.solve());
		assertEquals(7, cplex.getObjValue(), EPS);
		assertArrayEquals(new double[] { 0, 1, 1 }, cplex.getValues(v), EPS);
		// Nothing is written to the warning buffer for the unchecked start.
		assertEquals("", warn.toString());

		// The name "unchecked" is already taken, so adding a second start with it throws.
		assertThrows(IloException.class, () -> cplex.addMIPStart(v, new double[] { 0, 0, 0 }, "unchecked"));
		assertThrows(IloException.class, () -> cplex.getMIPStartIndex("none"));
		// Only indices 0 and 1 exist, so deleting index 2 throws.
		assertThrows(IloException.class, () -> cplex.deleteMIPStarts(2));
		cplex.end();
	}

	@Test
	void prioritiesAndDirectionsAreHeldPerColumnAndGoThroughOrderFiles() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloIntVar[] v = cplex.intVarArray(3, 0, 5);
		for (int j = 0; j < 3; j++)
			v[j].setName("x" + j);
		cplex.addMinimize(cplex.sum(v));
		cplex.setPriority(v[0], 7);
		// The slice from position 1 with length 2 sets x1 = 8 and x2 = 5; the 0 at position 0 is
		// ignored, so x0 keeps 7.
		cplex.setPriorities(v, new int[] { 0, 8, 5 }, 1, 2);
		cplex.setDirection(v[0], BranchDirection.Up);
		// The null at position 0 lies outside the slice, so x0 keeps Up.
		cplex.setDirections(v, new BranchDirection[] { null, BranchDirection.Down, BranchDirection.Up }, 1, 2);
		assertArrayEquals(new int[] { 7, 8, 5 }, cplex.getPriorities(v));
		assertArrayEquals(new int[] { 8, 5 }, cplex.getPriorities(v, 1, 2));
		assertArrayEquals(new BranchDirection[] { BranchDirection.Up, BranchDirection.Down, BranchDirection.Up },
				cplex.getDirections(v));

		String file = dir.resolve("order.txt").toString();
		cplex.writeOrder(file);
		cplex.delPriority(v[0]);
		cplex.delPriorities(v, 1, 2);
		cplex.delDirection(v[0]);
		cplex.delDirections(v);
		// With priorities deleted they read as 0, and a deleted direction reads as Global.
		assertArrayEquals(new int[3], cplex.getPriorities(v));
		assertSame(BranchDirection.Global, cplex.getDirection(v[1]));
		cplex.readOrder(file);
		assertArrayEquals(new int[] { 7, 8, 5 }, cplex.getPriorities(v));
		assertArrayEquals(new BranchDirection[] { BranchDirection.Up, BranchDirection.Down, BranchDirection.Up },
				cplex.getDirections(v));

		assertThrows(IloException.class, () -> cplex.setPriority(v[0], -1));
		// The new variable is not in the model, so the solver does not know it.
		assertThrows(IloCplex.UnknownObjectException.class, () -> cplex.setPriority(cplex.intVar(0, 1), 1));
		cplex.end();
	}

	/** Deleting x takes its column only: y keeps its priority, direction, MIP-start and annotation values. */
	@Test
	void deletingAVariableKeepsWhatTheOtherColumnsHold() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloIntVar x = cplex.intVar(0, 5, "x");
		IloIntVar y = cplex.intVar(0, 5, "y");
		cplex.addMinimize(cplex.sum(x, y));
		cplex.setPriorities(new IloNumVar[] { x, y }, new int[] { 4, 9 });
		cplex.setDirection(y, BranchDirection.Down);
		cplex.addMIPStart(new IloNumVar[] { x, y }, new double[] { 1, 3 });
		IloCplex.LongAnnotation a = cplex.newLongAnnotation("a");
		cplex.setAnnotation(a, y, 6);

		// Deleting x leaves y as the only column, with its priority, direction, start value and
		// annotation untouched.
		cplex.delete(x);
		assertEquals(1, cplex.getNcols());
		assertEquals(9, cplex.getPriority(y));
		assertSame(BranchDirection.Down, cplex.getDirection(y));
		assertEquals(6, cplex.getAnnotation(a, y));
		double[] start = new double[1];
		cplex.getMIPStart(0, new IloNumVar[] { y }, start);
		assertEquals(3, start[0], EPS);
		assertThrows(IloCplex.UnknownObjectException.class, () -> cplex.getPriority(x));
		cplex.end();
	}

	@Test
	void annotationsAreSetOnObjectsWrittenAndReadBack() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloIntVar y = cplex.intVar(0, 5, "y");
		IloNumVar x = cplex.numVar(0, 10, "x");
		IloNumVar z = cplex.numVar(0, 10, "z");
		IloObjective obj = cplex.addMinimize(cplex.sum(x, y, z));
		IloRange r = (IloRange) cplex.add(cplex.ge(cplex.sum(x, y), 2, "r"));
		// Objects never set for "part" read as its default 3; "weight" defaults to 0.5.
		IloCplex.LongAnnotation part = cplex.newLongAnnotation("part", 3);
		IloCplex.LongAnnotation other = cplex.newLongAnnotation("other");
		IloCplex.DoubleAnnotation w = cplex.newDoubleAnnotation("weight", 0.5);
		assertEquals(2, cplex.getNumLongAnnotations());
		assertEquals(1, cplex.getNumDoubleAnnotations());
		assertEquals(other, cplex.findLongAnnotation("other"));
		assertEquals(w, cplex.findDoubleAnnotation("weight"));
		assertEquals("weight", cplex.getAnnotationName(w));
		// Annotation names are looked up by type: "weight" is a double annotation, not a long one.
		assertFalse(cplex.hasLongAnnotation("weight"));
		assertTrue(cplex.hasDoubleAnnotation("weight"));

		cplex.setAnnotation(part, x, 7);
		// Values pair with objects by position: z gets 1, r gets 4, obj gets 11.
		cplex.setAnnotation(part, new IloAddable[] { z, r, obj }, new long[] { 1, 4, 11 });
		cplex.setAnnotation(w, r, 2.25);
		cplex.setAnnotation(w, obj, 6.0);
		long big = (1L << 53) + 1; // a double would hold 2^53
		// 2^53 + 1 cannot be held exactly as a double, so reading it back unchanged shows the long
		// value is kept exactly.
		cplex.setAnnotation(other, y, big);
		assertEquals(big, cplex.getAnnotation(other, y));
		IloAddable[] all = { x, y, z, r, obj };
		// y keeps the default 3, x the default 0.5
		assertArrayEquals(new long[] { 7, 3, 1, 4, 11 }, cplex.getAnnotation(part, all));
		assertArrayEquals(new double[] { 0.5, 0.5, 0.5, 2.25, 6.0 }, cplex.getAnnotation(w, all));

		String file = dir.resolve("annotations.txt").toString();
		cplex.writeAnnotations(file);
		cplex.delAnnotation(part);
		// Deleting the annotation invalidates the handle, and "other" moves down to index 0.
		assertFalse(part.isValid());
		assertFalse(cplex.hasLongAnnotation("part"));
		assertEquals("other", cplex.getAnnotationName(cplex.findLongAnnotation(0)));
		cplex.readAnnotations(file);
		// Reading the file brings "part" back next to "other" without duplicating "other", so the
		// count returns to 2.
		assertEquals(2, cplex.getNumLongAnnotations());
		IloCplex.LongAnnotation part2 = cplex.findLongAnnotation("part");
		assertEquals(3, cplex.getDefaultValue(part2));
		assertArrayEquals(new long[] { 7, 3, 1, 4, 11 }, cplex.getAnnotation(part2, all));
		assertEquals(big, cplex.getAnnotation(cplex.findLongAnnotation("other"), y));
		assertArrayEquals(new double[] { 0.5, 0.5, 0.5, 2.25, 6.0 },
				cplex.getAnnotation(cplex.findDoubleAnnotation("weight"), all));

		// the Benders partition: the integer y in the master (0), x and z in the subproblem (1)
		String benders = dir.resolve("benders.txt").toString();
		cplex.writeBendersAnnotation(benders);
		// Reading the Benders file replaces every annotation: one long annotation remains and no
		// double ones.
		cplex.readAnnotations(benders);
		assertEquals(1, cplex.getNumLongAnnotations());
		assertEquals(0, cplex.getNumDoubleAnnotations());
		IloCplex.LongAnnotation b = cplex.findLongAnnotation(IloCplex.CPX_BENDERS_ANNOTATION);
		assertArrayEquals(new long[] { 0, 1, 1 }, cplex.getAnnotation(b, new IloAddable[] { y, x, z }));
		// a partition the model holds is written as it is
		cplex.setAnnotation(b, z, 2);
		cplex.writeBendersAnnotation(benders);
		cplex.readAnnotations(benders);
		assertArrayEquals(new long[] { 0, 1, 2 }, cplex.getAnnotation(
				cplex.findLongAnnotation(IloCplex.CPX_BENDERS_ANNOTATION), new IloAddable[] { y, x, z }));
		cplex.end();
	}

	@Test
	void annotationNamesAreUniqueAndValuesFollowTheirObjects() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloNumVar[] v = cplex.numVarArray(3, 0, 1);
		cplex.addMinimize(cplex.sum(v));
		IloRange r0 = cplex.addGe(v[0], 0.5);
		IloRange r1 = cplex.addGe(v[1], 0.5);
		IloCplex.LongAnnotation a = cplex.newLongAnnotation("a");
		cplex.setAnnotation(a, new IloAddable[] { r0, r1, v[2] }, new long[] { 1, 2, 3 });
		// Names are unique across both types, so a double annotation cannot reuse "a".
		assertThrows(IloException.class, () -> cplex.newDoubleAnnotation("a"));
		assertThrows(IloException.class, () -> cplex.findLongAnnotation("b"));
		// The new variable is not in the model, so it cannot be annotated.
		assertThrows(IloCplex.UnknownObjectException.class, () -> cplex.setAnnotation(a, cplex.numVar(0, 1), 1));
		// removing the first row moves the next row's value down with it
		cplex.remove(r0);
		assertArrayEquals(new long[] { 2, 3 }, cplex.getAnnotation(a, new IloAddable[] { r1, v[2] }));
		cplex.end();
	}

	/** max 2x + y, x + y <= 4, 0 <= x, y <= 3: 7 at x = 3, y = 1. */
	@Test
	void cutsAndLazyConstraintsJoinTheSolveUntilCleared() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloNumVar x = cplex.numVar(0, 3, "x");
		IloNumVar y = cplex.numVar(0, 3, "y");
		cplex.addMaximize(cplex.sum(cplex.prod(2, x), y));
		cplex.addLe(cplex.sum(x, y), 4);
		assertTrue(cplex.solve());
		assertEquals(7, cplex.getObjValue(), EPS);

		// x <= 2: x = 2, y = 2 (6)
		cplex.addUserCut(cplex.le(x, 2));
		assertTrue(cplex.solve());
		assertEquals(6, cplex.getObjValue(), EPS);
		// The user cut is not counted among the model's rows.
		assertEquals(1, cplex.getNrows());
		cplex.clearUserCuts();
		assertTrue(cplex.solve());
		assertEquals(7, cplex.getObjValue(), EPS);

		// x + y <= 3, y >= 1: x = 2, y = 1 (5)
		cplex.addLazyConstraints(new IloRange[] { cplex.le(cplex.sum(x, y), 3), cplex.ge(y, 1) });
		assertTrue(cplex.solve());
		assertArrayEquals(new double[] { 2, 1 }, cplex.getValues(new IloNumVar[] { x, y }), EPS);
		cplex.clearLazyConstraints();
		assertTrue(cplex.solve());
		assertEquals(7, cplex.getObjValue(), EPS);

		// x <= 1 and, from the slice, y <= 1.5 (3.5); y <= 2 is left out
		cplex.addCut(cplex.le(x, 1));
		cplex.addCuts(new IloRange[] { cplex.le(y, 2), cplex.le(y, 1.5) }, 1, 1);
		assertTrue(cplex.solve());
		assertEquals(3.5, cplex.getObjValue(), EPS);
		cplex.clearCuts();
		assertTrue(cplex.solve());
		assertEquals(7, cplex.getObjValue(), EPS);
		cplex.end();
	}

	/**
	 * max 2x + y, x + y <= 4, 0 <= x, y <= 3, lazy x <= 1, user cut y <= 2.5: x = 1, y = 2.5. The
	 * row has slack 0.5; the lazy constraint and the cut are no rows of the model, so row queries
	 * refuse them.
	 */
	@Test
	void rowQueriesRefuseLazyConstraintsAndUserCuts() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloNumVar x = cplex.numVar(0, 3);
		IloNumVar y = cplex.numVar(0, 3);
		cplex.addMaximize(cplex.sum(cplex.prod(2, x), y));
		IloRange row = cplex.addLe(cplex.sum(x, y), 4);
		IloRange lazy = cplex.addLazyConstraint(cplex.le(x, 1));
		IloRange cut = cplex.addUserCut(cplex.le(y, 2.5));
		assertTrue(cplex.solve());
		// 4 - (1 + 2.5) = 0.5.
		assertEquals(0.5, cplex.getSlack(row), EPS);
		for (IloRange c : new IloRange[] { lazy, cut }) {
			assertThrows(IloCplex.UnknownObjectException.class, () -> cplex.getSlack(c));
			// A single refused constraint in the array makes the whole batch query throw, even
			// with a valid row beside it.
			assertThrows(IloCplex.UnknownObjectException.class, () -> cplex.getSlacks(new IloRange[] { row, c }));
			assertThrows(IloCplex.UnknownObjectException.class, () -> cplex.getDual(c));
			assertThrows(IloCplex.UnknownObjectException.class, () -> cplex.getAX(c));
		}
		cplex.end();
	}

	@Test
	void clearingOnePoolKeepsTheOther() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloNumVar x = cplex.numVar(0, 3);
		IloNumVar y = cplex.numVar(0, 3);
		cplex.addMaximize(cplex.sum(cplex.prod(2, x), y));
		cplex.addUserCut(cplex.le(x, 2));
		cplex.addLazyConstraint(cplex.le(y, 0.5));
		// Only the user cut x ≤ 2 is removed; the lazy y ≤ 0.5 stays, so the solve gives 2·3 +
		// 0.5.
		cplex.clearUserCuts();
		// x = 3, y = 0.5
		assertTrue(cplex.solve());
		assertEquals(6.5, cplex.getObjValue(), EPS);
		cplex.end();
	}
}
