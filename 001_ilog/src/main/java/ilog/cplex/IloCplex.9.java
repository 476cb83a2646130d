package ilog.cplex;
import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloModel;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;
import ilog.concert.IloSOS1;
import ilog.concert.IloSOS2;

public class IloCplex extends IloCplexModeler implements AutoCloseable {
    /** The current status of the CPLEX object

       @see IloCplex#getStatus
    */
    public static class Status {
        /**
         * Status does not override equals, so == and equals match only the shared constants below;
         * a second Status built with the same code is a different object.
         */
        int _status;
        Status(int st) {
            _status = st;
        }
        /** An error occurred. */
        public static final Status Error     = new Status(-1);
        /** CPLEX has not solved the model yet. */
        public static final Status Unknown   = new Status(0);
        /** A feasible solution has been found. */
        public static final Status Feasible  = new Status(1);
        /** The model is bounded. */
        public static final Status Bounded   = new Status(2);
        /** An optimal solution has been found. */
        public static final Status Optimal   = new Status(3);
        /** The problem was proved to be infeasible. */
        public static final Status Infeasible= new Status(4);
        /** The problem was proved to be unbounded. */
        public static final Status Unbounded = new Status(8);
        /** The problem is either infeasible or unbounded. */
        public static final Status InfeasibleOrUnbounded  = new Status(12);

        /** Returns a string representation of the status.
          @return <code>"Unknown"</code>, <code>"Feasible"</code>,
            <code>"Bounded"</code>, <code>"Infeasible"</code>,
            <code>"InfeasibleOrUnbounded"</code>, <code>"Unbounded"</code>,
            <code>"Optimal"</code>, or <code>"Error"</code>
        */
        public String toString() {
            // Any code without a case, not only -1, prints as "Error", so a status code added
            // without a case here is reported that way.
            switch (_status) {
            case 0  : return "Unknown";
            case 1  : return "Feasible";
            case 2  : return "Bounded";
            case 3  : return "Optimal";
            case 4  : return "Infeasible";
            case 8  : return "Unbounded";
            case 12 : return "InfeasibleOrUnbounded";
            case -1: // error
            default: return "Error";
            }
        }
    }

    /** A solution quality measure: its type, its value, and the variable or
        constraint that contributes to it, if any.
    */
    public static class Quality {
        /**
         * Code in this package fills these fields directly; getQuality below sets all four.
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

 /** An object of class BranchDirection specifies the direction of the branch.
    */
    public static abstract class BranchDirection {
        /**
         * Each direction is a singleton subclass carrying its numeric value. getValue and
         * getDirection must stay inverse: Down is -1, Global is 0 and Up is 1.
         */
        private static class _Up extends BranchDirection {
            int getValue(){return 1;}
            public String toString() { return "Up";}
        }
    /**
    The branching variable should be branched up from this node.
    */
        public static final BranchDirection Up = new _Up();

        private static class _Down extends BranchDirection {
            int getValue() { return -1;}
            public String toString(){return "Down";}
        }

    /**
    The branching variable should be branched down from this node.
    */
        public static final BranchDirection Down = new _Down();

        private static class _Global extends BranchDirection {
            int getValue() {return 0;}
            public String toString() {return "Global";}
        }

    /**
    The branching direction is left to CPLEX.
    */
        public static final BranchDirection Global = new _Global();
        // indexed by the direction value plus one
        static BranchDirection[] map = { Down, Global, Up };
        abstract int getValue();
        /**
         * Only -1, 0 and 1 are valid: -1 reads map[0] (Down), 0 reads map[1] (Global) and 1 reads
         * map[2] (Up), and any other value throws ArrayIndexOutOfBoundsException. map is declared
         * after the three constants, so static initialisation has created them before the array is
         * filled.
         */
        static BranchDirection getDirection(int dir) {
            return map[dir + 1];
        }
    }

    /** The abstract base class of all optimization callbacks.
   */
    public static abstract class OptimizationCallback extends Callback {
        protected IloModel getModel ()throws IloException{
            return cb.getCplex().getModel();
        }

    /**
    Returns the number of rows in the model being solved by CPLEX.
    */
        protected int getNrows(){
            return cb.getCplex().getNrows();
        }

    /**
    Returns the number of quadratic constraints in the model being solved by
    CPLEX.
    */
        protected int getNQCs(){
            return cb.getCplex().getNQCs();
        }

    /**
    Returns the number of columns in the model being solved by CPLEX.
    */
        protected int getNcols(){
            return cb.getCplex().getNcols();
        }
    }

    /**
Instances of <code>IloCplex.NodeId</code> serve as handles for nodes in the
search tree.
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
            case 111:
                return SolutionSource.NodeSolution;
            case 117:
                return SolutionSource.HeuristicSolution;
            case 118:
                return SolutionSource.UserSolution;
            case 119:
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
        protected boolean solve(int advanced_start)
            throws IloException
        {
            ((CpxSolveCallback)cb).solveAlg(advanced_start);
            Status s = getStatus();
            return s == Status.Feasible || s == Status.Optimal;
        }

        protected boolean solve()throws IloException {
            // Solves with advanced_start 0.
            return solve(0);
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
 */
    public static class IntegerFeasibilityStatus {
        /**
        Feasible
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
        */
        public static final IntegerFeasibilityStatus Implied  = new _Implied();
        private static class _Implied extends IntegerFeasibilityStatus {
            public String toString() {
                return "ImpliedIntegerFeasible";
            }
        }

        /**
        Integer Infeasible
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
         */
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
            int ia = ((CpxControlCallback)cb).getFeasibility(getIndex(v));
            return IntegerFeasibilityStatus.map[ia];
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
            return ((CpxMIPCallback)cb).whereFrom() == 116;
        }

        /**
         * This uses the same mapping as IncumbentCallback.getSolutionSource, but it reads the cut
         * callback's source instead of whereFrom. Unknown codes again fall back to
         * HeuristicSolution.
         */
        protected int getSolutionSource() {
            switch(((CpxCutCallback)cb).getSource()) {
            case 111:
                return SolutionSource.NodeSolution;
            case 117:
                return SolutionSource.HeuristicSolution;
            case 118:
                return SolutionSource.UserSolution;
            case 119:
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
            return ((CpxMIPCallback)cb).whereFrom() == 114;
        }

        protected UserCutCallback() { 
            cb = new CpxCutCallback(this,false);
        }


       protected void abortCutLoop() { ((CpxCutCallback)cb).setUserAction(3); }
    }
}
