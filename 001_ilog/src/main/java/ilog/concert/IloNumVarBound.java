/*
 * Presents one bound of one variable as a constraint object.
 */
package ilog.concert;

/**
 * The lower or upper bound of a variable, usable where a constraint is expected.
 */
public interface IloNumVarBound extends IloConstraint {
    IloNumVar getVar();

    IloNumVarBoundType getType();
}
