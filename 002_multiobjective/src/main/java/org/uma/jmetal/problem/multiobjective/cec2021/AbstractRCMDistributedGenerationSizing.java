/*
 * Evaluates a 15-bus power flow for the distributed-generation sizing problems. The constructor
 * lays out 28 variables (real voltage parts of buses 3 to 14, then their imaginary parts, then
 * four generator outputs) and declares 24 constraints. computePowerFlow fixes buses 0 to 2 as a
 * balanced source and forms currents from G and B. It converts them to power, subtracts generation
 * and the P and Q tables to get mismatches, and measures slack current imbalance, all returned in
 * a PowerFlowResult. setEqualityConstraints turns those mismatches into constraint values, so it
 * needs a result computed for the same solution.
 */
package org.uma.jmetal.problem.multiobjective.cec2021;

import java.util.ArrayList;
import java.util.List;

import org.uma.jmetal.problem.doubleproblem.impl.AbstractDoubleProblem;
import org.uma.jmetal.solution.doublesolution.DoubleSolution;

/**
 * Shared constrained formulation for the CEC'2021 RCM distributed-generation sizing problems.
 *
 * <p>The complex bus admittance matrix is stored as its real part G and imaginary part B.
 * The power mismatch equalities of each PQ bus are relaxed to
 * {@code |delta_P| <= 1e-4} and {@code |delta_Q| <= 1e-4}, expressed as
 * {@code 1e-4 - |delta| >= 0}.</p>
 */
