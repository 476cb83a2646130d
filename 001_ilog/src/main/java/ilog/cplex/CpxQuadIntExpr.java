/*
 * Keeps a quadratic expression with integer coefficients in CpxQExpr's parallel arrays _val, _var1
 * and _var2, whose first _num entries are in use. Single terms go through addCoef, while addTerms
 * writes straight into the arrays after makeSpace. Removal marks the variables, calls removeMarked
 * and then unmarks them. QuadIntIterator exposes the entries with int values and IloIntVar
 * variables, and makeCopy(cm) rebuilds the terms in another modeler.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloMPModeler;
import ilog.concert.IloQuadIntExpr;
import ilog.concert.IloQuadIntExprIterator;

import java.util.NoSuchElementException;

class CpxQuadIntExpr extends CpxQExpr implements IloQuadIntExpr {
    private static final long serialVersionUID = 22010000L;

    @Override
    public IloQuadIntExprIterator quadIterator() { return new QuadIntIterator(this); }


    CpxQuadIntExpr () {}
    protected CpxQuadIntExpr(int[] q, CpxNumVar[] var1, CpxNumVar[] var2, int first, int length) {
	super(q,var1,var2,first,length);
    }

    @Override
    public CpxQExpr makeCopy() {
	CpxQuadIntExpr newObj = new CpxQuadIntExpr();
	return (CpxQuadIntExpr)copyTo(newObj);
    }
	@Override
    public IloCopyable makeCopy(IloCopyManager cm) throws IloException {
	// Creates an empty expression in the target modeler and fills it only when this one has terms,
	// so an expression with _num of 0 copies to an empty one.
	IloQuadIntExpr newObj = ((IloMPModeler)cm.getModeler()).quadIntExpr();
	if ( _num > 0 ) {
	    IloIntVar[] var1 = new IloIntVar[_num];
	    IloIntVar[] var2 = new IloIntVar[_num];
	    int[] q = new int[_num];
	    for (int i = 0; i < _num; i++) {
		var1[i] = (IloIntVar)cm.getCopy(_var1[i]);
		var2[i] = (IloIntVar)cm.getCopy(_var2[i]);
		// _val holds doubles, so the cast truncates; entries added through this class's int
		// methods are whole numbers, so for example 3.0 becomes 3.
		q[i] = (int)_val[i];
	    }
	    newObj.addTerms(q,var1,var2,0,_num);
	}
	return newObj;
    }

    @Override
    public void add(IloQuadIntExpr expr) throws IloException {
	// Copies each term of expr through addTerm, reading the variables and value only after next()
	// has moved onto that term.
	IloQuadIntExprIterator i = expr.quadIterator();
	while ( i.hasNext() ) {
	    i.next();
	    IloIntVar v1 = i.getIntVar1();
	    IloIntVar v2 = i.getIntVar2();
	    addTerm(i.getValue(),v1,v2);
	}
    }

    @Override
    public void addTerm(int q, IloIntVar x, IloIntVar y) throws IloException {
        addCoef((CpxNumVar)x,(CpxNumVar)y,q);
    }

    @Override
    public void addTerms(int[] q, IloIntVar[] x, IloIntVar[] y, int first, int length) throws IloException {
    	if (length > 0) {
    		makeSpace(length);
    		int last = first + length;
    		int i = first;
    		while (i < last) {
                // Each term is appended as a new entry even if the same variable pair is already
                // stored; addTerm instead goes through addCoef.
                _val[_num] = q[i];
                _var1[_num] = (CpxNumVar)x[i];
                _var2[_num] = (CpxNumVar)y[i];
                _num++;
                i++;
            }
    	}
    }

    @Override
    public void addTerms(int[] q, IloIntVar[] x, IloIntVar[] y) throws IloException {
        addTerms(q,x,y,0,q.length);
    }

    @Override
    public void remove(IloIntVar var) throws IloException { super.remove((CpxNumVar)var); }

    @Override
    public void remove(IloIntVar[] vars) throws IloException { remove(vars,0,vars.length); }

    @Override
    public void remove(IloIntVar[] vars, int first, int length) throws IloException {
	// The marks are set on every variable in the slice before removeMarked and cleared after it,
	// so none keeps the -1 mark once this returns normally.
	int last  = first + length;

	for (int i = first; i < last; ++i)
	    ((CpxNumVar)vars[i]).mark(-1);

        removeMarked();

	for (int i = first; i < last; ++i)
	    ((CpxNumVar)vars[i]).unmark();
    }

    static class QuadIntIterator extends QuadIterator  implements IloQuadIntExprIterator {
	QuadIntIterator(CpxQuadIntExpr expr) { super(expr); }
	@Override
        public IloIntVar    getIntVar1()
	    throws NoSuchElementException { return (IloIntVar)getCpxVar1(); }
	@Override
        public IloIntVar    getIntVar2()
	    throws NoSuchElementException { return (IloIntVar)getCpxVar2(); }
	@Override
        public Object	    next()
	    throws NoSuchElementException { return nextCpxVar1(); }

        public void setIntVar1(IloIntVar v) { setNumVar1(v);}
        public void setIntVar2(IloIntVar v) { setNumVar2(v);}
	@Override
        public int         getValue()
	    throws IllegalStateException { return (int)getCpxValue(); }
	@Override
        public void        setValue(int val)
	    throws IllegalStateException { setCpxValue(val); }
    }

}
