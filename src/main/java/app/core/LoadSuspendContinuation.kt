/*
 * Suspending wrapper that returns HomeSectionView.loadHomeContentPlain's result for its owner.
 */
package app.core

internal class LoadSuspendContinuation(private val owner: HomeSectionView) {

    suspend fun run(): Any? {
        return HomeSectionView.loadHomeContentPlain(owner)
    }
}
