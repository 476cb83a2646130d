/*
 * Maximum over the given expressions and a constant, formed by passing true as the max flag.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloNumExpr;

public class CpxMaxExpr extends CpxMaxMinExpr {
   
	private static final long serialVersionUID = 22010000L;

	protected CpxMaxExpr(IloNumExpr[] exprs, double cst, String name) throws IloException {
       super(exprs,cst,name,true);
   }

}
