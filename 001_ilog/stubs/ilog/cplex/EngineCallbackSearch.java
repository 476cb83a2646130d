// Stand-in for the native engine library, which cannot be had here; every optimisation is handed to ojAlgo.
package ilog.cplex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ilog.concert.IloException;

/**
 * Part of the stand-in for the native engine library (see Cplex.java): it stands in for that
 * library, which cannot be had here, and hands every optimisation to ojAlgo.
 * <p>
 * The search of a problem with callbacks (CpxCallback objects, and the generic callback's
 * CpxCallbackContext): a small branch and bound over EngineNodes. Each node's relaxation is
 * solved by ojAlgo (with integrality when the model holds constructs whose linearisation needs
 * binaries); the search branches on a fractional integer column, depth first. The callbacks are
 * called at its points, with the point (EnginePoint) set on the problem:
 * <ul>
 * <li>start and end of the solve: the continuous callbacks of the LP algorithm (LP), the MIP
 * information callbacks (MIP); thread up and thread down contexts;</li>
 * <li>each solved node (MIP): solve callbacks (which may solve it again), MIP information
 * callbacks, at the root probing and cut callbacks (progress 1: the stand-in neither probes nor
 * separates), the local progress context; the cut loop (user cut callbacks and the relaxation
 * context: a cut that the node's solution violates has the node solved again); heuristic
 * callbacks (offered solutions become candidates); at a fractional solution branch callbacks
 * and the branching context, else the default branches;</li>
 * <li>each candidate (a node's integer solution, or an offered one): lazy constraint callbacks
 * and the candidate context (a violated row has the node solved again), then, for a candidate
 * better than the incumbent, the incumbent callbacks; a rejected node solution is cut off by
 * children that exclude its integer values; a new incumbent calls the global progress context;</li>
 * <li>each node selection after the root: node callbacks, which may pick the open node.</li>
 * </ul>
 * A callback's abort stops the search, which then ends as aborted.
 */
final class EngineCallbackSearch implements EngineSearch
{
    /** Status of a solve that a callback ended with an exception. */
    static final int ERR_CALLBACK = 1082;

    /** Issue ids of the stand-in's warnings about the model (modeling assistance callback). */
    static final int ISSUE_MIP_START = 1;

    /** Kinds of legacy callbacks, by the points they are called at. */
    private static final int OTHER = 0, LP = 1, NETWORK = 2, INFO = 3, ROOT = 4, INCUMBENT = 5, LAZY = 6,
        USER_CUT = 7, HEURISTIC = 8, BRANCH = 9, NODE = 10, SOLVE = 11;

    private final EngineProblem p;
    /**
     * Whether the problem is a MIP; if not, branch never branches, accept takes every solution,
     * and start and end call the LP callbacks instead of the MIP information ones.
     */
    private final boolean mip;
    /**
     * True only when the model has no SOS, indicator or general constraints and no column of type
     * 'S' or 'N'; integer columns of accepted solutions are then rounded before they become the
     * incumbent.
     */
    private final boolean relax;
    /**
     * Set by start; point and call read solver and base, so start must run before select, branch,
     * accept or end.
     */
    private EngineSolver solver;
    private EngineSolver.Spec base;
    /**
     * The open list handed in by select or end; heuristic children and exclusion children are
     * appended to it, and points show it to callbacks.
     */
    private List<EngineNode> open;
    private EngineNode root;
    /**
     * Null while there is no incumbent; better then returns true for any objective.
     */
    private double[] incumbent;
    private double incumbentObj;
    /**
     * Copied into every point, taken once in start from the environment's clock and deterministic
     * ticks.
     */
    private double startTime, startDet;
    /**
     * Set by acted when a callback's action is abort; branch and accept then refuse every node,
     * and call skips the remaining callbacks.
     */
    private boolean stopped;
    /** Nodes to solve again before any other, and nodes whose relaxation decided them (pruned). */
    private final Set<EngineNode> again = Collections.newSetFromMap(new IdentityHashMap<EngineNode, Boolean>());
    /**
     * accept removes a node from here and rejects it, so each entry lives until that node's
     * solution is offered once.
     */
    private final Set<EngineNode> pruned = Collections.newSetFromMap(new IdentityHashMap<EngineNode, Boolean>());
    /** Nodes that hold an offered solution (all columns fixed), with the source of the solution. */
    private final Map<EngineNode, Integer> offered = new IdentityHashMap<EngineNode, Integer>();

