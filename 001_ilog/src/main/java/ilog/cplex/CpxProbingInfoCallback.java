package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of IloCplex.ProbingInfoCallback, called during probing, for information only.
 */
class CpxProbingInfoCallback extends CpxMIPInfoCallback
{
    CpxProbingInfoCallback(IloCplex.ProbingInfoCallback callback)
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
