/*
 * Reads the progress of a MIP search for informational callbacks: bounds, gap, cutoff, incumbent,
 * node counts and solution quality. Each value comes from the info, flag or values readers of
 * CpxCallback or from the CplexI, and subclasses build the node-level callbacks on top of these
 * reads.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of IloCplex.MIPInfoCallback: the informational values of a MIP search. Columns are
 * given by their index.
 */
class CpxMIPInfoCallback extends CpxCallback
{
    CpxMIPInfoCallback(IloCplex.MIPInfoCallback callback)
    {
        super(callback);
    }

    int getMyThreadNum() throws IloException
    {
        return intInfo(INFO_MY_THREAD);
    }

    double getBestObjValue() throws IloException
    {
        return info(INFO_BEST_OBJ);
    }

    double getMIPRelativeGap() throws IloException
    {
        return info(INFO_MIP_GAP);
    }

    double getCutoff() throws IloException
    {
        return info(INFO_CUTOFF);
    }

    double getIncumbentObjValue() throws IloException
    {
        return info(INFO_INCUMBENT_OBJ);
    }

    double getIncumbentValue(int col) throws IloException
    {
        // Indexes the array of incumbent values by column, so col must be a valid column index or
        // the access throws.
        return values(VALUES_INCUMBENT)[col];
    }

    /** x[i] receives the incumbent value of column cols[i]. */
    void getIncumbentValues(double[] x, int[] cols) throws IloException
    {
        gather(values(VALUES_INCUMBENT), x, cols);
    }

    /** The incumbent value of every column, indexed by column. */
    double[] getIncumbentX() throws IloException
    {
        return values(VALUES_INCUMBENT);
    }

    boolean hasIncumbent() throws IloException
    {
        return flag(INFO_HAS_INCUMBENT);
    }

    int getNcuts(int cuttype) throws IloException
    {
        // Cut counts are asked of the CplexI by cut type, not read through the callback's info
        // codes.
        return getCplexI().getNcuts(cuttype);
    }

    long getNnodes() throws IloException
    {
        return longInfo(INFO_NNODES);
    }

    long getNremainingNodes() throws IloException
    {
        // Open nodes still waiting; CpxNodeCallback numbers them from 0 up to this count minus
        // one.
        return longInfo(INFO_NREMAINING);
    }

    /** The value of the quality measure of that type (IloCplex.QualityType code). */
    double getQuality(int type) throws IloException
    {
        // Only the numeric value of the quality object that the CplexI returns is kept.
        return getCplexI().getQuality(type, -1).getValue();
    }

    /** The phase of probing (probing callbacks). */
    int getPhase() throws IloException
    {
        return intInfo(INFO_PHASE);
    }
}
