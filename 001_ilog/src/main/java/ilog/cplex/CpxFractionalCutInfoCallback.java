package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of IloCplex.FractionalCutInfoCallback, called while fractional cuts are separated, for information only.
 */
class CpxFractionalCutInfoCallback extends CpxMIPInfoCallback
{
    CpxFractionalCutInfoCallback(IloCplex.FractionalCutInfoCallback callback)
    {
        super(callback);
    }

    /** Progress of the current phase, from 0 to 1. */
    double getProgress() throws IloException
    {
        return info(INFO_PROGRESS);
    }
}
