/*
 * Puts itself into a variable's _varIndex and restores the previous index later; install and
 * uninstall must be paired on the same variable, or _orig is lost.
 */
package ilog.cplex;

/**
 * Temporary index that a variable carries while it is marked; it keeps the variable's real
 * index in _orig and puts it back on uninstall.
 */
class TmpIndex extends CplexIndex {
    private static final long serialVersionUID = 22010000L;

    CplexIndex _orig;

    TmpIndex(int mark) {
        super(mark);
    }

    void install(CpxNumVar var) {
        _orig = var._varIndex;
        var._varIndex = this;
    }

    void uninstall(CpxNumVar var) {
        var._varIndex = _orig;
        _orig = null;
    }
}
