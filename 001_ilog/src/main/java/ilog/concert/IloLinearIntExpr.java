/*
 * Declares an integer linear expression built up in place: it has a settable constant, and terms
 * can be added one at a time, from parallel arrays or from another expression. Terms are removed
 * by variable and walked with an iterator.
 */
package ilog.concert;

/**
 * A linear expression with integer constant and coefficients over integer variables.
 */
public interface IloLinearIntExpr extends IloIntExpr {
    int getConstant() throws IloException;

    void setConstant(int val) throws IloException;

    void add(IloLinearIntExpr expr) throws IloException;

    void addTerm(int coef, IloIntVar var) throws IloException;

    /**
     * Every addTerm and addTerms comes in both argument orders, coefficients first or variables
     * first.
     */
    void addTerm(IloIntVar var, int coef) throws IloException;

    void addTerms(int[] coefs, IloIntVar[] vars) throws IloException;

    void addTerms(IloIntVar[] vars, int[] coefs) throws IloException;

    /**
     * The forms with start and num take a sub-run of the parallel arrays rather than the whole
     * arrays.
     */
    void addTerms(int[] coefs, IloIntVar[] vars, int start, int num) throws IloException;

    void addTerms(IloIntVar[] vars, int[] coefs, int start, int num) throws IloException;

    void remove(IloIntVar var) throws IloException;

    void remove(IloIntVar[] vars) throws IloException;

    void remove(IloIntVar[] vars, int start, int num) throws IloException;

    IloLinearIntExprIterator linearIterator() throws IloException;
}
