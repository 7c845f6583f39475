package app.core

/*
 * Code that R8 merged into BackgroundTask, kept here and left out of the build: copies of library
 * internals (members and branches) that no public API serves and that nothing in the tree calls or
 * constructs.
 */
private object BackgroundTaskLibraryParts {
    // from BackgroundTask.kt, line 183 of 1ca272a
    fun run() {
        when (kind) {
            7 -> {
                val call = (target as Z6).q as wt
                (payload as Hf).k(call, extra as Throwable)
            }
    // from BackgroundTask.kt, line 195 of 1ca272a
            9 -> {
                val emoji = target as pu
                val callback = payload as PL0
                val mInitExecutor = extra as ThreadPoolExecutor
                try {
                    val provider = mU0.s(emoji.b)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = provider.b as iK
                    // The executor is assigned under loader.r.
                    synchronized(loader.r) {
                        loader.t = mInitExecutor
                    }
                    (provider.b as EA).b(HA(callback, mInitExecutor))
                } catch (t: Throwable) {
                    callback.D(t)
                    // After a failure the executor is shut down so it does not keep idle threads.
                    mInitExecutor.shutdown()
                }
            }
    // from BackgroundTask.kt, line 253 of 1ca272a
            13 -> {
                val election = target as Election
                val holder = election.holder
                val ps = holder.state as PlayerState
                ps.tag = payload as String
                val component = extra as Playable
                val streak = component.getCurrentState()
                val tracker = ps.tracker
                if (streak != null) {
                    // The pending state is stored under the component's count and only when it is
                    // non-null.
                    tracker.session.connection.pending.put(component.getCount(), streak)
                    tracker.hasPending = true
                }
                // flush runs whether or not anything was queued.
                tracker.flush()
            }
        }
    }
}
