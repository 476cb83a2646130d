// Stand-in for the native engine library, which cannot be had here; every optimisation is handed to ojAlgo.
package ilog.cplex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ojalgo.optimisation.Expression;
import org.ojalgo.optimisation.ExpressionsBasedModel;
import org.ojalgo.optimisation.Optimisation;
import org.ojalgo.optimisation.Variable;
import org.ojalgo.optimisation.integer.IntegerStrategy;
import org.ojalgo.type.context.NumberContext;

/**
 * Part of the stand-in for the native engine library (see Cplex.java): it stands in for that
 * library, which cannot be had here, and hands every optimisation to ojAlgo.
 * <p>
 * The solve. It builds an ojAlgo model from the problem (linearising indicator and general
 * constraints, SOS and semi-continuous variables over the variables' finite bounds, and
 * approximating convex quadratic constraints by tangent rows), hands it to ojAlgo (LP, MIP,
 * convex QP), and computes from the solution what the queries need: values, objective,
 * duals and reduced costs (from the optimality conditions at the solution), slacks, row
 * activities, basis statuses and sensitivity ranges.
 * <p>
 * The search is organised in nodes (EngineNode): the root node is the model, a child is its
 * parent plus the rows and bound changes of its branch. Without an EngineSearch the root is the
 * whole search and ojAlgo handles integrality; with one, the search can branch.
 */
final class EngineSolver
{
    /**
     * Bounds at or beyond INF in magnitude are treated as infinite throughout: no ojAlgo bound is
     * set for them, and finiteLB and finiteUB reject them wherever a big-M needs that bound.
     */
    static final double INF = EngineProblem.INF;

    final EngineEnv env;
    final EngineProblem p;
    final int n;
    /**
     * Both tolerances are floored at 1e-9, so a zero or negative parameter still leaves some
     * slack. Most tests scale them by 1 + |bound|: feasTol 1e-6 against a bound of 100 allows
     * 1.01e-4.
     */
    final double feasTol;
    final double intTol;
    /**
     * Id counter for child nodes. The root is made with id 0 in search, and child() hands out 1,
     * 2, ... without resetting between searches on this solver.
     */
    private long nodeIds;
    private final double deadline;

    EngineSolver(EngineEnv env, EngineProblem p)
    {
        this.env = env;
        this.p = p;
        this.n = p.ncols();
        this.feasTol = Math.max(1e-9, env.dbl(EngineEnv.FEASIBILITY));
        this.intTol = Math.max(1e-9, env.dbl(EngineEnv.INTEGRALITY));
        double tl = env.dbl(EngineEnv.TIMELIMIT);
        // A time limit of 1e75 or more means none. Otherwise the limit becomes an absolute time on
        // the env.seconds() clock: limit 10 at second 3 gives a deadline of 13. The deadline is
        // checked by stopped(), search and the outer approximation.
        this.deadline = tl >= 1e75 ? Double.POSITIVE_INFINITY : env.seconds() + tl;
    }

    /*------------------------------------------------------------------------*/
    /* What one solve contains                                                */
    /*------------------------------------------------------------------------*/

    /** An objective: linear part, quadratic terms, constant, sense (1 min, -1 max). */
    static final class Objective
    {
        /**
         * c may be null, meaning no linear part. Each q entry, keyed by EngineProblem.qkey, stands
         * for one term v*x_i*x_j, counted once and not halved.
         */
        double[] c;
        Map<Long, Double> q = new HashMap<Long, Double>();
        double offset;
        int sense = 1;

        double value(double[] x)
        {
            double s = offset;
            if (c != null)
                for (int j = 0; j < c.length; j++)
                    s += c[j] * x[j];
            for (Map.Entry<Long, Double> e : q.entrySet())
                s += e.getValue() * x[EngineProblem.qi(e.getKey())] * x[EngineProblem.qj(e.getKey())];
            return s;
        }

        /** Gradient at x. */
        double[] gradient(double[] x, int n)
        {
            double[] g = new double[n];
            // Only min(n, c.length) entries are copied, so a shorter c leaves the remaining
            // gradient entries at zero.
            if (c != null)
                System.arraycopy(c, 0, g, 0, Math.min(n, c.length));
            for (Map.Entry<Long, Double> e : q.entrySet()) {
                int i = EngineProblem.qi(e.getKey()), j = EngineProblem.qj(e.getKey());
                double v = e.getValue();
                // A term v*x_i*x_j adds v*x_j to g_i and v*x_i to g_j. For a square term (i == j)
                // both lines hit g_i, giving the derivative 2*v*x_i: v = 3 at x_i = 2 adds 12.
                g[i] += v * x[j];
                g[j] += v * x[i];
            }
            return g;
        }
    }

    /** The problem's own objective. */
    Objective problemObjective()
    {
        Objective o = new Objective();
        o.c = new double[n];
        for (int j = 0; j < n; j++)
            o.c[j] = p.cols.get(j).obj;
        // putAll copies the entries into this objective's own map, so later edits to p.q do not
        // reach it.
        o.q.putAll(p.q);
        o.offset = p.offset;
        o.sense = p.sense;
        return o;
    }

    /** What goes into one ojAlgo model. */
    static final class Spec
    {
        /**
         * lb and ub are per-column bounds owned by the spec, since copy clones them. relax drops
         * column integrality and makes some added binaries continuous. Each *Off array, when
         * non-null, skips the construct with that index. extra rows, such as node path rows and
         * tangent rows, are appended after the problem rows and cuts.
         */
        double[] lb, ub;
        boolean relax;
        boolean[] rowOff, qcOff, sosOff, indOff, gcOff;
        boolean cuts = true;
        final List<EngineProblem.Row> extra = new ArrayList<EngineProblem.Row>();
        /**
         * May be null. The model then gets no objective terms, and results report objective 0, or
         * the offset when the model has no variables at all.
         */
        Objective obj;
        /** Feasibility relaxation: preferences per row side and column side (0: hard). */
        double[] rowRelaxLo, rowRelaxUp, colRelaxLo, colRelaxUp;
        /** 0 sum, 1 count, 2 quadratic. */
        int relaxMode;
        /** With a relaxation: bound on its measure, and whether obj stays the objective. */
        double relaxBound = Double.NaN;
    }

    Spec baseSpec()
    {
        // All *Off arrays stay null and cuts stays true, so the base spec holds every row, cut
        // pool and construct of the problem, with the columns' own bounds.
        Spec s = new Spec();
        s.lb = new double[n];
        s.ub = new double[n];
        for (int j = 0; j < n; j++) {
            s.lb[j] = p.cols.get(j).lb;
            s.ub[j] = p.cols.get(j).ub;
        }
        s.obj = problemObjective();
        return s;
    }

    /** Outcome of one solve. */
    static final class Result
    {
        /**
         * Starts as FAILED, so a result returned before any solve, or in an unmapped ojAlgo state,
         * reads as a failure.
         */
        int state = EngineNode.FAILED;
        double[] x;
        double obj;
        /**
         * Weighted size of the relaxation variables at the solution: the sum of w*r, or of w*r*r
         * in quadratic mode, with w = 1/preference.
         */
        double relaxValue;
        /**
         * Whether the built ojAlgo model had any integer variable, added binaries included.
         */
        boolean integral;
    }

    /*------------------------------------------------------------------------*/
    /* Bounds                                                                 */
    /*------------------------------------------------------------------------*/

    /** Tightens bounds by the rows and the general constraints; returns false when a row cannot hold. */
    boolean propagate(double[] lb, double[] ub, Spec s, int[] rowStat)
    {
        // The rows are the problem rows not switched off, then the spec's extra rows. rowStat
        // indices past the kept problem rows therefore refer to extra rows, and switched-off rows
        // shift later indices down. A null spec means every problem row and no extra rows. Cut
        // pools are never used here.
        List<EngineProblem.Row> rows = new ArrayList<EngineProblem.Row>();
        for (int i = 0; i < p.rows.size(); i++)
            if (s == null || s.rowOff == null || !s.rowOff[i])
                rows.add(p.rows.get(i));
        if (s != null)
            rows.addAll(s.extra);
        boolean ok = true;
        // At most 20 passes. A tightened bound can enable more tightening in other rows, and a
        // pass without any change ends the loop early.
        for (int pass = 0; pass < 20; pass++) {
            boolean change = false;
            for (int r = 0; r < rows.size(); r++) {
                EngineProblem.Row row = rows.get(r);
                double[] act = activity(row.lin, lb, ub);
                // A row that cannot hold over the current bounds makes the result false, but
                // propagation goes on. The tolerance is relative: ub 10 with feasTol 1e-6 needs a
                // minimum activity above 10.000011.
                if (act[0] > row.ub + feasTol * (1 + Math.abs(row.ub)) || act[1] < row.lb - feasTol * (1 + Math.abs(row.lb))) {
                    ok = false;
                    // rowStat is -1 when the row cannot hold, 1 when every point within the bounds
                    // satisfies it, 0 otherwise. All three are judged on the bounds as they stand
                    // when this row is reached.
                    if (rowStat != null && r < rowStat.length) rowStat[r] = -1;
                }
                else if (rowStat != null && r < rowStat.length)
                    rowStat[r] = (act[0] >= row.lb - feasTol && act[1] <= row.ub + feasTol) ? 1 : 0;
                // finite parts of the activity bounds, and how many terms are infinite in each
                double fmin = 0, fmax = 0;
                int imin = 0, imax = 0;
                // Splitting into finite sums and counts of infinite terms gives each term's 'rest
                // of the row' in constant time. It is the sum minus the term's own part, or, when
                // the term is the only infinite one, the finite sum itself.
                for (int k = 0; k < row.lin.n; k++) {
                    int j = row.lin.ind[k];
                    double a = row.lin.val[k];
                    double lo = a > 0 ? lb[j] : ub[j], hi = a > 0 ? ub[j] : lb[j];
                    if (a == 0.0) continue;
                    if (EngineProblem.isInf(lo)) imin++; else fmin += a * lo;
                    if (EngineProblem.isInf(hi)) imax++; else fmax += a * hi;
                }
                for (int k = 0; k < row.lin.n; k++) {
                    int j = row.lin.ind[k];
                    double a = row.lin.val[k];
                    if (a == 0.0)
                        continue;
                    double lo = a > 0 ? lb[j] : ub[j], hi = a > 0 ? ub[j] : lb[j];
                    // activity of the other terms
                    double omin = Double.NEGATIVE_INFINITY, omax = Double.POSITIVE_INFINITY;
                    // The others' minimum is finite only when no other term is infinite. Example:
                    // x + y <= 10 with y in [2, 5] and x in [0, inf). For x, omin = 2, so its
                    // upper bound becomes (10 - 2) / 1 = 8.
                    if (EngineProblem.isInf(lo)) { if (imin == 1) omin = fmin; }
                    else if (imin == 0) omin = fmin - a * lo;
                    if (EngineProblem.isInf(hi)) { if (imax == 1) omax = fmax; }
                    else if (imax == 0) omax = fmax - a * hi;
                    double nl = -Double.MAX_VALUE, nu = Double.MAX_VALUE;
                    if (!EngineProblem.isInf(row.ub) && omin > Double.NEGATIVE_INFINITY) {
                        // Dividing by a negative coefficient flips the inequality. The row's upper
                        // side then yields a lower bound for such a column, and its lower side an
                        // upper bound.
                        double v = (row.ub - omin) / a;
                        if (a > 0) nu = v; else nl = v;
                    }
                    if (!EngineProblem.isInf(row.lb) && omax < Double.POSITIVE_INFINITY) {
                        double v = (row.lb - omax) / a;
                        if (a > 0) nl = Math.max(nl, v); else nu = Math.min(nu, v);
                    }
                    if (p.isInt(j)) {
                        // Integer columns round inward with intTol slack, so 2.000001 becomes 2
                        // with intTol 1e-5 rather than 3. The +-Double.MAX_VALUE 'nothing derived'
                        // values stay beyond INF after rounding.
                        nl = Math.ceil(nl - intTol);
                        nu = Math.floor(nu + intTol);
                    }
                    // A bound moves only by more than a relative 1e-9, which stops endless tiny
                    // updates. It never moves to a value at or past INF, which excludes the
                    // +-Double.MAX_VALUE markers.
                    if (nl > lb[j] + 1e-9 * (1 + Math.abs(nl)) && nl > -INF) { lb[j] = nl; change = true; }
                    if (nu < ub[j] - 1e-9 * (1 + Math.abs(nu)) && nu < INF) { ub[j] = nu; change = true; }
                }
            }
            // Each general constraint bounds its result column by gcRange over its arguments'
            // current bounds. The new bounds can tighten rows again on the next pass.
            for (int g = 0; g < p.gcs.size(); g++) {
                if (s != null && s.gcOff != null && s.gcOff[g])
                    continue;
                double[] r = gcRange(p.gcs.get(g), lb, ub);
                if (r == null)
                    continue;
                int j = p.gcs.get(g).res;
                if (r[0] > lb[j] + 1e-9 && r[0] > -INF) { lb[j] = r[0]; change = true; }
                if (r[1] < ub[j] - 1e-9 && r[1] < INF) { ub[j] = r[1]; change = true; }
            }
            if (!change)
                break;
        }
        return ok;
    }

