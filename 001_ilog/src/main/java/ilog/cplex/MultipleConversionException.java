/*
 * Checked solver exception that carries the variable which already had a conversion; the field is
 * transient, so getVar returns null after serialization.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * Thrown when a variable that already has a type conversion gets another one.
 */
public class MultipleConversionException extends IloException {
    private static final long serialVersionUID = 22010000L;

    private final transient CpxNumVar _var;

    MultipleConversionException(CpxNumVar var) {
        super("variable " + var + " is already converted by another conversion");
        _var = var;
    }

    public CpxNumVar getVar() {
        return _var;
    }
}
