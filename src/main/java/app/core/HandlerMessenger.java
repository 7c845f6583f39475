/*
 * Wraps an Android Handler as a MessageSender. Runnables and empty messages go straight to the
 * handler. obtainMessage pairs a handler Message with a MessageHolder taken from a shared static
 * pool.
 */
package app.core;

import android.os.Handler;

import java.util.ArrayList;

public final class HandlerMessenger implements MessageSender
{
    public static final ArrayList messagePool = new ArrayList(50);
    public final Handler handler;

    public HandlerMessenger(Handler handler) {
        this.handler = handler;
    }

    /**
     * Takes the last holder from the pool while holding the pool's lock, or creates a new one when
     * the pool is empty. Removing from the end avoids shifting the remaining elements.
     */
    public static MessageHolder obtainPooledMessage()
    {
        ArrayList arrayList = messagePool;
        synchronized (arrayList)
        {
            if (arrayList.isEmpty()) {
                return new MessageHolder();
            }
            return (MessageHolder) arrayList.remove(arrayList.size() - 1);
        }
    }

    public final MessageHolder obtainMessage(int i, Object obj) {
        MessageHolder holder = obtainPooledMessage();
        // The holder's message field is overwritten, so any Message left from an earlier use is
        // replaced.
        holder.message = handler.obtainMessage(i, obj);
        return holder;
    }

    public final boolean postRunnable(Runnable runnable) {
        return handler.post(runnable);
    }

    public final boolean sendEmptyMessage(int i) {
        return handler.sendEmptyMessage(i);
    }
}
