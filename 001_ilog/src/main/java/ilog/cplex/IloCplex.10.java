package ilog.cplex;
import ilog.concert.IloConstraint;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;

public class IloCplex extends IloCplexModeler implements AutoCloseable {

  /**
   * Transient, so default serialization skips it and a deserialized instance has it null.
   */
  transient CplexI _cplexi;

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
   * Wraps a solver status code. equals is not overridden, so statuses compare by reference and
   * callers test against these shared constants with ==.
   */
  public static class Status {
    int _status;
    Status(int s) { _status = s; }
    public final static Status Error         = new Status(-1);
    public final static Status Unknown       = new Status(0);
    public final static Status Feasible      = new Status(1);
    public final static Status Bounded       = new Status(2);
    public final static Status Optimal       = new Status(3);
    public final static Status Infeasible    = new Status(4);
    public final static Status Unbounded     = new Status(8);
    /**
     * 12 is the sum of the Infeasible (4) and Unbounded (8) codes.
     */
    public final static Status InfeasibleOrUnbounded = new Status(12);
    public String toString() {
      String ret;
      switch (_status) {
      case -1:ret="Error"; break;
      case  0:ret="Unknown"; break;
      case  1:ret="Feasible"; break;
      case  3:ret="Optimal"; break;
      case  4:ret="Infeasible";break;
      case  8:ret="Unbounded";break;
      case  2:ret="Bounded"; break;
      case 12: ret="InfeasibleOrUnbounded"; break;
      // Codes outside the listed set print as "Error", the same as -1.
      default:
	ret = "Error";
	break;
      }
      return ret;
    }
  }

  /**
   * Error code -2. The unknown object stays available through getObject.
   */
  public static class UnknownObjectException extends CpxException
  {
    private static final long serialVersionUID = 22010000L;
    Object _obj;
    public UnknownObjectException(Object o) {
      super(-2, "CPLEX Error: object is unknown to IloCplex");
      _obj = o;
    }
    public Object getObject() { return _obj; }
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

  public static class NodeId {
    long _id;
    NodeId(long id) { _id = id; }
    public boolean equals(Object o) {
      if (o instanceof NodeId)
	return _id == ((NodeId)o)._id;
      else return false;
    }
    /**
     * Folds the high 32 bits into the low 32 so ids differing only above bit 31 still hash apart,
     * e.g. _id 0x100000002 gives 2 ^ 1 = 3. It stays consistent with equals, which compares only
     * _id.
     */
    public int hashCode() { return (int) _id ^ (int) (_id >>> 32); }
    public String toString() { return "Node"+_id; }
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
  public static abstract class BranchDirection {
    abstract int getValue();
    public final static BranchDirection Up   = new _Up();
    public final static BranchDirection Down = new _Down();
    public final static BranchDirection Global = new _Global();
    private static class _Up extends BranchDirection {
      int getValue() { return 1; }
      public String toString() { return "Up"; }
    }
    private static class _Down extends BranchDirection {
      int getValue() { return -1; }
      public String toString() { return "Down"; }
    }
    private static class _Global extends BranchDirection {
      int getValue() { return 0; }
      public String toString() { return "Global"; }
    }
    static BranchDirection[] map =
    { Down, Global, Up };

    /**
     * Maps -1 to Down, 0 to Global and 1 to Up. Any other value is out of the array's range and
     * throws ArrayIndexOutOfBoundsException.
     */
    static BranchDirection getDirection(int value) { return map[value+1];}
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
      return solve(2);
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

}
