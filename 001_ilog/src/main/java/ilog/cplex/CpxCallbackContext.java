/*
 * Adapts a generic callback function to the engine. invoke records the context the engine is in,
 * runs the user function with this object, and then clears the context. Every query fetches the
 * CplexI of the owning IloCplex again, so once the solver has ended, a query fails with an
 * IloException. Queries tied to a context first pass need, which tests the current id against a
 * bit mask of allowed contexts. Actions such as rejecting, pruning or aborting are recorded on the
 * CplexI through setCallbackAction.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;

/**
 * The context of a generic callback (IloCplex.use(Callback.Function, long)): the engine calls
 * {@link #invoke(long)} in each context of the mask that its solve passes through. Like the
 * legacy callbacks (CpxCallback), every value read comes from the CplexI of the owning IloCplex,
 * which answers for the current callback point, and every action is handed to it.
 */
final class CpxCallbackContext extends IloCplex.Callback.Context
{
    private final IloCplex _cplex;
    private final IloCplex.Callback.Function _function;
    /**
     * While invoke runs this holds the current context, and 0 otherwise; need tests it as a bit
     * mask, so outside a callback every need check fails.
     */
    private long _id;

    CpxCallbackContext(IloCplex cplex, IloCplex.Callback.Function function)
    {
        _cplex = cplex;
        _function = function;
    }

    /** Called by the engine in context id (one of Context.Id) after it has set up the point. */
    void invoke(long id) throws IloException
    {
        // Set before the user function runs, so that need and getId report the context of this
        // call.
        _id = id;
        try {
            _function.invoke(this);
        }
        finally {
            // Reset in finally, even when the function throws, so a call through a kept reference
            // after the callback fails need instead of seeing a stale context.
            _id = 0;
        }
    }

    public long getId()
    {
        return _id;
    }

    public IloCplex getCplex()
    {
        return _cplex;
    }

    private CplexI cplexi() throws IloException
    {
        // Read on every call rather than cached, because the field is null once the solver has
        // ended.
        CplexI c = _cplex._cplexi;
        if (c == null)
            throw new IloException("the solver has been ended");
        return c;
    }

    /** Fails unless the current context is one of ids. */
    private void need(long ids, String what) throws IloException
    {
        // Bitwise test: with ids = Id.Relaxation | Id.Branching, a current id equal to either bit
        // gives a non-zero result and passes, while any other context gives 0 and throws.
        if ((_id & ids) == 0)
            throw new IloException(what + " is not available in context " + _id);
    }

    private double info(int what) throws IloException
    {
        return cplexi().getCallbackInfo(-1L, what);
    }

    /** The values of vector what (CpxCallback.VALUES_*) for vars[begin] .. vars[begin+size-1]. */
    private double[] values(int what, IloNumVar[] vars, int begin, int size) throws IloException
    {
        // The engine vector is indexed by column, and each requested variable is mapped through
        // CpxCallback.column; for example, begin 2 and size 3 put the values of vars[2], vars[3]
        // and vars[4] into r[0..2].
        double[] x = cplexi().getCallbackValues(what);
        double[] r = new double[size];
        for (int i = 0; i < size; i++)
            r[i] = x[CpxCallback.column(vars[begin + i])];
        return r;
    }

    private double value(int what, IloNumExpr expr) throws IloException
    {
        // Evaluates the expression by walking its nodes with an EvalVisitor over the whole column
        // vector; the cast requires an expression of this package.
        EvalVisitor v = new EvalVisitor(cplexi().getCallbackValues(what));
        ((CpxNumExpr) expr).accept(v);
        return v.getValue();
    }

    public void abort() throws IloException
    {
        // No need check is made, so abort is recorded in any context.
        cplexi().setCallbackAction(CpxCallback.ACTION_ABORT);
    }

    public int getIntInfo(Info what) throws IloException
    {
        // Truncating cast of the double info, so any fractional part is dropped.
        return (int) getDoubleInfo(what);
    }

    public long getLongInfo(Info what) throws IloException
    {
        return (long) getDoubleInfo(what);
    }

