/*
 * Exception that keeps the column and the variable it could not be installed for, so a handler can
 * read both back. toString prints the column, its runtime class name and the variable.
 */
package ilog.cplex;

import ilog.concert.IloColumn;
import ilog.concert.IloException;
import ilog.concert.IloNumVar;

public class CouldNotInstallColumnException extends IloException
{
    private static final long serialVersionUID = 22010000L;
    private IloColumn _col;
    private IloNumVar _var;

    CouldNotInstallColumnException(IloColumn col, IloNumVar var)
    {
        _col = col;
        _var = var;
    }

    public IloColumn getColumn() {
        return _col;
    }
    
    public IloNumVar getNumVar() {
        return _var;
    }

    public String toString()
    {
        // This calls getClass on the column, so a null column makes toString throw
        // NullPointerException.
        return "IloColumn " + _col + " of type " + _col.getClass().getName() +
            " failed to be installed for variable " + _var;
    }
}
