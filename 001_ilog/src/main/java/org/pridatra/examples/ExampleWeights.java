/*
 * Problem reads these weights by reflection; each field name must match an objective name.
 */
package org.pridatra.examples;

/**
 * The weights of the example problem's objectives, one public static field per objective name.
 */
public class ExampleWeights {
    public static double cost = 1.0;
    public static double risk = 0.5;
}