    /** Minimum and maximum of a linear form over the bounds (infinite as +-Infinity). */
    static double[] activity(EngineProblem.Lin lin, double[] lb, double[] ub)
    {
        // Zero coefficients are skipped, so 0 * infinity never arises. A NaN from adding
        // infinities of both signs is read as unbounded in that direction.
        double mn = 0.0, mx = 0.0;
        for (int k = 0; k < lin.n; k++) {
            int j = lin.ind[k];
            double a = lin.val[k];
            double l = lb[j] <= -INF ? Double.NEGATIVE_INFINITY : lb[j];
            double u = ub[j] >= INF ? Double.POSITIVE_INFINITY : ub[j];
            if (a > 0) { mn += a * l; mx += a * u; }
            else if (a < 0) { mn += a * u; mx += a * l; }
        }
        return new double[] { Double.isNaN(mn) ? Double.NEGATIVE_INFINITY : mn,
                              Double.isNaN(mx) ? Double.POSITIVE_INFINITY : mx };
    }

    /** Range of the result of a general constraint over the bounds of its arguments (null: none). */
    private double[] gcRange(EngineProblem.GC g, double[] lb, double[] ub)
    {
        switch (g.kind) {
        case CplexI.GC_ABS: {
            // The abs range is [0, max] when the argument's interval contains 0, else it runs from
            // the smaller to the larger magnitude. [-3, 2] gives [0, 3], and [1, 4] gives [1, 4].
            double l = lb[g.args[0]], u = ub[g.args[0]];
            double hi = Math.max(Math.abs(l), Math.abs(u));
            double lo = (l <= 0 && u >= 0) ? 0.0 : Math.min(Math.abs(l), Math.abs(u));
            return new double[] { lo, hi >= INF ? INF : hi };
        }
        case CplexI.GC_MAX:
        case CplexI.GC_MIN: {
            boolean max = g.kind == CplexI.GC_MAX;
            // For max, both ends start at -INF and take the maximum of each operand's low and high
            // ends; min mirrors this from INF. Example: max(2x, 1) with x in [0, 3] gives [1, 6].
            double lo = max ? -INF : INF, hi = max ? -INF : INF;
            for (int k = 0; k < g.args.length; k++) {
                double[] r = scaled(g.coefs[k], lb[g.args[k]], ub[g.args[k]]);
                if (max) { lo = Math.max(lo, r[0]); hi = Math.max(hi, r[1]); }
                else { lo = Math.min(lo, r[0]); hi = Math.min(hi, r[1]); }
            }
            if (!EngineProblem.isInf(g.cst)) {
                if (max) { lo = Math.max(lo, g.cst); hi = Math.max(hi, g.cst); }
                else { lo = Math.min(lo, g.cst); hi = Math.min(hi, g.cst); }
            }
            return new double[] { lo, hi };
        }
        case CplexI.GC_PWL: {
            double l = lb[g.args[0]], u = ub[g.args[0]];
            // A piecewise linear function over an unbounded argument gets no range, so propagation
            // leaves its result column alone.
            if (l <= -INF || u >= INF)
                return null;
            double[][] pts = pwlPoints(g, l, u);
            double lo = INF, hi = -INF;
            for (double y : pts[1]) { lo = Math.min(lo, y); hi = Math.max(hi, y); }
            return new double[] { lo, hi };
        }
        case CplexI.GC_EQUIV:
            // The result is a 0/1 truth value.
            return new double[] { 0.0, 1.0 };
        default:
            return null;
        }
    }

    private static double[] scaled(double a, double l, double u)
    {
        // Infinite bounds are first mapped to real infinities. A zero coefficient times an
        // infinite bound then gives NaN, which is read below as the widest range. Results are
        // clamped to +-INF.
        double x = a * (l <= -INF ? Double.NEGATIVE_INFINITY : l);
        double y = a * (u >= INF ? Double.POSITIVE_INFINITY : u);
        double lo = Math.min(x, y), hi = Math.max(x, y);
        return new double[] { Double.isNaN(lo) ? -INF : Math.max(-INF, lo), Double.isNaN(hi) ? INF : Math.min(INF, hi) };
    }

    /** The points (x, f(x)) of a piecewise linear function over [l, u], breakpoints inside included. */
    static double[][] pwlPoints(EngineProblem.GC g, double l, double u)
    {
        // pts holds the breakpoints in order, and slopes has one more entry. s[0] applies before
        // the first breakpoint and s[k + 1] after p[k]. Where a breakpoint repeats (p[k] == p[k -
        // 1]), s[k] is the height of the jump.
        double[] p = g.pts, s = g.slopes;
        int m = p.length;
        double[] v = new double[m];
        // v[k] is the unshifted value at breakpoint k, with v[0] = 0. A repeated breakpoint adds
        // its jump s[k] instead of slope times width.
        for (int k = 1; k < m; k++)
            v[k] = p[k] == p[k - 1] ? v[k - 1] + s[k] : v[k - 1] + s[k] * (p[k] - p[k - 1]);
        // The shift makes the function pass through the anchor point (g.a, g.fa). Example:
        // breakpoint {0}, slopes {-1, 1} and anchor (0, 0) over [-2, 3] give the points (-2, 2),
        // (0, 0), (3, 3).
        double off = g.fa - raw(p, s, v, g.a);
        List<double[]> pts = new ArrayList<double[]>();
        pts.add(new double[] { l, raw(p, s, v, l) + off });
        for (int k = 0; k < m; k++)
            if (p[k] > l && p[k] < u)
                pts.add(new double[] { p[k], v[k] + off });
        // The right end is evaluated from the left, so a jump exactly at u is not taken. When l ==
        // u only the single point (l, f(l)) is returned, which gcViolation uses to evaluate f at a
        // point.
        if (u > l)
            pts.add(new double[] { u, rawLeft(p, s, v, u) + off });
        double[][] r = new double[2][pts.size()];
        for (int k = 0; k < pts.size(); k++) {
            r[0][k] = pts.get(k)[0];
            r[1][k] = pts.get(k)[1];
        }
        return r;
    }

    /** Value of the unshifted function (right-continuous at jumps). */
    private static double raw(double[] p, double[] s, double[] v, double x)
    {
        // With no breakpoints the function is the line s[0] * x.
        int m = p.length;
        if (m == 0)
            return s[0] * x;
        if (x < p[0])
            return v[0] + s[0] * (x - p[0]);
        int k = m - 1;
        // Walks down to the last breakpoint at or below x. At a jump (two equal breakpoints) this
        // lands after the jump, which makes the value right-continuous.
        while (p[k] > x)
            k--;
        return v[k] + s[k + 1] * (x - p[k]);
    }

    /** Value of the unshifted function approached from the left. */
    private static double rawLeft(double[] p, double[] s, double[] v, double x)
    {
        int m = p.length;
        if (m == 0)
            return s[0] * x;
        if (x <= p[0])
            return v[0] + s[0] * (x - p[0]);
        int k = m - 1;
        // The strict comparison stops before any breakpoint equal to x, so at a jump the value
        // before the jump is taken.
        while (p[k] >= x)
            k--;
        return v[k] + s[k + 1] * (x - p[k]);
    }

    /*------------------------------------------------------------------------*/
    /* Building the ojAlgo model                                              */
    /*------------------------------------------------------------------------*/

    private final class Built
    {
        /**
         * One ojAlgo model under construction. build adds the columns as x0, x1, ... in order;
         * auxiliary variables are named a0, a1, ... and rows r<count>. relaxVars and relaxWeights
         * hold the relaxation measure's variables and weights in matching order.
         */
        final ExpressionsBasedModel m;
        final Variable[] v;
        final List<Variable> relaxVars = new ArrayList<Variable>();
        final List<Double> relaxWeights = new ArrayList<Double>();
        Expression objective;
        int aux;
        boolean integral;
        final Optimisation.Options o = new Optimisation.Options();

        Built()
        {
            // The time left until the deadline becomes ojAlgo's abort time in milliseconds, at
            // least 1. With a day or more left, including no deadline, no limit is set.
            double left = deadline - env.seconds();
            if (left < 86400)
                o.time_abort = Math.max(1L, (long) (left * 1000));
            // the relative and absolute MIP gaps as ojAlgo's precision and scale (1e-4, 1e-6: 5, 7)
            int prec = digits(env.dbl(EngineEnv.MIPGAP), 1), scale = digits(env.dbl(EngineEnv.ABSMIPGAP), 0);
            o.integer(IntegerStrategy.DEFAULT.withGapTolerance(NumberContext.of(prec, scale)));
            m = new ExpressionsBasedModel(o);
            v = new Variable[n];
        }

        Variable aux(double l, double u, boolean integer)
        {
            // The names a0, a1, ... stay unique within one model, and only finite bounds are set.
            // An integer auxiliary marks the whole model integral, which solveOnce reads later.
            Variable x = m.addVariable("a" + (aux++));
            if (l > -INF) x.lower(l);
            if (u < INF) x.upper(u);
            if (integer) {
                x.integer(true);
                integral = true;
            }
            return x;
        }

        Variable binary()
        {
            return aux(0.0, 1.0, true);
        }

        Expression row(double l, double u)
        {
            // Naming by the current expression count keeps the names unique, because the count
            // grows with every added expression.
            Expression e = m.addExpression("r" + m.countExpressions());
            if (l > -INF) e.lower(l);
            if (u < INF) e.upper(u);
            return e;
        }
    }

    private static int digits(double gap, int min)
    {
        // A zero, negative or NaN gap asks for 15 digits. Otherwise the result is
        // ceil(-log10(gap)) + 1 clamped to [min, 15]: a gap of 0.5 gives 2, and 1e-20 gives 15.
        if (!(gap > 0))
            return 15;
        return (int) Math.max(min, Math.min(15, Math.ceil(-Math.log10(gap)) + 1));
    }

    private static EngineError unbounded(String what, int j, String name)
    {
        return new EngineError(Cplex.ERR_UNBOUNDED_VAR,
                               "variable x" + j + (name != null ? " (" + name + ")" : "")
                               + " has an infinite bound in " + what + ", which needs finite bounds");
    }

    private String colName(int j)
    {
        return p.cols.get(j).name;
    }

    private double finiteLB(double[] lb, int j, String what) throws EngineError
    {
        // Throws ERR_UNBOUNDED_VAR naming the column and the construct when this bound is
        // infinite. Every big-M built here is derived from such checked bounds.
        if (lb[j] <= -INF) throw unbounded(what, j, colName(j));
        return lb[j];
    }

    private double finiteUB(double[] ub, int j, String what) throws EngineError
    {
        if (ub[j] >= INF) throw unbounded(what, j, colName(j));
        return ub[j];
    }

    /** Bounds of a linear form, finite or an error naming the construct. */
    private double[] finiteActivity(EngineProblem.Lin lin, double[] lb, double[] ub, String what) throws EngineError
    {
        for (int k = 0; k < lin.n; k++) {
            int j = lin.ind[k];
            // Only columns with a nonzero coefficient need finite bounds. The check runs before
            // activity, so an infinite activity never reaches a big-M.
            if (lin.val[k] > 0 || lin.val[k] < 0) { finiteLB(lb, j, what); finiteUB(ub, j, what); }
        }
        return activity(lin, lb, ub);
    }

