package ilog.cplex;

import ilog.concert.IloAddable;
import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloObjective;
import java.util.Arrays;

public class IloCplex extends IloCplexModeler implements AutoCloseable {
    transient CplexI _cplexi;

    public static class Status {
        public static final Status Error = new Status(-1);
        public static final Status Unknown = new Status(0);
        public static final Status Feasible = new Status(1);
        public static final Status Bounded = new Status(2);
        public static final Status Optimal = new Status(3);
        public static final Status Infeasible = new Status(4);
        public static final Status Unbounded = new Status(8);
        /**
         * 12 is the bitwise union of Infeasible (4) and Unbounded (8).
         */
        public static final Status InfeasibleOrUnbounded = new Status(12);
        
        /**
         * Error (-1) and any code not listed here both print as "Error".
         */
        public String toString() {
            switch(_status) {
            case 0:
                return "Unknown";
            case 1:
                return "Feasible";
            case 2:
                return "Bounded";
            case 3:
                return "Optimal";
            case 4:
                return "Infeasible";
            case 8:
                return "Unbounded";
            case 12:
                return "InfeasibleOrUnbounded";
            default:
                return "Error";
            }
        }
        int _status;
        Status(int status) { _status = status;}
    }

    /**
     * Always carries error code -2. The object that caused the error stays available through
     * getObject.
     */
    public static class UnknownObjectException extends CpxException {
        public UnknownObjectException(Object obj) {
            super(-2, "CPLEX Error: object is unknown to IloCplex");
            _obj = obj;
        }
        public Object getObject() {
            return _obj;
        }

        Object _obj;
        private static final long serialVersionUID = 22010000L;
    }

    public static final class LongAnnotation extends Annotation {
        protected LongAnnotation(CplexIndex index) {
            super(index);
        }
    }

    /**
     * Transient, so it is not serialized with the modeler; this holds for the double list as well.
     */
    private final transient AnnotationList<LongAnnotation, Long, long[]> longAnnotations = new AnnotationList<LongAnnotation, Long, long[]>(LONG_TRAITS);

