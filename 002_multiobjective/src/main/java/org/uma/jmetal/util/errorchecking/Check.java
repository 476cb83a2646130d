/*
 * Provides static precondition checks; the class cannot be instantiated.
 */
package org.uma.jmetal.util.errorchecking;

import java.util.function.Supplier;

/**
 * Argument checks that fail with an {@link IllegalArgumentException} carrying the given message.
 */
public final class Check {
	private Check() {
	}

	public static void that(boolean condition, String message) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * The supplier is only called when the check fails, so building the message costs nothing on
	 * success.
	 */
	public static void that(boolean condition, Supplier<String> message) {
		if (!condition) {
			throw new IllegalArgumentException(message.get());
		}
	}

	/**
	 * Checks that value lies in [lowest, highest], both ends included.
	 */
	public static void valueIsInRange(double value, double lowest, double highest, String name) {
		// With lowest 0 and highest 1, both 0 and 1 pass, while 1.5 fails with a message naming
		// the value and the range.
		if (value < lowest || value > highest) {
			throw new IllegalArgumentException(name + " is " + value + ", outside [" + lowest + ", " + highest + "]");
		}
	}
}
