/*
 * Plugs the probing information callback into the MIP info readers and adds no members.
 */
package ilog.cplex;

/**
 * Engine side of IloCplex.ProbingInfoCallback, called during probing, for information only.
 */
class CpxProbingInfoCallback extends CpxMIPInfoCallback
{
    CpxProbingInfoCallback(IloCplex.ProbingInfoCallback callback)
    {
        super(callback);
    }
}
