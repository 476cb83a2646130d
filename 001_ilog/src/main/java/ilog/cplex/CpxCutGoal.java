/*
 * Wraps the single constraint in a one-element array and reuses the array goal with local scope,
 * so the cut holds below the node.
 */
package ilog.cplex;

import ilog.concert.IloConstraint;

/**
 * The goal of IloCplex.constraintGoal(IloConstraint) and the eq/ge/le goals: adds the constraint
 * as a cut to the node where it runs and the nodes below it.
 */
class CpxCutGoal extends CpxCutArrayGoal
{
    CpxCutGoal(IloConstraint cut)
    {
        super(new IloConstraint[] { cut }, true);
    }
}
