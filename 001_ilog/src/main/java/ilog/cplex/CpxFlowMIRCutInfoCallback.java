/*
 * Adds nothing to the MIP info callback; the constructor only binds the user's flow and MIR cut
 * info callback.
 */
package ilog.cplex;

/**
 * Engine side of IloCplex.FlowMIRCutInfoCallback, called while flow and MIR cuts are separated, for information only.
 */
class CpxFlowMIRCutInfoCallback extends CpxMIPInfoCallback
{
    CpxFlowMIRCutInfoCallback(IloCplex.FlowMIRCutInfoCallback callback)
    {
        super(callback);
    }
}
