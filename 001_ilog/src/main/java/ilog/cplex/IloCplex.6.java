package ilog.cplex;
import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloLPMatrix;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloNumVarBound;
import ilog.concert.IloNumVarBoundType;
import ilog.concert.IloRange;
import java.io.Serializable;

/**
 * Interface to CPLEX
 *
 * <p>
 * This class is the entry point to the CPLEX optimization process.
 * It allows you to build the object model for the problem, set the
 * optimization parameters, and call the CPLEX solution routines.
 * Furthermore, you can access information on the solutions computed for
 * your problem using this object.
 */

public class IloCplex extends IloCplexModeler implements AutoCloseable {

   /**
    * Transient: it is not written during serialization, so a deserialized object holds null here.
    */
   transient CplexI _cplexi;

   /**
    * An exception thrown on the internal use of an unknown object.
    *
    * @see IloCplex.CpxException 
    */
   public static class UnknownObjectException extends CpxException {
      private static final long serialVersionUID = 22010000L;
      Object _obj;
      /**
       * Error code -2. The unknown object is kept so getObject can return it.
       */
      public UnknownObjectException(Object o) { super(-2,"CPLEX Error: object is unknown to IloCplex");  _obj = o; }
      /**
       * @return Returns the object that is unknown to this IloCplex object.
       */
      public Object getObject() { return _obj; }
   }

   /**
    * Computes the slack for a slice of the rows of an IloLPMatrix object.
    *
    * <p>
    * Returns an array of slacks of length numLp, or null if numLp is not positive.
    *
    * @param  lp       an IloLPMatrix object
    * @param  first    first row in range.  The first row has index 0.
    * @param  numLp    number of rows in range
    *
    * @return         The slack for the linear constraints in lp.
    *
    * @throws UnknownObjectException If one of the rows of lp was not added to this IloCplex object
    */
   public double[] getSlacks(IloLPMatrix lp, int first, int numLp)
           throws UnknownObjectException, IloException {
      return getSlacks(((CpxLPMatrix)lp)._row, first, numLp);
   }

   /**
    * Computes the slack for a slice of the rows of an IloLPMatrix object,
    * for the given direction.
    *
    * <p>
    * Returns an array of slacks of length numLp, or null if numLp is not positive.
    *
    * @param lp an IloLPMatrix object
    * @param first integer, the first of the specified rows that are used
    * @param numLp integer, the number of the specified rows that are used
    * @param direction integer, the violation direction
    *
    * @return                 The slack for the linear constraints in lp.
    *
    * @throws UnknownObjectException If one of the rows of lp was not added to this IloCplex object
    */
   public double[] getSlacks(IloLPMatrix lp, int first, int numLp, int direction)
           throws UnknownObjectException, IloException {
      return getSlacks(((CpxLPMatrix)lp)._row, first, numLp, direction);
   }

   public double[] getInfeasibilities(IloLPMatrix lp, int first, int numLp)
           throws UnknownObjectException, IloException {
      // The slice indexes the matrix's ranges as returned by getRanges.
      return getInfeasibilities(((CpxLPMatrix)lp).getRanges(), first, numLp);
   }

   /**
    * Computes the slack for the specified linear constraint.
    *
    * @param  linearCst       an IloRange.
    *
    * @return                 The slack for linearCst
    *
    * @throws UnknownObjectException If the linearCst is unknown by this IloCplex object.
    */
   public double getSlack(IloRange linearCst)
           throws UnknownObjectException, IloException {
      // The count is 1, so the null branch never applies and the result always has exactly one
      // element.
      return getSlacks(new IloRange[] {linearCst}, 0, 1)[0];
   }

   public double getSlack(IloRange linearCst, int direction)
           throws UnknownObjectException, IloException {
      // Same as the single-range form above, with the direction forwarded.
      return getSlacks(new IloRange[] {linearCst}, 0, 1, direction)[0];
   }

   public double getInfeasibility(IloConstraint ctr)
       throws UnknownObjectException, IloException {
       // One-element array, so the result has exactly one entry.
       return getInfeasibilities(new IloConstraint[]{ctr}, 0, 1)[0];
   }


   /**
    * Computes the slack for the specified linear constraints.
    *
    * @param  linearCsts     an array of IloRanges for which the slacks need
    *                        to be queried from the optimizer
    * @return                A double[] containing the slacks for the requested
    *                        IloRanges
    *
    * @throws UnknownObjectException If one of the IloRanges in linearCsts was
    * not added to this IloCplex object
    */
   public double[] getSlacks(IloRange[] linearCsts)
           throws UnknownObjectException, IloException {
      return getSlacks(linearCsts, 0, linearCsts.length);
   }

   /**
    * Computes the slack for the specified linear constraints, for the given direction.
    *
    * @param  linearCsts      an array of IloRanges for which the slacks need
    *                         to be queried from the optimizer
    * @param  direction       an integer specifying the direction of violation
    * @return                 A double[] containing the slacks for the requested
    *                         IloRanges
    *
    * @throws UnknownObjectException If one of the IloRanges in linearCsts was
    * not added to this IloCplex object
    */
   public double[] getSlacks(IloRange[] linearCsts, int direction)
           throws UnknownObjectException, IloException {
      return getSlacks(linearCsts, 0, linearCsts.length, direction);
   }

