/*
 * Declares a linear expression built up in place: it has a settable constant, and terms can be
 * added singly, from parallel arrays or from another expression. Terms are removed by variable and
 * walked with an iterator.
 */
package ilog.concert;

/**
 * A linear expression: a constant plus terms coefficient * variable.
 */
public interface IloLinearNumExpr extends IloNumExpr {
    double getConstant() throws IloException;

    void setConstant(double val) throws IloException;

    void add(IloLinearNumExpr expr) throws IloException;

    void addTerm(double coef, IloNumVar var) throws IloException;

    /**
     * SmallMip and CplexI.importModel call the coefficient-first addTerm, while CplexI.getRay uses
     * the variable-first form on its own expression.
     */
    void addTerm(IloNumVar var, double coef) throws IloException;

    void addTerms(double[] coefs, IloNumVar[] vars) throws IloException;

    void addTerms(IloNumVar[] vars, double[] coefs) throws IloException;

    /**
     * The start and num overloads read only a sub-run of the arrays.
     */
    void addTerms(double[] coefs, IloNumVar[] vars, int start, int num) throws IloException;

    void addTerms(IloNumVar[] vars, double[] coefs, int start, int num) throws IloException;

    void remove(IloNumVar var) throws IloException;

    void remove(IloNumVar[] vars) throws IloException;

    void remove(IloNumVar[] vars, int start, int num) throws IloException;

    IloLinearNumExprIterator linearIterator();
}
