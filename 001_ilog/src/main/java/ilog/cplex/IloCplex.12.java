package ilog.cplex;

import ilog.concert.IloAddable;
import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloObjective;
import ilog.concert.IloRange;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

/**
 * An object of class <code>IloCplex</code> solves and analyzes mathematical programming models.
 * <code>IloCplex</code> is the interface to the Solver component that extracts a mathematical programming
 * model from a modeler.
 */
public class IloCplex extends IloCplexModeler implements AutoCloseable {
   /**
    * This field is transient, so it is not serialized with the modeler.
    */
   transient CplexI         _cplexi; 

   /**
    * The <code>Status</code> class defines the values for the <code>IloCplex.getStatus</code> method.
    * <p>
    * The <code>Feasible</code> status indicates that a feasible solution was found, but not that it is optimal.
    */
   public static class Status {
      int _status;
      Status(int s) { _status = s; }
      /**
       *  Status: Error
       */
      public static final Status Error;
      /**
       *  Status: Currently Unknown
       */
      public static final Status Unknown;
      /**
       *  Status: Feasible solution available
       */
      public static final Status Feasible;
      /**
       *  Status: Bounded
       */
      public static final Status Bounded;
      /**
       *  Status: Optimal solution available
       */
      public static final Status Optimal;
      /**
       *  Status: Infeasible
       */
      public static final Status Infeasible;
      /**
       *  Status: Unbounded
       */
      public static final Status Unbounded;
      /**
       *  Status: Infeasible or unbounded
       */
      public static final Status InfeasibleOrUnbounded;
      static {
         final int _Error = -1;
         final int _Unknown = 0;
         final int _Feasible = 1;
         final int _Bounded = 2;
         // Status codes are bit flags: Optimal is Feasible | Bounded = 3, and
         // InfeasibleOrUnbounded is Infeasible | Unbounded = 12.
         final int _Optimal = _Feasible | _Bounded;
         final int _Infeasible = 4;
         final int _Unbounded = 8;
         final int _InfeasibleOrUnbounded = _Infeasible | _Unbounded;
         Error = new Status(_Error);
         Unknown = new Status(_Unknown);
         Feasible = new Status(_Feasible);
         Bounded = new Status(_Bounded);
         Optimal = new Status(_Optimal);
         Infeasible = new Status(_Infeasible);
         Unbounded = new Status(_Unbounded);
         InfeasibleOrUnbounded = new Status(_InfeasibleOrUnbounded);
      }
      public String toString() {
         // Error (-1) and any code not listed here all print as "Error".
         switch (_status) {
            case 0: return "Unknown";
            case 1: return "Feasible";
            case 2: return "Bounded";
            case 3: return "Optimal";
            case 4: return "Infeasible";
            case 8: return "Unbounded";
            case 12: return "InfeasibleOrUnbounded";
            default:
               return "Error";
         }
      }
   }

   /**
    * Exception thrown by <code>IloCplex</code> when an object
    * is unknown to <code>IloCplex</code>.
    */
   public static class UnknownObjectException extends CpxException {
      private final static long serialVersionUID = 22010000L;
      Object _obj;
      /**
       * Construct an <code>UnknownObjectException</code>.
       */
      public UnknownObjectException(Object obj) {
         // Code -2 tells this error apart from the -1 used for a constraint that is not quadratic.
         super(-2, "CPLEX Error: object is unknown to IloCplex");
         _obj = obj;
      }
      /**
       * @return the unknown object.
       */
      public Object getObject() {
         return _obj;
      }
   }

   /**
    * Type-specific access to the native annotation functions.
    */
   private interface AnnotationTraits<T extends Annotation, W extends Number, A> {
      int delIndex(long env, long lp, int annotationIndex);
      T newInstance(CplexIndex index);
      int create(long env, long lp, String name, W defaultValue);
      int getIndex(long env, long lp, String name, int[] index);
      int getDefault(long env, long lp, int annotationIndex, A buffer);
      int getAnnotation(long env, long lp, int annotationIndex, int objType, A buffer, int index);
      A makeBuffer(int size);
      W dereference(A buffer);
      void copyBuffer(A src, int srcIndex, A dest, int destIndex, int length);
      int setAnnotation(long env, long lp, int annotationIndex, int objType, int count, int[] indices, A values);
      int getName(long env, long lp, int annotationIndex, String[] name);
      int count(long env, long lp);
      void delIndicator(long env, long lp);
   };

   /**
    * Solves the current problem using the specified goal and returns <code>true</code>
    * if a feasible or optimal solution was found, <code>false</code> otherwise.
    */
   public final boolean solve(final Goal goal) throws IloException {
      _cplexi.solve(this, goal);
      Status status = getStatus();
      // Statuses are compared by identity, so this is true only when getStatus returns the shared
      // Feasible or Optimal instance.
      return (status == Status.Feasible || status == Status.Optimal);
   }

   /** Returns a goal that fails.
    * @return A goal that fails.
    */
   public final Goal failGoal() {
      // Each call returns a new goal object.
      return new CpxFailGoal();
   }