   public double[] getInfeasibilities(IloConstraint[] ctrs)
           throws UnknownObjectException, IloException {
      // Covers the whole array; an empty array returns null.
      return getInfeasibilities(ctrs, 0, ctrs.length);
   }

   /**
    * Computes the slack for a slice of the specified linear constraints.
    *
    * @param  linearCsts      an array of IloRanges for which the slacks need
    *                         to be queried from the optimizer
    * @param  first           first element in range
    * @param  numLp           number of elements in range
    * @return                 A double[] containing the slacks for the specified
    *                         IloRanges, or null if numLp is not positive
    *
    * @throws UnknownObjectException If one of the IloRanges in linearCsts was
    * not added to this IloCplex object
    */
   public double[] getSlacks(IloRange[] linearCsts, int first, int numLp)
           throws UnknownObjectException, IloException {
      // Without a direction argument, -1 is passed as the direction.
      return getSlacks(linearCsts,first,numLp,-1);
   }

   /**
    * Computes the slack for a slice of the specified linear constraints,
    * for the given direction.
    *
    * @param  linearCsts      an array of IloRanges for which the slacks need
    *                         to be queried from the optimizer
    * @param first            first element in range
    * @param numLp            number of elements in range
    * @param direction        an integer specifying the direction of violation
    * @return                 A double[] containing the slacks for the specified
    *                         IloRanges, or null if numLp is not positive
    *
    * @throws UnknownObjectException If one of the IloRanges in linearCsts was
    * not added to this IloCplex object
    */
   public double[] getSlacks(IloRange[] linearCsts, int first, int numLp, int direction)
           throws UnknownObjectException, IloException {
      // A count of zero or less returns null, not an empty array, so callers of any slice form
      // must handle null.
      if (numLp <= 0)
         return null;

      // l_min starts above every valid row index and l_max below every one. After the loop l_min
      // <= l_max holds only if at least one linear range was seen. If every range is quadratic, no
      // row fetch is made.
      int l_min = getNrows();
      int l_max = -1;

      int lim = first+numLp;
      CpxRange[] tmp_ranges = new CpxRange[numLp];
      double[] returned_slacks = new double[numLp];

      for (int i = first ; i < lim ; ++i) {
         // Every element must be a CpxRange; any other IloRange implementation fails this cast
         // with ClassCastException.
         tmp_ranges[i-first] = (CpxRange)linearCsts[i];

         // Quadratic constraints are read one at a time with the same direction. They do not widen
         // the row span used for the linear fetch below.
         if (tmp_ranges[i-first].isQC()) {
            returned_slacks[i-first] = _cplexi.getQCSlack(
                    tmp_ranges[i-first].getIndexValue(),direction);
         } else {

            int ri = tmp_ranges[i-first].getIndexValue();

            // A negative index marks a range that was never added to this model. The exception
            // carries the offending range, not its position.
            if (ri < 0)
               throw new UnknownObjectException(linearCsts[i]);

            if (ri > l_max)
               l_max = ri;

            if (ri < l_min)
               l_min = ri;

         }
      }

      // The span is empty only when every range in the slice is quadratic, and then every slack is
      // already filled.
      if (l_min <= l_max) {
         // One call covers the whole span. Example: rows 7, 3 and 5 give l_min 3 and l_max 7, so
         // five slacks come back and row 5 is read at offset 2. Unrequested rows inside the span
         // are fetched and dropped, so a sparse selection costs as much as the full span.
         double[] tmp_slacks = _cplexi.getSlacks(l_min,l_max,direction);

         // The linear slacks are fetched over the row span [l_min..l_max] and
         // picked out by row index; quadratic constraints were filled in above.
         for (int i = 0 ; i < numLp ; ++i)
            if (!tmp_ranges[i].isQC())
               returned_slacks[i] = tmp_slacks[tmp_ranges[i].getIndexValue()-l_min];
      }

      return returned_slacks;

   }

   public double[] getInfeasibilities(IloConstraint[] ctrs,
                                      int               first,
                                      int               numLp)
   throws UnknownObjectException, IloException
   {
       // A count of zero or less returns null. Otherwise the whole slice goes to _cplexi without
       // index checks here.
       if (numLp <= 0)
           return null;
       return _cplexi.getInfeasibilities(ctrs, first, numLp);
   }

   /**
    * Computes the value of an expression.
    *
    * @param expr        the expression requested
    *
    * @return            the value of the expression
    */
   public double getValue(IloNumExpr expr) throws IloException {
      // Evaluates expr against the solution values held by _cplexi. expr must be a CpxNumExpr or
      // the cast fails.
      EvalVisitor tmp = new EvalVisitor(_cplexi.getXcache());
      ((CpxNumExpr) expr).accept(tmp);
      return tmp.getValue();
   }

   public double getValue(IloNumExpr expr, int sol) throws IloException {
      // The buffer holds one value per column of the model and is filled for solution number sol
      // before the expression is evaluated.
      double[] x = new double[this.getNcols()];
      _cplexi.getValuesForExpr(x, sol);
      EvalVisitor tmp = new EvalVisitor(x);
      ((CpxNumExpr) expr).accept(tmp);
      return tmp.getValue();
   }


