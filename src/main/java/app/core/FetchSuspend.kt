/*
 * Suspending wrapper that returns the navigator's allCards(true) result.
 */
package app.core

suspend fun KeyNavigator.fetchSuspend(): Any? {
  return allCards(true)
}
