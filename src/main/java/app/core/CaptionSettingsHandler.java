/*
 * Handles a pick from the caption settings menu by showing a styled list dialog whose options
 * depend on the picked index. Index 2 offers an on/off choice stored under the "shadow"
 * preference. Any other index offers the size or colour string array from resources. Each branch
 * reads the current value from SharedPreferences to preselect a row. It then hands a listener the
 * prefs, player view and settings store so the pick can be applied.
 */
package app.core;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.media3.ui.PlayerView;

import com.ziontv.tv.R;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CaptionSettingsHandler extends Lambda
    implements Function1 {

    public final Activity activity;

    public final SharedPreferences prefs;

    public final PlayerView playerView;

    public final SettingsStore settings;

    /**
     * Dialog titles, indexed by the same menu position that invoke receives.
     */
    public final String[] captionOptions;

    public CaptionSettingsHandler(
        Activity activity,
        String[] captionOptions,
        SharedPreferences prefs,
        PlayerView playerView,
        SettingsStore settings
    ) {

        super(1);
        this.activity = activity;
        this.captionOptions = captionOptions;
        this.prefs = prefs;
        this.playerView = playerView;
        this.settings = settings;
    }


    @Override
    public final Object invoke(Object obj) {

        String key;
        String[] captions;
        List options;
        int selected;

        // The argument is the menu position and also indexes captionOptions, so it must lie within
        // that array.
        int index = ((Number) obj).intValue();

        if (index == 2) {

            PlayerView playerView = this.playerView;
            SettingsStore settingsStore = this.settings;
            SharedPreferences sharedPreferences = this.prefs;
            String captionOption =
                this.captionOptions[index];

            Intrinsics.checkNotNullExpressionValue(captionOption, "get(...)");
            captions  = new String[]{"Activada", "Desactivada"};
            options = CollectionsKt.listOf(captions);
            boolean z = sharedPreferences.getBoolean("shadow", true);
            // A missing shadow preference counts as true, which preselects row 0, "Activada".
            selected = z ? 0 : 1;
            TeamPickListener action2 =
                    new TeamPickListener(
                        sharedPreferences,
                        playerView,
                        settingsStore,
                        10
                    );
            DialogFactory.STYLE_DEFAULT.showStyledList(selected, 0, activity, captionOption, options, action2);
        } else {
            // Index 0 selects the size array and key; every other index that reaches here uses the
            // colour array and key.
            if (index == 0) {
                key = "size";
            } else {
                key = "color";
            }

            captions =
                this.activity
                    .getResources()
                    .getStringArray(
                        index == 0 ?
                            R.array.cine_caption_sizes
                            : R.array.cine_caption_colors
                    );

            Intrinsics.checkNotNullExpressionValue(captions, "getStringArray(...)");

            String captionOption = this.captionOptions[index];

            Intrinsics.checkNotNullExpressionValue(captionOption, "get(...)");
            options = ArraysKt.toList(captions);
            // Defaults when the key is unset: row 1 for size, row 0 for colour.
            selected = this.prefs.getInt(key, index == 0 ? 1 : 0);

            // The listener gets the same preference key that was read for the preselected row.
            CaptionSelectionListener action2 = new CaptionSelectionListener(this.prefs, key, this.playerView, this.settings, 3);
            DialogFactory.STYLE_DEFAULT.showStyledList(selected, 0, this.activity, captionOption, options, action2);
        }
        return Unit.INSTANCE;
    }
}
