package app.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Clock badge of the home headers: the time over the day's date, refreshed every 15 s while
 * attached. Style 0 title-cases the date and styles 1 to 3 upper-case it.
 */
public final class BadgeView extends LinearLayout {
    public final TextView timeView;
    public final TextView dayView;
    public final SettingsStore prefs;
    private final PeriodicRefreshTask ticker;

    public BadgeView(Context context, boolean alignStart, int timeSize, int daySize, int style) {
        super(context);
        this.prefs = new SettingsStore(context);
        this.ticker = new PeriodicRefreshTask(this, 6 + Math.max(0, Math.min(style, 3)));
        setOrientation(VERTICAL);
        setGravity(alignStart ? Gravity.START : Gravity.END);
        ViewFactory f = new ViewFactory(context);
        this.timeView = f.createTextWithSize("", timeSize, -1, true, 1);
        this.dayView = f.createTextWithSize("", daySize, -3355444, false, 1);
        addView(this.timeView);
        addView(this.dayView);
    }

    public BadgeView(Context context, int timeSize, int daySize) {
        this(context, false, timeSize, daySize, 0);
    }

    /** The day at its usual size (24). */
    public BadgeView(Context context, boolean alignStart, int timeSize) {
        this(context, alignStart, timeSize, 24, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(this.ticker);
        post(this.ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this.ticker);
        super.onDetachedFromWindow();
    }
}
