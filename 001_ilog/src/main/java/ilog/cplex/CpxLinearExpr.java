package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloLinearNumExprIterator;
import ilog.concert.IloNumVar;

import java.io.Serializable;
import java.util.Arrays;
import java.util.NoSuchElementException;

/**
 * This abstract class is the superclass for implementation classes of numeric or integer linear expressions.
 * <p>
 * This class contains arrays holding pairs consisting of a variable and a coefficient. A constant term also determines
 * the value of the linear expression.
 * 
 */
public abstract class CpxLinearExpr implements CpxNumExpr, Serializable {
	/**
	 * @serial
	 */
	private static final long serialVersionUID = 22010000L;

	/**
	 * @serial
	 */
	double[] _vals;

	/**
	 * @serial
	 */
	CpxNumVar[] _vars;

	/**
	 * @serial
	 */
	int _num;// num terms

	/**
	 * @serial
	 */
	double _const;// constant value

	/**
	 * Always throws the handler, so the copy manager treats every linear expression as needing a
	 * copy.
	 */
	public void needCopy(IloCopyManager.Check handler) throws IloCopyManager.Check {
		throw handler;
	}
 
	public abstract IloCopyable makeCopy(IloCopyManager map) throws IloException;

	/**
   * Make a copy of the linear expression.
   */
	public abstract CpxLinearExpr makeCopy();
 
	public Object accept(CpxExprVisitor visitor) throws IloException {
		return visitor.visitLinearExpr(this);
	}

	/**
   * Remove all terms with the variable specified by the VarIndex <code>index</code>.
   * 
   */
	void removeVars(CplexIndex index) throws IloException {
		// i is the write position and j the read position; i never passes j, so kept terms are
		// compacted in place without a second array.
		int i = 0;
		int j=0;

		//
		// Like remove(IloNumVar var), but removes variables with the given index.
		//

		for (j = 0; j < _num; j++) {
			// A CpxSubVar is cleaned of the index first, so the term is kept with its reduced
			// contents when its own index differs.
			if (_vars[j] instanceof CpxSubVar) {
				_vars[j].removeVars(index);
			}
			if (_vars[j]._varIndex != index) { // Don't want this term,
				if (i < j) { // so copy new terms here.
					_vars[i] = _vars[j];
					_vals[i] = _vals[j];
				}
				i++;
			}
		}

		// Slots from i to the old _num are not cleared and still point at old variables.
		_num = i;
	}

	/**
   * Adds a term to the linear expression by specifying coefficient <code>coef</code> and variable <code>var</code>.
   */
	public void addTerm(double coef, IloNumVar var) throws IloException {
		// Grows the arrays so that index _num is in range before the write below.
		makeSpace(1);

		_vars[_num] = (CpxNumVar) var;
		_vals[_num] = coef;

		
		_num++;
	}

	/**
   * Adds a term to the linear expression by specifying variable <code>var</code> and coefficient <code>coef</code>.
   */
	public void addTerm(IloNumVar var, double coef) throws IloException {
		addTerm(coef, var);
	}

	/**
   * Adds <code>len</code> terms taken from <code>coef</code> and <code>var</code> starting at <code>start</code>.
   */
	public void addTerms(double[] coef, IloNumVar[] var, int start, int len) throws IloException {
		if (len > 0) {
			makeSpace(len);

			// Coefficients are copied in bulk, while each variable is cast one at a time; a
			// variable that is not a CpxNumVar throws ClassCastException after _vals is already
			// written but before _num counts it.
			System.arraycopy(coef, start, _vals, _num, len);
			for (int i = start, iend = start + len; i < iend; i++) {
				_vars[_num] = (CpxNumVar) var[i];
				_num++;
			}
			
		}
	}

