package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Ejecuta [HelpRequestJob] con los tres textos en el dispatcher IO y descarta su resultado. */
internal class BackgroundTaskLauncher(
    private val firstText: String,
    private val secondText: String,
    private val thirdText: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Dispatchers.IO is passed so HelpRequestJob runs on the IO pool, not the caller's
        // dispatcher.
        CommonUtils.runWithContext(Dispatchers.IO, HelpRequestJob(firstText, secondText, thirdText, null))
    }
}
