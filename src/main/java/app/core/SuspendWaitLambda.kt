package app.core

import kotlinx.coroutines.Job

// Suspends until the given job has finished
suspend fun waitForJob(job: Job) {
    // Any exception from await reaches the caller unchanged.
    job.await()
}
