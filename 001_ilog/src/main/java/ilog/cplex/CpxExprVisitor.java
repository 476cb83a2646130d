/*
 * Each visit method handles one kind of expression node and returns an Object whose meaning the
 * implementing visitor chooses, for example an evaluator accumulating a value. Any visit may fail
 * with IloException.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * Visitor over the expression nodes. Quadratic expressions are visited as a linked sum of their
 * linear part and one CpxQTerm per quadratic term.
 */
public interface CpxExprVisitor {
    Object visitConst(CpxConstExpr expr) throws IloException;

    Object visitLinearExpr(CpxLinearExpr expr) throws IloException;

    Object visitLinkedExpr(CpxLinkedExpr expr) throws IloException;

    Object visitNegative(CpxNegative expr) throws IloException;

    Object visitNumVar(CpxNumVar var) throws IloException;

    Object visitQTerm(CpxQTerm term) throws IloException;
}
