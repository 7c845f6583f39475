package app.core;

/*
 * Branches of PageCallback kept here and left out of the build: the kinds other than 0 and 1 (menu
 * icons of an IconMapper screen); IconMapper exists nowhere, and the tree constructs PageCallback
 * only with kind 0 (AgendaPaginaEo) and kind 1 (HoyEo's notices, back in PageCallback).
 */
final class PageCallbackLibraryParts {
    // from PageCallback.java, lines 460-599 of the file before this move
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            // Maps a menu key, with its title as fallback, to a drawable id. Exact keys are
            // checked first.
            default:
                String key = (String) first;
                String title = (String) second;
                Intrinsics.checkNotNullParameter(key, "p0");
                Intrinsics.checkNotNullParameter(title, "p1");
                IconMapper iconMapper = (IconMapper) this.receiver;
                iconMapper.getClass();
                // Locale.ROOT keeps the uppercasing independent of the device language, so titles
                // in a language with special case rules still match the uppercase keywords.
                String upperCase = title.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                // Keys starting with "sec:" that match none of the listed ids fall back to title
                // keywords, checked in order. The first hit wins, so a title containing both PLUTO
                // and LIBRE gets the pluto icon. Example: title "Música Latina" becomes "MÚSICA
                // LATINA" and maps to the music icon, and both accented and plain spellings match.
                // Any other unmatched key returns 0.
                return Integer.valueOf(key.equals("config") ? R.drawable.m2_ajustes : (key.equals("eventos") || key.equals("grabados")) ? R.drawable.m2_dep : key.equals("adultos") ? R.drawable.m2_adu : key.equals("conciertos") ? R.drawable.m2_musica : key.equals("tv") ? R.drawable.m2_todas : key.startsWith("sec:") ? (key.equals("sec:top") ? R.drawable.m2_top : key.equals("sec:lat") ? R.drawable.m2_lat : key.equals("sec:usa") ? R.drawable.m2_usa : key.equals("sec:dep") ? R.drawable.m2_dep : key.equals("sec:pais") ? R.drawable.m2_pais : key.equals("sec:adu") ? R.drawable.m2_adu : upperCase.contains("PLUTO") ? R.drawable.m2_pluto : upperCase.contains("LIBRE") ? R.drawable.m2_libres : (upperCase.contains("MÚSICA") || upperCase.contains("MUSICA")) ? R.drawable.m2_musica : upperCase.contains("DEPORTE") ? R.drawable.m2_dep : R.drawable.m2_todas) : 0);
        }
    }
}
