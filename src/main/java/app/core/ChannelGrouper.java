package app.core;

import com.lantatix.canales.EventosActivity;
import com.lantatix.canales.model.LiveCategory;
import com.lantatix.canales.model.RemoteConfig;


import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.Regex;

public abstract class ChannelGrouper {
    /**
     * Whole-word regexes for English-leaning tokens; the list also holds the country and language
     * tokens of the first list in the static block, and a match on any of them sends a name to
     * English only when no Spanish token matched first.
     */
    public static final ArrayList englishPatterns;
    /**
     * Whole-word regexes for Spanish and Latin American tokens; these are always tested before the
     * English ones.
     */
    public static final ArrayList spanishPatterns;

    static {
        List english = CollectionsKt.listOf(new String[]{"CANADA", "BRASIL", "BRAZIL", "HAITI", "ITALIA", "JAMAICA", "PORTUGAL", "FRANCE", "FRANCIA", "GERMANY", "ALEMANIA", "AUSTRALIA", "IRELAND", "IRLANDA", "INDIA", "ARABIC", "ARABE"});
        // The base English and US terms come first, followed by the country list; order only
        // changes which pattern ends the search, not the outcome.
        ArrayList english2 = (ArrayList) CollectionsKt.plus(CollectionsKt.listOf(new String[]{"USA", "US", "UK", "ENGLISH", "INGLES", "ENG", "ESTADOS UNIDOS", "REINO UNIDO", "NFL", "NBA", "WNBA", "MLB", "NHL", "NCAA", "NCAAF", "NEWS", "LOCALS"}), (Collection) english);
        List spanish = CollectionsKt.listOf(new String[]{"ES", "ESPANOL", "ESPANA", "LATINO", "LATINOS", "LATAM", "LATINA", "HISPANO", "MEXICO", "COLOMBIA", "ARGENTINA", "CHILE", "PERU", "DOMINICANA", "DOMINICANOS", "RD", "PUERTO RICO", "VENEZUELA", "ECUADOR", "CENTROAMERICA", "CASTELLANO"});
        englishPatterns = compilePatterns(english2);
        spanishPatterns = compilePatterns(spanish);
    }

