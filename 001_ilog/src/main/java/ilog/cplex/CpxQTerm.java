/*
 * Holds one quadratic term, the product val * var1 * var2, as a coefficient and two variables.
 * Visitors reach it through visitQTerm, and copies are rebuilt by the target modeler.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloMPModeler;
import ilog.concert.IloNumVar;

import java.io.Serializable;

public class CpxQTerm implements CpxNumExpr, Serializable {
    private static final long       serialVersionUID = 22010000L;
    double         val;
    CpxNumVar var1;
    CpxNumVar  var2;
    public final double         getVal()   { return val; }
    public final CpxNumVar getVar1()  { return var1;}
    public final CpxNumVar  getVar2()  { return var2;}

    @Override
    public Object accept(CpxExprVisitor v) throws IloException { return v.visitQTerm(this); }

    CpxQTerm(double val, CpxNumVar var1, CpxNumVar var2) {
        this.val  = val;
        this.var1 = var1;
        this.var2 = var2;
    }

    @Override
    public IloCopyable makeCopy(IloCopyManager cm) throws IloException {
        IloMPModeler modeler = (IloMPModeler)cm.getModeler();
        // The copy is rebuilt through the target modeler's prod from the copies of the variables.
        return modeler.prod(val, (IloNumVar)cm.getCopy(var1), (IloNumVar)cm.getCopy(var2));
    }

    @Override
    public void           needCopy(IloCopyManager.Check chk) throws IloCopyManager.Check {
        // Throws the given check object on every call instead of returning.
        throw chk;
    }

    @Override
    public String toString() {
	// Prints the term as, for example, 3.0 * x * y, using each variable's own toString.
	return val + " * " + var1 + " * " + var2;
    }
}
