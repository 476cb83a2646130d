/*
 * Succeeds at once on an integer-feasible node. Otherwise it asks the node to branch as the engine
 * would and passes itself, so every child repeats the same test.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * The goal of IloCplex.branchAsCplex(): done when the node's relaxation solution is integer
 * feasible; otherwise the node gets the children the engine's own branching would give it, each
 * pursuing this goal again.
 */
class CpxBranchAsCplex extends IloCplex.Goal
{
    CpxBranchAsCplex()
    {
    }

    public IloCplex.Goal execute(IloCplex cplex) throws IloException
    {
        if (isIntegerFeasible())
            return null;
        getNode().branchAsCplex(this);
        return null;
    }
}
