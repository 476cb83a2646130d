/*
 * Turns IloCplex.or into a goal that branches the node into two children, each carrying one of the
 * two goals above the node's remaining goals.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * The disjunction of two goals (IloCplex.or): the node gets two children, the first one to
 * pursue the first goal, the second one the second goal.
 */
class CpxOrGoal extends IloCplex.Goal
{
    private final IloCplex.Goal _first;
    private final IloCplex.Goal _second;
    /** Objective estimate of the children; 1e20 or more means none. */
    private final double _objEstimate;

    /**
     * The priority (1e20: none) is taken for the signature's sake only: the children are ordered
     * by the engine's node selection and the node evaluators, which do not use it.
     */
    CpxOrGoal(IloCplex.Goal first, IloCplex.Goal second, double objEstimate, double priority)
    {
        _first = first;
        _second = second;
        _objEstimate = objEstimate;
    }

    public IloCplex.Goal execute(IloCplex cplex) throws IloException
    {
        // The first goal's child is the LEFT child; with _objEstimate at 1e20 or more, the
        // children take the node's objective value.
        getNode().branch(new IloCplex.Goal[] { _first, _second }, _objEstimate);
        return null;
    }
}
