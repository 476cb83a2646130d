package org.uma.jmetal.problem.multiobjective.dascmop;

/**
 * Class representing problem DASCMOP3
 */
public class DASCMOP3 extends AbstractDASCMOP {

	/**
	 * Constructor. Default number of decision variables: 30; number of objectives: 2; eta: 0.5; zeta:
	 * 0.5; gamma: 0.5.
	 */
	public DASCMOP3() {
		this(30);
	}

	/**
	 * Constructor. Number of objectives: 2; eta: 0.5; zeta: 0.5; gamma: 0.5.
	 * 
	 * @param numberOfVariables the number of decision variables
	 */
	public DASCMOP3(int numberOfVariables) {
		// eta=0.5 gives b=0 in the base class, unlike the eta=0 default of DASCMOP1 and DASCMOP2.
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
	public DASCMOP3(int numberOfVariables, double eta, double zeta, double gamma) {
		super("DASCMOP3", numberOfVariables, 2, eta, zeta, gamma);
	}

	@Override
	protected double distance(double[] x) {
		return sineDistance(x);
	}

	@Override
	protected double[] shape(double[] x) {
		// Example: x[0]=0.25 gives 1 - 0.5 + 0.5*|sin(1.25*pi)|, about 0.677. The sine term makes
		// the second objective oscillate in x[0].
		return new double[] { x[0], 1 - Math.sqrt(x[0]) + 0.5 * Math.abs(Math.sin(5 * Math.PI * x[0])) };
	}
}
