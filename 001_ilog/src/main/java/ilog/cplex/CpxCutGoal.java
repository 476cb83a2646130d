package ilog.cplex;

import ilog.concert.IloConstraint;
import ilog.concert.IloException;

/**
 * The goal of IloCplex.constraintGoal(IloConstraint) and the eq/ge/le goals: adds the constraint
 * as a cut to the node where it runs and the nodes below it.
 */
class CpxCutGoal extends IloCplex.Goal
{
    private final IloConstraint _cut;

    CpxCutGoal(IloConstraint cut)
    {
        _cut = cut;
    }

    public IloCplex.Goal execute(IloCplex cplex) throws IloException
    {
        getNode().addCuts(new IloConstraint[] { _cut }, true);
        return null;
    }
}
