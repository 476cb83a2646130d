/*
 * Keeps its bounds and a merged expression locally and mirrors them into a CplexI in up to two
 * independent roles: a reference-counted constraint (conOn/conOff) and a single variable
 * installation that adds an equivalence tying its column to the range (varOn/varOff). Every change
 * to the bounds or the expression either edits an installed row in place or takes the affected
 * roles off and puts them back with the new data. The CplexI is read before each off step, because
 * that step clears it. Both roles register their variables with useVars and give them back with
 * unUseVars, and release() drops the CplexI link only when neither role is left.
 */
package ilog.cplex;

import ilog.concert.IloColumn;
import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloNumVarType;
import ilog.concert.IloRange;

import java.util.Arrays;

/**
 * The constraint lb &lt;= expr &lt;= ub. It has two roles: as a constraint (installCon) it is a
 * row, or a quadratic constraint when expr has quadratic terms; as a 0/1 variable (installVar,
 * when and/or/not/ifThen use it) its column is 1 exactly when the constraint holds. The constant
 * of expr is moved to the bounds when installed. Bounds at or beyond +/-1e20 mean no bound.
 */
public class CpxRange extends CpxSubVar implements IloRange {
    private static final long serialVersionUID = 22010000L;

    /**
     * Never null. The constructor and setExpr fill it, and its linear constant is what rowLB and
     * rowUB subtract from the bounds.
     */
    CpxQLExpr _expr = new CpxQLNumExpr();
    double _rlb;
    double _rub;

    /**
     * Number of installCon calls not yet undone; only the first does the work.
     */
    private transient int _conCnt;
    /**
     * Non-null from a successful conOn until conOff; most methods use it, not _conCnt, as the test
     * for an installed constraint.
     */
    private transient CplexIndex _conIndex;
    private transient boolean _qc;
    /**
     * The variables the constraint role registered, kept so that conOff gives back exactly what it
     * took even if the expression has changed since.
     */
    private transient CpxNumVar[] _conVars;

    private transient CplexI _conCpx;

    private transient boolean _varInstalled;
    private transient CplexIndex _logIndex;
    /**
     * The variable role's counterpart: a trimmed copy of the linear variables taken at varOn.
     */
    private transient CpxNumVar[] _varVars;
    private transient CplexI _varCpx;

    /**
     * The modeler argument is not kept.
     */
    CpxRange(IloCplexModeler modeler, double lb, IloNumExpr expr, double ub, String name) throws IloException {
        // The range itself is a Bool variable with bounds 0 and 1; that column matters only in the
        // variable role.
        super(0.0, 1.0, IloNumVarType.Bool, name);
        _rlb = lb;
        _rub = ub;
        if (expr != null)
            extract(expr);
    }

    private void extract(IloNumExpr expr) throws IloException {
        Object ret = ((CpxNumExpr) expr).accept(new CpxQextractor(_expr, 1.0));
        if (ret == null)
            throw new IloCplex.UnsupportedObjectException(expr);
        // Merging happens here, once, because the extractor appends every term as it meets it.
        _expr._lin.removeDuplicates();
        _expr._quad.removeDuplicates();
    }

    // ---------------------------------------------------------------- bounds and expression

    public double getLB() throws IloException {
        return _rlb;
    }

    public double getUB() throws IloException {
        return _rub;
    }

    public void setLB(double lb) throws IloException {
        setBounds(lb, _rub);
    }

    public void setUB(double ub) throws IloException {
        setBounds(_rlb, ub);
    }

    public void setBounds(double lb, double ub) throws IloException {
        _rlb = lb;
        _rub = ub;
        // A linear row only gets new bounds, but a quadratic constraint is deleted and added
        // again. cplexI is read first because conOff clears _conCpx.
        if (_conIndex != null) {
            CplexI cplexI = _conCpx;
            if (_qc) {
                conOff();
                conOn(cplexI);
            } else {
                cplexI.setRowBounds(_conIndex, rowLB(), rowUB());
            }
        }
        // The equivalence is always rebuilt, because its bounds are fixed when varOn adds it.
        if (_varInstalled) {
            CplexI cplexI = _varCpx;
            varOff();
            varOn(cplexI);
        }
    }

