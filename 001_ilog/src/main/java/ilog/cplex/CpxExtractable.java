/*
 * Base for named modeling objects that can be installed into a CplexI; a non-null _cplexi means
 * installed. Subclasses override installCon and uninstallCon, whose defaults throw
 * UnknownObjectException.
 */
package ilog.cplex;

import ilog.concert.IloAddable;
import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;

public abstract class CpxExtractable
    implements IloAddable, CpxCopyable, java.io.Serializable
    
{
    private static final long serialVersionUID = 22010000L;

    void end() throws IloException
    {
        // end points the object at the shared _cpxEnd sentinel rather than null, so isInstalledExt
        // still returns true after end.
        _cplexi = _cpxEnd;
        _name = null;
    }

    CpxExtractable() { }
    
    CpxExtractable(String name)
    {
        _name = name;
    }

    public void needCopy(IloCopyManager.Check check) throws IloCopyManager.Check
    {
        throw check;
    }
    
    public abstract IloCopyable makeCopy(IloCopyManager copyManager) throws IloException;
    
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }
    
    public final void setExtractableName(String name) {
        _name = name;
    }

    void installCon(CplexI cplex) throws IloException
    {
        throw new IloCplex.UnknownObjectException(this);
    }
    
    void uninstallCon() throws IloException
    {
        throw new IloCplex.UnknownObjectException(this);
    }
    
    final boolean isInstalledExt() {
        return _cplexi != null;
    }

    final CplexI getCplexI() {
        return _cplexi;
    }

    final void setCplexI(CplexI cpxi) {
        _cplexi = cpxi;
    }

    String _name;
    /**
     * Transient, so a deserialized object comes back uninstalled.
     */
    transient CplexI _cplexi;

    /**
     * One sentinel is shared by all ended objects and is created when this class initializes.
     */
    static CplexI _cpxEnd = new CplexI(false);
}
