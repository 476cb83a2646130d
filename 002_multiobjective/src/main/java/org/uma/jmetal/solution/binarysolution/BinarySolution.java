/*
 * Adds copying to bit solutions, which crossover relies on to leave parents unchanged.
 */
package org.uma.jmetal.solution.binarysolution;

import org.uma.jmetal.solution.Solution;

/**
 * A solution whose variables are bits.
 */
public interface BinarySolution extends Solution<Boolean> {
	BinarySolution copy();
}