   /**
    * This is package-private, so only code in this package can switch the default search.
    */
   final void setDefaultSearch(boolean value) {
      _cplexi.setDefaultSearch(value);
   }

   /** Returns a goal corresponding to a constraint to be added as a cut.
    * @param add the constraint to associate with the returned goal.
    * @return A goal that corresponds to the constraint <code>add</code>.
    * @see #constraintGoal(IloConstraint[] )
    * @see #globalCutGoal(ilog.concert.IloConstraint)
    * @see #failGoal()
    */
   public final Goal constraintGoal(IloConstraint add) throws IloException {
      return new CpxCutGoal(add);
   }

   /** Returns a goal corresponding to an array of constraints to be added as cuts.
    * @param add an array of constraints to associate with the returned goal
    * @return A goal that adds cuts for the constraints included in <code>add</code>.
    * @see #globalCutGoal(ilog.concert.IloConstraint)
    * @see #failGoal()
    */
   public final Goal constraintGoal(IloConstraint[] add) throws IloException {
      return new CpxCutArrayGoal(add);
   }

   /** Returns a goal corresponding to a constraint to be added as a global cut.
    * @param add the constraint to associate with the returned goal
    * @return A goal that adds the global cut <code>add</code>.
    * @see #constraintGoal(IloConstraint[] )
    * @see #failGoal()
    */
   public final Goal globalCutGoal(IloConstraint add) throws IloException {
      return new CpxGlobalCutGoal(add);
   }

   /** Returns a goal corresponding to an array of constraints to be added as global cuts.
    * @param add an array of constraints to associate with the returned goal
    * @return A goal that adds the global cuts <code>add</code>.
    * @see #constraintGoal(IloConstraint[] )
    * @see #failGoal()
    */
   public final Goal globalCutGoal(IloConstraint[] add) throws IloException {
      return new CpxGlobalCutArrayGoal(add);
   }

   /** Returns a goal corresponding to a solution on the specified variables.
    * @param variables   the variables for which the values are set.
    * @param values the values to be set to the variables.
    * @return A goal that sets the <code>variables</code> to the <code>values</code>.
    * @see #constraintGoal(IloConstraint[] )
    * @see #failGoal()
    */
   public final Goal solutionGoal(IloNumVar[] variables, double[] values) throws IloException {
      return new CpxSolutionGoal(variables, values);
   }

   /**  Returns a goal corresponding to the constraint <code>e == rhs</code>.
    * @param e an expression to be equal to the quantity <code>rhs</code>
    * @param rhs the number to equal to the expression <code>e</code>
    * @return A goal that corresponds to the constraint <code>e == rhs</code>.
    * @see #constraintGoal(IloConstraint)
    */
   public Goal eqGoal(IloNumExpr e, double rhs) throws IloException {
      return new CpxCutGoal(eq(e, rhs));
   }

   /**  Returns a goal corresponding to the constraint <code>lhs == rhs</code>.
    * @param lhs an expression to be compared to the expression <code>rhs</code>
    * @param rhs an expression to be compared to the expression <code>lhs</code>
    * @return A goal that corresponds to the constraint <code>lhs == rhs</code>.
    */
   public Goal eqGoal(IloNumExpr lhs, IloNumExpr rhs) throws IloException {
      // Comparing two expressions yields an IloConstraint, and it is cast to IloRange here. The
      // overloads that take a number need no cast.
      return new CpxCutGoal((IloRange) eq(lhs, rhs));
   }

   /**  Returns a goal corresponding to the constraint <code>lhs == e</code>.
    * @param lhs a number to be equal to the expression <code>e</code>
    * @param e an expression to match with the number <code>lhs</code>
    * @return A goal that corresponds to the constraint <code>lhs == e</code>.
    */
   public Goal eqGoal(double lhs, IloNumExpr e) throws IloException {
      return new CpxCutGoal(eq(lhs, e));
   }

   /**  Returns a goal corresponding to the constraint <code>e &gt;= rhs</code>.
    * @param e an expression to be greater than or equal to the quantity <code>rhs</code>
    * @param rhs the number to be smaller than or equal to the expression <code>e</code>
    * @return A goal that corresponds to the constraint <code>e &gt;= rhs</code>.
    */
   public Goal geGoal(IloNumExpr e, double rhs) throws IloException {
      return new CpxCutGoal(ge(e, rhs));
   }

   /**  Returns a goal corresponding to the constraint <code>lhs &gt;= rhs</code>.
    * @param lhs an expression to be compared to the expression <code>rhs</code>
    * @param rhs an expression to be compared to the expression <code>lhs</code>
    * @return A goal that corresponds to the constraint <code>lhs &gt;= rhs</code>.
    */
   public Goal geGoal(IloNumExpr lhs, IloNumExpr rhs) throws IloException {
      return new CpxCutGoal((IloRange) ge(lhs, rhs));
   }

