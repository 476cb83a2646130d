/*
 * Declares a conjunction whose member constraints can be added and removed after creation.
 */
package ilog.concert;

/**
 * A constraint that holds when all of its member constraints hold.
 */
public interface IloAnd extends IloConstraint {
    IloConstraint add(IloConstraint con) throws IloException;

    IloConstraint remove(IloConstraint con) throws IloException;
}
