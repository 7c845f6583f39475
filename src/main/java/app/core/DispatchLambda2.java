/*
 * Runs one of several zero-argument callbacks, chosen by an integer kind, on a receiver and a
 * payload fixed at construction. Most branches open a screen, hand a chosen stream back to the
 * calling activity, show a dialog or change a view, and then return Unit; kind 1 instead returns a
 * list of ProgramItem. Each branch casts receiver and payload to its own types, so whoever builds
 * the object must pair the kind with matching objects or a ClassCastException follows. Any kind
 * without its own case, such as 3 or 11, runs the default profile-selection branch.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeEnhancementState;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.temas.netflix.MovieDetailActivity;
import com.lantatix.canales.SeriesDetailActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity;
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;
import com.lantatix.canales.temas.miarea.EventoMiareaActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.lantatix.canales.temas.original.DepEo;
import com.lantatix.canales.temas.rqtv.JuegosRqActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Passes arity 0 to the Lambda base, matching invoke, which takes no arguments.
 */
public final class DispatchLambda2 extends Lambda implements ResultSupplier {
    /**
     * Fixed at construction; it alone decides which branch invoke runs on every call.
     */
    public final int kind;
    public final Object receiver;
    public final Object payload;

    /**
     * The parameter order is receiver, kind, payload, which differs from the field order, so
     * callers must follow this signature.
     */
    public DispatchLambda2(Object receiver, int kind, Object payload) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Only kind 1 uses this, as a running count of the streams already converted.
        int index = 0;
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        Object payload = this.payload;
        // Each kind selects one of the lambda bodies merged into this class.
        switch (this.kind) {
            case 1:
                {
                    // Kind 1 turns every LiveStream into a ProgramItem that holds a one-based
                    // position and the whole list.
                    List entries = ((ChannelEntry4) payload).streams;
                    int defaultIndex = DepEo.defaultIndex;
                    ((DepEo) receiver).getClass();
                    // The list's own size is used as the capacity; 10 is used only when the
                    // argument is not a Collection.
                    int size = CollectionsKt.collectionSizeOrDefault(entries, 10);
                    ArrayList result = new ArrayList<>(size);
                    for (Object item : entries) {
                        int next = index + 1;
                        // The index goes negative only after an int overflow past
                        // Integer.MAX_VALUE items, and the helper then throws, so the throw null
                        // line never runs.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        LiveStream stream = (LiveStream) item;
                        // Positions start at 1: the first stream gets 1 and the third gets 3.
                        result.add(new ProgramItem(next, stream, entries));
                        index = next;
                    }
                    return result;
                }
            case 2:
                {
                    int initialTab = DeportesMiareaActivity.INITIAL_TAB;
                    ((DeportesMiareaActivity) receiver).openEvent((LiveMatch) payload);
                    return unit;
                }
            case 4:
                {
                    ElegirMiareaActivity activity = (ElegirMiareaActivity) receiver;
                    LiveStream stream = (LiveStream) payload;
                    // The two URLs from the pair are passed back together with the stream's own
                    // name.
                    Pair2 urls = ElegirMiareaActivity.buildStreamUrls(activity, stream);
                    String first = (String) urls.first;
                    String second = (String) urls.second;
                    activity.returnResult(stream.getName(), first, second);
                    return unit;
                }
            case 5:
                {
                    LiveMatch match = (LiveMatch) receiver;
                    int size = match.entries.size();
                    List entries = match.entries;
                    ElegirMiareaActivity activity = (ElegirMiareaActivity) payload;
                    // With exactly one entry, its stream is returned at once under the match title
                    // instead of the stream name; with zero or several entries, a choice dialog is
                    // shown.
                    if (size == 1) {
                        Pair2 urls = ElegirMiareaActivity.buildStreamUrls(activity, ((LabeledStream) entries.get(0)).stream);
                        String first = (String) urls.first;
                        String second = (String) urls.second;
                        activity.returnResult(match.title, first, second);
                    } else {
                        String message = activity.getString(R.string.ma_elige_canal);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        int count = CollectionsKt.collectionSizeOrDefault(entries, 10);
                        ArrayList labels = new ArrayList<>(count);
                        for (LabeledStream label : (List<LabeledStream>) entries) {
                            // Each label joins the entry label and the stream name with a spaced
                            // middle dot, so "HD" and "Sport 1" become "HD  ·  Sport 1".
                            labels.add(label.label + "  \u00b7  " + label.stream.getName());
                        }
                        String cancel = activity.getString(R.string.ma_cancelar);
                        // The callback keeps the whole match, and the labels follow entry order.
                        ActionCallback2 callback = new ActionCallback2(activity, 8, match);
                        MainDialogs.showChoiceDialog(activity, message, labels, cancel, SharedDefaults.NO_OP_2, callback);
                    }
                    return unit;
                }
            case 6:
                {
                    List tags = TitleCleaner3.TAGS;
                    VodStream stream = (VodStream) payload;
                    // The VOD name is cleaned up before it is used as the returned title.
                    String title = TitleCleaner3.cleanTitle(stream.getName());
                    String host = HostCache.host;
                    ElegirMiareaActivity activity = (ElegirMiareaActivity) receiver;
                    SettingsStore prefs = activity.prefs;
                    // A null prefs means the property was never set, so access fails with an
                    // exception naming "prefs" instead of a plain NullPointerException.
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    String user = prefs.getUser();
                    // The field is read and checked a second time before the password is fetched.
                    SettingsStore prefs2 = activity.prefs;
                    if (prefs2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // A movie needs only one URL, so the second slot is null, unlike the two
                    // stream URLs in kind 4.
                    activity.returnResult(title, HostCache.buildMovieUrl(user, prefs2.getPass(), stream.getVodId(), stream.getExt()), null);
                    return unit;
                }
            // The image is removed from layout and the text
            // takes its place.
            case 7:
                ((ImageView) receiver).setVisibility(View.GONE);
                ((TextView) payload).setVisibility(View.VISIBLE);
                return unit;
            case 8:
                {
                    int defaultValue = EventoMiareaActivity.DEFAULT_VALUE;
                    EventoMiareaActivity activity = (EventoMiareaActivity) receiver;
                    // The activity's own event data goes along with the match; kind 28 passes null
                    // here instead.
                    ChannelSummary eventData = activity.eventData;
                    BuildFlags.showEvent(activity, (LiveMatch) payload, eventData);
                    return unit;
                }
            case 9:
                {
                    Category2 category = ThemeManager.defaultDevice;
                    DetailKind detailKind = DetailKind.FICHA_PELI;
                    Context context = (HomeActivity) receiver;
                    // The target screen is resolved for the movie-detail kind, with
                    // MovieDetailActivity.class passed in alongside it.
                    Class targetClass = ThemeManager.resolveActivityClass(context, detailKind, MovieDetailActivity.class);
                    Intent intent = new Intent(context, targetClass);
                    VodStream stream = (VodStream) payload;
                    // Kind 26 uses the same extra keys, so both must change together.
                    intent.putExtra("id", stream.getVodId());
                    intent.putExtra("name", stream.getName());
                    intent.putExtra("poster", stream.getPoster());
                    intent.putExtra("ext", stream.getExt());
                    context.startActivity(intent);
                    return unit;
                }
            case 10:
                {
                    ((ActionDialog) receiver).dismiss();
                    HomeActivity activity = (HomeActivity) payload;
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new HomeStartupLoader(activity, null), 3);
                    return unit;
                }
            case 12:
                {
                    RetroArchLocator locator = RetroArchLocator.INSTANCE;
                    JuegosRqActivity activity = (JuegosRqActivity) receiver;
                    Intrinsics.checkNotNullParameter(activity, "a");
                    ApplicationInfo info = (ApplicationInfo) payload;
                    Intrinsics.checkNotNullParameter(info, "ra");
                    try {
                        PackageManager packageManager = activity.getPackageManager();
                        // The TV (leanback) launch intent is tried first, and the regular launch
                        // intent is the fallback.
                        Intent leanbackLaunchIntentForPackage = packageManager.getLeanbackLaunchIntentForPackage(info.packageName);
                        if (leanbackLaunchIntentForPackage == null) {
                            leanbackLaunchIntentForPackage = packageManager.getLaunchIntentForPackage(info.packageName);
                        }
                        if (leanbackLaunchIntentForPackage != null) {
                            activity.startActivity(leanbackLaunchIntentForPackage);
                            return unit;
                        }
                    } catch (Exception e) {}
                    String title = activity.getString(R.string.rq_juegos_paso_t);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String message = activity.getString(R.string.rq_juegos_no_abre);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    DialogFactory.showMessage(activity, title, message);
                    return unit;
                }
            case 22:
                {
                    List colors = ColorPalette.colors;
                    SettingsStore prefs = ((LiveActivity) payload).prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // The background is built from the stored settings and placed on the layout
                    // given as receiver.
                    Drawable drawable = ColorPalette.createBackground(prefs, null, 0.0F, 0, 12);
                    ((LinearLayout) receiver).setBackground(drawable);
                    return unit;
                }
            case 23:
                {
                    // The group key is forwarded as the category for the live TV screen.
                    String category = ((ChannelGroup16) payload).key;
                    ((HomeChannelsPanel) receiver).openLiveTv(category);
                    return unit;
                }
            case 24:
                {
                    LatinoItem item = (LatinoItem) receiver;
                    // A null item does nothing and still returns Unit.
                    if (item != null) {
                        CommonUtils.openDetailScreen((HomeActivity) ((HomeLiveSection) payload).activity, item);
                    }
                    return unit;
                }
            case 25:
                {
                    String catalog = ((ChannelGroup11) payload).name;
                    ((PlayerController) receiver).openTvMaster(catalog);
                    return unit;
                }
            case 26:
                {
                    // The activity comes from the screen object, and each null check throws with
                    // the short parameter names "a" and "x".
                    Activity activity = (HomeActivity) ((HomeScreen2) receiver).activity;
                    Intrinsics.checkNotNullParameter(activity, "a");
                    VodStream stream = (VodStream) payload;
                    Intrinsics.checkNotNullParameter(stream, "x");
                    Category2 category = ThemeManager.defaultDevice;
                    Class targetClass = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_PELI, MovieDetailActivity.class);
                    activity.startActivity(new Intent(activity, targetClass).putExtra("id", stream.getVodId())
                            .putExtra("name", stream.getName()).putExtra("poster", stream.getPoster())
                            .putExtra("ext", stream.getExt()));
                    return unit;
                }
            case 27:
                {
                    Activity activity = (HomeActivity) ((HomeScreen2) receiver).activity;
                    Intrinsics.checkNotNullParameter(activity, "a");
                    Series series = (Series) payload;
                    Intrinsics.checkNotNullParameter(series, "x");
                    Category2 category = ThemeManager.defaultDevice;
                    Class targetClass = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_SERIE, SeriesDetailActivity.class);
                    // Series use their own extra keys (series_id, series_name, series_poster),
                    // which differ from the movie keys.
                    activity.startActivity(new Intent(activity, targetClass).putExtra("series_id", series.getSeriesId())
                            .putExtra("series_name", series.getName()).putExtra("series_poster", series.getCover()));
                    return unit;
                }
            case 28:
                {
                    int defaultValue = EventoMiareaActivity.DEFAULT_VALUE;
                    // No event data is available on this path, so null is passed.
                    BuildFlags.showEvent((HomeActivity) ((HomeScreen2) receiver).activity, (LiveMatch) payload, null);
                    return unit;
                }
            default:
                {
                    HomeSectionView view = (HomeSectionView) receiver;
                    // The sub-panel is hidden before either opening home or asking for a PIN.
                    view.hideSubPanelPlain();
                    int[] avatarColors = PerfilesActivity.avatarColors;
                    HomeActivity activity = (HomeActivity) view.activity;
                    Intrinsics.checkNotNullParameter(activity, "a");
                    Profile profile = (Profile) payload;
                    Intrinsics.checkNotNullParameter(profile, "p");
                    // An empty PIN opens home directly; any other PIN shows a dialog whose title
                    // includes the profile name, and PinValidator then gets the activity and the
                    // profile.
                    if (profile.pin.length() == 0) {
                        AppUtils.openHome(activity, profile);
                    } else {
                        MainDialogs.showPinDialog(activity, false, activity.getString(R.string.pf_pin_title, profile.name), activity.getString(R.string.pf_pin_hint),
                                new PinValidator(0, activity, profile));
                    }
                    return unit;
                }
        }
    }
}
