/*
 * Builds modeling objects (variables, expressions, ranges, logical constraints, objectives, SOS
 * sets and conversions) and keeps the single CpxModel they are added to. Creating an object does
 * not place it in the model; add and remove pass objects to the model, which installs them in the
 * engine once the modeler is linked through setCplexI. Bound arguments for variables are clamped,
 * so anything at or beyond 1e20 becomes exactly +/-1e20. Arithmetic helpers either link their
 * operands as they are (sum, diff, negative of a general expression) or flatten them through
 * extract into merged linear and quadratic terms (prod, negative of an integer expression).
 */
package ilog.cplex;

import ilog.concert.IloAddable;
import ilog.concert.IloAnd;
import ilog.concert.IloColumn;
import ilog.concert.IloConstraint;
import ilog.concert.IloConversion;
import ilog.concert.IloException;
import ilog.concert.IloIntExpr;
import ilog.concert.IloIntVar;
import ilog.concert.IloLPMatrix;
import ilog.concert.IloLQNumExpr;
import ilog.concert.IloLinearIntExpr;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModel;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloNumVarType;
import ilog.concert.IloObjective;
import ilog.concert.IloObjectiveSense;
import ilog.concert.IloOr;
import ilog.concert.IloQuadIntExpr;
import ilog.concert.IloQuadNumExpr;
import ilog.concert.IloRange;
import ilog.concert.IloSOS1;
import ilog.concert.IloSOS2;

/**
 * Creates the modeling objects and holds the model they are added to. New objects belong to no
 * model until add(); while the model is installed in a CplexI (setCplexI), add and remove
 * install and uninstall them there. Bounds at or beyond +/-1e20 mean no bound.
 */
public class IloCplexModeler implements IloMPModeler, java.io.Serializable {
    private static final long serialVersionUID = 22010000L;

    /**
     * Error with a status code.
     */
    public static class Exception extends IloException {
        private static final long serialVersionUID = 22010000L;

        /**
         * Status code given by whoever throws the error, returned unchanged by getStatus.
         */
        private final int _status;

        public Exception(int status, String message) {
            super(message);
            _status = status;
        }

        public int getStatus() {
            return _status;
        }
    }

    /**
     * Largest finite bound; anything beyond means no bound.
     */
    static final double INFINITY = 1.0e20;

    CpxModel _model;

    /**
     * Transient, so a deserialized modeler starts unlinked until setCplexI is called again.
     */
    private transient CplexI _cplexI;

    public IloCplexModeler() throws IloException {
        _model = new CpxModel(null);
    }

    // ---------------------------------------------------------------- engine link

    CplexI getCplexI() throws IloException {
        return _cplexI;
    }

    /**
     * Links this modeler to cplexI: the model leaves the previous CplexI and is installed in the
     * new one.
     */
    void setCplexI(CplexI cplexI) throws IloException {
        // Uninstalls only when the model is currently installed, and does so before the field is
        // replaced; passing null therefore just detaches the model.
        if (_model.isInstalledExt())
            _model.uninstallCon();
        _cplexI = cplexI;
        if (cplexI != null)
            _model.installCon(cplexI);
    }

    // ---------------------------------------------------------------- the model

    public IloModel getModel() throws IloException {
        return _model;
    }

    /**
     * Makes m (a model made by a modeler of this package) the model of this modeler.
     */
    public void setModel(IloModel m) throws IloException {
        // Swaps the reference only: nothing is installed or uninstalled here, and a model of
        // another class fails the cast with ClassCastException.
        _model = (CpxModel) m;
    }

    public IloObjective getObjective() throws IloException {
        return _model.getObjective();
    }

    public IloAddable add(IloAddable obj) throws IloException {
        return _model.add(obj);
    }

    public IloAddable[] add(IloAddable[] objs) throws IloException {
        return add(objs, 0, objs.length);
    }

    public IloAddable[] add(IloAddable[] objs, int start, int num) throws IloException {
        // Adds objs[start] through objs[start + num - 1] in order; if one fails, those before it
        // stay added. The same array is returned.
        for (int i = start; i < start + num; i++)
            _model.add(objs[i]);
        return objs;
    }

