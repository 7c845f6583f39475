package app.core;

import android.view.ViewGroup;

public abstract class ViewGroupUtils {

    /**
     * Reports whether the group clips its children to its padding.
     */
    public static boolean hasClipToPadding(ViewGroup viewGroup) {
        return viewGroup.getClipToPadding();
    }
}
