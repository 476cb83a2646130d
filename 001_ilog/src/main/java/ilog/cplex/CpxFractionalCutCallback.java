/*
 * Adds nothing to the MIP callback; the constructor only binds the user's fractional cut callback.
 */
package ilog.cplex;

/**
 * Engine side of IloCplex.FractionalCutCallback, called while fractional cuts are separated.
 */
class CpxFractionalCutCallback extends CpxMIPCallback
{
    CpxFractionalCutCallback(IloCplex.FractionalCutCallback callback)
    {
        super(callback);
    }
}
