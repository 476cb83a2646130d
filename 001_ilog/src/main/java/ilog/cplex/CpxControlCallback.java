/*
 * Adds node-level readers to the MIP callback. Each value comes from a whole per-column or per-SOS
 * vector that values fetches from the engine, indexed by the caller's column or SOS number. Single
 * getters index that vector directly, while array variants copy the selected entries. Status and
 * feasibility flags come from info reads, and solveAlg asks the CplexI to solve the node again.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * Engine side of IloCplex.ControlCallback: the values of the current node (its relaxation
 * solution, bounds, slacks, pseudo costs, feasibilities) and its data object. Columns and SOS
 * are given by their index.
 */
abstract class CpxControlCallback extends CpxMIPCallback
{
    CpxControlCallback(IloCplex.ControlCallback callback)
    {
        super(callback);
    }

    /** Status of the last solve of the node's subproblem (as CplexI.getCplexStatus numbers it). */
    int getCplexStatus() throws IloException
    {
        return intInfo(INFO_STATUS);
    }

    boolean isPfeas() throws IloException
    {
        return flag(INFO_PRIMAL_FEASIBLE);
    }

    boolean isDfeas() throws IloException
    {
        return flag(INFO_DUAL_FEASIBLE);
    }

    /** Solves the node's subproblem again with the algorithm alg. */
    void solveAlg(int alg) throws IloException
    {
        getCplexI().solveCallbackNode(alg);
    }

    double getLB(int col) throws IloException
    {
        // Each call fetches the full bound vector and picks one entry; col must be a valid column
        // index, or the array access throws.
        return values(VALUES_LB)[col];
    }

    /** lb[i] receives the lower bound of column cols[i] at the current node. */
    void getLBs(double[] lb, int[] cols) throws IloException
    {
        gather(values(VALUES_LB), lb, cols);
    }

    double getUB(int col) throws IloException
    {
        return values(VALUES_UB)[col];
    }

    void getUBs(double[] ub, int[] cols) throws IloException
    {
        gather(values(VALUES_UB), ub, cols);
    }

    double getX(int col) throws IloException
    {
        return values(VALUES_X)[col];
    }

    /** x[i] receives the value of column cols[i]. */
    void getX(double[] x, int[] cols) throws IloException
    {
        gather(values(VALUES_X), x, cols);
    }

    /** x receives the value of every column, indexed by column. */
    void getX(double[] x) throws IloException
    {
        copyInto(values(VALUES_X), x);
    }

    double getDownPseudoCost(int col) throws IloException
    {
        return values(VALUES_DOWN_PSEUDO)[col];
    }

    double getUpPseudoCost(int col) throws IloException
    {
        return values(VALUES_UP_PSEUDO)[col];
    }

    /** 0 integer feasible, 1 infeasible, 2 implied (the order of IntegerFeasibilityStatus.map). */
    int getFeasibility(int col) throws IloException
    {
        // Feasibility codes arrive as doubles in the engine vector and are truncated to int.
        return (int) values(VALUES_FEASIBILITY)[col];
    }

    /** status[i] receives the integer feasibility of column cols[i]. */
    void getFeasibilities(int[] status, int[] cols) throws IloException
    {
        // The vector is fetched once and indexed for every requested column; status needs at least
        // cols.length entries.
        double[] f = values(VALUES_FEASIBILITY);
        for (int i = 0; i < cols.length; i++)
            status[i] = (int) f[cols[i]];
    }

    /** 1 when the current solution satisfies the SOS, else 0. */
    int getSOSFeasibility(int sos) throws IloException
    {
        return (int) values(VALUES_SOS_FEASIBILITY)[sos];
    }
}
