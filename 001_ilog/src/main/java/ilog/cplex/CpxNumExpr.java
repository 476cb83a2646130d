/*
 * Lets every expression node accept a CpxExprVisitor, which evaluation and the other expression
 * walks build on.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloNumExpr;

/**
 * Numeric expression of this package; every kind of node takes a visitor.
 */
public interface CpxNumExpr extends IloNumExpr {
    Object accept(CpxExprVisitor visitor) throws IloException;
}