abstract class AbstractRCMDistributedGenerationSizing extends AbstractDoubleProblem {
	private static final double EQUALITY_CONSTRAINT_EPSILON = 1.0e-4;
	/**
	 * Buses 0, 1 and 2 have fixed voltages and only the other 12 carry variables, hence the
	 * recurring "- 3".
	 */
	private static final int NUMBER_OF_BUSES = 15;
	/**
	 * Indexed [i][k]: row i, column k weights bus k's voltage in the current at bus i, paired with
	 * B at the same position.
	 */
	private static final double[][] G = {
			{ 203.36507971433414, -53.95647591425539, -27.08897808786837, -203.36507971375815, 53.95647591425539, 27.08897808786837, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 },
			{ -53.95647591425539, 233.98757254504045, -86.28305494363521, 53.95647591425539, -233.98757253928045, 86.28305494363521, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 },
			{ -27.088978087868366, -86.28305494363521, 222.0134797916725, 27.088978087868366, 86.28305494363521, -222.0134797910965, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 },
			{ -203.36507971375815, 53.95647591425539, 27.08897808786837, 965.2349457259086, -217.01526742738102, -119.58512736147634, -406.7301594275163, 107.91295182851078, 54.17795617573674, 0.0, 0.0, 0.0, -355.1397065846342, 55.145839684614856, 38.31819309787124 },
			{ 53.95647591425539, -233.98757253928045, 86.28305494363521, -217.01526742738102, 1065.0133220777063, -335.74578008216434, 107.91295182851078, -467.9751450785609, 172.56610988727041, 0.0, 0.0, 0.0, 55.145839684614856, -363.05060445986504, 76.8966152512587 },
			{ 27.088978087868366, 86.28305494363521, -222.0134797910965, -119.58512736147634, -335.7457800821643, 1027.2843110747488, 54.17795617573673, 172.56610988727041, -444.026959582193, 0.0, 0.0, 0.0, 38.31819309787124, 76.89661525125868, -361.2438717014593 },
			{ 0.0, 0.0, 0.0, -406.7301594275163, 107.91295182851078, 54.17795617573674, 813.4603188550326, -215.82590365702157, -108.35591235147348, -406.7301594275163, 107.91295182851078, 54.17795617573674, 0.0, 0.0, 0.0 },
			{ 0.0, 0.0, 0.0, 107.91295182851078, -467.9751450785609, 172.56610988727041, -215.82590365702157, 935.9502901571218, -345.13221977454083, 107.91295182851078, -467.9751450785609, 172.56610988727041, 0.0, 0.0, 0.0 },
			{ 0.0, 0.0, 0.0, 54.17795617573673, 172.56610988727041, -444.026959582193, -108.35591235147346, -345.13221977454083, 888.053919164386, 54.17795617573673, 172.56610988727041, -444.026959582193, 0.0, 0.0, 0.0 },
			{ 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -406.7301594275163, 107.91295182851078, 54.17795617573674, 406.7301594275163, -107.91295182851078, -54.17795617573674, 0.0, 0.0, 0.0 },
			{ 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 107.91295182851078, -467.9751450785609, 172.56610988727041, -107.91295182851078, 467.9751450785609, -172.56610988727041, 0.0, 0.0, 0.0 },
			{ 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 54.17795617573673, 172.56610988727041, -444.026959582193, -54.17795617573673, -172.56610988727041, 444.026959582193, 0.0, 0.0, 0.0 },
			{ 0.0, 0.0, 0.0, -355.1397065846342, 55.145839684614856, 38.31819309787124, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 355.1397065846342, -55.145839684614856, -38.31819309787124 },
			{ 0.0, 0.0, 0.0, 55.145839684614856, -363.05060445986504, 76.8966152512587, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -55.145839684614856, 363.05060445986504, -76.8966152512587 },
			{ 0.0, 0.0, 0.0, 38.31819309787124, 76.89661525125868, -361.2438717014593, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -38.31819309787124, -76.89661525125868, 361.2438717014593 }
	};
	private static final double[][] B = {
			{ -351.1300492855535, 43.573978441589354, 31.816722979531573, 351.1300492855535, -43.573978441589354, -31.816722979531573, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 },
			{ 43.573978441589354, -353.7781465860741, 58.91752988985574, -43.573978441589354, 353.7781465860741, -58.91752988985574, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 },
			{ 31.816722979531573, 58.91752988985574, -352.72127849601, -31.816722979531573, -58.91752988985574, 352.72127849601, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 },
			{ 351.1300492855535, -43.573978441589354, -31.816722979531573, -1355.6671476971078, 131.85933449564033, 100.92116565621727, 702.260098571107, -87.14795688317871, -63.633445959063145, 0.0, 0.0, 0.0, 302.27699984044705, -1.1373991708722637, -5.470996717622555 },
			{ -43.573978441589354, 353.7781465860741, -58.91752988985574, 131.85933449564033, -1353.1674012165354, 172.9681035396303, -87.14795688317871, 707.5562931721482, -117.83505977971149, 0.0, 0.0, 0.0, -1.137399170872274, 291.83296145831315, 3.7844861299369055 },
			{ -31.816722979531573, -58.91752988985574, 352.72127849601, 100.92116565621727, 172.9681035396303, -1353.8611528970828, -63.633445959063145, -117.83505977971149, 705.44255699202, 0.0, 0.0, 0.0, -5.470996717622558, 3.7844861299369024, 295.69731740905274 },
			{ 0.0, 0.0, 0.0, 702.260098571107, -87.14795688317871, -63.633445959063145, -1404.520197142214, 174.29591376635742, 127.26689191812629, 702.260098571107, -87.14795688317871, -63.633445959063145, 0.0, 0.0, 0.0 },
			{ 0.0, 0.0, 0.0, -87.14795688317871, 707.5562931721482, -117.83505977971149, 174.29591376635742, -1415.1125863442965, 235.67011955942297, -87.14795688317871, 707.5562931721482, -117.83505977971149, 0.0, 0.0, 0.0 },
			{ 0.0, 0.0, 0.0, -63.633445959063145, -117.83505977971149, 705.44255699202, 127.26689191812629, 235.67011955942297, -1410.88511398404, -63.633445959063145, -117.83505977971149, 705.44255699202, 0.0, 0.0, 0.0 },
			{ 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 702.260098571107, -87.14795688317871, -63.633445959063145, -702.260098571107, 87.14795688317871, 63.633445959063145, 0.0, 0.0, 0.0 },
			{ 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -87.14795688317871, 707.5562931721482, -117.83505977971149, 87.14795688317871, -707.5562931721482, 117.83505977971149, 0.0, 0.0, 0.0 },
			{ 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -63.633445959063145, -117.83505977971149, 705.44255699202, 63.633445959063145, 117.83505977971149, -705.44255699202, 0.0, 0.0, 0.0 },
			{ 0.0, 0.0, 0.0, 302.27699984044705, -1.1373991708722637, -5.470996717622555, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -302.27699984044705, 1.1373991708722637, 5.470996717622555 },
			{ 0.0, 0.0, 0.0, -1.137399170872274, 291.83296145831315, 3.7844861299369055, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.137399170872274, -291.83296145831315, -3.7844861299369055 },
			{ 0.0, 0.0, 0.0, -5.470996717622558, 3.7844861299369024, 295.69731740905274, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 5.470996717622558, -3.7844861299369024, -295.69731740905274 }
	};
	/**
	 * Indexed by bus; only entries 3 to 14 are read, in the mismatch of bus 3 + k.
	 */
	private static final double[] P = { -0.0, -0.0, -0.0, -0.0, -0.0, -0.0, -0.36, -0.288, -0.42, -0.576, -0.048, -0.48, -0.432, -0.288, -0.36 };
	private static final double[] Q = { -0.0, -0.0, -0.0, -0.0, -0.0, -0.0, -0.216, -0.192, -0.264, -0.432, -0.0336, -0.3, -0.288, -0.192, -0.24 };

