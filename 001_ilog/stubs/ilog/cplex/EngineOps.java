// Stand-in for the native engine library, which cannot be had here; every optimisation is handed to ojAlgo.
package ilog.cplex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the stand-in for the native engine library (see Cplex.java): it stands in for that
 * library, which cannot be had here, and hands every optimisation to ojAlgo.
 * <p>
 * The operations on a whole problem: optimize (single or lexicographic multi-objective),
 * populate, solveFixed, feasOpt, conflict refinement, Farkas certificate, ray, quality measures.
 * Each hands its models to ojAlgo through EngineSolver and records what it found in the problem.
 */
final class EngineOps
{
    private EngineOps() { }

    static final double INF = EngineProblem.INF;

    /** Raw status codes (see IloCplex.CplexStatus). */
    static final int S_OPTIMAL = 1, S_UNBOUNDED = 2, S_INFEASIBLE = 3, S_INFORUNBD = 4, S_ABORT_TIME = 11,
        S_ABORT_USER = 13, S_FEAS_RELAXED_SUM = 14, S_OPT_RELAXED_SUM = 15, S_CONFLICT_FEASIBLE = 30,
        S_CONFLICT_MINIMAL = 31, S_MIP_OPTIMAL = 101, S_MIP_INFEASIBLE = 103, S_SOLLIM = 104,
        S_NODELIM_FEAS = 105, S_NODELIM_INFEAS = 106, S_MIP_TIME_FEAS = 107, S_MIP_TIME_INFEAS = 108,
        S_MIP_ABORT_FEAS = 113, S_MIP_ABORT_INFEAS = 114, S_MIP_UNBOUNDED = 118, S_MIP_INFORUNBD = 119,
        S_POPULATE_SOLLIM = 128, S_OPTIMAL_POPULATED = 129, S_MULTI_OPTIMAL = 301, S_MULTI_INFEASIBLE = 302,
        S_MULTI_INFORUNBD = 303, S_MULTI_UNBOUNDED = 304, S_MULTI_NONOPTIMAL = 305, S_MULTI_STOPPED = 306;

    /** Algorithm codes (IloCplex.Algorithm): ojAlgo's simplex and active-set methods are primal ones. */
    static final int ALG_PRIMAL = 1, ALG_FEASOPT = 11, ALG_MIP = 12;

    /**
     * Clears every result of the previous solve so that getters never mix runs. The pool is not
     * touched here; optimize clears it itself.
     */
    private static void reset(EngineProblem p)
    {
        Arrays.fill(p.stats, 0L);
        Arrays.fill(p.cutCounts, 0);
        p.hasSol = false;
        p.pfeas = false;
        p.dfeas = false;
        p.incumbent = null;
        p.pi = null;
        p.dj = null;
        p.qcMult = null;
        p.bestBound = Double.NaN;
        p.ray = null;
        p.levels.clear();
        p.multiObjSolves = 0;
        p.status = 0;
        p.subStatus = 0;
        // With fixBasis the stored statuses survive, so record can keep them instead of
        // recomputing them.
        if (!p.fixBasis) {
            p.cstat = null;
            p.rstat = null;
        }
    }

    /*------------------------------------------------------------------------*/
    /* optimize                                                               */
    /*------------------------------------------------------------------------*/

    static void optimize(EngineEnv e, EngineProblem p, EngineSearch hooks) throws EngineError
    {
        // The steps run in a fixed order: clear, divert to the lexicographic path, build start
        // candidates, search, record, log. record relies on the reset having cleared pi, dj and
        // the basis.
        reset(p);
        p.pool.clear();
        p.poolReplaced = 0;
        // Any entry in objs sends the whole solve to multiObjective, which records its own
        // outcome.
        if (!p.objs.isEmpty()) {
            multiObjective(e, p, hooks);
            return;
        }
        EngineSolver s = new EngineSolver(e, p);
        EngineSolver.Spec spec = s.baseSpec();
        boolean mip = p.isMIP();
        // Start candidates are built before the search so the search can begin with an incumbent
        // taken from them.
        List<EngineProblem.Sol> cands = startCandidates(e, p, s, spec);
        p.cutCounts[IloCplex.CutType.User] = p.cuts[0].size();
        EngineSolver.SearchResult sr = s.search(spec, hooks, cands);
        record(e, p, s, spec, sr, mip);
        log(e, p, "status " + p.status + (p.incumbent != null ? ", objective " + p.incumbent.obj : "")
            + ", " + p.stats[Cplex.STATS_NODES] + " node(s), " + p.stats[Cplex.STATS_ITER] + " ojAlgo solve(s)");
    }

    /** The log line of a solve, unless the display parameter of its kind (MIP or LP) switches it off at 0. */
    private static void log(EngineEnv e, EngineProblem p, String line)
    {
        // Any nonzero value of the matching display parameter logs, negative values included.
        if (e.lng(p.isMIP() ? EngineEnv.MIP_DISPLAY : EngineEnv.SIM_DISPLAY) != 0)
            e.log("engine stand-in (ojAlgo): " + line);
    }

    /** Records a search's outcome as the problem's solution. */
    private static void record(EngineEnv e, EngineProblem p, EngineSolver s, EngineSolver.Spec spec,
                               EngineSolver.SearchResult sr, boolean mip) throws EngineError
    {
        p.isMipSol = mip;
        p.method = mip ? ALG_MIP : ALG_PRIMAL;
        p.subMethod = mip ? ALG_PRIMAL : -1;
        p.stats[Cplex.STATS_INCNODE] = sr.incumbentNode;
        // Without a best point the incumbent stays null from the reset and hasSol stays false.
        if (sr.best != null) {
            p.incumbent = new EngineProblem.Sol(sr.best.x, sr.best.obj);
            p.hasSol = true;
            p.pfeas = true;
        }
        p.bestBound = sr.bound;
        boolean best = sr.best != null;
        // The tests run in order, so an aborted run reports the abort even if a limit was also
        // hit. A MIP aborted with a solution gets S_MIP_ABORT_FEAS and without one
        // S_MIP_ABORT_INFEAS; an LP gets S_ABORT_USER either way. The node-limit and
        // solution-limit codes apply to LPs too.
        if (sr.aborted) p.status = mip ? (best ? S_MIP_ABORT_FEAS : S_MIP_ABORT_INFEAS) : S_ABORT_USER;
        else if (sr.timeLimit) p.status = mip ? (best ? S_MIP_TIME_FEAS : S_MIP_TIME_INFEAS) : S_ABORT_TIME;
        else if (sr.nodeLimit) p.status = best ? S_NODELIM_FEAS : S_NODELIM_INFEAS;
        else if (sr.solutionLimit) p.status = S_SOLLIM;
        else if (best) p.status = mip ? S_MIP_OPTIMAL : S_OPTIMAL;
        else if (sr.anyUnbounded) p.status = mip ? S_MIP_INFORUNBD : S_UNBOUNDED;
        else p.status = mip ? S_MIP_INFEASIBLE : S_INFEASIBLE;
        // With quadratic constraints, an unbounded result is reported only as infeasible or
        // unbounded.
        if (p.status == S_UNBOUNDED && !p.qcs.isEmpty())
            p.status = S_INFORUNBD;
        boolean optimal = p.status == S_OPTIMAL || p.status == S_MIP_OPTIMAL;
        p.dfeas = optimal;
        // Duals and a basis are built only for a continuous problem solved to optimality. MIPs get
        // none, so needDuals later refuses them.
        if (best && !mip && optimal) {
            double[][] d = s.duals(p.incumbent.x, spec.obj, spec.lb, spec.ub);
            if (d != null) {
                p.pi = d[0];
                p.dj = d[1];
                p.qcMult = d[2];
            }
            // A basis kept under fixBasis is used as it is. Otherwise the statuses are derived
            // from the point and the reduced costs just computed.
            if (!p.fixBasis || p.cstat == null) {
                int[][] b = s.basis(p.incumbent.x, p.dj, spec.lb, spec.ub);
                p.cstat = b[0];
                p.rstat = b[1];
                // Only for purely linear models are the duals recomputed from the basis, so that
                // pi and dj then agree with cstat and rstat.
                if (p.q.isEmpty() && p.qcs.isEmpty()) {
                    // at a vertex the duals of its basis are the ones that go with the statuses
                    double[][] bd = s.basisDuals(spec.obj.c, p.cstat, p.rstat);
                    if (bd != null) {
                        p.pi = bd[0];
                        p.dj = bd[1];
                    }
                }
            }
        }
        // Pool entries come from the search's whole found list, not only from the incumbent. Each
        // still has to pass the filters and the capacity test in addToPool.
        if (best)
            addToPool(e, p, sr.found);
    }

