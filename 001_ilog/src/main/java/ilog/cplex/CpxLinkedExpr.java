package ilog.cplex;

import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;

import java.io.Serializable;

/**
 * This class implements various linear combinations needed to manipulate <code>CpxNumExpr</code> objects.
 * <p>
 * Expressions of class <code>CpxLinkedExpr</code> are defined in the CPLEX connector interface. From these expressions,
 * you can access <code>IloNumExpr</code> objects that are defined in Concert Technology.
 * 
 */
public class CpxLinkedExpr implements CpxNumExpr, Serializable {
	/**
	 * @serial
	 */
	private static final long serialVersionUID = 22010000L;

	static class Link implements Serializable {
		/**
		 * @serial
		 */
		private static final long serialVersionUID = 22010000L;

		Link next; // next link in list

		CpxNumExpr expr; // current sub-expression

		Link() {
			this.expr = null;
		}

		Link(CpxNumExpr expr) {
			this.expr = expr;
		}
	};// class Link

	/**
	 * @serial
	 */
	Link first; // first link in list

	/**
	 * @serial
	 */
	Link last; // last link in list

	/**
	 * @serial
	 */
	boolean isSubExpr = false;

	/**
	 * Accepts a visitor for the linked expression.
	 */
	public Object accept(CpxExprVisitor visitor) throws IloException {
		return visitor.visitLinkedExpr(this);
	}

	public void needCopy(IloCopyManager.Check handler) throws IloCopyManager.Check {
		throw handler;
	}

	public IloCopyable makeCopy(IloCopyManager map) throws IloException {
		return makeCopy();
	}

	CpxLinkedExpr() {
		first = last = null;
	}

	CpxLinkedExpr(Link link) {
		last = link;
		first = link;
	}

	CpxLinkedExpr(CpxNumExpr expr) {
		first = last = new Link();
		first.expr = expr;
	}

	public final void add(CpxNumExpr expr) {
		// A linked expression already spliced into another list must not be relinked, because it
		// would share links with that list; it is copied instead.
		if (expr instanceof CpxLinkedExpr) {
			CpxLinkedExpr c = (CpxLinkedExpr) expr;
			if (c.isSubExpr) {
				this.add(c.makeCopy());
			} else {
				if (last == null)
					first = c.first;
				else
					last.next = c.first;
				last = c.last;
				// Lists are shared, not copied: after this, c's links also belong to this list,
				// and any later add to it goes through the copy path.
				c.isSubExpr = true;
			}
		} else {
			if (last != null) {
				last.next = new Link(expr);
				last = last.next;
			} else
				first = last = new Link(expr);
		}
	}

	/**
	 * Generates a copy of the current linked expression.
	 */
	public final CpxLinkedExpr makeCopy() {
		CpxLinkedExpr copy = new CpxLinkedExpr();
		// Stops at last, not at null, because last.next may point into a list appended later.
		for (Link temp = first; temp != last; temp = temp.next) {
			copy.add(temp.expr);
		}
		if (last != null)
			copy.add(last.expr);
		return copy;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		// Same bound as makeCopy: the walk ends at last, since links after it belong to another
		// list.
		for (Link l = first; l != last; l = l.next) {
			CpxNumExpr e = l.expr;
			sb.append(e.toString());
			sb.append(" + ");
		}
		if (last != null) {
			CpxNumExpr e = last.expr;
			sb.append(e.toString());
		}
		sb.append(")");
		return sb.toString();
	}
};// class CpxLinkedExpr
