/*
 * Keeps columns and rows in arrays that are replaced, not resized, on every change. While the
 * matrix is installed in a CplexI, adding or removing columns uses or unuses them there, and
 * adding or removing rows installs or uninstalls them, so the engine and the matrix stay in step.
 * When it is not installed only the arrays change, and installCon later installs everything at
 * once. Coefficients live in the rows, so setNZ and getNZ go through the row's linear coefficient
 * of the column's variable.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloLPMatrix;
import ilog.concert.IloMPModeler;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;

import java.util.Arrays;

/**
 * Linear rows over a list of columns. Each row is a CpxRange over the columns; while the matrix
 * is installed its columns are used in the CplexI and its rows are installed, and every change
 * is passed on.
 */
public class CpxLPMatrix extends CpxExtractable implements IloLPMatrix {
    private static final long serialVersionUID = 22010000L;

    /**
     * Column j is _var[j] and row i is _row[i]; the numbers of later entries shift down when
     * earlier ones are removed.
     */
    CpxNumVar[] _var = new CpxNumVar[0];
    CpxRange[] _row = new CpxRange[0];

    CpxLPMatrix(String name) {
        super(name);
    }

    public int getNcols() {
        return _var.length;
    }

    public int getNrows() {
        return _row.length;
    }

    public IloNumVar[] getNumVars() {
        // Returns a copy, so changing the returned array does not reorder the matrix.
        return _var.clone();
    }

    public IloNumVar getNumVar(int col) {
        return _var[col];
    }

    public IloRange[] getRanges() {
        return _row.clone();
    }

    public IloRange getRange(int row) {
        return _row[row];
    }

    /**
     * Column number of var in this matrix, -1 when it is not a column.
     */
    public int getIndex(IloNumVar var) {
        // Compares by identity with a linear scan, so the cost grows with the number of columns.
        for (int j = 0; j < _var.length; j++)
            if (_var[j] == var)
                return j;
        return -1;
    }

    /**
     * Row number of rng in this matrix, -1 when it is not a row.
     */
    public int getIndex(IloRange rng) {
        for (int i = 0; i < _row.length; i++)
            if (_row[i] == rng)
                return i;
        return -1;
    }

    public int addColumn(IloNumVar var) throws IloException {
        return addCols(new IloNumVar[] { var });
    }

    /**
     * Appends the columns and returns the number of the first one.
     */
    public int addCols(IloNumVar[] vars) throws IloException {
        // New columns start after the existing ones; for example, with 3 columns, adding 2 gives
        // columns 3 and 4 and returns 3.
        int first = _var.length;
        CpxNumVar[] add = new CpxNumVar[vars.length];
        // The cast requires every variable to be a CpxNumVar; a failing cast throws before
        // anything changes.
        for (int j = 0; j < vars.length; j++)
            add[j] = (CpxNumVar) vars[j];
        // Columns are used in the CplexI before the array grows, so if that call throws, the
        // matrix keeps its old columns.
        if (isInstalledExt())
            getCplexI().useVars(add, 0, add.length, true);
        CpxNumVar[] all = Arrays.copyOf(_var, first + add.length);
        System.arraycopy(add, 0, all, first, add.length);
        _var = all;
        return first;
    }

    /**
     * Appends the row lb &lt;= sum val[k] * column ind[k] &lt;= ub and returns its number.
     */
    public int addRow(double lb, double ub, int[] ind, double[] val) throws IloException {
        CpxLinearNumExpr expr = new CpxLinearNumExpr();
        // ind holds column numbers of this matrix, and ind and val are read in pairs, so val needs
        // at least ind.length entries.
        for (int k = 0; k < ind.length; k++)
            expr.addCoef(_var[ind[k]], val[k]);
        return addRow(new CpxRange(null, lb, expr, ub, null));
    }

    /**
     * Appends rng as a row and returns its number; its variables should be columns of the matrix.
     */
    public int addRow(IloRange rng) throws IloException {
        CpxRange r = (CpxRange) rng;
        // The row is installed before it is appended, so a failing install leaves it out of the
        // matrix.
        if (isInstalledExt())
            r.installCon(getCplexI());
        CpxRange[] all = Arrays.copyOf(_row, _row.length + 1);
        all[_row.length] = r;
        _row = all;
        return _row.length - 1;
    }

