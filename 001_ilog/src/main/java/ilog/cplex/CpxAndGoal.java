/*
 * Runs two goals in sequence. execute pushes the second goal onto the current node's goal stack
 * and returns the first, so the first runs before the second at that node.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * The conjunction of two goals (IloCplex.and): the first runs, then the second, at the node
 * where the first leaves the search (each child, if the first one branches).
 */
class CpxAndGoal extends IloCplex.Goal
{
    private final IloCplex.Goal _first;
    private final IloCplex.Goal _second;

    CpxAndGoal(IloCplex.Goal first, IloCplex.Goal second)
    {
        _first = first;
        _second = second;
    }

    public IloCplex.Goal execute(IloCplex cplex) throws IloException
    {
        // The second goal waits below the first one, which runs next.
        getNode().push(_second);
        return _first;
    }
}
