/*
 * Collects Result entries from one method and writes them all to one text file.
 */
package org.pridatra.Results;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.uma.jmetal.solution.binarysolution.BinarySolution;

/**
 * The results of one method, written as plain text by {@link #dump}.
 */
public class Results {
    private final List<Result> results = new ArrayList<>();

    public void put(Result result) {
        results.add(result);
    }

    public List<Result> results() {
        return results;
    }

    /**
     * Creates the folder and writes <methodName>.txt into it: the total time in seconds, then one
     * line per kept solution with its objective and its bits.
     */
    public void dump(Path folder, String methodName) {
        StringBuilder text = new StringBuilder();
        // Times are added into one total that is written first, while the solutions of every
        // result are listed in order; results of 1.5 s and 2.0 s give "time 3.5".
        double seconds = 0;
        for (Result result : results) {
            seconds += result.seconds();
            for (BinarySolution solution : result.solutions()) {
                text.append("objective ").append(solution.objectives()[0]).append(" bits ");
                // Bits become a run of 0/1 characters in variable order, with no separators;
                // [true, false, true] gives 101.
                solution.variables().forEach(bit -> text.append(bit ? '1' : '0'));
                text.append('\n');
            }
        }
        try {
            Files.createDirectories(folder);
            // writeString replaces an existing file of the same name.
            Files.writeString(folder.resolve(methodName + ".txt"), "time " + seconds + "\n" + text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
