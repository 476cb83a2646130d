/*
 * Declares a type-2 ordered set exposing its variables and one value for each.
 */
package ilog.concert;

/**
 * Special ordered set of type 2: at most two consecutive variables are nonzero.
 */
public interface IloSOS2 extends IloAddable {
    IloNumVar[] getNumVars() throws IloException;

    double[] getValues() throws IloException;
}
