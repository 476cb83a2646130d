// Stand-in for the native engine library, which cannot be had here; every optimisation is handed to ojAlgo.
package ilog.cplex;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the native engine library (see Cplex.java): it stands in for that
 * library, which cannot be had here, and hands every optimisation to ojAlgo.
 * <p>
 * A node of the stand-in's search. The root node is the model; a child node is its parent plus
 * the rows and the bound changes its branch adds. Solving a node hands the model with all the
 * rows and bounds along its path to ojAlgo.
 */
final class EngineNode
{
    /** Outcome of a node solve. */
    static final int UNSOLVED = -1, OPTIMAL = 0, INFEASIBLE = 1, UNBOUNDED = 2, FEASIBLE = 3, FAILED = 4;

    final EngineNode parent;
    final int depth;
    /**
     * An identifier supplied by the caller, which the constructor takes as given.
     */
    final long id;
    /** Rows the branch into this node adds. */
    final List<EngineProblem.Row> rows = new ArrayList<EngineProblem.Row>();
    /** Bound changes of the branch: column, 'L' or 'U', value. */
    final List<Object[]> bounds = new ArrayList<Object[]>();
    /** Free for the search (goals, callbacks) to attach its own data. */
    Object data;
    /** Objective estimate given when the node was made (null: none). */
    Double estimate;
    /** Set by a search that wants the node solved again (after adding rows to it). */
    boolean solveAgain;

    int state = UNSOLVED;
    double[] x;
    double obj;
    /** Whether the node was solved with integrality relaxed. */
    boolean relaxed;

    EngineNode(EngineNode parent, long id)
    {
        this.parent = parent;
        // The root has depth 0, and each child is one deeper than its parent.
        this.depth = parent == null ? 0 : parent.depth + 1;
        this.id = id;
    }

    /** Changes a bound of column j ('L', 'U' or 'B' for both) in this node and its descendants. */
    void setBound(int j, char which, double v)
    {
        // The change is only recorded here and takes effect when applyBounds replays the path. A
        // letter other than 'L', 'U' or 'B' is stored but changes nothing.
        bounds.add(new Object[] { j, which, v });
    }

    /** All rows along the path from the root. */
    List<EngineProblem.Row> pathRows()
    {
        List<EngineProblem.Row> l = new ArrayList<EngineProblem.Row>();
        // Each ancestor's rows are put in front, so the list runs from the root first.
        for (EngineNode n = this; n != null; n = n.parent)
            l.addAll(0, n.rows);
        return l;
    }

    /** Applies the bound changes along the path from the root, root first. */
    void applyBounds(double[] lb, double[] ub)
    {
        List<EngineNode> path = new ArrayList<EngineNode>();
        // Building the path root first lets a deeper node's change override an ancestor's for the
        // same column.
        for (EngineNode n = this; n != null; n = n.parent)
            path.add(0, n);
        for (EngineNode n : path) {
            for (Object[] b : n.bounds) {
                int j = (Integer) b[0];
                char w = (Character) b[1];
                double v = (Double) b[2];
                // The value replaces the bound outright, even when it is looser. For example, the
                // root sets U of column 2 to 5 and a child sets it to 8, so ub[2] ends at 8.
                if (w == 'L' || w == 'B') lb[j] = v;
                if (w == 'U' || w == 'B') ub[j] = v;
            }
        }
    }
}