   /**
    * Computes the value of all activities A*x in an IloLPMatrix object.
    *
    * <p>
    * Returns an array of activities with one entry per row of the LP matrix.
    *
    * @param lp an IloLPMatrix object
    *
    * @return   A double[] containing the values of the activities.
    *
    * @throws UnknownObjectException If the request refers to an unknown object.
    * @see #getAX(IloRange lp)
    * @see #getAX(IloRange[] lprng)
    * @see #getAX(IloLPMatrix lp, int first, int numlp)
    */
   public double[] getAX(IloLPMatrix lp)
           throws UnknownObjectException, IloException {
      // Covers every row of the matrix. An empty matrix gives a count of 0 and so a null result.
      return getAX(lp,0,lp.getNrows());
   }

   /**
    * Computes the value of a specified number of activities A*x in an IloLPMatrix object.
    *
    * <p>
    * Returns an array of activities of length numlp, or null if numlp is not positive.
    *
    * @param lp      an IloLPMatrix object
    * @param first   first range element to be used
    * @param numlp   number of range elements used
    *
    * @return        A double[] containing the values of the activities
    *
    * @throws UnknownObjectException If the request refers to an unknown object.
    * @see #getAX(IloLPMatrix lp)
    * @see #getAX(IloRange lp)
    * @see #getAX(IloRange[] lprng)
    */
   public double[] getAX(IloLPMatrix lp, int first, int numlp)
           throws UnknownObjectException, IloException {
      if ( numlp <= 0 )
         return null;

      // Same sentinel scheme as getSlacks. Here numlp > 0 and every index is checked to be
      // nonnegative, so the span is never empty when the fetch runs.
      int l_min = getNrows();
      int l_max = -1;

      int ri     ;
      int lim    = first + numlp ;
      CpxLPMatrix lpmatrix = (CpxLPMatrix) lp;
      CpxRange cpxRange;
   
      for ( int i = first ; i < lim ; ++i ) {
         // Rows are taken from the matrix's own _row array, so first and numlp index matrix rows,
         // not model rows.
         cpxRange = lpmatrix._row[i];
         ri = cpxRange.getIndexValue ();

         // The exception carries the whole matrix rather than the unknown row.
         if ( ri < 0   )
            throw new UnknownObjectException(lp);

         if ( ri > l_max ) l_max = ri ;
         if ( ri < l_min ) l_min = ri ;
      }

      // One fetch covers rows l_min..l_max; each entry is then found at its row index minus l_min.
      double[] tmp = _cplexi.getAX(l_min,l_max);
      double[] ret = new double[numlp];

      for ( int i = 0 ; i < numlp ; ++i ) {
         // ret[i] belongs to matrix row first+i, so the output keeps slice order whatever the
         // model row order.
         cpxRange = lpmatrix._row[first+i];
         ret[i] = tmp[cpxRange.getIndexValue ()-l_min];
      }

      return ret ;
   }

   /**
    * Computes the value of an activity A*x.
    *
    * @param lprng a range of an LP
    *
    * @return      the activity A*x
    *
    * @throws UnknownObjectException If the request refers to an unknown object.
    * @see #getAX(IloRange[] lprng)
    * @see #getAX(IloLPMatrix lp)
    * @see #getAX(IloLPMatrix lp, int first, int numlp)
    */
   public double getAX(IloRange lprng)
           throws UnknownObjectException, IloException  {
      // A single known row is fetched as the span ri..ri, which yields a one-element array.
      int ri = ((CpxRange) lprng).getIndexValue ();
      if ( ri < 0   ) 
         throw new UnknownObjectException(lprng);
      else
         return _cplexi.getAX (ri,ri)[0];
   }

   /**
    * Computes the value of the activity A*x for each of the given ranges.
    *
    * <p>
    * The i-th component of the returned array will be the activity of the i-th range.
    *
    * @param lprng an array of ranges (rows) of an LP
    *
    * @return      the array of activities
    *
    * @throws UnknownObjectException If the request refers to an unknown object.
    * @see #getAX(IloLPMatrix lp)
    * @see #getAX(IloRange lprng)
    * @see #getAX(IloLPMatrix lp, int first, int numlp)
    */
   public double[] getAX(IloRange[] lprng)
           throws UnknownObjectException, IloException {
      // Covers the whole array; an empty array returns null.
      return getAX(lprng,0,lprng.length);
   }

   /**
    * Computes the value of the activity A*x for a slice of the given ranges.
    *
    * <p>
    * The i-th component of the returned array will be the activity of the (i+first)-th range
    * in the lprng parameter. Returns null if numlp is not positive.
    *
    * @param lprng   an array of LP ranges to be used
    * @param first   first range element to be used
    * @param numlp   number of range elements used
    *
    * @return        the array of activities
    *
    * @throws UnknownObjectException If the request refers to an unknown object.
    * @see #getAX(IloLPMatrix lp)
    * @see #getAX(IloRange lprng)
    * @see #getAX(IloRange[] lprng)
    */
   public double[] getAX(IloRange[] lprng, int first, int numlp)
           throws UnknownObjectException, IloException    {
      if ( numlp <= 0 )
         return null;

      int l_min = getNrows();
      int l_max = -1;

      int lim = first + numlp ;
      CpxRange[]  tmp_ranges = new CpxRange[numlp];
      double      ret[]      = new double[numlp];

      for ( int i = first ; i < lim ; ++i ) {
         // Each element must be a CpxRange. Unlike getSlacks, there is no quadratic branch, so
         // every range goes into the row span.
         tmp_ranges[i-first] = (CpxRange) lprng[i];
         int ri = tmp_ranges[i-first].getIndexValue ();
         if ( ri < 0   )
            throw new UnknownObjectException(lprng[i]);
         if ( ri > l_max ) l_max = ri ;
         if ( ri < l_min ) l_min = ri ;
      }

      // We take the index range [l_min..l_max] and pick up the activities
      double[] tmp_ax = _cplexi.getAX (l_min,l_max);

      // We pick up the right activities among tmp_ax, and put them in `ret' accordingly
      for ( int i = 0 ; i < numlp ; ++i )
         ret[i] = tmp_ax[tmp_ranges[i].getIndexValue ()-l_min];

      // ret[i] is the activity of lprng[first+i].
      return ret ;
   }


