package app.core

// Suspends until the given job has finished
suspend fun waitForJob(job: Job3) {
    // Any exception from await reaches the caller unchanged.
    job.await()
}
