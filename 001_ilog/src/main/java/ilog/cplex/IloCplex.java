package ilog.cplex;

import ilog.concert.IloAddable;
import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloModel;
import ilog.concert.IloRange;

import java.util.HashMap;

public class IloCplex extends IloCplexModeler implements AutoCloseable {

    public static class StringParam extends Param {
        /**
         * This constructor does not call addParam, so constants built this way, such as the
         * deprecated ones below, never enter the reverse index. That is why CPUMask can reuse 1144
         * without the duplicate check throwing.
         */
        public StringParam(int v, String n) {
            super(v, n, ParamType.STRING);
        }

        @Deprecated
        public static final StringParam WorkDir = new StringParam(1064, "WorkDir");

        @Deprecated
        public static final StringParam FileEncoding = new StringParam(1129, "FileEncoding");

        @Deprecated
        public static final StringParam IntSolFilePrefix = new StringParam(2143, "IntSolFilePrefix");

        @Deprecated
        public static final StringParam CPUMask = new StringParam(1144, "CPUMask");

    };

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
                // The model drops its objective before the objective object itself is ended. An
                // object that is not a CpxExtractable fails the cast with a ClassCastException.
                if (obj[i + s] instanceof CpxAbstractObjective) _model.endObj();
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
     * 
     * @see #getStatus
     */
    public static class Status {
        int _status;

        Status(int status) {
            _status = status;
        }

        /**
         * Indicates that CPLEX or Concert failed.
         */
        public static final Status Error = new Status(-1);

        /**
         * No solution status is available.
         */
        public static final Status Unknown = new Status(0);

        /**
         * A feasible solution is available; it is not proved to be optimal.
         */
        public static final Status Feasible = new Status(1);

        /**
         * Only a dual feasible solution, and so a bound on the optimal objective value, is available.
         */
        public static final Status Bounded = new Status(2);

        /**
         * The solution is proved to be optimal.
         */
        public static final Status Optimal = new Status(3);

        /**
         * The problem was found infeasible.
         */
        public static final Status Infeasible = new Status(4);

        /**
         * The problem was found unbounded.
         */
        public static final Status Unbounded = new Status(8);

        /**
         * The problem was found infeasible or unbounded.
         */
        public static final Status InfeasibleOrUnbounded = new Status(12);

        public String toString() {
            // -1 and any value without a constant fall through to "Error".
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
            case 0 :
                return Status.Unknown;
            case 1 :
            case 5 :
            case 102 :
            case 129 :
            case 130 :
            case 301 :
            case 305 :
                return Status.Optimal;
            case 2 :
            case 133 :
            case 304 :
                return Status.Unbounded;
            case 3 :
            case 15 :
            case 17 :
            case 19 :
            case 31 :
            case 302 :
                return Status.Infeasible;
            case 4 :
            case 303 :
                return Status.InfeasibleOrUnbounded;
            case 6 :
            case 32 :
            case 33 :
            case 34 :
            case 35 :
            case 36 :
            case 37 :
            case 38 :
            case 39 :
            case 306 :
                return Status.Unknown;
            case 10 :
            case 11 :
            case 13 :
            case 21 :
            case 22 :
            case 25 :
            case 106 :
            case 110 :
            case 112 :
            case 117 :
            case 126 :
                if (pfeas && dfeas) return Status.Optimal;
                if (pfeas) return Status.Feasible;
                if (dfeas) return Status.Bounded;
                return Status.Unknown;
            case 14 :
            case 16 :
            case 18 :
            case 30 :
                return Status.Feasible;
            case 23 :
            case 104 :
            case 105 :
            case 109 :
            case 111 :
            case 116 :
            case 128 :
                // For this group only dual feasibility matters. With it the result is Optimal, and
                // without it Feasible, whatever pfeas is.
                if (dfeas) return Status.Optimal;
                return Status.Feasible;
            case 24 :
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

    }

}
