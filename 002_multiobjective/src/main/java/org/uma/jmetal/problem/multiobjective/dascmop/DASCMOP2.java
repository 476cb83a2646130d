package org.uma.jmetal.problem.multiobjective.dascmop;

/**
 * Class representing problem DASCMOP2
 */
public class DASCMOP2 extends AbstractDASCMOP {

	/**
	 * Constructor. Default number of decision variables: 30; number of objectives: 2; eta: 0; zeta:
	 * 0.5; gamma: 0.5.
	 */
	public DASCMOP2() {
		this(30);
	}

	/**
	 * Constructor. Number of objectives: 2; eta: 0; zeta: 0.5; gamma: 0.5.
	 * 
	 * @param numberOfVariables the number of decision variables
	 */
	public DASCMOP2(int numberOfVariables) {
		this(numberOfVariables, 0, 0.5, 0.5);
	}

	/**
	 * Constructor. Creates the problem instance.
	 * 
	 * @param numberOfVariables the number of variables
	 * @param eta               the parameter of feasibility
	 * @param zeta              the parameter of feasibility distribution
	 * @param gamma             the parameter of convexity
	 */
	public DASCMOP2(int numberOfVariables, double eta, double zeta, double gamma) {
		super("DASCMOP2", numberOfVariables, 2, eta, zeta, gamma);
	}

	@Override
	protected double distance(double[] x) {
		return sineDistance(x);
	}

	@Override
	protected double[] shape(double[] x) {
		// Example: x[0]=0.25 gives (0.25, 0.5) before g is added. f2 = 1 - sqrt(f1) holds when g
		// is 0.
		return new double[] { x[0], 1 - Math.sqrt(x[0]) };
	}
}
