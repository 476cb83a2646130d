/*
 * Keeps a list of member constraints and joins them as a logical and or or. When the object is
 * attached to a CplexI, every add or remove first uninstalls the installed general constraint,
 * edits the member list, then installs it again. makeRange turns the members into one range whose
 * lower bound depends on whether this is an and or an or. makeCopy, toString and removeVars all
 * walk the same list through iterator().
 */
package ilog.cplex;

import ilog.concert.IloAddable;
import ilog.concert.IloConstraint;
import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloModeler;

import java.util.Iterator;

public abstract class CpxLogical extends CpxGC {
   
	private static final long serialVersionUID = 22010000L;

	/**
	 * Member list used when no model is given at construction; the list holds each added
	 * constraint as a CpxExtractable, and -1 is passed to the base index.
	 */
	static class ExternalLogical extends CplexIndex {
	    private static final long serialVersionUID = 22010000L;
		private LinkedList _elements;
		
		/**
		 * Wraps the list iterator so that removing through it also uninstalls the removed
		 * constraint.
		 */
		private static class LogicalIterator implements Iterator {
		    protected ListIterator _ite;
		    protected Object _object;

		    public LogicalIterator(ListIterator ite) {
			_ite = ite;
			_object = null;
		    }

		    /**
		     * Records the returned element in _object before handing it back.
		     */
		    public Object next() {
			_object = _ite.next();
			return _object;
		    }

		    public boolean hasNext() {
			return _ite.hasNext();
		    }

		    public Object getCurrent() {
			return _ite.getCurrent();
		    }

		    public boolean MoveNext() {
			return _ite.MoveNext();
		    }

		    public void Reset() {
			_ite.Reset();
		    }

		    /**
		     * Uninstalls the constraint at the current link before unlinking it; an IloException
		     * becomes an IllegalStateException and the link is then left in place.
		     */
		    public void remove() {
		    	try {
					_ite.link._obj.uninstallCon();
				} catch (IloException e) {
					throw new IllegalStateException();
				}
				_ite.remove();
		    }
		}
		
		ExternalLogical(){
			super(-1);
			_elements = new LinkedList();
		}
			 
		int size(){
			return  _elements.size();
		}	
			 
			/**
			 * The cast means any addable that is not a CpxExtractable fails with
			 * ClassCastException before the list changes.
			 */
			public synchronized IloAddable add(IloAddable addable) throws IloException {
				_elements.add((CpxExtractable) addable);
				return addable;
			}
	 
			public synchronized IloAddable[] add(IloAddable[] addABledArray) throws IloException {
				for(int i = 0; i < addABledArray.length ;i++) 
				   add(addABledArray[i]);
				return addABledArray;
			}
				 
			public synchronized IloAddable remove(IloAddable addable) {
				_elements.remove((CpxExtractable) addable);
				return addable;
			}
				 
			/**
			 * Removes entries offset to offset+count-1, so offset 2 and count 3 touch indices 2, 3
			 * and 4; the whole array is returned.
			 */
			public synchronized IloAddable[] remove(IloAddable[] addABledArray, int offset, int count) {
				for(int i = offset; i < offset+count; i++) 
				remove(addABledArray[i]);
				return addABledArray;
			}
				 
			public Iterator iterator() {
				return new LogicalIterator(_elements.listIterator());
			}
	}
    
   
    /**
     * When attached, the general constraint is uninstalled before the list changes and reinstalled
     * after, so the installed form is built from the new membership; when detached only the list
     * changes. Every add and remove overload below follows this order.
     */
    public synchronized IloConstraint add(IloConstraint c) throws IloException {
    	CplexI cpx = getCplexI();
    	if (cpx!=null)
    		uninstallGC();
    	((ExternalLogical)_index).add(c);
    	if (cpx!=null)
    		installGC(cpx);
    	return c;
    }
    public synchronized IloConstraint[] add(IloConstraint[] cons) throws IloException {
    	CplexI cpx = getCplexI();
    	if (cpx!=null)
    		uninstallGC();
    	for(int i = 0; i < cons.length ;i++) 
    		((ExternalLogical)_index).add(cons[i]);
    	if (cpx!=null)
    		installGC(cpx);
    	return cons;
    }
    
    /**
     * start is the first index and num the count of elements taken from cons.
     */
    public synchronized IloConstraint[] add(IloConstraint[] cons, int start, int num) throws IloException {
    	CplexI cpx = getCplexI();
    	if (cpx!=null)
    		uninstallGC();
    	// For example, start 1 and num 2 adds cons[1] and cons[2].
    	for(int i = start; i < start+num ;i++) 
    		((ExternalLogical)_index).add(cons[i]);
    	if (cpx!=null)
    		installGC(cpx);
    	return cons;
    }
    
