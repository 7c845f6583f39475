/*
 * Ranks option objects 0, 1 or 2, with each primary and alternate at the same rank.
 */
package app.core

val priorityMap: Map<Any, Int> = buildMap {
    put(PrimaryOption, 0)
    put(AltPrimaryOption, 0)
    put(SecondaryOption, 1)
    put(AltSecondaryOption, 1)
    put(FallbackOption, 2)
}
