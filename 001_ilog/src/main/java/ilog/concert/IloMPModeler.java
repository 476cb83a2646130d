/*
 * Extends the basic modeler with the objects a mathematical program needs beyond linear rows:
 * columns for building variables into existing objects, quadratic and nonlinear expressions,
 * piecewise linear functions, special ordered sets, type conversions and LP matrices.
 */
package ilog.concert;

/**
 * A modeler for mathematical programs: adds quadratic and nonlinear expressions, columns, LP
 * matrices, SOS and type conversions.
 */
public interface IloMPModeler extends IloModeler {
    /**
     * Creates a variable through a column, which installs it into the objective or ranges the
     * column was made for; columns come from the column methods below and combine with
     * IloColumn.and.
     */
    IloNumVar numVar(IloColumn column, double lb, double ub, IloNumVarType type, String name) throws IloException;

    IloNumVar numVar(IloColumn column, double lb, double ub) throws IloException;

    IloColumn column(IloObjective obj, double val) throws IloException;

    IloColumn column(IloRange rng, double val) throws IloException;

    IloQuadNumExpr quadNumExpr() throws IloException;

    IloQuadIntExpr quadIntExpr() throws IloException;

    IloLQNumExpr lqNumExpr() throws IloException;

    IloNumExpr prod(double val, IloNumExpr e1, IloNumExpr e2) throws IloException;

    IloNumExpr abs(IloNumExpr expr) throws IloException;

    IloNumExpr max(IloNumExpr[] exprs) throws IloException;

    IloNumExpr max(IloNumExpr expr, double val) throws IloException;

    IloNumExpr max(IloNumExpr e1, IloNumExpr e2) throws IloException;

    IloNumExpr min(IloNumExpr[] exprs) throws IloException;

    IloNumExpr min(IloNumExpr expr, double val) throws IloException;

    IloNumExpr min(IloNumExpr e1, IloNumExpr e2) throws IloException;

    /**
     * CplexI.addPWL receives the same points, slopes, a and fa when such a function reaches the
     * engine as a general constraint.
     */
    IloNumExpr piecewiseLinear(IloNumExpr expr, double[] points, double[] slopes, double a, double fa) throws IloException;

    IloSOS1 SOS1(IloNumVar[] vars, double[] vals, String name) throws IloException;

    IloSOS1 SOS1(IloNumVar[] vars, double[] vals) throws IloException;

    IloSOS2 SOS2(IloNumVar[] vars, double[] vals, String name) throws IloException;

    IloSOS2 SOS2(IloNumVar[] vars, double[] vals) throws IloException;

    /**
     * SmallMip adds conversion(new IloNumVar[] { x, y }, IloNumVarType.Float) to make x and y
     * continuous for its second solve.
     */
    IloConversion conversion(IloNumVar[] vars, IloNumVarType[] types, String name) throws IloException;

    IloConversion conversion(IloNumVar[] vars, IloNumVarType type) throws IloException;

    IloConversion conversion(IloNumVar var, IloNumVarType type) throws IloException;

    IloLPMatrix LPMatrix(String name) throws IloException;

    IloLPMatrix LPMatrix() throws IloException;

    /**
     * The add forms pair with LPMatrix and LPMatrix(name) as addMinimize pairs with minimize.
     */
    IloLPMatrix addLPMatrix(String name) throws IloException;

    IloLPMatrix addLPMatrix() throws IloException;
}
