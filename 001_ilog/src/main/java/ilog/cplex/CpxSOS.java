/*
 * Represents a weighted special ordered set held in one of two forms in _index. While the set is
 * installed in a CplexI, _index is the solver index, and variables, weights and name are read from
 * or written to the solver. Otherwise _index is an ExternalSOS holding the type, variables and
 * weights itself. installCon and uninstallCon switch between the two forms, removeVars passes
 * through the external form to drop a variable, and writeObject serializes an external form in
 * place of a solver index.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloMPModeler;
import ilog.concert.IloNumVar;

import java.io.IOException;
import java.io.ObjectOutputStream;

abstract class CpxSOS extends CpxExtractable {
    private static final long serialVersionUID = 22010000L;
    CplexIndex _index;
	
    private void writeObject(ObjectOutputStream s) 
    	throws IOException {
    	// An installed set is written with an ExternalSOS built from the solver's type, variables
    	// and weights in place of its index; the finally block restores the real index even when
    	// writing fails.
    	boolean extract = isInstalledExt();
    	if (extract) {
    		CplexIndex idx = _index;
    		try {
    			_index = new ExternalSOS(getSOSType(),getCpxNumVars(),getValues());
    		} catch (IloException ex) {
    			throw new IOException(ex);
    		}
    		try {
    			s.defaultWriteObject();
    		} finally {
    			_index = idx;
    		}
    	} else {
    		s.defaultWriteObject();
    	}
    }    

    CpxSOS() {}
    protected CpxSOS(CplexI   cplex,
		     CplexIndex index,
		     String    name) {
	super(name);
	setCplexI(cplex);
	_index       = index;
    }

    protected CpxSOS(CplexI     cplex,
		     byte        type,
		     CpxNumVar[] vars,
		     double[]    wghts,
		     int         first,
		     int         length,
		     String      name)
	throws IloException {
	super(name);
	// With a CplexI the set is added to the solver at once. Without one, length entries from first
	// are copied into new arrays, so later changes to the caller's arrays do not reach the
	// ExternalSOS.
	if ( cplex != null ) {
	    setCplexI(cplex);
	    cplex.useVars(vars,first,length,true);
	    _index = cplex.addSOS(this,type,first,length,vars,wghts,_name);
	} else {
	    double[]    w = new double[length];
	    CpxNumVar[] v = new CpxNumVar[length];
	    System.arraycopy(wghts,first,w,0,length);
	    System.arraycopy(vars ,first,v,0,length);
	    _index = new ExternalSOS(type,v,w);
	}
    }
    abstract byte getSOSType();
    
    @Override
    public IloCopyable makeCopy(IloCopyManager cm) 
	throws IloException {
	if ( cm.getModeler() instanceof IloMPModeler ) {
	    IloMPModeler modeler = (IloMPModeler)cm.getModeler();
	    IloNumVar[] vars = getNumVars();
	    IloNumVar[] newV = new IloNumVar[vars.length];
	    for (int k = 0; k < vars.length; k++) {
		newV[k] = (IloNumVar)cm.getCopy(vars[k]);
	    }
	    // Only SOS1 and SOS2 are handled, so any type other than SOS1 is copied as SOS2.
	    if ( getSOSType() == SOS1 )
		return modeler.SOS1(newV,getValues(),getName());
	    else
		return modeler.SOS2(newV,getValues(),getName());
	} else {
	    throw new UnsupportedOperationException();
	}
    }

    CpxNumVar[] getCpxNumVars() 
	throws IloException {
	if ( isInstalledExt() ) {
	    // The solver is queried for the range from this set's index to itself and fills
	    // one-element out-arrays; the external form returns a clone, so callers cannot change the
	    // stored array.
	    CpxNumVar[][] var = new CpxNumVar[1][];
	    byte[]       type = new byte[1];
	    getCplexI().getCpxSOSs(_index.getIndex(),
				   _index.getIndex(),type,var,null);
	    return var[0];
	} else {
	    return ((ExternalSOS)_index)._var.clone();
	}
    }

    protected static final byte SOS1 = '1';
    protected static final byte SOS2 = '2';

    public IloNumVar[] getNumVars() 
	throws IloException { return getCpxNumVars(); }

    public double[] getValues() 
	throws IloException {
	if ( isInstalledExt() ) {
	    double[][] val  = new double[1][];
	    byte[]     type = new byte[1];
	    getCplexI().getCpxSOSs(_index.getIndex(),
				   _index.getIndex(),type,null,val);
	    return val[0];
	} else {
	    return ((ExternalSOS)_index)._val.clone();
	}
    }

    @Override
    public void setName(String name) {
	super.setName(name);
	// The solver name is updated only while installed; otherwise the name stays in this object
	// until installCon passes _name to addSOS.
	if ( isInstalledExt() ) getCplexI().setSOSname(_index,name);
    }

    static class ExternalSOS extends CplexIndex {
        private static final long serialVersionUID = 22010000L;
	byte         _type;
	CpxNumVar  _var[];
	double     _val[];

	ExternalSOS(byte type,CpxNumVar[] var,double[] val) {
	    super(-1);
	    _type = type;
	    _var = var;
	    _val = val;
	}
    };


    void uninstallCon() throws IloException {
	if ( isInstalledExt() ) {
            // Variables and weights are read from the solver before delSOSs removes the set, and
            // the ExternalSOS built from them becomes _index, so the set can be installed again
            // later.
            CplexIndex[] index = new CplexIndex[1];
	    index[0] = _index;
	    CpxNumVar[] vars = getCpxNumVars();
	    ExternalSOS sos = new ExternalSOS(getSOSType(),vars,getValues());
	    getCplexI().delSOSs(index,0,1);
	    _index = sos;
	    getCplexI().unUseVars(vars,0,vars.length);
	    setCplexI(null);
	}
    }
    void end() throws IloException {
	if ( isInstalledExt() ) {
	    CplexIndex[] index = { _index };
	    getCplexI().delSOSs(index,0,1);
	}
	super.end();
    }

    void installCon(CplexI cplex) throws IloException {
	cplex.checkCplexI(this);
	if ( !isInstalledExt() ) {
	    ExternalSOS sos = (ExternalSOS)_index;
	    cplex.useVars(sos._var,0,sos._var.length,true);
	    _index = cplex.addSOS(this,sos._type,
				  0,sos._var.length,
				  sos._var,sos._val,_name);
	    setCplexI(cplex);
	}
    }

    void removeVars(CplexIndex index) 
	throws IloException {
	// cplex is saved before uninstallCon clears it, so the set is reinstalled into the same CplexI
	// afterwards.
	CplexI cplex = getCplexI();
	if (cplex != null)
	    uninstallCon();
	ExternalSOS sos = (ExternalSOS)_index;
	// Just delete from sos._var and sos._val
	int nbv = sos._var.length;
	// Compacts in place, keeping entries whose variable index differs from index. For variables a,
	// b, c with b matching, c moves to slot 1 and j ends at 2, so both arrays are cut to length 2.
	int j = 0;
	for(int i=0;i<nbv;++i)
	    if (sos._var[i]._varIndex != index) {
		if (j < i) {
		    sos._var[j] = sos._var[i];
		    sos._val[j] = sos._val[i];
		}
		j++;
	    }	    
	if (j < nbv) {
	    CpxNumVar[] newvar = new CpxNumVar[j];
	    double[] newval = new double[j];
	    System.arraycopy(sos._var,0,newvar,0,j);
	    System.arraycopy(sos._val,0,newval,0,j);
	    sos._var = newvar;
	    sos._val = newval;
	}
	if (cplex != null)
	    installCon(cplex);
    }

    int getIndexValue() { return _index._index; }

    @Override
    public String toString() 
    {
        StringBuilder buf = new StringBuilder();
        buf.append("IloSOS");
        if (getSOSType() == SOS1) {
            buf.append("1");
        } else {
            buf.append("2");
        }
        if (getName() != null)
            buf.append(" " + getName() + " [");
        else
            buf.append("_" + super.toString() + " [");
        // Any failure while reading variables or weights is swallowed, so the text may stop
        // partway, but the closing bracket is still appended.
        try {
         CpxNumVar[] vars = getCpxNumVars();
         double[] vals = getValues();
         for (int i = 0; i < vars.length; ++i) {
             buf.append(vars[i]);
             buf.append(":");
             buf.append(vals[i]);
             if (i<vars.length-1) {buf.append(",\n               ");}
         }
        } catch (Throwable t) {}
        buf.append("]");
        return buf.toString();
    }
}
