/*
 * Stores a quadratic expression as three parallel arrays that grow by doubling, with _num counting
 * the entries in use. addCoef appends terms without merging them, and removeDuplicates tidies them
 * later. The removal methods compact the arrays in place through move and truncate and null the
 * slots they free. Visitors see the terms only as a freshly built linked sum of CpxQTerm objects,
 * and QuadIterator walks and edits the same arrays in place.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloException;
import ilog.concert.IloNumVar;

import java.io.Serializable;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.NoSuchElementException;

/**
 * Base of the quadratic expressions: parallel arrays of terms _val[i] * _var1[i] * _var2[i],
 * of which the first _num are used.
 */
public abstract class CpxQExpr implements CpxNumExpr, Serializable {
    private static final long serialVersionUID = 22010000L;

    double[] _val;
    CpxNumVar[] _var1;
    CpxNumVar[] _var2;
    /**
     * Count of terms in use; the entries from _num on are not terms.
     */
    int _num;

    CpxQExpr() {
        _val = new double[CpxLinearExpr.minSize];
        _var1 = new CpxNumVar[CpxLinearExpr.minSize];
        _var2 = new CpxNumVar[CpxLinearExpr.minSize];
        _num = 0;
    }

    CpxQExpr(double[] val, CpxNumVar[] var1, CpxNumVar[] var2, int first, int len) {
        this();
        if (len > 0) {
            makeSpace(len);
            // Copies len terms, starting at first in the source arrays, to the start of this
            // expression's arrays.
            System.arraycopy(val, first, _val, 0, len);
            System.arraycopy(var1, first, _var1, 0, len);
            System.arraycopy(var2, first, _var2, 0, len);
            _num = len;
        }
    }

    CpxQExpr(int[] val, CpxNumVar[] var1, CpxNumVar[] var2, int first, int len) {
        this();
        if (len > 0) {
            makeSpace(len);
            // Copied element by element because System.arraycopy cannot widen int values into a
            // double array.
            for (int i = 0; i < len; i++)
                _val[i] = val[first + i];
            System.arraycopy(var1, first, _var1, 0, len);
            System.arraycopy(var2, first, _var2, 0, len);
            _num = len;
        }
    }

    /**
     * Copy of the terms, of the same kind (numeric or integer) as this expression.
     */
    public abstract CpxQExpr makeCopy();

    public void needCopy(IloCopyManager.Check check) throws IloCopyManager.Check {
        throw check;
    }

    /**
     * Visited as the sum of one CpxQTerm per term.
     */
    public Object accept(CpxExprVisitor visitor) throws IloException {
        // A new linked sum is built on every visit, so visitors never see the arrays themselves.
        return visitor.visitLinkedExpr(toLinked(null));
    }

    /**
     * A linked sum of head (when not null) and one CpxQTerm per term.
     */
    final CpxLinkedExpr toLinked(CpxNumExpr head) {
        CpxLinkedExpr l = new CpxLinkedExpr();
        if (head != null)
            l.add(head);
        for (int i = 0; i < _num; i++)
            l.add(new CpxQTerm(_val[i], _var1[i], _var2[i]));
        return l;
    }

    /**
     * Grows the arrays so that num more terms fit.
     */
    void makeSpace(int num) {
        int s = _val.length;
        // The test is >=, so at least one slot always stays free. Example: length 8, 7 terms and
        // one more term gives 8 >= 8, which doubles the length to 16.
        if (_num + num >= s) {
            while (_num + num >= s)
                s *= 2;
            _val = Arrays.copyOf(_val, s);
            _var1 = Arrays.copyOf(_var1, s);
            _var2 = Arrays.copyOf(_var2, s);
        }
    }

    /**
     * Appends the term val * var1 * var2 without merging.
     */
    void addCoef(CpxNumVar var1, CpxNumVar var2, double val) {
        // A term over a pair that is already present stays separate until removeDuplicates merges
        // it.
        makeSpace(1);
        _val[_num] = val;
        _var1[_num] = var1;
        _var2[_num] = var2;
        _num++;
    }

