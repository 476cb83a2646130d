package ilog.cplex;
import ilog.concert.IloException;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloModel;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;

public class IloCplex extends IloCplexModeler implements AutoCloseable {
	/** Exception raised when an operation is attempted on an unmodeled object (for example, a variable or a constraint). 
	 * An unmodeled object is an object that was not added, or already removed from, the current model or submodel.
	 */
	public static class UnknownObjectException extends CpxException {
		/**
		 * The fixed serialVersionUID keeps serialized instances compatible while the field layout
		 * stays unchanged.
		 */
		private static final long serialVersionUID = 22010000L;
		/**
		 * _obj holds a reference to the object passed in, so the exception keeps that object
		 * reachable.
		 */
		Object _obj;
		/**Creates an UnknownObjectException object.
		 * @param obj The unmodeled object.
		 */

		public UnknownObjectException(Object obj) {
			// -2 is the error code carried by every UnknownObjectException, whatever the object.
			// The offending object is kept in _obj for getObject.
			super (-2, "CPLEX Error: object is unknown to IloCplex") ;
			_obj = obj;
		}

		/**
		 * Returns the unmodeled object that caused this exception.
		 * @return The unmodeled object that caused this exception.
		 */
		public Object getObject() {
			return _obj;
		}
	}
	
	public static class CutType {
	  /**
	   * These are plain int codes, not an enum, so any int compiles. Only the listed values name a
	   * cut type.
	   */
	  public static final int
	  	Cover = 0,
	  	GUBCover = 1,
	  	FlowCover = 2,
	  	CliqueCover = 3,
	  	Frac = 4,
	  	MIR = 5,
	  	FlowPath = 6,
	  	Disj = 7,
	  	ImplBd = 8,
	  	ZeroHalf = 9,
	  	MCF = 10,
	  	LocalCover = 11,
	  	Tighten = 12,
	  	ObjDisj = 13,
	  	LiftProj = 14,
	  	User = 15,
	  	Table = 16,
	  	SolnPool = 17,
	  	LocalImplBd = 18,
	  	BQP = 19,
	  	RLT = 20,
	  	Benders = 21;
	} 

	/** Returns the number of cuts of the given type the algorithm has generated or the last call to {@link #solve() solve} added to the relaxation.
	 * The parameter <i>cutType</i> is one of the cuts types defined in {@link CutType CutType}.
	 * @param cutType The type of cuts that is queried.
	 * @see CutType
	 */
	public int getNcuts(int cutType) throws IloException {
		// cutType is one of the CutType codes 0..21. It is passed through unchanged, with no range
		// check here.
		return _cplexi.getNcuts(cutType);
	}

	/** Specifies how to branch on a variable.
	 */
	public static abstract class BranchDirection {
		/** Branch up.
		 */
		public static final BranchDirection Up = new _Up();
		private static class _Up extends BranchDirection {
			int getValue(){
				return 1;
			}
			
			public String toString(){
				return "Up";
			}
		}
		/** Branch down.
		 */
		public static final BranchDirection Down = new _Down();
		private static class _Down extends BranchDirection {
			int getValue(){
				return -1;
			}
			public String toString(){
				return "Down";
			}
		}
		/** Preserve the global CPLEX setting.
		 */
		public static final BranchDirection Global = new _Global();
		private static class _Global extends BranchDirection {
			int getValue(){
				return 0;
			}
			public String toString(){
				return "Global";
			}
		}

		/**
		 * Because this abstract method is package-private, no concrete subclass can exist outside
		 * this package. So Up, Down and Global are the only instances, and identity comparison
		 * between directions is reliable.
		 */
		abstract int getValue();

		// indexed by value + 1
		static BranchDirection [] map = {		
				Down, Global, Up
		};

		/**
		 * The map holds exactly three directions, indexed by value + 1: Down (-1) is at 0, Global
		 * (0) at 1 and Up (1) at 2, so getDirection(1) returns Up. Any value outside -1..1 throws
		 * ArrayIndexOutOfBoundsException. The map must stay declared after Up, Down and Global,
		 * because static fields initialize in textual order; declared earlier, it would capture
		 * three nulls.
		 */
		static BranchDirection getDirection(int value) {
			return map[value+1];
		}

	}

	/** Sets the branching priority of a variable to the given value.
	 * @param var  The variable
	 * @param priority  The new branching priority
	 */
	public void setPriority(IloNumVar var, int priority) throws IloException {
		_cplexi.setPriority(getIndexOrException(var), priority);
	}

	/** Sets the branching priorities of an array of <i>vars</i> to an array of <i>priorities</i>.
	 * @param vars  An array of numeric variables
	 * @param priorities  An array of integers denoting new branching priorities
	 */
	public void setPriorities(IloNumVar[] vars, int priorities[]) throws IloException {
		// The full-array form takes its length from vars, so priorities must have at least
		// vars.length entries.
		setPriorities(vars, priorities, 0, vars.length);
	}
	
	/** Sets the branching priorities of a subarray of <i>vars</i> to a subarray of <i>priorities</i>.
	 * @param vars The array of numeric variables that contains the subarray to be modified
	 * @param priorities An array of integers denoting new branching priorities
	 * @param start The starting index of the variable subarray and the priority subarray
	 * @param num The number of elements to consider from the <i>vars</i> and the <i>priorities</i> arrays
	 */
	public void setPriorities(IloNumVar[] vars, int priorities[], int start, int num) throws IloException {
		CplexIndex [] _var_indexes = getIndexOrException(vars, start, num);
		_cplexi.setPriorities(_var_indexes,priorities,start,num);
	}