    public double getDoubleInfo(Info what) throws IloException
    {
        switch (what) {
        case ThreadId: return info(CpxCallback.INFO_MY_THREAD);
        case NodeCount: return info(CpxCallback.INFO_NNODES);
        case IterationCount: return info(CpxCallback.INFO_NITERATIONS);
        case BestSolution: return info(CpxCallback.INFO_INCUMBENT_OBJ);
        case BestBound: return info(CpxCallback.INFO_BEST_OBJ);
        case Threads: return info(CpxCallback.INFO_USER_THREADS);
        case Feasible:
            // In the candidate context Feasible reports whether the candidate is primal feasible;
            // in any other context it reports whether an incumbent exists.
            return info(inCandidate() ? CpxCallback.INFO_PRIMAL_FEASIBLE : CpxCallback.INFO_HAS_INCUMBENT);
        // Elapsed time since the solve started, as current engine time minus the recorded start
        // time; for example, 12.5 - 10.0 gives 2.5.
        case Time: return cplexi().getCplexTime() - info(CpxCallback.INFO_START_TIME);
        case DeterministicTime: return cplexi().getDetTime() - info(CpxCallback.INFO_START_DETTIME);
        case NodeUID: return info(CpxCallback.INFO_NODE_ID);
        case NodeDepth: return info(CpxCallback.INFO_NODE_DEPTH);
        case CandidateSource: return info(CpxCallback.INFO_CANDIDATE_SOURCE);
        case NodesLeft: return info(CpxCallback.INFO_NREMAINING);
        default:
            // Restarts, AfterCutLoop: the engine neither restarts nor calls after its cut loop
            return 0;
        }
    }

    public void postHeuristicSolution(IloNumVar[] vars, double[] vals, int begin, int size, double objval,
                                      SolutionStrategy strat) throws IloException
    {
        // vars and vals over begin .. begin+size-1 are handed to the CplexI together with objval.
        cplexi().setCallbackSolution(vars, vals, begin, size, objval);
    }

    public boolean isCandidatePoint() throws IloException
    {
        return inCandidate();
    }

    public double[] getCandidatePoint(IloNumVar[] vars, int begin, int size) throws IloException
    {
        // Candidate values are readable only in the candidate context; in any other context need
        // throws before any engine vector is read.
        need(Id.Candidate, "the candidate");
        return values(CpxCallback.VALUES_X, vars, begin, size);
    }

    public boolean isCandidateRay() throws IloException
    {
        // A candidate is never reported as a ray, so getCandidateRay always throws.
        return false;
    }

    public IloLinearNumExpr getCandidateRay() throws IloException
    {
        throw new IloException("the candidate is not a ray");
    }

    public double getCandidateValue(IloNumExpr expr) throws IloException
    {
        need(Id.Candidate, "the candidate");
        return value(CpxCallback.VALUES_X, expr);
    }

    public double getCandidateObjective() throws IloException
    {
        need(Id.Candidate, "the candidate");
        // Reads the same INFO_OBJ_VALUE as getRelaxationObjective; the context checked by need
        // decides which point it belongs to.
        return info(CpxCallback.INFO_OBJ_VALUE);
    }

    /** Adds the ranges as cuts (for the whole search, or the current node) and rejects the candidate. */
    private void reject(IloRange[] rng, boolean local) throws IloException
    {
        // The context is checked before any cut is added, so a call in the wrong context changes
        // nothing. A null array rejects the candidate without adding cuts.
        need(Id.Candidate, "rejecting a candidate");
        if (rng != null)
            for (IloRange r : rng)
                cplexi().addCallbackCut(r, IloCplex.CutManagement.UseCutForce, local);
        // Set after all cuts have been added; pruneCurrentNode sets the same ACTION_FAIL.
        cplexi().setCallbackAction(CpxCallback.ACTION_FAIL);
    }

    public void rejectCandidate(IloRange[] rng) throws IloException
    {
        reject(rng, false);
    }

    public void rejectCandidateLocal(IloRange[] rng) throws IloException
    {
        reject(rng, true);
    }