	/**
   * Adds <code>len</code> terms taken from <code>coef</code> and <code>var</code> starting at <code>start</code>.
   */
	public void addTerms(int[] coef, IloNumVar[] var, int start, int len) throws IloException {
		if (len > 0) {
			makeSpace(len);

			// Each int coefficient widens to double on assignment.
			for (int i = start, iend = start + len; i < iend; i++) {
				_vals[_num] = coef[i];
				_vars[_num] = (CpxNumVar) var[i];
				_num++;
			}

			
		}
	}

	public void addTerms(IloNumVar[] var, double[] coef, int start, int len) throws IloException {
		addTerms(coef, var, start, len);
	}

	public void addTerms(double[] coef, IloNumVar[] var) throws IloException {
		// The length comes from coef, so var must hold at least as many entries.
		addTerms(coef, var, 0, coef.length);
	}

	public void addTerms(IloNumVar[] var, double[] coef) throws IloException {
		addTerms(coef, var, 0, coef.length);
	}

	/**
   * Adds the constant and all terms of <code>expr</code> to this expression.
   */
	public void add(IloLinearNumExpr expr) throws IloException {
		// The constant is added first; the terms are then appended even when a variable is already
		// present, so duplicates can appear.
		_const += expr.getConstant();
		for (IloLinearNumExprIterator i = expr.linearIterator(); i.hasNext();)
			addTerm(i.nextNumVar(), i.getValue());
	}

	/**
   * Remove all terms with variable <code>var</code>.
   */
	public void remove(IloNumVar var) throws IloException {
		remove((CpxNumVar) var);
	}

	

	/**
   * Removes all terms with a variable in the array <code>var</code>.
   */
	public void remove(IloNumVar[] var) throws IloException {
		remove(var, 0, var.length);
	}

	/**
	 * Keeps the terms whose variable is unmarked, in their original order, and nulls the freed
	 * slots. Variables must be marked before the call and unmarked after it.
	 */
	final void removeMarked() {
		// Used by remove(IloNumVar[] var, int start, int len).
		int i = 0;
		for (int j = 0; j < _num; j++)
			if (!_vars[j].isMarked()) {
				_vars[i] = _vars[j];
				_vals[i] = _vals[j];
				i++;
			}
		// Clearing the tail drops references to removed variables.
		for (int j = i; j < _num; j++)
			_vars[j] = null;
		_num = i;
	}

	/**
   * Removes all terms with a variable in the array <code>var</code> specified by the starting position
   * (<code>start</code>) and the number of variables (<code>len</code>).
   */
	public void remove(IloNumVar[] var, int start, int len) throws IloException {
		// First mark variables to be deleted.
		// Then make a second pass collecting the terms that are not deleted.

		// Mark variables to be removed.
		for (int i = start, iend = start + len; i < iend; i++) {
			// Need to mark them -1 so removeMarked works.
			((CpxNumVar) var[i]).mark(-1);
		}

		// If a variable appears twice in var it is marked twice; the result is the same.
		removeMarked();

		// Unmark them again.
		for (int i = start, iend = start + len; i < iend; i++)
			((CpxNumVar) var[i]).unmark();
	}

	/**
   * Removes all terms and resets the constant to zero.
   */
	public void clear() throws IloException {
		// The arrays keep their capacity; only the references are dropped.
		for (int i = 0; i < _num; i++)
			_vars[i] = null;
		_num = 0;
		_const = 0.0;
	}

	/**
   * This class defines the iterator used within <code>CpxLinearExpr</code> instances.
   * 
   */
	public static class LinIterator {

		CpxLinearExpr _sp;

		int _i;// iterator position

		public LinIterator(CpxLinearExpr sp) {
			_sp = sp;
			// Starts before the first term, so nextCpxVar or moveNext must run before any value is
			// read.
			_i = -1;
		}

		/**
		 * Gets the value at the current position.
		 * 
		 */
		public double getCpxValue() throws IllegalStateException {
			// Covers both "not started" and "past the end", as well as terms removed after
			// positioning.
			if (_i < 0 || _i >= _sp._num)
				throw new NoSuchElementException();

			return _sp._vals[_i];
		}

