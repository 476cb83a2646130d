/*
 * Adds nothing to the MIP callback; the constructor only binds the user's disjunctive cut
 * callback.
 */
package ilog.cplex;

/**
 * Engine side of IloCplex.DisjunctiveCutCallback, called while disjunctive cuts are separated.
 */
class CpxDisjunctiveCutCallback extends CpxMIPCallback
{
    CpxDisjunctiveCutCallback(IloCplex.DisjunctiveCutCallback callback)
    {
        super(callback);
    }
}
