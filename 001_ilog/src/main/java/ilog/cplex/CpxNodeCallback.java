/*
 * Reads the open nodes at a node-selection point and lets the callback pick one of them. Each
 * per-node reader takes a node number, and each ById variant first maps an id to that number with
 * getNodeNumber, which costs one extra scan over the open nodes.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloNumVar;

/**
 * Engine side of IloCplex.NodeCallback, called when the engine chooses the next node: the open
 * nodes are numbered 0 .. getNremainingNodes()-1; the *ById methods find a node by its id.
 */
class CpxNodeCallback extends CpxMIPCallback
{
    CpxNodeCallback(IloCplex.NodeCallback callback)
    {
        super(callback);
    }

    long getNodeId(long node) throws IloException
    {
        // Node info comes back as a double and is cast to the integer type the method returns,
        // here and in the other readers.
        return (long) info(node, INFO_NODE_ID);
    }

    /** The number of the open node with that id. */
    long getNodeNumber(long id) throws IloException
    {
        long n = getNremainingNodes();
        // A linear search over the open nodes: with n open nodes, looking up one id reads up to n
        // ids.
        for (long i = 0; i < n; i++) {
            if ((long) info(i, INFO_NODE_ID) == id)
                return i;
        }
        // An id that no open node has throws instead of returning a number.
        throw new IloException("no open node has the id " + id);
    }

    double getObjValue(long node) throws IloException
    {
        return info(node, INFO_OBJ_VALUE);
    }

    double getObjValueById(long id) throws IloException
    {
        return getObjValue(getNodeNumber(id));
    }

    double getEstimatedObjValue(long node) throws IloException
    {
        return info(node, INFO_NODE_ESTIMATE);
    }

    double getEstimatedObjValueById(long id) throws IloException
    {
        return getEstimatedObjValue(getNodeNumber(id));
    }

    int getDepth(long node) throws IloException
    {
        return (int) info(node, INFO_NODE_DEPTH);
    }

    int getDepthById(long id) throws IloException
    {
        return getDepth(getNodeNumber(id));
    }

    double getInfeasibilitySum(long node) throws IloException
    {
        return info(node, INFO_NODE_SIINF);
    }

    double getInfeasibilitySumById(long id) throws IloException
    {
        return getInfeasibilitySum(getNodeNumber(id));
    }

    int getNinfeasibilities(long node) throws IloException
    {
        return (int) info(node, INFO_NODE_NIINF);
    }

    int getNinfeasibilitiesById(long id) throws IloException
    {
        return getNinfeasibilities(getNodeNumber(id));
    }

    /** The variable branched on to create the node; null when there is none (the root). */
    IloNumVar getBranchVar(long node) throws IloException
    {
        long col = (long) info(node, INFO_NODE_BRANCH_VAR);
        // A negative column marks a node with no branch variable; any other column is mapped to
        // its variable.
        return (col < 0) ? null : getCplexI().getColumnVar((int) col);
    }

    IloNumVar getBranchVarById(long id) throws IloException
    {
        return getBranchVar(getNodeNumber(id));
    }

    Object getNodeData(long node) throws IloException
    {
        return getCplexI().getCallbackNodeData(node);
    }

    Object getNodeDataById(long id) throws IloException
    {
        return getNodeData(getNodeNumber(id));
    }

    Object setNodeData(long node, Object data) throws IloException
    {
        return getCplexI().setCallbackNodeData(node, data);
    }

    void selectNode(long node) throws IloException
    {
        getCplexI().selectCallbackNode(node);
    }

    void selectNodeById(long id) throws IloException
    {
        // The lookup through getNodeNumber happens first, so an unknown id throws before anything
        // is selected.
        selectNode(getNodeNumber(id));
    }
}