    public void clear() throws IloException {
        // References are nulled so the variables are no longer held; the arrays keep their length.
        for (int i = 0; i < _num; i++) {
            _var1[i] = null;
            _var2[i] = null;
        }
        _num = 0;
    }

    /**
     * Fills target with a copy of the terms and returns it.
     */
    CpxQExpr copyTo(CpxQExpr target) {
        // The target gets arrays of at least minSize; the variables are shared with it, not
        // copied.
        int size = Math.max(_val.length, CpxLinearExpr.minSize);
        target._val = Arrays.copyOf(_val, size);
        target._var1 = Arrays.copyOf(_var1, size);
        target._var2 = Arrays.copyOf(_var2, size);
        target._num = _num;
        return target;
    }

    /**
     * Position, from start on, of the term over the pair (var1, var2) in either order; -1 when
     * there is none.
     */
    int findSymmetricCoef(CpxNumVar var1, CpxNumVar var2, int start) {
        for (int i = start; i < _num; i++) {
            // Compared by identity, so a square term x*x matches only the pair (x, x).
            if ((_var1[i] == var1 && _var2[i] == var2) || (_var1[i] == var2 && _var2[i] == var1))
                return i;
        }
        return -1;
    }

    int getNum() {
        return _num;
    }

    /**
     * Backing arrays; only the first getNum() entries are valid.
     */
    CpxNumVar[] getNumVar1() {
        return _var1;
    }

    CpxNumVar[] getNumVar2() {
        return _var2;
    }

    double[] getValues() {
        return _val;
    }

    void setCoef(int i, double val) {
        _val[i] = val;
    }

    /**
     * Removes the term at i; the last term takes its place.
     */
    void remove(int i) {
        // Example: terms a, b, c, d with i = 1 leave a, d, c. When i is the last term, it is moved
        // onto itself and then nulled.
        int j = --_num;
        move(j, i);
        _var1[j] = null;
        _var2[j] = null;
    }

    /**
     * Removes every term in which var occurs, keeping the order of the others.
     */
    void remove(CpxNumVar var) throws IloException {
        int c = 0;
        // Each kept term moves down to position c, so the order is kept, and truncate clears the
        // tail.
        for (int i = 0; i < _num; i++) {
            if (_var1[i] != var && _var2[i] != var)
                move(i, c++);
        }
        truncate(c);
    }

    /**
     * Removes every term with a marked variable; the variables are marked by the caller.
     */
    void removeMarked() {
        int c = 0;
        for (int i = 0; i < _num; i++) {
            // Both variables are dereferenced, so every term in use needs two non-null variables
            // here.
            if (!_var1[i].isMarked() && !_var2[i].isMarked())
                move(i, c++);
        }
        truncate(c);
    }

    /**
     * Removes every term whose variable carries the given index object; sub-variables are
     * cleaned of it too.
     */
    void removeVars(CplexIndex index) throws IloException {
        int c = 0;
        for (int i = 0; i < _num; i++) {
            // Sub-variables are cleaned of the index before the index test, whether or not the
            // term is then kept.
            if (_var1[i] instanceof CpxSubVar)
                _var1[i].removeVars(index);
            // The identity test avoids cleaning the same sub-variable twice in a square term.
            if (_var2[i] != _var1[i] && _var2[i] instanceof CpxSubVar)
                _var2[i].removeVars(index);
            if (_var1[i]._varIndex != index && _var2[i]._varIndex != index)
                move(i, c++);
        }
        truncate(c);
    }

