/*
 * Runs the two genetic runners, GA and GAPopSingle, on small binary models and checks what comes
 * back. Every run should keep its best feasible assignment in the first Result. A run with no
 * feasible assignment should keep nothing. A nonzero last argument to solve should cut the runs
 * short after the first. The last test checks the text file that Results.dump writes into a folder
 * it has to create.
 */
package org.pridatra.Runners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.pridatra.Problem;
import org.pridatra.ProblemTest;
import org.pridatra.Results.Result;
import org.pridatra.Results.Results;
import org.uma.jmetal.solution.binarysolution.BinarySolution;

class RunnersTest {
    // optimum: a and c (cost 4 + 1), since b costs more and a must go with c
    static final String PICK = "variables: a b c d\n"
            + "objective cost: 4 a + 6 b + c + 9 d\n"
            + "constraint two: a + b + c + d >= 2\n"
            + "constraint pair: a - c = 0\n";

    /**
     * Renders the variables in model order as a string of 0s and 1s, so 1010 means a and c are
     * set.
     */
    private static String bits(BinarySolution solution) {
        StringBuilder bits = new StringBuilder();
        solution.variables().forEach(bit -> bits.append(bit ? '1' : '0'));
        return bits.toString();
    }

    @Test
    void gaKeepsTheFeasibleOptimumOfEachRun(@TempDir Path dir) throws IOException {
        Problem problem = new Problem(ProblemTest.write(dir, PICK), List.of("cost"), ProblemTest.Weights.class);
        // The first argument after the problem is the number of runs, and each run adds one
        // solution. The last argument is the one execTimeStopsAfterTheFirstRun sets to 1; here 0
        // lets all three runs happen. The cost is weighted by 2, giving 10.
        Result result = new GA().solve(problem, 3, 400, 10, 0.9, 0.2, 0).results().get(0);
        assertEquals(3, result.solutions().size());
        for (BinarySolution solution : result.solutions()) {
            assertEquals("1010", bits(solution));
            assertEquals(2 * 5.0, solution.objectives()[0]);
        }
    }

    @Test
    void gaPopSingleStartsFromTheInitialSolution(@TempDir Path dir) throws IOException {
        // The initial assignment, b and d, is feasible but costs 6 + 9 = 15, so both runs must
        // move away from it to reach a and c.
        Problem problem = new Problem(ProblemTest.write(dir, PICK), List.of("cost"), ProblemTest.Weights.class,
                List.of(0, 1, 0, 1));
        Result result = new GAPopSingle().solve(problem, 2, 400, 10, 0.9, 0.2, 0).results().get(0);
        assertEquals(2, result.solutions().size());
        result.solutions().forEach(solution -> assertEquals("1010", bits(solution)));
    }

    @Test
    void noFeasibleAssignmentGivesAnEmptyResult(@TempDir Path dir) throws IOException {
        // No choice of two bits reaches a + b >= 3, so no run finds a feasible solution and both
        // runners keep none.
        Problem problem = new Problem(ProblemTest.write(dir, "variables: a b\nobjective cost: a\nconstraint c: a + b >= 3\n"),
                List.of("cost"), ProblemTest.Weights.class);
        assertTrue(new GA().solve(problem, 2, 100, 10, 0.9, 0.2, 0).results().get(0).solutions().isEmpty());
        assertTrue(new GAPopSingle().solve(problem, 2, 100, 10, 0.9, 0.2, 0).results().get(0).solutions().isEmpty());
    }

    @Test
    void execTimeStopsAfterTheFirstRun(@TempDir Path dir) throws IOException {
        Problem problem = new Problem(ProblemTest.write(dir, PICK), List.of("cost"), ProblemTest.Weights.class);
        // Five runs are asked for, yet with the last argument 1 only one solution comes back.
        assertEquals(1, new GA().solve(problem, 5, 400, 10, 0.9, 0.2, 1).results().get(0).solutions().size());
        assertEquals(1, new GAPopSingle().solve(problem, 5, 400, 10, 0.9, 0.2, 1).results().get(0).solutions().size());
    }

    @Test
    void dumpWritesTheFolderAndContents(@TempDir Path dir) throws IOException {
        Problem problem = new Problem(ProblemTest.write(dir, PICK), List.of("cost"), ProblemTest.Weights.class,
                List.of(1, 0, 1, 0));
        Results results = new Results();
        results.put(new Result(1.5, List.of(problem.evaluate(problem.createSolution()))));
        results.put(new Result(0.5, List.of()));
        Path folder = dir.resolve("result/run/GA");
        // The time line is the sum of both results' times, 1.5 + 0.5. Only the result that holds a
        // solution adds an objective line: a and c cost 5, and the weight 2 makes it 10.0.
        results.dump(folder, "GA");
        assertEquals("time 2.0\nobjective 10.0 bits 1010\n", Files.readString(folder.resolve("GA.txt")));
    }
}
