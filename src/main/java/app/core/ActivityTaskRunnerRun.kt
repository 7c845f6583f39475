package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs [task] off the main thread in the lifecycle scope of the runner's activity, then hands its
 * result to [onResult] on the main thread. A task that fails hands nothing on; an activity that is
 * no LifecycleOwner runs nothing.
 */
fun <T> ActivityTaskRunner.run(task: suspend () -> T, onResult: (T) -> Unit) {
    val owner = activity as? LifecycleOwner ?: return
    owner.lifecycleScope.launch {
        val result = try {
            withContext(Dispatchers.IO) { task() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return@launch
        }
        onResult(result)
    }
}
