package ilog.cplex;
import ilog.concert.IloException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Java interface to the CPLEX Optimizer.
 */
public  class IloCplex 
	 extends IloCplexModeler
	 implements AutoCloseable
{

	
	/**
	 * Parent CplexI implementation object.
	 */
	transient CplexI _cplexi;
  
	/* -------------------------------------------------------------- */
	
	public static class DoubleParam extends Param{
		/**
		 * The id is the native parameter number passed to every get and set call; the name travels
		 * with it. Any id can be wrapped, which ParameterSet relies on for ids without a constant.
		 */
		public DoubleParam(int id, String name) {
			super(id, name, Param.ParamType.DOUBLE);
		}
		
		/**
		 * The number, not the field name, is what reaches native code, so changing a number here
		 * changes which native parameter is read or set.
		 */
		@Deprecated
		public static final DoubleParam EpMrk = new DoubleParam(1013 ,"EpMrk");
		
		@Deprecated
		public static final DoubleParam EpOpt = new DoubleParam(1014, "EpOpt");

		@Deprecated
	   public static final DoubleParam EpPer = new DoubleParam(1015, "EpPer");

	   @Deprecated
	   public static final DoubleParam EpRHS = new DoubleParam(1016, "EpRHS");
	   
	   @Deprecated
	   public static final DoubleParam NetEpOpt = new DoubleParam(5002, "NetEpOpt");
	   
	   @Deprecated
	   public static final DoubleParam NetEpRHS = new DoubleParam(5003, "NetEpRHS");
	   
	   @Deprecated
	   public static final DoubleParam TiLim = new DoubleParam(1039, "TiLim");

	   @Deprecated
	   public static final DoubleParam DetTiLim = new DoubleParam(1127, "DetTiLim");

	   @Deprecated
	   public static final DoubleParam TuningTiLim = new DoubleParam(1112, "TuningTiLim");

	   @Deprecated
	   public static final DoubleParam TuningDetTiLim = new DoubleParam(1139, "TuningDetTiLim");

	   @Deprecated
	   public static final DoubleParam BtTol = new DoubleParam(2002, "BtTol");
	   
	   @Deprecated
	   public static final DoubleParam CutLo = new DoubleParam(2006, "CutLo");

	   
	   @Deprecated
	   public static final DoubleParam CutUp = new DoubleParam(2007, "CutUp");

	  @Deprecated
	   public static final DoubleParam EpGap = new DoubleParam(2009, "EpGap");

	   @Deprecated
	   public static final DoubleParam EpInt = new DoubleParam(2010, "EpInt");

	   @Deprecated
	   public static final DoubleParam EpAGap = new DoubleParam(2008, "EpAGap");

	@Deprecated
   public static final DoubleParam EpRelax = new DoubleParam(2073, "EpRelax");
 
	@Deprecated
   public static final DoubleParam LowerObjStop = new DoubleParam(2233, "LowerObjStop");

   @Deprecated
   public static final DoubleParam ObjDif = new DoubleParam(2019, "ObjDif");

   @Deprecated
   public static final DoubleParam ObjLLim = new DoubleParam(1025, "ObjLLim");

   @Deprecated
   public static final DoubleParam ObjULim = new DoubleParam(1026, "ObjULim");
 
  @Deprecated
public static final DoubleParam PolishAfterEpAGap = new DoubleParam(2126, "PolishAfterEpAGap");

   @Deprecated
   public static final DoubleParam PolishAfterEpGap = new DoubleParam(2127, "PolishAfterEpGap");

   @Deprecated
   public static final DoubleParam PolishAfterTime = new DoubleParam(2130, "PolishAfterTime");

   @Deprecated
   public static final DoubleParam PolishAfterDetTime = new DoubleParam(2151, "PolishAfterDetTime");

  @Deprecated
public static final DoubleParam ProbeTime = new DoubleParam(2065, "ProbeTime");

   @Deprecated
   public static final DoubleParam ProbeDetTime = new DoubleParam(2150, "ProbeDetTime");

   @Deprecated
   public static final DoubleParam RelObjDif = new DoubleParam(2022, "RelObjDif");

   @Deprecated
   public static final DoubleParam CutsFactor = new DoubleParam(2033, "CutsFactor");

   @Deprecated
   public static final DoubleParam TreLim = new DoubleParam(2027, "TreLim");

   @Deprecated
   public static final DoubleParam SolnPoolGap = new DoubleParam(2105, "SolnPoolGap");

   @Deprecated
   public static final DoubleParam SolnPoolAGap = new DoubleParam(2106, "SolnPoolAGap");
   
   @Deprecated
   public static final DoubleParam UpperObjStop = new DoubleParam(2234, "UpperObjStop");

   @Deprecated
   public static final DoubleParam WorkMem = new DoubleParam(1065, "WorkMem");
   
   @Deprecated
   public static final DoubleParam BarEpComp = new DoubleParam(3002, "BarEpComp");
 
  @Deprecated
   public static final DoubleParam BarQCPEpComp = new DoubleParam(3020, "BarQCPEpComp");

   @Deprecated
   public static final DoubleParam BarGrowth = new DoubleParam(3003, "BarGrowth");

   @Deprecated
   public static final DoubleParam BarObjRng = new DoubleParam(3004, "BarObjRng");

   @Deprecated
   public static final DoubleParam EpLin = new DoubleParam(2068, "EpLin");

   @Deprecated
   public static final DoubleParam BendersFeasCutTol = new DoubleParam(1509, "BendersFeasCutTol");
 
  @Deprecated
   public static final DoubleParam BendersOptCutTol = new DoubleParam(1510, "BendersOptCutTol");

   @Deprecated
   public static final DoubleParam HeuristicEffort = new DoubleParam(2120, "HeuristicEffort");
}
	
	/**
	 * String param
	 * @see IloCplex.Param
	 */
	public static class StringParam extends Param {

		/**
		 * As with DoubleParam, only the id reaches the native calls.
		 */
		public StringParam(int id, String name) {
			super(id, name, Param.ParamType.STRING);
		}
		
		@Deprecated
		public static final StringParam WorkDir = new StringParam(1064, "WorkDir");
		
		@Deprecated
		public static final StringParam FileEncoding = new StringParam(1129, "FileEncoding");
		
		@Deprecated
		public static final StringParam IntSolFilePrefix = new StringParam(2143, "IntSolFilePrefix");
		
		@Deprecated
		public static final StringParam CPUMask = new StringParam(1144, "CPUMask");
	}
	
  
	/*----------------------------------------------------------------- */

  
  /**
   * Sets the value of the numerical control specified by
   * <code>param</code> to <code>value</code>.
   * @param param Int param
   * @param value New value to set
   */
  public void setParam(IntParam param, int value) throws IloException {	  
	  // Only the numeric id is passed on. _cplexi must be set, because this and the other
	  // accessors dereference it without a null check.
	  _cplexi.setIntParam(param.getValue(), value);
  }

  /**
   * Returns the current value of the numerical control specified by
   * <code>param</code>.
   * @param param The parameter
   * @return Returns the current value of the specified int parameter.
   */
  public int getParam(IntParam param) throws IloException{
	 return _cplexi.getIntParam(param.getValue());    
  }
  

  /**
   * Returns the lowest acceptable value for the numerical control
   * specified by <code>param</code>.
   * @param param The parameter.
   * @return Returns the lowest acceptable value for the specified integer parameter.
   */
  public int getMin(IntParam param) throws IloException {
   return _cplexi.minIntParam(param.getValue());
  }

  /**
   * Returns the highest acceptable value for the numerical control
   * specified by <code>param</code>.
   * @param param The parameter.
   * @return Returns the highest acceptable value for the specified integer parameter
   */
  public int getMax(IntParam param) throws IloException {
    return _cplexi.maxIntParam(param.getValue());
  }

  /**
   * Returns the default value for the numerical control specified
   * by the argument <code>param</code>.
   * @param param The  parameter.
   * @return Returns the default setting for the specified int parameter.
   */
  public int getDefault(IntParam param) throws IloException {
    return _cplexi.defIntParam(param.getValue());
  }


  /**
   * Sets the value of the numerical control specified by
   * <code>param</code> to <code>value</code>.
   * @param param The long parameter
   * @param value New value to set
   */
  public void setParam(LongParam param, long value) throws IloException {
	  // A LongParam id may be backed natively by an integer parameter (type code 1). In that case
	  // the value is narrowed by CplexI.truncateLong and sent through the integer setter instead
	  // of the long one.
	  if(_cplexi.getParamType(param.getValue()) == 1)
		  _cplexi.setIntParam(param.getValue(), CplexI.truncateLong(value));
	  else
		  _cplexi.setLongParam(param.getValue(), value);
  }


  /**
   * Returns the current value of the numerical control specified by
   * <code>param</code>.
   */ 
  public long getParam(LongParam param) throws IloException {
	  // Mirrors setParam: an integer-backed id is read with the integer getter and widened to
	  // long, which loses nothing.
	  if(_cplexi.getParamType(param.getValue()) == 1)
		  return _cplexi.getIntParam(param.getValue());
	  else
		  return _cplexi.getLongParam(param.getValue());
  }


  /**
   * Returns the lowest acceptable value for the numerical control
   * specified by <code>param</code>.
   * @param param The parameter.
   * @return Returns the lowest acceptable value for the specified long parameter.
   */
  public long getMin(LongParam param) throws IloException {
	  // The bound comes from the integer or long query according to the native type, so it
	  // describes the setter that setParam will actually use.
	  if(_cplexi.getParamType(param.getValue()) == 1)
		  return _cplexi.minIntParam(param.getValue());
	  else
		  return _cplexi.minLongParam(param.getValue());
  }


  /**
   * Returns the highest acceptable value for the numerical control
   * specified by <code>param</code>.
   * @param param The parameter.
   * @return Returns the highest acceptable value for the specified long parameter.
   */
  public long getMax(LongParam param) throws IloException {
	  // Chosen by native type for the same reason as getMin.
	  if(_cplexi.getParamType(param.getValue()) == 1)
		  return _cplexi.maxIntParam(param.getValue());
	  else
		  return _cplexi.maxLongParam(param.getValue());
  }


  /**
   * Returns the default value for the numerical control specified
   * by the argument <code>param</code>.
   * @param param The parameter.
   * @return Returns the default setting for the specified long parameter.
   */
  public long getDefault(LongParam param) throws IloException {
    // Chosen by native type for the same reason as getMin.
    if(_cplexi.getParamType(param.getValue()) == 1)
    	return _cplexi.defIntParam(param.getValue());
    else
    	return _cplexi.defLongParam(param.getValue());
  }


/**
 * Sets the value of the numerical control specified by
 * <code>param</code> to <code>value</code>.
 * @param param The parameter
 * @param value The new value for the parameter.
 */
  public void setParam(BooleanParam param, boolean value) throws IloException {
	  _cplexi.setBoolParam(param.getValue(), value);
  }

  /**
   * Returns the current value of the numerical control specified by
   * <code>param</code>.
   * @param param The parameter
   * @return Returns the current value of the specified boolean parameter.
   */
  public boolean getParam(BooleanParam param) throws IloException {
	  return _cplexi.getBoolParam(param.getValue());
  }


 /**
  * Returns the default value for the numerical control specified by
  * the argument <code>param</code>.
  * @param param The parameter.
 * @return Returns the default setting for the specified boolean parameter.
  */
  public boolean getDefault(BooleanParam param) throws IloException {
    // The boolean default is read through the integer query. Only a default of exactly 1 gives
    // true; any other value gives false.
    return _cplexi.defIntParam(param.getValue()) == 1 ? true : false;
  }

  /**
   * Sets the value of the numerical control specified by
   * <code>param</code> to <code>value</code>.
   * @param param The control parameter
   * @param value The new value for the parameter.
   */
  
  public void setParam(DoubleParam param, double value) throws IloException { 
	  _cplexi.setDoubleParam(param.getValue(), value);
  }

  /**
   * Returns the current value of the numerical control specified by
   * <code>param</code>.
   * @param param The control parameter.
   * @return Returns the current value of the specified double parameter.
   */
  public double getParam(DoubleParam param) throws IloException {
	  return _cplexi.getDoubleParam(param.getValue());
  }

  /**
   * Returns the lowest acceptable value for the numerical control
   * specified by <code>param</code>.
   * @param param The control parameter.
   * @return Returns the lowest acceptable value for the specified double parameter.
   */
  public double getMin(DoubleParam param) throws IloException {
   return _cplexi.minDoubleParam(param.getValue());
  }
  /**
   * Returns the highest acceptable value for the numerical control
   * specified by <code>param</code>.
   * @param param The control parameter.
   * @return Returns the highest acceptable value for the specified double parameter
   */
  
  public double getMax(DoubleParam param) throws IloException {
    return _cplexi.maxDoubleParam(param.getValue());
  }


   /**
  * Returns the default value for the numerical control specified
  * by the argument <code>param</code>.
  * @param param The control parameter.
 * @return Returns the default setting for the specified double parameter.
  */
  public double getDefault(DoubleParam param) throws IloException {
	  return _cplexi.defDoubleParam(param.getValue());
  }

  /**
  * Sets the value of the numerical control specified by
  * <code>param</code> to <code>value</code>.
   * @param value New value to set
  */
  
  public void setParam(StringParam param, String value) throws IloException {
	  _cplexi.setStringParam(param.getValue(), value);
  }

  /**
  * Returns the current value of the numerical control specified by
  * <code>param</code>.
  * @param param The parameter
 * @return Returns the current value of the specified control parameter.
  */
  public String getParam(StringParam param) throws IloException {
	  return _cplexi.getStringParam(param.getValue());
  }
  
  /**
   * Returns the default value for the numerical control specified
   * by the argument <code>param</code>.
   * @param param The parameter.
   * @return Returns the default setting for the specified parameter.
   */
  public String getDefault(StringParam param) throws IloException {
    return _cplexi.defStringParam(param.getValue());
  }

  
  /**
   * Unlike the parameter accessors, this does nothing when no CplexI is attached.
   */
  public void setDefaults() throws IloException{
	  if(_cplexi != null)
		  _cplexi.setDefaults();
  }
  
	/** 
	 * A set of parameter settings, keyed by parameter id.
	 */
	public static class ParameterSet implements Serializable{
		
		/**
		 * Changing this value makes sets serialized under the old value fail to deserialize. Every
		 * value kept in _params is a boxed primitive or a String, and all of these are
		 * Serializable.
		 */
		private static final long serialVersionUID = 22010000L;
		/**
		 * Maps a native parameter id to its value boxed as Boolean, Integer, Long, Double or
		 * String. The box type decides which setter applyTo uses.
		 */
		private final HashMap<Integer, Object> _params;
		
		
		public ParameterSet() {
			_params = new HashMap<Integer, Object>();
		}
		
		public void clear(){
			_params.clear();
		}
		
		/**
		 * Insert param into the param set
		 * @param key the parameter id
		 * @param value {@link Object}
		 */
	    private final void setObjectParam (int key, Object value) {
	    	// Whatever the id held before, even a value of another type, is replaced, so each id
	    	// holds exactly one value.
	    	if (_params.containsKey (key))	{
	          _params.remove(key);
	        }
	    	_params.put (key, value);
	    }
	    
	    /**
		 * Associate the specified int value with the specified parameter in 
		 * this parameter set.
		 * @param param {@link IloCplex.IntParam}
		 * @param value int
		 */
	    public void setParam (final IntParam param, int value) {
	    	// IntParams flagged alsoLong are stored as Long so that applyTo checks the native type
	    	// before choosing a setter. The int getter depends on this to know the stored box is a
	    	// Long.
	    	if(param.alsoLong()){
	    		_setParam(param.getValue(), (long)value);
	    	} else {
	    		_setParam(param.getValue(), value);
	    	}
	    }
	    
	    /**
	     * The overloads keep the stored class in step with the native setter that applyTo will
	     * pick. extractFrom calls them directly with boxed values.
	     */
	    void _setParam (int key, final Integer value) {
	        setObjectParam(key, value);
	    }
	    
	    /**
		 * Associate the specified long value with the specified parameter in 
		 * this parameter set.
		 * @param param {@link IloCplex.LongParam}
		 * @param value long
		 */
	    public void setParam (final LongParam param, long value) {
	    	// LongParam values are always stored as Long, which applyTo checks against the native
	    	// type.
	    	_setParam(param.getValue(), value);
	    }
	    
	    void _setParam (int key, final Long value) {
	    	setObjectParam(key, value);
	    }
	    
	    /**
		 * Associate the specified String value with the specified parameter in 
		 * this parameter set.
		 * @param param {@link IloCplex.StringParam}
		 * @param value String
		 */
	    public void setParam (final StringParam param, String value) {
	    	_setParam(param.getValue(), value);
	    }
	    
	    void _setParam (int key, final String value) {   	
	        setObjectParam (key, value);	        
	    }
	    
	    /**
		 * Associate the specified boolean value with the specified parameter in 
		 * this parameter set.
		 * @param param {@link IloCplex.BooleanParam}
		 * @param value boolean
		 */
	    public void setParam (final BooleanParam param, boolean value) {
	    	// Stored as Boolean, so applyTo writes it with the integer setter.
	    	_setParam(param.getValue(), value);

	    }
	    
	    void _setParam (int key, final Boolean value) {
	    	setObjectParam (key, value);
	    }
	    
	    /**
		 * Associate the specified double value with the specified parameter in 
		 * this parameter set.
		 * @param param {@link IloCplex.DoubleParam}
		 * @param value double
		 */
	    public void setParam (final DoubleParam param, final double value) {
	    	_setParam(param.getValue(), value);
	    }
	    
	    void _setParam (int key, final Double value) {
	        setObjectParam (key, value);
	    }
	    
	    /**
		 * Returns the value to which the specified parameter is mapped in this parameter set.
		 * @param param {@link IloCplex.IntParam}
		 * @return int
		 * @throws {@link IloException} Parameter not in ParameterSet
		 */
	    public int getParam(final IntParam param) throws IloException{
	        int key = param.getValue();
	        if (_params.containsKey(key)) {
	        	// The cast must match how setParam stored the value: Long for alsoLong params,
	        	// Integer otherwise. A value stored under the same id by a different setter raises
	        	// ClassCastException here.
	        	if(param.alsoLong())
	        		return CplexI.truncateLong((Long)_params.get(key));
	        	else
	        		return ((Integer)(_params.get(key))).intValue();
	        }
	        	// A missing id is an error, not a fallback to the default. The set only holds
	        	// entries put into it or found non-default by extractFrom.
	        	throw new IloException ("Parameter not in ParameterSet");
	    }
	    
	    /**
		 * Returns the value to which the specified parameter is mapped in this parameter set.
		 * @param param {@link IloCplex.LongParam}
		 * @return long
		 * @throws {@link IloException} Parameter not in ParameterSet
		 */
	    public long getParam(final LongParam param) throws IloException{
	        int key = param.getValue();
	        if (_params.containsKey(key)) {
	        	// Only a Long is accepted. An id last stored as Integer or another type raises
	        	// ClassCastException.
	        	return ((Long)(_params.get(key))).longValue();
	        }
	        	throw new IloException ("Parameter not in ParameterSet");
	    }
	    
	    /**
		 * Returns the value to which the specified parameter is mapped in this parameter set.
		 * @param param {@link IloCplex.StringParam}
		 * @return String
		 * @throws {@link IloException} Parameter not in ParameterSet
		 */
	    public String getParam(final StringParam param) throws IloException{
	        int key = param.getValue();
	        if (_params.containsKey(key)) {
	        	// Returns null when null was stored, because containsKey is true for a null value.
	        	return (String)(_params.get(key));
	        }
	        	 throw new IloException ("Parameter not in ParameterSet");
	    }
	    
	    /**
		 * Returns the value to which the specified parameter is mapped in this parameter set.
		 * @param param {@link IloCplex.BooleanParam}
		 * @return boolean
		 * @throws {@link IloException} Parameter not in ParameterSet
		 */
	    public boolean getParam(final BooleanParam param) throws IloException{
	        int key = param.getValue();
	        if (_params.containsKey(key)) {
	        		return ((Boolean)(_params.get(key))).booleanValue();
	        }
	        	 throw new IloException ("Parameter not in ParameterSet");
	    }
	    
	    /**
		 * Returns the value to which the specified parameter is mapped in this parameter set.
		 * @param param {@link IloCplex.DoubleParam}
		 * @return double
		 * @throws {@link IloException} Parameter not in ParameterSet
		 */
	    public double getParam(final DoubleParam param) throws IloException{
	        int key = param.getValue();
	        if (_params.containsKey(key)) {
	        	return (((Double)(_params.get(key))).doubleValue());
	        }
	        	 throw new IloException ("Parameter not in ParameterSet");
	    }
	    
	    
	    /**
	     * Apply the parameter settings held in this set
	     * to cplex
	     */


		void applyTo(CplexI cplexi) throws IloException{
			// Entries are sent in HashMap iteration order, which is unspecified, so no setting may
			// depend on another being applied first. The native setter is picked from the boxed
			// class of each value, not from the Param subclass that stored it.
			Object o;
			Set<Map.Entry<Integer, Object>> entries = _params.entrySet();
			// A null value, possible only through the String setter, matches none of the branches
			// below and is skipped without error.
			for(Map.Entry<Integer, Object> entry : entries){
				int key = entry.getKey();
				o = entry.getValue();
				// Booleans are written with the integer setter, after conversion through
				// CplexI.boolToInt.
				if (o instanceof Boolean){
					cplexi.setIntParam(key, CplexI.boolToInt((Boolean)o));
				} 
				else if(o instanceof Integer){
					cplexi.setIntParam(key, (Integer)o);
				} 
				else if(o instanceof Long){
					// Longs come from LongParams and from IntParams flagged alsoLong. When the
					// native type is integer, the value is narrowed by truncateLong before the
					// integer setter is called.
					if(cplexi.getParamType(key) == 1)
						cplexi.setIntParam(key, CplexI.truncateLong((Long)o));
					else
						cplexi.setLongParam(key, (Long)o);
				} 
				else if(o instanceof Double){
					cplexi.setDoubleParam(key, (Double)o);
				}
				else if(o instanceof String){
					cplexi.setStringParam(key, (String)o.toString());
				}
			}
		}
      	
		/**
		 * Replace the contents of this set with the non-default
		 * parameter settings of cplex.
		 */
		void extractFrom(CplexI cplexi) throws IloException{       
			// Clearing first makes the result hold only what is non-default now. If a later step
			// throws, the set keeps only the entries read before the failure.
			clear();
           int[] cnt = new int[1];
           int[] surplus = new int[1];
           // At most 1000 changed parameter ids can be collected. If more parameters are
           // non-default, the call reports a negative surplus instead of writing them all.
           int[] pid = new int[1000];
            // The native call fills pid with the ids of every parameter that differs from its
            // default. The one-element arrays are out parameters: cnt receives how many ids were
            // written and surplus reports any shortfall in space.
            cplexi.CALL(Cplex.CPXgetchgparam(cplexi.getEnv(), cnt, pid, 1000, surplus));
            // A negative surplus means pid was too small and the copy would be incomplete. The
            // method throws, leaving the set empty because it was cleared above.
            if (surplus[0] < 0) {
                throw new CpxRuntimeException ();
            }
            
            // Only the first cnt[0] slots of pid are meaningful; the rest of the array stays zero
            // and is ignored.
            for (int i=0; i<cnt[0]; i++) {
                // An id from the native list need not have a Java constant; iterator still reports
                // it through _getHiddenParam.
                int id = pid[i];
                                
                // Native type codes here are 1 integer (booleans included), 2 double, 3 string and
                // 4 long. Any other code raises CpxRuntimeException and stops the copy.
                switch (cplexi.getParamType(id)) {
                case 1:
                    // Boolean parameters share the integer type code, so they are told apart here
                    // and stored as Boolean. applyTo converts them back to an int through
                    // boolToInt.
                    if (cplexi.isBoolParam(id)) {
                        _setParam (id, Boolean.valueOf(cplexi.getBoolParam(id)));
                    }
                    else {
                        _setParam (id, Integer.valueOf(cplexi.getIntParam(id)));
                    }
                    break;
                case 2:
                    _setParam (id, Double.valueOf(cplexi.getDoubleParam(id)));
                    break;
                case 3:
                    _setParam (id, (String)cplexi.getStringParam(id));
                    break;
                case 4:
                    _setParam(id, (Long.valueOf(cplexi.getLongParam(id))));
                    break;
                default:
                    throw new CpxRuntimeException ();
                }
            }
		}
		
		/**
		 * Wraps an id that findParam does not know, choosing the Parameter subclass from the
		 * stored value's class and naming it "HIDDEN".
		 */
		private Parameter _getHiddenParam(int key, Object value){
			if (value instanceof Boolean) {
	            return new BooleanParameter (new BooleanParam(key, "HIDDEN"), 
	                                           ((Boolean)value).booleanValue());
	        }
	        if (value instanceof Integer) {
	            return new IntParameter (new IntParam(key, "HIDDEN"), 
	                                            ((Integer)value).intValue());
	        }
	        if (value instanceof Long) {
	            return new LongParameter (new LongParam(key, "HIDDEN"), 
	                                          ((Long)value).longValue());
	        }
	        if (value instanceof Double) {
	            return new DoubleParameter(new DoubleParam(key, "HIDDEN"),  
	                                              ((Double)value).doubleValue());
	        }
	        if (value instanceof String) {
	            return  new StringParameter (new StringParam(key, "HIDDEN"),      
	                                             (String)value);
	        }
	        // Reached only for a value of no supported class; the setters shown only store the
	        // five supported box types.
	        throw new CpxRuntimeException (); 
	   }
	    
	    /**
	     * Builds a snapshot list, so changes made to the set afterwards do not affect an iterator
	     * already returned. Each element is one of the Parameter subclasses, and callers branch on
	     * getType before casting.
	     */
	    public Iterator iterator() {
	        
	    	Parameter par;
			ArrayList<Parameter> pl = new ArrayList<Parameter>();
	        Iterator<Map.Entry<Integer, Object>> it =  _params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, Object> entry = it.next();
				int key = entry.getKey();
				// Ids with no registered Param are still returned, through _getHiddenParam, rather
				// than dropped.
				Param param = Param.findParam(key);
				Object value = entry.getValue();
				if (param == null) {
					par = _getHiddenParam(key, value);
					pl.add(par);
					continue;
				}
				// For a known id the wrapper follows the Param subclass, and the stored value must
				// have the matching box type. Otherwise the cast raises ClassCastException.
				if (param instanceof IntParam) {
		            par =  new IntParameter ((IntParam)param, 
		                                            ((Integer)value).intValue());
		            pl.add(par);
		            continue;
		        }
		        if (param instanceof LongParam) {
		            par =   new LongParameter ((LongParam)param, 
		                                          ((Long)value).longValue());
		            pl.add(par);
		            continue;
		        }
		        if (param instanceof DoubleParam) {
		            par =   new DoubleParameter ((DoubleParam)param,  
		                                              ((Double)value).doubleValue());
		            pl.add(par);
		            continue;
		        }
		        if (param instanceof BooleanParam) {
		            par =   new BooleanParameter ((BooleanParam)param, 
		                                           ((Boolean)value).booleanValue());
		            pl.add(par);
		            continue;
		        }
		        if (param instanceof StringParam) {
		            par =   new StringParameter ((StringParam)param,      
		                                             (String)value);
		            pl.add(par);
		            continue;
		        }
		        // Reached only for a Param subclass that none of the checks above covers.
		        throw new CpxRuntimeException ();
			}	
			return pl.iterator();
	    }
	}
	
	/**
	 * @see {@link ParameterSet}
	 */
	
	public static abstract class Parameter{
		/**
		 * These codes belong to the Parameter wrappers and are separate from the native codes in
		 * applyTo and extractFrom, where 1 means integer and 2 double. The two must not be mixed.
		 */
		public static final int IntType = 0;
		public static final int DoubleType = 1;
		public static final int BooleanType = 2;
		public static final int StringType = 3;
		public static final int LongType = 4;
		public static final int UnknownType = 5;
		
		/**
		 * Returns one of the codes above, which tells a caller which subclass to cast an iterator
		 * element to.
		 */
		public abstract int getType();
	}
	
	/**
	 * Int Parameter
	 * @see {@link Parameter}
	 */
	public static class IntParameter extends Parameter{
		
		private IntParam _key;
		private int _value;
		
		/**
		 * Key and value are stored as given, with no range check against the parameter.
		 */
		public IntParameter(IntParam key, int value){
			_key = key;
			_value = value;
		}
		
		public int getType() {
			return Parameter.IntType;
		}
		
		public IntParam getKey(){
			return _key;
		}
		
		public int getValue(){
			return _value;
		}

	}
	/**
	 * Long paramater
	 * @see {@link Parameter}
	 *
	 */
	
	public static class LongParameter extends Parameter{
		
		private LongParam _key;
		private long _value;
		
		public LongParameter(LongParam key, long value){
			_key = key;
			_value = value;
		}
		
		public int getType() {
			return Parameter.LongType;
		}
		
		public LongParam getKey(){
			return _key;
		}
		
		public long getValue(){
			return _value;
		}

	}
	
	/**
	 * Double parameter
	 * @see {@link Parameter}
	 *
	 */
	public static class DoubleParameter extends Parameter{
		
		private DoubleParam _key;
		private double _value;
		
		public DoubleParameter(DoubleParam key, double value){
			_key = key;
			_value = value;
		}
		
		public int getType() {
			return Parameter.DoubleType;
		}
		
		public DoubleParam getKey(){
			return _key;
		}
		
		public double getValue(){
			return _value;
		}
		
	}
	
	/**
	 * Boolean parameter
	 * @see {@link Parameter}
	 *
	 */
	public static class BooleanParameter extends Parameter{
		
		private BooleanParam _key;
		private boolean _value;
		
		public BooleanParameter(BooleanParam key, boolean value){
			_key = key;
			_value = value;
		}
		
		public int getType() {
			return Parameter.BooleanType;
		}
		
		public BooleanParam getKey(){
			return _key;
		}
		
		public boolean getValue(){
			return _value;
		}
	}
	
	/**
	 * String parameter
	 * @see {@link Parameter}
	 *
	 */
	public static class StringParameter extends Parameter{
		
		private StringParam _key;
		private String _value;
		
		public StringParameter(StringParam key, String value){
			_key = key;
			_value = value;
		}
		
		public int getType() {
			return Parameter.StringType;
		}
		
		public StringParam getKey(){
			return _key;
		}
		
		public String getValue(){
			return _value;
		}
	}
	
	/**
     * Get a copy of all non-default parameter settings
     * in an {@link ilog.cplex.IloCplex.ParameterSet} object.
     * Use this method in conjunction with <b> setParameterSet</b>
     * in order to restore previous values.
     */
   
	public ParameterSet getParameterSet() throws IloException{
		return _cplexi.getParameterSet();
	}
	
	/**
     * Set the parameters to reside in <code>pset</code>.
     * @param pset The parameter set to apply
     */
	public void setParameterSet(ParameterSet pset) throws IloException{
		_cplexi.setParameterSet(pset);
	}
	
	/**
	 * Write the parameter values contained in {@link IloCplex.ParameterSet pset}
	 * to the file specified by <code>filename</code>.
	 * @param pset The parameter set to be written
	 * @param filename The name of the file to be used to store the parameter values
	 */
	public void writeParameterSet(ParameterSet pset, String filename) throws IloException{
		_cplexi.writeParameterSet(pset, filename);	
	}
	
	/**
	 * Read parameter values from the file specified by <code>filename</code> and
	 * insert them in an {@link IloCplex.ParameterSet}
	 * @param filename The name of the file where the parameter values are stored
	 * @return The parameter set read from the file
	 */
	public ParameterSet readParameterSet(String filename) throws IloException{
    	return _cplexi.readParameterSet(filename);
    }
	
	
	/*------------------------------------------------------------*/


  /**
   * These constants set the emphasis of MIP optimization.
   */
  public static class MIPEmphasis {
    /**
     * Assign this value to the <code>MIPEmphasis</code> parameter to
     * balance feasibility and optimality.
     */
    public static final int Balanced    = 0;

    /**
     * Assign this value to the <code>MIPEmphasis</code> parameter to
     * emphasize feasibility over proving optimality.
     */
    public static final int Feasibility = 1;

    /**
     * Assign this value to the <code>MIPEmphasis</code> parameter to
     * emphasize optimality over proving feasibility.
     */
    public static final int Optimality  = 2;

    /**
     * Assign this value to the <code>MIPEmphasis</code> parameter to
     * emphasize moving the best bound over moving the incumbent.
     */
    public static final int BestBound   = 3;

    /**
     * Assign this value to the <code>MIPEmphasis</code> parameter to
     * emphasize hidden feasible solutions.
     */
    public static final int HiddenFeas  = 4;

	/**
	 * Assign this value to the <code>MIPEmphasis</code> parameter to emphasize 
	 * applying primal heuristics to find (more) feasible solutions. 
	 */
	public static final int Heuristic	= 5;
  }

  /**
   * Returns the version of this CPLEX.
   * @return The version as a String
   */
  public String getVersion() throws IloException {
	  // Returns an empty string instead of throwing when no CplexI is attached.
	  return _cplexi == null ? "" : _cplexi.getVersion();
  }

  /**
   * Returns the version of this CPLEX as an integer value.
   * @return The version of CPLEX
   */
  public int getVersionNumber() throws IloException {
	 // Returns 0 instead of throwing when no CplexI is attached.
	 return _cplexi == null ? 0 : _cplexi.getVersionNumber();
  }

  /**
   * These constants set the strategy for selecting the branching variables.
   */
  public static class VariableSelect {
    /**
     * Assign this value to the <code>VarSel</code> parameter if you
     * do not want the branching variable to be selected on the basis
     * of integer infeasibility.
     */
    public static final int MinInfeas        = -1;

    /**
     * Assign this value to the <code>VarSel</code> parameter to
     * select the CPLEX default method for selecting the branching
     * variable.
     */
    public static final int DefaultVarSel    = 0;

    /**
     * Assign this value to the <code>VarSel</code> parameter to
     * branch on the variable with the largest integer infeasibility.
     */
    public static final int MaxInfeas        = 1;

    /**
     * Assign this value to the <code>VarSel</code> parameter to
     * branch on the variable with the largest pseudo cost
     * infeasibility.
     */
    public static final int Pseudo           = 2;

    /**
     * Assign this value to the <code>VarSel</code> parameter to use
     * strong branching from the root to the leaves of the
     * branch-and-cut tree.
     */
    public static final int Strong           = 3;

	/**
	 * Assign this value to the <code>VarSel</code> parameter to use
	 * pseudo reduced cost branching values for variable selection.
	 */
	public static final int PseudoReduced   = 4;
  }

  /**
   * These constants set the strategy for selecting the branching node
   * to process next.
   */
  public static class NodeSelect {
    /**
     * Assign this value to the <code>NodeSel</code> parameter to
     * control the selection of the next node with depth first
     * selection.
     */
    public static final int DFS           = 0;

    /**
     * Assign this value to the <code>NodeSel</code> parameter to
     * control the selection of the next node with best bound
     * selection.
     */
    public static final int BestBound     = 1;

    /**
     * Assign this value to the <code>NodeSel</code> parameter to
     * control the selection of the next node with best estimate
     * selection. For this <code>NodeSel</code> all pseudo cost must
     * be initialized via strong branching.
     */
    public static final int BestEst       = 2;

	/**
	 * Assign this value to the <code>NodeSel</code> parameter to
	 * control the selection of the next node with the alternative 
	 * best estimate selection. For this <code>NodeSel</code> the 
	 * estimate value for branching is determined with the most 
	 * feasible rounding. This select schema usually performs 
	 * better than usual best estimate selection when it gets 
	 * difficult to find feasible solutions.
	 */
	public static final int BestEstAlt	= 3;
  }

  /**
   * These constants set the strategy for selecting the primal simplex
   * entering (pricing) variable.
   */
  public static class PrimalPricing {
    /**
     * Assign this value to the <code>PPriInd</code> parameter to
     * select partial pricing for the primal simplex  algorithm.
     */
    public static final int Partial        = -1;

    /**
     * Assign this value to the <code>PPriInd</code> parameter to
     * allow CPLEX to use an pricing algorithm for the primal simplex
     * algorithm.
     */
    public static final int Auto            = 0;

    /**
     * Assign this value to the <code>PPriInd</code> parameter to
     * use the devex pricing algorithm in the primal simplex
     * algorithm.
     */
    public static final int Devex           = 1;

    /**
     * Assign this value to the <code>PPriInd</code> parameter to use
     * the steepest-edge pricing algorithm in the primal simplex
     * algorithm.
     */
    public static final int Steep           = 2;

    /**
     * Assign this value to the <code>PPriInd</code> parameter to use
     * an approximate steepest-edge pricing algorithm with slack
     * initialization in the primal simplex algorithm.
     */
    public static final int SteepQStart     = 3;

    /**
     * Assign this value to the <code>PPriInd</code> parameter to use
     * the full pricing in the primal simplex  algorithm.
     */
    public static final int Full            = 4;
  }

  
	/**
	 * These constants set the strategies for the simplex conflict refiner.
	 */
	public static class ConflictAlgorithm {
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to allow 
		 * CPLEX to select an algorithm dynamically.
		 */
		public static final int Auto			= 0;
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to use a fast algorithm for conflict refinement.
		 */
		public static final int Fast			= 1;
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to use a propagate algorithm for conflict refinement.
		 */
		public static final int Propagate		= 2;
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to use a presolve algorithm for conflict refinement.
		 */
		public static final int Presolve		= 3;
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to find an IIS in a traditional way.
		 */
		public static final int IIS				= 4;
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to use a limited solve algorithm for conflict refinement.
		 */
		public static final int LimitedSolve	= 5;
		/**
		 * Assign this value to the <code>Algorithm</code> parameter to use a solve algorithm for conflict refinement.
		 */
		public static final int Solve			= 6;
	}

	/**
	 * These constants set the strategy to solve a problem with Benders decomposition.
	 */
	public static class BendersStrategy {
		/**
		 * Assign this value to the <code>BendersStrategy</code> parameter to 
		 * disable Benders.
		 */
		public static final int Off		= -1;
		/**
		 * Assign this value to the <code>BendersStrategy</code> parameter to 
		 * allow CPLEX to automatically select an appropriate Benders strategy.
		 */
		public static final int Auto	= 0;
		/**
		 * Assign this value to the <code>BendersStrategy</code> parameter to 
		 * use Benders with a separate user-specified master problem that 
		 * contains integer variables and with one ore more subproblems whose 
		 * variables are continuous.
		 */
		public static final int User	= 1;
		/**
		 * Assign this value to the <code>BendersStrategy</code> parameter to 
		 * use Benders for master problems without user annotation.
		 */
		public static final int Workers	= 2;
		/**
		 * Assign this value to the <code>BendersStrategy</code> parameter to 
		 * use Benders with a separate user-specified master problem that 
		 * contains integer variables and one or more subproblems whose 
		 * variables are mixed integer.
		 */
		public static final int Full	= 3;
	}

	/**
	 * These constants allow the user to control how CPLEX responds 
	 * when it encounters bad data.
	 */
	public static class DataCheck {
		/**
		 * Assign this value to the <code>DataCheck</code> parameter to not check for bad data.
		 */
		public static final int Off		= 0;
		/**
		 * Assign this value to the <code>DataCheck</code> parameter to issue a warning message when encountering bad data.
		 */
		public static final int Warn	= 1;
		/**
		 * Assign this value to the <code>DataCheck</code> parameter to automatically correct bad data.
		 */
		public static final int Assist	= 2;
	}

	/**
	 * These constants set the strategy for choosing the algorithm used by dual simplex optimization.
	 */
	public static class DualPricing {
		/**
		 * Assign this value to the <code>DPriInd</code> parameter to allow CPLEX to choose the best algorithm to use.
		 */
		public static final int Auto			= 0;
		/**
		 * Assign this value to the <code>DPriInd</code> parameter to use Full pricing.
		 */
		public static final int Full			= 1;
		/**
		 * Assign this value to the <code>DPriInd</code> parameter to use Steepest Edge pricing.
		 */
		public static final int Steep			= 2;
		/**
		 * Assign this value to the <code>DPriInd</code> parameter to use Full Steepest Edge pricing.
		 */
		public static final int FullSteep		= 3;
		/**
		 * Assign this value to the <code>DPriInd</code> parameter to use Approximate Steepest Edge pricing using slack reference frames.
		 */
		public static final int SteepQStart		= 4;
		/**
		 * Assign this value to the <code>DPriInd</code> parameter to use Devex pricing.
		 */
		public static final int Devex			= 5;
	}

	/**
	 * These constants set the option for running parallel optimization.
	 */
	public static class ParallelMode {
		/**
		 * Assign this value to the <code>Threads</code> parameter to allow CPLEX determine the parallel optimization mode.
		 */
		public static final int Auto				= 0;
		/**
		 * Assign this value to the <code>Threads</code> parameter to run parallel optimization in the deterministic mode.
		 */
		public static final int Deterministic		= 1;
		/**
		 * Assign this value to the <code>Threads</code> parameter to run parallel optimization in the opportunistic mode.
		 */
		public static final int Opportunistic		= -1;
	}

	/**
	 * These constants set the strategies for MIP search: 
	 * traditional branch-and-cut search or dynamic search.
	 */
	public static class MIPSearch {
		/**
		 * This value lets CPLEX choose the MIP search strategy.
		 */
		public static final int Auto		= 0;
		/**
		 * This value specifies that only traditional search is used.
		 */
		public static final int Traditional	= 1;
		/**
		 * This value specifies that only dynamic search will be used.
		 */
		public static final int Dynamic		= 2;
	}

	/**
	 * These constants set the strategy for determining
	 * the optimality target for determining the method for 
	 * solving a PSD or indefinite QP problem.
	 */
	public static class OptimalityTarget {
		/**
		 * This value lets CPLEX choose the optimality target.
		 */
		public static final int Auto			= 0;
		/**
		 * This value specifies to search for an optimal
		 * solution of a (globally) convex problem.
		 */
		public static final int OptimalConvex	= 1;
		/**
		 * This value specifies to only find a first-order optimal
		 * solution.
		 */
		public static final int FirstOrder		= 2;
		/**
		 * This value specifies that CPLEX must find
		 * an optimal solution of a (globally) non-convex problem.
		 */
		public static final int OptimalGlobal	= 3;
	}

	/**
	 * These constants set the strategies for calculating dual values 
	 * of a quadratically constrained program (QCP) problem: not to 
	 * calculate the dual values, to calculate if possible, or to force to 
	 * calculate them.
	 */
	public static class CalcQCPDuals {
		/**
		 * This value specifies that dual values of a QCP problem will not be calculated.
		 */
		public static final int No			= 0;
		/**
		 * This value specifies that dual values will be calculated if possible.
		 */
		public static final int IfPossible	= 1;
		/**
		 * This value specifies that dual values are to be calculated.
		 */
		public static final int Force		= 2;
	}
	/* ------------------------------------------------------------ */

	/**
	 * This type is used to control the behavior of the deleteX and deleteXs methods.
	 */

    public static class DeleteMode {
        /**
         * The private constructor limits instances to the two constants below, so modes can be
         * compared with ==.
         */
        private DeleteMode () {}

        /**
         * If deleting a column would remove a basic variable from the solution,
         * CPLEX would allow the solution to deviate from being an optimal basic
         * solution.
         */
        public static final DeleteMode LeaveBasis = new DeleteMode ();
		
		/**
		 * If deleting a variable would deviate the solution from being a basic solution,
		 * CPLEX would change the objective value of the basic variable (the rest of the solution would remain unchanged). 
		 * In this case the reduced cost for the column might also change. However
		 * this does not alter the solution status of the model. 
		 * This mode is a special recovery mechanism that can be used when a basis already exists and
		 * CPLEX is allowed to change the solution during delete. 
		 * Minimization problems can lose dual feasibility.  
		 */
        public static final DeleteMode FixBasis = new DeleteMode ();
    }

    /**
     * LeaveBasis is the starting mode and changes only through setDeleteMode.
     */
    private DeleteMode _deleteMode = DeleteMode.LeaveBasis;

		/**
		 * Set the deleteX and deleteXs methods to delete mode <code>mode</code>.
		 * @param mode DeleteMode
		 */
    public void setDeleteMode (DeleteMode mode) {
    	_deleteMode = mode;
        // Any mode other than FixBasis, null included, switches fix-basis off natively.
        if(_deleteMode == IloCplex.DeleteMode.FixBasis){
        	_cplexi.setFixBasis(true);
        } else {
        	_cplexi.setFixBasis(false);
        }}

		/**
		 * Returns the current delete mode of the deleteX and deleteXs methods.
		 * @return DeleteMode	
		 */
    public DeleteMode getDeleteMode () {
        return _deleteMode;
    }  

	/* ------------------------------------------------------------ */
	/* Annotation Identifiers */
	/**
	 * This annotation identifies the partition that a row belongs to in a Benders decomposition.
	 */

	public static final String CPX_BENDERS_ANNOTATION = "cpxBendersPartition";

	public static final int CPX_BENDERS_MASTERVALUE = 0;
	

}
