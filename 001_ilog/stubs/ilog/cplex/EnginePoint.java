// Stand-in for the native engine library, which cannot be had here; every optimisation is handed to ojAlgo.
package ilog.cplex;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in for the native engine library (see Cplex.java): it stands in for that
 * library, which cannot be had here, and hands every optimisation to ojAlgo.
 * <p>
 * A callback point: the state of the search at one of its points (a solved node, a candidate
 * solution, a node selection), which the callback functions of Cplex (CPXcallback*) read and
 * act on while a search has it set on the problem. The search sets it up, calls the callbacks or
 * goals, and then reads what they asked for: the action, the children, the selected node, the
 * cuts and the offered solutions.
 */
final class EnginePoint
{
    /**
     * The solver whose problem, column count, tolerances and environment every query and action of
     * this point uses.
     */
    final EngineSolver solver;
    /**
     * The base specification of the search; atNode and solveNode copy its bounds, so changes made
     * at this point never reach it.
     */
    final EngineSolver.Spec base;
    /** The current node (null at a point that is not at a node). */
    EngineNode node;
    /** The open nodes (at a node-selection point). */
    List<EngineNode> open = new ArrayList<EngineNode>();
    /** The point's solution (the node's relaxation, or the candidate). */
    double[] x;
    /**
     * The objective value of x; info answers with it for the current node and falls back to it
     * when no bound or estimate is set.
     */
    double obj;
    /**
     * One of the EngineNode states; info maps it to the status codes and feasibility flags it
     * reports.
     */
    int state = EngineNode.UNSOLVED;
    /** Bounds of the current node's subproblem. */
    double[] lb, ub;
    /**
     * The best solution known to the search, or null; with no incumbent, the cutoff and incumbent
     * queries report 1e75 (or -1e75 when p.sense is not positive) and the gap reports 1e75.
     */
    double[] incumbent;
    double incumbentObj;
    /**
     * NaN until setBound runs; while it is NaN, info reports the point's own objective as the best
     * bound.
     */
    double bound = Double.NaN;
    /**
     * Returned as it stands by the candidate-source query; set by the search before the callbacks
     * run.
     */
    int source;
    double progress;
    /**
     * Taken in the constructor; the end-time queries add the time limits to these values.
     */
    double startTime, startDet;

    // what the callbacks asked for
    int action;
    /**
     * Nodes that branch created in call order; the search reads them once the callbacks return.
     */
    final List<EngineNode> children = new ArrayList<EngineNode>();
    /**
     * The open node a node-selection callback chose through select, or null if it chose none.
     */
    EngineNode selected;
    /**
     * Cuts for the whole search; addCut puts local cuts on the current node instead.
     */
    final List<EngineProblem.Row> globalCuts = new ArrayList<EngineProblem.Row>();
    /**
     * Solutions that passed the feasibility test in offer, each with its objective.
     */
    final List<EngineProblem.Sol> offered = new ArrayList<EngineProblem.Sol>();

    /**
     * Records the start times when the point is made, so time queries measure from the point's
     * creation and not from each callback.
     */
    EnginePoint(EngineSolver solver, EngineSolver.Spec base)
    {
        this.solver = solver;
        this.base = base;
        this.startTime = solver.env.seconds();
        this.startDet = solver.env.detTicks;
    }

    /** Sets the point at a solved node. */
    void atNode(EngineNode n)
    {
        // The point shares the node's solution array, while the bounds below are fresh copies.
        node = n;
        x = n.x;
        obj = n.obj;
        state = n.state;
        int cols = solver.n;
        // The base bounds are cloned before the node's branching bounds are applied, so neither
        // base nor other nodes see this node's changes.
        lb = base.lb.clone();
        ub = base.ub.clone();
        n.applyBounds(lb, ub);
        // An unsolved node has no solution; a zero vector lets value queries and branching read x
        // without a null check.
        if (x == null)
            x = new double[cols];
    }