   /**  Returns a goal corresponding to the constraint <code>lhs &gt;= rhs</code>.
    * @param lhs a number to be greater than or equal to the expression <code>rhs</code>
    * @param rhs an expression to be smaller than or equal to the number <code>lhs</code>
    * @return A goal that corresponds to the constraint <code>lhs &gt;= rhs</code>.
    */
   public Goal geGoal(double lhs, IloNumExpr rhs) throws IloException {
      return new CpxCutGoal(ge(lhs, rhs));
   }

   /**  Returns a goal corresponding to the constraint <code>e &lt;= rhs</code>.
    * @param e an expression to be smaller than or equal to the quantity <code>rhs</code>
    * @param rhs the number to be greater than or equal to the expression <code>e</code>
    * @return A goal that corresponds to the constraint <code>e &lt;= rhs</code>.
    */
   public Goal leGoal(IloNumExpr e, double rhs) throws IloException {
      return new CpxCutGoal(le(e, rhs));
   }

   /**  Returns a goal corresponding to the constraint <code>lhs &lt;= rhs</code>.
    * @param lhs an expression to be compared to the expression <code>rhs</code>
    * @param rhs an expression to be compared to the expression <code>lhs</code>
    * @return A goal that corresponds to the constraint <code>lhs &lt;= rhs</code>.
    */
   public Goal leGoal(IloNumExpr lhs, IloNumExpr rhs) throws IloException {
      return new CpxCutGoal((IloRange) le(lhs, rhs));
   }

   /**  Returns a goal corresponding to the constraint <code>lhs &lt;= rhs</code>.
    * @param lhs a number to be smaller than or equal to the expression <code>rhs</code>
    * @param rhs an expression to be greater than or equal to the number <code>lhs</code>
    * @return A goal that corresponds to the constraint <code>lhs &lt;= rhs</code>.
    */
   public Goal leGoal(double lhs, IloNumExpr rhs) throws IloException {
      return new CpxCutGoal(le(lhs, rhs));
   }

   /** Returns the mean of the objective values of the solutions in the solution pool.
    * @return the mean objective value.
    * @see #getSolnPoolNsolns()
    * @see #getSolnPoolNreplaced()
    */
   public double getSolnPoolMeanObjValue() throws IloException {
      return _cplexi.getSolnPoolMeanObjValue();
   }

   /** Returns the number of solutions currently in the solution pool.
    * @return the number of solutions currently in the solution pool.
    * @see #getSolnPoolMeanObjValue()
    * @see #getSolnPoolNreplaced()
    */
   public int getSolnPoolNsolns() throws IloException {
      return _cplexi.getSolnPoolNsolns();
   }

   /** Returns the number of solutions that replaced older ones in the solution pool.
    * @return the number of replaced solutions.
    * @see #getSolnPoolMeanObjValue()
    * @see #getSolnPoolNsolns()
    */
   public int getSolnPoolNreplaced() throws IloException {
      return _cplexi.getSolnPoolNreplaced();
   }

   /** Deletes a single solution from the solution pool.
    * @param iSoln  The index of the solution to delete.
    * @see #delSolnPoolSolns(int, int)
    */
   public void delSolnPoolSoln(int iSoln) throws IloException {
      // One solution is deleted as the block that begins and ends at iSoln.
      _cplexi.delSolnPoolSolns(iSoln, iSoln);
   }

   /** Deletes a block of solutions from the solution pool.
    * @param begin The first solution to delete in the solution pool.
    * @param end The last solution to delete.
    * @see #delSolnPoolSoln(int)
    */
   public void delSolnPoolSolns(int begin, int end) throws IloException {
      _cplexi.delSolnPoolSolns(begin, end);
   }

   public static abstract class FilterType {
      /**
       * Diversity Filter
       */
      public static final int Diversity = 0x01;
      /**
       * Range Filter
       */
      public static final int Range = 0x02;
   }

   public static class FilterIndex extends CplexIndex {
      private static final long serialVersionUID = 22010000L;
      public FilterIndex( int v ) { super(v); }
   }

   /**
    * For SolnPoolFilter: add diversity filter.
    * @param filterLowerCutoff lower bound on diversity metric, lower bound used in the filter.
    * @param filterUpperCutoff upper bound on diversity metric, upper bound used for filter.
    * @param filterVars <code>IloNumVar</code> array to be used in filter.
    * @param filterWeights weights associated with the diversity filter.
    * @param filterRefVals reference values associated with the diversity filter.
    * @return index of filter added
    */
   public FilterIndex addDiversityFilter(double filterLowerCutoff, double filterUpperCutoff,
                               IloNumVar[] filterVars, double[] filterWeights, double[] filterRefVals) {
      // The unnamed form passes a null name.
      return _cplexi.addDiversityFilter(filterLowerCutoff, filterUpperCutoff, filterVars, filterWeights, filterRefVals, null);
   }

