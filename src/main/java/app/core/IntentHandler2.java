/*
 * Reacts to results returned to a VivoFacilActivity, choosing its handling from the kind fixed at
 * construction. The stream branch looks the returned id up in the activity's streamMap. The
 * settings branch reads a comma-separated list of change tags, then restarts the app, reloads
 * channels, shows a PIN dialog or recreates the activity. The tags are checked in a fixed
 * priority, so one result triggers at most one of these actions.
 */
package app.core;

import android.content.Intent;
import android.widget.Toast;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.ziontv.tv.R;

import java.util.List;

// Kind 0 opens the stream picked in the result; any other kind applies the changed settings.
public final class IntentHandler2 implements ValueCallback3 {

    public final int kind;

    public final VivoFacilActivity activity;

    public IntentHandler2(VivoFacilActivity vivoFacilActivity, int i) {
        this.kind = i;
        this.activity = vivoFacilActivity;
    }

    @Override
    public final void accept2(Object obj) {

        int last = kind;

        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;

        switch (last) {
            case 0: {
                VivoFacilActivity activity = this.activity;
                Intent data = result.getData();
                // A missing intent or extra yields -1, which is looked up like any other id; a
                // stream opens only if the map holds one for that id.
                long streamId = data != null ? data.getLongExtra("stream_id", -1L) : -1L;
                LiveStream stream = (LiveStream) activity.streamMap.get(streamId);
                if (stream != null) {
                    activity.openStream(stream);
                }
                break;
            }
            default: {
                VivoFacilActivity activity = this.activity;
                Intent data = result.getData();
                String changes;
                if (data != null) {
                    changes = data.getStringExtra("cambio");
                } else {
                    changes = null;
                }
                // A null extra becomes an empty string, which splits into one empty tag and so
                // matches none of the checks below. Example: "parental,adultos" gives two tags,
                // but only the parental branch runs.
                List list = kotlin.text.StringsKt.split(changes == null ? "" : changes, new String[]{","}, false, 0);
                // Order matters: tema beats everything, lista or cache beats parental, and
                // parental beats adultos.
                if (list.contains("tema")) {
                    Intent launchIntent = activity.getPackageManager()
                            .getLaunchIntentForPackage(activity.getPackageName());
                    // Without a launch intent for the package, nothing happens and the activity
                    // stays open.
                    if (launchIntent != null) {
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                        activity.startActivity(launchIntent.addFlags(268468224));
                        activity.finish();
                    }
                } else if (!list.contains("lista") && !list.contains("cache")) {
                    if (list.contains("parental")) {
                        SettingsStore prefs = activity.prefs;
                        ParentalToggleAction toggle = new ParentalToggleAction(activity, 0);
                        // The dialog flag and the callback mode depend on whether the parental
                        // lock is on (asking the PIN to lift it) or off (setting one to lock).
                        if (prefs.isAdultBlocked()) {
                            MainDialogs.showPinDialog(activity, false, null, null, new PinDialogAction(prefs, activity, toggle, 0));
                        } else {
                            MainDialogs.showPinDialog(activity, true, null, null, new PinDialogAction(prefs, activity, toggle, 1));
                        }
                    } else if (list.contains("adultos")) {
                        activity.recreate();
                    }
                } else {
                    SettingsStore prefs = activity.prefs;
                    // The account's cached lists are cleared before the reload is
                    // launched.
                    ApiRepository.clearCache();
                    Toast.makeText(activity, R.string.home_updating, Toast.LENGTH_SHORT).show();
                    activity.refreshChannels();
                }
                break;
            }
        }
    }
}