    /**
     * A copy of the expression: a linear expression when there are no quadratic terms.
     */
    public IloNumExpr getExpr() throws IloException {
        if (_expr.getQuadNum() == 0)
            return _expr._lin.makeCopy();
        return _expr.makeCopy();
    }

    public void setExpr(IloNumExpr expr) throws IloException {
        // Saves both CplexI references and both flags before the off steps clear them. It then
        // puts back each role that was on, in the same order, with the new expression.
        CplexI conCpx = _conCpx;
        CplexI varCpx = _varCpx;
        boolean con = _conIndex != null;
        boolean var = _varInstalled;
        if (con)
            conOff();
        if (var)
            varOff();
        _expr.clear();
        if (expr != null)
            extract(expr);
        if (con)
            conOn(conCpx);
        if (var)
            varOn(varCpx);
    }

    public void clearExpr() throws IloException {
        setExpr(null);
    }

    /**
     * Sets the coefficient of var in the linear part (0 removes the term); an installed row is
     * changed in place.
     */
    public void setLinearCoef(IloNumVar ivar, double coef) throws IloException {
        CpxNumVar var = (CpxNumVar) ivar;
        CplexI cplexI = _conCpx;
        // When the variable role is on or the row is quadratic, nothing can be edited in place.
        // The roles come off and go back on around the local change, and both CplexI references
        // were captured first for that reason.
        if (_varInstalled || (_conIndex != null && _qc)) {
            CplexI varCpx = _varCpx;
            boolean con = _conIndex != null;
            boolean v = _varInstalled;
            if (con)
                conOff();
            if (v)
                varOff();
            setCoefLocal(var, coef);
            if (con)
                conOn(cplexI);
            if (v)
                varOn(varCpx);
        } else if (_conIndex != null) {
            // Linear row only. A variable new to the expression must be registered with the CplexI
            // and appended to _conVars, so that conOff releases it too.
            boolean isNew = _expr._lin.find(var) < 0;
            setCoefLocal(var, coef);
            if (isNew) {
                // A zero coefficient for a new variable changes nothing, so the row and the
                // registrations are left untouched.
                if (coef == 0.0)
                    return;
                cplexI.useVar(var, true);
                CpxNumVar[] used = Arrays.copyOf(_conVars, _conVars.length + 1);
                used[_conVars.length] = var;
                _conVars = used;
            }
            // For a variable already present this also covers coef 0: the row entry becomes 0
            // while the local term is removed, and the variable stays in _conVars until conOff.
            cplexI.setRowCoef(_conIndex, var.getVarIndex(), coef);
        } else {
            setCoefLocal(var, coef);
        }
    }

    public void setLinearCoef(double coef, IloNumVar var) throws IloException {
        setLinearCoef(var, coef);
    }

    public void setLinearCoefs(IloNumVar[] vars, double[] coefs) throws IloException {
        for (int i = 0; i < vars.length; i++)
            setLinearCoef(vars[i], coefs[i]);
    }

    /**
     * Keeps the rule that the linear part holds no zero coefficients and at most one term per
     * variable.
     */
    private void setCoefLocal(CpxNumVar var, double coef) {
        int i = _expr._lin.find(var);
        if (i < 0) {
            if (coef != 0.0)
                _expr._lin.addCoef(var, coef);
        } else if (coef == 0.0) {
            _expr._lin.remove(i);
        } else {
            _expr._lin.setCoef(i, coef);
        }
    }

    /**
     * Coefficient of var in the linear part, 0 when it has none.
     */
    double getLinearCoef(CpxNumVar var) {
        int i = _expr._lin.find(var);
        return i < 0 ? 0.0 : _expr._lin.getValues()[i];
    }

    private static final class RangeColumn extends IloColumn {
        private final CpxRange _rng;
        private final double _val;

        RangeColumn(CpxRange rng, double val) throws IloException {
            _rng = rng;
            _val = val;
        }

        /**
         * Goes through setLinearCoef, so an installed row takes the new variable as well.
         */
        public void install(IloNumVar var) throws IloException {
            _rng.setLinearCoef(var, _val);
        }
    }

    /**
     * A column that puts a new variable into this range with coefficient val.
     */
    public IloColumn makeColumn(double val) throws IloException {
        return new RangeColumn(this, val);
    }