    /**
     * Sets the best bound: the incumbent, the relaxation of node n and those of the open nodes'
     * parents, leaving out the open nodes in skip (none before the root is solved).
     */
    void setBound(EngineNode n, boolean rootSolved, Set<EngineNode> skip)
    {
        // Values are multiplied by sense so that the smallest one is always the best bound; a
        // missing objective counts as sense 1.
        int sense = base.obj == null ? 1 : base.obj.sense;
        double b = incumbent != null ? sense * incumbentObj : Double.POSITIVE_INFINITY;
        if (n != null && n.x != null)
            b = Math.min(b, sense * n.obj);
        // Until the root is solved nothing bounds the search, so b is minus infinity whatever was
        // found above.
        if (!rootSolved)
            b = Double.NEGATIVE_INFINITY;
        // An open node without a parent is the unsolved root, which leaves the bound unknown. Any
        // other open node is bounded by its parent's relaxation unless it is in skip.
        for (EngineNode o : open)
            if (o.parent == null)
                b = Double.NEGATIVE_INFINITY;
            else if (o.parent.x != null && !skip.contains(o))
                b = Math.min(b, sense * o.parent.obj);
        // Clamped to ±1e75 and turned back to the problem's sense. Example with sense -1:
        // incumbent 10 and a node at 12 give b = min(-10, -12) = -12, so bound = 12.
        bound = sense * Math.max(-1e75, Math.min(b, 1e75));
    }

    /**
     * Resolves a node index: a negative k means the current node (an error if there is none),
     * otherwise an index into open, checked against its size.
     */
    private EngineNode nodeOf(long k) throws EngineError
    {
        if (k < 0) {
            if (node == null)
                throw new EngineError(Cplex.ERR_NOT_IN_CALLBACK, "no current node");
            return node;
        }
        return open.get(Cplex.check((int) k, open.size()));
    }

    /**
     * The column the search would branch on at x: highest priority, then most fractional; at an
     * x with no fractional column that the model still rejects, the first of highest priority of
     * the integer columns the node has not fixed; -1 if none.
     */
    int branchColumn(double[] v)
    {
        EngineProblem p = solver.p;
        int best = -1;
        double frac = 0;
        // Only integer columns that are more than intTol from an integer compete. A higher
        // priority always wins; at equal priority the larger distance to the nearest integer wins,
        // e.g. 2.3 scores min(0.3, 0.7) = 0.3 and beats 4.9, which scores 0.1.
        for (int j = 0; j < solver.n; j++) {
            if (!p.isInt(j)) continue;
            double f = Math.abs(v[j] - Math.rint(v[j]));
            if (f <= solver.intTol) continue;
            double score = Math.min(v[j] - Math.floor(v[j]), Math.ceil(v[j]) - v[j]);
            if (best < 0 || p.cols.get(j).priority > p.cols.get(best).priority
                || (p.cols.get(j).priority == p.cols.get(best).priority && score > frac)) {
                best = j;
                frac = score;
            }
        }
        // With no fractional column, the point may still break rows or other constraints. The
        // first unfixed integer column of highest priority is then chosen (the strict > keeps the
        // first of a tie), so the search can still split the domain. This needs lb, so it only
        // runs after atNode.
        if (best < 0 && lb != null && solver.violation(v, true) > solver.feasTol * 10)
            for (int j = 0; j < solver.n; j++)
                if (p.isInt(j) && lb[j] < ub[j] && (best < 0 || p.cols.get(j).priority > p.cols.get(best).priority))
                    best = j;
        return best;
    }