   /**
    * Represents the basis status. The possibilities are <code>AtLower</code>, <code>Basic</code>, <code>AtUpper</code>, <code>FreeOrSuperbasic</code>,
    * or <code>NotABasicStatus</code>.
    */

   public static class BasisStatus {

       /**
        * Equality and hash both use the status code, so two instances with the same code are
        * interchangeable. Any code outside 0..3 prints as NotABasicStatus.
        */
       int _stat;
       BasisStatus(int stat) { _stat = stat; }
       public static final BasisStatus NotABasicStatus    = new BasisStatus(-1);
       public static final BasisStatus AtLower  = new BasisStatus(0);
       public static final BasisStatus Basic    = new BasisStatus(1);
       public static final BasisStatus AtUpper  = new BasisStatus(2);
       public static final BasisStatus FreeOrSuperbasic  = new BasisStatus(3);

       public String toString() {
           switch (_stat) {
           case 0: return "AtLower";
           case 1: return "Basic";
           case 2: return "AtUpper";
           case 3: return "FreeOrSuperbasic";
           default: return "NotABasicStatus";
           }
       }
       public boolean equals(Object o) {
           if (o instanceof BasisStatus)
               return (((BasisStatus)o)._stat==_stat);
           else return false;
       }
       public int hashCode() { return _stat; }
   }


   /**
    * Returns the basis status of a variable.
    *
    * @param var  a numerical variable requested
    *
    * @return     the basis status
    */
   public BasisStatus getBasisStatus (IloNumVar var) throws IloException {
       return _cplexi.getColumnBasis (((CpxNumVar)var).getVarIndex());
   }


   /**
    * Returns the basis statuses of the given variables.
    *
    * @param var  an array of numerical variables
    *
    * @return     a list of basis status
    */
   public BasisStatus[] getBasisStatuses (IloNumVar[] var) throws IloException {
       // Covers the whole array.
       return getBasisStatuses(var, 0, var.length);
   }

   /**
    * Returns the basis statuses of a slice of the given variables.
    *
    * @param var     an array of numerical variables
    * @param first   first variable to be used
    * @param numvar  number of variables used
    *
    * @return        a list of basis status
    */
   public BasisStatus[] getBasisStatuses (IloNumVar[] var, int first, int numvar)
   throws IloException {
       // vi[i] holds var[first+i], so the result is indexed from 0 relative to the slice.
       CplexIndex[] vi = new CplexIndex[numvar];
       for ( int i = 0 ; i < numvar ; ++i )
           vi[i] = ((CpxNumVar)var[i+first]).getVarIndex();
       return _cplexi.getColumnBasis (vi,0,numvar);
   }

   /**
    * Returns the basis status of a linear constraint.
    *
    * @param cst  an linear constraint requested
    *
    * @return     the basis status
    */
   public BasisStatus getBasisStatus(IloConstraint cst) throws IloException {
       return _cplexi.getRowBasis(((CpxRange)cst).getIndex());
   }

   /**
    * Returns the basis statuses of the given linear constraints.
    *
    * @param cst  an array of linear constraints
    *
    * @return     a list of basis status
    */
   public BasisStatus[] getBasisStatuses (IloConstraint[] cst) throws IloException {
       // Covers the whole array.
       return getBasisStatuses(cst, 0, cst.length);
   }

   /**
    * Returns the basis statuses of a slice of the given linear constraints.
    *
    * @param cst      an array of linear constraints
    * @param first    first constraint to be used
    * @param numcst   number of constraints used
    *
    * @return     a list of basis status
    */
   public BasisStatus[] getBasisStatuses (IloConstraint[] cst, int first, int numcst)
   throws IloException {
       // Each element must be a CpxRange; crng[i] holds cst[first+i].
       CpxRange[] crng = new CpxRange[numcst];
       for ( int i = 0 ; i < numcst ; ++i )
           crng[i] = (CpxRange)cst[i+first];
       return _cplexi.getRowBasis (crng,0,numcst);
   }

   /**
    * Sets the basis statuses of the specified variables and linear constraints.
    *
    * @param var   an array of variables
    * @param varst an array of variables statuses
    * @param lin   an array of linear constraints
    * @param linst an array of linear constraints statuses
    */
    public void setBasisStatuses (IloNumVar[]    var, BasisStatus[] varst,
                                  IloRange[] lin, BasisStatus[] linst
                                  ) throws IloException {
       setBasisStatuses (var, varst, 0, var.length, lin, linst, 0, lin.length);
    }