	/**
	 * Returns the index of a variable.
	 * @param var The variable which index is needed
	 * @throws IloException if the variable is unknown to this IloCplex
	 */
	private final CplexIndex getIndexOrException(IloNumVar var)
		throws IloException {
		// A variable not created by this library fails this cast with ClassCastException, not
		// UnknownObjectException. A null or negative index means the variable is not, or is no
		// longer, part of the model.
		CpxNumVar cpx_var = (CpxNumVar)var;
		CplexIndex varIndex = cpx_var.getVarIndex();
		if(varIndex == null || varIndex.getValue() < 0)
			throw new IloCplex.UnknownObjectException(var);
		return varIndex;
	}

	/**
	 * Returns the indexes of a subarray of variables, stored at the same positions as in <i>vars</i>.
	 * @param vars The variable array whose indexes are needed
	 * @throws IloException if a variable is unknown to this IloCplex
	 */
	private final CplexIndex[] getIndexOrException(IloNumVar[] vars, int start, int num)
		throws IloException {
		// The result has length start + num, and each index sits at the same position as its
		// variable in vars. Slots below start stay null. For example, start = 2 and num = 3 give
		// an array of length 5 with positions 2..4 filled. That is why callers pass start on to
		// _cplexi together with this array.
		CplexIndex index[] = new CplexIndex[start+num];
		for (int i = start; i<start+num; i++) {
			index[i] = getIndexOrException(vars[i]);
		}
		return index;
	}
	
	/** Sets the variable branching direction of a variable.
	 * @param var  The variable
	 * @param dir  The new branching direction
	 */
	public void setDirection(IloNumVar var, BranchDirection dir) throws IloException {
		_cplexi.setDirection(getIndexOrException(var), dir.getValue());
	}

	/** Sets the branching directions of an array of variables.
	 * @param vars  An array of numeric variables.
	 * @param dirs  An array of branching directions.
	 */
	public void setDirections(IloNumVar[] vars, BranchDirection dirs[]) throws IloException {
		// dirs must have at least vars.length entries. A null element throws when its value is
		// read.
		setDirections(vars, dirs, 0, vars.length);
	}

	/** Sets the branching directions of a subarray of variables.
	 * @param vars The array of numeric variables that contains the subarray to be modified
	 * @param dirs An array of branching directions.
	 * @param start The starting index of the variable subarray and the directions subarray
	 * @param num The number of elements to consider from the <i>vars</i> and the <i>dirs</i> arrays
	 */
	public void setDirections(IloNumVar[] vars, BranchDirection dirs[], int start, int num) throws IloException {
		// This array is offset like vars, so newDirs[i] belongs to vars[i] for i in
		// start..start+num-1. Directions are converted before any variable is looked up. A null
		// entry in dirs therefore throws NullPointerException before an unknown variable can raise
		// UnknownObjectException.
		int newDirs[] = new int[start+num];
		for(int i=start ; i<start+num ; i++) {
			newDirs[i] = dirs[i].getValue();
		}
		CplexIndex [] _var_indexes = getIndexOrException(vars,start, num);
		_cplexi.setDirections(_var_indexes, newDirs, start, num);	
	}

	/** Removes a priority order for the given variable.
	 * @param var  The variable on which to remove priority.
	 */
	public void delPriority(IloNumVar var) throws IloException {
		// Setting priority 0 is how a priority is removed; no separate deletion call exists.
		setPriority(var, 0);
	}

	/** Removes the priority order of all the given variables.
	 * @param vars  An array of variables to which no priority order is to apply.
	 */
	public void delPriorities(IloNumVar[] vars) throws IloException {
		delPriorities(vars, 0, vars.length);
	}

	/** Removes the priority order of a subarray of given variables.
	 * @param vars  An array of variables.
	 * @param start The starting index of the subarray
	 * @param num The number of elements to consider
	 */
	public void delPriorities(IloNumVar[] vars, int start, int num) throws IloException {
		// Java already zero-fills new int arrays, so the loop only restates the default. Priority
		// 0 is the value delPriority uses to mean "no priority". The array is sized start + num so
		// its positions line up with vars.
		int prio[] = new int[start+num];
		for (int i=start ; i<start+num ; i++)
			prio[i] = 0;
		setPriorities(vars, prio, start, num);
	}

	/** Removes the branching direction of the given variable.
	 * @param var  The variable for which to remove branching direction.
	 */
	public void delDirection(IloNumVar var) throws IloException {
		// Global keeps the solver's overall branching setting for this variable.
		setDirection(var, BranchDirection.Global);
	}

	/** Removes the branching direction of all of the given variables.
	 * @param vars  An array of variables to which no branching direction is to apply.
	 */
	public void delDirections(IloNumVar[] vars) throws IloException {
		delDirections(vars, 0, vars.length);
	}

	/** Removes the branching direction of a subarray of given variables.
	 * @param vars  An array of variables.
	 * @param start The starting index of the subarray
	 * @param num The number of elements to consider
	 */
	public void delDirections(IloNumVar[] vars, int start, int num) throws IloException {
		// Global (value 0) is the "no direction" value that delDirection also uses. The array is
		// offset like vars, so only positions start..start+num-1 are filled.
		BranchDirection[] dirs = new BranchDirection[start+num];
		for (int i = start; i<start+num; i++)
			dirs[i] = BranchDirection.Global;
		setDirections(vars, dirs, start, num);
	}

