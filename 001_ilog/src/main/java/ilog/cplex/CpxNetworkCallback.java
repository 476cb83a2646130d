/*
 * Hooks the network callback into the shared CpxCallback machinery and adds nothing of its own.
 */
package ilog.cplex;

/**
 * Engine side of IloCplex.NetworkCallback, called during the network optimizer's iterations.
 */
class CpxNetworkCallback extends CpxCallback
{
    CpxNetworkCallback(IloCplex.NetworkCallback callback)
    {
        super(callback);
    }
}
