/*
 * Implements bit solutions on top of AbstractSolution and adds a copy method.
 */
package org.uma.jmetal.solution.binarysolution.impl;

import java.util.List;

import org.uma.jmetal.solution.AbstractSolution;
import org.uma.jmetal.solution.binarysolution.BinarySolution;

/**
 * A solution of bits. A copy has the same bits and values, held apart from the original.
 */
public class DefaultBinarySolution extends AbstractSolution<Boolean> implements BinarySolution {
	public DefaultBinarySolution(List<Boolean> bits, int numberOfObjectives, int numberOfConstraints) {
		super(bits, numberOfObjectives, numberOfConstraints);
	}

	@Override
	public BinarySolution copy() {
		// The constructor copies the variable list. arraycopy then carries over the evaluated
		// objective and constraint values, which the new arrays would otherwise hold as zeros.
		DefaultBinarySolution copy = new DefaultBinarySolution(variables(), objectives().length, constraints().length);
		System.arraycopy(objectives(), 0, copy.objectives(), 0, objectives().length);
		System.arraycopy(constraints(), 0, copy.constraints(), 0, constraints().length);
		return copy;
	}
}
