package ilog.cplex;

import ilog.concert.IloConstraint;
import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;

public class CpxNot extends CpxGC
{

    CpxSubVar _base;

    public CpxNot(CplexI cplex, IloConstraint con, String name) throws IloException
    {

        super(name);
        // The constraint must be a CpxSubVar. Any other IloConstraint fails this cast at
        // construction.
        _base = (CpxSubVar)con;
    }
    
    /**
     * Builds a range 0 <= 1.0*_base <= 0 that shares this constraint's engine link and index.
     */
    CpxRange makeRange(CplexI cpx) throws IloException {
        // create dummy range
        CpxLinearNumExpr expr = new CpxLinearNumExpr(null, null, 0, 0, 0.0);
        expr.addTerm(_base, 1.0);
        CpxRange rng = new CpxRange(null, 0.0, expr, 0.0, getName());
        rng.setCplexI(getCplexI());
        // The range reuses this constraint's index instead of getting a new one.
        rng._varIndex = this._varIndex;
        return rng;
    }

    int getGCExtractedType() throws IloException
    {
        return 3;
    }

    void removeVars(CplexIndex index) throws IloException
    {
        // Variable removal is passed to the negated base.
        _base.removeVars(index);
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("IloNot ");
        if(getName() != null)
            sb.append(getName());
        sb.append(" {");
        sb.append(_base);
        sb.append("}");

        return sb.toString();
    }

    /**
     * Copying is not supported for this constraint.
     *
     * @param manager A copy manager.
     *
     * @throws UnsupportedOperationException always
     */
    public IloCopyable makeCopy(IloCopyManager manager)
        throws IloException
    {
         // Because needCopy always throws the check, a copy manager sees this object as
         // uncopyable.
         throw new UnsupportedOperationException("Copies of not not supported");
    }

    /**
     * Signals that this constraint needs a copy.
     *
     * @param check A copy check.
     *
     * @throws IloCopyManager.Check always, the given check
     */
    public void needCopy(IloCopyManager.Check check)
          throws IloCopyManager.Check
    {
        throw check;
    }
}