    private Built build(Spec s) throws EngineError
    {
        Built b = new Built();
        // The propagated copies serve only as the big-M bounds of the linearisation. The ojAlgo
        // variables keep the spec's own bounds, so the tighter values shrink the constants without
        // narrowing the model beyond what its rows and general constraints already imply.
        double[] pl = s.lb.clone(), pu = s.ub.clone();
        propagate(pl, pu, s, null);
        for (int j = 0; j < n; j++) {
            EngineProblem.Col c = p.cols.get(j);
            double l = s.lb[j], u = s.ub[j];
            // Types 'I', 'B' and 'N' are integer unless the spec is relaxed, and 'B' is also
            // clipped to [0, 1].
            boolean integer = !s.relax && (c.type == 'I' || c.type == 'B' || c.type == 'N');
            if (c.type == 'B') {
                l = Math.max(l, 0.0);
                u = Math.min(u, 1.0);
            }
            Variable x = b.m.addVariable("x" + j);
            b.v[j] = x;
            // Types 'S' and 'N' are gated by z: x <= su * z, and with a finite lower bound l also
            // x >= l * z. x's own bounds are widened to include 0. Example: l = 2, su = 5. z = 0
            // forces x = 0, while z = 1 allows [2, 5]. The upper bound must be finite.
            if (c.type == 'S' || c.type == 'N') {
                double su = finiteUB(s.ub, j, "a semi-continuous variable");
                Variable z = s.relax ? b.aux(0, 1, false) : b.binary();
                if (l > -INF) { Expression e = b.row(0.0, INF); e.set(x, 1.0); e.set(z, -l); }
                Expression e = b.row(-INF, 0.0); e.set(x, 1.0); e.set(z, -su);
                l = Math.min(0.0, l);
                u = Math.max(0.0, su);
            }
            if (l > -INF) x.lower(l);
            if (u < INF) x.upper(u);
            if (integer) {
                x.integer(true);
                b.integral = true;
            }
        }
        List<EngineProblem.Row> rows = new ArrayList<EngineProblem.Row>();
        List<double[]> relax = new ArrayList<double[]>();
        // relax is kept aligned with rows. Problem rows get their two relaxation preferences,
        // while cuts and extra rows get null and stay hard.
        for (int i = 0; i < p.rows.size(); i++) {
            if (s.rowOff != null && s.rowOff[i])
                continue;
            rows.add(p.rows.get(i));
            relax.add(s.rowRelaxLo == null ? null : new double[] { s.rowRelaxLo[i], s.rowRelaxUp[i] });
        }
        if (s.cuts)
            for (List<EngineProblem.Row> pool : p.cuts)
                for (EngineProblem.Row r : pool) {
                    rows.add(r);
                    relax.add(null);
                }
        for (EngineProblem.Row r : s.extra) {
            rows.add(r);
            relax.add(null);
        }
        for (int i = 0; i < rows.size(); i++) {
            EngineProblem.Row r = rows.get(i);
            Expression e = b.row(r.lb, r.ub);
            for (int k = 0; k < r.lin.n; k++)
                e.set(b.v[r.lin.ind[k]], r.lin.val[k]);
            double[] rx = relax.get(i);
            if (rx != null) {
                // A relaxed lower side gets +r and a relaxed upper side -r, so the row may miss
                // that side by r. Example: x <= 4 with preference 2 becomes x - r <= 4, with r
                // weighted 0.5. Infinite sides are never relaxed.
                if (rx[0] > 0 && r.lb > -INF) relaxVar(b, s, e, 1.0, rx[0]);
                if (rx[1] > 0 && r.ub < INF) relaxVar(b, s, e, -1.0, rx[1]);
            }
        }
        // A relaxable column bound is taken off the variable and restated as a row, so relaxVar
        // can give it slack like any row.
        if (s.colRelaxLo != null) {
            for (int j = 0; j < n; j++) {
                if (s.colRelaxLo[j] > 0 && s.lb[j] > -INF) {
                    b.v[j].lower(null);
                    Expression e = b.row(s.lb[j], INF);
                    e.set(b.v[j], 1.0);
                    relaxVar(b, s, e, 1.0, s.colRelaxLo[j]);
                }
                if (s.colRelaxUp[j] > 0 && s.ub[j] < INF) {
                    b.v[j].upper(null);
                    Expression e = b.row(-INF, s.ub[j]);
                    e.set(b.v[j], 1.0);
                    relaxVar(b, s, e, -1.0, s.colRelaxUp[j]);
                }
            }
        }
        // Constructs are linearised only after every column and row exists, with the propagated
        // bounds as their big-M bounds.
        linearise(b, s, pl, pu);
        // objective
        Expression o = b.m.addExpression("objective").weight(1.0);
        b.objective = o;
        if (s.colRelaxLo != null || s.rowRelaxLo != null) {
            // the relaxation measure is the objective, or bounded when the objective stays
            Expression target = o;
            // With no relaxBound, the measure alone is minimised, and the return below leaves the
            // problem objective out. With a relaxBound, the measure is capped by a row and the
            // problem objective follows.
            if (!Double.isNaN(s.relaxBound)) {
                target = b.row(-INF, s.relaxBound);
            }
            for (int k = 0; k < b.relaxVars.size(); k++) {
                Variable r = b.relaxVars.get(k);
                double w = b.relaxWeights.get(k);
                // Quadratic mode weights r*r and sum mode weights r. Count mode weights the
                // binaries that relaxVar put in the list in place of r.
                if (s.relaxMode == 2)
                    target.set(r, r, w);
                else
                    target.set(r, w);
            }
            if (Double.isNaN(s.relaxBound))
                return b;
        }
        if (s.obj != null) {
            if (s.obj.c != null)
                for (int j = 0; j < n; j++)
                    if (s.obj.c[j] != 0.0)
                        o.set(b.v[j], s.obj.c[j]);
            for (Map.Entry<Long, Double> e : s.obj.q.entrySet())
                if (e.getValue() != 0.0)
                    o.set(b.v[EngineProblem.qi(e.getKey())], b.v[EngineProblem.qj(e.getKey())], e.getValue());
        }
        return b;
    }

    /** Adds a relaxation variable r >= 0 with sign sg to expression e, weighted 1/pref. */
    private void relaxVar(Built b, Spec s, Expression e, double sg, double pref)
    {
        // In count mode r <= 1e6 * z, so r can be nonzero only when z is 1, and the measure counts
        // relaxed sides through z. The weight 1/pref makes a larger preference cheaper: preference
        // 4 costs 0.25 per unit.
        Variable r = b.aux(0.0, INF, false);
        e.set(r, sg);
        if (s.relaxMode == 1) {
            Variable z = b.binary();
            Expression c = b.row(-INF, 0.0);
            c.set(r, 1.0);
            c.set(z, -1e6);
            b.relaxVars.add(z);
        }
        else
            b.relaxVars.add(r);
        b.relaxWeights.add(1.0 / pref);
    }

    /** Indicator and general constraints, SOS: rows and binaries over finite bounds. */
    private void linearise(Built b, Spec s, double[] lb, double[] ub) throws EngineError
    {
        for (int k = 0; k < p.inds.size(); k++) {
            if (s.indOff != null && s.indOff[k])
                continue;
            EngineProblem.Ind c = p.inds.get(k);
            String what = "indicator constraint " + (c.name != null ? c.name : "#" + k);
            // The indicator column must lie within [0, 1] by the propagated bounds, up to intTol.
            // It must also be integer unless the spec is relaxed. Anything else fails with
            // ERR_BAD_ARGUMENT.
            if (lb[c.indvar] < -intTol || ub[c.indvar] > 1 + intTol || (!p.isInt(c.indvar) && !s.relax))
                throw new EngineError(Cplex.ERR_BAD_ARGUMENT, "the indicator variable of " + what + " must be binary");
            Variable z = b.v[c.indvar];
            double[] act = finiteActivity(c.lin, lb, ub, what);
            // the row holds when z == active: M * (1 - z) for active 1, M * z for active 0
            if (c.sense == 'L' || c.sense == 'E') {
                // mm is the most the row can be exceeded; mm <= 0 means the row always holds and
                // nothing is added. Example: x + y <= 4 with x, y in [0, 5] and active 1. Then mm
                // = 6 and the row x + y + 6z <= 10 becomes x + y <= 4 at z = 1 and no restriction
                // at z = 0.
                double mm = act[1] - c.rhs;
                if (mm > 0) {
                    Expression e = b.row(-INF, c.active == 1 ? c.rhs + mm : c.rhs);
                    setLin(b, e, c.lin);
                    e.set(z, c.active == 1 ? mm : -mm);
                }
            }
            if (c.sense == 'G' || c.sense == 'E') {
                // The >= side mirrors this with mm = rhs minus the minimum activity. An equality
                // gets both rows.
                double mm = c.rhs - act[0];
                if (mm > 0) {
                    Expression e = b.row(c.active == 1 ? c.rhs - mm : c.rhs, INF);
                    setLin(b, e, c.lin);
                    e.set(z, c.active == 1 ? -mm : mm);
                }
            }
        }
        for (int k = 0; k < p.sos.size(); k++) {
            if (s.sosOff != null && s.sosOff[k])
                continue;
            EngineProblem.SOS c = p.sos.get(k);
            String what = "SOS " + (c.name != null ? c.name : "#" + k);
            int m = c.ind.length;
            Integer[] order = new Integer[m];
            for (int t = 0; t < m; t++) order[t] = t;
            final double[] w = c.wt;
            // Members are ordered by weight before linking, which is what gives SOS2 adjacency its
            // meaning. sosViolation uses the same order.
            Arrays.sort(order, (x, y) -> Double.compare(w[x], w[y]));
            // SOS1, or any set of at most one member, gets one binary per member, with at most one
            // binary set. gate forces a member to zero when its binary is 0. These binaries stay
            // integer even in a relaxed spec.
            if (c.type == '1' || m <= 1) {
                Expression sum = b.row(-INF, 1.0);
                for (int t = 0; t < m; t++) {
                    int j = c.ind[order[t]];
                    Variable y = b.binary();
                    sum.set(y, 1.0);
                    gate(b, j, new Variable[] { y }, lb, ub, what);
                }
            }
            else {
                // SOS2 gets m - 1 segment binaries, of which at most one is set. Member t is gated
                // by segments t - 1 and t, so only two members adjacent in weight order can be
                // nonzero. Example with m = 3: segment 0 frees members 0 and 1, and segment 1
                // frees members 1 and 2.
                Variable[] seg = new Variable[m - 1];
                Expression sum = b.row(-INF, 1.0);
                for (int t = 0; t < m - 1; t++) {
                    seg[t] = b.binary();
                    sum.set(seg[t], 1.0);
                }
                for (int t = 0; t < m; t++) {
                    int j = c.ind[order[t]];
                    List<Variable> g = new ArrayList<Variable>();
                    if (t > 0) g.add(seg[t - 1]);
                    if (t < m - 1) g.add(seg[t]);
                    gate(b, j, g.toArray(new Variable[0]), lb, ub, what);
                }
            }
        }
        for (int k = 0; k < p.gcs.size(); k++) {
            if (s.gcOff != null && s.gcOff[k])
                continue;
            linearise(b, p.gcs.get(k), k, lb, ub, s.relax);
        }
    }

    private void setLin(Built b, Expression e, EngineProblem.Lin lin)
    {
        for (int k = 0; k < lin.n; k++)
            e.set(b.v[lin.ind[k]], lin.val[k]);
    }

    /** x_j may be nonzero only when the sum of the gates is 1: lb*sum <= x <= ub*sum. */
    private void gate(Built b, int j, Variable[] g, double[] lb, double[] ub, String what) throws EngineError
    {
        // A sign-restricted side needs no row: lb >= 0 leaves only x <= u * sum, and ub <= 0 only
        // x >= l * sum. A side that needs a row must have a finite bound. Example: x in [-2, 3]
        // with gate y gives x <= 3y and x >= -2y.
        double l = lb[j] >= 0 ? 0.0 : finiteLB(lb, j, what);
        double u = ub[j] <= 0 ? 0.0 : finiteUB(ub, j, what);
        if (u > 0) {
            Expression e = b.row(-INF, 0.0);
            e.set(b.v[j], 1.0);
            for (Variable z : g) e.set(z, -u);
        }
        if (l < 0) {
            Expression e = b.row(0.0, INF);
            e.set(b.v[j], 1.0);
            for (Variable z : g) e.set(z, -l);
        }
    }

