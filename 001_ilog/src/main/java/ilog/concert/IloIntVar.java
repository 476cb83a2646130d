/*
 * Narrows a numeric variable to int bounds that can be read and set as int.
 */
package ilog.concert;

/**
 * A variable with integer bounds.
 */
public interface IloIntVar extends IloNumVar, IloIntExpr {
    int getMin() throws IloException;

    int getMax() throws IloException;

    void setMin(int min) throws IloException;

    void setMax(int max) throws IloException;
}
