package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of IloCplex.DisjunctiveCutCallback, called while disjunctive cuts are separated.
 */
class CpxDisjunctiveCutCallback extends CpxMIPCallback
{
    CpxDisjunctiveCutCallback(IloCplex.DisjunctiveCutCallback callback)
    {
        super(callback);
    }

    /** Progress of the current phase, from 0 to 1. */
    double getProgress() throws IloException
    {
        return info(INFO_PROGRESS);
    }
}