    private void linearise(Built b, EngineProblem.GC g, int k, double[] lb, double[] ub, boolean relax) throws EngineError
    {
        String name = g.name != null ? g.name : "#" + k;
        Variable r = b.v[g.res];
        switch (g.kind) {
        case CplexI.GC_ABS: {
            String what = "abs constraint " + name;
            int a = g.args[0];
            Variable x = b.v[a];
            // An argument of fixed sign makes abs linear: r = x or r = -x, with no binary.
            if (lb[a] >= 0) { Expression e = b.row(0, 0); e.set(r, 1); e.set(x, -1); return; }
            if (ub[a] <= 0) { Expression e = b.row(0, 0); e.set(r, 1); e.set(x, 1); return; }
            // Otherwise z picks the sign. The rows are r >= x and r >= -x, r <= x + 2M(1 - z) and
            // r <= -x + 2Mz, with M the larger bound magnitude. z = 1 then gives r = x and z = 0
            // gives r = -x. Example: x in [-3, 5] gives M = 5 and a constant of 10.
            double mm = Math.max(-finiteLB(lb, a, what), finiteUB(ub, a, what));
            Variable z = relax ? b.aux(0, 1, false) : b.binary();
            Expression e1 = b.row(0, INF); e1.set(r, 1); e1.set(x, -1);
            Expression e2 = b.row(0, INF); e2.set(r, 1); e2.set(x, 1);
            Expression e3 = b.row(-INF, 2 * mm); e3.set(r, 1); e3.set(x, -1); e3.set(z, 2 * mm);
            Expression e4 = b.row(-INF, 0); e4.set(r, 1); e4.set(x, 1); e4.set(z, -2 * mm);
            return;
        }
        case CplexI.GC_MAX:
        case CplexI.GC_MIN: {
            boolean max = g.kind == CplexI.GC_MAX;
            String what = (max ? "max" : "min") + " constraint " + name;
            boolean hasCst = !EngineProblem.isInf(g.cst);
            // The operands are coef * x for each argument, plus the constant, if any, kept last.
            // Every argument needs finite bounds.
            int m = g.args.length + (hasCst ? 1 : 0);
            double[] lo = new double[m], hi = new double[m];
            for (int t = 0; t < g.args.length; t++) {
                int a = g.args[t];
                finiteLB(lb, a, what);
                finiteUB(ub, a, what);
                double[] rr = scaled(g.coefs[t], lb[a], ub[a]);
                lo[t] = rr[0];
                hi[t] = rr[1];
            }
            if (hasCst) { lo[m - 1] = g.cst; hi[m - 1] = g.cst; }
            // ext is the largest possible operand for max, or the smallest for min. ext - lo[t]
            // therefore bounds how far r can exceed operand t.
            double ext = max ? -INF : INF;
            for (int t = 0; t < m; t++)
                ext = max ? Math.max(ext, hi[t]) : Math.min(ext, lo[t]);
            // Exactly one z is set, naming the operand that r equals. r is at least every operand,
            // and r <= operand t + mm(1 - z_t). Example: max(x, 3) with x in [0, 5] gives ext = 5,
            // and the constant's rows are r >= 3 and r + 2z <= 5.
            Expression pick = b.row(1, 1);
            for (int t = 0; t < m; t++) {
                Variable z = relax ? b.aux(0, 1, false) : b.binary();
                pick.set(z, 1);
                boolean isCst = hasCst && t == m - 1;
                // r >= op (max) / r <= op (min)
                Expression e1 = max ? b.row(isCst ? g.cst : 0, INF) : b.row(-INF, isCst ? g.cst : 0);
                e1.set(r, 1);
                if (!isCst) e1.set(b.v[g.args[t]], -g.coefs[t]);
                // r <= op + M(1 - z) (max) / r >= op - M(1 - z) (min)
                double mm = max ? ext - lo[t] : hi[t] - ext;
                Expression e2 = max ? b.row(-INF, (isCst ? g.cst : 0) + mm) : b.row((isCst ? g.cst : 0) - mm, INF);
                e2.set(r, 1);
                if (!isCst) e2.set(b.v[g.args[t]], -g.coefs[t]);
                e2.set(z, max ? mm : -mm);
            }
            return;
        }
        case CplexI.GC_PWL: {
            String what = "piecewise linear constraint " + name;
            int a = g.args[0];
            double l = finiteLB(lb, a, what), u = finiteUB(ub, a, what);
            double[][] pts = pwlPoints(g, l, u);
            int m = pts[0].length;
            // An interval of one point, i.e. a fixed argument, fixes r at f there.
            if (m == 1) {
                Expression e = b.row(pts[1][0], pts[1][0]);
                e.set(r, 1);
                return;
            }
            // The function is a convex combination of the points: x = sum lam_t * px_t, r = sum
            // lam_t * py_t and sum lam_t = 1. lam_t may be positive only on the points of the one
            // chosen segment. The lambdas themselves are continuous.
            Variable[] lam = new Variable[m];
            Expression one = b.row(1, 1), xs = b.row(0, 0), ys = b.row(0, 0);
            xs.set(b.v[a], -1);
            ys.set(r, -1);
            for (int t = 0; t < m; t++) {
                lam[t] = b.aux(0, 1, false);
                one.set(lam[t], 1);
                xs.set(lam[t], pts[0][t]);
                ys.set(lam[t], pts[1][t]);
            }
            Variable[] seg = new Variable[m - 1];
            Expression pick = b.row(1, 1);
            for (int t = 0; t < m - 1; t++) {
                seg[t] = relax ? b.aux(0, 1, false) : b.binary();
                // A segment of zero width is a jump and cannot be chosen. r therefore never takes
                // values between the two sides of a jump, only one side or the other through the
                // neighbouring segments.
                if (pts[0][t] == pts[0][t + 1])
                    seg[t].upper(0);
                pick.set(seg[t], 1);
            }
            for (int t = 0; t < m; t++) {
                Expression e = b.row(-INF, 0);
                e.set(lam[t], 1);
                if (t > 0) e.set(seg[t - 1], -1);
                if (t < m - 1) e.set(seg[t], -1);
            }
            return;
        }
        case CplexI.GC_EQUIV: {
            String what = "logical constraint " + name;
            EngineProblem.Lin lin = new EngineProblem.Lin(g.args.length, g.args, g.coefs);
            double[] act = finiteActivity(lin, lb, ub, what);
            double lo = g.pts[0], hi = g.pts[1];
            // fl and fu say whether the range's lower or upper side can fail over the argument
            // bounds. An infinite side never fails.
            boolean fl = !EngineProblem.isInf(lo) && lo > act[0], fu = !EngineProblem.isInf(hi) && hi < act[1];
            boolean integral = true;
            for (int t = 0; t < lin.n; t++)
                integral &= p.isInt(lin.ind[t]) && lin.val[t] == Math.rint(lin.val[t]);
            // eps is how far outside the range counts as violated. It is 1 when the expression is
            // integral (integer columns with integer coefficients), else max(1e-5, 10 * feasTol).
            double eps = integral ? 1.0 : Math.max(1e-5, 10 * feasTol);
            if (!fl && !fu) {
                // the range always holds
                r.lower(1.0);
                return;
            }
            // r = 1 -> lo <= e <= hi
            if (fl) { Expression e = b.row(lo - (lo - act[0]), INF); setLin(b, e, lin); e.set(r, -(lo - act[0])); }
            // These two rows make r = 1 enforce lo <= e <= hi. At r = 0 the lower row relaxes to e
            // >= minimum activity and this one to e <= maximum activity, both always true.
            if (fu) { Expression e = b.row(-INF, hi + (act[1] - hi)); setLin(b, e, lin); e.set(r, act[1] - hi); }
            // r = 0 -> e <= lo - eps or e >= hi + eps
            if (fl && fu) {
                // With both sides able to fail, r = 0 requires e <= lo - eps (w = 0) or e >= hi +
                // eps (w = 1). mu and md are just large enough to switch each row off otherwise.
                // Example: integer x in [0, 10] with range [3, 5]; r = 0 forces x <= 2 or x >= 6.
                Variable w = relax ? b.aux(0, 1, false) : b.binary();
                double mu = act[1] - lo + eps, md = hi + eps - act[0];
                Expression e1 = b.row(-INF, lo - eps); setLin(b, e1, lin); e1.set(r, -mu); e1.set(w, -mu);
                Expression e2 = b.row(hi + eps - md, INF); setLin(b, e2, lin); e2.set(r, md); e2.set(w, -md);
            }
            else if (fl) {
                // One-sided case: r = 0 forces the expression past that side by eps.
                double mu = act[1] - lo + eps;
                Expression e = b.row(-INF, lo - eps); setLin(b, e, lin); e.set(r, -mu);
            }
            else {
                double md = hi + eps - act[0];
                Expression e = b.row(hi + eps, INF); setLin(b, e, lin); e.set(r, md);
            }
            return;
        }
        default:
            throw new EngineError(Cplex.ERR_BAD_ARGUMENT, "unknown general constraint kind " + g.kind);
        }
    }

    /*------------------------------------------------------------------------*/
    /* Solving one model                                                      */
    /*------------------------------------------------------------------------*/

    /** Symmetric matrix of a set of quadratic terms (term v*x_i*x_j). */
    double[][] hessian(Map<Long, Double> q)
    {
        // Each term is added to both h[i][j] and h[j][i]. A square term v*x_i^2 therefore gives
        // h[i][i] = 2v, its true second derivative, and a cross term v*x_i*x_j gives v in both
        // places.
        double[][] h = new double[n][n];
        for (Map.Entry<Long, Double> e : q.entrySet()) {
            int i = EngineProblem.qi(e.getKey()), j = EngineProblem.qj(e.getKey());
            h[i][j] += e.getValue();
            h[j][i] += e.getValue();
        }
        return h;
    }

    /** Eigenvalues (and eigenvectors in the columns of vec) of a symmetric matrix, by Jacobi rotations. */
    static double[] eigen(double[][] a0, double[][] vec)
    {
        int m = a0.length;
        double[][] a = new double[m][];
        // The input is copied, so a0 is left unchanged. vec starts as the identity and collects
        // the rotations.
        for (int i = 0; i < m; i++) a[i] = a0[i].clone();
        for (int i = 0; i < m; i++) { Arrays.fill(vec[i], 0.0); vec[i][i] = 1.0; }
        for (int sweep = 0; sweep < 100; sweep++) {
            double off = 0;
            for (int i = 0; i < m; i++) for (int j = i + 1; j < m; j++) off += a[i][j] * a[i][j];
            // Stops when the squared off-diagonal mass falls below 1e-22, or after 100 sweeps. The
            // diagonal then holds the eigenvalues.
            if (off < 1e-22) break;
            for (int i = 0; i < m; i++) {
                for (int j = i + 1; j < m; j++) {
                    if (Math.abs(a[i][j]) < 1e-300) continue;
                    // th is the cotangent of twice the rotation angle, and t, the angle's tangent,
                    // is the smaller root of t^2 + 2*th*t - 1 = 0. Equal diagonal entries (th ==
                    // 0) take t = 1.
                    double th = (a[j][j] - a[i][i]) / (2 * a[i][j]);
                    double t = Math.signum(th) / (Math.abs(th) + Math.sqrt(th * th + 1));
                    if (th == 0) t = 1;
                    double c = 1 / Math.sqrt(t * t + 1), s = t * c;
                    for (int k = 0; k < m; k++) {
                        double aki = a[k][i], akj = a[k][j];
                        a[k][i] = c * aki - s * akj;
                        a[k][j] = s * aki + c * akj;
                    }
                    for (int k = 0; k < m; k++) {
                        double aik = a[i][k], ajk = a[j][k];
                        a[i][k] = c * aik - s * ajk;
                        a[j][k] = s * aik + c * ajk;
                    }
                    for (int k = 0; k < m; k++) {
                        double vki = vec[k][i], vkj = vec[k][j];
                        vec[k][i] = c * vki - s * vkj;
                        vec[k][j] = s * vki + c * vkj;
                    }
                }
            }
        }
        double[] ev = new double[m];
        for (int i = 0; i < m; i++) ev[i] = a[i][i];
        return ev;
    }

    /** +1 convex, -1 concave, 0 neither, 2 zero (for the variables that appear). */
    int curvature(Map<Long, Double> q)
    {
        boolean any = false;
        for (double v : q.values()) any |= v != 0.0;
        // All-zero terms return 2 whatever the sense, and every caller accepts that.
        if (!any)
            return 2;
        // restrict to the variables that appear
        List<Integer> vars = new ArrayList<Integer>();
        // The matrix is built on the appearing variables only, which sizes the Jacobi solve by
        // their count rather than by n.
        for (Long key : q.keySet()) {
            if (!vars.contains(EngineProblem.qi(key))) vars.add(EngineProblem.qi(key));
            if (!vars.contains(EngineProblem.qj(key))) vars.add(EngineProblem.qj(key));
        }
        int m = vars.size();
        double[][] h = new double[m][m];
        for (Map.Entry<Long, Double> e : q.entrySet()) {
            int i = vars.indexOf(EngineProblem.qi(e.getKey())), j = vars.indexOf(EngineProblem.qj(e.getKey()));
            h[i][j] += e.getValue();
            h[j][i] += e.getValue();
        }
        double[] ev = eigen(h, new double[m][m]);
        double mn = Double.MAX_VALUE, mx = -Double.MAX_VALUE, scale = 1e-9;
        for (double e : ev) { mn = Math.min(mn, e); mx = Math.max(mx, e); scale = Math.max(scale, Math.abs(e)); }
        // The sign tests are relative to the largest eigenvalue magnitude, at least 1e-9. x^2 -
        // y^2 gives eigenvalues 2 and -2 and returns 0. x^2 + 2xy + y^2 gives 4 and 0 and counts
        // as convex.
        if (mn >= -1e-9 * scale) return 1;
        if (mx <= 1e-9 * scale) return -1;
        return 0;
    }

