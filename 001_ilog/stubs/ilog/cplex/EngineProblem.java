// Stand-in for the native engine library, which cannot be had here; every optimisation is handed to ojAlgo.
package ilog.cplex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the native engine library (see Cplex.java): it stands in for that
 * library, which cannot be had here, and hands every optimisation to ojAlgo.
 * <p>
 * One problem: everything CplexI hands the engine (columns, rows, quadratic objective and
 * constraints, SOS, indicator and general constraints, objectives, MIP starts, annotations,
 * priorities and directions, filters, cuts, callbacks) and the last solution.
 */
final class EngineProblem
{
    /**
     * Values at or beyond ±1e20 count as infinite bounds.
     */
    static final double INF = 1e20;

    /**
     * NaN also counts as infinite, so a missing bound never makes a row's sense finite.
     */
    static boolean isInf(double v) { return v >= INF || v <= -INF || Double.isNaN(v); }

    /** A sparse linear form over the columns. */
    static final class Lin
    {
        /**
         * Number of terms in use; ind and val may be longer, and entries past n mean nothing.
         */
        int n;
        int[] ind = new int[4];
        double[] val = new double[4];

        Lin() { }

        Lin(int cnt, int[] i, double[] v)
        {
            // Short forms merge duplicates with add, which is quadratic but cheap for up to 32
            // terms, and drops zero sums: indices {2, 2} with values {1, -1} leave no term.
            if (cnt <= 32) {
                for (int k = 0; k < cnt; k++)
                    add(i[k], v[k]);
                return;
            }
            // long forms: sum duplicates through a position map
            Map<Integer, Integer> pos = new HashMap<Integer, Integer>();
            ind = new int[cnt];
            val = new double[cnt];
            for (int k = 0; k < cnt; k++) {
                Integer at = pos.get(i[k]);
                if (at == null) {
                    pos.put(i[k], n);
                    ind[n] = i[k];
                    val[n] = v[k];
                    n++;
                }
                else
                    val[at] += v[k];
            }
            // Duplicates that cancelled, or zero inputs, are squeezed out, so the long path also
            // keeps no zero coefficients.
            int c = 0;
            for (int k = 0; k < n; k++) {
                if (val[k] == 0.0) continue;
                ind[c] = ind[k];
                val[c] = val[k];
                c++;
            }
            n = c;
        }

        /**
         * Linear search; -1 when the column has no term.
         */
        int find(int j)
        {
            for (int k = 0; k < n; k++)
                if (ind[k] == j)
                    return k;
            return -1;
        }

        double get(int j)
        {
            int k = find(j);
            return k < 0 ? 0.0 : val[k];
        }

        /** Adds v to the coefficient of column j. */
        void add(int j, double v)
        {
            int k = find(j);
            if (k >= 0) {
                set(j, val[k] + v);
                return;
            }
            set(j, v);
        }

        /** Sets the coefficient of column j; 0 removes the term. */
        void set(int j, double v)
        {
            int k = find(j);
            if (k >= 0) {
                if (v == 0.0) {
                    // Removal moves the last term into the gap, so term order is not kept.
                    ind[k] = ind[n - 1];
                    val[k] = val[n - 1];
                    n--;
                }
                else
                    val[k] = v;
                return;
            }
            if (v == 0.0)
                return;
            // The arrays double when full, so appends cost amortised constant time.
            if (n == ind.length) {
                ind = java.util.Arrays.copyOf(ind, 2 * n);
                val = java.util.Arrays.copyOf(val, 2 * n);
            }
            ind[n] = j;
            val[n] = v;
            n++;
        }

        /** Drops columns begin .. end and shifts the later ones down. */
        void delCols(int begin, int end)
        {
            // Example: deleting columns 2..4 (d = 3) drops a term on 3, maps 6 to 3 and leaves 1
            // alone.
            int c = 0, d = end - begin + 1;
            for (int k = 0; k < n; k++) {
                if (ind[k] >= begin && ind[k] <= end)
                    continue;
                ind[c] = ind[k] > end ? ind[k] - d : ind[k];
                val[c] = val[k];
                c++;
            }
            n = c;
        }

