/*
 * Declares a cursor over a linear expression's terms that reads or changes each coefficient, swaps
 * the variable, or removes the term.
 */
package ilog.concert;

/**
 * Walks the terms of a linear expression.
 */
public interface IloLinearNumExprIterator {
    boolean hasNext();

    Object next();

    IloNumVar nextNumVar();

    double getValue();

    void setValue(double value);

    void setNumVar(IloNumVar var);

    void remove();
}