    private Map<Long, Double> qcTerms(EngineProblem.QC c)
    {
        // Duplicate index pairs are summed into one term.
        Map<Long, Double> m = new HashMap<Long, Double>();
        for (int k = 0; k < c.qv.length; k++)
            m.merge(EngineProblem.qkey(c.qi[k], c.qj[k]), c.qv[k], Double::sum);
        return m;
    }

    /**
     * Solves a spec: quadratic constraints by tangent rows added until they hold; a time or
     * abort stop ends with what ojAlgo returned last.
     */
    Result solve(Spec s) throws EngineError
    {
        // Minimising needs a convex or zero quadratic objective, and maximising a concave or zero
        // one. Anything else fails with ERR_NOT_CONVEX before a model is built.
        if (s.obj != null && !s.obj.q.isEmpty()) {
            int cv = curvature(s.obj.q);
            if ((s.obj.sense > 0 && cv != 1 && cv != 2) || (s.obj.sense < 0 && cv != -1 && cv != 2))
                throw new EngineError(Cplex.ERR_NOT_CONVEX, "the quadratic objective is not "
                                      + (s.obj.sense > 0 ? "convex" : "concave"));
        }
        List<Integer> active = new ArrayList<Integer>();
        int[] side = new int[p.qcs.size()];
        for (int k = 0; k < p.qcs.size(); k++) {
            if (s.qcOff != null && s.qcOff[k])
                continue;
            EngineProblem.QC c = p.qcs.get(k);
            int cv = curvature(qcTerms(c));
            boolean fl = !EngineProblem.isInf(c.lb), fu = !EngineProblem.isInf(c.ub);
            // side 0 means no quadratic terms, so the cuts on both sides are exact. side 1 is
            // convex with only an upper bound, and side -1 concave with only a lower bound. A
            // quadratic constraint with no finite side is dropped. Every other combination, ranged
            // or of the wrong curvature, is rejected.
            if (cv == 2) side[k] = 0;
            else if (fu && !fl && cv == 1) side[k] = 1;
            else if (fl && !fu && cv == -1) side[k] = -1;
            else if (!fl && !fu) continue;
            else
                throw new EngineError(Cplex.ERR_NOT_CONVEX, "quadratic constraint "
                                      + (c.name != null ? c.name : "#" + k) + " is not convex");
            active.add(k);
        }
        // Without quadratic constraints a single ojAlgo solve is the answer.
        if (active.isEmpty())
            return solveOnce(s);
        // outer approximation
        Spec t = copy(s);
        // The loop works on t, a copy whose lb, ub and extra list are its own, so tangent rows and
        // any box never reach the caller's spec. boxed allows the box only once.
        boolean boxed = false;
        Result r = null;
        for (int it = 0; it < 200; it++) {
            r = solveOnce(t);
            // The first unbounded answer boxes the variables of the active quadratic constraints
            // to +-1e6 and solves again. Below, an answer on that box for a column that had no
            // bound is reported UNBOUNDED.
            if (r.state == EngineNode.UNBOUNDED && !boxed) {
                boxed = true;
                for (int k : active)
                    for (int j : qcVars(p.qcs.get(k))) {
                        if (t.lb[j] <= -INF) t.lb[j] = -1e6;
                        if (t.ub[j] >= INF) t.ub[j] = 1e6;
                    }
                continue;
            }
            if (r.state != EngineNode.OPTIMAL && r.state != EngineNode.FEASIBLE)
                return r;
            boolean violated = false;
            for (int k : active) {
                EngineProblem.QC c = p.qcs.get(k);
                // The cut is the tangent at x: g(x) + grad.(y - x) <= ub, i.e. grad.y <= ub - g +
                // grad.x. A convex g lies above its tangents, so the cut keeps every point
                // satisfying the constraint. Example: x^2 <= 4 at x = 3 gives g = 9, grad = 6 and
                // the cut 6y <= 13, so y <= 2.17.
                double g = c.value(r.x);
                double[] grad = qcGradient(c, r.x);
                double gx = 0;
                for (int j = 0; j < n; j++) gx += grad[j] * r.x[j];
                if (side[k] >= 0 && !EngineProblem.isInf(c.ub) && g > c.ub + feasTol * (1 + Math.abs(c.ub))) {
                    violated = true;
                    t.extra.add(new EngineProblem.Row(-INF, c.ub - g + gx, dense(grad), null));
                }
                // The concave, lower-bounded case mirrors this with a >= cut.
                if (side[k] <= 0 && !EngineProblem.isInf(c.lb) && g < c.lb - feasTol * (1 + Math.abs(c.lb))) {
                    violated = true;
                    t.extra.add(new EngineProblem.Row(c.lb - g + gx, INF, dense(grad), null));
                }
                if (side[k] == 0) {
                    if ((!EngineProblem.isInf(c.ub) && g > c.ub + feasTol) || (!EngineProblem.isInf(c.lb) && g < c.lb - feasTol))
                        violated = true;
                }
            }
            if (!violated) {
                if (boxed)
                    for (int j = 0; j < n; j++)
                        if ((s.ub[j] >= INF && r.x[j] >= 1e6 - 1) || (s.lb[j] <= -INF && r.x[j] <= -1e6 + 1))
                            r.state = EngineNode.UNBOUNDED;
                return r;
            }
            // An abort or a passed deadline ends the loop with the last result, which still
            // violates a constraint.
            if (env.aborted() || env.seconds() > deadline)
                break;
        }
        // Leaving the loop with constraints still violated never reports OPTIMAL; the last answer
        // is returned as FEASIBLE.
        if (r != null && r.state == EngineNode.OPTIMAL)
            r.state = EngineNode.FEASIBLE;
        return r;
    }

    /**
     * May list a column more than once; boxing it twice changes nothing.
     */
    private static int[] qcVars(EngineProblem.QC c)
    {
        List<Integer> l = new ArrayList<Integer>();
        for (int k = 0; k < c.lin.n; k++) l.add(c.lin.ind[k]);
        for (int k = 0; k < c.qv.length; k++) { l.add(c.qi[k]); l.add(c.qj[k]); }
        int[] r = new int[l.size()];
        for (int k = 0; k < r.length; k++) r[k] = l.get(k);
        return r;
    }

    double[] qcGradient(EngineProblem.QC c, double[] x)
    {
        // Same convention as Objective.gradient: each term v*x_i*x_j contributes to both g_i and
        // g_j, so square terms get 2*v*x_i.
        double[] g = new double[n];
        for (int k = 0; k < c.lin.n; k++) g[c.lin.ind[k]] += c.lin.val[k];
        for (int k = 0; k < c.qv.length; k++) {
            g[c.qi[k]] += c.qv[k] * x[c.qj[k]];
            g[c.qj[k]] += c.qv[k] * x[c.qi[k]];
        }
        return g;
    }

    private static EngineProblem.Lin dense(double[] g)
    {
        // Keeps only the nonzero entries, as a sparse form.
        EngineProblem.Lin l = new EngineProblem.Lin();
        for (int j = 0; j < g.length; j++)
            if (g[j] != 0.0)
                l.set(j, g[j]);
        return l;
    }

    Spec copy(Spec s)
    {
        // lb, ub and the extra list are copied, so each spec can change them freely. The *Off
        // arrays, obj and the relaxation arrays are shared, so writing into them changes every
        // copy.
        Spec t = new Spec();
        t.lb = s.lb.clone();
        t.ub = s.ub.clone();
        t.relax = s.relax;
        t.rowOff = s.rowOff;
        t.qcOff = s.qcOff;
        t.sosOff = s.sosOff;
        t.indOff = s.indOff;
        t.gcOff = s.gcOff;
        t.cuts = s.cuts;
        t.extra.addAll(s.extra);
        t.obj = s.obj;
        t.rowRelaxLo = s.rowRelaxLo;
        t.rowRelaxUp = s.rowRelaxUp;
        t.colRelaxLo = s.colRelaxLo;
        t.colRelaxUp = s.colRelaxUp;
        t.relaxMode = s.relaxMode;
        t.relaxBound = s.relaxBound;
        return t;
    }

    /** One ojAlgo solve. */
    private Result solveOnce(Spec s) throws EngineError
    {
        Result r = new Result();
        for (int j = 0; j < n; j++) {
            // Crossed bounds beyond feasTol end as INFEASIBLE without building a model. Under a
            // column relaxation they do not, because bounds there become relaxable rows.
            if (s.lb[j] > s.ub[j] + feasTol && s.colRelaxLo == null) {
                r.state = EngineNode.INFEASIBLE;
                return r;
            }
        }
        Built b = build(s);
        r.integral = b.integral;
        boolean relaxObjective = (s.colRelaxLo != null || s.rowRelaxLo != null) && Double.isNaN(s.relaxBound);
        // When the relaxation measure is the objective it is always minimised. Otherwise the
        // objective's sense decides, and a missing objective is minimised.
        int sense = relaxObjective ? 1 : (s.obj == null ? 1 : s.obj.sense);
        // A model with no variables at all: only the problem rows are checked, at activity 0.
        if (b.m.countVariables() == 0) {
            // nothing to decide: the rows hold or not at 0
            r.x = new double[0];
            r.state = EngineNode.OPTIMAL;
            for (EngineProblem.Row row : p.rows)
                if (row.lb > feasTol || row.ub < -feasTol)
                    r.state = EngineNode.INFEASIBLE;
            r.obj = s.obj == null ? 0.0 : s.obj.offset;
            return r;
        }
        Optimisation.Result res;
        try {
            // Each ojAlgo call counts as one iteration in the problem's stats and adds (variables
            // + rows) / 1000 to the deterministic tick count.
            p.stats[Cplex.STATS_ITER]++;
            env.detTicks += (b.m.countVariables() + b.m.countExpressions()) / 1000.0;
            Thread watch = watch(b.o);
            try {
                // The watch thread is interrupted in finally, whether ojAlgo returns or throws, so
                // it does not outlive this call.
                res = sense < 0 ? b.m.maximise() : b.m.minimise();
            }
            finally {
                if (watch != null)
                    watch.interrupt();
            }
        }
        catch (RuntimeException e) {
            // A runtime failure inside ojAlgo surfaces as ERR_SOLVER_FAILED, carrying its message.
            throw new EngineError(Cplex.ERR_SOLVER_FAILED, String.valueOf(e.getMessage()));
        }
        Optimisation.State st = res.getState();
        switch (st) {
        case OPTIMAL:
        // DISTINCT counts as optimal and APPROXIMATE as feasible; every other ojAlgo state is a
        // failure.
        case DISTINCT:
            r.state = EngineNode.OPTIMAL;
            break;
        case FEASIBLE:
        case APPROXIMATE:
            r.state = EngineNode.FEASIBLE;
            break;
        case INFEASIBLE:
            r.state = EngineNode.INFEASIBLE;
            break;
        case UNBOUNDED:
            r.state = EngineNode.UNBOUNDED;
            break;
        default:
            r.state = EngineNode.FAILED;
        }
        // stopped by an abort or the time limit: short of a solution, ojAlgo's answer proves nothing
        if (r.state != EngineNode.OPTIMAL && r.state != EngineNode.FEASIBLE && stopped())
            r.state = EngineNode.FAILED;
        // An integer model reported infeasible is solved again with integrality relaxed. Only when
        // that relaxation is unbounded does the answer become UNBOUNDED.
        if (r.state == EngineNode.INFEASIBLE && b.integral) {
            // integer solves report an unbounded model as infeasible: look at the relaxation
            Spec t = copy(s);
            t.relax = true;
            Result rr = solveOnce(t);
            if (rr.state == EngineNode.UNBOUNDED)
                r.state = EngineNode.UNBOUNDED;
        }
        if (r.state == EngineNode.OPTIMAL || r.state == EngineNode.FEASIBLE) {
            r.x = new double[n];
            for (int j = 0; j < n; j++) {
                double v = res.doubleValue(j);
                // Integer columns within intTol of an integer are snapped to it, and only when
                // integrality was enforced. The objective is then evaluated at the snapped values.
                if (p.isInt(j) && !s.relax && Math.abs(v - Math.rint(v)) <= intTol)
                    v = Math.rint(v);
                r.x[j] = v;
            }
            r.obj = s.obj == null ? 0.0 : s.obj.value(r.x);
            double rv = 0;
            // The relaxation measure is recomputed from ojAlgo's values with the same weights and
            // mode as in the model.
            for (int k = 0; k < b.relaxVars.size(); k++) {
                double x = res.doubleValue(b.m.indexOf(b.relaxVars.get(k)));
                rv += s.relaxMode == 2 ? x * x * b.relaxWeights.get(k) : x * b.relaxWeights.get(k);
            }
            r.relaxValue = rv;
        }
        return r;
    }

