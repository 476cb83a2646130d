/*
 * Represents a numeric variable: it keeps its own lower and upper bound, a type byte and an
 * optional conversion type, and forwards bound, name and type changes to the attached CplexI when
 * there is one. Its column position comes from a CplexIndex set by setIndex; mark and unmark
 * install and remove a TmpIndex, and getModelIndex reads through such a temporary index to the
 * original one. Integer views of the bounds round inwards, and setLB and setUB clamp values beyond
 * the modeler's INFINITY to it.
 */
package ilog.cplex;

import ilog.concert.IloColumn;
import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloNumVar;
import ilog.concert.IloNumVarType;

public class CpxNumVar extends CpxExtractable implements IloNumVar, CpxNumExpr, IloIntVar
{


    void end() throws IloException
	{
        // The column is deleted only when the variable is both attached and indexed; clearing the
        // index keeps a second end from deleting it again.
        if(getCplexI() != null && _varIndex != null)
        {
            getCplexI().delColumn(_varIndex);
            _varIndex = null;
        }
		super.end();

	}

    public IloCopyable makeCopy(IloCopyManager manager) throws IloException
	{
		// The copy gets the current bounds, the type from _type rather than any conversion, and
		// the name, but no column.
		return manager.getModeler().numVar(getLB(), getUB(), getType(), getName());
	}

    void removeVars(CplexIndex index) throws IloException
	{
		throw new UnsupportedOperationException("this should not happen");
	}

    public Object accept(CpxExprVisitor visitor) throws IloException
	{
		return visitor.visitNumVar(this);
	}

    public void setName(String name)
	{
		super.setName(name);
		// The engine column name changes only when installed and indexed; the local name is always
		// set first.
		if((isInstalledExt()) && (_varIndex != null))
			getCplexI().setColName(_varIndex, name);
	}

    public double getLB() throws IloException
	{
		return _lb;
	}

    private static final int CPX_MIN_INF = -2147483647;

    public int getMin() throws IloException
	{
        // Rounds a fractional lower bound up: 2.3 gives (int)3.2999999999 = 3, while 2.0 gives
        // (int)2.9999999999 = 2, the epsilon keeping exact integers unchanged.
        if(_lb >= 0.0)
            return (int)(_lb + 1- 1.0E-10);
		// Negative bounds truncate toward zero, which also rounds up, e.g. -2.5 gives -2; bounds
		// at or below CPX_MIN_INF return that constant.
		if(_lb > CPX_MIN_INF)
            return (int)_lb;
		return CPX_MIN_INF;
	}

    public double getUB() throws IloException
	{
		return _ub;
	}

    public int getMax() throws IloException
	{
        // Mirrors getMin: a negative upper bound rounds down, e.g. -2.3 gives (int)-3.2999999999 =
        // -3 and -2.0 gives -2; non-negative bounds truncate, and those at or beyond
        // Integer.MAX_VALUE return it.
        if(_ub < 0.0)
            return (int)(_ub - 1.0 + 1.0E-10);
        if(_ub < Integer.MAX_VALUE)
            return (int)_ub;
		return Integer.MAX_VALUE;
	}

    public IloNumVarType getType()
        throws IloException
	{
		// Codes 83 and 67 read as Float, 78 and 73 as Int, and 66 as well as any other code as
		// Bool.
		switch(_type) {
        case 83:
        case 67:
            return IloNumVarType.Float;
        case 78:
        case 73:
            return IloNumVarType.Int;
        case 66:
        default:
            return IloNumVarType.Bool;
        }
	}

    public void setLB(double lb) throws IloException
	{
		// Anything at or below minus INFINITY is stored as exactly minus INFINITY, so the infinity
		// tests in toString match.
		if(lb <= -IloCplexModeler.INFINITY)
            _lb = -IloCplexModeler.INFINITY;
		else
            _lb = lb;
		if(getCplexI() != null)
			getCplexI().setLB(_varIndex, getCpxLB());
	}

    public void setMin(int min) throws IloException
	{
		// An integer at or below CPX_MIN_INF means an unbounded lower side.
		if(min <= CPX_MIN_INF)
			setLB(-IloCplexModeler.INFINITY);
		else
			setLB(min);
	}

    public void setUB(double ub) throws IloException
	{
		if(ub >= IloCplexModeler.INFINITY)
            _ub = IloCplexModeler.INFINITY;
		else
            _ub = ub;
		if(getCplexI() != null)
			getCplexI().setUB(_varIndex, getCpxUB());
	}

    public void setMax(int max) throws IloException
	{
		if(max >= Integer.MAX_VALUE)
			setUB(IloCplexModeler.INFINITY);
		else
			setUB(max);
	}

