/*
 * Reads the candidate's column values from the engine vector VALUES_X, mapping each variable to
 * its column. Expressions are evaluated over the same vector with an EvalVisitor. reject records
 * ACTION_FAIL, which refuses the candidate.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloNumVar;

/**
 * Engine side of IloCplex.IncumbentCallback, called on each candidate for a new incumbent: the
 * values read are those of the candidate, and reject() refuses it. CpxNode also uses one as the
 * view of a node whose relaxation solution is integer feasible while its goals run.
 */
class CpxIncumbentCallback extends CpxMIPCallback
{
    CpxIncumbentCallback(IloCplex.IncumbentCallback callback)
    {
        super(callback);
    }

    double getX(IloNumVar var) throws IloException
    {
        // Fetches the whole vector on every call, so reading many variables one at a time repeats
        // the fetch; the array form fetches it once.
        return values(VALUES_X)[column(var)];
    }

    /** The candidate's values of vars[start] .. vars[start+len-1]. */
    double[] getX(IloNumVar[] vars, int start, int len) throws IloException
    {
        // The vector is fetched once and then indexed per variable; for example, start 1 and len 2
        // return the values of vars[1] and vars[2].
        double[] x = values(VALUES_X);
        double[] r = new double[len];
        for (int i = 0; i < len; i++)
            r[i] = x[column(vars[start + i])];
        return r;
    }

    /** The expression evaluated at the candidate. */
    double getValue(CpxNumExpr expr) throws IloException
    {
        EvalVisitor visitor = new EvalVisitor(values(VALUES_X));
        expr.accept(visitor);
        return visitor.getValue();
    }

    void reject()
    {
        action(ACTION_FAIL);
    }
}
