/*
 * Keeps a model's members as an ordered list plus an identity set, and mirrors that membership
 * into a CplexI while installed. add installs a new member before recording it, remove uninstalls
 * a member before forgetting it, and installCon and uninstallCon walk all members forward and
 * backward respectively. Ended members are dropped lazily whenever the members are walked. The
 * objective and the SOS members are cached in fields of their own, which forget and emptyModel
 * keep in step with the list, and removeVars pushes the removal of a variable into every member.
 */
package ilog.cplex;

import ilog.concert.IloAddable;
import ilog.concert.IloConstraint;
import ilog.concert.IloCopyManager;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloModel;
import ilog.concert.IloObjective;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The members of a model, in the order they were added. While the model is installed in a
 * CplexI, every member is installed there too: variables are used (they get a column), all
 * other members install themselves. A model holds at most one objective.
 */
public class CpxModel extends CpxExtractable implements IloModel {
    private static final long serialVersionUID = 22010000L;

    private final List<IloAddable> _members = new ArrayList<IloAddable>();
    /**
     * Membership is by identity, so two distinct but equal objects are both members; this map
     * makes contains constant-time while _members keeps the order.
     */
    private final Map<IloAddable, Boolean> _isMember = new IdentityHashMap<IloAddable, Boolean>();
    /**
     * The single objective; add refuses a second one while this is set.
     */
    private CpxAbstractObjective _obj;
    List<CpxSOS1> _sos1 = new ArrayList<CpxSOS1>();
    List<CpxSOS2> _sos2 = new ArrayList<CpxSOS2>();

    CpxModel(String name) {
        super(name);
    }

    public IloObjective getObjective() {
        return _obj;
    }

    public int getSize() {
        return _members.size();
    }

    public boolean contains(IloAddable obj) {
        return _isMember.containsKey(obj);
    }

    public Iterator<IloAddable> iterator() {
        // Because of the copy, the iterator sees the members as they were when it was made, and
        // the unmodifiable wrapper makes its remove throw.
        return Collections.unmodifiableList(new ArrayList<IloAddable>(_members)).iterator();
    }

    /**
     * Adds obj; it is installed at once when the model is installed. Adding a member again
     * changes nothing.
     */
    public IloAddable add(IloAddable obj) throws IloException {
        if (obj == null)
            throw new IloException("null object added to the model");
        if (contains(obj))
            return obj;
        // An ended objective is forgotten first, so a new objective can take its place instead of
        // being refused below.
        if (_obj != null && isEnded(_obj))
            forget(_obj);
        if (obj instanceof CpxAbstractObjective && _obj != null)
            throw new IloException("the model has an objective already");
        // Installing before recording means a failed install throws with the model unchanged.
        if (isInstalledExt())
            install(getCplexI(), obj);
        _members.add(obj);
        _isMember.put(obj, Boolean.TRUE);
        if (obj instanceof CpxAbstractObjective)
            _obj = (CpxAbstractObjective) obj;
        else if (obj instanceof CpxSOS1)
            _sos1.add((CpxSOS1) obj);
        else if (obj instanceof CpxSOS2)
            _sos2.add((CpxSOS2) obj);
        return obj;
    }

    /**
     * Removes obj and takes it out of the CplexI; an object that is not a member is ignored.
     */
    public IloAddable remove(IloAddable obj) throws IloException {
        if (!contains(obj))
            return obj;
        if (isInstalledExt() && !isEnded(obj))
            uninstall(obj);
        forget(obj);
        return obj;
    }

    private void forget(IloAddable obj) {
        _isMember.remove(obj);
        // Searches from the end; add rejects duplicates, so there is at most one match.
        for (int i = _members.size() - 1; i >= 0; i--) {
            if (_members.get(i) == obj) {
                _members.remove(i);
                break;
            }
        }
        if (obj == _obj)
            _obj = null;
        // List.remove(Object) compares by equals and simply returns false when obj is not in that
        // list.
        _sos1.remove(obj);
        _sos2.remove(obj);
    }

    private static boolean isVariable(IloAddable obj) {
        // An object that is both a CpxNumVar and a constraint is installed as a constraint, not as
        // a column.
        return obj instanceof CpxNumVar && !(obj instanceof IloConstraint);
    }

    /**
     * Whether obj was ended (IloCplex.end, IloCplexModeler.delete); an ended member is dropped
     * from the model the next time the model goes through its members.
     */
    private static boolean isEnded(IloAddable obj) {
        return obj instanceof CpxExtractable && ((CpxExtractable) obj).getCplexI() == CpxExtractable._cpxEnd;
    }

    /**
     * The members, after dropping the ended ones.
     */
    private List<IloAddable> live() {
        // Walks a copy because forget shrinks _members while the loop runs.
        for (IloAddable obj : new ArrayList<IloAddable>(_members))
            if (isEnded(obj))
                forget(obj);
        return new ArrayList<IloAddable>(_members);
    }

