/*
 * One engine-side class serves both lazy constraints and user cuts, and _lazy tells them apart.
 * Cuts are passed to the CplexI, local ones always with UseCutForce, and user actions are recorded
 * through action.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloRange;

/**
 * Engine side of IloCplex.LazyConstraintCallback (lazy true: called on each candidate solution)
 * and IloCplex.UserCutCallback (lazy false: called in the cut loop of a node).
 */
class CpxCutCallback extends CpxControlCallback
{
    private final boolean _lazy;

    CpxCutCallback(IloCplex.ControlCallback callback, boolean lazy)
    {
        super(callback);
        _lazy = lazy;
    }

    /** True for a lazy constraint callback, false for a user cut callback. */
    boolean isLazy()
    {
        return _lazy;
    }

    /** Adds the cut to the whole search; cutmanagement is an IloCplex.CutManagement code. */
    IloRange addCut(IloRange cut, int cutmanagement) throws IloException
    {
        // false makes the cut global; addLocalCut passes true instead.
        getCplexI().addCallbackCut(cut, cutmanagement, false);
        // Returns its argument unchanged.
        return cut;
    }

    /** Adds the cut to the current node and the nodes below it. */
    IloRange addLocalCut(IloRange cut) throws IloException
    {
        getCplexI().addCallbackCut(cut, IloCplex.CutManagement.UseCutForce, true);
        return cut;
    }

    /** Source of the candidate solution (CpxCallback.SOURCE_*). */
    int getSource()
    {
        // Uses the unchecked int info read, which is why this method declares no IloException.
        return intInfoUnchecked(INFO_CANDIDATE_SOURCE);
    }

    /** An ACTION_* code for the engine, e.g. ACTION_ABORT_CUT_LOOP. */
    void setUserAction(int action)
    {
        action(action);
    }
}
