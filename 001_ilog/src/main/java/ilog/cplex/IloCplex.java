package ilog.cplex;

import ilog.concert.IloAddable;
import ilog.concert.IloConstraint;
import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloLPMatrix;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloModel;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloNumVarBound;
import ilog.concert.IloNumVarBoundType;
import ilog.concert.IloObjective;
import ilog.concert.IloRange;
import ilog.concert.IloSOS1;
import ilog.concert.IloSOS2;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Interface for modeling and solving LP and MIP problems.
 * <p>
 * Java interface to the CPLEX Optimizer.
 * <p>
 * An object of class <code>IloCplex</code> solves and analyzes mathematical programming models.
 * <code>IloCplex</code> is the interface to the Solver component that extracts a mathematical programming
 * model from a modeler.
 * <p>
 * Interface to CPLEX
 *
 * <p>
 * This class is the entry point to the CPLEX optimization process.
 * It allows you to build the object model for the problem, set the
 * optimization parameters, and call the CPLEX solution routines.
 * Furthermore, you can access information on the solutions computed for
 * your problem using this object.
 * <p>
 * Being AutoCloseable lets an instance sit in a try-with-resources block, so close runs when the
 * block exits, even on an exception.
 * <p>
 * The variable-based queries getValue, getReducedCost and getInfeasibility, and their array forms
 * for the current solution, check the variable's model index first and throw
 * UnknownObjectException before reading any value when the index is missing or negative.
 * <p>
 * Almost every method forwards to the CplexI held in _cplexi. The sensitivity methods first
 * convert Concert objects to the Cpx implementation classes, so only objects created through this
 * modeler can be passed.
 */
public class IloCplex extends IloCplexModeler implements AutoCloseable {

	/**
	 * String param
	 * <p>
	 * Is a <code>String</code> in CPLEX. Can be get using the {@link
	 * IloCplex#getParam} method and set using the {@link IloCplex#setParam}
	 * method.
	 * <p>
	 * Declared inside IloCplex rather than inside Param, but Param.makeStringParam results are
	 * assigned to fields of this type. The deprecated short-name constants and the dotted-name ones
	 * therefore share one type.
	 * @see IloCplex.Param
	 */
	public static class StringParam extends Param {

		/**
		 * As with DoubleParam, only the id reaches the native calls.
		 * <p>
		 * This constructor does not call addParam, so constants built this way, such as the
		 * deprecated ones below, never enter the reverse index. That is why CPUMask can reuse 1144
		 * without the duplicate check throwing.
		 * <p>
		 * Fixes the kind to ParamType.STRING and passes id and name through unchanged. That is why the
		 * deprecated constants below carry short names rather than the dotted form.
		 * <p>
		 * The parameter type is fixed by the subclass: callers give only the id and the name, and
		 * this constructor always tags the value as STRING.
		 */
		public StringParam(int id, String name) {
			super(id, name, Param.ParamType.STRING);
		}
		
		/**
		 * The deprecated constants below are separate objects from those in Param. WorkDir repeats
		 * id 1064 of Param.WorkDir under the short name "WorkDir".
		 */
		@Deprecated
		public static final StringParam WorkDir = new StringParam(1064, "WorkDir");
		
		/**
		 * Deprecated. Id 1129 is also used by Param.Read.FileEncoding under the full dotted name, so
		 * the id-versus-name caveat on IntSolFilePrefix applies here too.
		 */
		@Deprecated
		public static final StringParam FileEncoding = new StringParam(1129, "FileEncoding");
		
		/**
		 * Deprecated. It has the same id, 2143, as Param.Output.IntSolFilePrefix and differs only in
		 * its name: "IntSolFilePrefix" here against "IloCplex.Param.Output.IntSolFilePrefix" there.
		 * Anything keyed on the id cannot tell the two apart, while anything keyed on the name treats
		 * them as different.
		 */
		@Deprecated
		public static final StringParam IntSolFilePrefix = new StringParam(2143, "IntSolFilePrefix");
		
		/**
		 * Deprecated. Param.CPUmask uses the same id, 1144, under its full dotted name, so two
		 * constants are declared for that id.
		 */
		@Deprecated
		public static final StringParam CPUMask = new StringParam(1144, "CPUMask");
	}

    /**
     * Serialization always fails for this class, in both directions, despite the serialVersionUID
     * below.
     */
    private void readObject(java.io.ObjectInputStream in)
        throws java.io.IOException, ClassNotFoundException {
        throw new java.io.NotSerializableException(getClass().getName());
    }

    private void writeObject(java.io.ObjectOutputStream s)
        throws java.io.IOException {
        throw new java.io.NotSerializableException(getClass().getName());
    }

    private void readObjectNoData()
        throws java.io.ObjectStreamException {
        throw new java.io.NotSerializableException(getClass().getName());
    }

    public IloCopyable makeCopy(IloCopyManager m) throws IloException {
        // Copying a solver instance is never supported.
        throw new UnsupportedOperationException();
    }

    public void needCopy(IloCopyManager.Check c) throws IloCopyManager.Check {
        // Always rethrows the check it receives, so a copy request never passes through this
        // object.
        throw c;
    }

    public IloCopyable getCopy(IloCopyable o) throws IloException {
        // Delegates to the object's own makeCopy using this instance's copy manager. o must not be
        // null.
        return o.makeCopy(_copier);
    }

    public void setModel(IloModel m) throws IloException {
        // The constraint hooks come off the old model before super replaces _model, and go onto
        // the new model afterwards. Reordering these calls would install on the old model, or
        // leave it installed.
        _model.uninstallCon();
        super.setModel(m);
        _model.installCon(_cplexi);
    }

    static final String IBM_COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n" + "5725-A06 5725-A29 5724-Y48 5724-Y49 5724-Y54 5724-Y55 5655-Y21\n"
            + "Copyright Sample Vendor 2001, 2022. All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

    private static final long serialVersionUID = 22010000L;

    /**
     * Parent CplexI implementation object.
     * <p>
     * The cplex pointer (the reference)
     * <p>
     * Holds the solver state that every query below reads from. Being transient, it is left out by
     * default Java serialization, but no instance is restored that way: readObject always throws.
     * It is null after end(), which the counter getters check for.
     * <p>
     * This field is transient, so it is not serialized with the modeler.
     */
    transient CplexI _cplexi; /* To communicate with underlying layers */

    private transient IloCopyManager _copier;

    public static final int IncumbentId = -1;

    /**
     * Deletes the name of the model and all names in the underlying problem.
     * 
     * @throws IloException
     *             a Concert exception
     */
    public void deleteNames() throws IloException {
        // The model name is cleared first, then the names held in the underlying problem.
        _model.setName(null);
        _cplexi.deleteNames();
    }

    /**
     * Defines a user cut.
     * 
     * @param rng
     *            New user cut
     * @return the user cut
     * @throws IloException
     *             user data error
     */
    public IloRange addUserCut(IloRange rng) throws IloException {
        IloRange[] cuts = new IloRange[1];
        cuts[0] = rng;
        addUserCuts(cuts, 0, 1);
        return rng;
    }

    /**
     * Adds an array of new user cuts.
     * 
     * @param cuts
     *            New user cuts
     * @return the set of new user cuts
     * @throws IloException
     *             user data error
     */
    public IloRange[] addUserCuts(IloRange[] cuts) throws IloException {
        return addUserCuts(cuts, 0, cuts.length);
    }

    /**
     * Adds a range of user cuts from an array of new user cuts.
     * <p>
     * <note type="warning"> The returned array of user cuts contains only those cuts that the user has explicitly added via this method. It does not contain
     * any valid inequalities added by CPLEX. </note>
     * 
     * @param cuts
     *            New user cuts
     * @param s
     *            The start index in <code>cuts</code>
     * @param e
     *            The number of cuts to add
     * @return the set of new user cuts
     * @throws IloException
     *             user data error
     */
    public IloRange[] addUserCuts(IloRange[] cuts, int s, int e) throws IloException {
        // The last argument chooses the cut pool. This method passes 0 and the lazy-constraint
        // methods pass 1, matching the delCuts calls that clear each pool.
        _cplexi.addCuts(cuts, s, e, 0);
        // e is a count starting at s. The whole input array is returned, including entries outside
        // the range that were not added.
        return cuts;
    }

    /**
     * Delete the set of current user cuts.
     * 
     * @throws IloException
     *             a Concert exception
     */
    public void clearUserCuts() throws IloException {
        _cplexi.delCuts(0);
    }

    /**
     * Adds a lazy constraint.
     * 
     * @param rng
     *            new lazy constraint
     * @return the lazy constraint
     * @throws IloException
     *             user data error
     */
    public IloRange addLazyConstraint(IloRange rng) throws IloException {
        IloRange[] cuts = new IloRange[1];
        cuts[0] = rng;
        addLazyConstraints(cuts, 0, 1);
        return rng;
    }

    /**
     * Adds an array of lazy constraints.
     * 
     * @param cuts
     *            new lazy constraints
     * @return the set of lazy constraints
     * @throws IloException
     *             user data error
     */
    public IloRange[] addLazyConstraints(IloRange[] cuts) throws IloException {
        return addLazyConstraints(cuts, 0, cuts.length);
    }

    /**
     * Adds a range of lazy constraints from an array of new lazy constraints.
     * <p>
     * <note type="warning"> The returned array of lazy constraints contains only those cuts that the user has explicitly added via this method. It does not
     * contain valid inequalities added by CPLEX. </note>
     * 
     * @param cuts
     *            new lazy constraints
     * @param s
     *            The start index in <code>cuts</code>
     * @param e
     *            The number of constraints to add
     * @return the set of lazy constraints
     * @throws IloException
     *             user data error
     */
    public IloRange[] addLazyConstraints(IloRange[] cuts, int s, int e) throws IloException {
        // Pool 1 is the one cleared by clearLazyConstraints.
        _cplexi.addCuts(cuts, s, e, 1);
        return cuts;
    }

    /**
     * Delete the set of current lazy constraints.
     * 
     * @throws IloException
     *             a Concert exception
     */
    public void clearLazyConstraints() throws IloException {
        _cplexi.delCuts(1);
    }

    /**
     * Adds a lazy constraint.
     * 
     * @see #addLazyConstraint
     */
    public IloRange addCut(IloRange rng) throws IloException {
        // The addCut family adds lazy constraints, not user cuts.
        return addLazyConstraint(rng);
    }

    /**
     * Adds an array of lazy constraints.
     * 
     * @see #addLazyConstraints
     */
    public IloRange[] addCuts(IloRange[] rng) throws IloException {
        return addLazyConstraints(rng, 0, rng.length);
    }

    /**
     * Adds a range of lazy constraints from an array.
     * 
     * @see #addLazyConstraints
     */
    public IloRange[] addCuts(IloRange[] rng, int s, int e) throws IloException {
        return addLazyConstraints(rng, s, e);
    }

    /**
     * Delete the set of current lazy constraints.
     * 
     * @throws IloException
     *             a Concert exception
     * @see #clearLazyConstraints
     */
    public void clearCuts() throws IloException {
        clearLazyConstraints();
    }

    /**
     * Exports the model to a file.
     * 
     * @param name
     *            the file to store the model in
     * @throws IloException
     *             a JCplex error
     */
    public void exportModel(String name) throws IloException {
        _cplexi.exportModel(name, this);
    }

    /**
     * Imports a model from a file.
     * 
     * @param name
     *            the file to load the model from
     * @throws IloException
     *             a JCplex error
     */
    public void importModel(String name) throws IloException {
        // Static call: the file is read into this instance through the underlying layer rather
        // than through _cplexi.
        CplexI.importModel(name, this);
    }

    /**
     * Clears the current model without actually ending it.
     * 
     * @exception IloException
     *                if an error occurred.
     */
    public void clearModel() throws IloException {
        // Only empties the model. The objects stay usable, unlike endModel.
        _model.emptyModel();
    }

    /**
     * Ends all modeling elements of the model and the underlying model itself.
     * 
     * @exception IloException
     *                if an error occurred.
     */
    public void endModel() throws IloException {
        // Modeling objects are ended before the underlying model is ended.
        _model.endAll();
        _cplexi.endModel();
    }

    /**
     * Ends the given objects and disables them for further use.
     * <p>
     * This is the complement of the add-methods.
     * 
     * @param obj
     *            The objects to remove.
     * @param s
     *            The start index in <code>obj</code>
     * @param e
     *            The number of objects to remove
     * @exception IloException
     *                if one of the objects was not created by this object.
     */
    public void end(IloAddable[] obj, int s, int e) throws IloException {
        // s is the start index and e is a count, not an end index. Both buffers are sized e
        // because at most e objects fall into either group.
        int nrange = 0;
        int nnumvar = 0;
        CpxRange[] rngs = new CpxRange[e];
        CpxNumVar[] vars = new CpxNumVar[e];
        // Ranges and variables are only collected here and handled in bulk after the loop. Every
        // other object is ended right away, in array order. Example: with [range, var, objective],
        // s = 0, e = 3, the objective ends first, then one range and one variable are handled.
        for (int i = 0; i < e; i++) {
            if (obj[i + s] instanceof CpxRange) rngs[nrange++] = (CpxRange) obj[i + s];
            else if (obj[i + s] instanceof CpxNumVar) vars[nnumvar++] = (CpxNumVar) obj[i + s];
            else {
                // The model drops its objective (or the object) before the object itself is ended.
                // An object that is not a CpxExtractable fails the cast with a ClassCastException.
                if (obj[i + s] instanceof CpxAbstractObjective) _model.endObj();
                else _model.remove(obj[i + s]);
                ((CpxExtractable) obj[i + s]).end();
            }
        }
        // Ranges are ended before variables are deleted. With e = 0, neither call runs and nothing
        // changes.
        if (nrange > 0) CpxRange.end(rngs, nrange);
        if (nnumvar > 0) delete(vars, 0, nnumvar);
    }

    /**
     * Ends the given objects and disables them for further use.
     * <p>
     * This is the complement of the add-methods.
     * 
     * @param obj
     *            The objects to remove.
     * @exception IloException
     *                if one of the objects was not created by this object.
     */
    public void end(IloAddable[] obj) throws IloException {
        end(obj, 0, obj.length);
    }

    /**
     * Ends the given object and disables it for further use.
     * <p>
     * This is the complement of the add-methods.
     * 
     * @param obj
     *            The object to remove.
     * @exception IloException
     *                if the object was created by another object.
     */
    public void end(IloAddable obj) throws IloException {
        // Wraps the single object so it follows the same grouping as the array form.
        end(new IloAddable[] { obj });
    }

    /**
     * Returns the number of variables in the current model.
     * 
     * @return The number of variables.
     */
    public int getNcols() {
        // Returns 0 when no underlying problem is attached. isMIP, isQO and isQC have no such
        // guard.
        return _cplexi == null ? 0 : _cplexi.getNcols();
    }

    /**
     * Returns the number of constraints in the current model.
     * 
     * @return The number of constraints.
     */
    public int getNrows() {
        return _cplexi == null ? 0 : _cplexi.getNrows();
    }

    /**
     * Returns the number of quadratic constraints in the current model.
     * 
     * @return The number of quadratic constraints.
     */
    public int getNQCs() {
        return _cplexi == null ? 0 : _cplexi.getNQCs();
    }

    /**
     * Returns the number of Type-I special ordered sets (SOS1) in the current model.
     * 
     * @return The number of SOS1.
     */
    public int getNSOS1() {
        // Counts the model's own SOS1 list rather than asking the underlying problem, unlike
        // getNSOSs.
        return _model._sos1.size();
    }

    /**
     * Returns the number of Type-II special ordered sets (SOS2) in the current model.
     * 
     * @return The number of SOS2.
     */
    public int getNSOS2() {
        return _model._sos2.size();
    }

    /**
     * Returns the number of special ordered sets in the current model.
     * 
     * @return The number of special ordered sets.
     */
    public int getNSOSs() {
        return _cplexi == null ? 0 : _cplexi.getNSOSs();
    }

    /**
     * Returns the number of indicator constraints in the current model.
     * 
     * @return The number of indicator constraints.
     */
    public int getNindicators() {
        return _cplexi == null ? 0 : _cplexi._getNinds();
    }

    /**
     * Returns the number of lazy constraints in the current model.
     * 
     * @return The number of lazy constraints.
     */
    public int getNLCs() {
        return _cplexi == null ? 0 : _cplexi._getNLCs();
    }

    /**
     * Returns the number of user cuts in the current model.
     * 
     * @return The number of user cuts.
     */
    public int getNUCs() {
        return _cplexi == null ? 0 : _cplexi._getNUCs();
    }

    /**
     * Returns the number of nonzero coefficients in the current model.
     * 
     * @return The number of nonzero coefficients.
     */
    public int getNNZs() {
        return _cplexi == null ? 0 : _cplexi.getNNZs();
    }

    /**
     * Returns the number of integer-typed variables in the current model.
     * 
     * @return The number of integer-typed variables.
     */
    public int getNintVars() {
        return _cplexi == null ? 0 : _cplexi.getNintVars();
    }

    /**
     * Returns the number of binary-typed variables in the current model.
     * 
     * @return The number of binary-typed variables.
     */
    public int getNbinVars() {
        return _cplexi == null ? 0 : _cplexi.getNbinVars();
    }

    /**
     * Returns the number of semi-continuous variables in the current model.
     * 
     * @return The number of semi-continuous variables.
     */
    public int getNsemiContVars() {
        return _cplexi == null ? 0 : _cplexi.getNsemiContVars();
    }

    /**
     * Returns the number of semi-integer variables in the current model.
     * 
     * @return The number of semi-integer variables.
     */
    public int getNsemiIntVars() {
        return _cplexi == null ? 0 : _cplexi.getNsemiIntVars();
    }

    /**
     * Is the current model an MIP?
     * 
     * @return <code>true</code> if the current model is an MIP, <code>false</code> otherwise.
     */
    public boolean isMIP() {
        return _cplexi.isMIP();
    }

    /**
     * Is the current model a QP?
     * 
     * @return <code>true</code> if the objective has quadratic terms, <code>false</code> otherwise.
     */
    public boolean isQO() {
        return _cplexi.isQO();
    }

    /**
     * Is the current model a QCP?
     * 
     * @return <code>true</code> if at least one quadratic constraint exists, <code>false</code> otherwise.
     */
    public boolean isQC() {
        return _cplexi.isQC();
    }

    /**
     * Status class object.
     * <p>
     * The status of an instance <code>cplex</code> of IloCplex is returned by <code>cplex.getStatus()</code>.
     * <p>
     * The current status of the CPLEX object
     * <p>
     * The <code>Status</code> class defines the values for the <code>IloCplex.getStatus</code> method.
     * <p>
     * The <code>Feasible</code> status indicates that a feasible solution was found, but not that it is optimal.
     * <p>
     * Wraps a solver status code. equals is not overridden, so statuses compare by reference and
     * callers test against these shared constants with ==.
     * 
     * @see #getStatus
     */
    public static class Status {
        /**
         * Status does not override equals, so == and equals match only the shared constants below;
         * a second Status built with the same code is a different object.
         */
        int _status;

        Status(int status) {
            _status = status;
        }

        // Status codes are bit flags: Optimal is Feasible | Bounded = 3, and
        // InfeasibleOrUnbounded is Infeasible | Unbounded = 12.

        /**
         * Indicates that CPLEX or Concert failed.
         * An error occurred.
         *  Status: Error
         */
        public static final Status Error = new Status(-1);

        /**
         * No solution status is available.
         * CPLEX has not solved the model yet.
         *  Status: Currently Unknown
         */
        public static final Status Unknown = new Status(0);

        /**
         * A feasible solution is available; it is not proved to be optimal.
         * A feasible solution has been found.
         *  Status: Feasible solution available
         */
        public static final Status Feasible = new Status(1);

        /**
         * Only a dual feasible solution, and so a bound on the optimal objective value, is available.
         * The model is bounded.
         *  Status: Bounded
         */
        public static final Status Bounded = new Status(2);

        /**
         * The solution is proved to be optimal.
         * An optimal solution has been found.
         *  Status: Optimal solution available
         */
        public static final Status Optimal = new Status(3);

        /**
         * The problem was found infeasible.
         * The problem was proved to be infeasible.
         *  Status: Infeasible
         */
        public static final Status Infeasible = new Status(4);

        /**
         * The problem was found unbounded.
         * The problem was proved to be unbounded.
         *  Status: Unbounded
         */
        public static final Status Unbounded = new Status(8);

        /**
         * The problem was found infeasible or unbounded.
         * The problem is either infeasible or unbounded.
         *  Status: Infeasible or unbounded
         * 12 is the sum of the Infeasible (4) and Unbounded (8) codes.
         * 12 is the bitwise union of Infeasible (4) and Unbounded (8).
         */
        public static final Status InfeasibleOrUnbounded = new Status(12);

        /** Returns a string representation of the status.
          Error (-1) and any code not listed here both print as "Error".
          @return <code>"Unknown"</code>, <code>"Feasible"</code>,
            <code>"Bounded"</code>, <code>"Infeasible"</code>,
            <code>"InfeasibleOrUnbounded"</code>, <code>"Unbounded"</code>,
            <code>"Optimal"</code>, or <code>"Error"</code>
        */
        public String toString() {
            // -1 and any value without a constant fall through to "Error".
            // Any code without a case, not only -1, prints as "Error", so a status code added
            // without a case here is reported that way.
            // Error (-1) and any code not listed here all print as "Error".
            // Codes outside the listed set print as "Error", the same as -1.
            switch (_status) {
                case 0 :
                    return "Unknown";
                case 1 :
                    return "Feasible";
                case 2 :
                    return "Bounded";
                case 3 :
                    return "Optimal";
                case 4 :
                    return "Infeasible";
                case 8 :
                    return "Unbounded";
                case 12 :
                    return "InfeasibleOrUnbounded";
                default :
                    return "Error";
            }
        }
    }

    /**
     * Returns the status of the current solution.
     * 
     * @return The status.
     * @exception IloException
     *                if an error occured.
     */
    public Status getStatus() throws IloException {
        return makeStatus(getCplexIntStatus(), _cplexi.isPfeas(), _cplexi.isDfeas());
    }

    /**
     * Maps a CPLEX status code and the primal and dual feasibility of the solution to a Status.
     */
    public static Status makeStatus(int s, boolean pfeas, boolean dfeas) {
        // Codes not listed here map to Error. For the group starting at 10 the result depends on
        // both flags: makeStatus(11, true, true) is Optimal, (11, true, false) is Feasible, (11,
        // false, true) is Bounded and (11, false, false) is Unknown.
        switch (s) {
            case CplexStatus.Unknown_Status :
                return Status.Unknown;
            case CplexStatus.Optimal_Status :
            case CplexStatus.OptimalInfeas_Status :
            case CplexStatus.OptimalTol_Status :
            case CplexStatus.OptimalPopulated_Status :
            case CplexStatus.OptimalPopulatedTol_Status :
            case CplexStatus.MultiObjOptimal_Status :
            case CplexStatus.MultiObjNonOptimal_Status :
                return Status.Optimal;
            case CplexStatus.Unbounded_Status :
            case CplexStatus.RelaxationUnbounded_Status :
            case CplexStatus.MultiObjUnbounded_Status :
                return Status.Unbounded;
            case CplexStatus.Infeasible_Status :
            case CplexStatus.OptimalRelaxedSum_Status :
            case CplexStatus.OptimalRelaxedInf_Status :
            case CplexStatus.OptimalRelaxedQuad_Status :
            case CplexStatus.ConflictMinimal_Status :
            case CplexStatus.MultiObjInfeasible_Status :
                return Status.Infeasible;
            case CplexStatus.InfOrUnbd_Status :
            case CplexStatus.MultiObjInfOrUnbd_Status :
                return Status.InfeasibleOrUnbounded;
            case CplexStatus.NumBest_Status :
            case CplexStatus.ConflictAbortContradiction_Status :
            case CplexStatus.ConflictAbortTimeLim_Status :
            case CplexStatus.ConflictAbortItLim_Status :
            case CplexStatus.ConflictAbortNodeLim_Status :
            case CplexStatus.ConflictAbortObjLim_Status :
            case CplexStatus.ConflictAbortMemLim_Status :
            case CplexStatus.ConflictAbortUser_Status :
            case CplexStatus.ConflictAbortDetTimeLim_Status :
            case CplexStatus.MultiObjStopped_Status :
                return Status.Unknown;
            case CplexStatus.AbortItLim_Status :
            case CplexStatus.AbortTimeLim_Status :
            case CplexStatus.AbortUser_Status :
            case CplexStatus.AbortPrimObjLim_Status :
            case CplexStatus.AbortDualObjLim_Status :
            case CplexStatus.AbortDetTimeLim_Status :
            case CplexStatus.NodeLimInfeas_Status :
            case CplexStatus.FailInfeas_Status :
            case CplexStatus.MemLimInfeas_Status :
            case CplexStatus.FailInfeasNoTree_Status :
            case CplexStatus.AbortRelaxed_Status :
                if (pfeas && dfeas) return Status.Optimal;
                if (pfeas) return Status.Feasible;
                if (dfeas) return Status.Bounded;
                return Status.Unknown;
            case CplexStatus.FeasibleRelaxedSum_Status :
            case CplexStatus.FeasibleRelaxedInf_Status :
            case CplexStatus.FeasibleRelaxedQuad_Status :
            case CplexStatus.ConflictFeasible_Status :
                return Status.Feasible;
            case CplexStatus.Feasible_Status :
            case CplexStatus.SolLim_Status :
            case CplexStatus.NodeLimFeas_Status :
            case CplexStatus.FailFeas_Status :
            case CplexStatus.MemLimFeas_Status :
            case CplexStatus.FailFeasNoTree_Status :
            case CplexStatus.PopulateSolLim_Status :
                // For this group only dual feasibility matters. With it the result is Optimal, and
                // without it Feasible, whatever pfeas is.
                if (dfeas) return Status.Optimal;
                return Status.Feasible;
            case CplexStatus.FirstOrder_Status :
                // Here only primal feasibility matters: Feasible if set, otherwise Unknown.
                if (pfeas) return Status.Feasible;
                return Status.Unknown;
            default :
                return Status.Error;
        }
    }

    /**
     * returns <i>true</i> if the current solution is primal feasible (or <i>false</i> if not).
     * 
     * @return <i>true</i> if primal feasible.
     * @exception IloException
     *                if an error occured.
     * @see #getStatus
     */
    public boolean isPrimalFeasible() throws IloException {
        return _cplexi.isPfeas();
    }

    /**
     * returns <i>true</i> if the current solution is dual feasible (or <i>false</i> if not).
     * 
     * @return <i>true</i> if dual feasible.
     * @exception IloException
     *                if an error occured.
     * @see #getStatus
     */
    public boolean isDualFeasible() throws IloException {
        return _cplexi.isDfeas();
    }

    /**
     * Algorithm selection codes.
     */
    public static class Algorithm {

        /** No algorithm. */
        public static final int None = -1;

        /** Let CPLEX choose the algorithm. */
        public static final int Auto = 0;

        /** Primal simplex. */
        public static final int Primal = 1;

        /** Dual simplex. */
        public static final int Dual = 2;

        /** Network simplex. */
        public static final int Network = 3;

        /** Barrier. */
        public static final int Barrier = 4;

        /** Sifting. */
        public static final int Sifting = 5;

        /** Concurrent. */
        public static final int Concurrent = 6;

        /** FeasOpt. */
        public static final int FeasOpt = 11;

        /** MIP. */
        public static final int MIP = 12;
    }

    /**
     * This class represents a CPLEX parameter.
     * <p>
     * Within Param and its holder classes every constant has its own id, except 1509 and 1510, which
     * Benders.Tolerances declares twice each. The deprecated short-name constants of BooleanParam,
     * IntParam, LongParam, DoubleParam and StringParam are separate objects, and many of them reuse
     * the id of a Param constant (StringParam, for example, reuses 1064, 1129, 1144 and 2143). Keep new ids
     * distinct from the existing ones. Each constant's declared type is part of its field signature.
     * For example, changing Limits.Nodes from LongParam to IntParam breaks callers that were
     * compiled against the old type.
     */
    public static class Param implements java.io.Serializable {

        private final int _value;

        private final String _name;

        private final ParamType _paramType;

        public int getValue() {
            return _value;
        }

        public String toString() {
            return this._name;
        }

        ParamType getParamType() {
            return _paramType;
        };

        Param(final int v, final String n, final ParamType pt) {
            _value = v;
            _name = n;
            _paramType = pt;
        }

        /**
         * Must stay above every make*Param field in this class: static fields initialize in
         * textual order, so moving it below Advance would make addParam hit a null map. Params in
         * the nested classes reach this map only when their class is first loaded, so
         * findParam(3018) returns null until Barrier has been touched.
         */
        private static final HashMap<Integer, Param> _revindex = new HashMap<Integer, Param>();

        /**
         * Returns null for a value that was never registered, or whose nested class has not yet
         * been initialized.
         */
        static Param findParam(final int key) {
            return _revindex.get(key);
        }

        /**
         * Registers a parameter under its numeric value; any repeated value throws a
         * CpxRuntimeException, except 1509 and 1510, which are each declared twice and keep
         * whichever was registered first.
         */
        static void addParam(final Param param) {
            final int key = param.getValue();
            if (_revindex.containsKey(key)) {
                // 1509 and 1510 are registered under a deprecated and a current name; the first one is kept
                if (key != 1510 && key != 1509) {
                    throw new CpxRuntimeException("_revindex already contains " + key);
                }
            } else {
                _revindex.put(key, param);
            }
        }

        @Override
        public boolean equals(final Object o) {
            // Equality and hash use only the numeric value, so two constants sharing a value (the
            // deprecated and current Benders tolerances, or StringParam.CPUMask and Param.CPUmask)
            // are equal even though their names differ.
            return (o instanceof Param) && ((Param) o).getValue() == (this.getValue());
        }

        @Override
        public int hashCode() {
            return _value;
        }

        enum ParamType {
            BOOLEAN, INT, LONG, DOUBLE, STRING
        }

        /**
         * The default branch is unreachable with the current ParamType values. It throws if a new
         * type is added without a matching case.
         */
        private static Param newParam(final int value, final String name, final ParamType type) {
            switch (type) {
                case BOOLEAN:
                    return new BooleanParam(value, name);
                case INT:
                    return new IntParam(value, name);
                case LONG:
                    return new LongParam(value, name);
                case DOUBLE:
                    return new DoubleParam(value, name);
                case STRING:
                    return new StringParam(value, name);
                default:
                    throw new CpxRuntimeException("Unexpected ParamType!");
            }
        }

        /**
         * A param is registered before its shape is checked, so one rejected by makeParam has
         * still been added to the index.
         */
        private static Param makeNewParam(final int v, final String n, final ParamType pt) {
            final Param param = newParam(v, n, pt);
            addParam(param);
            return param;
        }

        static Param makeParam(final int key, final String name, final ParamType type) {
            final Param param = makeNewParam(key, name, type);
            // The object checked is the one just built by newParam, not the one found in the
            // registry. For 1509 and 1510 the second constant is therefore returned but never
            // registered, and findParam returns the deprecated one.
            if (param.getParamType() != type || param.getValue() != key || !param.toString().equals(name)) {
                throw new CpxRuntimeException("Malformed Param detected! " + key);
            }
            return param;
        }

        static BooleanParam makeBooleanParam(final int key, final String name) {
            return (BooleanParam) makeParam(key, name, ParamType.BOOLEAN);
        }

        static IntParam makeIntParam(final int key, final String name) {
            return (IntParam) makeParam(key, name, ParamType.INT);
        }

        static LongParam makeLongParam(final int key, final String name) {
            return (LongParam) makeParam(key, name, ParamType.LONG);
        }

        static DoubleParam makeDoubleParam(final int key, final String name) {
            return (DoubleParam) makeParam(key, name, ParamType.DOUBLE);
        }

        static StringParam makeStringParam(final int key, final String name) {
            return (StringParam) makeParam(key, name, ParamType.STRING);
        }

        public static final IntParam Advance = makeIntParam(1001, "IloCplex.Param.Advance");

        public static final class Barrier {
            private Barrier() {
                // Empty
            }

            public static final IntParam Crossover = makeIntParam(3018, "IloCplex.Param.Barrier.Crossover");

