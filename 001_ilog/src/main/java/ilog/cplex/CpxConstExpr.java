/*
 * Numeric constant expression holding one double. Visitors reach it through visitConst, and
 * toString prints the value.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloModeler;

public class CpxConstExpr implements CpxNumExpr, java.io.Serializable
{
  private static final long serialVersionUID = 22010000L;

    public void needCopy(IloCopyManager.Check check) throws IloCopyManager.Check
    {
        throw check;
    }
    
    public IloCopyable makeCopy(IloCopyManager cm) throws IloException
    {
        // An integral value is copied as an int constant. For example, 3.0 casts to 3 and compares
        // equal, so constant(3) is used; 3.5 casts to 3, differs, and stays constant(3.5).
        int intbnd = (int)getValue();
        IloModeler mdl = cm.getModeler();
        if (intbnd == getValue())
            return mdl.constant(intbnd);
        else
            return mdl.constant(getValue());
    } 
    
    CpxConstExpr(double c) {
        _cnst = c;
    }

    public double getValue() {
        return _cnst;
    }
    
    public Object accept(CpxExprVisitor visitor) throws IloException {
        return visitor.visitConst(this);
    }

    public String toString() {
        return "" + getValue();
    }

    double _cnst;
}
