// Stand-in for the native engine library, which cannot be had here; every optimisation is handed to ojAlgo.
package ilog.cplex;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native engine library (the one CplexInitializer tries to load), which cannot
 * be had here. Plain Java static functions in the engine's CPX style on an environment handle and
 * a problem handle: each returns an int status, 0 for success; CplexI.CALL turns any other into
 * a CpxException with the message CPXgeterrorstring gives. Every optimisation is handed to
 * ojAlgo (org.ojalgo:ojalgo): LP, MIP and convex QP; the rest is computed here from what the
 * problem holds (see EngineProblem, EngineSolver, EngineOps, EngineFiles).
 */
final class Cplex
{
    private Cplex() { }

    /*------------------------------------------------------------------------*/
    /* Status codes and their messages                                        */
    /*------------------------------------------------------------------------*/

    static final int ERR_NO_ENV = 1001, ERR_NO_PROBLEM = 1002, ERR_BAD_ARGUMENT = 1003, ERR_NULL = 1004,
        ERR_INDEX = 1005, ERR_NAME = 1006, ERR_DUPLICATE = 1007, ERR_UNKNOWN_PARAM = 1013,
        ERR_PARAM_RANGE = 1014, ERR_PARAM_TYPE = 1015, ERR_NOT_FOR_MIP = 1017, ERR_QC_DUAL = 1031,
        ERR_UNBOUNDED_VAR = 1040, ERR_NOT_CONVEX = 1041, ERR_NO_SOLUTION = 1050, ERR_NO_BASIS = 1051,
        ERR_NO_CONFLICT = 1052, ERR_NO_RAY = 1053, ERR_NO_FARKAS = 1054, ERR_NO_DUALS = 1055,
        ERR_NO_INDEFINITE = 1056, ERR_FILE_OPEN = 1060, ERR_FILE_FORMAT = 1061, ERR_SOLVER_FAILED = 1070,
        ERR_NOT_IN_CALLBACK = 1080, ERR_NO_SEARCH = 1081;

    /**
     * Filled once by the static block below and only read afterwards, by CPXgeterrorstring. A
     * status with no entry here is reported by its number alone.
     */
    private static final Map<Integer, String> MESSAGES = new HashMap<Integer, String>();

    static {
        // Every ERR_ constant above gets exactly one entry. A new code added without an entry
        // still works but loses its message.
        MESSAGES.put(ERR_NO_ENV, "No environment exists");
        MESSAGES.put(ERR_NO_PROBLEM, "No problem exists");
        MESSAGES.put(ERR_BAD_ARGUMENT, "Bad argument");
        MESSAGES.put(ERR_NULL, "Missing argument");
        MESSAGES.put(ERR_INDEX, "Index out of range");
        MESSAGES.put(ERR_NAME, "Name not found");
        MESSAGES.put(ERR_DUPLICATE, "Name already in use");
        MESSAGES.put(ERR_UNKNOWN_PARAM, "Unknown parameter");
        MESSAGES.put(ERR_PARAM_RANGE, "Parameter value out of range");
        MESSAGES.put(ERR_PARAM_TYPE, "Wrong type for parameter");
        MESSAGES.put(ERR_NOT_FOR_MIP, "Not available for mixed-integer problems");
        MESSAGES.put(ERR_QC_DUAL, "Not available for quadratic constraints");
        MESSAGES.put(ERR_UNBOUNDED_VAR, "Variable without finite bounds in a construct that needs them");
        MESSAGES.put(ERR_NOT_CONVEX, "Not convex");
        MESSAGES.put(ERR_NO_SOLUTION, "No solution exists");
        MESSAGES.put(ERR_NO_BASIS, "No basis exists");
        MESSAGES.put(ERR_NO_CONFLICT, "No conflict is available");
        MESSAGES.put(ERR_NO_RAY, "No unbounded ray is available");
        MESSAGES.put(ERR_NO_FARKAS, "No Farkas certificate is available");
        MESSAGES.put(ERR_NO_DUALS, "No dual values are available");
        MESSAGES.put(ERR_NO_INDEFINITE, "The quadratic objective has no direction of the wrong curvature");
        MESSAGES.put(ERR_FILE_OPEN, "Cannot open file");
        MESSAGES.put(ERR_FILE_FORMAT, "File format error");
        MESSAGES.put(ERR_SOLVER_FAILED, "ojAlgo failed to solve the problem");
        MESSAGES.put(ERR_NOT_IN_CALLBACK, "Not at a callback point");
        MESSAGES.put(ERR_NO_SEARCH, "No search driver for the goal or callbacks");
    }

    /*------------------------------------------------------------------------*/
    /* Layouts of the arrays some functions fill                              */
    /*------------------------------------------------------------------------*/

    /** CPXgetprobsize. */
    static final int SIZE_COLS = 0, SIZE_ROWS = 1, SIZE_QCS = 2, SIZE_SOS = 3, SIZE_IND = 4, SIZE_LAZY = 5,
        SIZE_USER = 6, SIZE_NNZ = 7, SIZE_INT = 8, SIZE_BIN = 9, SIZE_SEMICONT = 10, SIZE_SEMIINT = 11,
        SIZE_GC = 12, SIZE_ISMIP = 13, SIZE_ISQO = 14, SIZE_ISQC = 15, SIZE_COUNT = 16;

    /** CPXgetsolstat. */
    static final int STAT_STATUS = 0, STAT_SUBSTATUS = 1, STAT_METHOD = 2, STAT_SUBMETHOD = 3, STAT_PFEAS = 4,
        STAT_DFEAS = 5, STAT_COUNT = 6;

    /** CPXgetstats: ojAlgo solves (ITER), phase-one solves, nodes, and counters of methods it does not use. */
    static final int STATS_ITER = 0, STATS_PHASE1 = 1, STATS_BARRIER = 2, STATS_SIFT = 3, STATS_SIFTP1 = 4,
        STATS_CROSS_PP = 5, STATS_CROSS_PE = 6, STATS_CROSS_DP = 7, STATS_CROSS_DE = 8, STATS_PSB = 9,
        STATS_DSB = 10, STATS_NODES = 11, STATS_NODESLEFT = 12, STATS_INCNODE = 13, STATS_COUNT = 14;

    /** Search factories for a problem holding a goal, or callbacks (their classes' constructors). */
    static volatile EngineSearch.Factory goalSearch = EngineGoalSearch::new;
    /**
     * Both factories are volatile and may be replaced or set to null at any time. searchOf reads
     * them at each solve, so a change takes effect from the next CPXoptimize or CPXpopulate.
     */
    static volatile EngineSearch.Factory callbackSearch = EngineCallbackSearch::new;

    /*------------------------------------------------------------------------*/
    /* Handles                                                                */
    /*------------------------------------------------------------------------*/

    private static final AtomicLong HANDLES = new AtomicLong(0x5000);
    /**
     * Environments and problems draw their handles from the one HANDLES counter, so an environment
     * handle never equals a problem handle. The counter only grows, so a freed handle is never
     * issued again. Handle 0 is never issued, which lets run treat lp == 0 as "no problem".
     */
    private static final Map<Long, EngineEnv> ENVS = new ConcurrentHashMap<Long, EngineEnv>();
    private static final Map<Long, EngineProblem> PROBS = new ConcurrentHashMap<Long, EngineProblem>();
    /**
     * Maps each problem handle to the environment that created it. prob rejects a problem used
     * with any other environment, and CPXcloseenv uses this map to drop an environment's problems
     * with it.
     */
    private static final Map<Long, Long> OWNER = new ConcurrentHashMap<Long, Long>();

    /** The work of a function on its environment and problem. */
    interface Work
    {
        /**
         * p is null when the function was called with lp == 0, as the environment-level functions
         * are. Throwing an EngineError makes its status the function's result.
         */
        void run(EngineEnv e, EngineProblem p) throws EngineError;
    }

    /**
     * Resolves an environment handle or fails with ERR_NO_ENV. searchOf uses it to reach the
     * environment's warning stream.
     */
    static EngineEnv env(long env) throws EngineError
    {
        EngineEnv e = ENVS.get(env);
        if (e == null)
            throw new EngineError(ERR_NO_ENV, "handle " + env);
        return e;
    }

    static EngineProblem prob(long env, long lp) throws EngineError
    {
        // Checked first, so an unknown or closed environment gives ERR_NO_ENV rather than
        // ERR_NO_PROBLEM.
        env(env);
        EngineProblem p = PROBS.get(lp);
        Long owner = OWNER.get(lp);
        // owner != env compares the values after unboxing. A problem created under environment A
        // and used with environment B fails here, even though both handles exist.
        if (p == null || owner == null || owner != env)
            throw new EngineError(ERR_NO_PROBLEM, "handle " + lp);
        return p;
    }

    /** Runs the work, turning an engine error into its status (and keeping its detail). */
    static synchronized int run(long env, long lp, Work w)
    {
        // Every handle-taking CPX function goes through here. It is synchronized on the class,
        // like the other synchronized functions, so no two of these calls overlap, whichever
        // environments they name.
        EngineEnv e = ENVS.get(env);
        try {
            if (e == null)
                throw new EngineError(ERR_NO_ENV, "handle " + env);
            // lp == 0 asks for no problem. Any other value must be a live problem owned by this
            // environment.
            EngineProblem p = lp == 0 ? null : prob(env, lp);
            w.run(e, p);
            return 0;
        }
        catch (EngineError err) {
            // The environment keeps only the last failure's status and detail. A successful call
            // leaves them as they are, and CPXgeterrorstring adds the detail only when asked about
            // that same status.
            if (e != null) {
                e.lastCode = err.status;
                e.lastDetail = err.getMessage();
            }
            return err.status;
        }
        catch (RuntimeException ex) {
            // Unchecked exceptions from the work become ERR_BAD_ARGUMENT, with the exception's
            // text as the detail, instead of reaching the caller. Examples are a caller array
            // shorter than its count, a null array where one is needed, or a string parameter read
            // as a number.
            if (e != null) {
                e.lastCode = ERR_BAD_ARGUMENT;
                e.lastDetail = ex.toString();
            }
            return ERR_BAD_ARGUMENT;
        }
    }

    /**
     * Returns j itself, so calls nest as p.cols.get(check(j, n)). The int result also makes
     * List.remove(check(...)) remove by position rather than by object. Valid indices are 0 to n -
     * 1: check(5, 5) fails.
     */
    static int check(int j, int n) throws EngineError
    {
        if (j < 0 || j >= n)
            throw new EngineError(ERR_INDEX, "index " + j + " (size " + n + ")");
        return j;
    }

    /** Copies from[begin .. end] of an array of n entries to to[0 ..]; nothing when end < begin. */
    private static void copyRange(double[] from, int n, double[] to, int begin, int end) throws EngineError
    {
        // The range is inclusive: begin 2, end 4 copies three entries into to[0..2]. Checking both
        // ends is enough, since every index between them is then in range. end < begin is an empty
        // request and checks nothing.
        if (end >= begin) {
            check(begin, n);
            check(end, n);
            System.arraycopy(from, begin, to, 0, end - begin + 1);
        }
    }

