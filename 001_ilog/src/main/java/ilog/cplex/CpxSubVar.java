/*
 * Gives variables that stand for an expression or a constraint a way to drop a deleted variable
 * from their own definition. It also provides strip, a shared routine that walks an expression
 * tree and removes that variable from it. Deletion reaches a sub-variable through removeVars.
 * Subclasses tailor the removal by overriding removeVarsFromSubVar, and they can hand their
 * operand arrays to removeVarsFromSubExpr.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloNumVarType;

/**
 * A variable that stands for an expression or a constraint. When CplexI first uses it (and its
 * column exists) it calls installVar, which installs what ties the column to its definition;
 * uninstallVar takes that out again.
 */
public abstract class CpxSubVar extends CpxNumVar {
    private static final long serialVersionUID = 22010000L;

    CpxSubVar(double lb, double ub, IloNumVarType type, String name) throws IloException {
        super(lb, ub, type, name);
    }

    abstract void installVar(IloCplexModeler modeler) throws IloException;

    abstract void uninstallVar(IloCplexModeler modeler) throws IloException;

    /**
     * Removes the variable with the given index object from the definition.
     */
    void removeVars(CplexIndex index) throws IloException {
        // Delegates to the overridable hook, so strip can call removeVars on any nested CpxSubVar
        // and still reach that subclass's own cleanup.
        removeVarsFromSubVar(index);
    }

    /**
     * Does nothing by default, so a subclass whose definition holds no variables needs no
     * override.
     */
    void removeVarsFromSubVar(CplexIndex index) throws IloException {
    }

    /**
     * Removes the variable with the given index object from each expression of exprs; an
     * expression that is that variable itself (or a product with it) is replaced in the array by
     * the constant 0.
     */
    void removeVarsFromSubExpr(CpxNumExpr[] exprs, CplexIndex index) throws IloException {
        for (int i = 0; i < exprs.length; i++)
            exprs[i] = strip(exprs[i], index);
    }

    /**
     * Returns what should stand in place of expr: a new constant 0 when expr is the variable
     * itself, otherwise expr after its parts were cleaned in place. Callers must store the result,
     * as the loops here do, or a direct reference to the variable survives. For example, stripping
     * x from a binary node (x, y + x) makes the left operand a constant 0 and asks the linear
     * right operand to drop its x term.
     */
    static CpxNumExpr strip(CpxNumExpr expr, CplexIndex index) throws IloException {
        if (expr instanceof CpxNumVar) {
            CpxNumVar var = (CpxNumVar) expr;
            // Index objects are compared by identity, which is why delete gives a variable without
            // a column a temporary index object before removal.
            if (var._varIndex == index)
                return new CpxConstExpr(0.0);
            if (var instanceof CpxSubVar)
                var.removeVars(index);
            return expr;
        }
        if (expr instanceof CpxLinearExpr) {
            ((CpxLinearExpr) expr).removeVars(index);
        } else if (expr instanceof CpxLinkedExpr) {
            CpxLinkedExpr linked = (CpxLinkedExpr) expr;
            // The walk stops at last even when next is set, so links beyond last are not touched.
            for (CpxLinkedExpr.Link l = linked.first; l != null; l = l.next) {
                l.expr = strip(l.expr, index);
                if (l == linked.last)
                    break;
            }
        } else if (expr instanceof CpxUnaryExpr) {
            CpxUnaryExpr unary = (CpxUnaryExpr) expr;
            unary._expr = strip(unary._expr, index);
        } else if (expr instanceof CpxBinaryExpr) {
            CpxBinaryExpr binary = (CpxBinaryExpr) expr;
            binary._left = strip(binary._left, index);
            binary._right = strip(binary._right, index);
        } else if (expr instanceof CpxQTerm) {
            CpxQTerm term = (CpxQTerm) expr;
            // A product involving the variable vanishes as a whole, since its value is zero
            // whatever the other factor is.
            if (term.var1._varIndex == index || term.var2._varIndex == index)
                return new CpxConstExpr(0.0);
            // Both factors are stripped only for the side effect on a CpxSubVar factor; the term
            // itself keeps its original variables.
            strip(term.var1, index);
            if (term.var2 != term.var1)
                strip(term.var2, index);
        } else if (expr instanceof CpxQLExpr) {
            ((CpxQLExpr) expr).removeVars(index);
        } else if (expr instanceof CpxQExpr) {
            ((CpxQExpr) expr).removeVars(index);
        }
        return expr;
    }
}