            public static final IntParam StartAlg = makeIntParam(3017, "IloCplex.Param.Barrier.StartAlg");

            public static final IntParam ColNonzeros = makeIntParam(3009, "IloCplex.Param.Barrier.ColNonzeros");

            public static final DoubleParam ConvergeTol = makeDoubleParam(3002, "IloCplex.Param.Barrier.ConvergeTol");

            public static final DoubleParam QCPConvergeTol = makeDoubleParam(3020, "IloCplex.Param.Barrier.QCPConvergeTol");

            public static final IntParam Display = makeIntParam(3010, "IloCplex.Param.Barrier.Display");

            public static final IntParam Algorithm = makeIntParam(3007, "IloCplex.Param.Barrier.Algorithm");

            public static final IntParam Ordering = makeIntParam(3014, "IloCplex.Param.Barrier.Ordering");

            public static final class Limits {
                private Limits() {
                    // Empty
                }

                public static final LongParam Iteration = makeLongParam(3012, "IloCplex.Param.Barrier.Limits.Iteration");

                public static final LongParam Corrections = makeLongParam(3013, "IloCplex.Param.Barrier.Limits.Corrections");

                public static final DoubleParam Growth = makeDoubleParam(3003, "IloCplex.Param.Barrier.Limits.Growth");

                public static final DoubleParam ObjRange = makeDoubleParam(3004, "IloCplex.Param.Barrier.Limits.ObjRange");
            }

        }

        public static final class Benders {

            private Benders() {
                // Empty
            }

            public static final IntParam Strategy = Param.makeIntParam(1501, "IloCplex.Param.Benders.Strategy");

            public static final IntParam WorkerAlgorithm = Param.makeIntParam(1500, "IloCplex.Param.Benders.WorkerAlgorithm");

            public static final class Tolerances {
                private Tolerances() {
                    // Empty
                }

                /** (Deprecated) The feasibility cut tolerance. */
                @Deprecated
                public static final DoubleParam feasibilitycut = Param.makeDoubleParam(1509, "IloCplex.Param.Benders.Tolerances.feasibilitycut");

                /** The feasibility cut tolerance. */
                public static final DoubleParam FeasibilityCut = Param.makeDoubleParam(1509, "IloCplex.Param.Benders.Tolerances.FeasibilityCut");

                /** (Deprecated) The optimality cut tolerance. */
                @Deprecated
                public static final DoubleParam optimalitycut = Param.makeDoubleParam(1510, "IloCplex.Param.Benders.Tolerances.optimalitycut");

                /** The optimality cut tolerance. */
                public static final DoubleParam OptimalityCut = Param.makeDoubleParam(1510, "IloCplex.Param.Benders.Tolerances.OptimalityCut");
            }
        }

        public static final IntParam ClockType = makeIntParam(1006, "IloCplex.Param.ClockType");

        public static final class Conflict {
            private Conflict() {
                // Empty
            }

            public static final IntParam Algorithm = makeIntParam(1073, "IloCplex.Param.Conflict.Algorithm");

            public static final IntParam Display = makeIntParam(1074, "IloCplex.Param.Conflict.Display");

        }

        public static final StringParam CPUmask = makeStringParam(1144, "IloCplex.Param.CPUmask");

        public static final DoubleParam DetTimeLimit = makeDoubleParam(1127, "IloCplex.Param.DetTimeLimit");

        public static final class Emphasis {

            private Emphasis() {
                // Empty
            }

            public static final BooleanParam Memory = makeBooleanParam(1082, "IloCplex.Param.Emphasis.Memory");

            public static final IntParam MIP = makeIntParam(2058, "IloCplex.Param.Emphasis.MIP");

            public static final BooleanParam Numerical = makeBooleanParam(1083, "IloCplex.Param.Emphasis.Numerical");
        }

        public static final class Feasopt {

            private Feasopt() {
                // Empty
            }

            public static final IntParam Mode = makeIntParam(1084, "IloCplex.Param.Feasopt.Mode");

            public static final DoubleParam Tolerance = makeDoubleParam(2073, "IloCplex.Param.Feasopt.Tolerance");
        }

    /**
     * Holder only. Its private constructor keeps it from being instantiated. The name strings of
     * Cuts, Limits, PolishAfter, Pool, Strategy, SubMIP and Tolerances include every nesting
     * level, for example "IloCplex.Param.MIP.Pool.Capacity".
     */
    public static final class MIP{
      private MIP(){
      }

      /**
       * Holder classes are separate classes. These Cuts constants are created the first time Cuts
       * is initialized, for example on the first read of Cuts.BQP. Initializing MIP or Param does
       * not create them, and initializing Cuts does not initialize MIP.
       */
      public static final class Cuts{
        private Cuts(){
        }

        /**
         * Each name string spells the field's full path from IloCplex, e.g.
         * "IloCplex.Param.MIP.Cuts.BQP". If a constant moves to another holder class, the string
         * must be updated to match.
         */
        public static final IntParam BQP = Param.makeIntParam(2195, "IloCplex.Param.MIP.Cuts.BQP");
        public static final IntParam Cliques = Param.makeIntParam(2003, "IloCplex.Param.MIP.Cuts.Cliques");
        public static final IntParam Covers = Param.makeIntParam(2005, "IloCplex.Param.MIP.Cuts.Covers");
        public static final IntParam Disjunctive = Param.makeIntParam(2053, "IloCplex.Param.MIP.Cuts.Disjunctive");
        public static final IntParam FlowCovers = Param.makeIntParam(2040, "IloCplex.Param.MIP.Cuts.FlowCovers");
        public static final IntParam Gomory = Param.makeIntParam(2049, "IloCplex.Param.MIP.Cuts.Gomory");
        public static final IntParam GUBCovers = Param.makeIntParam(2044, "IloCplex.Param.MIP.Cuts.GUBCovers");
        public static final IntParam Implied = Param.makeIntParam(2041, "IloCplex.Param.MIP.Cuts.Implied");
        public static final IntParam LiftProj = Param.makeIntParam(2152, "IloCplex.Param.MIP.Cuts.LiftProj");
        public static final IntParam LocalImplied = Param.makeIntParam(2181, "IloCplex.Param.MIP.Cuts.LocalImplied");
        public static final IntParam MCFCut = Param.makeIntParam(2134, "IloCplex.Param.MIP.Cuts.MCFCut");
        public static final IntParam MIRCut = Param.makeIntParam(2052, "IloCplex.Param.MIP.Cuts.MIRCut");
        public static final IntParam Nodecuts = Param.makeIntParam(2157, "IloCplex.Param.MIP.Cuts.Nodecuts");
        public static final IntParam PathCut = Param.makeIntParam(2051, "IloCplex.Param.MIP.Cuts.PathCut");
        public static final IntParam RLT = Param.makeIntParam(2196, "IloCplex.Param.MIP.Cuts.RLT");
        public static final IntParam ZeroHalfCut = Param.makeIntParam(2111, "IloCplex.Param.MIP.Cuts.ZeroHalfCut");
      }

      public static final IntParam Display = Param.makeIntParam(2012, "IloCplex.Param.MIP.Display");
      public static final LongParam Interval = Param.makeLongParam(2013, "IloCplex.Param.MIP.Interval");

      public static final class Limits{
        private Limits(){
        }

        /**
         * This paramater decides aggressiveness of the MIR cut generator with regard to the number of variables that can be aggregated.
         */
        public static final IntParam AggForCut = Param.makeIntParam(2054, "IloCplex.Param.MIP.Limits.AggForCut");

        /**
         * This limits the number of auxiliary threads.
         */
        public static final IntParam AuxRootThreads = Param.makeIntParam(2139, "IloCplex.Param.MIP.Limits.AuxRootThreads");

        /**
         * Pairs with UpperObjStop (2234) at the end of this class. The ids are adjacent although
         * the fields are not, because fields here are not kept in id order.
         */
        public static final DoubleParam LowerObjStop = Param.makeDoubleParam(2233, "IloCplex.Param.MIP.Limits.LowerObjStop");

        /**
         * CutPasses limits the number of cutting plane passes that CPLEX should carry out.
         */
        public static final LongParam CutPasses = Param.makeLongParam(2056, "IloCplex.Param.MIP.Limits.CutPasses");

        /**
         * CutsFactor is a limit on the total number of cuts that can be added during optimization.
         */
        public static final DoubleParam CutsFactor = Param.makeDoubleParam(2033, "IloCplex.Param.MIP.Limits.CutsFactor");

        /**
         * EachCutLimit is a limit on the number of times each cut type can apply.
         */
        public static final IntParam EachCutLimit = Param.makeIntParam(2102, "IloCplex.Param.MIP.Limits.EachCutLimit");

        public static final IntParam GomoryCand = Param.makeIntParam(2048, "IloCplex.Param.MIP.Limits.GomoryCand");

        /**
         * GomoryPasses limits the number of passes for generating Gomory cuts in CPLEXs cutting plane phase.
         */
        public static final LongParam GomoryPass = Param.makeLongParam(2050, "IloCplex.Param.MIP.Limits.GomoryPass");

        /**
         * The maximum number of nodes that will be processed in the branch and cut tree before the optimization stops.
         */
        public static final LongParam Nodes = Param.makeLongParam(2017, "IloCplex.Param.MIP.Limits.Nodes");

        /**
         * Populate imposes a limit on the number of solutions produced by the function populate.
         */
        public static final IntParam Populate = Param.makeIntParam(2108, "IloCplex.Param.MIP.Limits.Populate");

        /**
         * The ProbeDetTime provides control over the amount of work to put into probing in deterministic units.
         */
        public static final DoubleParam ProbeDetTime = Param.makeDoubleParam(2150, "IloCplex.Param.MIP.Limits.ProbeDetTime");

        /**
         * The ProbeTime provides control over the amount of work to put into probing.
         */
        public static final DoubleParam ProbeTime = Param.makeDoubleParam(2065, "IloCplex.Param.MIP.Limits.ProbeTime");

        /**
         * RepairTries controls number of attempts made at repairing an integer solution.
         */
        public static final LongParam RepairTries = Param.makeLongParam(2067, "IloCplex.Param.MIP.Limits.RepairTries");

        /**
         * The total number of MIP solutions to find before the optimization terminates.
         */
        public static final LongParam Solutions = Param.makeLongParam(2015, "IloCplex.Param.MIP.Limits.Solutions");

        /**
         * StrongCand is the number of candidates to consider for strong branching.
         */
        public static final IntParam StrongCand = Param.makeIntParam(2045, "IloCplex.Param.MIP.Limits.StrongCand");

        /**
         * StrongIt is the number of simplex iterations to carry out on each variable for strong branching once it is initialized.
         */
        public static final LongParam StrongIt = Param.makeLongParam(2046, "IloCplex.Param.MIP.Limits.StrongIt");

        /**
         * TreeMemory decides how many megabytes of memory CPLEX can use to store its branch and bound tree.
         */
        public static final DoubleParam TreeMemory = Param.makeDoubleParam(2027, "IloCplex.Param.MIP.Limits.TreeMemory");

        public static final DoubleParam UpperObjStop = Param.makeDoubleParam(2234, "IloCplex.Param.MIP.Limits.UpperObjStop");
      }

      public static final IntParam OrderType = Param.makeIntParam(2032, "IloCplex.Param.MIP.OrderType");

      /**
       * These fields reuse names from MIP.Tolerances and MIP.Limits (AbsMIPGap, MIPGap, Nodes,
       * Solutions) but have their own ids, 2126 to 2129 against 2008, 2009, 2017 and 2015.
       * Reaching through the wrong holder selects a different constant with a different id.
       */
      public static final class PolishAfter{
        private PolishAfter(){
        }

        /**
         * The solution polishing is triggered at the first new integer solution after the absolute MIP gap is reached
         */
        public static final DoubleParam AbsMIPGap = Param.makeDoubleParam(2126, "IloCplex.Param.MIP.PolishAfter.AbsMIPGap");

        /**
         * For the deterministic parallel mode, this parameter triggers polishing after the specified number of deterministic units have passed.
         */
        public static final DoubleParam DetTime = Param.makeDoubleParam(2151, "IloCplex.Param.MIP.PolishAfter.DetTime");

        /**
         * The solution polishing is triggered where there is an integer solution for which the relative MIP gap was reached.
         */
        public static final DoubleParam MIPGap = Param.makeDoubleParam(2127, "IloCplex.Param.MIP.PolishAfter.MIPGap");

        /**
         * The solution polishing is triggered once the the given number of nodes have been explored.
         */
        public static final LongParam Nodes = Param.makeLongParam(2128, "IloCplex.Param.MIP.PolishAfter.Nodes");

        /**
         * The solution polishing is triggered after the given number of incumbent updates has been reached.
         */
        public static final LongParam Solutions = Param.makeLongParam(2129, "IloCplex.Param.MIP.PolishAfter.Solutions");

        /**
         * The solution polishing is triggered after the given amount of time has elapsed.
         */
        public static final DoubleParam Time = Param.makeDoubleParam(2130, "IloCplex.Param.MIP.PolishAfter.Time");
      }

      public static final class Pool{
        private Pool(){
        }

        /**
         * the absolute gap between the best solution in the solution pool and any further solutions that must be generated
         */
        public static final DoubleParam AbsGap = Param.makeDoubleParam(2106, "IloCplex.Param.MIP.Pool.AbsGap");

        /**
         * Capacity controls the amount of storage for solutions taken up by the solution pool
         */
        public static final IntParam Capacity = Param.makeIntParam(2103, "IloCplex.Param.MIP.Pool.Capacity");

        /**
         * Intensity controls how intensively CPLEX searches for solutions to add to the solution pool.
         */
        public static final IntParam Intensity = Param.makeIntParam(2107, "IloCplex.Param.MIP.Pool.Intensity");

        /**
         * RelGap is the relative gap between the best solution in the solution pool and any further solutions that must be generated
         */
        public static final DoubleParam RelGap = Param.makeDoubleParam(2105, "IloCplex.Param.MIP.Pool.RelGap");

        /**
         * Replace controls the method by which the solution pool makes room for subsequent solutions that appear after its capacity has been reached
         */
        public static final IntParam Replace = Param.makeIntParam(2104, "IloCplex.Param.MIP.Pool.Replace");
      }

      public static final class Strategy{
        private Strategy(){
        }

        /**
         * Backtrack determines how far best-bound node selection will backtrack in the tree if it finds another node to process.
         */
        public static final DoubleParam Backtrack = Param.makeDoubleParam(2002, "IloCplex.Param.MIP.Strategy.Backtrack");

        /**
         * BBInterval determines how often CPLEX uses best-bound search instead of other node selection strategies.
         */
        public static final LongParam BBInterval = Param.makeLongParam(2039, "IloCplex.Param.MIP.Strategy.BBInterval");

        public static final IntParam Branch = Param.makeIntParam(2001, "IloCplex.Param.MIP.Strategy.Branch");

        public static final IntParam Dive = Param.makeIntParam(2060, "IloCplex.Param.MIP.Strategy.Dive");

        /**
         * File determines whether CPLEX should resort to storing nodes to files to limit the use of RAM.
         */
        public static final IntParam File = Param.makeIntParam(2016, "IloCplex.Param.MIP.Strategy.File");

        /**
         * FPHeur controls the effort spent in feasibility pump heuristic.
         */
        public static final IntParam FPHeur = Param.makeIntParam(2098, "IloCplex.Param.MIP.Strategy.FPHeur");

        /**
         * The HeuristicEffort parameter controls the amount of time and effort spent in the periodic heuristics for hard MILP problems.
         */
        public static final DoubleParam HeuristicEffort = Param.makeDoubleParam(2120, "IloCplex.Param.MIP.Strategy.HeuristicEffort");

        /**
         * The HeuristicFreq parameter determines how often CPLEX should call a periodic heuristic (sub-MIPs, etc.) during the branch-and-cut phase
         */
        public static final LongParam HeuristicFreq = Param.makeLongParam(2031, "IloCplex.Param.MIP.Strategy.HeuristicFreq");

        public static final IntParam KappaStats = Param.makeIntParam(2137, "IloCplex.Param.MIP.Strategy.KappaStats");

        /**
         * The LBHeur parameter controls whether or not a local branching heuristic should be applied.
         */
        public static final BooleanParam LBHeur = Param.makeBooleanParam(2063, "IloCplex.Param.MIP.Strategy.LBHeur");

        /**
         * MIQCPStrat decides how aggressive CPLEX should be in solving the MIQCP problem
         */
        public static final IntParam MIQCPStrat = Param.makeIntParam(2110, "IloCplex.Param.MIP.Strategy.MIQCPStrat");

        public static final IntParam NodeSelect = Param.makeIntParam(2018, "IloCplex.Param.MIP.Strategy.NodeSelect");

        /**
         * When Order is true, direct the traversal of the tree to explore at first the part corresponding to the order file.
         */
        public static final BooleanParam Order = Param.makeBooleanParam(2020, "IloCplex.Param.MIP.Strategy.Order");

        /**
         * By default, presolve reductions are done at the top node, but it is possible to direct CPLEX to use presolve reductions at other nodes in the branch-and-cut tree.
         */
        public static final IntParam PresolveNode = Param.makeIntParam(2037, "IloCplex.Param.MIP.Strategy.PresolveNode");

        /**
         * This strategy parameter decides how much probing should be done at the top node and if it should be reapplied at other nodes.
         */
        public static final IntParam Probe = Param.makeIntParam(2042, "IloCplex.Param.MIP.Strategy.Probe");

        /**
         * RINSHeur controls the frequency with which the RINS heuristic is applied.
         */
        public static final LongParam RINSHeur = Param.makeLongParam(2061, "IloCplex.Param.MIP.Strategy.RINSHeur");

        public static final IntParam Search = Param.makeIntParam(2109, "IloCplex.Param.MIP.Strategy.Search");

        /**
         * VariableSelect decides how CPLEX should choose the branching variable.
         */
        public static final IntParam VariableSelect = Param.makeIntParam(2028, "IloCplex.Param.MIP.Strategy.VariableSelect");
      }

      public static final class SubMIP{
        private SubMIP(){
        }

        /**
         * This parameter decides what of the algorithm to use on the initial relaxation in the sub-MIP
         */
        public static final IntParam StartAlg = Param.makeIntParam(2205, "IloCplex.Param.MIP.SubMIP.StartAlg");

        /**
         * This parameter decides what of the algorithm to use on the sub-MIP
         */
        public static final IntParam SubAlg = Param.makeIntParam(2206, "IloCplex.Param.MIP.SubMIP.SubAlg");

        /**
         * Limits the number of nodes explored to find an integer solution to the sub-MIP
         */
        public static final LongParam NodeLimit = Param.makeLongParam(2212, "IloCplex.Param.MIP.SubMIP.NodeLimit");

        /**
         * The Scale parameter decides on the scaling of the sub-MIP
         */
        public static final IntParam Scale = Param.makeIntParam(2207, "IloCplex.Param.MIP.SubMIP.Scale");
      }

      public static final class Tolerances{
        private Tolerances(){
        }

        /**
         * AbsMIPGap (2008) and MIPGap (2009) have counterparts of the same name in PolishAfter
         * with ids 2126 and 2127. Tolerances is the holder that carries 2008 and 2009.
         */
        public static final DoubleParam AbsMIPGap = Param.makeDoubleParam(2008, "IloCplex.Param.MIP.Tolerances.AbsMIPGap");
        public static final DoubleParam Linearization = Param.makeDoubleParam(2068, "IloCplex.Param.MIP.Tolerances.Linearization");
        public static final DoubleParam Integrality = Param.makeDoubleParam(2010, "IloCplex.Param.MIP.Tolerances.Integrality");
        public static final DoubleParam LowerCutoff = Param.makeDoubleParam(2006, "IloCplex.Param.MIP.Tolerances.LowerCutoff");
        public static final DoubleParam MIPGap = Param.makeDoubleParam(2009, "IloCplex.Param.MIP.Tolerances.MIPGap");
        public static final DoubleParam ObjDifference = Param.makeDoubleParam(2019, "IloCplex.Param.MIP.Tolerances.ObjDifference");
        public static final DoubleParam RelObjDifference = Param.makeDoubleParam(2022, "IloCplex.Param.MIP.Tolerances.RelObjDifference");
        public static final DoubleParam UpperCutoff = Param.makeDoubleParam(2007, "IloCplex.Param.MIP.Tolerances.UpperCutoff");
      }
    }

    public static final class MultiObjective{
      private MultiObjective(){
      }

      /**
       * Display also appears in MIP (2012), Network (5005), Sifting (1076), Simplex (1019) and
       * Tune (1113). Only the holder path, the name string and the id distinguish these; the field
       * name alone does not.
       */
      public static final IntParam Display = Param.makeIntParam(1600, "IloCplex.Param.MultiObjective.Display");
    }

    public static final class Network{
      private Network(){
      }

      public static final IntParam Display = Param.makeIntParam(5005, "IloCplex.Param.Network.Display");
      public static final LongParam Iterations = Param.makeLongParam(5001, "IloCplex.Param.Network.Iterations");
      public static final IntParam NetFind = Param.makeIntParam(1022, "IloCplex.Param.Network.NetFind");

      public static final IntParam Pricing = Param.makeIntParam(5004, "IloCplex.Param.Network.Pricing");

      /**
       * A second Tolerances holder, separate from MIP.Tolerances and Simplex.Tolerances.
       * Feasibility here is 5003, while Simplex.Tolerances.Feasibility is 1016.
       */
      public static final class Tolerances{
        private Tolerances(){
        }

        public static final DoubleParam Feasibility = Param.makeDoubleParam(5003, "IloCplex.Param.Network.Tolerances.Feasibility");
        public static final DoubleParam Optimality = Param.makeDoubleParam(5002, "IloCplex.Param.Network.Tolerances.Optimality");
      }
    }

    public static final IntParam NodeAlgorithm = Param.makeIntParam(2026, "IloCplex.Param.NodeAlgorithm");
    public static final IntParam OptimalityTarget = Param.makeIntParam(1131, "IloCplex.Param.OptimalityTarget");

    public static final class Output{
      private Output(){
      }

      public static final BooleanParam CloneLog = Param.makeBooleanParam(1132, "IloCplex.Param.Output.CloneLog");

      /**
       * Shares id 2143 with the deprecated StringParam.IntSolFilePrefix. If either id is changed,
       * the two constants stop sharing it.
       */
      public static final StringParam IntSolFilePrefix = Param.makeStringParam(2143, "IloCplex.Param.Output.IntSolFilePrefix");

      public static final BooleanParam MPSLong = Param.makeBooleanParam(1081, "IloCplex.Param.Output.MPSLong");
      public static final IntParam WriteLevel = Param.makeIntParam(1114, "IloCplex.Param.Output.WriteLevel");

    }

    public static final IntParam Parallel = Param.makeIntParam(1109, "IloCplex.Param.Parallel");

    public static final BooleanParam ParamDisplay = Param.makeBooleanParam(1163, "IloCplex.Param.ParamDisplay");

    /**
     * The ids in this holder are not contiguous, running from 1002 to 4012, and declaration order
     * carries no meaning. A new entry needs only a unique id and a matching
     * dotted name.
     */
    public static final class Preprocessing{
      private Preprocessing(){
      }

      public static final IntParam Aggregator = Param.makeIntParam(1003, "IloCplex.Param.Preprocessing.Aggregator");
      public static final IntParam BoundStrength = Param.makeIntParam(2029, "IloCplex.Param.Preprocessing.BoundStrength");
      public static final IntParam CoeffReduce = Param.makeIntParam(2004, "IloCplex.Param.Preprocessing.CoeffReduce");
      public static final IntParam Dependency = Param.makeIntParam(1008, "IloCplex.Param.Preprocessing.Dependency");
      
      /**
       * With the Dual parameter, CPLEX can apply presolve reductions to the dual problem without actually transforming the primal problem.
       */
      public static final IntParam Dual = Param.makeIntParam(1044, "IloCplex.Param.Preprocessing.Dual");
      public static final LongParam Fill = Param.makeLongParam(1002, "IloCplex.Param.Preprocessing.Fill");
      public static final IntParam Folding = Param.makeIntParam(1164, "IloCplex.Param.Preprocessing.Folding");
      /**
       * The Linear parameter controls linearizations during preprocessing.
       */
      @Deprecated
      public static final IntParam Linear = Param.makeIntParam(1058, "IloCplex.Param.Preprocessing.Linear");
      public static final IntParam NumPass = Param.makeIntParam(1052, "IloCplex.Param.Preprocessing.NumPass");
      
      /**
       * The Presolve parameter turns presolve on or off.
       */
      public static final BooleanParam Presolve = Param.makeBooleanParam(1030, "IloCplex.Param.Preprocessing.Presolve");
      public static final IntParam QCPDuals = Param.makeIntParam(4003, "IloCplex.Param.Preprocessing.QCPDuals");
      public static final BooleanParam QPMakePSD = Param.makeBooleanParam(4010, "IloCplex.Param.Preprocessing.QPMakePSD");
      public static final IntParam QToLin = Param.makeIntParam(4012, "IloCplex.Param.Preprocessing.QToLin");
      public static final IntParam Reduce = Param.makeIntParam(1057, "IloCplex.Param.Preprocessing.Reduce");
      public static final IntParam Reformulations = Param.makeIntParam(1167, "IloCplex.Param.Preprocessing.Reformulations");
      public static final IntParam Relax = Param.makeIntParam(2034, "IloCplex.Param.Preprocessing.Relax");
      public static final IntParam RepeatPresolve = Param.makeIntParam(2064, "IloCplex.Param.Preprocessing.RepeatPresolve");
      public static final IntParam SOS1Reform = Param.makeIntParam(2230, "IloCplex.Param.Preprocessing.SOS1Reform");
      public static final IntParam SOS2Reform = Param.makeIntParam(2231, "IloCplex.Param.Preprocessing.SOS2Reform");
      public static final IntParam Symmetry = Param.makeIntParam(2059, "IloCplex.Param.Preprocessing.Symmetry");

    }

    public static final IntParam RandomSeed = Param.makeIntParam(1124, "IloCplex.Param.RandomSeed");

    public static final class Read{
      private Read(){
      }

      @Deprecated
      public static final IntParam Constraints = Param.makeIntParam(1021, "IloCplex.Param.Read.Constraints");

      public static final IntParam DataCheck = Param.makeIntParam(1056, "IloCplex.Param.Read.DataCheck");

      /**
       * Shares id 1129 with the deprecated StringParam.FileEncoding, which uses the short name
       * "FileEncoding" instead of this dotted one.
       */
      public static final StringParam FileEncoding = Param.makeStringParam(1129, "IloCplex.Param.Read.FileEncoding");
      @Deprecated
      public static final LongParam Nonzeros = Param.makeLongParam(1024, "IloCplex.Param.Read.Nonzeros");

      @Deprecated
      public static final LongParam QPNonzeros = Param.makeLongParam(4001, "IloCplex.Param.Read.QPNonzeros");

      public static final IntParam Scale = Param.makeIntParam(1034, "IloCplex.Param.Read.Scale");

      @Deprecated
      public static final IntParam Variables = Param.makeIntParam(1023, "IloCplex.Param.Read.Variables");

      public static final LongParam WarningLimit = Param.makeLongParam(1157, "IloCplex.Param.Read.WarningLimit");
    }

    public static final BooleanParam Record = Param.makeBooleanParam(1162, "IloCplex.Param.Record");

    public static final IntParam RootAlgorithm = Param.makeIntParam(1062, "IloCplex.Param.RootAlgorithm");

    public static final class Sifting{
      private Sifting(){
      }

      public static final IntParam Algorithm = Param.makeIntParam(1077, "IloCplex.Param.Sifting.Algorithm");

      public static final BooleanParam Simplex = Param.makeBooleanParam(1158, "IloCplex.Param.Sifting.Simplex");

      public static final IntParam Display = Param.makeIntParam(1076, "IloCplex.Param.Sifting.Display");

      public static final LongParam Iterations = Param.makeLongParam(1078, "IloCplex.Param.Sifting.Iterations");
    }

    public static final class Simplex{
      private Simplex(){
      }

      public static final IntParam Crash = Param.makeIntParam(1007, "IloCplex.Param.Simplex.Crash");

      public static final IntParam DGradient = Param.makeIntParam(1009, "IloCplex.Param.Simplex.DGradient");

      public static final IntParam Display = Param.makeIntParam(1019, "IloCplex.Param.Simplex.Display");

      public static final IntParam DynamicRows = Param.makeIntParam(1161, "IloCplex.Param.Simplex.DynamicRows");

      /**
       * Separate from MIP.Limits. Iterations here is 1020, while Network.Iterations is 5001 and
       * Sifting.Iterations is 1078.
       */
      public static final class Limits{
        private Limits(){
        }

        public static final LongParam Iterations = Param.makeLongParam(1020, "IloCplex.Param.Simplex.Limits.Iterations");

        public static final DoubleParam LowerObj = Param.makeDoubleParam(1025, "IloCplex.Param.Simplex.Limits.LowerObj");

        public static final IntParam Perturbation = Param.makeIntParam(1028, "IloCplex.Param.Simplex.Limits.Perturbation");

        public static final IntParam Singularity = Param.makeIntParam(1037, "IloCplex.Param.Simplex.Limits.Singularity");

        public static final DoubleParam UpperObj = Param.makeDoubleParam(1026, "IloCplex.Param.Simplex.Limits.UpperObj");
      }

      /**
       * This nested class has the same simple name as the IntParam field
       * Simplex.Limits.Perturbation (1028). The two are reached by different paths and are
       * unrelated.
       */
      public static final class Perturbation{
        private Perturbation(){
        }

        public static final DoubleParam Constant = Param.makeDoubleParam(1015, "IloCplex.Param.Simplex.Perturbation.Constant");

        public static final BooleanParam Indicator = Param.makeBooleanParam(1027, "IloCplex.Param.Simplex.Perturbation.Indicator");
      }

      public static final IntParam PGradient = Param.makeIntParam(1029, "IloCplex.Param.Simplex.PGradient");

      public static final IntParam Pricing = Param.makeIntParam(1010, "IloCplex.Param.Simplex.Pricing");

      public static final IntParam Refactor = Param.makeIntParam(1031, "IloCplex.Param.Simplex.Refactor");

      public static final class Tolerances{
        private Tolerances(){
        }

        public static final DoubleParam Feasibility = Param.makeDoubleParam(1016, "IloCplex.Param.Simplex.Tolerances.Feasibility");

        public static final DoubleParam Markowitz = Param.makeDoubleParam(1013, "IloCplex.Param.Simplex.Tolerances.Markowitz");

        public static final DoubleParam Optimality = Param.makeDoubleParam(1014, "IloCplex.Param.Simplex.Tolerances.Optimality");
      }
    }

    public static final IntParam SolutionType = Param.makeIntParam(1147, "IloCplex.Param.SolutionType");

    public static final IntParam Threads = Param.makeIntParam(1067, "IloCplex.Param.Threads");

    /**
     * Distinct from Tune.TimeLimit, which has id 1112 where this one has 1039. Both are
     * DoubleParams, so mixing them up still compiles.
     */
    public static final DoubleParam TimeLimit = Param.makeDoubleParam(1039, "IloCplex.Param.TimeLimit");

    /**
     * Tune.TimeLimit (1112) and the top-level Param.TimeLimit (1039) are distinct constants
     * despite sharing a field name.
     */
    public static final class Tune{
      private Tune(){
      }

      /**
       * DetTimeLimit controls the time limit for trial runs during the tuning process in deterministic ticks.
       */
      public static final DoubleParam DetTimeLimit = Param.makeDoubleParam(1139, "IloCplex.Param.Tune.DetTimeLimit");

      /**
       * This parameter determines the information displayed at run-time.
       */
      public static final IntParam Display = Param.makeIntParam(1113, "IloCplex.Param.Tune.Display");

      /**
       * The Measure parameter controls how the performance of a new setting is determined in each tuning run.
       */
      public static final IntParam Measure = Param.makeIntParam(1110, "IloCplex.Param.Tune.Measure");

      /**
       * The Repeat parameter determines how many times each trial run should be repeated for each new setting.
       */
      public static final IntParam Repeat = Param.makeIntParam(1111, "IloCplex.Param.Tune.Repeat");

      /**
       * The TimeLimit parameter controls the time limit for trial runs in the tuning process.
       */
      public static final DoubleParam TimeLimit = Param.makeDoubleParam(1112, "IloCplex.Param.Tune.TimeLimit");
    }