	protected AbstractRCMDistributedGenerationSizing(int numberOfObjectives, String name) {
		numberOfObjectives(numberOfObjectives);
		// 12 constraints for active power, then 12 for reactive power, at buses 3 to 14.
		numberOfConstraints(2 * (NUMBER_OF_BUSES - 3));
		name(name);

		// Bus voltages (real and imaginary parts) followed by the four generator outputs
		List<Double> lowerLimit = new ArrayList<>(2 * (NUMBER_OF_BUSES - 3) + 4);
		List<Double> upperLimit = new ArrayList<>(2 * (NUMBER_OF_BUSES - 3) + 4);
		// Variables 0 to 23 are voltage components in [-1, 1]. computePowerFlow reads 0 to 11 as
		// real parts and 12 to 23 as imaginary parts.
		for (int i = 0; i < 2 * (NUMBER_OF_BUSES - 3); i++) {
			lowerLimit.add(-1.0);
			upperLimit.add(1.0);
		}
		// Variables 24 to 27: active output at buses 6 and 14, then reactive output at buses 6 and
		// 14.
		for (int i = 2 * (NUMBER_OF_BUSES - 3); i < 2 * (NUMBER_OF_BUSES - 3) + 4; i++) {
			lowerLimit.add(0.0);
			upperLimit.add(1.0);
		}

		variableBounds(lowerLimit, upperLimit);
	}

	/**
	 * Arrays are stored as passed, not copied. psp and qsp have one entry per bus (15), while delP
	 * and delQ have 12, where index k refers to bus 3 + k.
	 */
	protected static final class PowerFlowResult {
		final double[] psp;
		final double[] qsp;
		final double phaseBalance;
		final double[] delP;
		final double[] delQ;

		private PowerFlowResult(double[] psp, double[] qsp, double phaseBalance, double[] delP, double[] delQ) {
			this.psp = psp;
			this.qsp = qsp;
			this.phaseBalance = phaseBalance;
			this.delP = delP;
			this.delQ = delQ;
		}
	}

