package org.uma.jmetal.problem.multiobjective.dascmop;

/**
 * Class representing problem DASCMOP6
 */
public class DASCMOP6 extends AbstractDASCMOP {

	/**
	 * Constructor. Default number of decision variables: 30; number of objectives: 2; eta: 0.5; zeta:
	 * 0.5; gamma: 0.5.
	 */
	public DASCMOP6() {
		this(30);
	}

	/**
	 * Constructor. Number of objectives: 2; eta: 0.5; zeta: 0.5; gamma: 0.5.
	 * 
	 * @param numberOfVariables the number of decision variables
	 */
	public DASCMOP6(int numberOfVariables) {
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
	public DASCMOP6(int numberOfVariables, double eta, double zeta, double gamma) {
		super("DASCMOP6", numberOfVariables, 2, eta, zeta, gamma);
	}

	@Override
	protected double distance(double[] x) {
		// With i=1, x[0] is left out of g and only shapes the front and the first constraint.
		return cosineDistance(x, 1);
	}

	@Override
	protected double[] shape(double[] x) {
		// Example: x[0]=0.25 gives about (0.25, 0.677) before g is added. This is the same shape
		// as DASCMOP3.
		return new double[] { x[0], 1 - Math.sqrt(x[0]) + 0.5 * Math.abs(Math.sin(5 * Math.PI * x[0])) };
	}
}
