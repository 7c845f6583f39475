/*
 * Shared binder lambda for two lists on a channel screen, picked by variant: 0 binds a channel row
 * through the activity, any other value binds a text chip, marking it selected for the activity's
 * selected position and attaching a click listener for its own position.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.worldtv.TvWtActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;

public final class WtChannelBinder extends Lambda implements Function3 {
    public final TvWtActivity activity;
    public final int variant;

    public WtChannelBinder(TvWtActivity tvWtActivity, int i) {
        super(3);
        this.variant = i;
        this.activity = tvWtActivity;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                View view = (View) obj;
                LiveStream liveStream = (LiveStream) obj2;
                // The position arrives boxed as a Number and is unboxed here.
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(liveStream, "ch");
                String str = TvWtActivity.selectedCategoryId;
                this.activity.bindChannelView(view, liveStream, intValue);
                return Unit.INSTANCE;
            default:
                View view2 = (View) obj;
                String str2 = (String) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(view2, "v");
                Intrinsics.checkNotNullParameter(str2, "s");
                TextView textView = (TextView) view2;
                textView.setText(str2);
                TvWtActivity tvWtActivity = this.activity;
                // Selection is recomputed on every bind, so a recycled chip drops a stale
                // highlight; with selectedChip 2 only the chip at position 2 is selected.
                textView.setSelected(intValue2 == tvWtActivity.selectedChip);
                // setOnClickListener replaces any earlier listener on the recycled view, so a
                // click reports the position bound last.
                view2.setOnClickListener(new TvWtClickListener(tvWtActivity, intValue2, 1));
                return Unit.INSTANCE;
        }
    }
}
