/*
 * Models the max or min of several numeric expressions and a constant as one unbounded float
 * sub-variable. installVar wraps each base expression in a CpxSubExpr, marks the wrappers used and
 * adds a max or min general constraint, keeping the wrappers and the returned index. uninstallVar
 * releases the wrappers, deletes that constraint and clears both fields, so it relies on a prior
 * installVar.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloMPModeler;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVarType;

public abstract class CpxMaxMinExpr extends CpxSubVar {
   
	private static final long serialVersionUID = 22010000L;
	

	protected double _cst;
   protected CpxNumExpr[]  _bases;
   private final boolean _isMax;
   CplexIndex                 _gcIndex;
   CpxSubExpr[]               _subExprs;
   /**
    * Bounds run from -Double.MAX_VALUE to Double.MAX_VALUE; each expression is cast to CpxNumExpr.
    */
   protected CpxMaxMinExpr(IloNumExpr[] exprs, double cst, String name, boolean ismax) throws IloException {
       super(-Double.MAX_VALUE,Double.MAX_VALUE,IloNumVarType.Float,name);
       _isMax = ismax;
       _bases = new CpxNumExpr[exprs.length];
       for (int i = 0; i < exprs.length; i++)
           _bases[i] = (CpxNumExpr) exprs[i];
       _cst = cst;
   }
   void removeVarsFromSubVar(CplexIndex varIndex) throws IloException {
       removeVarsFromSubExpr(_bases, varIndex);
   }


   void installVar(IloCplexModeler cpx) throws IloException {
       int    nb = _bases.length;
       int[]    indices = new int[nb];
       double[] coefs   = new double[nb];
       _subExprs = new CpxSubExpr[nb];
       for (int i = 0; i < _bases.length;i++) {
	   // Each base gets position i and weight 1.0, so three bases give indices {0,1,2} and coefs
	   // {1,1,1}.
	   indices[i] = i;
	   coefs[i] = 1.0;
	   _subExprs[i] = new CpxSubExpr(_bases[i],null);
       }
       // Marks the wrappers used before the general constraint that refers to them is added.
       getCplexI().useVars(_subExprs, 0, nb, true); 
       if (_isMax) 
	   _gcIndex = getCplexI().addMax(this, _varIndex, _cst, 
					 nb, indices, coefs, _subExprs, getName());
       else
	   _gcIndex = getCplexI().addMin(this, _varIndex, _cst, 
					 nb, indices, coefs, _subExprs, getName());
   }


   /**
    * Releases the wrappers first, then deletes the general constraint by its type code.
    */
   void uninstallVar(IloCplexModeler mdl) throws IloException {
       getCplexI().unUseVars(_subExprs, 0, _subExprs.length);
       _subExprs = null;
       // general constraint type code: 9 for max, 8 for min
       int gcType = (_isMax) ? 9 : 8;
       getCplexI().deleteGC(_gcIndex, gcType);
       _gcIndex = null;
   }

   public IloCopyable makeCopy(IloCopyManager ioc) throws IloException {
       IloMPModeler mdl = (IloMPModeler)ioc.getModeler();
       // With several bases only the copied bases are passed; with one base, the copy and _cst are
       // passed.
       if (_bases.length > 1) {
	   IloNumExpr[] bases = new IloNumExpr[_bases.length];
	   for (int i = 0; i < _bases.length; i++)
	       bases[i] = (IloNumExpr) ioc.getCopy(_bases[i]);
	   if (_isMax) 
	       return mdl.max(bases);
	   else
	       return mdl.min(bases);
       } else {
	   if (_isMax)
	       return mdl.max((IloNumExpr) ioc.getCopy(_bases[0]),_cst);
	   else
	       return mdl.min((IloNumExpr) ioc.getCopy(_bases[0]),_cst);
       }
   }
   /**
    * Prints "max" or "min", the name if set, then the bases comma-separated in parentheses.
    */
   public String toString() {
       StringBuilder s = new StringBuilder();
       String res = (_isMax) ? "max" : "min";
       s.append(res + " ");
       if (getName() != null)
	   s.append(getName());
       s.append(" (");
       for (int i = 0; i < _bases.length; i++) {
	   s.append(_bases[i]);
	   if (i < _bases.length-1)
	   	   s.append(",");
       }
       s.append(")");
       return s.toString();
   }


   public void needCopy(IloCopyManager.Check chk) throws IloCopyManager.Check {
       throw chk;
   }
}
