package ilog.cplex;

import ilog.concert.IloCopyable;

/**
 * Marks the objects of this package that a copy manager can copy.
 */
public interface CpxCopyable extends IloCopyable {
}