   /**
    * For SolnPoolFilter: add diversity filter.
    * @param filterLowerCutoff lower bound on diversity metric, lower bound used in the filter.
    * @param filterUpperCutoff upper bound on diversity metric, upper bound used for filter.
    * @param filterVars <code>IloNumVar</code> array to be used in filter.
    * @param filterWeights weights associated with the diversity filter.
    * @param filterRefVals reference values associated with the diversity filter.
    * @param name String representing name of filter added
    * @return index of filter added
    */
   public FilterIndex addDiversityFilter(double filterLowerCutoff, double filterUpperCutoff,
                               IloNumVar[] filterVars, double[] filterWeights, double[] filterRefVals,
                               String name) {
      return _cplexi.addDiversityFilter(filterLowerCutoff, filterUpperCutoff, filterVars, filterWeights, filterRefVals, name);
   }

   public FilterIndex  getFilterIndex(String name) throws IloException {
      return _cplexi.getFilterIndex(name);
   }

   public int getNfilters() {
      return _cplexi.getNfilters();
   }

   public int getFilterType(FilterIndex index) {
      return _cplexi.getFilterType(index);
   }

   public double getDiversityFilterLowerCutoff(FilterIndex index) {
      return _cplexi.getFilterLowerBound(index);
   }

   public double getDiversityFilterUpperCutoff(FilterIndex index) {
      return _cplexi.getFilterUpperBound(index);
   }

   public IloNumVar[] getFilterVars(FilterIndex index) {
      return _cplexi.getFilterVars(index);
   }

   public double[] getDiversityFilterWeights(FilterIndex index) {
      return _cplexi.getFilterWeights(index);
   }

   public double[] getDiversityFilterRefVals(FilterIndex index) {
      return _cplexi.getFilterRefVals(index);
   }

   /**
    * For SolnPoolFilter: add range filter
    * @param filterLowerRange lower bound on range value.
    * @param filterUpperRange upper bound on range value.
    * @param filterVars <code>IloNumVar</code> array to be used in filter.
    * @param filterCoefs Coefficients associated with range filter.
    * @return index of filter added
    */
   public FilterIndex addRangeFilter(double filterLowerRange, double filterUpperRange,
                           IloNumVar[] filterVars, double[] filterCoefs) {
      return _cplexi.addRangeFilter(filterLowerRange, filterUpperRange, filterVars, filterCoefs, null);
   }

   /**
    * For SolnPoolFilter: add range filter
    * @param filterLowerRange lower bound on range value.
    * @param filterUpperRange upper bound on range value.
    * @param filterVars <code>IloNumVar</code> array to be used in filter.
    * @param filterCoefs Coefficients associated with range filter.
    * @param name name of the added range filter in the filter list.
    * @return index of filter added
    */
   public FilterIndex addRangeFilter(double filterLowerRange, double filterUpperRange,
                           IloNumVar[] filterVars, double[] filterCoefs,
                           String name) {
      return _cplexi.addRangeFilter(filterLowerRange, filterUpperRange, filterVars, filterCoefs, name);
   }

   public double getRangeFilterLowerBound(FilterIndex index) {
      return _cplexi.getFilterLowerBound(index);
   }

   public double getRangeFilterUpperBound(FilterIndex index) {
      return _cplexi.getFilterUpperBound(index);
   }

   public double[] getRangeFilterCoefs(FilterIndex index) {
      // Range coefficients are read through the same accessor as diversity weights, and range
      // bounds through the same accessors as diversity cutoffs.
      return _cplexi.getFilterWeights(index);
   }

   /** For SolnPoolFilter: delete a filter.
    * @param index index of filter to delete.
    */
   public void delFilter(FilterIndex index) throws IloException {
      _cplexi.delFilter(index);
   }

   /**
    * For SolnPoolFilter: read filters from a file.
    * @param filename Name of file to read filters from.
    * @return indices of the filters read
    */
   public FilterIndex[] readFilters(String filename) throws IloException {
      return _cplexi.readFilters(filename);
   }

   /**
    * For SolnPoolFilter: write filters to a file.
    * @param filename Name of file into which to write filters.
    */
   public void writeFilters(String filename) throws IloException {
      _cplexi.writeFilters(filename);
   }

   /**
    * Returns the time reported by CPLEX for this <code>IloCplex</code> instance.
    * 
    * @return the time in seconds.
    */
   public double getCplexTime() throws IloException {
      return _cplexi.getCplexTime();
   }

   /**
    * Returns the deterministic time reported by CPLEX for this
    * <code>IloCplex</code> instance.
    */
   public double getDetTime() throws IloException {
      return _cplexi.getDetTime();
   }

   /**
    * Returns the number of cores available to CPLEX.
    */
   public int getNumCores() throws IloException {
      return _cplexi.getNumCores();
   }

   public boolean populate() throws IloException {
      _cplexi.populate();
      // The result reports whether populate left a primal-feasible solution, not how many
      // solutions were added.
      return _cplexi.isPfeas();
   }

