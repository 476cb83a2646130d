package ilog.cplex;

import ilog.concert.IloConstraint;
import ilog.concert.IloException;

/**
 * The goal of IloCplex.globalCutGoal(IloConstraint): adds the constraint as a cut to the whole
 * search.
 */
class CpxGlobalCutGoal extends IloCplex.Goal
{
    private final IloConstraint _cut;

    CpxGlobalCutGoal(IloConstraint cut)
    {
        _cut = cut;
    }

    public IloCplex.Goal execute(IloCplex cplex) throws IloException
    {
        getNode().addCuts(new IloConstraint[] { _cut }, false);
        return null;
    }
}
