/*
 * Kotlin one-argument lambda for a caption option picker: it saves the picked list position as an
 * int in prefs, then restyles the subtitles from the settings' active preferences.
 */
package app.core;

import android.content.SharedPreferences;

import androidx.media3.ui.PlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stores the picked position under key ("size" or "color") and restyles the player's captions at
 * once.
 */
public final class CaptionSelectionListener extends Lambda implements Function1 {
    public final SharedPreferences prefs;
    public final String key;
    public final PlayerView playerView;
    public final SettingsStore settings;
    public final int kind;

    public CaptionSelectionListener(SharedPreferences prefs, String key, PlayerView playerView, SettingsStore settings, int kind) {
        super(1);
        this.prefs = prefs;
        this.key = key;
        this.playerView = playerView;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object position) {
        // Position must be a Number or the cast throws. Storing it unclamped is fine because
        // CaptionStyle clamps on read: size 7 is drawn as position 3.
        prefs.edit().putInt(key, ((Number) position).intValue()).apply();
        // The change shows only if prefs is the store that settings.getActivePrefs() returns.
        CaptionStyle.applyPlayerStyle(playerView, settings);
        return Unit.INSTANCE;
    }
}
