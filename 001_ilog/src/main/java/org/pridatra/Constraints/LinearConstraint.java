/*
 * Checks one linear inequality against a full 0/1 assignment. It sums the coefficients of the
 * variables that are true and compares that sum with rhs according to sense. Problem builds these
 * constraints from parsed text and calls evaluate once per constraint for each solution.
 */
package org.pridatra.Constraints;

import java.util.HashMap;
import java.util.Map;

/**
 * A linear constraint over named 0/1 variables: the sum of coefficient times value, compared
 * with a right-hand side by its sense ("<=", ">=" or "=").
 */
public class LinearConstraint extends MetaConstraint {
    private final String name;
    private final Map<String, Double> coefficients;
    private final String sense;
    private final double rhs;

    public LinearConstraint(String name, Map<String, Double> coefficients, String sense, double rhs) {
        this.name = name;
        this.coefficients = coefficients;
        this.sense = sense;
        this.rhs = rhs;
    }

    @Override
    public String getSense() {
        return sense;
    }

    @Override
    public boolean evaluate(HashMap<String, Boolean> values) {
        double lhs = 0;
        for (Map.Entry<String, Double> term : coefficients.entrySet()) {
            // Every variable named in coefficients must have an entry in values.
            if (values.get(term.getKey())) {
                lhs += term.getValue();
            }
        }
        // Any sense other than "<=" or ">=" is compared for exact equality. Example: with {a: 1,
        // b: 1}, ">=" and rhs 2, a true and b false give lhs 1, so the result is false.
        switch (sense) {
            case "<=":
                return lhs <= rhs;
            case ">=":
                return lhs >= rhs;
            default:
                return lhs == rhs;
        }
    }

    @Override
    public String toString() {
        return name + ": " + coefficients + " " + sense + " " + rhs;
    }
}