    /** Candidates from the MIP starts and the start values, each checked or completed by a solve. */
    private static List<EngineProblem.Sol> startCandidates(EngineEnv e, EngineProblem p, EngineSolver s,
                                                           EngineSolver.Spec spec) throws EngineError
    {
        List<EngineProblem.Sol> l = new ArrayList<EngineProblem.Sol>();
        int n = p.ncols();
        // Each start becomes at most one candidate. A start that yields none is reported as a
        // model issue or skipped.
        for (EngineProblem.Start st : p.starts) {
            int[] ind = st.values.indices();
            double[] val = st.values.values();
            // A start counts as complete when it lists as many entries as there are columns.
            boolean complete = ind.length == n;
            // Efforts 2 and 3 are never checked as given. They always go through the fix-and-solve
            // path below, as incomplete starts do.
            if (complete && st.effort != 2 && st.effort != 3) {
                double[] x = new double[n];
                for (int k = 0; k < ind.length; k++) x[ind[k]] = Cplex.startValue(val[k]);
                // The check allows ten times the feasibility tolerance. With feasTol 1e-6, a start
                // violating by 5e-6 is still taken as it is.
                if (s.violation(x, true) <= s.feasTol * 10) {
                    l.add(new EngineProblem.Sol(x, spec.obj.value(x)));
                    continue;
                }
                // An infeasible complete start of effort 1 is reported and dropped, and one of
                // effort 5 is dropped without a report. Other efforts fall through and are
                // completed by a solve.
                if (st.effort == 1)
                    EngineCallbackSearch.modelIssue(e, p, EngineCallbackSearch.ISSUE_MIP_START,
                                                    "MIP start " + st.name + " is infeasible");
                if (st.effort == 1 || st.effort == 5)
                    continue;
            }
            // fix what the start gives (SolveFixed: its discrete columns only) and solve the rest
            EngineSolver.Spec t = s.copy(spec);
            // Effort 2 fixes only the integer columns of the start and leaves its continuous
            // values free for the solve.
            for (int k = 0; k < ind.length; k++) {
                int j = ind[k];
                if (st.effort == 2 && !p.isInt(j))
                    continue;
                t.lb[j] = Cplex.startValue(val[k]);
                t.ub[j] = Cplex.startValue(val[k]);
            }
            // The abort check comes before each solve. The remaining starts are then skipped, but
            // startX below is still checked.
            if (e.aborted())
                break;
            EngineSolver.Result r = s.solve(t);
            if (r.state == EngineNode.OPTIMAL || r.state == EngineNode.FEASIBLE)
                l.add(new EngineProblem.Sol(r.x, r.obj));
            else
                EngineCallbackSearch.modelIssue(e, p, EngineCallbackSearch.ISSUE_MIP_START,
                                                "MIP start " + st.name + " gives no feasible solution");
        }
        // Start values count only when every column has one and none is NaN. They are never
        // repaired, only accepted when they are within tolerance.
        if (p.startX != null && p.startX.length == n) {
            boolean all = true;
            for (double v : p.startX) all &= !Double.isNaN(v);
            if (all && s.violation(p.startX, true) <= s.feasTol * 10)
                l.add(new EngineProblem.Sol(p.startX.clone(), spec.obj.value(p.startX)));
        }
        return l;
    }

    /** Adds solutions to the pool (filters, capacity and replacement policy apply). */
    private static void addToPool(EngineEnv e, EngineProblem p, List<EngineProblem.Sol> sols)
    {
        // A negative capacity acts as 0. With capacity 0, the first new solution that passes the
        // filters ends the call at the capacity test, so nothing is ever added.
        int cap = (int) Math.max(0, e.lng(EngineEnv.POOL_CAPACITY));
        for (EngineProblem.Sol sol : sols) {
            if (!passesFilters(p, sol.x))
                continue;
            boolean dup = false;
            // Duplicates are vectors that are exactly equal element by element; values that differ
            // by rounding count as distinct.
            for (EngineProblem.Sol o : p.pool)
                dup |= Arrays.equals(o.x, sol.x);
            if (dup)
                continue;
            if (p.pool.size() >= cap) {
                if (cap == 0)
                    return;
                int victim = 0;
                // With the replace parameter at 0, the victim stays at index 0, the earliest
                // solution still in the pool. Otherwise the worst goes: for sense 1 and pool
                // objectives 3, 7, 5 the victim is the 7. A new 8 is then skipped, and a new 6
                // replaces the 7.
                if (e.lng(EngineEnv.POOL_REPLACE) != 0) {
                    // the worst objective goes
                    for (int k = 1; k < p.pool.size(); k++)
                        if (p.sense * p.pool.get(k).obj > p.sense * p.pool.get(victim).obj)
                            victim = k;
                    // a solution no better than the worst is the worst itself
                    if (p.sense * sol.obj >= p.sense * p.pool.get(victim).obj)
                        continue;
                }
                p.pool.remove(victim);
                // Replacements are counted so populate can tell that an entry was added even when
                // the pool size does not grow.
                p.poolReplaced++;
            }
            p.pool.add(sol);
        }
    }

    /**
     * Every filter must hold. Type 1 sums weighted distances to the reference values, and any
     * other type sums weighted values; the result must lie in [lo, up] with 1e-9 slack. For
     * example, type 1 with weights 1 and 1, references 0 and 1, and x of 1 and 1 gives v = 1.
     */
    static boolean passesFilters(EngineProblem p, double[] x)
    {
        for (EngineProblem.Filter f : p.filters) {
            double v = 0;
            for (int k = 0; k < f.ind.length; k++)
                v += f.type == 1 ? f.w[k] * Math.abs(x[f.ind[k]] - f.ref[k]) : f.w[k] * x[f.ind[k]];
            if (v < f.lo - 1e-9 || v > f.up + 1e-9)
                return false;
        }
        return true;
    }

    /*------------------------------------------------------------------------*/
    /* multi-objective                                                        */
    /*------------------------------------------------------------------------*/

