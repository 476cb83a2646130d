/*
 * Declares selection generically, over a source type and a result type.
 */
package org.uma.jmetal.operator.selection;

/**
 * Picks a result from a source, such as one solution from a population.
 */
public interface SelectionOperator<Source, Result> {
	Result execute(Source source);
}
