package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of IloCplex.TuningCallback, called while parameters are tuned.
 */
class CpxTuningCallback extends CpxCallback
{
    CpxTuningCallback(IloCplex.TuningCallback callback)
    {
        super(callback);
    }

    double getProgress() throws IloException
    {
        return info(INFO_PROGRESS);
    }
}
