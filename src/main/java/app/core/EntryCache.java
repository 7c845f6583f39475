/*
 * Keeps a map of cache entries under generated string keys, each tied to a window index and, when
 * known, a PeriodKey and sequence number. findOrCreate is the shared lookup: it matches an event's
 * index and period against existing entries, can give a pending entry its sequence, and otherwise
 * inserts a new one. commit and refresh use it to choose and mark the current entry (currentKey)
 * and to drive SessionListener. removeMatching and removeAll drop entries and report the finished
 * ones. lastSequence holds the sequence of the last entry retired from being current and sets the
 * lowest sequence a later period may claim.
 */
package app.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import androidx.media3.common.util.Util;

public final class EntryCache {
    /**
     * Receives entry and session callbacks. commit, refresh and removeMatching dereference it
     * without a check, so it must be set before they run; removeAll tolerates null.
     */
    public SessionListener listener;
    public Timeline policy;
    public final TimelineWindow queue;
    /**
     * Scratch object that timeline.getPeriod fills in keyFor and commit; its window index, group
     * times and window offset are read right after each fill, so they only hold until the next
     * one.
     */
    public final PeriodInfo tracker;
    /**
     * Entries by key; each entry keeps an owner reference that findOrCreate uses to read this
     * cache's current entry and lastSequence.
     */
    public final HashMap entries;
    /**
     * Sequence of the last entry retired through updateLastAccess, or -1 before any; a period
     * counts as new only from lastSequence + 1 upward.
     */
    public long lastSequence;
    /**
     * Key of the current entry, or null when none is current; removeAll and refresh expect a
     * non-null key to be present in entries.
     */
    public String currentKey;
    /**
     * Shared by all instances; findOrCreate casts each value it yields to String and uses it as
     * the new entry's map key.
     */
    public static final FactorySupplier keyGenerator;
    public static final Random random;

    static {
        keyGenerator = new FactorySupplier(1);
        random = new Random();
    }

    public EntryCache() {
        this.queue = new TimelineWindow();
        this.tracker = new PeriodInfo();
        this.entries = new HashMap();
        this.policy = Timeline.EMPTY;
        this.lastSequence = -1L;
    }

    /**
     * Retires an entry as current: its sequence becomes lastSequence when it has been assigned,
     * and currentKey is cleared in every case, so the next commit adopts whatever entry it
     * resolves.
     */
    public final void updateLastAccess(final CacheEntry entry) {
        final long sequence = entry.sequence;
        if (sequence != -1L) {
            this.lastSequence = sequence;
        }
        this.currentKey = null;
    }

