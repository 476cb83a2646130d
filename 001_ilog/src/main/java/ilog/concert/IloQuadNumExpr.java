/*
 * Declares a quadratic expression built up in place: terms pair two variables with a coefficient,
 * are added singly or from three parallel arrays, and can be removed by variable or walked.
 */
package ilog.concert;

/**
 * A sum of terms coefficient * variable1 * variable2.
 */
public interface IloQuadNumExpr extends IloNumExpr {
    void add(IloQuadNumExpr expr) throws IloException;

    void addTerm(double coef, IloNumVar var1, IloNumVar var2) throws IloException;

    void addTerms(double[] coefs, IloNumVar[] vars1, IloNumVar[] vars2) throws IloException;

    /**
     * The start and num form reads only a sub-run of the parallel arrays.
     */
    void addTerms(double[] coefs, IloNumVar[] vars1, IloNumVar[] vars2, int start, int num) throws IloException;

    void remove(IloNumVar var) throws IloException;

    void remove(IloNumVar[] vars) throws IloException;

    void remove(IloNumVar[] vars, int start, int num) throws IloException;

    IloQuadNumExprIterator quadIterator() throws IloException;
}