	protected PowerFlowResult computePowerFlow(DoubleSolution solution) {
		double[] vr = new double[NUMBER_OF_BUSES];
		double[] vi = new double[NUMBER_OF_BUSES];
		// Unit-magnitude voltages at 0, 240 and 120 degrees. For example, vr[1] = cos(4*pi/3) =
		// -0.5 and vi[1] is about -0.866.
		vr[0] = 1.0;
		vi[0] = 0.0;
		vr[1] = Math.cos(4.0 * Math.PI / 3.0);
		vi[1] = Math.sin(4.0 * Math.PI / 3.0);
		vr[2] = Math.cos(2.0 * Math.PI / 3.0);
		vi[2] = Math.sin(2.0 * Math.PI / 3.0);
		// k = 0 maps variables 0 and 12 to bus 3, and k = 11 maps variables 11 and 23 to bus 14.
		for (int k = 0; k < NUMBER_OF_BUSES - 3; k++) {
			vr[3 + k] = solution.variables().get(k);
			vi[3 + k] = solution.variables().get(NUMBER_OF_BUSES - 3 + k);
		}

		// Generation stays zero at every bus except 6 and 14.
		double[] pdg = new double[NUMBER_OF_BUSES];
		double[] qdg = new double[NUMBER_OF_BUSES];
		pdg[6] = solution.variables().get(2 * (NUMBER_OF_BUSES - 3));
		pdg[14] = solution.variables().get(2 * (NUMBER_OF_BUSES - 3) + 1);
		qdg[6] = solution.variables().get(2 * (NUMBER_OF_BUSES - 3) + 2);
		qdg[14] = solution.variables().get(2 * (NUMBER_OF_BUSES - 3) + 3);

		double[] ir = new double[NUMBER_OF_BUSES];
		double[] ii = new double[NUMBER_OF_BUSES];
		// Complex product I = (G + jB)V, row by row: the real part is G*vr - B*vi and the
		// imaginary part is G*vi + B*vr.
		for (int i = 0; i < NUMBER_OF_BUSES; i++) {
			double sr = 0.0;
			double si = 0.0;
			for (int k = 0; k < NUMBER_OF_BUSES; k++) {
				sr += G[i][k] * vr[k] - B[i][k] * vi[k];
				si += G[i][k] * vi[k] + B[i][k] * vr[k];
			}
			ir[i] = sr;
			ii[i] = si;
		}

		double[] psp = new double[NUMBER_OF_BUSES];
		double[] qsp = new double[NUMBER_OF_BUSES];
		// V times the conjugate of I. For example, V = 1 and I = 0.5 - 0.2j give psp = 0.5 and qsp
		// = 0.2.
		for (int i = 0; i < NUMBER_OF_BUSES; i++) {
			psp[i] = vr[i] * ir[i] + vi[i] * ii[i];
			qsp[i] = vi[i] * ir[i] - vr[i] * ii[i];
		}

		double[] delP = new double[NUMBER_OF_BUSES - 3];
		double[] delQ = new double[NUMBER_OF_BUSES - 3];
		// P and Q hold negative values, so for bus 7 (P = -0.288, no generation) delP = psp +
		// 0.288, which is zero only when psp = -0.288.
		for (int k = 0; k < NUMBER_OF_BUSES - 3; k++) {
			delP[k] = psp[3 + k] - pdg[3 + k] - P[3 + k];
			delQ[k] = qsp[3 + k] - qdg[3 + k] - Q[3 + k];
		}

		// Zero- and negative-sequence currents of the three slack phases
		double t1r = ir[0] + ir[1] + ir[2];
		double t1i = ii[0] + ii[1] + ii[2];
		double rot1r = Math.cos(4.0 * Math.PI / 3.0);
		double rot1i = Math.sin(4.0 * Math.PI / 3.0);
		double rot2r = Math.cos(2.0 * Math.PI / 3.0);
		double rot2i = Math.sin(2.0 * Math.PI / 3.0);
		// Currents with the same balanced pattern as the slack voltages give t1 = t2 = 0, because
		// 1 + a + a^2 = 0 for a 120-degree rotation a, so phaseBalance is then 0.
		double t2r = ir[0] + (rot1r * ir[1] - rot1i * ii[1]) + (rot2r * ir[2] - rot2i * ii[2]);
		double t2i = ii[0] + (rot1r * ii[1] + rot1i * ir[1]) + (rot2r * ii[2] + rot2i * ir[2]);
		double phaseBalance = Math.hypot(t1r, t1i) + Math.hypot(t2r, t2i);

		return new PowerFlowResult(psp, qsp, phaseBalance, delP, delQ);
	}

	/**
	 * Constraint k comes from delP[k] and constraint 12 + k from delQ[k]. A value is non-negative
	 * only within tolerance: delP = 3e-5 gives 7e-5, and delP = -2e-4 gives -1e-4. Needs the 24
	 * constraint slots set up by the constructor.
	 */
	protected void setEqualityConstraints(DoubleSolution solution, PowerFlowResult result) {
		for (int k = 0; k < NUMBER_OF_BUSES - 3; k++) {
			solution.constraints()[k] = EQUALITY_CONSTRAINT_EPSILON - Math.abs(result.delP[k]);
			solution.constraints()[NUMBER_OF_BUSES - 3 + k] = EQUALITY_CONSTRAINT_EPSILON - Math.abs(result.delQ[k]);
		}
	}

	/**
	 * An empty array gives 0.
	 */
	protected static double sum(double[] values) {
		double total = 0.0;
		for (double value : values) {
			total += value;
		}
		return total;
	}
}
