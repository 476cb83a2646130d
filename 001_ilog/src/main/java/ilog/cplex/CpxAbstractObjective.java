/*
 * Holds an objective's sense and leaves its expression, criteria and variable removal to
 * subclasses. The sense can change while the objective is installed. When getCplexI() returns
 * non-null, setSense uninstalls the objective, stores the new sense and installs it again, so the
 * engine never keeps the old sense.
 */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloNumExpr;
import ilog.concert.IloObjective;
import ilog.concert.IloObjectiveSense;

/**
 * Base of the objectives: a sense and one or several criteria.
 */
public abstract class CpxAbstractObjective extends CpxExtractable implements IloObjective {
    private static final long serialVersionUID = 22010000L;

    IloObjectiveSense _sense;

    CpxAbstractObjective(IloObjectiveSense sense, String name) throws IloException {
        super(name);
        _sense = sense;
    }

    public IloObjectiveSense getSense() {
        return _sense;
    }

    /**
     * Changes the sense; an installed objective is installed again with the new sense.
     */
    public void setSense(IloObjectiveSense sense) throws IloException {
        // The CplexI is read once, before uninstallCon, and that same value decides whether the
        // objective is installed again and receives it.
        CplexI cplexI = getCplexI();
        if (cplexI != null)
            uninstallCon();
        _sense = sense;
        if (cplexI != null)
            installCon(cplexI);
    }

    public abstract IloNumExpr getExpr() throws IloException;

    public abstract void setExpr(IloNumExpr expr) throws IloException;

    public abstract void clearExpr() throws IloException;

    abstract void removeVars(CplexIndex index) throws IloException;

    public abstract boolean isMultiCrit();

    public abstract int getNumCriteria();

    public abstract IloNumExpr getCriterion(int i);
}
