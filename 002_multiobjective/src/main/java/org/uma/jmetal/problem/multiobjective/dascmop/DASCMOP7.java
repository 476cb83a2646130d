package org.uma.jmetal.problem.multiobjective.dascmop;

/**
 * Class representing problem DASCMOP7
 */
public class DASCMOP7 extends AbstractDASCMOP {

	/**
	 * Constructor. Default number of decision variables: 30; number of objectives: 3; eta: 0.5; zeta:
	 * 0.5; gamma: 0.5.
	 */
	public DASCMOP7() {
		this(30);
	}

	/**
	 * Constructor. Number of objectives: 3; eta: 0.5; zeta: 0.5; gamma: 0.5.
	 * 
	 * @param numberOfVariables the number of decision variables
	 */
	public DASCMOP7(int numberOfVariables) {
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
	public DASCMOP7(int numberOfVariables, double eta, double zeta, double gamma) {
		super("DASCMOP7", numberOfVariables, 3, eta, zeta, gamma);
	}

	@Override
	protected double distance(double[] x) {
		// With i=2, x[0] and x[1] are left out of g. They feed the shape and the first two
		// constraints.
		return cosineDistance(x, 2);
	}

	@Override
	protected double[] shape(double[] x) {
		// The three components always sum to 1. Example: x = (0.5, 0.5) gives (0.25, 0.25, 0.5)
		// before g is added.
		return new double[] { x[0] * x[1], x[1] * (1 - x[0]), 1 - x[1] };
	}
}