	/** Returns the branching priority of the given variable
	 * @param var  The variable of which the priority is requested
	 */
	public int getPriority(IloNumVar var) throws IloException {
		CplexIndex _var_index = getIndexOrException( var );
		return _cplexi.getPriority(_var_index);
	}

	/** Returns the branching priorities of an array of variables.
	 * @param vars  An array of variables.
	 */
	public int[] getPriorities(IloNumVar[] vars) throws IloException {
		return getPriorities(vars, 0, vars.length);
	}
	
	/** Returns the branching priorities of a subarray of variables.
	 * @param vars  An array of variables.
	 * @param start The starting index of the subarray
	 * @param num The number of elements to consider
	 */
	public int[] getPriorities(IloNumVar[] vars, int start, int num) throws IloException {
		CplexIndex [] _var_indexes = null; 
		_var_indexes = getIndexOrException(vars, start, num);
		// Unlike the index array, which is offset by start, the result holds only num entries,
		// beginning at index 0.
		int[] pri = new int[num];
		_cplexi.getPriorities(pri, _var_indexes, start, num);
		return pri;
	}

	/** Gets the variable branching direction of a variable.
	 * @param var  The variable
	 */
	public BranchDirection getDirection(IloNumVar var) throws IloException {
		CplexIndex var_index = getIndexOrException( var );
		return BranchDirection.getDirection(_cplexi.getDirection(var_index));
	}

	/** Gets the branching directions of an array of variables.
	 * @param vars  An array of numeric variables.
	 */
	public BranchDirection[] getDirections(IloNumVar[] vars) throws IloException {
		return getDirections(vars, 0, vars.length);
	}

	/** Gets the branching directions of a subarray of variables.
	 * @param vars  An array of numeric variables.
	 * @param start The starting index of the subarray
	 * @param num The number of elements of the array to consider
	 */
	public BranchDirection[] getDirections(IloNumVar[] vars, int start, int num) throws IloException {
		CplexIndex [] _var_indexes = getIndexOrException( vars, start, num );
		int[] dirs = new int[num];
		_cplexi.getDirections(dirs, _var_indexes, start, num);
		// The returned array is 0-based: ildirs[i] is the direction read into dirs[i], not an
		// entry offset by start. Any code outside -1..1 from _cplexi makes getDirection throw.
		BranchDirection[] ildirs = new BranchDirection[num];
		for(int i=0 ; i<num ; i++)
			ildirs[i] = BranchDirection.getDirection(dirs[i]);
		return ildirs;
	}

	/** Writes the priority order file that was created using {@link #setPriorities(IloNumVar[] vars, int order[]) setPriorities}.
	 * @param filename  The name of the location to where CPLEX should write the priority order.
	 */
	public void writeOrder(String filename) throws IloException {
		_cplexi.writeOrder(filename);
	}
	
	/** Writes a file with the conflict that {@link #refineConflict(Object[] prefs, Number[] prefpri) refineConflict}
	 * generated.
	 * @param filename  The name of the location to where CPLEX should write the conflict.
	 */
	public void writeConflict(String filename) throws IloException {
		_cplexi.writeConflict(filename);
	}

	/** Writes an ASCII file of the different user-modified parameters.
	 * @param filename  The name of the file to where CPLEX should write the parameters.
	 */
	public void writeParam(String filename) throws IloException {
		_cplexi.writeParam(filename);
	}

	/**
	 * Writes information about a basis to a specified file.
	 * @param filename The name of the file to write the basis information to
	 * @throws IloException if an error occurs
	 */
	public void writeBasis(String filename) throws IloException {
		_cplexi.writeBasis(filename);
	}

	/** Writes a file with the current solution.
	 * @param filename  The name of the location to where CPLEX should write the solution.
	 */
	public void writeSolution(String filename) throws IloException {
		// -1 cannot collide with a real pool entry, because pool indexes are 0-based. It stands
		// for the current solution, not a populated one.
		_cplexi.writeSolution(filename, -1);
	}

	/** Writes a {@link #populate() populate}d solution to a solution file.
	 * @param pool_index The index of the solution you want to write (0-based)
	 * @param filename  The name of the location to where CPLEX should write the solution.
	 */
	public void writeSolution(String filename, int pool_index) throws IloException {
		_cplexi.writeSolution(filename, pool_index);
	}

	/**
	 * Writes all the information about a solution pool (the collection of solutions generated by the {@link #populate() populate} method)
	 * to a specified file.
	 * @param filename The name of the file to write the solution pool information to.
	 */
	public void writeSolutions(String filename) throws IloException {
		_cplexi.writeSolutions(filename);
	}

	/** Writes an ASCII file of MIP start vector(s).
	 * @param filename The name of the file to where CPLEX should write the MIP start(s).
	 * @param begin The starting index of the collection of {@link #addMIPStart(IloNumVar[] vars, double[] vals) add}ed MIP starts.
	 * @param end The ending index of the collection of {@link #addMIPStart(IloNumVar[] vars, double[] vals) add}ed MIP starts.
	 */
	public void writeMIPStarts(String filename, int begin, int end) throws IloException {
		_cplexi.writeMIPStarts(filename, begin, end);
	}

	/** Writes an ASCII file of all MIP start vector(s).
	 * @param filename The name of the file to where CPLEX should write all the MIP start(s).
	 */
	public void writeMIPStarts(String filename) throws IloException {
		// 0 through Integer.MAX_VALUE spans every stored MIP start, so callers need not know how
		// many exist.
		writeMIPStarts(filename, 0, Integer.MAX_VALUE);
	}
	
