/*
 * Declares a container of addable objects that is itself addable, so models can nest.
 */
package ilog.concert;

import java.util.Iterator;

/**
 * A collection of modeling objects.
 */
public interface IloModel extends IloAddable {
    IloAddable add(IloAddable obj) throws IloException;

    IloAddable remove(IloAddable obj) throws IloException;

    Iterator<IloAddable> iterator();
}
