/*
 * Names one bound of a variable, lower when _type is 1 and upper otherwise, and hands naming to
 * the variable. Copying must go through the copy manager, since needCopy always throws the given
 * check.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloNumVar;
import ilog.concert.IloNumVarBound;
import ilog.concert.IloNumVarBoundType;

class CpxNumVarBound extends CpxExtractable implements IloNumVarBound
{

    CpxNumVarBound(IloNumVar var, IloNumVarBoundType boundType)
	{
        _var = (CpxNumVar)var;
        // A bound type value of -1 maps to code 1, which getType reports as Lower; any other value
        // maps to 2.
        if(boundType.getTypeValue() == -1)
            _type = 1;
		else
            _type = 2;
	}

    CpxNumVarBound(IloNumVar var, int type)
	{
        _var = (CpxNumVar)var;
        _type = type;
	}

    public IloNumVar getVar() {
		return _var;
	}

    public final CpxNumVar getCpxVar() {
		return _var;
	}

    public final int getCpxType() {
		return _type;
	}

    public IloNumVarBoundType getType() {
        if(_type == 1)
			return IloNumVarBoundType.Lower;
		else
			return IloNumVarBoundType.Upper;
	}

    public String toString() {
        return getType().toString() + " bound of " + _var.toString();
	}

    public String getName() {
        // The name is derived from the variable's, so setName renames the variable itself.
        return getType().toString() + " bound of " + _var.getName();
	}

    public void setName(String name) {
        _var.setName(name);
		
	}

    public void needCopy(IloCopyManager.Check check) throws IloCopyManager.Check{
		throw check;
	}

    public IloCopyable makeCopy(IloCopyManager manager) throws IloException{
        // Refers to the copy of the variable; needCopy always throws the check.
        return new CpxNumVarBound((IloNumVar) manager.getCopy(_var), _type);
	}

    final static private long serialVersionUID = 22010000L;

    CpxNumVar _var;
    int _type;
}