   public static class Aborter {
      private CplexI.AborterI _impl;
      public Aborter() { _impl = new CplexI.AborterI(); }
      Aborter(CplexI.AborterI imp) { _impl = imp; }
      protected void finalize() throws IloException {
         end();
      }
      public CplexI.AborterI getImpl() {
         return _impl;
      }
      public void abort() {
         _impl.abort();
      }
      public void clear() {
         _impl.clear();
      }
      public boolean isAborted() {
         return _impl.isAborted();
      }
      public void end() throws IloException {
         // The null check makes end safe to call twice, including from finalize. After end, the
         // other methods must not be called.
         if ( _impl != null ) {
            _impl.end();
            _impl = null;
         }
      }
   }

   public Aborter use(Aborter aborter) throws IloException {
      // The same Aborter is returned, so it can be created and installed in one expression.
      _cplexi.use(aborter.getImpl());
      return aborter;
   }

   public Aborter getAborter() {
      // Each call wraps the installed implementation in a new Aborter, so wrappers from separate
      // calls share one implementation.
      return new Aborter(_cplexi.getAborter());
   }

   public void remove(Aborter aborter) throws IloException {
      _cplexi.remove(aborter.getImpl());
   }

   /**
    * Returns the slack expression of the specified quadratic constraint.
    * 
    * @param r the range of a quadratic constraint.
    * @return the slack expression of the specified quadratic constraint.
    * @throws IloException if <code>r</code> is not a quadratic constraint
    * or is unknown to <code>IloCplex</code>.
    */
   public IloLinearNumExpr getQCDSlack(IloRange r) throws IloException {
      CpxRange range = (CpxRange)r;
      // The quadratic check comes before the index check. An r that is not a CpxRange fails at the
      // cast.
      if ( !range.isQC() )
         throw new CpxException(-1, "Not a quadratic constraint");
      int r_index  = range.getIndexValue();
      if ( r_index < 0 )
         throw new UnknownObjectException(r);
      return _cplexi.getQCDSlack(r_index);
   }

   /**
    * An <code>Annotation</code> is the base class for all CPLEX annotations.
    */
   public static abstract class Annotation {
      private CplexIndex index;
      protected Annotation(CplexIndex ind) { index = ind; }
      /**
       * A handle whose shared index has gone negative is dropped here on first use, so isValid,
       * equals and hashCode all treat it as invalid from then on.
       */
      private final synchronized CplexIndex getIndex() {
         if (index == null)
            return null;
         else if (index.getIndex() < 0)
            index = null;
         return index;
      }
      final synchronized void setIndex(CplexIndex ind) { index = ind; }
      final synchronized void decrement() {
         CplexIndex ii = getIndex();
         ii.setIndex(ii.getIndex() - 1);
      }
      final synchronized void invalidateIndex() {
         if (index != null) {
            index.setIndex(-1);
            index = null;
         }
      }
      final int getIntIndex() { return getIndex().getIndex(); }
      /**
       * @return <code>true</code> if an annotation is properly created, <code>false</code> otherwise.
       */
      public final boolean isValid() { return getIndex() != null; }
      public final boolean equals(Object x) {
         if (x == null) return false;
         if (!(x instanceof Annotation)) return false;
         CplexIndex this_index = getIndex();
         CplexIndex x_index = ((Annotation)x).getIndex();
         // Two invalid annotations are never equal, and an invalid annotation is not even equal to
         // itself.
         return (this_index != null && x_index != null && this_index.getIndex() == x_index.getIndex());
      }
      public final int hashCode() {
         final CplexIndex i = getIndex();
         if (i == null)
            return 0;
         else
            return i.getIndex();
      }
   }