    /** Whether the solve was aborted or ran out of time. */
    boolean stopped()
    {
        // Same test as the outer approximation loop and the search use, against the absolute
        // deadline.
        return env.aborted() || env.seconds() > deadline;
    }

    /**
     * While an abort flag is set up, a thread watches it during an ojAlgo solve and, once it is
     * raised, sets ojAlgo's time limit to 0, which ojAlgo checks at each of its iterations.
     */
    private Thread watch(Optimisation.Options o)
    {
        // Without a terminate setting there is nothing to watch, and no thread is started.
        if (env.terminate == null)
            return null;
        Thread t = new Thread(() -> {
            try {
                // Polls every 5 ms. The thread is a daemon, so it cannot keep the JVM alive, and
                // an interrupt from solveOnce ends it quietly.
                while (!env.aborted())
                    Thread.sleep(5);
                o.time_abort = 0L;
            }
            catch (InterruptedException e) {
                // the solve ended first
            }
        }, "engine stand-in abort watch");
        t.setDaemon(true);
        t.start();
        return t;
    }

    /*------------------------------------------------------------------------*/
    /* Node search                                                            */
    /*------------------------------------------------------------------------*/

    /** A child of a node, to be given rows and bound changes by the search. */
    EngineNode child(EngineNode parent)
    {
        // Ids grow strictly over the life of this solver; the root made in search has id 0.
        return new EngineNode(parent, ++nodeIds);
    }

    /** Solves a node: the spec with the rows and bounds of the node's path. */
    Result solveNode(Spec base, EngineNode node, boolean relax) throws EngineError
    {
        // The base spec is copied, so node bounds and path rows never leak into the base or into
        // sibling nodes. The node then records the outcome and whether it was solved relaxed.
        Spec s = copy(base);
        s.relax = relax || base.relax;
        node.applyBounds(s.lb, s.ub);
        s.extra.addAll(node.pathRows());
        Result r = solve(s);
        node.state = r.state;
        node.x = r.x;
        node.obj = r.obj;
        node.relaxed = s.relax;
        return r;
    }

    /** Result of a search: the best candidate, the bound and what stopped it. */
    static final class SearchResult
    {
        /**
         * best is the incumbent. incumbentNode is -1 when the incumbent came from the candidates
         * given to search. found holds every offered solution in order, and its size is what the
         * solution limit counts.
         */
        Result best;
        double bound = Double.NaN;
        boolean aborted, timeLimit, nodeLimit, solutionLimit;
        boolean anyUnbounded;
        boolean integral;
        long incumbentNode = -1;
        final List<EngineProblem.Sol> found = new ArrayList<EngineProblem.Sol>();
    }

    /**
     * Runs the node search on a spec. The candidates list holds solutions known beforehand
     * (MIP starts): they compete with the nodes' solutions.
     */
    SearchResult search(Spec base, EngineSearch hooks, List<EngineProblem.Sol> candidates) throws EngineError
    {
        SearchResult sr = new SearchResult();
        int sense = base.obj == null ? 1 : base.obj.sense;
        // Known solutions are offered first with node -1. They can become the incumbent and count
        // toward the solution limit before any node is solved.
        if (candidates != null)
            for (EngineProblem.Sol c : candidates)
                offer(sr, c.x, c.obj, sense, -1);
        List<EngineNode> open = new ArrayList<EngineNode>();
        open.add(new EngineNode(null, 0));
        // The node limit is compared with the problem's running node count, which each solved node
        // increases.
        long nodeLimit = env.lng(EngineEnv.NODE_LIMIT);
        long solLimit = env.lng(EngineEnv.SOLUTION_LIMIT);
        boolean relax = hooks != null && hooks.relaxIntegrality();
        double bound = Double.NaN;
        if (hooks != null)
            hooks.start(this, base);
        while (!open.isEmpty()) {
            if (env.aborted() || (hooks != null && hooks.stopped())) { sr.aborted = true; break; }
            if (env.seconds() > deadline) { sr.timeLimit = true; break; }
            if (p.stats[Cplex.STATS_NODES] >= nodeLimit) { sr.nodeLimit = true; break; }
            if (sr.found.size() >= solLimit) { sr.solutionLimit = true; break; }
            // Without hooks the last open node is taken. Since nothing ever branches then, the
            // root is the only node.
            EngineNode node = hooks != null ? hooks.select(open) : open.remove(open.size() - 1);
            p.stats[Cplex.STATS_NODES]++;
            Result r = solveNode(base, node, relax);
            sr.integral |= r.integral;
            // The root's objective is the initial bound; with integrality relaxed, that is the
            // relaxation's value.
            if (node.depth == 0 && (r.state == EngineNode.OPTIMAL || r.state == EngineNode.FEASIBLE))
                bound = r.obj;
            // Unbounded nodes are only flagged and then dropped.
            if (r.state == EngineNode.UNBOUNDED) { sr.anyUnbounded = true; continue; }
            if (r.state != EngineNode.OPTIMAL && env.aborted())
                sr.aborted = true;
            // A failure caused by the stop ends the search and is reported as a time limit, unless
            // an abort was already recorded. Any other failure is an error.
            if (r.state == EngineNode.FAILED && stopped()) {
                sr.timeLimit = !sr.aborted;
                break;
            }
            if (r.state == EngineNode.FAILED)
                throw new EngineError(Cplex.ERR_SOLVER_FAILED, "ojAlgo could not solve node " + node.id);
            if (r.state == EngineNode.INFEASIBLE)
                continue;
            // A FEASIBLE node (ojAlgo stopped short, or the tangent rows did not converge) marks
            // the search as time-limited, but its solution still becomes a candidate.
            if (r.state == EngineNode.FEASIBLE)
                sr.timeLimit = true;
            if (hooks != null) {
                List<EngineNode> children = hooks.branch(this, node);
                // Solutions offered by the hooks are taken after each branch call, tagged with
                // this node, then cleared so they are not taken twice.
                List<EngineProblem.Sol> given = hooks.found();
                if (given != null) {
                    for (EngineProblem.Sol g : given)
                        offer(sr, g.x, g.obj, sense, node.id);
                    given.clear();
                }
                if (children != null && !children.isEmpty()) {
                    open.addAll(children);
                    continue;
                }
                // A rejected node is dropped unless the hooks asked for it to be solved again. The
                // flag is reset, so each request requeues it once.
                if (!hooks.accept(this, node, r.x, r.obj)) {
                    if (node.solveAgain) {
                        node.solveAgain = false;
                        open.add(node);
                    }
                    continue;
                }
            }
            offer(sr, node.x, node.obj, sense, node.id);
        }
        if (hooks != null) {
            hooks.end(this, open);
            sr.aborted |= hooks.stopped();
        }
        p.stats[Cplex.STATS_NODESLEFT] = open.size();
        // With open nodes left and hooks in use, the bound is the best parent objective among
        // them, the smallest when minimising. A search that finished without a stop uses the
        // incumbent's objective. Otherwise the root's value stands.
        if (!open.isEmpty() && hooks != null) {
            // the bound of the open nodes is their parents' objective
            for (EngineNode o : open)
                if (o.parent != null && o.parent.x != null)
                    bound = Double.isNaN(bound) ? o.parent.obj : (sense > 0 ? Math.min(bound, o.parent.obj) : Math.max(bound, o.parent.obj));
        }
        else if (sr.best != null && !sr.timeLimit && !sr.aborted)
            bound = sr.best.obj;
        sr.bound = bound;
        return sr;
    }

    private void offer(SearchResult sr, double[] x, double obj, int sense, long node)
    {
        EngineProblem.Sol s = new EngineProblem.Sol(x.clone(), obj);
        sr.found.add(s);
        // Only a strict improvement beyond 1e-12 replaces the incumbent, so among ties the first
        // offered wins. Minimising with best 5, an objective of 5 - 1e-13 goes into found but does
        // not become best.
        if (sr.best == null || (sense > 0 ? obj < sr.best.obj - 1e-12 : obj > sr.best.obj + 1e-12)) {
            Result r = new Result();
            r.state = EngineNode.OPTIMAL;
            r.x = x.clone();
            r.obj = obj;
            sr.best = r;
            sr.incumbentNode = node;
        }
    }

    /*------------------------------------------------------------------------*/
    /* Checking a point                                                       */
    /*------------------------------------------------------------------------*/

    /** Largest violation by x of the model (bounds, integrality, rows, and every construct). */
    double violation(double[] x, boolean integrality)
    {
        double v = 0.0;
        for (int j = 0; j < n; j++) {
            EngineProblem.Col c = p.cols.get(j);
            double l = c.lb, u = c.ub;
            if (c.type == 'B') { l = Math.max(l, 0); u = Math.min(u, 1); }
            boolean semi = c.type == 'S' || c.type == 'N';
            // A semi-continuous column at exactly 0 is exempt from its bounds. Integrality is
            // checked only when asked for.
            if (!(semi && x[j] == 0.0)) {
                if (l > -INF) v = Math.max(v, l - x[j]);
                if (u < INF) v = Math.max(v, x[j] - u);
            }
            if (integrality && p.isInt(j))
                v = Math.max(v, Math.abs(x[j] - Math.rint(x[j])));
        }
        // Every row, cut, quadratic and logical construct of the problem is checked, whatever Off
        // flags a spec carries.
        for (EngineProblem.Row r : p.rows) v = Math.max(v, rowViolation(r.lin.dot(x), r.lb, r.ub));
        for (List<EngineProblem.Row> pool : p.cuts)
            for (EngineProblem.Row r : pool) v = Math.max(v, rowViolation(r.lin.dot(x), r.lb, r.ub));
        for (EngineProblem.QC c : p.qcs) v = Math.max(v, rowViolation(c.value(x), c.lb, c.ub));
        for (EngineProblem.Ind c : p.inds) v = Math.max(v, indViolation(c, x));
        for (EngineProblem.SOS s : p.sos) v = Math.max(v, sosViolation(s, x));
        for (EngineProblem.GC g : p.gcs) v = Math.max(v, gcViolation(g, x));
        return v;
    }

    static double rowViolation(double a, double lb, double ub)
    {
        double v = 0.0;
        if (lb > -INF) v = Math.max(v, lb - a);
        if (ub < INF) v = Math.max(v, a - ub);
        return v;
    }

    double indViolation(EngineProblem.Ind c, double[] x)
    {
        // The indicator applies only when its column is within intTol of the active value;
        // otherwise there is no violation.
        if (Math.abs(x[c.indvar] - c.active) > intTol)
            return 0.0;
        double a = c.lin.dot(x);
        switch (c.sense) {
        case 'L': return Math.max(0, a - c.rhs);
        case 'G': return Math.max(0, c.rhs - a);
        default: return Math.abs(a - c.rhs);
        }
    }

    double sosViolation(EngineProblem.SOS s, double[] x)
    {
        int m = s.ind.length;
        Integer[] order = new Integer[m];
        for (int t = 0; t < m; t++) order[t] = t;
        final double[] w = s.wt;
        Arrays.sort(order, (a, b) -> Double.compare(w[a], w[b]));
        // Nonzeros beyond feasTol are counted in weight order: SOS1 allows one, SOS2 two adjacent
        // ones. The violation reported is the smallest nonzero magnitude, so SOS2 values (1, 0, 2)
        // give 1.
        int first = -1, last = -1, count = 0;
        double small = Double.MAX_VALUE;
        for (int t = 0; t < m; t++) {
            double v = Math.abs(x[s.ind[order[t]]]);
            if (v > feasTol) {
                if (first < 0) first = t;
                last = t;
                count++;
                small = Math.min(small, v);
            }
        }
        boolean ok = s.type == '1' ? count <= 1 : (count <= 2 && (count < 2 || last == first + 1));
        return ok ? 0.0 : small;
    }