		/**
		 * Sets the value of the coefficient at the current position.
		 * 
		 */
		public void setCpxValue(double value) throws IllegalStateException {
			if (_i < 0 || _i >= _sp._num)
				throw new NoSuchElementException();
			_sp._vals[_i] = value;
		}

		/**
		 * Advances to the next position and returns its variable.
		 */
		public CpxNumVar nextCpxVar() throws NoSuchElementException {
			_i++;
			if (_i < _sp._num)
				return _sp._vars[_i];
			else
				throw new NoSuchElementException();
		}

		public boolean hasNext() {
			// Checks the slot after the current one without moving.
			return _i + 1 < _sp._num;
		}

		public void remove() throws IllegalStateException {
			if (_i < 0 || _i >= _sp._num)
				throw new IllegalStateException();
			else {
				// remove(int) moves the last term into slot _i, so stepping _i back makes the next
				// advance visit that moved term. For example, with 3 terms and _i=0, the term from
				// slot 2 becomes slot 0 and is visited next.
				_sp.remove(_i--);
			}
		}

		public boolean moveNext() {
			_i++;
			return _i < _sp._num;
		}

		public Object getCurrent() {
			// Returns null past the end; before the first advance _i is -1 and indexing throws.
			if (_i < _sp._num)
				return _sp._vars[_i];
			else
				return null;
		}

		public void reset() {
			_i = -1;
		}

		public void setNumVar(IloNumVar var) throws IllegalStateException {
			if (_i < 0 || _i >= _sp._num)
				throw new IllegalStateException();
			else {
				_sp._vars[_i] = (CpxNumVar) var;
				
			}
		}
	}

	/**
   * Returns the constant associated with the linear expression.
   */
	public double getCpxConstant() {
		return _const;
	}

	/**
   * Adds a term to the linear integer expression by specifying coefficient <code>coef</code> and variable
   * <code>var</code>.
   */
	public void addTerm(int coef, IloIntVar var) throws IloException {
		addTerm((double) coef, (IloNumVar) var);
	}

	/**
   * Adds a term to the linear integer expression by specifying variable <code>var</code> and coefficient
   * <code>coef</code>.
   */
	public void addTerm(IloIntVar var, int coef) throws IloException {
		addTerm((double) coef, (IloNumVar) var);
	}

	/**
   * Adds multiple terms to the linear integer expression by specifying an array of coefficients, an array of
   * variables, the starting position within these arrays (<code>start</code>), and the number of terms to be added
   * (<code>len</code>).
   */
	public void addTerms(int[] coef, IloIntVar[] var, int start, int len) throws IloException {
		if (len > 0) {
			makeSpace(len);

			for (int i = start, iend = start + len; i < iend; i++) {
				_vals[_num] = (double) coef[i];
				_vars[_num] = (CpxNumVar) var[i];
				_num++;
			}
			
		}
	}

	/**
   * Adds multiple terms to the linear integer expression by specifying an array of variables, an array of coefficients,
   * the starting position within these arrays (<code>start</code>), and the number of terms to be added (
   * <code>len</code>).
   */
	public void addTerms(IloIntVar[] var, int[] coef, int start, int len) throws IloException {
		addTerms(coef, var, start, len);
	}

	/**
   * Adds multiple terms to the linear integer expression by specifying an array of coefficients and an array of
   * variables.
   */
	public void addTerms(int[] coef, IloIntVar[] var) throws IloException {
		addTerms(coef, var, 0, coef.length);
	}

	/**
   * Adds multiple terms to the linear integer expression by specifying an array of variables and an array of
   * coefficients.
   */
	public void addTerms(IloIntVar[] var, int[] coef) throws IloException {
		addTerms(coef, var, 0, coef.length);
	}

	/**
   * Remove all terms with variable <code>var</code>.
   */
	public void remove(IloIntVar var) throws IloException {
		remove((IloNumVar) var);
	}

	/**
   * Removes all terms with a variable in the array <code>var</code>.
   */
	public void remove(IloIntVar[] var) throws IloException {
		remove((IloNumVar[]) var);
	}