   private static final class AnnotationList<T extends Annotation, W extends Number, A> {
      private final AnnotationTraits<T, W, A> traits;
      private final A buffer;
      private final Vector<T> list = new Vector<T>();
      public AnnotationList(final AnnotationTraits<T, W, A> tr) {
         traits = tr;
         buffer = traits.makeBuffer(1);
      }
      public T create(CplexI cx, String name, W defval) throws IloException {
         final T result;
         // Capacity is reserved before the native annotation exists, so the add after creation
         // does not have to grow the list.
         list.ensureCapacity(list.size() + 1);
         // The index starts at -1, so if a native call throws, the dropped handle stays invalid.
         CplexIndex ii = new CplexIndex(-1);
         T annotation = traits.newInstance(ii);
         cx.CALL(traits.create(cx.getEnv(), cx.getLP(), name, defval));
         int[] index = new int[1];
         // The native create does not return the new index, so it is looked up by name.
         cx.CALL(traits.getIndex(cx.getEnv(), cx.getLP(), name, index));
         ii.setIndex(index[0]);
         list.add(annotation);
         result = annotation;
         return result;
      }
      public void del(CplexI cx, T annotation) throws IloException {
         // The index must be read before invalidateIndex, which sets the shared CplexIndex to -1
         // and so turns every handle on it invalid.
         int index = annotation.getIntIndex();
         annotation.invalidateIndex();
         cx.CALL(traits.delIndex(cx.getEnv(), cx.getLP(), index));
         // Every later annotation moves down one slot and its index drops by one, so list position
         // and native index stay equal. With four annotations, deleting index 1 moves those at 2
         // and 3 to slots 1 and 2 with indices 1 and 2, leaving a size of 3.
         for (int i = index; i < list.size() - 1; ++i) {
            T el = list.elementAt(i + 1);
            el.decrement();
            list.setElementAt(el, i);
         }
         list.setSize(list.size() - 1);
      }
      public T getAnnotationAt(int i) {
         final T result;
         // An index out of range gives a handle with no index, for which isValid is false, rather
         // than an exception.
         if (i < 0 || i >= list.size())
            result = traits.newInstance(null);
         else
            result = list.elementAt(i);
         return result;
      }
      public T getByName(CplexI cx, String name) throws IloException {
         int[] index = new int[1];
         cx.CALL(traits.getIndex(cx.getEnv(), cx.getLP(), name, index));
         return getAnnotationAt(index[0]);
      }
      public W getDefault(CplexI cx, T ann) throws IloException {
         // Every read goes through the one-element buffer held by the list, so reads on the same
         // list must not overlap.
         cx.CALL(traits.getDefault(cx.getEnv(), cx.getLP(), ann.getIntIndex(), buffer));
         return traits.dereference(buffer);
      }
      public W getAnnotation(CplexI cx, T ann, int indtype, int ind) throws IloException {
         cx.CALL(traits.getAnnotation(cx.getEnv(), cx.getLP(), ann.getIntIndex(), indtype, buffer, ind));
         return traits.dereference(buffer);
      }
      /**
       * The object type is returned through indtype[0]: 0 is the objective, 1 a variable, 2 a
       * linear range, 3 an SOS and 5 a quadratic range. Anything not matched, including if-then
       * constraints, an objective other than the current one and a range with a negative index,
       * ends in UnknownObjectException.
       */
      private int getIndexAndType(IloCplex cplex, IloAddable c, int[] indtype) throws IloException {
         indtype[0] = -1;
         if (c instanceof CpxObjective) {
            if (c == cplex.getObjective()) {
               indtype[0] = 0;
               return 0;
            }
         } else if (c instanceof CpxRange) {
            CpxRange rng = (CpxRange)c;
            int ind = rng.getIndexValue();
            if (ind >= 0) {
               if (rng.isQC())
                  indtype[0] = 5;
               else
                  indtype[0] = 2;
               return ind;
            }
         } else if (c instanceof CpxSOS) {
            CpxSOS sos = (CpxSOS)c;
            int ind = sos.getIndexValue();
            if (ind >= 0) {
               indtype[0] = 3;
               return ind;
            }
         } else if (c instanceof CpxIfThen) {
            // if-then constraints have no annotation index; reported as unknown below
         } else if (c instanceof CpxNumVar) {
            CpxNumVar nv = (CpxNumVar)c;
            // This throws if the variable is unknown, so a variable never reaches the exception at
            // the end.
            CplexIndex ii = cplex.getIndexOrException(nv);
            int v = ii.getValue();
            indtype[0] = 1;
            return v;
         }
         throw new UnknownObjectException(c);
      }
      public W getAnnotation(IloCplex cplex, T ann, IloAddable w) throws IloException {
         int[] indtype = new int[1];
         int ind = getIndexAndType(cplex, w, indtype);
         return getAnnotation(cplex._cplexi, ann, indtype[0], ind);
      }
      public void setAnnotation(IloCplex cplex, T ann, IloAddable[] what, A newval) throws IloException {
         int[] ind = new int[what.length];
         int[] indtype = new int[1];
         int[] indtype2 = new int[1];
         A buf2 = traits.makeBuffer(what.length);
         // each pass sets one run of consecutive objects of the same type
         for (int i = 0; i < what.length; i = i + 1) {
            ind[0] = getIndexAndType(cplex, what[i], indtype);
            int j;
            for (j = i; j + 1 < what.length; ++j) {
               int ind2 = getIndexAndType(cplex, what[j + 1], indtype2);
               // The index of the object that ends the run is written here too, but the count 1 +
               // j - i leaves it out. That object is looked up again as the start of the next run.
               ind[1 + j - i] = ind2;
               if (ind2 < 0 || indtype2[0] != indtype[0])
                  break;
            }
            // The native call always reads indices and values from slot 0, so this run's values
            // are copied to the front of buf2. newval must hold at least what.length values.
            traits.copyBuffer(newval, i, buf2, 0, 1 + j - i);
            cplex._cplexi.CALL(traits.setAnnotation(cplex._cplexi.getEnv(), cplex._cplexi.getLP(), ann.getIntIndex(), 
                                  indtype[0], 1 + j - i, ind, buf2));
            // The loop increment then moves i to the first object not yet set.
            i = j;
         }
      }
      public void load(CplexI cx) throws IloException {
         // Existing handles are invalidated first, then the list is rebuilt so that position i
         // holds index i for each of the N native annotations.
         clear();
         final int N = traits.count(cx.getEnv(), cx.getLP());
         for (int i = 0; i < N; ++i) {
            CplexIndex ii = new CplexIndex(i);
            list.add(traits.newInstance(ii));
         }
      }
      public String getName(CplexI cx, T ann) throws IloException {
         String[] nm = new String[1];
         cx.CALL(traits.getName(cx.getEnv(), cx.getLP(), ann.getIntIndex(), nm));
         return nm[0];
      }
      public void clear() {
         Iterator<T> it = list.iterator();
         // Handles held outside the list become invalid here, because invalidateIndex also resets
         // their shared CplexIndex.
         while (it.hasNext())
            it.next().invalidateIndex();
         list.clear();
      }
      public int size() { return list.size(); }
   }