    static String file(byte[] name) throws EngineError
    {
        // Callers may pass a name ending in zero bytes, as C strings do. The trailing zeros are
        // cut before UTF-8 decoding, so {'m','.','l','p',0} gives "m.lp". Zero bytes inside the
        // name stay.
        if (name == null)
            throw new EngineError(ERR_NULL, "file name");
        int len = name.length;
        while (len > 0 && name[len - 1] == 0)
            len--;
        return new String(name, 0, len, StandardCharsets.UTF_8);
    }

    /*------------------------------------------------------------------------*/
    /* Environment                                                            */
    /*------------------------------------------------------------------------*/

    static synchronized long CPXopenenv(int[] status)
    {
        long h = HANDLES.incrementAndGet();
        ENVS.put(h, new EngineEnv());
        // Opening an environment never fails, so the status is always 0.
        status[0] = 0;
        return h;
    }

    static synchronized int CPXcloseenv(long env)
    {
        // Answers directly rather than through run, so an unknown handle gives ERR_NO_ENV with no
        // detail kept anywhere.
        if (ENVS.remove(env) == null)
            return ERR_NO_ENV;
        // Iterates over a snapshot of the ownership entries, so removing entries inside the loop
        // does not disturb it. Every problem of the environment is freed with it, and its handles
        // then fail in prob.
        for (Map.Entry<Long, Long> o : new ArrayList<Map.Entry<Long, Long>>(OWNER.entrySet())) {
            if (o.getValue() == env) {
                PROBS.remove(o.getKey());
                OWNER.remove(o.getKey());
            }
        }
        return 0;
    }

    static synchronized long CPXcreateprob(long env, int[] status, String name)
    {
        // The return value is the handle, so the status goes through status[0]. On failure the
        // handle is 0, which no problem ever has.
        if (!ENVS.containsKey(env)) {
            status[0] = ERR_NO_ENV;
            return 0;
        }
        long h = HANDLES.incrementAndGet();
        EngineProblem p = new EngineProblem();
        p.name = name;
        PROBS.put(h, p);
        OWNER.put(h, env);
        status[0] = 0;
        return h;
    }

    static synchronized int CPXfreeprob(long env, long lp)
    {
        // run checks the pair first. Freeing a problem through an environment that does not own it
        // fails with ERR_NO_PROBLEM and leaves the problem in place.
        return run(env, lp, (e, p) -> {
            PROBS.remove(lp);
            OWNER.remove(lp);
        });
    }

    static int CPXclearprob(long env, long lp)
    {
        // The handle and its owner stay valid; only the problem's contents are reset, by
        // EngineProblem.clear.
        return run(env, lp, (e, p) -> p.clear());
    }

    /** The message of a status; with the detail of the environment's last error of that status. */
    static synchronized int CPXgeterrorstring(long env, int status, String[] msg)
    {
        // Example: after check(7, 5) failed, asking about ERR_INDEX gives its table message
        // followed by ": index 7 (size 5)". If a different status was recorded since, only the
        // bare message comes back.
        String m = MESSAGES.get(status);
        if (m == null)
            m = "Error " + status;
        EngineEnv e = ENVS.get(env);
        if (e != null && e.lastCode == status && e.lastDetail != null)
            m = m + ": " + e.lastDetail;
        // Always returns 0, even for an unknown environment or status.
        msg[0] = "Engine stand-in error " + status + ": " + m + ".";
        return 0;
    }

    static int CPXsetoutput(long env, PrintStream out)
    {
        // Environment-level functions pass lp == 0 to run, so only the environment handle is
        // checked and the work gets a null problem.
        return run(env, 0, (e, p) -> e.out = out);
    }

    static int CPXsetwarning(long env, PrintStream warn)
    {
        return run(env, 0, (e, p) -> e.warn = warn);
    }

    /** The flag the solve polls; nonzero stops it. Null removes it. */
    static int CPXsetterminate(long env, AtomicInteger flag)
    {
        // The AtomicInteger itself is kept, so whatever the caller later stores in it is what the
        // solve sees when it polls.
        return run(env, 0, (e, p) -> e.terminate = flag);
    }

    static int CPXversion(long env, String[] text, int[] number)
    {
        return run(env, 0, (e, p) -> {
            text[0] = "engine stand-in 1.0 (optimisation by ojAlgo)";
            number[0] = 1000000;
        });
    }

    static int CPXgetnumcores(long env, int[] n)
    {
        return run(env, 0, (e, p) -> n[0] = Runtime.getRuntime().availableProcessors());
    }

    /** Seconds since the environment was opened. */
    static int CPXgettime(long env, double[] t)
    {
        return run(env, 0, (e, p) -> t[0] = e.seconds());
    }

    /** Deterministic ticks: the sizes of the models handed to ojAlgo, in thousands. */
    static int CPXgetdettime(long env, double[] t)
    {
        return run(env, 0, (e, p) -> t[0] = e.detTicks);
    }

    /*------------------------------------------------------------------------*/
    /* Parameters                                                             */
    /*------------------------------------------------------------------------*/

    static int CPXgetparamtype(long env, int id, int[] type)
    {
        return run(env, 0, (e, p) -> {
            // type answers 0 for an id it does not know, which becomes ERR_UNKNOWN_PARAM here.
            int t = e.type(id);
            if (t == 0)
                throw new EngineError(ERR_UNKNOWN_PARAM, "parameter " + id);
            type[0] = t;
        });
    }

    static int CPXisboolparam(long env, int id, int[] isBool)
    {
        // Unlike CPXgetparamtype, an unknown id is not an error here: it is reported as not
        // boolean.
        return run(env, 0, (e, p) -> isBool[0] = EngineEnv.tableIsBool(id) ? 1 : 0);
    }

    static int CPXsetintparam(long env, int id, int v)
    {
        // Each setter passes e.set the type it was called as, together with the value. Any
        // EngineError from e.set becomes this function's status.
        return run(env, 0, (e, p) -> e.set(id, EngineEnv.T_INT, v));
    }

    static int CPXsetlongparam(long env, int id, long v)
    {
        return run(env, 0, (e, p) -> e.set(id, EngineEnv.T_LONG, v));
    }

    static int CPXsetdblparam(long env, int id, double v)
    {
        return run(env, 0, (e, p) -> e.set(id, EngineEnv.T_DOUBLE, v));
    }

    static int CPXsetstrparam(long env, int id, String v)
    {
        // A null string is stored as "".
        return run(env, 0, (e, p) -> e.set(id, EngineEnv.T_STRING, v == null ? "" : v));
    }

    static int CPXgetintparam(long env, int id, int[] v)
    {
        // The stored value is read as a Number and narrowed. A long value read through this int
        // getter keeps only its low 32 bits. A value that is not a Number throws
        // ClassCastException, which run reports as ERR_BAD_ARGUMENT.
        return run(env, 0, (e, p) -> v[0] = ((Number) e.get(id)).intValue());
    }

    static int CPXgetlongparam(long env, int id, long[] v)
    {
        return run(env, 0, (e, p) -> v[0] = ((Number) e.get(id)).longValue());
    }

    static int CPXgetdblparam(long env, int id, double[] v)
    {
        return run(env, 0, (e, p) -> v[0] = ((Number) e.get(id)).doubleValue());
    }

    static int CPXgetstrparam(long env, int id, String[] v)
    {
        // String.valueOf turns any stored value into text, so numeric parameters can be read here
        // too.
        return run(env, 0, (e, p) -> v[0] = String.valueOf(e.get(id)));
    }

    static int CPXinfointparam(long env, int id, int[] def, int[] min, int[] max)
    {
        return run(env, 0, (e, p) -> {
            // info returns the default, minimum and maximum at indices 0, 1 and 2, as read here.
            Object[] i = e.info(id);
            def[0] = ((Number) i[0]).intValue();
            min[0] = ((Number) i[1]).intValue();
            max[0] = ((Number) i[2]).intValue();
        });
    }

    static int CPXinfolongparam(long env, int id, long[] def, long[] min, long[] max)
    {
        return run(env, 0, (e, p) -> {
            Object[] i = e.info(id);
            def[0] = ((Number) i[0]).longValue();
            min[0] = ((Number) i[1]).longValue();
            max[0] = ((Number) i[2]).longValue();
        });
    }

    static int CPXinfodblparam(long env, int id, double[] def, double[] min, double[] max)
    {
        return run(env, 0, (e, p) -> {
            Object[] i = e.info(id);
            def[0] = ((Number) i[0]).doubleValue();
            min[0] = ((Number) i[1]).doubleValue();
            max[0] = ((Number) i[2]).doubleValue();
        });
    }

    static int CPXinfostrparam(long env, int id, String[] def)
    {
        // Strings have only a default: index 0 of info is the one read.
        return run(env, 0, (e, p) -> def[0] = String.valueOf(e.info(id)[0]));
    }

    static int CPXsetdefaults(long env)
    {
        // Emptying the stored values puts every parameter back at its default. CPXgetchgparam
        // reads the same map, so afterwards it reports no changes.
        return run(env, 0, (e, p) -> e.values.clear());
    }

    /** The ids of the parameters not at their defaults; surplus is negative when space is short. */
    static int CPXgetchgparam(long env, int[] cnt, int[] ids, int space, int[] surplus)
    {
        return run(env, 0, (e, p) -> {
            // Counts every changed parameter but writes only the first space ids. Example: three
            // changed and space 2 gives two ids, cnt 2 and surplus -1. With ids null it only
            // counts; with space 0, -surplus is the number of entries needed.
            int k = 0;
            for (int id : e.values.keySet()) {
                if (k < space && ids != null)
                    ids[k] = id;
                k++;
            }
            cnt[0] = Math.min(k, space);
            surplus[0] = space - k;
        });
    }

    static int CPXreadparams(long env, byte[] name)
    {
        return run(env, 0, (e, p) -> EngineFiles.readParams(e, file(name)));
    }

    static int CPXwriteparams(long env, byte[] name)
    {
        return run(env, 0, (e, p) -> EngineFiles.writeParams(e, file(name)));
    }

    /**
     * Tuning: the parameters stay as they are. The model (or each model file) is solved once with
     * them to measure; the status is 0 (complete) or 1 (aborted).
     */
    static int CPXtuneparam(long env, long lp, byte[][] files, int[] tstat)
    {
        // tstat[0] receives what EngineOps.tune returns.
        return run(env, lp, (e, p) -> tstat[0] = EngineOps.tune(e, p, files));
    }

    /*------------------------------------------------------------------------*/
    /* Columns                                                                */
    /*------------------------------------------------------------------------*/

