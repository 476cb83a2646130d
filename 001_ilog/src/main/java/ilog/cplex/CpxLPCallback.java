/*
 * Reads dual objective and infeasibility, dual feasibility, push and exchange counts and
 * superbasic counts from the engine during continuous solves. One class serves all the continuous
 * callbacks, and _type records which algorithm's iterations it was registered for. Every reader
 * goes through the inherited info, flag, longInfo or intInfo access to the engine.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of the continuous callbacks (IloCplex.ContinuousCallback and its simplex and
 * barrier subclasses, IloCplex.CrossoverCallback).
 */
class CpxLPCallback extends CpxCallback
{
    /** -1 any continuous algorithm, 0 simplex, 1 barrier, 2 crossover. */
    private final int _type;

    CpxLPCallback(IloCplex.OptimizationCallback callback, int type)
    {
        super(callback);
        _type = type;
    }

    /** The algorithm whose iterations call this callback: -1 any, 0 simplex, 1 barrier, 2 crossover. */
    int getType()
    {
        return _type;
    }

    double getDualObjValue() throws IloException
    {
        // Each getter maps to exactly one engine info code; none of them depends on _type.
        return info(INFO_DUAL_OBJ_VALUE);
    }

    double getDualInfeasibility() throws IloException
    {
        return info(INFO_DUAL_INFEAS);
    }

    boolean isDualFeasible() throws IloException
    {
        return flag(INFO_DUAL_FEASIBLE);
    }

    long getNprimalPushes() throws IloException
    {
        return longInfo(INFO_PRIMAL_PUSHES);
    }

    long getNprimalExchanges() throws IloException
    {
        return longInfo(INFO_PRIMAL_EXCHANGES);
    }

    long getNdualPushes() throws IloException
    {
        return longInfo(INFO_DUAL_PUSHES);
    }

    long getNdualExchanges() throws IloException
    {
        return longInfo(INFO_DUAL_EXCHANGES);
    }

    int getNsuperbasics() throws IloException
    {
        return intInfo(INFO_SUPERBASICS);
    }
}
