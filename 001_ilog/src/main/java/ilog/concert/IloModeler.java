/*
 * Declares the factory of a modeler: variables, linear expressions, ranges, logical constraints
 * and objectives are created here, and add and remove move objects into and out of the model from
 * getModel. In SmallMip the objective comes from addMaximize alone, while every range from le, ge
 * or eq is passed to add.
 */
package ilog.concert;

/**
 * Creates modeling objects (variables, expressions, constraints, objectives) and adds them to
 * its model.
 */
public interface IloModeler {
    // variables
    IloNumVar numVar(double lb, double ub, IloNumVarType type, String name) throws IloException;

    /**
     * The numVar overloads drop the name, then the type; how the omitted arguments are filled in
     * is up to each implementation.
     */
    IloNumVar numVar(double lb, double ub, IloNumVarType type) throws IloException;

    IloNumVar numVar(double lb, double ub, String name) throws IloException;

    IloNumVar numVar(double lb, double ub) throws IloException;

    /**
     * The array forms take a count n first, then bounds and type shared by all n variables.
     */
    IloNumVar[] numVarArray(int n, double lb, double ub, IloNumVarType type) throws IloException;

    IloNumVar[] numVarArray(int n, double lb, double ub) throws IloException;

    /**
     * intVar takes int bounds where numVar takes doubles; SmallMip builds x and y with intVar and
     * z with numVar.
     */
    IloIntVar intVar(int min, int max, String name) throws IloException;

    IloIntVar intVar(int min, int max) throws IloException;

    IloIntVar[] intVarArray(int n, int min, int max) throws IloException;

    /**
     * boolVar takes no bounds at all.
     */
    IloIntVar boolVar(String name) throws IloException;

    IloIntVar boolVar() throws IloException;

    IloIntVar[] boolVarArray(int n) throws IloException;

    // expressions
    IloLinearNumExpr linearNumExpr() throws IloException;

    /**
     * CplexI.importModel passes the file's objective offset here, and 0.0 for each row, as the
     * starting constant of a new expression.
     */
    IloLinearNumExpr linearNumExpr(double val) throws IloException;

    IloLinearIntExpr linearIntExpr() throws IloException;

    IloLinearIntExpr linearIntExpr(int val) throws IloException;

    IloNumExpr constant(double val) throws IloException;

    /**
     * Java picks the overload by argument type: constant(3) resolves to this int form,
     * constant(3.0) to the double form above.
     */
    IloIntExpr constant(int val) throws IloException;

    IloNumExpr negative(IloNumExpr expr) throws IloException;

    IloIntExpr negative(IloIntExpr expr) throws IloException;

    IloNumExpr sum(IloNumExpr e1, IloNumExpr e2) throws IloException;

    /**
     * Java prefers a fixed-arity overload, so sum(a, b) resolves to the two-argument form, while
     * SmallMip's sum(x, y, z) reaches this varargs form.
     */
    IloNumExpr sum(IloNumExpr... exprs) throws IloException;

    IloNumExpr sum(double val, IloNumExpr expr) throws IloException;

    IloNumExpr sum(IloNumExpr expr, double val) throws IloException;

    /**
     * SmallMip writes its lead row as diff(x, y) passed to ge with 1, and its link row as diff(z,
     * y) passed to eq with 0.5.
     */
    IloNumExpr diff(IloNumExpr e1, IloNumExpr e2) throws IloException;

    IloNumExpr diff(IloNumExpr expr, double val) throws IloException;

    IloNumExpr diff(double val, IloNumExpr expr) throws IloException;

    IloNumExpr prod(double val, IloNumExpr expr) throws IloException;

    IloNumExpr prod(IloNumExpr expr, double val) throws IloException;

    IloNumExpr prod(IloNumExpr e1, IloNumExpr e2) throws IloException;

