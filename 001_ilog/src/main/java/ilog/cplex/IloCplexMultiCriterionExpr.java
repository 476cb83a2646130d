package ilog.cplex;

import ilog.concert.IloNumExpr;

/**
 * A list of criteria with weights, priorities and tolerances; an objective made from it is
 * solved criterion by criterion.
 */
public interface IloCplexMultiCriterionExpr extends IloNumExpr {
}
