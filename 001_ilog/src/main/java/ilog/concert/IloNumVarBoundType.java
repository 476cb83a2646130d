/*
 * Tags each bound side with an int code that is stored at construction and returned by
 * getTypeValue.
 */
package ilog.concert;

/**
 * Which bound of a variable: Lower (value -1) or Upper (value 1).
 */
public enum IloNumVarBoundType {
    Lower(-1),
    Upper(1);

    private final int _value;

    IloNumVarBoundType(int value) {
        _value = value;
    }

    public int getTypeValue() {
        return _value;
    }
}
