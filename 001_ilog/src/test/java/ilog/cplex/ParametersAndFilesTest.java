/*
 * Tests the parameter table (defaults, ranges and the list of changed parameters), parameter files
 * and sets, and the tuning forms. It also covers model export and import in LP format, log and
 * warning streams, the time limit, MIP gap and display settings, and the aborter together with the
 * solve clocks. names() and FIVE reduce a parameter set to a sorted key list, so that sets from
 * different sources compare as plain lists. setFive and assertFive are used as a pair around each
 * write/read round trip.
 */
package ilog.cplex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;

/** Parameters and tuning; model files, output streams, aborter, times, names. */
class ParametersAndFilesTest {
	private static final double EPS = 1e-6;

	@TempDir
	Path dir;

	/** The names of the parameters a set holds. */
	private static List<String> names(IloCplex.ParameterSet set) {
		// Each parameter kind is its own class, so the key must be read through a cast per kind;
		// anything that is not one of the first four is taken to be a string parameter.
		List<String> l = new ArrayList<String>();
		for (Iterator<?> it = set.iterator(); it.hasNext();) {
			Object p = it.next();
			if (p instanceof IloCplex.IntParameter) l.add(((IloCplex.IntParameter) p).getKey().toString());
			else if (p instanceof IloCplex.LongParameter) l.add(((IloCplex.LongParameter) p).getKey().toString());
			else if (p instanceof IloCplex.DoubleParameter) l.add(((IloCplex.DoubleParameter) p).getKey().toString());
			else if (p instanceof IloCplex.BooleanParameter) l.add(((IloCplex.BooleanParameter) p).getKey().toString());
			else l.add(((IloCplex.StringParameter) p).getKey().toString());
		}
		// Sorting makes the comparison independent of the set's iteration order; FIVE is written
		// in sorted order to match.
		l.sort(null);
		return l;
	}

	/** Sets one parameter of each kind away from its default. */
	private static void setFive(IloCplex cplex) throws IloException {
		cplex.setParam(IloCplex.Param.Threads, 3);
		cplex.setParam(IloCplex.Param.Preprocessing.Presolve, true);
		cplex.setParam(IloCplex.Param.MIP.Limits.Nodes, 123456789012L);
		cplex.setParam(IloCplex.Param.MIP.Tolerances.MIPGap, 0.05);
		// The space in the path checks that string values survive a file round trip unchanged.
		cplex.setParam(IloCplex.Param.WorkDir, "/tmp/a dir");
	}

	private static final List<String> FIVE = List.of("IloCplex.Param.MIP.Limits.Nodes",
			"IloCplex.Param.MIP.Tolerances.MIPGap", "IloCplex.Param.Preprocessing.Presolve",
			"IloCplex.Param.Threads", "IloCplex.Param.WorkDir");

	private static void assertFive(IloCplex cplex) throws IloException {
		assertEquals(3, cplex.getParam(IloCplex.Param.Threads));
		assertTrue(cplex.getParam(IloCplex.Param.Preprocessing.Presolve));
		assertEquals(123456789012L, cplex.getParam(IloCplex.Param.MIP.Limits.Nodes));
		assertEquals(0.05, cplex.getParam(IloCplex.Param.MIP.Tolerances.MIPGap));
		assertEquals("/tmp/a dir", cplex.getParam(IloCplex.Param.WorkDir));
		// Exactly these five keys, and nothing else, must be on the changed list.
		assertEquals(FIVE, names(cplex.getParameterSet()));
	}

	/** Parameters of every kind, the changed list, defaults, parameter files and parameter sets. */
	@Test
	void parametersOfEveryKindAreSetListedWrittenAndReadBack() throws Exception {
		IloCplex cplex = new IloCplex();
		// the stand-in's table: the gap's own triple, the generic ones of a boolean and a string
		assertEquals(1e-4, cplex.getDefault(IloCplex.Param.MIP.Tolerances.MIPGap));
		assertEquals(0.0, cplex.getMin(IloCplex.Param.MIP.Tolerances.MIPGap));
		assertEquals(1.0, cplex.getMax(IloCplex.Param.MIP.Tolerances.MIPGap));
		assertFalse(cplex.getDefault(IloCplex.Param.Preprocessing.Presolve));
		assertEquals("", cplex.getDefault(IloCplex.Param.WorkDir));
		assertEquals(List.of(), names(cplex.getParameterSet()));

		setFive(cplex);
		assertFive(cplex);
		String file = dir.resolve("p.prm").toString();
		// The file is written while the five are set, so readParam can restore them after
		// setDefaults.
		cplex.writeParam(file);
		// The set is taken before setDefaults and keeps the five values for the set-file round
		// trip.
		IloCplex.ParameterSet set = cplex.getParameterSet();
		cplex.setDefaults();
		// Threads is back at its default of 0.
		assertEquals(0, cplex.getParam(IloCplex.Param.Threads));
		assertEquals(List.of(), names(cplex.getParameterSet()));
		cplex.readParam(file);
		assertFive(cplex);

		// a set written to a file and read back, applied over the defaults
		String setFile = dir.resolve("set.prm").toString();
		cplex.writeParameterSet(set, setFile);
		cplex.setDefaults();
		IloCplex.ParameterSet read = cplex.readParameterSet(setFile);
		assertEquals(FIVE, names(read));
		// Reading a set does not apply it; the modeler's changed list stays empty until
		// setParameterSet is called.
		assertEquals(List.of(), names(cplex.getParameterSet()));
		cplex.setParameterSet(read);
		assertFive(cplex);
		cplex.end();
	}