    /**
     * relax is worked out once: a single column of type 'S' or 'N', or any SOS, indicator or
     * general constraint, makes it false.
     */
    EngineCallbackSearch(long env, long lp, EngineProblem p)
    {
        this.p = p;
        this.mip = p.isMIP();
        boolean plain = p.sos.isEmpty() && p.inds.isEmpty() && p.gcs.isEmpty();
        for (EngineProblem.Col c : p.cols)
            plain &= c.type != 'S' && c.type != 'N';
        this.relax = plain;
    }

    /** A warning about the model: to the warning stream, and to the modeling assistance callback. */
    static void modelIssue(EngineEnv e, EngineProblem p, int id, String message) throws EngineError
    {
        // The warning stream gets the message whether or not a modeling assistance callback is
        // installed.
        e.warning(message);
        if (p.modelAsstCallback instanceof IloModelingAssistance.Callback) {
            try {
                ((IloModelingAssistance.Callback) p.modelAsstCallback).invoke(id, message);
            }
            catch (IloException x) {
                // An IloException from the callback becomes an EngineError with status
                // ERR_CALLBACK, ending the solve.
                throw failed(x);
            }
        }
    }

    private static EngineError failed(IloException x)
    {
        return new EngineError(ERR_CALLBACK, "callback: " + x.getMessage());
    }

    @Override
    public boolean relaxIntegrality()
    {
        return relax;
    }

    @Override
    public void start(EngineSolver solver, EngineSolver.Spec base) throws EngineError
    {
        // Every field of the search is reset, so the same object can run another solve after
        // start.
        this.solver = solver;
        this.base = base;
        open = null;
        root = null;
        incumbent = null;
        stopped = false;
        again.clear();
        pruned.clear();
        offered.clear();
        startTime = solver.env.seconds();
        startDet = solver.env.detTicks;
        EnginePoint pt = point(null);
        // wherefrom 0 for both; a MIP calls only its information callbacks here, an LP only its LP
        // callbacks.
        call(pt, mip ? INFO : LP, 0);
        generic(pt, IloCplex.Callback.Context.Id.ThreadUp);
    }

    @Override
    public EngineNode select(List<EngineNode> open) throws EngineError
    {
        // Kept so that points, heuristic children and exclusion children refer to the same list
        // the solver selects from.
        this.open = open;
        // The first call sees only the root, which stays the root for the whole search.
        if (root == null)
            root = open.get(0);
        // Nodes to solve again or holding an offered solution go first, scanning from the end; the
        // node count is lowered since the solver counts each selection as a new node.
        for (int k = open.size() - 1; k >= 0; k--) {
            EngineNode n = open.get(k);
            if (again.remove(n) || offered.containsKey(n)) {
                // solved again, or holding an offered solution: it counts as no new node
                p.stats[Cplex.STATS_NODES]--;
                return open.remove(k);
            }
        }
        // Node callbacks are asked only after the root has a solution and only when one is
        // registered.
        if (mip && root.x != null && has(NODE)) {
            EnginePoint pt = point(null);
            call(pt, NODE, 0);
            // A selection outside the open list makes remove return false, and the depth first
            // choice below is used instead.
            if (pt.selected != null && open.remove(pt.selected))
                return pt.selected;
        }
        // Depth first: the most recently added node.
        return open.remove(open.size() - 1);
    }

