/*
 * Drives a goal-based search one node at a time. The root constructor seeds the goal stack, and
 * executeGoals pops and runs goals until one of them branches, prunes or adds cuts. Each such
 * action creates children through the private constructor; the children copy the remaining goals,
 * inherit the evaluators and limits, and advance the depth counters. The children go to the CplexI
 * as node data, and the static selectNode later reads them back so their evaluators can choose
 * among the open nodes. The _done flag is the shared signal that ends a node's goal loop.
 */
package ilog.cplex;

import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of a search driven by a goal (IloCplex.solve(Goal)): the goals still to execute at the
 * node (a stack, top first), the node evaluators and search limits that apply to it, and its
 * depths. The engine keeps one as the data object of each node of such a search.
 * <p>
 * The engine calls {@link #executeGoals()} once the node's relaxation is solved and the node is
 * its callback point. The goals then read the node's values through the callback views that
 * {@link #getBranchCallback()}, {@link #getIncumbentCallback()} and {@link #getNodeCallback()}
 * return, which read them from the CplexI; what the goals do (children, pruning, cuts,
 * solutions) is handed to the CplexI as at a branch callback point.
 */
class CpxNode
{
    /**
     * Side of a child within its parent's branching: ONLY for the single child that addCuts makes,
     * LEFT for the first child, RIGHT for every later one.
     */
    private static final int ONLY = 0, LEFT = 1, RIGHT = 2;

    private final IloCplex _cplex;
    /**
     * push and pop work at the head, and iteration also starts at the head, so the top goal comes
     * first in both.
     */
    private final ArrayDeque<IloCplex.Goal> _goals;
    private final List<IloCplex.NodeEvaluator> _evaluators;
    private final List<IloCplex.SearchLimit> _limits;
    private final int _depth;
    private final int _leftDepth;
    private final int _rightDepth;
    /** Set once the node has been branched or pruned: its goals stop there. */
    private boolean _done;
    private CpxBranchCallback _branchView;
    /** Set only while goals run at a node whose relaxation solution is integer feasible. */
    private CpxIncumbentCallback _incumbentView;
    private CpxNodeCallback _nodeView;

    /**
     * The root node of the search for goal. With defaultSearch, the engine's own branching
     * (IloCplex.branchAsCplex()) follows the goal at every node where the goal leaves a
     * relaxation solution that is not integer feasible.
     */
    CpxNode(IloCplex cplex, IloCplex.Goal goal, boolean defaultSearch)
    {
        _cplex = cplex;
        _goals = new ArrayDeque<IloCplex.Goal>();
        // The engine's branching is pushed first so that it lies under goal and runs only after
        // goal's chain returns null without branching or pruning.
        if (defaultSearch)
            _goals.push(new CpxBranchAsCplex());
        if (goal != null)
            _goals.push(goal);
        _evaluators = new ArrayList<IloCplex.NodeEvaluator>();
        _limits = new ArrayList<IloCplex.SearchLimit>();
        _depth = 0;
        _leftDepth = 0;
        _rightDepth = 0;
    }

    /**
     * A child of parent: copies of the parent's remaining goals with top (if any) above them,
     * and the parent's node evaluators and search limits.
     */
    private CpxNode(CpxNode parent, IloCplex.Goal top, int side)
    {
        _cplex = parent._cplex;
        _goals = new ArrayDeque<IloCplex.Goal>(parent._goals.size() + 1);
        // Iterating from the head and adding at the tail keeps the parent's order, and top is then
        // pushed above all of them.
        for (IloCplex.Goal g : parent._goals)
            _goals.addLast(copy(g));
        if (top != null)
            _goals.push(copy(top));
        // The lists are new, so an evaluator or limit added at one child stays out of the parent
        // and the siblings; the objects inside the lists are shared.
        _evaluators = new ArrayList<IloCplex.NodeEvaluator>(parent._evaluators);
        _limits = new ArrayList<IloCplex.SearchLimit>(parent._limits);
        // Example: a parent with depths 2, 1, 1 gives a LEFT child 3, 2, 1, a RIGHT child 3, 1, 2
        // and an ONLY child 3, 1, 1.
        _depth = parent._depth + 1;
        _leftDepth = parent._leftDepth + (side == LEFT ? 1 : 0);
        _rightDepth = parent._rightDepth + (side == RIGHT ? 1 : 0);
    }

    /** Each node runs its own copy of a goal; a goal that cannot be cloned is shared. */
    private static IloCplex.Goal copy(IloCplex.Goal goal)
    {
        IloCplex.Goal clone = goal.makeClone();
        return (clone != null) ? clone : goal;
    }

    private static CplexI cplexi(IloCplex cplex) throws IloException
    {
        CplexI cplexi = (cplex == null) ? null : cplex._cplexi;
        if (cplexi == null)
            throw new IloException("the goal search has no IloCplex");
        return cplexi;
    }

    private CplexI cplexi() throws IloException
    {
        return cplexi(_cplex);
    }

    /*------------------------------------------------------------------------*/
    /* Called by the engine                                                   */
    /*------------------------------------------------------------------------*/

    /**
     * Runs the node's goals, the node being the current callback point. First, a violated search
     * limit prunes the node. Then the goals on top of the stack run in turn, the goal each one
     * returns running next, until the node is branched or pruned or no goal is left. With no
     * goal left, a node whose relaxation solution is integer feasible has that solution as a
     * candidate (the engine takes it as it takes one of a node it does not branch), any other
     * node is pruned.
     */
    void executeGoals() throws IloException
    {
        // Cleared at each call so that a _done left over from an earlier call on this object does
        // not stop the goals.
        _done = false;
        for (IloCplex.SearchLimit limit : _limits) {
            // The limit objects are shared with the nodes that copied them, so setViolated here
            // makes every such node prune at once through isViolated, without calling checkNode
            // again.
            if (limit.isViolated() || limit.checkNode(this)) {
                limit.setViolated();
                fail();
                return;
            }
        }
        // Feasibility is read once, before any goal changes the node, and it decides both the
        // incumbent view and the final prune.
        boolean integral = getBranchCallback().isIntegerFeasible();
        if (integral) {
            _incumbentView = new CpxIncumbentCallback(null);
            _incumbentView.setCplex(_cplex);
        }
        try {
            while (!_done && !_goals.isEmpty()) {
                IloCplex.Goal goal = _goals.pop();
                IloCplex.Goal next = goal.executeNode(_cplex, this);
                // A goal that branched or pruned has already ended the node, so whatever it
                // returns is dropped.
                if (next != null && !_done)
                    _goals.push(next);
            }
        }
        finally {
            _incumbentView = null;
        }
        // Example: when the goals run out at a fractional node, the node is pruned; at an integral
        // node nothing is done, which leaves the solution to the engine.
        if (!_done && !integral)
            fail();
    }

    /**
     * At a node-selection point of a goal search (the open nodes are the point): when node
     * evaluators apply to some open nodes, selects the one their evaluations prefer (by each
     * evaluator's subsume rule, the smallest value by default).
     */
    static void selectNode(IloCplex cplex) throws IloException
    {
        CplexI cplexi = cplexi(cplex);
        long n = (long) cplexi.getCallbackInfo(-1L, CpxCallback.INFO_NREMAINING);
        long best = -1;
        double bestValue = 0.0;
        for (long i = 0; i < n; i++) {
            Object data = cplexi.getCallbackNodeData(i);
            // Open nodes whose data is not a CpxNode, or that carry no evaluator, take no part in
            // the choice.
            if (!(data instanceof CpxNode))
                continue;
            CpxNode node = (CpxNode) data;
            IloCplex.NodeEvaluator evaluator = node.getEvaluator();
            if (evaluator == null)
                continue;
            if (!evaluator.isInit())
                evaluator.initNode(node);
            // Each node's value comes from its own evaluator and is compared with the best so far,
            // whichever evaluator produced that best.
            double value = evaluator.evaluateNode(node, (int) i);
            // The first evaluated node becomes the best, and later nodes replace it only when
            // callSubsume accepts them. Example, with a rule that prefers smaller values: values
            // 5, 3 and 7 for open nodes 0, 1 and 2 select node 1.
            if (best < 0 || evaluator.callSubsume(value, bestValue)) {
                best = i;
                bestValue = value;
            }
        }
        // When no open node was evaluated, nothing is selected and the engine's own choice stands.
        if (best >= 0)
            cplexi.selectCallbackNode(best);
    }

    /** The innermost node evaluator that applies to the node, or null. */
    private IloCplex.NodeEvaluator getEvaluator()
    {
        // The last evaluator added, which is the deepest one on the path, since every child
        // appends to a copy of its parent's list.
        return _evaluators.isEmpty() ? null : _evaluators.get(_evaluators.size() - 1);
    }

    /*------------------------------------------------------------------------*/
    /* Read by goals, node evaluators and search limits                       */
    /*------------------------------------------------------------------------*/

    IloCplex getCplex()
    {
        return _cplex;
    }

    int getDepth()
    {
        return _depth;
    }

    /** Number of times the path from the root goes to the first child of a branching. */
    int getLeftDepth()
    {
        return _leftDepth;
    }

    /** Number of times the path from the root goes to a later child of a branching. */
    int getRightDepth()
    {
        return _rightDepth;
    }

    CpxBranchCallback getBranchCallback()
    {
        if (_branchView == null) {
            _branchView = new CpxBranchCallback(null);
            _branchView.setCplex(_cplex);
        }
        return _branchView;
    }

    /** Non-null only while the goals run at a node whose relaxation solution is integer feasible. */
    CpxIncumbentCallback getIncumbentCallback()
    {
        return _incumbentView;
    }

    CpxNodeCallback getNodeCallback()
    {
        if (_nodeView == null) {
            _nodeView = new CpxNodeCallback(null);
            _nodeView.setCplex(_cplex);
        }
        return _nodeView;
    }

    /** The expression evaluated at the node's relaxation solution. */
    double getValue(CpxNumExpr expr) throws IloException
    {
        EvalVisitor visitor = new EvalVisitor(cplexi().getCallbackValues(CpxCallback.VALUES_X));
        expr.accept(visitor);
        return visitor.getValue();
    }

    private double objValue() throws IloException
    {
        return cplexi().getCallbackInfo(-1L, CpxCallback.INFO_OBJ_VALUE);
    }

    /*------------------------------------------------------------------------*/
    /* What the goals do                                                      */
    /*------------------------------------------------------------------------*/

    /** Puts goal on top of the node's goals: it runs next. */
    void push(IloCplex.Goal goal)
    {
        if (goal != null)
            _goals.push(goal);
    }

    /**
     * Branches the node: one child per goal, in order, each with that goal above the node's
     * remaining goals. objEstimate (1e20 or more: none, the node's objective value is taken) is
     * the children's objective estimate.
     */
    void branch(IloCplex.Goal[] goals, double objEstimate) throws IloException
    {
        CplexI cplexi = cplexi();
        // Example: an objEstimate of 1e20 or more takes the current objective value, while 12.5 is
        // passed through unchanged.
        double estimate = (objEstimate < 1e20) ? objEstimate : objValue();
        for (int k = 0; k < goals.length; k++) {
            // With three goals, the first child is LEFT and the other two are RIGHT.
            CpxNode child = new CpxNode(this, goals[k], (k == 0) ? LEFT : RIGHT);
            // No bounds, directions or ranges are passed, so the children differ only in the goals
            // they carry.
            cplexi.makeCallbackBranch(null, null, null, null, estimate, child);
        }
        _done = true;
    }

    /** Prunes the node. */
    void fail()
    {
        IloCplex cplex = _cplex;
        // Without a CplexI no action reaches the engine, but the node is still marked done so that
        // its goals stop.
        if (cplex != null && cplex._cplexi != null)
            cplex._cplexi.setCallbackAction(CpxCallback.ACTION_FAIL);
        _done = true;
    }

    /**
     * Adds the constraints as cuts, local (to this node and the nodes below it) or global. The
     * node's relaxation changes with them, so the remaining goals run in its only child, which
     * is solved with the cuts.
     */
    void addCuts(IloConstraint[] cuts, boolean local) throws IloException
    {
        CplexI cplexi = cplexi();
        for (IloConstraint cut : cuts)
            cplexi.addCallbackCut(cut, IloCplex.CutManagement.UseCutForce, local);
        // The single ONLY child takes the remaining goals with nothing pushed above them, and its
        // estimate is the current objective value.
        cplexi.makeCallbackBranch(null, null, null, null, objValue(), new CpxNode(this, null, ONLY));
        _done = true;
    }

    /** Offers vals[i] for vars[i] as a solution. */
    void setSolution(IloNumVar[] vars, double[] vals) throws IloException
    {
        cplexi().setCallbackSolution(vars, vals, 0, vars.length, Double.NaN);
    }

    /**
     * Makes the branches the engine would make at the node, each child with goal above the
     * node's remaining goals. A node that offers no branch is pruned.
     */
    void branchAsCplex(IloCplex.Goal goal) throws IloException
    {
        CplexI cplexi = cplexi();
        int n = (int) cplexi.getCallbackInfo(-1L, CpxCallback.INFO_NBRANCHES);
        // With no engine branch to follow, the node is pruned rather than left open.
        if (n <= 0) {
            fail();
            return;
        }
        IloNumVar[][] vars = new IloNumVar[n][];
        double[][] bounds = new double[n][];
        IloCplex.BranchDirection[][] dirs = new IloCplex.BranchDirection[n][];
        IloRange[][] ranges = new IloRange[n][];
        // getCallbackBranches fills row k of each array for branch k and returns the estimates.
        double[] estimates = cplexi.getCallbackBranches(vars, bounds, dirs, ranges);
        for (int k = 0; k < n; k++) {
            // Every child gets its own copy of goal, placed above the node's remaining goals.
            CpxNode child = new CpxNode(this, goal, (k == 0) ? LEFT : RIGHT);
            cplexi.makeCallbackBranch(vars[k], bounds[k], dirs[k], ranges[k], estimates[k], child);
        }
        _done = true;
    }

    /** Applies a copy of evaluator to this node and the nodes below it. */
    void addEvaluator(IloCplex.NodeEvaluator evaluator)
    {
        IloCplex.NodeEvaluator ne = evaluator.makeClone();
        if (ne == null)
            ne = evaluator;
        ne._id = _evaluators.size();
        _evaluators.add(ne);
    }

    /** Applies a copy of limit to the nodes below this node; the search for it begins here. */
    void addLimit(IloCplex.SearchLimit limit)
    {
        IloCplex.SearchLimit sl = limit.makeClone();
        if (sl == null)
            sl = limit;
        // initNode runs before the limit joins the list, so the limit's search starts at this
        // node.
        sl.initNode(this);
        _limits.add(sl);
    }
}
