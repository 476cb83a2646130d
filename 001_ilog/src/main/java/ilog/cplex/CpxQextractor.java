/*
 * Walks an expression tree and adds it into the linear and quadratic parts of a target expression.
 * It holds those parts by reference, so the target changes in place. A single scale factor travels
 * with the walk; a negation flips it for its subtree and restores it afterwards. A null result
 * from any child stops the linked walk, and callers treat that null as an unsupported expression.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * Adds the terms of a visited expression to a linear-plus-quadratic target, each scaled by the
 * current factor (negation flips it). Returns Boolean.TRUE for every node it could take in.
 * Duplicate terms are not merged here; the caller merges them.
 */
class CpxQextractor implements CpxExprVisitor {
    private final CpxLinearExpr _lin;
    private final CpxQExpr _quad;
    /**
     * Multiplier applied to every term added; only visitNegative changes it.
     */
    private double _scale;

    CpxQextractor(CpxObjective obj) throws IloException {
        this(obj._expr, 1.0);
    }

    CpxQextractor(CpxQLExpr target, double scale) {
        _lin = target._lin;
        _quad = target._quad;
        _scale = scale;
    }

    public Object visitConst(CpxConstExpr expr) throws IloException {
        _lin._const += _scale * expr.getValue();
        return Boolean.TRUE;
    }

    public Object visitLinearExpr(CpxLinearExpr expr) throws IloException {
        int n = expr.getNum();
        CpxNumVar[] vars = expr.getNumVars();
        double[] vals = expr.getValues();
        for (int i = 0; i < n; i++)
            _lin.addCoef(vars[i], _scale * vals[i]);
        // The visited linear expression's own constant is also folded into the target constant,
        // with the same scale.
        _lin._const += _scale * expr.getConst();
        return Boolean.TRUE;
    }

    public Object visitLinkedExpr(CpxLinkedExpr expr) throws IloException {
        for (CpxLinkedExpr.Link l = expr.first; l != null; l = l.next) {
            if (l.expr.accept(this) == null)
                return null;
            // The walk ends at the declared last link even when that link has a successor.
            if (l == expr.last)
                break;
        }
        return Boolean.TRUE;
    }

    public Object visitNegative(CpxNegative expr) throws IloException {
        _scale = -_scale;
        try {
            return expr.getExpr().accept(this);
        } finally {
            // Restored in finally, so an exception inside the subtree still leaves the factor as
            // it was.
            _scale = -_scale;
        }
    }

    public Object visitNumVar(CpxNumVar var) throws IloException {
        _lin.addCoef(var, _scale);
        return Boolean.TRUE;
    }

    public Object visitQTerm(CpxQTerm term) throws IloException {
        _quad.addCoef(term.getVar1(), term.getVar2(), _scale * term.getVal());
        return Boolean.TRUE;
    }
}