    double info(long k, int what) throws EngineError
    {
        EngineProblem p = solver.p;
        EngineEnv e = solver.env;
        boolean current = k < 0;
        // A callback outside any node may still ask about the current point; for an open node,
        // nodeOf validates k or throws.
        EngineNode n = (current && node == null) ? null : nodeOf(k);
        // An open node is not solved yet, so its values come from its parent's relaxation, and
        // from the point's own x when the parent has none.
        double[] v = current ? x : (n.parent != null && n.parent.x != null ? n.parent.x : x);
        double o = current ? obj : (n.parent != null ? n.parent.obj : obj);
        switch (what) {
        case CpxCallback.INFO_OBJ_VALUE: case CpxCallback.INFO_DUAL_OBJ_VALUE: return o;
        case CpxCallback.INFO_PRIMAL_INFEAS: return v == null ? 0 : solver.violation(v, false);
        case CpxCallback.INFO_DUAL_INFEAS: return 0.0;
        case CpxCallback.INFO_PRIMAL_FEASIBLE: return (current ? state : EngineNode.OPTIMAL) == EngineNode.OPTIMAL || state == EngineNode.FEASIBLE ? 1 : 0;
        case CpxCallback.INFO_DUAL_FEASIBLE: return (current ? state : EngineNode.OPTIMAL) == EngineNode.OPTIMAL ? 1 : 0;
        case CpxCallback.INFO_STATUS: {
            int st = current ? state : EngineNode.OPTIMAL;
            // Maps node states to status codes: optimal 1, unbounded 2, infeasible 3, feasible 6,
            // anything else 0; open nodes count as optimal because their parent was solved.
            return st == EngineNode.OPTIMAL ? 1 : st == EngineNode.INFEASIBLE ? 3 : st == EngineNode.UNBOUNDED ? 2 : st == EngineNode.FEASIBLE ? 6 : 0;
        }
        case CpxCallback.INFO_NITERATIONS: return p.stats[Cplex.STATS_ITER];
        case CpxCallback.INFO_PRIMAL_PUSHES: return p.stats[Cplex.STATS_CROSS_PP];
        case CpxCallback.INFO_PRIMAL_EXCHANGES: return p.stats[Cplex.STATS_CROSS_PE];
        case CpxCallback.INFO_DUAL_PUSHES: return p.stats[Cplex.STATS_CROSS_DP];
        case CpxCallback.INFO_DUAL_EXCHANGES: return p.stats[Cplex.STATS_CROSS_DE];
        case CpxCallback.INFO_SUPERBASICS: return p.stats[Cplex.STATS_PSB];
        case CpxCallback.INFO_BEST_OBJ: return Double.isNaN(bound) ? o : bound;
        case CpxCallback.INFO_CUTOFF: return incumbent != null ? incumbentObj : p.sense > 0 ? 1e75 : -1e75;
        case CpxCallback.INFO_INCUMBENT_OBJ: return incumbent != null ? incumbentObj : p.sense > 0 ? 1e75 : -1e75;
        case CpxCallback.INFO_MIP_GAP: {
            if (incumbent == null) return 1e75;
            double b = Double.isNaN(bound) ? o : bound;
            // Relative gap against the incumbent; the 1e-10 keeps a zero incumbent from dividing
            // by zero. Example: incumbent 100, bound 90 gives 10 / 100 = 0.1.
            return Math.abs(incumbentObj - b) / (1e-10 + Math.abs(incumbentObj));
        }
        case CpxCallback.INFO_HAS_INCUMBENT: return incumbent != null ? 1 : 0;
        case CpxCallback.INFO_NNODES: return p.stats[Cplex.STATS_NODES];
        case CpxCallback.INFO_NREMAINING: return open.size();
        case CpxCallback.INFO_MY_THREAD: return 0;
        case CpxCallback.INFO_USER_THREADS: return 1;
        case CpxCallback.INFO_NODE_ID: return n == null ? -1 : n.id;
        case CpxCallback.INFO_NODE_DEPTH: return n == null ? 0 : n.depth;
        case CpxCallback.INFO_NODE_ESTIMATE: return n == null ? o : (n.estimate != null ? n.estimate : o);
        // Both queries share one pass over the integer columns: s sums the distances to the
        // nearest integer beyond intTol and c counts those columns.
        case CpxCallback.INFO_NODE_SIINF: case CpxCallback.INFO_NODE_NIINF: {
            double s = 0;
            int c = 0;
            if (v != null)
                for (int j = 0; j < solver.n; j++) {
                    if (!p.isInt(j)) continue;
                    double f = Math.abs(v[j] - Math.rint(v[j]));
                    if (f > solver.intTol) { s += f; c++; }
                }
            return what == CpxCallback.INFO_NODE_SIINF ? s : c;
        }
        case CpxCallback.INFO_NODE_BRANCH_VAR: {
            if (n == null || n.bounds.isEmpty()) return -1;
            // The first bound change recorded on the node holds the column its branch was made on;
            // its first element is the column index.
            return (Integer) n.bounds.get(0)[0];
        }
        case CpxCallback.INFO_INTEGER_FEASIBLE: return v != null && solver.violation(v, true) <= solver.feasTol * 10 ? 1 : 0;
        // Two branches whenever branchColumn finds a column, otherwise none.
        case CpxCallback.INFO_NBRANCHES: return v != null && branchColumn(v) >= 0 ? 2 : 0;
        case CpxCallback.INFO_BRANCH_TYPE: return 0;
        case CpxCallback.INFO_CANDIDATE_SOURCE: return source;
        case CpxCallback.INFO_PHASE: return 0;
        case CpxCallback.INFO_PROGRESS: return progress;
        case CpxCallback.INFO_START_TIME: return startTime;
        case CpxCallback.INFO_START_DETTIME: return startDet;
        case CpxCallback.INFO_END_TIME: {
            double tl = e.dbl(EngineEnv.TIMELIMIT);
            // A limit of 1e75 or more means no limit, so the end is reported as 1e75.
            return tl >= 1e75 ? 1e75 : startTime + tl;
        }
        case CpxCallback.INFO_END_DETTIME: {
            double tl = e.dbl(EngineEnv.DETTIMELIMIT);
            return tl >= 1e75 ? 1e75 : startDet + tl;
        }
        default:
            throw new EngineError(Cplex.ERR_BAD_ARGUMENT, "callback information " + what);
        }
    }

