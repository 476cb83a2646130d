// Stand-in for the native engine library, which cannot be had here; every optimisation is handed to ojAlgo.
package ilog.cplex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ilog.concert.IloException;

/**
 * Part of the stand-in for the native engine library (see Cplex.java): it stands in for that
 * library, which cannot be had here, and hands every optimisation to ojAlgo.
 * <p>
 * The search of a solve with a goal (the problem's goal is the root CpxNode). Nodes are solved
 * with integrality relaxed; at each solved node the goals of its CpxNode (the node's data) run
 * with the node as the callback point, and what they did drives the search: their children are
 * the node's children, a prune drops the node, global cuts join the root (so every node solved
 * later has them), offered solutions become candidates. A node the goals leave without children
 * or prune has its solution as a candidate. Open nodes are taken depth first, the first child
 * first, unless node evaluators rank them (CpxNode.selectNode at a node-selection point).
 */
final class EngineGoalSearch implements EngineSearch
{
    /**
     * The problem whose point field is set while goals or node selection run and is cleared right
     * after, so callback code reaches the current point through it.
     */
    private final EngineProblem p;
    private final CpxNode root;
    /**
     * The solver and its base spec are taken from the first call to branch. Until then select has
     * no solver and always uses the default order.
     */
    private EngineSolver solver;
    private EngineSolver.Spec base;
    /**
     * The node with no parent, remembered in branch. Global cuts go into its rows, so every node
     * solved afterwards has them on its path.
     */
    private EngineNode rootNode;
    private List<EngineNode> open = new ArrayList<EngineNode>();
    /** The last node the goals pruned: its solution is no candidate. */
    private EngineNode pruned;
    /**
     * The best candidate so far, handed to every point so that goals and node selection see it. It
     * is null until the first candidate arrives.
     */
    private double[] incumbent;
    private double incumbentObj;
    private final List<EngineProblem.Sol> found = new ArrayList<EngineProblem.Sol>();

    EngineGoalSearch(long env, long lp, EngineProblem p)
    {
        this.p = p;
        this.root = (CpxNode) p.goal;
    }

    public boolean relaxIntegrality()
    {
        return true;
    }

    public EngineNode select(List<EngineNode> open)
    {
        this.open = open;
        EngineNode pick = null;
        // CpxNode.selectNode is consulted only after some node has been branched (solver set) and
        // only when there is a real choice. A null selection falls back to the default order
        // below.
        if (solver != null && open.size() > 1) {
            EnginePoint pt = point(null);
            try {
                CpxNode.selectNode(root.getCplex());
                pick = pt.selected;
            }
            catch (IloException e) {
                // select declares no checked exception, so a goal failure is rethrown unchecked.
                throw new IllegalStateException(e.getMessage(), e);
            }
            finally {
                p.point = null;
            }
        }
        if (pick == null) {
            // the children of a node are added together, last: the first of the last ones
            EngineNode last = open.get(open.size() - 1);
            pick = last;
            // Parents are compared by reference, and the walk stops at the first node with another
            // parent.
            for (int k = open.size() - 1; k >= 0 && open.get(k).parent == last.parent; k--)
                pick = open.get(k);
        }
        open.remove(pick);
        return pick;
    }

    public List<EngineNode> branch(EngineSolver solver, EngineNode node) throws EngineError
    {
        if (this.solver == null) {
            this.solver = solver;
            base = solver.baseSpec();
        }
        // Only the root gets its CpxNode here. Any other node must already carry one in data, as
        // the cast below requires.
        if (node.parent == null) {
            rootNode = node;
            node.data = root;
        }
        // The point is built after solver and base are set, so point never sees them null.
        EnginePoint pt = point(node);
        try {
            ((CpxNode) node.data).executeGoals();
        }
        catch (IloException e) {
            throw new EngineError(Cplex.ERR_BAD_ARGUMENT, "goal: " + e.getMessage());
        }
        finally {
            p.point = null;
        }
        // Cuts are added even when the goals prune the node. Nodes already solved are not solved
        // again for them.
        rootNode.rows.addAll(pt.globalCuts);
        for (EngineProblem.Sol s : pt.offered)
            candidate(s.x, s.obj);
        found.addAll(pt.offered);
        // Only the most recent failing node is remembered, and the next branch call resets it. So
        // accept rejects a node only when it comes before another branch.
        pruned = pt.action == CpxCallback.ACTION_FAIL ? node : null;
        return pt.children;
    }

    public boolean accept(EngineSolver solver, EngineNode node, double[] x, double obj)
    {
        if (node == pruned)
            return false;
        candidate(x, obj);
        return true;
    }

    public List<EngineProblem.Sol> found()
    {
        return found;
    }

    /** A point of this search at node n (null: at no node), with open nodes, incumbent and bound, set on the problem. */
    private EnginePoint point(EngineNode n)
    {
        EnginePoint pt = new EnginePoint(solver, base);
        if (n != null)
            pt.atNode(n);
        pt.open = open;
        pt.incumbent = incumbent;
        pt.incumbentObj = incumbentObj;
        pt.setBound(n, true, Collections.<EngineNode>emptySet());
        p.point = pt;
        return pt;
    }

    /** Keeps the incumbent that the node search keeps: the best candidate. */
    private void candidate(double[] x, double obj)
    {
        // A lower value of sense times objective wins strictly, and ties keep the earlier point.
        // For example, sense 1, incumbentObj 5 and obj 4.9 give -0.1 < -1e-12, so x replaces the
        // incumbent. An obj of 5 keeps the old one.
        if (incumbent == null || base.obj.sense * (obj - incumbentObj) < -1e-12) {
            incumbent = x.clone();
            incumbentObj = obj;
        }
    }
}
