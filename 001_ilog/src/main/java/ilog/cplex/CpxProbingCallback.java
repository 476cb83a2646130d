/*
 * Plugs the probing callback into the MIP callback readers and adds nothing.
 */
package ilog.cplex;

/**
 * Engine side of IloCplex.ProbingCallback, called during probing.
 */
class CpxProbingCallback extends CpxMIPCallback
{
    CpxProbingCallback(IloCplex.ProbingCallback callback)
    {
        super(callback);
    }
}
