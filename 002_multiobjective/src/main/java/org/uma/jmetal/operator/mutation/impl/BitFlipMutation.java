/*
 * Mutates bit solutions in place, with one random draw per bit, so the expected number of flips is
 * the probability times the bit count.
 */
package org.uma.jmetal.operator.mutation.impl;

import java.util.concurrent.ThreadLocalRandom;

import org.uma.jmetal.operator.mutation.MutationOperator;
import org.uma.jmetal.solution.binarysolution.BinarySolution;

/**
 * Flips each bit of a solution with the given probability.
 */
public class BitFlipMutation implements MutationOperator<BinarySolution> {
	private final double probability;

	public BitFlipMutation(double probability) {
		this.probability = probability;
	}

	@Override
	public BinarySolution execute(BinarySolution solution) {
		for (int i = 0; i < solution.variables().size(); i++) {
			// Each bit gets its own draw. Probability 0 flips nothing, and probability 1 flips
			// every bit, because nextDouble is always below 1.
			if (ThreadLocalRandom.current().nextDouble() < probability) {
				solution.variables().set(i, !solution.variables().get(i));
			}
		}
		return solution;
	}
}
