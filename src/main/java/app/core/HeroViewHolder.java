/*
 * Holds the views of one hero item in a RecyclerView, looked up once by id when the holder is
 * created so binding code can reuse them. The item layout must contain heroImage, heroTitle,
 * heroMeta, heroOpen and heroDots with matching view types, or the casts fail.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.TopCropImageView;
import com.ziontv.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class HeroViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout dotsContainer;
    public final TopCropImageView heroImage;
    public final TextView metaView;
    public final TextView openButton;
    public final TextView titleView;

    public HeroViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.heroImage);
        // A missing id throws NullPointerException here rather than later during binding.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.heroImage = (TopCropImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.heroTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.heroMeta);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.metaView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.heroOpen);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.openButton = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.heroDots);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.dotsContainer = (LinearLayout) findViewById5;
    }
}