    @Override
    public List<EngineNode> branch(EngineSolver solver, EngineNode node) throws EngineError
    {
        // Null means no children; offered nodes are never branched, their solution goes straight
        // to accept.
        if (stopped || offered.containsKey(node) || !mip)
            return null;
        EnginePoint pt = point(node);
        // A solve callback replaces the node's solution only when its action holds the
        // USE_SOLUTION bit.
        if ((call(pt, SOLVE, 0) & bit(CpxCallback.ACTION_USE_SOLUTION)) != 0) {
            node.x = pt.x;
            node.obj = pt.obj;
            node.state = pt.state;
        }
        // An infeasible node or one no better than the incumbent is marked pruned, so accept
        // rejects its solution.
        if ((node.state != EngineNode.OPTIMAL && node.state != EngineNode.FEASIBLE) || !better(node.obj)) {
            pruned.add(node);
            return null;
        }
        pt = point(node);
        call(pt, INFO, 0);
        if (node == root) {
            pt.progress = 1.0;
            call(pt, ROOT, 0);
        }
        generic(pt, IloCplex.Callback.Context.Id.LocalProgress);
        // the cut loop
        int rows = node.rows.size();
        // The row count is taken before the cut callbacks, so cuts sees only the rows they added
        // to the node.
        int a = call(pt, USER_CUT, 0) | generic(pt, IloCplex.Callback.Context.Id.Relaxation);
        if (stopped || (a & bit(CpxCallback.ACTION_FAIL)) != 0) {
            pruned.add(node);
            return null;
        }
        // A violating cut returns the node as its own only child, marked again so select takes it
        // next and it is solved with the new rows; an aborted cut loop goes on with the current
        // solution.
        if (cuts(pt, node, rows) && (a & bit(CpxCallback.ACTION_ABORT_CUT_LOOP)) == 0) {
            again.add(node);
            return Collections.singletonList(node);
        }
        call(pt, HEURISTIC, 0);
        // Each offered solution is recorded with SOURCE_USER, so select takes it first, branch
        // skips it and accept reports it as a user solution.
        for (EngineProblem.Sol s : pt.offered) {
            // an offered solution is solved as a child of the root with every column fixed
            EngineNode h = solver.child(root);
            for (int j = 0; j < solver.n; j++)
                h.setBound(j, 'B', s.x[j]);
            offered.put(h, CpxCallback.SOURCE_USER);
            open.add(h);
        }
        // A negative branch column means no fractional integer column: no children, and accept
        // handles the node's integer solution.
        if (stopped || pt.branchColumn(node.x) < 0)
            return null;
        // A fresh point, so actions and offers of the heuristic callbacks do not carry into
        // branching.
        pt = point(node);
        a = call(pt, BRANCH, 0) | generic(pt, IloCplex.Callback.Context.Id.Branching);
        if (stopped || (a & bit(CpxCallback.ACTION_FAIL)) != 0) {
            pruned.add(node);
            return null;
        }
        List<EngineNode> kids = new ArrayList<EngineNode>(pt.children);
        if (kids.isEmpty()) {
            // Default branches come as four parallel arrays: column indices, bound kinds, bound
            // values and estimates; only the first entry of each branch's arrays is applied.
            Object[] b = pt.defaultBranches();
            int[][] ind = (int[][]) b[0];
            char[][] which = (char[][]) b[1];
            double[][] bd = (double[][]) b[2];
            for (int k = 0; k < ind.length; k++) {
                EngineNode c = solver.child(node);
                c.setBound(ind[k][0], which[k][0], bd[k][0]);
                c.estimate = ((double[]) b[3])[k];
                kids.add(c);
            }
        }
        // depth first takes the last open node: the first branch is solved first
        Collections.reverse(kids);
        // For example default children [down, up] are returned as [up, down]; appended to open,
        // select takes down first.
        return kids;
    }

    @Override
    public boolean accept(EngineSolver solver, EngineNode node, double[] x, double obj) throws EngineError
    {
        // Removing the node from pruned keeps that set from growing with rejected nodes.
        if (stopped || pruned.remove(node))
            return false;
        if (!mip)
            return true;
        Integer source = offered.remove(node);
        // The node's own solution is used instead of the arguments, since a solve callback may
        // have replaced it.
        x = node.x;
        obj = node.obj;
        EnginePoint pt = point(node);
        pt.source = source != null ? source : CpxCallback.SOURCE_NODE;
        int rows = node.rows.size();
        int a = call(pt, LAZY, 0) | generic(pt, IloCplex.Callback.Context.Id.Candidate);
        // A candidate that violates a new lazy row: a node's solution is solved again with the
        // row; an offered solution is dropped.
        if (cuts(pt, node, rows)) {
            if (source == null) {
                again.add(node);
                node.solveAgain = true;
            }
            return false;
        }
        if ((a & bit(CpxCallback.ACTION_FAIL)) == 0) {
            // Without a fail action, a candidate no better than the incumbent is accepted without
            // calling the incumbent callbacks.
            if (!better(obj))
                return true;
            // The candidate's source is passed as wherefrom to the incumbent callbacks.
            a = call(pt, INCUMBENT, pt.source);
        }
        if ((a & bit(CpxCallback.ACTION_FAIL)) != 0) {
            // A rejected node solution is replaced by children that exclude its integer values; a
            // rejected offered solution is just dropped.
            if (source == null)
                open.addAll(exclude(pt, node, x));
            return false;
        }
        // Because x is node.x, this rounding also changes the node's own array.
        for (int j = 0; j < solver.n; j++)
            if (p.isInt(j) && relax)
                x[j] = Math.rint(x[j]);
        // Cloned so later changes to the node's array leave the incumbent unchanged.
        incumbent = x.clone();
        incumbentObj = obj;
        generic(point(node), IloCplex.Callback.Context.Id.GlobalProgress);
        return true;
    }

