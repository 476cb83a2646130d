/*
 * Stores one operand in _expr, which package code such as CpxSubVar.strip reassigns directly;
 * needCopy always throws the given check back to its caller.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;

/**
 * Base of the expressions with one operand.
 */
public abstract class CpxUnaryExpr implements CpxNumExpr, CpxCopyable, java.io.Serializable {
    private static final long serialVersionUID = 22010000L;

    CpxNumExpr _expr;

    CpxUnaryExpr(CpxNumExpr expr) {
        _expr = expr;
    }

    public CpxNumExpr getExpr() {
        return _expr;
    }

    public void needCopy(IloCopyManager.Check check) throws IloCopyManager.Check {
        throw check;
    }
}
