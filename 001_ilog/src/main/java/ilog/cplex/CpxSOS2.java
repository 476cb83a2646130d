/*
 * Fixes CpxSOS to type SOS2: one constructor creates a set from a slice of variables and weights,
 * the other wraps an existing index, and getSOSType reports SOS2 for copying and serialization.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloSOS2;

class CpxSOS2 extends CpxSOS implements IloSOS2 {
    private static final long serialVersionUID = 22010000L;

    protected CpxSOS2(CplexI  cplex,
		      CpxNumVar[] vars,
		      double[]    wghts,
		      int         first,
		      int         length,
		      String      name)
	throws IloException {
	super(cplex,SOS2,vars,wghts,first,length,name);
    }
    protected CpxSOS2(CplexI   cplex,
		      CplexIndex index,
		      String name) {
	super(cplex,index,name);
    }
    @Override
    byte getSOSType() { return SOS2; }
}
