/*
 * Declares the array form of IloColumn: it reports a size and installs a whole array of new
 * variables in one call.
 */
package ilog.concert;

/**
 * Like IloColumn, for an array of new variables.
 */
public abstract class IloColumnArray {

    public IloColumnArray() throws IloException {
    }

    public abstract int getSize() throws IloException;

    public abstract void install(IloNumVar[] vars) throws IloException;
}
