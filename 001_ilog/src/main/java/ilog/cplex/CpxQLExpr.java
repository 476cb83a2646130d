/*
 * Holds a numeric expression split into a linear part, which also carries the constant, and a
 * quadratic part, and sends every query, edit and traversal to both parts. Copying rebuilds the
 * sum through the copy manager's modeler. Visitors see a single linked sum. The getters hand out
 * the parts' own arrays, so callers must read each count together with its arrays. Subclasses
 * supply the two parts and the no-argument makeCopy().
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloModeler;
import ilog.concert.IloNumExpr;

import java.io.Serializable;

/**
 * Expression made of a linear part _lin (which also holds the constant) and a quadratic part
 * _quad.
 */
public abstract class CpxQLExpr implements CpxNumExpr, Serializable {
    private static final long serialVersionUID = 22010000L;

    /**
     * Both fields are package-visible and are read and written directly by the extractor and by
     * ranges; nothing here sets them, so a subclass must.
     */
    CpxLinearExpr _lin;
    CpxQExpr _quad;

    CpxQLExpr() {
    }

    public abstract CpxQLExpr makeCopy();

    /**
     * The copy is the sum of the copies of both parts, built by the manager's modeler.
     */
    public IloCopyable makeCopy(IloCopyManager manager) throws IloException {
        IloModeler modeler = manager.getModeler();
        return modeler.sum((IloNumExpr) manager.getCopy(_lin), (IloNumExpr) manager.getCopy(_quad));
    }

    public void needCopy(IloCopyManager.Check check) throws IloCopyManager.Check {
        // Never returns normally: the check passed in is always thrown back.
        throw check;
    }

    /**
     * Visited as the linked sum of the linear part and one CpxQTerm per quadratic term.
     */
    public Object accept(CpxExprVisitor visitor) throws IloException {
        return visitor.visitLinkedExpr(_quad.toLinked(_lin));
    }

    /**
     * Removes all terms of both parts and the constant.
     */
    void clear() throws IloException {
        _lin.clear();
        _quad.clear();
    }

    int getLinearNum() {
        return _lin.getNum();
    }

    /**
     * Backing arrays; only the first getLinearNum() entries are valid.
     */
    double[] getLinearVals() {
        return _lin.getValues();
    }

    CpxNumVar[] getLinearVars() {
        return _lin.getNumVars();
    }

    int getQuadNum() {
        return _quad.getNum();
    }

    /**
     * Backing arrays; only the first getQuadNum() entries are valid.
     */
    double[] getQuadVals() {
        return _quad.getValues();
    }

    CpxNumVar[] getQuadVar1() {
        return _quad.getNumVar1();
    }

    CpxNumVar[] getQuadVar2() {
        return _quad.getNumVar2();
    }

    /**
     * Removes every term of either part in which var occurs.
     */
    void remove(CpxNumVar var) throws IloException {
        _lin.remove(var);
        _quad.remove(var);
    }

    /**
     * Removes every term of either part in which the variable with that index object occurs.
     */
    void removeVars(CplexIndex index) throws IloException {
        _lin.removeVars(index);
        _quad.removeVars(index);
    }

    /**
     * Every variable of the expression, linear ones first; a variable may repeat.
     */
    CpxNumVar[] getVars() {
        int nl = _lin.getNum();
        int nq = _quad.getNum();
        // Each quadratic term contributes two variables. With 3 linear and 2 quadratic terms the
        // array has 3 + 2*2 = 7 slots: linear variables at 0..2, first factors at 3..4 and second
        // factors at 5..6.
        CpxNumVar[] vars = new CpxNumVar[nl + 2 * nq];
        System.arraycopy(_lin.getNumVars(), 0, vars, 0, nl);
        System.arraycopy(_quad.getNumVar1(), 0, vars, nl, nq);
        System.arraycopy(_quad.getNumVar2(), 0, vars, nl + nq, nq);
        return vars;
    }

    public String toString() {
        // With no quadratic terms the text is the linear part's alone, with no parentheses around
        // it.
        if (_quad.getNum() == 0)
            return _lin.toString();
        return "(" + _lin + " + " + _quad + ")";
    }
}