    /**
     * Sets the basis statuses of a slice of the specified variables and linear constraints.
     *
     * @param var   an array of variables
     * @param varst an array of variables statuses
     * @param varfirst   first variable to be used
     * @param varnum number of variable used
     * @param lin   an array of linear constraints
     * @param linst an array of linear constraints statuses
     * @param linfirst   first linear constraint to be used
     * @param linnum number of linear constraint used
     */
    public void setBasisStatuses (IloNumVar[]    var, BasisStatus[] varst, int varfirst, int varnum,
                                  IloConstraint[] lin, BasisStatus[] linst, int linfirst, int linnum
                                  ) throws IloException {
        // cvar and clin are sized first+count and filled only from the first index on, so earlier
        // slots stay null. Positions match the caller's arrays, so the first and count arguments
        // pass through unchanged.
        int imax = varfirst+varnum;

        // we make new arrays containing the CplexIndex of the variables and of the constraints
        CplexIndex[] cvar    = new CplexIndex [imax] ;
        for ( int i = varfirst ; i < imax ; ++i )
           cvar[i] = ((CpxNumVar)var[i]).getVarIndex();
        // imax is reused for the constraint slice; it must be reset here, after the variable loop.
        imax = linfirst+linnum;

        CplexIndex[] clin = new CplexIndex [imax] ;
        for ( int i = linfirst ; i < imax ; ++i )
           clin[i] = ((CpxRange)lin[i]).getIndex();

        _cplexi.setBasis(cvar, varst, varfirst, varnum, clin, linst, linfirst, linnum);
    }

    /**
     * Sets start values for the specified variables and ranges.
     * A null variable or range array is treated as empty.
     */
    public void setStart(double[] xValues, double[] djValues, IloNumVar[] var,
                         double[] slackValues, double[] piValues, IloRange[] rng)
                         throws IloException {
       // A null array counts as length 0.
       setStart(xValues, djValues, var, 0, var != null ? var.length : 0,
                slackValues, piValues, rng, 0, rng != null ? rng.length : 0);
    }

    /**
     * Sets start values for a slice of the specified variables and ranges.
     * A null variable or range array is treated as an empty slice.
     */
    public void setStart(double[] xValues, double[] djValues, IloNumVar[] var, int varfirst, int varnum,
                         double[] slackValues, double[] piValues, IloRange[] rng, int rngfirst, int rngnum)
                         throws IloException {
       // When an array is null, its offset and count are forced to 0, so any slice values given
       // for it are ignored.
       int vfirst = var != null ? varfirst : 0;
       int vnum   = var != null ? varnum : 0;
       int rfirst = rng != null ? rngfirst : 0;
       int rnum   = rng != null ? rngnum : 0;
       _cplexi.setStart(xValues, djValues, var, vfirst, vnum, slackValues, piValues, rng, rfirst, rnum);
    }

    /**
     * The codes are not in declaration order: NonzeroVars is 3 and DiscreteVars is 2. Keep each
     * value as it stands rather than renumbering by position.
     */
    public static class WriteLevel {
       public static final int Auto = 0;
       public static final int AllVars = 1;
       public static final int NonzeroVars = 3;
       public static final int DiscreteVars = 2;
       public static final int NonzeroDiscreteVars = 4;
    }

    /**
     * There is no equals or hashCode override, so two objects match only if they are the same
     * instance. Compare against these constants.
     */
    public static class MIPStartEffort {
       int _value;
       MIPStartEffort(int value) { _value = value; }

       public static final MIPStartEffort Auto       = new MIPStartEffort(0);
       public static final MIPStartEffort CheckFeas  = new MIPStartEffort(1);
       public static final MIPStartEffort SolveFixed = new MIPStartEffort(2);
       public static final MIPStartEffort SolveMIP   = new MIPStartEffort(3);
       public static final MIPStartEffort Repair     = new MIPStartEffort(4);
       public static final MIPStartEffort NoCheck    = new MIPStartEffort(5);
    }


    /**
     * Adds a MIP start for a slice of the specified variables with the specified values.
     *
     * @param var         an array of variables
     * @param value       an array of values 	
     * @param begin       an integer value specifying the index in <code>var</code> and
     *                    <code>value</code> of the first element used from the arrays
     * @param number_of_variables
     *                    an integer value specifying the number of variables in the MIP 
     *                    start from this range of arrays
     * @param effort      an value specifying what to do with the MIP start
     * @param name        a String containing a name for the MIP start
     * @return            integer index of MIP start, which is used later to modify,
     *                    extract, or delete the MIP start
     */
   public int addMIPStart(IloNumVar[] var, double[] value, int begin,
                          int number_of_variables, MIPStartEffort effort,
                          String name) throws IloException
    {
        return _cplexi.addMIPStart(var,value,begin,number_of_variables,effort,name);
    }

   /**
     * Adds a MIP start for the specified variables with the specified values.
     * A null variable array adds a start with no variables.
     *
     * @param vars   an array of variables
     * @param values an array of values
     * @param effort an value specifying what to do with the MIP start
     * @param name   a String containing a name for the MIP start
     * @return       integer index of MIP start, which is used later to modify,
     *               extract, or delete the MIP start
     */
   public int addMIPStart(IloNumVar[] vars, double[] values, MIPStartEffort effort,
                         String name) throws IloException {
      // A null vars array gives a count of 0.
      return addMIPStart(vars,values,0,(vars==null)?0:vars.length,
                         effort,name);
   }

