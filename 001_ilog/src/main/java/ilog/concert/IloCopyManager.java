/*
 * Copies a web of model objects while keeping shared parts shared. getCopy asks each object
 * through needCopy whether it must be copied, and caches the answer by identity. A makeCopy that
 * calls back into getCopy for its parts gets the cached copy of any part already seen.
 */
package ilog.concert;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Copies objects through a modeler. Each object is copied at most once; later requests for the
 * same object return the same copy.
 */
public class IloCopyManager {

    /**
     * Thrown by needCopy to say that an object must be copied.
     */
    public static class Check extends Exception {
        private static final long serialVersionUID = 22010000L;

        public Check() {
            // No message, cause, suppression or stack trace: the single instance in _check is
            // thrown repeatedly as a signal, so recording a trace would be wasted work.
            super(null, null, false, false);
        }
    }

    private final IloModeler _modeler;
    /**
     * Keyed by identity, so two distinct objects that are equal by equals still get separate
     * copies; an object that needs no copy maps to itself.
     */
    private final Map<IloCopyable, IloCopyable> _copies = new IdentityHashMap<IloCopyable, IloCopyable>();
    private final Check _check = new Check();

    public IloCopyManager(IloModeler modeler) throws IloException {
        _modeler = modeler;
    }

    public IloModeler getModeler() throws IloException {
        return _modeler;
    }

    /**
     * Returns the copy of obj: obj itself when it does not need a copy, otherwise the result of
     * its makeCopy. A null object gives null.
     */
    public IloCopyable getCopy(IloCopyable obj) throws IloException {
        if (obj == null)
            return null;
        IloCopyable copy = _copies.get(obj);
        if (copy != null)
            return copy;
        // needCopy returning normally means obj is shared as it is; throwing _check selects
        // makeCopy instead.
        try {
            obj.needCopy(_check);
            copy = obj;
        } catch (Check c) {
            copy = obj.makeCopy(this);
        }
        _copies.put(obj, copy);
        return copy;
    }
}
