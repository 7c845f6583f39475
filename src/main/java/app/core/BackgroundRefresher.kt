/*
 * Suspends while BackgroundTasks.runAll completes, giving callers one refresh call.
 */
package app.core

internal suspend fun refreshBackground() {
    BackgroundTasks.runAll()
}
