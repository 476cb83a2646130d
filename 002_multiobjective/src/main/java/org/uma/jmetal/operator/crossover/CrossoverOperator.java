/*
 * Declares the crossover step: a list of parents goes in, and offspring come out.
 */
package org.uma.jmetal.operator.crossover;

import java.util.List;

/**
 * Recombines two parents into two offspring.
 */
public interface CrossoverOperator<S> {
	List<S> execute(List<S> parents);
}
