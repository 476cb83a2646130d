/*
 * Checked base exception of the modeling layer, created with or without a message.
 */
package ilog.concert;

/**
 * Base of the checked exceptions thrown by the modeling layer.
 */
public class IloException extends Exception {
    private static final long serialVersionUID = 22010000L;

    public IloException() {
        super();
    }

    public IloException(String message) {
        super(message);
    }
}
