package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of IloCplex.DisjunctiveCutInfoCallback, called while disjunctive cuts are separated, for information only.
 */
class CpxDisjunctiveCutInfoCallback extends CpxMIPInfoCallback
{
    CpxDisjunctiveCutInfoCallback(IloCplex.DisjunctiveCutInfoCallback callback)
    {
        super(callback);
    }

    /** Progress of the current phase, from 0 to 1. */
    double getProgress() throws IloException
    {
        return info(INFO_PROGRESS);
    }
}
