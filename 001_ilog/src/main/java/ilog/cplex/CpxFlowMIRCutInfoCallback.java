package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of IloCplex.FlowMIRCutInfoCallback, called while flow and MIR cuts are separated, for information only.
 */
class CpxFlowMIRCutInfoCallback extends CpxMIPInfoCallback
{
    CpxFlowMIRCutInfoCallback(IloCplex.FlowMIRCutInfoCallback callback)
    {
        super(callback);
    }

    /** Progress of the current phase, from 0 to 1. */
    double getProgress() throws IloException
    {
        return info(INFO_PROGRESS);
    }
}
