/*
 * Decides which shortcut categories ("eve", "dep", "lat", "usa", "pais", "otr", or "adu" alone) a
 * named item belongs to, combining per-id entries from a remote JSON config with name-based rules
 * from CategoryBuilder. reloadShortcuts parses the config's "atajos", "sec" and "orden_sec"
 * objects into flag, section and order maps, rebuilding only when ApiRepository returns a
 * different JSONObject instance. resolveCategories and reorderByShortcut call it before reading
 * the maps, and isDepartmentVisible and isEvent go through resolveCategories. Each map is replaced
 * whole rather than edited in place.
 */
package app.core;


import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.sequences.SequencesKt;

public final class ShortcutRules {

    public static final ShortcutRules INSTANCE = new ShortcutRules();

    public static final List<String> ALL_SHORTCUTS = CollectionsKt.listOf(new String[]{"eve", "dep", "lat", "usa", "pais", "otr"});

    /**
     * The four categories settable by flag or section; "eve" and "otr" are decided separately in
     * resolveCategories.
     */
    public static final Set CATEGORY_SHORTCUTS = SetsKt.setOf(new String[]{"dep", "lat", "usa", "pais"});

    public static volatile boolean initialized = false;

    /**
     * Id-to-language fallback, read by resolveCategories only when no idioma is given.
     */
    public static volatile Map names = MapsKt.emptyMap();


    /**
     * Normalized name to shortcut id, used by isEvent.
     */
    public static volatile Map shortcutsByName = MapsKt.emptyMap();

    public static volatile Set EMPTY_SET = kotlin.collections.SetsKt.emptySet();

    /**
     * Id to section for names that resolve to "otr", passed as dudosas by isDepartmentVisible and
     * isEvent.
     */
    public static volatile Map doubtfulMap = MapsKt.emptyMap();

    /**
     * Two-level map of Booleans, filled by reloadShortcuts from "atajos" and read through flagFor
     * and isDepartmentVisible.
     */
    public static volatile Map shortcutFlags = MapsKt.emptyMap();

    /**
     * Id to section name, from "sec".
     */
    public static volatile Map sectionByShortcut = MapsKt.emptyMap();

    /**
     * Shortcut to an ordered list of ids, from "orden_sec".
     */
    public static volatile Map orderByShortcut = MapsKt.emptyMap();

    /**
     * Config the maps were last built from; compared by reference, not content.
     */
    public static volatile JSONObject cachedConfig;

    public static volatile List emptyList;

    public static final SingletonSupplier lock;

    public static volatile boolean loading = false;


    static {
        SingletonSupplier a;
        a = SingletonSupplier.SUPPLIER_19;
        lock = a;
    }