    /**
     * scalProd comes in both orders, values first or variables first, and returns a linear
     * expression.
     */
    IloLinearNumExpr scalProd(double[] vals, IloNumVar[] vars) throws IloException;

    IloLinearNumExpr scalProd(IloNumVar[] vars, double[] vals) throws IloException;

    // ranges
    IloRange range(double lb, IloNumExpr expr, double ub, String name) throws IloException;

    /**
     * range takes the lower bound first, then the expression, then the upper bound, as in
     * IloRange's lb <= expr <= ub.
     */
    IloRange range(double lb, IloNumExpr expr, double ub) throws IloException;

    /**
     * le, ge and eq each come with a name, without one, with the value first, or with two
     * expressions.
     */
    IloRange le(IloNumExpr expr, double val, String name) throws IloException;

    IloRange le(IloNumExpr expr, double val) throws IloException;

    IloRange le(double val, IloNumExpr expr) throws IloException;

    /**
     * The two-expression forms compare one expression against another instead of against a
     * constant.
     */
    IloRange le(IloNumExpr e1, IloNumExpr e2) throws IloException;

    IloRange ge(IloNumExpr expr, double val, String name) throws IloException;

    IloRange ge(IloNumExpr expr, double val) throws IloException;

    IloRange ge(double val, IloNumExpr expr) throws IloException;

    IloRange ge(IloNumExpr e1, IloNumExpr e2) throws IloException;

    IloRange eq(IloNumExpr expr, double val, String name) throws IloException;

    IloRange eq(IloNumExpr expr, double val) throws IloException;

    IloRange eq(double val, IloNumExpr expr) throws IloException;

    IloRange eq(IloNumExpr e1, IloNumExpr e2) throws IloException;

    // logical constraints
    IloConstraint and(IloConstraint[] cons) throws IloException;

    /**
     * and and or return plain IloConstraint, even though IloAnd and IloOr exist as types.
     */
    IloConstraint and(IloConstraint con1, IloConstraint con2) throws IloException;

    IloConstraint or(IloConstraint[] cons) throws IloException;

    IloConstraint or(IloConstraint con1, IloConstraint con2) throws IloException;

    IloConstraint not(IloConstraint con) throws IloException;

    /**
     * ifThen links two existing constraints into a new one.
     */
    IloConstraint ifThen(IloConstraint con1, IloConstraint con2) throws IloException;

    // objectives
    IloObjective objective(IloObjectiveSense sense, IloNumExpr expr, String name) throws IloException;

    /**
     * objective takes an explicit sense; minimize and maximize fix it.
     */
    IloObjective objective(IloObjectiveSense sense, IloNumExpr expr) throws IloException;

    IloObjective minimize(IloNumExpr expr) throws IloException;

    IloObjective maximize(IloNumExpr expr) throws IloException;

    /**
     * Unlike minimize and maximize, the add forms also place the objective in the model, which is
     * why SmallMip needs no separate add for it.
     */
    IloObjective addMinimize(IloNumExpr expr) throws IloException;

    IloObjective addMaximize(IloNumExpr expr) throws IloException;

    // the model
    IloModel getModel() throws IloException;

    /**
     * add returns IloAddable, so SmallMip casts the result of adding a range back to IloRange.
     */
    IloAddable add(IloAddable obj) throws IloException;

    /**
     * The array forms of add and remove handle several objects per call.
     */
    IloAddable[] add(IloAddable[] objs) throws IloException;

    IloAddable remove(IloAddable obj) throws IloException;

    IloAddable[] remove(IloAddable[] objs) throws IloException;

    /**
     * addLe, addGe, addEq and addRange return the range they create.
     */
    IloRange addLe(IloNumExpr expr, double val) throws IloException;

    IloRange addGe(IloNumExpr expr, double val) throws IloException;

    IloRange addEq(IloNumExpr expr, double val) throws IloException;

    IloRange addRange(double lb, IloNumExpr expr, double ub) throws IloException;
}
