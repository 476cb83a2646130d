/*
 * Absolute-value expression, represented as a continuous variable bounded to [0,
 * Double.MAX_VALUE]. installVar wraps the base expression in a CpxSubExpr, marks it used in the
 * CplexI, and adds an abs constraint linking this variable's index to the subexpression's index.
 * uninstallVar reverses those steps: it releases the subexpression, then deletes that constraint
 * through its stored handle. A copy is rebuilt through the target modeler's abs on the copied
 * base.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloMPModeler;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVarType;

public class CpxAbsExpr extends CpxSubVar
{
    private static final long serialVersionUID = 22010000L;

    protected CpxAbsExpr(IloNumExpr expr, String name) throws IloException {
        super(0,Double.MAX_VALUE,IloNumVarType.Float,name);
        _base = (CpxNumExpr)expr;
    }

    /**
     * The base goes into a one-element array so removeVarsFromSubExpr can replace the reference.
     * Whatever it leaves in slot 0 becomes the new base.
     */
    void removeVarsFromSubVar(CplexIndex number) throws IloException {
        CpxNumExpr[] base = new CpxNumExpr[1];
        base[0] = _base;

        removeVarsFromSubExpr(base, number);
        _base = base[0];
    }

    void installVar(IloCplexModeler cpxmodeler) throws IloException {
        _subExpr = new CpxSubExpr(_base, null);
        CpxNumVar[] vars = new CpxNumVar[1];
        vars[0] = _subExpr;
        getCplexI().useVars(vars,0,1, true);
        // The returned handle is kept so uninstallVar can delete exactly this constraint later.
        _gcIndex = getCplexI().addAbs(this, _varIndex, _subExpr.getVarIndex(),
                                      getName());
    }

    void uninstallVar(IloCplexModeler cpxmodeler) throws IloException {
        getCplexI().unUseVar(_subExpr);
        _subExpr = null;
        getCplexI().deleteGC(_gcIndex,7);
        _gcIndex = null;
    }
    
    public IloCopyable makeCopy(IloCopyManager copyManager) throws IloException {
        return ((IloMPModeler)copyManager.getModeler()).abs((IloNumExpr)copyManager.getCopy(_base));
    }
    
    public void needCopy(IloCopyManager.Check check) throws IloCopyManager.Check {
        throw check;
    }
    
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("Abs ( ");
        buf.append(_base);
        buf.append(" ) ");
        return buf.toString();
    }

    CpxSubExpr _subExpr;
    CplexIndex _gcIndex;
    private CpxNumExpr _base;
}
