/*
 * Static helpers only; copyOf truncates or pads with zeros to length, and toString gives the
 * Arrays.toString form.
 */
package ilog.cplex;

import java.util.Arrays;

/**
 * Helpers for double arrays; a null array stays null.
 */
final class DoubleArray {
    private DoubleArray() {
    }

    static double[] copyOf(double[] array, int length) {
        return array == null ? null : Arrays.copyOf(array, length);
    }

    static String toString(double[] array) {
        return Arrays.toString(array);
    }
}
