/*
 * A goal that attaches a node evaluator to the current node and then finishes. Returning null adds
 * no further goal to run at that node.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * The goal that IloCplex.apply puts before a goal: from the node where it runs, the open nodes
 * below are ranked by the node evaluator when the engine chooses the next node.
 */
class CpxApplyGoal extends IloCplex.Goal
{
    private final IloCplex.NodeEvaluator _evaluator;

    CpxApplyGoal(IloCplex.NodeEvaluator evaluator)
    {
        _evaluator = evaluator;
    }

    public IloCplex.Goal execute(IloCplex cplex) throws IloException
    {
        getNode().addEvaluator(_evaluator);
        return null;
    }
}
