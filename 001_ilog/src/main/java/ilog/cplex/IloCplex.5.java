package ilog.cplex;
import ilog.concert.IloException;
import ilog.concert.IloLPMatrix;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;
import java.io.Serializable;

/**
 * Every variable-based query checks the variable's model index first and throws
 * UnknownObjectException before reading any value when the index is missing or negative.
 */
public class IloCplex extends IloCplexModeler implements AutoCloseable {
	/**
	 * Holds the solver state that every query below reads from. Being transient, it is left out by
	 * default Java serialization, so an instance restored that way would have it null and each
	 * query would fail with a NullPointerException.
	 */
	transient CplexI _cplexi;

	/**
	 * Thrown when a variable or range has no model index (null or negative). It carries code -2, a
	 * fixed message and the offending object for getObject.
	 */
	public static class UnknownObjectException extends CpxException {
		private static final long serialVersionUID = 22010000L;

		Object _obj;

		public UnknownObjectException(Object obj) {
			super(-2, "CPLEX Error: object is unknown to IloCplex");
			_obj = obj;
		}

		/**
		 * Returns whatever object was passed at construction, which may be null.
		 */
		public Object getObject() {
			return _obj;
		}
	}

	/**
	 * The {@link CplexStatus} class provides strong typing
	 * for types returned by {@link #getCplexStatus()}
	 * and {@link #getCplexSubStatus()}. Use the provided
	 * constants to compare values returned by {@link #getCplexStatus()}
	 * and {@link #getCplexSubStatus()}
	 */
	public static class CplexStatus implements Serializable {
		/**
		 * Keep this value fixed. Changing it makes statuses serialized under the old value fail to
		 * deserialize.
		 */
		static final long serialVersionUID = -7367834674783924158L;
		/**
		 * The only field that equals and hashCode use; _name serves toString alone.
		 */
		int _status;
		String _name;

