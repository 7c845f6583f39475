/*
 * An ArrayAdapter over a given object array that reports each row's position as its id and
 * declares those ids stable.
 */
package app.core;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class StableIdArrayAdapter extends ArrayAdapter<Object>
{
    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final long getItemId(final int n) {
        return (long)n;
    }

    public StableIdArrayAdapter(final Context context, final int n, final int n2, final Object[] array) {
        super(context, n, n2, (Object[])array);
    }
}
