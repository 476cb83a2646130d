/*
 * Gives each direction an int code; CplexI.senseOf produces the same -1 for Maximize and 1
 * otherwise.
 */
package ilog.concert;

/**
 * Direction of an objective: Minimize (value 1) or Maximize (value -1).
 */
public enum IloObjectiveSense {
    Minimize(1),
    Maximize(-1);

    private final int _value;

    IloObjectiveSense(int value) {
        _value = value;
    }

    public int getValue() {
        return _value;
    }
}
