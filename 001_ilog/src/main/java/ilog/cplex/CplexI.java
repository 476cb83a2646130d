/*
 * Drives one native environment and problem on behalf of an IloCplex. Model objects install
 * themselves through the add methods, which call the engine and return CplexIndex handles, and
 * every query maps those handles back to engine positions through idx, rowIndex or locate. Each
 * kind of engine object keeps a handle list and an owner list in engine order, so a deletion
 * shifts both and renumbers the later handles. Variables are reference counted in _use: the first
 * use adds a column and the last removes it. After callFinit or endModel every handle reads -1.
 */
package ilog.cplex;

import ilog.concert.IloConstraint;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloObjectiveSense;
import ilog.concert.IloRange;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static ilog.cplex.CpxCallback.copyInto;

/**
 * The bridge between IloCplex, the model objects and the engine: one per IloCplex. It turns
 * CplexIndexes, model objects and arrays into calls of the Cplex.CPX* functions on its
 * environment and problem handles, and every nonzero status into a CpxException.
 * <p>
 * Every CplexIndex it hands out is kept in a list in engine order; when an engine object is
 * deleted, the later indices are renumbered in place, so the holders never shift them.
 */
public class CplexI
{
    /** Kinds of engine objects, as the engine numbers them in conflicts, infeasibilities and qualities. */
    static final int K_COL = 1, K_ROW = 2, K_SOS = 3, K_IND = 4, K_QC = 5, K_GC = 6, K_LB = 7, K_UB = 8;

    /** Kinds of general constraints, as the engine numbers them. */
    static final int GC_ABS = 1, GC_MIN = 2, GC_MAX = 3, GC_PWL = 4, GC_EQUIV = 5;

    /**
     * Native handles of the environment and the problem; both are 0 after callFinit, and checkOpen
     * tests only _env.
     */
    private long _env;
    private long _lp;
    /**
     * Passed to CpxSubVar.installVar and uninstallVar by useVar and unUseVar; null until
     * setIloCplex is called.
     */
    private IloCplex _cplex;
    /**
     * Kept here so that open can attach them to the engine and setOut or setWarning can replace
     * them later.
     */
    private PrintStream _out = System.out;
    private PrintStream _warning = System.err;
    private final CpxLinearExpr.Marker _marker = new CpxLinearExpr.Marker();
    /**
     * The aborter whose flag the engine watches, or null; use and remove keep its back link
     * _cplexi pointing here.
     */
    private AborterI _aborter;

    // columns
    private final List<CplexIndex> _colIdx = new ArrayList<CplexIndex>();
    /**
     * Position j here and in _colIdx is engine column j; unUseVar scans this list for every
     * position holding a variable.
     */
    private final List<CpxNumVar> _colVar = new ArrayList<CpxNumVar>();
    /**
     * Use count per variable, boxed in an int[1] so useVar and unUseVar change it in place; keyed
     * by identity.
     */
    private final IdentityHashMap<CpxNumVar, int[]> _use = new IdentityHashMap<CpxNumVar, int[]>();
    // rows, quadratic constraints, SOS, indicators, general constraints
    private final List<CplexIndex> _rowIdx = new ArrayList<CplexIndex>();
    /**
     * Each handle list has an owner list beside it with the same length and order, so position i
     * of both describes engine row i. The same holds for the quadratic constraint, SOS, indicator
     * and general constraint lists below.
     */
    private final List<CpxExtractable> _rowObj = new ArrayList<CpxExtractable>();
    private final List<CplexIndex> _qcIdx = new ArrayList<CplexIndex>();
    private final List<CpxExtractable> _qcObj = new ArrayList<CpxExtractable>();
    private final List<CplexIndex> _sosIdx = new ArrayList<CplexIndex>();
    private final List<CpxExtractable> _sosObj = new ArrayList<CpxExtractable>();
    private final List<CplexIndex> _indIdx = new ArrayList<CplexIndex>();
    private final List<CpxExtractable> _indObj = new ArrayList<CpxExtractable>();
    private final List<CplexIndex> _gcIdx = new ArrayList<CplexIndex>();
    private final List<CpxExtractable> _gcObj = new ArrayList<CpxExtractable>();
    // user cuts (pool 0) and lazy constraints (pool 1)
    @SuppressWarnings("unchecked")
    private final List<CplexIndex>[] _cutIdx = new List[] { new ArrayList<CplexIndex>(), new ArrayList<CplexIndex>() };
    /**
     * Index 0 is the user-cut pool and index 1 the lazy pool; each numbers its handles from 0,
     * independently of the rows.
     */
    @SuppressWarnings("unchecked")
    private final List<CpxExtractable>[] _cutObj = new List[] { new ArrayList<CpxExtractable>(), new ArrayList<CpxExtractable>() };
    /**
     * The pool that addRow sends new rows to; -1 outside addCuts, which sets it and restores it
     * afterwards.
     */
    private int _cutPool = -1;
    // solution pool filters
    private final List<IloCplex.FilterIndex> _filters = new ArrayList<IloCplex.FilterIndex>();
    // callbacks
    private final List<CpxCallback> _callbacks = new ArrayList<CpxCallback>();
    /**
     * Handed to each CpxNode created for a goal solve; changed only through setDefaultSearch.
     */
    private boolean _defaultSearch = true;

    /*------------------------------------------------------------------------*/
    /* Construction, environment, messages, helpers                           */
    /*------------------------------------------------------------------------*/

    CplexI() throws IloException
    {
        open();
    }

    /**
     * With false, the object has no environment: it is the placeholder that ended objects point
     * at. With true, it opens an environment and a problem as the no-argument constructor does.
     */
    CplexI(boolean open)
    {
        // This constructor declares no checked exception, so a failure to open is rethrown wrapped
        // in CpxRuntimeException.
        if (open) {
            try {
                open();
            }
            catch (IloException e) {
                throw new CpxRuntimeException(e);
            }
        }
    }

    private void open() throws IloException
    {
        int[] status = new int[1];
        // The status comes back through the one-element array and is raised before any problem is
        // created.
        _env = Cplex.CPXopenenv(status);
        CALL(status[0]);
        _lp = Cplex.CPXcreateprob(_env, status, "model");
        // If creating the problem fails, the environment is closed and _env zeroed before the
        // status is raised, so the object is left in the ended state rather than holding a
        // half-open environment.
        if (status[0] != 0) {
            int st = status[0];
            Cplex.CPXcloseenv(_env);
            _env = 0;
            CALL(st);
        }
        // open runs only from the constructors, so at this point _out and _warning still hold
        // System.out and System.err.
        CALL(Cplex.CPXsetoutput(_env, _out));
        CALL(Cplex.CPXsetwarning(_env, _warning));
    }

    static int boolToInt(boolean b)
    {
        return b ? 1 : 0;
    }

