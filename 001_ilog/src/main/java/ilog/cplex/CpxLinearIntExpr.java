package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloLinearIntExpr;
import ilog.concert.IloLinearIntExprIterator;

import java.util.NoSuchElementException;

/**
 * This class implements an integer linear expression.
 * <p>
 * The expression is composed of term value pairs associating a variable with a corresponding coefficient value, together
 * with additional individual nonzero terms. In addition, a constant member ensures absolute control over the value of
 * the linear expression.
 * 
 */
class CpxLinearIntExpr extends CpxLinearExpr implements IloLinearIntExpr {
	/**
	 * @serial
	 */
	private static final long serialVersionUID = 22010000L;

	/**
	 * Retrieves the constant value associated with the linear expression.
	 * 
	 */
	public int getConstant() throws IloException {
		// Truncates toward zero; the constant is stored as a double.
		return (int) _const;
	}

	/**
	 * Sets the constant value for the expression to <code>cst</code>.
	 * 
	 */
	public void setConstant(int cst) throws IloException {
		_const = cst;
	}

	/**
	 * Instantiates an iterator to be used on the linear expression.
	 * <p>
	 * The iterator <code>IloLinearIntExprIterator</code> is also defined in Concert Technology.
	 */
	public IloLinearIntExprIterator linearIterator() {
		return new LinIntIterator(this);
	}

	CpxLinearIntExpr() {
		super();
	}

	protected CpxLinearIntExpr(double[] vals, CpxNumVar[] vars, int start, int len, double cst) {
		super(vals, vars, start, len, cst);
	}

	public CpxLinearExpr makeCopy() {
		return new CpxLinearIntExpr(_vals, _vars, 0, _num, _const);
	}

	/**
	 * Copy the linear integer expression.
	 */
	public IloCopyable makeCopy(IloCopyManager map) throws IloException {
		// The new expression is built through the copy manager's modeler, with variables mapped to
		// their copies. Only the first _num terms are added.
		IloLinearIntExpr newObj = map.getModeler().linearIntExpr((int) _const);
		IloIntVar[] vars = new IloIntVar[_vars.length];
		int cf[] = new int[_vals.length];
		for (int i = 0; i < _num; i++) {
			vars[i] = (IloIntVar) map.getCopy(_vars[i]);
			// Coefficients are truncated to int.
			cf[i] = (int) _vals[i];
		}
		newObj.addTerms(cf, vars, 0, _num);
		return newObj;
	}

	/**
	 * Add the linear integer expression <code>expr</code> to the current linear integer expression.
	 */
	public void add(IloLinearIntExpr expr) throws IloException {
		_const += expr.getConstant();
		for (IloLinearIntExprIterator i = expr.linearIterator(); i.hasNext();)
			addTerm(i.nextIntVar(), i.getValue());
	}

	static class LinIntIterator extends CpxLinearExpr.LinIterator implements IloLinearIntExprIterator {
		LinIntIterator(CpxLinearIntExpr sp) {
			super(sp);
		}

		public IloIntVar nextIntVar() throws NoSuchElementException {
			return nextCpxVar();
		}

		public Object next() throws NoSuchElementException {
			return nextCpxVar();
		}

		public void setIntVar(IloIntVar var) {
			setNumVar(var);
		}

		public int getValue() throws IllegalStateException {
			double value = getCpxValue();
			// A fractional coefficient is truncated toward zero.
			return (int) value;
		}

		public void setValue(int value) throws IllegalStateException {
			setCpxValue(value);
		}
	}

};// class CpxLinearIntExpr
