package ilog.concert;

/**
 * An expression with integer values.
 */
public interface IloIntExpr extends IloNumExpr {
}
