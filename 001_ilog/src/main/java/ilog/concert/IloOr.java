/*
 * Declares a disjunction whose member constraints can be added and removed after creation.
 */
package ilog.concert;

/**
 * A constraint that holds when at least one of its member constraints holds.
 */
public interface IloOr extends IloConstraint {
    IloConstraint add(IloConstraint con) throws IloException;

    IloConstraint remove(IloConstraint con) throws IloException;
}