    /**
     * Picks one section, then builds the category set from it. An explicit "adu" section wins
     * outright; an explicit category or "otr" section is used as is; otherwise
     * CategoryBuilder.sectionFor decides from the name.
     */
    public static Set<String> resolveCategories(String nId, String nombre, String idioma, Map dudosas) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(dudosas, "dudosas");
        // Refreshes the maps first so the lookups below use the current config.
        reloadShortcuts();
        String n = CategoryBuilder.normalizeName(nombre);
        String language = idioma;
        // An explicit idioma wins; the names map is consulted only for a null idioma and a
        // non-null id.
        if (language == null && nId != null) {
            language = (String) names.get(nId);
        }
        String scid = null;
        if (nId != null) {
            scid = (String) sectionByShortcut.get(nId);
        }
        String sec = null;
        if (Intrinsics.areEqual(scid, "adu")) {
            sec = "adu";
        } else {
            if (scid != null && (CATEGORY_SHORTCUTS.contains(scid) || scid.equals("otr"))) {
                sec = scid;
            }
            if (sec == null) {
                // Fall back to the name-based section; a doubtful "otr" may be overridden per id
                String s = CategoryBuilder.sectionFor(nombre, n, language);
                // If s is "otr", the id is non-null and dudosas has an entry, sec keeps that entry
                // from the assignment inside the condition; in every other case sec becomes s.
                if (!s.equals("otr") || nId == null || (sec = (String) dudosas.get(nId)) == null) {
                    sec = s;
                }
            }
        }
        // An "adu" section returns a set holding only "adu", skipping every flag.
        if (sec.equals("adu")) {
            return (Set) MediaHelpers.singletonSet("adu");
        }
        // A true or false "eve" flag decides; without one the normalized name is searched,
        // case-sensitively, for "EVENTO", "EVNTOS", or "|EV|" once spaces are removed.
        Boolean isEve = flagFor(nId, "eve");
        boolean eventFlag;
        if (isEve != null) {
            eventFlag = isEve;
        } else {
            eventFlag = StringsKt.contains(n, "EVENTO", false)
                    || StringsKt.contains(n, "EVNTOS", false)
                    || StringsKt.contains(StringsKt.replace(n, " ", "", false), "|EV|", false);
        }
        // Insertion order is kept, so the result lists "eve" first and then categories in the
        // fixed order below.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        if (eventFlag) {
            linkedHashSet.add("eve");
        }
        for (String d : (List<String>) CollectionsKt.listOf(new String[]{"dep", "lat", "usa", "pais"})) {
            Boolean on = flagFor(nId, d);
            // Each category comes from its flag when one exists; otherwise it is added only if it
            // equals the section, and "dep" is left out for events. For example section "dep", an
            // event name and no flags gives just {"eve"}.
            if (on != null ? on.booleanValue() : sec.equals(d) && (!Intrinsics.areEqual(d, "dep") || !eventFlag)) {
                linkedHashSet.add(d);
            }
        }
        // "otr" is a fallback used only when nothing was added and the section is "otr"; an
        // explicit "otr" section skips the check below. For example a name-based "otr" with a
        // false "lat" flag returns an empty set.
        if (linkedHashSet.isEmpty() && sec.equals("otr")) {
            if (!Intrinsics.areEqual(scid, "otr")) {
                // "otr" is only added when no category is explicitly switched off for this id
                boolean noneDisabled = true;
                if (!(CATEGORY_SHORTCUTS instanceof Collection) || !CATEGORY_SHORTCUTS.isEmpty()) {
                    Iterator iterator2 = CATEGORY_SHORTCUTS.iterator();
                    while (iterator2.hasNext()) {
                        if (Intrinsics.areEqual(flagFor(nId, (String) iterator2.next()), Boolean.FALSE)) {
                            noneDisabled = false;
                            break;
                        }
                    }
                }
                if (!noneDisabled) {
                    return linkedHashSet;
                }
            }
            linkedHashSet.add("otr");
        }
        return linkedHashSet;
    }

    /**
     * Returns shortcutFlags[k][id], or null when id is null, k has no map or id has no entry;
     * callers treat null as no override. Reads the maps without reloading them.
     */
    public static final Boolean flagFor(String id, String k) {
        Boolean b = null;
        if (id != null) {
            Map flags = (Map) shortcutFlags.get(k);
            if (flags != null) {
                b = (Boolean) flags.get(id);
            }
        }
        return b;
    }

    /**
     * Sorts l by the keys ActionCallback2 builds from ids and the position of each id in the order
     * list for atajo; ids and l are parallel, so ids.get(i) belongs to l.get(i). Returns l itself
     * when there is no order list, it is empty, or the two sizes differ.
     */
    public static List<ChannelEntry4> reorderByShortcut(String atajo, List ids, List l) {
        Iterable fActive;
        Intrinsics.checkNotNullParameter(atajo, "atajo");
        Intrinsics.checkNotNullParameter(ids, "ids");
        Intrinsics.checkNotNullParameter(l, "l");
        reloadShortcuts();
        List list2 = (List) orderByShortcut.get(atajo);
        if (list2 != null && !list2.isEmpty() && ids.size() == l.size()) {
            HashMap<String, Integer> mapaIndices = new HashMap<>();
            Iterator t = list2.iterator();
            int i = 0;
            while (t.hasNext()) {
                String key = (String) t.next();
                int i6 = i + 1;
                // Stops with an exception if the counter wraps past the int range.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // putIfAbsent keeps the first position of a repeated id; for example [a, b, a]
                // maps a to 0 and b to 1.
                mapaIndices.putIfAbsent(key, Integer.valueOf(i));
                i = i6;
            }
            // Sorts the indices 0 to size-1 rather than the items, then copies items in that
            // order; sortedWith is stable, so indices with equal keys keep their original order.
            fActive = CollectionsKt.sortedWith(CollectionsKt.getIndices(l), kotlin.comparisons.ComparisonsKt.compareBy(new ActionCallback2(ids, 3, mapaIndices)));
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(fActive, 10));
            Iterator iterator = fActive.iterator();
            while (iterator.hasNext()) {
                arrayList.add(l.get(((Number) iterator.next()).intValue()));
            }
            l = arrayList;
        }
        return l;
    }

    /**
     * Rebuilds the flag, section and order maps from ApiRepository.remoteConfigJson(), doing no
     * work when it returns the same instance as last time. A null config yields three empty maps.
     * New maps are filled in local variables and assigned only when complete, so readers never see
     * a half-filled map.
     */
    public static void reloadShortcuts() {
        lock.getClass();
        JSONObject active = ApiRepository.remoteConfigJson();
        if (active == cachedConfig) {
            return;
        }
        HashMap<Object, Object> flags = new HashMap<>();
        if(active != null) {
            JSONObject objectShortcuts = active.optJSONObject("atajos");
            if(objectShortcuts != null) {
                Iterator<String> names = objectShortcuts.keys();
                Intrinsics.checkNotNullExpressionValue(names, "keys(...)");
                while (names.hasNext()) {
                    String id = names.next();
                    // Members of "atajos" that are not JSON objects are skipped.
                    JSONObject idFlags = objectShortcuts.optJSONObject(id);
                    if(idFlags != null) {
                        Intrinsics.checkNotNull(id);
                        Iterator<String> names2 = idFlags.keys();
                        Intrinsics.checkNotNullExpressionValue(names2, "keys(...)");
                        kotlin.sequences.Sequence nameSequence = SequencesKt.asSequence(names2);
                        LinkedHashMap<Object, Object> booleanFlags = new LinkedHashMap<>();
                        for (Iterator flagKeys = nameSequence.iterator(); flagKeys.hasNext();) {
                            Object obj = flagKeys.next();
                            // optInt reads each value as an integer, so only values that read as 1
                            // become true and everything else, including missing or non-numeric
                            // values, becomes false.
                            booleanFlags.put(obj, idFlags.optInt((String) obj) == 1);
                        }
                        flags.put(id, booleanFlags);
                    }
                }
            }
        }
        HashMap<Object, Object> sections = new HashMap<>();
        if(active != null) {
            JSONObject objectSec = active.optJSONObject("sec");
            if(objectSec != null) {
                Iterator<String> names = objectSec.keys();
                Intrinsics.checkNotNullExpressionValue(names, "keys(...)");
                while (names.hasNext()) {
                    String id = names.next();
                    Intrinsics.checkNotNull(id);
                    // optString turns non-string values into their string form.
                    String sectionNames = objectSec.optString(id);
                    Intrinsics.checkNotNullExpressionValue(sectionNames, "optString(...)");
                    sections.put(id, sectionNames);
                }
            }
        }

        HashMap<Object, Object> orders = new HashMap<>();
        if(active != null) {
            JSONObject orderMapAll = active.optJSONObject("orden_sec");
            if(orderMapAll != null) {
                Iterator<String> namesOrder = orderMapAll.keys();
                Intrinsics.checkNotNullExpressionValue(namesOrder, "keys(...)");
                while (namesOrder.hasNext()) {
                    String id = namesOrder.next();
                    JSONArray orderArray = orderMapAll.optJSONArray(id);
                    if(orderArray != null) {
                        Intrinsics.checkNotNull(id);
                        // Members that are not arrays are skipped; each element is read with
                        // optString, so the list has the same length as the array.
                        IntRange validRange = RangesKt.until(0, orderArray.length());
                        ArrayList orderList = new ArrayList(CollectionsKt.collectionSizeOrDefault(validRange, 10));
                        IntIterator it = validRange.iterator();
                        while (it.hasNext()) {
                            int varInt = it.nextInt();
                            String varString = orderArray.optString(varInt);
                            orderList.add(varString);
                        }
                        orders.put(id, orderList);
                    }
                }
            }
        }
        shortcutFlags = flags;
        sectionByShortcut = sections;
        orderByShortcut = orders;
        // The cache marker is set last, after all three maps are replaced.
        cachedConfig = active;
    }

    /**
     * An "adu" result always hides the item, and a "dep" flag for the id decides outright.
     * Otherwise, when isAllowed is true the answer is accepted; when it is false the answer is
     * whether "dep" is in the resolved set.
     */
    public static boolean isDepartmentVisible(String id, String nombre, boolean accepted, boolean isAllowed) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Map dudosas = ShortcutRules.doubtfulMap;
        Set sections = ShortcutRules.resolveCategories(id, nombre, null, dudosas);
        if(sections.contains("adu")) {
            return false;
        }
        if(id != null) {
            // Same lookup as flagFor(id, "dep").
            Map cMap = (Map) shortcutFlags.get("dep");
            Boolean isVisible = null;
            if (cMap != null) {
                isVisible = (Boolean) cMap.get(id);
            }
            if(isVisible != null) {
                return isVisible.booleanValue();
            }
        }
        return !isAllowed ? sections.contains("dep") : accepted;
    }

    /**
     * Null or blank text is never an event. Otherwise the normalized text is mapped to a shortcut
     * id, which may be null, and resolveCategories runs with doubtfulMap; text resolving to "adu"
     * gets a set without "eve", so it is not an event either.
     */
    public static boolean isEvent(String str) {
        Set sections;
        if(str != null && !StringsKt.isBlank(str)) {
            String shortcutId = (String) shortcutsByName.get(CategoryBuilder.normalizeName(str));
            sections = ShortcutRules.resolveCategories(shortcutId, str, null, doubtfulMap);
        } else {
            sections = kotlin.collections.SetsKt.emptySet();
        }
        return sections.contains("eve");
    }
}
