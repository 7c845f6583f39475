/*
 * One click listener class that routes a click to one of ten static MusicaActivity handlers chosen
 * by clickId, so a single class can serve many buttons. Each handler receives the activity and the
 * clicked view.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.MusicaActivity;

public final class MusicaClickListener implements View.OnClickListener {
    public final MusicaActivity activity;
    public final int clickId;

    public MusicaClickListener(MusicaActivity musicaActivity, int clickId) {
        this.clickId = clickId;
        this.activity = musicaActivity;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 through 8 map to specific handlers. Any other id, negatives included, falls
        // through to bridgeOnCreateClick, so an unknown id still runs a handler instead of being
        // ignored.
        switch (this.clickId) {
            case 0:
                MusicaActivity.onQuaternaryClick(this.activity, view);
                break;
            case 1:
                MusicaActivity.onClickToggle(this.activity, view);
                break;
            case 2:
                MusicaActivity.onPrimaryClick(this.activity, view);
                break;
            case 3:
                MusicaActivity.onTertiaryClick(this.activity, view);
                break;
            case 4:
                MusicaActivity.onClickBorrar(this.activity, view);
                break;
            case 5:
                MusicaActivity.onClickSecundario(this.activity, view);
                break;
            case 6:
                MusicaActivity.onRepeatClick(this.activity, view);
                break;
            case 7:
                MusicaActivity.onNavClick(this.activity, view);
                break;
            case 8:
                MusicaActivity.onSecondaryClick(this.activity, view);
                break;
            default:
                MusicaActivity.bridgeOnCreateClick(this.activity, view);
                break;
        }
    }
}
