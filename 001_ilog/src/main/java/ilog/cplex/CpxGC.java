/*
 * Base for general constraints that are also boolean variables bounded to [0, 1]. A reference
 * count lets several installCon calls share one installation. Only the first call installs through
 * installGC, and only the matching last uninstallCon removes it. By default the constraint is
 * backed by a lazily built CpxRange from makeRange, shared by the constraint path and the variable
 * path. The range is dropped once it is installed neither as a constraint nor as a variable.
 */
package ilog.cplex;

import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloNumVarType;

public abstract class CpxGC extends CpxSubVar implements IloConstraint
{
    private static final long serialVersionUID = 22010000L;
    private int _gcCnt = 0;

    CpxGC(String name) throws IloException {
        super(0.0, 1.0, IloNumVarType.Bool, name);
    }
    
    void installCon(CplexI cplexi) throws IloException {
        cplexi.checkCplexI(this);
        // Every call is counted, including repeats on an installed constraint, so each needs a
        // matching uninstallCon.
        _gcCnt++;
        if (_gcCnt == 1) {
            setCplexI(cplexi);
            installGC(cplexi);
        }
    }
    
    abstract void removeVars(CplexIndex index) throws IloException;
    
    private transient CpxRange _range = null;
    
    protected final CpxRange getGCRange() {
        return _range;
    }

    CpxRange makeRange(CplexI cplexi) throws IloException {
        // The default throws, so a subclass that relies on the range path must override makeRange.
        throw new UnsupportedExpressionException(this);
    }

    void installVar(IloCplexModeler cpxmodeler) throws IloException {
        if (_range == null) {
            _range = makeRange(cpxmodeler.getCplexI());
        }
        if (_range != null) {
            CpxSubVar[] range = new CpxSubVar[1];
            range[0] = _range;
            cpxmodeler.getCplexI().useVars(range,0,1, true);
            // This variable reuses the range's variable index once the range is in use.
            _varIndex = _range._varIndex;
        }
    }
    
    void uninstallVar(IloCplexModeler cpxmodeler) throws IloException{
        if (_range != null) {
            _range.uninstallVar(cpxmodeler);
            if (!_range.isInstalledCon())
                _range = null;
        }
    }
    
    final boolean isInstalledCon(){        
        return isInstalledExt();
    }
    
    void uninstallCon() throws IloException {
        _gcCnt--;
        if (_gcCnt == 0) {
            uninstallGC();
            setCplexI(null);
        }
    }
    
    void uninstallGC() throws IloException {
        if (_range != null) {
            _range.uninstallCon();
            if (!_range.isInstalledVar())
                _range = null;
        }
    }

    void installGC(CplexI cplexi) throws IloException{
        if (_range == null)
            _range = makeRange(cplexi);
        if (_range != null)
            _range.installCon(cplexi);
    }

    CplexIndex getGCIndex() throws IloException {
        if (_range != null)
            return _range.getIndex();
        else
            return null;
    }

    abstract int getGCExtractedType() throws IloException;

    // Temporarily uninstalls the constraint while serializing, then reinstalls it
    private void writeObject(java.io.ObjectOutputStream out)
        throws java.io.IOException
    {
        CplexI cplexi = getCplexI();
        if (cplexi != null) {
            // Saves the count, forces it to 1 so one uninstallCon fully removes the constraint,
            // writes the fields, then reinstalls and restores the count. For example, a count of 3
            // is written as 0 and is 3 again afterwards.
            int rdc = _gcCnt;
            try {
                if (rdc > 0) {
                    _gcCnt = 1;
                    uninstallCon();
                }
                try {
                    out.defaultWriteObject();
                }
                finally {
                    if (rdc > 0)
                        installCon(cplexi);
                }
            }
            catch (IloException ex) {
                throw new java.io.IOException(ex);
            }
            _gcCnt = rdc;
        }else
            out.defaultWriteObject();
    }
}
