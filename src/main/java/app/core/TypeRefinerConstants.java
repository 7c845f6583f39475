/*
 * Holds one shared ByteEncoder built from the name KotlinTypeRefiner and the value 4.
 */
package app.core;

public abstract class TypeRefinerConstants {
    public static final ByteEncoder KOTLIN_TYPE_REFINER = new ByteEncoder("KotlinTypeRefiner", 4);
}