    public IloAddable remove(IloAddable obj) throws IloException {
        return _model.remove(obj);
    }

    public IloAddable[] remove(IloAddable[] objs) throws IloException {
        return remove(objs, 0, objs.length);
    }

    public IloAddable[] remove(IloAddable[] objs, int start, int num) throws IloException {
        // Removes in order; if one removal fails, those before it stay removed. The same array is
        // returned.
        for (int i = start; i < start + num; i++)
            _model.remove(objs[i]);
        return objs;
    }

    /**
     * Deletes the variables: they are removed from every member of the model and ended (their
     * columns are deleted). An installed model stays installed, so what the engine holds for the
     * other columns is kept.
     */
    public void delete(IloNumVar[] vars, int start, int num) throws IloException {
        // Variables are handled one at a time, so an exception leaves the earlier ones already
        // deleted and ended.
        for (int i = start; i < start + num; i++) {
            CpxNumVar var = (CpxNumVar) vars[i];
            CplexIndex index = var.getVarIndex();
            boolean noColumn = index == null;
            if (noColumn) {
                // a variable without a column is found through a temporary index object
                index = new CplexIndex(-1);
                var._varIndex = index;
            }
            // a use held over the change keeps the column (and the index the members find the
            // variable by) while members that install themselves again release it
            CplexI cplexI = noColumn ? null : var.getCplexI();
            if (cplexI != null)
                cplexI.useVar(var, false);
            try {
                // index is the object that CpxSubVar.strip compares variables against by identity.
                _model.removeVars(index);
            } finally {
                // Runs even when removal fails, so the variable is never left holding the
                // temporary index object.
                if (noColumn)
                    var._varIndex = null;
            }
            // Ended only after the model no longer refers to it.
            var.end();
        }
    }

    public void delete(IloNumVar[] vars) throws IloException {
        delete(vars, 0, vars.length);
    }

    public void delete(IloNumVar var) throws IloException {
        delete(new IloNumVar[] { var }, 0, 1);
    }

    // ---------------------------------------------------------------- variables

    private static double lower(double lb) {
        // Example: -1e30 and -1e20 both become -1e20, while -5 stays -5.
        return lb <= -INFINITY ? -INFINITY : lb;
    }

    private static double upper(double ub) {
        return ub >= INFINITY ? INFINITY : ub;
    }

    private static double lower(int min) {
        // Integer.MIN_VALUE also passes this test, so both -2147483647 and -2147483648 mean no
        // lower bound.
        return min <= -Integer.MAX_VALUE ? -INFINITY : min;
    }

    private static double upper(int max) {
        // Example: intVar(0, Integer.MAX_VALUE) gets the upper bound 1e20, not 2147483647.
        return max >= Integer.MAX_VALUE ? INFINITY : max;
    }

    public IloNumVar numVar(double lb, double ub, IloNumVarType type, String name) throws IloException {
        // Only the bounds are normalized; no check that lb does not exceed ub is made here.
        return new CpxNumVar(lower(lb), upper(ub), type, name);
    }

    public IloNumVar numVar(double lb, double ub, IloNumVarType type) throws IloException {
        return numVar(lb, ub, type, null);
    }

    public IloNumVar numVar(double lb, double ub, String name) throws IloException {
        return numVar(lb, ub, IloNumVarType.Float, name);
    }

    public IloNumVar numVar(double lb, double ub) throws IloException {
        return numVar(lb, ub, IloNumVarType.Float, null);
    }

    public IloNumVar numVar(IloColumn column, double lb, double ub, IloNumVarType type, String name) throws IloException {
        // Same clamping as the plain form, with column passed through to the new variable.
        return new CpxNumVar(column, lower(lb), upper(ub), type, name);
    }

    public IloNumVar numVar(IloColumn column, double lb, double ub) throws IloException {
        return numVar(column, lb, ub, IloNumVarType.Float, null);
    }

