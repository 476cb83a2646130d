/*
 * Implication constraint: when the if-constraint holds, the then-constraint must hold. It
 * overrides the inherited range-based installation with its own reference count and installs a
 * solver indicator built from the two sides' variables. makeRange supplies a linear form instead,
 * which the inherited installVar uses when this object serves as a variable.
 */
package ilog.cplex;

import ilog.concert.IloConstraint;
import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;

public class CpxIfThen extends CpxGC
{
    private static final long serialVersionUID = 22010000L;

    public CpxIfThen(CplexI cplexi, IloConstraint ifConstraint, IloConstraint thenConstraint,
                     String name) throws IloException
    {
        super(name);

        // Both casts throw ClassCastException unless the constraints are CpxSubVar instances.
        _left = (CpxSubVar)ifConstraint;
        _right = (CpxSubVar)thenConstraint;
    }    

    CpxRange makeRange(CplexI cplexi) throws IloException
    {
        CpxLinearNumExpr range =
            new CpxLinearNumExpr(null,null,0,0,0);
        
        // Name the subvariables
        
        if (getName() != null) {
            // Only unnamed sides are renamed; for example, a constraint named c gives c_if and
            // c_then.
            if (_left.getName() == null)
                _left.setName(getName() + "_if");
            if (_right.getName() == null)
                _right.setName(getName() + "_then");
        }
        
        // The row is then minus if, bounded below by 0, so an if variable at 1 forces the boolean
        // then variable to 1.
        range.addTerm(_right, 1);
        range.addTerm(_left, -1);
        CpxRange rg = new CpxRange(null,0,range,Double.MAX_VALUE, getName());
        rg.setCplexI(getCplexI());
        rg._varIndex = _varIndex;
        return rg;
    }
    
    int _extrCnt  = 0;
    CplexIndex _indicator = null;

    void installCon(CplexI cplexi) throws IloException
    {
        _extrCnt++;
        cplexi.checkCplexI(this);
        // Only the first install marks both sides used and adds the indicator. The indicator is
        // keyed on the if variable's index, with the row 1 * then and sense 'E' against 1.
        if (_extrCnt == 1)
        {
            double[] invcffs = {1};
            CpxNumVar[] vars = {_right};
            setCplexI(cplexi);
            cplexi.useVar(_left, true);
            cplexi.useVar(_right, true);
            _indicator = cplexi.addImplication(this, _left.
                                               getVarIndex(), 1, invcffs,
                                               vars, 'E', 1,
                                               getName());
        }
    }
    
    void uninstallCon() throws IloException {
        _extrCnt--;
        if (_extrCnt == 0) {
            // The last uninstall deletes the indicator, then releases the variables in reverse
            // order of use.
            getCplexI().deleteGC(_indicator, 6);
            getCplexI().unUseVar(_right);
            getCplexI().unUseVar(_left);
            setCplexI(null);
        }
    }

    /**
     * Returns the same kind code that uninstallCon passes to deleteGC when it removes the
     * indicator.
     */
    int getGCExtractedType() throws IloException
    {
        return 6;    
    }

    CplexIndex getGCIndex() throws IloException
    {
        return _indicator;
    }

    /**
     * Delegates to both sides; the installed indicator is left as it is.
     */
    void removeVars(CplexIndex var) throws IloException
    {
        _left.removeVars(var);
        _right.removeVars(var);
    }
    
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append("IloIfThen ");
        if (getName() != null) {
            buf.append(getName());
        }

        buf.append(" {\n (");
        buf.append(_left);
        buf.append(") => (");
        buf.append(_right);
        buf.append(")\n}");
        return buf.toString();
    }

    public IloCopyable makeCopy(IloCopyManager copyManager) throws IloException
    {
        return copyManager.getModeler().ifThen((IloConstraint)copyManager.getCopy(_left),(IloConstraint)copyManager.getCopy(_right));
    } 
    
    public void needCopy(IloCopyManager.Check check) throws IloCopyManager.Check
    {
        throw check;
    }
    
    CpxSubVar _left;
    CpxSubVar _right;
}