    public synchronized IloConstraint remove(IloConstraint c) throws IloException {
    	CplexI cpx = getCplexI();
    	if (cpx!=null)
    		uninstallGC();
    	((ExternalLogical)_index).remove(c);
    	if (cpx!=null)
    		installGC(cpx);
    	return c;
    }
    public synchronized IloConstraint[] remove(IloConstraint[] cons) throws IloException {
    	CplexI cpx = getCplexI();
    	if (cpx!=null)
    		uninstallGC();
    	for(int i = 0; i < cons.length ;i++) 
    		((ExternalLogical)_index).remove(cons[i]);
    	if (cpx!=null)
    		installGC(cpx);
    	return cons;
    }
    
    public synchronized IloConstraint[] remove(IloConstraint[] cons, int start, int num) throws IloException {
    	CplexI cpx = getCplexI();
    	if (cpx!=null)
    		uninstallGC();
    	for(int i = start; i < start+num ;i++) 
    		((ExternalLogical)_index).remove(cons[i]);
    	if (cpx!=null)
    		installGC(cpx);
    	return cons;
    }
	 
    public Iterator iterator() {
			return ((ExternalLogical)_index).iterator();
	}
    

	    /**
	     * Cast to ExternalLogical by every list operation in this class.
	     */
	    CplexIndex _index;
	    private final boolean _isAnd;

	    /**
	     * With a model the object attaches through setCplexI; without one it gets its own empty
	     * ExternalLogical list.
	     */
	    public CpxLogical(CplexI mdl, String name, boolean isand) throws IloException {
		super(name);
		_isAnd = isand;
		if (mdl != null) {
		    setCplexI(mdl);
		} else {
			_index = new ExternalLogical();
		}
		
	   }

	    /**
	     * Builds a range whose expression sums every member and whose upper bound is
	     * Double.MAX_VALUE; returns null when there are no members.
	     */
	    CpxRange makeRange(CplexI mdl) throws IloException {
	    Iterator constraints = ((ExternalLogical)_index).iterator();
		if (constraints.hasNext()) {
		   CpxExtractable ar = (CpxExtractable)(constraints.next());
		     // an and needs every term to hold, an or at least one
		     int nb = 1;
		     CpxLinkedExpr arl = new CpxLinkedExpr((CpxSubVar) ar);
		     while (constraints.hasNext()) {
			 ar = (CpxExtractable) (constraints.next());
			 arl.add((CpxSubVar) ar);
			 // With three members an and ends with nb 3, while an or keeps nb at 1.
			 if (_isAnd) {
			     nb++;
			 }
		     }
		     CpxRange r = new CpxRange(null,nb,arl,Double.MAX_VALUE, getName());
		     r.setCplexI(getCplexI());
		     // The range takes this object's model and _varIndex.
		     r._varIndex = _varIndex;
		     return r;
		} else
		     return null;
	    }

	    int getGCExtractedType() throws IloException {
		return 3;
	    }

	    /**
	     * Each member is cast to CpxSubVar and asked to drop the variables in varIndex.
	     */
	    void removeVars(CplexIndex varIndex) throws IloException {
		Iterator ite = this.iterator();
		while (ite.hasNext()) {
		    CpxSubVar ar = (CpxSubVar) ite.next();
		    ar.removeVars(varIndex);
		}
	    }

	    /**
	     * Prints "IloAnd" or "IloOr", the name if set, then one member per line between braces.
	     */
	    public String toString() {
		StringBuilder s = new StringBuilder();
		String res = (_isAnd) ? "IloAnd" : "IloOr";
		s.append(res + " ");
		if (getName() != null)
		    s.append(getName());
		s.append(" {\n");
		Object o;
		Iterator ite = this.iterator();
		while (ite.hasNext()) {
		    o = ite.next();
		    s.append(o);
		    s.append('\n');
		}
		s.append("\n}");
		return s.toString();
	    }

	    /**
	     * Sizes the array from the member count, copies each member through the copy manager, then
	     * joins the copies with the target modeler's and or or.
	     */
	    public IloCopyable makeCopy(IloCopyManager cxmanager) throws IloException {
		IloModeler mdl = cxmanager.getModeler();
		int i = 0;
		IloConstraint[] expr = new IloConstraint[((ExternalLogical)_index).size()];
		Iterator ite = this.iterator();
		while (ite.hasNext()) {
		   expr[i++] = (IloConstraint) cxmanager.getCopy((IloConstraint) ite.next());
		}
		return (_isAnd) ? mdl.and(expr) : mdl.or(expr);
	    }

	    public void needCopy(IloCopyManager.Check chk) throws IloCopyManager.Check {
		throw chk;
	    }

	
}
