/*
 * Runs one LiveActivity action picked by variant. It can look up a theme attribute through
 * ThemeManager.resolveThemeAttribute with a fallback value, select the current stream's position,
 * return the current stream id, refresh, or report whether the theme's config equals
 * SourceType.IBO_PRO. Each variant reads state only from the captured activity, and variants with
 * no result return Unit.
 */
package app.core;

import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.model.LiveStream;
import com.ziontv.tv.R;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveActivityAction extends Lambda implements Function0 {
    /**
     * 0, 1, 2 and 4 resolve theme attributes, 3 selects the stream, 5 returns its id, 6 refreshes,
     * and any other value runs the IBO_PRO check.
     */
    public final int variant;
    public final LiveActivity inRows;

    public LiveActivityAction(LiveActivity activity, int variant) {
        super(0);
        this.variant = variant;
        this.inRows = activity;
    }

    @Override
    public final Object invoke() {
        int proFlag;
        int typeFlag;
        Unit unit = Unit.INSTANCE;
        boolean isIboPro = true;
        int index = 0;
        LiveActivity activity = this.inRows;
        switch (this.variant) {
            case 0:
                Category2 bottomDevice = ThemeManager.defaultDevice;
                // The literal is the fallback value handed to resolveThemeAttribute with
                // R.attr.tPanelBottom; variants 1, 2 and 4 follow the same pattern with their own
                // attribute and fallback.
                return ThemeManager.resolveThemeAttribute(activity, R.attr.tPanelBottom, -16185073);
            case 1:
                Category2 accentDevice = ThemeManager.defaultDevice;
                return ThemeManager.resolveThemeAttribute(activity, R.attr.tAccent, -1703918);
            case 2:
                Category2 accentLightDevice = ThemeManager.defaultDevice;
                return ThemeManager.resolveThemeAttribute(activity, R.attr.tAccentLight, -38037);
            case 3:
                // Position of the current stream in the list, or -1 when it is not there
                Iterator iterator = activity.streams.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    LiveStream stream = (LiveStream) iterator.next();
                    LiveStream current = activity.currentStream;
                    // Streams are compared by id, not identity, and a null currentStream matches
                    // nothing. Example: ids 5, 9 and 12 with current id 9 stop the loop at index
                    // 1.
                    if (current != null && stream.getStreamId() == current.getStreamId()) {
                        break;
                    }
                    index++;
                }
                // When there is no match, -1 is passed on to selectStream unchanged.
                activity.selectStream(index);
                return unit;
            case 4:
                Category2 topDevice = ThemeManager.defaultDevice;
                return ThemeManager.resolveThemeAttribute(activity, R.attr.tPanelTop, -15000795);
            case 5:
                LiveStream selected = activity.currentStream;
                // The id is boxed so the caller can tell no current stream (null) apart from any
                // id.
                return selected != null ? Long.valueOf(selected.getStreamId()) : null;
            case 6:
                int state = LiveActivity.companionState;
                activity.refresh();
                return unit;
            default:
                Intrinsics.checkNotNullParameter(activity, "a");
                try {
                    Category2 themeDevice = ThemeManager.defaultDevice;
                    // Any throwable while building the SettingsStore or resolving the theme counts
                    // as not IBO_PRO, so this variant returns false instead of failing.
                    if (ThemeManager.resolveTheme(new SettingsStore(activity)).getConfig() == SourceType.IBO_PRO) {
                        typeFlag = 1;
                    } else {
                        typeFlag = 0;
                    }
                    proFlag = typeFlag;
                } catch (Throwable ignored) {
                    proFlag = 0;
                }
                // proFlag 1 leaves isIboPro true, and 0 turns it false.
                if (proFlag == 0) {
                    isIboPro = false;
                }
                return Boolean.valueOf(isIboPro);
        }
    }
}
