/*
 * Declares a cursor over quadratic integer terms that exposes both variables and the coefficient,
 * with no remove.
 */
package ilog.concert;

/**
 * Walks the terms of a quadratic integer expression; next() moves to the following term.
 */
public interface IloQuadIntExprIterator {
    boolean hasNext();

    Object next();

    IloIntVar getIntVar1();

    IloIntVar getIntVar2();

    int getValue();

    void setValue(int value);
}
