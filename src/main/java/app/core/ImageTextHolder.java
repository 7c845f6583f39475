/*
 * Pairs an icon view with a label view in one holder whose fields are fixed at construction.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder
{
    public final ImageView icon;
    public final TextView label;
    
    public ImageTextHolder(final ImageView icon, final TextView label) {
        this.icon = icon;
        this.label = label;
    }
}