   /**
    * The shorter overloads default effort to Auto and name to null. Those without arrays pass null
    * arrays with a count of 0.
    */
   public int addMIPStart(MIPStartEffort effort, String name) throws IloException {
      return addMIPStart(null,null,effort,name);
   }

   public int addMIPStart(IloNumVar[] vars, double[] values, MIPStartEffort effort)
        throws IloException {
      return addMIPStart(vars,values,effort,null);
   }

   public int addMIPStart(IloNumVar[] vars, double[] values) throws IloException {
      return addMIPStart(vars,values,MIPStartEffort.Auto,null);
   }

   public int addMIPStart(IloNumVar[] vars, double[] values, String name)
        throws IloException {
      return addMIPStart(vars,values,MIPStartEffort.Auto,name);
   }

   public int addMIPStart(MIPStartEffort effort) throws IloException {
      return addMIPStart(null,null,effort,null);
   }

   public int addMIPStart(String name) throws IloException {
      return addMIPStart(null,null,MIPStartEffort.Auto,name);
   }

   public int addMIPStart() throws IloException {
      return addMIPStart(null,null,MIPStartEffort.Auto,null);
   }

    /**
     * Changes a MIP start for a slice of the specified variables to the specified values.
     *
     * @param entry       zero-based index of respective MIP start
     * @param var         an array of variables
     * @param value       an array of values 	
     * @param begin       an integer value specifying the index in <code>var</code> and
     *                    <code>value</code> of the first element used from the arrays
     * @param number_of_variables
     *                    an integer value specifying the number of variables in the MIP 
     *                    start from this range of supplied arrays
     * @param seteffort   an value specifying what to do with the MIP start
     */
    public void changeMIPStart(int entry, IloNumVar[]    var, double[] value,
                               int begin, int number_of_variables,
                               MIPStartEffort seteffort ) throws IloException {
        _cplexi.changeMIPStart(entry,var,value,begin,number_of_variables,seteffort);
    }

    /**
     * Changes a MIP start for the specified variables to the specified values.
     * A null variable array changes no variables.
     *
     * @param entry       zero-based index of respective MIP start
     * @param var         an array of variables
     * @param value       an array of values
     * @param seteffort   an value specifying what to do with the MIP start
     */
   public void changeMIPStart(int entry, IloNumVar[] var, double[] value,
                              MIPStartEffort seteffort) throws IloException {
      // A null var array gives a count of 0.
      _cplexi.changeMIPStart(entry,var,value,0,(var==null)?0:var.length,
                             seteffort);
   }

    /** Deletes MIP starts.
     * @param begin
     *        zero-based index of the first MIP start to delete
     * @param number_of_starts
     *        the number of MIP starts to delete
     */
    public void deleteMIPStarts( int begin, int number_of_starts )
    throws IloException
    {
        _cplexi.deleteMIPStarts(begin, number_of_starts);
    }

    public void deleteMIPStarts(int entry) throws IloException {
       // Deletes exactly one start, the one at entry.
       _cplexi.deleteMIPStarts(entry,1);
    }

    public void changeMIPStart(int entry, MIPStartEffort seteffort)
                 throws IloException {
       // Passes no variables or values, so only the effort is supplied.
       changeMIPStart(entry,null,null,seteffort);
    }

    public void changeMIPStart( int entry, IloNumVar[] var,
                                double[] value ) throws IloException {
       // This form forwards no effort to _cplexi.
       _cplexi.changeMIPStart (entry,var,value,0,(var==null)?0:var.length);
    }

    public int getNMIPStarts() throws IloException {
      return _cplexi.getNMIPStarts();
    }

    public String getMIPStartName( int entry ) throws IloException {
      return _cplexi.getMIPStartName(entry);
    }

    public int getMIPStartIndex( String name ) throws IloException {
      return (_cplexi.getMIPStartIndex(name));
    }

    public MIPStartEffort getMIPStart(int index, IloNumVar[] var, int begin, int numvar,
            double[] value, boolean[] defined ) throws IloException
    {
        // varindex[i] holds var[begin+i]. value and defined are passed through as given, and
        // defined may be null.
        CplexIndex[] varindex = new CplexIndex[numvar];

        for (int i = 0; i < numvar; i++)
            varindex[i] = ((CpxNumVar)var[i+begin]).getVarIndex();

     return _cplexi.getMIPStart(index,varindex,value,defined);
    }

   public MIPStartEffort getMIPStart(int index, IloNumVar[] var, double[] value,
                boolean[] defined ) throws IloException {
      return getMIPStart(index,var,0,var.length,
                            value,defined);
   }

   public MIPStartEffort getMIPStart(int index, IloNumVar[] var, int begin, int numvar,
                                      double[] value ) throws IloException {
      // defined is passed as null.
      return getMIPStart(index,var,begin,numvar,
                            value,null);
   }

   public MIPStartEffort getMIPStart(int index, IloNumVar[] var,
          double[] value ) throws IloException {
      return getMIPStart(index,var,0,var.length,
                            value,null);
   }