        double dot(double[] x)
        {
            double s = 0.0;
            for (int k = 0; k < n; k++)
                s += val[k] * x[ind[k]];
            return s;
        }

        /**
         * Copies trimmed to n, so callers never see unused capacity.
         */
        int[] indices() { return java.util.Arrays.copyOf(ind, n); }

        double[] values() { return java.util.Arrays.copyOf(val, n); }
    }

    static final class Col
    {
        double obj, lb, ub;
        byte type;
        String name;
        int priority;
        int direction;
    }

    /** lb <= lin <= ub. */
    static final class Row
    {
        double lb, ub;
        Lin lin;
        String name;

        /**
         * The Lin is stored as given, not copied.
         */
        Row(double lb, double ub, Lin lin, String name)
        {
            this.lb = lb;
            this.ub = ub;
            this.lin = lin;
            this.name = name;
        }

        /** E, L, G, R or N (free). */
        char sense()
        {
            // Example: lb = ub = 5 gives 'E'; lb = -1e20 and ub = 5 gives 'L'; both infinite gives
            // 'N'.
            boolean fl = !isInf(lb), fu = !isInf(ub);
            if (fl && fu) return lb == ub ? 'E' : 'R';
            if (fu) return 'L';
            if (fl) return 'G';
            return 'N';
        }
    }

    /** lb <= lin + sum qv*x[qi]*x[qj] <= ub. */
    static final class QC
    {
        double lb, ub;
        Lin lin;
        int[] qi, qj;
        double[] qv;
        String name;

        /**
         * The linear part plus each quadratic triple qv[k]·x[qi[k]]·x[qj[k]], with no symmetric
         * doubling.
         */
        double value(double[] x)
        {
            double s = lin.dot(x);
            for (int k = 0; k < qv.length; k++)
                s += qv[k] * x[qi[k]] * x[qj[k]];
            return s;
        }
    }

    static final class SOS
    {
        byte type;
        int[] ind;
        double[] wt;
        String name;
    }

    /** When column indvar equals active, lin sense rhs holds. */
    static final class Ind
    {
        int indvar;
        int active;
        Lin lin;
        char sense;
        double rhs;
        String name;
    }

    /** A general constraint on the result column res (see CplexI.GC_*). */
    static final class GC
    {
        int kind;
        int res;
        int[] args;
        double[] coefs;
        double cst;
        double[] pts;
        double[] slopes;
        double a, fa;
        String name;
    }

    /** One objective of several. */
    static final class Obj
    {
        /**
         * Each objective starts with an empty form and weight 1.
         */
        Lin lin = new Lin();
        double offset;
        double weight = 1.0;
        int priority;
        double absTol, relTol;
        String name;
    }

    static final class Start
    {
        Lin values;
        int effort;
        String name;
    }

    static final class Filter
    {
        int type;
        double lo, up;
        int[] ind;
        double[] w;
        double[] ref;
        String name;
    }

    static final class Annotation
    {
        String name;
        boolean isLong;
        /** The default and the values: a Long for a long annotation, a Double for a double one. */
        Number def;
        /** Per object kind (0 objective, 1 column, 2 row, 3 SOS, 4 indicator, 5 QC): index -> value. */
        @SuppressWarnings("unchecked")
        Map<Integer, Number>[] values = new Map[6];

        /**
         * One fresh map per object kind, so an annotation starts with no values and reports its
         * default.
         */
        Annotation(String name, boolean isLong, Number def)
        {
            this.name = name;
            this.isLong = isLong;
            this.def = def;
            for (int k = 0; k < values.length; k++)
                values[k] = new HashMap<Integer, Number>();
        }
    }

    /** One solution: the incumbent or a member of the pool. */
    static final class Sol
    {
        double[] x;
        double obj;

        Sol(double[] x, double obj)
        {
            this.x = x;
            this.obj = obj;
        }
    }