    public String toString()
	{
        // Without a name it prints the range, such as [0..10] or [-infinity..2.5]; only type code
        // 67 prints finite bounds as doubles, other codes as longs.
        if(getName() != null)
        {
            return getName();
        }
		else
		{
			StringBuilder sb = new StringBuilder();
			sb.append('[');
			if(this._lb <= -IloCplexModeler.INFINITY)
			{
				sb.append("-infinity");
			}
			else if(this._type == 67)
			{
				sb.append(this._lb);
			}
			else
			{
				sb.append((long)this._lb);
			}

            sb.append("..");

			if(this._ub >= IloCplexModeler.INFINITY)
			{
				sb.append("infinity");
			}
			else if(this._type == 67)
			{
				sb.append(this._ub);
			}
			else
			{
				sb.append((long)this._ub);
			}
			sb.append(']');
			return sb.toString();
		}

	}

	protected CpxNumVar(double lb, double ub, IloNumVarType type, String name) throws IloException
	{
		super(name);
        _lb = lb;
        _ub = ub;
        _type = getTypeByte(type);
	}

	protected CpxNumVar(IloColumn column, double lb, double ub, IloNumVarType type, String name) throws IloException
	{
		this(lb, ub, type, name);
        if(column != null)
            column.install(this);
	}

    protected CpxNumVar(IloColumn column, double lb, double ub, byte type, String name) throws IloException
	{
		super(name);
        _lb = lb;
        _ub = ub;
        _type = type;
        if(column != null)
            column.install(this);
	}

    double getCpxLB() throws IloException
	{
		return _lb;
	}

    double getCpxUB() throws IloException
	{
		return _ub;
	}

    byte getCpxType() throws IloException
	{
		return getConvType();
	}

	private static byte[] _TypeByte = { 67, 73, 66 };

    static byte getTypeByte(IloNumVarType type)
	{
        // The type's getTypeValue indexes _TypeByte, so it must be 0, 1 or 2.
        return _TypeByte[type.getTypeValue()];
	}

    byte getTypeByte()
	{
        return _type;
	}

    final byte getConvType()
	{
        // A conversion type, when set, overrides the stored type byte for what the engine
        // receives.
        if(_conv != null)
            return getTypeByte(_conv);
		else
			return getTypeByte();
	}

    static void setConversions(CpxConversion conversion, CpxNumVar[] vars, IloNumVarType[] types) throws MultipleConversionException, IloException
	{
        // An empty vars array changes nothing.
        if(vars.length > 0)
        {
            double[] lbs = new double[vars.length];
            byte[] typeBytes = new byte[vars.length];
            CplexIndex[] indices = new CplexIndex[vars.length];

            for(int i = 0; i < vars.length; i++) {
                // A variable that already has a conversion throws MultipleConversionException;
                // variables earlier in the array keep the conversion just set, and the engine is
                // not updated.
                if(types != null)
                {
                    if(vars[i]._conv != null)
                        throw new MultipleConversionException(vars[i]);
                    vars[i]._conv = types[i];
                    typeBytes[i] = getTypeByte(types[i]);
                    lbs[i] = vars[i]._lb;
                }
                else {
                    // Clearing the conversion first makes getCpxType return the variable's own
                    // type, which is then sent with its lower bound to restore it.
                    vars[i]._conv = null;
                    typeBytes[i] = vars[i].getCpxType();
                    lbs[i] = vars[i].getCpxLB();
                }
                indices[i] = vars[i]._varIndex;
            }

            // Types and lower bounds go to the engine in one batch call each, and only when the
            // conversion is attached.
            if(conversion.getCplexI() != null)
            {
                conversion.getCplexI().setTypes(indices, typeBytes);
                conversion.getCplexI().setLBs(indices, lbs);
            }
        }
	}

    synchronized void setIndex(CplexIndex index, CplexI cplexI) throws IloException
	{
		if(cplexI != null)
			 cplexI.checkCplexI(this);
        _varIndex = index;
        setCplexI(cplexI);
	}

    synchronized CplexIndex getVarIndex()
	{
        return _varIndex;
	}

    synchronized int getVarIndexValue() throws IloException
	{
        if(_varIndex == null)
			throw new IloCplex.UnknownObjectException(this);
        return _varIndex._index;
	}

    synchronized CplexIndex getOriginalIndex() throws IloException
	{
        if(_varIndex == null)
			throw new IloCplex.UnknownObjectException(this);
        return ((TmpIndex)_varIndex)._orig;
	}

    synchronized int getModelIndex() throws IloException
	{
        if(_varIndex == null)
			throw new IloCplex.UnknownObjectException(this);
        // For a marked variable the model index is the original index held by the TmpIndex, not
        // the temporary one.
        if((_varIndex instanceof TmpIndex))
            return ((TmpIndex)_varIndex)._orig._index;
        return _varIndex._index;
	}

    synchronized boolean isMarked()
	{
        return _varIndex instanceof TmpIndex;
	}

    synchronized void mark(int index)
	{
		new TmpIndex(index).install(this);
	}

    synchronized void unmark()
	{
        if(this._varIndex != null && (this._varIndex instanceof TmpIndex))
            ((TmpIndex)this._varIndex).uninstall(this);
	}

    private static final long serialVersionUID = 22010000L;
    double _lb;
    double _ub;
	byte _type;
	/**
	 * Transient, so a deserialized variable has no column index until setIndex is called.
	 */
	transient CplexIndex _varIndex;
	/**
	 * Null when no conversion applies.
	 */
	private IloNumVarType _conv;
}
