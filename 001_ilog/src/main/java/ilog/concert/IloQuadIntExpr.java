/*
 * Declares an integer quadratic expression built up in place: terms pair two integer variables
 * with an int coefficient, are added singly or from parallel arrays, and can be removed or walked
 * with an iterator.
 */
package ilog.concert;

/**
 * A sum of terms integer coefficient * variable1 * variable2 over integer variables.
 */
public interface IloQuadIntExpr extends IloIntExpr {
    void add(IloQuadIntExpr expr) throws IloException;

    void addTerm(int coef, IloIntVar var1, IloIntVar var2) throws IloException;

    void addTerms(int[] coefs, IloIntVar[] vars1, IloIntVar[] vars2) throws IloException;

    /**
     * The start and num form reads only a sub-run of the three parallel arrays.
     */
    void addTerms(int[] coefs, IloIntVar[] vars1, IloIntVar[] vars2, int start, int num) throws IloException;

    void remove(IloIntVar var) throws IloException;

    void remove(IloIntVar[] vars) throws IloException;

    void remove(IloIntVar[] vars, int start, int num) throws IloException;

    IloQuadIntExprIterator quadIterator() throws IloException;
}
