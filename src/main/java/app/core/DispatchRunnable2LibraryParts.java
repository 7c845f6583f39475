package app.core;

/*
 * Library code that R8 merged into DispatchRunnable2: media3 event delivery (DRM session
 * acquired on the DRM event dispatcher, ListenerSet delivery to its holders, MediaSourceList's
 * forwarding event listener; androidx.profileinstaller's diagnostics result forwarded on the
 * executor). The build leaves this file out: media3 serves it. Nothing in the
 * app builds DispatchRunnable2 with these kinds.
 */
final class DispatchRunnable2LibraryParts {
    // from DispatchRunnable2.java, line 62 of the last commit (kind 2)
    public final void run() {
            switch (kind) {
                case 2: {
                    EventDispatcher dispatcher = (EventDispatcher) this.target;
                    ((DrmEventListener) this.payload).onDrmSessionAcquired(dispatcher.code, dispatcher.callbackHandler, this.argument);
                    return;
                }
    // from DispatchRunnable2.java, line 77 of the last commit (kind 4)
                case 4:
                    // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or
                    // removed during delivery do not disturb this loop.
                    for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) this.target) {
                        // Released holders get neither the flag nor the event.
                        if (!holder.released) {
                            // An argument of -1 records no flag, but the event is still delivered.
                            if (this.argument != -1) {
                                holder.flagsBuilder.add(this.argument);
                            }
                            holder.hasPendingEvents = true;
                            ((FrameEvent) this.payload).invoke(holder.listener);
                        }
                    }
                    return;
    // from DispatchRunnable2.java, line 109 of the last commit (kind 6)
                case 6: {
                    PlaybackEventCollector collector = ((MediaSourceRegistry) ((ForwardingListener) this.target).owner).eventListener;
                    Pair parameters = (Pair) this.payload;
                    collector.onDrmSessionAcquired((Integer) parameters.first, (MediaPeriodId) parameters.second, this.argument);
                    return;
                }
    // from DispatchRunnable2.java, line 58 of the working tree (kind 1: profileinstaller diagnostics)
                case 1:
                    ResultForwarder can = (ResultForwarder) this.target;
                    can.listener.onResult(this.argument, (Serializable) this.payload);
                    return;
            }
    }
}