    double gcViolation(EngineProblem.GC g, double[] x)
    {
        double r = x[g.res];
        switch (g.kind) {
        case CplexI.GC_ABS: return Math.abs(r - Math.abs(x[g.args[0]]));
        case CplexI.GC_MAX:
        case CplexI.GC_MIN: {
            boolean max = g.kind == CplexI.GC_MAX;
            double e = max ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
            for (int k = 0; k < g.args.length; k++) {
                double o = g.coefs[k] * x[g.args[k]];
                e = max ? Math.max(e, o) : Math.min(e, o);
            }
            if (!EngineProblem.isInf(g.cst)) e = max ? Math.max(e, g.cst) : Math.min(e, g.cst);
            return Math.abs(r - e);
        }
        case CplexI.GC_PWL: {
            double a = x[g.args[0]];
            // f at a is taken both as the right-continuous value (the single point) and as the
            // limit from the left (the end of [a - 1e-9, a]). The smaller distance counts, so
            // either side of a jump satisfies the constraint.
            double[][] pts = pwlPoints(g, a, a);
            double lv = pts[1][0];
            double[][] left = pwlPoints(g, a - 1e-9, a);
            double rv = left[1][left[1].length - 1];
            return Math.min(Math.abs(r - lv), Math.abs(r - rv));
        }
        case CplexI.GC_EQUIV: {
            double a = 0;
            for (int k = 0; k < g.args.length; k++) a += g.coefs[k] * x[g.args[k]];
            // r above 0.5 counts as true. A mismatch between r and whether the range holds is a
            // violation of 1.
            boolean holds = rowViolation(a, g.pts[0], g.pts[1]) <= feasTol;
            return (holds == (r > 0.5)) ? 0.0 : 1.0;
        }
        default: return 0.0;
        }
    }

    /*------------------------------------------------------------------------*/
    /* Duals and reduced costs from the optimality conditions                 */
    /*------------------------------------------------------------------------*/

    /**
     * Row duals pi, reduced costs dj and quadratic-constraint multipliers at a solution x of a
     * continuous problem: gradient = A'pi (over the active rows) + dj, dj zero on the columns
     * strictly inside their bounds; a least-squares solution when that system is not square.
     * Returns {pi, dj, qcMult}, or null when the system is too large.
     */
    double[][] duals(double[] x, Objective obj, double[] lb, double[] ub)
    {
        // Only problem rows and quadratic constraints that are tight at x take part; cut pools and
        // extra rows are not considered.
        double[] g = obj.gradient(x, n);
        List<double[]> act = new ArrayList<double[]>();
        List<int[]> who = new ArrayList<int[]>();
        for (int i = 0; i < p.rows.size(); i++) {
            EngineProblem.Row r = p.rows.get(i);
            double a = r.lin.dot(x);
            if (isActive(a, r.lb, r.ub)) {
                act.add(denseRow(r.lin));
                who.add(new int[] { 0, i });
            }
        }
        for (int k = 0; k < p.qcs.size(); k++) {
            EngineProblem.QC c = p.qcs.get(k);
            if (isActive(c.value(x), c.lb, c.ub)) {
                act.add(qcGradient(c, x));
                who.add(new int[] { 1, k });
            }
        }
        int m = act.size();
        // More than 3000 tight constraints return null instead of building an m by m system.
        if (m > 3000)
            return null;
        // A column within feasTol, relative to its bound, of a finite bound is not free, so its
        // reduced cost may end up nonzero.
        boolean[] free = new boolean[n];
        for (int j = 0; j < n; j++) {
            double tl = feasTol * (1 + Math.abs(lb[j])), tu = feasTol * (1 + Math.abs(ub[j]));
            free[j] = !(lb[j] > -INF && x[j] <= lb[j] + tl) && !(ub[j] < INF && x[j] >= ub[j] - tu);
        }
        double[] y = new double[m];
        if (m > 0) {
            // (A_F A_F') y = A_F g_F, accumulated column by column over the free columns
            double[][] mm = new double[m][m];
            double[] rhs = new double[m];
            // These are the normal equations of the least-squares fit of g_F by A_F' y over the
            // free columns. byCol lists, for each column, the tight constraints with a nonzero
            // entry there, so each product is accumulated once per shared column.
            List<List<int[]>> byCol = new ArrayList<List<int[]>>();
            for (int j = 0; j < n; j++) byCol.add(null);
            for (int a = 0; a < m; a++) {
                double[] ra = act.get(a);
                for (int j = 0; j < n; j++) {
                    if (!free[j] || ra[j] == 0.0) continue;
                    if (byCol.get(j) == null) byCol.set(j, new ArrayList<int[]>());
                    byCol.get(j).add(new int[] { a });
                    rhs[a] += ra[j] * g[j];
                }
            }
            for (int j = 0; j < n; j++) {
                List<int[]> l = byCol.get(j);
                if (l == null) continue;
                for (int[] a : l)
                    for (int[] c : l)
                        mm[a[0]][c[0]] += act.get(a[0])[j] * act.get(c[0])[j];
            }
            // A tiny diagonal term keeps the system regular when tight constraints are dependent
            // over the free columns.
            for (int a = 0; a < m; a++)
                mm[a][a] += 1e-12;
            y = solveLinear(mm, rhs);
            if (y == null)
                return null;
        }
        double[] pi = new double[p.rows.size()];
        double[] qm = new double[p.qcs.size()];
        double[] dj = g.clone();
        for (int a = 0; a < m; a++) {
            int[] w = who.get(a);
            // Multipliers below 1e-11 in magnitude are snapped to zero, and reduced costs are
            // treated the same way further down.
            double v = Math.abs(y[a]) < 1e-11 ? 0.0 : y[a];
            if (w[0] == 0) pi[w[1]] = v; else qm[w[1]] = v;
            double[] ra = act.get(a);
            // dj = g - A'y over all columns. On free columns it is the least-squares residual,
            // near zero when the fit is exact.
            for (int j = 0; j < n; j++)
                dj[j] -= v * ra[j];
        }
        for (int j = 0; j < n; j++)
            if (Math.abs(dj[j]) < 1e-11) dj[j] = 0.0;
        return new double[][] { pi, dj, qm };
    }

    private boolean isActive(double a, double lb, double ub)
    {
        // A value within feasTol, scaled by 1 + |bound|, of either finite side counts as tight.
        return (lb > -INF && Math.abs(a - lb) <= feasTol * (1 + Math.abs(lb)))
            || (ub < INF && Math.abs(a - ub) <= feasTol * (1 + Math.abs(ub)));
    }

    private double[] denseRow(EngineProblem.Lin lin)
    {
        double[] r = new double[n];
        for (int k = 0; k < lin.n; k++) r[lin.ind[k]] += lin.val[k];
        return r;
    }

    /** Gaussian elimination with partial pivoting; null when singular. */
    static double[] solveLinear(double[][] a0, double[] b0)
    {
        int m = b0.length;
        double[][] a = new double[m][];
        for (int i = 0; i < m; i++) a[i] = a0[i].clone();
        double[] b = b0.clone();
        // Partial pivoting takes the largest magnitude in the column. A pivot below 1e-300 counts
        // as singular and gives null. The inputs are copied and left unchanged.
        for (int c = 0; c < m; c++) {
            int piv = c;
            for (int r = c + 1; r < m; r++) if (Math.abs(a[r][c]) > Math.abs(a[piv][c])) piv = r;
            if (Math.abs(a[piv][c]) < 1e-300) return null;
            double[] t = a[c]; a[c] = a[piv]; a[piv] = t;
            double tb = b[c]; b[c] = b[piv]; b[piv] = tb;
            for (int r = c + 1; r < m; r++) {
                double f = a[r][c] / a[c][c];
                if (f == 0) continue;
                for (int k = c; k < m; k++) a[r][k] -= f * a[c][k];
                b[r] -= f * b[c];
            }
        }
        double[] x = new double[m];
        for (int r = m - 1; r >= 0; r--) {
            double s = b[r];
            for (int k = r + 1; k < m; k++) s -= a[r][k] * x[k];
            x[r] = s / a[r][r];
        }
        return x;
    }

    /** Inverse of a square matrix (Gauss-Jordan with partial pivoting); null when singular. */
    static double[][] invert(double[][] a0)
    {
        int m = a0.length;
        double[][] a = new double[m][];
        double[][] inv = new double[m][m];
        for (int i = 0; i < m; i++) {
            a[i] = a0[i].clone();
            inv[i][i] = 1.0;
        }
        // Same pivoting as solveLinear. Each pivot row is scaled to 1 and eliminated from every
        // other row, so a becomes the identity and inv the inverse.
        for (int c = 0; c < m; c++) {
            int piv = c;
            for (int r = c + 1; r < m; r++) if (Math.abs(a[r][c]) > Math.abs(a[piv][c])) piv = r;
            if (Math.abs(a[piv][c]) < 1e-300) return null;
            double[] t = a[c]; a[c] = a[piv]; a[piv] = t;
            t = inv[c]; inv[c] = inv[piv]; inv[piv] = t;
            double d = a[c][c];
            for (int k = 0; k < m; k++) { a[c][k] /= d; inv[c][k] /= d; }
            for (int r = 0; r < m; r++) {
                if (r == c) continue;
                double f = a[r][c];
                if (f == 0) continue;
                for (int k = 0; k < m; k++) { a[r][k] -= f * a[c][k]; inv[r][k] -= f * inv[c][k]; }
            }
        }
        return inv;
    }

    /*------------------------------------------------------------------------*/
    /* Basis read off a solution, and sensitivity                             */
    /*------------------------------------------------------------------------*/

    /** Statuses (0 at lower, 1 basic, 2 at upper, 3 free nonbasic) of the columns (within lb, ub) and rows at x. */
    int[][] basis(double[] x, double[] dj, double[] lb, double[] ub)
    {
        int[] cs = new int[n];
        for (int j = 0; j < n; j++) {
            boolean atL = lb[j] > -INF && Math.abs(x[j] - lb[j]) <= feasTol * (1 + Math.abs(lb[j]));
            boolean atU = ub[j] < INF && Math.abs(x[j] - ub[j]) <= feasTol * (1 + Math.abs(ub[j]));
            // A column fixed at both bounds reads 'at upper' when sense * dj < 0, else 'at lower'.
            // A free column at 0 with a nonzero reduced cost is free nonbasic, and everything
            // strictly inside is basic.
            if (atL && atU) cs[j] = (dj != null && p.sense * dj[j] < 0) ? 2 : 0;
            else if (atL) cs[j] = 0;
            else if (atU) cs[j] = 2;
            else if (lb[j] <= -INF && ub[j] >= INF && x[j] == 0.0 && dj != null && dj[j] != 0.0) cs[j] = 3;
            else cs[j] = 1;
        }
        int[] rs = new int[p.rows.size()];
        for (int i = 0; i < rs.length; i++) {
            EngineProblem.Row r = p.rows.get(i);
            double a = r.lin.dot(x);
            boolean atL = r.lb > -INF && Math.abs(a - r.lb) <= feasTol * (1 + Math.abs(r.lb));
            boolean atU = r.ub < INF && Math.abs(a - r.ub) <= feasTol * (1 + Math.abs(r.ub));
            // Row status follows the row activity. The lower side is tested first, so equality
            // rows read 0; then the upper side; else basic.
            rs[i] = atL ? 0 : atU ? 2 : 1;
        }
        completeBasis(cs, rs, dj);
        return new int[][] { cs, rs };
    }

    /**
     * At a degenerate vertex fewer than one variable per row is strictly inside its bounds: the
     * basis is completed with nonbasic variables at their bounds (row slacks with a zero dual
     * first, then columns with a zero reduced cost, then the others) whose columns of [A, -I]
     * are independent of the basic ones.
     */
    private void completeBasis(int[] cs, int[] rs, double[] dj)
    {
        int m = rs.length;
        // With no rows, or more than 1000, the statuses are left as read.
        if (m == 0 || m > 1000)
            return;
        List<double[]> ortho = new ArrayList<double[]>();
        int basic = 0;
        // The basic columns of [A, -I] are orthonormalised. When they already span m directions,
        // there is nothing to complete.
        for (int v = 0; v < n + m; v++) {
            boolean isBasic = v < n ? cs[v] == 1 : rs[v - n] == 1;
            if (isBasic) {
                if (independent(ortho, column(v))) basic++;
            }
        }
        if (basic != ortho.size() || basic >= m)
            return;
        // nonbasic variables by the size of their dual value, smallest first
        List<Integer> cand = new ArrayList<Integer>();
        for (int v = 0; v < n + m; v++) {
            boolean isBasic = v < n ? cs[v] == 1 : rs[v - n] == 1;
            if (!isBasic) cand.add(v);
        }
        final double[] size = new double[n + m];
        // Candidates are ordered by the magnitude of their reduced cost, or of the stored row dual
        // p.pi. Without reduced costs columns count 1, and without duals slacks count 0, so slacks
        // come first.
        for (int v = 0; v < n + m; v++)
            size[v] = v < n ? (dj == null ? 1.0 : Math.abs(dj[v])) : (p.pi == null ? 0.0 : Math.abs(p.pi[v - n]));
        cand.sort((a, b) -> Double.compare(size[a], size[b]));
        for (int v : cand) {
            if (ortho.size() >= m) break;
            // A candidate becomes basic only if it adds a new direction, until m are basic; its
            // bound status is overwritten.
            if (independent(ortho, column(v))) {
                if (v < n) cs[v] = 1; else rs[v - n] = 1;
            }
        }
    }

