/*
 * Catalogue of emulated consoles and two lookup maps built once from it. Each entry carries an id,
 * display name, icon resource, default core name and three sets of lowercase strings. The static
 * initializer walks the list twice. It turns every string in an entry's extensions set into an
 * extension-to-entry pair, and every string in its aliases set into an alias-to-entry pair, then
 * collapses each pair list into a map. Map lookups are exact and case-sensitive, so keys must be
 * lowercase and have no leading dot to match.
 */
package app.core;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.Pair;

/**
 * Known consoles with their default cores, plus lookup tables from file extension and from
 * name alias to the console.
 */
public abstract class ConsoleRegistry {

    /**
     * Order matters: the static block reads this list in sequence, so an entry placed later takes
     * any extension or alias key it shares with an earlier one. The list must also be declared
     * above the static block, since static initializers run top to bottom and the block would
     * otherwise see null.
     */
    public static final List<TextInfo> consoles = CollectionsKt.listOf(
            new TextInfo(
                    "nes", "Nintendo", R.drawable.rq_con_nes, "fceumm",
                    SetsKt.setOf("nes", "fds", "unf", "unif"),
                    SetsKt.setOf("zip", "7z"),
                    SetsKt.setOf("nes", "nintendo", "famicom", "fc", "nintendoentertainmentsystem")
            ),
            new TextInfo(
                    "snes", "Super Nintendo", R.drawable.rq_con_snes, "snes9x",
                    SetsKt.setOf("sfc", "smc", "fig", "swc"),
                    SetsKt.setOf("zip", "7z"),
                    SetsKt.setOf("snes", "supernintendo", "superfamicom", "sfc", "supernes")
            ),
            new TextInfo(
                    "genesis", "Sega Genesis", R.drawable.rq_con_genesis, "genesis_plus_gx",
                    SetsKt.setOf("md", "gen", "smd", "sms", "gg"),
                    SetsKt.setOf("zip", "7z", "bin"),
                    SetsKt.setOf("genesis", "segagenesis", "megadrive", "segamegadrive", "sega", "md",
                            "mastersystem", "segamastersystem", "sms", "gamegear", "gg")
            ),
            new TextInfo(
                    "gb", "Game Boy", R.drawable.rq_con_gb, "gambatte",
                    SetsKt.setOf("gb", "gbc", "dmg"),
                    SetsKt.setOf("zip", "7z"),
                    SetsKt.setOf("gb", "gbc", "gameboy", "gameboycolor", "gameboycolour")
            ),
            new TextInfo(
                    "gba", "Game Boy Advance", R.drawable.rq_con_gba, "mgba",
                    SetsKt.setOf("gba"),
                    SetsKt.setOf("zip", "7z"),
                    SetsKt.setOf("gba", "gameboyadvance", "advance")
            ),
            new TextInfo(
                    "n64", "Nintendo 64", R.drawable.rq_con_n64, "mupen64plus_next_gles3",
                    SetsKt.setOf("n64", "z64", "v64"),
                    SetsKt.setOf("zip", "7z"),
                    SetsKt.setOf("n64", "nintendo64")
            ),
            new TextInfo(
                    "psx", "PlayStation", R.drawable.rq_con_psx, "pcsx_rearmed",
                    SetsKt.setOf("pbp", "cue", "chd"),
                    SetsKt.setOf("m3u", "bin", "iso", "img"),
                    SetsKt.setOf("psx", "ps1", "playstation", "playstation1", "psone", "sonyplaystation")
            ),
            new TextInfo(
                    "arcade", "Arcade", R.drawable.rq_con_arcade, "fbneo",
                    EmptySet.INSTANCE,
                    SetsKt.setOf("zip", "7z"),
                    SetsKt.setOf("arcade", "mame", "fbneo", "fba", "finalburn", "finalburnneo", "neogeo",
                            "cps1", "cps2", "cps3")
            )
    );

    /**
     * Maps an extension to its entry, built from each entry's extensions set; an entry whose set
     * is empty adds no keys here and can only be found by alias.
     */
    public static final Map<String, TextInfo> extensionIndex;
    /**
     * Maps an alias to its entry, built from each entry's aliases set; a string may appear both
     * here and in extensionIndex, and each map resolves it on its own.
     */
    public static final Map<String, TextInfo> aliasIndex;

    static {
        // extension -> console; a later console wins when two share an extension
        ArrayList<Pair> extensionPairs = new ArrayList<>();
        for (TextInfo c : consoles) {
            Iterable<String> extensions = c.extensions;
            // Presized to the set's size, or to 10 when the Iterable is not a Collection and its
            // size is unknown.
            ArrayList<Pair> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(extensions, 10));
            for (String ext : extensions) {
                pairs.add(new Pair(ext, c));
            }
            CollectionsKt.addAll(extensionPairs, pairs);
        }
        // toMap keeps one value per key and gives an empty map when no pairs were collected.
        extensionIndex = MapsKt.toMap((Iterable) extensionPairs);

        // alias -> console; a later console wins when two share an alias
        ArrayList<Pair> aliasPairs = new ArrayList<>();
        for (TextInfo c : consoles) {
            Iterable<String> aliases = c.aliases;
            ArrayList<Pair> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(aliases, 10));
            for (String alias : aliases) {
                pairs.add(new Pair(alias, c));
            }
            CollectionsKt.addAll(aliasPairs, pairs);
        }
        aliasIndex = MapsKt.toMap((Iterable) aliasPairs);
    }


}
