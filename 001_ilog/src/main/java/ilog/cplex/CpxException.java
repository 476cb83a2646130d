/*
 * Serializable CPLEX exception that passes a status code and a message to
 * IloCplexModeler.Exception.
 */
package ilog.cplex;

public class CpxException extends IloCplexModeler.Exception
  implements java.io.Serializable
{
  private static final long serialVersionUID = 22010000L;

    CpxException(int status, String mess)
    {
        super(status, mess);
    }
}