    public static ArrayList buildCategoryGroups(SettingsStore prefs, RemoteConfig cfg, ChannelListData listData, Set favs, Map map) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(cfg, "cfg");
        Intrinsics.checkNotNullParameter(listData, "c");
        Intrinsics.checkNotNullParameter(favs, "favs");
        List list = ChannelLayout.gradients;
        Iterable groups = ChannelLayout.buildLayout(prefs, cfg, listData.providerCategories, listData.channels, listData.extras, favs, map, null, false, false, false, 1920);
        // Keep non-adult groups that have at least one section with channels
        ArrayList nonAdultGroups = new ArrayList();
        for (Object element : groups) {
            ChannelGroup16 group = (ChannelGroup16) element;
            if (!Intrinsics.areEqual(group.key, "adu")) {
                List items = group.entries;
                if (items.isEmpty()) {
                    continue;
                }
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    if (!((ChannelEntry4) iterator.next()).streams.isEmpty()) {
                        nonAdultGroups.add(element);
                        break;
                    }
                }
            }
        }
        ArrayList pseudoGroups = new ArrayList();
        ArrayList regularGroups = new ArrayList();
        for (Object element : nonAdultGroups) {
            ChannelGroup16 group = (ChannelGroup16) element;
            List list2 = ChannelLayout.gradients;
            // Pseudo sections skip classification entirely and are appended unchanged at the end
            // of the result.
            if (ChannelLayout.isPseudoSection(group)) {
                pseudoGroups.add(element);
            } else {
                regularGroups.add(element);
            }
        }
        // These sets record every source group a normalized name appeared in. A channel listed
        // both under "pais" and "lat" is therefore later treated as Latin, not as a country.
        HashSet latinSet = new HashSet();
        HashSet usaSet = new HashSet();
        HashSet sportSet = new HashSet();
        HashSet countrySet = new HashSet();
        for (Object element : regularGroups) {
            ChannelGroup16 group2 = (ChannelGroup16) element;
            Collection target;
            switch (group2.key) {
                // Both "dep" and "eve" feed the sport set; the split between events and sports
                // later comes from the name tests, not from the source group.
                case "dep":
                    target = sportSet;
                    break;
                case "eve":
                    target = sportSet;
                    break;
                case "lat":
                    target = latinSet;
                    break;
                case "usa":
                    target = usaSet;
                    break;
                case "pais":
                    target = countrySet;
                    break;
                default:
                    target = null;
                    break;
            }
            if (target == null) {
                continue;
            }
            for (Object item : group2.entries) {
                target.add(normalizeName(((ChannelEntry4) item).name));
            }
        }
        // Map each provider category to the macro header (a "\u2550" line) that precedes it
        HashMap catToMacro = new HashMap();
        // Stays null until the first header line, so categories listed before any header are
        // stored with a null macro.
        String currentMacro = null;
        for (Object element : listData.providerCategories) {
            LiveCategory cat = (LiveCategory) element;
            String name = TextFormat.categoryName(cat);
            if (StringsKt.contains(name, "\u2550", false)) {
                CategoryBuilder categoryBuilder = CategoryBuilder.INSTANCE;
                // The header text is later searched case-sensitively for uppercase keywords such
                // as ESPANOL or INGLES.
                currentMacro = CategoryBuilder.normalizeName(name);
                continue;
            }
            // putIfAbsent keeps the first header for a repeated category name. Because HashMap
            // treats a key mapped to null as absent, a name first seen before any header takes the
            // first header that precedes a later occurrence.
            catToMacro.putIfAbsent(normalizeName(name), currentMacro);
        }
        ArrayList spanishItems = new ArrayList();
        ArrayList englishItems = new ArrayList();
        ArrayList sportItems = new ArrayList();
        ArrayList eventItems = new ArrayList();
        ArrayList countryItems = new ArrayList();
        // If the "lat" group's pinned section title has streams, that entry goes first in the
        // Spanish list; the main loop skips that title so it is not added twice.
        ChannelGroup16 latinGroup = null;
        for (Object element : regularGroups) {
            if (Intrinsics.areEqual(((ChannelGroup16) element).key, "lat")) {
                latinGroup = (ChannelGroup16) element;
                break;
            }
        }
        if (latinGroup != null) {
            List latinItems = latinGroup.entries;
            if (latinItems != null) {
                ChannelEntry4 sectionItem = null;
                for (Object element : latinItems) {
                    ChannelEntry4 it4 = (ChannelEntry4) element;
                    if (Intrinsics.areEqual(it4.name, "\ud83d\udd25  M\u00e1s vistos") && !it4.streams.isEmpty()) {
                        sectionItem = it4;
                        break;
                    }
                }
                if (sectionItem != null) {
                    spanishItems.add(sectionItem);
                }
            }
        }
        // The same pinned title in the "usa" group goes first in the English list, for the same
        // reason.
        ChannelGroup16 usaGroup = null;
        for (Object element : regularGroups) {
            if (Intrinsics.areEqual(((ChannelGroup16) element).key, "usa")) {
                usaGroup = (ChannelGroup16) element;
                break;
            }
        }
        if (usaGroup != null) {
            List usaItems = usaGroup.entries;
            if (usaItems != null) {
                ChannelEntry4 sectionItem2 = null;
                for (Object element : usaItems) {
                    ChannelEntry4 it6 = (ChannelEntry4) element;
                    if (Intrinsics.areEqual(it6.name, "\ud83d\udd25  M\u00e1s vistos") && !it6.streams.isEmpty()) {
                        sectionItem2 = it6;
                        break;
                    }
                }
                if (sectionItem2 != null) {
                    englishItems.add(sectionItem2);
                }
            }
        }
        HashSet seen = new HashSet();
        // Groups are visited in ItemComparator(21) order, and seen keeps only the first entry per
        // normalized name, so that order decides which group's copy of a duplicate channel is
        // classified and kept.
        for (Object element : CollectionsKt.sortedWith(regularGroups, new ItemComparator(21))) {
            ChannelGroup16 it7 = (ChannelGroup16) element;
            for (Object element2 : it7.entries) {
                ChannelEntry4 item = (ChannelEntry4) element2;
                String name2 = StringsKt.trim(item.name).toString();
                if (!item.streams.isEmpty() && !Intrinsics.areEqual(name2, "\ud83d\udd25  M\u00e1s vistos") && !StringsKt.contains(name2, "\u2b50", false) && !StringsKt.contains(name2, "\u2550", false)) {
                    String nNorm = normalizeName(name2);
                    // An empty normalized name is dropped; seen.add returns false for a repeat,
                    // which skips it too.
                    if (nNorm.length() != 0 && seen.add(nNorm)) {
                        CategoryBuilder categoryBuilder2 = CategoryBuilder.INSTANCE;
                        ChannelCatalog channelCatalog = ChannelCatalog.INSTANCE;
                        // plainName is the text the language regexes test; it is built by a
                        // different normalization chain than nNorm.
                        String plainName = CategoryBuilder.normalizeName(ChannelCatalog.INSTANCE.normalizeName(name2));
                        List list3 = EventosActivity.streams;
                        boolean isEvento;
                        // An entry is an event if StreamFactory.isEventoName or
                        // ChannelLayout.isLidomName accepts its name; the second check runs only
                        // when the first fails.
                        if (!StreamFactory.isEventoName(name2)) {
                            List list4 = ChannelLayout.gradients;
                            isEvento = ChannelLayout.isLidomName(name2);
                        } else {
                            isEvento = true;
                        }
                        // Events go to eventItems and names seen in a sport group go to
                        // sportItems. Otherwise a name seen under "pais" goes to countries only if
                        // it never appeared under "lat" or "usa".
                        if (!isEvento && !sportSet.contains(nNorm)) {
                            if (countrySet.contains(nNorm) && !latinSet.contains(nNorm) && !usaSet.contains(nNorm)) {
                                countryItems.add(item);
                            } else {
                                Collection sbGroup;
                                // The first test that holds picks the language: the Latin set, the
                                // USA set, the entry's own group key, the header text from
                                // catToMacro, then the name regexes. A name seen under "pais" and
                                // "usa" skips countries and lands in English at the second test.
                                if (latinSet.contains(nNorm)) {
                                    sbGroup = spanishItems;
                                } else if (usaSet.contains(nNorm)) {
                                    sbGroup = englishItems;
                                } else if (Intrinsics.areEqual(it7.key, "lat")) {
                                    sbGroup = spanishItems;
                                } else if (Intrinsics.areEqual(it7.key, "usa")) {
                                    sbGroup = englishItems;
                                } else {
                                    // catToMacro is keyed by normalized category names, so a
                                    // header is found only when the entry's normalized name equals
                                    // a provider category name; otherwise the empty string matches
                                    // no keyword.
                                    String macro = (String) catToMacro.get(nNorm);
                                    if (macro == null) {
                                        macro = "";
                                    }
                                    if (StringsKt.contains(macro, "ESPANOL", false) || StringsKt.contains(macro, "LATIN", false)
                                            || StringsKt.contains(macro, "DOMINICANA", false)
                                            || StringsKt.contains(macro, "PUERTO RICO", false)
                                            || StringsKt.contains(macro, "MEXICO", false)) {
                                        sbGroup = spanishItems;
                                    } else if (StringsKt.contains(macro, "INGLES", false) || StringsKt.contains(macro, "ENGLISH", false)
                                            || StringsKt.contains(macro, "USA", false) || macro.equals("UK")) {
                                        sbGroup = englishItems;
                                    } else {
                                        // Fall back to the language keywords found in the name itself
                                        boolean spanishMatch = false;
                                        for (Object pattern : spanishPatterns) {
                                            if (((Regex) pattern).containsMatchIn(plainName)) {
                                                spanishMatch = true;
                                                break;
                                            }
                                        }
                                        boolean englishMatch = false;
                                        if (!spanishMatch) {
                                            for (Object pattern : englishPatterns) {
                                                if (((Regex) pattern).containsMatchIn(plainName)) {
                                                    englishMatch = true;
                                                    break;
                                                }
                                            }
                                        }
                                        // Spanish is the default. A name matching neither list
                                        // goes to spanishItems, and so does one matching both,
                                        // because English is tested only after no Spanish token
                                        // matched.
                                        sbGroup = englishMatch ? englishItems : spanishItems;
                                    }
                                }
                                sbGroup.add(item);
                            }
                        } else {
                            (isEvento ? eventItems : sportItems).add(item);
                        }
                    }
                }
            }
        }
        // The sports group is omitted only when both the sport and the event lists are empty.
        ArrayList sportsGroupItems = (ArrayList) CollectionsKt.plus((Collection) sportItems, (Collection) eventItems);
        ChannelGroup16 todoGroup = null;
        for (Object element : regularGroups) {
            if (Intrinsics.areEqual(((ChannelGroup16) element).key, "todo")) {
                todoGroup = (ChannelGroup16) element;
                break;
            }
        }
        ChannelGroup16 todoGroup2 = null;
        if (todoGroup != null) {
            ShortcutRules shortcutRules = ShortcutRules.INSTANCE;
            if (ShortcutRules.initialized) {
                String str3 = todoGroup.key;
                String str4 = todoGroup.title;
                String str5 = todoGroup.emoji;
                int i = todoGroup.colorStart;
                int i2 = todoGroup.colorEnd;
                ArrayList filteredItems = new ArrayList();
                for (Object element : todoGroup.entries) {
                    ChannelEntry4 it10 = (ChannelEntry4) element;
                    if (!it10.streams.isEmpty() && !StringsKt.contains(StringsKt.trim(it10.name).toString(), "\u2550", false)) {
                        filteredItems.add(element);
                    }
                }
                ChannelGroup16 reqGroup = new ChannelGroup16(str3, str4, str5, i, i2, filteredItems);
                todoGroup2 = filteredItems.isEmpty() ? null : reqGroup;
            }
        }
        // The new groups use keys prefixed "e2", so they never collide with source keys such as
        // "lat" or "usa".
        ChannelGroup16 spanishGroup = new ChannelGroup16("e2es", "Canales en espa\u00f1ol", "\ud83c\uddea\ud83c\uddf8", -689152, -4056997, spanishItems);
        ChannelGroup16 sportsGroup = new ChannelGroup16("e2dep", "Top Deportes", "\ud83c\udfc6", -15556272, -16497889, sportsGroupItems);
        ChannelGroup16 englishGroup = new ChannelGroup16("e2en", "Canales en ingl\u00e9s", "\ud83c\uddfa\ud83c\uddf8", -14403730, -11572296, englishItems);
        ChannelGroup16 countryGroup = new ChannelGroup16("e2pais", "Pa\u00edses", "\ud83c\udf0e", -14917520, -12613035, countryItems);
        // filterNotNull drops the absent groups and keeps the array order, then the pseudo
        // sections are appended after them.
        return (ArrayList) CollectionsKt.plus(ArraysKt.filterNotNull(new ChannelGroup16[]{
                todoGroup2,
                spanishItems.isEmpty() ? null : spanishGroup,
                sportsGroupItems.isEmpty() ? null : sportsGroup,
                englishItems.isEmpty() ? null : englishGroup,
                countryItems.isEmpty() ? null : countryGroup}), pseudoGroups);
    }

    /**
     * Canonical key for name comparisons: repairs mis-decoded text with ViewHelpers.fixMojibake
     * and applies ChannelCatalog's normalization. It then uppercases with Locale.ROOT, so the
     * result does not depend on the device locale; under a Turkish locale, for example, i would
     * otherwise become a dotted capital.
     */
    public static String normalizeName(String nombre) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        ChannelCatalog channelCatalog = ChannelCatalog.INSTANCE;
        String n = ChannelCatalog.INSTANCE.normalizeName(ViewHelpers.fixMojibake(nombre));
        String result = n.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(result, "toUpperCase(...)");
        return result;
    }

    public static ArrayList compilePatterns(List list) {
        ArrayList destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object item : list) {
            String token = (String) item;
            Intrinsics.checkNotNullParameter(token, "literal");
            // Quoting makes any regex metacharacters or spaces in a token match literally, as in
            // "PUERTO RICO".
            String quote = Pattern.quote(token);
            Intrinsics.checkNotNullExpressionValue(quote, "quote(...)");
            destination.add(new Regex("(^|[^A-Z])" + quote + "($|[^A-Z])"));
        }
        return destination;
    }
}