    public double[] getRelaxationPoint(IloNumVar[] vars, int begin, int size) throws IloException
    {
        // The relaxation is readable in both the relaxation and the branching context.
        need(Id.Relaxation | Id.Branching, "the relaxation");
        return values(CpxCallback.VALUES_X, vars, begin, size);
    }

    public double getRelaxationValue(IloNumExpr expr) throws IloException
    {
        need(Id.Relaxation | Id.Branching, "the relaxation");
        return value(CpxCallback.VALUES_X, expr);
    }

    public double getRelaxationObjective() throws IloException
    {
        need(Id.Relaxation | Id.Branching, "the relaxation");
        return info(CpxCallback.INFO_OBJ_VALUE);
    }

    public IloCplex.CplexStatus getRelaxationStatus(long strat) throws IloException
    {
        return IloCplex.CplexStatus.getStatus(getRelaxationStatusInt(strat));
    }

    public int getRelaxationStatusInt(long strat) throws IloException
    {
        need(Id.Relaxation | Id.Branching, "the relaxation");
        // The engine reports the status as a double, which is truncated to int here.
        return (int) info(CpxCallback.INFO_STATUS);
    }

    public void pruneCurrentNode() throws IloException
    {
        need(Id.Relaxation | Id.Branching, "pruning");
        // Pruning records the same ACTION_FAIL that rejects a candidate.
        cplexi().setCallbackAction(CpxCallback.ACTION_FAIL);
    }

    public long makeBranch(IloNumVar[] vars, double[] bounds, IloCplex.BranchDirection[] dirs, IloRange[] cst,
                           double objest) throws IloException
    {
        need(Id.Branching, "branching");
        return cplexi().makeCallbackBranch(vars, bounds, dirs, cst, objest, null);
    }

    public void exitCutLoop() throws IloException
    {
        // No need check is made, so the action is recorded in any context.
        cplexi().setCallbackAction(CpxCallback.ACTION_ABORT_CUT_LOOP);
    }

    public double[] getIncumbent(IloNumVar[] vars, int begin, int size) throws IloException
    {
        // Unlike the candidate and relaxation readers, incumbent reads make no need check.
        return values(CpxCallback.VALUES_INCUMBENT, vars, begin, size);
    }

    public double getIncumbentValue(IloNumExpr expr) throws IloException
    {
        return value(CpxCallback.VALUES_INCUMBENT, expr);
    }

    public double getIncumbentObjective() throws IloException
    {
        return info(CpxCallback.INFO_INCUMBENT_OBJ);
    }

    public double[] getLocalLB(IloNumVar[] vars, int begin, int size) throws IloException
    {
        return values(CpxCallback.VALUES_LB, vars, begin, size);
    }

    public double[] getLocalUB(IloNumVar[] vars, int begin, int size) throws IloException
    {
        return values(CpxCallback.VALUES_UB, vars, begin, size);
    }

    /** The global bounds are the model's bounds (the engine tightens none). */
    public double[] getGlobalLB(IloNumVar[] vars, int begin, int size) throws IloException
    {
        // Built from each variable's own bounds and never from the CplexI, so this still works
        // after the solver has ended.
        double[] r = new double[size];
        for (int i = 0; i < size; i++)
            r[i] = vars[begin + i].getLB();
        return r;
    }

    public double[] getGlobalUB(IloNumVar[] vars, int begin, int size) throws IloException
    {
        double[] r = new double[size];
        for (int i = 0; i < size; i++)
            r[i] = vars[begin + i].getUB();
        return r;
    }

    public void addUserCuts(IloRange[] cuts, int[] type, boolean[] islocal) throws IloException
    {
        // Allowed only in the relaxation context. type[i] and islocal[i] pair with cuts[i], so
        // both arrays need at least cuts.length entries.
        need(Id.Relaxation, "adding user cuts");
        for (int i = 0; i < cuts.length; i++)
            cplexi().addCallbackCut(cuts[i], type[i], islocal[i]);
    }
}
