/*
 * Adds node-level reads for the MIP callbacks: objective coefficients, slacks, node depth and id,
 * and the data object the engine keeps for each node. Every read goes through the inherited info
 * and values readers or straight to the callback's CplexI.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of IloCplex.MIPCallback: adds the values of the current node to those of the
 * MIP information callback.
 */
class CpxMIPCallback extends CpxMIPInfoCallback
{
    CpxMIPCallback(IloCplex.MIPCallback callback)
    {
        super(callback);
    }

    int getUserThreads() throws IloException
    {
        return intInfo(INFO_USER_THREADS);
    }

    double getObjCoef(int col) throws IloException
    {
        // The objective values are indexed by column, so col must lie within the column count or
        // the array access throws.
        return values(VALUES_OBJ)[col];
    }

    /** coefs[i] receives the objective coefficient of column cols[i]. */
    void getObjCoefs(double[] coefs, int[] cols) throws IloException
    {
        gather(values(VALUES_OBJ), coefs, cols);
    }

    long getCurrentNodeDepth() throws IloException
    {
        return longInfo(INFO_NODE_DEPTH);
    }

    long getNodeId() throws IloException
    {
        return longInfo(INFO_NODE_ID);
    }

    Object getNodeData() throws IloException
    {
        // -1L names the current node, whereas CpxNodeCallback passes the number of an open node
        // here.
        return getCplexI().getCallbackNodeData(-1L);
    }

    /** Returns the data object the node had before. */
    Object setNodeData(Object data) throws IloException
    {
        return getCplexI().setCallbackNodeData(-1L, data);
    }

    /** rowSlacks and qcSlacks receive the slacks of the linear rows and quadratic constraints. */
    void getSlacks(double[] rowSlacks, double[] qcSlacks) throws IloException
    {
        copyInto(values(VALUES_SLACK), rowSlacks);
        // Row slacks are always copied; the quadratic ones are read only when the caller passes a
        // non-empty array, so null or an empty array skips them.
        if (qcSlacks != null && qcSlacks.length > 0)
            copyInto(values(VALUES_QCSLACK), qcSlacks);
    }

    /** whichInfo is one of the INFO_* codes of CpxCallback; it is read for the current node. */
    int getNodeIntInfo(int whichInfo) throws IloException
    {
        return intInfo(whichInfo);
    }

    long getNodeLongInfo(int whichInfo) throws IloException
    {
        return longInfo(whichInfo);
    }

    double getNodeDoubleInfo(int whichInfo) throws IloException
    {
        return info(whichInfo);
    }

    /**
     * Where the engine calls from: for an incumbent callback the source of the candidate
     * (SOURCE_*), WHERE_UNBOUNDED_NODE and WHERE_AFTER_CUT_LOOP for the cut callbacks.
     */
    int whereFrom()
    {
        return getWhereFrom();
    }
}
