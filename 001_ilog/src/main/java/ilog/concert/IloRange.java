/*
 * Declares a two-sided constraint whose bounds and expression stay changeable after creation.
 */
package ilog.concert;

/**
 * The constraint lb &lt;= expr &lt;= ub.
 */
public interface IloRange extends IloConstraint {
    double getLB() throws IloException;

    double getUB() throws IloException;

    void setLB(double lb) throws IloException;

    void setUB(double ub) throws IloException;

    void setBounds(double lb, double ub) throws IloException;

    IloNumExpr getExpr() throws IloException;

    void setExpr(IloNumExpr expr) throws IloException;

    void clearExpr() throws IloException;

    /**
     * setLinearCoef and setLinearCoefs change coefficients of single variables, next to setExpr,
     * which replaces the whole expression.
     */
    void setLinearCoef(IloNumVar var, double coef) throws IloException;

    void setLinearCoefs(IloNumVar[] vars, double[] coefs) throws IloException;
}
