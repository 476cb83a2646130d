/*
 * Models a free continuous variable that, once installed as a variable, gets one equality row
 * tying it to its linear expression. The expression's variables stay registered for as long as
 * that row exists. The expression is extracted and merged once, at construction. Uninstalling
 * deletes the row and then gives back the registrations.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloNumVarType;

/**
 * A free continuous variable y tied to a linear expression by the row expr - y = 0; it lets a
 * general constraint (abs, min, max, piecewise linear) take an expression as its argument.
 */
class CpxSubExpr extends CpxSubVar {
    private static final long serialVersionUID = 22010000L;

    private final CpxQLExpr _expr = new CpxQLNumExpr();
    private transient CplexIndex _row;
    private transient CpxNumVar[] _used;

    CpxSubExpr(CpxNumExpr expr, String name) throws IloException {
        // Bounds of -Double.MAX_VALUE and Double.MAX_VALUE leave the variable free.
        super(-Double.MAX_VALUE, Double.MAX_VALUE, IloNumVarType.Float, name);
        if (expr != null) {
            expr.accept(new CpxQextractor(_expr, 1.0));
            _expr._lin.removeDuplicates();
            _expr._quad.removeDuplicates();
        }
    }

    void installVar(IloCplexModeler modeler) throws IloException {
        // A second install while the row exists does nothing.
        if (_row != null)
            return;
        // Quadratic terms cannot go into a linear row, so they are refused before anything is
        // registered.
        if (_expr.getQuadNum() > 0)
            throw new IloCplex.UnsupportedQException(_expr);
        CplexI cplexI = getCplexI();
        int n = _expr.getLinearNum();
        CpxNumVar[] vars = new CpxNumVar[n];
        System.arraycopy(_expr.getLinearVars(), 0, vars, 0, n);
        cplexI.useVars(vars, 0, n, true);
        _used = vars;
        CplexIndex[] ind = new CplexIndex[n + 1];
        double[] val = new double[n + 1];
        double[] coef = _expr.getLinearVals();
        for (int i = 0; i < n; i++) {
            ind[i] = vars[i].getVarIndex();
            val[i] = coef[i];
        }
        ind[n] = getVarIndex();
        val[n] = -1.0;
        // Example: expr 2x + 3 gives the row 2x - y = -3, so y equals 2x + 3.
        double rhs = -_expr._lin._const;
        _row = cplexI.addRow(this, rhs, rhs, ind, val, 0, n + 1, null);
    }

    void uninstallVar(IloCplexModeler modeler) throws IloException {
        if (_row == null)
            return;
        CplexI cplexI = getCplexI();
        cplexI.delRow(_row);
        _row = null;
        // The registrations are given back only after the row is gone.
        if (_used != null)
            cplexI.unUseVars(_used, 0, _used.length);
        _used = null;
    }

    void removeVarsFromSubVar(CplexIndex index) throws IloException {
        _expr.removeVars(index);
    }

    public IloCopyable makeCopy(IloCopyManager manager) throws IloException {
        // The copy wraps a copy of the expression under the same name.
        return new CpxSubExpr((CpxNumExpr) manager.getCopy(_expr), getName());
    }

    public String toString() {
        return _expr.toString();
    }
}
