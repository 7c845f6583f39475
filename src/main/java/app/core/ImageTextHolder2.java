/*
 * Holds one item's icon and title views, plus a mutable Job slot that starts as null.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;
import kotlinx.coroutines.Job;

public final class ImageTextHolder2 {
    public final ImageView icon;
    public final TextView title;
    public Job state;

    public ImageTextHolder2(ImageView icon, TextView title) {
        this.icon = icon;
        this.title = title;
        this.state = null;
    }
}
