package org.uma.jmetal.solution.doublesolution;

import org.uma.jmetal.solution.Solution;

/**
 * A solution whose variables are real numbers.
 */
public interface DoubleSolution extends Solution<Double> {
}
