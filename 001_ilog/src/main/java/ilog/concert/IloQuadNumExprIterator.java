/*
 * Declares a cursor over quadratic terms exposing both variables and the coefficient, with no
 * remove.
 */
package ilog.concert;

/**
 * Walks the terms of a quadratic expression; next() moves to the following term.
 */
public interface IloQuadNumExprIterator {
    boolean hasNext();

    Object next();

    IloNumVar getNumVar1();

    IloNumVar getNumVar2();

    double getValue();

    void setValue(double value);
}
