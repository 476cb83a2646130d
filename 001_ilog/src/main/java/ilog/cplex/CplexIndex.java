/*
 * Serializable, mutable holder of one int index. getIndex and getValue read the same field, and
 * setIndex changes it for every holder of the shared object.
 */
package ilog.cplex;

public class CplexIndex implements java.io.Serializable
{
    private static final long serialVersionUID = 22010000L;

    CplexIndex() {}

    public CplexIndex(int value) {
        _index = value;
    }

    public final void setIndex(int value) {
        _index = value;
    }

    public final int getIndex() {
        return _index;
    }
    public final int getValue() {
        return _index;
    }

    int _index;
}