    public IloNumVar[] numVarArray(int n, double lb, double ub, IloNumVarType type) throws IloException {
        IloNumVar[] vars = new IloNumVar[n];
        // Each element is a separate unnamed variable; n of zero gives an empty array.
        for (int i = 0; i < n; i++)
            vars[i] = numVar(lb, ub, type, null);
        return vars;
    }

    public IloNumVar[] numVarArray(int n, double lb, double ub) throws IloException {
        return numVarArray(n, lb, ub, IloNumVarType.Float);
    }

    public IloIntVar intVar(int min, int max, String name) throws IloException {
        return new CpxNumVar(lower(min), upper(max), IloNumVarType.Int, name);
    }

    public IloIntVar intVar(int min, int max) throws IloException {
        return intVar(min, max, null);
    }

    public IloIntVar[] intVarArray(int n, int min, int max) throws IloException {
        IloIntVar[] vars = new IloIntVar[n];
        for (int i = 0; i < n; i++)
            vars[i] = intVar(min, max, null);
        return vars;
    }

    public IloIntVar boolVar(String name) throws IloException {
        // The bounds 0 and 1 are fixed and need no clamping.
        return new CpxNumVar(0.0, 1.0, IloNumVarType.Bool, name);
    }

    public IloIntVar boolVar() throws IloException {
        return boolVar(null);
    }

    public IloIntVar[] boolVarArray(int n) throws IloException {
        IloIntVar[] vars = new IloIntVar[n];
        for (int i = 0; i < n; i++)
            vars[i] = boolVar(null);
        return vars;
    }

    // ---------------------------------------------------------------- expressions

    public IloLinearNumExpr linearNumExpr() throws IloException {
        return new CpxLinearNumExpr();
    }

    public IloLinearNumExpr linearNumExpr(double val) throws IloException {
        // A linear expression with no terms whose constant is val.
        return new CpxLinearNumExpr(null, null, 0, 0, val);
    }

    public IloLinearIntExpr linearIntExpr() throws IloException {
        return new CpxLinearIntExpr();
    }

    public IloLinearIntExpr linearIntExpr(int val) throws IloException {
        return new CpxLinearIntExpr(null, null, 0, 0, val);
    }

    public IloQuadNumExpr quadNumExpr() throws IloException {
        return new CpxQuadNumExpr();
    }

    public IloQuadIntExpr quadIntExpr() throws IloException {
        return new CpxQuadIntExpr();
    }

    public IloLQNumExpr lqNumExpr() throws IloException {
        return new CpxQLNumExpr();
    }

    public IloNumExpr constant(double val) throws IloException {
        return new CpxConstExpr(val);
    }

    public IloIntExpr constant(int val) throws IloException {
        // An integer constant is built as a linear integer expression with no terms and val as its
        // constant.
        return new CpxLinearIntExpr(null, null, 0, 0, val);
    }

    public IloNumExpr negative(IloNumExpr expr) throws IloException {
        // Wraps expr without flattening it; extraction and evaluation negate the operand's value.
        return new CpxNegative((CpxNumExpr) expr);
    }

    /**
     * The negation of a linear integer expression (a variable, constant or linear expression).
     */
    public IloIntExpr negative(IloIntExpr expr) throws IloException {
        // Example: for x - 3, extract with factor -1 yields -x + 3; those terms and the constant
        // are copied into a fresh integer expression.
        CpxQLExpr ql = extract(expr, -1.0);
        if (ql.getQuadNum() > 0)
            throw new IloCplex.UnsupportedQException(expr);
        CpxLinearIntExpr res = new CpxLinearIntExpr();
        res.addCoefs(ql._lin);
        res._const = ql._lin._const;
        return res;
    }

    /**
     * The terms of expr, scaled by factor, as a linear-plus-quadratic expression with merged
     * duplicates.
     */
    static CpxQLExpr extract(IloNumExpr expr, double factor) throws IloException {
        // The extractor adds every term of expr times factor into ql; a null return marks a node
        // it cannot express as linear or quadratic terms.
        CpxQLExpr ql = new CpxQLNumExpr();
        Object ret = ((CpxNumExpr) expr).accept(new CpxQextractor(ql, factor));
        if (ret == null)
            throw new IloCplex.UnsupportedObjectException(expr);
        // Merging is needed because the same variable can come from several subexpressions, so
        // that x + 2x ends as a single term 3x.
        ql._lin.removeDuplicates();
        ql._quad.removeDuplicates();
        return ql;
    }

