/*
 * Holds the elapsed seconds and the solutions kept by one run; the list is stored as given, so
 * later changes by the caller show through.
 */
package org.pridatra.Results;

import java.util.List;

import org.uma.jmetal.solution.binarysolution.BinarySolution;

/**
 * The time a method spent, in seconds, and the feasible solutions it kept.
 */
public class Result {
    private final double seconds;
    private final List<BinarySolution> solutions;

    public Result(double seconds, List<BinarySolution> solutions) {
        this.seconds = seconds;
        this.solutions = solutions;
    }

    public double seconds() {
        return seconds;
    }

    public List<BinarySolution> solutions() {
        return solutions;
    }
}
