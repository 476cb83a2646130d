/*
 * Adds nothing to the MIP info callback; the constructor only binds the user's disjunctive cut
 * info callback.
 */
package ilog.cplex;

/**
 * Engine side of IloCplex.DisjunctiveCutInfoCallback, called while disjunctive cuts are separated, for information only.
 */
class CpxDisjunctiveCutInfoCallback extends CpxMIPInfoCallback
{
    CpxDisjunctiveCutInfoCallback(IloCplex.DisjunctiveCutInfoCallback callback)
    {
        super(callback);
    }
}