    @Override
    public boolean stopped()
    {
        return stopped;
    }

    @Override
    public void end(EngineSolver solver, List<EngineNode> open) throws EngineError
    {
        this.open = open;
        EnginePoint pt = point(null);
        // For an LP the point sits at the root, so the LP callbacks see the root's solution.
        if (!mip && root != null)
            pt.atNode(root);
        call(pt, mip ? INFO : LP, 0);
        generic(pt, IloCplex.Callback.Context.Id.ThreadDown);
    }

    /*------------------------------------------------------------------------*/

    /** Whether obj is better than the incumbent's objective (true without one). */
    private boolean better(double obj)
    {
        int sense = base.obj == null ? 1 : base.obj.sense;
        // Worked example: sense 1 and incumbent 100 give a threshold of 100 - 1.01e-7, so
        // 99.9999999 is not better but 99.9999 is.
        return incumbent == null || sense * obj < sense * incumbentObj - 1e-9 * (1 + Math.abs(incumbentObj));
    }

    /** The point at a node (null: at no node), with the incumbent, the bound and the open nodes. */
    private EnginePoint point(EngineNode n)
    {
        EnginePoint pt = new EnginePoint(solver, base);
        if (n != null)
            pt.atNode(n);
        else {
            // Copies, so callbacks that change the point's bounds leave base unchanged.
            pt.lb = base.lb.clone();
            pt.ub = base.ub.clone();
        }
        pt.incumbent = incumbent;
        pt.incumbentObj = incumbentObj;
        pt.startTime = startTime;
        pt.startDet = startDet;
        if (open != null)
            pt.open = open;
        // nodes holding an offered solution have no relaxation
        pt.setBound(n, open != null, offered.keySet());
        return pt;
    }

    /** Adds the point's global cuts to the root; true when a new row cuts off the node's solution. */
    private boolean cuts(EnginePoint pt, EngineNode node, int rowsBefore)
    {
        // Copied because node.rows is a list the callbacks may have extended; global cuts are
        // counted too.
        List<EngineProblem.Row> added = new ArrayList<EngineProblem.Row>(node.rows.subList(rowsBefore, node.rows.size()));
        added.addAll(pt.globalCuts);
        // Global cuts go to the root's rows and are cleared from the point, so a later cuts call
        // on the same point does not add them twice.
        root.rows.addAll(pt.globalCuts);
        pt.globalCuts.clear();
        boolean cut = false;
        for (EngineProblem.Row r : added) {
            double v = r.lin.dot(node.x);
            // Relative tolerance: with feasTol 1e-6 and lb 10, v violates only below 10 - 1.1e-5.
            cut |= v < r.lb - solver.feasTol * (1 + Math.abs(r.lb)) || v > r.ub + solver.feasTol * (1 + Math.abs(r.ub));
        }
        return cut;
    }

    /** Children of the node that together hold every point of it but those with x's integer values. */
    private List<EngineNode> exclude(EnginePoint pt, EngineNode node, double[] x)
    {
        // Worked example: integer columns x0=2 and x1=5 within [0,10] give children x0<=1, x0>=3,
        // then x0=2 with x1<=4, and x0=2 with x1>=6; a side past the point's bound is skipped.
        List<EngineNode> kids = new ArrayList<EngineNode>();
        List<Integer> fixed = new ArrayList<Integer>();
        for (int j = 0; j < solver.n; j++) {
            if (!p.isInt(j))
                continue;
            double v = Math.rint(x[j]);
            for (int side = -1; side <= 1; side += 2) {
                if (side < 0 ? v - 1 < pt.lb[j] : v + 1 > pt.ub[j])
                    continue;
                EngineNode c = solver.child(node);
                for (int f : fixed)
                    c.setBound(f, 'B', Math.rint(x[f]));
                c.setBound(j, side < 0 ? 'U' : 'L', v + side);
                kids.add(c);
            }
            fixed.add(j);
        }
        return kids;
    }

