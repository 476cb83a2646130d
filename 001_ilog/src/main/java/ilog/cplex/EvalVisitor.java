/*
 * Evaluates an expression tree at one point by double dispatch. accept calls the visit method for
 * the node's kind, and that method evaluates the node's children through eval, then stores and
 * returns its own value. Values of variables are looked up by column index in the vector given at
 * construction.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * Computes the value of an expression from a vector of column values (indexed by the column
 * index of each variable). Each visit returns the value of the node as a Double; getValue gives
 * the value of the last node visited from outside, that is the whole expression.
 */
class EvalVisitor implements CpxExprVisitor {
    private final double[] _x;
    private double _value;

    EvalVisitor(double[] x) {
        _x = x;
    }

    double getValue() {
        return _value;
    }

    private Object result(double v) {
        // Every visit overwrites _value, children included; the outermost node finishes last, so
        // getValue ends up holding the value of the whole expression.
        _value = v;
        return Double.valueOf(v);
    }

    private double eval(CpxNumExpr expr) throws IloException {
        return ((Double) expr.accept(this)).doubleValue();
    }

    private double value(CpxNumVar var) throws IloException {
        // The variable's column index must be a valid position in _x.
        return _x[var.getVarIndexValue()];
    }

    public Object visitConst(CpxConstExpr expr) throws IloException {
        return result(expr.getValue());
    }

    public Object visitLinearExpr(CpxLinearExpr expr) throws IloException {
        double v = expr.getConst();
        CpxNumVar[] vars = expr.getNumVars();
        double[] vals = expr.getValues();
        // Example: constant 3, coefficient 2 on x and _x at x's column equal to 4 give 3 + 2 * 4 =
        // 11.
        for (int i = 0; i < expr.getNum(); i++)
            v += vals[i] * value(vars[i]);
        return result(v);
    }

    public Object visitLinkedExpr(CpxLinkedExpr expr) throws IloException {
        double v = 0.0;
        // Sums the links up to and including last, the same walk CpxSubVar.strip uses for this
        // list.
        for (CpxLinkedExpr.Link l = expr.first; l != null; l = l.next) {
            v += eval(l.expr);
            if (l == expr.last)
                break;
        }
        return result(v);
    }

    public Object visitNegative(CpxNegative expr) throws IloException {
        return result(-eval(expr.getExpr()));
    }

    public Object visitNumVar(CpxNumVar var) throws IloException {
        return result(value(var));
    }

    public Object visitQTerm(CpxQTerm term) throws IloException {
        // Example: coefficient 5 with variable values 2 and 3 gives 5 * 2 * 3 = 30; when both
        // variables are the same one, its value is squared.
        return result(term.getVal() * value(term.getVar1()) * value(term.getVar2()));
    }
}
