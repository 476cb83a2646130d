/*
 * Static wrappers over java.util.Arrays for int arrays; copyOf returns null for a null array
 * instead of throwing.
 */
package ilog.cplex;

import java.util.Arrays;

/**
 * Helpers for int arrays; a null array stays null.
 */
final class IntArray {
    private IntArray() {
    }

    static int[] copyOf(int[] array, int length) {
        return array == null ? null : Arrays.copyOf(array, length);
    }

    static String toString(int[] array) {
        return Arrays.toString(array);
    }
}
