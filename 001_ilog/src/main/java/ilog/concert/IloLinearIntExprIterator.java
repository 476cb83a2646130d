/*
 * Declares a cursor over an integer linear expression's terms that reads or changes each
 * coefficient and can remove a term.
 */
package ilog.concert;

/**
 * Walks the terms of a linear integer expression.
 */
public interface IloLinearIntExprIterator {
    boolean hasNext();

    Object next();

    IloIntVar nextIntVar();

    int getValue();

    void setValue(int value);

    void remove();
}
