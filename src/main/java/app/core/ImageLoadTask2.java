/*
 * Stores the arguments for one poster load and replays them later when run on a thread or handler.
 * Each run passes index + 1, so a task built with index 3 asks DialogFactory.loadPosterAt for
 * position 4.
 */
package app.core;

import android.widget.ImageView;

import java.util.List;

public final class ImageLoadTask2 implements Runnable {
    public final int index;
    public final ImageView target;
    public final Object key;
    public final List items;
    public final boolean animate;
    public final int type;

    public ImageLoadTask2(int index, int type, ImageView target, Object key, List items, boolean animate) {
        this.index = index;
        this.target = target;
        this.key = key;
        this.items = items;
        this.animate = animate;
        this.type = type;
    }

    @Override
    public final void run() {
        // The fields are final, so running the same task twice repeats the same load.
        DialogFactory.loadPosterAt(this.type, this.index + 1, this.target, this.key, this.items, this.animate);
    }
}
