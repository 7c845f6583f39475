/*
 * Pairs two TextViews: the constructor's topic becomes firstView and its title becomes secondView.
 */
package app.core;

import android.widget.TextView;

public final class TitleSubtitleHolder {
    public final TextView firstView;
    public final TextView secondView;

    public TitleSubtitleHolder(TextView topic, TextView title) {
        this.firstView = topic;
        this.secondView = title;
    }
}