	/** Reads a priority order file.
	 * @param filename  The name of the file CPLEX should read the priority order from.
	 */
	public void readOrder(String filename) throws IloException {
		_cplexi.readOrder(filename);
	}

	/** Reads an ASCII file of different user-modified parameters.
	 * @param filename  The name of the file CPLEX should read with changed parameters.
	 */
	public void readParam(String filename) throws IloException {
		_cplexi.readParam(filename);
	}
	
	/**
	 * Reads information about a basis from a specified file.
	 * @param filename The name of the file which contains the information about a basis
	 * @throws IloException if an error occurs
	 */
	public void readBasis(String filename) throws IloException {
		_cplexi.readBasis(filename);
	}
	
	/**
	 * Reads a file with start information; same as {@link #readStartInfo(String) readStartInfo}.
	 * @param filename  The name of the file CPLEX should read the solution from.
	 */
	@Deprecated
	public void readSolution(String filename) throws IloException {
		// Kept only as an alias; it behaves exactly like readStartInfo.
		readStartInfo(filename);
	}

	/** Reads a file with start information.
	 * @param filename  The name of the file CPLEX should read the information from.
	 */
	public void readStartInfo(String filename) throws IloException {
		_cplexi.readStartInfo(filename);
	}
	
	/**
	 * Reads MIP start file.
	 * @param filename The name of the file which contains the information about MIP starts
	 * @throws IloException if an error occurs
	 */
	public void readMIPStarts(String filename) throws IloException {
		_cplexi.readMIPStarts(filename);
	}

	/**
	 * Register callback
	 * @param callback
	 * @throws IloException if the callback is already used by another IloCplex
	 */
	public void use(Callback callback) throws IloException  {
		// Registering a callback again on the IloCplex that already owns it does nothing. A
		// callback owned by a different IloCplex is rejected, so one callback object is never
		// attached to two solvers.
		if (callback.cb.getCplex() == this) {
			return;
		}
		if (callback.cb.getCplex() != null)  {
			throw new IloException("callback already in use");
		}
		// Ownership is recorded only after _cplexi accepts the callback. If setCallback throws,
		// the callback stays free to be used elsewhere.
		_cplexi.setCallback(callback.cb);
		callback.cb.setCplex(this);
	}

	/**
	 * Unregister a callback
	 * @param callback The callback
	 */
	public void remove(Callback callback)  throws IloException  {
		// Removing null, a callback whose cb is null, or a callback owned by another IloCplex is
		// silently ignored.
		if (callback == null || callback.cb == null || callback.cb.getCplex() != this) {
			return;
		}
		// The owner is cleared first, so the callback can afterwards be passed to use on any
		// IloCplex.
		callback.cb.setCplex(null);
		_cplexi.removeCallback(callback.cb);		
	}

	/**
	 * unregister all the callbacks
	 */
	public void clearCallbacks() throws IloException {
		_cplexi.clearCallbacks();
	}

	/**
	 * 
	 * The abtract user callback function
	 */
	public static  abstract class Callback  implements Cloneable {

		/**
		 * This constructor is package-private, so only the subclasses declared here can extend
		 * Callback directly. It leaves cb null; each concrete callback family must assign cb in
		 * its own constructor before any accessor runs.
		 */
		Callback() {}
		
		/**
		 * The user callback function that is called during the search
		 * @throws IloException
		 */
		protected abstract void main() throws IloException;

		/**
		 * Aborts the current optimization.
		 */
		protected void abort() {
			// Like every accessor here, this forwards to cb and throws NullPointerException if a
			// subclass never set it.
			cb.abort();
		}

		CpxCallback cb;

		/**
		 * Return current time
		 * @return the Cplex elapsed time
		 * @throws IloException
		 */
		public double getCplexTime() throws IloException {
			return cb.getCplexTime();
		}

		/**
		 * Return current deterministic time
		 * @return the Cplex deterministic time
		 * @throws IloException
		 */
		public double getDetTime() throws IloException {
			return cb.getDetTime();
		}

		/**
		 * Get the start time
		 * @throws IloException
		 */
		protected double getStartTime() throws IloException  {
			return cb.getStartTime();
		}

		/**
		 * Get the start time
		 * @return the deterministic time.
		 * @throws IloException
		 */
		protected double getStartDetTime() throws IloException  {
			return cb.getStartDetTime();
		}

		/**
		 * Get the end time
		 * @throws IloException
		 */
		protected double getEndTime() throws IloException  {
			return cb.getEndTime();
		}

		/**
		 * Get the end time
		 * @return  The deterministic time.
		 * @throws IloException
		 */
		protected double getEndDetTime() throws IloException  {
			return cb.getEndDetTime();
		}

		/**
		 * Object.clone is shallow, so the clone shares the same cb, and with it the same owning
		 * IloCplex. Any failure, including CloneNotSupportedException, yields null instead of an
		 * exception.
		 */
		final Callback makeClone () {
			try {
				return (Callback) clone();
			} catch (Throwable e) {
				return null;
			}
		}

		public interface Function {
			void invoke(Context context) throws IloException;
		}

		/**
		 * A callback context object can be requested from Cplex. It provides access to the current attributes of the callback.
		 */
		public static abstract class Context
		{
			protected Context() {
			}

			/**
			 * Returns the current context id
			 *
			 */
			public abstract long getId();

