/*
 * Evaluates three problems at fixed decision vectors and prints each problem's objective and
 * constraint values.
 */
import java.util.Arrays;
import java.util.List;

import org.uma.jmetal.problem.doubleproblem.impl.AbstractDoubleProblem;
import org.uma.jmetal.problem.multiobjective.cre.CRE25;
import org.uma.jmetal.problem.multiobjective.dascmop.DASCMOP1;
import org.uma.jmetal.problem.multiobjective.dascmop.DASCMOP8;
import org.uma.jmetal.solution.doublesolution.DoubleSolution;

public class EvaluateProblems {
	public static void main(String[] args) {
		evaluate(new DASCMOP1(2), List.of(0.0, 0.0));
		evaluate(new DASCMOP8(3), List.of(0.0, 0.0, 0.5));
		evaluate(new CRE25(), List.of(12.5, 13.5, 60.0, 59.6));
	}

	static void evaluate(AbstractDoubleProblem problem, List<Double> x) {
		DoubleSolution solution = problem.createSolution();
		for (int i = 0; i < x.size(); i++) {
			// Overwrites the first x.size() variables of the freshly created solution; any later
			// variables keep the values createSolution gave them.
			solution.variables().set(i, x.get(i));
		}
		// Evaluation fills the solution's objective and constraint arrays in place, which the
		// prints below read.
		problem.evaluate(solution);
		System.out.println(problem.name() + " at " + x);
		System.out.println("  objectives:  " + Arrays.toString(solution.objectives()));
		System.out.println("  constraints: " + Arrays.toString(solution.constraints()));
	}
}
