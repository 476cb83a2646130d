package org.uma.jmetal.problem.multiobjective.dascmop;

/**
 * Class representing problem DASCMOP8
 */
public class DASCMOP8 extends AbstractDASCMOP {

	/**
	 * Constructor. Default number of decision variables: 30; number of objectives: 3; eta: 0.5; zeta:
	 * 0.5; gamma: 0.5.
	 */
	public DASCMOP8() {
		this(30);
	}

	/**
	 * Constructor. Number of objectives: 3; eta: 0.5; zeta: 0.5; gamma: 0.5.
	 * 
	 * @param numberOfVariables the number of decision variables
	 */
	public DASCMOP8(int numberOfVariables) {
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
	public DASCMOP8(int numberOfVariables, double eta, double zeta, double gamma) {
		super("DASCMOP8", numberOfVariables, 3, eta, zeta, gamma);
	}

	@Override
	protected double distance(double[] x) {
		// With i=2, x[0] and x[1] are left out of g, and g is 0 only when all later variables are
		// 0.5.
		return cosineDistance(x, 2);
	}

	@Override
	protected double[] shape(double[] x) {
		// The squared components always sum to 1. Example: x[0]=x[1]=0 gives (1, 0, 0), which is
		// the first row of CENTERS.
		return new double[] { Math.cos(Math.PI * x[0] / 2) * Math.cos(Math.PI * x[1] / 2),
				Math.cos(Math.PI * x[0] / 2) * Math.sin(Math.PI * x[1] / 2), Math.sin(Math.PI * x[0] / 2) };
	}
}