    /**
     * Duals of a basis: B'pi = c_B (a basic row slack has pi = 0), dj = c - A'pi. Returns
     * {pi, dj} when they are dual feasible for the statuses, null otherwise.
     */
    double[][] basisDuals(double[] c, int[] cs, int[] rs)
    {
        // More than 2000 rows return null without solving.
        if (rs.length > 2000)
            return null;
        Object[] bm = basisMatrix(cs, rs, false);
        if (bm == null)
            return null;
        @SuppressWarnings("unchecked")
        List<Integer> basic = (List<Integer>) bm[0];
        double[][] b = (double[][]) bm[2];
        int m = rs.length;
        double[][] bt = new double[m][m];
        double[] cb = new double[m];
        // The transposed basis gives B'pi = c_B. A basic slack has cost 0, and its column -e_i
        // forces its row's dual to 0.
        for (int k = 0; k < m; k++) {
            for (int i = 0; i < m; i++) bt[k][i] = b[i][k];
            int v = basic.get(k);
            cb[k] = v < n ? c[v] : 0.0;
        }
        double[] pi = solveLinear(bt, cb);
        if (pi == null)
            return null;
        double[] dj = c.clone();
        for (int i = 0; i < m; i++) {
            EngineProblem.Lin l = p.rows.get(i).lin;
            for (int k = 0; k < l.n; k++) dj[l.ind[k]] -= pi[i] * l.val[k];
        }
        // Dual feasibility is tested in minimisation form (sense times value) with tolerance 1e-7.
        // A column at lower needs >= 0, at upper <= 0, and free nonbasic 0; rows at lower or upper
        // follow the same rule. Any breach returns null.
        double sg = p.sense, tol = 1e-7;
        for (int j = 0; j < n; j++) {
            if (Math.abs(dj[j]) < 1e-11) dj[j] = 0.0;
            double d = sg * dj[j];
            if ((cs[j] == 0 && d < -tol) || (cs[j] == 2 && d > tol) || (cs[j] == 3 && Math.abs(d) > tol))
                return null;
        }
        for (int i = 0; i < m; i++) {
            if (Math.abs(pi[i]) < 1e-11) pi[i] = 0.0;
            double d = sg * pi[i];
            if ((rs[i] == 0 && d < -tol) || (rs[i] == 2 && d > tol))
                return null;
        }
        return new double[][] { pi, dj };
    }

    /** Adds the part of col orthogonal to the stored vectors when it is not (nearly) zero. */
    private static boolean independent(List<double[]> ortho, double[] col)
    {
        double[] r = col.clone();
        double norm0 = 0;
        for (double d : r) norm0 += d * d;
        // A zero column is never independent.
        if (norm0 == 0) return false;
        for (double[] q : ortho) {
            double dot = 0;
            for (int i = 0; i < r.length; i++) dot += q[i] * r[i];
            for (int i = 0; i < r.length; i++) r[i] -= dot * q[i];
        }
        double norm = 0;
        for (double d : r) norm += d * d;
        // The residual after removing the stored directions must keep more than 1e-9 of the
        // original norm (1e-18 squared). It is then normalised and stored.
        if (norm <= 1e-18 * norm0) return false;
        norm = Math.sqrt(norm);
        for (int i = 0; i < r.length; i++) r[i] /= norm;
        ortho.add(r);
        return true;
    }

    /**
     * The basis matrix of the columns [A, -I] marked basic, and the list of basic variables
     * (column j, or n+i for the slack of row i); null when it is not square and regular.
     */
    private Object[] basisMatrix(int[] cs, int[] rs)
    {
        return basisMatrix(cs, rs, true);
    }

    private Object[] basisMatrix(int[] cs, int[] rs, boolean inverse)
    {
        int m = rs.length;
        List<Integer> basic = new ArrayList<Integer>();
        for (int j = 0; j < n; j++) if (cs[j] == 1) basic.add(j);
        for (int i = 0; i < m; i++) if (rs[i] == 1) basic.add(n + i);
        // Basic columns come first, then slacks as n + i. Anything but exactly m basic variables,
        // or no rows at all, gives null.
        if (basic.size() != m || m == 0)
            return null;
        double[][] bm = new double[m][m];
        for (int k = 0; k < m; k++) {
            double[] col = column(basic.get(k));
            for (int i = 0; i < m; i++) bm[i][k] = col[i];
        }
        if (!inverse)
            return new Object[] { basic, null, bm };
        // The inverse is computed only when asked for; a singular basis gives null.
        double[][] inv = invert(bm);
        if (inv == null)
            return null;
        return new Object[] { basic, inv, bm };
    }

    /** Column v of [A, -I]. */
    private double[] column(int v)
    {
        int m = p.rows.size();
        double[] col = new double[m];
        if (v >= n) {
            // A slack column is -e_i, so A x - s = 0 makes s_i the activity of row i.
            col[v - n] = -1.0;
            return col;
        }
        for (int i = 0; i < m; i++) col[i] = p.rows.get(i).lin.get(v);
        return col;
    }

    private static double[] mul(double[][] a, double[] x)
    {
        double[] r = new double[a.length];
        for (int i = 0; i < a.length; i++) {
            double s = 0;
            for (int k = 0; k < x.length; k++) s += a[i][k] * x[k];
            r[i] = s;
        }
        return r;
    }

    /** Lower and upper bound of a variable of [x, s]. */
    private double[] bounds(int v)
    {
        // A slack's bounds are its row's bounds, and its value is the row activity.
        if (v < n) return new double[] { p.cols.get(v).lb, p.cols.get(v).ub };
        EngineProblem.Row r = p.rows.get(v - n);
        return new double[] { r.lb, r.ub };
    }

    private double value(int v, double[] x)
    {
        return v < n ? x[v] : p.rows.get(v - n).lin.dot(x);
    }

    /**
     * How far the nonbasic variable v can move (step t times direction) before a basic variable
     * leaves its bounds: {largest decrease, largest increase}.
     */
    private double[] ratio(int v, double[] x, List<Integer> basic, double[][] inv)
    {
        // d x_B / d x_v = -Binv * column(v)
        double[] d = mul(inv, column(v));
        // For each basic variable, the distance to the bound it moves toward, divided by its rate,
        // limits the step. The smallest limit in each direction wins, and a slightly infeasible
        // start is clamped to 0. A rate of 2 with 6 to go allows 3.
        double down = Double.POSITIVE_INFINITY, up = Double.POSITIVE_INFINITY;
        for (int k = 0; k < basic.size(); k++) {
            double dk = -d[k];
            if (Math.abs(dk) < 1e-12) continue;
            int bv = basic.get(k);
            double[] bb = bounds(bv);
            double val = value(bv, x);
            // increase of x_v by t changes x_bv by dk * t
            if (dk > 0) {
                if (bb[1] < INF) up = Math.min(up, (bb[1] - val) / dk);
                if (bb[0] > -INF) down = Math.min(down, (val - bb[0]) / dk);
            }
            else {
                if (bb[0] > -INF) up = Math.min(up, (val - bb[0]) / -dk);
                if (bb[1] < INF) down = Math.min(down, (bb[1] - val) / -dk);
            }
        }
        return new double[] { Math.max(0, down), Math.max(0, up) };
    }

    /** Objective ranging of the columns ind: {lower, upper} per column. */
    double[][] objSA(int[] ind, double[] x, double[] dj, int[] cs, int[] rs) throws EngineError
    {
        Object[] bm = basisMatrix(cs, rs);
        if (bm == null)
            throw new EngineError(Cplex.ERR_NO_BASIS, "sensitivity needs a regular basis");
        @SuppressWarnings("unchecked")
        List<Integer> basic = (List<Integer>) bm[0];
        double[][] inv = (double[][]) bm[1];
        int sg = p.sense;
        double[][] r = new double[2][ind.length];
        for (int k = 0; k < ind.length; k++) {
            int j = ind[k];
            double c = p.cols.get(j).obj;
            int pos = basic.indexOf(j);
            if (pos < 0) {
                // nonbasic: stays optimal while its reduced cost keeps its sign
                double d = dj[j] * sg;
                // For a nonbasic column at lower, minimising lets the cost fall to c - dj and rise
                // without limit; at upper it is the reverse. Maximising swaps the sides.
                if (cs[j] == 2) { r[0][k] = sg > 0 ? -INF : c - dj[j]; r[1][k] = sg > 0 ? c - dj[j] : INF; }
                else { r[0][k] = sg > 0 ? c - dj[j] : -INF; r[1][k] = sg > 0 ? INF : c - dj[j]; }
                if (d == 0 && cs[j] == 1) { r[0][k] = c; r[1][k] = c; }
                continue;
            }
            // basic: changing c_j by t changes the reduced cost of nonbasic v by -t * alpha_v
            double lo = Double.NEGATIVE_INFINITY, hi = Double.POSITIVE_INFINITY;
            for (int v = 0; v < n + rs.length; v++) {
                if (basic.contains(v)) continue;
                // alpha is this basic variable's entry in column v of B^-1[A, -I]. Each nonbasic
                // variable's reduced cost limits how far c_j can move before that reduced cost
                // changes sign.
                double alpha = mul(inv, column(v))[pos];
                if (Math.abs(alpha) < 1e-12) continue;
                double d = v < n ? dj[v] : pi(v - n);
                int st = v < n ? cs[v] : rs[v - n];
                // minimisation form: at lower needs d >= 0, at upper d <= 0
                double dm = d * sg;
                double am = alpha;
                if (st == 2) { dm = -dm; am = -am; }
                // dm - t*am*sg >= 0
                double a2 = am * sg;
                if (a2 > 0) hi = Math.min(hi, dm / a2);
                else lo = Math.max(lo, dm / a2);
            }
            // An unlimited side reports +-INF; otherwise the range is c plus the limit from the
            // ratio test.
            r[0][k] = lo == Double.NEGATIVE_INFINITY ? -INF : c + lo;
            r[1][k] = hi == Double.POSITIVE_INFINITY ? INF : c + hi;
        }
        return r;
    }

    private double pi(int i)
    {
        return p.pi == null ? 0.0 : p.pi[i];
    }

    /** Ranging of the bounds of columns (kind 0) or rows (kind 1): {lblo, lbhi, ublo, ubhi}. */
    double[][] boundSA(int kind, int[] ind, double[] x, int[] cs, int[] rs) throws EngineError
    {
        Object[] bm = basisMatrix(cs, rs);
        if (bm == null)
            throw new EngineError(Cplex.ERR_NO_BASIS, "sensitivity needs a regular basis");
        @SuppressWarnings("unchecked")
        List<Integer> basic = (List<Integer>) bm[0];
        double[][] inv = (double[][]) bm[1];
        double[][] r = new double[4][ind.length];
        for (int k = 0; k < ind.length; k++) {
            int v = kind == 0 ? ind[k] : n + ind[k];
            double[] b = bounds(v);
            double val = value(v, x);
            int st = kind == 0 ? cs[ind[k]] : rs[ind[k]];
            if (basic.contains(v)) {
                // the bound can move up to the value without changing the basis
                r[0][k] = -INF; r[1][k] = val; r[2][k] = val; r[3][k] = INF;
                continue;
            }
            // For a nonbasic variable, the ratio test says how far it, and with it its active
            // bound, can move down and up. At lower, the lower bound ranges from b0 - down to b0 +
            // up, not past the upper bound, and the upper bound from b0 upward. At upper, the
            // ranges are mirrored.
            double[] t = ratio(v, x, basic, inv);
            if (st == 0) {
                r[0][k] = b[0] - t[0]; r[1][k] = Math.min(b[0] + t[1], b[1]);
                r[2][k] = b[0]; r[3][k] = INF;
            }
            else {
                r[0][k] = -INF; r[1][k] = b[1];
                r[2][k] = Math.max(b[1] - t[0], b[0]); r[3][k] = b[1] + t[1];
            }
            // Values that are infinite or at least INF in magnitude are reported as +-INF, like
            // other infinite bounds.
            for (int q = 0; q < 4; q++)
                if (Double.isInfinite(r[q][k]) || Math.abs(r[q][k]) >= INF) r[q][k] = r[q][k] > 0 ? INF : -INF;
        }
        return r;
    }
}
