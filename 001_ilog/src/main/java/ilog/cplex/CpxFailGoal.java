/*
 * When executed at a node, the goal makes that node fail and returns null, so no further goal
 * follows.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * The goal of IloCplex.failGoal(): prunes the node where it runs.
 */
class CpxFailGoal extends IloCplex.Goal
{
    CpxFailGoal()
    {
    }

    public IloCplex.Goal execute(IloCplex cplex) throws IloException
    {
        getNode().fail();
        return null;
    }
}
