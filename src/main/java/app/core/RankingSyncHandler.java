/*
 * Collects sync events that arrive as Handler messages into a sorted map from key to the earliest
 * time seen for that key. Once finished is set, handleMessage swallows every message. Otherwise it
 * reports messages whose what is not 1 as unhandled and folds type-1 events into pending.
 * createSession hands this handler and the store to a new SyncSession.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import java.util.TreeMap;

public final class RankingSyncHandler implements Handler.Callback {
    public boolean changed;
    public boolean pendingCheck;
    public boolean finished;
    public SourceData source;
    public final SyncListener sink;
    public final Store store;
    public final TreeMap pending;
    public final Handler handler;
    public final SlotAllocator slotAllocator;

    public RankingSyncHandler(SourceData source, SyncListener sink, Store store) {
        this.source = source;
        this.sink = sink;
        this.store = store;
        pending = new TreeMap<>();
        handler = HandlerFactory.create(this);
        slotAllocator = new SlotAllocator(1);
    }

    public final SyncSession createSession() {
        return new SyncSession(this, store);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (finished) {
            // Returning true marks late messages as handled, so they are dropped rather than
            // passed on.
            return true;
        }
        if (msg.what != 1) {
            return false;
        }
        SyncEvent event = (SyncEvent) msg.obj;
        long time = event.time;
        TreeMap pending = this.pending;
        long key = event.key;
        // Por clave se guarda el menor tiempo recibido
        Long current = (Long) pending.get(key);
        // For example, events (key 5, time 300), then (5, 200), then (5, 250) leave 200 stored for
        // key 5.
        if (current == null) {
            pending.put(key, time);
        } else if (current > time) {
            pending.put(key, time);
        }
        return true;
    }
}