			/** Identifiers for context info used with getIntInfo, getLongInfo, and getDoubleInfo.
			*/
			public enum Info {
			  /**
			   * The thread on which the user callback function is executed.
			   */
			  ThreadId(0),
			  /**
			   * The current number of nodes processed.
			   */
			  NodeCount(1),
			  /**
			   * The current number of iterations.
			   */
			  IterationCount(2),
			  /**
			   * The current MIP best solution value.
			   */
			  BestSolution(3),
			  /**
			   * The current MIP best bound.
			   */
			  BestBound(4),
			  /**
			   * The number of threads to use.
			   */
			  Threads(5),
			  /**
			   * Whether a feasible solution is known, or whether the candidate is feasible.
			   */
			  Feasible(6),
			  /**
			   * The elapsed time.
			   */
			  Time(7),
			  /**
			   * Same as Time, but gives the deterministic time
			   */
			  DeterministicTime(8),
			  /**
			   * The unique ID of the current node.
			   */
			  NodeUID(9),
			  /**
			   * The depth of the current node, i.e,
			   * the number of nodes to be traversed from the root of the branch-and-bound tree to the current node.
			   */
			  NodeDepth(10),
			  /**
			   * The source of the current candidate.
			   */
			  CandidateSource(11),
			  /**
			   * The number of times the branch-and-cut algorithm has restarted.
			   */
			  Restarts(12),
			  /**
			   * Whether the relaxation is evaluated after the cut loop (1) or not (0).
			   */
			  AfterCutLoop(13),
			  /**
			   * The number of nodes that remain to be explored.
			   */
			  NodesLeft(14);
		
			  /**
			   * cpxid is the numeric code passed on for this item. Constant names and codes must
			   * stay paired when items are added or reordered.
			   */
			  final int cpxid;
			  Info(int cpxid) {
			    this.cpxid = cpxid;
			  }
			}

			/** Solution strategy for heuristic solutions
			*/
			public enum SolutionStrategy {
			  /**
			   * No solution check
			   */
			  NoCheck(-1),
			  /**
			   * Solution feasibility check
			   */
			  CheckFeasible(0),
			  /**
			   * Solution propagation
			   */
			  Propagate(1),
			  /**
			   * Solution solving
			   */
			  Solve(2);

			  /**
			   * NoCheck uses -1, so codes here are not ordinals; always pass cpxid, never
			   * ordinal().
			   */
			  final int cpxid;
			  SolutionStrategy(int cpxid) {
			    this.cpxid = cpxid;
			  }
			}

			/**
			 * All context IDs are defined here
			 *
			 */
			public final static class Id
			{
				/**
				 * The private constructor keeps Id a holder of constants only.
				 */
				private Id() {
				}

				/**
				 * Thread up context.
				 */
				public final static long ThreadUp 		= 	2L;
			
				/**
				 * Thread down context.
				 */
				public final static long ThreadDown 	= 	4L;
				
				/**
				 * Local progress context.
				 */
				public final static long LocalProgress 	= 	8L;
				
				/**
				 * Global progress context.
				 */
				public final static long GlobalProgress = 	16L;
				
				/**
				 * The callback is called when a candidate solution is available.
				 */
				public final static long Candidate 		= 	32L;
				
				/**
				 * The callback is called when CPLEX evaluates the current relaxation.
				 */
				public final static long Relaxation 		= 	64L;
				
				/**
				 * Branching context.
				 */
				public final static long Branching 		= 	128L; 
			}

			/**
			 * Each Id value is a distinct single bit. These tests use exact equality, so an id
			 * combining several bits matches none of them.
			 */
			public final boolean inThreadUp()			{return getId() == Id.ThreadUp;   }
			public final boolean inThreadDown()			{return getId() == Id.ThreadDown; }
			public final boolean inLocalProgress()		{return getId() == Id.LocalProgress; }
			public final boolean inGlobalProgress()		{return getId() == Id.GlobalProgress; }
			public final boolean inCandidate() 			{return getId() == Id.Candidate;}
			public final boolean inRelaxation()			{return getId() == Id.Relaxation; }
			public final boolean inBranching()			{return getId() == Id.Branching;  }

			public abstract IloCplex getCplex();
			public abstract void abort() throws IloException;

			/** Returns a context-specific int value.
			*/
			public abstract int getIntInfo(Info what) throws IloException;

			/** Returns a context-specific long value.
			*/
			public abstract long getLongInfo(Info what) throws IloException;

			/** Returns a context-specific double value.
			*/
			public abstract double getDoubleInfo(Info what) throws IloException;

			public abstract void postHeuristicSolution(IloNumVar vars[], double vals[], int begin, int size, double objval, SolutionStrategy strat) throws IloException;
			
			/**
			 * Is the current candidate a point?
			 */
			public abstract boolean isCandidatePoint() throws IloException;

			/**
			 * Returns the source of the current candidate.
			 */
		    public int getCandidateSource() throws IloException { return getIntInfo(Info.CandidateSource); }

			/**
			 * Returns the candidate point for a range of variables.
			 */
			public abstract double[] getCandidatePoint(IloNumVar[] vars, int begin, int size) throws IloException;

			/**
			 * Is the current candidate a ray?
			 */
			public abstract boolean isCandidateRay() throws IloException;
			public abstract IloLinearNumExpr getCandidateRay() throws IloException;

			/**
			 * Returns the candidate point for all the variables.
			 */
			public double[] getCandidatePoint(IloNumVar[] vars) throws IloException { return getCandidatePoint(vars, 0, vars.length); }
			
