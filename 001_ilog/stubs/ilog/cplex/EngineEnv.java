// Stand-in for the native engine library, which cannot be had here; every optimisation is handed to ojAlgo.
package ilog.cplex;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in for the native engine library (see Cplex.java): it stands in for that
 * library, which cannot be had here, and hands every optimisation to ojAlgo.
 * <p>
 * One environment: the parameters set in it, its output and warning streams, its abort flag,
 * its clocks and its last error detail. Parameter types come from the library's own parameter
 * table (IloCplex.Param); an id that table does not know takes the type of its first setter.
 * Defaults, minima and maxima are the stand-in's: one triple per type, and its own values for
 * the few parameters its solve reads.
 */
final class EngineEnv
{
    /**
     * Type codes that type(), checkType() and the third field of a parameter file share; 0, which
     * is none of these, means the table does not know the id and no setter has adopted a type for
     * it yet.
     */
    static final int T_INT = 1, T_DOUBLE = 2, T_STRING = 3, T_LONG = 4;

    /** Parameter ids the stand-in reads, with the defaults, minima and maxima it defines. */
    static final int TIMELIMIT = 1039, DETTIMELIMIT = 1127, MIPGAP = 2009, ABSMIPGAP = 2008,
        INTEGRALITY = 2010, FEASIBILITY = 1016, OPTIMALITY = 1014, POOL_CAPACITY = 2103,
        POPULATE_LIMIT = 2108, POOL_REPLACE = 2104, POOL_RELGAP = 2105, POOL_ABSGAP = 2106,
        SOLUTION_LIMIT = 2015, NODE_LIMIT = 2017, FEASOPT_MODE = 1084, FEASOPT_TOL = 2073,
        ROOT_ALG = 1062, NODE_ALG = 2026, THREADS = 1067, MIP_DISPLAY = 2012, SIM_DISPLAY = 1019;

    /**
     * Each entry is a default, minimum and maximum held as plain Numbers; info() converts them to
     * the parameter's actual type, so a literal such as 20 serves an int, long or double parameter
     * alike.
     */
    private static final Map<Integer, Object[]> SPECIAL = new HashMap<Integer, Object[]>();

    static {
        special(TIMELIMIT, 1e75, 0.0, 1e75);
        special(DETTIMELIMIT, 1e75, 0.0, 1e75);
        special(MIPGAP, 1e-4, 0.0, 1.0);
        special(ABSMIPGAP, 1e-6, 0.0, 1e75);
        special(INTEGRALITY, 1e-5, 0.0, 0.5);
        special(FEASIBILITY, 1e-6, 1e-9, 1e-1);
        special(OPTIMALITY, 1e-6, 1e-9, 1e-1);
        special(POOL_RELGAP, 1e75, 0.0, 1e75);
        special(POOL_ABSGAP, 1e75, 0.0, 1e75);
        special(FEASOPT_TOL, 1e-6, 0.0, 1e75);
        special(POOL_CAPACITY, 2100000000, 0, Integer.MAX_VALUE);
        special(POPULATE_LIMIT, 20, 1, Integer.MAX_VALUE);
        special(POOL_REPLACE, 0, 0, 2);
        special(FEASOPT_MODE, 0, 0, 5);
        special(ROOT_ALG, 0, 0, 6);
        special(NODE_ALG, 0, 0, 6);
        special(THREADS, 0, 0, Integer.MAX_VALUE);
        special(MIP_DISPLAY, 2, 0, 5);
        special(SIM_DISPLAY, 1, 0, 2);
        special(SOLUTION_LIMIT, 9223372036800000000L, 1L, Long.MAX_VALUE);
        special(NODE_LIMIT, 9223372036800000000L, 0L, Long.MAX_VALUE);
    }

    private static void special(int id, Object def, Object min, Object max)
    {
        SPECIAL.put(id, new Object[] { def, min, max });
    }

    /**
     * Volatile so that the unlocked first check in loadTable() sees the write made inside the
     * lock; with the second check under the lock, the walk over the Param classes runs once.
     */
    private static volatile boolean _tableLoaded;

    /** Initialises every nested class of IloCplex.Param, so that its table knows all ids. */
    private static void loadTable()
    {
        if (_tableLoaded)
            return;
        synchronized (EngineEnv.class) {
            if (_tableLoaded)
                return;
            load(IloCplex.Param.class);
            _tableLoaded = true;
        }
    }

    private static void load(Class<?> c)
    {
        try {
            // Initialising the class runs its static initialisers; a class that fails to load is
            // skipped together with all its nested classes.
            Class.forName(c.getName(), true, c.getClassLoader());
        }
        catch (Throwable t) {
            return;
        }
        // Depth first: each nested class is loaded before its own nested classes are visited.
        for (Class<?> n : c.getDeclaredClasses())
            load(n);
    }

    /** Type of a parameter id in the library's table: 1 int, 2 double, 3 string, 4 long; 0 unknown. */
    static int tableType(int id)
    {
        loadTable();
        IloCplex.Param p = IloCplex.Param.findParam(id);
        if (p == null)
            return 0;
        // BOOLEAN folds into T_INT here, so only tableIsBool() can tell the two apart; info() uses
        // that to give booleans the range 0..1.
        switch (p.getParamType()) {
        case BOOLEAN:
        case INT: return T_INT;
        case LONG: return T_LONG;
        case DOUBLE: return T_DOUBLE;
        case STRING: return T_STRING;
        default: return 0;
        }
    }

    static boolean tableIsBool(int id)
    {
        loadTable();
        IloCplex.Param p = IloCplex.Param.findParam(id);
        return p != null && p.getParamType() == IloCplex.Param.ParamType.BOOLEAN;
    }

