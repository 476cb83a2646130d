/*
 * Unchecked exception for library errors, letting methods that cannot declare IloException, such
 * as CpxRange.setName, pass one on as the cause.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * Unchecked error of the library, used where a checked exception cannot be thrown.
 */
public class CpxRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 22010000L;

    public CpxRuntimeException() {
        super();
    }

    public CpxRuntimeException(String message) {
        super(message);
    }

    /**
     * Wraps a checked exception; its message and the cause are kept.
     */
    public CpxRuntimeException(IloException cause) {
        // A null cause gives a null message.
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
