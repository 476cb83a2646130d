package ilog.cplex;
import ilog.concert.IloException;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;
import ilog.concert.IloSOS1;
import ilog.concert.IloSOS2;

public class IloCplex extends IloCplexModeler implements AutoCloseable{
    /**
     * Branch direction used in branching methods.
     */
    public abstract static class BranchDirection {
    	
    	/**
    	 * Each direction is the single instance of a private subclass, so the three constants can
    	 * be compared with ==.
    	 */
    	private static class _Up extends BranchDirection {
    		int getValue() { return 1; }    		
    		public String toString() { return "Up"; }
    	}
    	
        /**
         * Branch direction up.
         */
        public static final BranchDirection Up  = new _Up();
        
    	private static class _Down extends BranchDirection {
    		int getValue() { return -1; }    
    		public String toString() { return "Down"; }
    	}

        /**
         * Branch direction down.
         */
        public static final BranchDirection Down  = new _Down();

      	private static class _Global extends BranchDirection {
    		int getValue() { return 0; }    
    		public String toString() { return "Global"; }
    	}

        /**
         * Global branch direction. 
         */
        public static final BranchDirection Global  = new _Global();
        
        /**
         * getValue yields -1, 0 or 1. The map below must stay textually after Up, Down and Global,
         * because static fields initialize in order and an earlier map would hold nulls.
         */
        abstract int getValue();
        // Indexed by direction value + 1
        static BranchDirection[] map = {
        	  BranchDirection.Down,
        	  BranchDirection.Global,
        	  BranchDirection.Up
        };
        /**
         * Shifts the value by one to index the map: -1 gives map[0] = Down, 0 gives Global, 1
         * gives Up. Any other value throws ArrayIndexOutOfBoundsException.
         */
        static BranchDirection getDirection(int val) {
        	return map[val+1];
        }
    } 
    
    /**
     * Integer feasibility status used in branching methods.
     * <p>
     * Used in {@link Goal#getFeasibility(IloNumVar)}
     * and in {@link Goal#getFeasibilities(IloNumVar[])}
     * to indicate the integer feasibility status of a variable in the solution vector.
     */
    public static class IntegerFeasibilityStatus {
    	
    	private static class _Feasible extends IntegerFeasibilityStatus {
    		public String toString() { return "IntegerFeasible"; }    		
    	}
    	
        /**
         * Feasible status.
         */
        public static final IntegerFeasibilityStatus Feasible = new _Feasible();
        
    	private static class _Implied extends IntegerFeasibilityStatus {
    		public String toString() { return "ImpliedIntegerFeasible"; }    		
    	}

    	/**
    	 * Implied integer feasible status.
         */
        public static final IntegerFeasibilityStatus Implied  = new _Implied();

      	/**
      	 * The status map lists Feasible, Infeasible, Implied, which is not the declaration order.
      	 * Callback values 0, 1 and 2 index it in that order, so reordering the map changes every
      	 * reported status.
      	 */
      	private static class _Infeasible extends IntegerFeasibilityStatus {
    		public String toString() { return "IntegerInfeasible"; }    		
    	}

        /**
         * Infeasible status.
         */
        public static final IntegerFeasibilityStatus Infeasible  = new _Infeasible();
        
        // Indexed by the feasibility value reported by the branch callback
        static IntegerFeasibilityStatus[] map = { 
        	Feasible,
        	Infeasible,
        	Implied 
        };
    } 
    
    /**
     * Node ID class used in callbacks. 
     * <p>
     * A {@code NodeId} identifies a branch-and-bound tree node.
     * Two {@code NodeId} objects are equal (using {@link #equals}) if they identify the same node.
     */
    public static class NodeId {
        long _id;

        NodeId(long id) { _id = id; }

        /**
         * A null or non-NodeId argument fails the instanceof test and yields false.
         */
        public boolean equals(Object obj) {
        	if (obj instanceof NodeId) {
        		return _id == ((NodeId)obj)._id;
        	}
        	return false;
        }
        
        /**
         * Folds the high 32 bits into the low 32 bits, so equal ids always give equal hashes. For
         * example, id 5 hashes to 5 and id 2^32 hashes to 1.
         */
        public int     hashCode() { return (int)(_id ^ (_id >>> 32)); }
        public String toString() { return "Node" + _id; }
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

}
