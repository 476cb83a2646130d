/*
 * Declares what an optimizer needs from a problem: its sizes, its name, and how to create and
 * evaluate solutions.
 */
package org.uma.jmetal.problem;

/**
 * A problem that creates and evaluates solutions of type S.
 */
public interface Problem<S> {
	int numberOfVariables();

	int numberOfObjectives();

	int numberOfConstraints();

	String name();

	S evaluate(S solution);

	S createSolution();
}
