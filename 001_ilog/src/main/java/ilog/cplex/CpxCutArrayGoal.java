/*
 * When executed at a node, the goal hands its constraints to that node as cuts, either local to
 * its subtree or global according to _local. It then returns null, adding no further goal.
 */
package ilog.cplex;

import ilog.concert.IloConstraint;
import ilog.concert.IloException;

/**
 * The goal of IloCplex.constraintGoal(IloConstraint[]): adds the constraints as cuts to the node
 * where it runs and the nodes below it.
 */
class CpxCutArrayGoal extends IloCplex.Goal
{
    private final IloConstraint[] _cuts;
    /** Whether the cuts hold only below the node (else in the whole search). */
    private final boolean _local;

    CpxCutArrayGoal(IloConstraint[] cuts)
    {
        // The one-argument form copies the caller's array, so later changes to it do not alter the
        // goal; the two-argument form keeps the given array.
        this(cuts.clone(), true);
    }

    CpxCutArrayGoal(IloConstraint[] cuts, boolean local)
    {
        _cuts = cuts;
        _local = local;
    }

    public IloCplex.Goal execute(IloCplex cplex) throws IloException
    {
        getNode().addCuts(_cuts, _local);
        return null;
    }
}
