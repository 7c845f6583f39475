/*
 * Zero-argument action that starts an activity from the screen's HomeActivity for a target string.
 * Kind 0 opens a player intent, and any other kind opens the intent from
 * AppHelpers.createNetIntent. It always returns Unit.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import android.content.Context;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.original.MusEo;
import com.lantatix.canales.temas.original.NetEo;

import java.util.List;
import kotlin.Unit;

public final class StartActivityAction extends Lambda implements ResultSupplier {
    public final int kind;
    public final SectionHomeScreen screen;
    public final String target;

    public StartActivityAction(SectionHomeScreen homeThemeSection, String str, int i) {
        super(0);
        this.kind = i;
        this.screen = homeThemeSection;
        this.target = str;
    }

    @Override // app.core.ResultSupplier
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String str = this.target;
        BaseScreen baseScreen = this.screen;
        switch (this.kind) {
            case 0:
                // Casting the screen's activity to HomeActivity throws ClassCastException if the
                // screen holds another type.
                Context context = (HomeActivity) baseScreen.activity;
                List items = MusEo.items;
                // Both branches hand the same target string to whichever intent they build.
                context.startActivity(AppUtils.createPlayerIntent(context, str, null, false));
                return unit;
            default:
                Context context2 = (HomeActivity) baseScreen.activity;
                int i2 = NetEo.defaultIndex;
                context2.startActivity(AppHelpers.createNetIntent(context2, str));
                return unit;
        }
    }
}
