/*
 * Evaluates a four-variable, two-objective problem with one constraint, rounding each variable to
 * the nearest integer first. The constraint is computed from the first objective, so
 * evaluateConstraints must run after that objective is stored.
 */
package org.uma.jmetal.problem.multiobjective.cre;

import java.util.List;

import org.uma.jmetal.problem.doubleproblem.impl.AbstractDoubleProblem;
import org.uma.jmetal.solution.doublesolution.DoubleSolution;

/**
 * Problem CRE25: two objectives, one constraint and four variables that are rounded to integers
 * before evaluation.
 */
public class CRE25 extends AbstractDoubleProblem {
    public CRE25() {
        numberOfObjectives(2);
        numberOfConstraints(1);
        name("CRE25");

        List<Double> lowerLimit = List.of(12.0, 12.0, 12.0, 12.0);
        List<Double> upperLimit = List.of(60.0, 60.0, 60.0, 60.0);
        variableBounds(lowerLimit, upperLimit);
    }

    @Override
    public DoubleSolution evaluate(DoubleSolution solution) {
        // Math.rint rounds halves to even (12.5 gives 12). The lower bound of 12 keeps the
        // divisors nonzero.
        double x1 = Math.rint(solution.variables().get(0));
        double x2 = Math.rint(solution.variables().get(1));
        double x3 = Math.rint(solution.variables().get(2));
        double x4 = Math.rint(solution.variables().get(3));

        // For example, x1=x2=12 and x3=x4=24 give a product of 4, so the objective is 2.931.
        solution.objectives()[0] = Math.abs(6.931 - (x3/x1) * (x4/x2));

        // Second objective: the largest of the four rounded variables
        double maxValue = x1;
        if (x2 > maxValue) {
            maxValue = x2;
        }
        if (x3 > maxValue) {
            maxValue = x3;
        }
        if (x4 > maxValue) {
            maxValue = x4;
        }
        solution.objectives()[1] = maxValue;

        evaluateConstraints(solution);
        return solution;
    }

    public void evaluateConstraints(DoubleSolution solution) {
            // This is nonnegative only when the first objective is at most 3.4655; 2.931 gives
            // about 0.077.
            solution.constraints()[0] = 0.5 - solution.objectives()[0] / 6.931;
    }
}