   public MIPStartEffort getMIPStart(int index) throws IloException {
      // Passes null for the variables, values and flags; only the effort is returned.
      return _cplexi.getMIPStart(index,null,null,null);
   }


   // methods and classes in support of FEASOPT //

   public static class Relaxation {
      public static final int MinSum=0;
      public static final int OptSum=1;
      public static final int MinInf=2;
      public static final int OptInf=3;
      public static final int MinQuad=4;
      public static final int OptQuad=5;
   }

   public boolean feasOpt(IloConstraint[] ctr, double[] pref) throws IloException {
      return _cplexi.feasOpt(ctr,pref);
   }

   public boolean feasOpt(IloRange[] rng, double[] rngTol, double[] rngPref,
                            IloNumVar[] var, double[] varTol, double[] varPref)
                        throws IloException  {
      return _cplexi.feasOpt(rng,rngTol,rngPref,var,varTol,varPref);
   }

   public boolean feasOpt(IloNumVar[] var, double[] tol, double[] pref)
      throws IloException {
      // No range arrays are passed; only variable bounds are relaxed.
      return feasOpt(null,null,null,var,tol,pref);
   }

   public boolean feasOpt(IloRange[] rng, double[] tol, double[] pref)
      throws IloException {
      // No variable arrays are passed; only ranges are relaxed.
      return feasOpt(rng,tol,pref,null,null,null);
   }

   /**
    * Creates a numeric variable bound.
    *
    * @param var variable to be bounded
    * @param lu  the bound (lower or upper)
    *
    * @return  A bound
    */
   public IloNumVarBound bound(IloNumVar var, IloNumVarBoundType lu)
   {
       return new CpxNumVarBound(var, lu);
   }

   /**
    * Creates a numeric variable's lower bound.
    *
    * @param var variable to be bounded
    *
    * @return  A bound on a variable's lower bound
    */
   public IloNumVarBound lowerBound(IloNumVar var)
   {
       // The bound type is given as the code 1 here and 2 in upperBound, rather than as an
       // IloNumVarBoundType.
       return new CpxNumVarBound(var, 1);
   }

   /**
    * Creates a numeric variable's upper bound.
    *
    * @param var variable to be bounded
    *
    * @return  A bound on a variable's upper bound
    */
   public IloNumVarBound upperBound(IloNumVar var)
   {
       return new CpxNumVarBound(var, 2);
   }



   /**
    * The class is Serializable and has no readResolve, so a deserialized status is a new object.
    * Compare with equals, which uses the code, never with ==.
    */
   public static class ConflictStatus implements Serializable {
      private static final long serialVersionUID = 22010000L;
      private int _stat ;
      private ConflictStatus (int stat) {_stat = stat ;}

      /**
       * Folds raw codes into three statuses: 0..2 become PossibleMember, 3..5 become Member, and
       * any other value, negatives included, becomes Excluded. The codes stored are -1, 0 and 3,
       * which toString matches.
       */
      static ConflictStatus make(int code) {
         switch (code) {
            case 0:
            case 1:
            case 2:         return PossibleMember;
            case 3:
            case 4:
            case 5:         return Member;
            default:        return Excluded;
         }
      }

      /**
       * The constructor is private, so outside deserialization these three are the only instances.
       */
      public static final ConflictStatus Excluded       = new ConflictStatus(-1);
      public static final ConflictStatus PossibleMember = new ConflictStatus(0);
      public static final ConflictStatus Member         = new ConflictStatus(3);

      public String toString()    {
         switch (_stat) {
            case 0:         return "PossibleMember";
            case 3:         return "Member"        ;
            default:        return "Excluded"      ;
         }
      }
      public boolean equals(Object o) {
         if (o instanceof ConflictStatus)
            return (_stat==((ConflictStatus)o)._stat);
         else return false;
      }
      public int hashCode() { return _stat; }
   }

   public boolean refineConflict (IloConstraint[] ctr, double[] pref)
         throws IloException {
      return _cplexi.refineConflict (ctr,pref);
   }

   public boolean refineConflict (IloConstraint[] ctr, double[] pref,
                                           int first, int len) throws IloException {
      return _cplexi.refineConflict (ctr,pref,first,len);
   }


   /** Refines a conflict for the given MIP start.
    * @param k
    *        an integer which specifies which MIP start to take for this operation.
    * @param ctr
    *        an array of constraints considered by the conflict refiner
    * @param pref
    *        an array of doubles carrying a preference for each constraint
    */

   public boolean refineMIPStartConflict (int k,IloConstraint[] ctr, double[] pref)
         throws IloException {
      // Covers the whole array; ctr must not be null.
      return _cplexi.refineMIPStartConflict(k, ctr, pref, 0, ctr.length);
   }

   /** Refines a conflict for the given MIP start, on a slice of the constraints.
    * @param k
    *        an integer which specifies which MIP start to take for this operation.
    * @param ctr
    *        an array of constraints considered by the conflict refiner
    * @param pref
    *        an array of doubles carrying a preference for each constraint
    * @param first
    *        Gives the first constraint of ctr to be used
    * @param len
    *        Gives the length of the slice from arrays ctr and pref to consider
    */

