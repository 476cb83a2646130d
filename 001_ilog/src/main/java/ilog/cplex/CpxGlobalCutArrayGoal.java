package ilog.cplex;

import ilog.concert.IloConstraint;
import ilog.concert.IloException;

/**
 * The goal of IloCplex.globalCutGoal(IloConstraint[]): adds the constraints as cuts to the whole
 * search.
 */
class CpxGlobalCutArrayGoal extends IloCplex.Goal
{
    private final IloConstraint[] _cuts;

    CpxGlobalCutArrayGoal(IloConstraint[] cuts)
    {
        _cuts = cuts.clone();
    }

    public IloCplex.Goal execute(IloCplex cplex) throws IloException
    {
        getNode().addCuts(_cuts, false);
        return null;
    }
}
