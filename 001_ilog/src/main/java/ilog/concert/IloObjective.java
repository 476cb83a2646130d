/*
 * Declares an objective whose sense and expression can be read, replaced or cleared after
 * creation.
 */
package ilog.concert;

/**
 * The objective of a model: a sense and an expression.
 */
public interface IloObjective extends IloAddable {
    IloObjectiveSense getSense();

    void setSense(IloObjectiveSense sense) throws IloException;

    IloNumExpr getExpr() throws IloException;

    void setExpr(IloNumExpr expr) throws IloException;

    void clearExpr() throws IloException;
}
