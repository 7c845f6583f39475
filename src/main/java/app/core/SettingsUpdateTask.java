/*
 * Queued task that applies new HTTP/2 settings to a connection: it merges them over the current
 * peer settings, stores the result, schedules an onSettings event, writes the settings
 * acknowledgement, and then shifts every open stream's send limit by the change in initial window
 * size. It returns -1.
 */
package app.core;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsUpdateTask extends QueuedTask {
    public final boolean clearPrevious;
    public final LazyTask session;
    public final Http2Settings settings;

    public SettingsUpdateTask(String taskName, LazyTask session, Http2Settings settings) {
        super(taskName, true);
        this.session = session;
        // clearPrevious is fixed false here, so the merge path is the one taken.
        this.clearPrevious = false;
        this.settings = settings;
    }

    @Override
    public long execute() {
        LazyTask session = this.session;
        boolean clearPrevious = this.clearPrevious;
        Http2Settings settings = this.settings;
        Intrinsics.checkNotNullParameter(settings, "settings");
        ObjectHolder applied = new ObjectHolder();
        Http2Session connection = (Http2Session) session.connection;
        long windowDelta;
        int i;
        FrameStream[] streams;
        // Locking the writer first, then the connection, keeps the settings swap and its
        // acknowledgement inside one writer-exclusive section.
        synchronized (connection.writer) {
            synchronized (connection) {
                Http2Settings current = connection.peerSettings;
                // Unless clearing, new values are merged over the current ones
                if (!clearPrevious) {
                    Http2Settings merged = new Http2Settings();
                    merged.merge(current);
                    merged.merge(settings);
                    settings = merged;
                }
                applied.value = settings;
                // Example: a current initial window of 65535 and a new one of 131070 give a delta
                // of 65535, added to each stream's writeLimit; a smaller new value gives a
                // negative delta.
                windowDelta = (long) settings.initialWindowSize() - current.initialWindowSize();
                i = 0;
                // Streams are copied into an array under the lock so their limits can be changed
                // after the lock is released.
                if (windowDelta != 0L && !connection.streams.isEmpty()) {
                    streams = (FrameStream[]) connection.streams.values().toArray(new FrameStream[0]);
                } else {
                    streams = null;
                }
                connection.peerSettings = (Http2Settings) applied.value;
                TaskScheduler taskQueue = connection.taskQueue;
                String name = connection.connectionName + " onSettings";
                taskQueue.schedule(new ConnectionEventTask(name, connection, applied, 0), 0L);
            }
            try {
                connection.writer.applyAndAckSettings((Http2Settings) applied.value);
            } catch (IOException e) {
                // A failed acknowledgement write closes the connection with codes 2 and 2 and the
                // exception.
                connection.close(2, 2, e);
            }
        }
        if (streams != null) {
            int length = streams.length;
            while (i < length) {
                FrameStream stream = streams[i];
                // Each stream's limit changes under its own monitor; waiters are woken only when
                // the window grows, since a shrink cannot unblock a writer.
                synchronized (stream) {
                    stream.writeLimit += windowDelta;
                    if (windowDelta > 0L) {
                        stream.notifyAll();
                    }
                    i++;
                }
            }
        }
        return -1L;
    }
}
