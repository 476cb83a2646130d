/*
 * Declares the disjunction kind of logical constraint; the constructor passes false as the third
 * CpxLogical argument.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloOr;

public class CpxOr extends CpxLogical implements IloOr {
    private static final long serialVersionUID = 22010000L;
    
    public CpxOr(CplexI cplexI, String name) throws IloException {
	super(cplexI, name, false);
    }
}
