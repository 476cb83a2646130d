// Stand-in for the native engine library, which cannot be had here; every optimisation is handed to ojAlgo.
package ilog.cplex;

/**
 * Part of the stand-in for the native engine library (see Cplex.java): it stands in for that
 * library, which cannot be had here, and hands every optimisation to ojAlgo.
 * <p>
 * An engine failure inside the stand-in: the status code that the CPX function returns, and a
 * detail for the error message.
 */
final class EngineError extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * The CPX status code for the failing call; the detail passed to the constructor becomes
     * getMessage() and can be null, as writeBasis and writeSolutions pass it.
     */
    final int status;

    EngineError(int status, String detail)
    {
        super(detail);
        this.status = status;
    }
}