    /** Information on one level of a multi-objective solve. */
    static final class Level
    {
        int status;
        int priority;
        int method;
        boolean pfeas, dfeas;
        double obj, best, time, detTime;
        /**
         * Indexed by the Cplex.STATS_* constants.
         */
        long[] stats = new long[Cplex.STATS_COUNT];
    }

    String name;
    final List<Col> cols = new ArrayList<Col>();
    final List<Row> rows = new ArrayList<Row>();
    final List<QC> qcs = new ArrayList<QC>();
    final List<SOS> sos = new ArrayList<SOS>();
    final List<Ind> inds = new ArrayList<Ind>();
    final List<GC> gcs = new ArrayList<GC>();
    @SuppressWarnings("unchecked")
    final List<Row>[] cuts = new List[] { new ArrayList<Row>(), new ArrayList<Row>() };
    /** Quadratic objective terms: key i*2^32+j with i <= j -> coefficient of x_i*x_j. */
    final Map<Long, Double> q = new HashMap<Long, Double>();
    /**
     * 1 by default and reset to 1 by clear.
     */
    int sense = 1;
    double offset;
    String objName;
    final List<Obj> objs = new ArrayList<Obj>();
    final List<Start> starts = new ArrayList<Start>();
    final List<Filter> filters = new ArrayList<Filter>();
    final List<Annotation> longAnn = new ArrayList<Annotation>();
    final List<Annotation> dblAnn = new ArrayList<Annotation>();
    /**
     * Kept by column index and renumbered on column deletion.
     */
    final Set<Integer> protectedCols = new HashSet<Integer>();
    /** Indicator and general constraints the last column deletion took with it (old indices). */
    final List<Integer> removedInds = new ArrayList<Integer>();
    final List<Integer> removedGcs = new ArrayList<Integer>();

    // callbacks, goal and search hooks
    final List<Object> callbacks = new ArrayList<Object>();
    /**
     * Callbacks and hooks survive clear.
     */
    Object genericCallback;
    long genericMask;
    Object modelAsstCallback;
    Object goal;
    /** The callback point while a search has one set (null otherwise). */
    EnginePoint point;

    // start information and basis
    double[] startX, startDj, startSlack, startPi;
    int[] cstat, rstat;
    /**
     * While set, changed keeps cstat and rstat across model changes.
     */
    boolean fixBasis;

    // last solution
    int status, subStatus;
    /**
     * -1 until a solve sets a method.
     */
    int method = -1, subMethod = -1;
    boolean pfeas, dfeas, hasSol, isMipSol;
    Sol incumbent;
    double bestBound = Double.NaN;
    double[] pi, dj, qcMult;
    final List<Sol> pool = new ArrayList<Sol>();
    /**
     * Reset to 0 by changed.
     */
    int poolReplaced;
    final long[] stats = new long[Cplex.STATS_COUNT];
    /**
     * Its 32 entries are not cleared by changed or clear.
     */
    final int[] cutCounts = new int[32];
    final List<Level> levels = new ArrayList<Level>();
    int multiObjSolves;
    double[] ray;
    /**
     * Index -1 until a solve sets one.
     */
    int divKind, divInd = -1;
    // last conflict: kind, index and status of its members
    int[] conflictKind, conflictInd, conflictStat;

    static long qkey(int i, int j)
    {
        // Ordering the pair makes (i, j) and (j, i) share one entry; the mask keeps b from
        // sign-extending into the high half. Example: qkey(5, 2) = (2 << 32) | 5.
        int a = Math.min(i, j), b = Math.max(i, j);
        return ((long) a << 32) | (b & 0xffffffffL);
    }

    /**
     * The unsigned shift returns the smaller index, qj the larger one.
     */
    static int qi(long key) { return (int) (key >>> 32); }

    static int qj(long key) { return (int) (key & 0xffffffffL); }

    int ncols() { return cols.size(); }

    int nrows() { return rows.size(); }

    boolean isInt(int j)
    {
        byte t = cols.get(j).type;
        // Type codes 'I', 'B' and 'N' count as integer; every other type is continuous for
        // branching and fractionality tests.
        return t == 'I' || t == 'B' || t == 'N';
    }