    double[] values(int what) throws EngineError
    {
        EngineProblem p = solver.p;
        int n = solver.n;
        double[] r;
        switch (what) {
        // Arrays are handed out as copies, so callbacks cannot change the point's own state by
        // writing into them.
        case CpxCallback.VALUES_X: return x == null ? new double[n] : x.clone();
        case CpxCallback.VALUES_LB: return lb.clone();
        case CpxCallback.VALUES_UB: return ub.clone();
        case CpxCallback.VALUES_INCUMBENT:
            if (incumbent == null) throw new EngineError(Cplex.ERR_NO_SOLUTION, "no incumbent");
            return incumbent.clone();
        case CpxCallback.VALUES_OBJ:
            r = new double[n];
            for (int j = 0; j < n; j++) r[j] = base.obj == null || base.obj.c == null ? 0 : base.obj.c[j];
            return r;
        case CpxCallback.VALUES_SLACK:
            r = new double[p.nrows()];
            for (int i = 0; i < r.length; i++) {
                EngineProblem.Row row = p.rows.get(i);
                // Each row's activity at x is passed to Cplex.slack with the row's bounds.
                r[i] = Cplex.slack(row.lin.dot(x), row.lb, row.ub, -1);
            }
            return r;
        case CpxCallback.VALUES_QCSLACK:
            r = new double[p.qcs.size()];
            for (int i = 0; i < r.length; i++) {
                EngineProblem.QC c = p.qcs.get(i);
                r[i] = Cplex.slack(c.value(x), c.lb, c.ub, -1);
            }
            return r;
        case CpxCallback.VALUES_DOWN_PSEUDO: case CpxCallback.VALUES_UP_PSEUDO:
            // estimate of the objective change per unit of rounding: the objective gradient at x
            r = base.obj == null ? new double[n] : base.obj.gradient(x, n);
            for (int j = 0; j < n; j++) {
                double f = what == CpxCallback.VALUES_DOWN_PSEUDO ? x[j] - Math.floor(x[j]) : Math.ceil(x[j]) - x[j];
                r[j] = Math.abs(r[j]) * (f > 0 ? 1.0 : 0.0);
            }
            return r;
        case CpxCallback.VALUES_FEASIBILITY:
            r = new double[n];
            for (int j = 0; j < n; j++)
                r[j] = p.isInt(j) && Math.abs(x[j] - Math.rint(x[j])) > solver.intTol ? 1 : 0;
            return r;
        case CpxCallback.VALUES_SOS_FEASIBILITY:
            r = new double[p.sos.size()];
            for (int k = 0; k < r.length; k++)
                r[k] = solver.sosViolation(p.sos.get(k), x) == 0.0 ? 1 : 0;
            return r;
        default:
            throw new EngineError(Cplex.ERR_BAD_ARGUMENT, "callback values " + what);
        }
    }

    Object nodeData(long k) throws EngineError
    {
        return nodeOf(k).data;
    }

    /**
     * Returns the node's previous data so the caller can hand it back.
     */
    Object setNodeData(long k, Object d) throws EngineError
    {
        EngineNode n = nodeOf(k);
        Object old = n.data;
        n.data = d;
        return old;
    }

    /** A cut: local to the current node (and below), or for the whole search. */
    void addCut(EngineProblem.Row row, boolean local) throws EngineError
    {
        // Every index must name an existing column before the cut is stored anywhere.
        for (int k = 0; k < row.lin.n; k++)
            Cplex.check(row.lin.ind[k], solver.n);
        if (local) {
            if (node == null)
                throw new EngineError(Cplex.ERR_NOT_IN_CALLBACK, "no current node for a local cut");
            // A local cut joins the node's own rows, which solveNode picks up through the node's
            // path rows.
            node.rows.add(row);
        }
        else
            globalCuts.add(row);
    }

