/*
 * Engine-side base of every callback. call records wherefrom and then runs the user's main; during
 * main, each accessor reaches the owning IloCplex's CplexI through getCplexI. Scalar reads go
 * through info, with node -1 for the current point, and longInfo, intInfo and flag narrow the
 * result. Vectors come from values, and actions go through action, which does nothing when no
 * IloCplex is attached. setCplex must come before any read, because getCplexI throws until an
 * IloCplex with a CplexI is set.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * The engine side of an IloCplex.Callback: IloCplex.Callback.cb holds one. The engine calls
 * {@link #call(int)} at its own points of a solve; while the user's main() runs, every value the
 * callback reads comes from the CplexI of the owning IloCplex, which answers for that point
 * (the "callback point"), and every action it takes is handed to that CplexI.
 * <p>
 * The codes shared with the engine are defined here: INFO_* for CplexI.getCallbackInfo,
 * VALUES_* for CplexI.getCallbackValues, ACTION_* for CplexI.setCallbackAction, and the
 * SOURCE_* and WHERE_* values of the wherefrom argument of call.
 */
abstract class CpxCallback
{
    /*
     * Scalars of CplexI.getCallbackInfo(node, what). With node -1 they are read at the current
     * point; with node >= 0 (a node-selection point) they describe that open node.
     */
    /** Objective value: of the LP or node relaxation, of the candidate, or of an open node. */
    static final int INFO_OBJ_VALUE = 1;
    /** Dual objective value of the continuous solve. */
    static final int INFO_DUAL_OBJ_VALUE = 2;
    /** Primal infeasibility measure of the current point. */
    static final int INFO_PRIMAL_INFEAS = 3;
    /** Dual infeasibility measure of the current point. */
    static final int INFO_DUAL_INFEAS = 4;
    /** 1 when the current solution is primal feasible, else 0. */
    static final int INFO_PRIMAL_FEASIBLE = 5;
    /** 1 when the current solution is dual feasible, else 0. */
    static final int INFO_DUAL_FEASIBLE = 6;
    /** Status code of the last (node) solve, numbered as CplexI.getCplexStatus() numbers it. */
    static final int INFO_STATUS = 7;
    /** Number of iterations so far. */
    static final int INFO_NITERATIONS = 8;
    /** Crossover counts: primal pushes, primal exchanges, dual pushes, dual exchanges. */
    static final int INFO_PRIMAL_PUSHES = 9;
    static final int INFO_PRIMAL_EXCHANGES = 10;
    static final int INFO_DUAL_PUSHES = 11;
    static final int INFO_DUAL_EXCHANGES = 12;
    /** Number of superbasic variables left. */
    static final int INFO_SUPERBASICS = 13;
    /** Best bound on the optimal objective value. */
    static final int INFO_BEST_OBJ = 14;
    /** Current objective cutoff. */
    static final int INFO_CUTOFF = 15;
    /** Objective value of the incumbent. */
    static final int INFO_INCUMBENT_OBJ = 16;
    /** Relative gap between incumbent and best bound. */
    static final int INFO_MIP_GAP = 17;
    /** 1 when an incumbent exists, else 0. */
    static final int INFO_HAS_INCUMBENT = 18;
    /** Number of nodes processed. */
    static final int INFO_NNODES = 19;
    /** Number of open nodes; at a node-selection point they are numbered 0 .. this - 1. */
    static final int INFO_NREMAINING = 20;
    /** Number of the thread that calls the callback. */
    static final int INFO_MY_THREAD = 21;
    /** Number of threads the optimization uses. */
    static final int INFO_USER_THREADS = 22;
    /** Id of the node (the id that makeCallbackBranch returned for it). */
    static final int INFO_NODE_ID = 23;
    /** Depth of the node in the search tree (root 0). */
    static final int INFO_NODE_DEPTH = 24;
    /** Objective estimate of the node. */
    static final int INFO_NODE_ESTIMATE = 25;
    /** Sum of the integer infeasibilities of the node's solution. */
    static final int INFO_NODE_SIINF = 26;
    /** Number of integer infeasibilities of the node's solution. */
    static final int INFO_NODE_NIINF = 27;
    /** Column branched on to create the node, -1 when none. */
    static final int INFO_NODE_BRANCH_VAR = 28;
    /** 1 when the current node solution is integer feasible, else 0. */
    static final int INFO_INTEGER_FEASIBLE = 29;
    /** Number of branches the engine would make at the current node. */
    static final int INFO_NBRANCHES = 30;
    /** Kind of those branches, as IloCplex.BranchType numbers it. */
    static final int INFO_BRANCH_TYPE = 31;
    /** Source of the current candidate solution (one of the SOURCE_* values). */
    static final int INFO_CANDIDATE_SOURCE = 32;
    /** Phase of probing. */
    static final int INFO_PHASE = 33;
    /** Progress of the current phase (probing, cut separation, tuning), from 0 to 1. */
    static final int INFO_PROGRESS = 34;
    /** Wall clock time at which the optimization started, on the clock of CplexI.getCplexTime. */
    static final int INFO_START_TIME = 35;
    /** Deterministic time at which the optimization started. */
    static final int INFO_START_DETTIME = 36;
    /** Wall clock time at which the time limit ends the optimization. */
    static final int INFO_END_TIME = 37;
    /** Deterministic time at which the deterministic time limit ends the optimization. */
    static final int INFO_END_DETTIME = 38;

