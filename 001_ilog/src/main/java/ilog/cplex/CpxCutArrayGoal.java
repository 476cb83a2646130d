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

    CpxCutArrayGoal(IloConstraint[] cuts)
    {
        _cuts = cuts.clone();
    }

    public IloCplex.Goal execute(IloCplex cplex) throws IloException
    {
        getNode().addCuts(_cuts, true);
        return null;
    }
}