    /**
     * Order matters: the exact class tests put plain MIP information and MIP callbacks under INFO,
     * and only then do other subclasses of the information callback count as ROOT.
     */
    private static int kind(Object o)
    {
        if (o instanceof CpxLPCallback) return LP;
        if (o instanceof CpxNetworkCallback) return NETWORK;
        if (o instanceof CpxIncumbentCallback) return INCUMBENT;
        if (o instanceof CpxCutCallback) return ((CpxCutCallback) o).isLazy() ? LAZY : USER_CUT;
        if (o instanceof CpxHeuristicCallback) return HEURISTIC;
        if (o instanceof CpxBranchCallback) return BRANCH;
        if (o instanceof CpxNodeCallback) return NODE;
        if (o instanceof CpxSolveCallback) return SOLVE;
        if (o.getClass() == CpxMIPInfoCallback.class || o.getClass() == CpxMIPCallback.class) return INFO;
        if (o instanceof CpxMIPInfoCallback) return ROOT;
        return OTHER;
    }

    private boolean has(int kind)
    {
        for (Object o : p.callbacks)
            if (kind(o) == kind)
                return true;
        return false;
    }

    private static int bit(int action)
    {
        return 1 << action;
    }

    /** What a callback did at the point: the bit of its action; an abort stops the search. */
    private int acted(EnginePoint pt)
    {
        if (pt.action == CpxCallback.ACTION_ABORT)
            stopped = true;
        // Action 0 gives no bit; clearing the action keeps one callback's action from being
        // counted for the next.
        int a = pt.action == 0 ? 0 : bit(pt.action);
        pt.action = 0;
        return a;
    }

    /** Calls the legacy callbacks of a kind at the point; returns the bits of their actions. */
    private int call(EnginePoint pt, int kind, int wherefrom) throws EngineError
    {
        int a = 0;
        // The root algorithm parameter decides which LP and network callbacks are called.
        int alg = (int) solver.env.lng(EngineEnv.ROOT_ALG);
        // A copy, so callbacks may change p.callbacks while the loop runs.
        for (Object o : new ArrayList<Object>(p.callbacks)) {
            int k = kind(o);
            // With kind LP, network callbacks are called only under the network algorithm; every
            // other kind calls just its own callbacks.
            if (kind == LP && k == NETWORK ? alg != IloCplex.Algorithm.Network : k != kind)
                continue;
            if (k == LP) {
                // -1 any algorithm, 0 simplex, 1 barrier, 2 crossover (after barrier)
                int type = ((CpxLPCallback) o).getType();
                // Type 0 is skipped under network or barrier, types 1 and 2 unless barrier, and
                // type -1 always runs.
                if (type >= 0 && (type == 0 ? alg == IloCplex.Algorithm.Network || alg == IloCplex.Algorithm.Barrier
                                            : alg != IloCplex.Algorithm.Barrier))
                    continue;
            }
            // The point is visible through the problem only while a callback runs; finally clears
            // it even when the callback throws.
            p.point = pt;
            try {
                ((CpxCallback) o).call(wherefrom);
            }
            catch (IloException x) {
                throw failed(x);
            }
            finally {
                p.point = null;
            }
            a |= acted(pt);
            // After an abort, the remaining callbacks of the kind are not called.
            if (stopped)
                break;
        }
        return a;
    }

    /** Calls the generic callback in context id when its mask holds it; returns the bit of its action. */
    private int generic(EnginePoint pt, long id) throws EngineError
    {
        // Only a generic callback of this kind whose mask holds the context id is called;
        // otherwise no action bit.
        if (!(p.genericCallback instanceof CpxCallbackContext) || (p.genericMask & id) == 0)
            return 0;
        p.point = pt;
        try {
            ((CpxCallbackContext) p.genericCallback).invoke(id);
        }
        catch (IloException x) {
            throw failed(x);
        }
        finally {
            p.point = null;
        }
        return acted(pt);
    }
}
