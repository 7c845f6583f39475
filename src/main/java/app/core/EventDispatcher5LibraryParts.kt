package app.core

/*
 * Code that R8 merged into EventDispatcher5, kept here and left out of the build: copies of library
 * internals (members and branches) that no public API serves and that nothing in the tree calls or
 * constructs.
 */
private object EventDispatcher5LibraryParts {
    // from EventDispatcher5.kt, line 166 of 1ca272a
    override fun markReady() {
        (target as AudioRenderer).silenceSkipped = true
    }

    override fun markLoading() {
        (target as AudioRenderer).positionDiscontinuity = true
    }

    // from EventDispatcher5.kt, line 335 of 1ca272a
    override fun notifyCapabilitiesChanged() {
        (target as AudioRenderer).onRendererCapabilitiesChanged()
    }

    override fun onPlaybackEvent(event: TvHelper) {
        val renderer = target as AudioRenderer
        // If onCycleReset is null the event is silently dropped; this and the other posts below
        // share that rule.
        renderer.eventDispatcher.onCycleReset?.post(TrackConfigTask(renderer.eventDispatcher, event, 1))
    }

    override fun onPlaybackEnded() {
        val listener = (target as AudioRenderer).wakeupListener
        if (listener != null) listener.source.handler.sendEmptyMessage(2)
    }

    // from EventDispatcher5.kt, line 353 of 1ca272a
    override fun onBufferUpdate(
        bufferedPositionMs: Int,
        bufferedDurationUs: Long,
        totalBufferedDurationUs: Long
    ) {
        val renderer = target as AudioRenderer
        renderer.eventDispatcher.onCycleReset?.post(UnderrunTask(renderer.eventDispatcher, bufferedPositionMs, bufferedDurationUs, totalBufferedDurationUs, 0))
    }

    override fun onAudioSinkError(audioSinkError: Exception) {
        MediaUtils.logErrorWithThrowable("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val renderer = target as AudioRenderer
        renderer.eventDispatcher.onCycleReset?.post(SinkErrorTask(renderer.eventDispatcher, audioSinkError, 1))
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        val renderer = target as AudioRenderer
        renderer.eventDispatcher.onCycleReset?.post(SkipSilenceTask(renderer.eventDispatcher, skipSilenceEnabled))
    }

    override fun onPositionChanged(position: Long) {
        val renderer = target as AudioRenderer
        renderer.eventDispatcher.onCycleReset?.post(PositionTask(renderer.eventDispatcher, position))
    }

    override fun onPlaybackError(event: TvHelper) {
        val renderer = target as AudioRenderer
        // Same task as onPlaybackEvent but with 0 instead of 1, which is what tells the two
        // callbacks apart.
        renderer.eventDispatcher.onCycleReset?.post(TrackConfigTask(renderer.eventDispatcher, event, 0))
    }

    override fun onSeekStarted() {
        val listener = (target as AudioRenderer).wakeupListener
        if (listener != null) listener.source.sleepRequested = true
    }

    // from EventDispatcher5.kt, line 409 of 1ca272a
    override fun onSuccessAux(source: LoadableSource) {
        val mediaSource = target as MergingPeriod
        mediaSource.callback.onContinueLoadingRequested(mediaSource)
    }

    // from EventDispatcher5.kt, line 1016 of 1ca272a
    fun prepareTracks() {
        val mediaSource = target as MergingPeriod
        // Only the child that brings the count to zero builds the track groups; earlier callbacks
        // just count down.
        if (--mediaSource.pendingPrepareCount > 0) return
        // The first pass only sums group counts so the array is sized exactly. Children with 2 and
        // 3 groups give 5 slots, filled in child order.
        var trackCount = 0
        for (e in mediaSource.children) {
            e.checkPrepared()
            trackCount += e.trackGroups.length
        }
        val allFormats = arrayOfNulls<Format2>(trackCount)
        var index = 0
        for (e in mediaSource.children) {
            e.checkPrepared()
            val groupLength = e.trackGroups.length
            for (c in 0 until groupLength) {
                e.checkPrepared()
                allFormats[index++] = e.trackGroups.get(c)
            }
        }
        mediaSource.trackGroups = TrackGroupArray(allFormats)
        // Called only after trackGroups is assigned, so the callback sees the merged groups.
        mediaSource.callback.onPrepared(mediaSource)
    }

    /**
     * Supertypes whose classifier is not a class descriptor, or that the resolver cannot map, are
     * left out of the result.
     */
    override fun getNeighbors(current: Any?): Iterable<*> {
        val descriptor = current as ClassDescriptor
        val resolver = target as SupertypeResolver
        val supertypes = descriptor.getTypeConstructor().getSupertypes()
        val list = ArrayList<Any>()
        for (type in supertypes) {
            val classifier = type.getConstructor().getDeclarationDescriptor()
            val original = classifier?.getOriginal()
            val classDescriptor = original as? ClassDescriptor
            val resolved = if (classDescriptor != null) resolver.resolve(classDescriptor) else null
            if (resolved != null) {
                list.add(resolved)
            }
        }
        return list
    }

    override fun decode(it: Any?): Any? {
    }
}