    public void setName(String name) {
        setExtractableName(name);
        // Only a linear row gets the new name; a quadratic constraint keeps the name it was added
        // with. A setter cannot throw the checked exception, so it is wrapped.
        if (_conIndex != null && !_qc) {
            try {
                _conCpx.setRowName(_conIndex, name);
            } catch (IloException e) {
                throw new CpxRuntimeException(e);
            }
        }
    }

    private double rowLB() {
        // Example: _rlb 5 with constant 2 gives a row bound of 3, since linear terms + 2 >= 5
        // means linear terms >= 3. An infinite bound passes through unchanged.
        return _rlb <= -IloCplexModeler.INFINITY ? _rlb : _rlb - _expr._lin._const;
    }

    private double rowUB() {
        return _rub >= IloCplexModeler.INFINITY ? _rub : _rub - _expr._lin._const;
    }

    private static CplexIndex[] indices(CpxNumVar[] vars, int n) {
        CplexIndex[] ind = new CplexIndex[n];
        for (int i = 0; i < n; i++)
            ind[i] = vars[i].getVarIndex();
        return ind;
    }

    // ---------------------------------------------------------------- constraint role

    /**
     * Adds the row (or quadratic constraint); reference counted.
     */
    void installCon(CplexI cplexI) throws IloException {
        // The check runs before the count changes, so a failing check leaves the count as it was.
        cplexI.checkCplexI(this);
        _conCnt++;
        // Later installs only raise the count; the row is added on the first install alone.
        if (_conCnt > 1)
            return;
        setCplexI(cplexI);
        try {
            conOn(cplexI);
        } catch (IloException | RuntimeException e) {
            _conCnt--;
            release();
            throw e;
        }
    }

    void uninstallCon() throws IloException {
        // Uninstalls beyond the number of installs are ignored.
        if (_conCnt == 0)
            return;
        _conCnt--;
        if (_conCnt > 0)
            return;
        if (_conIndex != null)
            conOff();
        release();
    }

    private void conOn(CplexI cplexI) throws IloException {
        // Every variable, quadratic ones included, is registered before the row is added. The
        // arrays passed on are trimmed copies because the parts' backing arrays can be longer than
        // their counts.
        CpxNumVar[] vars = _expr.getVars();
        cplexI.useVars(vars, 0, vars.length, true);
        _conVars = vars;
        _conCpx = cplexI;
        int n = _expr.getLinearNum();
        CplexIndex[] ind = indices(_expr.getLinearVars(), n);
        double[] val = Arrays.copyOf(_expr.getLinearVals(), n);
        int nq = _expr.getQuadNum();
        if (nq > 0) {
            _conIndex = cplexI.addQC(this, rowLB(), rowUB(), ind, val, n,
                                     indices(_expr.getQuadVar1(), nq), indices(_expr.getQuadVar2(), nq),
                                     Arrays.copyOf(_expr.getQuadVals(), nq), nq, getName());
            _qc = true;
        } else {
            _conIndex = cplexI.addRow(this, rowLB(), rowUB(), ind, val, 0, n, getName());
            _qc = false;
        }
    }

    private void conOff() throws IloException {
        CplexI cplexI = _conCpx;
        // The row or quadratic constraint is deleted first, and only then are the registrations
        // given back.
        if (_qc)
            cplexI.delQC(_conIndex);
        else
            cplexI.delRow(_conIndex);
        _conIndex = null;
        _qc = false;
        CpxNumVar[] vars = _conVars;
        _conVars = null;
        _conCpx = null;
        if (vars != null)
            cplexI.unUseVars(vars, 0, vars.length);
    }

    /**
     * Drops the link to the CplexI when neither role is installed.
     */
    private void release() {
        // A link equal to CpxExtractable._cpxEnd is kept as it is.
        if (_conCnt == 0 && !_varInstalled && getCplexI() != CpxExtractable._cpxEnd)
            setCplexI(null);
    }

    // ---------------------------------------------------------------- variable role

    /**
     * Ties the 0/1 column of this range (which exists when this is called) to the truth of the
     * range.
     */
    void installVar(IloCplexModeler modeler) throws IloException {
        if (_varInstalled)
            return;
        // Uses the CplexI already set on this range. The flag is set only after varOn succeeds, so
        // a failure leaves the role off.
        varOn(getCplexI());
        _varInstalled = true;
    }

