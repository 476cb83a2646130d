/*
 * Combines the linear and quadratic expression types; its remove methods restate the identical
 * declarations both parents make.
 */
package ilog.concert;

/**
 * An expression with a linear and a quadratic part.
 */
public interface IloLQNumExpr extends IloLinearNumExpr, IloQuadNumExpr {
    void remove(IloNumVar var) throws IloException;

    void remove(IloNumVar[] vars) throws IloException;

    void remove(IloNumVar[] vars, int start, int num) throws IloException;
}
