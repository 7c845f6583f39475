/*
 * Mutable builder for a configuration made of bounds, sizes, margins, labels, flags and two
 * collections. The no-argument constructor sets the starting values. copyFrom overwrites every
 * field from a Config. The setters replace one group of fields and return this, so calls can be
 * chained. String lists pass through ofStrings, so every stored name or tag is a normalized
 * language code. removeByCategory only prunes entries from cacheByKey, and nothing else reads or
 * writes the collections here except copyFrom.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import androidx.media3.common.util.Util;

public class ConfigBuilder {
    /**
     * Every value is cast to SelectionKey2 in removeByCategory, so a value of any other type makes
     * that method throw ClassCastException.
     */
    public HashMap cacheByKey;

    public int height;

    public HashSet seenKeys;

    public int width;

    public boolean flagZ;

    public boolean flagY;

    public boolean flagX;

    public boolean flagW;

    public int timeout;

    public int retries;

    public ImmutableList tags;

    public ModeOptions mode;

    public ImmutableList fallback;

    public int maxCount;

    public int minCount;

    public int order;

    public ImmutableList names;

    public int priority;

    public ImmutableList primaryLabel;

    public boolean enabled;

    public int rangeEnd;

    public int rangeStart;

    public int maxHeight;

    public int maxWidth;

    public int minHeight;

    public int minWidth;

    public int marginBottom;

    public int marginTop;


    /**
     * Each min, max and range bound and both counts start at Integer.MAX_VALUE. width, height,
     * marginTop, marginBottom, retries and timeout stay at 0.
     */
    public ConfigBuilder() {
        minWidth = Integer.MAX_VALUE;
        minHeight = Integer.MAX_VALUE;
        maxWidth = Integer.MAX_VALUE;
        maxHeight = Integer.MAX_VALUE;
        rangeStart = Integer.MAX_VALUE;
        rangeEnd = Integer.MAX_VALUE;
        enabled = true;
        ItemList emptyIterator = ImmutableList.EMPTY_ITR;
        ImmutableList empty = ImmutableList.of();
        primaryLabel = empty;
        priority = 0;
        names = empty;
        order = 0;
        minCount = Integer.MAX_VALUE;
        maxCount = Integer.MAX_VALUE;
        fallback = empty;
        mode = ModeOptions.DEFAULT;
        tags = empty;
        retries = 0;
        timeout = 0;
        flagW = false;
        flagX = false;
        flagY = false;
        flagZ = false;
        cacheByKey = new HashMap<>();
        seenKeys = new HashSet<>();
    }


    /**
     * Each string goes through Util.normalizeLanguageCode. A null element throws NullPointerException at
     * getClass(). Storage starts at 4 slots and grows through growCapacity when full, so a fifth
     * string triggers growth. Only the first size slots are wrapped.
     */
    public static ImmutableList ofStrings(String[] strings) {
        ItemList builder = ImmutableList.EMPTY_ITR;
        AppUtilsKt.checkNonnegative(4, "initialCapacity");
        Object[] contents = new Object[4];
        int size = 0;
        for (String normalize : strings) {
            normalize.getClass();
            String normalize2 = Util.normalizeLanguageCode(normalize);
            normalize2.getClass();
            // i is the size after this append. Example: on the fifth string size is 4, so i is 5
            // and length 4 < 5, and contents is copied into the array sized by growCapacity(4, 5).
            int i = size + 1;
            if (contents.length < i) {
                contents = Arrays.copyOf(contents, CapacityHelper.growCapacity(contents.length, i));
            } else if (0 != 0) {
                contents = (Object[]) contents.clone();
            }
            contents[size] = normalize2;
            size = i;
        }
        // An empty input array leaves size at 0 and yields an empty list.
        return ImmutableList.asImmutableList(size, contents);
    }




    /**
     * Removes every cache entry whose info.category equals the argument, not just the first. Going
     * through iterator.remove lets the loop delete while it walks; removing through the map inside
     * the loop would throw ConcurrentModificationException.
     */
    public void removeByCategory(int category) {
        Iterator iterator = cacheByKey.values().iterator();
        while (iterator.hasNext()) {
            if (((SelectionKey2) iterator.next()).info.category == category) {
                iterator.remove();
            }
        }
    }

    /**
     * The ImmutableList fields and mode are shared with config by reference. Only seenKeys and
     * cacheByKey get new containers.
     */
    public final void copyFrom(Config config) {
        this.minWidth = config.minWidth;
        this.minHeight = config.minHeight;
        this.maxWidth = config.maxWidth;
        this.maxHeight = config.maxHeight;
        this.width = config.width;
        this.height = config.height;
        this.marginTop = config.marginTop;
        this.marginBottom = config.marginBottom;
        this.rangeStart = config.rangeStart;
        this.rangeEnd = config.rangeEnd;
        this.enabled = config.enabled;
        this.primaryLabel = config.primaryLabel;
        this.priority = config.priority;
        this.names = config.names;
        this.order = config.order;
        this.minCount = config.minCount;
        this.maxCount = config.maxCount;
        this.fallback = config.fallback;
        this.mode = config.mode;
        this.tags = config.tags;
        this.retries = config.retries;
        this.timeout = config.timeout;
        this.flagW = config.flagW;
        this.flagX = config.flagX;
        this.flagY = config.flagY;
        this.flagZ = config.flagZ;
        // New containers mean that later adds or removes on this builder leave config's set and
        // map unchanged. The copy is shallow, so the elements and values themselves are still
        // shared.
        this.seenKeys = new HashSet<>(config.seenKeys);
        this.cacheByKey = new HashMap<>(config.cacheByKey);
    }

    /**
     * Replaces any earlier names instead of appending to them. A null element in labels throws, as
     * ofStrings describes.
     */
    public ConfigBuilder setNames(String... labels) {
        this.names = ofStrings(labels);
        return this;
    }

    /**
     * A null tag clears tags to an empty list, and any other value makes a one-element list.
     * Unlike setTags, this does not return the builder.
     */
    public void setTag(String tag) {
        if (tag == null) {
            setTags();
        } else {
            setTags(tag);
        }
    }

    public ConfigBuilder setTags(String... tags) {
        this.tags = ofStrings(tags);
        return this;
    }

    /**
     * Also sets enabled back to true, even if it was cleared before. No check is made that
     * rangeStart is at most rangeEnd.
     */
    public ConfigBuilder setRange(int rangeStart, int rangeEnd) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.enabled = true;
        return this;
    }

    // Leaves every field at its Java default.
    public ConfigBuilder(int unused) {
    }
}