    private static void install(CplexI cplexI, IloAddable obj) throws IloException {
        if (isVariable(obj))
            cplexI.useVar((CpxNumVar) obj, true);
        else
            ((CpxExtractable) obj).installCon(cplexI);
    }

    private void uninstall(IloAddable obj) throws IloException {
        if (isVariable(obj))
            getCplexI().unUseVar((CpxNumVar) obj);
        else
            ((CpxExtractable) obj).uninstallCon();
    }

    /**
     * Installs every member; on a failure the members installed so far are taken out again.
     */
    void installCon(CplexI cplexI) throws IloException {
        if (isInstalledExt())
            return;
        cplexI.checkCplexI(this);
        // The CplexI is set before the members are installed and reset to null if any of them
        // fails, so a failed install leaves the model uninstalled.
        setCplexI(cplexI);
        List<IloAddable> members = live();
        int i = 0;
        try {
            for (; i < members.size(); i++)
                install(cplexI, members.get(i));
        } catch (IloException e) {
            // Undoes only members 0 to i-1, in reverse order, because member i threw and was never
            // installed. Example: a failure at member 3 uninstalls members 2, 1 and 0.
            for (int k = i - 1; k >= 0; k--)
                uninstall(members.get(k));
            setCplexI(null);
            throw e;
        }
    }

    /**
     * Takes every member out, the last added first.
     */
    void uninstallCon() throws IloException {
        if (!isInstalledExt())
            return;
        List<IloAddable> members = live();
        // Reverse order, so members go out in the opposite order to the one installCon used.
        for (int i = members.size() - 1; i >= 0; i--)
            uninstall(members.get(i));
        setCplexI(null);
    }

    /**
     * Removes every member; the members themselves stay usable.
     */
    void emptyModel() throws IloException {
        List<IloAddable> members = live();
        if (isInstalledExt())
            for (int i = members.size() - 1; i >= 0; i--)
                uninstall(members.get(i));
        _members.clear();
        _isMember.clear();
        _obj = null;
        _sos1.clear();
        _sos2.clear();
    }

    /**
     * Takes every member out and ends it; the model is then empty.
     */
    void endAll() throws IloException {
        // The snapshot is taken before emptyModel clears the list, so every member can still be
        // ended afterward.
        List<IloAddable> members = new ArrayList<IloAddable>(_members);
        emptyModel();
        for (IloAddable obj : members)
            if (obj instanceof CpxExtractable)
                ((CpxExtractable) obj).end();
    }

    /**
     * Drops the objective of the model (it is being ended).
     */
    void endObj() throws IloException {
        if (_obj != null)
            remove(_obj);
    }

    /**
     * Takes the members out of the CplexI (they stay usable) and ends the model itself.
     */
    void end() throws IloException {
        // Members are taken out of the CplexI before the model itself ends.
        uninstallCon();
        super.end();
    }

    /**
     * Removes the variable carrying the given index object from every member; a member that is
     * that variable is dropped from the model.
     */
    void removeVars(CplexIndex index) throws IloException {
        // Iterates a copy because forget may remove a matching variable from _members during the
        // loop.
        for (IloAddable obj : new ArrayList<IloAddable>(_members)) {
            if (obj instanceof CpxSubVar) {
                ((CpxSubVar) obj).removeVars(index);
            } else if (obj instanceof CpxNumVar) {
                // Compared by identity of the index object; a matching variable is forgotten
                // without being uninstalled.
                if (((CpxNumVar) obj)._varIndex == index)
                    forget(obj);
            } else if (obj instanceof CpxAbstractObjective) {
                ((CpxAbstractObjective) obj).removeVars(index);
            } else if (obj instanceof CpxConversion) {
                ((CpxConversion) obj).removeVars(index);
            } else if (obj instanceof CpxSOS) {
                ((CpxSOS) obj).removeVars(index);
            } else if (obj instanceof CpxLPMatrix) {
                ((CpxLPMatrix) obj).removeVars(index);
            } else if (obj instanceof CpxModel) {
                ((CpxModel) obj).removeVars(index);
            }
        }
    }

    public IloCopyable makeCopy(IloCopyManager manager) throws IloException {
        CpxModel copy = new CpxModel(getName());
        // Each member is copied by the manager and re-added through add, so the copy rebuilds its
        // own objective and SOS caches.
        for (IloAddable obj : _members)
            copy.add((IloAddable) manager.getCopy(obj));
        return copy;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IloModel ");
        if (getName() != null)
            sb.append(getName()).append(" ");
        sb.append("{\n");
        for (IloAddable obj : _members)
            sb.append(obj).append('\n');
        sb.append("}");
        return sb.toString();
    }
}