	/** A value outside min..max is refused; a parameter set back to its default leaves the changed list. */
	@Test
	void outOfRangeValuesAreRefusedAndDefaultValuesAreNotChanges() throws IloException {
		IloCplex cplex = new IloCplex();
		// 1.5 lies above the gap's maximum of 1.0 and -1 lies below the minimum for Threads; both
		// calls throw and leave the old value.
		assertThrows(CpxException.class, () -> cplex.setParam(IloCplex.Param.MIP.Tolerances.MIPGap, 1.5));
		assertThrows(CpxException.class, () -> cplex.setParam(IloCplex.Param.Threads, -1));
		assertEquals(1e-4, cplex.getParam(IloCplex.Param.MIP.Tolerances.MIPGap));
		cplex.setParam(IloCplex.Param.Threads, 2);
		cplex.setParam(IloCplex.Param.TimeLimit, 50);
		// Setting Threads back to its default 0 removes it from the changed list, so only
		// TimeLimit remains.
		cplex.setParam(IloCplex.Param.Threads, 0);
		assertEquals(List.of("IloCplex.Param.TimeLimit"), names(cplex.getParameterSet()));
		cplex.end();
	}

	/**
	 * Tuning, all four forms: the parameters stay as they are, the status is Complete, and a
	 * tuning callback is called once per tuning, when every model was measured (progress 1).
	 */
	@Test
	void tuningLeavesTheParametersAndCallsTheCallbackOnce() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloIntVar x = cplex.intVar(0, 10, "x");
		cplex.addMaximize(x);
		// 2x <= 7 with x integer gives x = 3.
		cplex.addLe(cplex.prod(2, x), 7);
		String file = dir.resolve("m.lp").toString();
		// The exported file feeds the two tuning forms that take model files.
		cplex.exportModel(file);
		List<Double> progress = new ArrayList<Double>();
		double[] times = new double[2];
		cplex.use(new IloCplex.TuningCallback() {
			protected void main() throws IloException {
				progress.add(getProgress());
				times[0] = getStartTime();
				times[1] = getCplexTime();
			}
		});
		cplex.setParam(IloCplex.Param.Threads, 2);
		IloCplex.ParameterSet fixed = new IloCplex.ParameterSet();
		// The fixed set is passed only to the tuning calls.
		fixed.setParam(IloCplex.Param.TimeLimit, 100);

