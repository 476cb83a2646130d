package org.uma.jmetal.problem.multiobjective.dascmop;

/**
 * Class representing problem DASCMOP9
 */
public class DASCMOP9 extends AbstractDASCMOP {

	/**
	 * Constructor. Default number of decision variables: 30; number of objectives: 3; eta: 0.5; zeta:
	 * 0.5; gamma: 0.5.
	 */
	public DASCMOP9() {
		this(30);
	}

	/**
	 * Constructor. Number of objectives: 3; eta: 0.5; zeta: 0.5; gamma: 0.5.
	 * 
	 * @param numberOfVariables the number of decision variables
	 */
	public DASCMOP9(int numberOfVariables) {
		this(numberOfVariables, 0.5, 0.5, 0.5);
	}

	/**
	 * Constructor. Creates the problem instance.
	 * 
	 * @param numberOfVariables the number of variables
	 * @param eta               the parameter of feasibility
	 * @param zeta              the parameter of feasibility distribution
	 * @param gamma             the parameter of convexity
	 */
	public DASCMOP9(int numberOfVariables, double eta, double zeta, double gamma) {
		super("DASCMOP9", numberOfVariables, 3, eta, zeta, gamma);
	}

	@Override
	protected double distance(double[] x) {
		int n = x.length;
		double result = 0;

		// j counts from 1, so x[j - 1] covers x[2] to x[n - 1]. The constructor requires n >= 3,
		// so at least one term is summed.
		for (int j = 3; j <= n; j++) {
			// The target varies with both j/n and x[0] + x[1]. Example: x[0] + x[1] = 0 gives o =
			// 1 for every j.
			double o = Math.cos(0.25 * j / n * Math.PI * (x[0] + x[1]));
			result += (x[j - 1] - o) * (x[j - 1] - o);
		}

		return result;
	}

	@Override
	protected double[] shape(double[] x) {
		// This is the same shape as DASCMOP8, so the squared components always sum to 1.
		return new double[] { Math.cos(Math.PI * x[0] / 2) * Math.cos(Math.PI * x[1] / 2),
				Math.cos(Math.PI * x[0] / 2) * Math.sin(Math.PI * x[1] / 2), Math.sin(Math.PI * x[0] / 2) };
	}
}
