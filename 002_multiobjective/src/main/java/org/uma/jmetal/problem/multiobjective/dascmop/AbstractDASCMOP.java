package org.uma.jmetal.problem.multiobjective.dascmop;

import java.util.Collections;

import org.uma.jmetal.problem.doubleproblem.impl.AbstractDoubleProblem;
import org.uma.jmetal.solution.doublesolution.DoubleSolution;
import org.uma.jmetal.util.errorchecking.Check;

/**
 * Abstract class for the DAS-CMOP constrained multi-objective optimization problems.
 */
public abstract class AbstractDASCMOP extends AbstractDoubleProblem {
	private static final double A = 20;
	private static final double D = 0.5, NO_UPPER_BOUND = 1e30;
	private static final double EQUALITY_TOLERANCE = 1e-4;
	private static final double[] P = { 0, 1, 0, 1, 2, 0, 1, 2, 3 };
	private static final double[] Q = { 1.5, 0.5, 2.5, 1.5, 0.5, 3.5, 2.5, 1.5, 0.5 };
	private static final double SQUARED_A = 0.3, SQUARED_B = 1.2;
	private static final double THETA = -Math.PI / 4;
	private static final double[][] CENTERS = { { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 1 },
			{ 1 / Math.sqrt(3), 1 / Math.sqrt(3), 1 / Math.sqrt(3) } };
	// Parameters
	private final double eta, zeta, gamma;
	// Derived parameters
	private final double b, d, e, r;

	/**
	 * Constructor. Creates an abstract DAS-CMOP problem instance.
	 * 
	 * @param name               the problem name
	 * @param numberOfVariables  the number of variables
	 * @param numberOfObjectives the number of objectives (only two and three) are allowed
	 * @param eta                the parameter of feasibility
	 * @param zeta               the parameter of feasibility distribution
	 * @param gamma              the parameter of convexity
	 */
	protected AbstractDASCMOP(String name, int numberOfVariables, int numberOfObjectives, double eta, double zeta,
			double gamma) {
		Check.that(numberOfObjectives == 2 || numberOfObjectives == 3,
				"The DAS-CMOP problems have two or three objectives");
		Check.that(numberOfVariables >= numberOfObjectives,
				() -> name + " needs at least as many variables (" + numberOfVariables + ") as objectives ("
						+ numberOfObjectives + ")");
		Check.valueIsInRange(eta, 0, 1, "eta");
		Check.valueIsInRange(zeta, 0, 1, "zeta");
		Check.valueIsInRange(gamma, 0, 1, "gamma");

		name(name);
		numberOfObjectives(numberOfObjectives);
		// Constraint layout: the 2 or 3 variable constraints come first, then 9 ellipses (one per
		// P/Q pair) for two objectives, or 4 spheres (one per CENTERS row) for three.
		numberOfConstraints(numberOfObjectives == 2 ? 9 + 2 : 3 + 4);
		variableBounds(Collections.nCopies(numberOfVariables, 0.0), Collections.nCopies(numberOfVariables, 1.0));
		this.eta = eta;
		this.zeta = zeta;
		this.gamma = gamma;

		// eta in [0, 1] maps b to [-1, 1]. eta=0.5 gives b=0, so sin(20*pi*x) - b is non-negative
		// on half of each period.
		b = 2 * eta - 1;
		d = (zeta == 0 ? 0 : D);
		// zeta=0 would give log(0) = -infinity, so e is set to 1e30 and d to 0 instead. zeta=0.5
		// gives e = 0.5 + ln 2, about 1.193.
		e = (zeta == 0 ? NO_UPPER_BOUND : D - Math.log(zeta));
		r = 0.5 * gamma;
	}

	/**
	 * Get the distance function of the problem.
	 *
	 * @param x an array containing decision variables
	 * @return the distance 'g'
	 */
	protected abstract double distance(double[] x);

