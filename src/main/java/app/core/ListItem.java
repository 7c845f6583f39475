/*
 * Abstract base for list entries that supply a drawable and a Coil image request used as a badge.
 */
package app.core;

import android.graphics.drawable.Drawable;
import coil.request.ImageRequest;

public abstract class ListItem extends Object {

    public abstract Drawable getDrawable();

    public abstract ImageRequest getBadge();
}
