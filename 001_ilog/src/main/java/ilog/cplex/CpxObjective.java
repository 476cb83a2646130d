/*
 * Holds one objective as a linear part and a quadratic part in _expr, and mirrors it into a CplexI
 * engine while installed. Whole-expression edits (setExpr, addToExpr, clearExpr, setConstant)
 * uninstall, change _expr, then reinstall if an engine was attached. Single-coefficient setters
 * instead update _expr and push only the changed coefficient. installCon registers every variable
 * from getVars before sending the objective, and uninstallCon clears the engine objective and
 * releases that same list. A multi-objective install accepts only linear terms.
 */
package ilog.cplex;

import ilog.concert.IloColumn;
import ilog.concert.IloColumnArray;
import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModeler;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloObjectiveSense;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CpxObjective
    extends CpxAbstractObjective
{
    private static final long serialVersionUID = 22010000L;
    private static final String UNSUPPORTED_MSG = "not supported for single objective";

    /**
     * Starts as an empty expression; most methods below reach into its _lin and _quad fields
     * directly.
     */
    CpxQLExpr _expr = new CpxQLNumExpr();
    
    /**
     * For an IloMPModeler, the linear and the quadratic part are copied through the manager, and
     * the quadratic part is set on the new objective.
     */
    public IloCopyable makeCopy(IloCopyManager mgr) throws IloException{
        IloModeler modeler = mgr.getModeler();
        if(modeler instanceof IloMPModeler){
            IloLinearNumExpr lin = (IloLinearNumExpr)mgr.getCopy(_expr._lin);
            CpxQExpr quad = (CpxQExpr)mgr.getCopy(_expr._quad);
            CpxObjective obj =
                (CpxObjective)modeler.objective(_sense, lin, getName());
            // objective() received only the linear copy, so the copied quadratic part is attached
            // afterwards.
            obj._expr._quad = quad;
            return obj;
        }
	// Other modelers get a copy of the whole expression built by getExpr.
	return modeler.objective(_sense,
				 (IloNumExpr)mgr.getCopy(getExpr()),
				 getName());
    }
    private void clearObj() throws IloException {
	// Replaces the engine objective with zero linear and zero quadratic terms and constant 0.0,
	// keeping the sense.
	if (isInstalledExt())
	    getCplexI().setObjective(getSense(), 0, null,null,0,null,null,null,0.0);
    }

    void end() throws IloException {
	clearObj();
	super.end();
    }
    public void setName(String name) {
	super.setName(name);
	if (isInstalledExt())
	    getCplexI().setObjName(name);
    }
    void removeVars(CplexIndex indx) throws IloException {
	_expr._lin.removeVars(indx);
	_expr._quad.removeVars(indx);
    }
    /**
     * True only when at least one quadratic term is stored.
     */
    boolean isQO() { return (_expr != null) ? _expr.getQuadNum() > 0 : false;}

    public IloNumExpr getExpr() throws IloException {
	return _expr.makeCopy();
    }
    public void setExpr(IloNumExpr expr) throws IloException {
	// The engine is captured first because uninstallCon sets it to null; the old expression is
	// uninstalled before _expr is cleared, so the variables it used are released.
	CplexI cplexI = getCplexI();
	uninstallCon();
	_expr.clear();
	if (expr != null) {
	    CpxQextractor extractor = new CpxQextractor(this);
	    Object ret = ((CpxNumExpr)expr).accept(extractor);
	    // A null result means the expression is neither linear nor quadratic; the objective then
	    // stays uninstalled.
	    if (ret == null)
		throw new UnsupportedOperationException("CpxObjective for general expressions");
	    // Merges repeated terms left by extraction in both parts.
	    _expr._lin.removeDuplicates();
	    _expr._quad.removeDuplicates();
	}
	if (cplexI != null)
	    installCon(cplexI);
    }
    public void setLinearCoef(double coef, IloNumVar var) throws IloException {
    	setLinearCoef(var,coef);
    }
    
    public void setLinearCoef(IloNumVar ivar, double coef) throws IloException
    {
	CpxNumVar cvar = (CpxNumVar)ivar;
	int i = _expr._lin.find(cvar);
	// Example: an absent var with coef 2.5 is appended and registered with useVar, while a present
	// var with coef 0 is removed. The engine coefficient is set in both cases, including when coef
	// is 0.
	if (i < 0) {
	    if (isInstalledExt())
		getCplexI().useVar(cvar,true);
	    if (coef != 0)
		_expr._lin.addCoef(cvar,coef);
	}else{
	    if (coef != 0)
		_expr._lin.setCoef(i,coef);
	    else
		_expr._lin.remove(i);
	}
	if (isInstalledExt())
	    getCplexI().setObjCoef(cvar.getVarIndex(),coef);
    }
    public void setQuadCoef(double coef,CpxNumVar var1,CpxNumVar var2) throws IloException 
    {
	// A coefficient of 0 for a pair with no stored term returns without changes.
	int i = _expr._quad.findSymmetricCoef(var1, var2, 0);
	if (i < 0) {
	    if (coef != 0)
		_expr._quad.addCoef(var1, var2, coef);
	    else return;
	    if (isInstalledExt()){
		// Adding the first quadratic term makes getQuadNum 1, so the objective is resent through
		// installCon's quadratic path. Later terms only register the variables and set one
		// coefficient.
		if (_expr.getQuadNum() > 1){
		    getCplexI().useVar(var1,true);
		    if (var1!=var2) getCplexI().useVar(var2,true);
		    getCplexI().setObjQCoef(var1.getVarIndex(), var2.getVarIndex(), coef);
		}else{
		    CplexI cplexI = getCplexI();
		    uninstallCon();
		    installCon(cplexI);
		}
	    }
	} else if (coef != 0) {
	    _expr._quad.setCoef(i, coef);
	    if (isInstalledExt())
		getCplexI().setObjQCoef(var1.getVarIndex(), var2.getVarIndex(), coef);
	} else {       //coef = 0;
	    _expr._quad.remove(i);
	    if ( isInstalledExt() ){
		// With other quadratic terms left, the engine coefficient is zeroed and the variables
		// released. Removing the last term reinstalls, so installCon takes the linear-only path.
		if ( _expr.getQuadNum() > 0 ){
		    getCplexI().setObjQCoef(var1.getVarIndex(), var2.getVarIndex(), 0.0);
		    getCplexI().unUseVar(var1);
		    if ( var1!=var2 ) getCplexI().unUseVar(var2);
		}else{
		    CplexI cplexI = getCplexI();
		    uninstallCon();
		    installCon(cplexI);
		}
	    }
	}
    }
    public void setLinearCoefs(double[] coef,IloNumVar[] var) throws IloException {
    	setLinearCoefs(var,coef,0,var.length);
    }
    public void setLinearCoefs(IloNumVar[] var, double[] coef)
	throws IloException {
    	setLinearCoefs(var,coef,0,var.length);
    }
    public void setLinearCoefs(double[] coef,IloNumVar[] var,int start,int num) throws IloException {
    	setLinearCoefs(var,coef,start,num);
    }
    public void setLinearCoefs(IloNumVar[] var, double[] coef,
			       int start, int count)
	throws IloException {
	// Marks the variables already in the linear part so that isMarked can tell existing terms from
	// new ones. For a marked variable, the value read by getVarIndexValue is used as its position
	// in the linear part.
	_expr._lin.markVars();
	// Sized start + count so the array is indexed with the same i as var and coef; entries below
	// start stay null.
	CplexIndex[] idxs = new CplexIndex[count + start];
	int end = start + count;
	for(int i = start; i < end; i++) {
	    CpxNumVar cpxVar = (CpxNumVar) var[i];
	    if (cpxVar.isMarked())
	    {
		_expr._lin.setCoef(cpxVar.getVarIndexValue(),coef[i]);
		idxs[i] = cpxVar.getOriginalIndex();
	    }
	    else{
		if (isInstalledExt()) {
		    getCplexI().useVar(cpxVar,true);
		    idxs[i] = cpxVar.getVarIndex();
		}
		cpxVar.mark(-1);
		_expr._lin.addCoef(cpxVar,coef[i]);
	    }
	}
	_expr._lin.unmarkVars();
	if ( isInstalledExt() )
	    getCplexI().setObjCoefs(idxs, coef, start, count);
	double[] val;
	CpxNumVar[] cvar;
	cvar = _expr._lin.getNumVars();
	val = _expr._lin.getValues();
	int j = 0;
	int num = _expr._lin.getNum();
	// Compacts out zero coefficients in place. Example: values [3, 0, 5] become [3, 5] with _num
	// 2, and the trailing variable slot is set to null.
	for (int i=0; i < num; i++) {
	    if (val[i] != 0) {
		val[j]  = val[i];
		cvar[j] = cvar[i];
		j++;
	    }
	}
	_expr._lin._num = j;
	for (int i = j; i < num; i++)
	    cvar[i] = null;
    }
    /**
     * Appends to the current expression; linear and quadratic duplicates are merged.
     */
    public void addToExpr(IloNumExpr expr) throws IloException {
	// Unlike setExpr, _expr is not cleared, so extracted terms add to the existing ones before
	// duplicates are merged.
	CplexI cplexI = getCplexI();
	uninstallCon();
	CpxQextractor extractor = new CpxQextractor(this);
	Object ret = ((CpxNumExpr)expr).accept(extractor);
	if (ret == null)
	    throw new UnsupportedOperationException("CpxObjective for general expressions");
	_expr._lin.removeDuplicates();
	_expr._quad.removeDuplicates();
	if (cplexI != null)
	    installCon(cplexI);
    }
    
    private void clearExprInternal()throws IloException{
	CplexI cplexI = getCplexI();
	uninstallCon();
	_expr._lin.clear();
	_expr._quad.clear();
	// The constant is reset too, so reinstalling sends an empty objective.
	_expr._lin._const = 0.0;
	if (cplexI != null)
	    installCon(cplexI);
    }

    public void clearExpr()throws IloException{
	clearExprInternal();
    }
    /**
     * Column for one new variable: when the variable is created, install adds it to the objective
     * with the stored coefficient.
     */
    private static class ObjColumn extends IloColumn {
	CpxObjective _obj;
	double     _val;

	ObjColumn(CpxObjective obj, double val)throws IloException {
	    _obj = obj;
	    _val = val;
	}

	public void install(IloNumVar var) throws IloException {
	    _obj.addNewToExpr((CpxNumVar) var, _val);
	}
    }

    public IloColumn makeColumn(double val) throws IloException {
	return new ObjColumn(this, val);
    }

    private static class ObjColumnArray extends IloColumnArray {
	CpxObjective _obj;
	double     []_val;
	int          _start;
	int          _num;

	ObjColumnArray(CpxObjective obj,
		       double [] val, int start, int num)throws IloException {
	    _obj = obj;
	    _val = val;
	    _start = start;
	    _num = num;
	}

	public int getSize(){ return _num; }

	public void install(IloNumVar [] vars) throws IloException {
	    // Copies the slice starting at _start to position 0, so it lines up with vars for
	    // addNewToExpr.
	    double [] grad = new double[_num];
	    System.arraycopy(_val, _start, grad, 0, _num);
	    _obj.addNewToExpr(vars, grad, 0, _num);
	}
    }

    public IloColumnArray makeColumnArray(double[] val,
					  int start, int num)throws IloException {
	return new ObjColumnArray(this, val, start, num);
    }

    // constructor
    protected CpxObjective(IloObjectiveSense sense,
			   CpxNumExpr expr, String name)throws IloException {
	super(sense, name);
	// An expression given here goes through setExpr, so unsupported expressions raise the same
	// exception.
	if ( expr != null ) setExpr(expr);
    }

    // object methods
    void deleteColumn(CpxNumVar var) throws IloException {
	_expr.remove(var);
    }
    public void deleteColumns(CpxNumVar[] vars, int start, int num)
	throws IloException {
	int end = start + num;
	// A mark of -1 lets removeMarked drop every term that uses these variables from both parts.
	// The marks are cleared afterwards.
	for (int i = start; i < end; i++) vars[i].mark(-1);
	_expr._lin.removeMarked();
	_expr._quad.removeMarked();
	for (int i = start; i < end; i++) vars[i].unmark();
    }
    CpxNumVar[] getVars() throws IloException {
	int       numLin  = _expr.getLinearNum();
	int       numQuad = _expr.getQuadNum();
	// Layout: linear variables first, then each quadratic term's first variable, then its second.
	// Example: 2 linear and 1 quadratic term give [lin0, lin1, q1, q2]. A variable can appear more
	// than once.
	CpxNumVar vars[] = new CpxNumVar[numLin + 2 * numQuad];
	if ( numLin > 0 )
	    System.arraycopy(_expr.getLinearVars(), 0, vars, 0, numLin);
	if ( numQuad > 0 ) {
	    System.arraycopy(_expr.getQuadVar1(),0,vars,numLin,numQuad);
	    System.arraycopy(_expr.getQuadVar2(),0,vars,numLin+numQuad,numQuad);
	}
	return vars;
    }
    void addNewToExpr(CpxNumVar var, double val) throws IloException {
	_expr._lin.addCoef(var, val);
	if (isInstalledExt()) {
	    getCplexI().useVar(var, true);
	    getCplexI().setObjCoef(var.getVarIndex(), val);
	}
    }

    void addNewToExpr(IloNumVar[] vars, double[] val,
		      int start,int num) throws IloException {
	int end = start + num;
	// Sized end so that cvars and idx are indexed like vars and val.
	CpxNumVar[] cvars = new CpxNumVar[end];
	for (int i = start; i < end; i++)
	    cvars[i] = (CpxNumVar) vars[i];

	_expr._lin.addCoefs(cvars, val, start, num);
	if (isInstalledExt()) {
	    getCplexI().useVars(cvars, start, num, true);
	    CplexIndex[] idx =new CplexIndex[end];
	    for(int i = start;  i < end; i++)idx[i] = cvars[i].getVarIndex();
	    getCplexI().setObjCoefs(idx, val, start, num);
	}
    }

    void installCon(CplexI cplexI) throws IloException {
	installCon(cplexI, null);
    }

    static final class MultiObjArg {
	int num;
	double weight;
	int priority;
	double absTol;
	double relTol;
	public MultiObjArg(int num,
			   double weight,
			   int priority,
			   double absTol,
			   double relTol) {
	    this.num      = num;
	    this.weight   = weight;
	    this.priority = priority;
	    this.absTol   = absTol;
	    this.relTol   = relTol;
	}
    }

    void installCon(CplexI cplexI, MultiObjArg multiobj) throws IloException {
	boolean isMultiObj = multiobj != null;
	// Returns early if already installed, so a second call does not register the variables twice.
	cplexI.checkCplexI(this);
	if ( isInstalledExt() ) return;      // already installed
	setCplexI(cplexI);
	CpxNumVar[] vars = getVars();
	if ( vars != null )
	    cplexI.useVars(vars, 0, vars.length, true);
	int lcnt = _expr._lin.getNum();
	CplexIndex[] lidx = new CplexIndex[lcnt];
	CpxNumVar[] lvar = _expr._lin.getNumVars();
	for (int i = 0; i < lcnt; i++) lidx[i] = lvar[i].getVarIndex();
	int qcnt = _expr._quad.getNum();
	if (qcnt > 0) {
	    // Quadratic terms are rejected for a multi-objective install.
	    if(isMultiObj)
		throw new IloCplex.UnsupportedQException(_expr);
	    CpxNumVar[] qvar1 = _expr._quad.getNumVar1();
	    CpxNumVar[] qvar2 = _expr._quad.getNumVar2();
	    CplexIndex[] qidx1 = new CplexIndex[qcnt];
	    CplexIndex[] qidx2 = new CplexIndex[qcnt];
	    for (int i = 0; i < qcnt; i++) {
		qidx1[i] = qvar1[i].getVarIndex();
		qidx2[i] = qvar2[i].getVarIndex();
	    }
	    cplexI.setObjective(getSense(),
				lcnt, // linear
				lidx,
				_expr.getLinearVals(),
				qcnt, // quadratic
				_expr.getQuadVals(),
				qidx1,
				qidx2,
				_expr._lin._const);
	}
	else if (isMultiObj) {
	    // The linear terms and constant are sent with the weight, priority and tolerances from
	    // multiobj.
	    cplexI.setMultiObj(multiobj.num,
			       lidx,
			       _expr._lin.getValues(),
			       _expr._lin._const,
			       multiobj.weight,
			       multiobj.priority,
			       multiobj.absTol,
			       multiobj.relTol);
	}
	else {
	    cplexI.setObjective(getSense(),
				lcnt, // linear
				lidx,
				_expr._lin.getValues(),
				0,    // quadratic
				null,
				null,
				null,
				_expr._lin._const);
	}
	// The objective name is set only for a single objective.
	if ( !isMultiObj ) cplexI.setObjName(getName());
    }

    void uninstallCon() throws IloException {
	if ( isInstalledExt() ) {
	    // clearObj must run before setCplexI(null) because it acts only while installed.
	    clearObj();
	    CpxNumVar[] vars = getVars();
	    if ( vars != null )
		getCplexI().unUseVars(vars, 0, vars.length);
	    setCplexI(null);
	}
    }
    public String toString() {
	StringBuilder buf = new StringBuilder();
	// Any sense other than Minimize prints as IloMaximize. Example output: "IloMinimize cost :
	// <linear part> +2.0*x*y".
	if ( _sense == IloObjectiveSense.Minimize )
	    buf.append("IloMinimize ");
	else
	    buf.append("IloMaximize ");
	if ( getName() != null ) buf.append(getName());
	buf.append(" : ");
	buf.append(_expr._lin);
	for (int i = 0; i < _expr._quad._num; i++) {
	    buf.append(" ");
	    double coef = _expr._quad._val[i];
	    if ( coef < 0 )
		buf.append(coef);
	    else
		buf.append("+").append(coef);
	    buf.append("*").append(_expr._quad._var1[i]);
	    buf.append("*").append(_expr._quad._var2[i]);
	}
	return buf.toString();
    }
    private void writeObject(ObjectOutputStream oos) throws IOException {
	// Writes the sense as 1 or -1, then the expression; the name is not written here.
	if ( _sense == IloObjectiveSense.Minimize ) oos.writeInt( 1);
	else                                        oos.writeInt(-1);
	oos.writeObject(_expr);
    }
    private void readObject(ObjectInputStream ois)
	throws IOException, ClassNotFoundException {
	int sense = ois.readInt();
	// Any positive value reads back as Minimize, anything else as Maximize.
	if (sense > 0) _sense = IloObjectiveSense.Minimize;
	else           _sense = IloObjectiveSense.Maximize;
	_expr = (CpxQLExpr) ois.readObject();
    }

	public double getConstant()throws IloException {
		return _expr._lin._const;
	}
	public void setConstant(double c)throws IloException {
		// Uses the same uninstall-change-reinstall sequence, so the engine receives the new
		// constant.
		CplexI cplexI = getCplexI();
		uninstallCon();
		_expr._lin._const = c;
		if (cplexI != null)
		    installCon(cplexI);
	}
	/**
	 * A single objective is never multi-criteria, and both criteria queries throw.
	 */
	public boolean isMultiCrit() {
		return false;
	}
	public int getNumCriteria() {
		throw new UnsupportedOperationException(UNSUPPORTED_MSG);
	}
	public IloNumExpr getCriterion(int i) {
		throw new UnsupportedOperationException(UNSUPPORTED_MSG);
	}
}