    private static void multiObjective(EngineEnv e, EngineProblem p, EngineSearch hooks) throws EngineError
    {
        // One solver and one spec serve every level, and the rows added after each level stay in
        // spec.extra for all later levels.
        EngineSolver s = new EngineSolver(e, p);
        EngineSolver.Spec spec = s.baseSpec();
        boolean mip = p.isMIP();
        // priorities, highest first
        List<Integer> prios = new ArrayList<Integer>();
        // Distinct priorities are gathered and sorted highest first, so each priority is one level
        // however many objectives share it.
        for (EngineProblem.Obj o : p.objs)
            if (!prios.contains(o.priority))
                prios.add(o.priority);
        prios.sort((a, b) -> Integer.compare(b, a));
        EngineSolver.SearchResult last = null;
        int status = S_MULTI_OPTIMAL;
        double firstValue = Double.NaN;
        EngineSolver.Objective first = null;
        for (int prio : prios) {
            EngineSolver.Objective obj = new EngineSolver.Objective();
            obj.c = new double[p.ncols()];
            obj.sense = p.sense;
            double absTol = 0, relTol = 0;
            // Objectives of one priority are merged into a single weighted sum with their weighted
            // offsets. The level takes the largest absolute and relative tolerances among them.
            for (EngineProblem.Obj o : p.objs) {
                if (o.priority != prio) continue;
                for (int k = 0; k < o.lin.n; k++)
                    obj.c[o.lin.ind[k]] += o.weight * o.lin.val[k];
                obj.offset += o.weight * o.offset;
                absTol = Math.max(absTol, o.absTol);
                relTol = Math.max(relTol, o.relTol);
            }
            spec.obj = obj;
            // The statistics from before the level are kept so the level's own counts are
            // differences. Nodes left is taken as it stands after the level.
            long[] before = p.stats.clone();
            double t0 = e.seconds(), d0 = e.detTicks;
            EngineSolver.SearchResult sr = s.search(spec, hooks, null);
            p.multiObjSolves++;
            EngineProblem.Level lv = new EngineProblem.Level();
            lv.priority = prio;
            lv.method = mip ? ALG_MIP : ALG_PRIMAL;
            lv.time = e.seconds() - t0;
            lv.detTime = e.detTicks - d0;
            for (int k = 0; k < Cplex.STATS_COUNT; k++) lv.stats[k] = p.stats[k] - before[k];
            lv.stats[Cplex.STATS_NODESLEFT] = p.stats[Cplex.STATS_NODESLEFT];
            boolean best = sr.best != null;
            if (sr.aborted) lv.status = mip ? (best ? S_MIP_ABORT_FEAS : S_MIP_ABORT_INFEAS) : S_ABORT_USER;
            else if (sr.timeLimit) lv.status = mip ? (best ? S_MIP_TIME_FEAS : S_MIP_TIME_INFEAS) : S_ABORT_TIME;
            else if (best) lv.status = mip ? S_MIP_OPTIMAL : S_OPTIMAL;
            else if (sr.anyUnbounded) lv.status = mip ? S_MIP_INFORUNBD : S_UNBOUNDED;
            else lv.status = mip ? S_MIP_INFEASIBLE : S_INFEASIBLE;
            lv.pfeas = best;
            lv.dfeas = lv.status == S_OPTIMAL || lv.status == S_MIP_OPTIMAL;
            lv.obj = best ? sr.best.obj : Double.NaN;
            // When the search gives no bound (NaN), the level's best value falls back to its
            // objective.
            lv.best = Double.isNaN(sr.bound) ? lv.obj : sr.bound;
            p.levels.add(lv);
            // The first level without a solution ends the loop. Unboundedness is reported as
            // plainly unbounded only on the first level, and as infeasible or unbounded on later
            // ones.
            if (!best) {
                status = sr.aborted || sr.timeLimit ? S_MULTI_STOPPED
                    : sr.anyUnbounded ? (p.levels.size() == 1 ? S_MULTI_UNBOUNDED : S_MULTI_INFORUNBD) : S_MULTI_INFEASIBLE;
                break;
            }
            last = sr;
            // The first level that found a solution is the one whose objective the final result
            // reports.
            if (Double.isNaN(firstValue)) {
                firstValue = sr.best.obj;
                first = obj;
            }
            // A level that stopped early with a solution still ends the loop: an abort gives
            // S_MULTI_STOPPED and the time limit gives S_MULTI_NONOPTIMAL. Its point becomes the
            // result.
            if (sr.aborted || sr.timeLimit) {
                status = sr.aborted ? S_MULTI_STOPPED : S_MULTI_NONOPTIMAL;
                break;
            }
            // the next levels keep this one within its tolerance
            double tol = Math.max(absTol, relTol * Math.abs(sr.best.obj));
            // The constraint is built over the level's merged coefficients. tol is the larger of
            // the absolute tolerance and the relative tolerance times |objective|; for example,
            // absTol 0, relTol 0.01 and objective 200 give tol 2.
            EngineProblem.Lin l = new EngineProblem.Lin();
            for (int j = 0; j < p.ncols(); j++) if (obj.c[j] != 0.0) l.set(j, obj.c[j]);
            // The row holds the linear part only, so the offset is taken off the objective value
            // to get its side.
            double rhs = sr.best.obj - obj.offset;
            // A positive sense bounds the level from above, and other senses bound it from below,
            // with a small extra slack of 1e-9·(1+|rhs|). For example, sense 1, rhs 200 and tol 2
            // give an upper side of about 202.0000002.
            if (p.sense > 0) spec.extra.add(new EngineProblem.Row(-INF, rhs + tol + 1e-9 * (1 + Math.abs(rhs)), l, null));
            else spec.extra.add(new EngineProblem.Row(rhs - tol - 1e-9 * (1 + Math.abs(rhs)), INF, l, null));
        }
        p.isMipSol = mip;
        p.method = mip ? ALG_MIP : ALG_PRIMAL;
        p.status = status;
        // With no solved level, the incumbent stays null from the reset and hasSol stays false.
        // Otherwise the point is the last solved level's, while its objective and best bound are
        // measured in the first level's objective.
        if (last != null) {
            // the objective value is the first level's objective at the solution of the last level
            p.incumbent = new EngineProblem.Sol(last.best.x, first.value(last.best.x));
            p.hasSol = true;
            p.pfeas = true;
            p.dfeas = status == S_MULTI_OPTIMAL;
            p.bestBound = firstValue;
            p.stats[Cplex.STATS_INCNODE] = last.incumbentNode;
            List<EngineProblem.Sol> one = new ArrayList<EngineProblem.Sol>();
            one.add(p.incumbent);
            addToPool(e, p, one);
        }
        log(e, p, "multi-objective status " + status + ", " + p.multiObjSolves + " level(s) solved");
    }

    /** Multi-objective information of level sub (see IloCplex.MultiObj*Info). */
    static void multiObjInfo(EngineProblem p, int what, int sub, double[] d, long[] l) throws EngineError
    {
        // sub goes through Cplex.check against the number of recorded levels, so information
        // exists only for levels actually solved before a stop.
        EngineProblem.Level lv = p.levels.get(Cplex.check(sub, p.levels.size()));
        switch (what) {
        case 0: l[0] = 0; break;
        case 1: l[0] = lv.status; break;
        case 2: d[0] = lv.time; break;
        case 3: d[0] = lv.detTime; break;
        case 4: l[0] = lv.stats[Cplex.STATS_BARRIER]; break;
        case 5: l[0] = lv.stats[Cplex.STATS_SIFT]; break;
        case 6: l[0] = lv.stats[Cplex.STATS_SIFTP1]; break;
        case 7: l[0] = 0; break;
        case 8: l[0] = lv.stats[Cplex.STATS_ITER]; break;
        case 9: l[0] = lv.stats[Cplex.STATS_PHASE1]; break;
        case 10: l[0] = lv.stats[Cplex.STATS_CROSS_PP]; break;
        case 11: l[0] = lv.stats[Cplex.STATS_CROSS_PE]; break;
        case 12: l[0] = lv.stats[Cplex.STATS_CROSS_DP]; break;
        case 13: l[0] = lv.stats[Cplex.STATS_CROSS_DE]; break;
        case 14: d[0] = lv.obj; break;
        case 15: d[0] = lv.best; break;
        case 16: l[0] = lv.stats[Cplex.STATS_NODES]; break;
        case 17: l[0] = lv.priority; break;
        case 18: l[0] = lv.method; break;
        case 19: l[0] = lv.stats[Cplex.STATS_NODESLEFT]; break;
        case 21: l[0] = lv.pfeas ? 1 : 0; break;
        case 22: l[0] = lv.dfeas ? 1 : 0; break;
        default: throw new EngineError(Cplex.ERR_BAD_ARGUMENT, "multi-objective information " + what);
        }
        // After the switch, d[0] takes l[0] whenever it holds 0, so a caller that reads d also
        // gets the integer answers.
        d[0] = d[0] == 0.0 ? l[0] : d[0];
    }

    /*------------------------------------------------------------------------*/
    /* populate, solveFixed                                                   */
    /*------------------------------------------------------------------------*/