        /**
         * This shares id 1064 with the deprecated StringParam.WorkDir but uses a different name
         * string, so two distinct objects carry the same id. Keep the ids equal if either one
         * changes.
         */
        public static final StringParam WorkDir
                = makeStringParam(1064, "IloCplex.Param.WorkDir");
        /**
         * Memory available, in <strong>MBs</strong>, for working storage.
         * <p>
         * Type: double
         */
        public static final DoubleParam WorkMem = makeDoubleParam(1065, "IloCplex.Param.WorkMem");
    }

    /**
     * Is a <code>boolean</code> in CPLEX. Can be get using the {@link
     * IloCplex#getParam} method and set using the {@link IloCplex#setParam}
     * method.
     */
    public static class BooleanParam extends Param {
        /**
         * This always tags the value as BOOLEAN. The id is passed through unchecked, so nothing
         * here stops it from clashing with an id used by another type.
         */
        public BooleanParam(int id, String name) {
            super(id, name, Param.ParamType.BOOLEAN);
        }

        @Deprecated
        public static final BooleanParam CloneLog = new BooleanParam(1132, "CloneLog");

        @Deprecated
        public static final BooleanParam PreInd = new BooleanParam(1030, "PreInd");

        @Deprecated
        public static final BooleanParam MIPOrdInd = new BooleanParam(2020, "MIPOrdInd");

        @Deprecated
        public static final BooleanParam MPSLongNum = new BooleanParam(1081, "MPSLongNum");

        @Deprecated
        public static final BooleanParam LBHeur = new BooleanParam(2063, "LBHeur");

        @Deprecated
        public static final BooleanParam PerInd = new BooleanParam(1027, "PerInd");

        @Deprecated
        public static final BooleanParam QPmakePSDInd = new BooleanParam(4010, "QPmakePSDInd");

        /**
         * Indicates whether CPLEX should emphasize saving memory.
         * <p>
         * Type: <code>boolean</code>
         */
        @Deprecated
        public static final BooleanParam MemoryEmphasis = new BooleanParam(1082, "MemoryEmphasis");

        /**
         * Indicates whether to emphasize the numerical properties of a model.
         * <p>
         * Type: <code>boolean</code>
         */
        @Deprecated
        public static final BooleanParam NumericalEmphasis = new BooleanParam(1083, "NumericalEmphasis");

        @Deprecated
        public static final BooleanParam ParamDisplay = new BooleanParam(1163, "ParamDisplay");

        @Deprecated
        public static final BooleanParam Record = new BooleanParam(1162, "Record");

        /**
         * indicates whether to use sifting on the reduced problem.
         * <p>
         * Type: <code>boolean</code>
         */
        @Deprecated
        public static final BooleanParam SiftingSimplex = new BooleanParam(1158, "SiftingSimplex");
    }

    /**
     * Is an <code>int</code> in CPLEX. Can be get using the {@link
     * IloCplex#getParam} method and set using the {@link IloCplex#setParam}
     * method.
     */
    public static class IntParam extends Param {
        /**
         * This always tags the value as INT. Plain IntParam instances inherit alsoLong returning
         * false, so an int parameter with a long twin must be built through a subclass that
         * overrides it, not with this constructor.
         */
        public IntParam(int id, String name) {
            super(id, name, Param.ParamType.INT);
        }

        /**
         * Tells whether this parameter also exists as a long parameter.
         *
         * @return <code>true</code> if a long counterpart exists
         */
        public boolean alsoLong() {
            // This returns false by default. Only the private subclasses further down return true,
            // and each of them matches a LongParam with the same id and name. If a new long twin
            // is added without such a subclass, this still reports false for the int side.
            return false;
        }


        /**
         * None of the plain IntParam constants from here to SubMIPSubAlg has a LongParam with the
         * same id, so false from alsoLong is correct for all of them.
         */
        @Deprecated
        public static final IntParam AdvInd = new IntParam(1001, "AdvInd");

        @Deprecated
        public static final IntParam RootAlg = new IntParam(1062, "RootAlg");

        @Deprecated
        public static final IntParam NodeAlg = new IntParam(2026, "NodeAlg");

        @Deprecated
        public static final IntParam MIPEmphasis = new IntParam(2058, "MIPEmphasis");

        @Deprecated
        public static final IntParam AggInd = new IntParam(1003, "AggInd");

        @Deprecated
        public static final IntParam ClockType = new IntParam(1006, "ClockType");

        @Deprecated
        public static final IntParam CraInd = new IntParam(1007, "CraInd");

        @Deprecated
        public static final IntParam DataCheck = new IntParam(1056, "DataCheck");

        @Deprecated
        public static final IntParam DepInd = new IntParam(1008, "DepInd");

        @Deprecated
        public static final IntParam PreDual = new IntParam(1044, "PreDual");

        @Deprecated
        public static final IntParam PrePass = new IntParam(1052, "PrePass");

        @Deprecated
        public static final IntParam PreLinear = new IntParam(1058, "PreLinear");

        @Deprecated
        public static final IntParam RelaxPreInd = new IntParam(2034, "RelaxPreInd");

        @Deprecated
        public static final IntParam RepeatPresolve = new IntParam(2064, "RepeatPresolve");

        @Deprecated
        public static final IntParam Folding = new IntParam(1164, "Folding");

        @Deprecated
        public static final IntParam Symmetry = new IntParam(2059, "Symmetry");

        @Deprecated
        public static final IntParam DPriInd = new IntParam(1009, "DPriInd");

        @Deprecated
        public static final IntParam PriceLim = new IntParam(1010, "PriceLim");

        @Deprecated
        public static final IntParam SimDisplay = new IntParam(1019, "SimDisplay");

        @Deprecated
        public static final IntParam NetFind = new IntParam(1022, "NetFind");

        @Deprecated
        public static final IntParam PerLim = new IntParam(1028, "PerLim");

        @Deprecated
        public static final IntParam PPriInd = new IntParam(1029, "PPriInd");

        @Deprecated
        public static final IntParam ReInv = new IntParam(1031, "ReInv");

        @Deprecated
        public static final IntParam ScaInd = new IntParam(1034, "ScaInd");

        @Deprecated
        public static final IntParam Threads = new IntParam(1067, "Threads");

        @Deprecated
        public static final IntParam AuxRootThreads = new IntParam(2139, "AuxRootThreads");

        @Deprecated
        public static final IntParam ParallelMode = new IntParam(1109, "ParallelMode");

        @Deprecated
        public static final IntParam SingLim = new IntParam(1037, "SingLim");

        @Deprecated
        public static final IntParam Reduce = new IntParam(1057, "Reduce");

        @Deprecated
        public static final IntParam Reformulations = new IntParam(1167, "Reformulations");

        @Deprecated
        public static final IntParam SOS1Reform = new IntParam(2230, "SOS1Reform");

        @Deprecated
        public static final IntParam SOS2Reform = new IntParam(2231, "SOS2Reform");

        @Deprecated
        public static final IntParam CalcQCPDuals = new IntParam(4003, "CalcQCPDuals");

        @Deprecated
        public static final IntParam ColReadLim = new IntParam(1023, "ColReadLim");

        @Deprecated
        public static final IntParam RowReadLim = new IntParam(1021, "RowReadLim");

        @Deprecated
        public static final IntParam WriteLevel = new IntParam(1114, "WriteLevel");

        @Deprecated
        public static final IntParam RandomSeed = new IntParam(1124, "RandomSeed");

        @Deprecated
        public static final IntParam MultiObjDisplay = new IntParam(1600, "MultiObjDisplay");

        @Deprecated
        public static final IntParam SiftDisplay = new IntParam(1076, "SiftDisplay");

        @Deprecated
        public static final IntParam SiftAlg = new IntParam(1077, "SiftAlg");

        @Deprecated
        public static final IntParam BrDir = new IntParam(2001, "BrDir");

        @Deprecated
        public static final IntParam Cliques = new IntParam(2003, "Cliques");

        @Deprecated
        public static final IntParam CoeRedInd = new IntParam(2004, "CoeRedInd");

        @Deprecated
        public static final IntParam Covers = new IntParam(2005, "Covers");

        @Deprecated
        public static final IntParam MIPDisplay = new IntParam(2012, "MIPDisplay");

        @Deprecated
        public static final IntParam NodeFileInd = new IntParam(2016, "NodeFileInd");

        @Deprecated
        public static final IntParam NodeSel = new IntParam(2018, "NodeSel");

        @Deprecated
        public static final IntParam VarSel = new IntParam(2028, "VarSel");

        @Deprecated
        public static final IntParam BndStrenInd = new IntParam(2029, "BndStrenInd");

        @Deprecated
        public static final IntParam FPHeur = new IntParam(2098, "FPHeur");

        @Deprecated
        public static final IntParam MIPOrdType = new IntParam(2032, "MIPOrdType");

        @Deprecated
        public static final IntParam FlowCovers = new IntParam(2040, "FlowCovers");

        @Deprecated
        public static final IntParam ImplBd = new IntParam(2041, "ImplBd");

        @Deprecated
        public static final IntParam Probe = new IntParam(2042, "Probe");

        @Deprecated
        public static final IntParam GUBCovers = new IntParam(2044, "GUBCovers");

        @Deprecated
        public static final IntParam StrongCandLim = new IntParam(2045, "StrongCandLim");

        @Deprecated
        public static final IntParam FracCand = new IntParam(2048, "FracCand");

        @Deprecated
        public static final IntParam FracCuts = new IntParam(2049, "FracCuts");

        @Deprecated
        public static final IntParam PreslvNd = new IntParam(2037, "PreslvNd");

        @Deprecated
        public static final IntParam FlowPaths = new IntParam(2051, "FlowPaths");

        @Deprecated
        public static final IntParam MIRCuts = new IntParam(2052, "MIRCuts");

        @Deprecated
        public static final IntParam DisjCuts = new IntParam(2053, "DisjCuts");

        @Deprecated
        public static final IntParam ZeroHalfCuts = new IntParam(2111, "ZeroHalfCuts");

        @Deprecated
        public static final IntParam MCFCuts = new IntParam(2134, "MCFCuts");

        @Deprecated
        public static final IntParam LiftProjCuts = new IntParam(2152, "LiftProjCuts");

        @Deprecated
        public static final IntParam Nodecuts = new IntParam(2157, "Nodecuts");

        @Deprecated
        public static final IntParam BQPCuts = new IntParam(2195, "BQPCuts");

        @Deprecated
        public static final IntParam RLTCuts = new IntParam(2196, "RLTCuts");

        @Deprecated
        public static final IntParam AggCutLim = new IntParam(2054, "AggCutLim");

        @Deprecated
        public static final IntParam EachCutLim = new IntParam(2102, "EachCutLim");

        @Deprecated
        public static final IntParam DiveType = new IntParam(2060, "DiveType");

        @Deprecated
        public static final IntParam MIPSearch = new IntParam(2109, "MIPSearch");

        @Deprecated
        public static final IntParam MIQCPStrat = new IntParam(2110, "MIQCPStrat");

        @Deprecated
        public static final IntParam SolnPoolCapacity = new IntParam(2103, "SolnPoolCapacity");

        @Deprecated
        public static final IntParam SolnPoolReplace = new IntParam(2104, "SolnPoolReplace");

        @Deprecated
        public static final IntParam SolnPoolIntensity = new IntParam(2107, "SolnPoolIntensity");

        @Deprecated
        public static final IntParam PopulateLim = new IntParam(2108, "PopulateLim");

        @Deprecated
        public static final IntParam BarAlg = new IntParam(3007, "BarAlg");

        @Deprecated
        public static final IntParam BarColNz = new IntParam(3009, "BarColNz");

        @Deprecated
        public static final IntParam BarDisplay = new IntParam(3010, "BarDisplay");

        @Deprecated
        public static final IntParam BarOrder = new IntParam(3014, "BarOrder");

        @Deprecated
        public static final IntParam BarCrossAlg = new IntParam(3018, "BarCrossAlg");

        @Deprecated
        public static final IntParam BarStartAlg = new IntParam(3017, "BarStartAlg");

        @Deprecated
        public static final IntParam NetPPriInd = new IntParam(5004, "NetPPriInd");

        @Deprecated
        public static final IntParam NetDisplay = new IntParam(5005, "NetDisplay");

        @Deprecated
        public static final IntParam ConflictDisplay = new IntParam(1074, "ConflictDisplay");

        @Deprecated
        public static final IntParam ConflictAlg = new IntParam(1073, "ConflictAlg");

        @Deprecated
        public static final IntParam FeasOptMode = new IntParam(1084, "FeasOptMode");

        @Deprecated
        public static final IntParam TuningMeasure = new IntParam(1110, "TuningMeasure");

        @Deprecated
        public static final IntParam TuningRepeat = new IntParam(1111, "TuningRepeat");

        @Deprecated
        public static final IntParam TuningDisplay = new IntParam(1113, "TuningDisplay");

        @Deprecated
        public static final IntParam MIPKappaStats = new IntParam(2137, "MIPKappaStats");

        @Deprecated
        public static final IntParam OptimalityTarget = new IntParam(1131, "OptimalityTarget");

        @Deprecated
        public static final IntParam BendersStrategy = new IntParam(1501, "BendersStrategy");

        @Deprecated
        public static final IntParam BendersWorkerAlg = new IntParam(1500, "BendersWorkerAlg");

        @Deprecated
        public static final IntParam DynamicRows = new IntParam(1161, "DynamicRows");

        @Deprecated
        public static final IntParam LocalImplied = new IntParam(2181, "LocalImplied");

        @Deprecated
        public static final IntParam QToLin = new IntParam(4012, "QToLin");

        @Deprecated
        public static final IntParam SolutionType = new IntParam(1147, "SolutionType");

        @Deprecated
        public static final IntParam SubMIPScale = new IntParam(2207, "SubMIPScale");

        @Deprecated
        public static final IntParam SubMIPStartAlg = new IntParam(2205, "SubMIPStartAlg");

        @Deprecated
        public static final IntParam SubMIPSubAlg = new IntParam(2206, "SubMIPSubAlg");

        // int parameters that also have a long counterpart
        private static class _AggFill extends IntParam {
            /**
             * The id 1002 and the name "AggFill" are hard-coded and must stay equal to those of
             * LongParam.AggFill. This pairing is the only link between the int and long forms.
             */
            public _AggFill() {
                super(1002, "AggFill");
            }

            /**
             * This override is the only behavior this subclass adds. It makes alsoLong report the
             * LongParam twin that has the same id.
             */
            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        /**
         * The declared type is IntParam, so callers never see _AggFill. They can tell it apart
         * from a plain IntParam only through alsoLong.
         */
        @Deprecated
        public static final IntParam AggFill = new _AggFill();

