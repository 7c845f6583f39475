/*
 * Handles clicks on CineActivity's buttons, and action chooses the effect. Action 0 calls
 * scrollToLast. Action 1 opens SearchActivity with mode "all". Any other value returns tv_en_vivo
 * = true to the caller and closes the screen.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.lantatix.canales.SearchActivity;
import com.lantatix.canales.temas.pro.CineActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CineActionListener implements View.OnClickListener
{
    public final int action;
    public final CineActivity activity;

    public CineActionListener(CineActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final CineActivity target = this.activity;
        switch (this.action) {
            default: {
                final int tabIndex = CineActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // -1 is Activity.RESULT_OK. The result is set before finish so that the calling
                // activity receives it.
                target.setResult(-1, new Intent().putExtra("tv_en_vivo", true));
                target.finish();
                break;
            }
            case 1: {
                final int tabIndex = CineActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.startActivity(new Intent(target, SearchActivity.class).putExtra("mode", "all"));
                break;
            }
            case 0: {
                final int tabIndex = CineActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.scrollToLast();
                break;
            }
        }
    }
}
