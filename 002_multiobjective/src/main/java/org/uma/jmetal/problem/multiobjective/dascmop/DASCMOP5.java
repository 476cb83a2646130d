package org.uma.jmetal.problem.multiobjective.dascmop;

/**
 * Class representing problem DASCMOP5
 */
public class DASCMOP5 extends AbstractDASCMOP {

	/**
	 * Constructor. Default number of decision variables: 30; number of objectives: 2; eta: 0.5; zeta:
	 * 0.5; gamma: 0.5.
	 */
	public DASCMOP5() {
		this(30);
	}

	/**
	 * Constructor. Number of objectives: 2; eta: 0.5; zeta: 0.5; gamma: 0.5.
	 * 
	 * @param numberOfVariables the number of decision variables
	 */
	public DASCMOP5(int numberOfVariables) {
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
	public DASCMOP5(int numberOfVariables, double eta, double zeta, double gamma) {
		super("DASCMOP5", numberOfVariables, 2, eta, zeta, gamma);
	}

	@Override
	protected double distance(double[] x) {
		// With i=1, g is 0 only when x[1] through the last variable are all 0.5.
		return cosineDistance(x, 1);
	}

	@Override
	protected double[] shape(double[] x) {
		// Example: x[0]=0.25 gives (0.25, 0.5) before g is added. This is the same shape as
		// DASCMOP2.
		return new double[] { x[0], 1 - Math.sqrt(x[0]) };
	}
}
