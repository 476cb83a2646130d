/*
 * Passes bound changes and offered solutions straight to the CplexI's callback setters. The
 * single-variable setBounds wraps its arguments in one-element arrays and uses start 0 and length
 * 1. The four-argument setSolution passes Double.NaN as the objective, while the five-argument
 * form passes the caller's value.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloNumVar;

/**
 * Engine side of IloCplex.HeuristicCallback, called at a node after its relaxation is solved: it
 * may change bounds of the node's subproblem, re-solve it and offer solutions.
 */
class CpxHeuristicCallback extends CpxControlCallback
{
    CpxHeuristicCallback(IloCplex.HeuristicCallback callback)
    {
        super(callback);
    }

    void setBounds(IloNumVar var, double lb, double ub) throws IloException
    {
        getCplexI().setCallbackBounds(new IloNumVar[] { var }, new double[] { lb }, new double[] { ub }, 0, 1);
    }

    /** lb[i] and ub[i] are the bounds of vars[i], for i = start .. start+len-1. */
    void setBounds(IloNumVar[] vars, double[] lb, double[] ub, int start, int len) throws IloException
    {
        getCplexI().setCallbackBounds(vars, lb, ub, start, len);
    }

    /** values[i] is the value of vars[i]; the engine computes the objective value. */
    void setSolution(IloNumVar[] vars, double[] values, int start, int len) throws IloException
    {
        // Double.NaN takes the place of an objective value; the overload below passes the caller's
        // value instead.
        getCplexI().setCallbackSolution(vars, values, start, len, Double.NaN);
    }

    void setSolution(IloNumVar[] vars, double[] values, int start, int len, double objValue) throws IloException
    {
        getCplexI().setCallbackSolution(vars, values, start, len, objValue);
    }
}
