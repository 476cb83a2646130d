/*
 * Builds branch-point queries and actions on CpxCallback's info reads and CplexI calls.
 * INFO_NBRANCHES and INFO_BRANCH_TYPE give the count and kind of branches, getCallbackBranches
 * gives the branches themselves, and makeCallbackBranch creates a child whose id is wrapped in a
 * NodeId. The single-variable and single-range makeBranch forms wrap their argument in one-element
 * arrays. makeBranch(int) recreates one of the engine's own branches, and prune hands ACTION_FAIL
 * to the engine.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;

/**
 * Engine side of IloCplex.BranchCallback, called when the engine is about to branch at a node:
 * it reads the branches the engine would make, and can make its own (the engine then makes no
 * others) or prune the node. CpxNode also uses one as the view of a node whose goals run.
 */
class CpxBranchCallback extends CpxControlCallback
{
    CpxBranchCallback(IloCplex.BranchCallback callback)
    {
        super(callback);
    }

    int getNbranches()
    {
        // Uses the unchecked read so that this accessor declares no IloException; a failure
        // surfaces as a CpxRuntimeException.
        return intInfoUnchecked(INFO_NBRANCHES);
    }

    IloCplex.BranchType getBranchType()
    {
        int type = intInfoUnchecked(INFO_BRANCH_TYPE);
        IloCplex.BranchType[] known = {
            IloCplex.BranchType.BranchOnVariable, IloCplex.BranchType.BranchOnAny,
            IloCplex.BranchType.BranchOnSOS1, IloCplex.BranchType.BranchOnSOS2
        };
        // The engine's code is matched against the _type of the four known kinds, in order.
        for (IloCplex.BranchType t : known) {
            if (t._type == type)
                return t;
        }
        // A code that none of the four kinds carries falls back to BranchOnVariable instead of
        // failing.
        return IloCplex.BranchType.BranchOnVariable;
    }

    /**
     * The engine's branches on variables: vars[k], bounds[k] and dirs[k] receive branch k (the
     * arrays have getNbranches() elements). Returns the objective estimate of each branch.
     */
    double[] getBranches(IloNumVar[][] vars, double[][] bounds, IloCplex.BranchDirection[][] dirs)
        throws IloException
    {
        // Passing null for ranges requests only the variable form of the branches.
        return getCplexI().getCallbackBranches(vars, bounds, dirs, null);
    }

    /** The engine's branches on constraints: ranges[k] receives branch k. */
    double[] getBranches(IloRange[][] ranges) throws IloException
    {
        return getCplexI().getCallbackBranches(null, null, null, ranges);
    }

    boolean isIntegerFeasible() throws IloException
    {
        return flag(INFO_INTEGER_FEASIBLE);
    }

    IloCplex.NodeId makeBranch(IloNumVar[] vars, double[] bounds, IloCplex.BranchDirection[] dirs,
                               double objEstimate, Object data) throws IloException
    {
        return new IloCplex.NodeId(getCplexI().makeCallbackBranch(vars, bounds, dirs, null, objEstimate, data));
    }

    IloCplex.NodeId makeBranch(IloNumVar var, double bound, IloCplex.BranchDirection dir,
                               double objEstimate, Object data) throws IloException
    {
        return makeBranch(new IloNumVar[] { var }, new double[] { bound },
                          new IloCplex.BranchDirection[] { dir }, objEstimate, data);
    }

    IloCplex.NodeId makeBranch(IloRange[] ranges, double objEstimate, Object data) throws IloException
    {
        return new IloCplex.NodeId(getCplexI().makeCallbackBranch(null, null, null, ranges, objEstimate, data));
    }

    IloCplex.NodeId makeBranch(IloRange range, double objEstimate, Object data) throws IloException
    {
        return makeBranch(new IloRange[] { range }, objEstimate, data);
    }

    /** Makes branch number b of those the engine would make (0 .. getNbranches()-1). */
    IloCplex.NodeId makeBranch(int b, Object data) throws IloException
    {
        // n is the engine's branch count, and it sizes every array below.
        int n = getNbranches();
        // The bounds check runs before any array is built. With n = 2, b may be 0 or 1, and b = 2
        // throws.
        if (b < 0 || b >= n)
            throw new IloException("branch " + b + " does not exist: the engine offers " + n + " branches");
        IloNumVar[][] vars = new IloNumVar[n][];
        double[][] bounds = new double[n][];
        IloCplex.BranchDirection[][] dirs = new IloCplex.BranchDirection[n][];
        IloRange[][] ranges = new IloRange[n][];
        // All n branches are fetched in both the variable form and the range form, and est keeps
        // the engine's objective estimate for each branch.
        double[] est = getCplexI().getCallbackBranches(vars, bounds, dirs, ranges);
        // All four rows of branch b are passed on exactly as getCallbackBranches filled them,
        // together with the engine's own estimate est[b].
        return new IloCplex.NodeId(getCplexI().makeCallbackBranch(vars[b], bounds[b], dirs[b], ranges[b], est[b], data));
    }

    void prune()
    {
        // This never throws. Without an attached IloCplex, action drops the request.
        action(ACTION_FAIL);
    }
}