		double before = cplex.getCplexTime();
		assertEquals(IloCplex.TuningStatus.Complete, cplex.tuneParam());
		assertTrue(before <= times[0] && times[0] <= times[1], "the callback's times measure the tuning");
		assertEquals(IloCplex.TuningStatus.Complete, cplex.tuneParam(fixed));
		assertEquals(IloCplex.TuningStatus.Complete, cplex.tuneParam(new String[] { file }));
		assertEquals(IloCplex.TuningStatus.Complete, cplex.tuneParam(new String[] { file }, fixed));
		assertEquals(List.of(1.0, 1.0, 1.0, 1.0), progress);
		// After tuning with the fixed set, TimeLimit appears next to Threads on the modeler's
		// changed list.
		assertEquals(List.of("IloCplex.Param.Threads", "IloCplex.Param.TimeLimit"), names(cplex.getParameterSet()));
		cplex.end();
	}

	/** min sum x, sum 2 w x = 281 over integers 0..9: no solution (even = odd), which ojAlgo takes over 40 s to prove. */
	private static IloCplex slowMip() throws IloException {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloIntVar[] x = cplex.intVarArray(20, 0, 9);
		double[] w = new double[20];
		for (int i = 0; i < 20; i++)
			w[i] = 2 * (3 + 2 * i);
		cplex.addMinimize(cplex.sum(x));
		cplex.addEq(cplex.scalProd(w, x), 281);
		return cplex;
	}

	/** The parameters the stand-in reads take effect: time limit, MIP gap, display. */
	@Test
	void timeLimitMipGapAndDisplayTakeEffect() throws IloException {
		// the time limit stops ojAlgo's proof of infeasibility: no solution, time-limit status
		IloCplex slow = slowMip();
		slow.setParam(IloCplex.Param.TimeLimit, 0.5);
		double t0 = slow.getCplexTime();
		assertFalse(slow.solve());
		double took = slow.getCplexTime() - t0;
		assertEquals(IloCplex.CplexStatus.AbortTimeLim, slow.getCplexStatus());
		// The upper bound of 10 s catches a limit that was ignored.
		assertTrue(took >= 0.5 && took < 10, "took " + took);
		slow.end();

		// max 17a + 4b + 18c + 9d, 11a + 3b + 12c + 9d <= 47.5, integers 0..9: a = 4, b = 1 gives 72
		// (a = 4.32 bounds it by 73.4); with a gap of 0.5 ojAlgo stops at a = 4 (68)
		IloCplex cplex = new IloCplex();
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		cplex.setOut(log);
		IloIntVar[] v = cplex.intVarArray(4, 0, 9);
		cplex.addMaximize(cplex.scalProd(new double[] { 17, 4, 18, 9 }, v));
		IloRange cap = cplex.addLe(cplex.scalProd(new double[] { 11, 3, 12, 9 }, v), 47.5);
		assertTrue(cplex.solve());
		assertEquals(72, cplex.getObjValue(), EPS);
		cplex.setParam(IloCplex.Param.MIP.Tolerances.MIPGap, 0.5);
		assertTrue(cplex.solve());
		// A relative gap of 0.5 accepts any incumbent at or above half of 72, that is 36.
		assertTrue(cplex.getObjValue() < 72 && cplex.getObjValue() >= 36, "within the gap: " + cplex.getObjValue());
		// Each of the two solves so far has written one line.
		assertEquals(2, log.toString().lines().count());
		// MIP display 0 silences the log of a MIP solve, populate, feasOpt and the conflict refiner,
		// simplex display 0 that of an LP; the cap holds at most 11 units
		cplex.setParam(IloCplex.Param.MIP.Display, 0);
		// This solve, populate, refineConflict and feasOpt must add no lines while MIP display is
		// 0.
		cplex.solve();
		cplex.populate();
		IloRange many = cplex.addGe(cplex.sum(v), 20);
		// cap and many cannot both hold, so the refiner finds a conflict between them.
		assertTrue(cplex.refineConflict(new IloConstraint[] { cap, many }, new double[] { 1, 1 }));
		assertTrue(cplex.feasOpt(new IloConstraint[] { many }, new double[] { 1 }));
		cplex.remove(many);
		assertEquals(2, log.toString().lines().count());
		// Converting to Float makes the next solve an LP, which MIP display does not govern, so it
		// logs one line.
		cplex.add(cplex.conversion(v, ilog.concert.IloNumVarType.Float));
		cplex.solve();
		assertEquals(3, log.toString().lines().count());
		cplex.setParam(IloCplex.Param.Simplex.Display, 0);
		cplex.solve();
		// With simplex display 0 the LP solve adds nothing.
		assertEquals(3, log.toString().lines().count());
		cplex.end();
	}

	/**
	 * Export writes the LP format, which import reads back: export, clear, import and solve
	 * give the same optimum. max 2x + 5y + z - b + 3; x + y + z <= 6.5; x - y >= 1; z - y = 0.5;
	 * -2 <= f + x <= 7; b - x <= 0; x, y integer in 0..10, z in 0..10, f free, b binary. With z = y
	 * + 0.5, x + 2y <= 6 and x >= y + 1: y = 1, x = 4, b = 0 gives 8 + 5 + 1.5 + 3 = 17.5.
	 */
	@Test
	void exportedModelImportsToTheSameOptimum() throws Exception {
		IloCplex cplex = new IloCplex();
		cplex.setOut(null);
		IloNumVar x = cplex.intVar(0, 10, "x");
		IloNumVar y = cplex.intVar(0, 10, "y");
		IloNumVar z = cplex.numVar(0, 10, "z");
		// The space in this name is written as %20 in the file.
		IloNumVar f = cplex.numVar(-Double.MAX_VALUE, Double.MAX_VALUE, "free f");
		IloNumVar b = cplex.boolVar("b");
		cplex.add(cplex.maximize(cplex.sum(cplex.scalProd(new double[] { 2, 5, 1, -1 }, new IloNumVar[] { x, y, z, b }),
				cplex.constant(3)), "profit"));
		cplex.add(cplex.le(cplex.sum(x, y, z), 6.5, "capacity"));
		cplex.add(cplex.ge(cplex.diff(x, y), 1, "lead"));
		cplex.add(cplex.eq(cplex.diff(z, y), 0.5, "link"));
		cplex.add(cplex.range(-2, cplex.sum(f, x), 7, "range"));
		// This row has no name; it still counts among the 5 rows after import.
		cplex.addLe(cplex.diff(b, x), 0);
		assertTrue(cplex.solve());
		assertEquals(17.5, cplex.getObjValue(), EPS);

		Path file = dir.resolve("model.lp");
		cplex.exportModel(file.toString());
		List<String> lines = Files.readAllLines(file);
		assertTrue(lines.containsAll(List.of("Maximize", " profit: 2 x + 5 y + 1 z - 1 b + 3", "Subject To", " capacity: 1 x + 1 y + 1 z <= 6.5",
				" range: -2 <= 1 free%20f + 1 x <= 7", "Bounds", " -inf <= free%20f <= inf", "Generals", " x y",
				"Binaries", " b", "End")), String.join("\n", lines));

		cplex.clearModel();
		assertEquals(0, cplex.getNcols());
		cplex.importModel(file.toString());
		assertEquals(5, cplex.getNcols());
		assertEquals(5, cplex.getNrows());
		assertEquals(2, cplex.getNintVars());
		assertEquals(1, cplex.getNbinVars());
		assertEquals("profit", cplex.getObjective().getName());
		assertTrue(cplex.solve());
		assertEquals(17.5, cplex.getObjValue(), EPS);

		// without names, every object is written by its index
		cplex.deleteNames();
		cplex.exportModel(file.toString());
		lines = Files.readAllLines(file);
		// After deleteNames both rows and columns are written as #index; here row 0 holds x, y and
		// z.
		assertTrue(lines.contains(" #0: 1 #0 + 1 #1 + 1 #2 <= 6.5"), String.join("\n", lines));
		cplex.end();
	}

	/** The log of each solve goes to the output stream, warnings to the warning stream; null silences each. */
	@Test
	void solveLogAndWarningsGoToTheirStreams() throws IloException {
		IloCplex cplex = new IloCplex();
		ByteArrayOutputStream out = new ByteArrayOutputStream(), warn = new ByteArrayOutputStream();
		cplex.setOut(out);
		cplex.setWarning(warn);
		IloIntVar x = cplex.intVar(0, 10, "x"), y = cplex.intVar(0, 10, "y");
		cplex.addMaximize(cplex.sum(x, y));
		cplex.addLe(cplex.sum(x, y), 6.5);
		// a MIP start beyond the row cannot be completed: the solve warns
		cplex.addMIPStart(new IloNumVar[] { x, y }, new double[] { 10, 10 });
		cplex.solve();
		// One solve gives one log line; the integer optimum under 6.5 is 6.
		assertEquals(1, out.toString().lines().count());
		assertTrue(out.toString().contains("objective 6.0"), out.toString());
		assertEquals(1, warn.toString().lines().count());
		cplex.setOut(null);
		cplex.setWarning(null);
		// With both streams set to null, neither buffer grows.
		cplex.solve();
		assertEquals(1, out.toString().lines().count());
		assertEquals(1, warn.toString().lines().count());
		cplex.end();
	}

	/** An aborter aborted before or during a solve stops it with the aborted status; the clocks measure the solve. */
	@Test
	void aborterStopsTheSolveBeforeOrDuring() throws Exception {
		IloCplex cplex = slowMip();
		IloCplex.Aborter aborter = cplex.use(new IloCplex.Aborter());
		// Aborting before solve stops the next solve at once.
		aborter.abort();
		assertFalse(cplex.solve());
		assertEquals(IloCplex.CplexStatus.AbortUser, cplex.getCplexStatus());

		// clear resets the aborter so that the next solve runs until the thread aborts it.
		aborter.clear();
		Thread t = new Thread(() -> {
			try {
				// After 300 ms the thread aborts the running solve; if it is interrupted first it
				// returns without aborting.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				return;
			}
			aborter.abort();
		});
		double t0 = cplex.getCplexTime(), d0 = cplex.getDetTime();
		t.start();
		assertFalse(cplex.solve());
		double took = cplex.getCplexTime() - t0;
		// The join waits for the thread, so it has ended before the assertions.
		t.join();
		assertEquals(IloCplex.CplexStatus.AbortUser, cplex.getCplexStatus());
		// stopped inside ojAlgo's solve, long before its 40 s
		assertTrue(took >= 0.3 && took < 10, "took " + took);
		// Deterministic time also advances during an aborted solve.
		assertTrue(cplex.getDetTime() > d0);
		cplex.end();
	}
}