    /**
     * Merges the terms over the same pair of variables (in either order) into the first of them
     * and drops terms whose coefficient becomes 0.
     */
    void removeDuplicates() throws IloException {
        // Nested identity maps that lead from the first variable to the second variable to the
        // compacted position of the first term over that pair.
        IdentityHashMap<CpxNumVar, IdentityHashMap<CpxNumVar, Integer>> seen =
            new IdentityHashMap<CpxNumVar, IdentityHashMap<CpxNumVar, Integer>>();
        int c = 0;
        for (int i = 0; i < _num; i++) {
            CpxNumVar a = _var1[i];
            CpxNumVar b = _var2[i];
            Integer at = lookup(seen, a, b);
            // Both orders are looked up because only the pair in the order first seen is stored.
            if (at == null)
                at = lookup(seen, b, a);
            if (at != null) {
                // Example: 2*x*y + 3*y*x + 1*z*z becomes 5*x*y + 1*z*z.
                _val[at.intValue()] += _val[i];
            } else {
                // c never exceeds i, so this only moves terms down over slots that were already
                // read.
                move(i, c);
                IdentityHashMap<CpxNumVar, Integer> m = seen.get(a);
                if (m == null) {
                    m = new IdentityHashMap<CpxNumVar, Integer>();
                    seen.put(a, m);
                }
                m.put(b, Integer.valueOf(c));
                c++;
            }
        }
        truncate(c);
        int k = 0;
        // Zero coefficients are dropped after merging, so 2*x*y and -2*y*x cancel out entirely,
        // and terms that were already at 0 go too.
        for (int i = 0; i < _num; i++) {
            if (_val[i] != 0.0)
                move(i, k++);
        }
        truncate(k);
    }

    private static Integer lookup(IdentityHashMap<CpxNumVar, IdentityHashMap<CpxNumVar, Integer>> seen,
                                  CpxNumVar a, CpxNumVar b) {
        IdentityHashMap<CpxNumVar, Integer> m = seen.get(a);
        return m == null ? null : m.get(b);
    }

    /** Copies the term at from to to. */
    private void move(int from, int to) {
        _val[to] = _val[from];
        _var1[to] = _var1[from];
        _var2[to] = _var2[from];
    }

    private void truncate(int c) {
        for (int i = c; i < _num; i++) {
            _var1[i] = null;
            _var2[i] = null;
        }
        _num = c;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        for (int i = 0; i < _num; i++) {
            double c = _val[i];
            // The first coefficient is printed with its own sign; later ones get a separating plus
            // or minus followed by their absolute value.
            if (i == 0)
                sb.append(c);
            else if (c < 0)
                sb.append(" - ").append(-c);
            else
                sb.append(" + ").append(c);
            sb.append("*").append(_var1[i]).append("*").append(_var2[i]);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Iterator over the terms; it starts before the first term and nextCpxVar1 moves it on.
     */
    static class QuadIterator {
        private final CpxQExpr _q;
        private int _i;

        QuadIterator(CpxQExpr q) {
            _q = q;
            // -1 means there is no current term, so every accessor except hasNext throws until
            // nextCpxVar1 is called.
            _i = -1;
        }

        public boolean hasNext() {
            return _i + 1 < _q._num;
        }

        private void check() {
            if (_i < 0 || _i >= _q._num)
                throw new NoSuchElementException();
        }

        CpxNumVar nextCpxVar1() throws NoSuchElementException {
            _i++;
            // Advancing past the last term leaves _i at _num, and the check throws
            // NoSuchElementException.
            check();
            return _q._var1[_i];
        }

        CpxNumVar getCpxVar1() throws NoSuchElementException {
            check();
            return _q._var1[_i];
        }

        CpxNumVar getCpxVar2() throws NoSuchElementException {
            check();
            return _q._var2[_i];
        }

        double getCpxValue() throws IllegalStateException {
            check();
            return _q._val[_i];
        }

        void setCpxValue(double val) throws IllegalStateException {
            check();
            _q._val[_i] = val;
        }

        void setNumVar1(IloNumVar var) {
            check();
            // The cast requires a CpxNumVar; any other IloNumVar throws ClassCastException.
            _q._var1[_i] = (CpxNumVar) var;
        }

        void setNumVar2(IloNumVar var) {
            check();
            _q._var2[_i] = (CpxNumVar) var;
        }

        public void remove() {
            check();
            // Removal moves the last term into slot _i, so stepping back one makes the next
            // nextCpxVar1 visit that moved term rather than skip it.
            _q.remove(_i--);
        }
    }
}
