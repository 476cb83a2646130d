/*
 * Lists variable types, each with a fixed int code; CplexI.importModel maps engine column type
 * bytes onto these constants.
 */
package ilog.concert;

/**
 * Type of a variable: continuous, integer or binary.
 */
public enum IloNumVarType {
    Float(0),
    Int(1),
    Bool(2);

    private final int _value;

    IloNumVarType(int value) {
        _value = value;
    }

    /**
     * 0 for Float, 1 for Int, 2 for Bool.
     */
    public int getTypeValue() {
        return _value;
    }
}
