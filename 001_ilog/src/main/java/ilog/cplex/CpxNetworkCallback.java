package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of IloCplex.NetworkCallback, called during the network optimizer's iterations.
 */
class CpxNetworkCallback extends CpxCallback
{
    CpxNetworkCallback(IloCplex.NetworkCallback callback)
    {
        super(callback);
    }

    double getObjValue() throws IloException
    {
        return info(INFO_OBJ_VALUE);
    }

    double getInfeasibility() throws IloException
    {
        return info(INFO_PRIMAL_INFEAS);
    }

    boolean isFeasible() throws IloException
    {
        return flag(INFO_PRIMAL_FEASIBLE);
    }

    long getNiterations() throws IloException
    {
        return longInfo(INFO_NITERATIONS);
    }
}
