/*
 * A variable defined as a piecewise-linear function of a base expression, given by breakpoints,
 * slopes, and a point a with value fa. setPWL checks and copies this data. installVar wraps the
 * base in a CpxSubExpr variable, registers it, and adds the piecewise-linear constraint, keeping
 * its index in _gcIndex. uninstallVar releases both.
 */
package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloMPModeler;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVarType;

public class CpxPWLVar
    extends CpxSubVar
{
    private static final long serialVersionUID = 22010000L;

    private CpxNumExpr _base;
    private double[] _point;
    private double[] _slope;
    private double _a;
    private double _fa;
    private String _conName;
    CplexIndex _gcIndex;
    CpxSubExpr _subExpr;

    public CpxPWLVar(double lb,
		     double ub,
		     IloNumVarType type,
		     String name)throws IloException {
	super(lb,ub,type,name);
    }

    public CpxPWLVar(CpxNumExpr base,
		     double[] point,
		     int pointStart,
		     int pointCount,
		     double[] slope,
		     int slopeStart,
		     double a,
		     double fa,
		     String name)throws IloException {
	super(-Double.MAX_VALUE,Double.MAX_VALUE,IloNumVarType.Float, name);
	setPWL(base,
	       point,pointStart,pointCount,
	       slope,slopeStart,
	       a,fa,
	       null);
    }
    void setPWL(CpxNumExpr base,
		double[] point,
		int pointStart,
		int pointCount,
		double[] slope,
		int slopeStart,
		double a,
		double fa,
		String conName)throws IloException {
	_base  = null;
	_point = null;
	_slope = null;
	_a     = Double.NaN;
	_fa    = Double.NaN;
	_conName = null;
	// pointCount breakpoints need pointCount + 1 slopes, one for each segment.
	if (pointStart + pointCount > point.length)
	    throw new ArrayIndexOutOfBoundsException(pointStart+pointCount);
	if (slopeStart + pointCount + 1 > slope.length)
	    throw new ArrayIndexOutOfBoundsException(slopeStart+pointCount+1);
	// Two extra trailing entries, -1 and 1, are stored after the breakpoints. Example: with
	// pointCount 2, _point is [p0, p1, -1, 1] and _slope is [s0, s1, s2].
	_point = new double[pointCount + 2];
	_slope = new double[pointCount + 1];
	for (int i = 0; i < _point.length -2; i++) {
	    _point[i] = point[i + pointStart];
	    _slope[i] = slope[i + slopeStart];
	    if (i >= 1) {
		// Equal neighbours pass; only a decrease is rejected.
		if (_point[i - 1] > _point[i])
		    throw new IloException("Points in piecewiseLinear must be ordered");
	    }
	}
	_slope[pointCount] = slope[slopeStart + pointCount];
	_point[pointCount]     = -1;
	_point[pointCount + 1] =  1;
	_base = base;
	_a    = a;
	_fa   = fa;
	_conName = conName;
    }
    public IloCopyable makeCopy(IloCopyManager mgr) throws IloException{
	IloMPModeler modeler = (IloMPModeler) mgr.getModeler();
	return modeler.piecewiseLinear((IloNumExpr)mgr.getCopy(_base),
				       _point, _slope, _a, _fa);
    }
    public void needCopy(IloCopyManager.Check chk) throws IloCopyManager.Check{
	throw chk;
    }
    void removeVarsFromSubVar(CplexIndex ind)throws IloException {
	// Wrapped in an array so removeVarsFromSubExpr can replace _base.
	CpxNumExpr[] tab = {_base};
	removeVarsFromSubExpr(tab, ind);
	_base = tab[0];
    }
    void installVar(IloCplexModeler modeler)throws IloException {
	// Only the real breakpoints are sent, leaving out the two trailing entries.
	double[] bp = new double[_point.length -2];
	System.arraycopy(_point, 0, bp, 0, bp.length);
	_subExpr = new CpxSubExpr(_base,null);
	CpxNumVar[] vars = {_subExpr};
	getCplexI().useVars(vars, 0, 1, true);
	_gcIndex = getCplexI().addPWL(this,
				      _varIndex,
				      bp,
				      _slope,
				      _a,
				      _fa,
				      _subExpr.getVarIndex(),
				      (_conName != null ? _conName : getName()));
    }
    void uninstallVar(IloCplexModeler modeler)throws IloException {
	getCplexI().unUseVar(_subExpr);
	_subExpr = null;
	// Removes the constraint added by installVar, using the stored _gcIndex.
	getCplexI().deleteGC(_gcIndex,7);
	_gcIndex = null;
    }
    public Object accept(CpxExprVisitor visitor) throws IloException {
	return visitor.visitNumVar(this);
    }
}
