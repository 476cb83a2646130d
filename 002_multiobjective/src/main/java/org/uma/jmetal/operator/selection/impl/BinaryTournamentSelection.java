/*
 * Implements binary tournament selection over a list and ranks the two entrants with
 * FeasibilityFirstComparator.
 */
package org.uma.jmetal.operator.selection.impl;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.uma.jmetal.operator.selection.SelectionOperator;
import org.uma.jmetal.solution.Solution;
import org.uma.jmetal.util.comparator.FeasibilityFirstComparator;

/**
 * Draws two members of a population at random and returns the better one: the less violated,
 * then the one with the smaller objective 0.
 */
public class BinaryTournamentSelection<S extends Solution<?>> implements SelectionOperator<List<S>, S> {
	private final FeasibilityFirstComparator<S> comparator = new FeasibilityFirstComparator<>();

	@Override
	public S execute(List<S> population) {
		ThreadLocalRandom random = ThreadLocalRandom.current();
		// The two draws are independent, so the same member can be drawn twice and then meets
		// itself. An empty population throws.
		S a = population.get(random.nextInt(population.size()));
		S b = population.get(random.nextInt(population.size()));
		// On a tie the first draw, a, is returned.
		return comparator.compare(a, b) <= 0 ? a : b;
	}
}