    /**
     * Retires the current entry first so lastSequence reflects it, then empties the map. Only
     * entries marked created are reported, and nothing is reported while no listener is set.
     */
    public final synchronized void removeAll(final EventToken eventToken) {
        final String currentKey = this.currentKey;
        if (currentKey != null) {
            final CacheEntry entry = (CacheEntry) this.entries.get(currentKey);
            // Throws NullPointerException when currentKey names no entry in the map.
            entry.getClass();
            this.updateLastAccess(entry);
        }
        final Collection values = this.entries.values();
        final Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            final CacheEntry removed = (CacheEntry) iterator.next();
            // Removing through the iterator lets the loop empty the map while walking it without a
            // ConcurrentModificationException.
            iterator.remove();
            if (removed.created) {
                final SessionListener listener = this.listener;
                if (listener != null) {
                    listener.onEntryFinished(eventToken, removed.key);
                }
            }
        }
    }

    /**
     * Returns the best matching entry for window index n and period p2, creating and storing one
     * when none matches. With p2 null an entry matches on index alone. Otherwise it must carry the
     * same sequence and, when it has a period, the same group and index in group; an entry without
     * a period matches only a non-ad p2. Among matches the lowest sequence wins.
     */
    public final CacheEntry findOrCreate(final int n, final PeriodKey p2) {
        final HashMap entries = this.entries;
        final Collection values = entries.values();
        final Iterator iterator = values.iterator();
        CacheEntry best = null;
        long bestSequence = Long.MAX_VALUE;
        while (iterator.hasNext()) {
            final CacheEntry candidate = (CacheEntry) iterator.next();
            // A pending entry (sequence -1) on the same window takes p2's sequence if that is at
            // least the owner's floor: the owner's current entry's sequence, or lastSequence + 1
            // when that is missing or pending. Example: lastSequence 4 and no current entry give
            // floor 5, so sequence 5 is taken and 3 is not.
            if (candidate.sequence == -1L && n == candidate.index && p2 != null) {
                final EntryCache owner = candidate.owner;
                final CacheEntry ownerCurrent = (CacheEntry) owner.entries.get(owner.currentKey);
                long minSequence;
                if (ownerCurrent == null || (minSequence = ownerCurrent.sequence) == -1L) {
                    minSequence = 1L + owner.lastSequence;
                }
                final long sequence = p2.sequence;
                if (sequence >= minSequence) {
                    candidate.sequence = sequence;
                }
            }
            final PeriodKey period = candidate.period;
            if (p2 == null) {
                if (n != candidate.index) {
                    continue;
                }
            } else {
                final long sequence = p2.sequence;
                if (period == null
                        ? p2.isAd() || sequence != candidate.sequence
                        : sequence != period.sequence || p2.groupIndex != period.groupIndex || p2.indexInGroup != period.indexInGroup) {
                    continue;
                }
            }
            // An entry still at -1 falls through to the assignment below, so it replaces any
            // earlier best and sets bestSequence to -1, after which every sequenced match is
            // skipped. Example: matches with sequences 7 then 3 end on 3; 3 then a pending entry
            // end on the pending one.
            final long candidateSequence = candidate.sequence;
            if (candidateSequence != -1L && candidateSequence >= bestSequence) {
                if (candidateSequence == bestSequence) {
                    int sdkInt = Util.SDK_INT;
                    // on a tie, prefer an entry that has a period
                    if (best.period != null && period != null) {
                        best = candidate;
                    }
                }
                continue;
            }
            best = candidate;
            bestSequence = candidateSequence;
        }
        // With no match, a new entry owned by this cache is created under a fresh key and stored
        // before being returned.
        if (best == null) {
            final String s = (String) EntryCache.keyGenerator.get();
            best = new CacheEntry(this, s, n, p2);
            entries.put(s, best);
        }
        return best;
    }

    /**
     * Resolves the window index of the period's uid in the given timeline, then returns the key of
     * the matching entry, creating one when needed.
     */
    public final synchronized String keyFor(final Timeline timeline, final PeriodKey period) {
        return this.findOrCreate(timeline.getPeriod(period.uid, this.tracker).windowIndex, period).key;
    }

    /**
     * An empty timeline only retires the current entry. Otherwise the entry for the event's window
     * and period becomes current and is committed. For an ad period it also ensures an entry
     * exists for a PeriodKey built from the ad's sequence and uid, unless the previously current
     * entry already had the same sequence, group and index in group.
     */
    public final void refresh(final EventToken eventToken) {
        final boolean empty = eventToken.timeline.isEmpty();
        final HashMap entries = this.entries;
        if (empty) {
            final String currentKey = this.currentKey;
            if (currentKey != null) {
                final CacheEntry entry = (CacheEntry) entries.get(currentKey);
                entry.getClass();
                this.updateLastAccess(entry);
            }
            return;
        }
        // Read before currentKey is overwritten below, so the later check compares against the
        // entry that was current before this event.
        final CacheEntry previous = (CacheEntry) entries.get(this.currentKey);
        final int index = eventToken.index;
        final PeriodKey d = eventToken.period;
        final CacheEntry info = this.findOrCreate(index, d);
        this.currentKey = info.key;
        this.commit(eventToken);
        if (d == null || !d.isAd()) {
            return;
        }
        final long d2 = d.sequence;
        if (previous != null && previous.sequence == d2) {
            final PeriodKey d3 = previous.period;
            if (d3 != null && d3.groupIndex == d.groupIndex && d3.indexInGroup == d.indexInGroup) {
                return;
            }
        }
        this.findOrCreate(index, new PeriodKey(d2, d.uid));
        this.listener.getClass();
    }

    /**
     * Needs a listener and a non-empty timeline. A period below the floor (the current entry's
     * sequence, or lastSequence + 1) is ignored: with lastSequence 4 and no current entry,
     * sequence 3 returns early and 5 goes on. It is also ignored while the current entry has no
     * sequence yet and sits on another window.
     */
    public final synchronized void commit(final EventToken eventToken) {
        this.listener.getClass();
        if (eventToken.timeline.isEmpty()) {
            return;
        }
        final PeriodKey d = eventToken.period;
        if (d != null) {
            final long d2 = d.sequence;
            final CacheEntry entry = (CacheEntry) this.entries.get(this.currentKey);
            long minSequence;
            if (entry == null || (minSequence = entry.sequence) == -1L) {
                minSequence = this.lastSequence + 1L;
            }
            if (d2 < minSequence) {
                return;
            }
            final CacheEntry entry2 = (CacheEntry) this.entries.get(this.currentKey);
            if (entry2 != null && entry2.sequence == -1L && entry2.index != eventToken.index) {
                return;
            }
        }
        final CacheEntry info = this.findOrCreate(eventToken.index, eventToken.period);
        if (this.currentKey == null) {
            this.currentKey = info.key;
        }
        final PeriodKey p2 = eventToken.period;
        if (p2 != null && p2.isAd()) {
            final PeriodKey adPeriod = eventToken.period;
            // For an ad period, a second PeriodKey from the ad's uid, sequence and group index
            // resolves to its own entry, which is marked created the first time it is seen.
            final PeriodKey contentPeriod = new PeriodKey(adPeriod.uid, adPeriod.sequence, adPeriod.groupIndex);
            final CacheEntry info2 = this.findOrCreate(eventToken.index, contentPeriod);
            if (!info2.created) {
                info2.created = true;
                eventToken.timeline.getPeriod(eventToken.period.uid, this.tracker);
                Math.max(0L, Util.usToMs(this.tracker.groupTimeUs(eventToken.period.groupIndex)) + Util.usToMs(this.tracker.windowOffsetUs));
                this.listener.getClass();
            }
        }
        if (!info.created) {
            info.created = true;
            this.listener.getClass();
        }
        // Activation happens once per entry and only for the current one. An ad entry is marked
        // active without touching the listener; any other ends the listener's current session,
        // makes this key active, starts a fresh metrics builder and hands over the timeline and
        // period.
        if (info.key.equals(this.currentKey) && !info.active) {
            info.active = true;
            final SessionListener sessionListener = this.listener;
            final String key = info.key;
            sessionListener.getClass();
            final PeriodKey d3 = eventToken.period;
            if (d3 == null || !d3.isAd()) {
                sessionListener.finishCurrent();
                sessionListener.activeKey = key;
                sessionListener.metricsBuilder = MetricsBuilders.withPlayerVersion(MetricsBuilders.withPlayerName(MetricsBuilders2.newPlaybackMetricsBuilder()));
                sessionListener.updateTimeline(eventToken.timeline, eventToken.period);
            }
        }
    }

    /**
     * Drops every entry whose isFinishedAt is true for the event. Uncreated entries vanish
     * silently; a created one is retired first when it is current, then reported. The closing
     * refresh picks a new current entry for the event's timeline.
     */
    public final synchronized void removeMatching(final EventToken eventToken, final int n) {
        this.listener.getClass();
        final boolean reasonIsZero = n == 0;
        final Collection values = this.entries.values();
        final Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            final CacheEntry entry = (CacheEntry) iterator.next();
            if (!entry.isFinishedAt(eventToken)) {
                continue;
            }
            iterator.remove();
            if (!entry.created) {
                continue;
            }
            final boolean isCurrent = entry.key.equals(this.currentKey);
            if (reasonIsZero && isCurrent) {
                final boolean wasActive = entry.active;
            }
            if (isCurrent) {
                this.updateLastAccess(entry);
            }
            this.listener.onEntryFinished(eventToken, entry.key);
        }
        this.refresh(eventToken);
    }
}