    /**
     * The linear part alone when there are no quadratic terms.
     */
    private static IloNumExpr simplest(CpxQLExpr ql) {
        // Returns the linear part object held by ql itself, not a copy.
        if (ql.getQuadNum() == 0)
            return ql._lin;
        return ql;
    }

    public IloNumExpr sum(IloNumExpr e1, IloNumExpr e2) throws IloException {
        // Operands are linked as they are, without flattening or merging repeated variables.
        CpxLinkedExpr l = new CpxLinkedExpr();
        l.add((CpxNumExpr) e1);
        l.add((CpxNumExpr) e2);
        return l;
    }

    public IloNumExpr sum(IloNumExpr... exprs) throws IloException {
        // No operands give the constant 0 rather than an empty linked expression.
        if (exprs.length == 0)
            return constant(0.0);
        CpxLinkedExpr l = new CpxLinkedExpr();
        for (int i = 0; i < exprs.length; i++)
            l.add((CpxNumExpr) exprs[i]);
        return l;
    }

    public IloNumExpr sum(double val, IloNumExpr expr) throws IloException {
        return sum(constant(val), expr);
    }

    public IloNumExpr sum(IloNumExpr expr, double val) throws IloException {
        return sum(expr, constant(val));
    }

    public IloNumExpr diff(IloNumExpr e1, IloNumExpr e2) throws IloException {
        return sum(e1, negative(e2));
    }

    public IloNumExpr diff(IloNumExpr expr, double val) throws IloException {
        return sum(expr, constant(-val));
    }

    public IloNumExpr diff(double val, IloNumExpr expr) throws IloException {
        return sum(constant(val), negative(expr));
    }

    public IloNumExpr prod(double val, IloNumExpr expr) throws IloException {
        // Flattens expr scaled by val, so prod(2, x + x) comes out as the linear expression 4x.
        return simplest(extract(expr, val));
    }

    public IloNumExpr prod(IloNumExpr expr, double val) throws IloException {
        return prod(val, expr);
    }

    /**
     * Product of two expressions; both must be linear (the result is then quadratic).
     */
    public IloNumExpr prod(IloNumExpr e1, IloNumExpr e2) throws IloException {
        // Example: (2x + 1) * (3y + 4) gives ka = 1 and kb = 4; the term loop adds 6xy, the kb
        // pass adds 2 * 4 = 8x, the ka pass adds 3 * 1 = 3y, and the constant is 1 * 4 = 4.
        CpxQLExpr a = extract(e1, 1.0);
        CpxQLExpr b = extract(e2, 1.0);
        if (a.getQuadNum() > 0 || b.getQuadNum() > 0)
            throw new IloCplex.UnsupportedQException(a.getQuadNum() > 0 ? e1 : e2);
        CpxQLExpr res = new CpxQLNumExpr();
        int na = a.getLinearNum();
        int nb = b.getLinearNum();
        CpxNumVar[] va = a.getLinearVars();
        CpxNumVar[] vb = b.getLinearVars();
        double[] ca = a.getLinearVals();
        double[] cb = b.getLinearVals();
        double ka = a._lin._const;
        double kb = b._lin._const;
        // Every pair of linear terms gives a quadratic term; pairs that repeat are merged by
        // removeDuplicates below.
        for (int i = 0; i < na; i++)
            for (int j = 0; j < nb; j++)
                res._quad.addCoef(va[i], vb[j], ca[i] * cb[j]);
        // Cross terms with the other side's constant are skipped when that constant is zero, since
        // they would only add zero coefficients.
        if (kb != 0.0)
            for (int i = 0; i < na; i++)
                res._lin.addCoef(va[i], ca[i] * kb);
        if (ka != 0.0)
            for (int j = 0; j < nb; j++)
                res._lin.addCoef(vb[j], cb[j] * ka);
        res._lin._const = ka * kb;
        res._lin.removeDuplicates();
        res._quad.removeDuplicates();
        return simplest(res);
    }