    /* Vectors of CplexI.getCallbackValues(what), read at the current point. */
    /** Per column: the node relaxation solution, or the candidate solution. */
    static final int VALUES_X = 1;
    /** Per column: lower bounds at the current node. */
    static final int VALUES_LB = 2;
    /** Per column: upper bounds at the current node. */
    static final int VALUES_UB = 3;
    /** Per column: the incumbent solution. */
    static final int VALUES_INCUMBENT = 4;
    /** Per column: objective coefficients. */
    static final int VALUES_OBJ = 5;
    /** Per linear row: slack of the current solution. */
    static final int VALUES_SLACK = 6;
    /** Per quadratic constraint: slack of the current solution. */
    static final int VALUES_QCSLACK = 7;
    /** Per column: down and up pseudo costs. */
    static final int VALUES_DOWN_PSEUDO = 8;
    static final int VALUES_UP_PSEUDO = 9;
    /**
     * Per column: integer feasibility of the current solution, 0 feasible, 1 infeasible,
     * 2 implied feasible (the order of IloCplex.IntegerFeasibilityStatus.map).
     */
    static final int VALUES_FEASIBILITY = 10;
    /** Per SOS: 1 when the current solution satisfies it, else 0. */
    static final int VALUES_SOS_FEASIBILITY = 11;

    /* Actions of CplexI.setCallbackAction. */
    /** Prune the current node, or reject the current candidate. */
    static final int ACTION_FAIL = 1;
    /** Take the node solution computed in a solve callback as the node's solution. */
    static final int ACTION_USE_SOLUTION = 2;
    /** Leave the cut loop of the current node (IloCplex.UserCutCallback.abortCutLoop). */
    static final int ACTION_ABORT_CUT_LOOP = 3;
    /** Stop the optimization. */
    static final int ACTION_ABORT = 4;

    /* Values of wherefrom, and of INFO_CANDIDATE_SOURCE. */
    /** Any point that none of the values below describes. */
    static final int WHERE_DEFAULT = 0;
    /** User cut callback called after the cut loop. */
    static final int WHERE_AFTER_CUT_LOOP = 114;
    /** Lazy constraint callback called on an unbounded node. */
    static final int WHERE_UNBOUNDED_NODE = 116;
    /** The candidate is the solution of a node relaxation. */
    static final int SOURCE_NODE = 111;
    /** The candidate was found by a heuristic. */
    static final int SOURCE_HEURISTIC = 117;
    /** The candidate was given by a user callback or goal. */
    static final int SOURCE_USER = 118;
    /** The candidate comes from a MIP start. */
    static final int SOURCE_MIPSTART = 119;

    /** The user's callback object; null for the views that CpxNode makes. */
    private final IloCplex.Callback _callback;
    /**
     * Set only through setCplex and may stay null. While it is null every read through getCplexI
     * throws and action ignores requests.
     */
    private IloCplex _cplex;
    /**
     * Starts at WHERE_DEFAULT and is overwritten by each call, so it always reflects the most
     * recent call.
     */
    private int _wherefrom = WHERE_DEFAULT;

    CpxCallback(IloCplex.Callback callback)
    {
        _callback = callback;
    }

    /**
     * Called by the engine at a point of its solve, after it has set up that point: runs the
     * user's main(). wherefrom says where the call comes from (see whereFrom).
     */
    final void call(int wherefrom) throws IloException
    {
        // Stored before main runs so that getWhereFrom inside main sees this call's value. It is
        // recorded even when _callback is null.
        _wherefrom = wherefrom;
        if (_callback != null)
            _callback.main();
    }

    /** The wherefrom of the current call. */
    final int getWhereFrom()
    {
        // Before the first call this returns WHERE_DEFAULT.
        return _wherefrom;
    }

    IloCplex getCplex()
    {
        return _cplex;
    }

    void setCplex(IloCplex cplex)
    {
        // Passing null detaches the callback: reads then throw and actions are dropped.
        _cplex = cplex;
    }

    /** The CplexI of the IloCplex that uses this callback. */
    CplexI getCplexI() throws IloException
    {
        // Both links are checked. A callback with no IloCplex and an IloCplex whose _cplexi is
        // null both produce the same IloException.
        IloCplex cplex = _cplex;
        CplexI cplexi = (cplex == null) ? null : cplex._cplexi;
        if (cplexi == null)
            throw new IloException("callback is not used by an IloCplex");
        return cplexi;
    }

