package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloNumExpr;

/**
 * Minimum over the given expressions and a constant, formed by passing false as the max flag.
 */
public class CpxMinExpr extends CpxMaxMinExpr {
   
	private static final long serialVersionUID = 22010000L;
	
	protected CpxMinExpr(IloNumExpr[] exprs, double cst, String name) throws IloException {
       super(exprs,cst,name,false);
   }

}
