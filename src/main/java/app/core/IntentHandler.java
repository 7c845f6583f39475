/*
 * Routes activity results to one of several channel screens, picked by the variant number fixed at
 * construction. Stream-picker results carry a "stream_id" long, and the screen finds the matching
 * stream and plays or selects it. Settings results carry a comma-separated "cambio" list, which
 * the screen acts on in a fixed order of precedence: restart for "tema", host refresh and channel
 * reload for "lista" or "cache", a PIN dialog for "parental", then an adult-group reload for
 * "adultos". Every branch casts the stored target to the screen its variant expects.
 */
package app.core;

import androidx.media3.exoplayer.video.VideoFrameReleaseHelper;
import android.content.Intent;
import android.view.Display;
import android.widget.Toast;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.appletv.TvAppleActivity;
import com.lantatix.canales.temas.columnas.TvColumnasActivity;
import com.lantatix.canales.temas.facil.TvFacilActivity;
import com.lantatix.canales.temas.ibo.VivoIboActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.lantatix.canales.temas.rueda.TvRuedaActivity;
import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity;
import com.ziontv.tv.R;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * One handler class serves every screen; the variant picks the branch, so a handler must be built
 * with the variant that matches its target's type or the cast in onResult fails.
 */
public final class IntentHandler implements ValueCallback3 {
    /**
     * 1 apple, 2 columnas, 3 facil, 4 rueda, 5 tarjetas, 8 VivoFacil; any other value falls
     * through to the VivoIbo branch.
     */
    public final int variant;
    /**
     * Screen that receives the result, cast to the variant's activity type on each call.
     */
    public final Object target;

    public IntentHandler(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }




    /**
     * Callback entry point; hands the value straight to onResult.
     */
    @Override
    public void accept2(Object obj) {
        onResult(obj);
    }