			/**
			 * Returns the candidate point for a variable.
			 */
			public double getCandidatePoint(IloNumVar var) throws IloException { return getCandidatePoint(new IloNumVar[]{var}, 0, 1)[0]; }

			/**
			 * Evaluate a linear function or the objective function at the current candidate.
			 */
			public abstract double getCandidateValue(IloNumExpr expr) throws IloException;

			/**
			 * Returns the objective of the current candidate.
			 */
			public abstract double getCandidateObjective() throws IloException;

			/**
			 * Rejects the current candidate, optionally submitting ranges that cut it off.
			 */
			public abstract void rejectCandidate(IloRange[] rng) throws IloException;

			/**
			 * A null range becomes a null array, not a one-element array holding null. That way
			 * "reject without cuts" reaches the abstract method in one form.
			 */
			public void rejectCandidate(IloRange rng) throws IloException { rejectCandidate(rng == null ? null : new IloRange[]{rng} ); }
			
			/**
			 * The cast is required because a bare null literal would be ambiguous between the
			 * IloRange and IloRange[] overloads.
			 */
			public void rejectCandidate() throws IloException { rejectCandidate((IloRange[])null); }

			/**
			 * Locally reject the current candidate point, adding a cut from a given array of ranges to the current node.
			 */
			public abstract void rejectCandidateLocal(IloRange[] rng) throws IloException;

			/**
			 * Maps null to a null array for the same reason as rejectCandidate(IloRange).
			 */
			public void rejectCandidateLocal(IloRange rng) throws IloException { rejectCandidateLocal(rng == null ? null : new IloRange[]{rng} ); }
			
			/**
			 * Returns the current relaxation point for a range of variables.
			 */
			public abstract double[] getRelaxationPoint(IloNumVar[] vars, int begin, int size) throws IloException;


			/**
			 * Returns the current relaxation point for all the variables.
			 */
			public double[] getRelaxationPoint(IloNumVar[] vars) throws IloException { return getRelaxationPoint(vars, 0, vars.length); }
			
			/**
			 * Returns the current relaxation point for a variable.
			 */
			public double getRelaxationPoint(IloNumVar var) throws IloException { return getRelaxationPoint(new IloNumVar[]{var}, 0, 1)[0]; }

			/**
			 * Evaluate a linear expression or the objective func at the current relaxation point.
			 */
			public abstract double getRelaxationValue(IloNumExpr expr) throws IloException;

			/**
			 * Returns the objective value of the current relaxation.
			 */
			public abstract double getRelaxationObjective() throws IloException;

			/**
			 * Returns the status of the current relaxation.
			 */
			public abstract CplexStatus getRelaxationStatus(long strat) throws IloException;

			/**
			 * Returns the status of the current relaxation as a status code.
			 */
			public abstract int getRelaxationStatusInt(long strat) throws IloException;

			/**
			 * Strategy numeric codes used in {@link #getRelaxationStatus(long)}.
			 */
			public final static class RelaxationFlags {
				  /**
				   * This is a bit flag for the strat argument of getRelaxationStatus. 0 means no
				   * flags, which is what the no-argument overload passes.
				   */
				  public final static long NoSolve = 0x1;	//!< Do not solve first
			}

			/**
			 * Returns the status of the current relaxation.
			 */
			public CplexStatus getRelaxationStatus() throws IloException { return getRelaxationStatus(0L); }

			/**
			 * Prunes the current local node.
			 */
			public abstract void pruneCurrentNode() throws IloException;

			/**
			 * Pass vars, bounds and dirs as parallel arrays to bound variables, cst to branch on
			 * constraints, or both. The overloads below pass null for the part they leave out.
			 */
			public abstract long makeBranch(IloNumVar[] vars, double[] bounds, BranchDirection[] dirs, IloRange[] cst, double objest) throws IloException;
			
			public long makeBranch(IloNumVar var, double bound, BranchDirection dir, double objest) throws IloException
			{ 
				return makeBranch(new IloNumVar[]{var}, new double[]{bound}, new BranchDirection[]{dir}, (IloRange[]) null, objest); 
			}

			public long makeBranch(IloNumVar[] vars, double[] bounds, BranchDirection[] dirs, double objest) throws IloException
			{ 
				return makeBranch(vars, bounds, dirs, (IloRange[]) null, objest); 
			}

			public long makeBranch(IloRange cst, double objest) throws IloException
			{ 
				// A branch made only from a constraint passes null for all three variable arrays.
				return makeBranch((IloNumVar [])null, (double [])null, (BranchDirection[] )null, new IloRange[]{cst}, objest); 
			}

		    public long makeBranch(IloRange[] cst, double objest) throws IloException { 
			    return makeBranch((IloNumVar [])null, (double [])null, (BranchDirection[] )null, cst, objest); 
		    }

			/**
			 * Exits the cut loop of the current node.
			 */
			public abstract void exitCutLoop() throws IloException;

			/**
			 * Returns the current incumbent integer feasible solution.
			 */
			public abstract double[] getIncumbent(IloNumVar[] vars, int begin, int size) throws IloException;

			/**
			 * Returns the current incumbent integer feasible solution.
			 */
			public double[] getIncumbent(IloNumVar[] vars) throws IloException { return getIncumbent(vars, 0, vars.length); }
			
			/**
			 * Returns the current incumbent integer feasible solution.
			 */
			public double getIncumbent(IloNumVar var) throws IloException { return getIncumbent(new IloNumVar[]{var}, 0, 1)[0]; }
				 