    static int CPXaddcols(long env, long lp, int n, double[] obj, double[] lb, double[] ub, byte[] type, String[] names)
    {
        return run(env, lp, (e, p) -> {
            // A missing array gives each new column objective 0, bounds 0 and INF, type 'C' and no
            // name. A given array must hold at least n entries. New columns go at the end, so
            // their indices start at the old ncols().
            for (int k = 0; k < n; k++) {
                EngineProblem.Col c = new EngineProblem.Col();
                c.obj = obj == null ? 0.0 : obj[k];
                c.lb = lb == null ? 0.0 : lb[k];
                c.ub = ub == null ? EngineProblem.INF : ub[k];
                c.type = type == null ? (byte) 'C' : checkType(type[k]);
                c.name = names == null ? null : names[k];
                p.cols.add(c);
            }
            // Edits that can change the model's solutions call p.changed(). Name-only edits, such
            // as CPXchgcolname, CPXchgrowname and CPXchgobjname, do not.
            p.changed();
        });
    }

    private static byte checkType(byte t) throws EngineError
    {
        // The accepted letters are those CPXgetprobsize counts: 'C', plus 'I', 'B', 'S' and 'N',
        // counted as integer, binary, semi-continuous and semi-integer.
        if (t != 'C' && t != 'I' && t != 'B' && t != 'S' && t != 'N')
            throw new EngineError(ERR_BAD_ARGUMENT, "column type " + (char) t);
        return t;
    }

