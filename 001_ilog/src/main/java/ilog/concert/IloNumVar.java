/*
 * Declares a variable usable both in expressions and as a model object, with double bounds and a
 * type.
 */
package ilog.concert;

/**
 * A numeric variable with bounds and a type.
 */
public interface IloNumVar extends IloNumExpr, IloAddable {
    double getLB() throws IloException;

    double getUB() throws IloException;

    void setLB(double lb) throws IloException;

    void setUB(double ub) throws IloException;

    IloNumVarType getType() throws IloException;
}
