/*
 * Represents a numeric expression with a linear part and a quadratic part, held in the _lin and
 * _quad fields from CpxQLExpr. Constant, linear-term and linear-iterator calls go to _lin viewed
 * as an IloLinearNumExpr. Quadratic-term and quadratic-iterator calls go to _quad viewed as an
 * IloQuadNumExpr. Variable removal goes to both parts. Every constructor assigns both fields.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloLQNumExpr;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloLinearNumExprIterator;
import ilog.concert.IloNumVar;
import ilog.concert.IloQuadNumExpr;
import ilog.concert.IloQuadNumExprIterator;

class CpxQLNumExpr extends CpxQLExpr implements IloLQNumExpr {
    private static final long serialVersionUID = 22010000L;

    /**
     * Starts with empty linear and quadratic parts; makeCopy relies on this and then replaces
     * both.
     */
    CpxQLNumExpr () {
        _lin = new CpxLinearNumExpr();
        _quad = new CpxQuadNumExpr();
    }

    /**
     * Keeps the given parts by reference without copying them, so later changes made through this
     * expression also change lin and quad.
     */
    CpxQLNumExpr(CpxLinearExpr lin, CpxQExpr quad) {
        _lin = lin;
        _quad = quad;
    }

    /**
     * Passes the linear arrays with first, length and cst to a new linear part, and the quadratic
     * arrays with firstQuad and lengthQuad to a new quadratic part.
     */
    protected CpxQLNumExpr(double[] linCoefs,
               CpxNumVar[] linVars,
               int first,
               int length,
               double cst,
               double[] quadVals,
               CpxNumVar[] quadVar1,
               CpxNumVar[] quadVar2,
               int firstQuad,
               int lengthQuad) {
        _lin = new CpxLinearNumExpr(linCoefs,linVars,first,length,cst);
        _quad = new CpxQuadNumExpr(quadVals,quadVar1,quadVar2,firstQuad,lengthQuad);
    }

    @Override
    public CpxQLExpr makeCopy() {
        // The empty parts made by the no-argument constructor are discarded and replaced by copies
        // made through each part's own makeCopy, so the result does not hold this expression's
        // part objects.
        CpxQLExpr newObj = new CpxQLNumExpr();
        newObj._lin = _lin.makeCopy();
        newObj._quad = _quad.makeCopy();
        return newObj;
    }

    @Override
    public void add(IloQuadNumExpr e) throws IloException {
        ((IloQuadNumExpr)_quad).add(e);
    }
    @Override
    public void addTerm(double q, IloNumVar x, IloNumVar y) throws IloException {
        // Unlike the other quadratic methods this goes straight to addCoef; x and y must be
        // CpxNumVar instances or the casts throw ClassCastException.
        _quad.addCoef((CpxNumVar)x,(CpxNumVar)y,q);
    }
    @Override
    public void addTerms(double[]    q,
                         IloNumVar[] x,
                         IloNumVar[] y,
                         int         first,
                         int         length
                         ) throws IloException {
        ((IloQuadNumExpr)_quad).addTerms(q,x,y,first,length);
    }
    @Override
    public void addTerms(double[] q, IloNumVar[] x, IloNumVar[] y) throws IloException {
        // Takes the whole of q, so x and y must have at least q.length entries.
        addTerms(q,x,y,0,q.length);
    }
    @Override
    public IloQuadNumExprIterator quadIterator() throws IloException {
        return ((IloQuadNumExpr)_quad).quadIterator();
    }
    @Override
    public double getConstant() throws IloException {
        return ((IloLinearNumExpr)_lin).getConstant();
    }
    @Override
    public void setConstant(double cst) throws IloException {
        ((IloLinearNumExpr)_lin).setConstant(cst);
    }
    @Override
    public void add(IloLinearNumExpr e) throws IloException {
        ((IloLinearNumExpr)_lin).add(e);
    }

    @Override
    public void addTerm(double coef, IloNumVar n) throws IloException {
        ((IloLinearNumExpr)_lin).addTerm(coef,n);
    }
    @Override
    public void addTerm(IloNumVar n, double coef) throws IloException {
        ((IloLinearNumExpr)_lin).addTerm(n,coef);
    }

    @Override
    public void addTerms(double[]    coefs,
                         IloNumVar[] vars,
                         int         first,
                         int         length
                         ) throws IloException {
        ((IloLinearNumExpr)_lin).addTerms(coefs,vars,first,length);
    }
    @Override
    public void addTerms(IloNumVar[] vars,
                         double[]    coefs,
                         int         first,
                         int         length
                         ) throws IloException {
        ((IloLinearNumExpr)_lin).addTerms(vars,coefs,first,length);
    }
    @Override
    public void addTerms(double[]    coefs,
                         IloNumVar[] vars
                         ) throws IloException {
        ((IloLinearNumExpr)_lin).addTerms(coefs,vars);
    }
    @Override
    public void addTerms(IloNumVar[] vars,
                         double[]    coefs
                         ) throws IloException {
        ((IloLinearNumExpr)_lin).addTerms(vars,coefs);
    }
    @Override
    public IloLinearNumExprIterator linearIterator() {
        return ((IloLinearNumExpr)_lin).linearIterator();
    }

    /**
     * Removes the variable from the quadratic part and then from the linear part; if the quadratic
     * removal throws, the linear part is left unchanged.
     */
    @Override
    public void remove(IloNumVar      var) throws IloException {
        ((IloQuadNumExpr)_quad).remove((CpxNumVar)var);
        ((IloLinearNumExpr)_lin).remove((CpxNumVar)var);
    }
    @Override
    public void remove(IloNumVar[] vars) throws IloException {
        ((IloQuadNumExpr)_quad).remove(vars,0,vars.length);
        ((IloLinearNumExpr)_lin).remove(vars,0,vars.length);
    }
    @Override
    public void remove(IloNumVar[] vars,
                       int         first,
                       int         length
                       ) throws IloException {
        ((IloQuadNumExpr)_quad).remove(vars,first,length);
        ((IloLinearNumExpr)_lin).remove(vars,first,length);
    }
}