    /**
     * Takes the tie out and releases the use this range holds as a variable (a no-op when the
     * CplexI itself is releasing it); the CplexI then drops the column.
     */
    void uninstallVar(IloCplexModeler modeler) throws IloException {
        if (!_varInstalled)
            return;
        // The flag is cleared first, and cplexI is read before varOff clears _varCpx.
        _varInstalled = false;
        CplexI cplexI = _varCpx;
        varOff();
        cplexI.unUseVar(this);
        release();
    }

    private void varOn(CplexI cplexI) throws IloException {
        // The equivalence takes linear terms only; a quadratic expression is refused before any
        // variable is registered.
        if (_expr.getQuadNum() > 0)
            throw new IloCplex.UnsupportedQException(this);
        int n = _expr.getLinearNum();
        CpxNumVar[] vars = Arrays.copyOf(_expr.getLinearVars(), n);
        cplexI.useVars(vars, 0, n, true);
        _varVars = vars;
        _varCpx = cplexI;
        // The range's own column index serves as the indicator, with the same constant-adjusted
        // bounds as the row.
        _logIndex = cplexI.addEquivalence(this, getVarIndex(), rowLB(), rowUB(), indices(vars, n),
                                          Arrays.copyOf(_expr.getLinearVals(), n), 0, n, getName());
    }

    private void varOff() throws IloException {
        CplexI cplexI = _varCpx;
        if (_logIndex != null)
            cplexI.deleteGC(_logIndex, 10);
        _logIndex = null;
        CpxNumVar[] vars = _varVars;
        _varVars = null;
        _varCpx = null;
        if (vars != null)
            cplexI.unUseVars(vars, 0, vars.length);
    }

    final boolean isInstalledCon() {
        return _conCnt > 0;
    }

    final boolean isInstalledVar() {
        return _varInstalled;
    }

    // ---------------------------------------------------------------- indices

    /**
     * Index of the row (or of the quadratic constraint, see isQC); null when not installed.
     */
    CplexIndex getIndex() {
        return _conIndex;
    }

    /**
     * Row (or quadratic constraint) number; -1 when not installed or installed as a cut (a user
     * cut or lazy constraint is not a row of the model).
     */
    int getIndexValue() {
        // A linear row is checked with the CplexI to confirm it is a row; a quadratic constraint
        // always returns its index.
        return _conIndex == null || !_qc && !_conCpx.isRow(_conIndex) ? -1 : _conIndex._index;
    }

    /**
     * Whether this range is (or would be installed as) a quadratic constraint.
     */
    boolean isQC() {
        // Before installation the answer comes from the expression, so it predicts which kind
        // conOn would add.
        return _conIndex != null ? _qc : _expr.getQuadNum() > 0;
    }

    // ---------------------------------------------------------------- life cycle

    void removeVarsFromSubVar(CplexIndex index) throws IloException {
        // Drops the terms whose variable matches the index; an installed row is not touched here.
        _expr.removeVars(index);
    }

    /**
     * Takes the range out of its CplexI in both roles and ends it.
     */
    void end() throws IloException {
        // Unlike uninstallCon this ignores the count: the constraint comes off at once and the
        // count is reset to 0.
        if (_conIndex != null)
            conOff();
        _conCnt = 0;
        if (_varInstalled) {
            varOff();
            _varInstalled = false;
        }
        super.end();
    }

    static void end(CpxRange[] rngs, int num) throws IloException {
        for (int i = 0; i < num; i++)
            rngs[i].end();
    }

    public IloCopyable makeCopy(IloCopyManager manager) throws IloException {
        // Copies through getExpr, so a purely linear range is copied with a linear expression.
        return manager.getModeler().range(_rlb, (IloNumExpr) manager.getCopy(getExpr()), _rub, getName());
    }

    private static String bound(double b) {
        // Bounds at or beyond the modeler's infinity print as words, not numbers.
        if (b <= -IloCplexModeler.INFINITY)
            return "-infinity";
        if (b >= IloCplexModeler.INFINITY)
            return "infinity";
        return Double.toString(b);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IloRange ");
        if (getName() != null)
            sb.append(getName()).append(" ");
        sb.append(": ").append(bound(_rlb)).append(" <= ").append(_expr).append(" <= ").append(bound(_rub));
        return sb.toString();
    }
}