    static int CPXdelcols(long env, long lp, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            // Both ends must be valid column indices. What happens to constraints on those columns
            // is up to delCols, and CPXgetdelset later reports the indicator and general
            // constraints that went with them.
            check(begin, p.ncols());
            check(end, p.ncols());
            p.delCols(begin, end);
        });
    }

    /**
     * The indicator (kind CplexI.K_IND) or general (CplexI.K_GC) constraints that the last
     * column deletion removed with its columns, by their indices before it, ascending.
     */
    static int CPXgetdelset(long env, long lp, int kind, int[][] removed)
    {
        return run(env, lp, (e, p) -> {
            // Any kind other than CplexI.K_IND reads the general constraints. The record is copied
            // into a fresh array, so the caller cannot change the problem's list through it.
            List<Integer> l = kind == CplexI.K_IND ? p.removedInds : p.removedGcs;
            int[] r = new int[l.size()];
            for (int k = 0; k < r.length; k++) r[k] = l.get(k);
            removed[0] = r;
        });
    }

    /** which[k]: 'L' lower, 'U' upper, 'B' both. */
    static int CPXchgbounds(long env, long lp, int n, int[] ind, char[] which, double[] val)
    {
        return run(env, lp, (e, p) -> {
            // 'B' fixes the column: val 3 makes both bounds 3. Any other letter leaves the column
            // untouched without an error. Indices are checked as they are reached, so entries
            // before a bad index have already been applied.
            for (int k = 0; k < n; k++) {
                EngineProblem.Col c = p.cols.get(check(ind[k], p.ncols()));
                if (which[k] == 'L' || which[k] == 'B') c.lb = val[k];
                if (which[k] == 'U' || which[k] == 'B') c.ub = val[k];
            }
            p.changed();
        });
    }

    static int CPXchgtypes(long env, long lp, int n, int[] ind, byte[] type)
    {
        return run(env, lp, (e, p) -> {
            for (int k = 0; k < n; k++)
                p.cols.get(check(ind[k], p.ncols())).type = checkType(type[k]);
            p.changed();
        });
    }

    static int CPXchgcolname(long env, long lp, int j, String name)
    {
        return run(env, lp, (e, p) -> p.cols.get(check(j, p.ncols())).name = name);
    }

    /** Columns begin .. end: objective, bounds, types, names (each array may be null). */
    static int CPXgetcols(long env, long lp, int begin, int end, double[] obj, double[] lb, double[] ub, byte[] type,
                          String[] names)
    {
        return run(env, lp, (e, p) -> {
            // Column j lands at position j - begin in each array given, and any array may be null
            // to skip that field. end < begin writes nothing.
            for (int j = begin; j <= end; j++) {
                EngineProblem.Col c = p.cols.get(check(j, p.ncols()));
                if (obj != null) obj[j - begin] = c.obj;
                if (lb != null) lb[j - begin] = c.lb;
                if (ub != null) ub[j - begin] = c.ub;
                if (type != null) type[j - begin] = c.type;
                if (names != null) names[j - begin] = c.name;
            }
        });
    }

    static int CPXdelnames(long env, long lp)
    {
        return run(env, lp, (e, p) -> {
            // Clears the names of every kind of constraint, of the columns and of the objective.
            // MIP starts, filters and annotations keep theirs.
            for (EngineProblem.Col c : p.cols) c.name = null;
            for (EngineProblem.Row r : p.rows) r.name = null;
            for (EngineProblem.QC c : p.qcs) c.name = null;
            for (EngineProblem.SOS s : p.sos) s.name = null;
            for (EngineProblem.Ind c : p.inds) c.name = null;
            for (EngineProblem.GC g : p.gcs) g.name = null;
            p.objName = null;
        });
    }

    /*------------------------------------------------------------------------*/
    /* Rows and quadratic constraints                                         */
    /*------------------------------------------------------------------------*/

    private static EngineProblem.Lin lin(EngineProblem p, int n, int[] ind, double[] val) throws EngineError
    {
        // Every index is checked before the Lin is built, so a constraint naming a bad column is
        // never added. Coefficient values are not checked.
        for (int k = 0; k < n; k++)
            check(ind[k], p.ncols());
        return new EngineProblem.Lin(n, ind, val);
    }

    static int CPXaddrow(long env, long lp, double lb, double ub, int n, int[] ind, double[] val, String name)
    {
        return run(env, lp, (e, p) -> {
            // A row is a range lb <= terms <= ub; a side given as ±INF is open, as slack shows.
            p.rows.add(new EngineProblem.Row(lb, ub, lin(p, n, ind, val), name));
            p.changed();
        });
    }

    static int CPXdelrows(long env, long lp, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            check(begin, p.nrows());
            check(end, p.nrows());
            // Rows are removed from end down to begin, so no removal shifts an index still to be
            // removed.
            for (int i = end; i >= begin; i--)
                p.rows.remove(i);
            // Row annotations are told of the deletion; object type 2 is rows in the numbering
            // that CPXgetlongannotations documents.
            p.annotationsDeleted(2, begin, end);
            // Row start values and the stored basis were sized to the old row count, so they are
            // dropped. CPXgetbasis then gives ERR_NO_BASIS until a basis is set again.
            p.startSlack = p.startPi = null;
            p.cstat = p.rstat = null;
            p.changed();
        });
    }

    static int CPXchgrowbounds(long env, long lp, int i, double lb, double ub)
    {
        return run(env, lp, (e, p) -> {
            EngineProblem.Row r = p.rows.get(check(i, p.nrows()));
            r.lb = lb;
            // Both bounds are replaced at once; to change one side, pass the other as it is.
            r.ub = ub;
            p.changed();
        });
    }

    /** Coefficient of column j in row i. */
    static int CPXchgcoef(long env, long lp, int i, int j, double v)
    {
        return run(env, lp, (e, p) -> {
            // Row and column are both checked before the coefficient is written into the row's
            // terms.
            p.rows.get(check(i, p.nrows())).lin.set(check(j, p.ncols()), v);
            p.changed();
        });
    }

    static int CPXchgrowname(long env, long lp, int i, String name)
    {
        return run(env, lp, (e, p) -> p.rows.get(check(i, p.nrows())).name = name);
    }

    /** Row i: bounds, terms and name. */
    static int CPXgetrow(long env, long lp, int i, double[] lb, double[] ub, int[][] ind, double[][] val, String[] name)
    {
        return run(env, lp, (e, p) -> {
            EngineProblem.Row r = p.rows.get(check(i, p.nrows()));
            lb[0] = r.lb;
            ub[0] = r.ub;
            // ind and val come from the row's Lin, in matching order, so val[0][k] is the
            // coefficient of column ind[0][k].
            ind[0] = r.lin.indices();
            val[0] = r.lin.values();
            name[0] = r.name;
        });
    }

    static int CPXaddqconstr(long env, long lp, double lb, double ub, int nl, int[] lind, double[] lval, int nq,
                             int[] qi, int[] qj, double[] qv, String name)
    {
        return run(env, lp, (e, p) -> {
            EngineProblem.QC c = new EngineProblem.QC();
            c.lb = lb;
            c.ub = ub;
            c.lin = lin(p, nl, lind, lval);
            // Quadratic indices are checked here, and the linear ones by lin above. Arrays.copyOf
            // keeps exactly nq entries, so the caller may reuse its arrays afterwards.
            for (int k = 0; k < nq; k++) {
                check(qi[k], p.ncols());
                check(qj[k], p.ncols());
            }
            c.qi = java.util.Arrays.copyOf(qi, nq);
            c.qj = java.util.Arrays.copyOf(qj, nq);
            c.qv = java.util.Arrays.copyOf(qv, nq);
            c.name = name;
            p.qcs.add(c);
            p.changed();
        });
    }

    static int CPXdelqconstrs(long env, long lp, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            check(begin, p.qcs.size());
            check(end, p.qcs.size());
            for (int k = end; k >= begin; k--)
                p.qcs.remove(k);
            // Object type 5 is quadratic constraints in the annotation numbering.
            p.annotationsDeleted(5, begin, end);
            p.changed();
        });
    }

    /*------------------------------------------------------------------------*/
    /* Objective                                                              */
    /*------------------------------------------------------------------------*/

    /** 1 minimize, -1 maximize. */
    static int CPXchgobjsen(long env, long lp, int sense)
    {
        return run(env, lp, (e, p) -> {
            // Any negative sense means maximize, and zero or positive means minimize, so p.sense
            // is always exactly 1 or -1.
            p.sense = sense < 0 ? -1 : 1;
            p.changed();
        });
    }

    static int CPXchgobj(long env, long lp, int n, int[] ind, double[] val)
    {
        return run(env, lp, (e, p) -> {
            for (int k = 0; k < n; k++)
                p.cols.get(check(ind[k], p.ncols())).obj = val[k];
            p.changed();
        });
    }

    /** Coefficient of the term x_i*x_j of the objective. */
    static int CPXchgqcoef(long env, long lp, int i, int j, double v)
    {
        return run(env, lp, (e, p) -> {
            // Both indices are checked before the key is formed. A zero value removes the term, so
            // the map holds only nonzero entries.
            long key = EngineProblem.qkey(check(i, p.ncols()), check(j, p.ncols()));
            if (v == 0.0) p.q.remove(key); else p.q.put(key, v);
            p.changed();
        });
    }

    static int CPXchgobjoffset(long env, long lp, double offset)
    {
        return run(env, lp, (e, p) -> {
            // Replaces the offset rather than adding to it.
            p.offset = offset;
            p.changed();
        });
    }

    /** Zero linear and quadratic objective and offset. */
    static int CPXclearobj(long env, long lp)
    {
        return run(env, lp, (e, p) -> {
            // Only the single objective is cleared; the objectives set with CPXsetmultiobj and the
            // objective's name stay.
            for (EngineProblem.Col c : p.cols) c.obj = 0.0;
            p.q.clear();
            p.offset = 0.0;
            p.changed();
        });
    }

    static int CPXchgobjname(long env, long lp, String name)
    {
        return run(env, lp, (e, p) -> p.objName = name);
    }

    /** Sense, offset and name of the objective. */
    static int CPXgetobjinfo(long env, long lp, int[] sense, double[] offset, String[] name)
    {
        return run(env, lp, (e, p) -> {
            sense[0] = p.sense;
            offset[0] = p.offset;
            name[0] = p.objName;
        });
    }

    /** Number of objectives; 0 goes back to the single objective. */
    static int CPXsetnumobjs(long env, long lp, int n)
    {
        return run(env, lp, (e, p) -> {
            // Negative n is rejected. Any other n, even the current count, discards every
            // multi-objective setting and starts over with fresh objectives, which CPXsetmultiobj
            // then fills one index at a time.
            if (n < 0) throw new EngineError(ERR_BAD_ARGUMENT, "number of objectives " + n);
            p.objs.clear();
            for (int k = 0; k < n; k++) p.objs.add(new EngineProblem.Obj());
            p.changed();
        });
    }

    /** Objective k of several: terms, offset, weight, priority, tolerances (NaN: the defaults). */
    static int CPXsetmultiobj(long env, long lp, int k, int n, int[] ind, double[] val, double offset, double weight,
                              int priority, double absTol, double relTol, String name)
    {
        return run(env, lp, (e, p) -> {
            // k must be below the count given to CPXsetnumobjs; with none set, every k fails with
            // ERR_INDEX.
            EngineProblem.Obj o = p.objs.get(check(k, p.objs.size()));
            o.lin = lin(p, n, ind, val);
            o.offset = offset;
            // NaN asks for the stand-in's defaults: weight 1, absolute tolerance 1e-6, relative 0
            o.weight = Double.isNaN(weight) ? 1.0 : weight;
            // The priority is stored as given, with no range check.
            o.priority = priority;
            o.absTol = Double.isNaN(absTol) ? 1e-6 : absTol;
            o.relTol = Double.isNaN(relTol) ? 0.0 : relTol;
            o.name = name;
            p.changed();
        });
    }

    static int CPXmultiobjgetinfo(long env, long lp, int what, int sub, double[] dval, long[] lval)
    {
        return run(env, lp, (e, p) -> EngineOps.multiObjInfo(p, what, sub, dval, lval));
    }

    static int CPXmultiobjgetnsolves(long env, long lp, int[] n)
    {
        // Reads p.multiObjSolves, the count kept on the problem.
        return run(env, lp, (e, p) -> n[0] = p.multiObjSolves);
    }

    /*------------------------------------------------------------------------*/
    /* SOS, indicator and general constraints, cuts                           */
    /*------------------------------------------------------------------------*/

    static int CPXaddsos(long env, long lp, byte type, int n, int[] ind, double[] wt, String name)
    {
        return run(env, lp, (e, p) -> {
            // The SOS type is the character '1' or '2', not the number.
            if (type != '1' && type != '2')
                throw new EngineError(ERR_BAD_ARGUMENT, "SOS type " + (char) type);
            for (int k = 0; k < n; k++) check(ind[k], p.ncols());
            EngineProblem.SOS s = new EngineProblem.SOS();
            s.type = type;
            s.ind = java.util.Arrays.copyOf(ind, n);
            s.wt = java.util.Arrays.copyOf(wt, n);
            s.name = name;
            p.sos.add(s);
            p.changed();
        });
    }

    static int CPXdelsos(long env, long lp, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            check(begin, p.sos.size());
            check(end, p.sos.size());
            for (int k = end; k >= begin; k--) p.sos.remove(k);
            // Object type 3 is SOS in the annotation numbering.
            p.annotationsDeleted(3, begin, end);
            p.changed();
        });
    }

    static int CPXgetsos(long env, long lp, int k, byte[] type, int[][] ind, double[][] wt)
    {
        return run(env, lp, (e, p) -> {
            EngineProblem.SOS s = p.sos.get(check(k, p.sos.size()));
            type[0] = s.type;
            // Clones are handed out, so changes the caller makes do not reach the stored set.
            ind[0] = s.ind.clone();
            wt[0] = s.wt.clone();
        });
    }

    static int CPXchgsosname(long env, long lp, int k, String name)
    {
        return run(env, lp, (e, p) -> p.sos.get(check(k, p.sos.size())).name = name);
    }

    static int CPXaddindconstr(long env, long lp, int indvar, int active, int n, int[] ind, double[] val, char sense,
                               double rhs, String name)
    {
        return run(env, lp, (e, p) -> {
            // Only 'L', 'G' and 'E' are accepted here.
            if (sense != 'L' && sense != 'G' && sense != 'E')
                throw new EngineError(ERR_BAD_ARGUMENT, "sense " + sense);
            EngineProblem.Ind c = new EngineProblem.Ind();
            c.indvar = check(indvar, p.ncols());
            // Any nonzero active is stored as 1, so c.active is always 0 or 1.
            c.active = active == 0 ? 0 : 1;
            c.lin = lin(p, n, ind, val);
            c.sense = sense;
            c.rhs = rhs;
            c.name = name;
            p.inds.add(c);
            p.changed();
        });
    }

    static int CPXdelindconstrs(long env, long lp, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            check(begin, p.inds.size());
            check(end, p.inds.size());
            for (int k = end; k >= begin; k--) p.inds.remove(k);
            // Object type 4 is indicator constraints in the annotation numbering.
            p.annotationsDeleted(4, begin, end);
            p.changed();
        });
    }

    /** Number of indicator constraints (0 for a bad handle). */
    static int CPXgetnumindconstrs(long env, long lp)
    {
        // Returns the count itself rather than a status. On any error run's status is dropped and
        // n[0] stays 0, so a bad handle looks like an empty problem.
        int[] n = new int[1];
        run(env, lp, (e, p) -> n[0] = p.inds.size());
        return n[0];
    }

    /**
     * A general constraint on column res (kinds CplexI.GC_*): abs and pwl take one argument
     * column; min and max several, with coefficients and the constant cst; pwl its breakpoints,
     * slopes and anchor (a, fa); the equivalence its range in pts.
     */
    static int CPXaddgenconstr(long env, long lp, int kind, int res, int n, int[] args, double[] coefs, double cst,
                               double[] pts, double[] slopes, double a, double fa, String name)
    {
        return run(env, lp, (e, p) -> {
            // Kinds are accepted by range, so every constant from GC_ABS to GC_EQUIV passes.
            if (kind < CplexI.GC_ABS || kind > CplexI.GC_EQUIV)
                throw new EngineError(ERR_BAD_ARGUMENT, "general constraint kind " + kind);
            // A piecewise linear function needs one more slope than breakpoints: two breakpoints
            // split the line into three pieces, so slopes then needs three entries.
            if (kind == CplexI.GC_PWL && (pts == null || slopes == null || slopes.length != pts.length + 1))
                throw new EngineError(ERR_BAD_ARGUMENT, "piecewise linear data");
            // pts holds the two ends of the range.
            if (kind == CplexI.GC_EQUIV && (pts == null || pts.length != 2))
                throw new EngineError(ERR_BAD_ARGUMENT, "range of the equivalence");
            EngineProblem.GC g = new EngineProblem.GC();
            g.kind = kind;
            g.res = check(res, p.ncols());
            for (int k = 0; k < n; k++) check(args[k], p.ncols());
            // args and coefs are copied to n entries. pts and slopes are kept as the caller's own
            // arrays, so changing them afterwards changes the stored constraint.
            g.args = java.util.Arrays.copyOf(args, n);
            g.coefs = java.util.Arrays.copyOf(coefs, n);
            g.cst = cst;
            g.pts = pts;
            g.slopes = slopes;
            g.a = a;
            g.fa = fa;
            g.name = name;
            p.gcs.add(g);
            p.changed();
        });
    }

    static int CPXdelgenconstrs(long env, long lp, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            check(begin, p.gcs.size());
            check(end, p.gcs.size());
            // No annotations are told of this deletion, since general constraints are not one of
            // the annotation object types 0 to 5.
            for (int k = end; k >= begin; k--) p.gcs.remove(k);
            p.changed();
        });
    }

    /** A user cut (pool 0) or lazy constraint (pool 1). */
    static int CPXaddcut(long env, long lp, int pool, double lb, double ub, int n, int[] ind, double[] val, String name)
    {
        return run(env, lp, (e, p) -> {
            // Pool 0 holds user cuts and pool 1 lazy constraints, as CPXgetprobsize reports them.
            // Any other pool fails check against 2.
            p.cuts[check(pool, 2)].add(new EngineProblem.Row(lb, ub, lin(p, n, ind, val), name));
            p.changed();
        });
    }

    static int CPXdelcut(long env, long lp, int pool, int k)
    {
        return run(env, lp, (e, p) -> {
            List<EngineProblem.Row> l = p.cuts[check(pool, 2)];
            // check returns an int, so this removes by position, and the cuts after k move down by
            // one.
            l.remove(check(k, l.size()));
            p.changed();
        });
    }

    static int CPXdelcuts(long env, long lp, int pool)
    {
        return run(env, lp, (e, p) -> {
            p.cuts[check(pool, 2)].clear();
            p.changed();
        });
    }

    /** Cuts of a type that the last solve added: the user cuts (type 15) it used; the stand-in makes none of its own. */
    static int CPXgetnumcuts(long env, long lp, int type, int[] n)
    {
        // CPXcallbackaddcut adds one to the user-cut entry for each global cut. type must be a
        // valid index into cutCounts.
        return run(env, lp, (e, p) -> n[0] = p.cutCounts[check(type, p.cutCounts.length)]);
    }

    /** Sizes and kinds of the problem (layout SIZE_*). */
    static int CPXgetprobsize(long env, long lp, int[] s)
    {
        // s is laid out by the SIZE_ constants and needs SIZE_COUNT entries.
        return run(env, lp, (e, p) -> {
            s[SIZE_COLS] = p.ncols();
            s[SIZE_ROWS] = p.nrows();
            s[SIZE_QCS] = p.qcs.size();
            s[SIZE_SOS] = p.sos.size();
            s[SIZE_IND] = p.inds.size();
            s[SIZE_LAZY] = p.cuts[1].size();
            s[SIZE_USER] = p.cuts[0].size();
            // The nonzero count covers only the rows' linear terms: objective,
            // quadratic-constraint and cut terms are not in it.
            int nnz = 0;
            for (EngineProblem.Row r : p.rows) nnz += r.lin.n;
            s[SIZE_NNZ] = nnz;
            int ni = 0, nb = 0, ns = 0, nsi = 0;
            for (EngineProblem.Col c : p.cols) {
                if (c.type == 'I') ni++;
                if (c.type == 'B') nb++;
                if (c.type == 'S') ns++;
                if (c.type == 'N') nsi++;
            }
            s[SIZE_INT] = ni;
            s[SIZE_BIN] = nb;
            s[SIZE_SEMICONT] = ns;
            s[SIZE_SEMIINT] = nsi;
            s[SIZE_GC] = p.gcs.size();
            s[SIZE_ISMIP] = p.isMIP() ? 1 : 0;
            s[SIZE_ISQO] = p.isQO() ? 1 : 0;
            // ISQC is 1 as soon as any quadratic constraint exists.
            s[SIZE_ISQC] = p.qcs.isEmpty() ? 0 : 1;
        });
    }

    static int CPXprotectvars(long env, long lp, int n, int[] ind)
    {
        return run(env, lp, (e, p) -> {
            for (int k = 0; k < n; k++)
                p.protectedCols.add(check(ind[k], p.ncols()));
        });
    }

    /*------------------------------------------------------------------------*/
    /* MIP starts, start information, priorities                              */
    /*------------------------------------------------------------------------*/

    static int CPXaddmipstart(long env, long lp, int n, int[] ind, double[] val, int effort, String name)
    {
        return run(env, lp, (e, p) -> {
            EngineProblem.Start s = new EngineProblem.Start();
            s.values = new EngineProblem.Lin();
            // A zero value is stored as Double.MIN_VALUE (see startValue). A start may name any
            // subset of the columns, each index checked.
            for (int k = 0; k < n; k++)
                s.values.set(check(ind[k], p.ncols()), val[k] == 0.0 ? Double.MIN_VALUE : val[k]);
            // Effort must be 0 to 5.
            s.effort = checkEffort(effort);
            s.name = name != null ? name : uniqueStartName(p);
            // The duplicate check runs before the start is added, so a rejected start leaves the
            // list unchanged. A generated name is already unique and always passes.
            for (EngineProblem.Start o : p.starts)
                if (s.name.equals(o.name))
                    throw new EngineError(ERR_DUPLICATE, "MIP start " + s.name);
            p.starts.add(s);
        });
    }

    private static String uniqueStartName(EngineProblem p)
    {
        // Starts at count + 1 and skips names in use: with two starts named m1 and m3, it tries
        // m3, finds it taken, and returns m4.
        for (int k = p.starts.size() + 1; ; k++) {
            String nm = "m" + k;
            boolean used = false;
            for (EngineProblem.Start s : p.starts) used |= nm.equals(s.name);
            if (!used) return nm;
        }
    }

    private static int checkEffort(int effort) throws EngineError
    {
        if (effort < 0 || effort > 5)
            throw new EngineError(ERR_BAD_ARGUMENT, "MIP start effort " + effort);
        return effort;
    }

    /** Stored start values: a zero is kept as the smallest double so that it stays defined. */
    static double startValue(double v)
    {
        // A caller's value of exactly Double.MIN_VALUE therefore reads back as 0.
        return v == Double.MIN_VALUE ? 0.0 : v;
    }

    /** Sets the given values in start k; effort -1 keeps its effort. */
    static int CPXchgmipstart(long env, long lp, int k, int n, int[] ind, double[] val, int effort)
    {
        return run(env, lp, (e, p) -> {
            EngineProblem.Start s = p.starts.get(check(k, p.starts.size()));
            // Only the given columns are written; the start's other values stay as they were.
            for (int m = 0; m < n; m++)
                s.values.set(check(ind[m], p.ncols()), val[m] == 0.0 ? Double.MIN_VALUE : val[m]);
            // Any negative effort keeps the current one, not only -1.
            if (effort >= 0)
                s.effort = checkEffort(effort);
        });
    }

    static int CPXdelmipstarts(long env, long lp, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            check(begin, p.starts.size());
            check(end, p.starts.size());
            // Later starts move down, so the indices of the remaining starts shift.
            for (int k = end; k >= begin; k--) p.starts.remove(k);
        });
    }

    static int CPXgetmipstart(long env, long lp, int k, int[][] ind, double[][] val, int[] effort)
    {
        return run(env, lp, (e, p) -> {
            EngineProblem.Start s = p.starts.get(check(k, p.starts.size()));
            ind[0] = s.values.indices();
            double[] v = s.values.values();
            // Turns stored Double.MIN_VALUE entries back into 0 before the values are handed out.
            for (int m = 0; m < v.length; m++) v[m] = startValue(v[m]);
            val[0] = v;
            effort[0] = s.effort;
        });
    }

    /** Number of MIP starts (0 for a bad handle). */
    static int CPXgetnummipstarts(long env, long lp)
    {
        // As with the other count functions, a bad handle gives 0 rather than an error status.
        int[] n = new int[1];
        run(env, lp, (e, p) -> n[0] = p.starts.size());
        return n[0];
    }

    static int CPXgetmipstartname(long env, long lp, int k, String[] name)
    {
        return run(env, lp, (e, p) -> name[0] = p.starts.get(check(k, p.starts.size())).name);
    }

    static int CPXgetmipstartindex(long env, long lp, String name, int[] k)
    {
        return run(env, lp, (e, p) -> {
            for (int m = 0; m < p.starts.size(); m++) {
                // The first start with that name wins, and unnamed starts never match.
                if (p.starts.get(m).name != null && p.starts.get(m).name.equals(name)) {
                    k[0] = m;
                    return;
                }
            }
            throw new EngineError(ERR_NAME, "MIP start " + name);
        });
    }

    static int CPXreadmipstarts(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> EngineFiles.readStarts(p, file(name)));
    }

    static int CPXwritemipstarts(long env, long lp, byte[] name, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            // end < begin is allowed without checks, and writeStarts is then given that empty
            // range.
            if (end >= begin) {
                check(begin, p.starts.size());
                check(end, p.starts.size());
            }
            EngineFiles.writeStarts(p, file(name), begin, end);
        });
    }

    /** Start values over all columns and rows; NaN where none is given. */
    static int CPXsetstart(long env, long lp, double[] x, double[] dj, double[] slack, double[] pi)
    {
        return run(env, lp, (e, p) -> {
            // All four arrays are kept as given, not copied, and each may be null. CPXdelrows
            // later drops the row ones, slack and pi.
            p.startX = x;
            p.startDj = dj;
            p.startSlack = slack;
            p.startPi = pi;
        });
    }

    static int CPXreadstart(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> EngineFiles.readStart(p, file(name)));
    }

    /** Priorities and/or directions (a null array leaves that kind as it is). */
    static int CPXchgorder(long env, long lp, int n, int[] ind, int[] pri, int[] dir)
    {
        return run(env, lp, (e, p) -> {
            // Columns are checked and changed in turn, so a bad entry stops the loop with earlier
            // columns already updated. Priorities must be non-negative, and directions must be -1,
            // 0 or 1.
            for (int k = 0; k < n; k++) {
                EngineProblem.Col c = p.cols.get(check(ind[k], p.ncols()));
                if (pri != null) {
                    if (pri[k] < 0) throw new EngineError(ERR_BAD_ARGUMENT, "priority " + pri[k]);
                    c.priority = pri[k];
                }
                if (dir != null) {
                    if (dir[k] < -1 || dir[k] > 1) throw new EngineError(ERR_BAD_ARGUMENT, "direction " + dir[k]);
                    c.direction = dir[k];
                }
            }
        });
    }

    static int CPXgetorder(long env, long lp, int n, int[] ind, int[] pri, int[] dir)
    {
        return run(env, lp, (e, p) -> {
            for (int k = 0; k < n; k++) {
                EngineProblem.Col c = p.cols.get(check(ind[k], p.ncols()));
                // A null array skips that kind.
                if (pri != null) pri[k] = c.priority;
                if (dir != null) dir[k] = c.direction;
            }
        });
    }

    static int CPXreadorder(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> EngineFiles.readOrder(p, file(name)));
    }

    static int CPXwriteorder(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> EngineFiles.writeOrder(p, file(name)));
    }

    /*------------------------------------------------------------------------*/
    /* Solution pool filters                                                  */
    /*------------------------------------------------------------------------*/

    /** type 1: diversity (weights, reference values); type 2: range (coefficients). */
    static int CPXaddfilter(long env, long lp, int type, double lo, double up, int n, int[] ind, double[] w,
                            double[] ref, String name)
    {
        return run(env, lp, (e, p) -> {
            // Type 1 is diversity and keeps reference values; type 2 is range and keeps none.
            if (type != 1 && type != 2)
                throw new EngineError(ERR_BAD_ARGUMENT, "filter type " + type);
            for (int k = 0; k < n; k++) check(ind[k], p.ncols());
            EngineProblem.Filter f = new EngineProblem.Filter();
            f.type = type;
            f.lo = lo;
            f.up = up;
            f.ind = java.util.Arrays.copyOf(ind, n);
            // Missing weights default to 1 each, and missing references to 0 each. A range filter
            // always has ref null, which CPXgetfilter passes on as null.
            f.w = w == null ? filled(n, 1.0) : java.util.Arrays.copyOf(w, n);
            f.ref = type == 1 ? (ref == null ? new double[n] : java.util.Arrays.copyOf(ref, n)) : null;
            f.name = name;
            p.filters.add(f);
        });
    }

    static double[] filled(int n, double v)
    {
        double[] a = new double[n];
        java.util.Arrays.fill(a, v);
        return a;
    }

    static int CPXdelfilter(long env, long lp, int k)
    {
        // Removes by position (check returns an int), so later filters move down by one.
        return run(env, lp, (e, p) -> p.filters.remove(check(k, p.filters.size())));
    }

    static int CPXgetfilter(long env, long lp, int k, int[] type, double[] lo, double[] up, int[][] ind, double[][] w,
                            double[][] ref)
    {
        return run(env, lp, (e, p) -> {
            EngineProblem.Filter f = p.filters.get(check(k, p.filters.size()));
            type[0] = f.type;
            lo[0] = f.lo;
            up[0] = f.up;
            ind[0] = f.ind.clone();
            w[0] = f.w.clone();
            ref[0] = f.ref == null ? null : f.ref.clone();
        });
    }

    static int CPXgetfilterindex(long env, long lp, String name, int[] k)
    {
        return run(env, lp, (e, p) -> {
            for (int m = 0; m < p.filters.size(); m++) {
                // A null name matches nothing and ends in ERR_NAME.
                if (name != null && name.equals(p.filters.get(m).name)) {
                    k[0] = m;
                    return;
                }
            }
            throw new EngineError(ERR_NAME, "filter " + name);
        });
    }

    /** Number of filters (0 for a bad handle). */
    static int CPXgetnumfilters(long env, long lp)
    {
        int[] n = new int[1];
        run(env, lp, (e, p) -> n[0] = p.filters.size());
        return n[0];
    }

    static int CPXreadfilters(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> EngineFiles.readFilters(p, file(name)));
    }

    static int CPXwritefilters(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> EngineFiles.writeFilters(p, file(name)));
    }

    static int CPXgetpoolinfo(long env, long lp, int[] nsol, int[] nrepl, double[] mean)
    {
        return run(env, lp, (e, p) -> {
            nsol[0] = p.pool.size();
            nrepl[0] = p.poolReplaced;
            double s = 0;
            for (EngineProblem.Sol x : p.pool) s += x.obj;
            // Example: pool objectives 3 and 5 give a mean of 4, and an empty pool gives 0.
            mean[0] = p.pool.isEmpty() ? 0.0 : s / p.pool.size();
        });
    }

    static int CPXdelsolnpoolsolns(long env, long lp, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            check(begin, p.pool.size());
            check(end, p.pool.size());
            // Entries are removed from the end down, and the pool entries after end shift down by
            // end - begin + 1.
            for (int k = end; k >= begin; k--) p.pool.remove(k);
        });
    }

    /*------------------------------------------------------------------------*/
    /* Basis                                                                  */
    /*------------------------------------------------------------------------*/

    static int CPXgetbasis(long env, long lp, int[] cstat, int[] rstat)
    {
        return run(env, lp, (e, p) -> {
            // A basis is reported only while its sizes still match the problem. After a column is
            // added, cstat no longer matches and ERR_NO_BASIS follows; a row deletion drops the
            // basis outright.
            if (p.cstat == null || p.cstat.length != p.ncols() || p.rstat.length != p.nrows())
                throw new EngineError(ERR_NO_BASIS, null);
            System.arraycopy(p.cstat, 0, cstat, 0, p.ncols());
            System.arraycopy(p.rstat, 0, rstat, 0, p.nrows());
        });
    }

    static int CPXsetbasis(long env, long lp, int[] cstat, int[] rstat)
    {
        return run(env, lp, (e, p) -> {
            // The arrays must match the current column and row counts exactly, and every status
            // must be 0 to 3. The arrays are cloned, so the caller may reuse them.
            if (cstat.length != p.ncols() || rstat.length != p.nrows())
                throw new EngineError(ERR_BAD_ARGUMENT, "basis size");
            for (int s : cstat) if (s < 0 || s > 3) throw new EngineError(ERR_BAD_ARGUMENT, "basis status " + s);
            for (int s : rstat) if (s < 0 || s > 3) throw new EngineError(ERR_BAD_ARGUMENT, "basis status " + s);
            p.cstat = cstat.clone();
            p.rstat = rstat.clone();
        });
    }

    /** With 1 the basis survives changes of the problem. */
    static int CPXsetfixbasis(long env, long lp, int fix)
    {
        // Any nonzero value turns the setting on.
        return run(env, lp, (e, p) -> p.fixBasis = fix != 0);
    }

    static int CPXreadbasis(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> EngineFiles.readBasis(p, file(name)));
    }

    static int CPXwritebasis(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> EngineFiles.writeBasis(p, file(name)));
    }

    static int CPXobjsa(long env, long lp, int n, int[] ind, double[] lower, double[] upper)
    {
        return run(env, lp, (e, p) -> {
            // objSA returns the lower and upper limits in r[0] and r[1], one entry per listed
            // index. Only the first n are copied out.
            double[][] r = EngineOps.objSA(e, p, ind);
            System.arraycopy(r[0], 0, lower, 0, n);
            System.arraycopy(r[1], 0, upper, 0, n);
        });
    }

    static int CPXboundsa(long env, long lp, int n, int[] ind, double[] lblo, double[] lbhi, double[] ublo, double[] ubhi)
    {
        return run(env, lp, (e, p) -> {
            // Mode 0 ranges the column bounds and mode 1 the row bounds. r[0] and r[1] hold the
            // range of the lower bound, and r[2] and r[3] that of the upper bound, as the outputs
            // are filled.
            double[][] r = EngineOps.boundSA(e, p, 0, ind);
            System.arraycopy(r[0], 0, lblo, 0, n);
            System.arraycopy(r[1], 0, lbhi, 0, n);
            System.arraycopy(r[2], 0, ublo, 0, n);
            System.arraycopy(r[3], 0, ubhi, 0, n);
        });
    }

    static int CPXrangesa(long env, long lp, int n, int[] ind, double[] lblo, double[] lbhi, double[] ublo, double[] ubhi)
    {
        return run(env, lp, (e, p) -> {
            double[][] r = EngineOps.boundSA(e, p, 1, ind);
            System.arraycopy(r[0], 0, lblo, 0, n);
            System.arraycopy(r[1], 0, lbhi, 0, n);
            System.arraycopy(r[2], 0, ublo, 0, n);
            System.arraycopy(r[3], 0, ubhi, 0, n);
        });
    }

    /** Ranging of the right-hand side: the bound the row's sense (or its active side) makes it. */
    static int CPXrhssa(long env, long lp, int n, int[] ind, double[] lower, double[] upper)
    {
        return run(env, lp, (e, p) -> {
            double[][] r = EngineOps.boundSA(e, p, 1, ind);
            for (int k = 0; k < n; k++) {
                EngineProblem.Row row = p.rows.get(ind[k]);
                char s = row.sense();
                // A 'G' row's right-hand side is its lower bound. An 'E' or 'R' row uses its lower
                // side when its row basis status is 0. Every other case, 'L' rows included, uses
                // the upper side: an 'L' row reports r[2] and r[3].
                boolean lowerSide = s == 'G' || ((s == 'E' || s == 'R') && p.rstat != null && p.rstat[ind[k]] == 0);
                lower[k] = lowerSide ? r[0][k] : r[2][k];
                upper[k] = lowerSide ? r[1][k] : r[3][k];
            }
        });
    }

    /*------------------------------------------------------------------------*/
    /* Callbacks, goal, search                                                */
    /*------------------------------------------------------------------------*/

    static int CPXaddcallback(long env, long lp, Object cb)
    {
        return run(env, lp, (e, p) -> {
            if (cb == null) throw new EngineError(ERR_NULL, "callback");
            // contains compares with equals, so adding the same callback twice keeps one entry.
            if (!p.callbacks.contains(cb)) p.callbacks.add(cb);
        });
    }

    static int CPXdelcallback(long env, long lp, Object cb)
    {
        // Removes by object; a callback that is not registered is ignored.
        return run(env, lp, (e, p) -> p.callbacks.remove(cb));
    }

    static int CPXclearcallbacks(long env, long lp)
    {
        return run(env, lp, (e, p) -> p.callbacks.clear());
    }

    static int CPXsetgenericcallback(long env, long lp, long mask, Object fn)
    {
        return run(env, lp, (e, p) -> {
            p.genericCallback = fn;
            // Clearing the function also clears the mask, so the mask is 0 whenever no generic
            // callback is set.
            p.genericMask = fn == null ? 0L : mask;
        });
    }

    static int CPXsetmodelasstcallback(long env, long lp, Object cb)
    {
        return run(env, lp, (e, p) -> p.modelAsstCallback = cb);
    }

    /** The goal of the next solves (null: none); the default search, when it runs, is one of its goals. */
    static int CPXsetgoal(long env, long lp, Object goal)
    {
        return run(env, lp, (e, p) -> p.goal = goal);
    }

    /**
     * The search of a solve: one for its goal or its callbacks, made by
     * goalSearch or callbackSearch. A goal without a goal search is an error; callbacks
     * without a callback search are not called, which the warning stream is told.
     */
    static EngineSearch searchOf(long env, long lp, EngineProblem p) throws EngineError
    {
        // Resolves the environment again to reach its warning stream; the callers run this inside
        // run with the same handles.
        EngineEnv e = env(env);
        // A goal takes precedence: while one is set, the callbacks play no part in choosing the
        // search.
        if (p.goal != null) {
            if (goalSearch == null)
                throw new EngineError(ERR_NO_SEARCH, "no goal search is installed");
            return goalSearch.make(env, lp, p);
        }
        if (!p.callbacks.isEmpty() || p.genericCallback != null) {
            if (callbackSearch == null) {
                e.warning("no callback search is installed: the callbacks are not called");
                return null;
            }
            return callbackSearch.make(env, lp, p);
        }
        // A null search is handed to EngineOps when there is neither a goal nor a callback, or
        // when callbacks lack a factory.
        return null;
    }

    /*------------------------------------------------------------------------*/
    /* Optimization                                                           */
    /*------------------------------------------------------------------------*/

    static int CPXoptimize(long env, long lp)
    {
        // searchOf runs inside run, so a missing goal search becomes this call's ERR_NO_SEARCH
        // status, with its detail kept.
        return run(env, lp, (e, p) -> EngineOps.optimize(e, p, searchOf(env, lp, p)));
    }

    static int CPXpopulate(long env, long lp)
    {
        return run(env, lp, (e, p) -> EngineOps.populate(e, p, searchOf(env, lp, p)));
    }

    /** Fixes the discrete columns at solution soln (-1 incumbent) and solves what remains. */
    static int CPXsolvefixed(long env, long lp, int soln)
    {
        return run(env, lp, (e, p) -> EngineOps.solveFixed(e, p, soln));
    }

    static int CPXfeasopt(long env, long lp, int n, int[] kind, int[] ind, double[] lo, double[] up)
    {
        return run(env, lp, (e, p) -> EngineOps.feasOpt(e, p, n, kind, ind, lo, up));
    }

    /** Refines a conflict among the listed members (start: a MIP start whose values are fixed, or -1). */
    static int CPXrefineconflict(long env, long lp, int start, int n, int[] kind, int[] ind, double[] pref, int[] found)
    {
        return run(env, lp, (e, p) -> found[0] = EngineOps.refineConflict(e, p, start, n, kind, ind, pref) ? 1 : 0);
    }

    static int CPXgetconflict(long env, long lp, int n, int[] kind, int[] ind, int[] stat)
    {
        return run(env, lp, (e, p) -> {
            if (p.conflictKind == null)
                throw new EngineError(ERR_NO_CONFLICT, null);
            // Each requested (kind, index) pair gets -1 when it is not among the stored conflict
            // members. Otherwise it gets the status of the matching member, the last one if
            // several match.
            for (int k = 0; k < n; k++) {
                stat[k] = -1;
                for (int m = 0; m < p.conflictKind.length; m++)
                    if (p.conflictKind[m] == kind[k] && p.conflictInd[m] == ind[k])
                        stat[k] = p.conflictStat[m];
            }
        });
    }

    static int CPXwriteconflict(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> {
            if (p.conflictKind == null)
                throw new EngineError(ERR_NO_CONFLICT, null);
            EngineFiles.writeConflict(p, file(name));
        });
    }

    static int CPXdualfarkas(long env, long lp, double[] y, double[] proof)
    {
        return run(env, lp, (e, p) -> EngineOps.dualFarkas(e, p, y, proof));
    }

    static int CPXgetray(long env, long lp, double[] z)
    {
        return run(env, lp, (e, p) -> {
            EngineOps.ray(e, p);
            // EngineOps.ray fills p.ray first; z needs one entry per column.
            System.arraycopy(p.ray, 0, z, 0, p.ncols());
        });
    }

    static int CPXgetdiverging(long env, long lp, int[] kind, int[] ind)
    {
        return run(env, lp, (e, p) -> EngineOps.diverging(e, p, kind, ind));
    }

    static int CPXqpindefcertificate(long env, long lp, double[] x)
    {
        return run(env, lp, (e, p) -> EngineOps.indefinite(e, p, x));
    }

    /** Bound propagation over the rows; rstat: 1 redundant, 0 kept, -1 cannot hold. */
    static int CPXbasicpresolve(long env, long lp, double[] lb, double[] ub, int[] rstat)
    {
        return run(env, lp, (e, p) -> {
            EngineSolver s = new EngineSolver(e, p);
            // The bounds start as the columns' own and are tightened in place by propagate. lb and
            // ub need one entry per column, and rstat one per row.
            for (int j = 0; j < p.ncols(); j++) {
                lb[j] = p.cols.get(j).lb;
                ub[j] = p.cols.get(j).ub;
            }
            s.propagate(lb, ub, null, rstat);
        });
    }

    /*------------------------------------------------------------------------*/
    /* Solution                                                               */
    /*------------------------------------------------------------------------*/

    static int CPXgetsolstat(long env, long lp, int[] s)
    {
        return run(env, lp, (e, p) -> {
            // s is laid out by the STAT_ constants and needs STAT_COUNT entries; the two
            // feasibility flags become 1 or 0.
            s[STAT_STATUS] = p.status;
            s[STAT_SUBSTATUS] = p.subStatus;
            s[STAT_METHOD] = p.method;
            s[STAT_SUBMETHOD] = p.subMethod;
            s[STAT_PFEAS] = p.pfeas ? 1 : 0;
            s[STAT_DFEAS] = p.dfeas ? 1 : 0;
        });
    }

    static int CPXgetstats(long env, long lp, long[] st)
    {
        // Copies STATS_COUNT counters, so st must be at least that long.
        return run(env, lp, (e, p) -> System.arraycopy(p.stats, 0, st, 0, STATS_COUNT));
    }

    static double[] solution(EngineProblem p, int soln) throws EngineError
    {
        // Any negative soln means the incumbent; otherwise soln is an index into the solution
        // pool. The stored array itself is returned, and the callers here only read it.
        if (soln < 0) {
            if (p.incumbent == null)
                throw new EngineError(ERR_NO_SOLUTION, null);
            return p.incumbent.x;
        }
        return p.pool.get(check(soln, p.pool.size())).x;
    }

    static int CPXgetx(long env, long lp, int soln, double[] x, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            double[] s = solution(p, soln);
            // Bounds are checked against the solution's own length.
            copyRange(s, s.length, x, begin, end);
        });
    }

    static int CPXgetobjval(long env, long lp, int soln, double[] v)
    {
        return run(env, lp, (e, p) -> {
            // Called only to validate soln; after it returns, the incumbent or pool entry read
            // next is known to exist.
            solution(p, soln);
            v[0] = soln < 0 ? p.incumbent.obj : p.pool.get(soln).obj;
        });
    }

    static int CPXgetbestobjval(long env, long lp, double[] v)
    {
        return run(env, lp, (e, p) -> {
            // Fails only when there is neither a solution nor a bound. Without a bound, the
            // incumbent's objective stands in as the best value.
            if (!p.hasSol && Double.isNaN(p.bestBound))
                throw new EngineError(ERR_NO_SOLUTION, null);
            v[0] = Double.isNaN(p.bestBound) ? p.incumbent.obj : p.bestBound;
        });
    }

    static int CPXgetmiprelgap(long env, long lp, double[] v)
    {
        return run(env, lp, (e, p) -> {
            solution(p, -1);
            double b = Double.isNaN(p.bestBound) ? p.incumbent.obj : p.bestBound;
            // Example: incumbent 100 and bound 95 give 5 / (1e-10 + 100), about 0.05. The 1e-10
            // keeps the division finite when the incumbent is 0, where any gap becomes very large.
            v[0] = Math.abs(p.incumbent.obj - b) / (1e-10 + Math.abs(p.incumbent.obj));
        });
    }

    /** The objective value a new solution has to beat: the incumbent's, or +-1e75 without one. */
    static int CPXgetcutoff(long env, long lp, double[] v)
    {
        // 1e75 for minimize and -1e75 for maximize, so any objective value beats it.
        return run(env, lp, (e, p) -> v[0] = p.incumbent != null ? p.incumbent.obj : p.sense > 0 ? 1e75 : -1e75);
    }

    static int CPXgetpi(long env, long lp, double[] pi, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            // needDuals runs first, and any EngineError it throws becomes the status.
            EngineOps.needDuals(p);
            copyRange(p.pi, p.nrows(), pi, begin, end);
        });
    }

    static int CPXgetdj(long env, long lp, double[] dj, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            EngineOps.needDuals(p);
            copyRange(p.dj, p.ncols(), dj, begin, end);
        });
    }

    /** Row activities of solution soln. */
    static int CPXgetax(long env, long lp, int soln, double[] ax, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            double[] x = solution(p, soln);
            // Each row index is checked as it is reached. The activity is the dot product of the
            // row's terms with x.
            for (int i = begin; i <= end; i++)
                ax[i - begin] = p.rows.get(check(i, p.nrows())).lin.dot(x);
        });
    }

    /**
     * Row slacks of solution soln. direction -1: the smaller of activity - lb and ub - activity
     * (negative when violated); 0: activity - lb; 1: ub - activity (infinite sides give 1e20).
     */
    static int CPXgetslack(long env, long lp, int soln, int direction, double[] s, int begin, int end)
    {
        return run(env, lp, (e, p) -> {
            double[] x = solution(p, soln);
            for (int i = begin; i <= end; i++) {
                EngineProblem.Row r = p.rows.get(check(i, p.nrows()));
                s[i - begin] = slack(r.lin.dot(x), r.lb, r.ub, direction);
            }
        });
    }

    static double slack(double a, double lb, double ub, int direction)
    {
        // Example: activity 3 with bounds 1 and 4 is 2 above the lower and 1 below the upper, so
        // direction -1 gives 1; activity 5 gives -1. An infinite side yields INF in place of a
        // distance, so it never wins the minimum against a finite side.
        double toL = lb <= -EngineProblem.INF ? EngineProblem.INF : a - lb;
        double toU = ub >= EngineProblem.INF ? EngineProblem.INF : ub - a;
        if (direction == 0) return toL;
        if (direction == 1) return toU;
        return Math.min(toL, toU);
    }

    static int CPXgetqcslack(long env, long lp, int k, int direction, double[] s)
    {
        return run(env, lp, (e, p) -> {
            EngineProblem.QC c = p.qcs.get(check(k, p.qcs.size()));
            // Always measured at the incumbent; there is no solution index.
            s[0] = slack(c.value(solution(p, -1)), c.lb, c.ub, direction);
        });
    }

    /** Multiplier of quadratic constraint k times its gradient at the incumbent, per column. */
    static int CPXgetqcdslack(long env, long lp, int k, double[] d)
    {
        return run(env, lp, (e, p) -> {
            // d needs one entry per gradient entry. qcMult[k] is the multiplier kept for
            // constraint k, which needDuals requires.
            EngineOps.needDuals(p);
            EngineProblem.QC c = p.qcs.get(check(k, p.qcs.size()));
            double[] g = new EngineSolver(e, p).qcGradient(c, solution(p, -1));
            for (int j = 0; j < g.length; j++)
                d[j] = p.qcMult[k] * g[j];
        });
    }

    /** Infeasibility of the listed objects (kinds CplexI.K_*) at the incumbent. */
    static int CPXgetinfeas(long env, long lp, int n, int[] kind, int[] ind, double[] out)
    {
        return run(env, lp, (e, p) -> EngineOps.infeasibilities(e, p, n, kind, ind, out));
    }

    /** A quality measure of solution soln and the object (kind, index) it is found at. */
    static int CPXgetquality(long env, long lp, int what, int soln, double[] v, int[] kind, int[] ind)
    {
        return run(env, lp, (e, p) -> EngineOps.quality(e, p, what, soln, v, kind, ind));
    }

    static int CPXwritesol(long env, long lp, byte[] name, int soln)
    {
        // The range soln .. soln writes exactly that one solution.
        return run(env, lp, (e, p) -> EngineFiles.writeSolutions(p, file(name), soln, soln));
    }

    static int CPXwritesols(long env, long lp, byte[] name)
    {
        // Writes from -1, the incumbent in this file's numbering, through the last pool index.
        return run(env, lp, (e, p) -> EngineFiles.writeSolutions(p, file(name), -1, p.pool.size() - 1));
    }

    /*------------------------------------------------------------------------*/
    /* Model files                                                            */
    /*------------------------------------------------------------------------*/

    static int CPXwriteprob(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> EngineFiles.writeLP(p, file(name)));
    }

    /** Replaces the problem with the model in the file. */
    static int CPXreadprob(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> EngineFiles.readLP(p, file(name)));
    }

    /*------------------------------------------------------------------------*/
    /* Annotations                                                            */
    /*------------------------------------------------------------------------*/

    private static List<EngineProblem.Annotation> ann(EngineProblem p, boolean isLong)
    {
        // Long and double annotations live in separate lists, each with its own index space.
        return isLong ? p.longAnn : p.dblAnn;
    }

    private static int newAnnotation(long env, long lp, boolean isLong, String name, Number def)
    {
        return run(env, lp, (e, p) -> {
            if (name == null) throw new EngineError(ERR_NULL, "annotation name");
            // Names are unique across both lists, so a long and a double annotation may not share
            // a name.
            for (EngineProblem.Annotation a : p.longAnn)
                if (a.name.equals(name)) throw new EngineError(ERR_DUPLICATE, "annotation " + name);
            for (EngineProblem.Annotation a : p.dblAnn)
                if (a.name.equals(name)) throw new EngineError(ERR_DUPLICATE, "annotation " + name);
            // The new annotation goes at the end, so its index is the list's previous size.
            ann(p, isLong).add(new EngineProblem.Annotation(name, isLong, def));
        });
    }

    private static int annotationIndex(long env, long lp, boolean isLong, String name, int[] index)
    {
        return run(env, lp, (e, p) -> {
            List<EngineProblem.Annotation> l = ann(p, isLong);
            for (int k = 0; k < l.size(); k++) {
                if (l.get(k).name.equals(name)) {
                    index[0] = k;
                    return;
                }
            }
            throw new EngineError(ERR_NAME, "annotation " + name);
        });
    }

    private static int getAnnotations(long env, long lp, boolean isLong, int a, int objtype, Object values, int begin,
                                      int end)
    {
        return run(env, lp, (e, p) -> {
            List<EngineProblem.Annotation> l = ann(p, isLong);
            EngineProblem.Annotation an = l.get(check(a, l.size()));
            // annotationObjects gives the number of objects of that type, or a negative value for
            // an unknown type.
            int nobj = p.annotationObjects(objtype);
            if (nobj < 0) throw new EngineError(ERR_BAD_ARGUMENT, "object type " + objtype);
            for (int i = begin; i <= end; i++) {
                check(i, nobj);
                // Objects never set read as the annotation's default.
                Number v = an.values[objtype].get(i);
                if (v == null) v = an.def;
                if (isLong) ((long[]) values)[i - begin] = v.longValue();
                else ((double[]) values)[i - begin] = v.doubleValue();
            }
        });
    }

    private static int setAnnotations(long env, long lp, boolean isLong, int a, int objtype, int count, int[] ind,
                                      Object values)
    {
        return run(env, lp, (e, p) -> {
            List<EngineProblem.Annotation> l = ann(p, isLong);
            EngineProblem.Annotation an = l.get(check(a, l.size()));
            int nobj = p.annotationObjects(objtype);
            if (nobj < 0) throw new EngineError(ERR_BAD_ARGUMENT, "object type " + objtype);
            for (int k = 0; k < count; k++) {
                // Each value is boxed and stored under its object index. Indices are checked one
                // by one, so values before a bad index are already stored.
                Number v = isLong ? (Number) ((long[]) values)[k] : (Number) ((double[]) values)[k];
                an.values[objtype].put(check(ind[k], nobj), v);
            }
        });
    }

    static int CPXnewlongannotation(long env, long lp, String name, long def)
    {
        return newAnnotation(env, lp, true, name, def);
    }

    static int CPXnewdblannotation(long env, long lp, String name, double def)
    {
        return newAnnotation(env, lp, false, name, def);
    }

    static int CPXdellongannotation(long env, long lp, int k)
    {
        // check returns an int, so List.remove deletes by position, and later annotations move
        // down by one.
        return run(env, lp, (e, p) -> p.longAnn.remove(check(k, p.longAnn.size())));
    }

    static int CPXdeldblannotation(long env, long lp, int k)
    {
        return run(env, lp, (e, p) -> p.dblAnn.remove(check(k, p.dblAnn.size())));
    }

    static int CPXgetlongannotationindex(long env, long lp, String name, int[] index)
    {
        return annotationIndex(env, lp, true, name, index);
    }

    static int CPXgetdblannotationindex(long env, long lp, String name, int[] index)
    {
        return annotationIndex(env, lp, false, name, index);
    }

    static int CPXgetlongannotationdefval(long env, long lp, int k, long[] v)
    {
        return run(env, lp, (e, p) -> v[0] = p.longAnn.get(check(k, p.longAnn.size())).def.longValue());
    }

    static int CPXgetdblannotationdefval(long env, long lp, int k, double[] v)
    {
        return run(env, lp, (e, p) -> v[0] = p.dblAnn.get(check(k, p.dblAnn.size())).def.doubleValue());
    }

    static int CPXgetlongannotationname(long env, long lp, int k, String[] name)
    {
        return run(env, lp, (e, p) -> name[0] = p.longAnn.get(check(k, p.longAnn.size())).name);
    }

    static int CPXgetdblannotationname(long env, long lp, int k, String[] name)
    {
        return run(env, lp, (e, p) -> name[0] = p.dblAnn.get(check(k, p.dblAnn.size())).name);
    }

    /** Values of annotation a on objects begin .. end of an object type (0 objective, 1 column, 2 row, 3 SOS, 4 indicator, 5 QC). */
    static int CPXgetlongannotations(long env, long lp, int a, int objtype, long[] values, int begin, int end)
    {
        return getAnnotations(env, lp, true, a, objtype, values, begin, end);
    }

    static int CPXgetdblannotations(long env, long lp, int a, int objtype, double[] values, int begin, int end)
    {
        return getAnnotations(env, lp, false, a, objtype, values, begin, end);
    }

    static int CPXsetlongannotations(long env, long lp, int a, int objtype, int count, int[] ind, long[] values)
    {
        return setAnnotations(env, lp, true, a, objtype, count, ind, values);
    }

    static int CPXsetdblannotations(long env, long lp, int a, int objtype, int count, int[] ind, double[] values)
    {
        return setAnnotations(env, lp, false, a, objtype, count, ind, values);
    }

    /** Number of long annotations (0 for a bad handle). */
    static int CPXgetnumlongannotations(long env, long lp)
    {
        int[] n = new int[1];
        run(env, lp, (e, p) -> n[0] = p.longAnn.size());
        return n[0];
    }

    static int CPXgetnumdblannotations(long env, long lp)
    {
        int[] n = new int[1];
        run(env, lp, (e, p) -> n[0] = p.dblAnn.size());
        return n[0];
    }

    static int CPXwriteannotations(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> EngineFiles.writeAnnotations(p, file(name), p.longAnn, p.dblAnn));
    }

    /** Replaces the annotations with those in the file. */
    static int CPXreadcopyannotations(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> EngineFiles.readAnnotations(p, file(name)));
    }

    /**
     * Writes the decomposition the stand-in would use for a Benders partition, as a long
     * annotation: 0 (master) for the discrete columns, 1 (subproblem) for the continuous ones;
     * a partition the model already holds in an annotation of that name is written as it is.
     */
    static int CPXwritebendersannotation(long env, long lp, byte[] name)
    {
        return run(env, lp, (e, p) -> {
            EngineProblem.Annotation b = null;
            // Looks for an existing partition among the long annotations only.
            for (EngineProblem.Annotation a : p.longAnn)
                if (a.name.equals(IloCplex.CPX_BENDERS_ANNOTATION))
                    b = a;
            if (b == null) {
                // Otherwise builds one for writing only, without adding it to the problem. The
                // default 1 puts every column in the subproblem, and each discrete column is set
                // to 0 under object type 1, the columns.
                b = new EngineProblem.Annotation(IloCplex.CPX_BENDERS_ANNOTATION, true, 1L);
                for (int j = 0; j < p.ncols(); j++)
                    if (p.isInt(j))
                        b.values[1].put(j, 0L);
            }
            List<EngineProblem.Annotation> one = new ArrayList<EngineProblem.Annotation>();
            one.add(b);
            // Only this one annotation is written, with an empty list of double annotations.
            EngineFiles.writeAnnotations(p, file(name), one, new ArrayList<EngineProblem.Annotation>());
        });
    }
    /*------------------------------------------------------------------------*/
    /* Callback points (see EnginePoint)                                      */
    /*------------------------------------------------------------------------*/

    private static EnginePoint point(EngineProblem p) throws EngineError
    {
        // Without a current point, every CPXcallback function fails with ERR_NOT_IN_CALLBACK.
        if (p.point == null)
            throw new EngineError(ERR_NOT_IN_CALLBACK, null);
        return p.point;
    }

    /** Information at the point (node -1) or on open node number node. */
    static int CPXcallbackgetinfo(long env, long lp, long node, int what, double[] v)
    {
        return run(env, lp, (e, p) -> v[0] = point(p).info(node, what));
    }

    static int CPXcallbackgetvalues(long env, long lp, int what, double[][] v)
    {
        return run(env, lp, (e, p) -> v[0] = point(p).values(what));
    }

    static int CPXcallbackgetnodedata(long env, long lp, long node, Object[] data)
    {
        return run(env, lp, (e, p) -> data[0] = point(p).nodeData(node));
    }

    static int CPXcallbacksetnodedata(long env, long lp, long node, Object data, Object[] old)
    {
        return run(env, lp, (e, p) -> old[0] = point(p).setNodeData(node, data));
    }

    /** 1 fail (prune / reject), 2 use the solution, 3 end the cut loop, 4 stop the optimization. */
    static int CPXcallbacksetaction(long env, long lp, int action)
    {
        return run(env, lp, (e, p) -> {
            // Actions from 0 to 4 are accepted. The value is left on the point for the search to
            // act on.
            if (action < 0 || action > 4)
                throw new EngineError(ERR_BAD_ARGUMENT, "action " + action);
            point(p).action = action;
        });
    }

    /** A cut lb <= sum val*x[ind] <= ub: local to the current node, or global. */
    static int CPXcallbackaddcut(long env, long lp, double lb, double ub, int n, int[] ind, double[] val, int management,
                                 int local)
    {
        return run(env, lp, (e, p) -> {
            EnginePoint pt = point(p);
            pt.addCut(new EngineProblem.Row(lb, ub, lin(p, n, ind, val), null), local != 0);
            // Only global cuts are counted, under the user cut type that CPXgetnumcuts reads.
            if (local == 0)
                p.cutCounts[IloCplex.CutType.User]++;
        });
    }

    /**
     * A child of the current node: bound changes (which 'L', 'U', 'B'), rows (bounds and terms)
     * and its data; id gets the child's number.
     */
    static int CPXcallbackbranch(long env, long lp, int n, int[] ind, char[] which, double[] bd, int nr, double[] rlb,
                                 double[] rub, int[][] rind, double[][] rval, double estimate, Object data, long[] id)
    {
        return run(env, lp, (e, p) -> {
            // Each row's term count is the length of its index array, and lin checks those indices
            // before the branch is made.
            List<EngineProblem.Row> rows = new ArrayList<EngineProblem.Row>();
            for (int k = 0; k < nr; k++)
                rows.add(new EngineProblem.Row(rlb[k], rub[k], lin(p, rind[k].length, rind[k], rval[k]), null));
            id[0] = point(p).branch(n, ind, which, bd, rows, estimate, data);
        });
    }

    /** The branches the default search would make: per branch its columns, which bounds, values, and estimates. */
    static int CPXcallbackgetbranches(long env, long lp, int[][][] ind, char[][][] which, double[][][] bd, double[][] est)
    {
        return run(env, lp, (e, p) -> {
            // defaultBranches returns four parallel arrays, in the order unpacked here.
            Object[] b = point(p).defaultBranches();
            ind[0] = (int[][]) b[0];
            which[0] = (char[][]) b[1];
            bd[0] = (double[][]) b[2];
            est[0] = (double[]) b[3];
        });
    }

    static int CPXcallbackselectnode(long env, long lp, long node)
    {
        return run(env, lp, (e, p) -> point(p).select(node));
    }

    static int CPXcallbacksetbounds(long env, long lp, int n, int[] ind, double[] lb, double[] ub)
    {
        return run(env, lp, (e, p) -> point(p).setBounds(n, ind, lb, ub));
    }

    /** Offers a solution (the other columns from the point); accepted[0] tells whether it is feasible. */
    static int CPXcallbacksetsolution(long env, long lp, int n, int[] ind, double[] val, double obj, int[] accepted)
    {
        return run(env, lp, (e, p) -> accepted[0] = point(p).offer(n, ind, val, obj) ? 1 : 0);
    }

    /** Solves the current node's subproblem again (ojAlgo whatever the algorithm asked). */
    static int CPXcallbacksolvenode(long env, long lp, int alg)
    {
        // alg is not passed on; solveNode is always used.
        return run(env, lp, (e, p) -> point(p).solveNode());
    }
}
