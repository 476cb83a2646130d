/*
 * Engine-side wrapper for a user solve callback. It passes start values for the node solve to the
 * CplexI and sends the use-solution request through the control callback's action mechanism.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;

/**
 * Engine side of IloCplex.SolveCallback, called before the engine solves a node relaxation: it
 * may solve it itself (solveAlg) and hand that solution to the engine (useSolution).
 */
class CpxSolveCallback extends CpxControlCallback
{
    CpxSolveCallback(IloCplex.SolveCallback callback)
    {
        super(callback);
    }

    /**
     * Start values for the node solve: x[i] for vars[i], i = varbegin .. varend-1, and
     * slacks[i] for rngs[i], i = rngbegin .. rngend-1 (ends excluded).
     */
    void setStart(double[] x, IloNumVar[] vars, int varbegin, int varend,
                  double[] slacks, IloRange[] rngs, int rngbegin, int rngend) throws IloException
    {
        // A null array means no entries of that kind, whatever the begin and end are. Otherwise
        // varbegin 2 and varend 5 pass 3 variables, starting at index 2.
        int vnum = (vars == null) ? 0 : varend - varbegin;
        int rnum = (rngs == null) ? 0 : rngend - rngbegin;
        getCplexI().setStart(x, null, vars, varbegin, vnum, slacks, null, rngs, rngbegin, rnum);
    }

    void useSolution()
    {
        action(ACTION_USE_SOLUTION);
    }
}