    /**
     * Fills the pool beyond the incumbent. The space of the integer columns is split around each
     * solution found, so that no part holds a solution found so far: part j keeps the columns
     * before j at the solution and moves column j below or above it. Each part is solved by
     * ojAlgo within the range filters; the best part's solution comes next, and enters the pool
     * when the diversity filters accept it. Populate stops past the pool gaps, at the populate
     * limit, when no part is left, or when aborted or out of time (the time limit of a solve).
     */
    static void populate(EngineEnv e, EngineProblem p, EngineSearch hooks) throws EngineError
    {
        // The solver is made before any optimize call, so its time limit covers the whole
        // populate.
        EngineSolver s = new EngineSolver(e, p); // its time limit counts from here
        // An earlier solution is reused only from a single-objective solve that set a status.
        // Otherwise optimize runs first, which also clears the pool.
        if (!p.hasSol || p.levels.size() > 0 || p.status == 0)
            optimize(e, p, hooks);
        // Populate adds nothing for continuous problems or when optimize found no solution.
        if (!p.hasSol || !p.isMIP())
            return;
        EngineSolver.Spec spec = s.baseSpec();
        List<Integer> ints = new ArrayList<Integer>();
        for (int j = 0; j < p.ncols(); j++)
            if (p.isInt(j))
                ints.add(j);
        // Filters of type 2 become rows of every part, so the solves respect them. The other
        // filters act only at pool entry.
        for (EngineProblem.Filter f : p.filters) {
            if (f.type == 2)
                spec.extra.add(new EngineProblem.Row(f.lo, f.up, new EngineProblem.Lin(f.ind.length, f.ind, f.w), null));
        }
        double best = p.incumbent.obj;
        // The smaller of the two gaps applies. For example, an absolute gap of 10, a relative gap
        // of 0.05 and best 100 give min(10, 5) = 5.
        double gap = Math.min(e.dbl(EngineEnv.POOL_ABSGAP), e.dbl(EngineEnv.POOL_RELGAP) * Math.abs(best));
        List<EngineSolver.Spec> parts = new ArrayList<EngineSolver.Spec>();
        List<EngineSolver.Result> sols = new ArrayList<EngineSolver.Result>();
        // parts and sols run in step: the solution at index k in sols was found for the part at
        // index k in parts. The search starts from the whole space with the incumbent as its
        // solution.
        parts.add(spec);
        EngineSolver.Result inc = new EngineSolver.Result();
        inc.x = p.incumbent.x;
        inc.obj = best;
        sols.add(inc);
        int limit = (int) e.lng(EngineEnv.POPULATE_LIMIT);
        boolean exhausted = false, timeUp = false;
        int found = 0;
        // found counts only solutions that entered the pool, so rejected ones do not use up the
        // limit.
        while (found < limit) {
            if (parts.isEmpty() || s.stopped()) {
                // Running out of parts is exhaustion. A stop without an abort is taken as out of
                // time, and an abort counts as neither.
                exhausted = parts.isEmpty();
                timeUp = !exhausted && !e.aborted();
                break;
            }
            // The part with the best objective (the lowest sense times value) is taken next, and
            // ties keep the earliest.
            int k = 0;
            for (int m = 1; m < sols.size(); m++)
                if (p.sense * sols.get(m).obj < p.sense * sols.get(k).obj)
                    k = m;
            EngineSolver.Spec t = parts.remove(k);
            EngineSolver.Result r = sols.remove(k);
            // Every remaining part is no better than the one taken, so once it is past the gap all
            // of them are and populate ends as exhausted. For example, with sense 1, best 100 and
            // gap 5, a part at 105 continues and one at 106 ends it.
            if (p.sense * (r.obj - best) > gap) {
                exhausted = true;
                break;
            }
            List<EngineProblem.Sol> one = new ArrayList<EngineProblem.Sol>();
            one.add(new EngineProblem.Sol(r.x, r.obj));
            // Size plus replacements grows by one exactly when addToPool added the solution,
            // whether or not it replaced another.
            int before = p.pool.size() + p.poolReplaced;
            addToPool(e, p, one);
            if (p.pool.size() + p.poolReplaced > before)
                found++;
            // The splits together cover the part without the solution's integer point. For
            // example, integer columns 0 and 1 at values 2 and 3 give x0 ≤ 1, x0 ≥ 3, then x0 = 2
            // with x1 ≤ 2 or x1 ≥ 4. Each child is solved at once, so one step costs up to two
            // solves per integer column.
            for (int a = 0; a < ints.size(); a++) {
                for (int side = -1; side <= 1; side += 2) {
                    EngineSolver.Spec c = s.copy(t);
                    for (int b = 0; b < a; b++) {
                        c.lb[ints.get(b)] = r.x[ints.get(b)];
                        c.ub[ints.get(b)] = r.x[ints.get(b)];
                    }
                    int j = ints.get(a);
                    if (side < 0) c.ub[j] = Math.min(c.ub[j], r.x[j] - 1);
                    else c.lb[j] = Math.max(c.lb[j], r.x[j] + 1);
                    // A side beyond the bounds is empty and is skipped. With ub 2 and x at 2, the
                    // upper side asks for lb 3 > 2.
                    if (c.lb[j] > c.ub[j])
                        continue;
                    EngineSolver.Result cr = s.solve(c);
                    // Parts whose solve is neither optimal nor feasible are dropped for good.
                    if (cr.state == EngineNode.OPTIMAL || cr.state == EngineNode.FEASIBLE) {
                        parts.add(c);
                        sols.add(cr);
                    }
                }
            }
        }
        // Only a status from a completed optimize or an earlier populate is replaced. An abort or
        // limit status from optimize stays.
        if (p.status == S_MIP_OPTIMAL || p.status == S_OPTIMAL_POPULATED || p.status == S_POPULATE_SOLLIM)
            p.status = exhausted ? S_OPTIMAL_POPULATED : timeUp ? S_MIP_TIME_FEAS : S_POPULATE_SOLLIM;
        log(e, p, "populate, " + p.pool.size() + " solution(s) in the pool");
    }

    static void solveFixed(EngineEnv e, EngineProblem p, int soln) throws EngineError
    {
        double[] x = Cplex.solution(p, soln).clone();
        EngineSolver s = new EngineSolver(e, p);
        EngineSolver.Spec spec = s.baseSpec();
        for (int j = 0; j < p.ncols(); j++) {
            // Integer columns and columns of type 'S' are fixed at the solution's values.
            if (p.isInt(j) || p.cols.get(j).type == 'S') {
                spec.lb[j] = x[j];
                spec.ub[j] = x[j];
            }
        }
        // the discrete structure is fixed: indicator, SOS and general constraints hold at x
        spec.relax = true;
        reset(p);
        // The solve runs with no hooks and no candidates. Recording it with mip false lets a
        // continuous optimum get duals and a basis.
        EngineSolver.SearchResult sr = s.search(spec, null, null);
        record(e, p, s, spec, sr, false);
    }

    /*------------------------------------------------------------------------*/
    /* feasOpt                                                                */
    /*------------------------------------------------------------------------*/

    static void feasOpt(EngineEnv e, EngineProblem p, int n, int[] kind, int[] ind, double[] lo, double[] up)
        throws EngineError
    {
        EngineSolver s = new EngineSolver(e, p);
        EngineSolver.Spec spec = s.baseSpec();
        spec.rowRelaxLo = new double[p.nrows()];
        spec.rowRelaxUp = new double[p.nrows()];
        spec.colRelaxLo = new double[p.ncols()];
        spec.colRelaxUp = new double[p.ncols()];
        // K_ROW and K_COL set both sides. K_LB and K_UB set one side and leave the other as it
        // was.
        for (int k = 0; k < n; k++) {
            switch (kind[k]) {
            case CplexI.K_ROW: spec.rowRelaxLo[ind[k]] = lo[k]; spec.rowRelaxUp[ind[k]] = up[k]; break;
            case CplexI.K_COL: spec.colRelaxLo[ind[k]] = lo[k]; spec.colRelaxUp[ind[k]] = up[k]; break;
            case CplexI.K_LB: spec.colRelaxLo[ind[k]] = lo[k]; break;
            case CplexI.K_UB: spec.colRelaxUp[ind[k]] = up[k]; break;
            default:
                throw new EngineError(Cplex.ERR_BAD_ARGUMENT, "feasOpt relaxes rows and bounds only");
            }
        }
        // The mode packs two choices: mode / 2 picks the relaxation measure passed to the solver,
        // and an odd mode adds the second phase below. For example, mode 3 gives relaxMode 1, a
        // second phase, and status S_OPT_RELAXED_SUM + 2.
        int mode = (int) e.lng(EngineEnv.FEASOPT_MODE);
        spec.relaxMode = mode / 2;
        reset(p);
        p.method = ALG_FEASOPT;
        p.isMipSol = p.isMIP();
        p.stats[Cplex.STATS_PHASE1]++;
        EngineSolver.Result r = s.solve(spec);
        // Without a relaxed point, the status is the plain infeasible one and no solution is
        // stored.
        if (r.state != EngineNode.OPTIMAL && r.state != EngineNode.FEASIBLE) {
            p.status = p.isMipSol ? S_MIP_INFEASIBLE : S_INFEASIBLE;
            log(e, p, "feasOpt found no relaxation");
            return;
        }
        double measure = r.relaxValue;
        EngineSolver.Result fin = r;
        if (mode % 2 == 1) {
            EngineSolver.Spec t = s.copy(spec);
            // The second phase keeps the measure within a small margin and then optimizes the
            // problem's own objective. For example, measure 4 and tolerance 1e-6 give a bound of
            // 4.000001.
            t.relaxBound = measure + Math.max(e.dbl(EngineEnv.FEASOPT_TOL), 1e-9 * (1 + Math.abs(measure)));
            t.obj = s.problemObjective();
            EngineSolver.Result r2 = s.solve(t);
            // If the second solve fails, the first-phase point is kept, and the status is still
            // set from the mode.
            if (r2.state == EngineNode.OPTIMAL || r2.state == EngineNode.FEASIBLE)
                fin = r2;
        }
        // The recorded objective is the problem's own value at the final point, not the relaxation
        // measure.
        double obj = s.problemObjective().value(fin.x);
        p.incumbent = new EngineProblem.Sol(fin.x, obj);
        p.hasSol = true;
        p.pfeas = true;
        p.status = (mode % 2 == 1 ? S_OPT_RELAXED_SUM : S_FEAS_RELAXED_SUM) + 2 * spec.relaxMode;
        // Dual feasibility is claimed only when the second phase ran.
        p.dfeas = mode % 2 == 1;
        log(e, p, "feasOpt, relaxation measure " + measure);
    }