    // interface to setAnnotation
    public void setAnnotation(LongAnnotation anno, IloIntVar var,
                              long value) throws IloException {
        longAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{var}, new long[]{value});
    }
    public void setAnnotation(LongAnnotation anno, IloObjective objective,
                              long value) throws IloException {
        longAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{objective}, new long[]{value});
    }
    public void setAnnotation(LongAnnotation anno, IloConstraint constraint ,
                              long value) throws IloException {
        longAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{constraint}, new long[]{value});
    }

    /**
     * addables and values are passed through as they are; the bulk setter pairs them by position.
     */
    public void setAnnotation(LongAnnotation anno, IloAddable[] addables,
                              long[] values) throws IloException {
        longAnnotations.setAnnotation(this, anno, addables, values);
    }


    public static final class DoubleAnnotation extends Annotation {
        protected DoubleAnnotation(CplexIndex index) {
            super(index);
        }
    }

    private static final AnnotationTraits<DoubleAnnotation, Double, double[]> DOUBLE_TRAITS =
    new AnnotationTraits<DoubleAnnotation, Double, double[]>() {
        public int delIndex(long env, long lp, int index) {
            return Cplex.CPXdeldblannotation(env, lp, index) ;
        }

        public DoubleAnnotation newInstance(CplexIndex index) {
            return new DoubleAnnotation(index);
        }

        public int create(long env, long lp, String name, Double value) {
            return Cplex.CPXnewdblannotation(env, lp, name, value);
        }

        public int getIndex(long env, long lp, String name, int[] index) {
            return Cplex.CPXgetdblannotationindex(env, lp, name, index);
        }

        public int getDefault(long env, long lp, int index, double[] value) {
            return Cplex.CPXgetdblannotationdefval(env, lp, index, value);
        }

        // The same position is passed as both begin and end, so exactly one value is read into
        // annotation_values.
        public int getAnnotation(long env, long lp, int objtype,
                                        int obj, double[] annotation_values,
                                        int pos) {
            return Cplex.CPXgetdblannotations(env, lp, objtype, obj,
                                              annotation_values, pos, pos);
        }

        public double[] makeBuffer(int size) {
            return new double[size];
        }

        // Only the first slot is read, matching the single-value reads above.
        public Double dereference(double[] buffer) {
            return buffer[0];
        }

        public void copyBuffer(double[] src, int s, double[] dst, int d, int l) {
            System.arraycopy(src, s, dst, d, l);
        }

        public int setAnnotation(long env, long lp, int objtype,
                                        int obj, int size, int[] ind,
                                        double[] val) {
            return Cplex.CPXsetdblannotations(env, lp, objtype, obj, size, ind, val);
        }

        public int getName(long env, long lp, int anno, String[] buffer) {
            return Cplex.CPXgetdblannotationname(env, lp, anno, buffer);
        }

        public int count(long env, long lp) {
            return Cplex.CPXgetnumdblannotations(env, lp);
        }

        // Does nothing when there are no annotations of this kind or no indicator constraints.
        // Otherwise every annotation whose default can be read (status 0) gets that default
        // written to all rows 0..ncons-1. With ncons = 3 and a default of 2.5, rows {0,1,2} all
        // receive 2.5. An annotation whose default lookup fails is skipped.
        public void delIndicator(long env, long lp) {
            int count = count(env, lp);
            if (count <= 0) return;
            int ncons = Cplex.CPXgetnumindconstrs(env, lp);
            if (ncons <= 0) return;
            int[] rows = new int[ncons];
            for (int i = 0; i < ncons; i++) rows[i] = i;
            double[] vals = new double[ncons];
            double[] buf  = new double[1];
            // One shared one-element buffer and one value array serve every annotation; the array
            // is refilled each pass before it is written.
            for (int i = 0; i < count; i++) {
                if (getDefault(env, lp, i, buf) == 0) {
                    Arrays.fill(vals, buf[0]);
                    // reset every indicator constraint to the annotation's default value
                    Cplex.CPXsetdblannotations(env, lp, i, 4, ncons, rows, vals);
                }
            }
        }
    };

    /**
     * The list caches annotation handles over the native problem; DOUBLE_TRAITS supplies the
     * double-specific calls.
     */
    private final transient AnnotationList<DoubleAnnotation, Double, double[]> doubleAnnotations =
    new AnnotationList<DoubleAnnotation, Double, double[]>(DOUBLE_TRAITS);

    /**
     * The annotation is created with a default value of 0.0.
     */
    public DoubleAnnotation newDoubleAnnotation(String name) throws IloException {
        return newDoubleAnnotation(name, 0.0);
    }

    public DoubleAnnotation newDoubleAnnotation(String name, double def) throws IloException {
        return doubleAnnotations.create(_cplexi, name, def);
    }

    public DoubleAnnotation findDoubleAnnotation(String name) throws IloException {
        return doubleAnnotations.getByName(_cplexi, name);
    }

    /**
     * Reads the position in the cached list; no native lookup is made.
     */
    public DoubleAnnotation findDoubleAnnotation(int index) throws IloException {
        return doubleAnnotations.getAnnotationAt(index);
    }

    public String getAnnotationName(DoubleAnnotation anno) throws IloException {
        return doubleAnnotations.getName(_cplexi, anno);
    }

    /**
     * Counts the cached list, not the native problem, so this is only current after create, del or
     * a completed readAnnotations.
     */
    public int getNumDoubleAnnotations() throws IloException {
        return doubleAnnotations.size();
    }

    public void delAnnotation(DoubleAnnotation anno) throws IloException {
        doubleAnnotations.del(_cplexi, anno);
    }

    /**
     * Returns false both when the lookup throws IloException and when the annotation found is no
     * longer valid. The exception is swallowed rather than propagated.
     */
    public boolean hasDoubleAnnotation(String name) throws IloException {
        try {
            DoubleAnnotation anno = findDoubleAnnotation(name);
            return anno.isValid();
        } catch (IloException e) {
        }
        return false;
    }

    /**
     * Returns the default stored when the annotation was created, unboxed to a double.
     */
    public double getDefaultValue(DoubleAnnotation anno) throws IloException {
        return doubleAnnotations.getDefault(_cplexi, anno).doubleValue();
    }

    // interface to getAnnotation
    public double getAnnotation(DoubleAnnotation anno,
                              IloNumVar var) throws IloException {
        return doubleAnnotations.getAnnotation(_cplexi, anno, 1, getIndexOrException(var).getIndex()).doubleValue();
    }
    public double getAnnotation(DoubleAnnotation anno,
                              IloIntVar var) throws IloException {
        return doubleAnnotations.getAnnotation(_cplexi, anno, 1, getIndexOrException(var).getIndex()).doubleValue();
    }
    /**
     * Compared by identity with the current objective. Any other objective is passed as index -1
     * instead of raising an error here.
     */
    public double getAnnotation(DoubleAnnotation anno,
                              IloObjective objective) throws IloException {
        return doubleAnnotations.getAnnotation(_cplexi, anno, 0,
                                             objective == getObjective() ? 0 : -1).doubleValue();
    }
    public double getAnnotation(DoubleAnnotation anno,
                              IloConstraint constraint) throws IloException {
        return doubleAnnotations.getAnnotation(this, anno, constraint).doubleValue();
    }
    /**
     * The result has one entry per addable, looked up one at a time in order. An empty input gives
     * an empty array.
     */
    public double[] getAnnotation(DoubleAnnotation anno, IloAddable[] addables) throws IloException {
        double[] annos = new double[addables.length];
        for (int i = 0; i < annos.length; i++) {
            annos[i] = doubleAnnotations.getAnnotation(this, anno, addables[i]).doubleValue();
        }
        return annos;
    }

    // interface to setAnnotation
    public void setAnnotation(DoubleAnnotation anno, IloNumVar var,
                              double value) throws IloException {
        doubleAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{var}, new double[]{value});
    }
    public void setAnnotation(DoubleAnnotation anno, IloIntVar var,
                              double value) throws IloException {
        doubleAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{var}, new double[]{value});
    }
    public void setAnnotation(DoubleAnnotation anno, IloObjective objective,
                              double value) throws IloException {
        doubleAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{objective}, new double[]{value});
    }
    public void setAnnotation(DoubleAnnotation anno, IloConstraint constraint ,
                              double value) throws IloException {
        doubleAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{constraint}, new double[]{value});
    }

    public void setAnnotation(DoubleAnnotation anno, IloAddable[] addables,
                              double[] values) throws IloException {
        doubleAnnotations.setAnnotation(this, anno, addables, values);
    }

    /**
     * The file name is converted through CplexI.getBytes before the native call, and the status is
     * checked by CALL. writeBendersAnnotation follows the same pattern.
     */
    public void writeAnnotations(String file) throws IloException {
        _cplexi.CALL(Cplex.CPXwriteannotations(_cplexi.getEnv(),
                                           _cplexi.getLP(),
                                           CplexI.getBytes(file))) ;
    }
    /**
     * The caches are cleared before the read and cleared again in the finally block if any step
     * throws, so a failed read never leaves half-loaded lists that disagree with the problem. The
     * reset of both annotation kinds runs before either load, so the rebuilt lists reflect values
     * after the reset.
     */
    public void readAnnotations(String file) throws IloException {
        longAnnotations.clear();
        doubleAnnotations.clear();
        boolean complete = false;
        try {
            _cplexi.CALL(Cplex.CPXreadcopyannotations(_cplexi.getEnv(),
                                                  _cplexi.getLP(),
                                                  CplexI.getBytes(file)));
            LONG_TRAITS.delIndicator(_cplexi.getEnv(), _cplexi.getLP());
            DOUBLE_TRAITS.delIndicator(_cplexi.getEnv(), _cplexi.getLP());
            longAnnotations.load(_cplexi);
            doubleAnnotations.load(_cplexi);
            complete = true;
        } finally {
            if (!complete) {
                longAnnotations.clear();
                doubleAnnotations.clear();
            }
        }
    }
    public void writeBendersAnnotation(String file) throws IloException {
        _cplexi.CALL(Cplex.CPXwritebendersannotation(_cplexi.getEnv(),
                                               _cplexi.getLP(),
                                               CplexI.getBytes(file)));
    }

    /**
     * Converts the half-open range [b, e) of v to native indices. For example, b = 2 and e = 5
     * yields three indices taken from v[2], v[3] and v[4]. If e is less than b, the array
     * allocation throws. Each element must be a CpxNumVar, and a null or negative index raises
     * UnknownObjectException naming that variable.
     */
    static int[] var2ind(IloNumVar[] v, int b, int e) throws IloException {
        int pos = 0;
        int[] inds = new int[e - b];
        for (int i = b; i < e; i++) {
            CplexIndex index = ((CpxNumVar)v[i]).getVarIndex();
            if (index == null || index.getValue() < 0) {
                throw new IloCplex.UnknownObjectException(v[i]);
            }
            inds[pos++] = index.getValue();
        }
        return inds;
    }


    /**
     * Each implementation supplies the native calls for one value kind, so AnnotationList stays
     * generic. W is the boxed element type and A is the matching primitive array used as the
     * native buffer.
     */
    private interface AnnotationTraits<T extends Annotation,
                                       W extends Number,
                                       A> {
        int delIndex(long env, long lp, int index);
        T newInstance(CplexIndex index);
        int create(long env, long lp, String name, W value);
        int getIndex(long env, long lp, String name, int[] index);
        int getDefault(long env, long lp, int index, A value);
        int getAnnotation(long env, long lp, int objtype,
                                        int obj, A annotationValues,
                                        int pos);
        /**
         * Buffers are allocated at the requested size; getAnnotation and getDefault need at least
         * one slot.
         */
        A makeBuffer(int size);
        W dereference(A buffer);
        void copyBuffer(A src, int s, A dst, int d, int l);
        int setAnnotation(long env, long lp, int objtype, int obj,
                          int size, int[] ind, A val);
        int getName(long env, long lp, int anno, String[] buffer);
        int count(long env, long lp);
        void delIndicator(long env, long lp);
    }

    public void use(Callback.Function cb, long wbs) throws IloException {
        _cplexi.setGenericCallback(this, cb, wbs) ;
    }

    public void use(IloModelingAssistance.Callback cb) throws IloException {
        _cplexi.setModelAsstCallback(this, cb) ;
    }

    public IloCplexMultiCriterionExpr
        staticLex(IloNumExpr[] expr, double[] cost, int[] priority,
                  double[] absWt, double[] relWt,
                  String name) throws IloException {

        return new CpxMultiCriterionExpr(expr, cost, priority,
                                         absWt, relWt, name);
    }

    /**
     * Without explicit values, cost, priority and both weight arrays are passed as null.
     */
    public IloCplexMultiCriterionExpr
        staticLex(IloNumExpr[] expr, String name) throws IloException {

        return new CpxMultiCriterionExpr(expr, null, null, null, null, name);
    }

    /**
     * Same as above, also with no name.
     */
    public IloCplexMultiCriterionExpr
        staticLex(IloNumExpr[] expr) throws IloException {

        return new CpxMultiCriterionExpr(expr, null, null, null, null, null);
    }

    /**
     * The typed constants keep callers from passing raw codes. getValue is package-private, and
     * the codes are not contiguous (0, 1, 18, 17).
     */
    public static abstract class MultiObjIntInfo {
        public static final MultiObjIntInfo MultiObjError =
                                    new _MultiObjError();
        public static final MultiObjIntInfo MultiObjStatus =
                                    new _MultiObjStatus();
        public static final MultiObjIntInfo MultiObjMethod =
                                    new _MultiObjMethod();
        public static final MultiObjIntInfo MultiObjPriority =
                                    new _MultiObjPriority();

        abstract int getValue();
        private static class _MultiObjError extends MultiObjIntInfo {
            public String toString() {
                return "MultiObjError";
            }
            int getValue() {
                return 0;
            }
        }
        private static class _MultiObjStatus extends MultiObjIntInfo {
            public String toString() {
                return "MultiObjStatus";
            }
            int getValue() {
                return 1;
            }
        }
        private static class _MultiObjMethod extends MultiObjIntInfo {
            public String toString() {
                return "MultiObjMethod";
            }
            int getValue() {
                return 18;
            }
        }
        private static class _MultiObjPriority extends MultiObjIntInfo {
            public String toString() {
                return "MultiObjPriority";
            }
            int getValue() {
                return 17;
            }
        }
    }

    /**
     * The three getMultiObjInfo overloads are chosen by the info type and return int, long or
     * double to match it. sol selects the level being queried.
     */
    public int getMultiObjInfo(IloCplex.MultiObjIntInfo info, int
                               sol) throws IloException {
        return _cplexi.getMultiObjIntInfo(info.getValue(), sol);
    }

    public CplexStatus getMultiObjSubCplexStatus(int lvl) throws IloException {
        return CplexStatus.getStatus(
                getMultiObjInfo(MultiObjIntInfo.MultiObjStatus, lvl));
    }

    /**
     * The status code is combined with two extra per-level flags, each treated as true when
     * nonzero, to build a Status. getMultiObjSubCplexStatus maps the same code to a CplexStatus
     * instead.
     */
    public Status getMultiObjSubStatus(int lvl) throws IloException {
        int status =
            getMultiObjInfo(MultiObjIntInfo.MultiObjStatus, lvl);
        boolean hasStatus =
            (_cplexi.getMultiObjIntInfo(21, lvl) != 0);
        boolean hasUnbounded =
            (_cplexi.getMultiObjIntInfo(22, lvl) != 0);
        return makeStatus(status, hasStatus, hasUnbounded);
    }

    /**
     * The codes skip the values used by the int and num infos (for example 14, 15 and 17), so the
     * three families share one native numbering.
     */
    public static abstract class MultiObjLongInfo {
        public static final MultiObjLongInfo MultiObjNbarierIterations =
                                    new _MultiObjNbarierIterations();
        public static final MultiObjLongInfo MultiObjNsiftingIterations =
                                    new _MultiObjNsiftingIterations();
        public static final MultiObjLongInfo MultiObjNsiftingPhase1Iterations =
                                    new _MultiObjNsiftingPhase1Iterations();
        public static final MultiObjLongInfo MultiObjNdegenerateIterations =
                                    new _MultiObjNdegenerateIterations();
        public static final MultiObjLongInfo MultiObjNiterations =
                                    new _MultiObjNiterations();
        public static final MultiObjLongInfo MultiObjNphase1Iterations =
                                    new _MultiObjNphase1Iterations();
        public static final MultiObjLongInfo MultiObjNprimalPushes =
                                    new _MultiObjNprimalPushes();
        public static final MultiObjLongInfo MultiObjNprimalExchanges =
                                    new _MultiObjNprimalExchanges();
        public static final MultiObjLongInfo MultiObjNdualPushes =
                                    new _MultiObjNdualPushes();
        public static final MultiObjLongInfo MultiObjNdualExchanges =
                                    new _MultiObjNdualExchanges();
        public static final MultiObjLongInfo MultiObjNnodes =
                                    new _MultiObjNnodes();
        public static final MultiObjLongInfo MultiObjNnodesLeft =
                                    new _MultiObjNnodesLeft();


        abstract int getValue();
        private static class _MultiObjNbarierIterations
            extends MultiObjLongInfo {
            public String toString() { return "MultiObjNbarierIterations";}
            int getValue() { return 4;}
        }
        private static class _MultiObjNsiftingIterations
            extends MultiObjLongInfo {
            public String toString() { return "MultiObjNsiftingIterations";}
            int getValue() { return 5;}
        }
        private static class _MultiObjNsiftingPhase1Iterations
            extends MultiObjLongInfo {
            public String toString() {
                return "MultiObjNsiftingPhase1Iterations";}
            int getValue() { return 6;}
        }
        private static class _MultiObjNdegenerateIterations
            extends MultiObjLongInfo {
            public String toString() {
                return "MultiObjNdegenerateIterations";}
            int getValue() { return 7;}
        }
        private static class _MultiObjNiterations
            extends MultiObjLongInfo {
            public String toString() { return "MultiObjNiterations";}
            int getValue() { return 8;}
        }
        private static class _MultiObjNphase1Iterations
            extends MultiObjLongInfo {
            public String toString() { return "MultiObjNphase1Iterations";}
            int getValue() { return 9;}
        }
        private static class _MultiObjNprimalPushes
            extends MultiObjLongInfo {
            public String toString() { return "MultiObjNprimalPushes";}
            int getValue() { return 10;}
        }
        private static class _MultiObjNprimalExchanges
            extends MultiObjLongInfo {
            public String toString() {return "MultiObjNprimalExchanges";}
            int getValue() { return 11;}
        }
        private static class _MultiObjNdualPushes
            extends MultiObjLongInfo {
            public String toString() {return "MultiObjNdualPushes";}
            int getValue() { return 12;}
        }
        private static class _MultiObjNdualExchanges
            extends MultiObjLongInfo {
            public String toString() {return "MultiObjNdualExchanges";}
            int getValue() { return 13;}
        }
        private static class _MultiObjNnodes
            extends MultiObjLongInfo {
            public String toString() {return "MultiObjNnodes";}
            int getValue() { return 16;}
        }
        private static class _MultiObjNnodesLeft
            extends MultiObjLongInfo {
            public String toString() {return "MultiObjNnodesLeft";}
            int getValue() { return 19;}
        }

    }

    public long getMultiObjInfo(IloCplex.MultiObjLongInfo info, int
                               sol) throws IloException {
        return _cplexi.getMultiObjLongInfo(info.getValue(), sol);
    }

    /**
     * Codes 2, 3, 14 and 15 fill gaps left by the int and long families.
     */
    public static abstract class MultiObjNumInfo {
        public static final MultiObjNumInfo MultiObjTime =
                                    new _MultiObjTime();
        public static final MultiObjNumInfo MultiObjDetTime =
                                    new _MultiObjDetTime();
        public static final MultiObjNumInfo MultiObjObjValue =
                                    new _MultiObjObjValue();
        public static final MultiObjNumInfo MultiObjBestObjValue =
                                    new _MultiObjBestObjValue();

        abstract int getValue();
        private static class _MultiObjTime extends MultiObjNumInfo {
            public String toString() {
                return "MultiObjTime";
            }
            int getValue() {
                return 2;
            }
        }
        private static class _MultiObjDetTime extends MultiObjNumInfo {
            public String toString() {
                return "MultiObjDetTime";
            }
            int getValue() {
                return 3;
            }
        }
        private static class _MultiObjObjValue extends MultiObjNumInfo {
            public String toString() {
                return "MultiObjObjValue";
            }
            int getValue() {
                return 14;
            }
        }
        private static class _MultiObjBestObjValue extends MultiObjNumInfo {
            public String toString() {
                return "MultiObjBestObjValue";
            }
            int getValue() {
                return 15;
            }
        }
    }
    public double getMultiObjInfo(IloCplex.MultiObjNumInfo info, int
                               sol) throws IloException {
        return _cplexi.getMultiObjNumInfo(info.getValue(), sol);
    }

    public int getMultiObjNsolves() { return
        _cplexi.getMultiObjNsolves();}


} // IloCplex
