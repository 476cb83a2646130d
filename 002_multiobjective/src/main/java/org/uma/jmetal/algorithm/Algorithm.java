/*
 * Contract for algorithms: call run first, then read getResult.
 */
package org.uma.jmetal.algorithm;

/**
 * An algorithm that runs once and then yields its result.
 */
public interface Algorithm<R> extends Runnable {
	R getResult();
}
