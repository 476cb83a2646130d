/*
 * Adds nothing to the MIP callback; the constructor only binds the user's flow and MIR cut
 * callback.
 */
package ilog.cplex;

/**
 * Engine side of IloCplex.FlowMIRCutCallback, called while flow and MIR cuts are separated.
 */
class CpxFlowMIRCutCallback extends CpxMIPCallback
{
    CpxFlowMIRCutCallback(IloCplex.FlowMIRCutCallback callback)
    {
        super(callback);
    }
}