    /**
     * val * e1 * e2: a single quadratic term when both are variables.
     */
    public IloNumExpr prod(double val, IloNumExpr e1, IloNumExpr e2) throws IloException {
        // Two plain variables skip extraction; otherwise e1 * e2 is expanded and then scaled, so
        // both must still be linear.
        if (e1 instanceof CpxNumVar && e2 instanceof CpxNumVar)
            return new CpxQTerm(val, (CpxNumVar) e1, (CpxNumVar) e2);
        return prod(val, prod(e1, e2));
    }

    public IloLinearNumExpr scalProd(double[] vals, IloNumVar[] vars) throws IloException {
        CpxLinearNumExpr e = new CpxLinearNumExpr();
        // The count comes from vals, so vars must have at least vals.length entries.
        e.addTerms(vals, vars, 0, vals.length);
        return e;
    }

    public IloLinearNumExpr scalProd(IloNumVar[] vars, double[] vals) throws IloException {
        return scalProd(vals, vars);
    }

    // ---------------------------------------------------------------- nonlinear expressions

    public IloNumExpr abs(IloNumExpr expr) throws IloException {
        return new CpxAbsExpr(expr, null);
    }

    public IloNumExpr max(IloNumExpr[] exprs) throws IloException {
        // The array form passes -Double.MAX_VALUE where max(expr, val) passes val.
        return new CpxMaxExpr(exprs, -Double.MAX_VALUE, null);
    }

    public IloNumExpr max(IloNumExpr expr, double val) throws IloException {
        return new CpxMaxExpr(new IloNumExpr[] { expr }, val, null);
    }

    public IloNumExpr max(IloNumExpr e1, IloNumExpr e2) throws IloException {
        return max(new IloNumExpr[] { e1, e2 });
    }

    public IloNumExpr min(IloNumExpr[] exprs) throws IloException {
        // The array form passes Double.MAX_VALUE where min(expr, val) passes val.
        return new CpxMinExpr(exprs, Double.MAX_VALUE, null);
    }

    public IloNumExpr min(IloNumExpr expr, double val) throws IloException {
        return new CpxMinExpr(new IloNumExpr[] { expr }, val, null);
    }

    public IloNumExpr min(IloNumExpr e1, IloNumExpr e2) throws IloException {
        return min(new IloNumExpr[] { e1, e2 });
    }

    /**
     * Piecewise linear function of expr: slopes has one entry more than the breakpoints used
     * (slopes.length - 1 breakpoints are taken from points), and the function goes through
     * (a, fa).
     */
    public IloNumExpr piecewiseLinear(IloNumExpr expr, double[] points, double[] slopes, double a, double fa)
        throws IloException {
        return new CpxPWLVar((CpxNumExpr) expr, points, 0, slopes.length - 1, slopes, 0, a, fa, null);
    }

    public IloNumExpr piecewiseLinear(IloNumExpr expr, double[] points, int pointStart, int pointCount,
                                      double[] slopes, int slopeStart, double a, double fa) throws IloException {
        // Uses pointCount points from points starting at pointStart and slopes starting at
        // slopeStart.
        return new CpxPWLVar((CpxNumExpr) expr, points, pointStart, pointCount, slopes, slopeStart, a, fa, null);
    }

    // ---------------------------------------------------------------- ranges

    public IloRange range(double lb, IloNumExpr expr, double ub, String name) throws IloException {
        // Bounds reach the range unclamped; the le, ge and eq forms use +/-Double.MAX_VALUE for a
        // missing side, which lies beyond INFINITY and so means no bound.
        return new CpxRange(this, lb, expr, ub, name);
    }

    public IloRange range(double lb, IloNumExpr expr, double ub) throws IloException {
        return range(lb, expr, ub, null);
    }

    public IloRange le(IloNumExpr expr, double val, String name) throws IloException {
        // expr <= val, so only the upper bound is finite.
        return range(-Double.MAX_VALUE, expr, val, name);
    }

    public IloRange le(IloNumExpr expr, double val) throws IloException {
        return le(expr, val, null);
    }