    /*------------------------------------------------------------------------*/
    /* conflicts                                                              */
    /*------------------------------------------------------------------------*/

    /** Whether the spec with members switched off as given is infeasible. */
    private static boolean infeasible(EngineSolver s, EngineSolver.Spec base, int[] kind, int[] ind, boolean[] on)
        throws EngineError
    {
        // Fresh off-arrays are made on each call, so nothing switched off for an earlier test
        // carries over.
        EngineSolver.Spec t = s.copy(base);
        EngineProblem p = s.p;
        t.rowOff = new boolean[p.nrows()];
        t.qcOff = new boolean[p.qcs.size()];
        t.sosOff = new boolean[p.sos.size()];
        t.indOff = new boolean[p.inds.size()];
        t.gcOff = new boolean[p.gcs.size()];
        for (int k = 0; k < kind.length; k++) {
            if (on[k]) continue;
            int i = ind[k];
            switch (kind[k]) {
            case CplexI.K_ROW: t.rowOff[i] = true; break;
            case CplexI.K_QC: t.qcOff[i] = true; break;
            case CplexI.K_SOS: t.sosOff[i] = true; break;
            case CplexI.K_IND: t.indOff[i] = true; break;
            case CplexI.K_GC: t.gcOff[i] = true; break;
            // A bound is switched off by making it infinite, and K_COL frees both sides. Other
            // kinds are ignored and stay in.
            case CplexI.K_LB: t.lb[i] = -INF; break;
            case CplexI.K_UB: t.ub[i] = INF; break;
            case CplexI.K_COL: t.lb[i] = -INF; t.ub[i] = INF; break;
            default: break;
            }
        }
        EngineSolver.Result r = s.solve(t);
        // Only a definite INFEASIBLE counts. A failed or unbounded solve reads as feasible, so the
        // member being tested is put back.
        return r.state == EngineNode.INFEASIBLE;
    }

    /**
     * Deletion filter: the members with a negative preference are left out; the others are taken
     * out one at a time, lowest preference first, and stay out when what remains is still
     * infeasible. What stays is a minimal conflict. Constraints not listed stay in throughout.
     */
    static boolean refineConflict(EngineEnv e, EngineProblem p, int start, int n, int[] kind, int[] ind, double[] pref)
        throws EngineError
    {
        EngineSolver s = new EngineSolver(e, p);
        EngineSolver.Spec base = s.baseSpec();
        // Only feasibility matters here, so the objective and the cuts are dropped. A start index
        // fixes the start's columns at their values in every test.
        base.obj = null;
        base.cuts = false;
        if (start >= 0) {
            EngineProblem.Start st = p.starts.get(Cplex.check(start, p.starts.size()));
            int[] si = st.values.indices();
            double[] sv = st.values.values();
            for (int k = 0; k < si.length; k++) {
                base.lb[si[k]] = Cplex.startValue(sv[k]);
                base.ub[si[k]] = Cplex.startValue(sv[k]);
            }
        }
        // Copies of the first n entries are kept on the problem, together with the statuses, for
        // later queries.
        int[] k0 = Arrays.copyOf(kind, n), i0 = Arrays.copyOf(ind, n);
        boolean[] on = new boolean[n];
        for (int k = 0; k < n; k++) on[k] = pref[k] >= 0;
        int[] stat = new int[n];
        Arrays.fill(stat, -1);
        p.conflictKind = k0;
        p.conflictInd = i0;
        p.conflictStat = stat;
        // Every member with a nonnegative preference is in for this first test. If that set is
        // feasible, all statuses stay -1.
        if (!infeasible(s, base, k0, i0, on)) {
            p.status = S_CONFLICT_FEASIBLE;
            return false;
        }
        Integer[] order = new Integer[n];
        for (int k = 0; k < n; k++) order[k] = k;
        // Arrays.sort on objects is stable, so equal preferences keep their list order. Each
        // member costs one solve, so there are at most n + 1 solves in all.
        Arrays.sort(order, (a, b) -> Double.compare(pref[a], pref[b]));
        for (int k : order) {
            if (!on[k]) continue;
            // On abort the untested members stay in, so the set that remains is still infeasible.
            if (e.aborted()) break;
            on[k] = false;
            if (!infeasible(s, base, k0, i0, on))
                on[k] = true;
        }
        // Members kept get status 3 and the rest get -1.
        for (int k = 0; k < n; k++) stat[k] = on[k] ? 3 : -1;
        p.status = S_CONFLICT_MINIMAL;
        log(e, p, "conflict refined");
        return true;
    }

    /*------------------------------------------------------------------------*/
    /* Farkas certificate, ray, diverging object, indefiniteness               */
    /*------------------------------------------------------------------------*/

