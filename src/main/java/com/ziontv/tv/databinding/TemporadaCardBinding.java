package com.ziontv.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ziontv.tv.R;

/** View binding of layout temporada_card; an include's id replaces the root's, so the root is cardFrame. */
public final class TemporadaCardBinding implements ViewBinding {
    public final FrameLayout cardFrame;
    public final TextView cardCount;

    private TemporadaCardBinding(FrameLayout root) {
        cardFrame = root;
        cardCount = root.findViewById(R.id.cardCount);
    }

    @Override
    public FrameLayout getRoot() {
        return cardFrame;
    }

    public static TemporadaCardBinding bind(View view) {
        return new TemporadaCardBinding((FrameLayout) view);
    }
}
