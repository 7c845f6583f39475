/*
 * Handles the side menu's three buttons, choosing the action from the action field and starting
 * from the menu's activity. Action 0 opens the search screen with the menu's selected index,
 * action 1 opens the system language settings, and any other value opens the settings screen.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.worldtv.BuscarWtActivity;
import com.ziontv.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class NavClickListener implements View.OnClickListener {
    public final int action;     // which action (0=buscar, 1=idioma, otherwise ajustes)
    public final SideMenu2 owner; // the instance read by all three actions

    public NavClickListener(SideMenu2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                SideMenu2 menu = this.owner;
                Intrinsics.checkNotNullParameter(menu, "this$0");
                int section = BuscarWtActivity.DEFAULT_SECTION;
                Activity activity = menu.getContext();
                Intrinsics.checkNotNullParameter(activity, "a");
                // The selected index travels as the "seccion" extra, and
                // overridePendingTransition(0, 0) switches off the transition animation.
                activity.startActivity(new Intent(activity, (Class<?>) BuscarWtActivity.class).putExtra("seccion", menu.getSelectedIndex()));
                activity.overridePendingTransition(0, 0);
                break;
            }
            case 1: {
                SideMenu2 menu = this.owner;
                Intrinsics.checkNotNullParameter(menu, "this$0");
                int resourceId = ResourceIds.DEFAULT;
                Activity activity = menu.getContext();
                Intrinsics.checkNotNullParameter(activity, "a");
                try {
                    // Devices without a locale settings screen throw here, and the user gets a
                    // long toast instead.
                    activity.startActivity(new Intent("android.settings.LOCALE_SETTINGS"));
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.wt_idioma_aparato, Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                SideMenu2 menu = this.owner;
                Intrinsics.checkNotNullParameter(menu, "this$0");
                int resourceId = ResourceIds.DEFAULT;
                Activity activity = menu.getContext();
                Intrinsics.checkNotNullParameter(activity, "a");
                // HomeActivity opens settings itself. Any other activity starts the class that
                // ThemeManager resolves from DetailKind.AJUSTES and AjustesActivity.
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity).openSettingsSection();
                } else {
                    Category2 category = ThemeManager.defaultDevice;
                    Intent intent = new Intent(activity, ThemeManager.resolveActivityClass(activity, DetailKind.AJUSTES, AjustesActivity.class));
                    activity.startActivity(intent);
                }
                break;
            }
        }
    }
}