			/**
			 * Evaluate a linear expression or the objective function at the current incumbent solution.
			 */
			public abstract double getIncumbentValue(IloNumExpr expr) throws IloException;

			/**
			 * Returns the objective value of the current incumbent.
			 */
			public abstract double getIncumbentObjective() throws IloException;

			/**
			 * Retrieves local lower bounds of the current node.
			 */
			public abstract double[] getLocalLB(IloNumVar[] vars, int begin, int size) throws IloException;

			/**
			 * Retrieves local lower bounds of the current node.
			 */
			public double[] getLocalLB(IloNumVar[] vars) throws IloException { return getLocalLB(vars, 0, vars.length); }
				
			/**
			 * Retrieves local lower bounds of the current node.
			 */
			public double getLocalLB(IloNumVar var) throws IloException { return getLocalLB(new IloNumVar[]{var}, 0, 1)[0]; }

			/**
			 * Retrieves local upper bounds of the current node.
			 */
			public abstract double[] getLocalUB(IloNumVar[] vars, int begin, int size) throws IloException;


			/**
			 * Retrieves local upper bounds of the current node.
			 */
			public double[] getLocalUB(IloNumVar[] vars) throws IloException { return getLocalUB(vars, 0, vars.length); }
			
			/**
			 * Retrieves local upper bounds of the current node.
			 */
			public double getLocalUB(IloNumVar var) throws IloException { return getLocalUB(new IloNumVar[]{var}, 0, 1)[0]; }

			/**
			 * Retrieves global lower bounds of the subproblem.
			 */
			public abstract double[] getGlobalLB(IloNumVar[] vars, int begin, int size) throws IloException;


			/**
			 * Retrieves global lower bounds of the subproblem.
			 */
			public double[] getGlobalLB(IloNumVar[] vars) throws IloException { return getGlobalLB(vars, 0, vars.length); }
				
			/**
			 * Retrieves global lower bounds of the subproblem.
			 */
			public double getGlobalLB(IloNumVar var) throws IloException { return getGlobalLB(new IloNumVar[]{var}, 0, 1)[0]; }

			/**
			 * Retrieves global upper bounds of the subproblem.
			 */
			public abstract double[] getGlobalUB(IloNumVar[] vars, int begin, int size) throws IloException;


			/**
			 * Retrieves global upper bounds of the subproblem.
			 */
			public double[] getGlobalUB(IloNumVar[] vars) throws IloException { return getGlobalUB(vars, 0, vars.length); }
			
			/**
			 * Retrieves global upper bounds of the subproblem.
			 */
			public double getGlobalUB(IloNumVar var) throws IloException { return getGlobalUB(new IloNumVar[]{var}, 0, 1)[0]; }

			/**
			 * Adds a set of user cuts
			 */
			public abstract void addUserCuts(IloRange[] cuts, int[] type, boolean[] islocal) throws IloException;

			/**
			 * Adds a user cut
			 */
			public void addUserCut( IloRange cut, int type, boolean islocal) throws IloException {
				// This wraps one cut into parallel one-element arrays. The array form expects
				// cuts, type and islocal to line up index by index.
				addUserCuts(new IloRange[]{cut}, new int[]{type}, new boolean[]{islocal});
			}
		}
	}


	/** Abstract callback optimizer for IloCplex.
	 * The user is supposed to provide an implementation for the abstract method
	 * main().
	 */
	public static abstract class OptimizationCallback extends Callback 
	{
		/**
		 * Return the cplex model
		 * @return the model
		 */
		protected IloModel getModel() throws IloException  {
			// Valid only while the callback is registered through use, since remove sets the owner
			// to null.
			return cb.getCplex().getModel();
		}

		/**
		 * Get the number of rows
		 */
		protected int getNrows() {
			return cb.getCplex().getNrows();
		}
			
		/**
		 * Get the number of quadratic constraint
		 * @return : get rhe number of quadratic constraints
		 */
		protected int getNQCs() {
			return cb.getCplex().getNQCs();
		}
			
		/**
		 * Get the number of columns
		 * @return the number of variable columns
		 */
		protected int getNcols()  {
			return cb.getCplex().getNcols();
		}
	}

	public static abstract class ContinuousCallback extends OptimizationCallback {
		protected ContinuousCallback(int type)  {
			super();
			// The type is handed to CpxLPCallback unchanged: SimplexCallback passes 0,
			// BarrierCallback 1 and CrossoverCallback 2. The no-argument constructor passes -1.
			cb = new CpxLPCallback(this, type);
		}

		protected ContinuousCallback()  {
			super();
			cb = new CpxLPCallback(this, -1);
		}

		/**
		 * Return the current criterion
		 * @return the objective function
		 * @throws IloException
		 */
		protected double getObjValue() throws IloException  {
			// The cast always holds, because both constructors of this class assign a
			// CpxLPCallback to cb.
			return ((CpxLPCallback) cb).getObjValue();
		}


		/**
		 * Get the infeasibility measure of current solution
		 * @throws IloException
		 */
		protected double getInfeasibility() throws IloException  {
			return ((CpxLPCallback) cb).getInfeasibility();
		}

		/**
		 * Get the dual infeasibility of current solution
		 * @throws IloException
		 */
		protected double getDualInfeasibility() throws IloException  {
			return ((CpxLPCallback) cb).getDualInfeasibility();
		}

		/**
		 * Check the primal feasibility of current solution
		 * @throws IloException
		 */
		protected boolean isFeasible() throws IloException  {
			return ((CpxLPCallback) cb).isFeasible();
		}

