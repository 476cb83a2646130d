/*
 * Passes the user's tuning callback to CpxCallback and adds no behavior of its own.
 */
package ilog.cplex;

/**
 * Engine side of IloCplex.TuningCallback, called while parameters are tuned.
 */
class CpxTuningCallback extends CpxCallback
{
    CpxTuningCallback(IloCplex.TuningCallback callback)
    {
        super(callback);
    }
}
