/*
 * Copies the caller's array and passes false to the array goal, so every cut holds in the whole
 * search.
 */
package ilog.cplex;

import ilog.concert.IloConstraint;

/**
 * The goal of IloCplex.globalCutGoal(IloConstraint[]): adds the constraints as cuts to the whole
 * search.
 */
class CpxGlobalCutArrayGoal extends CpxCutArrayGoal
{
    CpxGlobalCutArrayGoal(IloConstraint[] cuts)
    {
        super(cuts.clone(), false);
    }
}
