package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloIntExpr;

public class CpxNegative extends CpxUnaryExpr {

    public Object accept(CpxExprVisitor visitor) throws IloException   {
        return visitor.visitNegative(this);
    }

    CpxNegative(CpxNumExpr expr) {
        super(expr);
    }

    /**
     * Returns a copy of this expression.
     * @param manager A copy manager used to copy the sub-expression.
     *
     */
    public IloCopyable makeCopy(IloCopyManager manager)
         throws IloException {
        // The copied sub-expression is cast to IloIntExpr before negate, so a sub-copy that is not
        // an IloIntExpr throws ClassCastException.
        return manager.getModeler().negative((IloIntExpr)manager.getCopy(getExpr()));
    }

    public String toString() {
        return " (-(" + getExpr() + "))";
    }

    private static final long serialVersionUID = 22010000L;
}
