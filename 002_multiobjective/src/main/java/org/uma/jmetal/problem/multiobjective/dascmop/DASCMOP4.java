package org.uma.jmetal.problem.multiobjective.dascmop;

/**
 * Class representing problem DASCMOP4
 */
public class DASCMOP4 extends AbstractDASCMOP {

	/**
	 * Constructor. Default number of decision variables: 30; number of objectives: 2; eta: 0.5; zeta:
	 * 0.5; gamma: 0.5.
	 */
	public DASCMOP4() {
		this(30);
	}

	/**
	 * Constructor. Number of objectives: 2; eta: 0.5; zeta: 0.5; gamma: 0.5.
	 * 
	 * @param numberOfVariables the number of decision variables
	 */
	public DASCMOP4(int numberOfVariables) {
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
	public DASCMOP4(int numberOfVariables, double eta, double zeta, double gamma) {
		super("DASCMOP4", numberOfVariables, 2, eta, zeta, gamma);
	}

	@Override
	protected double distance(double[] x) {
		// With i=1, x[0] is left out of g. It only affects the shape and the first constraint.
		return cosineDistance(x, 1);
	}

	@Override
	protected double[] shape(double[] x) {
		// Example: x[0]=0.5 gives (0.5, 0.75) before g is added. This is the same shape as
		// DASCMOP1, with a different distance.
		return new double[] { x[0], 1 - x[0] * x[0] };
	}
}
