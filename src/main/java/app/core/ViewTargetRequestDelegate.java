/*
 * Links an image request to its target's image view and to a listener holder. start attaches this
 * delegate, and a CancelSignal target as well, to the holder, then installs this delegate in the
 * view's ChannelScreen. Before that it calls d(null) on any previous delegate's job and detaches
 * that delegate and its target. reset does the same takeover only when the view is not attached to
 * a window, then throws CancellationException; for an attached view it returns. onReady disposes
 * any Coil request on the view.
 */
package app.core;

import java.util.concurrent.CancellationException;

import app.core.CT;
import app.core.IY;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

public final class ViewTargetRequestDelegate implements ControllableTask {
    public final ImageLoader3 imageLoader;
    public final ImageRequest request;
    public final AnimatedImageTarget target;
    public final ListenerHolder listenerHolder;
    public final CT job;

    public ViewTargetRequestDelegate(
        ImageLoader3 imageLoader, ImageRequest request, AnimatedImageTarget target, ListenerHolder listenerHolder, CT job) {
        this.imageLoader = imageLoader;
        this.request = request;
        this.target = target;
        this.listenerHolder = listenerHolder;
        this.job = job;
    }

    @Override
    public final void onStop(IY owner) {
        // onStop passes the owner to StringUtils3.handle, while onClose and onFailure only check
        // that the owner is non-null.
        StringUtils3.handle(owner);
    }

    @Override
    public final void onClose(IY owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public final void onFailure(IY owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public final void onSeek(IY owner) {
    }

    @Override
    public final void onReady(IY owner) {
        // Coil's dispose cancels the request running on this view.
        coil.util.CoilUtils.dispose(this.target.imageView);
    }

    @Override
    public final void onStart(IY owner) {
    }

    @Override
    public final void reset() {
        AnimatedImageTarget animatedImageTarget = this.target;
        boolean attached = animatedImageTarget.imageView.isAttachedToWindow();
        // An attached view needs nothing done, so reset returns without throwing.
        if (attached) {
            return;
        } else {
            ChannelScreen manager = GlideUtils.targetManager(animatedImageTarget.imageView);
            ViewTargetRequestDelegate previous = manager.delegate;
            if (previous != null) {
                previous.job.d(null);
                AnimatedImageTarget previousTarget = previous.target;
                if (previousTarget instanceof CancelSignal) {
                    previous.listenerHolder.detach((CancelSignal) previousTarget);
                }
                previous.listenerHolder.detach(previous);
            }
            manager.delegate = this;
            // The exception comes after the takeover, so the view still points at this delegate
            // when the request ends.
            throw new CancellationException("'ViewTarget.view' must be attached to a window.");
        }
    }

    @Override
    public final void start() {
        ListenerHolder listenerHolder = this.listenerHolder;
        listenerHolder.attach(this);
        AnimatedImageTarget animatedImageTarget = this.target;
        if (animatedImageTarget instanceof CancelSignal) {
            CancelSignal cancelSignal = (CancelSignal) animatedImageTarget;
            // The target is detached before being attached again, so its attach comes after this
            // delegate's.
            listenerHolder.detach(cancelSignal);
            listenerHolder.attach(cancelSignal);
        }
        ChannelScreen manager = GlideUtils.targetManager(animatedImageTarget.imageView);
        // A view holds one delegate at a time: the previous one's job gets d(null), and it and its
        // target leave their holder before this one replaces it.
        ViewTargetRequestDelegate previous = manager.delegate;
        if (previous != null) {
            previous.job.d(null);
            AnimatedImageTarget previousTarget = previous.target;
            if (previousTarget instanceof CancelSignal) {
                previous.listenerHolder.detach((CancelSignal) previousTarget);
            }
            previous.listenerHolder.detach(previous);
        }
        manager.delegate = this;
    }

    @Override
    public final void stop() {
    }
}