	/**
   * Removes all terms with a variable in the array <code>var</code> specified by the starting position (
   * <code>start</code>) and the number of variables (<code>len</code>) that are being considered.
   */
	public void remove(IloIntVar[] var, int start, int len) throws IloException {
		remove((IloNumVar[]) var, start, len);
	}

	/**
	 * Starting capacity; capacity doubles from here, so it is always a power of two times 4.
	 */
	static int minSize = 4;

	/**
   * Instantiate a CpxLinearExpr object.
   */
	protected CpxLinearExpr(double[] vals, CpxNumVar[] vars, int start, int len, double cons) {
		_const = cons;
		// For example, len=9 gives 4, 8 then 16 slots.
		int size = minSize;
		while (size < len)
			size *= 2;
		_num = len;
		_vals = new double[size];
		_vars = new CpxNumVar[size];

		if (len > 0) {
			// The terms are copied, so later changes to the source arrays do not affect this
			// expression; the variables themselves are shared.
			System.arraycopy(vals, start, _vals, 0, len);
			System.arraycopy(vars, start, _vars, 0, len);
		}
	}

	CpxLinearExpr() {
		this(null, null, 0, 0, 0.0);
	}

	/**
	 * Grows by doubling until capacity is strictly greater than _num+num, so at least one slot
	 * stays free. For example, with 16 slots, _num=15 and num=1, it grows to 32.
	 */
	void makeSpace(int num) {
		// grow array on demand
		int s = _vals.length;
		if (_num + num >= s) {
			while (_num + num >= s)
				s *= 2;

			// Re-allocate arrays, copy data.
			_vals = Arrays.copyOf(_vals, s);
			_vars = Arrays.copyOf(_vars, s);
		}
	}

	void scaleBy(double value) {
		for (int i = 0; i < _num; i++) {
			// The constant is not scaled.
			_vals[i] *= value;
		}
	}
	
	final int find(CpxNumVar var) {
		for (int i = 0; i < _num; i++) {
			// Compares by identity, so only the first matching term is found.
			if (_vars[i] == var)
				return i;
		}
		return -1;
	}

	/**
   * Set the coefficient at <code>i</code> to coefficient.
   */
	public final void setCoef(int i, double coef) {
		// No bounds check against _num; an index at or past _num writes into unused capacity.
		_vals[i] = coef;
	}

	final void addCoef(CpxNumVar ve, double value) {
		makeSpace(1);

		_vars[_num] = ve;
		_vals[_num] = value;
		_num++;
	}

	final void addCoefs(CpxNumVar[] ve, double[] cf, int start, int len) {
		// Terms are appended without merging.
		makeSpace(len);
		System.arraycopy(ve, start, _vars, _num, len);
		System.arraycopy(cf, start, _vals, _num, len);
		_num += len;
	}

	void addCoefs(CpxLinearExpr spx) throws IloException {
		addCoefs(spx._vars, spx._vals, 0, spx._num);
	}

	/**
   * Sets or Adds the coefficient for var.
   */
	public void setCoef(CpxNumVar var, double value) throws IloException {
		int i = 0;
		// Updates only the first matching term; any later duplicates keep their own coefficients.
		while (i < _num && _vars[i] != var)
			i++;
		if (i == _num)
			addCoef(var, value);
		else
			_vals[i] = value;
	}

	void markVars() {
		// Mark the coefficients associated with each variable.
		for (int i = 0; i < _num; i++)
			_vars[i].mark(i);
	}

	void unmarkVars() {
		for (int i = 0; i < _num; i++)
			_vars[i].unmark();
	}