    /**
     * For an infeasible LP: the phase-one problem (every row relaxed on both sides at unit cost)
     * is solved; y holds the row multipliers of its optimality conditions (+-1 on the rows it
     * violates), and proof the total violation it cannot remove.
     */
    static void dualFarkas(EngineEnv e, EngineProblem p, double[] y, double[] proof) throws EngineError
    {
        if (p.isMIP())
            throw new EngineError(Cplex.ERR_NO_FARKAS, "a Farkas certificate is for linear programs");
        EngineSolver s = new EngineSolver(e, p);
        EngineSolver.Spec spec = s.baseSpec();
        int m = p.nrows(), n = p.ncols();
        // Every row may move on both sides at unit cost, so the phase-one optimum is the least
        // total row violation.
        spec.rowRelaxLo = new double[m];
        spec.rowRelaxUp = new double[m];
        Arrays.fill(spec.rowRelaxLo, 1.0);
        Arrays.fill(spec.rowRelaxUp, 1.0);
        p.stats[Cplex.STATS_PHASE1]++;
        EngineSolver.Result r = s.solve(spec);
        if (r.state != EngineNode.OPTIMAL)
            throw new EngineError(Cplex.ERR_NO_FARKAS, "the phase-one problem was not solved");
        // A violation within the feasibility tolerance means the rows can be met.
        if (r.relaxValue <= s.feasTol)
            throw new EngineError(Cplex.ERR_NO_FARKAS, "the problem is feasible");
        double[] x = r.x;
        double[] yy = new double[m];
        double[] g = new double[n];
        List<Integer> act = new ArrayList<Integer>();
        for (int i = 0; i < m; i++) {
            EngineProblem.Row row = p.rows.get(i);
            double a = row.lin.dot(x);
            double tol = s.feasTol * (1 + Math.abs(a));
            // Rows below their lower side get multiplier +1 and rows above their upper side get
            // -1. Rows sitting at a side are held for the balance below, and all others get 0.
            if (row.lb > -INF && a < row.lb - tol) yy[i] = 1.0;
            else if (row.ub < INF && a > row.ub + tol) yy[i] = -1.0;
            else if ((row.lb > -INF && Math.abs(a - row.lb) <= tol) || (row.ub < INF && Math.abs(a - row.ub) <= tol)) {
                act.add(i);
                continue;
            }
            else continue;
            // g collects -y·a over the violated rows only.
            for (int k = 0; k < row.lin.n; k++) g[row.lin.ind[k]] -= yy[i] * row.lin.val[k];
        }
        // on the columns strictly inside their bounds, the active rows balance the violated ones
        boolean[] free = new boolean[n];
        // A column within the scaled feasibility tolerance of a finite bound is not free.
        for (int j = 0; j < n; j++) {
            EngineProblem.Col c = p.cols.get(j);
            free[j] = !(c.lb > -INF && Math.abs(x[j] - c.lb) <= s.feasTol * (1 + Math.abs(c.lb)))
                && !(c.ub < INF && Math.abs(x[j] - c.ub) <= s.feasTol * (1 + Math.abs(c.ub)));
        }
        int na = act.size();
        // The dense na by na system is built only for at most 3000 active rows. Beyond that, the
        // active rows keep multiplier 0.
        if (na > 0 && na <= 3000) {
            double[][] mm = new double[na][na];
            double[] rhs = new double[na];
            for (int a = 0; a < na; a++) {
                // mm is the Gram matrix of the active rows restricted to the free columns, and rhs
                // is their product with g. Together they are the normal equations for active
                // multipliers whose combination on the free columns best matches g.
                EngineProblem.Lin la = p.rows.get(act.get(a)).lin;
                for (int k = 0; k < la.n; k++) if (free[la.ind[k]]) rhs[a] += la.val[k] * g[la.ind[k]];
                for (int b = 0; b < na; b++) {
                    EngineProblem.Lin lb = p.rows.get(act.get(b)).lin;
                    double v = 0;
                    for (int k = 0; k < la.n; k++) if (free[la.ind[k]]) v += la.val[k] * lb.get(la.ind[k]);
                    mm[a][b] = v;
                }
                // The tiny diagonal term keeps mm regular when active rows coincide on the free
                // columns.
                mm[a][a] += 1e-12;
            }
            double[] sol = EngineSolver.solveLinear(mm, rhs);
            // When the linear solve returns null, the active multipliers stay at 0. Otherwise each
            // is clipped to [-1, 1].
            if (sol != null)
                for (int a = 0; a < na; a++) yy[act.get(a)] = Math.max(-1, Math.min(1, sol[a]));
        }
        // Only as many entries as y holds are copied.
        System.arraycopy(yy, 0, y, 0, Math.min(m, y.length));
        proof[0] = r.relaxValue;
        // the row the phase one violates most diverges
        double worst = -1;
        // worst starts at -1, so any row at all gets named even at zero violation, and ties keep
        // the first.
        for (int i = 0; i < m; i++) {
            EngineProblem.Row row = p.rows.get(i);
            double v = EngineSolver.rowViolation(row.lin.dot(x), row.lb, row.ub);
            if (v > worst) { worst = v; p.divKind = CplexI.K_ROW; p.divInd = i; }
        }
    }

    /**
     * For an unbounded LP: the direction d minimising (maximising) c'd over the recession cone of
     * the rows and bounds, each |d_j| at most 1. Stored as the problem's ray.
     */
    static void ray(EngineEnv e, EngineProblem p) throws EngineError
    {
        // A ray already stored is kept without solving again.
        if (p.ray != null)
            return;
        if (p.isMIP() || (p.status != S_UNBOUNDED && p.status != S_INFORUNBD))
            throw new EngineError(Cplex.ERR_NO_RAY, "the last solve did not find an LP unbounded");
        // The recession problem has the same objective. Each column's step may move only in the
        // directions its finite bounds allow, at most 1 in size.
        EngineProblem rp = new EngineProblem();
        for (EngineProblem.Col c : p.cols) {
            EngineProblem.Col d = new EngineProblem.Col();
            d.obj = c.obj;
            d.type = 'C';
            // For example, bounds [0, inf) give d in [0, 1], (-inf, inf) give [-1, 1], and two
            // finite bounds give [0, 0].
            d.lb = c.lb > -INF ? 0.0 : -1.0;
            d.ub = c.ub < INF ? 0.0 : 1.0;
            if (c.lb > -INF && c.ub >= INF) d.ub = 1.0;
            if (c.ub < INF && c.lb <= -INF) d.lb = -1.0;
            rp.cols.add(d);
        }
        for (EngineProblem.Row r : p.rows)
            rp.rows.add(new EngineProblem.Row(r.lb > -INF ? 0.0 : -INF, r.ub < INF ? 0.0 : INF, r.lin, null));
        rp.sense = p.sense;
        EngineSolver s = new EngineSolver(e, rp);
        EngineSolver.Result r = s.solve(s.baseSpec());
        // The direction must improve the objective by more than 1e-9, so a zero direction does not
        // count.
        if (r.state != EngineNode.OPTIMAL || p.sense * r.obj >= -1e-9)
            throw new EngineError(Cplex.ERR_NO_RAY, "no improving direction found");
        p.ray = r.x;
        double worst = -1;
        // The column with the largest step is named as diverging, and ties keep the first.
        for (int j = 0; j < r.x.length; j++) {
            if (Math.abs(r.x[j]) > worst) {
                worst = Math.abs(r.x[j]);
                p.divKind = CplexI.K_COL;
                p.divInd = j;
            }
        }
    }

    static void diverging(EngineEnv e, EngineProblem p, int[] kind, int[] ind) throws EngineError
    {
        // A missing ray is an error only for the plain unbounded status. For
        // infeasible-or-unbounded, the Farkas path is tried next.
        if (p.status == S_UNBOUNDED || p.status == S_INFORUNBD) {
            try {
                ray(e, p);
            }
            catch (EngineError err) {
                if (p.status == S_UNBOUNDED) throw err;
            }
        }
        // Farkas runs only when no object is named yet. Its multiplier arrays are discarded and
        // only the row it names is kept.
        if ((p.status == S_INFEASIBLE || p.status == S_INFORUNBD) && p.divInd < 0)
            dualFarkas(e, p, new double[p.nrows()], new double[1]);
        if (p.divInd < 0)
            throw new EngineError(Cplex.ERR_NO_SOLUTION, "no diverging object after the last solve");
        kind[0] = p.divKind;
        ind[0] = p.divInd;
    }

    /** A direction along which the quadratic objective curves the wrong way for its sense. */
    static void indefinite(EngineEnv e, EngineProblem p, double[] x) throws EngineError
    {
        // Column pick of vec is the eigenvector of ev[pick]. The wrong curvature is an eigenvalue
        // that is negative after scaling by sense.
        EngineSolver s = new EngineSolver(e, p);
        int n = p.ncols();
        double[][] h = s.hessian(p.q);
        double[][] vec = new double[n][n];
        double[] ev = EngineSolver.eigen(h, vec);
        int pick = -1;
        double scale = 1e-12;
        // The threshold is relative to the largest |eigenvalue|. For example, sense 1 and
        // eigenvalues 2, -3, -0.5 give scale 3; both negative values pass -3e-9, and -3 is picked.
        for (double v : ev) scale = Math.max(scale, Math.abs(v));
        for (int k = 0; k < n; k++) {
            double v = p.sense * ev[k];
            if (v < -1e-9 * scale && (pick < 0 || v < p.sense * ev[pick]))
                pick = k;
        }
        if (pick < 0)
            throw new EngineError(Cplex.ERR_NO_INDEFINITE, null);
        // Components below 1e-12 in size are written as exact zeros.
        for (int j = 0; j < n; j++)
            x[j] = Math.abs(vec[j][pick]) < 1e-12 ? 0.0 : vec[j][pick];
    }