    public IloRange le(double val, IloNumExpr expr) throws IloException {
        // val <= expr, so val becomes the lower bound.
        return range(val, expr, Double.MAX_VALUE, null);
    }

    public IloRange le(IloNumExpr e1, IloNumExpr e2) throws IloException {
        // e1 <= e2 is stated as e1 - e2 <= 0, so the range holds a linked sum of e1 and the
        // negation of e2.
        return range(-Double.MAX_VALUE, diff(e1, e2), 0.0, null);
    }

    public IloRange ge(IloNumExpr expr, double val, String name) throws IloException {
        return range(val, expr, Double.MAX_VALUE, name);
    }

    public IloRange ge(IloNumExpr expr, double val) throws IloException {
        return ge(expr, val, null);
    }

    public IloRange ge(double val, IloNumExpr expr) throws IloException {
        // val >= expr, so val becomes the upper bound.
        return range(-Double.MAX_VALUE, expr, val, null);
    }

    public IloRange ge(IloNumExpr e1, IloNumExpr e2) throws IloException {
        // e1 >= e2 is stated as e1 - e2 >= 0.
        return range(0.0, diff(e1, e2), Double.MAX_VALUE, null);
    }

    public IloRange eq(IloNumExpr expr, double val, String name) throws IloException {
        return range(val, expr, val, name);
    }

    public IloRange eq(IloNumExpr expr, double val) throws IloException {
        return eq(expr, val, null);
    }

    public IloRange eq(double val, IloNumExpr expr) throws IloException {
        return range(val, expr, val, null);
    }

    public IloRange eq(IloNumExpr e1, IloNumExpr e2) throws IloException {
        // e1 == e2 is stated as e1 - e2 with both bounds 0.
        return range(0.0, diff(e1, e2), 0.0, null);
    }

    public IloRange addRange(double lb, IloNumExpr expr, double ub) throws IloException {
        // Creates the range and adds it to the model in one step; the cast applies to what the
        // model's add returns.
        return (IloRange) add(range(lb, expr, ub));
    }

    public IloRange addLe(IloNumExpr expr, double val) throws IloException {
        return (IloRange) add(le(expr, val));
    }

    public IloRange addGe(IloNumExpr expr, double val) throws IloException {
        return (IloRange) add(ge(expr, val));
    }

    public IloRange addEq(IloNumExpr expr, double val) throws IloException {
        return (IloRange) add(eq(expr, val));
    }

    // ---------------------------------------------------------------- logical constraints

    public IloAnd and(IloConstraint[] cons) throws IloException {
        // Built empty, then filled from cons in array order.
        CpxAnd and = new CpxAnd(null, null);
        and.add(cons);
        return and;
    }

    public IloAnd and(IloConstraint con1, IloConstraint con2) throws IloException {
        return and(new IloConstraint[] { con1, con2 });
    }

    public IloOr or(IloConstraint[] cons) throws IloException {
        CpxOr or = new CpxOr(null, null);
        or.add(cons);
        return or;
    }

    public IloOr or(IloConstraint con1, IloConstraint con2) throws IloException {
        return or(new IloConstraint[] { con1, con2 });
    }

    public IloConstraint not(IloConstraint con) throws IloException {
        return new CpxNot(null, con, null);
    }

    public IloConstraint ifThen(IloConstraint con1, IloConstraint con2) throws IloException {
        return new CpxIfThen(null, con1, con2, null);
    }

    public IloConstraint ifThen(IloConstraint con1, IloConstraint con2, String name) throws IloException {
        return new CpxIfThen(null, con1, con2, name);
    }

    // ---------------------------------------------------------------- objectives

    /**
     * A multi-criterion expression (see IloCplex.staticLex) gives an objective with one level per
     * criterion.
     */
    public IloObjective objective(IloObjectiveSense sense, IloNumExpr expr, String name) throws IloException {
        // Checked first because a multi-criterion expression becomes a CpxMultiObjective instead
        // of a single-expression objective.
        if (expr instanceof CpxMultiCriterionExpr)
            return new CpxMultiObjective(sense, (CpxMultiCriterionExpr) expr, name);
        return new CpxObjective(sense, (CpxNumExpr) expr, name);
    }

