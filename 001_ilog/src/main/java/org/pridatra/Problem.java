/*
 * Parses a text model in the constructor and then serves jMetal as a single-objective binary
 * problem. Each line has the form "head: body". The head selects a variable list, an objective
 * (turned into a term map by linear) or a constraint (split by CONSTRAINT into left side, sense
 * and right-hand side). Objective weights are read by reflection from the public static fields of
 * the weights class, one per name in objectiveOrder. Bits are matched to names by position, so bit
 * i always means the i-th declared variable.
 */
package org.pridatra;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.pridatra.Constraints.LinearConstraint;
import org.pridatra.Constraints.MetaConstraint;
import org.uma.jmetal.solution.binarysolution.BinarySolution;
import org.uma.jmetal.solution.binarysolution.impl.DefaultBinarySolution;

/**
 * A problem read from a plain-text file: named 0/1 variables, named linear objectives and linear
 * constraints. A solution has one bit per variable; its one objective is the weighted sum of the
 * objectives in objectiveOrder, and each constraint's value is 0 when it holds and -1 when not.
 * The file, one statement a line ('#' starts a comment):
 * <pre>
 * variables: a b c
 * objective cost: 3 a + 2 b - c
 * constraint pick: a + b + c >= 2
 * </pre>
 */
public class Problem implements org.uma.jmetal.problem.Problem<BinarySolution> {
    /**
     * Matches one term: an optional sign, an optional number (1 when absent), an optional '*',
     * then a name. For "3 a + 2 b - c" it finds (+3, a), (+2, b) and (-1, c).
     */
    private static final Pattern TERM = Pattern.compile("([+-]?)\\s*(\\d+(?:\\.\\d+)?)?\\s*\\*?\\s*([A-Za-z_]\\w*)");
    /**
     * The lazy first group stops at the first sense, so for "a + b + c >= 2" it gives left side "a
     * + b + c", sense ">=" and right-hand side "2"; matches() requires the number to end the body,
     * so variables may appear only on the left.
     */
    private static final Pattern CONSTRAINT = Pattern.compile("(.*?)(<=|>=|=)\\s*([+-]?\\d+(?:\\.\\d+)?)\\s*");

    private final String name;
    private final List<String> variables = new ArrayList<>();
    private final Map<String, Map<String, Double>> objectives = new HashMap<>();
    private final List<MetaConstraint> constraints = new ArrayList<>();
    /**
     * Insertion order follows objectiveOrder, and evaluate sums only over these entries, so an
     * objective that is parsed but not named in objectiveOrder adds nothing.
     */
    private final Map<String, Double> weights = new LinkedHashMap<>();
    private final List<Integer> initialSolution;

    public Problem(String problem, List<String> objectiveOrder, Class<?> weights) {
        this(problem, objectiveOrder, weights, null);
    }

    public Problem(String problem, List<String> objectiveOrder, Class<?> weights, List<Integer> initialSolution) {
        this.name = problem;
        this.initialSolution = initialSolution;
        try {
            for (String line : Files.readAllLines(Paths.get(problem))) {
                // The '#' comment is stripped before trimming, so a line holding only a comment
                // becomes empty and is skipped.
                line = line.replaceAll("#.*", "").trim();
                if (line.isEmpty()) {
                    continue;
                }
                // Splits at the first colon only; a non-empty line without a colon makes indexOf
                // return -1, and substring then throws.
                String head = line.substring(0, line.indexOf(':')).trim(), body = line.substring(line.indexOf(':') + 1);
                if (head.equals("variables")) {
                    variables.addAll(List.of(body.trim().split("\\s+")));
                } else if (head.startsWith("objective ")) {
                    // substring(10) drops the "objective " prefix, and the trimmed rest is the
                    // objective's name; a repeated name replaces the earlier objective.
                    objectives.put(head.substring(10).trim(), linear(body));
                } else if (head.startsWith("constraint ")) {
                    Matcher m = CONSTRAINT.matcher(body);
                    if (!m.matches()) {
                        throw new IllegalArgumentException("Malformed constraint: " + line);
                    }
                    // substring(11) drops the "constraint " prefix; the order in which constraints
                    // are added fixes their slots in a solution.
                    constraints.add(new LinearConstraint(head.substring(11).trim(), linear(m.group(1)), m.group(2),
                            Double.parseDouble(m.group(3))));
                } else {
                    throw new IllegalArgumentException("Unknown statement: " + line);
                }
            }
            for (String objective : objectiveOrder) {
                // get(null) works because the field is static; the value is widened through
                // Number. With ExampleWeights, cost gives 1.0 and risk gives 0.5. A missing field
                // ends as IllegalArgumentException.
                this.weights.put(objective, ((Number) weights.getField(objective).get(null)).doubleValue());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Map<String, Double> linear(String expression) {
        Map<String, Double> terms = new LinkedHashMap<>();
        Matcher m = TERM.matcher(expression);
        // Repeated names are merged by summing, so "a + 2 a" gives {a: 3.0}; text that matches no
        // term is passed over by find.
        while (m.find()) {
            double coefficient = m.group(2) == null ? 1 : Double.parseDouble(m.group(2));
            terms.merge(m.group(3), m.group(1).equals("-") ? -coefficient : coefficient, Double::sum);
        }
        return terms;
    }

    @Override
    public int numberOfVariables() {
        return variables.size();
    }

    @Override
    public int numberOfObjectives() {
        return 1;
    }

    @Override
    public int numberOfConstraints() {
        return constraints.size();
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public BinarySolution evaluate(BinarySolution solution) {
        HashMap<String, Boolean> values = new HashMap<>();
        for (int i = 0; i < variables.size(); i++) {
            values.put(variables.get(i), solution.variables().get(i));
        }
        // Example: cost {a: 3, b: 2, c: -1} with weight 1.0 and bits a=1, b=0, c=1 gives 3 - 1 =
        // 2.
        double objective = 0;
        for (Map.Entry<String, Double> weight : weights.entrySet()) {
            for (Map.Entry<String, Double> term : objectives.get(weight.getKey()).entrySet()) {
                if (values.get(term.getKey())) {
                    objective += weight.getValue() * term.getValue();
                }
            }
        }
        solution.objectives()[0] = objective;
        for (int i = 0; i < constraints.size(); i++) {
            // 0 marks a satisfied constraint and -1 a violated one, however large the violation.
            solution.constraints()[i] = constraints.get(i).evaluate(values) ? 0 : -1;
        }
        return solution;
    }

    /** A solution with the initial solution's bits, or random bits without one. */
    @Override
    public BinarySolution createSolution() {
        List<Boolean> bits = new ArrayList<>();
        for (int i = 0; i < variables.size(); i++) {
            // initialSolution is read by variable position and compared with 1, so any other value
            // gives a false bit; it needs at least numberOfVariables entries.
            bits.add(initialSolution != null ? initialSolution.get(i) == 1 : ThreadLocalRandom.current().nextBoolean());
        }
        return new DefaultBinarySolution(bits, 1, constraints.size());
    }
}