    public void removeRows(int start, int num) throws IloException {
        // Rows start .. start+num-1 are uninstalled first, and then the array is rebuilt without
        // them; for example, with 5 rows, start 1 and num 2 keep old rows 0, 3 and 4 as rows 0, 1
        // and 2.
        if (isInstalledExt())
            for (int i = start; i < start + num; i++)
                _row[i].uninstallCon();
        CpxRange[] rest = new CpxRange[_row.length - num];
        System.arraycopy(_row, 0, rest, 0, start);
        System.arraycopy(_row, start + num, rest, start, _row.length - start - num);
        _row = rest;
    }

    /**
     * Removes the columns from the matrix and their terms from every row.
     */
    public void removeCols(int start, int num) throws IloException {
        // Terms of the removed columns are zeroed in every row before the columns are unused in
        // the CplexI; only non-zero coefficients are written, so rows without the column are left
        // untouched.
        for (int j = start; j < start + num; j++)
            for (int i = 0; i < _row.length; i++)
                if (_row[i].getLinearCoef(_var[j]) != 0.0)
                    _row[i].setLinearCoef(_var[j], 0.0);
        if (isInstalledExt())
            getCplexI().unUseVars(_var, start, num);
        CpxNumVar[] rest = new CpxNumVar[_var.length - num];
        System.arraycopy(_var, 0, rest, 0, start);
        System.arraycopy(_var, start + num, rest, start, _var.length - start - num);
        _var = rest;
    }

    public void setNZ(int row, int col, double val) throws IloException {
        _row[row].setLinearCoef(_var[col], val);
    }

    public double getNZ(int row, int col) throws IloException {
        return _row[row].getLinearCoef(_var[col]);
    }

    void installCon(CplexI cplexI) throws IloException {
        // checkCplexI runs before the early return, so it applies even when the matrix is already
        // installed.
        cplexI.checkCplexI(this);
        if (isInstalledExt())
            return;
        setCplexI(cplexI);
        // Columns are used before any row is installed, because the rows refer to them.
        cplexI.useVars(_var, 0, _var.length, true);
        for (int i = 0; i < _row.length; i++)
            _row[i].installCon(cplexI);
    }

    void uninstallCon() throws IloException {
        if (!isInstalledExt())
            return;
        // Rows are uninstalled in reverse order and before the columns are unused, mirroring
        // installCon.
        for (int i = _row.length - 1; i >= 0; i--)
            _row[i].uninstallCon();
        getCplexI().unUseVars(_var, 0, _var.length);
        setCplexI(null);
    }

    /**
     * Drops the column carrying the given index object and its terms in the rows.
     */
    void removeVars(CplexIndex index) throws IloException {
        // Rows drop their terms first. The columns are then compacted in place, keeping their
        // order, and the array is trimmed only when something was removed.
        for (int i = 0; i < _row.length; i++)
            _row[i].removeVars(index);
        int c = 0;
        for (int j = 0; j < _var.length; j++)
            if (_var[j]._varIndex != index)
                _var[c++] = _var[j];
        if (c < _var.length)
            _var = Arrays.copyOf(_var, c);
    }

    void end() throws IloException {
        // Uninstalling first releases rows and columns in the CplexI before the extractable itself
        // ends.
        uninstallCon();
        super.end();
    }

    public IloCopyable makeCopy(IloCopyManager manager) throws IloException {
        // Builds the copy through the copy manager's modeler, columns first and then rows, because
        // rows added by addRow should use columns of the matrix.
        IloMPModeler modeler = (IloMPModeler) manager.getModeler();
        IloLPMatrix copy = modeler.LPMatrix(getName());
        IloNumVar[] vars = new IloNumVar[_var.length];
        for (int j = 0; j < _var.length; j++)
            vars[j] = (IloNumVar) manager.getCopy(_var[j]);
        copy.addCols(vars);
        for (int i = 0; i < _row.length; i++)
            copy.addRow((IloRange) manager.getCopy(_row[i]));
        return copy;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IloLPMatrix ");
        // A null name is left out, and each row is printed on its own line using its toString.
        if (getName() != null)
            sb.append(getName()).append(" ");
        sb.append("{\n");
        for (int i = 0; i < _row.length; i++)
            sb.append(_row[i]).append('\n');
        sb.append("}");
        return sb.toString();
    }
}