		/**
		 * Package-private, so only this package creates statuses. The int passed here must equal
		 * the matching *_Status constant: getStatus switches on that int and returns this object,
		 * and getValue then reports the constructor value.
		 */
		CplexStatus(int s, String n) {
			_status = s;
			_name = n;
		}

		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate an
		 * 'unknown' status.
		 */
		public static final CplexStatus Unknown = new CplexStatus(0,"Unknown");
		/**
		 * Each public constant is paired with an int of the same value, because the switch labels
		 * in getStatus need compile-time constants and the CplexStatus objects are not. Adding a
		 * status means adding the object, the int and a case in getStatus, all with one value.
		 */
		static final int Unknown_Status = 0;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate an
		 * 'optimal' status.
		 * In particular the result of {@link #getCplexStatus()} is said
		 * to be optimal if the algorithm that just ran proved
		 * optimality. Note that optimality here refers to the optimality
		 * of the current solution, and not to that of the algorithm used
		 * to find the solution. Thus, for example, if the barrier
		 * method is used and crossover is performed, {@link #getCplexStatus()}
		 * returns {@link #Optimal} if CPLEX finds an optimal vertex solution
		 * using the crossover algorithm.
		 */
		public static final CplexStatus Optimal = new CplexStatus(1,"Optimal");	
		static final int Optimal_Status = 1;	
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'unbounded' status.
		 * In particular, a linear or mixed integer program result of
		 * {@link #getCplexStatus()} is labeled as unbounded if the dual
		 * representation of the program is infeasible. For a quadratic
		 * program, the result of {@link #getCplexStatus()} is labeled as
		 * unbounded if some direction along which the solution value tends
		 * to infinity is feasible and is a direction in which the objective
		 * function improves.
		 */
		public static final CplexStatus Unbounded = new CplexStatus(2,"Unbounded");
		static final int Unbounded_Status = 2;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'infeasible' status.
		 * In particular, a linear or mixed integer program result of
		 * {@link #getCplexStatus()} is labeled as infeasible if the algorithm
		 * that just ran proved the current model is infeasible. A quadratic
		 * programming problem is labeled infeasible if some combination
		 * of the quadratic constraints and bounds on the variables, by
		 * itself, makes it infeasible.
		 */
		public static final CplexStatus Infeasible = new CplexStatus(3,"Infeasible");
		static final int Infeasible_Status = 3;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'infeasible, or unbounded' status.
		 */
		public static final CplexStatus InfOrUnbd = new CplexStatus(4,"InfOrUnbd");
		static final int InfOrUnbd_Status = 4;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'optimal, but infeasible' status.
		 * This status can occur when a problem is optimally solved
		 * but some constraints or bounds are not satisfied within
		 * the required tolerances.
		 */
		public static final CplexStatus OptimalInfeas = new CplexStatus(5,"OptimalInfeas");
		static final int OptimalInfeas_Status = 5;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'num best' status.
		 * This status is returned when solution is stopped due to a
		 * numerical difficulty.
		 */
		public static final CplexStatus NumBest = new CplexStatus(6,"NumBest");
		static final int NumBest_Status = 6;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'feasible for relaxed, sum of infeas' status.
		 */
		public static final CplexStatus FeasibleRelaxedSum = new CplexStatus(14,"FeasibleRelaxedSum");
		static final int FeasibleRelaxedSum_Status = 14;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'optimal for relaxed, sum of infeas' status.
		 */
		public static final CplexStatus OptimalRelaxedSum = new CplexStatus(15,"OptimalRelaxedSum"); 
		static final int OptimalRelaxedSum_Status = 15;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'feasible for relaxed, max of infeas' status.
		 */
		public static final CplexStatus FeasibleRelaxedInf = new CplexStatus(16,"FeasibleRelaxedInf");
		static final int FeasibleRelaxedInf_Status = 16;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'optimal for relaxed, max of infeas' status.
		 */
		public static final CplexStatus OptimalRelaxedInf = new CplexStatus(17,"OptimalRelaxedInf");  
		static final int OptimalRelaxedInf_Status = 17;  
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'feasible for relaxed, sum of weighted infeas' status.
		 */
		public static final CplexStatus FeasibleRelaxedQuad = new CplexStatus(18,"FeasibleRelaxedQuad");
		static final int FeasibleRelaxedQuad_Status = 18;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'optimal for relaxed, sum of weighted infeas' status.
		 */
		public static final CplexStatus OptimalRelaxedQuad = new CplexStatus(19,"OptimalRelaxedQuad");  
		static final int OptimalRelaxedQuad_Status = 19;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'relaxation aborted' status.
		 */
		public static final CplexStatus AbortRelaxed = new CplexStatus(126,"AbortRelaxed");
		static final int AbortRelaxed_Status = 126;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'abort because an objective limit is reached' status.
		 */
		public static final CplexStatus AbortObjLim = new CplexStatus(12,"AbortObjLim");
		static final int AbortObjLim_Status = 12;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'abort because one of the CutLo or ObjDif limits is reached for the primal problem' status.
		 */
		public static final CplexStatus AbortPrimObjLim = new CplexStatus(21,"AbortPrimObjLim");
		static final int AbortPrimObjLim_Status = 21;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'abort because one of the CutUp or ObjDif limits is reached for the dual problem' status.
		 */
		public static final CplexStatus AbortDualObjLim = new CplexStatus(22,"AbortDualObjLim");
		static final int AbortDualObjLim_Status = 22;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'abort because the iteration limit is reached' status.
		 */
		public static final CplexStatus AbortItLim = new CplexStatus(10,"AbortItLim");
		static final int AbortItLim_Status = 10;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'abort because the time limit is reached' status.
		 */
		public static final CplexStatus AbortTimeLim = new CplexStatus(11,"AbortTimeLim");
		static final int AbortTimeLim_Status = 11;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'abort because the deterministic time limit is reached' status.
		 */
		public static final CplexStatus AbortDetTimeLim = new CplexStatus(25,"AbortDetTimeLim");
		static final int AbortDetTimeLim_Status = 25;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'abort because a termination request is made by the user through a callback' status.
		 */
		public static final CplexStatus AbortUser = new CplexStatus(13,"AbortUser");
		static final int AbortUser_Status = 13;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'optimal face unbounded' status.
		 */
		public static final CplexStatus OptimalFaceUnbounded = new CplexStatus(20,"OptimalFaceUnbounded");
		static final int OptimalFaceUnbounded_Status = 20;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'optimal within tolerance' status.
		 */
		public static final CplexStatus OptimalTol = new CplexStatus(102,"OptimalTol");
		static final int OptimalTol_Status = 102;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'solution limit' status.
		 * In particular, this status occurs when the integer solution
		 * limit has been met.
		 */
		public static final CplexStatus SolLim = new CplexStatus(104,"SolLim");
		static final int SolLim_Status = 104;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'populate solution limit' status.
		 * This status is returned when population has been terminated
		 * because the limit on the number of solutions generated by a
		 * population process has been reached.
		 */
		public static final CplexStatus PopulateSolLim = new CplexStatus(128, "PopulateSolLim");
		static final int PopulateSolLim_Status = 128;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'node limit with some feasible solution' status.
		 * In particular, this status occurs when the node limit is reached.
		 * Some solution exists but may not meet the desired tolerances.
		 * Examine the solution to discover the quality of the solution.
		 */
		public static final CplexStatus NodeLimFeas = new CplexStatus(105,"NodeLimFeas");
		static final int NodeLimFeas_Status = 105;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'node limit reached, no solution' status.
		 * In particular, this status occurs when the node limit is reached and
		 * no solution exists.
		 */
		public static final CplexStatus NodeLimInfeas = new CplexStatus(106,"NodeLimInfeas");
		static final int NodeLimInfeas_Status = 106;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'failure, some feasible solution' status.
		 * This status is returned when failure has occurred but
		 * some solution exists.
		 */
		public static final CplexStatus FailFeas = new CplexStatus(109,"FailFeas");
		static final int FailFeas_Status = 109;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'failure, no solution' status.
		 */
		public static final CplexStatus FailInfeas = new CplexStatus(110,"FailInfeas");
		static final int FailInfeas_Status = 110;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'abort because memory limit reached, some feasible solution' status.
		 */
		public static final CplexStatus MemLimFeas = new CplexStatus(111, "MemLimFeas");
		static final int MemLimFeas_Status = 111;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'abort because memory limit reached, no solution' status.
		 */
		public static final CplexStatus MemLimInfeas = new CplexStatus(112, "MemLimInfeas");
		static final int MemLimInfeas_Status = 112;

		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'failure, some feasible solution, no tree information available'
		 * status.
		 */
		public static final CplexStatus FailFeasNoTree = new CplexStatus(116,"FailFeasNoTree");
		static final int FailFeasNoTree_Status = 116;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'failure, no solution, no tree information available' status.
		 */
		public static final CplexStatus FailInfeasNoTree = new CplexStatus(117,"FailInfeasNoTree");
		static final int FailInfeasNoTree_Status = 117;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'conflict feasible' status.
		 */
		public static final CplexStatus ConflictFeasible = new CplexStatus(30,"ConflictFeasible");
		static final int ConflictFeasible_Status = 30;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'conflict minimal' status.
		 * For instance, this status may be returned if it is proven that
		 * the constraints in the conflict are minimal with respect to
		 * removal.
		 */
		public static final CplexStatus ConflictMinimal = new CplexStatus(31,"ConflictMinimal");
		static final int ConflictMinimal_Status = 31;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'conflict abort - contradiction located' status.
		 * For instance, this status may be returned if a contradiction is
		 * found during conflict computation.
		 */
		public static final CplexStatus ConflictAbortContradiction = new CplexStatus(32,"ConflictAbortContradiction");
		static final int ConflictAbortContradiction_Status = 32;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'conflict abort - time limit exceeded' status.
		 * For instance, this status may be returned if the time limit
		 * prevents conflict refiner to finish its computation.
		 * The resulting conflict set will not have been certified as minimal.
		 */
		public static final CplexStatus ConflictAbortTimeLim = new CplexStatus(33,"ConflictAbortTimeLim");
		static final int ConflictAbortTimeLim_Status = 33;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'conflict abort - iteration limit exceeded' status.
		 * For instance, this status may be returned if the iteration limit
		 * prevents conflict refiner to finish its computation.
		 * The resulting conflict set will not have been certified as minimal.
		 */
		public static final CplexStatus ConflictAbortItLim = new CplexStatus(34,"ConflictAbortItLim");
		static final int ConflictAbortItLim_Status = 34;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'conflict abort - node limit exceeded' status.
		 * For instance, this status may be returned if the node limit
		 * prevents conflict refiner to finish its computation.
		 * The resulting conflict set will not have been certified as minimal.
		 */
		public static final CplexStatus ConflictAbortNodeLim = new CplexStatus(35,"ConflictAbortNodeLim");
		static final int ConflictAbortNodeLim_Status = 35;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'conflict abort - objective limit exceeded' status.
		 */
		public static final CplexStatus ConflictAbortObjLim = new CplexStatus(36,"ConflictAbortObjLim");
		static final int ConflictAbortObjLim_Status = 36;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'conflict abort - memory limit exceeded' status.
		 */
		public static final CplexStatus ConflictAbortMemLim = new CplexStatus(37,"ConflictAbortMemLim");
		static final int ConflictAbortMemLim_Status = 37;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'conflict abort - user terminated' status.
		 * The resulting conflict set will not have been certified as minimal.
		 */
		public static final CplexStatus ConflictAbortUser = new CplexStatus(38,"ConflictAbortUser");
		static final int ConflictAbortUser_Status = 38;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'conflict abort - deterministic time limit exceeded' status.
		 * For instance, this status may be returned if the deterministic
		 * time limit prevents conflict refiner to finish its computation.
		 * The resulting conflict set will not have been certified as minimal.
		 */
		public static final CplexStatus ConflictAbortDetTimeLim = new CplexStatus(39,"ConflictAbortDetTimeLim");
		static final int ConflictAbortDetTimeLim_Status = 39;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'feasible solution' status.
		 */
		public static final CplexStatus Feasible = new CplexStatus(23,"Feasible");
		static final int Feasible_Status = 23;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'solution has been populated' status.
		 */
		public static final CplexStatus OptimalPopulated = new CplexStatus(129,"OptimalPopulated");
		static final int OptimalPopulated_Status = 129;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'solution has been populated within tolerances' status.
		 */
		public static final CplexStatus OptimalPopulatedTol = new CplexStatus(130,"OptimalPopulatedTol");
		static final int OptimalPopulatedTol_Status = 130;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'relaxation specifies unboundedness' status.
		 */
		public static final CplexStatus RelaxationUnbounded = new CplexStatus(133,"RelaxationUnbounded");
		static final int RelaxationUnbounded_Status = 133;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'solution satisfies first-order optimality conditions but is not optimal' status.  
		 */
		public static final CplexStatus FirstOrder = new CplexStatus(24,"FirstOrder");
		static final int FirstOrder_Status = 24;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'multi-objective Pareto optimal solution' status.  
		 */
		public static final CplexStatus MultiObjOptimal = new CplexStatus(301,"MultiObjOptimal");
		static final int MultiObjOptimal_Status = 301;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'multi-objective Pareto non-optimal solution' status.  
		 */
		public static final CplexStatus MultiObjNonOptimal = new CplexStatus(305,"MultiObjNonOptimal");
		static final int MultiObjNonOptimal_Status = 305;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'multi-objective infeasible' status.
		 */
		public static final CplexStatus MultiObjInfeasible = new CplexStatus(302,"MultiObjInfeasible");
		static final int MultiObjInfeasible_Status = 302;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'multi-objective infeasible or unbounded' status.
		 */
		public static final CplexStatus MultiObjInfOrUnbd = new CplexStatus(303,"MultiObjInfOrUnbd");
		static final int MultiObjInfOrUnbd_Status = 303;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'multi-objective unbounded' status.
		 */
		public static final CplexStatus MultiObjUnbounded = new CplexStatus(304,"MultiObjUnbounded");
		static final int MultiObjUnbounded_Status = 304;
		/**
		 * A constant returned by {@link #getCplexStatus()}
		 * or {@link #getCplexSubStatus()} to indicate the
		 * 'multi-objective optimization stopped' status.
		 */
		public static final CplexStatus MultiObjStopped = new CplexStatus(306,"MultiObjStopped");
		static final int MultiObjStopped_Status = 306;

		/**
		 * For a status obtained from getStatus this is the mapped code, never one of the raw
		 * values from the secondary cases.
		 */
		final int getValue() {
			return _status;
		}

		/**
		 * Maps a raw code to one of the shared constant objects, so no new CplexStatus is created
		 * per call. Several raw codes collapse onto one status and any unlisted code becomes
		 * Unknown, so the raw value cannot be recovered from the result.
		 */
		static CplexStatus getStatus(int val) {
			switch(val) {
			case NodeLimFeas_Status             : return NodeLimFeas;
			case NodeLimInfeas_Status           : return NodeLimInfeas;
			case SolLim_Status                  : return SolLim;
			case PopulateSolLim_Status : return PopulateSolLim;
			case OptimalTol_Status              : return OptimalTol;
			case AbortUser_Status               : return AbortUser;
			case ConflictFeasible_Status        : return ConflictFeasible;
			case ConflictAbortContradiction_Status: return ConflictAbortContradiction;
			case ConflictAbortObjLim_Status     : return ConflictAbortObjLim;
			case AbortItLim_Status              : return AbortItLim;
			case ConflictAbortItLim_Status      : return ConflictAbortItLim;
			case ConflictAbortNodeLim_Status    : return ConflictAbortNodeLim;
			case FeasibleRelaxedSum_Status      : return FeasibleRelaxedSum;
			case OptimalRelaxedSum_Status       : return OptimalRelaxedSum;
			case FeasibleRelaxedInf_Status      : return FeasibleRelaxedInf;
			case OptimalRelaxedInf_Status       : return OptimalRelaxedInf;
			case FeasibleRelaxedQuad_Status     : return FeasibleRelaxedQuad;
			case OptimalRelaxedQuad_Status      : return OptimalRelaxedQuad;
			case AbortRelaxed_Status            : return AbortRelaxed;
			case Unknown_Status                 : return Unknown;
			case Optimal_Status                 : return Optimal;
			case Unbounded_Status               : return Unbounded;
			case Infeasible_Status              : return Infeasible;
			case InfOrUnbd_Status               : return InfOrUnbd;
			case OptimalInfeas_Status           : return OptimalInfeas;
			case NumBest_Status                 : return NumBest;
			case AbortTimeLim_Status            : return AbortTimeLim;
			case AbortDualObjLim_Status         : return AbortDualObjLim;
			case AbortObjLim_Status             : return AbortObjLim;
			case OptimalFaceUnbounded_Status    : return OptimalFaceUnbounded;
			case AbortPrimObjLim_Status         : return AbortPrimObjLim;
			case Feasible_Status                : return Feasible;
			case FirstOrder_Status              : return FirstOrder;
			case ConflictMinimal_Status         : return ConflictMinimal;
			case ConflictAbortTimeLim_Status    : return ConflictAbortTimeLim;
			case ConflictAbortDetTimeLim_Status : return ConflictAbortDetTimeLim;
			case ConflictAbortMemLim_Status     : return ConflictAbortMemLim;
			case ConflictAbortUser_Status       : return ConflictAbortUser;
			case FailFeas_Status                : return FailFeas;
			case FailInfeas_Status              : return FailInfeas;
			case FailFeasNoTree_Status          : return FailFeasNoTree;
			case FailInfeasNoTree_Status        : return FailInfeasNoTree;
			case MemLimFeas_Status              : return MemLimFeas;
			case MemLimInfeas_Status            : return MemLimInfeas;
			case AbortDetTimeLim_Status         : return AbortDetTimeLim;
			case OptimalPopulated_Status        : return OptimalPopulated;
			case OptimalPopulatedTol_Status     : return OptimalPopulatedTol;
			case RelaxationUnbounded_Status     : return RelaxationUnbounded;
			case MultiObjOptimal_Status         : return MultiObjOptimal;
			case MultiObjInfeasible_Status      : return MultiObjInfeasible;
			case MultiObjInfOrUnbd_Status       : return MultiObjInfOrUnbd;
			case MultiObjUnbounded_Status       : return MultiObjUnbounded;
			case MultiObjNonOptimal_Status      : return MultiObjNonOptimal;
			case MultiObjStopped_Status         : return MultiObjStopped;
			// further raw codes mapped onto the statuses above
			case 41                             : return NumBest;
			// For example, raw 101 yields Optimal, whose getValue is 1. A caller comparing against
			// 101 after this mapping never matches.
			case 101                            : return Optimal;
			case 103                            : return Infeasible;
			case 107                            : return AbortTimeLim;
			case 108                            : return AbortTimeLim;
			case 113                            : return AbortUser;
			case 114                            : return AbortUser;
			case 115                            : return OptimalInfeas;
			case 118                            : return Unbounded;
			case 119                            : return InfOrUnbd;
			case 120                            : return FeasibleRelaxedSum;
			case 121                            : return OptimalRelaxedSum;
			case 122                            : return FeasibleRelaxedInf;
			case 123                            : return OptimalRelaxedInf;
			case 124                            : return FeasibleRelaxedQuad;
			case 125                            : return OptimalRelaxedQuad;
			case 127                            : return Feasible;
			case 131                            : return AbortDetTimeLim;
			case 132                            : return AbortDetTimeLim;
			// Unlisted codes, negatives included, give Unknown rather than an exception. Unknown
			// can therefore mean either status 0 or a code this switch does not list.
			default                             : return Unknown;
			}
		}
		
		/**
		 * Returns the name given at construction, for example "Optimal". Two statuses with the
		 * same code are equal whatever their names.
		 */
		public String toString() {
			return _name;
		}
		
		/**
		 * Compares codes only, so a deserialized copy equals its constant even though == between
		 * them is false. A null or a non-CplexStatus argument gives false.
		 */
		public boolean equals(Object other) {
			if (other instanceof CplexStatus) {
				return ((CplexStatus) other).getValue() == getValue();
			}
			else {
				return false;
			}
		}
		
		/**
		 * Returns the code itself, which stays consistent with equals because both use only
		 * _status.
		 */
		public int hashCode() {
			return _status;
		}
	}
	
	/**
	 * Accesses the status of the optimization algorithm most recently used for
	 * the current model.
	 * <p>
	 * This method may be used at any time, if any algorithm has been called for
	 * the problem. An inconclusive status value may be returned if an
	 * algorithm stops prematurely due to controls.
	 *
	 * @return The solution status of the most recent algorithm.
	 */
	public CplexStatus getCplexStatus() throws IloException {
		// The raw code from _cplexi passes through getStatus. A code it does not list is reported
		// as Unknown, not as an error.
		return CplexStatus.getStatus(_cplexi.getCplexStatus());
	}

	/**
	 * Returns the mapped code, for example 1 when the raw status was 101. The result matches the
	 * *_Status constants rather than raw solver values.
	 */
	final int getCplexIntStatus() throws IloException {
		return getCplexStatus().getValue();
	}
	
	 /** Returns more detailed information about a solution.
	 * <p>
	 * This routine returns more detailed information about a solution. The
	 * additional information often describes the error that occurs when a
	 * problem arises in solving a model.
	 * <p>
	 * For example, when NodeLimFeas is returned from getCplexStatus, a more
	 * detailed status may be available. A code, accessed via
	 * getCplexSubStatus, extends the basic information returned by
	 * getCplexStatus.
	 *
	 * @return The substatus of the most recent algorithm
	 */
	public CplexStatus getCplexSubStatus() throws IloException {
		// Uses the same mapping as getCplexStatus, so an unlisted sub-status code also becomes
		// Unknown.
		return CplexStatus.getStatus(_cplexi.getCplexSubStatus());
	}
	
	/**
	 * Accesses the optimization algorithm most recently used for the current
	 * model.
	 * <p>
	 * This method may be used at any time, if any algorithm has been called for
	 * the problem.
	 *
	 * @return The algorithm code of the most recent algorithm.
	 */
	public int getAlgorithm() {
		return _cplexi.getMethod();
	}

	/**
	 * Accesses the method that was used to solve the subproblem at the root
	 * for a mixed integer problem.
	 * <p>
	 * This method may be used after optimize or any of the variants.
	 *
	 * @return The submethod code of the most recent algorithm.
	 */
	public int getSubAlgorithm() {
		return _cplexi.getSubMethod();
	}
	

	/**
	 * Accesses the current objective function value of a solution.
	 * <p>
	 * This method accesses the objective function value of a solution. If the
	 * current solution is not feasible or optimal, then the objective function
	 * value returned by this method is not necessarily the optimal objective
	 * function value.
	 * <p>
	 * The current objective function value corresponds to the current solution.
	 * For example, if optimize creates a solution, then getObjValue accesses
	 * the objective function value for that solution.
	 *
	 * @return The value of the objective function for the current solution.
	 */
	public double getObjValue() throws IloException {
		return _cplexi.getObjValue();
	}

	/**
	 * Accesses the current objective function value of a solution pool
	 * solution given its index.
	 * <p>
	 * This method accesses the objective function value of the indexed solution
	 * in the pool of solutions. If the current solution is not feasible or
	 * optimal, then the objective function value returned by this method is
	 * not necessarily the optimal objective function value.
	 * <p>
	 * This method may be used after populate is called.
	 *
	 * @param solIndex An index which specifies a solution in the solution pool.
	 *
	 * @return The value of the objective function for the indexed solution.
	 */
	public double getObjValue(int solIndex) throws IloException {
		return _cplexi.getObjValue(solIndex);
	}

	/**
	 * Accesses the best objective function value found so far.
	 * <p>
	 * For MIP problems, the best objective function value found so far can be
	 * accessed using getBestObjValue when the problem has been solved to
	 * optimality or when the problem has reached a limit and a feasible
	 * solution has been found.
	 *
	 * @return The best objective function value found so far.		
	 */
	public double getBestObjValue() throws IloException {
		return _cplexi.getBestObjValue();
	}

	/**
	 * Reports the relative mixed integer programming (MIP) gap at the
	 * solution.
	 * <p>
	 * This method reports the relative gap at the solution. The value reported
	 * is the least 'delta' required in the relationship
	 * <code>|bestinteger - bestbound| <= delta*(1e-10 + |bestinteger|)</code>
	 * where <i>bestinteger</i> is the objective value of the best integer
	 * solution, and <i>bestbound</i> is the best objective bound.
	 *
	 * @return The relative mixed integer programming (MIP) gap at the solution.
	 */
	public double getMIPRelativeGap() throws IloException {
		return _cplexi.getMIPRelativeGap();
	}

	/**
	 * Reports the cutoff value that was specified for the objective function.
	 * <p>
	 * This method retrieves the current value of the objective function cutoff.
	 *
	 * @return The value of the cutoff that has been specified.
	 */
	public double getCutoff() throws IloException {
		return _cplexi.getCutoff();
	}

	/**
	 * Accesses the values of the variables of an LP matrix of IloCplex
	 * in the current solution.
	 * <p>
	 * This method accesses the values of all the variables
	 * appearing in <code>matrix</code> in the current solution. The values
	 * are returned in an array of the same length as <code>matrix</code>,
	 * whose <i>i</i>th entry is the value of the <i>i</i>th element of
	 * the <code>matrix</code>.
	 * <p>
	 * This method may be used at any time, if any algorithm has been called for
	 * the matrix.
	 *
	 * @param matrix An IloLPMatrix used in the construction of an IloCplex.
	 *
	 * @return An array containing the values of the variables of the given
	 * matrix in the solution.
	 */
	public double[] getValues(IloLPMatrix matrix) throws UnknownObjectException, IloException {
		// Covers all columns 0..getNcols()-1 of the matrix.
		return getValues(matrix, 0, matrix.getNcols());
	}

	/**
	 * Accesses the values of the variables of a solution pool solution in an
	 * LP matrix of IloCplex.
	 * <p>
	 * This method accesses the values of all the variables appearing in
	 * <code>matrix</code> for the indexed solution in the pool of solutions.
	 * The values are returned in an array of the same length as
	 * <code>matrix</code>, whose <i>i</i>th entry is the value of the
	 * <i>i</i>th element of the <code>matrix</code>.
	 * <p>
	 * This method may be used at any time, if any algorithm has been called
	 * for the matrix.
	 *
	 * @param matrix An IloLPMatrix used in the construction of an IloCplex.
	 * @param solIndex An index which specifies a solution in the solution pool.
	 *
	 * @return An array containing the values of the variables of the given
	 * matrix in the solution.
	 */
	public double[] getValues(IloLPMatrix matrix, int solIndex) throws UnknownObjectException, IloException {
		// Uses the same full column range, with values taken from the indexed pool solution.
		return getValues(matrix, 0, matrix.getNcols(), solIndex);
	}

	/**
	 * Accesses the values of a contiguous subset of the variables
	 * of an IloCplex matrix in the current solution.
	 * <p>
	 * This method accesses a contiguous subset of the values
	 * appearing in <code>matrix</code> in the current solution.
	 * The values are returned in an array of
	 * length <code>count</code>, whose <i>i</i>th entry is the value of
	 * the <i>i</i>+<code>start</code><sup>th</sup> element of the matrix.
	 * <p>
	 * This method may be used at any time, if any algorithm has been called for
	 * the IloCplex LP matrix.
	 *
	 * @param matrix An IloLPMatrix used in the construction of an IloCplex.
	 * @param start The first variable to access. The minimum value is 0.
	 * @param count The number of values to return.
	 *
	 * @return An array containing the values of the variables of the given
	 * matrix in the solution.
	 */
	public double[] getValues(IloLPMatrix matrix, int start, int count) throws UnknownObjectException, IloException {
		// The cast means a matrix from any other IloLPMatrix implementation throws
		// ClassCastException. The lookup then runs over the matrix's column variables.
		return getValues(((CpxLPMatrix)matrix)._var, start, count); 
	}

	/**
	 * Accesses the values of a contiguous subset of the variables
	 * of an IloCplex matrix for a solution in the solution pool.
	 * <p>
	 * This method accesses a contiguous subset of the values
	 * appearing in <code>matrix</code> for the indexed solution in the
	 * solution pool. The values are returned in an array of
	 * length <code>count</code>, whose <i>i</i>th entry is the value of
	 * the <i>i</i>+<code>start</code><sup>th</sup> element of the matrix.
	 * <p>
	 * This method may be used at any time, if any algorithm has been called for
	 * the IloCplex LP matrix.
	 *
	 * @param matrix An IloLPMatrix used in the construction of an IloCplex.
	 * @param start The first variable to access. The minimum value is 0.
	 * @param count The number of values to return.
	 * @param solIndex An index which specifies a solution in the solution pool.
	 *
	 * @return An array containing the values of the variables of the given
	 * matrix in the solution.
	 */
	public double[] getValues(IloLPMatrix matrix, int start, int count, int solIndex) throws UnknownObjectException, IloException {
		// Same cast and column variables as the current-solution overload, but routed through the
		// pool lookup.
		return getValues(((CpxLPMatrix)matrix)._var, start, count, solIndex); 
	}

	 
	/**
	 * Accesses the value of a variable in the current solution.
	 * <p>
	 * This method accesses the value of variable <code>var</code> in the
	 * current solution. The value is returned as a double.
	 * <p>
	 * This method may be used at any time, if any algorithm has been called for
	 * the problem that contains the variable <code>var</code>.
	 *
	 * @param var The variable whose value is queried.
	 *
	 * @return The value of the variable <code>var</code>.
	 */
	public double getValue(IloNumVar var) throws UnknownObjectException, IloException {
		// The cast rejects anything other than a CpxNumVar with ClassCastException. The index
		// checks reject variables that have no column in this model.
		CpxNumVar v = (CpxNumVar)var;
		if (v.getVarIndex() == null || v.getVarIndexValue() < 0)
			throw new UnknownObjectException(v);
		// Reads from the cached current-solution vector, using the variable's column index as the
		// position.
		return _cplexi.getXcache()[v.getVarIndexValue()];
	}
	
	/**
	 * Accesses the value of a variable in a solution pool solution.
	 * <p>
	 * This method accesses the value of the variable <code>var</code> in the
	 * indexed solution in the pool of solutions. The value is returned as a
	 * double. An index of -1 refers to the current solution.
	 * <p>
	 * This method may be used at any time, if any algorithm has been called for
	 * the problem that contains the variable <code>var</code>.
	 *
	 * @param var The variable whose value is queried.
	 * @param solIndex An index which specifies a solution in the solution pool.
	 *
	 * @return The value of the variable <code>var</code>.
	 */
	public double getValue(IloNumVar var, int solIndex) throws UnknownObjectException, IloException {
		// Applies the same cast and index checks as getValue(var) before the pool index is looked
		// at.
		CpxNumVar v = (CpxNumVar)var;
		if (v.getVarIndex() == null || v.getVarIndexValue() < 0)
			throw new UnknownObjectException(v);
		// Index -1 takes the same cached path as getValue(var). Any other index goes through the
		// pool lookup with a one-element array and returns its only entry.
		if (solIndex == -1) return _cplexi.getXcache()[v.getVarIndexValue()];
		else return getValues(new IloNumVar[] { var }, 0, 1, solIndex)[0];
	}

	/**
	 * Accesses the values of specified variables in current solution.
	 * <p>
	 * This method accesses the values of the variables in the
	 * <code>vars</code> array in the current solution. The values are
	 * returned in an array <code>x</code> of length
	 * <code>vars.length</code> whose <i>i</i>th entry is the value of
	 * <code>vars[i]</code> in the current solution.
	 * <p>
	 * This method may be used at any time, if any algorithm has been called for
	 * the problem that contains the variables in the array.
	 *
	 * @param vars An array of variables of an IloCplex.
	 *
	 * @return The array of values for the variables in <code>vars</code> in
	 * the current solution.
	 */
	public double[] getValues(IloNumVar[] vars) throws UnknownObjectException, IloException {
		// Covers the whole array. An empty vars array gives count 0 and thus an empty result.
		return getValues(vars, 0, vars.length);
	}

	/**
	 * Accesses the values of specified variables in a solution pool solution.
	 * <p>
	 * This method accesses the values of the variables in the
	 * <code>vars</code> array in the indexed solution in the pool of solutions.
	 * The values are returned in an array <code>x</code> of length
	 * <code>vars.length</code> whose <i>i</i>th entry is the value of
	 * <code>vars[i]</code> in the indexed solution.
	 * <p>
	 * This method may be used at any time, if any algorithm has been called for
	 * the problem that contains the variables in the array.
	 *
	 * @param vars An array of variables of an IloCplex.
	 * @param solIndex An index which specifies a solution in the solution pool.
	 *
	 * @return The array of values for the variables in <code>vars</code> in
	 * the indexed solution.
	 */
	public double[] getValues(IloNumVar[] vars, int solIndex) throws  UnknownObjectException, IloException {
		// Covers the whole array in the indexed pool solution.
		return getValues(vars, 0, vars.length, solIndex);
	}
	

	/**
	 * Accesses the values of a contiguous subset of specified
	 * variables in the current solution.
	 * <p>
	 * This method accesses a subset of the values
	 * associated with the variables in the array <code>vars</code> in
	 * the current solution. The values are returned in an array of
	 * length <code>count</code>, whose <i>i</i>th entry is the value of
	 * <code>vars[i+start]</code>.
	 * <p>
	 * This method may be used at any time, if any algorithm has been called for
	 * the problem that contains the variables in the array.
	 *
	 * @param vars An array of variables of an IloCplex.
	 * @param start The first variable to access. The minimum value is 0.
	 * @param count The number of values to return.
	 *
	 * @return The array of values for the variables in <code>vars</code> in
	 * the current solution.
	 */
	public double[] getValues(IloNumVar[] vars, int start, int count) throws UnknownObjectException, IloException {
		// Fetched once before the loop, so every entry is taken from the same array.
		double[] xcache = _cplexi.getXcache();
		double x[] = new double[count];
		// start and count are not checked. Indices start..end-1 must lie inside vars or
		// ArrayIndexOutOfBoundsException is thrown; for example, start 2 and count 3 read vars[2]
		// to vars[4]. A count of 0 returns an empty array, and a negative count fails at the
		// allocation above with NegativeArraySizeException.
		int end = start+count;
		for (int j = start; j < end; j++) {
			CpxNumVar v = (CpxNumVar)vars[j];
			// An unknown variable aborts the whole call, so no partial array is returned.
			if (v.getVarIndex() == null || v.getVarIndexValue() < 0)
				throw new UnknownObjectException(v);
			// Output is shifted down by start, so vars[start] lands in x[0].
			x[j-start] = xcache[v.getVarIndexValue()];
		}
		return x;
	}

	/**
	 * Accesses the values of a contiguous subset of specified
	 * variables in a solution pool solution.
	 * <p>
	 * This method accesses a subset of the values
	 * associated with the variables in the array <code>vars</code> in
	 * the indexed solution in the pool of solutions. The
	 * values are returned in an array of
	 * length <code>count</code>, whose <i>i</i>th entry is the value of
	 * <code>vars[i+start]</code>.
	 * <p>
	 * This method may be used at any time, if any algorithm has been called for
	 * the problem that contains the variables in the array.
	 *
	 * @param vars An array of variables of an IloCplex.
	 * @param start The first variable to access. The minimum value is 0.
	 * @param count The number of values to return.
	 * @param solIndex An index which specifies a solution in the solution pool.
	 *
	 * @return The array of values for the variables in <code>vars</code> in
	 * the indexed solution.
	 */
	public double[] getValues(IloNumVar[] vars, int start, int count, int solIndex) throws UnknownObjectException, IloException {
		// Unlike the current-solution overload, the index checks and the lookup are all left to
		// _cplexi.
		return _cplexi.getValues(vars, start, count, solIndex);
	}

	/**
	 * Accesses the reduced costs of a matrix's variables in
	 * the current solution.
	 * <p>
	 * This method accesses the reduced costs of the variables appearing in
	 * <code>matrix</code> in the current solution. The reduced costs are
	 * returned in an array of the same length as <code>matrix</code>,
	 * whose <i>i</i>th entry is the reduced cost of the <i>i</i>th element
	 * of <code>matrix</code>.
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 *
	 * @param matrix An IloLPMatrix used in the construction of an IloCplex.
	 *
	 * @return The array of reduced costs of the variables in the matrix in the
	 * current solution.
	 */
	public double[] getReducedCosts(IloLPMatrix matrix) throws UnknownObjectException, IloException {
		// Covers all columns 0..getNcols()-1 of the matrix.
		return getReducedCosts(matrix, 0, matrix.getNcols());
	}

	/**
	 * Accesses a contiguous subset of the reduced costs of a matrix's
	 * variables in the current solution.
	 * <p>
	 * This method accesses a contiguous subset of the reduced costs of the
	 * variables appearing in <code>matrix</code> in the current solution.
	 * The reduced costs are returned in an array of length <code>count</code>,
	 * whose <i>i</i>th entry is the reduced cost of the
	 * <i>i</i>+<code>start</code><sup>th</sup> element of <code>matrix</code>.
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 *
	 * @param matrix An IloLPMatrix used in the construction of an IloCplex.
	 * @param start The first variable to access. The minimum value is 0.
	 * @param count The number of values to return.
	 *
	 * @return An array of values for the variables specified on the current
	 * solution.
	 */
	public double[] getReducedCosts(IloLPMatrix matrix, int start, int count) throws UnknownObjectException, IloException {
		// The cast to CpxLPMatrix applies here too, and the lookup runs over the matrix's column
		// variables.
		return getReducedCosts(((CpxLPMatrix)matrix)._var, start, count); 
	}

	/**
	 * Accesses the reduced cost of an IloNumVar in the current solution.
	 * <p>
	 * This method accesses the reduced cost of the variable var in the current
	 * solution. The reduced cost is returned as a double.
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 *
	 * @param var An IloNumVar associated with an IloCplex.
	 *
	 * @return The reduced cost of the variable var.
	 */
	public double getReducedCost(IloNumVar var) throws UnknownObjectException, IloException {
		CpxNumVar v = (CpxNumVar)var;
		if (v.getVarIndex() == null || v.getVarIndexValue() < 0)
			throw new UnknownObjectException(v);
		// Asks for the inclusive column range i..i, which yields a one-element array, and returns
		// its only entry.
		return _cplexi.getReducedCosts(v.getVarIndexValue(),v.getVarIndexValue())[0];
	}

	/**
	 * Accesses the infeasibility of a variable in the current solution.
	 * <p>
	 * This method accesses the infeasibility of a variable in the current
	 * solution. The infeasibility is returned as a double.
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 *
	 * @param var An IloNumVar associated with an IloCplex.
	 *
	 * @return The infeasibility of the variable.
	 */
	public double getInfeasibility(IloNumVar var) throws UnknownObjectException, IloException {
		CpxNumVar v = (CpxNumVar)var;
		if (v.getVarIndex() == null || v.getVarIndexValue() < 0)
			throw new UnknownObjectException(v);
		// Uses the same inclusive single-column range as getReducedCost.
		return _cplexi.getColInfeasibilities(v.getVarIndexValue(),v.getVarIndexValue())[0];
	}

	/**
	 * Accesses the reduced costs for an array of IloNumVars.
	 * <p>
	 * This method accesses the reduced costs for the variables specified in
	 * vars in the current solution. The values are returned in an array of
	 * doubles of length vars.length, whose <i>i</i>th entry is the reduced cost
	 * of vars[i].
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 *
	 * @param vars An array of variables of an IloCplex.
	 *
	 * @return An array of values for the variables specified on the current
	 * solution.
	 */
	public double[] getReducedCosts(IloNumVar[] vars) throws UnknownObjectException, IloException {
		// Covers the whole array; an empty array gives an empty result.
		return getReducedCosts(vars, 0, vars.length);
	}

	/**
	 * Accesses the infeasibilities for an array of IloNumVars.
	 * <p>
	 * This method accesses the infeasibilities for the variables specified in
	 * vars in the current solution. The values are returned in an array of
	 * doubles of length vars.length, whose <i>i</i>th entry is the infeasibility
	 * of vars[i].
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 *
	 * @param vars An array of variables of an IloCplex.
	 *
	 * @return An array of values for the variables specified on the current
	 * solution.
	 */
	public double[] getInfeasibilities(IloNumVar[] vars) throws UnknownObjectException, IloException {
		// Covers the whole array; an empty array gives an empty result.
		return getInfeasibilities(vars, 0, vars.length);
	}

	/**
	 * Accesses some of the reduced costs for an array of IloNumVars.
	 * <p>
	 * This method accesses a subset of the reduced costs for the variables
	 * specified in vars in the current solution. The values are returned in an
	 * array of length count, whose <i>i</i>th entry is the reduced cost of
	 * vars[i + start].
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 *
	 * @param vars An array of variables of an IloCplex.
	 * @param start The first variable to access. The minimum value is 0.
	 * @param count The number of values to return.
	 *
	 * @return A sub array of values for the variables specified on the current
	 * solution.
	 */
	public double[] getReducedCosts(IloNumVar[] vars, int start, int count) throws UnknownObjectException, IloException {
		// Fetches reduced costs for every column 0..getNcols()-1 in one call, whatever count is.
		// It then picks entries by each variable's column index, so one variable at column 40
		// still fetches all columns.
		double[] redcost = _cplexi.getReducedCosts(0, getNcols()-1);
		double x[] = new double[count];
		int end = start+count;
		for (int j = start; j < end; j++) {
			CpxNumVar v = (CpxNumVar)vars[j];
			if (v.getVarIndex() == null || v.getVarIndexValue() < 0)
				throw new UnknownObjectException(v);
			// As in getValues, vars[start] lands in x[0], and an unknown variable aborts the call
			// with nothing returned.
			x[j-start] = redcost[v.getVarIndexValue()];
		}
		return x;
	}

	/**
	 * Accesses some of the infeasibilities for an array of IloNumVars.
	 * <p>
	 * This method accesses a subset of the infeasibilities for the variables
	 * specified in vars in the current solution. The values are returned in an
	 * array of length count, whose <i>i</i>th entry is the infeasibility
	 * of vars[i + start].
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 *
	 * @param vars An array of variables of an IloCplex.
	 * @param start The first variable to access. The minimum value is 0.
	 * @param count The number of values to return.
	 *
	 * @return A sub array of values for the variables specified on the current
	 * solution.
	 */
	public double[] getInfeasibilities(IloNumVar[] vars, int start, int count) throws UnknownObjectException, IloException {
		// Fetches infeasibilities for every column in one call, then selects by column index
		// exactly as getReducedCosts does.
		double[] infs = _cplexi.getColInfeasibilities(0, getNcols()-1);
		double x[] = new double[count];
		int end = start+count;
		for (int j = start; j < end; j++) {
			CpxNumVar v = (CpxNumVar)vars[j];
			if (v.getVarIndex() == null || v.getVarIndexValue() < 0)
				throw new UnknownObjectException(v);
			x[j-start] = infs[v.getVarIndexValue()];
		}
		return x;
	}

	/**
	 * Accesses the dual values of a matrix in the current solution.
	 * <p>
	 * This method accesses the dual values for the rows of a matrix in the
	 * current solution. The values are returned in an array whose <i>i</i>th
	 * entry is the dual value of <code>matrix.getRange(i)</code> in the current
	 * solution.
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 * 
	 * @param matrix An IloLPMatrix used in the construction of an IloCplex.
	 *
	 * @return An array of values for a matrix on the current solution.
	 */
	public double[] getDuals(IloLPMatrix matrix) throws UnknownObjectException, IloException {
		// Covers all rows 0..getNrows()-1. A matrix with no rows gives count 0 and therefore null.
		return getDuals(matrix, 0, matrix.getNrows());
	}

	/**
	 * Accesses the dual values of a subset of a matrix's rows in the
	 * current solution.
	 * <p>
	 * This method accesses the dual values for the subset of rows of a
	 * matrix starting at <code>start</code> in the current solution.
	 * The values are returned in an array of length <code>count</code>,
	 * whose <code>i</code>th entry is the dual value of the
	 * <code>i</code>+<code>start</code><sup>th</sup> row of <code>matrix</code>
	 * in the current solution.
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 *
	 * @param matrix An IloLPMatrix used in the construction of an IloCplex.
	 * @param start The first row to access. The minimum value is 0.
	 * @param count The number of values to return.
	 *
	 * @return An array of values for the dual values of a given matrix on the
	 * current solution.
	 */
	public double[] getDuals(IloLPMatrix matrix, int start, int count) throws UnknownObjectException, IloException {
		// Casts to CpxLPMatrix and uses its row ranges rather than its column variables.
		return getDuals(((CpxLPMatrix)matrix)._row, start, count); 
	}

	/**
	 * Accesses the dual value of a range constraint in the current
	 * solution.
	 * <p>
	 * This method accesses the dual value of a range in the current
	 * solution. Quadratic constraints are rejected with an exception.
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 *
	 * @param range An IloRange associated with an IloCplex.
	 *
	 * @return The dual value for a range in the current solution.
	 */
	public double getDual(IloRange range) throws UnknownObjectException, IloException {
		CpxRange r = (CpxRange)range;
		// The quadratic check comes before the index check. A quadratic constraint is therefore
		// rejected with code 1031 even when its index is also invalid.
		if (r.isQC())
			throw new CpxException(1031,_cplexi.getErrorMessage(1031));
		int i = r.getIndexValue();
		if (i < 0)
			throw new UnknownObjectException(r);
 		// Asks for the inclusive row range i..i and returns its only entry.
 		return _cplexi.getPi(i,i)[0];
	}

	/**
	 * Accesses the dual values for an array of range constraints
	 * in the current solution.
	 * <p>
	 * This method accesses the dual values of the ranges in the array in the
	 * current solution. The values are returned in an array of length
	 * <code>ranges.length</code> whose <i>i</i>th entry is the
	 * dual of <code>ranges[i]</code>.
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 *
	 * @param ranges An array of ranges of an IloCplex.
	 *
	 * @return The dual value for an array of ranges in the current solution.
	 */
	public double[] getDuals(IloRange[] ranges) throws UnknownObjectException, IloException {
		// An empty array gives count 0, so this returns null rather than an empty array.
		return getDuals(ranges, 0, ranges.length);
	}

	/**
	 * Accesses the dual values for an array of range constraints in
	 * the current solution.
	 * <p>
	 * This method accesses the dual values of the ranges in the current
	 * solution. The values are returned in an array of length
	 * <code>count</code> whose <i>i</i>th entry is the dual of
	 * <code>ranges[i+start]</code>. If <code>count</code> is not positive,
	 * <code>null</code> is returned.
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 *
	 * @param ranges An array of ranges of an IloCplex.
	 * @param start The first range to process. The minimum value is 0.
	 * @param count Number of duals to return
	 *
	 * @return An array of values for the duals values of the ranges	.
	 */
	public double[] getDuals(IloRange[] ranges, int start, int count) throws UnknownObjectException, IloException {
		// A zero or negative count returns null, not an empty array. An empty ranges array passed
		// to getDuals(ranges) also ends here, so callers must check for null.
		if (count <= 0)
			return null;
		// begin starts at the row count and end at -1, so the first valid index replaces both.
		// After the loop they hold the smallest and largest requested row.
		int begin = getNrows(), end = -1;
		int endloop = start+count;
		CpxRange[] r = new CpxRange[count];
		// This first pass checks every range and finds the row window before any dual is fetched.
		// An invalid element therefore throws without a solver call.
		for (int j = start; j < endloop; j++) {
			r[j-start] = (CpxRange)ranges[j];
			if (r[j-start].isQC())
				throw new CpxException(1031,_cplexi.getErrorMessage(1031));
			int i = r[j-start].getIndexValue();
			if (i < 0)
				throw new UnknownObjectException(ranges[j]);
			if (i > end) end = i;
			if (i < begin) begin = i;
		}
		// fetch only the row window spanned by the requested ranges
		double[] pi = _cplexi.getPi(begin, end);
		double[] x  = new double[count];
		// The second pass maps each range to its offset inside the fetched window. For example,
		// rows 7, 3, 9 give begin 3 and end 9, a fetch of 7 values, and x = {pi[4], pi[0], pi[6]}.
		// Input order is kept, and duplicate ranges read the same slot.
		for (int l=0; l < count; l++)
			x[l] = pi[r[l].getIndexValue()-begin];
		return x;
	}

	/**
	 * Accesses the slack values of a matrix in the current solution.
	 * <p>
	 * This method accesses the slack values for the rows of a matrix in the
	 * current solution. The values are returned in an array whose <i>i</i>th
	 * entry is the slack value of <code>matrix.getRange(i)</code> in the current
	 * solution.
	 * <p>
	 * This method may be used after any optimization method when a solution is
	 * available.
	 *
	 * @param matrix An IloLPMatrix used in the construction of an IloCplex.
	 *
	 * @return An array of slacks for a matrix on the current solution.
	 */
	public double[] getSlacks(IloLPMatrix matrix) throws UnknownObjectException, IloException {
		// Covers all rows 0..getNrows()-1 of the matrix.
		return getSlacks(matrix, 0, matrix.getNrows());
	}

	/**
	 * Accesses the slack values of a matrix for a solution in the solution pool.
	 * <p>
	 * This method accesses the slack values for the rows of a matrix in the
	 * indexed solution in the pool of solutions. The values are returned in an
	 * array whose <i>i</i>th
	 * entry is the slack value of <code>matrix.getRange(i)</code> in the indexed
	 * solution.
	 *
	 * @param matrix An IloLPMatrix used in the construction of an IloCplex.
	 * @param solIndex An index which specifies a solution in the solution pool.
	 *
	 * @return An array of slacks for a matrix on the indexed solution.
	 */
	public double[] getSlacks(IloLPMatrix matrix, int solIndex) throws UnknownObjectException, IloException {
		// Uses the same full row range, with slacks taken from the indexed pool solution.
		return getSlacks(matrix, 0, matrix.getNrows(), solIndex);
	}

	 /**
	  * Accesses the constraint infeasibilities of a matrix in the current solution.
	  * <p>
	  * This method accesses the infeasibility of the rows of
	  * <code>matrix</code> in the current solution. The values are returned in an
	  * array whose ith entry is the infeasibility of the ith row.
	  * <p>
	  * This method may be used after any optimization method when a solution is
	  * available.
	  *
	  * @param matrix An IloLPMatrix used in the construction of an IloCplex.
	  *
	  * @return An array of infeasibility for the constraints of a given matrix on
	  *         the current solution.
	  */
	public double[] getInfeasibilities(IloLPMatrix matrix) throws UnknownObjectException, IloException {
		// Covers all rows 0..getNrows()-1 and reports row infeasibilities, not column ones.
		return getInfeasibilities(matrix, 0, matrix.getNrows());
	}
	
}