	protected static double sineDistance(double[] x) {
		// The sum includes x[0] itself, whose term is (x[0] - sin(pi*x[0]/2))^2.
		double o = Math.sin(Math.PI * x[0] / 2), result = 0;
		for (double xi : x) {
			result += (xi - o) * (xi - o);
		}

		return result;
	}

	protected static double cosineDistance(double[] x, int i) {
		// Starting at x.length - i adds 1 to each term, so every term p^2 + 1 - cos(20*pi*p) is at
		// least 0. The sum is 0 only when every x[y] from index i on is 0.5.
		double result = x.length - i;

		for (int y = i; y < x.length; y++) {
			double p = x[y] - 0.5;
			result += p * p - Math.cos(20 * Math.PI * p);
		}

		return result;
	}

	/**
	 * Get the shape function of the problem.
	 * 
	 * @param x an array containing decision variables
	 * @return the shape 'f'
	 */
	protected abstract double[] shape(double[] x);

	@Override
	public DoubleSolution evaluate(DoubleSolution solution) {
		double[] x = new double[numberOfVariables()];
		for (int i = 0; i < x.length; i++) {
			x[i] = solution.variables().get(i);
		}

		double g = distance(x);
		double[] f = shape(x);

		// g is added to f in place, so the constraints below see the shifted objectives.
		for (int i = 0; i < f.length; i++) {
			f[i] += g;
			solution.objectives()[i] = f[i];
		}

		if (numberOfObjectives() == 2) {
			twoObjectiveConstraints(x, g, f, solution.constraints());
		} else {
			threeObjectiveConstraints(x, g, f, solution.constraints());
		}

		return solution;
	}

	private void twoObjectiveConstraints(double[] x, double g, double[] f, double[] constraints) {
		constraints[0] = Math.sin(A * Math.PI * x[0]) - b;
		constraints[1] = typeII(g);

		for (int k = 0; k < P.length; k++) {
			// Rotates the offset from (P[k], Q[k]) by THETA = -pi/4 before the ellipse test.
			double u = (f[0] - P[k]) * Math.cos(THETA) - (f[1] - Q[k]) * Math.sin(THETA);
			double v = (f[0] - P[k]) * Math.sin(THETA) + (f[1] - Q[k]) * Math.cos(THETA);

			// With gamma=0.5, r=0.25, and the value is negative when the rotated point is inside
			// the ellipse u^2/0.3 + v^2/1.2 = 0.25.
			constraints[2 + k] = u * u / SQUARED_A + v * v / SQUARED_B - r;
		}
	}

	private void threeObjectiveConstraints(double[] x, double g, double[] f, double[] constraints) {
		constraints[0] = Math.sin(A * Math.PI * x[0]) - b;
		constraints[1] = Math.cos(A * Math.PI * x[1]) - b;
		constraints[2] = typeII(g);

		for (int k = 0; k < CENTERS.length; k++) {
			double squaredDistance = 0;
			for (int y = 0; y < 3; y++) {
				squaredDistance += (f[y] - CENTERS[k][y]) * (f[y] - CENTERS[k][y]);
			}

			// Compares squared distances, so r is squared. gamma=0.5 gives r^2 = 0.0625.
			constraints[3 + k] = squaredDistance - r * r;
		}
	}

	private double typeII(double g) {
		// Exact comparison: zeta=1 gives e = 0.5. This branch is then non-negative only when g is
		// within 1e-4 of 0.5.
		if (zeta == 1) {
			return EQUALITY_TOLERANCE - Math.abs(g - e); // Equality Type II constraint
		} else {
			// Non-negative when g lies between d and e. With zeta=0, g >= 0 holds for both
			// distance forms, so only g above 1e30 fails.
			return (e - g) * (g - d);
		}
	}

	public double eta() {
		return eta;
	}

	public double zeta() {
		return zeta;
	}

	public double gamma() {
		return gamma;
	}
}
