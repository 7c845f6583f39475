/*
 * Lifecycle observer that, once its owner stops, schedules an EmojiInitTask on the main thread
 * after 500 ms and then removes itself from the listener holder. The start callback forwards the
 * owner to StringUtils3.handle. The failure callback only checks the owner for null, and the
 * close, ready and seek callbacks do nothing.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiInitLifecycleObserver implements SessionListener3 {
    public final EmojiCompatInitializer initializer;
    public final ListenerHolder registry;

    public EmojiInitLifecycleObserver(EmojiCompatInitializer emojiCompatInitializer, ListenerHolder listenerHolder) {
        this.initializer = emojiCompatInitializer;
        this.registry = listenerHolder;
    }

    @Override // app.core.SessionListener3
    public final void onClose(LifecycleOwner lifecycleOwner) {
    }

    @Override // app.core.SessionListener3
    public final void onFailure(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
    }

    @Override // app.core.SessionListener3
    public final void onReady(LifecycleOwner lifecycleOwner) {
    }

    @Override // app.core.SessionListener3
    public final void onStart(LifecycleOwner lifecycleOwner) {
        StringUtils3.handle(lifecycleOwner);
    }

    @Override // app.core.SessionListener3
    public final void onSeek(LifecycleOwner lifecycleOwner) {
    }

    @Override // app.core.SessionListener3
    public final void onStop(LifecycleOwner lifecycleOwner) {
        // Throws NullPointerException when no initializer was given, before anything is posted.
        this.initializer.getClass();
        // From API 28 the main-looper handler comes from HandlerFactory2, while older versions use
        // a plain Handler; in both cases the task runs 500 ms later.
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 28 ? HandlerFactory2.createHandler(Looper.getMainLooper()) : new Handler(Looper.getMainLooper())).postDelayed(new EmojiInitTask(), 500L);
        this.registry.detach(this);
    }
}
