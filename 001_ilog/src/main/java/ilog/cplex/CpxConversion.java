/*
 * Conversion that assigns a target type to each listed variable, using two parallel arrays of
 * equal length where variable i gets type i. Installing into a CplexI marks the variables used and
 * calls setConversions with their types; uninstalling passes null types for them and then releases
 * them. removeVars drops every entry matching one variable index. It uninstalls before editing and
 * reinstalls afterwards, so the registration always matches the current arrays. Copies resolve
 * each variable through the copy manager and need an IloMPModeler target.
 */
package ilog.cplex;

import ilog.concert.IloConversion;
import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModeler;
import ilog.concert.IloNumVar;
import ilog.concert.IloNumVarType;

public class CpxConversion extends CpxExtractable
    implements IloConversion
{
    private static final long serialVersionUID = 22010000L;

    /**
     * Allocates both parallel arrays with the same length n; each constructor fills them right
     * after.
     */
    private final void makeArrays(int n) {
        _var = new CpxNumVar[n];
        _type = new IloNumVarType[n];
    }
    
    protected CpxConversion(int nbVars, CpxNumVar[] vars, IloNumVarType[] types, String name) 
    {
        super(name);
        makeArrays(nbVars);
        // Only the first nbVars entries are copied, so the caller's arrays may be longer but not
        // shorter, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(types,0,_type,0,nbVars);
        System.arraycopy(vars,0,_var,0,nbVars);
    }

    protected CpxConversion(int nbVars, CpxNumVar[] vars, IloNumVarType type, String name) 
    {
        super(name);
        makeArrays(nbVars);

        for (int i=0; i<nbVars; i++)
            _type[i] = type;
        System.arraycopy(vars,0,_var,0,nbVars);
    }
    
    protected CpxConversion(CpxNumVar var, IloNumVarType type, String name) 
    {
        super(name);
        makeArrays(1);
        _var[0] = var;
        _type[0] = type;
    }

    /**
     * Linear search by reference identity. It returns the type paired with the first match, or
     * null when var is not part of this conversion.
     */
    public IloNumVarType getType(IloNumVar var)
    {
        int nbVars = _var.length;
        for (int i=0; i<nbVars; i++)
        {
            if (_var[i] == var)
                return _type[i];
        }
        return null;
    }

    void removeVars(CplexIndex number) throws IloException
    {
        CplexI cplex = getCplexI();
        // Uninstalling before the arrays are rewritten lets uninstallCon clear the registrations
        // for the variables that were actually registered.
        if (cplex != null)
            uninstallCon();
        int nbVars = _var.length;
        int count = 0;
        for (int i=0; i<nbVars; i++)
        {
            // Compares CplexIndex references, not their int values. Kept entries slide left in
            // place; for example, entries with indices A, B, A and number A leave only B in slot 0
            // with count 1.
            if (_var[i]._varIndex != number)
            {
                if (count < i)
                {
                    _var[count] = _var[i];
                    _type[count] = _type[i];
                }
                count++;
            }
        }
        // New, shorter arrays are allocated only when at least one entry was dropped.
        if (count < nbVars)
        {
            CpxNumVar[] temp = new CpxNumVar[count];
            IloNumVarType[] tempType = new IloNumVarType[count];

            System.arraycopy(_var,0,temp,0,count);
            System.arraycopy(_type, 0, tempType, 0, count);
            _var = temp;
            _type = tempType;
        }
        if (cplex != null)
            installCon(cplex);
    }

    void installCon(CplexI cplex) throws IloException
    {
        cplex.checkCplexI(this);
        // A second installCon on an already installed conversion does nothing, because
        // isInstalledExt is already true.
        if (!isInstalledExt())
        {
            setCplexI(cplex);
            cplex.useVars(_var,0,_var.length, true);
            CpxNumVar.setConversions(this,_var,_type);
        }
    }

    void uninstallCon() throws IloException{
        
        if (isInstalledExt()){
            CpxNumVar.setConversions(this,_var,null);
            getCplexI().unUseVars(_var,0,_var.length);
            setCplexI(null);
        }
    }

    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append("IloConversion");

        if (getName() != null)
            buf.append(" " + getName() + "[");
        else
            buf.append("_" + super.toString() + "[");
        
        
        int nbVars = _var.length;
        for (int i=0; i<nbVars; i++)
        {
            buf.append(_var[i]);
            buf.append(":");
            buf.append(_type[i]);
            if (i < nbVars - 1)
                buf.append(",\n               ");
        }
        buf.append("]");
        return buf.toString();
    }
    
    /**
     * Clones the conversion object and insert it to the target model
     * @param cm the copy manager
     * @return the copy
     * @throws IloException if the copy cannot be created succesfully
     */
    public IloCopyable makeCopy(IloCopyManager cm) throws IloException
    {
        IloModeler mdl = cm.getModeler();
        if (mdl instanceof IloMPModeler) {
            IloNumVar[] var = new IloNumVar[_var.length];
            for (int i = 0; i < _var.length; i++)
                var[i] = (IloNumVar)cm.getCopy(_var[i]);
            return ((IloMPModeler)mdl).conversion(var,_type, getName());
        } else
            throw new UnsupportedOperationException();
    }
    
    CpxNumVar[] _var;
    IloNumVarType[] _type;
}