	/**
   * Sets the coefficients of several variables.
   */
	public void setCoefs(CpxNumVar[] var, double[] coef, int start, int len) throws IloException {
		markVars();
		try {
			for (int i = start, iend = start + len; i < iend; i++) {
				// A marked variable already has a term at the marked position, so only its
				// coefficient is replaced.
				if (var[i].isMarked())
					_vals[var[i].getVarIndexValue()] = coef[i];
				else {
					// Reserves space for all remaining inputs at once, so repeated new variables
					// do not trigger repeated growth.
					makeSpace(len - (i - start));
					_vars[_num] = var[i];
					_vals[_num] = coef[i];
					// Marks the new term so a repeat of the same variable later in var updates it
					// instead of adding another.
					_vars[_num].mark(_num);
					_num++;
				}
			}
		} finally {
			// Runs even when an exception occurs, so no variable stays marked. New variables are
			// unmarked too, because they are now within _num.
			unmarkVars();
		}
	}

	// Removes terms quickly. Puts last term where this one was.

	/**
   * Removes the term at <code>i</code>. Instead of moving down all the terms further up in the index, the last value and
   * variable are moved to overwrite the value and variable at <code>i</code>.
   */
	public void remove(int i) {
		// Order is not kept. i must be below _num; if i is the last index the term simply clears
		// itself.
		int j = --_num; // last var
		_vals[i] = _vals[j]; //
		_vars[i] = _vars[j]; // move last var to i
		_vars[j] = null; //
	}

	/**
   * Removes the coefficient for <code>var</code>.
   */
	public void remove(CpxNumVar var) throws IloException {
		int current = 0;
		for (int i = 0; i < _num; i++)
			if (_vars[i] != var) { // keep this term
				_vals[current] = _vals[i];
				_vars[current] = _vars[i];
				current++;
			}

		// Nullify unused slots
		for (int i = current; i < _num; i++)
			_vars[i] = null;
		_num = current;
	}

	/*
   * Access to package-level protected members
   */

	final CpxNumVar[] getNumVars() {
		// Returns the backing arrays themselves; only the first getNum() entries are valid.
		return _vars;
	}

	final double[] getValues() {
		return _vals;
	}

	final int getNum() {
		return _num;
	}

	final double getConst() {
		return _const;
	}

	// ==============================================
	static final class Marker {
		private static final int M = 2048;

		/**
		 * This is 2^30, the largest int power of two.
		 */
		private static final int maxbit = Integer.highestOneBit(Integer.MAX_VALUE);

		private int[] mark;

		int[] getMark(int dim) {
			// Sizes the array to cover index dim-1 with at least M entries, rounding up to a power
			// of two. For example, dim=3000 gives bit 2048 and a size of 4096; any dim up to 2048
			// gives 2048.
			final int bit = Integer.highestOneBit(Math.max(dim, M) - 1);
			final int size;
			if (bit == maxbit) {
				// Doubling 2^30 would overflow, so the size is rounded up to a multiple of M
				// instead.
				size = M * ((dim - 1 + M) / M);
			} else {
				size = bit * 2;
			}
			// The array is reused when the size matches; old entries stay, which is harmless
			// because each use writes every slot it reads.
			if (mark == null || mark.length != size) {
				mark = new int[size];
			}
			return mark;
		}
	}
	
	synchronized void removeDuplicatesSafe( final int[] mark ) throws IloException {
		// Walking backwards leaves each model index mapped to its first position.
		for ( int i = _num - 1; i >= 0; --i ) {
			mark[ _vars[ i ].getModelIndex() ] = i;
		}
		collectDuplicates( mark );
	}
	
