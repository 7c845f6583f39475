package app.core

import kotlinx.coroutines.Deferred

// Suspends until the given job has finished
suspend fun waitForJob(job: Deferred<*>) {
    // Any exception from await reaches the caller unchanged.
    job.await()
}
