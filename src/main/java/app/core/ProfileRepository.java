package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** The crvck theme's pages ("pag_" + id, on unless switched off) and its player choice. */
public final class ProfileRepository {
    public static final List<String> keys = CollectionsKt.listOf("pelis", "series", "tv", "radio", "docus", "deportes");
    public final SharedPreferences prefs;

    public ProfileRepository(Context context) {
        this.prefs = context.getSharedPreferences("crvck", Context.MODE_PRIVATE);
    }

    public boolean isEnabled(String id) {
        return this.prefs.getBoolean("pag_" + id, true);
    }
}
