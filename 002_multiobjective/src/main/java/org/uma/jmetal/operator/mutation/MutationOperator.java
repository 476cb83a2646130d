/*
 * Declares the mutation step, which is applied to one solution at a time.
 */
package org.uma.jmetal.operator.mutation;

/**
 * Changes a solution in place and returns it.
 */
public interface MutationOperator<S> {
	S execute(S solution);
}