    /** A child of the current node with bound changes (which: 'L', 'U', 'B') and rows. */
    long branch(int n, int[] ind, char[] which, double[] bd, List<EngineProblem.Row> rows, double estimate, Object data)
        throws EngineError
    {
        if (node == null)
            throw new EngineError(Cplex.ERR_NOT_IN_CALLBACK, "no current node to branch");
        // The child is made by the solver and then given its bound changes, each column index
        // checked first; it is only in children, and the search decides what to do with it.
        EngineNode c = solver.child(node);
        for (int k = 0; k < n; k++)
            c.setBound(Cplex.check(ind[k], solver.n), which[k], bd[k]);
        if (rows != null)
            c.rows.addAll(rows);
        c.estimate = estimate;
        c.data = data;
        children.add(c);
        return c.id;
    }

    /** The branches the default search would make at the current node: down and up on one column. */
    Object[] defaultBranches() throws EngineError
    {
        // Branches need the node's solution.
        if (x == null)
            throw new EngineError(Cplex.ERR_NOT_IN_CALLBACK, "no node solution");
        int j = branchColumn(x);
        // No column to branch on gives four empty arrays in the same layout as a real result.
        if (j < 0)
            return new Object[] { new int[0][], new char[0][], new double[0][], new double[0] };
        double down = Math.floor(x[j]), up = Math.ceil(x[j]);
        // An integral value means branchColumn fell back to an unfixed column. Example: x = 3 with
        // ub 5 gives x <= 3 and x >= 4; if ub is 3, it gives x <= 2 and x >= 3.
        if (down == up) {
            // an integral value of a column the node has not fixed: its domain is split there
            if (up < ub[j]) up++;
            else down--;
        }
        // A positive branching direction puts the up branch (the lower bound 'L' raised to up)
        // first.
        boolean upFirst = solver.p.cols.get(j).direction > 0;
        int[][] ind = { { j }, { j } };
        char[][] which = upFirst ? new char[][] { { 'L' }, { 'U' } } : new char[][] { { 'U' }, { 'L' } };
        double[][] bd = upFirst ? new double[][] { { up }, { down } } : new double[][] { { down }, { up } };
        // Both branches inherit the node's objective as their estimate.
        double[] est = { obj, obj };
        return new Object[] { ind, which, bd, est };
    }

    void select(long k) throws EngineError
    {
        // Only open nodes can be selected; a negative k ends in an error.
        selected = nodeOf(k);
        if (k < 0)
            throw new EngineError(Cplex.ERR_BAD_ARGUMENT, "select an open node");
    }

    /**
     * Changes only the point's copies of the bounds, which a later solveNode uses for the node's
     * subproblem.
     */
    void setBounds(int n, int[] ind, double[] l, double[] u) throws EngineError
    {
        if (lb == null)
            throw new EngineError(Cplex.ERR_NOT_IN_CALLBACK, "no node subproblem");
        for (int k = 0; k < n; k++) {
            int j = Cplex.check(ind[k], solver.n);
            lb[j] = l[k];
            ub[j] = u[k];
        }
    }

    /** An offered solution: the given values, the others from the point; kept when feasible. */
    boolean offer(int n, int[] ind, double[] val, double objValue) throws EngineError
    {
        // Columns not given keep their values at the point (or 0 when the point has no solution).
        double[] v = x == null ? new double[solver.n] : x.clone();
        for (int k = 0; k < n; k++)
            v[Cplex.check(ind[k], solver.n)] = val[k];
        // The same tolerance as the integer-feasibility query: ten times feasTol.
        if (solver.violation(v, true) > solver.feasTol * 10)
            return false;
        // A NaN objective asks for it to be computed from the base objective at v.
        double o = Double.isNaN(objValue) && base.obj != null ? base.obj.value(v) : objValue;
        offered.add(new EngineProblem.Sol(v, o));
        return true;
    }

    /** Solves the current node's subproblem with the point's bounds. */
    void solveNode() throws EngineError
    {
        if (node == null)
            throw new EngineError(Cplex.ERR_NOT_IN_CALLBACK, "no current node");
        // Works on a copy of the base spec, so base keeps its bounds and rows.
        EngineSolver.Spec s = solver.copy(base);
        s.lb = lb.clone();
        s.ub = ub.clone();
        s.relax = node.relaxed;
        // The subproblem gets the rows of the node and its ancestors, local cuts included.
        s.extra.addAll(node.pathRows());
        EngineSolver.Result r = solver.solve(s);
        state = r.state;
        // If the solve returns no solution, the old x stays, so later queries still read an array.
        x = r.x != null ? r.x : x;
        obj = r.obj;
    }
}
