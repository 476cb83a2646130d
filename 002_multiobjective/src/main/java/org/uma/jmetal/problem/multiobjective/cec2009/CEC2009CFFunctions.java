/*
 * Static helpers for the CEC'09 constrained problems. setUp validates the variable count and sets
 * the name, counts and bounds, and the other methods are stateless numeric transforms.
 * sphereObjectives fills a caller-supplied array that sphereConstraint then reads, so the
 * objectives must be computed first.
 */
package org.uma.jmetal.problem.multiobjective.cec2009;

import java.util.ArrayList;
import java.util.List;

import org.uma.jmetal.problem.doubleproblem.impl.AbstractDoubleProblem;
import org.uma.jmetal.solution.doublesolution.DoubleSolution;
import org.uma.jmetal.util.errorchecking.Check;

/**
 * Static helpers shared by the CEC'09 CF test functions.
 */
final class CEC2009CFFunctions {
	/**
	 * Point where the two branches of h2 meet: t = 0.125 + (t - 1)^2 solves to 1.5 - 0.75*sqrt(2),
	 * about 0.4393, so h2 is continuous there.
	 */
	private static final double H2_THRESHOLD = 1.5 - 0.75 * Math.sqrt(2.0);

	private CEC2009CFFunctions() {}

	/**
	 * Prepares the common problem metadata and variable bounds.
	 */
	static void setUp(AbstractDoubleProblem problem, String name, int numberOfVariables,
	                  int minimumNumberOfVariables, int numberOfObjectives,
	                  int numberOfConstraints, double lowerBound, double upperBound) {
		Check.that(numberOfVariables >= minimumNumberOfVariables,
				() -> name + " needs at least " + minimumNumberOfVariables + " variables (" + numberOfVariables + ")");

		problem.name(name);
		problem.numberOfObjectives(numberOfObjectives);
		problem.numberOfConstraints(numberOfConstraints);

		List<Double> lowerLimit = new ArrayList<>(numberOfVariables);
		List<Double> upperLimit = new ArrayList<>(numberOfVariables);

		for (int i = 0; i < numberOfVariables; i++) {
			// The first numberOfObjectives - 1 variables are position variables in [0, 1], and the
			// rest use the given bounds. For example, with 3 objectives, x0 and x1 lie in [0, 1].
			boolean position = i < numberOfObjectives - 1;
			lowerLimit.add(position ? 0.0 : lowerBound);
			upperLimit.add(position ? 1.0 : upperBound);
		}

		problem.variableBounds(lowerLimit, upperLimit);
	}

	/**
	 * Copies the decision variables of a solution.
	 */
	static double[] variables(DoubleSolution solution) {
		double[] x = new double[solution.variables().size()];

		for (int i = 0; i < x.length; i++) {
			x[i] = solution.variables().get(i);
		}

		return x;
	}

	/**
	 * Sigmoidal transformation.
	 */
	static double sigmoid(double t) {
		// Odd in t and tends to 0 as |t| grows. For example, t = 0.5 gives 0.5 / (1 + e^2), about
		// 0.0596.
		return t / (1.0 + Math.exp(4.0 * Math.abs(t)));
	}

	/**
	 * Piecewise absolute-value/parabolic transformation.
	 */
	static double h2(double t) {
		// Every negative t takes the |t| branch. For example, h2(-0.3) = 0.3 and h2(1.0) = 0.125.
		return t < H2_THRESHOLD
				? Math.abs(t)
				: 0.125 + (t - 1.0) * (t - 1.0);
	}

	/**
	 * Signed square-root transformation.
	 */
	static double signedSquareRoot(double value) {
		// Keeps the input's sign: -4 gives -2 and 4 gives 2.
		return value > 0.0
				? Math.sqrt(value)
				: -Math.sqrt(-value);
	}

	/**
	 * Common three-objective formulation on the unit sphere.
	 */
	static void sphereObjectives(double[] x, boolean multimodal, double[] f) {
		int n = x.length;
		double[] sum = new double[3];
		int[] count = new int[3];

		// Variables from the third on (1-based j) are shifted by a term built from x0 and x1 and
		// shared round-robin: j = 3 goes to f[2], j = 4 to f[0], j = 5 to f[1]. Each group must be
		// non-empty, so x needs at least five entries.
		for (int j = 3; j <= n; j++) {
			double yj = x[j - 1] - 2.0 * x[1] * Math.sin(2.0 * Math.PI * x[0] + j * Math.PI / n);
			double hj = multimodal
					? 4.0 * yj * yj - Math.cos(8.0 * Math.PI * yj) + 1.0
					: yj * yj;
			int objective = (j + 2) % 3;

			sum[objective] += hj;
			count[objective]++;
		}

		double cosine = Math.cos(0.5 * Math.PI * x[0]);
		// Each objective adds twice the mean h of its group to the unit-sphere point given by x0
		// and x1.
		f[0] = cosine * Math.cos(0.5 * Math.PI * x[1]) + 2.0 * sum[0] / count[0];
		f[1] = cosine * Math.sin(0.5 * Math.PI * x[1]) + 2.0 * sum[1] / count[1];
		f[2] = Math.sin(0.5 * Math.PI * x[0]) + 2.0 * sum[2] / count[2];
	}

	/**
	 * Common constraint for the sphere formulation; returns 0 when the denominator vanishes.
	 */
	static double sphereConstraint(double[] f, double n, double a, boolean absoluteSine) {
		double denominator = 1.0 - f[2] * f[2];

		if (denominator == 0.0) {
			return 0.0;
		}

		double sine = Math.sin(n * Math.PI * ((f[0] * f[0] - f[1] * f[1]) / denominator + 1.0));
		return (f[0] * f[0] + f[1] * f[1]) / denominator - a * (absoluteSine ? Math.abs(sine) : sine) - 1.0;
	}
}
