/*
 * Builds static lookup tables once, in the class initializer, from eight fully qualified built-in
 * member names: enum name and ordinal, collection and map size, char sequence length, and map
 * keys, values and entries. specialNameMap maps each qualified name to its JVM member name.
 * groupedNames maps each JVM name back to the distinct short names that produce it. nameStrings is
 * the set of those short names. Each later table is derived from specialNameMap, so the table that
 * feeds it must be built first.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;

public abstract class BuiltinSpecialNames {
    public static final LinkedHashMap groupedNames;
    public static final Set mapKeys;
    public static final Set nameStrings;
    public static final Map specialNameMap;

    static {
        FqNameUnsafe enumName = JvmNames.ENUM;
        FqName nameFq = enumName.child(Name.identifier("name")).toSafe();
        // toSafe returns a safe FqName, and this check fails fast if it yields null.
        Intrinsics.checkNotNullExpressionValue(nameFq, "child(Name.identifier(name)).toSafe()");
        Pair nameEntry = new Pair(nameFq, Name.identifier("name"));
        FqName ordinalFq = enumName.child(Name.identifier("ordinal")).toSafe();
        Intrinsics.checkNotNullExpressionValue(ordinalFq, "child(Name.identifier(name)).toSafe()");
        Pair ordinalEntry = new Pair(ordinalFq, Name.identifier("ordinal"));
        Pair collectionSizeEntry = new Pair(JvmNames.COLLECTION.child(Name.identifier("size")), Name.identifier("size"));
        FqName mapName = JvmNames.MAP;
        Pair mapSizeEntry = new Pair(mapName.child(Name.identifier("size")), Name.identifier("size"));
        FqName lengthFq = JvmNames.CHAR_SEQUENCE.child(Name.identifier("length")).toSafe();
        Intrinsics.checkNotNullExpressionValue(lengthFq, "child(Name.identifier(name)).toSafe()");
        Pair lengthEntry = new Pair(lengthFq, Name.identifier("length"));
        // Map property names differ from JVM names here, so keys maps to keySet and entries maps
        // to entrySet, while values keeps its name.
        Pair keysEntry = new Pair(mapName.child(Name.identifier("keys")), Name.identifier("keySet"));
        Pair valuesEntry = new Pair(mapName.child(Name.identifier("values")), Name.identifier("values"));
        Pair entriesEntry = new Pair(mapName.child(Name.identifier("entries")), Name.identifier("entrySet"));
        // Kotlin's mapOf with several pairs keeps insertion order, so every loop below walks the
        // entries in this order.
        specialNameMap = MapsKt.mapOf(nameEntry, ordinalEntry, collectionSizeEntry, mapSizeEntry, lengthEntry, keysEntry, valuesEntry, entriesEntry);
        Iterable entries = specialNameMap.entrySet();
        // collectionSizeOrDefault gives the real entry count here, eight, and uses 10 only for
        // iterables that are not collections.
        ArrayList shortNamePairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator entryIterator = entries.iterator();
        while (true) {
            if (!entryIterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) entryIterator.next();
            // Each pair is the short name of the qualified key, such as size from Map.size, and
            // its JVM name.
            shortNamePairs.add(new Pair2(((FqName) entry.getKey()).shortName(), entry.getValue()));
        }
        // Group the short names by their JVM getter name.
        LinkedHashMap grouped = new LinkedHashMap();
        Iterator pairIterator = shortNamePairs.iterator();
        while (true) {
            if (!pairIterator.hasNext()) {
                break;
            }
            Pair2 pair = (Pair2) pairIterator.next();
            // The first time a JVM name is seen, its list is created. Collection.size and Map.size
            // both land in the size group, which holds [size, size] at this point.
            Object group = grouped.get(pair.second);
            if (group == null) {
                group = new ArrayList();
                grouped.put(pair.second, group);
            }
            ((List) group).add((Name) pair.first);
        }
        // distinct drops the repeats, so the size group becomes [size]. The result holds seven
        // groups, one for each distinct JVM name. The map is presized for that group count.
        LinkedHashMap distinctGroups = new LinkedHashMap(MapCapacity.capacityFor(grouped.size()));
        for (Map.Entry groupEntry : (Set<Map.Entry>) grouped.entrySet()) {
            distinctGroups.put(groupEntry.getKey(), CollectionsKt.distinct((Iterable) groupEntry.getValue()));
        }
        groupedNames = distinctGroups;
        Set keySet = specialNameMap.keySet();
        // mapKeys is the key set of specialNameMap itself, with eight qualified names.
        mapKeys = keySet;
        Iterable iterable = keySet;
        ArrayList shortNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator keyIterator = iterable.iterator();
        while (keyIterator.hasNext()) {
            shortNames.add(((FqName) keyIterator.next()).shortName());
        }
        // The set holds seven short names, because size comes from two keys but is stored once.
        nameStrings = CollectionsKt.toSet(shortNames);
    }
}
