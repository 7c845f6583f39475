/*
 * Runs one launch step, picked by kind, when invoked with no arguments, and always returns Unit.
 * Kinds 0, 1, 2 and 7 start an activity from the host's activity. Kinds 3, 4 and any unmatched
 * kind hand a new LaunchAction of kind 1, 2 or 7 to host.resetAndRun, while kinds 5 and 6 call
 * SectionHomeScreen.launchSection.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.googletv.VivoGtv;
import com.lantatix.canales.temas.original.HoyEo;
import com.lantatix.canales.temas.original.NetEo;
import kotlin.jvm.internal.Lambda;

public final class LaunchAction extends Lambda implements ResultSupplier {

    /**
     * Selects the branch in invoke; values 0 to 7 each have a case and every other value takes the
     * default branch.
     */
    public final int kind;
    public final SectionHomeScreen host;
    /**
     * May be null; kinds 0 and 1 then start their activity without an extra.
     */
    public final String param;

    public LaunchAction(SectionHomeScreen host, String param, int kind) {
        super(0);
        this.kind = kind;
        this.host = host;
        this.param = param;
    }

    @Override
    public final Object invoke() {
        String cat = this.param;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SectionHomeScreen host = this.host;
        switch (this.kind) {
            case 0: {
                Context ctx = (HomeActivity) host.activity;
                int i2 = HoyEo.defaultIndex;
                Intent intent = new Intent(ctx, HoyEo.class);
                // The key is "eo_hoy_cat" here but "eo_hoy_liga" in kind 1, with the same target
                // class.
                if (cat != null) {
                    intent.putExtra("eo_hoy_cat", cat);
                }
                ctx.startActivity(intent);
                return unit;
            }
            case 1: {
                Context context = (HomeActivity) host.activity;
                int i3 = HoyEo.defaultIndex;
                Intent hoye = new Intent(context, HoyEo.class);
                if (cat != null) {
                    hoye.putExtra("eo_hoy_liga", cat);
                }
                context.startActivity(hoye);
                return unit;
            }
            case 2:
                Context context2 = (HomeActivity) host.activity;
                VivoGtv.Companion companion = VivoGtv.Companion;
                context2.startActivity(ViewModelFactory.createIntent$default(context2, this.param, null, null, 0L, 28));
                return unit;
            // Kinds 3 and 4 launch nothing themselves; they pass a fresh action of kind 1 or 2,
            // with the same host and param, to resetAndRun.
            case 3:
                host.resetAndRun(new LaunchAction(host, cat, 1));
                return unit;
            case 4:
                host.resetAndRun(new LaunchAction(host, cat, 2));
                return unit;
            case 5:
                SectionHomeScreen.launchSection(host, cat, null, false, 6);
                return unit;
            case 6:
                SectionHomeScreen.launchSection(host, cat, null, false, 6);
                return unit;
            case 7:
                Context context3 = (HomeActivity) host.activity;
                int i9 = NetEo.defaultIndex;
                context3.startActivity(AppHelpers.createNetIntent(context3, this.param));
                return unit;
            // Any kind outside 0 to 7, such as 8 or -1, wraps kind 7 and passes it to resetAndRun.
            default:
                LaunchAction b = new LaunchAction(host, cat, 7);
                int[] iArr = SectionHomeScreen.gradientColors;
                host.resetAndRun(b);
                return unit;
        }
    }
}
