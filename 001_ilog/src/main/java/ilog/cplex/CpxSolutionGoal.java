/*
 * Goal that, each time it executes, offers one fixed set of variable values to the current node
 * and then returns null.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloNumVar;

/**
 * The goal of IloCplex.solutionGoal: offers the values of the variables as a solution to the
 * engine, which takes it as the incumbent when it is feasible and better; the search at the node
 * goes on.
 */
class CpxSolutionGoal extends IloCplex.Goal
{
    private final IloNumVar[] _vars;
    private final double[] _values;

    CpxSolutionGoal(IloNumVar[] vars, double[] values) throws IloException
    {
        // A longer values array is accepted; null arrays or a shorter values array are refused.
        if (vars == null || values == null || values.length < vars.length)
            throw new IloException("a solution goal needs one value per variable");
        // Both arrays are cloned, so later changes by the caller do not reach the goal.
        _vars = vars.clone();
        _values = values.clone();
    }

    public IloCplex.Goal execute(IloCplex cplex) throws IloException
    {
        getNode().setSolution(_vars, _values);
        return null;
    }
}
