/*
 * Turns a search limit into a goal: running it at a node attaches a copy of the limit there, so
 * that node and every node below it are checked against it.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * The goal that IloCplex.limitSearch puts before a goal: the search below the node where it runs
 * stops (its nodes are pruned) once the search limit's check() says the limit is reached.
 */
class CpxLimitSearchGoal extends IloCplex.Goal
{
    private final IloCplex.SearchLimit _limit;

    CpxLimitSearchGoal(IloCplex.SearchLimit limit)
    {
        _limit = limit;
    }

    public IloCplex.Goal execute(IloCplex cplex) throws IloException
    {
        getNode().addLimit(_limit);
        return null;
    }
}
