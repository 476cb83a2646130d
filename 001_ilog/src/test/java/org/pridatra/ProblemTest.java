/*
 * Checks that Problem reads a text model of binary variables, named objectives and constraints of
 * each sense, and evaluates a bit assignment against it. write puts each model into a temporary
 * file, and RunnersTest uses it too. Weights supplies the factors that the single reported
 * objective is summed with: the tests expect 2 times cost plus 3 times risk.
 */
package org.pridatra;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.uma.jmetal.solution.binarysolution.BinarySolution;

public class ProblemTest {
    public static class Weights {
        public static double cost = 2;
        public static int risk = 3;
    }

    public static String write(Path dir, String text) throws IOException {
        Path file = dir.resolve("problem.txt");
        Files.writeString(file, text);
        return file.toString();
    }

    static final String SENSES = "variables: a b c\n"
            + "objective cost: 4 a + 2.5*b - c # a comment\n"
            + "objective risk: b + c\n"
            + "constraint most: a + b <= 1\n"
            + "constraint least: 2 a + c >= 2\n"
            + "constraint same: a - c = 0\n";

    /**
     * Builds a second Problem on the same model, passing problem.name() where the file path goes,
     * only to create a solution holding the given bits. The first problem then evaluates that
     * solution with its own objectives.
     */
    private static BinarySolution evaluate(Problem problem, Integer... bits) {
        return problem.evaluate(new Problem(problem.name(), List.of(), Weights.class, List.of(bits)).createSolution());
    }

    @Test
    void eachSenseHoldsAndFails(@TempDir Path dir) throws IOException {
        Problem problem = new Problem(write(dir, SENSES), List.of("cost"), Weights.class);
        // Each constraint reads 0 when it holds and -1 when it fails, whatever the size of the
        // breach: 0,0,0 misses 2a + c >= 2 by 2 and still gives -1.
        assertArrayEquals(new double[] { 0, 0, 0 }, evaluate(problem, 1, 0, 1).constraints());
        assertArrayEquals(new double[] { -1, 0, -1 }, evaluate(problem, 1, 1, 0).constraints());
        assertArrayEquals(new double[] { 0, -1, 0 }, evaluate(problem, 0, 0, 0).constraints());
    }

    @Test
    void objectiveIsTheWeightedSumInObjectiveOrder(@TempDir Path dir) throws IOException {
        String file = write(dir, SENSES);
        // cost = 4 + 2.5 - 1 = 5.5, risk = 2
        assertEquals(2 * 5.5 + 3 * 2, evaluate(new Problem(file, List.of("cost", "risk"), Weights.class), 1, 1, 1)
                .objectives()[0]);
        assertEquals(3 * 2, evaluate(new Problem(file, List.of("risk"), Weights.class), 1, 1, 1).objectives()[0]);
    }
}
