package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloLinearNumExprIterator;
import ilog.concert.IloNumVar;

import java.util.NoSuchElementException;

/**
 * This class implements a numeric linear expression.
 * <p>
 * The expression is composed of term value pairs associating a variable with a corresponding coefficient value,
 * together with additional individual nonzero terms. In addition, a constant member ensures absolute control over the
 * value of the linear expression.
 * 
 */
class CpxLinearNumExpr extends CpxLinearExpr implements IloLinearNumExpr {
	/**
	 * @serial
	 */
	private static final long serialVersionUID = 22010000L;

	/**
	 * Retrieves the constant value associated with the linear expression.
	 * 
	 */
	public double getConstant() throws IloException {
		return _const;
	}

	/**
	 * Sets the constant value for the expression to <code>cst</code>.
	 * 
	 */
	public void setConstant(double cst) throws IloException {
		_const = cst;
	}

	/**
	 * Creates an iterator used for crossing the linear expression.
	 * <p>
	 * The iterator <code>IloLinearNumExprIterator</code> is defined in Concert Technology.
	 */
	public IloLinearNumExprIterator linearIterator() {
		return new LinNumIterator(this);
	}

	CpxLinearNumExpr() {
		super();
	}

	protected CpxLinearNumExpr(double[] vals, CpxNumVar[] vars, int start, int len, double cst) {
		super(vals, vars, start, len, cst);
	}

	public CpxLinearExpr makeCopy() {
		return new CpxLinearNumExpr(_vals, _vars, 0, _num, _const);
	}

	/**
	 * Copies the linear numeric expression.
	 */
	public IloCopyable makeCopy(IloCopyManager map) throws IloException {
		// As in the integer version, only the _num used terms are mapped.
		IloLinearNumExpr newObj = map.getModeler().linearNumExpr(_const);
		IloNumVar[] vars = new IloNumVar[_num];
		for (int i = 0; i < _num; i++) {
			vars[i] = (IloNumVar) map.getCopy(_vars[i]);
		}
		// The backing _vals array is passed with start 0 and length _num, so the spare capacity is
		// ignored.
		newObj.addTerms(_vals, vars, 0, _num);
		return newObj;
	}

	/**
	 * Wraps LinIterator instead of extending it, forwarding every call.
	 */
	static class LinNumIterator implements IloLinearNumExprIterator {
		LinIterator it;

		LinNumIterator(CpxLinearNumExpr sp) {
			it = new CpxLinearExpr.LinIterator(sp);
		}

		public final boolean MoveNext() {
			return it.moveNext();
		}

		public final void Reset() {
			it.reset();
		}

		public final Object getCurrent() {
			return it.getCurrent();
		}

		public final IloNumVar nextNumVar() throws NoSuchElementException {
			return it.nextCpxVar();
		}

		public final Object next() throws NoSuchElementException {
			return it.nextCpxVar();
		}

		public final double getValue() throws IllegalStateException {
			return it.getCpxValue();
		}

		public final void setValue(double value) throws IllegalStateException {
			it.setCpxValue(value);
		}

		public final boolean hasNext() {
			return it.hasNext();
		}

		public final void remove() throws IllegalStateException {
			it.remove();
		}

		public final void setNumVar(IloNumVar var) throws IllegalStateException {
			it.setNumVar(var);
		}
	};// class LinNumIterator
};// class CpxLinearNumExpr