    /*------------------------------------------------------------------------*/
    /* duals, sensitivity, infeasibilities, quality                            */
    /*------------------------------------------------------------------------*/

    static void needDuals(EngineProblem p) throws EngineError
    {
        // Having pi is enough. Otherwise the error says why there are no duals: no solution, a MIP
        // solution, or a status that gave none.
        if (p.pi != null)
            return;
        if (!p.hasSol)
            throw new EngineError(Cplex.ERR_NO_SOLUTION, null);
        if (p.isMipSol)
            throw new EngineError(Cplex.ERR_NOT_FOR_MIP, "solve the fixed problem for duals");
        throw new EngineError(Cplex.ERR_NO_DUALS, "the last solve ended with status " + p.status);
    }

    private static void needBasis(EngineProblem p) throws EngineError
    {
        needDuals(p);
        // Sensitivity also needs basis statuses and a purely linear model.
        if (p.cstat == null || !p.q.isEmpty() || !p.qcs.isEmpty())
            throw new EngineError(Cplex.ERR_NO_BASIS, "sensitivity is for linear programs");
    }

    static double[][] objSA(EngineEnv e, EngineProblem p, int[] ind) throws EngineError
    {
        needBasis(p);
        // All indices are checked before any work is done.
        for (int j : ind) Cplex.check(j, p.ncols());
        return new EngineSolver(e, p).objSA(ind, p.incumbent.x, p.dj, p.cstat, p.rstat);
    }

    static double[][] boundSA(EngineEnv e, EngineProblem p, int kind, int[] ind) throws EngineError
    {
        needBasis(p);
        // kind 0 checks against columns and any other kind against rows.
        for (int j : ind) Cplex.check(j, kind == 0 ? p.ncols() : p.nrows());
        return new EngineSolver(e, p).boundSA(kind, ind, p.incumbent.x, p.cstat, p.rstat);
    }

    static void infeasibilities(EngineEnv e, EngineProblem p, int n, int[] kind, int[] ind, double[] out)
        throws EngineError
    {
        // Every measure is taken at the solution Cplex.solution returns for -1.
        double[] x = Cplex.solution(p, -1);
        EngineSolver s = new EngineSolver(e, p);
        for (int k = 0; k < n; k++) {
            int i = ind[k];
            double v;
            switch (kind[k]) {
            case CplexI.K_COL: {
                EngineProblem.Col c = p.cols.get(Cplex.check(i, p.ncols()));
                // The value is signed: negative below the lower bound, positive above the upper.
                // For example, x 3 with lb 5 gives -2.
                v = x[i] < c.lb ? x[i] - c.lb : x[i] > c.ub ? x[i] - c.ub : 0.0;
                break;
            }
            // K_LB reports only the lower side, as a value at or below 0. K_UB reports only the
            // upper side, at or above 0.
            case CplexI.K_LB: v = Math.min(0.0, x[i] - p.cols.get(Cplex.check(i, p.ncols())).lb); break;
            case CplexI.K_UB: v = Math.max(0.0, x[i] - p.cols.get(Cplex.check(i, p.ncols())).ub); break;
            case CplexI.K_ROW: {
                EngineProblem.Row r = p.rows.get(Cplex.check(i, p.nrows()));
                double a = r.lin.dot(x);
                v = a < r.lb ? a - r.lb : a > r.ub ? a - r.ub : 0.0;
                break;
            }
            case CplexI.K_QC: {
                EngineProblem.QC c = p.qcs.get(Cplex.check(i, p.qcs.size()));
                double a = c.value(x);
                v = a < c.lb ? a - c.lb : a > c.ub ? a - c.ub : 0.0;
                break;
            }
            case CplexI.K_SOS: v = s.sosViolation(p.sos.get(Cplex.check(i, p.sos.size())), x); break;
            case CplexI.K_IND: v = s.indViolation(p.inds.get(Cplex.check(i, p.inds.size())), x); break;
            case CplexI.K_GC: v = s.gcViolation(p.gcs.get(Cplex.check(i, p.gcs.size())), x); break;
            default: throw new EngineError(Cplex.ERR_BAD_ARGUMENT, "object kind " + kind[k]);
            }
            // Values under 1e-15 in size are reported as exact 0.
            out[k] = Math.abs(v) < 1e-15 ? 0.0 : v;
        }
    }

    /** Quality measures (codes of IloCplex.QualityType), computed from the solution. */
    static void quality(EngineEnv e, EngineProblem p, int what, int soln, double[] v, int[] kind, int[] ind)
        throws EngineError
    {
        double[] x = Cplex.solution(p, soln);
        int n = p.ncols(), m = p.nrows();
        // kind and ind stay 0 and -1 unless some entry has a positive measure, since only a
        // strictly larger value replaces max 0.
        kind[0] = 0;
        ind[0] = -1;
        double max = 0, sum = 0;
        int arg = -1, argKind = 0;
        switch (what) {
        // Column bounds and rows feed the same max and sum, and the column or row with the largest
        // violation is named.
        case 1: case 2: case 3: case 4: // primal infeasibility over bounds and rows
        case 11: case 12: case 13: case 14: { // primal residual: the same measure, recomputed from x
            for (int j = 0; j < n; j++) {
                EngineProblem.Col c = p.cols.get(j);
                double r = EngineSolver.rowViolation(x[j], c.lb, c.ub);
                sum += r;
                if (r > max) { max = r; arg = j; argKind = CplexI.K_COL; }
            }
            for (int i = 0; i < m; i++) {
                EngineProblem.Row r = p.rows.get(i);
                double d = EngineSolver.rowViolation(r.lin.dot(x), r.lb, r.ub);
                sum += d;
                if (d > max) { max = d; arg = i; argKind = CplexI.K_ROW; }
            }
            v[0] = (what == 1 || what == 2 || what == 11 || what == 12) ? max : sum;
            break;
        }
        case 5: case 6: case 7: case 8: // dual infeasibility: reduced costs of the wrong sign
        case 15: case 16: case 17: case 18: {
            needDuals(p);
            for (int j = 0; j < n; j++) {
                EngineProblem.Col c = p.cols.get(j);
                // The reduced cost is scaled by sense. At the lower bound only a negative value is
                // wrong, at the upper bound only a positive one, strictly between bounds any
                // nonzero one, and at both bounds (a fixed column) none.
                double d = p.sense * p.dj[j];
                double r = 0;
                boolean atL = c.lb > -INF && Math.abs(x[j] - c.lb) <= 1e-6 * (1 + Math.abs(c.lb));
                boolean atU = c.ub < INF && Math.abs(x[j] - c.ub) <= 1e-6 * (1 + Math.abs(c.ub));
                if (atL && !atU) r = Math.max(0, -d);
                else if (atU && !atL) r = Math.max(0, d);
                else if (!atL && !atU) r = Math.abs(d);
                sum += r;
                if (r > max) { max = r; arg = j; argKind = CplexI.K_COL; }
            }
            v[0] = (what == 5 || what == 6 || what == 15 || what == 16) ? max : sum;
            break;
        }
        case 9: case 10: { // integrality
            for (int j = 0; j < n; j++) {
                if (!p.isInt(j)) continue;
                // This is the distance to the nearest integer: 2.3 gives 0.3, and 2.7 also gives
                // 0.3.
                double r = Math.abs(x[j] - Math.rint(x[j]));
                sum += r;
                if (r > max) { max = r; arg = j; argKind = CplexI.K_COL; }
            }
            v[0] = what == 9 ? max : sum;
            break;
        }
        case 19: case 21: { // complementary slackness: dual times slack
            needDuals(p);
            for (int i = 0; i < m; i++) {
                EngineProblem.Row r = p.rows.get(i);
                double s = Math.abs(Cplex.slack(r.lin.dot(x), r.lb, r.ub, -1));
                // An infinite slack counts as 0.
                double c = Math.abs(p.pi[i]) * (s >= INF ? 0 : s);
                sum += c;
                if (c > max) { max = c; arg = i; argKind = CplexI.K_ROW; }
            }
            v[0] = what == 19 ? max : sum;
            break;
        }
        case 23: case 24: case 31: case 32:
            for (int j = 0; j < n; j++) {
                double a = Math.abs(x[j]);
                sum += a;
                if (a > max) { max = a; arg = j; argKind = CplexI.K_COL; }
            }
            v[0] = (what == 23 || what == 24) ? max : sum;
            break;
        case 25: case 26: case 33: case 34:
            needDuals(p);
            for (int i = 0; i < m; i++) {
                double a = Math.abs(p.pi[i]);
                sum += a;
                if (a > max) { max = a; arg = i; argKind = CplexI.K_ROW; }
            }
            v[0] = (what == 25 || what == 26) ? max : sum;
            break;
        case 27: case 28: case 35: case 36:
            for (int i = 0; i < m; i++) {
                EngineProblem.Row r = p.rows.get(i);
                double a = Math.abs(Cplex.slack(r.lin.dot(x), r.lb, r.ub, -1));
                // Infinite slacks are skipped rather than added to the sum.
                if (a >= INF) continue;
                sum += a;
                if (a > max) { max = a; arg = i; argKind = CplexI.K_ROW; }
            }
            v[0] = (what == 27 || what == 28) ? max : sum;
            break;
        case 29: case 30: case 37: case 38:
            needDuals(p);
            for (int j = 0; j < n; j++) {
                double a = Math.abs(p.dj[j]);
                sum += a;
                if (a > max) { max = a; arg = j; argKind = CplexI.K_COL; }
            }
            v[0] = (what == 29 || what == 30) ? max : sum;
            break;
        case 39: case 51: case 56:
            v[0] = kappa(e, p);
            break;
        case 52: case 53: case 54: case 55: case 57: {
            // share (percent) of the bases met in the last solve that fall in each stability class
            double k = kappa(e, p);
            // kappa is placed in a class by its thresholds; for example, 5e8 falls in class 53.
            // Code 57 gives 100 for every class except 52.
            int cls = k < 1e7 ? 52 : k < 1e10 ? 53 : k < 1e14 ? 54 : 55;
            v[0] = what == 57 ? (cls == 52 ? 0 : 100) : (what == cls ? 100 : 0);
            break;
        }
        case 40: case 41: case 42: {
            // The primal value is the incumbent's, or the pool entry's when soln is not negative.
            // Code 42 returns it without needing duals.
            double primal = p.incumbent == null ? 0 : (soln < 0 ? p.incumbent.obj : p.pool.get(soln).obj);
            if (what == 42) { v[0] = primal; break; }
            needDuals(p);
            // The dual objective is the offset, plus each multiplier times the row or column side
            // that its sign times sense selects (infinite sides skipped), minus the quadratic term
            // at x.
            double dual = p.offset;
            for (int i = 0; i < m; i++) {
                EngineProblem.Row r = p.rows.get(i);
                double b = p.pi[i] * p.sense >= 0 ? r.lb : r.ub;
                if (Math.abs(b) < INF) dual += p.pi[i] * b;
            }
            for (int j = 0; j < n; j++) {
                EngineProblem.Col c = p.cols.get(j);
                double b = p.dj[j] * p.sense >= 0 ? c.lb : c.ub;
                if (Math.abs(b) < INF) dual += p.dj[j] * b;
            }
            for (java.util.Map.Entry<Long, Double> q : p.q.entrySet())
                dual -= q.getValue() * x[EngineProblem.qi(q.getKey())] * x[EngineProblem.qj(q.getKey())];
            // Code 41 returns the dual value and code 40 the absolute gap to the primal value.
            v[0] = what == 41 ? dual : Math.abs(primal - dual);
            break;
        }
        default:
            throw new EngineError(Cplex.ERR_BAD_ARGUMENT, "quality measure " + what);
        }
        if (arg >= 0) {
            kind[0] = argKind;
            ind[0] = arg;
        }
    }