	private synchronized void collectDuplicates( final int[] mark ) throws IloException {

		// --- PHASE 2: remove duplicates by assigning weights i from _vars[i] to _vals[ mark[ modelingIndex ( _vars[i] ) ] ]

		boolean hasDuplicates = false;
		for ( int i = 0; i < _num; ++i ) {
			final int rk = _vars[ i ].getModelIndex();
			// A term that is not the first for its variable folds its coefficient into the first
			// one and is nulled out.
			if ( mark[ rk ] != i ) {
				_vals[ mark[ rk ] ] += _vals[ i ];
				_vars[ i ] = null;
				hasDuplicates = true;
			}
		}

		// --- PHASE 3: update the list and dimension without duplicates

		if ( hasDuplicates ) {
			// Compacts the survivors in their original order; the tail slots keep stale
			// references.
			int c = 0;
			for ( int i = 0; i < _num; ++i ) {
				if ( _vars[ i ] != null ) {
					_vars[ c ] = _vars[ i ];
					_vals[ c ] = _vals[ i ];
					++c;
				}
			}
			_num = c;
		}
	}
	
	
	/***
	 * Merges terms sharing the same variable by summing their coefficients.
	 */
	void removeDuplicates() throws IloException {
		if ( _num > 0 ) { 	// avoid unnecessary memory allocations
			// The first variable decides which CPLEX instance's shared marker is used; the marker
			// is locked because other expressions may use it at the same time.
			final CplexI cplexI = _vars[0].getCplexI();
			if ( cplexI != null ) {	// first variable is associated to a CPLEX instance
				// --- try to remove duplicates as quickly as possible
				
				// --- PHASE 1: assign every variable its position i in _vars => mark [ modelingIndex ( _vars[i] ) ] = i
				final CpxLinearExpr.Marker exprMarker = cplexI.getExprMarker();
				synchronized( exprMarker ) {
					// The mark array is sized from the column count, so every model index of this
					// instance must be below getNcols.
					final int[] mark = exprMarker.getMark( cplexI.getNcols() );
					
					try {
						int i;
						for ( i = _num - 1; i >= 0; --i ) {
							final CpxNumVar var = _vars[ i ];
							// A variable from another instance stops the fast path, which then
							// falls through to the static method.
							if ( var.getCplexI() == cplexI ) 
								mark[ var.getModelIndex() ] = i;
							else
								break;
						}
						// all variables are associated to the same CPLEX instance
						if ( i < 0 ) {
							// Runs inside the lock, since mark is the shared array.
							collectDuplicates( mark );
							return;
						}
					}
					catch( final IloException ex ) {
						// fall back to the slower marking method below
					}
					
				}
			}
		}
		
		// --- Fallback: mark-based removal of duplicates
		removeDuplicatesStatic( this );
	}

	
	
	/**
	 * Static synchronized, so every fallback call in the process takes one class-wide lock,
	 * because variable marks are shared state. Each first occurrence is marked with its new
	 * position c, and later repeats add into that slot.
	 */
	static synchronized void removeDuplicatesStatic( final CpxLinearExpr expr ) throws IloException {
		int c = 0;
		try {
			for ( int i = 0; i < expr._num; ++i ) {
				if ( expr._vars[ i ].isMarked() ) {
					expr._vals[ expr._vars[ i ].getVarIndexValue() ] += expr._vals[ i ]; 
				} else {
					expr._vars[ i ].mark( c );
					if ( c != i ) {
						expr._vars[ c ] = expr._vars[ i ]; 
						expr._vals[ c ] = expr._vals[ i ];
					}
					++ c;
				}
			}
			for ( int i = c; i < expr._num; ++i ) 
				expr._vars[ i ] = null;
			expr._num = c;
		} finally {
			// Marks are cleared even on failure; this relies on every survivor lying below the new
			// _num.
			expr.unmarkVars();
		}
	}

	// ==============================================
	
	public String toString() {
		if (_num == 0)
			return "" + _const;
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		for (int i = 0; i < _num; i++) {
			double c = _vals[i];
			if (i == 0)
				sb.append(c);
			else if (c < 0) {
				sb.append(" - ");
				sb.append(-c);
			} else {
				sb.append(" + ");
				sb.append(c);
			}
			sb.append("*");
			sb.append(_vars[i]);
		}
		// A zero constant is left out.
		if (_const > 0){
			sb.append(" + ");
			sb.append(_const);
		}else if (_const < 0){
			sb.append(" - ");
			sb.append(-_const);
		}
		sb.append(")");

		return sb.toString();
	}
};// class CpxLinearExpr
