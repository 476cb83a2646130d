/*
 * Declares a type-1 ordered set exposing its variables and one value for each.
 */
package ilog.concert;

/**
 * Special ordered set of type 1: at most one of its variables is nonzero.
 */
public interface IloSOS1 extends IloAddable {
    IloNumVar[] getNumVars() throws IloException;

    double[] getValues() throws IloException;
}