   /**
    * A <code>LongAnnotation</code> is an annotation whose value type is
    * <code>Long</code>.
    */
   public final static class LongAnnotation extends Annotation {
      protected LongAnnotation(CplexIndex index) {
         super(index);
      }
   }

   private final static AnnotationTraits<LongAnnotation, Long, long[]> LONG_TRAITS =
      new AnnotationTraits<LongAnnotation, Long, long[]>() {
         public int delIndex(long env, long lp, int index) {
            return Cplex.CPXdellongannotation(env, lp, index);
         }
         public LongAnnotation newInstance(CplexIndex ii) {
            return new LongAnnotation(ii);
         }
         public int create(long env, long lp, String name, Long value) {
            return Cplex.CPXnewlongannotation(env, lp, name, value);
         }
         public int getIndex(long env, long lp, String name, int[] index) {
            return Cplex.CPXgetlongannotationindex(env, lp, name, index);
         }
         public int getDefault(long env, long lp, int index, long[] value) {
            return Cplex.CPXgetlongannotationdefval(env, lp, index, value);
         }
         public int getAnnotation(long env, long lp, int ann, int indtype, long[] values, int ind) {
            // The same index is passed as the first and last index, so exactly one value is read.
            return Cplex.CPXgetlongannotations(env, lp, ann, indtype, values, ind, ind);
         }
         public long[] makeBuffer(int size) {
            return new long[size];
         }
         public void copyBuffer(long[] src, int srcIndex, long[] dest, int destIndex, int length) {
            System.arraycopy(src, srcIndex, dest, destIndex, length);
         }
         public int setAnnotation(long env, long lp, int annotationIndex, int objType, int count, int[] indices, long[] values) {
            return Cplex.CPXsetlongannotations(env, lp, annotationIndex, objType, count, indices, values);
         }
         public int getName(long env, long lp, int annotationIndex, String[] name) {
            return Cplex.CPXgetlongannotationname(env, lp, annotationIndex, name);
         }
         public int count(long env, long lp) {
            return Cplex.CPXgetnumlongannotations(env, lp);
         }
         public Long dereference(long[] buffer) {
            return buffer[0];
         }
         public void delIndicator(long env, long lp) {
            // Each long annotation's value on every indicator constraint is set to that
            // annotation's default. Nothing is done when there are no annotations or no indicator
            // constraints.
            final int NA = count(env, lp);
            if (NA <= 0)
               return;
            final int NI = Cplex.CPXgetnumindconstrs(env, lp);
            if (NI <= 0)
               return;
            int[] I = new int[NI];
            for (int i = 0; i < I.length; ++i)
               I[i] = i;
            long[] V = new long[I.length];
            long[] buffer = new long[1];
            for (int i = 0; i < NA; ++i) {
               // An annotation whose default cannot be read is skipped.
               if (getDefault(env, lp, i, buffer) == 0) {
                  Arrays.fill(V, buffer[0]);
                  // object type 4: indicator constraints
                  setAnnotation(env, lp, i, 4, I.length, I, V);
               }
            }
         }
      };
   private final transient AnnotationList<LongAnnotation, Long, long[]> longAnnotations =
      new AnnotationList(LONG_TRAITS);

   /**
    * Creates a new LongAnnotation with the name <code>name</code> and
    * associates it to the current model. The default value is 0.
    * @param name Name of the annotation.
    * @return the Annotation.
    */
   public LongAnnotation newLongAnnotation(String name) throws IloException {
      // The int 0 is widened to long and boxed as the Long default.
      return newLongAnnotation(name, 0);
   }
   /**
    * Creates a new LongAnnotation with the name <code>name</code> and
    * associates it to the current model. The default value is <code>value</code>.
    * @param name Name of the annotation.
    * @param value Default value of the annotation.
    * @return the Annotation.
    */
   public LongAnnotation newLongAnnotation(String name, long value) throws IloException {
      return longAnnotations.create(_cplexi, name, value);
   }

   /**
    * Returns the LongAnnotation associated to the current
    * model having the name <code>name</code>.
    * @return the annotation.
    */
   public LongAnnotation findLongAnnotation(String name) throws IloException {
      return longAnnotations.getByName(_cplexi, name);
   }