    boolean isMIP()
    {
        // Any column not of type 'C', or any SOS, indicator or general constraint, makes the
        // problem a MIP.
        for (Col c : cols)
            if (c.type != 'C')
                return true;
        return !sos.isEmpty() || !inds.isEmpty() || !gcs.isEmpty();
    }

    boolean isQO()
    {
        // Entries may hold 0.0, so only a nonzero coefficient makes the objective quadratic.
        for (double v : q.values())
            if (v != 0.0)
                return true;
        return false;
    }

    /** Drops the solution: called on every change of the model. */
    void changed()
    {
        hasSol = false;
        pfeas = false;
        dfeas = false;
        status = 0;
        subStatus = 0;
        incumbent = null;
        pi = null;
        dj = null;
        qcMult = null;
        pool.clear();
        poolReplaced = 0;
        ray = null;
        levels.clear();
        // A fixed basis survives model changes; otherwise the basis statuses go with the solution.
        if (!fixBasis) {
            cstat = null;
            rstat = null;
        }
    }

    /** Deletes columns begin .. end everywhere they appear. */
    void delCols(int begin, int end)
    {
        // Removing from the top down keeps the indices still to be removed valid.
        for (int j = end; j >= begin; j--)
            cols.remove(j);
        for (Row r : rows) r.lin.delCols(begin, end);
        for (List<Row> pool : cuts) for (Row r : pool) r.lin.delCols(begin, end);
        for (QC c : qcs) {
            c.lin.delCols(begin, end);
            // Quadratic terms that touch a deleted column go, and the rest are renumbered and
            // compacted in place before the arrays are trimmed.
            int m = 0;
            for (int k = 0; k < c.qv.length; k++) {
                if (in(c.qi[k], begin, end) || in(c.qj[k], begin, end))
                    continue;
                c.qi[m] = shift(c.qi[k], begin, end);
                c.qj[m] = shift(c.qj[k], begin, end);
                c.qv[m] = c.qv[k];
                m++;
            }
            c.qi = java.util.Arrays.copyOf(c.qi, m);
            c.qj = java.util.Arrays.copyOf(c.qj, m);
            c.qv = java.util.Arrays.copyOf(c.qv, m);
        }
        // The map is rebuilt rather than changed in place, because renumbered keys could collide
        // with keys not yet visited.
        Map<Long, Double> nq = new HashMap<Long, Double>();
        for (Map.Entry<Long, Double> e : q.entrySet()) {
            int i = qi(e.getKey()), j = qj(e.getKey());
            if (in(i, begin, end) || in(j, begin, end))
                continue;
            nq.put(qkey(shift(i, begin, end), shift(j, begin, end)), e.getValue());
        }
        q.clear();
        q.putAll(nq);
        for (SOS s : sos) {
            int m = 0;
            for (int k = 0; k < s.ind.length; k++) {
                if (in(s.ind[k], begin, end))
                    continue;
                s.ind[m] = shift(s.ind[k], begin, end);
                s.wt[m] = s.wt[k];
                m++;
            }
            s.ind = java.util.Arrays.copyOf(s.ind, m);
            s.wt = java.util.Arrays.copyOf(s.wt, m);
        }
        removedInds.clear();
        removedGcs.clear();
        // Walking down means removing entry k, and deleting its annotations, never renumbers an
        // entry not yet visited.
        for (int k = inds.size() - 1; k >= 0; k--) {
            Ind c = inds.get(k);
            if (in(c.indvar, begin, end)) {
                inds.remove(k);
                removedInds.add(0, k);
                annotationsDeleted(4, k, k);
                continue;
            }
            c.indvar = shift(c.indvar, begin, end);
            c.lin.delCols(begin, end);
        }
        for (int k = gcs.size() - 1; k >= 0; k--) {
            GC g = gcs.get(k);
            boolean gone = in(g.res, begin, end);
            // An equivalence constraint survives losing argument columns: its terms are rebuilt
            // through a Lin, which drops the deleted ones. Any other kind goes if the result or
            // any argument is deleted.
            for (int a : g.args)
                gone |= in(a, begin, end) && g.kind != CplexI.GC_EQUIV;
            if (gone) {
                gcs.remove(k);
                removedGcs.add(0, k);
                continue;
            }
            g.res = shift(g.res, begin, end);
            if (g.kind == CplexI.GC_EQUIV) {
                // Building a Lin also merges duplicate arguments and drops zero coefficients, so
                // args and coefs may come out shorter or reordered.
                Lin l = new Lin(g.args.length, g.args, g.coefs);
                l.delCols(begin, end);
                g.args = l.indices();
                g.coefs = l.values();
            }
            else
                for (int a = 0; a < g.args.length; a++)
                    g.args[a] = shift(g.args[a], begin, end);
        }
        for (Obj o : objs) o.lin.delCols(begin, end);
        for (Start s : starts) s.values.delCols(begin, end);
        for (Filter f : filters) {
            int m = 0;
            for (int k = 0; k < f.ind.length; k++) {
                if (in(f.ind[k], begin, end))
                    continue;
                f.ind[m] = shift(f.ind[k], begin, end);
                f.w[m] = f.w[k];
                if (f.ref != null) f.ref[m] = f.ref[k];
                m++;
            }
            f.ind = java.util.Arrays.copyOf(f.ind, m);
            f.w = java.util.Arrays.copyOf(f.w, m);
            if (f.ref != null) f.ref = java.util.Arrays.copyOf(f.ref, m);
        }
        Set<Integer> np = new HashSet<Integer>();
        for (int j : protectedCols)
            if (!in(j, begin, end))
                np.add(shift(j, begin, end));
        protectedCols.clear();
        protectedCols.addAll(np);
        annotationsDeleted(1, begin, end);
        // Start values and basis are dropped unconditionally, even under fixBasis, since their
        // columns no longer line up.
        startX = startDj = null;
        cstat = null;
        rstat = null;
        // The solution goes last, after every structure is consistent.
        changed();
    }

