package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of IloCplex.ProbingCallback, called during probing.
 */
class CpxProbingCallback extends CpxMIPCallback
{
    CpxProbingCallback(IloCplex.ProbingCallback callback)
    {
        super(callback);
    }

    int getPhase() throws IloException
    {
        return intInfo(INFO_PHASE);
    }

    /** Progress of the current phase, from 0 to 1. */
    double getProgress() throws IloException
    {
        return info(INFO_PROGRESS);
    }
}
