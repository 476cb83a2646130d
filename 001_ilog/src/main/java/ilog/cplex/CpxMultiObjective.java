/*
 * Turns a multi-criterion expression into one objective per criterion, all with the given sense,
 * plus copies of the per-criterion weight, priority and tolerance arrays. Installing on a CplexI
 * sets the sense and the objective count first, then installs each criterion with its position and
 * parameters. Uninstalling and ending clear the multi-objective setting on the engine before
 * releasing each per-criterion objective. Single-expression operations such as getExpr, setExpr,
 * clearExpr and the constant accessors throw UnsupportedOperationException.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloNumExpr;
import ilog.concert.IloObjectiveSense;

public class CpxMultiObjective
  extends CpxAbstractObjective
{
  private final CpxObjective[] _objArray;
  private final double[] _weightArray, _absTolArray, _relTolArray;
  private final int[] _priorityArray;
  private final String _exprName;

  public CpxMultiObjective(IloObjectiveSense sense,
                           CpxMultiCriterionExpr expr, String name) throws IloException {
    super(sense, name);
    IloNumExpr[] criteria = expr.getCriteria();
    int numObj = criteria.length;
    _objArray = new CpxObjective[numObj];
    for (int i = 0; i < numObj; i++) {
      // Each criterion must be a CpxNumExpr or the cast throws ClassCastException; the wrapping
      // objectives get no name.
      _objArray[i] = new CpxObjective(sense, (CpxNumExpr)criteria[i], null);
    }
    _weightArray = DoubleArray.copyOf(expr.getWeights(), numObj);
    _priorityArray = IntArray.copyOf(expr.getPriorities(), numObj);
    _absTolArray = DoubleArray.copyOf(expr.getAbsTols(), numObj);
    _relTolArray = DoubleArray.copyOf(expr.getRelTols(), numObj);
    _exprName = expr.getName();
  }

  public IloCplexMultiCriterionExpr getMultiObjExpr() throws IloException {
    return getMultiObjExpr(null);
  }

  /**
   * With a null manager the returned expression shares the criterion expressions held here; with a
   * manager each one is copied through it, which makeCopy needs to build an independent objective.
   */
  IloCplexMultiCriterionExpr getMultiObjExpr(IloCopyManager manager)
    throws IloException
  {
    IloNumExpr[] criteria = new IloNumExpr[_objArray.length];
    for (int i = 0; i < _objArray.length; i++) {
      if (manager == null) {
        criteria[i] = _objArray[i].getExpr();
      }
      else {
        criteria[i] = (IloNumExpr)_objArray[i].getExpr().makeCopy(manager);
      }
    }
    return new CpxMultiCriterionExpr(criteria, _weightArray, _priorityArray,
                                     _absTolArray, _relTolArray, _exprName);
  }

  public IloCopyable makeCopy(IloCopyManager manager) throws IloException {
    IloCplexMultiCriterionExpr cexpr = getMultiObjExpr(manager);
    return new CpxMultiObjective(getSense(),
                                 (CpxMultiCriterionExpr)cexpr, getName());
  }

  void removeVars(CplexIndex index) throws IloException {
    for (int i = 0; i < _objArray.length; i++) {
      _objArray[i].removeVars(index);
    }
  }

  boolean isQO() {
    return false;
  }

  void installCon( CplexI cplexI ) throws IloException {
    if ( cplexI == null ) throw new IllegalArgumentException();
    cplexI.checkCplexI( this );
    // An objective already installed is left as it is, though checkCplexI has still run on it.
    if ( isInstalledExt() ) return;
    setCplexI( cplexI );
    int numObj = _objArray.length;
    // The lengths are checked again because installation indexes all four arrays by criterion
    // position; any mismatch throws CpxRuntimeException.
    if (_weightArray.length != numObj ||
        _priorityArray.length != numObj ||
        _absTolArray.length != numObj ||
        _relTolArray.length != numObj) {
      throw new CpxRuntimeException();
    }
    // set sense and number of objectives before installing the criteria
    cplexI.setSense(_sense.getValue());
    cplexI.setNumObjs(numObj);
    for (int i = 0; i < numObj; i++)
    {
      // Criterion i takes position i and slot i of each array, e.g. criterion 0 gets weight,
      // priority and tolerances from index 0.
      CpxObjective.MultiObjArg multiObjArg =
        new CpxObjective.MultiObjArg(i, _weightArray[i], _priorityArray[i],
                                     _absTolArray[i], _relTolArray[i]);
      _objArray[i].installCon(cplexI, multiObjArg);
    }
  }
  
  void uninstallCon()
    throws IloException
  {
    if ( !isInstalledExt() ) return;
    // The engine's multi-objective setting is cleared before the criteria are uninstalled, and the
    // CplexI link is dropped only after them.
    getCplexI().clearMultiObj();
    for (int i = 0; i < _objArray.length; i++) {
      _objArray[i].uninstallCon();
    }
    setCplexI(null);
  }

  void end() throws IloException {
    if (isInstalledExt()) {
      getCplexI().clearMultiObj();
    }
    for (int i = 0; i < _objArray.length; i++) {
      _objArray[i].end();
    }
    super.end();
  }

  private static final String UNSUPPORTED_MSG =
    "not supported for multi-criterion objective";

  public IloNumExpr getExpr() throws IloException {
    throw new UnsupportedOperationException(UNSUPPORTED_MSG);
  }

  public void setExpr(IloNumExpr expr) throws IloException {
    throw new UnsupportedOperationException(UNSUPPORTED_MSG);
  }

  private void clearExprInternal() throws IloException {
    throw new UnsupportedOperationException(UNSUPPORTED_MSG);
  }

  public void clearExpr() throws IloException {
    clearExprInternal();
  }

  public String toString() {
    IloCplexMultiCriterionExpr mexpr = null;
    try {
      mexpr = getMultiObjExpr();
    }
    catch (IloException e) {
      throw new CpxRuntimeException(e);
    }
    // Produces "sense name : criteria" with an empty name part when none is set; an IloException
    // while rebuilding the expression is rethrown as CpxRuntimeException.
    return String.format("%s %s : %s", getSense().toString(),
                         getName() != null ? getName() : "",
                         mexpr == null ? "" : mexpr.toString());
  }

  public double getConstant() throws IloException {
    throw new UnsupportedOperationException(UNSUPPORTED_MSG);
  }

  public void setConstant(double constant) throws IloException {
    throw new UnsupportedOperationException(UNSUPPORTED_MSG);
  }

  private static final long serialVersionUID = 22010000L;

  @Override
  public boolean isMultiCrit() {
    return true;
  }

  @Override
  public int getNumCriteria() {
    return _objArray.length;
  }

  @Override
  public IloNumExpr getCriterion(int num) {
    try {
      // An out-of-range num throws ArrayIndexOutOfBoundsException; an IloException from getExpr is
      // wrapped in CpxRuntimeException.
      return _objArray[num].getExpr();
    }
    catch (IloException e) {
      throw new CpxRuntimeException(e);
    }
  }
}
