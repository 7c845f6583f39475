/*
 * Suspends the caller until the wrapped job finishes, by joining it.
 */
package app.core

import kotlinx.coroutines.Job

class ServiceResumeTask(private val service: Job) {
    suspend fun resume() = service.join()
}
