/*
 * Click listener that opens a HomeActivity section for the ChannelItem given at construction.
 * Every branch of the kind switch runs the same steps: it reads HomeActivity.portadas, checks that
 * activity and item are non-null, and calls openSection(item). Because of that, all kind values
 * behave alike.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.HomeActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves one clickable item; activity and item are fixed at construction and reused
 * on every click.
 */
public final class HomeClickListener2 implements View.OnClickListener {
    /**
     * Selects a switch branch; values 0 to 6 and any other value all lead to the same call.
     */
    public final int kind;
    public final HomeActivity activity;
    public final ChannelItem item;

    public HomeClickListener2(HomeActivity activity, ChannelItem v, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = v;
    }

    @Override
    public final void onClick(View view) {
        ChannelItem item = this.item;
        HomeActivity activity = this.activity;
        // All eight branches are identical, so a kind outside 0 to 6 still opens the item's
        // section.
        switch (kind) {
            case 0: {
                List list = HomeActivity.portadas;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null activity or item fails here with an exception naming this$0 or $a, before
                // openSection runs.
                Intrinsics.checkNotNullParameter(item, "$a");
                // openSection receives the item unchanged, so any per-item handling happens inside
                // it.
                activity.openSection(item);
                break;
            }
            case 1: {
                List list = HomeActivity.portadas;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(item, "$a");
                activity.openSection(item);
                break;
            }
            case 2: {
                List list = HomeActivity.portadas;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(item, "$a");
                activity.openSection(item);
                break;
            }
            case 3: {
                List list = HomeActivity.portadas;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(item, "$a");
                activity.openSection(item);
                break;
            }
            case 4: {
                List list = HomeActivity.portadas;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(item, "$a");
                activity.openSection(item);
                break;
            }
            case 5: {
                List list = HomeActivity.portadas;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(item, "$a");
                activity.openSection(item);
                break;
            }
            case 6: {
                List list = HomeActivity.portadas;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(item, "$a");
                activity.openSection(item);
                break;
            }
            default: {
                List list = HomeActivity.portadas;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(item, "$a");
                activity.openSection(item);
                break;
            }
        }
    }
}
