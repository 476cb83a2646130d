package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of IloCplex.FractionalCutCallback, called while fractional cuts are separated.
 */
class CpxFractionalCutCallback extends CpxMIPCallback
{
    CpxFractionalCutCallback(IloCplex.FractionalCutCallback callback)
    {
        super(callback);
    }

    /** Progress of the current phase, from 0 to 1. */
    double getProgress() throws IloException
    {
        return info(INFO_PROGRESS);
    }
}