    /** Condition estimate of the basis matrix: norm1(B) * norm1(B^-1). */
    private static double kappa(EngineEnv e, EngineProblem p) throws EngineError
    {
        needBasis(p);
        int m = p.nrows(), n = p.ncols();
        List<Integer> basic = new ArrayList<Integer>();
        // Columns and rows with status 1 are basic, and a basic row enters as its slack column.
        for (int j = 0; j < n; j++) if (p.cstat[j] == 1) basic.add(j);
        for (int i = 0; i < m; i++) if (p.rstat[i] == 1) basic.add(n + i);
        // A regular basis has exactly one basic variable per row.
        if (basic.size() != m || m == 0)
            throw new EngineError(Cplex.ERR_NO_BASIS, "the solution has no regular basis");
        double[][] b = new double[m][m];
        for (int k = 0; k < m; k++) {
            int v = basic.get(k);
            for (int i = 0; i < m; i++)
                b[i][k] = v >= n ? (v - n == i ? -1.0 : 0.0) : p.rows.get(i).lin.get(v);
        }
        double[][] inv = EngineSolver.invert(b);
        if (inv == null)
            throw new EngineError(Cplex.ERR_NO_BASIS, "the basis is singular");
        // For example, a basis of slack columns only is -I, and 1 times 1 gives 1.
        return norm1(b) * norm1(inv);
    }

    private static double norm1(double[][] a)
    {
        // The result is the largest column sum of absolute values. It reads a.length columns, so a
        // must be square, as b and its inverse are.
        double mx = 0;
        for (int c = 0; c < a.length; c++) {
            double s = 0;
            for (double[] row : a) s += Math.abs(row[c]);
            mx = Math.max(mx, s);
        }
        return mx;
    }

    /*------------------------------------------------------------------------*/
    /* tuning                                                                 */
    /*------------------------------------------------------------------------*/

    /**
     * Tuning leaves the parameters as they are: it solves the model (or each model file) once
     * with them, as the measure a tuner would start from, then calls the tuning callbacks in use
     * once with the progress made. 0 complete, 1 aborted, 2 time limit.
     */
    static int tune(EngineEnv e, EngineProblem p, byte[][] files) throws EngineError
    {
        // Files are read as LP text into fresh problems. Without files, the problem itself is
        // solved.
        List<EngineProblem> models = new ArrayList<EngineProblem>();
        if (files == null)
            models.add(p);
        else
            for (byte[] f : files) {
                EngineProblem m = new EngineProblem();
                EngineFiles.readLP(m, Cplex.file(f));
                models.add(m);
            }
        // A positive value of parameter 1112 below 1e75 limits the wall time. It is checked only
        // between models, so one model may run past it.
        double tl = e.dbl(1112);
        double t0 = e.seconds(), d0 = e.detTicks;
        int done = 0;
        for (EngineProblem m : models) {
            if (e.aborted()) return 1;
            if (tl > 0 && tl < 1e75 && e.seconds() - t0 > tl) return 2;
            // optimize runs with no search hooks and leaves its results in each model.
            optimize(e, m, null);
            done++;
        }
        // Reaching this line means every model was solved, so progress is done over the model
        // count. The callbacks are called on p even when files were tuned.
        if (tuningCallbacks(e, p, t0, d0, (double) done / models.size()))
            return 1;
        return e.aborted() ? 1 : 0;
    }

    /** Calls each tuning callback in use at a point of the tuning; true when one asks to abort. */
    private static boolean tuningCallbacks(EngineEnv e, EngineProblem p, double t0, double d0, double progress)
        throws EngineError
    {
        // A copy of the callback list is walked, so changes a callback makes to the list do not
        // disturb the loop. Each callback gets its own solver and point.
        for (Object cb : new ArrayList<Object>(p.callbacks)) {
            if (!(cb instanceof CpxTuningCallback))
                continue;
            EngineSolver s = new EngineSolver(e, p);
            EnginePoint pt = new EnginePoint(s, s.baseSpec());
            pt.progress = progress;
            pt.startTime = t0;
            pt.startDet = d0;
            p.point = pt;
            try {
                ((CpxTuningCallback) cb).call(CpxCallback.WHERE_DEFAULT);
            }
            catch (ilog.concert.IloException ex) {
                throw new EngineError(Cplex.ERR_BAD_ARGUMENT, "tuning callback: " + ex.getMessage());
            }
            finally {
                p.point = null;
            }
            // The first callback that asks to abort ends the loop, and later callbacks are not
            // called.
            if (pt.action == CpxCallback.ACTION_ABORT)
                return true;
        }
        return false;
    }
}