    /**
     * Hands an action to the engine from the methods that may not throw checked exceptions.
     * Without an IloCplex there is no optimization the action could apply to.
     */
    final void action(int action)
    {
        // Follows the same null chain as getCplexI, but a missing link is ignored silently, so
        // abort and prune need no throws clause.
        IloCplex cplex = _cplex;
        CplexI cplexi = (cplex == null) ? null : cplex._cplexi;
        if (cplexi != null)
            cplexi.setCallbackAction(action);
    }

    final double info(int what) throws IloException
    {
        // Node -1 selects the current point, not an open node.
        return getCplexI().getCallbackInfo(-1L, what);
    }

    final double info(long node, int what) throws IloException
    {
        return getCplexI().getCallbackInfo(node, what);
    }

    final long longInfo(int what) throws IloException
    {
        // Every scalar arrives as a double, and the cast truncates toward zero: 12.0 gives 12 and
        // 3.7 would give 3.
        return (long) info(what);
    }

    final int intInfo(int what) throws IloException
    {
        return (int) info(what);
    }

    final boolean flag(int what) throws IloException
    {
        // Any nonzero value counts as true, so 1.0, -1.0 and 0.5 all read as set.
        return info(what) != 0.0;
    }

    /** For the accessors that may not throw checked exceptions. */
    final int intInfoUnchecked(int what)
    {
        // Turns the checked IloException into a CpxRuntimeException, so accessors without throws
        // clauses, such as getNbranches, can use the engine's info.
        try {
            return intInfo(what);
        }
        catch (IloException e) {
            throw new CpxRuntimeException(e);
        }
    }

    final double[] values(int what) throws IloException
    {
        return getCplexI().getCallbackValues(what);
    }

    /*
     * Values that several kinds of callback read at the current point.
     */
    /** Objective value: of the LP or node relaxation, or of the candidate of an incumbent callback. */
    double getObjValue() throws IloException
    {
        // In an incumbent callback this is the candidate's value, not the incumbent's;
        // INFO_INCUMBENT_OBJ holds the incumbent's.
        return info(INFO_OBJ_VALUE);
    }

    double getInfeasibility() throws IloException
    {
        return info(INFO_PRIMAL_INFEAS);
    }

    boolean isFeasible() throws IloException
    {
        return flag(INFO_PRIMAL_FEASIBLE);
    }

    long getNiterations() throws IloException
    {
        return longInfo(INFO_NITERATIONS);
    }

    /** Progress of the current phase, from 0 to 1 (tuning, probing and cut-separation callbacks). */
    double getProgress() throws IloException
    {
        return info(INFO_PROGRESS);
    }

    /** to[i] = from[cols[i]] for every i of cols. */
    static void gather(double[] from, double[] to, int[] cols)
    {
        // cols drives the loop, so to needs at least cols.length entries and every cols[i] must
        // index from. For example, from {5,6,7} and cols {2,0} give to {7,5}.
        for (int i = 0; i < cols.length; i++)
            to[i] = from[cols[i]];
    }

    /** Copies as much of from as fits into to. */
    static void copyInto(double[] from, double[] to)
    {
        // A null target is skipped, and the copy stops at the shorter array. Copying a from of
        // length 4 into a to of length 3 copies 3 values and leaves the last value of from
        // uncopied.
        if (to != null)
            System.arraycopy(from, 0, to, 0, Math.min(from.length, to.length));
    }

    /** Column of a variable of this library. */
    static int column(ilog.concert.IloNumVar v) throws IloException
    {
        // The cast throws ClassCastException for any variable that is not a CpxNumVar.
        return ((CpxNumVar) v).getVarIndexValue();
    }

    void abort()
    {
        // Requests a stop through action. Without an attached IloCplex the request is dropped, and
        // no exception is thrown either way.
        action(ACTION_ABORT);
    }

    double getCplexTime() throws IloException
    {
        // The current clock values come straight from CplexI, while the start and end times below
        // are callback info reads.
        return getCplexI().getCplexTime();
    }

    double getDetTime() throws IloException
    {
        return getCplexI().getDetTime();
    }

    double getStartTime() throws IloException
    {
        // INFO_START_TIME is on the getCplexTime clock, so elapsed wall time is getCplexTime() -
        // getStartTime(). For example, 140.5 - 100.0 gives 40.5.
        return info(INFO_START_TIME);
    }

    double getStartDetTime() throws IloException
    {
        return info(INFO_START_DETTIME);
    }

    double getEndTime() throws IloException
    {
        return info(INFO_END_TIME);
    }

    double getEndDetTime() throws IloException
    {
        return info(INFO_END_DETTIME);
    }
}