   public boolean refineMIPStartConflict (int k,IloConstraint[] ctr, double[] pref,
                                           int first, int len) throws IloException {
      return _cplexi.refineMIPStartConflict (k,ctr,pref,first,len);
   }

   /**
    * Returns the conflict statuses of the given constraints.
    *
    * @param  ctr
    *        an array of constraints
    *
    * @return   the conflict status of each constraint
    */
   public ConflictStatus[] getConflict (IloConstraint[] ctr) throws IloException {
      return _cplexi.getConflict(ctr,0,ctr.length);
   }

   /**
    * Returns the conflict status of the given constraint.
    *
    * @param  ctr       
    *        a constraint
    *
    * @return   the conflict status of the constraint
    */
   public ConflictStatus getConflict (IloConstraint ctr) throws IloException
   {
      IloConstraint[] t = {ctr};
      // Wraps the constraint in a one-element array and returns its single status.
      return _cplexi.getConflict(t,0,1)[0];
   }

   /**
    * Returns the conflict statuses of the slice <code>first, num</code> of the given constraints.
    *
    * @param  ctr     
    *        an array of constraints
    * @param  first    
    *        first constraint
    * @param  num      
    *        number of constraints
    *
    * @return   the conflict status of each constraint in the slice
    */

   public ConflictStatus[] getConflict (IloConstraint[] ctr, int first, int num) throws IloException
   {
      return _cplexi.getConflict (ctr, first, num);
   }


   /**
    * Collects the sensitivity ranges of the lower and upper bounds of all
    * columns of an LP matrix into the given, pre-allocated arrays.
    */
   public void getBoundSA (double[] lowerLB, double[] upperLB, double[] lowerUB, double[] upperUB,IloLPMatrix lplin)
   throws IloException {
       // Covers every column of the matrix, starting at 0. The four output arrays are supplied by
       // the caller and filled by _cplexi.
       getBoundSA(lowerLB,upperLB,lowerUB,upperUB,lplin,0,lplin.getNcols());

   }
   /**
    * @param lplin an LP matrix
    * @param first index of variable where to get the information
    * @param nbvar the number of variables to consider (to return in-place)
    */
   public void getBoundSA (double[] lowerLB, double[] upperLB, double[] lowerUB, double[] upperUB,
                             IloLPMatrix lplin,int first, int nbvar)
   throws IloException {
       // The slice indexes the matrix's _var columns.
       getBoundSA(lowerLB,upperLB,lowerUB,upperUB,((CpxLPMatrix)lplin)._var,first,nbvar);
   }
   public void getBoundSA (double[] lowerLB, double[] upperLB, double[] lowerUB, double[] upperUB,
                             IloNumVar[] s_vars)
   throws IloException {
       // Covers the whole variable array.
       getBoundSA(lowerLB,upperLB,lowerUB,upperUB,s_vars,0,s_vars.length);
   }

   /**
    * @param s_vars an array of variables, of which a slice is used
    */
   public void getBoundSA (double[] lowerLB, double[] upperLB, double[] lowerUB, double[] upperUB,
                             IloNumVar[] s_vars,int first,int nbvar)
   throws IloException
   {
      // v_index[i] holds s_vars[first+i]. Each element must be a CpxNumVar.
      CplexIndex[] v_index = new CplexIndex[nbvar];
      for(int i = 0; i < nbvar; i++) {
          v_index[i] = ((CpxNumVar)s_vars[i+first]).getVarIndex();
      }
      this._cplexi.getBoundSA(lowerLB,upperLB,lowerUB,upperUB,v_index,0,nbvar);
   }


    /**
     * Returns the sensitivity information on the objective of each variable.
     * lowerOBJ and upperOBJ receive the lower and upper sensitivity ranges of the
     * objective.
     *
     * @param s_lplin A linear program for which the objective sensitivity should
     * be queried from the optimizer
     */
   public void getObjSA (double[] lowerOBJ, double[] upperOBJ,  IloLPMatrix s_lplin)
   throws IloException
   {
       // Covers every column of the matrix, starting at 0.
       getObjSA(lowerOBJ,upperOBJ,s_lplin,0,s_lplin.getNcols());
   }
   /**
    * Returns the sensitivity information on the objective of each variable.
    * lowerOBJ and upperOBJ receive the lower and upper sensitivity ranges of the
    * objective.
    *
    * @param s_lplin A linear program for which the objective sensitivity should
    * be queried from the optimizer
    * @param first index of variable where to get the information
    * @param nbvar the number of variables to consider (to return in-place)
    */
   public void getObjSA (double[] lowerOBJ, double[] upperOBJ,  IloLPMatrix s_lplin,
                               int first, int nbvar)
   throws IloException
   {
       // The slice indexes the matrix's _var columns.
       getObjSA(lowerOBJ,upperOBJ,((CpxLPMatrix)s_lplin)._var,first,nbvar);
   }
   /**
    * Returns the sensitivity information on the objective of each variable.
    * lowerOBJ and upperOBJ receive the lower and upper sensitivity ranges of the
    * objective.
    *
    * @param s_vars the variables for which the objective sensitivity should
    * be queried from the optimizer
    */
   public void getObjSA (double[] lowerOBJ, double[] upperOBJ,  IloNumVar[] s_vars)
   throws IloException
   {
       getObjSA(lowerOBJ,upperOBJ,s_vars,0,s_vars.length);
   }


}
