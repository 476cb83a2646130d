/*
 * Adds nothing to the MIP info callback; the constructor only binds the user's fractional cut info
 * callback.
 */
package ilog.cplex;

/**
 * Engine side of IloCplex.FractionalCutInfoCallback, called while fractional cuts are separated, for information only.
 */
class CpxFractionalCutInfoCallback extends CpxMIPInfoCallback
{
    CpxFractionalCutInfoCallback(IloCplex.FractionalCutInfoCallback callback)
    {
        super(callback);
    }
}