		/**
		 * Check the dual feasibility
		 * @throws IloException
		 */
		protected boolean isDualFeasible() throws IloException  {
			return ((CpxLPCallback) cb).isDualFeasible();
		}

		/**
		 * Get the nbr of iterations
		 * @throws IloException
		 */
		protected int getNiterations() throws IloException  {
			// The 64-bit count is narrowed to int by CplexI.truncateLong. Use getNiterations64
			// when the full count matters.
			return CplexI.truncateLong( ((CpxLPCallback) cb).getNiterations() );
		}
		
		/**
		 * Get the 64-bit version of the number of iterations.
		 * @return the number of iterations
		 * @throws IloException
		 */
		protected long getNiterations64() throws IloException  {
			return  ((CpxLPCallback) cb).getNiterations();
		}
		
	}

	/** Abstract callback optimizer for the simplex algorithm.
	 */
	public static   abstract class SimplexCallback extends ContinuousCallback {
		protected SimplexCallback() { super(0); }
	}

	/** Abstract callback for the barrier algorithm.
	 */
	public static   abstract class BarrierCallback extends ContinuousCallback {	
		protected BarrierCallback() { super(1); }

		/**
		 * Get the current dual criterion
		 * @throws IloException
		 */
		protected double getDualObjValue() throws IloException  {
			return ((CpxLPCallback) cb).getDualObjValue();
		}
	}

	/** Abstract callback for the crossover algorithm.
	 */
	public static abstract class CrossoverCallback extends OptimizationCallback {
		protected CrossoverCallback() {
			super();
			cb = new CpxLPCallback(this, 2);
		}


		/**
		 * Get the current number of primal pushes
		 * @throws IloException
		 */
		protected int getNprimalPushes() throws IloException  {
			// These int forms narrow the 64-bit counters through CplexI.truncateLong; the matching
			// *64 methods return them unchanged.
			return CplexI.truncateLong( ((CpxLPCallback) cb).getNprimalPushes() );
		}

		/**
		 * Get the number of primal exchanges
		 * @throws IloException
		 */
		protected int getNprimalExchanges() throws IloException  {
			return CplexI.truncateLong( ((CpxLPCallback) cb).getNprimalExchanges() );
		}

		/**
		 * Get the number of dual pushes
		 * @throws IloException
		 */
		protected int getNdualPushes() throws IloException  {
			return CplexI.truncateLong( ((CpxLPCallback) cb).getNdualPushes() );
		}

		/**
		 * Get the number of dual exchanges
		 * @throws IloException
		 */
		protected int getNdualExchanges() throws IloException  {
		  return CplexI.truncateLong( ((CpxLPCallback) cb).getNdualExchanges() );
		}

		/**
		 * Get the number of primal pushes with a 64 bit value
		 * @throws IloException
		 */
		protected long getNprimalPushes64() throws IloException  {
			return  ((CpxLPCallback) cb).getNprimalPushes();
		}

		/**
		 * Get the number of primal exchanges with a 64 bit value
		 * @throws IloException
		 */
		protected long getNprimalExchanges64() throws IloException  {
			return  ((CpxLPCallback) cb).getNprimalExchanges();
		}

		/**
		 * Get the number of dual pushes with a 64 bit value
		 * @throws IloException
		 */
		protected long getNdualPushes64() throws IloException  {
			return  ((CpxLPCallback) cb).getNdualPushes();
		}

		/**
		 * Get the number of dual exchanges with a 64 bit value
		 * @throws IloException
		 */
		protected long getNdualExchanges64() throws IloException  {
		  return  ((CpxLPCallback) cb).getNdualExchanges();
		}

		/**
		 * Get the number of left superbasics
		 * @throws IloException
		 */
		protected int getNsuperbasics() throws IloException  {
			return ((CpxLPCallback) cb).getNsuperbasics();
		}
		
	}

	/** Abstract callback optimizer for IloCplex networks optimizers.
	 */
	public static abstract class NetworkCallback extends OptimizationCallback {
		protected NetworkCallback() {
			super();
			// The casts in this class rely on cb always being a CpxNetworkCallback, which only
			// this constructor assigns.
			cb = new CpxNetworkCallback(this);
		}

		/**
		 * Get current objective value
		 * @throws IloException
		 */
		protected double getObjValue() throws IloException  {
			return ( (CpxNetworkCallback) cb).getObjValue();
		}

		/**
		 * Measure current infeasibility
		 * @throws IloException
		 */
		protected double getInfeasibility() throws IloException  {
			return ((CpxNetworkCallback) cb).getInfeasibility();
		}

		/**
		 * Check the primal feasibility of current solution
		 * @throws IloException
		 */
		protected boolean isFeasible() throws IloException  {
			return ((CpxNetworkCallback) cb).isFeasible();
		}

		/**
		 * Get the number of iterations
		 * @throws IloException
		 */
		protected int getNiterations() throws IloException 
		
			{
			// Narrowed to int like the continuous variant; getNiterations64 gives the full count.
			return CplexI.truncateLong( ((CpxNetworkCallback) cb).getNiterations() );
		}

		/**
		 * Get the 64 bits version of the number of iterations.
		 * @throws IloException
		 */
		protected long getNiterations64() throws IloException  {
			return ((CpxNetworkCallback) cb).getNiterations();
		}

	}

	
	/**
	 * The cplex pointer (the reference)
	 */
	transient CplexI _cplexi;

}
