package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloNumExpr;

/**
 * Min flavour of CpxMaxMinExpr.
 */
public class CpxMinExpr extends CpxMaxMinExpr {
   
	private static final long serialVersionUID = 22010000L;
	
	protected CpxMinExpr(IloNumExpr[] es, double e, String n) throws IloException {
       super(es,e,n,false);
   }

}