    public IloObjective objective(IloObjectiveSense sense, IloNumExpr expr) throws IloException {
        return objective(sense, expr, null);
    }

    public IloObjective objective(IloObjectiveSense sense) throws IloException {
        // An objective with no expression.
        return objective(sense, null, null);
    }

    public IloObjective minimize(IloNumExpr expr) throws IloException {
        return objective(IloObjectiveSense.Minimize, expr, null);
    }

    public IloObjective minimize(IloNumExpr expr, String name) throws IloException {
        return objective(IloObjectiveSense.Minimize, expr, name);
    }

    public IloObjective maximize(IloNumExpr expr) throws IloException {
        return objective(IloObjectiveSense.Maximize, expr, null);
    }

    public IloObjective maximize(IloNumExpr expr, String name) throws IloException {
        return objective(IloObjectiveSense.Maximize, expr, name);
    }

    public IloObjective addObjective(IloObjectiveSense sense, IloNumExpr expr) throws IloException {
        return (IloObjective) add(objective(sense, expr, null));
    }

    public IloObjective addMinimize(IloNumExpr expr) throws IloException {
        return (IloObjective) add(minimize(expr));
    }

    public IloObjective addMaximize(IloNumExpr expr) throws IloException {
        return (IloObjective) add(maximize(expr));
    }

    // ---------------------------------------------------------------- columns and LP matrices

    public IloColumn column(IloObjective obj, double val) throws IloException {
        // Only objectives and ranges from this package work here; any other implementation fails
        // the cast.
        return ((CpxObjective) obj).makeColumn(val);
    }

    public IloColumn column(IloRange rng, double val) throws IloException {
        return ((CpxRange) rng).makeColumn(val);
    }

    public IloLPMatrix LPMatrix(String name) throws IloException {
        return new CpxLPMatrix(name);
    }

    public IloLPMatrix LPMatrix() throws IloException {
        return LPMatrix(null);
    }

    public IloLPMatrix addLPMatrix(String name) throws IloException {
        return (IloLPMatrix) add(LPMatrix(name));
    }

    public IloLPMatrix addLPMatrix() throws IloException {
        return addLPMatrix(null);
    }

    // ---------------------------------------------------------------- SOS and conversions

    private static CpxNumVar[] cpxVars(IloNumVar[] vars) {
        // Casts every element, so a variable of another class throws ClassCastException, while a
        // null element stays null.
        CpxNumVar[] res = new CpxNumVar[vars.length];
        for (int i = 0; i < vars.length; i++)
            res[i] = (CpxNumVar) vars[i];
        return res;
    }

    public IloSOS1 SOS1(IloNumVar[] vars, double[] vals, String name) throws IloException {
        // All vars.length entries are used, starting at position 0.
        return new CpxSOS1(null, cpxVars(vars), vals, 0, vars.length, name);
    }

    public IloSOS1 SOS1(IloNumVar[] vars, double[] vals) throws IloException {
        return SOS1(vars, vals, null);
    }

    public IloSOS2 SOS2(IloNumVar[] vars, double[] vals, String name) throws IloException {
        return new CpxSOS2(null, cpxVars(vars), vals, 0, vars.length, name);
    }

    public IloSOS2 SOS2(IloNumVar[] vars, double[] vals) throws IloException {
        return SOS2(vars, vals, null);
    }

    public IloConversion conversion(IloNumVar[] vars, IloNumVarType[] types, String name) throws IloException {
        return new CpxConversion(vars.length, cpxVars(vars), types, name);
    }

    public IloConversion conversion(IloNumVar[] vars, IloNumVarType type) throws IloException {
        return new CpxConversion(vars.length, cpxVars(vars), type, null);
    }

    public IloConversion conversion(IloNumVar var, IloNumVarType type) throws IloException {
        return new CpxConversion((CpxNumVar) var, type, null);
    }

    public String toString() {
        // Printing the modeler prints its current model.
        return _model.toString();
    }
}
