package ilog.concert;

/**
 * An object that a copy manager can copy.
 */
public interface IloCopyable {
    /**
     * Returns a copy of this object, built through the modeler of the manager.
     */
    IloCopyable makeCopy(IloCopyManager manager) throws IloException;

    /**
     * Throws the check when this object must be copied; returns when it may be shared as it is.
     */
    void needCopy(IloCopyManager.Check check) throws IloCopyManager.Check;
}
