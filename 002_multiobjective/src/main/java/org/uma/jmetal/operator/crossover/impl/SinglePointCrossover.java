/*
 * Implements one-point crossover on bit solutions. Both parents are copied before any swap, so
 * exchanging the tails leaves the inputs untouched.
 */
package org.uma.jmetal.operator.crossover.impl;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.uma.jmetal.operator.crossover.CrossoverOperator;
import org.uma.jmetal.solution.binarysolution.BinarySolution;

/**
 * With the given probability, swaps the bits of two parents from a random cut point on; the
 * offspring are copies, and the parents stay as they are.
 */
public class SinglePointCrossover implements CrossoverOperator<BinarySolution> {
	private final double probability;

	public SinglePointCrossover(double probability) {
		this.probability = probability;
	}

	@Override
	public List<BinarySolution> execute(List<BinarySolution> parents) {
		// Only the first two entries are read, and a list with fewer than two throws.
		BinarySolution first = parents.get(0).copy(), second = parents.get(1).copy();
		ThreadLocalRandom random = ThreadLocalRandom.current();
		int size = first.variables().size();
		// Solutions of zero or one bit come back as plain copies, since nextInt(1, size) needs
		// size above 1. With size 5 and a cut at 3, bits 3 and 4 are exchanged.
		if (size > 1 && random.nextDouble() < probability) {
			for (int i = random.nextInt(1, size); i < size; i++) {
				Boolean bit = first.variables().get(i);
				first.variables().set(i, second.variables().get(i));
				second.variables().set(i, bit);
			}
		}
		return List.of(first, second);
	}
}