    private static boolean in(int j, int b, int e) { return j >= b && j <= e; }

    private static int shift(int j, int b, int e) { return j > e ? j - (e - b + 1) : j; }

    /** Annotation values of objects of kind k, begin .. end, go; later ones shift down. */
    void annotationsDeleted(int kind, int begin, int end)
    {
        // Both long and double annotations are renumbered the same way.
        for (List<Annotation> l : java.util.Arrays.asList(longAnn, dblAnn)) {
            for (Annotation a : l) {
                // A new map avoids shifted keys overwriting entries not yet moved. Example:
                // deleting 1..2 maps index 5 to 3.
                Map<Integer, Number> nm = new HashMap<Integer, Number>();
                for (Map.Entry<Integer, Number> e : a.values[kind].entrySet()) {
                    int i = e.getKey();
                    if (in(i, begin, end))
                        continue;
                    nm.put(shift(i, begin, end), e.getValue());
                }
                a.values[kind] = nm;
            }
        }
    }

    /** Number of objects of an annotation kind. */
    int annotationObjects(int kind)
    {
        switch (kind) {
        // One objective; -1 marks an unknown kind.
        case 0: return 1;
        case 1: return cols.size();
        case 2: return rows.size();
        case 3: return sos.size();
        case 4: return inds.size();
        case 5: return qcs.size();
        default: return -1;
        }
    }

    /** Removes everything but the parameters and the callbacks. */
    void clear()
    {
        cols.clear();
        rows.clear();
        qcs.clear();
        sos.clear();
        inds.clear();
        gcs.clear();
        cuts[0].clear();
        cuts[1].clear();
        q.clear();
        sense = 1;
        offset = 0.0;
        objName = null;
        objs.clear();
        starts.clear();
        filters.clear();
        longAnn.clear();
        dblAnn.clear();
        protectedCols.clear();
        // Start data, basis and the last conflict refer to the old model, so they go too.
        startX = startDj = startSlack = startPi = null;
        cstat = rstat = null;
        conflictKind = conflictInd = conflictStat = null;
        // Finishes with changed, which drops the solution; callbacks and the point are not
        // touched.
        changed();
    }
}