        /**
         * This follows the same pattern. Its twin is LongParam.NzReadLim with id 1024, and the two
         * ids and names must match.
         */
        private static class _NzReadLim extends IntParam {
            public _NzReadLim() {
                super(1024, "NzReadLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam NzReadLim = new _NzReadLim();

        /**
         * The twin is LongParam.QPNzReadLim with id 4001.
         */
        private static class _QPNzReadLim extends IntParam {
            public _QPNzReadLim() {
                super(4001, "QPNzReadLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam QPNzReadLim = new _QPNzReadLim();

        /**
         * The twin is LongParam.ItLim with id 1020.
         */
        private static class _ItLim extends IntParam {
            public _ItLim() {
                super(1020, "ItLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam ItLim = new _ItLim();

        /**
         * The twin is LongParam.SiftItLim with id 1078.
         */
        private static class _SiftItLim extends IntParam {
            public _SiftItLim() {
                super(1078, "SiftItLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        // sifting
        @Deprecated
        public static final IntParam SiftItLim = new _SiftItLim();

        /**
         * The twin is LongParam.BarItLim with id 3012.
         */
        private static class _BarItLim extends IntParam {
            public _BarItLim() {
                super(3012, "BarItLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        // barrier
        @Deprecated
        public static final IntParam BarItLim = new _BarItLim();

        /**
         * The twin is LongParam.BarMaxCor with id 3013.
         */
        private static class _BarMaxCor extends IntParam {
            public _BarMaxCor() {
                super(3013, "BarMaxCor");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam BarMaxCor = new _BarMaxCor();

        /**
         * The twin is LongParam.BBInterval with id 2039.
         */
        private static class _BBInterval extends IntParam {
            public _BBInterval() {
                super(2039, "BBInterval");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        // mip
        @Deprecated
        public static final IntParam BBInterval = new _BBInterval();

        /**
         * The twin is LongParam.CutPass with id 2056.
         */
        private static class _CutPass extends IntParam {
            public _CutPass() {
                super(2056, "CutPass");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam CutPass = new _CutPass();

        /**
         * The twin is LongParam.FracPass with id 2050.
         */
        private static class _FracPass extends IntParam {
            public _FracPass() {
                super(2050, "FracPass");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam FracPass = new _FracPass();

        /**
         * The twin is LongParam.HeurFreq with id 2031.
         */
        private static class _HeurFreq extends IntParam {
            public _HeurFreq() {
                super(2031, "HeurFreq");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam HeurFreq = new _HeurFreq();

        /**
         * The twin is LongParam.MIPInterval with id 2013.
         */
        private static class _MIPInterval extends IntParam {
            public _MIPInterval() {
                super(2013, "MIPInterval");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam MIPInterval = new _MIPInterval();

        /**
         * The twin is LongParam.NodeLim with id 2017.
         */
        private static class _NodeLim extends IntParam {
            public _NodeLim() {
                super(2017, "NodeLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam NodeLim = new _NodeLim();

        /**
         * The twin is LongParam.IntSolLim with id 2015.
         */
        private static class _IntSolLim extends IntParam {
            public _IntSolLim() {
                super(2015, "IntSolLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam IntSolLim = new _IntSolLim();

        /**
         * The twin is LongParam.StrongItLim with id 2046.
         */
        private static class _StrongItLim extends IntParam {
            public _StrongItLim() {
                super(2046, "StrongItLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam StrongItLim = new _StrongItLim();

        /**
         * The twin is LongParam.RINSHeur with id 2061.
         */
        private static class _RINSHeur extends IntParam {
            public _RINSHeur() {
                super(2061, "RINSHeur");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam RINSHeur = new _RINSHeur();

        /**
         * The twin is LongParam.RepairTries with id 2067.
         */
        private static class _RepairTries extends IntParam {
            public _RepairTries() {
                super(2067, "RepairTries");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam RepairTries = new _RepairTries();

        /**
         * The twin is LongParam.PolishAfterNode with id 2128. It differs from the next pair,
         * PolishAfterIntSol, only by one in the id, so take care when copying.
         */
        private static class _PolishAfterNode extends IntParam {
            public _PolishAfterNode() {
                super(2128, "PolishAfterNode");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam PolishAfterNode = new _PolishAfterNode();

        /**
         * The twin is LongParam.PolishAfterIntSol with id 2129.
         */
        private static class _PolishAfterIntSol extends IntParam {
            public _PolishAfterIntSol() {
                super(2129, "PolishAfterIntSol");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam PolishAfterIntSol = new _PolishAfterIntSol();

        /**
         * The twin is LongParam.NetItLim with id 5001.
         */
        private static class _NetItLim extends IntParam {
            public _NetItLim() {
                super(5001, "NetItLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        // network interface
        @Deprecated
        public static final IntParam NetItLim = new _NetItLim();

        /**
         * The twin is LongParam.SubMIPNodeLimit with id 2212.
         */
        private static class _SubMIPNodeLimit extends IntParam {
            public _SubMIPNodeLimit() {
                super(2212, "SubMIPNodeLimit");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam SubMIPNodeLimit = new _SubMIPNodeLimit();

        /**
         * The twin is LongParam.WarningLimit with id 1157. This is the last of the 22 int
         * parameters whose alsoLong returns true.
         */
        private static class _WarningLimit extends IntParam {
            public _WarningLimit() {
                super(1157, "WarningLimit");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam WarningLimit = new _WarningLimit();
    }

    /**
     * Is a <code>long</code> in CPLEX. Can be get using the {@link
     * IloCplex#getParam} method and set using the {@link IloCplex#setParam}
     * method.
     */
    public static class LongParam extends Param {
        /**
         * This always tags the value as LONG. An id may appear here and in IntParam at once, so
         * the type tag, not the id alone, tells the two forms apart.
         */
        public LongParam(int id, String name) {
            super(id, name, Param.ParamType.LONG);
        }


        /**
         * Every constant in this class reuses the id and name of an IntParam whose subclass
         * returns true from alsoLong, giving 22 pairs in all. Adding or removing one here needs
         * the matching change on the IntParam side, or alsoLong will misreport the pair.
         */
        @Deprecated
        public static final LongParam AggFill = new LongParam(1002, "AggFill");

        @Deprecated
        public static final LongParam NzReadLim = new LongParam(1024, "NzReadLim");

        @Deprecated
        public static final LongParam QPNzReadLim = new LongParam(4001, "QPNzReadLim");

        /**
         * ItLim with id 1020 pairs with IntParam.ItLim. That IntParam is a _ItLim, not a plain
         * IntParam, which is why its alsoLong is true.
         */
        @Deprecated
        public static final LongParam ItLim = new LongParam(1020, "ItLim");

        @Deprecated
        public static final LongParam SiftItLim = new LongParam(1078, "SiftItLim");

        @Deprecated
        public static final LongParam BarItLim = new LongParam(3012, "BarItLim");

        @Deprecated
        public static final LongParam BarMaxCor = new LongParam(3013, "BarMaxCor");

        @Deprecated
        public static final LongParam BBInterval = new LongParam(2039, "BBInterval");

        @Deprecated
        public static final LongParam CutPass = new LongParam(2056, "CutPass");

        @Deprecated
        public static final LongParam FracPass = new LongParam(2050, "FracPass");

        @Deprecated
        public static final LongParam HeurFreq = new LongParam(2031, "HeurFreq");

        @Deprecated
        public static final LongParam MIPInterval = new LongParam(2013, "MIPInterval");

        /**
         * NodeLim with id 2017 and IntSolLim with id 2015 are close in number but are separate
         * pairs. Each must match its own IntParam twin.
         */
        @Deprecated
        public static final LongParam NodeLim = new LongParam(2017, "NodeLim");

        @Deprecated
        public static final LongParam IntSolLim = new LongParam(2015, "IntSolLim");

        @Deprecated
        public static final LongParam StrongItLim = new LongParam(2046, "StrongItLim");

        @Deprecated
        public static final LongParam RINSHeur = new LongParam(2061, "RINSHeur");

        @Deprecated
        public static final LongParam RepairTries = new LongParam(2067, "RepairTries");

        @Deprecated
        public static final LongParam PolishAfterNode = new LongParam(2128, "PolishAfterNode");

        @Deprecated
        public static final LongParam PolishAfterIntSol = new LongParam(2129, "PolishAfterIntSol");

        @Deprecated
        public static final LongParam NetItLim = new LongParam(5001, "NetItLim");

        @Deprecated
        public static final LongParam SubMIPNodeLimit = new LongParam(2212, "SubMIPNodeLimit");

        /**
         * WarningLimit with id 1157 closes the list of long twins. It is the only one whose id
         * sits in the 1100 range among these.
         */
        @Deprecated
        public static final LongParam WarningLimit = new LongParam(1157, "WarningLimit");

    }


	
  
	/* -------------------------------------------------------------- */
	
	public static class DoubleParam extends Param{
		/**
		 * The id is the native parameter number passed to every get and set call; the name travels
		 * with it. Any id can be wrapped, which ParameterSet relies on for ids without a constant.
		 */
		public DoubleParam(int id, String name) {
			super(id, name, Param.ParamType.DOUBLE);
		}
		
		/**
		 * The number, not the field name, is what reaches native code, so changing a number here
		 * changes which native parameter is read or set.
		 */
		@Deprecated
		public static final DoubleParam EpMrk = new DoubleParam(1013 ,"EpMrk");
		
		@Deprecated
		public static final DoubleParam EpOpt = new DoubleParam(1014, "EpOpt");

		@Deprecated
	   public static final DoubleParam EpPer = new DoubleParam(1015, "EpPer");

	   @Deprecated
	   public static final DoubleParam EpRHS = new DoubleParam(1016, "EpRHS");
	   
	   @Deprecated
	   public static final DoubleParam NetEpOpt = new DoubleParam(5002, "NetEpOpt");
	   
	   @Deprecated
	   public static final DoubleParam NetEpRHS = new DoubleParam(5003, "NetEpRHS");
	   
	   @Deprecated
	   public static final DoubleParam TiLim = new DoubleParam(1039, "TiLim");

	   @Deprecated
	   public static final DoubleParam DetTiLim = new DoubleParam(1127, "DetTiLim");

	   @Deprecated
	   public static final DoubleParam TuningTiLim = new DoubleParam(1112, "TuningTiLim");

	   @Deprecated
	   public static final DoubleParam TuningDetTiLim = new DoubleParam(1139, "TuningDetTiLim");

	   @Deprecated
	   public static final DoubleParam BtTol = new DoubleParam(2002, "BtTol");
	   
	   @Deprecated
	   public static final DoubleParam CutLo = new DoubleParam(2006, "CutLo");

	   
	   @Deprecated
	   public static final DoubleParam CutUp = new DoubleParam(2007, "CutUp");

	  @Deprecated
	   public static final DoubleParam EpGap = new DoubleParam(2009, "EpGap");

	   @Deprecated
	   public static final DoubleParam EpInt = new DoubleParam(2010, "EpInt");

	   @Deprecated
	   public static final DoubleParam EpAGap = new DoubleParam(2008, "EpAGap");

	@Deprecated
   public static final DoubleParam EpRelax = new DoubleParam(2073, "EpRelax");
 
	@Deprecated
   public static final DoubleParam LowerObjStop = new DoubleParam(2233, "LowerObjStop");

   @Deprecated
   public static final DoubleParam ObjDif = new DoubleParam(2019, "ObjDif");

   @Deprecated
   public static final DoubleParam ObjLLim = new DoubleParam(1025, "ObjLLim");

   @Deprecated
   public static final DoubleParam ObjULim = new DoubleParam(1026, "ObjULim");
 
  @Deprecated
public static final DoubleParam PolishAfterEpAGap = new DoubleParam(2126, "PolishAfterEpAGap");

   @Deprecated
   public static final DoubleParam PolishAfterEpGap = new DoubleParam(2127, "PolishAfterEpGap");

   @Deprecated
   public static final DoubleParam PolishAfterTime = new DoubleParam(2130, "PolishAfterTime");

   @Deprecated
   public static final DoubleParam PolishAfterDetTime = new DoubleParam(2151, "PolishAfterDetTime");

  @Deprecated
public static final DoubleParam ProbeTime = new DoubleParam(2065, "ProbeTime");

   @Deprecated
   public static final DoubleParam ProbeDetTime = new DoubleParam(2150, "ProbeDetTime");

   @Deprecated
   public static final DoubleParam RelObjDif = new DoubleParam(2022, "RelObjDif");

   @Deprecated
   public static final DoubleParam CutsFactor = new DoubleParam(2033, "CutsFactor");

   @Deprecated
   public static final DoubleParam TreLim = new DoubleParam(2027, "TreLim");

   @Deprecated
   public static final DoubleParam SolnPoolGap = new DoubleParam(2105, "SolnPoolGap");

   @Deprecated
   public static final DoubleParam SolnPoolAGap = new DoubleParam(2106, "SolnPoolAGap");
   
   @Deprecated
   public static final DoubleParam UpperObjStop = new DoubleParam(2234, "UpperObjStop");

   @Deprecated
   public static final DoubleParam WorkMem = new DoubleParam(1065, "WorkMem");
   
   @Deprecated
   public static final DoubleParam BarEpComp = new DoubleParam(3002, "BarEpComp");
 
  @Deprecated
   public static final DoubleParam BarQCPEpComp = new DoubleParam(3020, "BarQCPEpComp");

   @Deprecated
   public static final DoubleParam BarGrowth = new DoubleParam(3003, "BarGrowth");

   @Deprecated
   public static final DoubleParam BarObjRng = new DoubleParam(3004, "BarObjRng");

   @Deprecated
   public static final DoubleParam EpLin = new DoubleParam(2068, "EpLin");

   @Deprecated
   public static final DoubleParam BendersFeasCutTol = new DoubleParam(1509, "BendersFeasCutTol");
 
  @Deprecated
   public static final DoubleParam BendersOptCutTol = new DoubleParam(1510, "BendersOptCutTol");

   @Deprecated
   public static final DoubleParam HeuristicEffort = new DoubleParam(2120, "HeuristicEffort");
}
	
	
  
	/*----------------------------------------------------------------- */

  
  /**
   * Sets the value of the numerical control specified by
   * <code>param</code> to <code>value</code>.
   * @param param Int param
   * @param value New value to set
   */
  public void setParam(IntParam param, int value) throws IloException {	  
	  // Only the numeric id is passed on. _cplexi must be set, because this and the other
	  // accessors dereference it without a null check.
	  _cplexi.setIntParam(param.getValue(), value);
  }

  /**
   * Returns the current value of the numerical control specified by
   * <code>param</code>.
   * @param param The parameter
   * @return Returns the current value of the specified int parameter.
   */
  public int getParam(IntParam param) throws IloException{
	 return _cplexi.getIntParam(param.getValue());    
  }
  

  /**
   * Returns the lowest acceptable value for the numerical control
   * specified by <code>param</code>.
   * @param param The parameter.
   * @return Returns the lowest acceptable value for the specified integer parameter.
   */
  public int getMin(IntParam param) throws IloException {
   return _cplexi.minIntParam(param.getValue());
  }

  /**
   * Returns the highest acceptable value for the numerical control
   * specified by <code>param</code>.
   * @param param The parameter.
   * @return Returns the highest acceptable value for the specified integer parameter
   */
  public int getMax(IntParam param) throws IloException {
    return _cplexi.maxIntParam(param.getValue());
  }

  /**
   * Returns the default value for the numerical control specified
   * by the argument <code>param</code>.
   * @param param The  parameter.
   * @return Returns the default setting for the specified int parameter.
   */
  public int getDefault(IntParam param) throws IloException {
    return _cplexi.defIntParam(param.getValue());
  }


  /**
   * Sets the value of the numerical control specified by
   * <code>param</code> to <code>value</code>.
   * @param param The long parameter
   * @param value New value to set
   */
  public void setParam(LongParam param, long value) throws IloException {
	  // A LongParam id may be backed natively by an integer parameter (type code 1). In that case
	  // the value is narrowed by CplexI.truncateLong and sent through the integer setter instead
	  // of the long one.
	  if(_cplexi.getParamType(param.getValue()) == 1)
		  _cplexi.setIntParam(param.getValue(), CplexI.truncateLong(value));
	  else
		  _cplexi.setLongParam(param.getValue(), value);
  }


  /**
   * Returns the current value of the numerical control specified by
   * <code>param</code>.
   */ 
  public long getParam(LongParam param) throws IloException {
	  // Mirrors setParam: an integer-backed id is read with the integer getter and widened to
	  // long, which loses nothing.
	  if(_cplexi.getParamType(param.getValue()) == 1)
		  return _cplexi.getIntParam(param.getValue());
	  else
		  return _cplexi.getLongParam(param.getValue());
  }


  /**
   * Returns the lowest acceptable value for the numerical control
   * specified by <code>param</code>.
   * @param param The parameter.
   * @return Returns the lowest acceptable value for the specified long parameter.
   */
  public long getMin(LongParam param) throws IloException {
	  // The bound comes from the integer or long query according to the native type, so it
	  // describes the setter that setParam will actually use.
	  if(_cplexi.getParamType(param.getValue()) == 1)
		  return _cplexi.minIntParam(param.getValue());
	  else
		  return _cplexi.minLongParam(param.getValue());
  }


  /**
   * Returns the highest acceptable value for the numerical control
   * specified by <code>param</code>.
   * @param param The parameter.
   * @return Returns the highest acceptable value for the specified long parameter.
   */
  public long getMax(LongParam param) throws IloException {
	  // Chosen by native type for the same reason as getMin.
	  if(_cplexi.getParamType(param.getValue()) == 1)
		  return _cplexi.maxIntParam(param.getValue());
	  else
		  return _cplexi.maxLongParam(param.getValue());
  }


  /**
   * Returns the default value for the numerical control specified
   * by the argument <code>param</code>.
   * @param param The parameter.
   * @return Returns the default setting for the specified long parameter.
   */
  public long getDefault(LongParam param) throws IloException {
    // Chosen by native type for the same reason as getMin.
    if(_cplexi.getParamType(param.getValue()) == 1)
    	return _cplexi.defIntParam(param.getValue());
    else
    	return _cplexi.defLongParam(param.getValue());
  }


/**
 * Sets the value of the numerical control specified by
 * <code>param</code> to <code>value</code>.
 * @param param The parameter
 * @param value The new value for the parameter.
 */
  public void setParam(BooleanParam param, boolean value) throws IloException {
	  _cplexi.setBoolParam(param.getValue(), value);
  }

  /**
   * Returns the current value of the numerical control specified by
   * <code>param</code>.
   * @param param The parameter
   * @return Returns the current value of the specified boolean parameter.
   */
  public boolean getParam(BooleanParam param) throws IloException {
	  return _cplexi.getBoolParam(param.getValue());
  }


 /**
  * Returns the default value for the numerical control specified by
  * the argument <code>param</code>.
  * @param param The parameter.
 * @return Returns the default setting for the specified boolean parameter.
  */
  public boolean getDefault(BooleanParam param) throws IloException {
    // The boolean default is read through the integer query. Only a default of exactly 1 gives
    // true; any other value gives false.
    return _cplexi.defIntParam(param.getValue()) == 1 ? true : false;
  }

  /**
   * Sets the value of the numerical control specified by
   * <code>param</code> to <code>value</code>.
   * @param param The control parameter
   * @param value The new value for the parameter.
   */
  
  public void setParam(DoubleParam param, double value) throws IloException { 
	  _cplexi.setDoubleParam(param.getValue(), value);
  }

  /**
   * Returns the current value of the numerical control specified by
   * <code>param</code>.
   * @param param The control parameter.
   * @return Returns the current value of the specified double parameter.
   */
  public double getParam(DoubleParam param) throws IloException {
	  return _cplexi.getDoubleParam(param.getValue());
  }

  /**
   * Returns the lowest acceptable value for the numerical control
   * specified by <code>param</code>.
   * @param param The control parameter.
   * @return Returns the lowest acceptable value for the specified double parameter.
   */
  public double getMin(DoubleParam param) throws IloException {
   return _cplexi.minDoubleParam(param.getValue());
  }
  /**
   * Returns the highest acceptable value for the numerical control
   * specified by <code>param</code>.
   * @param param The control parameter.
   * @return Returns the highest acceptable value for the specified double parameter
   */
  
  public double getMax(DoubleParam param) throws IloException {
    return _cplexi.maxDoubleParam(param.getValue());
  }


   /**
  * Returns the default value for the numerical control specified
  * by the argument <code>param</code>.
  * @param param The control parameter.
 * @return Returns the default setting for the specified double parameter.
  */
  public double getDefault(DoubleParam param) throws IloException {
	  return _cplexi.defDoubleParam(param.getValue());
  }

  /**
  * Sets the value of the numerical control specified by
  * <code>param</code> to <code>value</code>.
   * @param value New value to set
  */
  
  public void setParam(StringParam param, String value) throws IloException {
	  _cplexi.setStringParam(param.getValue(), value);
  }

  /**
  * Returns the current value of the numerical control specified by
  * <code>param</code>.
  * @param param The parameter
 * @return Returns the current value of the specified control parameter.
  */
  public String getParam(StringParam param) throws IloException {
	  return _cplexi.getStringParam(param.getValue());
  }
  
  /**
   * Returns the default value for the numerical control specified
   * by the argument <code>param</code>.
   * @param param The parameter.
   * @return Returns the default setting for the specified parameter.
   */
  public String getDefault(StringParam param) throws IloException {
    return _cplexi.defStringParam(param.getValue());
  }

  
  /**
   * Unlike the parameter accessors, this does nothing when no CplexI is attached.
   */
  public void setDefaults() throws IloException{
	  if(_cplexi != null)
		  _cplexi.setDefaults();
  }
  
	/** 
	 * A set of parameter settings, keyed by parameter id.
	 */
	public static class ParameterSet implements Serializable{
		
		/**
		 * Changing this value makes sets serialized under the old value fail to deserialize. Every
		 * value kept in _params is a boxed primitive or a String, and all of these are
		 * Serializable.
		 */
		private static final long serialVersionUID = 22010000L;
		/**
		 * Maps a native parameter id to its value boxed as Boolean, Integer, Long, Double or
		 * String. The box type decides which setter applyTo uses.
		 */
		private final HashMap<Integer, Object> _params;
		
		
		public ParameterSet() {
			_params = new HashMap<Integer, Object>();
		}
		
		public void clear(){
			_params.clear();
		}
		
		/**
		 * Insert param into the param set
		 * @param key the parameter id
		 * @param value {@link Object}
		 */
	    private final void setObjectParam (int key, Object value) {
	    	// Whatever the id held before, even a value of another type, is replaced, so each id
	    	// holds exactly one value.
	    	if (_params.containsKey (key))	{
	          _params.remove(key);
	        }
	    	_params.put (key, value);
	    }
	    
	    /**
		 * Associate the specified int value with the specified parameter in 
		 * this parameter set.
		 * @param param {@link IloCplex.IntParam}
		 * @param value int
		 */
	    public void setParam (final IntParam param, int value) {
	    	// IntParams flagged alsoLong are stored as Long so that applyTo checks the native type
	    	// before choosing a setter. The int getter depends on this to know the stored box is a
	    	// Long.
	    	if(param.alsoLong()){
	    		_setParam(param.getValue(), (long)value);
	    	} else {
	    		_setParam(param.getValue(), value);
	    	}
	    }
	    
	    /**
	     * The overloads keep the stored class in step with the native setter that applyTo will
	     * pick. extractFrom calls them directly with boxed values.
	     */
	    void _setParam (int key, final Integer value) {
	        setObjectParam(key, value);
	    }
	    
	    /**
		 * Associate the specified long value with the specified parameter in 
		 * this parameter set.
		 * @param param {@link IloCplex.LongParam}
		 * @param value long
		 */
	    public void setParam (final LongParam param, long value) {
	    	// LongParam values are always stored as Long, which applyTo checks against the native
	    	// type.
	    	_setParam(param.getValue(), value);
	    }
	    
	    void _setParam (int key, final Long value) {
	    	setObjectParam(key, value);
	    }
	    
	    /**
		 * Associate the specified String value with the specified parameter in 
		 * this parameter set.
		 * @param param {@link IloCplex.StringParam}
		 * @param value String
		 */
	    public void setParam (final StringParam param, String value) {
	    	_setParam(param.getValue(), value);
	    }
	    
	    void _setParam (int key, final String value) {   	
	        setObjectParam (key, value);	        
	    }
	    
	    /**
		 * Associate the specified boolean value with the specified parameter in 
		 * this parameter set.
		 * @param param {@link IloCplex.BooleanParam}
		 * @param value boolean
		 */
	    public void setParam (final BooleanParam param, boolean value) {
	    	// Stored as Boolean, so applyTo writes it with the integer setter.
	    	_setParam(param.getValue(), value);

	    }
	    
	    void _setParam (int key, final Boolean value) {
	    	setObjectParam (key, value);
	    }
	    
	    /**
		 * Associate the specified double value with the specified parameter in 
		 * this parameter set.
		 * @param param {@link IloCplex.DoubleParam}
		 * @param value double
		 */
	    public void setParam (final DoubleParam param, final double value) {
	    	_setParam(param.getValue(), value);
	    }
	    
	    void _setParam (int key, final Double value) {
	        setObjectParam (key, value);
	    }
	    
	    /**
		 * Returns the value to which the specified parameter is mapped in this parameter set.
		 * @param param {@link IloCplex.IntParam}
		 * @return int
		 * @throws {@link IloException} Parameter not in ParameterSet
		 */
	    public int getParam(final IntParam param) throws IloException{
	        int key = param.getValue();
	        if (_params.containsKey(key)) {
	        	// The cast must match how setParam stored the value: Long for alsoLong params,
	        	// Integer otherwise. A value stored under the same id by a different setter raises
	        	// ClassCastException here.
	        	if(param.alsoLong())
	        		return CplexI.truncateLong((Long)_params.get(key));
	        	else
	        		return ((Integer)(_params.get(key))).intValue();
	        }
	        	// A missing id is an error, not a fallback to the default. The set only holds
	        	// entries put into it or found non-default by extractFrom.
	        	throw new IloException ("Parameter not in ParameterSet");
	    }
	    
	    /**
		 * Returns the value to which the specified parameter is mapped in this parameter set.
		 * @param param {@link IloCplex.LongParam}
		 * @return long
		 * @throws {@link IloException} Parameter not in ParameterSet
		 */
	    public long getParam(final LongParam param) throws IloException{
	        int key = param.getValue();
	        if (_params.containsKey(key)) {
	        	// Only a Long is accepted. An id last stored as Integer or another type raises
	        	// ClassCastException.
	        	return ((Long)(_params.get(key))).longValue();
	        }
	        	throw new IloException ("Parameter not in ParameterSet");
	    }
	    
	    /**
		 * Returns the value to which the specified parameter is mapped in this parameter set.
		 * @param param {@link IloCplex.StringParam}
		 * @return String
		 * @throws {@link IloException} Parameter not in ParameterSet
		 */
	    public String getParam(final StringParam param) throws IloException{
	        int key = param.getValue();
	        if (_params.containsKey(key)) {
	        	// Returns null when null was stored, because containsKey is true for a null value.
	        	return (String)(_params.get(key));
	        }
	        	 throw new IloException ("Parameter not in ParameterSet");
	    }
	    
	    /**
		 * Returns the value to which the specified parameter is mapped in this parameter set.
		 * @param param {@link IloCplex.BooleanParam}
		 * @return boolean
		 * @throws {@link IloException} Parameter not in ParameterSet
		 */
	    public boolean getParam(final BooleanParam param) throws IloException{
	        int key = param.getValue();
	        if (_params.containsKey(key)) {
	        		return ((Boolean)(_params.get(key))).booleanValue();
	        }
	        	 throw new IloException ("Parameter not in ParameterSet");
	    }
	    
	    /**
		 * Returns the value to which the specified parameter is mapped in this parameter set.
		 * @param param {@link IloCplex.DoubleParam}
		 * @return double
		 * @throws {@link IloException} Parameter not in ParameterSet
		 */
	    public double getParam(final DoubleParam param) throws IloException{
	        int key = param.getValue();
	        if (_params.containsKey(key)) {
	        	return (((Double)(_params.get(key))).doubleValue());
	        }
	        	 throw new IloException ("Parameter not in ParameterSet");
	    }
	    
	    
	    /**
	     * Apply the parameter settings held in this set
	     * to cplex
	     */


		void applyTo(CplexI cplexi) throws IloException{
			// Entries are sent in HashMap iteration order, which is unspecified, so no setting may
			// depend on another being applied first. The native setter is picked from the boxed
			// class of each value, not from the Param subclass that stored it.
			Object o;
			Set<Map.Entry<Integer, Object>> entries = _params.entrySet();
			// A null value, possible only through the String setter, matches none of the branches
			// below and is skipped without error.
			for(Map.Entry<Integer, Object> entry : entries){
				int key = entry.getKey();
				o = entry.getValue();
				// Booleans are written with the integer setter, after conversion through
				// CplexI.boolToInt.
				if (o instanceof Boolean){
					cplexi.setIntParam(key, CplexI.boolToInt((Boolean)o));
				} 
				else if(o instanceof Integer){
					cplexi.setIntParam(key, (Integer)o);
				} 
				else if(o instanceof Long){
					// Longs come from LongParams and from IntParams flagged alsoLong. When the
					// native type is integer, the value is narrowed by truncateLong before the
					// integer setter is called.
					if(cplexi.getParamType(key) == 1)
						cplexi.setIntParam(key, CplexI.truncateLong((Long)o));
					else
						cplexi.setLongParam(key, (Long)o);
				} 
				else if(o instanceof Double){
					cplexi.setDoubleParam(key, (Double)o);
				}
				else if(o instanceof String){
					cplexi.setStringParam(key, o.toString());
				}
			}
		}
      	
		/**
		 * Replace the contents of this set with the non-default
		 * parameter settings of cplex.
		 */
		void extractFrom(CplexI cplexi) throws IloException{       
			// Clearing first makes the result hold only what is non-default now. If a later step
			// throws, the set keeps only the entries read before the failure.
			clear();
           int[] cnt = new int[1];
           int[] surplus = new int[1];
           // At most 1000 changed parameter ids can be collected. If more parameters are
           // non-default, the call reports a negative surplus instead of writing them all.
           int[] pid = new int[1000];
            // The native call fills pid with the ids of every parameter that differs from its
            // default. The one-element arrays are out parameters: cnt receives how many ids were
            // written and surplus reports any shortfall in space.
            cplexi.CALL(Cplex.CPXgetchgparam(cplexi.getEnv(), cnt, pid, 1000, surplus));
            // A negative surplus means pid was too small and the copy would be incomplete. The
            // method throws, leaving the set empty because it was cleared above.
            if (surplus[0] < 0) {
                throw new CpxRuntimeException ();
            }
            
            // Only the first cnt[0] slots of pid are meaningful; the rest of the array stays zero
            // and is ignored.
            for (int i=0; i<cnt[0]; i++) {
                // An id from the native list need not have a Java constant; iterator still reports
                // it through _getHiddenParam.
                int id = pid[i];
                                
                // Native type codes here are 1 integer (booleans included), 2 double, 3 string and
                // 4 long. Any other code raises CpxRuntimeException and stops the copy.
                switch (cplexi.getParamType(id)) {
                case 1:
                    // Boolean parameters share the integer type code, so they are told apart here
                    // and stored as Boolean. applyTo converts them back to an int through
                    // boolToInt.
                    if (cplexi.isBoolParam(id)) {
                        _setParam (id, Boolean.valueOf(cplexi.getBoolParam(id)));
                    }
                    else {
                        _setParam (id, Integer.valueOf(cplexi.getIntParam(id)));
                    }
                    break;
                case 2:
                    _setParam (id, Double.valueOf(cplexi.getDoubleParam(id)));
                    break;
                case 3:
                    _setParam (id, cplexi.getStringParam(id));
                    break;
                case 4:
                    _setParam(id, (Long.valueOf(cplexi.getLongParam(id))));
                    break;
                default:
                    throw new CpxRuntimeException ();
                }
            }
		}
		
		/**
		 * Wraps an id that findParam does not know, choosing the Parameter subclass from the
		 * stored value's class and naming it "HIDDEN".
		 */
		private Parameter _getHiddenParam(int key, Object value){
			if (value instanceof Boolean) {
	            return new BooleanParameter (new BooleanParam(key, "HIDDEN"), 
	                                           ((Boolean)value).booleanValue());
	        }
	        if (value instanceof Integer) {
	            return new IntParameter (new IntParam(key, "HIDDEN"), 
	                                            ((Integer)value).intValue());
	        }
	        if (value instanceof Long) {
	            return new LongParameter (new LongParam(key, "HIDDEN"), 
	                                          ((Long)value).longValue());
	        }
	        if (value instanceof Double) {
	            return new DoubleParameter(new DoubleParam(key, "HIDDEN"),  
	                                              ((Double)value).doubleValue());
	        }
	        if (value instanceof String) {
	            return  new StringParameter (new StringParam(key, "HIDDEN"),      
	                                             (String)value);
	        }
	        // Reached only for a value of no supported class; the setters only store the
	        // five supported box types.
	        throw new CpxRuntimeException (); 
	   }
	    
	    /**
	     * Builds a snapshot list, so changes made to the set afterwards do not affect an iterator
	     * already returned. Each element is one of the Parameter subclasses, and callers branch on
	     * getType before casting.
	     */
	    public Iterator iterator() {
	        
	    	Parameter par;
			ArrayList<Parameter> pl = new ArrayList<Parameter>();
	        Iterator<Map.Entry<Integer, Object>> it =  _params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, Object> entry = it.next();
				int key = entry.getKey();
				// Ids with no registered Param are still returned, through _getHiddenParam, rather
				// than dropped.
				Param param = Param.findParam(key);
				Object value = entry.getValue();
				if (param == null) {
					par = _getHiddenParam(key, value);
					pl.add(par);
					continue;
				}
				// For a known id the wrapper follows the Param subclass, and the stored value must
				// have the matching box type. Otherwise the cast raises ClassCastException.
				if (param instanceof IntParam) {
		            par =  new IntParameter ((IntParam)param, 
		                                            ((Integer)value).intValue());
		            pl.add(par);
		            continue;
		        }
		        if (param instanceof LongParam) {
		            par =   new LongParameter ((LongParam)param, 
		                                          ((Long)value).longValue());
		            pl.add(par);
		            continue;
		        }
		        if (param instanceof DoubleParam) {
		            par =   new DoubleParameter ((DoubleParam)param,  
		                                              ((Double)value).doubleValue());
		            pl.add(par);
		            continue;
		        }
		        if (param instanceof BooleanParam) {
		            par =   new BooleanParameter ((BooleanParam)param, 
		                                           ((Boolean)value).booleanValue());
		            pl.add(par);
		            continue;
		        }
		        if (param instanceof StringParam) {
		            par =   new StringParameter ((StringParam)param,      
		                                             (String)value);
		            pl.add(par);
		            continue;
		        }
		        // Reached only for a Param subclass that none of the checks above covers.
		        throw new CpxRuntimeException ();
			}	
			return pl.iterator();
	    }
	}
	
	/**
	 * @see {@link ParameterSet}
	 */
	
	public static abstract class Parameter{
		/**
		 * These codes belong to the Parameter wrappers and are separate from the native codes in
		 * applyTo and extractFrom, where 1 means integer and 2 double. The two must not be mixed.
		 */
		public static final int IntType = 0;
		public static final int DoubleType = 1;
		public static final int BooleanType = 2;
		public static final int StringType = 3;
		public static final int LongType = 4;
		public static final int UnknownType = 5;
		
		/**
		 * Returns one of the codes above, which tells a caller which subclass to cast an iterator
		 * element to.
		 */
		public abstract int getType();
	}
	
	/**
	 * Int Parameter
	 * @see {@link Parameter}
	 */
	public static class IntParameter extends Parameter{
		
		private IntParam _key;
		private int _value;
		
		/**
		 * Key and value are stored as given, with no range check against the parameter.
		 */
		public IntParameter(IntParam key, int value){
			_key = key;
			_value = value;
		}
		
		public int getType() {
			return Parameter.IntType;
		}
		
		public IntParam getKey(){
			return _key;
		}
		
		public int getValue(){
			return _value;
		}

	}
	/**
	 * Long paramater
	 * @see {@link Parameter}
	 *
	 */
	
	public static class LongParameter extends Parameter{
		
		private LongParam _key;
		private long _value;
		
		public LongParameter(LongParam key, long value){
			_key = key;
			_value = value;
		}
		
		public int getType() {
			return Parameter.LongType;
		}
		
		public LongParam getKey(){
			return _key;
		}
		
		public long getValue(){
			return _value;
		}

	}
	
	/**
	 * Double parameter
	 * @see {@link Parameter}
	 *
	 */
	public static class DoubleParameter extends Parameter{
		
		private DoubleParam _key;
		private double _value;
		
		public DoubleParameter(DoubleParam key, double value){
			_key = key;
			_value = value;
		}
		
		public int getType() {
			return Parameter.DoubleType;
		}
		
		public DoubleParam getKey(){
			return _key;
		}
		
		public double getValue(){
			return _value;
		}
		
	}
	
	/**
	 * Boolean parameter
	 * @see {@link Parameter}
	 *
	 */
	public static class BooleanParameter extends Parameter{
		
		private BooleanParam _key;
		private boolean _value;
		
		public BooleanParameter(BooleanParam key, boolean value){
			_key = key;
			_value = value;
		}
		
		public int getType() {
			return Parameter.BooleanType;
		}
		
		public BooleanParam getKey(){
			return _key;
		}
		
		public boolean getValue(){
			return _value;
		}
	}
	
	/**
	 * String parameter
	 * @see {@link Parameter}
	 *
	 */
	public static class StringParameter extends Parameter{
		
		private StringParam _key;
		private String _value;
		
		public StringParameter(StringParam key, String value){
			_key = key;
			_value = value;
		}
		
		public int getType() {
			return Parameter.StringType;
		}
		
		public StringParam getKey(){
			return _key;
		}
		
		public String getValue(){
			return _value;
		}
	}
	
	/**
     * Get a copy of all non-default parameter settings
     * in an {@link ilog.cplex.IloCplex.ParameterSet} object.
     * Use this method in conjunction with <b> setParameterSet</b>
     * in order to restore previous values.
     */
   
	public ParameterSet getParameterSet() throws IloException{
		return _cplexi.getParameterSet();
	}
	
	/**
     * Set the parameters to reside in <code>pset</code>.
     * @param pset The parameter set to apply
     */
	public void setParameterSet(ParameterSet pset) throws IloException{
		_cplexi.setParameterSet(pset);
	}
	
	/**
	 * Write the parameter values contained in {@link IloCplex.ParameterSet pset}
	 * to the file specified by <code>filename</code>.
	 * @param pset The parameter set to be written
	 * @param filename The name of the file to be used to store the parameter values
	 */
	public void writeParameterSet(ParameterSet pset, String filename) throws IloException{
		_cplexi.writeParameterSet(pset, filename);	
	}
	
	/**
	 * Read parameter values from the file specified by <code>filename</code> and
	 * insert them in an {@link IloCplex.ParameterSet}
	 * @param filename The name of the file where the parameter values are stored
	 * @return The parameter set read from the file
	 */
	public ParameterSet readParameterSet(String filename) throws IloException{
    	return _cplexi.readParameterSet(filename);
    }
	
	
	/*------------------------------------------------------------*/


  /**
   * These constants set the emphasis of MIP optimization.
   */
  public static class MIPEmphasis {
    /**
     * Assign this value to the <code>MIPEmphasis</code> parameter to
     * balance feasibility and optimality.
     */
    public static final int Balanced    = 0;

    /**
     * Assign this value to the <code>MIPEmphasis</code> parameter to
     * emphasize feasibility over proving optimality.
     */
    public static final int Feasibility = 1;

    /**
     * Assign this value to the <code>MIPEmphasis</code> parameter to
     * emphasize optimality over proving feasibility.
     */
    public static final int Optimality  = 2;

    /**
     * Assign this value to the <code>MIPEmphasis</code> parameter to
     * emphasize moving the best bound over moving the incumbent.
     */
    public static final int BestBound   = 3;

    /**
     * Assign this value to the <code>MIPEmphasis</code> parameter to
     * emphasize hidden feasible solutions.
     */
    public static final int HiddenFeas  = 4;

	/**
	 * Assign this value to the <code>MIPEmphasis</code> parameter to emphasize 
	 * applying primal heuristics to find (more) feasible solutions. 
	 */
	public static final int Heuristic	= 5;
  }

  /**
   * Returns the version of this CPLEX.
   * @return The version as a String
   */
  public String getVersion() throws IloException {
	  // Returns an empty string instead of throwing when no CplexI is attached.
	  return _cplexi == null ? "" : _cplexi.getVersion();
  }

  /**
   * Returns the version of this CPLEX as an integer value.
   * @return The version of CPLEX
   */
  public int getVersionNumber() throws IloException {
	 // Returns 0 instead of throwing when no CplexI is attached.
	 return _cplexi == null ? 0 : _cplexi.getVersionNumber();
  }

  /**
   * These constants set the strategy for selecting the branching variables.
   */
  public static class VariableSelect {
    /**
     * Assign this value to the <code>VarSel</code> parameter if you
     * do not want the branching variable to be selected on the basis
     * of integer infeasibility.
     */
    public static final int MinInfeas        = -1;

    /**
     * Assign this value to the <code>VarSel</code> parameter to
     * select the CPLEX default method for selecting the branching
     * variable.
     */
    public static final int DefaultVarSel    = 0;

    /**
     * Assign this value to the <code>VarSel</code> parameter to
     * branch on the variable with the largest integer infeasibility.
     */
    public static final int MaxInfeas        = 1;

    /**
     * Assign this value to the <code>VarSel</code> parameter to
     * branch on the variable with the largest pseudo cost
     * infeasibility.
     */
    public static final int Pseudo           = 2;

    /**
     * Assign this value to the <code>VarSel</code> parameter to use
     * strong branching from the root to the leaves of the
     * branch-and-cut tree.
     */
    public static final int Strong           = 3;

	/**
	 * Assign this value to the <code>VarSel</code> parameter to use
	 * pseudo reduced cost branching values for variable selection.
	 */
	public static final int PseudoReduced   = 4;
  }

  /**
   * These constants set the strategy for selecting the branching node
   * to process next.
   */
  public static class NodeSelect {
    /**
     * Assign this value to the <code>NodeSel</code> parameter to
     * control the selection of the next node with depth first
     * selection.
     */
    public static final int DFS           = 0;

    /**
     * Assign this value to the <code>NodeSel</code> parameter to
     * control the selection of the next node with best bound
     * selection.
     */
    public static final int BestBound     = 1;

    /**
     * Assign this value to the <code>NodeSel</code> parameter to
     * control the selection of the next node with best estimate
     * selection. For this <code>NodeSel</code> all pseudo cost must
     * be initialized via strong branching.
     */
    public static final int BestEst       = 2;

	/**
	 * Assign this value to the <code>NodeSel</code> parameter to
	 * control the selection of the next node with the alternative 
	 * best estimate selection. For this <code>NodeSel</code> the 
	 * estimate value for branching is determined with the most 
	 * feasible rounding. This select schema usually performs 
	 * better than usual best estimate selection when it gets 
	 * difficult to find feasible solutions.
	 */
	public static final int BestEstAlt	= 3;
  }

  /**
   * These constants set the strategy for selecting the primal simplex
   * entering (pricing) variable.
   */
  public static class PrimalPricing {
    /**
     * Assign this value to the <code>PPriInd</code> parameter to
     * select partial pricing for the primal simplex  algorithm.
     */
    public static final int Partial        = -1;

    /**
     * Assign this value to the <code>PPriInd</code> parameter to
     * allow CPLEX to use an pricing algorithm for the primal simplex
     * algorithm.
     */
    public static final int Auto            = 0;

    /**
     * Assign this value to the <code>PPriInd</code> parameter to
     * use the devex pricing algorithm in the primal simplex
     * algorithm.
     */
    public static final int Devex           = 1;

    /**
     * Assign this value to the <code>PPriInd</code> parameter to use
     * the steepest-edge pricing algorithm in the primal simplex
     * algorithm.
     */
    public static final int Steep           = 2;

    /**
     * Assign this value to the <code>PPriInd</code> parameter to use
     * an approximate steepest-edge pricing algorithm with slack
     * initialization in the primal simplex algorithm.
     */
    public static final int SteepQStart     = 3;

    /**
     * Assign this value to the <code>PPriInd</code> parameter to use
     * the full pricing in the primal simplex  algorithm.
     */
    public static final int Full            = 4;
  }

  
	/**
	 * These constants set the strategies for the simplex conflict refiner.
	 */
	public static class ConflictAlgorithm {
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to allow 
		 * CPLEX to select an algorithm dynamically.
		 */
		public static final int Auto			= 0;
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to use a fast algorithm for conflict refinement.
		 */
		public static final int Fast			= 1;
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to use a propagate algorithm for conflict refinement.
		 */
		public static final int Propagate		= 2;
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to use a presolve algorithm for conflict refinement.
		 */
		public static final int Presolve		= 3;
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to find an IIS in a traditional way.
		 */
		public static final int IIS				= 4;
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to use a limited solve algorithm for conflict refinement.
		 */
		public static final int LimitedSolve	= 5;
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to use a solve algorithm for conflict refinement.
		 */
		public static final int Solve			= 6;
	}

	/**
	 * These constants set the strategy to solve a problem with Benders decomposition.
	 */
	public static class BendersStrategy {
		/**
		 * Assign this value to the <code>BendersStrategy</code> parameter to 
		 * disable Benders.
		 */
		public static final int Off		= -1;
		/**
		 * Assign this value to the <code>BendersStrategy</code> parameter to 
		 * allow CPLEX to automatically select an appropriate Benders strategy.
		 */
		public static final int Auto	= 0;
		/**
		 * Assign this value to the <code>BendersStrategy</code> parameter to 
		 * use Benders with a separate user-specified master problem that 
		 * contains integer variables and with one ore more subproblems whose 
		 * variables are continuous.
		 */
		public static final int User	= 1;
		/**
		 * Assign this value to the <code>BendersStrategy</code> parameter to 
		 * use Benders for master problems without user annotation.
		 */
		public static final int Workers	= 2;
		/**
		 * Assign this value to the <code>BendersStrategy</code> parameter to 
		 * use Benders with a separate user-specified master problem that 
		 * contains integer variables and one or more subproblems whose 
		 * variables are mixed integer.
		 */
		public static final int Full	= 3;
	}

	/**
	 * These constants allow the user to control how CPLEX responds 
	 * when it encounters bad data.
	 */
	public static class DataCheck {
		/**
		 * Assign this value to the <code>DataCheck</code> parameter to not check for bad data.
		 */
		public static final int Off		= 0;
		/**
		 * Assign this value to the <code>DataCheck</code> parameter to issue a warning message when encountering bad data.
		 */
		public static final int Warn	= 1;
		/**
		 * Assign this value to the <code>DataCheck</code> parameter to automatically correct bad data.
		 */
		public static final int Assist	= 2;
	}

	/**
	 * These constants set the strategy for choosing the algorithm used by dual simplex optimization.
	 */
	public static class DualPricing {
		/**
		 * Assign this value to the <code>DPriInd</code> parameter to allow CPLEX to choose the best algorithm to use.
		 */
		public static final int Auto			= 0;
		/**
		 * Assign this value to the <code>DPriInd</code> parameter to use Full pricing.
		 */
		public static final int Full			= 1;
		/**
		 * Assign this value to the <code>DPriInd</code> parameter to use Steepest Edge pricing.
		 */
		public static final int Steep			= 2;
		/**
		 * Assign this value to the <code>DPriInd</code> parameter to use Full Steepest Edge pricing.
		 */
		public static final int FullSteep		= 3;
		/**
		 * Assign this value to the <code>DPriInd</code> parameter to use Approximate Steepest Edge pricing using slack reference frames.
		 */
		public static final int SteepQStart		= 4;
		/**
		 * Assign this value to the <code>DPriInd</code> parameter to use Devex pricing.
		 */
		public static final int Devex			= 5;
	}

	/**
	 * These constants set the option for running parallel optimization.
	 */
	public static class ParallelMode {
		/**
		 * Assign this value to the <code>Threads</code> parameter to allow CPLEX determine the parallel optimization mode.
		 */
		public static final int Auto				= 0;
		/**
		 * Assign this value to the <code>Threads</code> parameter to run parallel optimization in the deterministic mode.
		 */
		public static final int Deterministic		= 1;
		/**
		 * Assign this value to the <code>Threads</code> parameter to run parallel optimization in the opportunistic mode.
		 */
		public static final int Opportunistic		= -1;
	}

	/**
	 * These constants set the strategies for MIP search: 
	 * traditional branch-and-cut search or dynamic search.
	 */
	public static class MIPSearch {
		/**
		 * This value lets CPLEX choose the MIP search strategy.
		 */
		public static final int Auto		= 0;
		/**
		 * This value specifies that only traditional search is used.
		 */
		public static final int Traditional	= 1;
		/**
		 * This value specifies that only dynamic search will be used.
		 */
		public static final int Dynamic		= 2;
	}

	/**
	 * These constants set the strategy for determining
	 * the optimality target for determining the method for 
	 * solving a PSD or indefinite QP problem.
	 */
	public static class OptimalityTarget {
		/**
		 * This value lets CPLEX choose the optimality target.
		 */
		public static final int Auto			= 0;
		/**
		 * This value specifies to search for an optimal
		 * solution of a (globally) convex problem.
		 */
		public static final int OptimalConvex	= 1;
		/**
		 * This value specifies to only find a first-order optimal
		 * solution.
		 */
		public static final int FirstOrder		= 2;
		/**
		 * This value specifies that CPLEX must find
		 * an optimal solution of a (globally) non-convex problem.
		 */
		public static final int OptimalGlobal	= 3;
	}

	/**
	 * These constants set the strategies for calculating dual values 
	 * of a quadratically constrained program (QCP) problem: not to 
	 * calculate the dual values, to calculate if possible, or to force to 
	 * calculate them.
	 */
	public static class CalcQCPDuals {
		/**
		 * This value specifies that dual values of a QCP problem will not be calculated.
		 */
		public static final int No			= 0;
		/**
		 * This value specifies that dual values will be calculated if possible.
		 */
		public static final int IfPossible	= 1;
		/**
		 * This value specifies that dual values are to be calculated.
		 */
		public static final int Force		= 2;
	}
	/* ------------------------------------------------------------ */

	/**
	 * This type is used to control the behavior of the deleteX and deleteXs methods.
	 */

    public static class DeleteMode {
        /**
         * The private constructor limits instances to the two constants below, so modes can be
         * compared with ==.
         */
        private DeleteMode () {}

        /**
         * If deleting a column would remove a basic variable from the solution,
         * CPLEX would allow the solution to deviate from being an optimal basic
         * solution.
         */
        public static final DeleteMode LeaveBasis = new DeleteMode ();
		
		/**
		 * If deleting a variable would deviate the solution from being a basic solution,
		 * CPLEX would change the objective value of the basic variable (the rest of the solution would remain unchanged). 
		 * In this case the reduced cost for the column might also change. However
		 * this does not alter the solution status of the model. 
		 * This mode is a special recovery mechanism that can be used when a basis already exists and
		 * CPLEX is allowed to change the solution during delete. 
		 * Minimization problems can lose dual feasibility.  
		 */
        public static final DeleteMode FixBasis = new DeleteMode ();
    }

    /**
     * LeaveBasis is the starting mode and changes only through setDeleteMode.
     */
    private DeleteMode _deleteMode = DeleteMode.LeaveBasis;

		/**
		 * Set the deleteX and deleteXs methods to delete mode <code>mode</code>.
		 * @param mode DeleteMode
		 */
    public void setDeleteMode (DeleteMode mode) {
    	_deleteMode = mode;
        // Any mode other than FixBasis, null included, switches fix-basis off natively.
        if(_deleteMode == IloCplex.DeleteMode.FixBasis){
        	_cplexi.setFixBasis(true);
        } else {
        	_cplexi.setFixBasis(false);
        }}

		/**
		 * Returns the current delete mode of the deleteX and deleteXs methods.
		 * @return DeleteMode	
		 */
    public DeleteMode getDeleteMode () {
        return _deleteMode;
    }  

	/* ------------------------------------------------------------ */
	/* Annotation Identifiers */
	/**
	 * This annotation identifies the partition that a row belongs to in a Benders decomposition.
	 */

	public static final String CPX_BENDERS_ANNOTATION = "cpxBendersPartition";

	public static final int CPX_BENDERS_MASTERVALUE = 0;
	


	/** Exception raised when an operation is attempted on an unmodeled object (for example, a variable or a constraint). 
	 * An unmodeled object is an object that was not added, or already removed from, the current model or submodel.
	 * <p>
	 * Thrown when a variable or range has no model index (null or negative). It carries code -2, a
	 * fixed message and the offending object for getObject.
	 * <p>
	 * An exception thrown on the internal use of an unknown object.
	 * <p>
	 * Error code -2. The unknown object stays available through getObject.
	 * <p>
	 * Exception thrown by <code>IloCplex</code> when an object
	 * is unknown to <code>IloCplex</code>.
	 * <p>
	 * Always carries error code -2. The object that caused the error stays available through
	 * getObject.
	 *
	 * @see IloCplex.CpxException 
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
		 * Construct an <code>UnknownObjectException</code>.
		 * Error code -2. The unknown object is kept so getObject can return it.
		 * @param obj The unmodeled object.
		 */

		public UnknownObjectException(Object obj) {
			// -2 is the error code carried by every UnknownObjectException, whatever the object.
			// The offending object is kept in _obj for getObject.
			// Code -2 tells this error apart from the -1 used for a constraint that is not quadratic.
			super (-2, "CPLEX Error: object is unknown to IloCplex") ;
			_obj = obj;
		}

		/**
		 * Returns the unmodeled object that caused this exception.
		 * Returns whatever object was passed at construction, which may be null.
		 * @return The unmodeled object that caused this exception.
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
      // Wraps the constraint in a one-element array and returns its single status.
      return _cplexi.getConflict(new IloConstraint[] {ctr},0,1)[0];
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


    /**
     * This gives objective sensitivity for len variables taken from vars, starting at startIdx.
     */
    public void getObjSA(double[] lowerObj,
                         double[] upperObj,
                         IloNumVar[] vars,
                         int startIdx,
                         int len) throws IloException {
        // The slice vars[startIdx .. startIdx+len) is repacked into idx starting at 0, so the
        // offset passed down is 0, not startIdx. Example: startIdx 3 and len 2 give idx[0] from
        // vars[3] and idx[1] from vars[4]. An index past the end of vars throws
        // ArrayIndexOutOfBoundsException before _cplexi is reached.
        CplexIndex[] idx = new CplexIndex[len];
        for (int i = 0; i< len ; i++) {
            // Every variable must be a CpxNumVar, or the cast throws ClassCastException.
            CpxNumVar v = (CpxNumVar) vars[i+startIdx];
            idx[i] = v.getVarIndex();
        }
        _cplexi.getObjSA(lowerObj,upperObj,idx,0,len);
    }

    public void getRangeSA(double[] lbrng,
                           double[] ubrng,
                           double[] lblck,
                           double[] ublck,
                           IloRange[] ranges) throws IloException {
        // This covers the whole array; a null ranges throws NullPointerException on ranges.length.
        getRangeSA(lbrng,ubrng,lblck,ublck,ranges,0,ranges.length);
    }
    public void getRangeSA(double[] lbrng,
                           double[] ubrng,
                           double[] lblck,
                           double[] ublck,
                           IloRange[] ranges,
                           int startIdx,
                           int len) throws IloException {
        // This is the same repacking as getObjSA: ranges[startIdx] becomes rngi[0], and the offset
        // passed down is 0. Every element must be a CpxRange.
        CpxRange[] rngi = new CpxRange[len];
        for (int i = 0 ; i < len ; i++) {
            rngi[i] = (CpxRange) ranges[i+startIdx];
        }
        _cplexi.getRangeSA(lbrng,ubrng,lblck,ublck,rngi,0,len);
    }
    public void getRangeSA(double[] lbrng,
                           double[] ubrng,
                           double[] lblck,
                           double[] ublck, 
                           IloLPMatrix matrix,
                           int startIdx,
                           int len) throws IloException {
        // Unlike the array overload, nothing is copied: startIdx and len go straight to _cplexi
        // together with the matrix's _row, so they index into _row. Only a CpxLPMatrix is
        // accepted, and any other IloLPMatrix fails the cast.
        CpxLPMatrix mat = (CpxLPMatrix)matrix;
        _cplexi.getRangeSA(lbrng,ubrng,lblck,ublck,mat._row,startIdx,len);
    }
    public void getRangeSA(double[] lbrng,
                           double[] ubrng,
                           double[] lblck,
                           double[] ublck, 
                           IloLPMatrix matrix) throws IloException {
        // This covers every row of the matrix, from row 0 to getNrows() - 1.
        getRangeSA(lbrng,ubrng,lblck,ublck,matrix,0,matrix.getNrows());
    }
    
    public void getRHSSA(double[] lblcks,double[] ublcks,
                         IloRange[] ranges) throws IloException {
        // This covers the whole array; a null ranges fails on ranges.length.
        getRHSSA(lblcks,ublcks,ranges,0,ranges.length);
    }
    public void getRHSSA(double[] lblcks,double[] ublcks,
                         IloRange[] ranges,int startIdx,int len) throws IloException {
        // This is the same repacking as getRangeSA: ranges[startIdx .. startIdx+len) become rngi[0
        // .. len-1], and every element must be a CpxRange.
        CpxRange[] rngi = new CpxRange[len];
        for (int i = 0 ; i < len ; i++) {
            rngi[i] = (CpxRange) ranges[i+startIdx];
        }
        _cplexi.getRHSSA(lblcks,ublcks,rngi,0,len);
    }
    public void getRHSSA(double[] lblcks,double[] ublcks, 
                         IloLPMatrix matrix) throws IloException {
        // This covers every row of the matrix, starting at row 0.
        getRHSSA(lblcks,ublcks,matrix,0,matrix.getNrows());
    }
    public void getRHSSA(double[] lblcks,double[] ublcks, 
                         IloLPMatrix matrix,int startIdx,int len) throws IloException {
        // No copy is made; startIdx and len index directly into the matrix's _row. Only a
        // CpxLPMatrix passes the cast.
        CpxLPMatrix mat = (CpxLPMatrix)matrix;
        _cplexi.getRHSSA(lblcks,ublcks,mat._row,startIdx,len);
    }
    /**
     * This is a closed set of singleton constants, each tied to an int code by getValue and to its
     * own name by toString.
     */
    public static abstract class QualityType {
        public static final QualityType MaxPrimalInfeas;
        public static final QualityType MaxScaledPrimalInfeas;
        public static final QualityType SumPrimalInfeas;
        public static final QualityType SumScaledPrimalInfeas;
        
        public static final QualityType MaxDualInfeas;
        public static final QualityType MaxScaledDualInfeas;
        public static final QualityType SumDualInfeas;
        public static final QualityType SumScaledDualInfeas;
        
        public static final QualityType MaxIntInfeas;
        public static final QualityType SumIntInfeas;
        
        public static final QualityType MaxPrimalResidual;
        public static final QualityType MaxScaledPrimalResidual;
        public static final QualityType SumPrimalResidual;
        public static final QualityType SumScaledPrimalResidual;
        
        public static final QualityType MaxDualResidual;
        public static final QualityType MaxScaledDualResidual;
        public static final QualityType SumDualResidual;
        public static final QualityType SumScaledDualResidual;
        
       
        public static final QualityType MaxCompSlack;
        public static final QualityType SumCompSlack;
        
        public static final QualityType MaxX;
        public static final QualityType MaxScaledX;
        public static final QualityType MaxPi;
        public static final QualityType MaxScaledPi;
        public static final QualityType MaxSlack;
        public static final QualityType MaxScaledSlack;
        public static final QualityType MaxRedCost;
        public static final QualityType MaxScaledRedCost;
        
        public static final QualityType SumX;
        public static final QualityType SumScaledX;
        public static final QualityType SumPi;
        public static final QualityType SumScaledPi;
        public static final QualityType SumSlack;
        public static final QualityType SumScaledSlack;
        public static final QualityType SumRedCost;
        public static final QualityType SumScaledRedCost;
        
        public static final QualityType Kappa;
        public static final QualityType ObjGap;
        public static final QualityType DualObj;
        public static final QualityType PrimalObj;
        
        public static final QualityType ExactKappa;
        public static final QualityType KappaStable;
        public static final QualityType KappaSuspicious;
        public static final QualityType KappaUnstable;
        public static final QualityType KappaIllposed;
        public static final QualityType KappaMax;
        public static final QualityType KappaAttention;
        
        /**
         * This is the int code handed to CplexI.getQuality for this type. It is package-private
         * and abstract, so only classes in this package can supply a code.
         */
        abstract int getValue();
        static {
            MaxPrimalInfeas = new _MaxPrimalInfeas();
            MaxScaledPrimalInfeas = new _MaxScaledPrimalInfeas();
            SumPrimalInfeas = new _SumPrimalInfeas();
            SumScaledPrimalInfeas = new _SumScaledPrimalInfeas();
            
            MaxDualInfeas = new _MaxDualInfeas();
            MaxScaledDualInfeas = new _MaxScaledDualInfeas();
            SumDualInfeas = new _SumDualInfeas();
            SumScaledDualInfeas = new _SumScaledDualInfeas();
            
            MaxIntInfeas = new _MaxIntInfeas();
            SumIntInfeas = new _SumIntInfeas();
            
            MaxPrimalResidual = new _MaxPrimalResidual();
            MaxScaledPrimalResidual = new _MaxScaledPrimalResidual();
            SumPrimalResidual = new _SumPrimalResidual();
            SumScaledPrimalResidual = new _SumScaledPrimalResidual();
            
            MaxDualResidual = new _MaxDualResidual();
            MaxScaledDualResidual = new _MaxScaledDualResidual();
            SumDualResidual = new _SumDualResidual();
            SumScaledDualResidual = new _SumScaledDualResidual();

            MaxCompSlack = new _MaxCompSlack();
            SumCompSlack = new _SumCompSlack();
            
            MaxX = new _MaxX();
            MaxScaledX = new _MaxScaledX();
            MaxPi = new _MaxPi();
            MaxScaledPi = new _MaxScaledPi();
            MaxSlack = new _MaxSlack();
            MaxScaledSlack = new _MaxScaledSlack();
            MaxRedCost = new _MaxRedCost();
            MaxScaledRedCost = new _MaxScaledRedCost();
            
            SumX = new _SumX();
            SumScaledX = new _SumScaledX();
            SumPi = new _SumPi();
            SumScaledPi = new _SumScaledPi();
            SumSlack = new _SumSlack();
            SumScaledSlack = new _SumScaledSlack();
            SumRedCost = new _SumRedCost();
            SumScaledRedCost = new _SumScaledRedCost();
            Kappa = new _Kappa();
            ObjGap = new _ObjGap();
            DualObj= new _DualObj();
            PrimalObj= new _PrimalObj();
            
            ExactKappa= new _ExactKappa();
            KappaStable= new _KappaStable();
            KappaSuspicious=  new _KappaSuspicious();
            KappaUnstable=new _KappaUnstable();
            KappaIllposed = new _KappaIllposed();
            KappaMax = new _KappaMax();
            KappaAttention = new _KappaAttention();
        }
        private static class _MaxPrimalInfeas extends QualityType {
            public String toString() { return "MaxPrimalInfeas";}
            int getValue() { return 1; }
        }
        private static class _MaxScaledPrimalInfeas extends QualityType {
            public String toString() { return "MaxScaledPrimalInfeas";}
            int getValue() { return 2; }
        }
        private static class _SumPrimalInfeas extends QualityType {
            public String toString() { return "SumPrimalInfeas";}
            int getValue() { return 3; }
        }
        private static class _SumScaledPrimalInfeas extends QualityType {
            public String toString() { return "SumScaledPrimalInfeas";}
            int getValue() { return 4; }
        }
        private static class _MaxDualInfeas extends QualityType {
            public String toString() { return "MaxDualInfeas";}
            int getValue() { return 5; }
        }
        private static class _MaxScaledDualInfeas extends QualityType {
            public String toString() { return "MaxScaledDualInfeas";}
            int getValue() { return 6; }
        }
        private static class _SumDualInfeas extends QualityType {
            public String toString() { return "SumDualInfeas";}
            int getValue() { return 7; }
        }
        private static class _SumScaledDualInfeas extends QualityType {
            public String toString() { return "SumScaledDualInfeas";}
            int getValue() { return 8; }
        }
        private static class _MaxIntInfeas extends QualityType {
            public String toString() { return "MaxIntInfeas";}
            int getValue() { return 9; }
        }
        private static class _SumIntInfeas extends QualityType {
            public String toString() { return "SumIntInfeas";}
            int getValue() { return 10; }
        }
        private static class _MaxPrimalResidual extends QualityType {
            public String toString() { return "MaxPrimalResidual";}
            int getValue() { return 11; }
        }
        private static class _MaxScaledPrimalResidual extends QualityType {
            public String toString() { return "MaxScaledPrimalResidual";}
            int getValue() { return 12; }
        }
        private static class _SumPrimalResidual extends QualityType {
            public String toString() { return "SumPrimalResidual";}
            int getValue() { return 13; }
        }
        private static class _SumScaledPrimalResidual extends QualityType {
            public String toString() { return "SumScaledPrimalResidual";}
            int getValue() { return 14; }
        }

        private static class _MaxDualResidual extends QualityType {
            public String toString() { return "MaxDualResidual";}
            int getValue() { return 15; }
        }
        private static class _MaxScaledDualResidual extends QualityType {
            public String toString() { return "MaxScaledDualResidual";}
            int getValue() { return 16; }
        }
        private static class _SumDualResidual extends QualityType {
            public String toString() { return "SumDualResidual";}
            int getValue() { return 17; }
        }
        private static class _SumScaledDualResidual extends QualityType {
            public String toString() { return "SumScaledDualResidual";}
            int getValue() { return 18; }
        }

        private static class _MaxCompSlack extends QualityType {
            public String toString() { return "MaxCompSlack";}
            int getValue() { return 19; }
        }
        private static class _SumCompSlack extends QualityType {
            public String toString() { return "SumCompSlack";}
            /**
             * The code here is 21, not 20, and MaxX below uses 23. The codes are not contiguous,
             * so a new type must take the exact value CplexI.getQuality expects, not the next free
             * number.
             */
            int getValue() { return 21; }
        }


        private static class _MaxX extends QualityType {
            public String toString() { return "MaxX";}
            int getValue() { return 23; }
        }
        private static class _MaxScaledX extends QualityType {
            public String toString() { return "MaxScaledX";}
            int getValue() { return 24; }
        }
        private static class _MaxPi extends QualityType {
            public String toString() { return "MaxPi";}
            int getValue() { return 25; }
        }
        private static class _MaxScaledPi extends QualityType {
            public String toString() { return "MaxScaledPi";}
            int getValue() { return 26; }
        }
        private static class _MaxSlack extends QualityType {
            public String toString() { return "MaxSlack";}
            int getValue() { return 27; }
        }
        private static class _MaxScaledSlack extends QualityType {
            public String toString() { return "MaxScaledSlack";}
            int getValue() { return 28; }
        }
        private static class _MaxRedCost extends QualityType {
            public String toString() { return "MaxRedCost";}
            int getValue() { return 29; }
        }
        private static class _MaxScaledRedCost extends QualityType {
            public String toString() { return "MaxScaledRedCost";}
            int getValue() { return 30; }
        }
        
        
        private static class _SumX extends QualityType {
            public String toString() { return "SumX";}
            int getValue() { return 31; }
        }
        private static class _SumScaledX extends QualityType {
            public String toString() { return "SumScaledX";}
            int getValue() { return 32; }
        }
        private static class _SumPi extends QualityType {
            public String toString() { return "SumPi";}
            int getValue() { return 33; }
        }
        private static class _SumScaledPi extends QualityType {
            public String toString() { return "SumScaledPi";}
            int getValue() { return 34; }
        }
        private static class _SumSlack extends QualityType {
            public String toString() { return "SumSlack";}
            int getValue() { return 35; }
        }
        private static class _SumScaledSlack extends QualityType {
            public String toString() { return "SumScaledSlack";}
            int getValue() { return 36; }
        }
        private static class _SumRedCost extends QualityType {
            public String toString() { return "SumRedCost";}
            int getValue() { return 37; }
        }
        private static class _SumScaledRedCost extends QualityType {
            public String toString() { return "SumScaledRedCost";}
            int getValue() { return 38; }
        }
        
        
        private static class _Kappa extends QualityType {
            public String toString() { return "Kappa";}
            int getValue() { return 39; }
        }
        private static class _ObjGap extends QualityType {
            public String toString() { return "ObjGap";}
            int getValue() { return 40; }
        }
        private static class _DualObj extends QualityType {
            public String toString() { return "DualObj";}
            int getValue() { return 41; }
        }
        private static class _PrimalObj extends QualityType {
            public String toString() { return "PrimalObj";}
            int getValue() { return 42; }
        }

        private static class _ExactKappa extends QualityType {
            public String toString() { return "ExactKappa";}
            /**
             * Codes jump from 42 to 51. Each getValue result is passed unchanged to
             * CplexI.getQuality, so closing the gap by renumbering would change which quality is
             * requested.
             */
            int getValue() { return 51; }
        }
        private static class _KappaStable extends QualityType {
            public String toString() { return "KappaStable";}
            int getValue() { return 52; }
        }
        private static class _KappaSuspicious extends QualityType {
            public String toString() { return "KappaSuspicious";}
            int getValue() { return 53; }
        }
        private static class _KappaUnstable extends QualityType {
            public String toString() { return "KappaUnstable";}
            int getValue() { return 54; }
        }
        private static class _KappaIllposed extends QualityType {
            public String toString() { return "KappaIllposed";}
            int getValue() { return 55; }
        }
        private static class _KappaMax extends QualityType {
            public String toString() { return "KappaMax";}
            int getValue() { return 56; }
        }
        private static class _KappaAttention extends QualityType {
            public String toString() { return "KappaAttention";}
            int getValue() { return 57; }
        }

    }
    /**
     * A solution quality measure: its type, its value, and the variable or
     * constraint that contributes to it, if any.
     * <p>
     * CplexI.getQuality creates and fills this holder through its package-private fields, and
     * getQuality then sets type. toString prints only the value, not the type, variable or
     * constraint.
     */
    public static class Quality {
        /**
         * Code in this package fills these fields directly; getQuality sets only type.
         */
        QualityType type;
        IloNumVar  var;
        IloConstraint rng;
        double value;
        /** Returns the value of the <i>this</i> quality.
            @return the value of the <i>this</i> quality.
         */
        public double getValue() { return value; }
        /** Returns the variable that contributes to this quality.
            @return The corresponding variable if the quality has
            contribution from a variable or null if this quality does not
            have contribution from any variable. */
        public IloNumVar getNumVar() { return var; }
        /** Returns the range or quadratic constraint that contributes to
            this quality. @return The corresponding range or quadratic
            constraint if the quality has contribution from a range or
            quadratic constraint, or null if this quality does not have
            contribution from any range or quadratic constraint. */
        public IloConstraint getConstraint() { return rng; }
        /** Returns a printable representation of this quality.
            @return A printable representation of this quality. */
        public String toString() { return Double.toString(value); }
        /** Returns the type of this quality.
            @return The type of this quality. */
        public QualityType getQualityType() { return type; }
    }
    public Quality getQuality(QualityType type) throws IloException {
        // When the caller gives no index, -1 is passed. The type is set on the result here because
        // CplexI receives only the int code, not the QualityType.
        Quality q = _cplexi.getQuality(type.getValue(), -1);
        q.type = type;
        return q;
    }
    public Quality getQuality(QualityType type, int idx) throws IloException {
        // The index goes through unchanged, and the type is attached afterwards as in the overload
        // above.
        Quality q = _cplexi.getQuality(type.getValue(), idx);
        q.type = type;
        return q;
    }
    /**
     * _cplexi must exist before setCplexI hands it to the modeler and before the back-link gives
     * it a reference to this object. Otherwise the modeler would be given a null field.
     */
    public IloCplex() throws IloException {
        super();
        _cplexi = new CplexI();
        _copier = new IloCopyManager(this);
        setCplexI(_cplexi);
        _cplexi.setIloCplex(this);

    }
    public PrintStream output() {
        return _cplexi.output();
    }
    
    public PrintStream warning() {
        return _cplexi.warning();
    }
    
    public void setOut(OutputStream output) {
        _cplexi.setOut(output);
    }
    
    public void setWarning(OutputStream warn) {
        _cplexi.setWarning(warn);
    }
    
    public void basicPresolve(IloNumVar[] vars,
                              double[] lowerBound,
                              double[] upperBound,
                              IloRange[] linear, 
                              boolean[] feasible) throws IloException {
        _cplexi.basicPresolve(vars,lowerBound,upperBound,linear,feasible);
    }
    public boolean solve() throws IloException {
        return _cplexi.solve();
    }
    public boolean solve(ParameterSet[]  parEscal) throws IloException {
        return _cplexi.solve(parEscal);
    }
    public boolean solveFixed() throws IloException {
        // With no argument, -1 is passed. The boolean returned is isPfeas() after the call, not a
        // result from solveFixed itself.
        _cplexi.solveFixed(-1);
        return _cplexi.isPfeas();
    }
    public boolean solveFixed(int soln) throws IloException {
        // The returned boolean comes from isPfeas() after the fixed solve.
        _cplexi.solveFixed(soln);
        return _cplexi.isPfeas();
    }
    
    public static final class SolutionType {
        public static final int AutoSolution = 0;
        public static final int BasicSolution = 1;
        public static final int NonBasicSolution = 2;
    }
    public static class TuningStatus {
        public static final int Complete = 0;
        public static final int Abort = 1;
        public static final int TimeLim = 2;
        public static final int DetTimeLim = 3;
    }
    public int tuneParam() throws IloException {
        // null means no fixed parameter set is supplied.
        return _cplexi.tuneParam(null);
    }
    
    public int tuneParam(ParameterSet fixed) throws IloException {
        return _cplexi.tuneParam(fixed);
    }
    
    public int tuneParam(String[] additionalparams) throws IloException {
        // Only the additional parameters are given here, and null again stands for no fixed
        // parameter set.
        return _cplexi.tuneParam(additionalparams,null);
    }
    public int tuneParam(String[] additionalparams,ParameterSet fixed) throws IloException {
        return _cplexi.tuneParam(additionalparams,fixed);
    }
    /**
     * _cplexi is transient, so it is null on a deserialized instance. Every counter getter then
     * returns 0 instead of throwing NullPointerException.
     */
    public long getNiterations64() {
        return _cplexi==null ? 0 : _cplexi.getNiterations();
    }
    public long getNphaseOneIterations64() {
        return _cplexi==null ? 0 : _cplexi.getNphaseOneIterations();
    }
    public long getNbarrierIterations64() {
        return _cplexi==null ? 0 : _cplexi.getNbarrierIterations();
    }
    public long getNsiftingIterations64() {
        return _cplexi==null ? 0 : _cplexi.getNsiftingIterations();
    }
    public long getNsiftingPhaseOneIterations64() {
        return _cplexi==null ? 0 : _cplexi.getNsiftingPhaseOneIterations();
    }
    public long getNcrossDExch64() {
        return _cplexi==null ? 0 : _cplexi.getNcrossDExch();
    }
    public long getNcrossDPush64() {
        return _cplexi==null ? 0 : _cplexi.getNcrossDPush();
    }
    public long getNcrossPExch64() {
        return _cplexi==null ? 0 : _cplexi.getNcrossPExch();
    }
    public long getNcrossPPush64() {
        return _cplexi==null ? 0 : _cplexi.getNcrossPPush();
    }
    /**
     * The int variants pass the long count through CplexI.truncateLong. Use the 64 variants
     * wherever the count can exceed the int range.
     */
    public int getNiterations() {
        return _cplexi==null ? 0 : CplexI.truncateLong( _cplexi.getNiterations());
    }
    public int getNphaseOneIterations() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNphaseOneIterations());
    }
    public int getNbarrierIterations() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNbarrierIterations());
    }
    public int getNsiftingIterations() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNsiftingIterations());
    }
    public int getNsiftingPhaseOneIterations() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNsiftingPhaseOneIterations());
    }
    public int getNcrossDExch() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNcrossDExch());
    }
    public int getNcrossDPush() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNcrossDPush());
    }
    public int getNcrossPExch() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNcrossPExch());
    }
    public int getNcrossPPush() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNcrossPPush());
    }
    public int getNdualSuperbasics() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNdualSuperbasics());
    }
    public int getNprimalSuperbasics() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNprimalSuperbasics());
    }
    public int getNnodes() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNnodes());
    }
    public int getNnodesLeft() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNnodesLeft());
    }
    public int getIncumbentNode() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getIncumbentNode());
    }
    /**
     * This returns the untruncated count, or 0 when _cplexi is null.
     */
    public long getNnodes64() {
        return _cplexi==null ? 0 : _cplexi.getNnodes();
    }
    public long getNnodesLeft64() {
        return _cplexi==null ? 0 : _cplexi.getNnodesLeft();
    }
    public long getIncumbentNode64() {
        return _cplexi==null ? 0 : _cplexi.getIncumbentNode();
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
	 * <p>
	 * An object of class BranchDirection specifies the direction of the branch.
	 * <p>
	 * Branch direction used in branching methods.
	 */
	public static abstract class BranchDirection {
		/** Branch up.
		 * The branching variable should be branched up from this node.
		 * Branch direction up.
		 */
		public static final BranchDirection Up = new _Up();
		/**
		 * Each direction is a singleton subclass carrying its numeric value. getValue and
		 * getDirection must stay inverse: Down is -1, Global is 0 and Up is 1.
		 * <p>
		 * Each direction is the single instance of a private subclass, so the three constants can
		 * be compared with ==.
		 */
		private static class _Up extends BranchDirection {
			int getValue(){
				return 1;
			}
			
			public String toString(){
				return "Up";
			}
		}
		/** Branch down.
		 * The branching variable should be branched down from this node.
		 * Branch direction down.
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
		 * The branching direction is left to CPLEX.
		 * Global branch direction. 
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
		 * <p>
		 * getValue yields -1, 0 or 1. The map below must stay textually after Up, Down and Global,
		 * because static fields initialize in order and an earlier map would hold nulls.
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
		CplexIndex [] _var_indexes = getIndexOrException(vars, start, num);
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
	 * <p>
	 * The abstract base class of all optimization callbacks.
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
		 * Returns the number of rows in the model being solved by CPLEX.
		 */
		protected int getNrows() {
			return cb.getCplex().getNrows();
		}
			
		/**
		 * Get the number of quadratic constraint
		 * Returns the number of quadratic constraints in the model being solved by
		 * CPLEX.
		 * @return : get rhe number of quadratic constraints
		 */
		protected int getNQCs() {
			return cb.getCplex().getNQCs();
		}
			
		/**
		 * Get the number of columns
		 * Returns the number of columns in the model being solved by CPLEX.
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
Instances of <code>IloCplex.NodeId</code> serve as handles for nodes in the
search tree.
     * <p>
     * Node ID class used in callbacks. 
     * <p>
     * A {@code NodeId} identifies a branch-and-bound tree node.
     * Two {@code NodeId} objects are equal (using {@link #equals}) if they identify the same node.
     */
    public static class NodeId {
        /**
         * The id is a 64-bit node handle, and the class defines only equality, hashing and
         * printing on it.
         */
        long _id;
        NodeId(long id) { _id = id; }

        /**
        Compare two NodeIds.
        A null or non-NodeId argument fails the instanceof test and yields false.
        @return true if the NodeIds are equal, and false otherwise.
        @param obj the NodeId to be compared.
        */
        public boolean equals(Object obj) {
            // Equality uses _id alone, which matches hashCode, since that XORs the high and low 32
            // bits. For example, _id 0x100000001 gives 0x100000000, which truncates to hash 0.
            if ( obj instanceof NodeId )
                return _id == ((NodeId)obj)._id;
            return false;
        }

        /**
         * Return the hashcode for this {@link ilog.cplex.IloCplex.NodeId} object.
          * <p>
          * Folds the high 32 bits into the low 32 so ids differing only above bit 31 still hash apart,
          * e.g. _id 0x100000002 gives 2 ^ 1 = 3. It stays consistent with equals, which compares only
          * _id.
          * <p>
          * Folds the high 32 bits into the low 32 bits, so equal ids always give equal hashes. For
          * example, id 5 hashes to 5 and id 2^32 hashes to 1.
         * @return the hashcode
         */
        public int hashCode() { return (int)(_id ^ (_id >>> 32)); }

        /**
        Format the Id for printing.
        @return A String representation of the Id.
        */
        public String toString() { return "Node"+_id; }
    }

    /** The MIPInfoCallback class is the abstract base class of all MIP
        information callbacks.
    */
    public static abstract class MIPInfoCallback extends OptimizationCallback {
        /**
         * These casts accept only variables, ranges and SOS sets of this library's own Cpx
         * classes; any other implementation fails with ClassCastException.
         */
        final int getIndex(IloNumVar v) throws IloException {
            return ((CpxNumVar)v).getVarIndexValue();
        }
        final int getIndex(IloRange r) throws IloException {
            return ((CpxRange)r).getIndexValue();
        }
        final int getIndex(IloSOS1 v) throws IloException {
            return ((CpxSOS)v).getIndexValue();
        }
        final int getIndex(IloSOS2 v) throws IloException {
            return ((CpxSOS)v).getIndexValue();
        }
        /**
         * Superclass constructors run first, so each subclass constructor overwrites cb, and only
         * the object built by the most derived constructor is kept. Inherited methods cast cb to
         * their own type and depend on that object being a subtype of it.
         */
        protected MIPInfoCallback() {
            cb = new CpxMIPInfoCallback(this);
        }

        protected int getMyThreadNum() throws IloException {
            return ((CpxMIPInfoCallback)cb).getMyThreadNum();
        }
        //get information
        protected double getBestObjValue()throws IloException{   
            return ((CpxMIPInfoCallback)cb).getBestObjValue();
        }
        protected double getMIPRelativeGap()throws IloException{   
            return ((CpxMIPInfoCallback)cb).getMIPRelativeGap();
        }
        protected double getCutoff()throws IloException{  
            return ((CpxMIPInfoCallback)cb).getCutoff();
        }
        /** Returns the objective value of the incumbent.
            @return The incumbent objective value.
        */
        protected double getIncumbentObjValue()throws IloException{
            return ((CpxMIPInfoCallback)cb).getIncumbentObjValue();
        }

/**
    Returns the incumbent value of a {@link IloNumVar decision variable}.
    @param v A decision variable.
    @return The incumbent value of the decision variable.
*/
        protected double getIncumbentValue(IloNumVar v)throws IloException{
            return ((CpxMIPInfoCallback)cb).getIncumbentValue(getIndex(v));
        }
/**
    Returns the incumbent values of a set of variables.
    @param v An array of decision variables.
    @return The array of values of the decision variables.
*/
        protected double[] getIncumbentValues(IloNumVar[] v)
             throws IloException{
            return getIncumbentValues(v, 0, v.length);
        }
        /**
         * Reads v[start] through v[start + len - 1], so start 2 and len 3 reads v[2], v[3] and
         * v[4], and x[i] holds the value of v[start + i]. A range past the end of v throws in the
         * index loop, before the solver is queried.
         */
        protected double[] getIncumbentValues(IloNumVar[] v, int start,
                                              int len)
             throws IloException{
            double[] x = new double[len];
            int[]    cols = new int[len];
            for(int i=0;i<len;i++)
                cols[i] = getIndex(v[i + start]);
            ((CpxMIPInfoCallback)cb).getIncumbentValues(x, cols);
            return x;
        }
        /** Returns the incumbent value of an expression.

            @param v An expression to evaluate.
            @return The incumbent value of the expression.
         */
        protected double getIncumbentValue(IloNumExpr v)
             throws IloException{
        // The whole incumbent vector is fetched, indexed by column, and the visitor evaluates the
        // expression against it. The fetch covers every column however few variables the
        // expression uses.
        double[] x = ((CpxMIPInfoCallback)cb).getIncumbentX();
        EvalVisitor vis = new EvalVisitor(x);
        ((CpxNumExpr)v).accept(vis);
        return vis.getValue();
    }

    protected boolean hasIncumbent() throws IloException {
        return ((CpxMIPInfoCallback)cb).hasIncumbent();
    }
/**
    Returns the number of cuts of a particular type.
        
    @param cuttype An integer representing the type of cut. 
    @return The number of cuts of that particular type.
*/
        protected int getNcuts(int cuttype)throws IloException{
            return ((CpxMIPInfoCallback)cb).getNcuts(cuttype);
        }

/**
    Returns the number of nodes processed, truncated to an int.
    @return The number of nodes.
*/
        protected int getNnodes()throws IloException{
            // The count is read as a long and narrowed by CplexI.truncateLong; the 64-bit variants
            // below return it without narrowing.
            return CplexI.truncateLong(((CpxMIPInfoCallback)cb).getNnodes());
        }

/**
    Returns the number of nodes remaining to be processed, truncated to an int.
    @return The number of nodes remaining.
*/
        protected int getNremainingNodes()throws IloException{
            return CplexI.truncateLong(((CpxMIPInfoCallback)cb).getNremainingNodes());
        }

/**
    Returns the number of iterations, truncated to an int.
    @return The number of iterations.
*/
        protected int getNiterations()throws IloException{
            return CplexI.truncateLong(((CpxMIPInfoCallback)cb).getNiterations());
        }

/**
    Returns the number of nodes processed.
    @return The number of nodes.
*/
        protected long getNnodes64() throws IloException {
            return ((CpxMIPInfoCallback)cb).getNnodes();
        }

/**
    Returns the number of nodes remaining to be processed.
    @return The number of nodes remaining.
*/
        protected long getNremainingNodes64() throws IloException {
            return ((CpxMIPInfoCallback)cb).getNremainingNodes();
        }

/**
    Returns the number of iterations.
    @return The number of iterations.
*/
        protected long getNiterations64() throws IloException {
            return ((CpxMIPInfoCallback)cb).getNiterations();
        }

        /** Returns the branching direction of this variable.
            @return the branching direction of the variable.
         */
        protected BranchDirection getDirection(IloNumVar v)
             throws IloException{
            return cb.getCplex().getDirection(v);
        }
        /**
           Get the branch priority of a variable of the problem.
        */
        protected int getPriority(IloNumVar v) throws IloException {
            return cb.getCplex().getPriority(v);
        }


        /** Returns the solution quality @param type The type of
            the solution quality to get. @return The solution
            quality. @see Quality
        */
        protected Quality getQuality(QualityType type)
             throws IloException{
            // A quality read in this callback has no contributing variable or constraint, so
            // getNumVar and getConstraint on the result return null.
            Quality qual = new Quality();
            qual.var  = null;
            qual.rng= null;
            qual.value= ((CpxMIPInfoCallback)cb).getQuality(type.getValue());
            qual.type = type;
            return qual;
        }
    }

/** The MIPCallback class is the abstract base class of all user MIP
    callbacks.

    @see IloCplex.IncumbentCallback
    @see IloCplex.ControlCallback
    */
    public static abstract class MIPCallback extends MIPInfoCallback {
        /**
         * This cb replaces the one set by MIPInfoCallback's constructor; see the note there.
         */
        protected MIPCallback() { cb = new CpxMIPCallback(this); }

        /** Returns the number of threads.
        */
        protected int getUserThreads() throws IloException {
            return ((CpxMIPCallback)cb).getUserThreads();
        }

      
  
/**
    Returns the objective coefficient of a variable.
    @param v The variable.
    @return The objective coefficient.
*/
        protected double getObjCoef(IloNumVar v)throws IloException{
            return ((CpxMIPCallback)cb).getObjCoef(getIndex(v));
        }

protected double[] getObjCoefs(IloNumVar[] v)throws IloException{
                return getObjCoefs(v, 0, v.length);
}
/**
 * This follows the same index contract as getIncumbentValues: coefs[i] is the objective
 * coefficient of v[start + i].
 */
protected double[] getObjCoefs(IloNumVar[] v, int start, int len)throws IloException{
            int[] vars = new int[len]; 
            for(int i=0;i<len;i++)
                vars[i] = getIndex(v[i + start]);
            double[] coefs = new double[len];
            ((CpxMIPCallback)cb).getObjCoefs(coefs, vars);
            return coefs;
}


protected long getCurrentNodeDepth() throws IloException {
            return ((CpxMIPCallback)cb).getCurrentNodeDepth();
}
protected int getNodeIntInfo(int whichInfo) throws IloException {
    return ((CpxMIPCallback)cb).getNodeIntInfo(whichInfo);
}
protected long getNodeLongInfo(int whichInfo) throws IloException {
    return ((CpxMIPCallback)cb).getNodeLongInfo(whichInfo);
}
protected double getNodeDoubleInfo(int whichInfo) throws IloException {
    return ((CpxMIPCallback)cb).getNodeDoubleInfo(whichInfo);
}

    public interface NodeData {
        void delete();
    }
  

    }

    /**
       Constants identifying the source of a new solution
     */
    public static final class SolutionSource {
        /**
           The solution is a solution of an unfathomed node.
         */
        public static final int NodeSolution = 111;

        /**
           The solution has been found by a heuristic
         */
        public static final int HeuristicSolution = 117;

        /**
           The solution has been found directly inside a user callback.
         */
        public static final int UserSolution= 118;

        /**
           The solution has been created from a provided MIP start
         */
        public static final int MIPStartSolution= 119;
    }

/** The IncumbentCallback class allows you to monitor and reject newly found integer feasible solutions 
     */
    public static abstract class IncumbentCallback extends MIPCallback {
        protected IncumbentCallback() { cb = new CpxIncumbentCallback(this); }
        /**
         * The raw source codes equal the SolutionSource constants, so the four known codes pass
         * through unchanged. Any other code is reported as HeuristicSolution rather than rejected.
         */
        protected int getSolutionSource() {
            switch(((CpxMIPCallback)cb).whereFrom()) {
            case CpxCallback.SOURCE_NODE:
                return SolutionSource.NodeSolution;
            case CpxCallback.SOURCE_HEURISTIC:
                return SolutionSource.HeuristicSolution;
            case CpxCallback.SOURCE_USER:
                return SolutionSource.UserSolution;
            case CpxCallback.SOURCE_MIPSTART:
                return SolutionSource.MIPStartSolution;
            default:
                break;
            }
            return SolutionSource.HeuristicSolution;
        }

        /** Retrieves the objective value of a solution.
         * @return The objective value of the solution.
         */
      protected  double getObjValue() throws IloException {
            return ((CpxIncumbentCallback)cb).getObjValue();
        }
      protected double getValue(IloNumVar v) throws IloException {
            return ((CpxIncumbentCallback)cb).getX(v);
        }

/**
    Returns the values of a set of variables.
    @param v An array of decision variables.
    @return The array of values of the decision variables.
*/
      protected double[] getValues(IloNumVar[] v)
             throws IloException{
            return getValues(v, 0, v.length);
      }
      protected double[] getValues(IloNumVar[] v, int start,
                                              int len)
             throws IloException{
            return ((CpxIncumbentCallback)cb).getX(v, start, len);
      }

 /** Returns the solution value of an expression.
            @param v An expression to evaluate.
            @return The solution value of the expression.
     */
      protected double getValue(IloNumExpr v)throws IloException{
            return ((CpxIncumbentCallback)cb).getValue((CpxNumExpr)v);
      }

      protected double getSlack(IloRange r) throws IloException  {
            // The single range is wrapped in a one-element array, so this still fetches every row
            // and quadratic slack in the model.
            return getSlacks(new IloRange[]{r},0,1)[0];
      }
/**
     * Returns the values of slack of the constraints.
     * @param c A set of constraints.
     * @return The array of slack values.
     */
      protected double[] getSlacks(IloRange[] c) throws IloException{
            return getSlacks(c,0,c.length);
      }
      /**
       * The solver fills the slacks of every row and every quadratic constraint, so the work
       * depends on the model size, not on len. Linear ranges and quadratic constraints have
       * separate index spaces, so isQC decides which array getIndexValue indexes.
       */
      protected double[] getSlacks(IloRange[] c,int start, int len)
            throws IloException
      {
            double[] rowSlacks = new double[getNrows()];
            double[] qcSlacks  = new double[getNQCs()];
            ((CpxIncumbentCallback)this.cb).getSlacks(rowSlacks,qcSlacks);
            double[] result = new double[len];
            for(int i=0;i<len;i++) {
                CpxRange r = (CpxRange)c[i+start];
                if ( r.isQC() )
                    result[i] = qcSlacks[r.getIndexValue()];
                else
                    result[i]  = rowSlacks[r.getIndexValue()];
            }
            return result;
      }

        // get node information
        protected NodeId getNodeId() throws IloException {
            return new NodeId(((CpxIncumbentCallback)cb).getNodeId());
        }
        protected Object getNodeData() throws IloException {
            return ((CpxIncumbentCallback)cb).getNodeData();
        }
        protected Object setNodeData(Object data) throws IloException {
            return ((CpxIncumbentCallback)cb).setNodeData(data);
        }
        protected void reject() {
            ((CpxIncumbentCallback)cb).reject();
        }
    }

    /** A control callback that can solve the node relaxation itself. */
    public static abstract class SolveCallback extends ControlCallback {
        protected SolveCallback() {
            cb = new CpxSolveCallback(this);
        }
        /**
         * Success is judged from getStatus after the solve. Only Feasible or Optimal return true;
         * Unknown, Bounded, Infeasible, Unbounded, InfeasibleOrUnbounded and Error all return
         * false.
         */
        protected boolean solve(int alg)
            throws IloException
        {
            ((CpxSolveCallback)cb).solveAlg(alg);
            Status s = getStatus();
            return s == Status.Feasible || s == Status.Optimal;
        }

        protected boolean solve()throws IloException {
            return solve(Algorithm.Auto);
        }

        // methods on the state of a MIP problem
        protected Status getStatus()throws IloException {
            // The status is built from the raw status code together with the primal and dual
            // feasibility flags of the current node solve.
            return IloCplex.makeStatus(((CpxSolveCallback)cb).getCplexStatus(),
                              ((CpxSolveCallback)cb).isPfeas(),
                              ((CpxSolveCallback)cb).isDfeas());
        }
        protected CplexStatus getCplexStatus() throws IloException {
            return CplexStatus.getStatus(((CpxSolveCallback)cb).getCplexStatus());
        }
        /**
           Returns the dual feasibility status of the current solution.

           @return true If the current solution is dual feasible.
         */
        public boolean isDualFeasible() throws IloException {
           return ((CpxSolveCallback)cb).isDfeas();
        }
        /**
           Returns the primal feasibility status of the current solution.

           @return true If the current solution is primal feasible.
         */
        public boolean isPrimalFeasible() throws IloException {
           return ((CpxSolveCallback)cb).isPfeas();
        }
        protected void useSolution() {
            ((CpxSolveCallback)cb).useSolution();
        }
        /**
         * A null vars or rngs array is passed on as an empty range, begin 0 and end 0, instead of
         * having its length read.
         */
        protected void setStart(double[] x,
                                IloNumVar[] vars,
                                double[] slacks,
                                IloRange[] rngs) throws IloException {
            setStart(x, vars, 0, (vars != null) ? vars.length : 0,
                     slacks, rngs, 0, (rngs != null) ? rngs.length : 0);
        }
        protected void setStart(double[] x,
                                IloNumVar[] vars,
                                int varbegin, int varend,
                                double[] slacks,
                                IloRange[] rngs,
                                int rngbegin, int rngend) throws IloException {
            ((CpxSolveCallback)cb).setStart(x,vars, varbegin, varend,
                                            slacks,rngs, rngbegin, rngend);
        }
    }

/**
 * The purpose of the IntegerFeasibilityStatus object is to indicate the
 * status of a particular variable with respect to integrality.
 * <p>
 * Integer feasibility status used in branching methods.
 * <p>
 * Used in {@link Goal#getFeasibility(IloNumVar)}
 * and in {@link Goal#getFeasibilities(IloNumVar[])}
 * to indicate the integer feasibility status of a variable in the solution vector.
 */
    public static class IntegerFeasibilityStatus {
        /**
        Feasible
        Feasible status.
        */
        public static final IntegerFeasibilityStatus Feasible = new _Feasible();
        /**
         * Each status is a singleton subclass that differs only in toString, and no equals is
         * defined, so statuses compare by identity.
         */
        private static class _Feasible extends IntegerFeasibilityStatus {
            /**
             * Return a string describing the status.
             * @return a string describing the status.
             */
            public String toString() {
                return "IntegerFeasible";
            }
        }

        /**
        Implied integer feasible
        Implied integer feasible status.
        */
        public static final IntegerFeasibilityStatus Implied  = new _Implied();
        private static class _Implied extends IntegerFeasibilityStatus {
            public String toString() {
                return "ImpliedIntegerFeasible";
            }
        }

        /**
        Integer Infeasible
        Infeasible status.
        */
        public static final IntegerFeasibilityStatus Infeasible=new _Infeasible();
        private static class _Infeasible extends IntegerFeasibilityStatus {
            public String toString() {
                return "IntegerInfeasible";
            }
        }

        /**
         * The index order is Feasible 0, Infeasible 1, Implied 2, which differs from the
         * declaration order above. Raw feasibility codes index this array directly, so a code
         * outside 0 to 2 throws ArrayIndexOutOfBoundsException. The constants are declared above
         * this line, so they already exist when the array is built; moving it above them would
         * fill it with nulls.
          * <p>
          * The status map lists Feasible, Infeasible, Implied, which is not the declaration order.
          * Callback values 0, 1 and 2 index it in that order, so reordering the map changes every
          * reported status.
         */
        // Indexed by the feasibility value reported by the branch callback
        static IntegerFeasibilityStatus[] map = {Feasible,Infeasible,Implied};
    }

/**
The abstract base class of callbacks that control the branch and bound
process at the current node.
*/
    public static abstract class ControlCallback extends MIPCallback {
        /** Retrieves the node identifier of the current node.
            @return The node identifier of the current node.
         */
        protected NodeId getNodeId() throws IloException {
            // A new NodeId is made on every call, so compare results with equals, not ==.
            return new NodeId(((CpxControlCallback)cb).getNodeId());
        }
/**
    Retrieve the lower bound of the declared variable.
    @param v The variable whose lower bound is retrieved.
    @return The lower bound.
*/
        protected double getLB(IloNumVar v)throws IloException{
            return ((CpxControlCallback)cb).getLB(getIndex(v));
        }
    /**
        Retrieve the lower bounds of the variables stored in the given variable
        vector. For each variable in the vector the corresponding lower bound at
        the current node is stored in the double array. They have to be in the same
        order as in the array
     */
        protected double[] getLBs(IloNumVar[] v)
             throws IloException{
             return getLBs(v, 0, v.length);
        }
          /**
           * cols[i] is the column of v[start + i], and x[i] receives that variable's lower bound
           * at the current node.
           */
          protected double[] getLBs(IloNumVar[] v, int start, int len)
             throws IloException{
            int[] cols = new int[len];
            for(int i=0;i<len;i++)
                cols[i] = getIndex(v[i + start]);
            double[] x = new double[len];
            ((CpxControlCallback)cb).getLBs(x, cols);
            return x;
        }

/**
    Retrieve the upper bound of the declared variable.
    @param v The variable whose upper bound is retrieved.
    @return The upper bound.
*/
        protected double getUB(IloNumVar v)throws IloException{
            return ((CpxControlCallback)cb).getUB(getIndex(v));
        }
/**
    Retrieve the upper bounds of the variables stored in the given variable
    vector. For each variable in the vector the corresponding upper bound at
    the current node is stored in the double array. They have to be in the same
    order as in the array
*/
        protected double[] getUBs(IloNumVar[] vars)
            throws IloException{
            return getUBs(vars,0,vars.length);
        }
        protected double[] getUBs(IloNumVar[] vars,int start,int len)
             throws IloException{
            // Warning: translate indices!
            int[] cols = new int[len];
            for(int i=0;i<len;i++)
                cols[i] = getIndex(vars[i + start]);
            double[] vals = new double[len];
            ((CpxControlCallback)cb).getUBs(vals,cols);
            return vals;
        }

        // get information
        protected double getObjValue() throws IloException{
            return ((CpxControlCallback)cb).getObjValue();
        }
/**
    Returns the solution value of a variable.
    @param v A variable.
    @return The solution value of the variable.
    @see IloCplex#getValue(IloNumVar)
*/
        protected double getValue(IloNumVar v)throws IloException{
            return ((CpxControlCallback)cb).getX(getIndex(v));
        }

/**
    Returns the values of a set of variables.
    @param v An array of decision variables.
    @return The array of values of the decision variables.
*/
        protected double[] getValues(IloNumVar[] v)
             throws IloException{
            return getValues(v, 0, v.length);
        }

        protected double[] getValues(IloNumVar[] v, int start, int len)
             throws IloException{
            int[] cols = new int[len];
            for(int i=0;i<len;i++)
                cols[i] = getIndex(v[i + start]);
            double[] x = new double[len];
            ((CpxControlCallback)cb).getX(x, cols);
            return x;
        }

        protected double getSlack(IloRange r) throws IloException  {
            return getSlacks(new IloRange[]{r},0,1)[0];
        }
/**
     * Returns the values of slack of the constraints.
     * @param c A set of constraints.
     * @return The array of slack values.
     */
        protected double[] getSlacks(IloRange[] c) throws IloException{
            return getSlacks(c,0,c.length);
        }
        protected double[] getSlacks(IloRange[] c,int start, int len)
            throws IloException
        {
            double[] rowSlacks = new double[getNrows()];
            double[] qcSlacks  = new double[getNQCs()];
            ((CpxControlCallback)this.cb).getSlacks(rowSlacks,qcSlacks);
            double[] result = new double[len];
            for(int i=0;i<len;i++) {
                CpxRange r = (CpxRange)c[i+start];
                if ( r.isQC() )
                    result[i] = qcSlacks[r.getIndexValue()];
                else
                    result[i]  = rowSlacks[r.getIndexValue()];
            }
            return result;
        }

/** Returns the solution value of an expression.
            @param v An expression to evaluate.
            @return The solution value of the expression.
     */
        protected double getValue(IloNumExpr v)throws IloException{
            // The local cb shadows the field and carries the cast. x is sized to the full column
            // count because getX fills every column, and EvalVisitor reads it by column index.
            CpxControlCallback cb = (CpxControlCallback)this.cb;
            double[] x = new double[cb.getCplexI().getNcols()];
            cb.getX(x);
            EvalVisitor ev = new EvalVisitor(x);
            ((CpxNumExpr)v).accept(ev);
            return ev.getValue();
        }

        /**
         * getValue is not final, so a subclass override of getValue is what this wrapper runs.
         */
        final double callGetValue(IloNumExpr e) throws IloException {
            return getValue(e);
        }

        //for experts only
/**
    Get the down-branch pseudo cost of a variable.
    @param v The variable.
    @return The down pseudo cost value.
*/
        protected double getDownPseudoCost(IloNumVar v)throws IloException{
            return ((CpxControlCallback)cb).getDownPseudoCost(getIndex(v));
        }
/**
    Returns the up-branch pseudo cost of a variable.
    @param v The variable.
    @return The up pseudo cost value.
*/
        protected double getUpPseudoCost(IloNumVar v)throws IloException{
            return ((CpxControlCallback)cb).getUpPseudoCost(getIndex(v));
        }

        /** Returns the feasibility status of a variable.
            @param v The variable whose feasibility status is returned
                      for reasons of integrality.
            @return The feasibility status of a variable.
         */
        protected IntegerFeasibilityStatus getFeasibility(IloNumVar v)
             throws IloException{
            // The returned integer is used directly as an index into IntegerFeasibilityStatus.map;
            // see the order there.
            int feasibility = ((CpxControlCallback)cb).getFeasibility(getIndex(v));
            return IntegerFeasibilityStatus.map[feasibility];
        }
/**
     * Returns the integrality status of the given array of variables.
     * @param v An array of decision variables.
     * @return The array of feasibility status of the given variables.
     */
        protected IntegerFeasibilityStatus[] getFeasibilities(IloNumVar[] v)
             throws IloException{
            return getFeasibilities(v,0,v.length);
        }
        protected IntegerFeasibilityStatus[] getFeasibilities(IloNumVar[] v,
                                                              int start, int len)
             throws IloException{
            int[] cols = new int[len];
            for(int i=0;i<len;i++)
                cols[i] = getIndex(v[i + start]);
            int[] status = new int[len];
            ((CpxControlCallback)cb).getFeasibilities(status, cols);
            IntegerFeasibilityStatus[] status2 = new IntegerFeasibilityStatus[len];
            for(int i=0;i<len;i++)
                status2[i] = IntegerFeasibilityStatus.map[status[i]];
            return status2;
        }
/**
    Returns the integrality status of the given SOS1 set.
    @param s The SOS1.
    @return The integrality status (feasibility) of the given SOS1 set.
*/
        protected IntegerFeasibilityStatus getSOSFeasibility(IloSOS1 s)
             throws IloException{
            // Only a code of 1 maps to Feasible and every other code maps to Infeasible, so an SOS
            // set never reports Implied.
            int fs = ((CpxControlCallback)cb).getSOSFeasibility(getIndex(s));
            return (fs == 1) ? IntegerFeasibilityStatus.Feasible : IntegerFeasibilityStatus.Infeasible;
        }
        /** Returns the integrality status of the given SOS2 set.
         * @param  v The SOS2 set.
         * @return The integrality status (feasibility) of the given SOS2 set.
         * */
        protected IntegerFeasibilityStatus getSOSFeasibility(IloSOS2 v) throws IloException  {
            int fs = ((CpxControlCallback)cb).getSOSFeasibility(getIndex(v));
            return (fs == 1) ? IntegerFeasibilityStatus.Feasible : IntegerFeasibilityStatus.Infeasible;
        }

    // get/set node information
        protected Object getNodeData() throws IloException {
            return ((CpxControlCallback)cb).getNodeData();
        }
        protected Object setNodeData(Object data) throws IloException {
            return ((CpxControlCallback)cb).setNodeData(data);
        }
    }
 /**
     * Cut management.
     */    
    public static class CutManagement {
        /**
         * These values go in the cutmanagement argument of add.
         */
        public static final int UseCutForce   = 0;
        public static final int UseCutPurge   = 1;
        public static final int UseCutFilter  = 2;
    }


/**
The lazy constraint callback, called on candidate integer feasible solutions,
lets the user add lazy constraints that cut them off.
*/
    public static abstract class LazyConstraintCallback extends ControlCallback {
        /**
         * The one-argument form always uses UseCutForce.
         */
        protected IloRange add(IloRange cut)throws IloException{
            return ((CpxCutCallback)cb).addCut(cut,CutManagement.UseCutForce);
        }
        protected IloRange add(IloRange cut, int cutmanagement) throws IloException {
            return ((CpxCutCallback)cb).addCut(cut, cutmanagement);
        }

       protected IloRange addLocal(IloRange cut)throws IloException{
            return ((CpxCutCallback)cb).addLocalCut(cut);
        }
/**
    Returns a boolean to indicate whether the node that has been
    called is unbounded or not.
<br>Return: A <code>boolean</code> specifying if the node which is currently callbacked is unbounded or not.
*/
        protected boolean isUnboundedNode(){
            // This is true only for that one whereFrom code; any other origin reports false.
            return ((CpxMIPCallback)cb).whereFrom() == CpxCallback.WHERE_UNBOUNDED_NODE;
        }

        /**
         * This uses the same mapping as IncumbentCallback.getSolutionSource, but it reads the cut
         * callback's source instead of whereFrom. Unknown codes again fall back to
         * HeuristicSolution.
         */
        protected int getSolutionSource() {
            switch(((CpxCutCallback)cb).getSource()) {
            case CpxCallback.SOURCE_NODE:
                return SolutionSource.NodeSolution;
            case CpxCallback.SOURCE_HEURISTIC:
                return SolutionSource.HeuristicSolution;
            case CpxCallback.SOURCE_USER:
                return SolutionSource.UserSolution;
            case CpxCallback.SOURCE_MIPSTART:
                return SolutionSource.MIPStartSolution;
            default:
                break;
            }
            return SolutionSource.HeuristicSolution;
        }

        /**
         * The second argument is true here and false in UserCutCallback, and it is the only
         * difference in how the two cut callbacks are built.
         */
        protected LazyConstraintCallback() {
            cb = new CpxCutCallback(this,true);
        }
    }
/**
    The user cut callback lets the user add cuts during the cutting plane
    loop of a MIP optimization.
    @see IloCplex#setCallback(IloCplex.Callback,int)
*/
    public static abstract class UserCutCallback extends ControlCallback {
        /**
         * Unlike LazyConstraintCallback, there is no one-argument add here, so every cut needs an
         * explicit management constant.
         */
        protected IloRange add(IloRange cut, int cutmanagement) throws IloException {
          return ((CpxCutCallback)cb).addCut(cut, cutmanagement);
        }

        protected IloRange addLocal(IloRange cut) throws IloException{
            return ((CpxCutCallback)cb).addLocalCut(cut);
        }

        /**
        Returns whether the callback is called after the cut loop.
        */
        protected boolean isAfterCutLoop() {
            return ((CpxMIPCallback)cb).whereFrom() == CpxCallback.WHERE_AFTER_CUT_LOOP;
        }

        protected UserCutCallback() { 
            cb = new CpxCutCallback(this,false);
        }


       protected void abortCutLoop() { ((CpxCutCallback)cb).setUserAction(CpxCallback.ACTION_ABORT_CUT_LOOP); }
    }


  /** Returns an extreme ray associated with the LP last solved.
   * @return A LinearNumExpr.
   * @see IloLinearNumExpr
   */
  public IloLinearNumExpr getRay() throws IloException {
    return _cplexi.getRay();
  }

  /** Returns the diverging object associated with the LP last solved.
   * @return The diverging object.
   * @see IloCopyable
   */
  public IloCopyable getDiverging() throws IloException {
    return _cplexi.getDiverging();
  }

  /** Returns a Farkas certificate for a proven infeasible problem.
   *
   * @param c   The constraints.
   * @param y   The array for Farkas certificate values.
   * @return The value computed by the solver for the certificate.
   */
  public double dualFarkas(IloConstraint[] c, double[] y) throws IloException {
    return _cplexi.dualFarkas(c, y);
  }

  /**
   * Retrieves a certificate of indefiniteness of the quadratic objective.
   *
   * @param b The variables of the direction vector.
   * @param y An array receiving the coefficients of the direction vector.
   */
  public void qpIndefCertificate (IloNumVar[] b, double[] y)
    throws IloException { _cplexi.qpIndefCertificate(b, y); }

  /** Protects variables against removal by preprocessing.
   * @param vars          Protect the variables in this array.
   * @param start         Index of the first entry to protect.
   * @param els           Number of entries to protect.
   */
  public void protectVariables(IloNumVar[] vars, int start, int els)
       throws UnknownObjectException, IloException {
    _cplexi.protectVariables(vars, start, els);
  }
  /**
   * Protects every entry of vars. A null array throws NullPointerException at vars.length.
   */
  public void protectVariables(IloNumVar[] vars)
    throws UnknownObjectException, IloException {
    protectVariables(vars, 0, vars.length);
  }


  /**
   * Error code -3. The unsupported object stays available through getObject.
   */
  public static class UnsupportedObjectException extends CpxException
  {
    private static final long serialVersionUID = 22010000L;
    Object _obj;
    public UnsupportedObjectException(Object o) {
      super(-3, "CPLEX Error: object type is not supported by IloCplex");
      _obj = o;
    }
    public Object getObject() { return _obj; }
  }
  /**
   * Error code -4, raised for quadratic terms where they are not accepted.
   */
  static public class UnsupportedQException extends CpxException
  {
    private static final long serialVersionUID = 22010000L;
    Object _obj;
    public UnsupportedQException(Object o) {
      super(-4,
	    "CPLEX Error: quadratics not supported in this context by IloCplex");
      _obj = o;
    }
    public Object getObject() { return _obj; }
  }

  /**
   * Only package code can construct this.
   */
  public static class MultipleUseException extends IloException
  {
    private static final long serialVersionUID = 22010000L;
    MultipleUseException() {
      super("attempt to use modeling element in more than one model");
    }
  }
  /**
   * Only package code can construct this. It names use of an IloCplex after end().
   */
  public static class CplexEndedException extends IloException
  {
    private static final long serialVersionUID = 22010000L;
    CplexEndedException() {
      super("illegal method invocation after IloCplex.end()");
    }
  }
  /**
   * Each callback constructor installs its own Cpx* object in cb, and every accessor casts cb back
   * to that type. Putting another type in cb makes those casts throw ClassCastException.
   */
  public abstract static class ProbingInfoCallback extends MIPInfoCallback {
    protected ProbingInfoCallback() {
      cb = new CpxProbingInfoCallback(this);
    }
    protected int getPhase() throws IloException {
      return ((CpxProbingInfoCallback)cb).getPhase();
    }
    protected double getProgress() throws IloException {
      return ((CpxProbingInfoCallback)cb).getProgress();
    }
  }
  public abstract static class ProbingCallback extends MIPCallback {
    protected ProbingCallback() {
      cb = new CpxProbingCallback(this);
    }
    protected int getPhase() throws IloException {
      return ((CpxProbingCallback)cb).getPhase();
    }
    protected double getProgress() throws IloException {
      return ((CpxProbingCallback)cb).getProgress();
    }
  }
  public abstract static class FractionalCutInfoCallback extends MIPInfoCallback {
    protected FractionalCutInfoCallback() {
      cb = new CpxFractionalCutInfoCallback(this);
    }
    protected double getProgress() throws IloException {
      return ((CpxFractionalCutInfoCallback)cb).getProgress();
    }
  }
  public abstract static class FractionalCutCallback extends MIPCallback {
    protected FractionalCutCallback() {
      cb = new CpxFractionalCutCallback(this);
    }
    protected double getProgress() throws IloException {
      return ((CpxFractionalCutCallback)cb).getProgress();
    }
  }
  public abstract static class FlowMIRCutInfoCallback extends MIPInfoCallback {
    protected FlowMIRCutInfoCallback() {
      cb = new CpxFlowMIRCutInfoCallback(this);
    }
    protected double getProgress() throws IloException {
      return ((CpxFlowMIRCutInfoCallback)cb).getProgress();
    }
  }
  public abstract static class FlowMIRCutCallback extends MIPCallback {
    protected FlowMIRCutCallback() {
      cb = new CpxFlowMIRCutCallback(this);
    }
    protected double getProgress() throws IloException {
      return ((CpxFlowMIRCutCallback)cb).getProgress();
    }
  }
  public abstract static class DisjunctiveCutInfoCallback extends MIPInfoCallback {
    protected DisjunctiveCutInfoCallback() {
      cb = new CpxDisjunctiveCutInfoCallback(this);
    }
    protected double getProgress() throws IloException {
      return ((CpxDisjunctiveCutInfoCallback)cb).getProgress();
    }
  }
  public abstract static class DisjunctiveCutCallback extends MIPCallback {
    protected DisjunctiveCutCallback() {
      cb = new CpxDisjunctiveCutCallback(this);
    }
    protected double getProgress() throws IloException {
      return ((CpxDisjunctiveCutCallback)cb).getProgress();
    }
  }


  public abstract static class NodeCallback extends MIPCallback {
    protected NodeCallback() {
      cb = new CpxNodeCallback(this);
    }
    /**
     * The long-argument overloads select a node by index. The NodeId overloads select it by the id
     * held in NodeId._id.
     */
    protected NodeId getNodeId(long i) throws IloException {
      return new NodeId(((CpxNodeCallback)cb).getNodeId(i));
    }
    protected double getObjValue(long i) throws IloException {
      return ((CpxNodeCallback)cb).getObjValue(i);
    }
    protected double getEstimatedObjValue(long i) throws IloException {
      return ((CpxNodeCallback)cb).getEstimatedObjValue(i);
    }
    protected int getDepth(long i) throws IloException {
      return ((CpxNodeCallback)cb).getDepth(i);
    }
    protected double getInfeasibilitySum(long i) throws IloException {
      return ((CpxNodeCallback)cb).getInfeasibilitySum(i);
    }
    protected int getNinfeasibilities(long i) throws IloException {
      return ((CpxNodeCallback)cb).getNinfeasibilities(i);
    }
    protected void selectNode(long i) throws IloException {
      ((CpxNodeCallback)cb).selectNode(i);
    }
    protected IloNumVar getBranchVar(long i) throws IloException {
      return ((CpxNodeCallback)cb).getBranchVar(i);
    }
    protected Object getNodeData(long i) throws IloException {
      return ((CpxNodeCallback)cb).getNodeData(i);
    }
    protected Object setNodeData(long i, Object data) throws IloException{
      return ((CpxNodeCallback)cb).setNodeData(i, data);
    }
    /**
     * Goes through CplexI.truncateLong to get an int. getNodeNumber64 returns the full long.
     */
    protected int getNodeNumber(NodeId node) throws IloException{
      return CplexI.truncateLong(getNodeNumber64(node));
    }
    protected long getNodeNumber64(NodeId node) throws IloException {
      return ((CpxNodeCallback)cb).getNodeNumber(node._id);
    }
    protected double getObjValue(NodeId node) throws IloException {
      return ((CpxNodeCallback)cb).getObjValueById(node._id);
    }
    protected double getEstimatedObjValue(NodeId node) throws IloException {
      return ((CpxNodeCallback)cb).getEstimatedObjValueById(node._id);
    }
    protected int getDepth(NodeId node) throws IloException {
      return ((CpxNodeCallback)cb).getDepthById(node._id);
    }
    protected double getInfeasibilitySum(NodeId node) throws IloException {
      return ((CpxNodeCallback)cb).getInfeasibilitySumById(node._id);
    }
    protected int getNinfeasibilities(NodeId node) throws IloException {
      return ((CpxNodeCallback)cb).getNinfeasibilitiesById(node._id);
    }
    protected void selectNode(NodeId node) throws IloException {
      ((CpxNodeCallback)cb).selectNodeById(node._id);
    }
    protected IloNumVar getBranchVar(NodeId node) throws IloException {
      return ((CpxNodeCallback)cb).getBranchVarById(node._id);
    }
    protected Object getNodeData(NodeId node) throws IloException {
      return ((CpxNodeCallback)cb).getNodeDataById(node._id);
    }
  }

  /**
   * equals and hashCode use only the numeric code, so a subclass constant and a base instance with
   * the same code are equal.
   */
  public static class BranchType {
    int _type;
    BranchType(int t) { _type = t; }
    public boolean equals(Object o) {
      if ( o instanceof BranchType )
	return _type == ((BranchType)o)._type;
      else return false;
    }
    public int hashCode() { return _type; }
    public final static BranchType BranchOnVariable = new _BranchOnVariable();
    public final static BranchType BranchOnAny =
      new _BranchOnAny();
    public final static BranchType BranchOnSOS1 = new _BranchOnSOS1();
    public final static BranchType BranchOnSOS2 = new _BranchOnSOS2();
    public String toString() {
      String ret;
      switch (_type) {
      case 48 : ret="BranchOnVariable";break;
      case 65: ret="BranchOnAny"; break;
      case 49: ret="BranchOnSOS1"; break;
      case 50: ret="BranchOnSOS2"; break;
      // Unlisted codes print as "BranchOnVariable".
      default: ret="BranchOnVariable";
      }
      return ret;
    }
    private static class _BranchOnVariable extends BranchType {
      _BranchOnVariable() { super(48); }
      public String toString() { return "BranchOnVariable"; }
    }
    private static class _BranchOnAny extends BranchType {
      _BranchOnAny() { super(65); }
      public String toString() { return "BranchOnAny"; }
    }
    private static class _BranchOnSOS1 extends BranchType {
      _BranchOnSOS1() { super(49); }
      public String toString() { return "BranchOnSOS1"; }
    }
    private static class _BranchOnSOS2 extends BranchType {
      _BranchOnSOS2() { super(50); }
      public String toString() { return "BranchOnSOS2"; }
    }
  }

  public abstract static class BranchCallback extends ControlCallback {
    protected BranchCallback() {
      cb = new CpxBranchCallback(this);
    }
    protected int getNbranches() {
      return ((CpxBranchCallback)cb).getNbranches();
    }
    protected BranchType getBranchType() {
      return ((CpxBranchCallback)cb).getBranchType();
    }
    protected double[] getBranches(IloNumVar[][] vars,
				   double[][] bounds,
				   BranchDirection[][] dirs)
								    throws IloException {
      return ((CpxBranchCallback)cb).getBranches(vars, bounds, dirs);
    }
    protected double[] getBranches(IloRange[][] ranges)throws IloException {
      return ((CpxBranchCallback)cb).getBranches(ranges);
    }
    protected boolean isIntegerFeasible()throws IloException {
      return ((CpxBranchCallback)cb).isIntegerFeasible();
    }
    protected NodeId makeBranch(IloNumVar[] vars,
				double[] bounds,
				BranchDirection[] dirs,
				double objVal)
                            throws IloException {
      // Overloads without a data argument pass null as the node data.
      return ((CpxBranchCallback)cb).makeBranch(vars, bounds, dirs, objVal, null);
    }
    protected NodeId makeBranch(int b, Object data) throws IloException {
      return ((CpxBranchCallback)cb).makeBranch(b, data);
    }
    protected NodeId makeBranch(IloNumVar[] vars,
				double[] bounds,
				BranchDirection[] dirs,
				double objVal,
				Object data)
                                                        throws IloException {
      return ((CpxBranchCallback)cb).makeBranch(vars, bounds, dirs,objVal,data);
    }
    protected NodeId makeBranch(IloNumVar var,
				double bound,
				BranchDirection dir,
				double objVal)
                            throws IloException {
      return ((CpxBranchCallback)cb).makeBranch(var, bound, dir, objVal, null);
    }
    protected NodeId makeBranch(IloNumVar var,
				double bound,
				BranchDirection dir,
				double objVal,
				Object data) throws IloException {
      return ((CpxBranchCallback)cb).makeBranch(var, bound, dir, objVal, data);
    }
    protected NodeId makeBranch(IloRange[] ranges, double objVal)
                            throws IloException {
      return ((CpxBranchCallback)cb).makeBranch(ranges, objVal, null);
    }
    protected NodeId makeBranch(IloRange[] ranges, double objVal, Object data)
                                                        throws IloException {
      return ((CpxBranchCallback)cb).makeBranch(ranges, objVal, data);
    }
    protected NodeId makeBranch(IloRange range, double objVal)throws IloException {
      return ((CpxBranchCallback)cb).makeBranch(range, objVal, null);
    }
    protected NodeId makeBranch(IloRange range, double objVal, Object data)
                                                        throws IloException {
      return ((CpxBranchCallback)cb).makeBranch(range, objVal, data);
    }
    protected void prune() {
      ((CpxBranchCallback)cb).prune();
    }
  }
  public abstract static class HeuristicCallback extends ControlCallback {
    protected HeuristicCallback() {
      cb = new CpxHeuristicCallback(this);
    }
    protected void setBounds(IloNumVar var, double lb, double ub)
                                                        throws IloException {
      ((CpxHeuristicCallback)cb).setBounds(var, lb, ub);
    }
    protected void setBounds(IloNumVar[] vars,
			     double[] lb,
			     double[] ub)
                                                        throws IloException {
      // Applies the bounds to every entry of vars, with lb and ub indexed in step with it.
      setBounds(vars, lb, ub, 0, vars.length);
    }
    protected void setBounds(IloNumVar[] vars,
			     double[] lb,
			     double[] ub,
			     int start,
			     int len)
                                                        throws IloException {
      ((CpxHeuristicCallback)cb).setBounds(vars, lb, ub, start, len);
    }
    /**
     * Reports success only for Feasible or Optimal. Every other status, Unknown included, gives
     * false. The == tests hold only if getStatus returns one of the shared Status constants.
     */
    protected boolean solve(int meth) throws IloException {
      ((CpxHeuristicCallback)cb).solveAlg(meth);
      Status s = getStatus();
      return (s == Status.Feasible) || (s == Status.Optimal);
    }
    protected boolean solve() throws IloException {
      return solve(Algorithm.Dual);
    }
    protected Status getStatus() throws IloException {
      return IloCplex.makeStatus(((CpxHeuristicCallback)cb).getCplexStatus(),
			((CpxHeuristicCallback)cb).isPfeas(),
			((CpxHeuristicCallback)cb).isDfeas());
    }
    protected CplexStatus getCplexStatus() throws IloException {
      return CplexStatus.getStatus(((CpxHeuristicCallback)cb).getCplexStatus());
    }
    public boolean isDualFeasible()throws IloException {
      return ((CpxHeuristicCallback)cb).isDfeas();
    }
    public boolean isPrimalFeasible()throws IloException {
      return ((CpxHeuristicCallback)cb).isPfeas();
    }
    protected void setSolution(IloNumVar[] vars,
			       double[] values,
			       int start, int len) throws IloException{
      ((CpxHeuristicCallback)cb).setSolution(vars, values, start, len);
    }
    protected void setSolution(IloNumVar[] vars,
			       double[] values)
                                                        throws IloException{
      // Sets values for every entry of vars. values is indexed in step with vars.
      setSolution(vars, values, 0, vars.length);
    }
    protected void setSolution(IloNumVar[] vars,
			       double[] values,
			       int start, int len,
			       double objVal) throws IloException{
      ((CpxHeuristicCallback)cb).setSolution(vars, values,
						       start, len, objVal);
    }
    protected void setSolution(IloNumVar[] vars,
			       double[] values,
			       double objVal)
                                                        throws IloException{
      setSolution(vars, values, 0, vars.length, objVal);
    }
  }

  public abstract static class TuningCallback extends Callback{
    protected TuningCallback() {
      cb = new CpxTuningCallback(this);
    }
    protected double getProgress() throws IloException {
      return ((CpxTuningCallback)cb).getProgress();
    }
  }

  /**
   * Clearing the field after callFinit makes repeated calls from close(), finalize() or user code
   * do nothing. callFinit runs at most once per instance.
   */
  public void end() {
    if(_cplexi != null) {
      _cplexi.callFinit();
      _cplexi = null;
    }
  }
  /**
   * Releases an instance that was never ended or closed once it is garbage collected.
   */
  protected void finalize() {
    end();
  }

  /**
   * Lets try-with-resources end the instance.
   */
  public void close() {
    end();
  }


    /**
     * User-defined goal class.
     * <p>
     * A {@code Goal} is an object that embodies what is to be done by CPLEX in branch and bound.
     * To use it you create an object of a class which extends {@code Goal}
     * and implements a single method: {@link #execute(IloCplex)}.
     */
    public static abstract class Goal implements Cloneable {
        /**
         * Stays null except while executeNode runs. Every protected accessor dereferences
         * getNode(), so they are usable only from within execute.
         */
        CpxNode _node = null;

        /**
         * The casts require the CPLEX-created implementation classes; other IloNumVar, IloRange or
         * SOS implementations throw ClassCastException.
         */
        final int getIndex(IloNumVar var) throws IloException {return ((CpxNumVar)var).getVarIndexValue();}
        final int getIndex(IloRange rng)  throws IloException {return ((CpxRange)rng).getVarIndexValue();}
        final int getIndex(IloSOS1 sos) throws IloException { return ((CpxSOS)sos).getIndexValue(); }
        final int getIndex(IloSOS2 sos) throws IloException { return ((CpxSOS)sos).getIndexValue(); }
        
        /**
         * The node must be stored before execute runs, so the accessors called inside execute see
         * this node.
         */
        final Goal executeNode(IloCplex cplex, CpxNode node) throws IloException {
            _node = node;
            return execute(cplex);
        }
        final CpxNode getNode() { return _node; }

        /**
         * Object.clone gives a shallow copy, so subclass fields referring to shared objects stay
         * shared. The copy's node is cleared so it is not tied to the original's node. Any failure
         * yields null, which callers must handle.
         */
        final Goal makeClone() {
            try {
                Goal clone = (Goal)clone();
                clone._node = null;
                return clone;
            }
            catch (Throwable e) {
                return null;
            }            
        }

        /**
         * Defines the functionality of the goal.
         * The implementation of this method in a user-defined class declares everything 
         * that is to be done by CPLEX when the goal is executed.
         */
        public abstract Goal execute(IloCplex cplex) throws IloException;

        /**
         * Returns the best bound on the objective function.
         * @see IloCplex#getBestObjValue()
         */
        protected double getBestObjValue() throws IloException {
            // Every accessor uses the same rule: when an incumbent callback is attached it
            // answers, otherwise the branch callback does.
            return ((getNode().getIncumbentCallback() != null) ?
                    getNode().getIncumbentCallback().getBestObjValue() :
                    getNode().getBranchCallback().getBestObjValue());
        }

        /**
         * Returns the relative gap between the best integer objective 
         * and the best bound on the integer optimal solution value.
         * @see IloCplex#getMIPRelativeGap()
         */
        protected double getMIPRelativeGap() throws IloException {
            return ((getNode().getIncumbentCallback() != null) ?
                    getNode().getIncumbentCallback().getMIPRelativeGap() :
                    getNode().getBranchCallback().getMIPRelativeGap());
        }

        /**
         * Returns the current objective cutoff.
         */
        protected final double getCutoff() throws IloException {
            return ((getNode().getIncumbentCallback() != null) ?
                    getNode().getIncumbentCallback().getCutoff() :
                    getNode().getBranchCallback().getCutoff());
        }

        /**
         * Returns the objective value of the incumbent.
         */
        protected final double getIncumbentObjValue() throws IloException {
            return ((getNode().getIncumbentCallback() != null) ?
                    getNode().getIncumbentCallback().getObjValue() :
                    getNode().getBranchCallback().getIncumbentObjValue());
        }

        /**
         * Returns the incumbent value for a variable.
         */
        protected final double getIncumbentValue(IloNumVar var) throws IloException {
            return ((getNode().getIncumbentCallback() != null) ?
                    getNode().getIncumbentCallback().getX(var) :
                    getNode().getBranchCallback().getIncumbentValue(getIndex(var)));
        }

        /**
         * Returns the incumbent values for an array of variables.
         */
        protected final double[] getIncumbentValues(IloNumVar[] vars) throws IloException {
            return getIncumbentValues(vars, 0, vars.length);
        }

        /**
         * Returns the incumbent values for a range of variables selected
         * from an array of variables.
         */
        protected final double[] getIncumbentValues(IloNumVar[] vars, int start, int len) throws IloException {
            // Reads vars[start] through vars[start+len-1]. For example, start 2 and len 3 on five
            // variables read indices 2, 3 and 4. len 0 gives an empty array, and start+len past
            // vars.length throws ArrayIndexOutOfBoundsException.
            if (getNode().getIncumbentCallback() != null)
                return getNode().getIncumbentCallback().getX(vars, start, len);

            double[] val = new double[len];
            int[] ind = new int[len];
            for (int i=0; i<len; ++i)
                ind[i] = getIndex(vars[i+start]);
            // The callback fills val in the same order as ind, so val[i] belongs to vars[start+i].
            getNode().getBranchCallback().getIncumbentValues(val, ind);
            return val;
        }

        /**
         * Returns whether the current solution is integer-feasible.
         */
        protected final boolean isIntegerFeasible() throws IloException {
            // Under an incumbent callback this reports true without asking the callback.
            return ((getNode().getIncumbentCallback() != null) ?
                    true :
                    getNode().getBranchCallback().isIntegerFeasible());
        }

        /**
         * Returns whether there is an incumbent.
         */
        protected final boolean hasIncumbent() throws IloException {
            return ((getNode().getIncumbentCallback() != null) ?
                    getNode().getIncumbentCallback().hasIncumbent() :
                    getNode().getBranchCallback().hasIncumbent());
        }

        /**
         * Returns the number of nodes.
         */
        protected final int getNnodes() throws IloException {
            // The int variants pass the 64-bit count through CplexI.truncateLong. Use the *64
            // methods when a count can exceed the int range.
            return CplexI.truncateLong(getNnodes64());
        }

        /**
         * Returns the number of remaining nodes.
         */
        protected final int getNremainingNodes() throws IloException {
            return CplexI.truncateLong(getNremainingNodes64());
        }

        /**
         * Returns the number of iterations.
         */
        protected final int getNiterations() throws IloException {
            return CplexI.truncateLong(getNiterations64());
        }

        /**
         * Returns the number of nodes.
         */
        protected final long getNnodes64() throws IloException {
            if (getNode().getIncumbentCallback() != null)
            	return getNode().getIncumbentCallback().getNnodes();
            else 
            	return getNode().getBranchCallback().getNnodes();
        }

        /**
         * Returns the number of remaining nodes.
         */
        protected final long getNremainingNodes64() throws IloException {
            if (getNode().getIncumbentCallback() != null)
            	return getNode().getIncumbentCallback().getNremainingNodes();
            else 
            	return getNode().getBranchCallback().getNremainingNodes();
        }

        /**
         * Returns the number of iterations.
         */
        protected final long getNiterations64() throws IloException {
            if (getNode().getIncumbentCallback() != null)
            	return getNode().getIncumbentCallback().getNiterations();
            else 
            	return getNode().getBranchCallback().getNiterations();
        }

        /**
         * Returns the current number of cuts of the given type.
         */
        protected int getNcuts(int type) throws IloException {
            if (getNode().getIncumbentCallback() != null)
            	return getNode().getIncumbentCallback().getNcuts(type);
            else 
            	return getNode().getBranchCallback().getNcuts(type);
        }
        /**
         * Returns the preferred branch direction for a given variable.
         * @see IloCplex#getDirection(IloNumVar)
         */
        protected final BranchDirection getDirection(IloNumVar var) throws IloException {
             if (getNode().getIncumbentCallback() != null) {
            	 return getNode().getIncumbentCallback().getCplex().getDirection(var);
             }
             else {
            	 return getNode().getBranchCallback().getCplex().getDirection(var);
             }
        }

        /**
         * Returns the priority for a given variable.
         * @see IloCplex#getPriority(IloNumVar)
         */
        protected final int getPriority(IloNumVar var) throws IloException {
        	// The initial 0 is always overwritten by one branch or the other.
        	int pri = 0;
             if (getNode().getIncumbentCallback() != null) {
            	pri = getNode().getIncumbentCallback().getCplex().getPriority(var);
             }
             else {
            	pri = getNode().getBranchCallback().getCplex().getPriority(var); 
             }
             return pri;
        }

        /**
         * Returns the lower bound on a variable.
         */
        protected final double getLB(IloNumVar var) throws IloException {
            // Under an incumbent callback, getLB reports the variable's value from getX, not a
            // separate bound.
            return ((getNode().getIncumbentCallback() != null) ?
                    getNode().getIncumbentCallback().getX(var) :
                    getNode().getBranchCallback().getLB(getIndex(var)));
        }

        /**
         * Returns the lower bounds for an array of variables.
         */
        protected final double[] getLBs(IloNumVar[] vars) throws IloException {
            return getLBs(vars, 0, vars.length);
        }

        /**
         * Returns the lower bounds for a range of variables selected from 
         * an array of variables.
         */
        protected final double[] getLBs(IloNumVar[] vars, int start, int len) throws IloException {
            if (getNode().getIncumbentCallback() != null)
                return getNode().getIncumbentCallback().getX(vars, start, len);
            else {
	            int[] ind = new int[len];
	            for (int i=0; i<len; ++i)
	                ind[i] = getIndex(vars[i+start]);
	            double[] val = new double[len];
	            getNode().getBranchCallback().getLBs(val, ind);
	            return val;
            }    
        }

        /**
         * Returns the upper bound on a variable.
         */
        protected final double getUB(IloNumVar var) throws IloException {
            // As in getLB, the incumbent-callback path returns the variable's value from getX.
            return ((getNode().getIncumbentCallback() != null) ?
                    getNode().getIncumbentCallback().getX(var) :
                    getNode().getBranchCallback().getUB(getIndex(var)));
        }

        /**
         * Returns the upper bounds for an array of variables.
         */
        protected final double[] getUBs(IloNumVar[] vars) throws IloException {
            return getUBs(vars, 0, vars.length);
        }

        /**
         * Returns the upper bounds for a range of variables selected from 
         * an array of variables.
         */
        protected final double[] getUBs(IloNumVar[] vars, int start, int len) throws IloException {
            if (getNode().getIncumbentCallback() != null)
                return getNode().getIncumbentCallback().getX(vars, start, len);

            else {
	            int[] ind = new int[len];
	            for (int i=0; i<len; ++i)
	                ind[i] = getIndex(vars[i+start]);
	            double[] val = new double[len];
	            getNode().getBranchCallback().getUBs(val, ind);
	            return val;
            }    
        }
        
        /**
         * Returns the objective value of the current node.
         */
        protected final double getObjValue() throws IloException {
            return ((getNode().getIncumbentCallback() != null) ?
                    getNode().getIncumbentCallback().getObjValue() :
                    getNode().getBranchCallback().getObjValue());
        }

        /**
         * Returns the value of a variable in the current node solution.
         */
        protected final double getValue(IloNumVar var) throws IloException {
            return ((getNode().getIncumbentCallback() != null) ?
                    getNode().getIncumbentCallback().getX(var) :
                    getNode().getBranchCallback().getX(getIndex(var)));
        }

        /**
         * Returns the values of an array of variables in the current node 
         * solution.
         */
        protected final double[] getValues(IloNumVar[] vars) throws IloException {
            return getValues(vars, 0, vars.length);
        }

        /**
         * Returns the values of a range of variables selected from an 
         * array of variables in the current node solution.
         */
        protected final double[] getValues(IloNumVar[] vars, int start, int len) throws IloException {
            if (getNode().getIncumbentCallback() != null)
                return getNode().getIncumbentCallback().getX(vars, start, len);

            else {
	            int[] ind = new int[len];
	            for (int i=0; i<len; ++i)
	                ind[i] = getIndex(vars[i+start]);
	            double[] val = new double[len];
	            getNode().getBranchCallback().getX(val, ind);
	            return val;
            }    
        }

        /**
         * Returns the slack of a range constraint in the current node solution.
         */
        protected final double getSlack(IloRange rng) throws IloException {
            // Wraps the single range in a one-element array and reuses the bulk path.
            return getSlacks(new IloRange[] {rng}, 0, 1)[0];
        }

        /**
         * Returns the slacks of an array of range constraints in the current 
         * node solution.
         */
        protected final double[] getSlacks(IloRange[] rngs) throws IloException {
            return getSlacks(rngs, 0, rngs.length);
        }

        /**
         * Returns the slacks of a range of range constraints selected from
         * an array of range constraints in the current node solution.
         */
        protected final double[] getSlacks(IloRange[] rngs, int start, int len) throws IloException {
            // Full slack vectors are fetched, sized by the model's row count and quadratic
            // constraint count. Even a single getSlack therefore costs work proportional to the
            // whole model.
            double[] linSlacks = 
                new double[getNode().getCplex().getNrows()];
            double[] qcSlacks = 
                new double[getNode().getCplex().getNQCs()];
            if (getNode().getIncumbentCallback() != null)
                getNode().getIncumbentCallback().getSlacks(linSlacks, qcSlacks);
            else
            	getNode().getBranchCallback().getSlacks(linSlacks, qcSlacks);

            double[] val = new double[len];
            for (int i=0; i<len; ++i) {
                CpxRange rng = (CpxRange)rngs[i+start];
                // A range's index value is its position within its own vector: quadratic
                // constraints index qcSlacks, linear ones index linSlacks.
                if (rng.isQC())
                    val[i] = qcSlacks[rng.getIndexValue()];
                else
                    val[i] = linSlacks[rng.getIndexValue()];
            }    
            return val;
        }

        /**
         * Returns the value of the expression in the current node solution.
         */
        protected final double getValue(IloNumExpr expr) throws IloException {
            // Evaluation goes to the node itself, not to either callback.
            return getNode().getValue((CpxNumExpr)expr);
        }

        /**
         * Returns the objective coefficient for a variable.
         */
        protected final double getObjCoef(IloNumVar var) throws IloException {
            return ((getNode().getIncumbentCallback() != null) ?
                    getNode().getIncumbentCallback().getObjCoef(getIndex(var)) :
                    getNode().getBranchCallback().getObjCoef(getIndex(var)));
        }

        /**
         * Returns the objective coefficients for an array of variables.
         */
        protected final double[] getObjCoefs(IloNumVar[] vars) throws IloException {
            return getObjCoefs(vars, 0, vars.length);
        }

        /**
         * Returns the objective coefficients for a range of variables 
         * selected from an array of variables.
         */
        protected final double[] getObjCoefs(IloNumVar[] vars, int start, int len) throws IloException {
            // The index array is built before the callback check because both paths need it.
            int[] ind = new int[len];
            for (int i=0; i<len; ++i)
                ind[i] = getIndex(vars[i+start]);
            double[] val = new double[len];
            if (getNode().getIncumbentCallback() != null)
                getNode().getIncumbentCallback().getObjCoefs(val, ind);
            else
                getNode().getBranchCallback().getObjCoefs(val, ind);
            return val;
        }
        
        /**
         * Returns the pseudo cost for a down branch of a given variable.
         */
        protected final double getDownPseudoCost(IloNumVar var) throws IloException {
            // No pseudo cost is available from an incumbent callback, so 0.0 is returned. The same
            // holds for the up branch.
            if (getNode().getIncumbentCallback() != null)
            	return 0.0;
            else
            	return getNode().getBranchCallback().getDownPseudoCost(getIndex(var));
        }

        /**
         * Returns the pseudo cost for an up branch of a given variable.
         */
        protected final double getUpPseudoCost(IloNumVar var) throws IloException {
        	if (getNode().getIncumbentCallback() != null)
        		return 0.0;
        	else
        		return getNode().getBranchCallback().getUpPseudoCost(getIndex(var));
        }

        /**
         * Returns the integer feasibility status of the current node 
         * for a variable.
         */
        protected final IntegerFeasibilityStatus getFeasibility(IloNumVar var) throws IloException {
        	// Under an incumbent callback every variable is reported Feasible.
        	if (getNode().getIncumbentCallback() != null) {
        		return IntegerFeasibilityStatus.Feasible;
        	}
        	else {
	        	int val = getNode().getBranchCallback().getFeasibility(getIndex(var));
	            // A callback value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
	            return IntegerFeasibilityStatus.map[val];
        	}    
        }

        /**
         * Returns the integer feasibility status of the current node for
         * an array of variables.
         */
        protected final IntegerFeasibilityStatus[] getFeasibilities(IloNumVar[] vars) throws IloException {
            return getFeasibilities(vars, 0, vars.length);
        }

        /**
         * Returns the integer feasibility status of the current node for
         * a range of variables selected from an array of variables.
         */
        protected final IntegerFeasibilityStatus[] getFeasibilities(IloNumVar[] vars, int start, int len) throws IloException {
        	int[] val = null;
        	IntegerFeasibilityStatus[] status = null;
        	// On this path vars is never read, so start and len are not checked against the array.
        	if (getNode().getIncumbentCallback() != null) {
        		status = new IntegerFeasibilityStatus[len];
        		for (int i=0; i<len;++i) {
        			status[i]=IntegerFeasibilityStatus.Feasible;
        		}
        		return status;
        	}
        	else {	
	            int[] ind = new int[len];
	            for (int i=0; i<len; ++i)
	                ind[i] = getIndex(vars[i+start]);
	            val = new int[len];
	            getNode().getBranchCallback().getFeasibilities(val, ind);
	            status = new IntegerFeasibilityStatus[len];
	            for (int i=0; i<len; ++i)
		       		 status[i] = IntegerFeasibilityStatus.map[val[i]];
	            return status;
        	}	
        }

        /**
         * Returns the integer feasibility status of the current node for
         * a SOS set.
         */
        protected final IntegerFeasibilityStatus getSOSFeasibility(IloSOS1 sos) throws IloException {
            if (getNode().getIncumbentCallback() != null)
            	return IntegerFeasibilityStatus.Feasible;
            else {
            	int val = getNode().getBranchCallback().getSOSFeasibility(getIndex(sos));
            	// Only the value 1 maps to Feasible; every other value maps to Infeasible. SOS
            	// sets never report Implied.
            	return ((val == 1) ?
                			IntegerFeasibilityStatus.Feasible : IntegerFeasibilityStatus.Infeasible);
            }
        }

        /**
         * Returns the integer feasibility status of the current node for
         * a SOS set.
         */
        protected final IntegerFeasibilityStatus getSOSFeasibility(IloSOS2 sos) throws IloException {
            if (getNode().getIncumbentCallback() != null)
            	return IntegerFeasibilityStatus.Feasible;
            else {
	            int val = getNode().getBranchCallback().getSOSFeasibility(getIndex(sos));
	            return ((val == 1) ?
	                			IntegerFeasibilityStatus.Feasible : IntegerFeasibilityStatus.Infeasible );
            }    	
        }

        /**
         * Returns the identifier of the current node.
         */
        protected final NodeId getNodeId() throws IloException {
            // A fresh NodeId is created on each call, so compare ids with equals, not ==.
            if (getNode().getIncumbentCallback() != null) 
            	return new NodeId(getNode().getIncumbentCallback().getNodeId());
            else 
            	return new NodeId(getNode().getBranchCallback().getNodeId());
        }

        /**
         * Returns the number of branches.
         * @return The number of branches for the current node.
         */
        protected final int getNbranches() throws IloException {
        	// Under an incumbent callback the node reports no branches.
        	if (getNode().getIncumbentCallback() != null)
        		return 0;
        	else
        		return getNode().getBranchCallback().getNbranches();
        }

        /**
         * Returns the branch type.
         */
        protected final BranchType getBranchType() throws IloException {
            // Under an incumbent callback the branch type is fixed to BranchOnVariable.
            if (getNode().getIncumbentCallback() != null)
            	return BranchType.BranchOnVariable;
            else
            	return getNode().getBranchCallback().getBranchType();
        }

        /**
         * Returns the branches.
         */
        protected double[] getBranches(IloNumVar[][] vars, double[][] bounds, 
                                BranchDirection[][] dirs) throws IloException {
            // Returns null under an incumbent callback, so callers must check before using the
            // result.
            if (getNode().getIncumbentCallback() != null) {
            	return null;
            }	
            else {
            	return getNode().getBranchCallback().getBranches(vars, bounds, dirs);
            }    	
        }

        /**
         * Returns the branches.
         */
        protected double[] getBranches(IloRange[][] rngs) throws IloException {
        	// Unlike the other accessors, this one never consults the incumbent callback and
        	// always uses the branch callback.
        	return getNode().getBranchCallback().getBranches(rngs);
        }
    }

    /**
     * Forms the conjunction of two goals.
     * @param first One of the two goals.
     * @param second The other of the two goals.
     * @return The conjunction of the two goals
     */
    public final Goal and(Goal first, Goal second) {
        return new CpxAndGoal(first, second);
    }

    /**
     * Forms the conjunction of three goals.
     * @param g1 One of the three goals.
     * @param g2 One of the three goals.
     * @param g3 One of the three goals.
     * @return The conjunction of the three goals
     */
    public final Goal and(Goal g1, Goal g2, Goal g3) {
        // Conjunctions nest to the left: and(g1, g2, g3) is and(and(g1, g2), g3), which keeps g1
        // first.
        return new CpxAndGoal(new CpxAndGoal(g1, g2), g3);
    }

    /**
     * Forms the conjunction of four goals.
     * @param g1 One of the four goals.
     * @param g2 One of the four goals.
     * @param g3 One of the four goals.
     * @param g4 One of the four goals.
     * @return The conjunction of the four goals
     */
    public final Goal and(Goal g1, Goal g2, Goal g3, Goal g4) {
        return new CpxAndGoal(new CpxAndGoal(new CpxAndGoal(g1, g2), g3), g4);
    }

    /**
     * Forms the conjunction of five goals.
     * @param g1 One of the five goals.
     * @param g2 One of the five goals.
     * @param g3 One of the five goals.
     * @param g4 One of the five goals.
     * @param g5 One of the five goals.
     * @return The conjunction of the five goals
     */
    public final Goal and(Goal g1, Goal g2, Goal g3, Goal g4, Goal g5) {
        return new CpxAndGoal(new CpxAndGoal(new CpxAndGoal(new CpxAndGoal(g1, g2), g3), g4), g5);
    }

    /**
     * Forms the conjunction of six goals.
     * @return The conjunction of the six goals
     */
    public final Goal and(Goal g1, Goal g2, Goal g3, Goal g4, Goal g5, Goal g6) {
        return new CpxAndGoal(new CpxAndGoal(new CpxAndGoal(new CpxAndGoal(new CpxAndGoal(g1, g2), g3),
                g4), g5), g6);
    }

    /**
     * Forms the disjunction of two goals.
     * @param first One of the two goals.
     * @param second The other of the two goals.
     * @return The disjunction of the two goals
     */
    public final Goal or(Goal first, Goal second) {
        // The public form passes 1E20 for both dobj and prio. The package-private overload below
        // lets callers pass other values.
        return new CpxOrGoal(first, second, 1E20, 1E20);
    }
    final Goal or(Goal first, Goal second, double dobj, double prio) {
        return new CpxOrGoal(first, second, dobj, prio);
    }

    /**
     * Forms the disjunction of three goals.
     * @param g1 One of the three goals.
     * @param g2 One of the three goals.
     * @param g3 One of the three goals.
     * @return The disjunction of the three goals
     */
    public final Goal or(Goal g1, Goal g2, Goal g3) {
        // Disjunctions nest to the right, unlike and: or(g1, g2, g3) is or(g1, or(g2, g3)).
        return or(g1, or(g2, g3));
    }

    /**
     * Forms the disjunction of four goals.
     * @param g1 One of the four goals.
     * @param g2 One of the four goals.
     * @param g3 One of the four goals.
     * @param g4 One of the four goals.
     * @return The disjunction of the four goals
     */
    public final Goal or(Goal g1, Goal g2, Goal g3, Goal g4) {
        return or(g1, or(g2, g3, g4));
    }

    /**
     * Forms the disjunction of five goals.
     * @param g1 One of the five goals.
     * @param g2 One of the five goals.
     * @param g3 One of the five goals.
     * @param g4 One of the five goals.
     * @param g5 One of the five goals.
     * @return The disjunction of the five goals
     */
    public final Goal or(Goal g1, Goal g2, Goal g3, Goal g4, Goal g5) {
        return or(g1, or(g2, g3, g4, g5));
    }

    /**
     * Forms the disjunction of six goals.
     * @return The disjunction of the six goals
     */
    public final Goal or(Goal g1, Goal g2, Goal g3, Goal g4, Goal g5, Goal g6) {
        return or(g1, or(g2, g3, g4, g5, g6));
    }

    /**
     * Produces a goal that does CPLEX branching.
     */
    public final Goal branchAsCplex() {
        return new CpxBranchAsCplex();
    }

    /**
     * Defines an evaluation policy for nodes.
     * <p>
     * Obtain a NodeEvaluator object by implementing its {@link #evaluate()} method in a class which extends {@code NodeEvaluator}, and combine it with a {@code Goal} using {@link IloCplex#apply(Goal,NodeEvaluator) apply(Goal,NodeEvaluator)}.
     */
    public static abstract class NodeEvaluator implements Cloneable {
        /**
         * _nIndex stays -1 until evaluateNode supplies the node's index. The node-callback
         * accessors pass it through unchanged.
         */
        int _nIndex = -1;
        boolean _isInit = false;
        CpxNode _node;
        int _id = -1;

        protected NodeEvaluator() { }

        final CpxNode getNode() { return _node; }

        /**
         * The clone drops its node so that it is not bound to the original's node. Other fields,
         * including _isInit and _nIndex, are copied as they are. Any failure yields null.
         */
        final NodeEvaluator makeClone() {
            try {
                NodeEvaluator clone = (NodeEvaluator)clone();
                clone._node = null;
                return clone;
            }
            catch (Throwable e) {
                return null;
            }            
        }

        /**
         * Returns the identifier associated with this evaluator. 
         */
        public final int getId() { return _id; }

        protected abstract double evaluate() throws IloException;

        /**
         * By default a node is subsumed only when its value is strictly greater than best. For
         * example, best 10 and obj 10 give false, while obj 11 gives true.
         */
        protected boolean subsume(double best, double obj) {
            return (obj > best);
        }
        protected void init() {}
        /**
         * The node and the init flag are set before init() runs, so an overriding init can already
         * read the node.
         */
        void initNode(CpxNode node) {
            _node = node;
            _isInit = true;
            init();
        }
        final boolean isInit() { return _isInit; }

        final boolean callSubsume(double best, double obj) {
            return subsume(best, obj);
        }
        /**
         * Node and index must be stored before evaluate runs, because every accessor reads them.
         */
        final double evaluateNode(CpxNode node, int nIndex) throws IloException {
            _node   = node;
            _nIndex = nIndex;
            return evaluate();
        }

        /**
         * Returns the objective value for the current node of the tree.
         */
        protected final double getObjValue() throws IloException {
            return getNode().getNodeCallback().getObjValue(_nIndex); 
        }

        /**
         * Returns the estimated integer objective value for the current node.
         */
        protected final double getEstimatedObjValue() throws IloException {
            return getNode().getNodeCallback().getEstimatedObjValue(_nIndex);
        }

        /**
         * Returns the depth in the tree of the current node.
         */
        protected final int getDepth() throws IloException  {
            return getNode().getNodeCallback().getDepth(_nIndex);
        }

        /** 
         * Returns the sum of integer infeasibilities at the current node.
         */
        protected final double getInfeasibilitySum() throws IloException {
            return getNode().getNodeCallback().getInfeasibilitySum(_nIndex);
        }

        /**
         * Returns the number of integer infeasibilities at the current node.
         */
        protected final int getNinfeasibilities() throws IloException {
            return getNode().getNodeCallback().getNinfeasibilities(_nIndex);
        }

        /**
         * Returns the branching variable for the current node.
         */
        protected final IloNumVar getBranchVar() throws IloException  {
            return getNode().getNodeCallback().getBranchVar(_nIndex);
        }

        /**
         * Returns the left depth of the current node.
         */
        protected final int getLeftDepth()  {
            // Depths come from the stored node directly rather than from a callback, so these
            // accessors do not throw IloException.
            return _node.getLeftDepth();
        }

        /**
         * Returns the right depth of the current node.
         */
        protected final int getRightDepth()  {
            return _node.getRightDepth();
        }
    }
    
    /**
     * Applies a node evaluator to a goal.
     * @param g A goal to which the {@code NodeEvaluator} should be applied.
     * @param ne A user-defined {@code NodeEvaluator} to use in the search.
     * @return The conjunction of the evaluator goal and {@code g}.
     */
    public final Goal apply(Goal g, NodeEvaluator ne) {
        // The evaluator goal is the first operand of the conjunction, ahead of g.
        return and(new CpxApplyGoal(ne), g);
    }

    /**
     *  User-defined search limit class.
     *  To use search limits you create an object of a class which extends {@code SearchLimit}
     *  and implements a single method: {@link #check()}. You can then apply it to a goal using
     *  {@link IloCplex#limitSearch(Goal,SearchLimit) limitSearch(Goal,SearchLimit)}.
     */
    public abstract static class SearchLimit implements Cloneable {

        /**
         * The violation flag is cleared only by initNode. A clone copies the flag's current value.
         */
        boolean _isViolated = false;
        CpxNode _node;

        /**
         * As with goals, the clone's node is cleared and any failure yields null.
         */
        final SearchLimit makeClone() {
            try {
                SearchLimit clone = (SearchLimit)clone();
                clone._node = null;
                return clone;
            }
            catch (Throwable e) {
                return null;
            }
        }

        /**
         * Indicates whether the limit has been violated.
         * The implementation of this method in a user-defined class declares the condition
         * under which this limit will be considered exceeded.
         * @return Whether the limit is violated.
         */
        public abstract boolean check();

        /**
         * Defines things that should happen when the search begins.
         * <p>
         * The default implementation is empty.
         */
        public void init() {}
        /**
         * The node must be stored before check runs, so that check can call the depth accessors.
         */
        final boolean checkNode(CpxNode node) {
            _node = node;
            return check();
        }
        /**
         * Resets the violation flag and stores the node before the user's init runs.
         */
        final void initNode(CpxNode node) {
            _isViolated = false;
            _node = node;
            init();
        }
        final void setViolated() {
            _isViolated = true;
        }
        final boolean isViolated() { return _isViolated; }
        /**
         * The depth accessors dereference the stored node, which stays null until checkNode or
         * initNode has run.
         */
        public final int getDepth() {
            return _node.getDepth();
        }
        public final int getLeftDepth() {
            return _node.getLeftDepth();
        }
        public final int getRightDepth() {
            return _node.getRightDepth();
        }
    }

    /**
     * Attaches a search limit to the search for a goal.
     */
    public final Goal limitSearch(Goal g, SearchLimit sl) {
        // The limit goal is the first operand of the conjunction, ahead of g.
        return and(new CpxLimitSearchGoal(sl), g);
    }


   /**
    * Type-specific access to the native annotation functions.
    * <p>
    * Each implementation supplies the native calls for one value kind, so AnnotationList stays
    * generic. W is the boxed element type and A is the matching primitive array used as the
    * native buffer.
    */
   private interface AnnotationTraits<T extends Annotation, W extends Number, A> {
      int delIndex(long env, long lp, int annotationIndex);
      T newInstance(CplexIndex index);
      int create(long env, long lp, String name, W defaultValue);
      int getIndex(long env, long lp, String name, int[] index);
      int getDefault(long env, long lp, int annotationIndex, A buffer);
      int getAnnotation(long env, long lp, int annotationIndex, int objType, A buffer, int index);
      /**
       * Buffers are allocated at the requested size; getAnnotation and getDefault need at least
       * one slot.
       */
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
      return new CpxCutGoal(eq(lhs, rhs));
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
      return new CpxCutGoal(ge(lhs, rhs));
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
      return new CpxCutGoal(le(lhs, rhs));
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
         return annotation;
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

    /**
     * Transient, so it is not serialized with the modeler; this holds for the double list as well.
     */
    private final transient AnnotationList<LongAnnotation, Long, long[]> longAnnotations = new AnnotationList<LongAnnotation, Long, long[]>(LONG_TRAITS);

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

    // interface to setAnnotation
    public void setAnnotation(LongAnnotation anno, IloIntVar var,
                              long value) throws IloException {
        longAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{var}, new long[]{value});
    }
    public void setAnnotation(LongAnnotation anno, IloObjective objective,
                              long value) throws IloException {
        longAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{objective}, new long[]{value});
    }
    public void setAnnotation(LongAnnotation anno, IloConstraint constraint ,
                              long value) throws IloException {
        longAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{constraint}, new long[]{value});
    }

    /**
     * addables and values are passed through as they are; the bulk setter pairs them by position.
     */
    public void setAnnotation(LongAnnotation anno, IloAddable[] addables,
                              long[] values) throws IloException {
        longAnnotations.setAnnotation(this, anno, addables, values);
    }


    public static final class DoubleAnnotation extends Annotation {
        protected DoubleAnnotation(CplexIndex index) {
            super(index);
        }
    }

    private static final AnnotationTraits<DoubleAnnotation, Double, double[]> DOUBLE_TRAITS =
    new AnnotationTraits<DoubleAnnotation, Double, double[]>() {
        public int delIndex(long env, long lp, int index) {
            return Cplex.CPXdeldblannotation(env, lp, index) ;
        }

        public DoubleAnnotation newInstance(CplexIndex index) {
            return new DoubleAnnotation(index);
        }

        public int create(long env, long lp, String name, Double value) {
            return Cplex.CPXnewdblannotation(env, lp, name, value);
        }

        public int getIndex(long env, long lp, String name, int[] index) {
            return Cplex.CPXgetdblannotationindex(env, lp, name, index);
        }

        public int getDefault(long env, long lp, int index, double[] value) {
            return Cplex.CPXgetdblannotationdefval(env, lp, index, value);
        }

        // The same position is passed as both begin and end, so exactly one value is read into
        // annotation_values.
        public int getAnnotation(long env, long lp, int annotationIndex,
                                        int objType, double[] annotation_values,
                                        int pos) {
            return Cplex.CPXgetdblannotations(env, lp, annotationIndex, objType,
                                              annotation_values, pos, pos);
        }

        public double[] makeBuffer(int size) {
            return new double[size];
        }

        // Only the first slot is read, matching the single-value reads above.
        public Double dereference(double[] buffer) {
            return buffer[0];
        }

        public void copyBuffer(double[] src, int srcIndex, double[] dst, int destIndex, int length) {
            System.arraycopy(src, srcIndex, dst, destIndex, length);
        }

        public int setAnnotation(long env, long lp, int annotationIndex,
                                        int objType, int size, int[] ind,
                                        double[] val) {
            return Cplex.CPXsetdblannotations(env, lp, annotationIndex, objType, size, ind, val);
        }

        public int getName(long env, long lp, int anno, String[] buffer) {
            return Cplex.CPXgetdblannotationname(env, lp, anno, buffer);
        }

        public int count(long env, long lp) {
            return Cplex.CPXgetnumdblannotations(env, lp);
        }

        // Does nothing when there are no annotations of this kind or no indicator constraints.
        // Otherwise every annotation whose default can be read (status 0) gets that default
        // written to all rows 0..ncons-1. With ncons = 3 and a default of 2.5, rows {0,1,2} all
        // receive 2.5. An annotation whose default lookup fails is skipped.
        public void delIndicator(long env, long lp) {
            int count = count(env, lp);
            if (count <= 0) return;
            int ncons = Cplex.CPXgetnumindconstrs(env, lp);
            if (ncons <= 0) return;
            int[] rows = new int[ncons];
            for (int i = 0; i < ncons; i++) rows[i] = i;
            double[] vals = new double[ncons];
            double[] buf  = new double[1];
            // One shared one-element buffer and one value array serve every annotation; the array
            // is refilled each pass before it is written.
            for (int i = 0; i < count; i++) {
                if (getDefault(env, lp, i, buf) == 0) {
                    Arrays.fill(vals, buf[0]);
                    // reset every indicator constraint to the annotation's default value
                    Cplex.CPXsetdblannotations(env, lp, i, 4, ncons, rows, vals);
                }
            }
        }
    };

    /**
     * The list caches annotation handles over the native problem; DOUBLE_TRAITS supplies the
     * double-specific calls.
     */
    private final transient AnnotationList<DoubleAnnotation, Double, double[]> doubleAnnotations =
    new AnnotationList<DoubleAnnotation, Double, double[]>(DOUBLE_TRAITS);

    /**
     * The annotation is created with a default value of 0.0.
     */
    public DoubleAnnotation newDoubleAnnotation(String name) throws IloException {
        return newDoubleAnnotation(name, 0.0);
    }

    public DoubleAnnotation newDoubleAnnotation(String name, double def) throws IloException {
        return doubleAnnotations.create(_cplexi, name, def);
    }

    public DoubleAnnotation findDoubleAnnotation(String name) throws IloException {
        return doubleAnnotations.getByName(_cplexi, name);
    }

    /**
     * Reads the position in the cached list; no native lookup is made.
     */
    public DoubleAnnotation findDoubleAnnotation(int index) throws IloException {
        return doubleAnnotations.getAnnotationAt(index);
    }

    public String getAnnotationName(DoubleAnnotation anno) throws IloException {
        return doubleAnnotations.getName(_cplexi, anno);
    }

    /**
     * Counts the cached list, not the native problem, so this is only current after create, del or
     * a completed readAnnotations.
     */
    public int getNumDoubleAnnotations() throws IloException {
        return doubleAnnotations.size();
    }

    public void delAnnotation(DoubleAnnotation anno) throws IloException {
        doubleAnnotations.del(_cplexi, anno);
    }

    /**
     * Returns false both when the lookup throws IloException and when the annotation found is no
     * longer valid. The exception is swallowed rather than propagated.
     */
    public boolean hasDoubleAnnotation(String name) throws IloException {
        try {
            DoubleAnnotation anno = findDoubleAnnotation(name);
            return anno.isValid();
        } catch (IloException e) {
        }
        return false;
    }

    /**
     * Returns the default stored when the annotation was created, unboxed to a double.
     */
    public double getDefaultValue(DoubleAnnotation anno) throws IloException {
        return doubleAnnotations.getDefault(_cplexi, anno).doubleValue();
    }

    // interface to getAnnotation
    public double getAnnotation(DoubleAnnotation anno,
                              IloNumVar var) throws IloException {
        return doubleAnnotations.getAnnotation(_cplexi, anno, 1, getIndexOrException(var).getIndex()).doubleValue();
    }
    public double getAnnotation(DoubleAnnotation anno,
                              IloIntVar var) throws IloException {
        return doubleAnnotations.getAnnotation(_cplexi, anno, 1, getIndexOrException(var).getIndex()).doubleValue();
    }
    /**
     * Compared by identity with the current objective. Any other objective is passed as index -1
     * instead of raising an error here.
     */
    public double getAnnotation(DoubleAnnotation anno,
                              IloObjective objective) throws IloException {
        return doubleAnnotations.getAnnotation(_cplexi, anno, 0,
                                             objective == getObjective() ? 0 : -1).doubleValue();
    }
    public double getAnnotation(DoubleAnnotation anno,
                              IloConstraint constraint) throws IloException {
        return doubleAnnotations.getAnnotation(this, anno, constraint).doubleValue();
    }
    /**
     * The result has one entry per addable, looked up one at a time in order. An empty input gives
     * an empty array.
     */
    public double[] getAnnotation(DoubleAnnotation anno, IloAddable[] addables) throws IloException {
        double[] annos = new double[addables.length];
        for (int i = 0; i < annos.length; i++) {
            annos[i] = doubleAnnotations.getAnnotation(this, anno, addables[i]).doubleValue();
        }
        return annos;
    }

    // interface to setAnnotation
    public void setAnnotation(DoubleAnnotation anno, IloNumVar var,
                              double value) throws IloException {
        doubleAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{var}, new double[]{value});
    }
    public void setAnnotation(DoubleAnnotation anno, IloIntVar var,
                              double value) throws IloException {
        doubleAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{var}, new double[]{value});
    }
    public void setAnnotation(DoubleAnnotation anno, IloObjective objective,
                              double value) throws IloException {
        doubleAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{objective}, new double[]{value});
    }
    public void setAnnotation(DoubleAnnotation anno, IloConstraint constraint ,
                              double value) throws IloException {
        doubleAnnotations.setAnnotation(this, anno,
                                      new IloAddable[]{constraint}, new double[]{value});
    }

    public void setAnnotation(DoubleAnnotation anno, IloAddable[] addables,
                              double[] values) throws IloException {
        doubleAnnotations.setAnnotation(this, anno, addables, values);
    }

    /**
     * The file name is converted through CplexI.getBytes before the native call, and the status is
     * checked by CALL. writeBendersAnnotation follows the same pattern.
     */
    public void writeAnnotations(String file) throws IloException {
        _cplexi.CALL(Cplex.CPXwriteannotations(_cplexi.getEnv(),
                                           _cplexi.getLP(),
                                           CplexI.getBytes(file))) ;
    }
    /**
     * The caches are cleared before the read and cleared again in the finally block if any step
     * throws, so a failed read never leaves half-loaded lists that disagree with the problem. The
     * reset of both annotation kinds runs before either load, so the rebuilt lists reflect values
     * after the reset.
     */
    public void readAnnotations(String file) throws IloException {
        longAnnotations.clear();
        doubleAnnotations.clear();
        boolean complete = false;
        try {
            _cplexi.CALL(Cplex.CPXreadcopyannotations(_cplexi.getEnv(),
                                                  _cplexi.getLP(),
                                                  CplexI.getBytes(file)));
            LONG_TRAITS.delIndicator(_cplexi.getEnv(), _cplexi.getLP());
            DOUBLE_TRAITS.delIndicator(_cplexi.getEnv(), _cplexi.getLP());
            longAnnotations.load(_cplexi);
            doubleAnnotations.load(_cplexi);
            complete = true;
        } finally {
            if (!complete) {
                longAnnotations.clear();
                doubleAnnotations.clear();
            }
        }
    }
    public void writeBendersAnnotation(String file) throws IloException {
        _cplexi.CALL(Cplex.CPXwritebendersannotation(_cplexi.getEnv(),
                                               _cplexi.getLP(),
                                               CplexI.getBytes(file)));
    }

    /**
     * Converts the half-open range [b, e) of v to native indices. For example, b = 2 and e = 5
     * yields three indices taken from v[2], v[3] and v[4]. If e is less than b, the array
     * allocation throws. Each element must be a CpxNumVar, and a null or negative index raises
     * UnknownObjectException naming that variable.
     */
    static int[] var2ind(IloNumVar[] v, int b, int e) throws IloException {
        int pos = 0;
        int[] inds = new int[e - b];
        for (int i = b; i < e; i++) {
            CplexIndex index = ((CpxNumVar)v[i]).getVarIndex();
            if (index == null || index.getValue() < 0) {
                throw new IloCplex.UnknownObjectException(v[i]);
            }
            inds[pos++] = index.getValue();
        }
        return inds;
    }



    public void use(Callback.Function cb, long contextMask) throws IloException {
        _cplexi.setGenericCallback(this, cb, contextMask) ;
    }

    public void use(IloModelingAssistance.Callback cb) throws IloException {
        _cplexi.setModelAsstCallback(this, cb) ;
    }

    public IloCplexMultiCriterionExpr
        staticLex(IloNumExpr[] expr, double[] cost, int[] priority,
                  double[] absWt, double[] relWt,
                  String name) throws IloException {

        return new CpxMultiCriterionExpr(expr, cost, priority,
                                         absWt, relWt, name);
    }

    /**
     * Without explicit values, cost, priority and both weight arrays are passed as null.
     */
    public IloCplexMultiCriterionExpr
        staticLex(IloNumExpr[] expr, String name) throws IloException {

        return new CpxMultiCriterionExpr(expr, null, null, null, null, name);
    }

    /**
     * Same as above, also with no name.
     */
    public IloCplexMultiCriterionExpr
        staticLex(IloNumExpr[] expr) throws IloException {

        return new CpxMultiCriterionExpr(expr, null, null, null, null, null);
    }

    /**
     * The typed constants keep callers from passing raw codes. getValue is package-private, and
     * the codes are not contiguous (0, 1, 18, 17).
     */
    public static abstract class MultiObjIntInfo {
        public static final MultiObjIntInfo MultiObjError =
                                    new _MultiObjError();
        public static final MultiObjIntInfo MultiObjStatus =
                                    new _MultiObjStatus();
        public static final MultiObjIntInfo MultiObjMethod =
                                    new _MultiObjMethod();
        public static final MultiObjIntInfo MultiObjPriority =
                                    new _MultiObjPriority();

        abstract int getValue();
        private static class _MultiObjError extends MultiObjIntInfo {
            public String toString() {
                return "MultiObjError";
            }
            int getValue() {
                return 0;
            }
        }
        private static class _MultiObjStatus extends MultiObjIntInfo {
            public String toString() {
                return "MultiObjStatus";
            }
            int getValue() {
                return 1;
            }
        }
        private static class _MultiObjMethod extends MultiObjIntInfo {
            public String toString() {
                return "MultiObjMethod";
            }
            int getValue() {
                return 18;
            }
        }
        private static class _MultiObjPriority extends MultiObjIntInfo {
            public String toString() {
                return "MultiObjPriority";
            }
            int getValue() {
                return 17;
            }
        }
    }

    /**
     * The three getMultiObjInfo overloads are chosen by the info type and return int, long or
     * double to match it. sol selects the level being queried.
     */
    public int getMultiObjInfo(IloCplex.MultiObjIntInfo info, int
                               sol) throws IloException {
        return _cplexi.getMultiObjIntInfo(info.getValue(), sol);
    }

    public CplexStatus getMultiObjSubCplexStatus(int lvl) throws IloException {
        return CplexStatus.getStatus(
                getMultiObjInfo(MultiObjIntInfo.MultiObjStatus, lvl));
    }

    /**
     * The level's status code, mapped by getMultiObjSubCplexStatus as getStatus maps its code, is
     * combined with two extra per-level flags, each treated as true when nonzero, to build a Status.
     */
    public Status getMultiObjSubStatus(int lvl) throws IloException {
        int status = getMultiObjSubCplexStatus(lvl).getValue();
        boolean pfeas =
            (_cplexi.getMultiObjIntInfo(21, lvl) != 0);
        boolean dfeas =
            (_cplexi.getMultiObjIntInfo(22, lvl) != 0);
        return makeStatus(status, pfeas, dfeas);
    }

    /**
     * The codes skip the values used by the int and num infos (for example 14, 15 and 17), so the
     * three families share one native numbering.
     */
    public static abstract class MultiObjLongInfo {
        public static final MultiObjLongInfo MultiObjNbarierIterations =
                                    new _MultiObjNbarierIterations();
        public static final MultiObjLongInfo MultiObjNsiftingIterations =
                                    new _MultiObjNsiftingIterations();
        public static final MultiObjLongInfo MultiObjNsiftingPhase1Iterations =
                                    new _MultiObjNsiftingPhase1Iterations();
        public static final MultiObjLongInfo MultiObjNdegenerateIterations =
                                    new _MultiObjNdegenerateIterations();
        public static final MultiObjLongInfo MultiObjNiterations =
                                    new _MultiObjNiterations();
        public static final MultiObjLongInfo MultiObjNphase1Iterations =
                                    new _MultiObjNphase1Iterations();
        public static final MultiObjLongInfo MultiObjNprimalPushes =
                                    new _MultiObjNprimalPushes();
        public static final MultiObjLongInfo MultiObjNprimalExchanges =
                                    new _MultiObjNprimalExchanges();
        public static final MultiObjLongInfo MultiObjNdualPushes =
                                    new _MultiObjNdualPushes();
        public static final MultiObjLongInfo MultiObjNdualExchanges =
                                    new _MultiObjNdualExchanges();
        public static final MultiObjLongInfo MultiObjNnodes =
                                    new _MultiObjNnodes();
        public static final MultiObjLongInfo MultiObjNnodesLeft =
                                    new _MultiObjNnodesLeft();


        abstract int getValue();
        private static class _MultiObjNbarierIterations
            extends MultiObjLongInfo {
            public String toString() { return "MultiObjNbarierIterations";}
            int getValue() { return 4;}
        }
        private static class _MultiObjNsiftingIterations
            extends MultiObjLongInfo {
            public String toString() { return "MultiObjNsiftingIterations";}
            int getValue() { return 5;}
        }
        private static class _MultiObjNsiftingPhase1Iterations
            extends MultiObjLongInfo {
            public String toString() {
                return "MultiObjNsiftingPhase1Iterations";}
            int getValue() { return 6;}
        }
        private static class _MultiObjNdegenerateIterations
            extends MultiObjLongInfo {
            public String toString() {
                return "MultiObjNdegenerateIterations";}
            int getValue() { return 7;}
        }
        private static class _MultiObjNiterations
            extends MultiObjLongInfo {
            public String toString() { return "MultiObjNiterations";}
            int getValue() { return 8;}
        }
        private static class _MultiObjNphase1Iterations
            extends MultiObjLongInfo {
            public String toString() { return "MultiObjNphase1Iterations";}
            int getValue() { return 9;}
        }
        private static class _MultiObjNprimalPushes
            extends MultiObjLongInfo {
            public String toString() { return "MultiObjNprimalPushes";}
            int getValue() { return 10;}
        }
        private static class _MultiObjNprimalExchanges
            extends MultiObjLongInfo {
            public String toString() {return "MultiObjNprimalExchanges";}
            int getValue() { return 11;}
        }
        private static class _MultiObjNdualPushes
            extends MultiObjLongInfo {
            public String toString() {return "MultiObjNdualPushes";}
            int getValue() { return 12;}
        }
        private static class _MultiObjNdualExchanges
            extends MultiObjLongInfo {
            public String toString() {return "MultiObjNdualExchanges";}
            int getValue() { return 13;}
        }
        private static class _MultiObjNnodes
            extends MultiObjLongInfo {
            public String toString() {return "MultiObjNnodes";}
            int getValue() { return 16;}
        }
        private static class _MultiObjNnodesLeft
            extends MultiObjLongInfo {
            public String toString() {return "MultiObjNnodesLeft";}
            int getValue() { return 19;}
        }

    }

    public long getMultiObjInfo(IloCplex.MultiObjLongInfo info, int
                               sol) throws IloException {
        return _cplexi.getMultiObjLongInfo(info.getValue(), sol);
    }

    /**
     * Codes 2, 3, 14 and 15 fill gaps left by the int and long families.
     */
    public static abstract class MultiObjNumInfo {
        public static final MultiObjNumInfo MultiObjTime =
                                    new _MultiObjTime();
        public static final MultiObjNumInfo MultiObjDetTime =
                                    new _MultiObjDetTime();
        public static final MultiObjNumInfo MultiObjObjValue =
                                    new _MultiObjObjValue();
        public static final MultiObjNumInfo MultiObjBestObjValue =
                                    new _MultiObjBestObjValue();

        abstract int getValue();
        private static class _MultiObjTime extends MultiObjNumInfo {
            public String toString() {
                return "MultiObjTime";
            }
            int getValue() {
                return 2;
            }
        }
        private static class _MultiObjDetTime extends MultiObjNumInfo {
            public String toString() {
                return "MultiObjDetTime";
            }
            int getValue() {
                return 3;
            }
        }
        private static class _MultiObjObjValue extends MultiObjNumInfo {
            public String toString() {
                return "MultiObjObjValue";
            }
            int getValue() {
                return 14;
            }
        }
        private static class _MultiObjBestObjValue extends MultiObjNumInfo {
            public String toString() {
                return "MultiObjBestObjValue";
            }
            int getValue() {
                return 15;
            }
        }
    }
    public double getMultiObjInfo(IloCplex.MultiObjNumInfo info, int
                               sol) throws IloException {
        return _cplexi.getMultiObjNumInfo(info.getValue(), sol);
    }

    public int getMultiObjNsolves() { return
        _cplexi.getMultiObjNsolves();}


} // IloCplex
