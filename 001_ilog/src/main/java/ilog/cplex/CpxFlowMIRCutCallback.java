package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of IloCplex.FlowMIRCutCallback, called while flow and MIR cuts are separated.
 */
class CpxFlowMIRCutCallback extends CpxMIPCallback
{
    CpxFlowMIRCutCallback(IloCplex.FlowMIRCutCallback callback)
    {
        super(callback);
    }

    /** Progress of the current phase, from 0 to 1. */
    double getProgress() throws IloException
    {
        return info(INFO_PROGRESS);
    }
}
