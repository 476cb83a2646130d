/*
 * Conjunction of constraints: a CpxLogical built with its boolean flag set to true, adding no
 * other behaviour.
 */
package ilog.cplex;

import ilog.concert.IloAnd;
import ilog.concert.IloException;

public class CpxAnd extends CpxLogical implements IloAnd
{
    private static final long serialVersionUID = 22010000L;

    public CpxAnd(CplexI cplex, String name) throws IloException
    {
        super(cplex, name, true);
    }
}
