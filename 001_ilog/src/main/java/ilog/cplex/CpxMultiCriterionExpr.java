/*
 * Holds an ordered list of objective expressions together with per-criterion weight, priority,
 * absolute tolerance and relative tolerance arrays, whose lengths are checked against the criteria
 * count in the constructor. Missing arrays get defaults: NaN for the three double arrays and
 * descending priorities for the integer one. The getters of the parameter arrays return clones,
 * and makeCopy copies each criterion through the copy manager, then rebuilds the object from those
 * clones.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloNumExpr;

import java.util.Arrays;

public class CpxMultiCriterionExpr
  extends CpxExtractable
  implements IloCplexMultiCriterionExpr
{
  /**
   * Stored and returned by getCriteria as given, not cloned; its length fixes the required length
   * of every other array.
   */
  private final IloNumExpr[] _criteria;
  private final double[] _weightArray, _absTolArray, _relTolArray;
  private final int[] _priorityArray;
  private final int _numObj;

  // length of any non-null array equals length of _criteria
  public CpxMultiCriterionExpr(IloNumExpr[] criteria,
                               double[] weightArray,
                               int[] priorityArray,
                               double[] absTolArray,
                               double[] relTolArray,
                               String name) {
    super(name);
    if (criteria == null) throw new IllegalArgumentException("null criteria");
    _criteria = criteria;
    _numObj = criteria.length;
    // Each parameter array is filled with defaults or length-checked here; a mismatch throws
    // IllegalArgumentException naming the array.
    _weightArray = initDoubleArray(weightArray, _numObj, Double.NaN, "weightArray");
    _priorityArray = initPriorityArray(priorityArray, _numObj, "priorityArray");
    _absTolArray = initDoubleArray(absTolArray, _numObj, Double.NaN, "absTolArray");
    _relTolArray = initDoubleArray(relTolArray, _numObj, Double.NaN, "relTolArray");
  }

  // if given array is null, initialize a new array with value defaultValue
  // else check length and copy the array
  private static double[]
  initDoubleArray(double[] array, int numObj, double defaultValue, String arrayName) {
    double[] retval = null;
    // A null input yields numObj copies of defaultValue; with numObj zero the result is an empty
    // array.
    if (array == null) {
      retval = new double[numObj];
      for (int i = 0; i < numObj; i++) {
        retval[i] = defaultValue;
      }
    }
    else {
      if (array.length != numObj) {
        throw new IllegalArgumentException("length of " + arrayName +
                                           " != length of criteria");
      }
      retval = DoubleArray.copyOf(array, numObj);
    }
    return retval;
  }

  // initialize priority array to default order if null given
  // else check length and copy the array
  private static int[]
  initPriorityArray(int[] priorityArray, int numObj, String arrayName) {
    int[] retval = null;
    if (priorityArray == null) {
      // For three criteria the default is [2, 1, 0], so the first criterion holds the largest
      // value.
      retval = new int[numObj];
      for (int i = 0; i < numObj; i++) {
        // highest priority to first objective
        retval[i] = numObj - 1 - i;
      }
    }
    else {
      if (priorityArray.length != numObj) {
        throw new IllegalArgumentException("length of " + arrayName +
                                           " != length of criteria");
      }
      retval = IntArray.copyOf(priorityArray, numObj);
    }
    return retval;
  }

  public IloCopyable makeCopy(IloCopyManager manager)
    throws IloException
  {
    // Each criterion is copied by its own makeCopy with the shared manager; the arrays come
    // through the getters and are length-checked again by the constructor.
    IloNumExpr[] criteria = new IloNumExpr[_criteria.length];
    for (int i = 0; i < _criteria.length; i++) {
      criteria[i] = (IloNumExpr)_criteria[i].makeCopy(manager);
    }
    return new CpxMultiCriterionExpr(criteria, getWeights(), getPriorities(),
                                     getAbsTols(), getRelTols(), getName());
  }

  public IloNumExpr[] getCriteria() {
    return _criteria;
  }

  public double[] getWeights() {
    // A clone is returned so caller changes never reach the stored weights; the other three array
    // getters do the same.
    return _weightArray == null ? null : _weightArray.clone();
  }

  public int[] getPriorities() {
    return _priorityArray == null ? null : _priorityArray.clone();
  }

  public double[] getAbsTols() {
    return _absTolArray == null ? null : _absTolArray.clone();
  }

  public double[] getRelTols() {
    return _relTolArray == null ? null : _relTolArray.clone();
  }

  private static String arrayToString(Object[] arr) {
    return Arrays.toString(arr);
  }

  public String toString() {
    // Builds text such as "obj, StaticLex([x, y], weights = ..., priorities = ...)", using
    // "{MultiCriterion}" when no name is set; each array part is added only when its getter
    // returns non-null.
    String name = getName() != null ? getName() : "{MultiCriterion}";
    name += ", ";
    name += "StaticLex";
    name += "(" + arrayToString(getCriteria());
    if (getWeights() != null) {
      name += ", weights = " + DoubleArray.toString(getWeights());
    }
    if (getPriorities() != null) {
      name += ", priorities = " + IntArray.toString(getPriorities());
    }
    if (getAbsTols() != null) {
      name += ", abstol = " + DoubleArray.toString(getAbsTols());
    }
    if (getRelTols() != null) {
      name += ", reltol = " + DoubleArray.toString(getRelTols());
    }
    name += ")";
    return name;
  }

  private static final long serialVersionUID = 22010000L;

}