    /**
     * Expects an ActivityResult; each branch returns after acting, and an unmatched id or keyword
     * leaves the screen unchanged.
     */
    public void onResult(Object obj) {
        long longExtra;
        List<String> list;
        Object obj2;
        Object obj3;
        switch (this.variant) {
            // Stream picker result for the apple screen.
            case 1:
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                int i = TvAppleActivity.DEFAULT_INDEX;
                TvAppleActivity tvAppleActivity = (TvAppleActivity) this.target;
                Intrinsics.checkNotNullParameter(tvAppleActivity, "this$0");
                // With no data intent the id falls back to -1, so the search below finds nothing
                // unless some stream carries that id.
                Intent intent2 = activityResult.getData();
                if (intent2 != null) {
                    longExtra = intent2.getLongExtra("stream_id", -1L);
                } else {
                    longExtra = -1;
                }
                // Linear search that stops at the first channel whose id equals the requested one;
                // later duplicates are ignored.
                Iterator it = tvAppleActivity.getAllChannels().iterator();
                while (true) {
                    if (it.hasNext()) {
                        obj2 = it.next();
                        if (((LiveStream) obj2).getStreamId() == longExtra) {
                            obj3 = obj2;
                            break;
                        }
                    } else {
                        obj3 = null;
                        break;
                    }
                }
                LiveStream liveStream = (LiveStream) obj3;
                // The stream is selected before fullscreen is turned on, so the full-screen view
                // shows the new channel.
                if (liveStream != null) {
                    tvAppleActivity.selectStream(liveStream);
                    tvAppleActivity.setFullscreen(true);
                    return;
                }
                return;
            // Settings result for the columnas screen.
            case 2:
                androidx.activity.result.ActivityResult activityResult2 = (androidx.activity.result.ActivityResult) obj;
                boolean z = TvColumnasActivity.sessionStarted;
                TvColumnasActivity tvColumnasActivity = (TvColumnasActivity) this.target;
                Intrinsics.checkNotNullParameter(tvColumnasActivity, "this$0");
                Intent intent3 = activityResult2.getData();
                String stringExtra;
                // A missing intent or extra becomes "", which splits to a single empty entry and
                // matches no keyword, so nothing happens.
                if (intent3 != null) {
                    stringExtra = intent3.getStringExtra("cambio");
                } else {
                    stringExtra = null;
                }
                String str;
                if (stringExtra != null) {
                    str = stringExtra;
                } else {
                    str = "";
                }
                // Example: "lista,parental" gives ["lista", "parental"]; matching is exact and
                // case-sensitive, with no trimming, so " lista" would not match.
                list = kotlin.text.StringsKt.split((CharSequence) (str), new String[]{","}, false, 0);
                // "tema" outranks every other keyword: the app relaunches its own launch activity
                // and this one finishes.
                if (list.contains("tema")) {
                    Intent launchIntentForPackage = tvColumnasActivity.getPackageManager().getLaunchIntentForPackage(tvColumnasActivity.getPackageName());
                    // If the package manager returns no launch intent, the screen is neither
                    // restarted nor finished.
                    if (launchIntentForPackage != null) {
                        tvColumnasActivity.startActivity(launchIntentForPackage.addFlags(268468224));
                        tvColumnasActivity.finish();
                        return;
                    }
                    return;
                } else if (!list.contains("lista") && !list.contains("cache")) {
                    if (list.contains("parental")) {
                        SettingsStore prefsStore = tvColumnasActivity.prefs;
                        // prefs must be initialized before a result arrives; otherwise the Kotlin
                        // uninitialized-property exception is thrown below.
                        if (prefsStore != null) {
                            TvColumnasAction tvColumnasAction = new TvColumnasAction(tvColumnasActivity, 0);
                            // The blocked state picks both the dialog's boolean argument and the
                            // PinDialogAction mode (0 when blocked, 1 when not), so the two always
                            // match.
                            if (prefsStore.isAdultBlocked()) {
                                MainDialogs.showPinDialog(tvColumnasActivity, false, null, null, new PinDialogAction(prefsStore, tvColumnasActivity, tvColumnasAction, 0));
                                return;
                            } else {
                                MainDialogs.showPinDialog(tvColumnasActivity, true, null, null, new PinDialogAction(prefsStore, tvColumnasActivity, tvColumnasAction, 1));
                                return;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    } else if (list.contains("adultos")) {
                        tvColumnasActivity.lockedVisible = false;
                        TvColumnasActivity.reloadChannels(tvColumnasActivity, false, true, 5);
                        return;
                    } else {
                        return;
                    }
                } else {
                    // Host refresh: the stored host from prefs is written into HostCache before
                    // reloading, so the reload uses the current setting.
                    String currentHost = HostCache.host;
                    SettingsStore prefsStore2 = tvColumnasActivity.prefs;
                    if (prefsStore2 != null) {
                        HostCache.setHost(prefsStore2.getHost());
                        // The locked flag is cleared before the reload so the rebuilt list starts
                        // without it.
                        tvColumnasActivity.lockedVisible = false;
                        Toast.makeText(tvColumnasActivity, R.string.co_actualizando, Toast.LENGTH_SHORT).show();
                        TvColumnasActivity.reloadChannels(tvColumnasActivity, true, false, 6);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            // Same keyword handling as the columnas branch, applied to the facil screen and its
            // own flag, toast text and reload.
            case 3:
                androidx.activity.result.ActivityResult activityResult3 = (androidx.activity.result.ActivityResult) obj;
                int i2 = TvFacilActivity.DEFAULT_FLAG;
                TvFacilActivity tvFacilActivity = (TvFacilActivity) this.target;
                Intrinsics.checkNotNullParameter(tvFacilActivity, "this$0");
                Intent intent4 = activityResult3.getData();
                String stringExtra2;
                if (intent4 != null) {
                    stringExtra2 = intent4.getStringExtra("cambio");
                } else {
                    stringExtra2 = null;
                }
                String str2;
                if (stringExtra2 != null) {
                    str2 = stringExtra2;
                } else {
                    str2 = "";
                }
                list = kotlin.text.StringsKt.split((CharSequence) (str2), new String[]{","}, false, 0);
                if (list.contains("tema")) {
                    Intent launchIntentForPackage2 = tvFacilActivity.getPackageManager().getLaunchIntentForPackage(tvFacilActivity.getPackageName());
                    if (launchIntentForPackage2 != null) {
                        tvFacilActivity.startActivity(launchIntentForPackage2.addFlags(268468224));
                        tvFacilActivity.finish();
                        return;
                    }
                    return;
                } else if (!list.contains("lista") && !list.contains("cache")) {
                    if (list.contains("parental")) {
                        SettingsStore prefsStore3 = tvFacilActivity.prefs;
                        if (prefsStore3 != null) {
                            TvFacilActionLambda tvFacilActionLambda = new TvFacilActionLambda(tvFacilActivity, 0);
                            if (prefsStore3.isAdultBlocked()) {
                                MainDialogs.showPinDialog(tvFacilActivity, false, null, null, new PinDialogAction(prefsStore3, tvFacilActivity, tvFacilActionLambda, 0));
                                return;
                            } else {
                                MainDialogs.showPinDialog(tvFacilActivity, true, null, null, new PinDialogAction(prefsStore3, tvFacilActivity, tvFacilActionLambda, 1));
                                return;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    } else if (list.contains("adultos")) {
                        tvFacilActivity.lockedGroupVisible = false;
                        TvFacilActivity.reloadChannels(tvFacilActivity, false, true, 5);
                        return;
                    } else {
                        return;
                    }
                } else {
                    String currentHost = HostCache.host;
                    SettingsStore prefsStore4 = tvFacilActivity.prefs;
                    if (prefsStore4 != null) {
                        HostCache.setHost(prefsStore4.getHost());
                        tvFacilActivity.lockedGroupVisible = false;
                        Toast.makeText(tvFacilActivity, R.string.fc_actualizando, Toast.LENGTH_SHORT).show();
                        TvFacilActivity.reloadChannels(tvFacilActivity, true, false, 6);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            // Rueda variant of the same keyword handling; it shows its message through the
            // screen's notice method instead of a toast and reloads with loadChannels.
            case 4:
                androidx.activity.result.ActivityResult activityResult4 = (androidx.activity.result.ActivityResult) obj;
                int[] iArr = TvRuedaActivity.OFFSETS_X;
                TvRuedaActivity tvRuedaActivity = (TvRuedaActivity) this.target;
                Intrinsics.checkNotNullParameter(tvRuedaActivity, "this$0");
                Intent intent5 = activityResult4.getData();
                String stringExtra3;
                if (intent5 != null) {
                    stringExtra3 = intent5.getStringExtra("cambio");
                } else {
                    stringExtra3 = null;
                }
                String str3;
                if (stringExtra3 != null) {
                    str3 = stringExtra3;
                } else {
                    str3 = "";
                }
                list = kotlin.text.StringsKt.split((CharSequence) (str3), new String[]{","}, false, 0);
                if (list.contains("tema")) {
                    Intent launchIntentForPackage3 = tvRuedaActivity.getPackageManager().getLaunchIntentForPackage(tvRuedaActivity.getPackageName());
                    if (launchIntentForPackage3 != null) {
                        tvRuedaActivity.startActivity(launchIntentForPackage3.addFlags(268468224));
                        tvRuedaActivity.finish();
                        return;
                    }
                    return;
                } else if (!list.contains("lista") && !list.contains("cache")) {
                    if (list.contains("parental")) {
                        SettingsStore prefsStore5 = tvRuedaActivity.prefs;
                        if (prefsStore5 != null) {
                            TvRuedaActions tvRuedaActions = new TvRuedaActions(tvRuedaActivity, 0);
                            if (prefsStore5.isAdultBlocked()) {
                                MainDialogs.showPinDialog(tvRuedaActivity, false, null, null, new PinDialogAction(prefsStore5, tvRuedaActivity, tvRuedaActions, 0));
                                return;
                            } else {
                                MainDialogs.showPinDialog(tvRuedaActivity, true, null, null, new PinDialogAction(prefsStore5, tvRuedaActivity, tvRuedaActions, 1));
                                return;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    } else if (list.contains("adultos")) {
                        // loadChannels(false) here, while the host refresh below passes true.
                        tvRuedaActivity.lockedAdded = false;
                        tvRuedaActivity.loadChannels(false);
                        return;
                    } else {
                        return;
                    }
                } else {
                    String currentHost = HostCache.host;
                    SettingsStore prefsStore6 = tvRuedaActivity.prefs;
                    if (prefsStore6 != null) {
                        HostCache.setHost(prefsStore6.getHost());
                        tvRuedaActivity.lockedAdded = false;
                        String string = tvRuedaActivity.getString(R.string.ru_actualizando);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        tvRuedaActivity.notice(string);
                        tvRuedaActivity.loadChannels(true);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            // Tarjetas variant of the same keyword handling; it clears extraExpanded and reloads
            // with refreshChannels.
            case 5:
                androidx.activity.result.ActivityResult activityResult5 = (androidx.activity.result.ActivityResult) obj;
                Regex regexMatcher = TvTarjetasActivity.usaPrefixPattern;
                TvTarjetasActivity tvTarjetasActivity = (TvTarjetasActivity) this.target;
                Intrinsics.checkNotNullParameter(tvTarjetasActivity, "this$0");
                Intent intent6 = activityResult5.getData();
                String stringExtra4;
                if (intent6 != null) {
                    stringExtra4 = intent6.getStringExtra("cambio");
                } else {
                    stringExtra4 = null;
                }
                String str4;
                if (stringExtra4 != null) {
                    str4 = stringExtra4;
                } else {
                    str4 = "";
                }
                list = kotlin.text.StringsKt.split((CharSequence) (str4), new String[]{","}, false, 0);
                if (list.contains("tema")) {
                    Intent launchIntentForPackage4 = tvTarjetasActivity.getPackageManager().getLaunchIntentForPackage(tvTarjetasActivity.getPackageName());
                    if (launchIntentForPackage4 != null) {
                        tvTarjetasActivity.startActivity(launchIntentForPackage4.addFlags(268468224));
                        tvTarjetasActivity.finish();
                        return;
                    }
                    return;
                } else if (!list.contains("lista") && !list.contains("cache")) {
                    if (list.contains("parental")) {
                        SettingsStore prefsStore7 = tvTarjetasActivity.prefs;
                        if (prefsStore7 != null) {
                            TvTarjetasAction tvTarjetasAction = new TvTarjetasAction(tvTarjetasActivity, 0);
                            if (prefsStore7.isAdultBlocked()) {
                                MainDialogs.showPinDialog(tvTarjetasActivity, false, null, null, new PinDialogAction(prefsStore7, tvTarjetasActivity, tvTarjetasAction, 0));
                                return;
                            } else {
                                MainDialogs.showPinDialog(tvTarjetasActivity, true, null, null, new PinDialogAction(prefsStore7, tvTarjetasActivity, tvTarjetasAction, 1));
                                return;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    } else if (list.contains("adultos")) {
                        tvTarjetasActivity.extraExpanded = false;
                        TvTarjetasActivity.refreshChannels(tvTarjetasActivity, false, true);
                        return;
                    } else {
                        return;
                    }
                } else {
                    String currentHost = HostCache.host;
                    SettingsStore prefsStore8 = tvTarjetasActivity.prefs;
                    if (prefsStore8 != null) {
                        HostCache.setHost(prefsStore8.getHost());
                        tvTarjetasActivity.extraExpanded = false;
                        Toast.makeText(tvTarjetasActivity, R.string.tj_actualizando, Toast.LENGTH_SHORT).show();
                        TvTarjetasActivity.refreshChannels(tvTarjetasActivity, true, false);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            // Stream picker result for the VivoFacil screen; it looks the id up directly in
            // streamsById instead of scanning a list.
            case 8:
                androidx.activity.result.ActivityResult activityResult6 = (androidx.activity.result.ActivityResult) obj;
                ScreenConfig screenConfig = VivoFacilActivity.instance;
                VivoFacilActivity vivoFacilActivity = (VivoFacilActivity) this.target;
                Intrinsics.checkNotNullParameter(vivoFacilActivity, "this$0");
                Intent intent7 = activityResult6.getData();
                if (intent7 != null) {
                    longExtra = intent7.getLongExtra("stream_id", -1L);
                } else {
                    longExtra = -1;
                }
                // The long id is boxed for the map lookup; a missing key returns null and nothing
                // plays.
                LiveStream liveStream2 = (LiveStream) vivoFacilActivity.streamsById.get(longExtra);
                if (liveStream2 != null) {
                    vivoFacilActivity.playStream(liveStream2);
                    return;
                }
                return;
            // Variants 0, 6, 7 and any other unlisted value land here and treat the target as a
            // VivoIbo screen.
            default:
                androidx.activity.result.ActivityResult activityResult7 = (androidx.activity.result.ActivityResult) obj;
                int i3 = VivoIboActivity.DEFAULT_ZERO;
                VivoIboActivity vivoIboActivity = (VivoIboActivity) this.target;
                Intrinsics.checkNotNullParameter(vivoIboActivity, "this$0");
                Intent intent8 = activityResult7.getData();
                if (intent8 != null) {
                    longExtra = intent8.getLongExtra("stream_id", -1L);
                } else {
                    longExtra = -1;
                }
                // First stream with the requested id wins, as in the apple branch.
                Iterator it2 = vivoIboActivity.allStreams.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        obj2 = it2.next();
                        if (((LiveStream) obj2).getStreamId() == longExtra) {
                            obj3 = obj2;
                            break;
                        }
                    } else {
                        obj3 = null;
                        break;
                    }
                }
                LiveStream liveStream3 = (LiveStream) obj3;
                // The stream must be found and selectStreamInSections must return true; otherwise
                // the zapping list, selection and scroll position stay as they were.
                if (liveStream3 != null && vivoIboActivity.selectStreamInSections(liveStream3)) {
                    // The zapping list is set from the category streams before selecting, then the
                    // list scrolls to the stream's id.
                    vivoIboActivity.setZappingStreams(vivoIboActivity.getCategoryStreams());
                    vivoIboActivity.selectStream(liveStream3);
                    vivoIboActivity.scrollToStream(liveStream3.getStreamId());
                    return;
                }
                return;
        }
    }
}
