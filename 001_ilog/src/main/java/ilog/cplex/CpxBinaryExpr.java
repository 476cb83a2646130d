/*
 * Base for expressions with a left and a right operand. Subclasses supply visitor dispatch and
 * makeCopy, while needCopy rethrows the given check unconditionally. Operands are stored as given,
 * without copying.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;

public abstract class CpxBinaryExpr
  implements CpxNumExpr, CpxCopyable, java.io.Serializable
{
    private static final long serialVersionUID = 22010000L;

    CpxNumExpr _left;
    CpxNumExpr _right;

    CpxBinaryExpr(CpxNumExpr left, CpxNumExpr right)
    {
        _left = left;
        _right = right;
    }

    public void needCopy(IloCopyManager.Check check) throws IloCopyManager.Check
    {
        throw check;
    }
    
    public CpxNumExpr getLeft() {
        return _left;
    }

    public CpxNumExpr getRight() {
        return _right;
    }

    public abstract Object accept(CpxExprVisitor visitor)
        throws IloException;
    
    public abstract IloCopyable makeCopy(IloCopyManager copyManager) throws IloException;
}