    /**
     * Holds only values that differ from the default, because set() removes an entry equal to it;
     * the TreeMap keeps ids sorted, so writeParams writes them in id order.
     */
    final Map<Integer, Object> values = new TreeMap<Integer, Object>();
    /**
     * Types fixed by the first setter of ids the table does not know; they belong to this
     * environment only.
     */
    private final Map<Integer, Integer> adopted = new HashMap<Integer, Integer>();
    PrintStream out;
    PrintStream warn;
    /**
     * May be null; any non-zero value makes aborted() report true.
     */
    AtomicInteger terminate;
    final long startNanos = System.nanoTime();
    double detTicks;
    int lastCode;
    String lastDetail;

    int type(int id)
    {
        // A type from the table always wins over one adopted by a setter.
        int t = tableType(id);
        if (t != 0)
            return t;
        Integer a = adopted.get(id);
        return a == null ? 0 : a;
    }

    /** Checks the type of a setter against the parameter's; an unknown id adopts it. */
    void checkType(int id, int t) throws EngineError
    {
        int have = type(id);
        if (have == 0) {
            adopted.put(id, t);
            return;
        }
        // Int and long setters are accepted for each other; a long setter on an int parameter
        // passes here, and set() then checks the value against the int limits.
        boolean ok = have == t || (have == T_LONG && t == T_INT) || (have == T_INT && t == T_LONG);
        if (!ok)
            throw new EngineError(Cplex.ERR_PARAM_TYPE, "parameter " + id);
    }

    /** Default, minimum and maximum of a parameter. */
    Object[] info(int id) throws EngineError
    {
        int t = type(id);
        // Reached only for an id never set and not in the table, since checkType() adopts a type
        // before set() calls info().
        if (t == 0)
            throw new EngineError(Cplex.ERR_UNKNOWN_PARAM, "parameter " + id);
        Object[] s = SPECIAL.get(id);
        // String parameters have no special entry handling, so they fall through to the generic
        // triple below.
        if (s != null) {
            if (t == T_INT)
                return new Object[] { ((Number) s[0]).intValue(), ((Number) s[1]).intValue(), ((Number) s[2]).intValue() };
            if (t == T_LONG)
                return new Object[] { ((Number) s[0]).longValue(), ((Number) s[1]).longValue(), ((Number) s[2]).longValue() };
            if (t == T_DOUBLE)
                return new Object[] { ((Number) s[0]).doubleValue(), ((Number) s[1]).doubleValue(), ((Number) s[2]).doubleValue() };
        }
        switch (t) {
        case T_INT:
            if (tableIsBool(id))
                return new Object[] { 0, 0, 1 };
            return new Object[] { 0, Integer.MIN_VALUE, Integer.MAX_VALUE };
        case T_LONG: return new Object[] { 0L, Long.MIN_VALUE, Long.MAX_VALUE };
        case T_DOUBLE: return new Object[] { 0.0, -1e75, 1e75 };
        // Strings: default empty, no minimum or maximum.
        default: return new Object[] { "", null, null };
        }
    }

    void set(int id, int t, Object v) throws EngineError
    {
        checkType(id, t);
        Object[] inf = info(id);
        // Read again after checkType(), because an unknown id has just adopted t.
        int have = type(id);
        if (have == T_INT) {
            long l = ((Number) v).longValue();
            // For example, POOL_REPLACE set to 3 exceeds its maximum of 2 and throws
            // ERR_PARAM_RANGE, leaving the stored value unchanged.
            if (l < ((Number) inf[1]).longValue() || l > ((Number) inf[2]).longValue())
                throw new EngineError(Cplex.ERR_PARAM_RANGE, "parameter " + id + " = " + l);
            // Stored as Integer even when a Long was passed, so the equals() test against the
            // Integer default compares like types.
            v = (int) l;
        }
        else if (have == T_LONG) {
            long l = ((Number) v).longValue();
            if (l < (Long) inf[1] || l > (Long) inf[2])
                throw new EngineError(Cplex.ERR_PARAM_RANGE, "parameter " + id + " = " + l);
            v = l;
        }
        else if (have == T_DOUBLE) {
            double d = ((Number) v).doubleValue();
            // NaN fails every comparison, so it is rejected explicitly.
            if (Double.isNaN(d) || d < (Double) inf[1] || d > (Double) inf[2])
                throw new EngineError(Cplex.ERR_PARAM_RANGE, "parameter " + id + " = " + d);
            v = d;
        }
        // Setting a value equal to the default drops the entry; setting MIPGAP to 1e-4, for
        // example, removes it and get() then returns 1e-4 from info().
        if (v != null && v.equals(inf[0]))
            values.remove(id);
        else
            values.put(id, v);
    }

    Object get(int id) throws EngineError
    {
        Object v = values.get(id);
        if (v != null)
            return v;
        // An unknown id that was never set throws ERR_UNKNOWN_PARAM here.
        return info(id)[0];
    }

    double dbl(int id)
    {
        try {
            // An unknown id reads as 0.0 rather than throwing; lng() below does the same with 0.
            return ((Number) get(id)).doubleValue();
        }
        catch (EngineError e) {
            return 0.0;
        }
    }

    long lng(int id)
    {
        try {
            return ((Number) get(id)).longValue();
        }
        catch (EngineError e) {
            return 0L;
        }
    }

    boolean aborted()
    {
        return terminate != null && terminate.get() != 0;
    }

    double seconds()
    {
        // Wall-clock seconds since this environment was created, measured with the monotonic
        // nanoTime clock.
        return (System.nanoTime() - startNanos) / 1e9;
    }

    void log(String s)
    {
        if (out != null)
            out.println(s);
    }

    void warning(String s)
    {
        if (warn != null)
            warn.println("Warning: " + s);
    }
}