   /**
    * Returns the LongAnnotation associated to the current model having the index <code>id</code>.
    * If the index is not an index of a LongAnnotation, the returned annotation is not valid.
    * @return the annotation.
    */
   public LongAnnotation findLongAnnotation(int id) throws IloException {
      // An id outside 0 to size - 1 gives an annotation for which isValid is false.
      return longAnnotations.getAnnotationAt(id);
   }

   /**
    * Returns the name of an annotation.
    * @return the name of the annotation.
    */
   public String getAnnotationName(LongAnnotation ann) throws IloException {
      return longAnnotations.getName(_cplexi, ann);
   }

   /**
    * Returns the current number of long annotations.
    * @return the current number of long annotations.
    */
   public int getNumLongAnnotations() throws IloException {
      // The count comes from the Java-side list, not from a native call.
      return longAnnotations.size();
   }

   /**
    * Deletes an annotation.
    * @param ann Annotation to delete.
    */
   public void delAnnotation(LongAnnotation ann) throws IloException {
      longAnnotations.del(_cplexi, ann);
   }

   /**
    * Returns true if the current model has an annotation named <code>name</code>.
    * @return true if the current model has an annotation named <code>name</code>.
    */
   public boolean hasLongAnnotation(String name) throws IloException {
      // Any IloException raised while finding the annotation counts as "not present".
      try {
         return findLongAnnotation(name).isValid();
      }
      catch ( IloException e ) {
         return false;
      }
   }

   /**
    * Returns the default value of an annotation. 
    * @param ann Annotation for which to return the default value.
    */
   public long getDefaultValue(LongAnnotation ann) throws IloException {
      return longAnnotations.getDefault(_cplexi, ann).longValue();
   }

   /**
    * Returns the value of a long annotation applied to an <code>IloNumVar</code>.
    * @param ann The annotation.
    * @param v variable associated to the annotation.
    * @return the value of an annotation.
    * @throws IloException if the <code>IloNumVar</code> is unknown to <code>IloCplex</code>.
    */
   public long getAnnotation(LongAnnotation ann, IloNumVar v) throws IloException {
      // Variables are object type 1. getIndexOrException throws for a variable unknown to this
      // IloCplex.
      return longAnnotations.getAnnotation(_cplexi, ann, 1, getIndexOrException(v).getIndex()).longValue();
   }

   /**
    * Returns the value of a long annotation applied to an <code>IloIntVar</code>.
    * @param ann The annotation.
    * @param v variable associated to the annotation.
    * @return the value of an annotation.
    * @throws IloException if the <code>IloIntVar</code> is unknown to <code>IloCplex</code>.
    */
   public long getAnnotation(LongAnnotation ann, IloIntVar v) throws IloException {
      return longAnnotations.getAnnotation(_cplexi, ann, 1, getIndexOrException(v).getIndex()).longValue();
   }

   /**
    * Returns the value of a long annotation applied to an <code>IloObjective</code>.
    * @param ann The annotation.
    * @param o The <code>IloObjective</code> associated to the annotation.
    * @return the value of an annotation.
    */
   public long getAnnotation(LongAnnotation ann, IloObjective o) throws IloException {
      // An objective other than the current one is passed to the native call with index -1.
      return longAnnotations.getAnnotation(_cplexi, ann, 0, (o == getObjective()) ? 0 : -1).longValue();
   }

   /**
    * Returns the value of a long annotation applied to a constraint.
    * @param ann The annotation.
    * @param c The object associated to the annotation.
    * @return the value of an annotation.
    * @throws IloException if the object is unknown to <code>IloCplex</code>.
    */
   public long getAnnotation(LongAnnotation ann, IloConstraint c) throws IloException {
      return longAnnotations.getAnnotation(this, ann, c).longValue();
   }

   /**
    * Returns the values of a long annotation for an array of objects.
    * @param ann The annotation.
    * @param a Array of objects.
    * @return the values of the annotation.
    * @throws IloException if one of the objects is unknown to <code>IloCplex</code>.
    * @see #getAnnotation(LongAnnotation,IloNumVar)
    */
   public long[] getAnnotation(LongAnnotation ann, IloAddable[] a) throws IloException {
      long[] rc = new long[a.length];
      // Each object is read with its own native call, unlike setAnnotation, which groups objects
      // of the same type.
      for (int i = 0; i < rc.length; ++i)
         rc[i] = longAnnotations.getAnnotation(this, ann, a[i]).longValue();
      return rc;
   }

   /**
    * Sets the value of a long annotation for a <code>IloNumVar</code>.
    * @param ann The annotation.
    * @param v the variable associated to the annotation.
    * @param x the value of the annotation.
    * @throws IloException if the <code>IloNumVar</code> is unknown to <code>IloCplex</code>.
    */
   public void setAnnotation(LongAnnotation ann, IloNumVar v, long x) throws IloException {
      // The single value is wrapped in one-element arrays so it can go through the run-based
      // setter.
      longAnnotations.setAnnotation(this, ann, new IloAddable[] {v}, new long[] {x});
   }
}
