/*
 * Fixes CpxSOS to type SOS1: one constructor creates a set from a slice of variables and weights,
 * the other wraps an existing index, and getSOSType reports SOS1 for copying and serialization.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloSOS1;

class CpxSOS1 extends CpxSOS implements IloSOS1 {
    private static final long serialVersionUID = 22010000L;

    protected CpxSOS1(CplexI     cplex,
		      CpxNumVar[] vars,
		      double[]    wghts,
		      int         first,
		      int         length,
		      String      name)
	throws IloException {
	super(cplex,SOS1,vars,wghts,first,length,name);
    }
    protected CpxSOS1(CplexI   cplex,
		      CplexIndex index,
		      String    name) {
	super(cplex,index,name);
    }
    @Override
    byte getSOSType() { return SOS1; }

}