    /** A file name as the engine takes it: UTF-8 bytes. */
    static byte[] getBytes(String s)
    {
        // A null name stays null instead of failing.
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    /** Clamps a long into the int range. */
    static int truncateLong(long l)
    {
        // For example, 3000000000L gives 2147483647 and -3000000000L gives -2147483648; values
        // inside the int range pass unchanged.
        if (l > Integer.MAX_VALUE) return Integer.MAX_VALUE;
        if (l < Integer.MIN_VALUE) return Integer.MIN_VALUE;
        return (int) l;
    }

    /** Turns a nonzero engine status into a CpxException carrying the engine's message. */
    void CALL(int status) throws IloException
    {
        // Every engine call in this class is wrapped this way, so callers never test status codes
        // themselves.
        if (status != 0)
            throw new CpxException(status, getErrorMessage(status));
    }

    private void checkOpen() throws IloException
    {
        if (_env == 0)
            throw new IloException("the solver has been ended");
    }

    String getErrorMessage(int status)
    {
        String[] msg = new String[1];
        // When the engine cannot describe the status, or returns no text, the message falls back
        // to the word Error followed by the number.
        if (Cplex.CPXgeterrorstring(_env, status, msg) != 0 || msg[0] == null)
            return "Error " + status;
        return msg[0];
    }

    long getEnv() throws IloException
    {
        // Handles are handed out only while open, so callers get an IloException instead of a zero
        // handle after end.
        checkOpen();
        return _env;
    }

    long getLP() throws IloException
    {
        checkOpen();
        return _lp;
    }

    void setIloCplex(IloCplex cplex) throws IloException
    {
        // useVar and unUseVar pass this IloCplex on to CpxSubVar, so it should be set before such
        // variables are used.
        _cplex = cplex;
    }

    CpxLinearExpr.Marker getExprMarker() throws IloException
    {
        return _marker;
    }

    /**
     * An object may be installed in at most one solver, and an ended object in none.
     */
    void checkCplexI(CpxExtractable obj) throws IloException
    {
        // Owner null means not installed anywhere, and the same solver is accepted. The shared
        // CpxExtractable._cpxEnd marks an ended object, and any other owner is a different solver;
        // both are refused.
        CplexI other = obj.getCplexI();
        if (other == null || other == this)
            return;
        if (other == CpxExtractable._cpxEnd)
            throw new IloException("object has been ended: " + obj);
        throw new IloException("object is installed in another IloCplex: " + obj);
    }

    /** Frees the problem and the environment; later calls fail. Runs once. */
    void callFinit()
    {
        if (_env == 0)
            return;
        // The aborter is detached first, so its end() no longer reaches back into a solver without
        // an environment.
        if (_aborter != null) {
            _aborter._cplexi = null;
            _aborter = null;
        }
        // The problem is freed while its environment still exists, then the environment is closed;
        // both handles are zeroed so every later checkOpen fails.
        Cplex.CPXfreeprob(_env, _lp);
        Cplex.CPXcloseenv(_env);
        _lp = 0;
        _env = 0;
        // Every handle handed out is set to -1, so objects still holding one see themselves as not
        // installed.
        forgetAll();
    }

    /** Empties the engine problem; every index handed out becomes invalid. */
    void endModel() throws IloException
    {
        checkOpen();
        // Unlike callFinit, this keeps the environment, so parameters, streams and the aborter
        // survive; only the problem's contents and the Java bookkeeping are dropped.
        CALL(Cplex.CPXclearprob(_env, _lp));
        forgetAll();
    }

    private void forgetAll()
    {
        // Each column handle is invalidated, but a variable is detached only while its _varIndex
        // is still the handle this solver created, so a variable already linked to another handle
        // keeps that link.
        for (int j = 0; j < _colVar.size(); j++) {
            _colIdx.get(j).setIndex(-1);
            CpxNumVar v = _colVar.get(j);
            if (v._varIndex == _colIdx.get(j)) {
                v._varIndex = null;
                v.setCplexI(null);
            }
        }
        _colIdx.clear();
        _colVar.clear();
        // With the counts gone, the next useVar of any variable starts again from 1 and adds a new
        // column.
        _use.clear();
        forget(_rowIdx, _rowObj);
        forget(_qcIdx, _qcObj);
        forget(_sosIdx, _sosObj);
        forget(_indIdx, _indObj);
        forget(_gcIdx, _gcObj);
        forget(_cutIdx[0], _cutObj[0]);
        forget(_cutIdx[1], _cutObj[1]);
        // Filters have no owner list, only handles, which are reset the same way.
        for (IloCplex.FilterIndex f : _filters)
            f.setIndex(-1);
        _filters.clear();
    }

    private static void forget(List<CplexIndex> idx, List<CpxExtractable> obj)
    {
        // Handles are marked -1 before the lists are cleared, so an owner that keeps its handle
        // can tell it is no longer installed.
        for (CplexIndex ci : idx)
            ci.setIndex(-1);
        idx.clear();
        obj.clear();
    }

    void deleteNames() throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXdelnames(_env, _lp));
    }

    void exportModel(String name, IloCplex cplex) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXwriteprob(_env, _lp, getBytes(name)));
    }

    /**
     * Reads a model file into a scratch problem of a scratch environment and builds the model in
     * the given IloCplex from it, through the modeler: one variable per column, one range per row,
     * the objective.
     */
    static void importModel(String name, IloCplex cplex) throws IloException
    {
        // A scratch solver holds the file's problem, so reading never touches this model, and
        // every object is rebuilt through cplex's modeler methods. The finally block frees the
        // scratch environment on success and failure alike.
        CplexI tmp = new CplexI();
        try {
            tmp.CALL(Cplex.CPXreadprob(tmp._env, tmp._lp, getBytes(name)));
            // Column and row counts come from the scratch problem's size array.
            int[] size = new int[Cplex.SIZE_COUNT];
            tmp.CALL(Cplex.CPXgetprobsize(tmp._env, tmp._lp, size));
            int ncols = size[Cplex.SIZE_COLS];
            int nrows = size[Cplex.SIZE_ROWS];
            double[] lb = new double[ncols], ub = new double[ncols], obj = new double[ncols];
            byte[] type = new byte[ncols];
            String[] cname = new String[ncols];
            // Objective coefficients, bounds, types and names of all columns arrive in one call,
            // each array indexed by column.
            tmp.CALL(Cplex.CPXgetcols(tmp._env, tmp._lp, 0, ncols - 1, obj, lb, ub, type, cname));
            IloNumVar[] vars = new IloNumVar[ncols];
            for (int j = 0; j < ncols; j++) {
                ilog.concert.IloNumVarType t;
                // Type byte 'B' gives Bool and 'I' gives Int; every other byte, whatever type the
                // file gave the column, becomes Float.
                if (type[j] == 'B') t = ilog.concert.IloNumVarType.Bool;
                else if (type[j] == 'I') t = ilog.concert.IloNumVarType.Int;
                else t = ilog.concert.IloNumVarType.Float;
                vars[j] = cplex.numVar(lb[j], ub[j], t, cname[j]);
            }
            // Each row is read alone, and its column positions are mapped through vars, which is
            // indexed exactly like the scratch columns: position 3 becomes the fourth variable
            // created above.
            for (int i = 0; i < nrows; i++) {
                double[] rlb = new double[1], rub = new double[1];
                int[][] ind = new int[1][];
                double[][] val = new double[1][];
                String[] rname = new String[1];
                tmp.CALL(Cplex.CPXgetrow(tmp._env, tmp._lp, i, rlb, rub, ind, val, rname));
                IloLinearNumExpr e = cplex.linearNumExpr(0.0);
                for (int k = 0; k < ind[0].length; k++)
                    e.addTerm(val[0][k], vars[ind[0][k]]);
                // The range is built directly as a CpxRange from the row's bounds, expression and
                // name, then added.
                cplex.add(new CpxRange(cplex, rlb[0], e, rub[0], rname[0]));
            }
            int[] sense = new int[1];
            double[] offset = new double[1];
            String[] oname = new String[1];
            tmp.CALL(Cplex.CPXgetobjinfo(tmp._env, tmp._lp, sense, offset, oname));
            // The objective starts from the file's offset as its constant and gets a term only for
            // columns with a nonzero coefficient.
            IloLinearNumExpr oe = cplex.linearNumExpr(offset[0]);
            for (int j = 0; j < ncols; j++)
                if (obj[j] != 0.0)
                    oe.addTerm(obj[j], vars[j]);
            // A negative engine sense selects Maximize and anything else Minimize, the same coding
            // senseOf uses.
            cplex.add(cplex.objective(sense[0] < 0 ? IloObjectiveSense.Maximize : IloObjectiveSense.Minimize,
                                      oe, oname[0]));
        }
        finally {
            tmp.callFinit();
        }
    }

    int getNumCores() throws IloException
    {
        int[] n = new int[1];
        CALL(Cplex.CPXgetnumcores(_env, n));
        return n[0];
    }

    String getVersion() throws IloException
    {
        String[] v = new String[1];
        int[] n = new int[1];
        // getVersion and getVersionNumber make the same engine call and keep different outputs:
        // the text or the number.
        CALL(Cplex.CPXversion(_env, v, n));
        return v[0];
    }

    int getVersionNumber() throws IloException
    {
        String[] v = new String[1];
        int[] n = new int[1];
        CALL(Cplex.CPXversion(_env, v, n));
        return n[0];
    }

    PrintStream output()
    {
        return _out;
    }

    PrintStream warning()
    {
        return _warning;
    }

    /** A null stream switches the output off. */
    void setOut(OutputStream s)
    {
        // The stream is stored even when the solver is ended, and handed to the engine only while
        // _env is open; the engine status is not checked here.
        _out = toPrintStream(s);
        if (_env != 0)
            Cplex.CPXsetoutput(_env, _out);
    }

    void setWarning(OutputStream s)
    {
        _warning = toPrintStream(s);
        if (_env != 0)
            Cplex.CPXsetwarning(_env, _warning);
    }

    private static PrintStream toPrintStream(OutputStream s)
    {
        // null becomes a stream that discards everything, an existing PrintStream is used as it
        // is, and any other stream is wrapped with autoflush on.
        if (s == null)
            return new PrintStream(OutputStream.nullOutputStream());
        if (s instanceof PrintStream)
            return (PrintStream) s;
        return new PrintStream(s, true);
    }

    /*------------------------------------------------------------------------*/
    /* Aborter                                                                */
    /*------------------------------------------------------------------------*/

    /**
     * An abort flag that the engine polls at its own points of a solve.
     */
    public static class AborterI
    {
        /**
         * Atomic, so abort or clear may run on another thread while the engine reads the same
         * object, which use registers with CPXsetterminate.
         */
        final AtomicInteger _flag = new AtomicInteger(0);
        /**
         * Back link to the solver currently watching this flag, or null; only use and remove
         * change it.
         */
        CplexI _cplexi;

        public AborterI() { }

        public void abort() { _flag.set(1); }

        public void clear() { _flag.set(0); }

        public boolean isAborted() { return _flag.get() != 0; }

        /** Detaches the aborter from the solver that uses it. */
        public void end() throws IloException
        {
            // Delegates to the solver so that the engine registration and both links are cleared
            // together; an aborter without a solver does nothing.
            if (_cplexi != null)
                _cplexi.remove(this);
        }
    }

    /** The aborter in use; one is created and used if there is none. */
    AborterI getAborter()
    {
        // This method has no throws clause, so an IloException from use is wrapped; the new
        // aborter becomes _aborter inside use.
        if (_aborter == null) {
            AborterI a = new AborterI();
            try {
                use(a);
            }
            catch (IloException e) {
                throw new CpxRuntimeException(e);
            }
        }
        return _aborter;
    }

    void use(AborterI a) throws IloException
    {
        checkOpen();
        // An aborter serves only one solver. It is first taken from any other owner, the aborter
        // this solver had loses its link, the new flag is registered, and only then are both links
        // set.
        if (a._cplexi != null && a._cplexi != this)
            a._cplexi.remove(a);
        if (_aborter != null && _aborter != a)
            _aborter._cplexi = null;
        CALL(Cplex.CPXsetterminate(_env, a._flag));
        _aborter = a;
        a._cplexi = this;
    }

    void remove(AborterI a) throws IloException
    {
        // Only the current aborter is removed. While the environment is open the engine stops
        // watching the flag; after callFinit, only the links are cleared.
        if (_aborter != a)
            return;
        if (_env != 0)
            CALL(Cplex.CPXsetterminate(_env, null));
        _aborter = null;
        a._cplexi = null;
    }

    /*------------------------------------------------------------------------*/
    /* Parameters and parameter sets                                          */
    /*------------------------------------------------------------------------*/

    int getParamType(int id) throws IloException
    {
        int[] t = new int[1];
        CALL(Cplex.CPXgetparamtype(_env, id, t));
        return t[0];
    }

    boolean isBoolParam(int id) throws IloException
    {
        int[] b = new int[1];
        CALL(Cplex.CPXisboolparam(_env, id, b));
        return b[0] != 0;
    }

    void setIntParam(int id, int v) throws IloException { CALL(Cplex.CPXsetintparam(_env, id, v)); }

    void setLongParam(int id, long v) throws IloException { CALL(Cplex.CPXsetlongparam(_env, id, v)); }

    /**
     * Boolean parameters are stored as int parameters, 1 for true and 0 for false; getBoolParam
     * reads any nonzero value as true.
     */
    void setBoolParam(int id, boolean v) throws IloException { CALL(Cplex.CPXsetintparam(_env, id, boolToInt(v))); }

    void setDoubleParam(int id, double v) throws IloException { CALL(Cplex.CPXsetdblparam(_env, id, v)); }

    void setStringParam(int id, String v) throws IloException { CALL(Cplex.CPXsetstrparam(_env, id, v)); }

    int getIntParam(int id) throws IloException
    {
        int[] v = new int[1];
        CALL(Cplex.CPXgetintparam(_env, id, v));
        return v[0];
    }

    long getLongParam(int id) throws IloException
    {
        long[] v = new long[1];
        CALL(Cplex.CPXgetlongparam(_env, id, v));
        return v[0];
    }

    boolean getBoolParam(int id) throws IloException
    {
        return getIntParam(id) != 0;
    }

    double getDoubleParam(int id) throws IloException
    {
        double[] v = new double[1];
        CALL(Cplex.CPXgetdblparam(_env, id, v));
        return v[0];
    }

    String getStringParam(int id) throws IloException
    {
        String[] v = new String[1];
        CALL(Cplex.CPXgetstrparam(_env, id, v));
        return v[0];
    }

    private int[] infoInt(int id) throws IloException
    {
        // The result is {default, min, max}; each def, min and max getter below makes its own
        // engine call and keeps one entry.
        int[] d = new int[1], mn = new int[1], mx = new int[1];
        CALL(Cplex.CPXinfointparam(_env, id, d, mn, mx));
        return new int[] { d[0], mn[0], mx[0] };
    }

    private long[] infoLong(int id) throws IloException
    {
        long[] d = new long[1], mn = new long[1], mx = new long[1];
        CALL(Cplex.CPXinfolongparam(_env, id, d, mn, mx));
        return new long[] { d[0], mn[0], mx[0] };
    }

    private double[] infoDouble(int id) throws IloException
    {
        double[] d = new double[1], mn = new double[1], mx = new double[1];
        CALL(Cplex.CPXinfodblparam(_env, id, d, mn, mx));
        return new double[] { d[0], mn[0], mx[0] };
    }

    int defIntParam(int id) throws IloException { return infoInt(id)[0]; }

    int minIntParam(int id) throws IloException { return infoInt(id)[1]; }

    int maxIntParam(int id) throws IloException { return infoInt(id)[2]; }

    long defLongParam(int id) throws IloException { return infoLong(id)[0]; }

    long minLongParam(int id) throws IloException { return infoLong(id)[1]; }

    long maxLongParam(int id) throws IloException { return infoLong(id)[2]; }

    double defDoubleParam(int id) throws IloException { return infoDouble(id)[0]; }

    double minDoubleParam(int id) throws IloException { return infoDouble(id)[1]; }

    double maxDoubleParam(int id) throws IloException { return infoDouble(id)[2]; }

    /**
     * String parameters report only a default, no range.
     */
    String defStringParam(int id) throws IloException
    {
        String[] d = new String[1];
        CALL(Cplex.CPXinfostrparam(_env, id, d));
        return d[0];
    }

    void setDefaults() throws IloException
    {
        CALL(Cplex.CPXsetdefaults(_env));
    }

    void readParam(String file) throws IloException
    {
        CALL(Cplex.CPXreadparams(_env, getBytes(file)));
    }

    void writeParam(String file) throws IloException
    {
        CALL(Cplex.CPXwriteparams(_env, getBytes(file)));
    }

    /** The parameters that differ from their defaults. */
    IloCplex.ParameterSet getParameterSet() throws IloException
    {
        // extractFrom reads this solver's current values into the new set.
        IloCplex.ParameterSet set = new IloCplex.ParameterSet();
        set.extractFrom(this);
        return set;
    }

    /** Resets every parameter to its default, then applies the set. */
    void setParameterSet(IloCplex.ParameterSet set) throws IloException
    {
        // Resetting first means a parameter missing from the set returns to its default instead of
        // keeping a value an earlier set gave it.
        setDefaults();
        set.applyTo(this);
    }

    /** Writes the set as a parameter file, through a scratch environment. */
    void writeParameterSet(IloCplex.ParameterSet set, String file) throws IloException
    {
        // A scratch environment starts from defaults, so the file records exactly what the set
        // changes, and this solver's parameters are never touched.
        CplexI tmp = new CplexI();
        try {
            set.applyTo(tmp);
            tmp.writeParam(file);
        }
        finally {
            tmp.callFinit();
        }
    }

    /** Reads a parameter file into a set, through a scratch environment. */
    IloCplex.ParameterSet readParameterSet(String file) throws IloException
    {
        // The file is read into a scratch environment and extracted from there, so this solver's
        // parameters stay as they are.
        CplexI tmp = new CplexI();
        try {
            tmp.readParam(file);
            return tmp.getParameterSet();
        }
        finally {
            tmp.callFinit();
        }
    }

    /**
     * Applies the fixed parameters, then lets the engine tune: it leaves the other parameters as
     * they are. Returns the tuning status (IloCplex.TuningStatus).
     */
    int tuneParam(IloCplex.ParameterSet fixed) throws IloException
    {
        return tuneParam(null, fixed);
    }

    int tuneParam(String[] files, IloCplex.ParameterSet fixed) throws IloException
    {
        checkOpen();
        // The fixed parameters are applied to this solver itself before tuning and are not undone
        // afterwards.
        if (fixed != null)
            fixed.applyTo(this);
        // With files null the engine receives null; otherwise each name is sent as UTF-8 bytes, in
        // the order given.
        byte[][] names = null;
        if (files != null) {
            names = new byte[files.length][];
            for (int i = 0; i < files.length; i++)
                names[i] = getBytes(files[i]);
        }
        int[] tstat = new int[1];
        // The tuning status is returned as the raw engine int.
        CALL(Cplex.CPXtuneparam(_env, _lp, names, tstat));
        return tstat[0];
    }

    /*------------------------------------------------------------------------*/
    /* Columns, bounds, types, names, usage counts                            */
    /*------------------------------------------------------------------------*/

    int getNcols()
    {
        // Counted from the Java list rather than the engine, so it costs no call and reads 0 after
        // end or endModel.
        return _colVar.size();
    }

    CpxNumVar getColumnVar(int j)
    {
        // Position j must be in range; the list throws otherwise.
        return _colVar.get(j);
    }

    private static int idx(CplexIndex ci) throws IloException
    {
        // Rejects both a missing handle and one set to -1; both mean not installed here.
        if (ci == null || ci.getIndex() < 0)
            throw new IloException("object is not installed");
        return ci.getIndex();
    }

    /** Indices of a[first .. first+n-1]. */
    private static int[] idx(CplexIndex[] a, int first, int n) throws IloException
    {
        // For example, first 2 and n 3 read a[2], a[3] and a[4] into r[0] to r[2]; one bad handle
        // fails the whole call.
        int[] r = new int[n];
        for (int k = 0; k < n; k++)
            r[k] = idx(a[first + k]);
        return r;
    }

    private static int[] varIdx(IloNumVar[] v, int first, int n) throws IloException
    {
        int[] r = new int[n];
        for (int k = 0; k < n; k++) {
            // Every element must be a CpxNumVar; one without a live column raises
            // UnknownObjectException naming that variable.
            CpxNumVar x = (CpxNumVar) v[first + k];
            CplexIndex ci = x.getVarIndex();
            if (ci == null || ci.getIndex() < 0)
                throw new IloCplex.UnknownObjectException(x);
            r[k] = ci.getIndex();
        }
        return r;
    }

    /** Adds the column of a variable and gives the variable its index. */
    private void addColumn(CpxNumVar v) throws IloException
    {
        checkOpen();
        // The column is appended with objective coefficient 0 and the variable's bounds, type and
        // name; objective terms are set separately through the setObj methods.
        CALL(Cplex.CPXaddcols(_env, _lp, 1, new double[] { 0.0 }, new double[] { v.getCpxLB() },
                              new double[] { v.getCpxUB() }, new byte[] { v.getCpxType() },
                              new String[] { v.getName() }));
        // The engine appends at the end, so the new handle's position is the list size before
        // adding: with 5 columns the new one is 5.
        CplexIndex ci = new CplexIndex(_colVar.size());
        _colIdx.add(ci);
        _colVar.add(v);
        // Links the variable to its handle and to this solver in one step.
        v.setIndex(ci, this);
    }

    /**
     * Counts a use of the variable. On the first use, the variable gets a column if it has none,
     * and a CpxSubVar installs its definition.
     */
    void useVar(CpxNumVar v, boolean install) throws IloException
    {
        // Null is ignored, as in unUseVar.
        if (v == null)
            return;
        int[] c = _use.get(v);
        // A missing count starts at 0 and is raised to 1 just below.
        if (c == null) {
            c = new int[1];
            _use.put(v, c);
        }
        // The count rises on every call; with install false nothing else happens, so a use can be
        // counted without creating a column.
        c[0]++;
        // Only the first use installs: a variable in three ranges gets its column at the first
        // range and ends with count 3.
        if (c[0] == 1 && install) {
            try {
                checkCplexI(v);
                // A column is added when the variable has no live handle; a variable that already
                // has one but no owner is adopted with setCplexI instead.
                if (v.getVarIndex() == null || v.getVarIndex().getIndex() < 0)
                    addColumn(v);
                else if (v.getCplexI() == null)
                    v.setCplexI(this);
                // A CpxSubVar installs its definition only after its column exists.
                if (v instanceof CpxSubVar)
                    ((CpxSubVar) v).installVar(_cplex);
            }
            catch (IloException e) {
                // A failed first use is undone: the count drops back, and an entry at 0 is
                // removed, so the next attempt is again a first use. The exception is then
                // rethrown unchanged.
                c[0]--;
                if (c[0] == 0)
                    _use.remove(v);
                throw e;
            }
        }
    }

    void useVars(CpxNumVar[] vars, int first, int n, boolean install) throws IloException
    {
        // Covers vars[first] through vars[first+n-1]; an exception stops the loop with the earlier
        // uses already counted.
        for (int k = first; k < first + n; k++)
            useVar(vars[k], install);
    }

    /**
     * Releases a use; on the last one, a CpxSubVar uninstalls its definition and the column is
     * deleted.
     */
    void unUseVar(CpxNumVar v) throws IloException
    {
        // Null and uncounted variables are ignored.
        if (v == null)
            return;
        int[] c = _use.get(v);
        if (c == null)
            return;
        c[0]--;
        // While other uses remain, the column stays: a count of 2 drops to 1 and nothing else
        // changes.
        if (c[0] > 0)
            return;
        // The entry is dropped before the definition and columns go. The loop that follows runs
        // from the last position down, because each delColumn removes its position and shifts
        // every later one left, which an upward scan would skip.
        _use.remove(v);
        if (v instanceof CpxSubVar)
            ((CpxSubVar) v).uninstallVar(_cplex);
        // the columns created for v (a GC installed as a constraint may point at its range's column)
        for (int j = _colVar.size() - 1; j >= 0; j--)
            if (_colVar.get(j) == v)
                delColumn(_colIdx.get(j));
        // The variable forgets its handle and owner, so a later useVar treats it as new and adds a
        // fresh column.
        v._varIndex = null;
        v.setCplexI(null);
    }

    void unUseVars(CpxNumVar[] vars, int first, int n) throws IloException
    {
        for (int k = first; k < first + n; k++)
            unUseVar(vars[k]);
    }

    void delColumn(CplexIndex ci) throws IloException
    {
        checkOpen();
        // j is looked up before deletion; both lists then lose entry j and renumber from j, so
        // later columns move down by one. Deleting column 2 of 5 turns columns 3 and 4 into 2 and
        // 3.
        int j = idx(ci);
        CALL(Cplex.CPXdelcols(_env, _lp, j, j));
        _colIdx.remove(j);
        CpxNumVar v = _colVar.remove(j);
        // The use count is removed together with the column.
        _use.remove(v);
        renumber(_colIdx, j);
        // The removed handle is no longer in the list, so renumber never touches it; it is set to
        // -1 here.
        ci.setIndex(-1);
        // indicator and general constraints on the column went with it
        dropRemoved(K_IND, _indIdx, _indObj);
        dropRemoved(K_GC, _gcIdx, _gcObj);
    }

    private void dropRemoved(int kind, List<CplexIndex> idx, List<CpxExtractable> obj) throws IloException
    {
        // The engine reports which constraints of this kind the last deletion took with it.
        int[][] removed = new int[1][];
        CALL(Cplex.CPXgetdelset(_env, _lp, kind, removed));
        // Nothing removed means nothing to renumber.
        if (removed[0].length == 0)
            return;
        // The reported positions are removed from the last one back. For {1, 3} out of five
        // entries, 3 goes first, then 1, and the remaining old 0, 2 and 4 become 0, 1 and 2 below.
        for (int k = removed[0].length - 1; k >= 0; k--) {
            int i = removed[0][k];
            idx.remove(i).setIndex(-1);
            obj.remove(i);
        }
        // Removals can be anywhere in the list, so it is renumbered from 0.
        renumber(idx, 0);
    }

    private static void renumber(List<CplexIndex> list, int from)
    {
        // Sets each handle to its list position from the given point on; earlier handles are
        // already right.
        for (int k = from; k < list.size(); k++)
            list.get(k).setIndex(k);
    }

    void setColName(CplexIndex ci, String name)
    {
        // This method has no throws clause: an ended solver or an uninstalled column is skipped
        // silently, and an engine failure is wrapped in CpxRuntimeException.
        if (_env == 0 || ci == null || ci.getIndex() < 0)
            return;
        int st = Cplex.CPXchgcolname(_env, _lp, ci.getIndex(), name);
        if (st != 0)
            throw new CpxRuntimeException(new CpxException(st, getErrorMessage(st)));
    }

    void setLB(CplexIndex ci, double lb) throws IloException
    {
        // One column, lower bound marked 'L'; setUB uses 'U'.
        CALL(Cplex.CPXchgbounds(_env, _lp, 1, new int[] { idx(ci) }, new char[] { 'L' }, new double[] { lb }));
    }

    void setUB(CplexIndex ci, double ub) throws IloException
    {
        CALL(Cplex.CPXchgbounds(_env, _lp, 1, new int[] { idx(ci) }, new char[] { 'U' }, new double[] { ub }));
    }

    void setLBs(CplexIndex[] ci, double[] lb) throws IloException
    {
        // All handles are resolved first, so one missing handle fails before any bound changes; lb
        // is passed whole, one value per handle.
        int[] ind = idx(ci, 0, ci.length);
        char[] lu = new char[ci.length];
        java.util.Arrays.fill(lu, 'L');
        CALL(Cplex.CPXchgbounds(_env, _lp, ci.length, ind, lu, lb));
    }

    void setTypes(CplexIndex[] ci, byte[] types) throws IloException
    {
        CALL(Cplex.CPXchgtypes(_env, _lp, ci.length, idx(ci, 0, ci.length), types));
    }

    /*------------------------------------------------------------------------*/
    /* Rows and quadratic constraints (called by the range classes)           */
    /*------------------------------------------------------------------------*/

    int getNrows()
    {
        // Model rows only; cuts and quadratic constraints have their own lists and counts.
        return _rowIdx.size();
    }

    /**
     * Adds the row lb <= sum val[k]*x[idx[k]] <= ub for k in first .. first+n-1. While addCuts
     * installs a range, the row goes to that cut pool instead of the model.
     */
    CplexIndex addRow(CpxExtractable owner, double lb, double ub, CplexIndex[] ind, double[] val,
                      int first, int n, String name) throws IloException
    {
        checkOpen();
        // Only the run first through first+n-1 is sent: positions and values are copied into
        // arrays of exactly n.
        int[] cols = idx(ind, first, n);
        double[] v = new double[n];
        System.arraycopy(val, first, v, 0, n);
        // While addCuts runs, the row becomes a cut of _cutPool and its handle is numbered within
        // that pool's list. A cut handle and a row handle can therefore carry the same number;
        // indexOf tells them apart by identity.
        if (_cutPool >= 0) {
            CALL(Cplex.CPXaddcut(_env, _lp, _cutPool, lb, ub, n, cols, v, name));
            CplexIndex ci = new CplexIndex(_cutIdx[_cutPool].size());
            _cutIdx[_cutPool].add(ci);
            _cutObj[_cutPool].add(owner);
            return ci;
        }
        CALL(Cplex.CPXaddrow(_env, _lp, lb, ub, n, cols, v, name));
        // A model row is appended, so its handle takes the old row count as its position.
        CplexIndex ci = new CplexIndex(_rowIdx.size());
        _rowIdx.add(ci);
        _rowObj.add(owner);
        return ci;
    }

    void delRow(CplexIndex ci) throws IloException
    {
        checkOpen();
        // Cut pools are searched first; a handle found in a pool is deleted from that pool only,
        // and the pool's later handles move down by one.
        for (int pool = 0; pool < 2; pool++) {
            int k = indexOf(_cutIdx[pool], ci);
            if (k >= 0) {
                CALL(Cplex.CPXdelcut(_env, _lp, pool, k));
                _cutIdx[pool].remove(k);
                _cutObj[pool].remove(k);
                renumber(_cutIdx[pool], k);
                ci.setIndex(-1);
                return;
            }
        }
        // Otherwise the handle must be a model row; anything else is refused.
        int i = indexOf(_rowIdx, ci);
        if (i < 0)
            throw new IloException("row is not installed");
        CALL(Cplex.CPXdelrows(_env, _lp, i, i));
        _rowIdx.remove(i);
        _rowObj.remove(i);
        renumber(_rowIdx, i);
        ci.setIndex(-1);
    }

    private static int indexOf(List<CplexIndex> list, CplexIndex ci)
    {
        // A null handle is found in no list.
        if (ci == null)
            return -1;
        int i = ci.getIndex();
        // The handle's stored number is trusted only when that list holds that very object there,
        // checked in constant time: cut handle 0 and row handle 0 each match only their own list.
        if (i >= 0 && i < list.size() && list.get(i) == ci)
            return i;
        return -1;
    }

    /** Whether ci is a row of the model (a cut's index is not). */
    boolean isRow(CplexIndex ci)
    {
        return indexOf(_rowIdx, ci) >= 0;
    }

    private int rowIndex(CplexIndex ci) throws IloException
    {
        // Cuts, quadratic constraints and stale handles are all refused here, so the bound,
        // coefficient, name, basis and sensitivity calls that use rowIndex work on model rows
        // only.
        int i = indexOf(_rowIdx, ci);
        if (i < 0)
            throw new IloException("row is not installed");
        return i;
    }

    void setRowBounds(CplexIndex row, double lb, double ub) throws IloException
    {
        CALL(Cplex.CPXchgrowbounds(_env, _lp, rowIndex(row), lb, ub));
    }

    void setRowCoef(CplexIndex row, CplexIndex col, double val) throws IloException
    {
        CALL(Cplex.CPXchgcoef(_env, _lp, rowIndex(row), idx(col), val));
    }

    void setRowName(CplexIndex row, String name) throws IloException
    {
        CALL(Cplex.CPXchgrowname(_env, _lp, rowIndex(row), name));
    }

    int getNQCs()
    {
        return _qcIdx.size();
    }

    CplexIndex addQC(CpxExtractable owner, double lb, double ub, CplexIndex[] lind, double[] lval, int nl,
                     CplexIndex[] q1, CplexIndex[] q2, double[] qval, int nq, String name) throws IloException
    {
        checkOpen();
        // Cut pools take linear rows only, so a quadratic constraint during addCuts is refused
        // before any engine call.
        if (_cutPool >= 0)
            throw new IloException("a cut must be linear");
        // Linear terms come from positions 0 to nl-1 and quadratic terms from 0 to nq-1; quadratic
        // term k is qval[k] times the columns of q1[k] and q2[k].
        int[] li = idx(lind, 0, nl);
        int[] a = idx(q1, 0, nq);
        int[] b = idx(q2, 0, nq);
        double[] lv = new double[nl];
        System.arraycopy(lval, 0, lv, 0, nl);
        double[] qv = new double[nq];
        System.arraycopy(qval, 0, qv, 0, nq);
        CALL(Cplex.CPXaddqconstr(_env, _lp, lb, ub, nl, li, lv, nq, a, b, qv, name));
        CplexIndex ci = new CplexIndex(_qcIdx.size());
        _qcIdx.add(ci);
        _qcObj.add(owner);
        return ci;
    }

    void delQC(CplexIndex ci) throws IloException
    {
        // Same steps as delRow: find by identity, delete one, shift later handles down by one,
        // then invalidate the deleted handle.
        int i = indexOf(_qcIdx, ci);
        if (i < 0)
            throw new IloException("quadratic constraint is not installed");
        CALL(Cplex.CPXdelqconstrs(_env, _lp, i, i));
        _qcIdx.remove(i);
        _qcObj.remove(i);
        renumber(_qcIdx, i);
        ci.setIndex(-1);
    }

    /*------------------------------------------------------------------------*/
    /* SOS, general constraints, cuts                                         */
    /*------------------------------------------------------------------------*/

    CplexIndex addSOS(CpxSOS sos, byte type, int first, int n, CpxNumVar[] vars, double[] wts,
                      String name) throws IloException
    {
        checkOpen();
        // Columns and weights are taken from vars[first] through vars[first+n-1] and from wts at
        // the same positions; the type byte goes to the engine as given.
        int[] ind = new int[n];
        double[] w = new double[n];
        for (int k = 0; k < n; k++) {
            ind[k] = idx(vars[first + k].getVarIndex());
            w[k] = wts[first + k];
        }
        CALL(Cplex.CPXaddsos(_env, _lp, type, n, ind, w, name));
        CplexIndex ci = new CplexIndex(_sosIdx.size());
        _sosIdx.add(ci);
        _sosObj.add(sos);
        return ci;
    }

    void delSOSs(CplexIndex[] ci, int first, int n) throws IloException
    {
        // Each deletion renumbers before the next lookup, and indexOf reads the updated number, so
        // deleting SOS 1 and then old SOS 2 of three finds the latter at position 1. An unknown
        // handle stops the loop with the earlier ones already deleted.
        for (int k = first; k < first + n; k++) {
            int i = indexOf(_sosIdx, ci[k]);
            if (i < 0)
                throw new IloException("SOS is not installed");
            CALL(Cplex.CPXdelsos(_env, _lp, i, i));
            _sosIdx.remove(i);
            _sosObj.remove(i);
            renumber(_sosIdx, i);
            ci[k].setIndex(-1);
        }
    }

    /** Type, variables and weights of the SOSs begin .. end; vars or wts may be null. */
    void getCpxSOSs(int begin, int end, byte[] type, CpxNumVar[][] vars, double[][] wts) throws IloException
    {
        // Covers SOS begin through end inclusive, with output slot 0 holding SOS begin; column
        // positions are mapped back to this solver's variables.
        for (int k = begin; k <= end; k++) {
            byte[] t = new byte[1];
            int[][] ind = new int[1][];
            double[][] w = new double[1][];
            CALL(Cplex.CPXgetsos(_env, _lp, k, t, ind, w));
            if (type != null)
                type[k - begin] = t[0];
            if (vars != null) {
                CpxNumVar[] v = new CpxNumVar[ind[0].length];
                for (int m = 0; m < v.length; m++)
                    v[m] = _colVar.get(ind[0][m]);
                vars[k - begin] = v;
            }
            if (wts != null)
                wts[k - begin] = w[0];
        }
    }

    void setSOSname(CplexIndex ci, String name)
    {
        // Like setColName: skipped when ended or not installed, with engine failures wrapped.
        int i = indexOf(_sosIdx, ci);
        if (_env == 0 || i < 0)
            return;
        int st = Cplex.CPXchgsosname(_env, _lp, i, name);
        if (st != 0)
            throw new CpxRuntimeException(new CpxException(st, getErrorMessage(st)));
    }

    int getNSOSs()
    {
        return _sosIdx.size();
    }

    /**
     * Adds the indicator constraint: when the variable of indVar equals active, then
     * sum coefs[k]*vars[k] (k &lt; n) sense rhs holds.
     */
    CplexIndex addImplication(CpxIfThen owner, CplexIndex indVar, int n, double[] coefs, CpxNumVar[] vars,
                              char sense, double rhs, String name) throws IloException
    {
        // An implication is an indicator active at value 1.
        return addIndicator(owner, indVar, 1, n, coefs, vars, sense, rhs, name);
    }

    CplexIndex addIndicator(CpxExtractable owner, CplexIndex indVar, int active, int n, double[] coefs,
                            CpxNumVar[] vars, char sense, double rhs, String name) throws IloException
    {
        checkOpen();
        // Reads coefs and vars from position 0 through n-1, unlike the row methods, which take a
        // start offset.
        int[] ind = new int[n];
        double[] val = new double[n];
        for (int k = 0; k < n; k++) {
            ind[k] = idx(vars[k].getVarIndex());
            val[k] = coefs[k];
        }
        // The indicator variable is resolved through idx, so it must have a live column.
        CALL(Cplex.CPXaddindconstr(_env, _lp, idx(indVar), active, n, ind, val, sense, rhs, name));
        CplexIndex ci = new CplexIndex(_indIdx.size());
        _indIdx.add(ci);
        _indObj.add(owner);
        return ci;
    }

    private CplexIndex addGC(CpxExtractable owner, int kind, CplexIndex res, int n, int[] args, double[] coefs,
                             double cst, double[] pts, double[] slopes, double a, double fa, String name)
        throws IloException
    {
        checkOpen();
        // Every general constraint goes through here: res is the handle of the column holding the
        // result, and the handle appended to _gcIdx records the constraint's engine position.
        CALL(Cplex.CPXaddgenconstr(_env, _lp, kind, idx(res), n, args, coefs, cst, pts, slopes, a, fa, name));
        CplexIndex ci = new CplexIndex(_gcIdx.size());
        _gcIdx.add(ci);
        _gcObj.add(owner);
        return ci;
    }

    CplexIndex addAbs(CpxAbsExpr owner, CplexIndex res, CplexIndex arg, String name) throws IloException
    {
        // Absolute value takes one argument with coefficient 1, no constant and no piecewise data.
        return addGC(owner, GC_ABS, res, 1, new int[] { idx(arg) }, new double[] { 1.0 }, 0.0, null, null,
                     0.0, 0.0, name);
    }

    private CplexIndex addMaxMin(CpxMaxMinExpr owner, boolean isMax, CplexIndex res, double cst, int n,
                                 int[] pos, double[] coefs, CpxSubExpr[] vars, String name) throws IloException
    {
        // pos selects which of vars feed the function: argument k is the column of vars[pos[k]]
        // with coefficient coefs[k], so pos {2, 0} takes vars[2] and then vars[0].
        int[] args = new int[n];
        double[] c = new double[n];
        for (int k = 0; k < n; k++) {
            args[k] = idx(vars[pos[k]].getVarIndex());
            c[k] = coefs[k];
        }
        // Max and min share this code and differ only in the kind sent.
        return addGC(owner, isMax ? GC_MAX : GC_MIN, res, n, args, c, cst, null, null, 0.0, 0.0, name);
    }

    CplexIndex addMax(CpxMaxMinExpr owner, CplexIndex res, double cst, int n, int[] pos, double[] coefs,
                      CpxSubExpr[] vars, String name) throws IloException
    {
        return addMaxMin(owner, true, res, cst, n, pos, coefs, vars, name);
    }

    CplexIndex addMin(CpxMaxMinExpr owner, CplexIndex res, double cst, int n, int[] pos, double[] coefs,
                      CpxSubExpr[] vars, String name) throws IloException
    {
        return addMaxMin(owner, false, res, cst, n, pos, coefs, vars, name);
    }

    /**
     * res = f(arg) for the piecewise linear f with the breakpoints, the slopes before, between and
     * after them, and f(a) = fa.
     */
    CplexIndex addPWL(CpxPWLVar owner, CplexIndex res, double[] points, double[] slopes, double a, double fa,
                      CplexIndex arg, String name) throws IloException
    {
        // Copies of points and slopes are passed, not the caller's arrays.
        return addGC(owner, GC_PWL, res, 1, new int[] { idx(arg) }, new double[] { 1.0 }, 0.0,
                     points.clone(), slopes.clone(), a, fa, name);
    }

    /** z = 1 exactly when lb &lt;= sum val*x &lt;= ub; deleted with deleteGC(index, 10). */
    CplexIndex addEquivalence(CpxExtractable owner, CplexIndex z, double lb, double ub, CplexIndex[] ind,
                              double[] val, int first, int n, String name) throws IloException
    {
        double[] v = new double[n];
        System.arraycopy(val, first, v, 0, n);
        // The bounds travel in the points argument as {lb, ub}; the terms are the run first
        // through first+n-1, as in addRow.
        return addGC(owner, GC_EQUIV, z, n, idx(ind, first, n), v, 0.0, new double[] { lb, ub }, null,
                     0.0, 0.0, name);
    }

    /**
     * Deletes an indicator constraint (type 6) or a general constraint (any other type); one that
     * already went with a deleted column (index -1) is left as it is.
     */
    void deleteGC(CplexIndex ci, int type) throws IloException
    {
        // A null or -1 handle returns quietly, which covers a constraint already dropped with its
        // column by dropRemoved.
        if (ci == null || ci.getIndex() < 0)
            return;
        checkOpen();
        // Type 6 selects the indicator list; every other value, including addEquivalence's 10,
        // selects the general list.
        if (type == 6) {
            int i = indexOf(_indIdx, ci);
            if (i < 0)
                throw new IloException("indicator constraint is not installed");
            CALL(Cplex.CPXdelindconstrs(_env, _lp, i, i));
            _indIdx.remove(i);
            _indObj.remove(i);
            renumber(_indIdx, i);
        }
        else {
            int i = indexOf(_gcIdx, ci);
            if (i < 0)
                throw new IloException("general constraint is not installed");
            CALL(Cplex.CPXdelgenconstrs(_env, _lp, i, i));
            _gcIdx.remove(i);
            _gcObj.remove(i);
            renumber(_gcIdx, i);
        }
        ci.setIndex(-1);
    }

    int _getNinds()
    {
        return _indIdx.size();
    }

    /**
     * Adds cuts[s .. s+n-1] to pool 0 (user cuts) or 1 (lazy constraints): each range installs
     * itself, and its row goes to the pool.
     */
    void addCuts(IloRange[] cuts, int s, int n, int pool) throws IloException
    {
        checkOpen();
        // Only pools 0 and 1 exist; any other number raises IllegalArgumentException before
        // anything changes.
        if (pool != 0 && pool != 1)
            throw new IllegalArgumentException("cut pool " + pool);
        // The previous pool is restored in finally, so after an exception later addRow calls go to
        // the model again; ranges installed before the failure stay in the pool.
        int saved = _cutPool;
        _cutPool = pool;
        try {
            for (int k = s; k < s + n; k++) {
                CpxExtractable c = (CpxExtractable) cuts[k];
                // Each cut is checked against this solver first, so a range installed in another
                // solver is refused.
                checkCplexI(c);
                c.installCon(this);
            }
        }
        finally {
            _cutPool = saved;
        }
    }

    /** Removes every cut of pool 0 (user cuts) or 1 (lazy constraints). */
    void delCuts(int pool) throws IloException
    {
        checkOpen();
        // A copy is walked so the pool lists can change while ranges uninstall themselves; only
        // ranges still owned by this solver are uninstalled.
        List<CpxExtractable> objs = new ArrayList<CpxExtractable>(_cutObj[pool]);
        for (CpxExtractable c : objs)
            if (c.getCplexI() == this)
                c.uninstallCon();
        // The engine then drops the whole pool, and any handles still listed are set to -1.
        CALL(Cplex.CPXdelcuts(_env, _lp, pool));
        forget(_cutIdx[pool], _cutObj[pool]);
    }

    int _getNUCs()
    {
        return _cutIdx[0].size();
    }

    int _getNLCs()
    {
        return _cutIdx[1].size();
    }

    /*------------------------------------------------------------------------*/
    /* Objective and multi-objective                                          */
    /*------------------------------------------------------------------------*/

    private static int senseOf(IloObjectiveSense s)
    {
        // Maximize gives -1 and anything else, null included, gives 1.
        return s == IloObjectiveSense.Maximize ? -1 : 1;
    }

    /**
     * Replaces the objective: sense, lcnt linear terms, qcnt quadratic terms
     * qval[k]*x[q1[k]]*x[q2[k]] and the constant.
     */
    void setObjective(IloObjectiveSense sense, int lcnt, CplexIndex[] lidx, double[] lval, int qcnt,
                      double[] qval, CplexIndex[] q1, CplexIndex[] q2, double cst) throws IloException
    {
        checkOpen();
        // Clearing first removes every old coefficient, so a term missing from the new objective
        // ends up 0 instead of keeping its old value.
        CALL(Cplex.CPXclearobj(_env, _lp));
        CALL(Cplex.CPXchgobjsen(_env, _lp, senseOf(sense)));
        // Linear terms come from lidx and lval positions 0 through lcnt-1; quadratic coefficients
        // then go one engine call per term, and the constant goes last as the offset.
        if (lcnt > 0) {
            double[] v = new double[lcnt];
            System.arraycopy(lval, 0, v, 0, lcnt);
            CALL(Cplex.CPXchgobj(_env, _lp, lcnt, idx(lidx, 0, lcnt), v));
        }
        for (int k = 0; k < qcnt; k++)
            CALL(Cplex.CPXchgqcoef(_env, _lp, idx(q1[k]), idx(q2[k]), qval[k]));
        CALL(Cplex.CPXchgobjoffset(_env, _lp, cst));
    }

    void setObjCoef(CplexIndex ci, double v) throws IloException
    {
        CALL(Cplex.CPXchgobj(_env, _lp, 1, new int[] { idx(ci) }, new double[] { v }));
    }

    void setObjCoefs(CplexIndex[] ci, double[] v, int start, int num) throws IloException
    {
        // Only the run start through start+num-1 of both arrays is sent.
        double[] val = new double[num];
        System.arraycopy(v, start, val, 0, num);
        CALL(Cplex.CPXchgobj(_env, _lp, num, idx(ci, start, num), val));
    }

    void setObjQCoef(CplexIndex a, CplexIndex b, double v) throws IloException
    {
        CALL(Cplex.CPXchgqcoef(_env, _lp, idx(a), idx(b), v));
    }

    void setObjName(String name)
    {
        // Silent when ended; engine failures are wrapped, as in setColName.
        if (_env == 0)
            return;
        int st = Cplex.CPXchgobjname(_env, _lp, name);
        if (st != 0)
            throw new CpxRuntimeException(new CpxException(st, getErrorMessage(st)));
    }

    /** 1 minimizes, -1 maximizes. */
    void setSense(int sense) throws IloException
    {
        checkOpen();
        // Any negative value maximizes, and zero or positive minimizes: setSense(-5) sends -1 and
        // setSense(0) sends 1.
        CALL(Cplex.CPXchgobjsen(_env, _lp, sense < 0 ? -1 : 1));
    }

    void setNumObjs(int n) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXsetnumobjs(_env, _lp, n));
    }

    void setMultiObj(int k, CplexIndex[] ind, double[] val, double cst, double weight, int priority,
                     double absTol, double relTol) throws IloException
    {
        // A null ind means no terms: an empty handle array and empty values are sent, with the
        // constant, weight, priority and tolerances still passed.
        int n = ind == null ? 0 : ind.length;
        double[] v = new double[n];
        if (n > 0)
            System.arraycopy(val, 0, v, 0, n);
        CALL(Cplex.CPXsetmultiobj(_env, _lp, k, n, idx(ind == null ? new CplexIndex[0] : ind, 0, n), v, cst,
                                  weight, priority, absTol, relTol, null));
    }

    void clearMultiObj() throws IloException
    {
        checkOpen();
        // Clearing sets the objective count to 0.
        CALL(Cplex.CPXsetnumobjs(_env, _lp, 0));
    }

    int getMultiObjIntInfo(int what, int sub) throws IloException
    {
        // The long result is clamped, so 5000000000 reads as 2147483647.
        return truncateLong(getMultiObjLongInfo(what, sub));
    }

    long getMultiObjLongInfo(int what, int sub) throws IloException
    {
        double[] d = new double[1];
        long[] l = new long[1];
        // One engine call fills a double and a long; the int and long getters keep the long,
        // getMultiObjNumInfo keeps the double.
        CALL(Cplex.CPXmultiobjgetinfo(_env, _lp, what, sub, d, l));
        return l[0];
    }

    double getMultiObjNumInfo(int what, int sub) throws IloException
    {
        double[] d = new double[1];
        long[] l = new long[1];
        CALL(Cplex.CPXmultiobjgetinfo(_env, _lp, what, sub, d, l));
        return d[0];
    }

    int getMultiObjNsolves()
    {
        int[] n = new int[1];
        // Returns 0 when ended or when the engine reports an error, instead of throwing.
        if (_env == 0 || Cplex.CPXmultiobjgetnsolves(_env, _lp, n) != 0)
            return 0;
        return n[0];
    }

    /*------------------------------------------------------------------------*/
    /* Optimization, callbacks, conflicts, FeasOpt                            */
    /*------------------------------------------------------------------------*/

    /** Optimizes; true when a feasible solution is available. */
    boolean solve() throws IloException
    {
        checkOpen();
        // The result is primal feasibility read from the solution status, not optimality: a solve
        // that stops feasible but unproven still returns true.
        CALL(Cplex.CPXoptimize(_env, _lp));
        return isPfeas();
    }

    /**
     * Solves with each parameter set in turn until one gives a feasible solution; the parameters
     * are restored afterwards.
     */
    boolean solve(IloCplex.ParameterSet[] sets) throws IloException
    {
        // No sets, or an empty array, means a plain solve with the current parameters.
        if (sets == null || sets.length == 0)
            return solve();
        // The current parameters are saved first and restored in finally, even when a solve
        // throws.
        IloCplex.ParameterSet saved = getParameterSet();
        try {
            boolean ok = false;
            for (IloCplex.ParameterSet set : sets) {
                // Each set starts from defaults, so sets do not accumulate; with three sets and
                // the second one feasible, the third is never tried.
                setParameterSet(set);
                ok = solve();
                if (ok)
                    break;
                // A raised abort flag ends the loop after the current set, so an abort does not
                // start the next attempt.
                if (_aborter != null && _aborter.isAborted())
                    break;
            }
            return ok;
        }
        finally {
            setParameterSet(saved);
        }
    }

    /** Solves with a goal: the engine runs its node search with the goal at each node. */
    void solve(IloCplex cplex, IloCplex.Goal goal) throws IloException
    {
        checkOpen();
        // The goal is registered for this solve only and unregistered in finally, so a failed
        // solve leaves no goal behind; the CpxNode receives the current _defaultSearch flag.
        CALL(Cplex.CPXsetgoal(_env, _lp, new CpxNode(cplex, goal, _defaultSearch)));
        try {
            CALL(Cplex.CPXoptimize(_env, _lp));
        }
        finally {
            Cplex.CPXsetgoal(_env, _lp, null);
        }
    }

    void setDefaultSearch(boolean value)
    {
        _defaultSearch = value;
    }

    /** Fixes the discrete variables at the values of solution soln (-1: the incumbent) and solves. */
    void solveFixed(int soln) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXsolvefixed(_env, _lp, soln));
    }

    void populate() throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXpopulate(_env, _lp));
    }

    void setCallback(CpxCallback cb) throws IloException
    {
        checkOpen();
        // The engine registration comes first, so a failure leaves _callbacks unchanged.
        CALL(Cplex.CPXaddcallback(_env, _lp, cb));
        _callbacks.add(cb);
    }

    void removeCallback(CpxCallback cb) throws IloException
    {
        checkOpen();
        // Only a callback registered here is removed from the engine; any other is ignored.
        if (_callbacks.remove(cb))
            CALL(Cplex.CPXdelcallback(_env, _lp, cb));
    }

    void clearCallbacks() throws IloException
    {
        checkOpen();
        // Each callback is detached from its IloCplex before the list and the engine registrations
        // are cleared.
        for (CpxCallback cb : _callbacks)
            cb.setCplex(null);
        _callbacks.clear();
        CALL(Cplex.CPXclearcallbacks(_env, _lp));
    }

    void setGenericCallback(IloCplex cplex, IloCplex.Callback.Function cb, long contextMask) throws IloException
    {
        checkOpen();
        // A null callback sends mask 0 and no context; otherwise the callback is wrapped in a
        // CpxCallbackContext tied to cplex.
        CALL(Cplex.CPXsetgenericcallback(_env, _lp, cb == null ? 0L : contextMask,
                                         cb == null ? null : new CpxCallbackContext(cplex, cb)));
    }

    void setModelAsstCallback(IloCplex cplex, IloModelingAssistance.Callback cb) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXsetmodelasstcallback(_env, _lp, cb));
    }

    /** Engine kind and index of a constraint; UnknownObjectException when not installed here. */
    private int[] locate(Object c) throws IloException
    {
        // Returns {kind, position}. A range is a row or a quadratic constraint depending on isQC;
        // a bound uses its variable's column, with K_LB for type 1 and K_UB otherwise. SOS and
        // indicators are found by identity lookup, a CpxGC among the rows, and a variable by its
        // column.
        if (c instanceof CpxRange) {
            CpxRange r = (CpxRange) c;
            int i = r.getIndexValue();
            if (i >= 0)
                return new int[] { r.isQC() ? K_QC : K_ROW, i };
        }
        else if (c instanceof CpxNumVarBound) {
            CpxNumVarBound b = (CpxNumVarBound) c;
            CplexIndex ci = b.getCpxVar().getVarIndex();
            if (ci != null && ci.getIndex() >= 0)
                return new int[] { b.getCpxType() == 1 ? K_LB : K_UB, ci.getIndex() };
        }
        else if (c instanceof CpxSOS) {
            int i = indexOf(_sosIdx, ((CpxSOS) c)._index);
            if (i >= 0)
                return new int[] { K_SOS, i };
        }
        else if (c instanceof CpxIfThen) {
            int i = indexOf(_indIdx, ((CpxIfThen) c)._indicator);
            if (i >= 0)
                return new int[] { K_IND, i };
        }
        else if (c instanceof CpxGC) {
            int i = indexOf(_rowIdx, ((CpxGC) c).getGCIndex());
            if (i >= 0)
                return new int[] { K_ROW, i };
        }
        else if (c instanceof CpxNumVar) {
            CplexIndex ci = ((CpxNumVar) c).getVarIndex();
            if (ci != null && ci.getIndex() >= 0)
                return new int[] { K_COL, ci.getIndex() };
        }
        // Anything not found, not installed, or of another class ends here.
        throw new IloCplex.UnknownObjectException(c);
    }

    /** The model object of an engine kind and index. */
    private Object objectOf(int kind, int i)
    {
        // The reverse of locate: both bound kinds map to their variable, and a position out of
        // range or an unknown kind gives null.
        switch (kind) {
        case K_COL: case K_LB: case K_UB: return i >= 0 && i < _colVar.size() ? _colVar.get(i) : null;
        case K_ROW: return i >= 0 && i < _rowObj.size() ? _rowObj.get(i) : null;
        case K_QC:  return i >= 0 && i < _qcObj.size() ? _qcObj.get(i) : null;
        case K_SOS: return i >= 0 && i < _sosObj.size() ? _sosObj.get(i) : null;
        case K_IND: return i >= 0 && i < _indObj.size() ? _indObj.get(i) : null;
        case K_GC:  return i >= 0 && i < _gcObj.size() ? _gcObj.get(i) : null;
        default:    return null;
        }
    }

    private int[][] locateAll(IloConstraint[] c, int first, int n) throws IloException
    {
        // Two parallel arrays, kinds and positions, in the order of c[first] through c[first+n-1];
        // one unknown object aborts the whole call.
        int[] kind = new int[n], ind = new int[n];
        for (int k = 0; k < n; k++) {
            int[] l = locate(c[first + k]);
            kind[k] = l[0];
            ind[k] = l[1];
        }
        return new int[][] { kind, ind };
    }

    /** Refines a conflict among the constraints; pref: negative excludes, larger is kept longer. */
    boolean refineConflict(IloConstraint[] c, double[] pref) throws IloException
    {
        return refineConflict(c, pref, 0, c.length);
    }

    boolean refineConflict(IloConstraint[] c, double[] pref, int first, int n) throws IloException
    {
        return refineMIPStartConflict(-1, c, pref, first, n);
    }

    /** The same, with the values of MIP start k fixed (k = -1: none). */
    boolean refineMIPStartConflict(int k, IloConstraint[] c, double[] pref, int first, int n) throws IloException
    {
        checkOpen();
        int[][] loc = locateAll(c, first, n);
        double[] p = new double[n];
        for (int m = 0; m < n; m++)
            p[m] = pref == null ? 1.0 : pref[first + m];
        int[] found = new int[1];
        CALL(Cplex.CPXrefineconflict(_env, _lp, k, n, loc[0], loc[1], p, found));
        // True when the engine reports that a conflict was found.
        return found[0] != 0;
    }

    IloCplex.ConflictStatus[] getConflict(IloConstraint[] c, int first, int n) throws IloException
    {
        checkOpen();
        int[][] loc = locateAll(c, first, n);
        int[] stat = new int[n];
        CALL(Cplex.CPXgetconflict(_env, _lp, n, loc[0], loc[1], stat));
        IloCplex.ConflictStatus[] r = new IloCplex.ConflictStatus[n];
        // Statuses come back in the order the constraints were passed.
        for (int m = 0; m < n; m++)
            r[m] = IloCplex.ConflictStatus.make(stat[m]);
        return r;
    }

    void writeConflict(String file) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXwriteconflict(_env, _lp, getBytes(file)));
    }

    /**
     * Relaxes the constraints by the preferences (a preference of 0 or less keeps a constraint
     * hard) and solves the relaxation; true when it is feasible.
     */
    boolean feasOpt(IloConstraint[] c, double[] pref) throws IloException
    {
        checkOpen();
        int n = c.length;
        int[][] loc = locateAll(c, 0, n);
        double[] lo = new double[n], up = new double[n];
        for (int k = 0; k < n; k++) {
            // One preference per constraint serves for relaxing both the lower and the upper side,
            // so pref needs at least c.length entries.
            lo[k] = pref[k];
            up[k] = pref[k];
        }
        CALL(Cplex.CPXfeasopt(_env, _lp, n, loc[0], loc[1], lo, up));
        return isPfeas();
    }

    boolean feasOpt(IloRange[] rng, double[] rngLo, double[] rngUp, IloNumVar[] var, double[] varLo,
                    double[] varUp) throws IloException
    {
        checkOpen();
        // Ranges fill the first nr slots and variable bounds the rest, as columns; a missing
        // preference array counts as 0.0 throughout. With 2 ranges and 1 variable, slots 0 and 1
        // are rows and slot 2 is the column.
        int nr = rng == null ? 0 : rng.length;
        int nv = var == null ? 0 : var.length;
        int[] kind = new int[nr + nv], ind = new int[nr + nv];
        double[] lo = new double[nr + nv], up = new double[nr + nv];
        for (int k = 0; k < nr; k++) {
            int[] l = locate(rng[k]);
            kind[k] = l[0];
            ind[k] = l[1];
            lo[k] = rngLo == null ? 0.0 : rngLo[k];
            up[k] = rngUp == null ? 0.0 : rngUp[k];
        }
        for (int k = 0; k < nv; k++) {
            kind[nr + k] = K_COL;
            ind[nr + k] = varIdx(var, k, 1)[0];
            lo[nr + k] = varLo == null ? 0.0 : varLo[k];
            up[nr + k] = varUp == null ? 0.0 : varUp[k];
        }
        CALL(Cplex.CPXfeasopt(_env, _lp, nr + nv, kind, ind, lo, up));
        // As with solve, the result is primal feasibility, here of the relaxed problem.
        return isPfeas();
    }

    /**
     * Fills c with the rows and y with a Farkas certificate of the infeasible LP just solved;
     * returns the infeasibility the certificate proves.
     */
    double dualFarkas(IloConstraint[] c, double[] y) throws IloException
    {
        checkOpen();
        int m = getNrows();
        double[] yy = new double[m];
        double[] proof = new double[1];
        CALL(Cplex.CPXdualfarkas(_env, _lp, yy, proof));
        // Only as many entries as fit are copied: the smallest of the row count and the lengths of
        // c and y, with a null array counting as the row count. With 5 rows and c of length 3,
        // rows 0 to 2 are reported.
        int n = Math.min(m, Math.min(c == null ? m : c.length, y == null ? m : y.length));
        for (int i = 0; i < n; i++) {
            if (c != null)
                c[i] = (IloConstraint) _rowObj.get(i);
            if (y != null)
                y[i] = yy[i];
        }
        return proof[0];
    }

    /** A ray along which the objective of the unbounded LP improves without end. */
    IloLinearNumExpr getRay() throws IloException
    {
        checkOpen();
        double[] z = new double[getNcols()];
        CALL(Cplex.CPXgetray(_env, _lp, z));
        // Only nonzero components become terms of a fresh expression, mapped back to variables by
        // column.
        CpxLinearNumExpr e = new CpxLinearNumExpr(null, null, 0, 0, 0.0);
        for (int j = 0; j < z.length; j++)
            if (z[j] != 0.0)
                e.addTerm(_colVar.get(j), z[j]);
        return e;
    }

    IloCopyable getDiverging() throws IloException
    {
        checkOpen();
        int[] kind = new int[1], ind = new int[1];
        CALL(Cplex.CPXgetdiverging(_env, _lp, kind, ind));
        // The engine's kind and position are mapped back to an object; no match raises
        // IloException.
        Object o = objectOf(kind[0], ind[0]);
        if (o == null)
            throw new IloException("no diverging object");
        return (IloCopyable) o;
    }

    /**
     * A direction along which the quadratic objective curves the wrong way for its sense: y[k]
     * gets its coefficient for the variable b[k]; a null b[k] is filled with column k.
     */
    void qpIndefCertificate(IloNumVar[] b, double[] y) throws IloException
    {
        checkOpen();
        double[] x = new double[getNcols()];
        CALL(Cplex.CPXqpindefcertificate(_env, _lp, x));
        int n = Math.min(b.length, y.length);
        // A null b[k] is filled with the variable of column k and its component, or skipped when k
        // is past the last column; otherwise y[k] is the component at b[k]'s column. Only the
        // shorter of b and y is walked.
        for (int k = 0; k < n; k++) {
            if (b[k] == null) {
                if (k >= x.length)
                    continue;
                b[k] = _colVar.get(k);
                y[k] = x[k];
            }
            else
                y[k] = x[varIdx(b, k, 1)[0]];
        }
    }

    void protectVariables(IloNumVar[] vars, int start, int n) throws IloException
    {
        checkOpen();
        // Every variable in the slice start through start+n-1 must be installed.
        CALL(Cplex.CPXprotectvars(_env, _lp, n, varIdx(vars, start, n)));
    }

    /**
     * Bound propagation over the rows: tightened bounds of the variables, and for each range
     * whether it is redundant (its activity range lies within its bounds).
     */
    void basicPresolve(IloNumVar[] vars, double[] lb, double[] ub, IloRange[] ranges, boolean[] feasible)
        throws IloException
    {
        checkOpen();
        // Results are fetched for all columns and rows, then only the requested ones are copied
        // out.
        int nc = getNcols(), nr = getNrows();
        double[] rlb = new double[nc], rub = new double[nc];
        int[] rstat = new int[nr];
        CALL(Cplex.CPXbasicpresolve(_env, _lp, rlb, rub, rstat));
        // vars is optional, lb and ub may each be null to skip that side, and lb[k] and ub[k] line
        // up with vars[k].
        if (vars != null) {
            int[] j = varIdx(vars, 0, vars.length);
            for (int k = 0; k < j.length; k++) {
                if (lb != null) lb[k] = rlb[j[k]];
                if (ub != null) ub[k] = rub[j[k]];
            }
        }
        if (ranges != null && feasible != null) {
            for (int k = 0; k < ranges.length; k++) {
                int[] l = locate(ranges[k]);
                // A range counts as redundant only when it is a model row with engine status 1; a
                // quadratic constraint always gets false, and a range not installed here raises
                // UnknownObjectException.
                feasible[k] = l[0] == K_ROW && rstat[l[1]] == 1;
            }
        }
    }

    /*------------------------------------------------------------------------*/
    /* MIP starts and start information                                       */
    /*------------------------------------------------------------------------*/

    private static int effortValue(IloCplex.MIPStartEffort e)
    {
        // A null effort sends 0, which effortOf maps back to Auto.
        return e == null ? 0 : e._value;
    }

    private static IloCplex.MIPStartEffort effortOf(int v)
    {
        // Codes 1 to 5 map to named efforts; 0 and any unknown code give Auto.
        switch (v) {
        case 1: return IloCplex.MIPStartEffort.CheckFeas;
        case 2: return IloCplex.MIPStartEffort.SolveFixed;
        case 3: return IloCplex.MIPStartEffort.SolveMIP;
        case 4: return IloCplex.MIPStartEffort.Repair;
        case 5: return IloCplex.MIPStartEffort.NoCheck;
        default: return IloCplex.MIPStartEffort.Auto;
        }
    }

    int addMIPStart(IloNumVar[] var, double[] value, int begin, int n, IloCplex.MIPStartEffort effort,
                    String name) throws IloException
    {
        checkOpen();
        // A null var array sends an empty start whatever n is.
        int cnt = var == null ? 0 : n;
        double[] v = new double[cnt];
        if (cnt > 0)
            System.arraycopy(value, begin, v, 0, cnt);
        CALL(Cplex.CPXaddmipstart(_env, _lp, cnt, varIdx(var, begin, cnt), v, effortValue(effort), name));
        // New starts are appended, so the returned index is the new count minus one: the first
        // start gets 0.
        return Cplex.CPXgetnummipstarts(_env, _lp) - 1;
    }

    void changeMIPStart(int k, IloNumVar[] var, double[] value, int begin, int n) throws IloException
    {
        // Sends -1 where the other overload sends the effort's value.
        changeStart(k, var, value, begin, n, -1);
    }

    void changeMIPStart(int k, IloNumVar[] var, double[] value, int begin, int n,
                        IloCplex.MIPStartEffort effort) throws IloException
    {
        changeStart(k, var, value, begin, n, effortValue(effort));
    }

    private void changeStart(int k, IloNumVar[] var, double[] value, int begin, int n, int effort)
        throws IloException
    {
        checkOpen();
        int cnt = var == null ? 0 : n;
        double[] v = new double[cnt];
        if (cnt > 0)
            System.arraycopy(value, begin, v, 0, cnt);
        CALL(Cplex.CPXchgmipstart(_env, _lp, k, cnt, varIdx(var, begin, cnt), v, effort));
    }

    void deleteMIPStarts(int begin, int n) throws IloException
    {
        checkOpen();
        // Deletes begin through begin+n-1 inclusive: begin 2 and n 3 remove starts 2, 3 and 4.
        CALL(Cplex.CPXdelmipstarts(_env, _lp, begin, begin + n - 1));
    }

    /** Values of start k for the given variables; defined tells which ones the start sets. */
    IloCplex.MIPStartEffort getMIPStart(int k, CplexIndex[] vars, double[] value, boolean[] defined)
        throws IloException
    {
        checkOpen();
        int[][] ind = new int[1][];
        double[][] val = new double[1][];
        int[] effort = new int[1];
        CALL(Cplex.CPXgetmipstart(_env, _lp, k, ind, val, effort));
        // The start's entries are searched for each requested variable. A variable not in the
        // start gets 0.0 and defined false, and when a column appears twice the last entry wins;
        // value and defined may be null.
        if (vars != null) {
            for (int m = 0; m < vars.length; m++) {
                int j = idx(vars[m]);
                boolean def = false;
                double x = 0.0;
                for (int p = 0; p < ind[0].length; p++) {
                    if (ind[0][p] == j) {
                        def = true;
                        x = val[0][p];
                    }
                }
                if (value != null) value[m] = x;
                if (defined != null) defined[m] = def;
            }
        }
        return effortOf(effort[0]);
    }

    int getMIPStartIndex(String name) throws IloException
    {
        int[] k = new int[1];
        CALL(Cplex.CPXgetmipstartindex(_env, _lp, name, k));
        return k[0];
    }

    String getMIPStartName(int k) throws IloException
    {
        String[] s = new String[1];
        CALL(Cplex.CPXgetmipstartname(_env, _lp, k, s));
        return s[0];
    }

    int getNMIPStarts() throws IloException
    {
        checkOpen();
        return Cplex.CPXgetnummipstarts(_env, _lp);
    }

    void readMIPStarts(String file) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXreadmipstarts(_env, _lp, getBytes(file)));
    }

    /** Writes the MIP starts begin .. end (an end past the last start means the last one). */
    void writeMIPStarts(String file, int begin, int end) throws IloException
    {
        checkOpen();
        // An end past the last start is cut back to it: with 4 starts, end 10 writes up to start
        // 3.
        int last = Math.min(end, Cplex.CPXgetnummipstarts(_env, _lp) - 1);
        CALL(Cplex.CPXwritemipstarts(_env, _lp, getBytes(file), begin, last));
    }

    void readStartInfo(String file) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXreadstart(_env, _lp, getBytes(file)));
    }

    /**
     * Start values for the variables var[vfirst ..] and ranges rng[rfirst ..]; a null array gives
     * nothing for its kind.
     */
    void setStart(double[] x, double[] dj, IloNumVar[] var, int vfirst, int vnum, double[] slack, double[] pi,
                  IloRange[] rng, int rfirst, int rnum) throws IloException
    {
        checkOpen();
        int nc = getNcols(), nr = getNrows();
        // Every position starts as NaN, so columns and rows not passed, and whole kinds given as
        // null arrays, reach the engine as NaN.
        double[] cx = nanArray(nc), cdj = nanArray(nc), rs = nanArray(nr), rpi = nanArray(nr);
        int[] j = varIdx(var, vfirst, vnum);
        for (int k = 0; k < vnum; k++) {
            if (x != null) cx[j[k]] = x[vfirst + k];
            if (dj != null) cdj[j[k]] = dj[vfirst + k];
        }
        for (int k = 0; k < rnum; k++) {
            int[] l = locate(rng[rfirst + k]);
            // Ranges that are not model rows, such as quadratic constraints, are skipped silently;
            // one not installed still raises in locate.
            if (l[0] != K_ROW)
                continue;
            if (slack != null) rs[l[1]] = slack[rfirst + k];
            if (pi != null) rpi[l[1]] = pi[rfirst + k];
        }
        CALL(Cplex.CPXsetstart(_env, _lp, cx, cdj, rs, rpi));
    }

    private static double[] nanArray(int n)
    {
        double[] a = new double[n];
        java.util.Arrays.fill(a, Double.NaN);
        return a;
    }

    /*------------------------------------------------------------------------*/
    /* Solution pool and filters                                              */
    /*------------------------------------------------------------------------*/

    private IloCplex.FilterIndex addFilter(int type, double lo, double up, IloNumVar[] vars, double[] w,
                                           double[] ref, String name)
    {
        // This method has no throws clause, so IloException is wrapped; the new filter is appended
        // and its handle takes the old filter count.
        try {
            checkOpen();
            int n = vars.length;
            CALL(Cplex.CPXaddfilter(_env, _lp, type, lo, up, n, varIdx(vars, 0, n), w, ref, name));
            IloCplex.FilterIndex f = new IloCplex.FilterIndex(_filters.size());
            _filters.add(f);
            return f;
        }
        catch (IloException e) {
            throw new CpxRuntimeException(e);
        }
    }

    IloCplex.FilterIndex addDiversityFilter(double lo, double up, IloNumVar[] vars, double[] w, double[] ref,
                                            String name)
    {
        return addFilter(IloCplex.FilterType.Diversity, lo, up, vars, w, ref, name);
    }

    IloCplex.FilterIndex addRangeFilter(double lo, double up, IloNumVar[] vars, double[] coef, String name)
    {
        return addFilter(IloCplex.FilterType.Range, lo, up, vars, coef, null, name);
    }

    private int filterIndex(IloCplex.FilterIndex f) throws IloException
    {
        // A null handle, one set to -1, and one past the end are all refused.
        int i = f == null ? -1 : f.getIndex();
        if (i < 0 || i >= _filters.size())
            throw new IloException("unknown filter");
        return i;
    }

    void delFilter(IloCplex.FilterIndex f) throws IloException
    {
        int i = filterIndex(f);
        // The filter is deleted in the engine, then later handles move down by one.
        CALL(Cplex.CPXdelfilter(_env, _lp, i));
        IloCplex.FilterIndex g = _filters.remove(i);
        for (int k = i; k < _filters.size(); k++)
            _filters.get(k).setIndex(k);
        // The list's own handle is set to -1, and f too when it is a separate object carrying the
        // same number.
        g.setIndex(-1);
        if (g != f)
            f.setIndex(-1);
    }

    IloCplex.FilterIndex getFilterIndex(String name) throws IloException
    {
        int[] k = new int[1];
        CALL(Cplex.CPXgetfilterindex(_env, _lp, name, k));
        // The engine's position is mapped to the list's handle, so repeated lookups return the
        // same object.
        return _filters.get(k[0]);
    }

    int getNfilters()
    {
        return _filters.size();
    }

    private Object[] filter(IloCplex.FilterIndex f)
    {
        // The whole filter is fetched for each getter as {type, lo, up, positions, weights,
        // reference values}, and each getter keeps one slot; errors are wrapped.
        try {
            int[] type = new int[1];
            double[] lo = new double[1], up = new double[1];
            int[][] ind = new int[1][];
            double[][] w = new double[1][], ref = new double[1][];
            CALL(Cplex.CPXgetfilter(_env, _lp, filterIndex(f), type, lo, up, ind, w, ref));
            return new Object[] { type, lo, up, ind[0], w[0], ref[0] };
        }
        catch (IloException e) {
            throw new CpxRuntimeException(e);
        }
    }

    int getFilterType(IloCplex.FilterIndex f) { return ((int[]) filter(f)[0])[0]; }

    double getFilterLowerBound(IloCplex.FilterIndex f) { return ((double[]) filter(f)[1])[0]; }

    double getFilterUpperBound(IloCplex.FilterIndex f) { return ((double[]) filter(f)[2])[0]; }

    IloNumVar[] getFilterVars(IloCplex.FilterIndex f)
    {
        // Column positions are mapped back to this solver's variables.
        int[] ind = (int[]) filter(f)[3];
        IloNumVar[] v = new IloNumVar[ind.length];
        for (int k = 0; k < ind.length; k++)
            v[k] = _colVar.get(ind[k]);
        return v;
    }

    double[] getFilterWeights(IloCplex.FilterIndex f) { return (double[]) filter(f)[4]; }

    double[] getFilterRefVals(IloCplex.FilterIndex f) { return (double[]) filter(f)[5]; }

    IloCplex.FilterIndex[] readFilters(String file) throws IloException
    {
        checkOpen();
        // Filters read from the file are taken to follow the existing ones: with 2 before and 5
        // after, handles 2, 3 and 4 are created and returned.
        int before = Cplex.CPXgetnumfilters(_env, _lp);
        CALL(Cplex.CPXreadfilters(_env, _lp, getBytes(file)));
        int after = Cplex.CPXgetnumfilters(_env, _lp);
        IloCplex.FilterIndex[] r = new IloCplex.FilterIndex[after - before];
        for (int k = before; k < after; k++) {
            IloCplex.FilterIndex f = new IloCplex.FilterIndex(k);
            _filters.add(f);
            r[k - before] = f;
        }
        return r;
    }

    void writeFilters(String file) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXwritefilters(_env, _lp, getBytes(file)));
    }

    private double[] poolInfo() throws IloException
    {
        // The three results are packed as doubles; the count getters cast back to int.
        int[] nsol = new int[1], nrepl = new int[1];
        double[] mean = new double[1];
        CALL(Cplex.CPXgetpoolinfo(_env, _lp, nsol, nrepl, mean));
        return new double[] { nsol[0], nrepl[0], mean[0] };
    }

    double getSolnPoolMeanObjValue() throws IloException { return poolInfo()[2]; }

    int getSolnPoolNreplaced() throws IloException { return (int) poolInfo()[1]; }

    int getSolnPoolNsolns() throws IloException { return (int) poolInfo()[0]; }

    void delSolnPoolSolns(int begin, int end) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXdelsolnpoolsolns(_env, _lp, begin, end));
    }

    /*------------------------------------------------------------------------*/
    /* Priorities, branching directions, order files                          */
    /*------------------------------------------------------------------------*/

    void setPriority(CplexIndex ci, int p) throws IloException
    {
        // Priority changes send null for directions and direction changes send null for
        // priorities, so each call carries only one of the two.
        CALL(Cplex.CPXchgorder(_env, _lp, 1, new int[] { idx(ci) }, new int[] { p }, null));
    }

    void setPriorities(CplexIndex[] ci, int[] p, int start, int num) throws IloException
    {
        int[] pr = new int[num];
        System.arraycopy(p, start, pr, 0, num);
        CALL(Cplex.CPXchgorder(_env, _lp, num, idx(ci, start, num), pr, null));
    }

    void setDirection(CplexIndex ci, int d) throws IloException
    {
        CALL(Cplex.CPXchgorder(_env, _lp, 1, new int[] { idx(ci) }, null, new int[] { d }));
    }

    void setDirections(CplexIndex[] ci, int[] d, int start, int num) throws IloException
    {
        int[] dr = new int[num];
        System.arraycopy(d, start, dr, 0, num);
        CALL(Cplex.CPXchgorder(_env, _lp, num, idx(ci, start, num), null, dr));
    }

    int getPriority(CplexIndex ci) throws IloException
    {
        int[] p = new int[1];
        CALL(Cplex.CPXgetorder(_env, _lp, 1, new int[] { idx(ci) }, p, null));
        return p[0];
    }

    int getDirection(CplexIndex ci) throws IloException
    {
        int[] d = new int[1];
        CALL(Cplex.CPXgetorder(_env, _lp, 1, new int[] { idx(ci) }, null, d));
        return d[0];
    }

    /** pri[k] gets the priority of ci[start+k]. */
    void getPriorities(int[] pri, CplexIndex[] ci, int start, int num) throws IloException
    {
        // pri is filled directly by the engine, one entry per handle in ci[start] through
        // ci[start+num-1].
        CALL(Cplex.CPXgetorder(_env, _lp, num, idx(ci, start, num), pri, null));
    }

    void getDirections(int[] dir, CplexIndex[] ci, int start, int num) throws IloException
    {
        CALL(Cplex.CPXgetorder(_env, _lp, num, idx(ci, start, num), null, dir));
    }

    void readOrder(String file) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXreadorder(_env, _lp, getBytes(file)));
    }

    void writeOrder(String file) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXwriteorder(_env, _lp, getBytes(file)));
    }

    /*------------------------------------------------------------------------*/
    /* Basis, sensitivity, basis files                                        */
    /*------------------------------------------------------------------------*/

    private static IloCplex.BasisStatus basisOf(int s)
    {
        // Engine codes 0 to 3 map to named statuses; any other code gives NotABasicStatus.
        switch (s) {
        case 0: return IloCplex.BasisStatus.AtLower;
        case 1: return IloCplex.BasisStatus.Basic;
        case 2: return IloCplex.BasisStatus.AtUpper;
        case 3: return IloCplex.BasisStatus.FreeOrSuperbasic;
        default: return IloCplex.BasisStatus.NotABasicStatus;
        }
    }

    private int[][] basis() throws IloException
    {
        // Every basis query fetches the statuses of all columns and rows, even when it concerns a
        // single object.
        int[] cs = new int[getNcols()], rs = new int[getNrows()];
        CALL(Cplex.CPXgetbasis(_env, _lp, cs, rs));
        return new int[][] { cs, rs };
    }

    IloCplex.BasisStatus getColumnBasis(CplexIndex ci) throws IloException
    {
        return basisOf(basis()[0][idx(ci)]);
    }

    IloCplex.BasisStatus[] getColumnBasis(CplexIndex[] ci, int first, int n) throws IloException
    {
        int[] cs = basis()[0];
        IloCplex.BasisStatus[] r = new IloCplex.BasisStatus[n];
        for (int k = 0; k < n; k++)
            r[k] = basisOf(cs[idx(ci[first + k])]);
        return r;
    }

    IloCplex.BasisStatus getRowBasis(CplexIndex ci) throws IloException
    {
        return basisOf(basis()[1][rowIndex(ci)]);
    }

    IloCplex.BasisStatus[] getRowBasis(CpxRange[] rng, int first, int n) throws IloException
    {
        int[] rs = basis()[1];
        IloCplex.BasisStatus[] r = new IloCplex.BasisStatus[n];
        for (int k = 0; k < n; k++)
            r[k] = basisOf(rs[rowIndex(rng[first + k].getIndex())]);
        return r;
    }

    /** Sets the statuses of var[vfirst ..] and lin[lfirst ..]; the others keep theirs. */
    void setBasis(CplexIndex[] var, IloCplex.BasisStatus[] vst, int vfirst, int vnum, CplexIndex[] lin,
                  IloCplex.BasisStatus[] lst, int lfirst, int lnum) throws IloException
    {
        // The current basis is read, the given entries overwritten, and the whole basis written
        // back, so statuses not passed keep their current values.
        int[][] b = basis();
        for (int k = vfirst; k < vfirst + vnum; k++)
            b[0][idx(var[k])] = vst[k]._stat;
        for (int k = lfirst; k < lfirst + lnum; k++)
            b[1][rowIndex(lin[k])] = lst[k]._stat;
        CALL(Cplex.CPXsetbasis(_env, _lp, b[0], b[1]));
    }

    void setFixBasis(boolean fix)
    {
        // Silent when ended; the engine status is ignored.
        if (_env != 0)
            Cplex.CPXsetfixbasis(_env, _lp, boolToInt(fix));
    }

    void readBasis(String file) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXreadbasis(_env, _lp, getBytes(file)));
    }

    void writeBasis(String file) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXwritebasis(_env, _lp, getBytes(file)));
    }

    /** Ranges of the bounds of ci[first ..] over which the basis stays optimal. */
    void getBoundSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, CplexIndex[] ci,
                    int first, int n) throws IloException
    {
        // The four results are fetched into scratch arrays of length n and copied into the
        // caller's arrays with copyInto.
        int[] j = idx(ci, first, n);
        double[][] r = new double[4][n];
        CALL(Cplex.CPXboundsa(_env, _lp, n, j, r[0], r[1], r[2], r[3]));
        copyInto(r[0], lblower); copyInto(r[1], lbupper); copyInto(r[2], ublower); copyInto(r[3], ubupper);
    }

    void getObjSA(double[] lower, double[] upper, CplexIndex[] ci, int first, int n) throws IloException
    {
        int[] j = idx(ci, first, n);
        double[][] r = new double[2][n];
        CALL(Cplex.CPXobjsa(_env, _lp, n, j, r[0], r[1]));
        copyInto(r[0], lower); copyInto(r[1], upper);
    }

    void getRangeSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, CpxRange[] rng,
                    int first, int n) throws IloException
    {
        // Only model rows are accepted; each range's row position comes from rowIndex.
        int[] i = new int[n];
        for (int k = 0; k < n; k++)
            i[k] = rowIndex(rng[first + k].getIndex());
        double[][] r = new double[4][n];
        CALL(Cplex.CPXrangesa(_env, _lp, n, i, r[0], r[1], r[2], r[3]));
        copyInto(r[0], lblower); copyInto(r[1], lbupper); copyInto(r[2], ublower); copyInto(r[3], ubupper);
    }

    /** Ranges of the right-hand sides (the bound that the row's sense makes its right-hand side). */
    void getRHSSA(double[] lower, double[] upper, CpxRange[] rng, int first, int n) throws IloException
    {
        int[] i = new int[n];
        for (int k = 0; k < n; k++)
            i[k] = rowIndex(rng[first + k].getIndex());
        double[][] r = new double[2][n];
        CALL(Cplex.CPXrhssa(_env, _lp, n, i, r[0], r[1]));
        copyInto(r[0], lower); copyInto(r[1], upper);
    }

    /*------------------------------------------------------------------------*/
    /* Solution values, status, statistics, problem size, solution files      */
    /*------------------------------------------------------------------------*/

    private int[] solStat() throws IloException
    {
        // Each status getter makes a fresh engine call and keeps one slot.
        int[] s = new int[Cplex.STAT_COUNT];
        CALL(Cplex.CPXgetsolstat(_env, _lp, s));
        return s;
    }

    int getCplexStatus() throws IloException { return solStat()[Cplex.STAT_STATUS]; }

    int getCplexSubStatus() throws IloException { return solStat()[Cplex.STAT_SUBSTATUS]; }

    boolean isPfeas() throws IloException { return solStat()[Cplex.STAT_PFEAS] != 0; }

    boolean isDfeas() throws IloException { return solStat()[Cplex.STAT_DFEAS] != 0; }

    int getMethod()
    {
        // Unlike the other status getters, a failure here gives Algorithm.None instead of an
        // exception.
        try {
            return solStat()[Cplex.STAT_METHOD];
        }
        catch (IloException e) {
            return IloCplex.Algorithm.None;
        }
    }

    int getSubMethod()
    {
        try {
            return solStat()[Cplex.STAT_SUBMETHOD];
        }
        catch (IloException e) {
            return IloCplex.Algorithm.None;
        }
    }

    private long[] stats()
    {
        // Zeros when ended, and the engine status is not checked, so every counter below reads 0
        // instead of failing.
        long[] st = new long[Cplex.STATS_COUNT];
        if (_env != 0)
            Cplex.CPXgetstats(_env, _lp, st);
        return st;
    }

    long getNiterations() { return stats()[Cplex.STATS_ITER]; }

    long getNphaseOneIterations() { return stats()[Cplex.STATS_PHASE1]; }

    long getNbarrierIterations() { return stats()[Cplex.STATS_BARRIER]; }

    long getNsiftingIterations() { return stats()[Cplex.STATS_SIFT]; }

    long getNsiftingPhaseOneIterations() { return stats()[Cplex.STATS_SIFTP1]; }

    long getNcrossDExch() { return stats()[Cplex.STATS_CROSS_DE]; }

    long getNcrossDPush() { return stats()[Cplex.STATS_CROSS_DP]; }

    long getNcrossPExch() { return stats()[Cplex.STATS_CROSS_PE]; }

    long getNcrossPPush() { return stats()[Cplex.STATS_CROSS_PP]; }

    long getNdualSuperbasics() { return stats()[Cplex.STATS_DSB]; }

    long getNprimalSuperbasics() { return stats()[Cplex.STATS_PSB]; }

    long getNnodes() { return stats()[Cplex.STATS_NODES]; }

    long getNnodesLeft() { return stats()[Cplex.STATS_NODESLEFT]; }

    long getIncumbentNode() { return stats()[Cplex.STATS_INCNODE]; }

    int getNcuts(int type) throws IloException
    {
        int[] n = new int[1];
        CALL(Cplex.CPXgetnumcuts(_env, _lp, type, n));
        return n[0];
    }

    double getCplexTime() throws IloException
    {
        double[] t = new double[1];
        CALL(Cplex.CPXgettime(_env, t));
        return t[0];
    }

    double getDetTime() throws IloException
    {
        double[] t = new double[1];
        CALL(Cplex.CPXgetdettime(_env, t));
        return t[0];
    }

    private int[] probSize()
    {
        // Zeros when ended: the counts read 0, and isMIP, isQO and isQC read false.
        int[] s = new int[Cplex.SIZE_COUNT];
        if (_env != 0)
            Cplex.CPXgetprobsize(_env, _lp, s);
        return s;
    }

    int getNNZs() { return probSize()[Cplex.SIZE_NNZ]; }

    int getNintVars() { return probSize()[Cplex.SIZE_INT]; }

    int getNbinVars() { return probSize()[Cplex.SIZE_BIN]; }

    int getNsemiContVars() { return probSize()[Cplex.SIZE_SEMICONT]; }

    int getNsemiIntVars() { return probSize()[Cplex.SIZE_SEMIINT]; }

    boolean isMIP() { return probSize()[Cplex.SIZE_ISMIP] != 0; }

    boolean isQO() { return probSize()[Cplex.SIZE_ISQO] != 0; }

    boolean isQC() { return probSize()[Cplex.SIZE_ISQC] != 0; }

    double getObjValue() throws IloException
    {
        return getObjValue(-1);
    }

    /** Objective of solution soln of the pool; -1 is the incumbent. */
    double getObjValue(int soln) throws IloException
    {
        double[] v = new double[1];
        CALL(Cplex.CPXgetobjval(_env, _lp, soln, v));
        return v[0];
    }

    double getBestObjValue() throws IloException
    {
        double[] v = new double[1];
        CALL(Cplex.CPXgetbestobjval(_env, _lp, v));
        return v[0];
    }

    double getMIPRelativeGap() throws IloException
    {
        double[] v = new double[1];
        CALL(Cplex.CPXgetmiprelgap(_env, _lp, v));
        return v[0];
    }

    double getCutoff() throws IloException
    {
        double[] v = new double[1];
        CALL(Cplex.CPXgetcutoff(_env, _lp, v));
        return v[0];
    }

    /** The values of all columns in the incumbent. */
    double[] getXcache() throws IloException
    {
        // With no columns the result is an empty array and no engine call is made.
        int n = getNcols();
        double[] x = new double[n];
        if (n > 0)
            CALL(Cplex.CPXgetx(_env, _lp, -1, x, 0, n - 1));
        return x;
    }

    double[] getValues(IloNumVar[] vars, int start, int count, int soln) throws IloException
    {
        // All column values of solution soln are fetched, then picked by each variable's position:
        // variables at columns 4 and 1 give {x[4], x[1]}.
        int n = getNcols();
        double[] x = new double[n];
        if (n > 0)
            CALL(Cplex.CPXgetx(_env, _lp, soln, x, 0, n - 1));
        int[] j = varIdx(vars, start, count);
        double[] r = new double[count];
        for (int k = 0; k < count; k++)
            r[k] = x[j[k]];
        return r;
    }

    /** x gets the values of all columns in solution soln. */
    void getValuesForExpr(double[] x, int soln) throws IloException
    {
        // x must have at least getNcols() entries; with no columns it is left untouched.
        int n = getNcols();
        if (n > 0)
            CALL(Cplex.CPXgetx(_env, _lp, soln, x, 0, n - 1));
    }

    double[] getReducedCosts(int begin, int end) throws IloException
    {
        // begin through end inclusive, so the result has end - begin + 1 entries: 0 to 2 gives
        // three.
        double[] d = new double[end - begin + 1];
        CALL(Cplex.CPXgetdj(_env, _lp, d, begin, end));
        return d;
    }

    double[] getPi(int begin, int end) throws IloException
    {
        double[] p = new double[end - begin + 1];
        CALL(Cplex.CPXgetpi(_env, _lp, p, begin, end));
        return p;
    }

    /**
     * Slacks of rows begin .. end. Direction -1: the smaller of activity - lb and ub - activity
     * (negative when violated); 0: activity - lb; 1: ub - activity (1e20 for a missing bound).
     */
    double[] getSlacks(int begin, int end, int direction) throws IloException
    {
        double[] s = new double[end - begin + 1];
        // Always reads solution -1; no overload takes a pool solution.
        CALL(Cplex.CPXgetslack(_env, _lp, -1, direction, s, begin, end));
        return s;
    }

    double[] getAX(int begin, int end) throws IloException
    {
        double[] a = new double[end - begin + 1];
        CALL(Cplex.CPXgetax(_env, _lp, -1, a, begin, end));
        return a;
    }

    double getQCSlack(int qc, int direction) throws IloException
    {
        double[] s = new double[1];
        CALL(Cplex.CPXgetqcslack(_env, _lp, qc, direction, s));
        return s[0];
    }

    /** The dual slack of a quadratic constraint: its multiplier times its gradient, per variable. */
    IloLinearNumExpr getQCDSlack(int qc) throws IloException
    {
        // Only nonzero components become terms, mapped back to variables by column.
        double[] d = new double[getNcols()];
        CALL(Cplex.CPXgetqcdslack(_env, _lp, qc, d));
        CpxLinearNumExpr e = new CpxLinearNumExpr(null, null, 0, 0, 0.0);
        for (int j = 0; j < d.length; j++)
            if (d[j] != 0.0)
                e.addTerm(_colVar.get(j), d[j]);
        return e;
    }

    double[] getColInfeasibilities(int begin, int end) throws IloException
    {
        // Builds column kinds and positions begin through end so that the shared infeasibility
        // call can serve columns too.
        int n = end - begin + 1;
        int[] kind = new int[n], ind = new int[n];
        for (int k = 0; k < n; k++) {
            kind[k] = K_COL;
            ind[k] = begin + k;
        }
        double[] r = new double[n];
        CALL(Cplex.CPXgetinfeas(_env, _lp, n, kind, ind, r));
        return r;
    }

    double[] getInfeasibilities(IloConstraint[] c, int first, int n) throws IloException
    {
        int[][] loc = locateAll(c, first, n);
        double[] r = new double[n];
        CALL(Cplex.CPXgetinfeas(_env, _lp, n, loc[0], loc[1], r));
        return r;
    }

    /** A solution quality measure; the object responsible for it is set when there is one. */
    IloCplex.Quality getQuality(int what, int soln) throws IloException
    {
        double[] v = new double[1];
        int[] kind = new int[1], ind = new int[1];
        CALL(Cplex.CPXgetquality(_env, _lp, what, soln, v, kind, ind));
        IloCplex.Quality q = new IloCplex.Quality();
        q.value = v[0];
        // A column kind sets var; any other kind sets rng only when its owner is an IloConstraint,
        // and leaves both unset otherwise.
        Object o = objectOf(kind[0], ind[0]);
        if (kind[0] == K_COL)
            q.var = (IloNumVar) o;
        else if (o instanceof IloConstraint)
            q.rng = (IloConstraint) o;
        return q;
    }

    void writeSolution(String file, int soln) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXwritesol(_env, _lp, getBytes(file), soln));
    }

    void writeSolutions(String file) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXwritesols(_env, _lp, getBytes(file)));
    }
    /*------------------------------------------------------------------------*/
    /* Callback points: what callbacks and goals read and do during a solve   */
    /*------------------------------------------------------------------------*/

    /** Information INFO_* at the current point (node -1) or on open node number node. */
    double getCallbackInfo(long node, int what) throws IloException
    {
        // node -1 asks about the current point; the value comes back as a double whatever its
        // kind.
        checkOpen();
        double[] v = new double[1];
        CALL(Cplex.CPXcallbackgetinfo(_env, _lp, node, what, v));
        return v[0];
    }

    /** A new array with the VALUES_* vector at the current point. */
    double[] getCallbackValues(int what) throws IloException
    {
        checkOpen();
        double[][] v = new double[1][];
        CALL(Cplex.CPXcallbackgetvalues(_env, _lp, what, v));
        return v[0];
    }

    Object getCallbackNodeData(long node) throws IloException
    {
        checkOpen();
        Object[] d = new Object[1];
        CALL(Cplex.CPXcallbackgetnodedata(_env, _lp, node, d));
        return d[0];
    }

    Object setCallbackNodeData(long node, Object data) throws IloException
    {
        checkOpen();
        Object[] old = new Object[1];
        CALL(Cplex.CPXcallbacksetnodedata(_env, _lp, node, data, old));
        // Returns the data the node held before the change.
        return old[0];
    }

    /** ACTION_*: fail, use the solution, end the cut loop, abort; ignored outside a callback point. */
    void setCallbackAction(int action)
    {
        // Has no effect when ended; the engine status is ignored.
        if (_env != 0)
            Cplex.CPXcallbacksetaction(_env, _lp, action);
    }

    /** Bounds and terms of a linear range: {lb, ub} and the column indices and values. */
    private Object[] linearRange(Object c) throws IloException
    {
        // Only a CpxRange without quadratic terms can become a cut or a branch row.
        if (!(c instanceof CpxRange))
            throw new IloException("a cut or branch constraint must be a range: " + c);
        CpxRange r = (CpxRange) c;
        if (r._expr._quad != null && r._expr._quad._num > 0)
            throw new IloException("a cut or branch constraint must be linear: " + c);
        CpxLinearExpr lin = r._expr._lin;
        int n = lin.getNum();
        CpxNumVar[] v = lin.getNumVars();
        double[] val = new double[n];
        int[] ind = new int[n];
        for (int k = 0; k < n; k++) {
            CplexIndex ci = v[k].getVarIndex();
            // Each variable must have a column in this very solver; a variable installed elsewhere
            // is refused even when its number is in range.
            if (ci == null || ci.getIndex() < 0 || v[k].getCplexI() != this)
                throw new IloCplex.UnknownObjectException(v[k]);
            ind[k] = ci.getIndex();
            val[k] = lin.getValues()[k];
        }
        // The constant moves into the finite bounds: 3 <= x + 2 <= infinity gives lb 1 and keeps
        // ub infinite.
        double lb = r.getLB(), ub = r.getUB(), cst = lin._const;
        if (lb > -IloCplexModeler.INFINITY) lb -= cst;
        if (ub < IloCplexModeler.INFINITY) ub -= cst;
        return new Object[] { new double[] { lb, ub }, ind, val };
    }

    /** Adds a linear constraint as a cut: local to the current node, or for the whole search. */
    void addCallbackCut(IloConstraint cut, int management, boolean local) throws IloException
    {
        checkOpen();
        Object[] r = linearRange(cut);
        double[] b = (double[]) r[0];
        int[] ind = (int[]) r[1];
        // management is passed through unchanged, and local is sent as 1 or 0.
        CALL(Cplex.CPXcallbackaddcut(_env, _lp, b[0], b[1], ind.length, ind, (double[]) r[2], management,
                                     boolToInt(local)));
    }

    /**
     * A child of the current node: vars[k] gets lb = bounds[k] (Up), ub = bounds[k] (Down) or
     * both (Global); the ranges are added to it. Returns the child's node number.
     */
    long makeCallbackBranch(IloNumVar[] vars, double[] bounds, IloCplex.BranchDirection[] dirs, IloRange[] ranges,
                            double objEstimate, Object data) throws IloException
    {
        checkOpen();
        int n = vars == null ? 0 : vars.length;
        int[] ind = varIdx(vars, 0, n);
        char[] which = new char[n];
        double[] bd = new double[n];
        for (int k = 0; k < n; k++) {
            // dirs needs one entry per variable, and its value picks the bound to set: positive
            // gives 'L', negative 'U', zero 'B'.
            int d = dirs[k].getValue();
            which[k] = d > 0 ? 'L' : d < 0 ? 'U' : 'B';
            bd[k] = bounds[k];
        }
        int nr = ranges == null ? 0 : ranges.length;
        double[] rlb = new double[nr], rub = new double[nr];
        int[][] rind = new int[nr][];
        double[][] rval = new double[nr][];
        // Each branch range goes through linearRange, so it must be linear and use only this
        // solver's columns.
        for (int k = 0; k < nr; k++) {
            Object[] r = linearRange(ranges[k]);
            rlb[k] = ((double[]) r[0])[0];
            rub[k] = ((double[]) r[0])[1];
            rind[k] = (int[]) r[1];
            rval[k] = (double[]) r[2];
        }
        long[] id = new long[1];
        CALL(Cplex.CPXcallbackbranch(_env, _lp, n, ind, which, bd, nr, rlb, rub, rind, rval, objEstimate, data, id));
        return id[0];
    }

    /** The branches the engine would make at the current node; returns their objective estimates. */
    double[] getCallbackBranches(IloNumVar[][] vars, double[][] bounds, IloCplex.BranchDirection[][] dirs,
                                 IloRange[][] ranges) throws IloException
    {
        checkOpen();
        int[][][] ind = new int[1][][];
        char[][][] which = new char[1][][];
        double[][][] bd = new double[1][][];
        double[][] est = new double[1][];
        CALL(Cplex.CPXcallbackgetbranches(_env, _lp, ind, which, bd, est));
        // One objective estimate per branch fixes the branch count.
        int nb = est[0].length;
        for (int k = 0; k < nb; k++) {
            int m = ind[0][k].length;
            IloNumVar[] v = new IloNumVar[m];
            IloCplex.BranchDirection[] d = new IloCplex.BranchDirection[m];
            for (int t = 0; t < m; t++) {
                v[t] = _colVar.get(ind[0][k][t]);
                char w = which[0][k][t];
                // 'L' maps back to Up, 'U' to Down and any other marker to Global, the reverse of
                // makeCallbackBranch.
                d[t] = w == 'L' ? IloCplex.BranchDirection.Up : w == 'U' ? IloCplex.BranchDirection.Down
                    : IloCplex.BranchDirection.Global;
            }
            // Each output array is optional and filled only for branches that fit in it; bounds
            // are cloned, and ranges always get an empty array.
            if (vars != null && k < vars.length) vars[k] = v;
            if (bounds != null && k < bounds.length) bounds[k] = bd[0][k].clone();
            if (dirs != null && k < dirs.length) dirs[k] = d;
            if (ranges != null && k < ranges.length) ranges[k] = new IloRange[0];
        }
        return est[0];
    }

    /** Processes open node number node next. */
    void selectCallbackNode(long node) throws IloException
    {
        checkOpen();
        CALL(Cplex.CPXcallbackselectnode(_env, _lp, node));
    }

    /** Bounds of the current node's subproblem for solveCallbackNode. */
    void setCallbackBounds(IloNumVar[] vars, double[] lb, double[] ub, int start, int len) throws IloException
    {
        checkOpen();
        // Slices start through start+len-1 of lb and ub are sent with the matching variables.
        double[] l = new double[len], u = new double[len];
        System.arraycopy(lb, start, l, 0, len);
        System.arraycopy(ub, start, u, 0, len);
        CALL(Cplex.CPXcallbacksetbounds(_env, _lp, len, varIdx(vars, start, len), l, u));
    }

    /**
     * Offers a solution: vals[i] for vars[i] (i = start .. start+len-1), the other columns at
     * the point's values; objValue NaN has the engine compute it. The engine keeps it when feasible.
     */
    void setCallbackSolution(IloNumVar[] vars, double[] vals, int start, int len, double objValue) throws IloException
    {
        checkOpen();
        double[] v = new double[len];
        System.arraycopy(vals, start, v, 0, len);
        int[] accepted = new int[1];
        CALL(Cplex.CPXcallbacksetsolution(_env, _lp, len, varIdx(vars, start, len), v, objValue, accepted));
    }

    /** Solves the current node's subproblem again, with the bounds set for it. */
    void solveCallbackNode(int alg) throws IloException
    {
        checkOpen();
        // alg is passed to the engine as given.
        CALL(Cplex.CPXcallbacksolvenode(_env, _lp, alg));
    }
}
