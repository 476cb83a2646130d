/*
 * Unchecked exception that holds the offending general constraint; the reference is transient, so
 * getConstraint returns null after serialization.
 */
package ilog.cplex;

/**
 * Thrown when a general constraint has no range form and so cannot be used as a variable.
 */
public class UnsupportedExpressionException extends RuntimeException {
    private static final long serialVersionUID = 22010000L;

    private final transient CpxGC _gc;

    UnsupportedExpressionException(CpxGC gc) {
        super("constraint cannot be used as an expression: " + gc);
        _gc = gc;
    }

    public CpxGC getConstraint() {
        return _gc;
    }
}
