/*
 * An abstract horizontal scroll view that also receives adapter item-selection events; its
 * constructor passes a null Context to the superclass.
 */
package app.core;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class HorizontalSpinnerView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    protected HorizontalSpinnerView() {
        super((Context) null);
    }
}
