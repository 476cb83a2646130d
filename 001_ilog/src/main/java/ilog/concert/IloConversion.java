/*
 * Declares a model-held type change; getType reports the type it gives a variable.
 */
package ilog.concert;

/**
 * Changes the type of variables while it is part of a model.
 */
public interface IloConversion extends IloAddable {
    IloNumVarType getType(IloNumVar var);
}
