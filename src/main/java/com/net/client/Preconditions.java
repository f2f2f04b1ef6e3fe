/*
 * Argument checks: a null reference throws IllegalArgumentException with the given name, and a
 * false condition throws AssertionError.
 */
package com.net.client;

/* not public */
final class Preconditions {

	/**
	 * The reference is returned so the check can be used inline.
	 */
	public static  Object checkNotNull(Object reference, String errorMessage) {
		if (reference == null) {
			throw new IllegalArgumentException(errorMessage + " should not be null!");
		}
		return reference;
	}

	public static void checkTrue(boolean check, String errorMessage) {
		if (!check) {
			throw new AssertionError(errorMessage);
		}
	}

}
