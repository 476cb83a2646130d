/*
 * Wraps the one constraint in a new array with global scope, so the cut applies to the whole
 * search.
 */
package ilog.cplex;

import ilog.concert.IloConstraint;

/**
 * The goal of IloCplex.globalCutGoal(IloConstraint): adds the constraint as a cut to the whole
 * search.
 */
class CpxGlobalCutGoal extends CpxCutArrayGoal
{
    CpxGlobalCutGoal(IloConstraint cut)
    {
        super(new IloConstraint[] { cut }, false);
    }
}
