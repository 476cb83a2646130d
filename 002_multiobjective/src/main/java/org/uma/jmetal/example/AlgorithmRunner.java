/*
 * Wraps an algorithm so that execute() runs it once, in the calling thread; the outer class only
 * hosts this nested type and cannot be instantiated.
 */
package org.uma.jmetal.example;

import org.uma.jmetal.algorithm.Algorithm;

/**
 * Runs algorithms.
 */
public class AlgorithmRunner {
	private AlgorithmRunner() {
	}

	/**
	 * Runs one algorithm once, in the calling thread.
	 */
	public static class Executor {
		private final Algorithm<?> algorithm;

		public Executor(Algorithm<?> algorithm) {
			this.algorithm = algorithm;
		}

		public void execute() {
			algorithm.run();
		}
	}
}
