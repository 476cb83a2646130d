/*
 * Keeps a quadratic expression with double coefficients in CpxQExpr's parallel arrays _val, _var1
 * and _var2, whose first _num entries are in use. Terms come in one at a time through addCoef, or
 * in bulk through addTerms, which copies the values with System.arraycopy and the variables in a
 * loop. QuadNumIterator gives access to the stored entries, and makeCopy(cm) recreates the terms
 * with the copy manager's copies of the variables.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloMPModeler;
import ilog.concert.IloNumVar;
import ilog.concert.IloQuadNumExpr;
import ilog.concert.IloQuadNumExprIterator;

import java.util.NoSuchElementException;

class CpxQuadNumExpr extends CpxQExpr implements IloQuadNumExpr {
    private static final long serialVersionUID = 22010000L;

    @Override
    public IloQuadNumExprIterator quadIterator() { return new QuadNumIterator(this); }

    CpxQuadNumExpr () { }
    protected CpxQuadNumExpr(double[] q, CpxNumVar[] var1, CpxNumVar[] var2, int first,int length) {
	super(q,var1,var2,first,length);
    }


    @Override
    public CpxQExpr makeCopy() {
	CpxQuadNumExpr newObj = new CpxQuadNumExpr();
	return (CpxQuadNumExpr)copyTo(newObj);
    }
    @Override
    public IloCopyable makeCopy(IloCopyManager cm) throws IloException {
	// Starts from an empty expression in the target modeler; the arrays are built only when _num
	// is above 0, so copying an empty expression yields an empty one.
	IloQuadNumExpr newObj = ((IloMPModeler)cm.getModeler()).quadNumExpr();
	if ( _num > 0 ) {
	    IloNumVar[] var1 = new IloNumVar[_num];
	    IloNumVar[] var2 = new IloNumVar[_num];
	    double[] q = new double[_num];
	    for (int i = 0; i < _num; i++) {
		var1[i] = (IloNumVar)cm.getCopy(_var1[i]);
		var2[i] = (IloNumVar)cm.getCopy(_var2[i]);
		q[i] = _val[i];
	    }
	    newObj.addTerms(q,var1,var2,0,_num);
	}
	return newObj;
    }

    @Override
    public void add(IloQuadNumExpr expr) throws IloException {
	// Adds each term of expr by addTerm, so every term passes through addCoef; the iterator is
	// advanced by next() before its variables and value are read.
	IloQuadNumExprIterator i = expr.quadIterator();
	while ( i.hasNext() ) {
	    i.next();
	    IloNumVar v1 = i.getNumVar1();
	    IloNumVar v2 = i.getNumVar2();
	    addTerm(i.getValue(),v1,v2);
	}
    }

    @Override
    public void addTerm(double q, IloNumVar x, IloNumVar y) throws IloException {
        addCoef((CpxNumVar)x,(CpxNumVar)y,q);
    }

    @Override
    public void addTerms(double[] q, IloNumVar[] x, IloNumVar[] y, int first, int length) throws IloException {
	if ( length > 0 ) {
	    // Room for length more entries is made first. The values are then copied into _val
	    // starting at _num, and the loop fills the variable arrays at the same positions while
	    // moving _num past them. With _num 2, first 1 and length 3, q[1..3] land at _val[2..4] and
	    // _num ends at 5.
	    makeSpace(length);
	    System.arraycopy(q,first,_val,_num,length);
	    int last = first + length;
	    int i = first;
	    while ( i < last ) {
		_var1[_num] = (CpxNumVar)x[i];
		_var2[_num] = (CpxNumVar)y[i];
		_num++;
		i++;
	    }
	}
    }

    @Override
    public void addTerms(double[] q, IloNumVar[] x, IloNumVar[] y) throws IloException {
        addTerms(q,x,y,0,q.length);
    }

    @Override
    public void remove(IloNumVar var) throws IloException { super.remove((CpxNumVar)var); }

    @Override
    public void remove(IloNumVar[] vars) throws IloException { remove(vars,0,vars.length); }

    @Override
    public void remove(IloNumVar[] vars, int first, int length) throws IloException {
	// Every variable in the slice is marked before removeMarked and unmarked afterwards, so none
	// keeps the -1 mark once this returns normally.
	int last  = first + length;

	for (int i = first; i < last; ++i)
	    ((CpxNumVar)vars[i]).mark(-1);

	removeMarked();

	for (int i = first; i < last; ++i)
	    ((CpxNumVar)vars[i]).unmark();
    }

    static class QuadNumIterator extends QuadIterator implements IloQuadNumExprIterator {
        QuadNumIterator(CpxQuadNumExpr expr) { super(expr); }
        @Override
        public IloNumVar   getNumVar1()
        	throws NoSuchElementException { return getCpxVar1(); }
        @Override
        public IloNumVar   getNumVar2()
        	throws NoSuchElementException { return getCpxVar2(); }
        @Override
        public Object	  next()
        	throws NoSuchElementException { return nextCpxVar1(); }

        @Override
        public void        setNumVar1(IloNumVar v) { super.setNumVar1(v); }
        @Override
        public void        setNumVar2(IloNumVar v) { super.setNumVar2(v); }

        @Override
        public double      getValue()
        	throws IllegalStateException { return getCpxValue(); }
        @Override
        public void        setValue(double val)
        	throws IllegalStateException { setCpxValue(val); }
    }

}
