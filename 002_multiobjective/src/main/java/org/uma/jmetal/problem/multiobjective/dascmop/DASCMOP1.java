package org.uma.jmetal.problem.multiobjective.dascmop;

/**
 * Class representing problem DASCMOP1
 */
public class DASCMOP1 extends AbstractDASCMOP {
	/**
	 * Constructor. Default number of decision variables: 30; number of objectives: 2; eta: 0; zeta:
	 * 0.5; gamma: 0.5.
	 */
	public DASCMOP1() {
		this(30);
	}

	/**
	 * Constructor. Number of objectives: 2; eta: 0; zeta: 0.5; gamma: 0.5.
	 * 
	 * @param numberOfVariables the number of decision variables
	 */
	public DASCMOP1(int numberOfVariables) {
		this(numberOfVariables, 0, 0.5, 0.5);
	}

	/**
	 * Constructor. Creates an DASCMOP1 problem instance.
	 * 
	 * @param numberOfVariables the number of variables
	 * @param eta               the parameter of feasibility
	 * @param zeta              the parameter of feasibility distribution
	 * @param gamma             the parameter of convexity
	 */
	public DASCMOP1(int numberOfVariables, double eta, double zeta, double gamma) {
		super("DASCMOP1", numberOfVariables, 2, eta, zeta, gamma);
	}

	@Override
	protected double distance(double[] x) {
		// Uses all variables, including x[0], which also drives the shape.
		return sineDistance(x);
	}

	@Override
	protected double[] shape(double[] x) {
		// Example: x[0]=0.5 gives (0.5, 0.75) before g is added. f2 = 1 - f1^2 holds when g is 0.
		return new double[] { x[0], 1 - x[0] * x[0] };
	}
}
