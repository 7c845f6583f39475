/*
 * Holds the client side of one room session: the player roster, integer options, round, state
 * version, an ordered event log and an estimate of the server clock. Incoming JSON snapshots are
 * merged by applyState, which handleMessage calls while holding the events lock, and most absent
 * keys leave their field unchanged. Outgoing work from sendAction, postUpdate and close is queued
 * on one single-thread executor, so it runs one task at a time in call order. callApi adds the tv
 * id and key to each request body and uses fast replies to refine serverOffset.
 */
package app.core;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;

public final class SalaSocketSession {
    /**
     * Static current session; close clears it only while it still refers to this session.
     */
    public static volatile SalaSocketSession instance;
    public final RecordsManager api;
    public final ExecutorService executor;
    /**
     * RoomEvent log whose size is the index the next accepted event must carry; it is emptied on a
     * round change and also serves as the lock for handleMessage.
     */
    public final ArrayList events;
    public volatile boolean active;
    public volatile boolean connected;
    public volatile boolean fetching;
    public volatile int maxItems;
    public volatile int maxPlayers;
    public volatile int maxPosition;
    /**
     * Adding this to SystemClock.elapsedRealtime() approximates the server clock; callApi writes
     * it under the instance lock.
     */
    public volatile long serverOffset;
    public volatile boolean pendingSend;
    public volatile int roomVersion;
    public volatile String errorMessage;
    public volatile long serverTime;
    /**
     * Last applied snapshot version; starting at -1 lets the first snapshot through whatever its
     * version.
     */
    public int version;
    /**
     * Both this and maxPosition start at -1, so isSynced is false until a snapshot sets them to
     * the same non-negative value.
     */
    public volatile int myPosition;
    public final String roomCode;
    public volatile String sessionId;
    public volatile String errorState;
    public volatile List items;
    public volatile Map options;
    public volatile long serverTimeBase;
    public volatile long lastUpdate;
    /**
     * Smallest round trip accepted so far, in milliseconds; starting at 60000 means the first
     * reply under 1500 ms is used.
     */
    public long latencyEstimate;
    /**
     * Five slot values; when the first two players change place, applyState carries their slots
     * along and may zero slot 2.
     */
    public final int[] slots;

    public SalaSocketSession(RecordsManager recordsManager, String roomCode) {
        this.api = recordsManager;
        this.roomCode = roomCode;
        this.sessionId = "";
        this.myPosition = -1;
        this.maxPosition = -1;
        this.items = EmptyList.INSTANCE;
        this.errorMessage = "";
        this.options = MapsKt.emptyMap();
        this.maxItems = 2;
        this.events = new ArrayList();
        this.version = -1;
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory2("juegos-sala", true));
        Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor(...)");
        this.executor = newSingleThreadExecutor;
        this.active = true;
        this.lastUpdate = SystemClock.elapsedRealtime();
        this.latencyEstimate = 60000L;
        this.slots = new int[5];
    }

    public final String getItemName(int i) {
        String name;
        Player2 player = (Player2) CollectionsKt.getOrNull(this.items, i);
        return (player == null || (name = player.name) == null) ? "?" : name;
    }

    public final int countVisible() {
        List list = this.items;
        boolean isCollection = list instanceof Collection;
        if (isCollection && list.isEmpty()) {
            return 0;
        }
        Iterator it = list.iterator();
        int count = 0;
        while (it.hasNext()) {
            if (!((Player2) it.next()).left) {
                count++;
                if (count < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return count;
    }

    public final int getLimit() {
        Integer num = (Integer) this.options.get("n");
        return num != null ? num.intValue() : 0;
    }

    public final boolean isSynced() {
        int i = this.myPosition;
        return i >= 0 && i == this.maxPosition;
    }

    public final SyncState sendAction(int i, int j, JSONObject d, Integer num) {
        Intrinsics.checkNotNullParameter(d, "d");
        SyncState syncState = new SyncState();
        syncState.state = -1;
        // Round and session id are captured now, so the queued task acts for the round current at
        // call time even if a snapshot changes it first.
        int round = this.roomVersion;
        String session = this.sessionId;
        try {
            this.executor.execute(new SalaActionTask(session, round, i, j, d, num, this, syncState));
        } catch (Exception e) {
            syncState.version = "cerrada";
            syncState.state = 2;
        }
        return syncState;
    }

    public final void handleMessage(JSONObject json) {
        ArrayList arrayList = this.events;
        synchronized (arrayList) {
            applyState(json);
        }
    }

    public final void applyState(JSONObject json) {
        // A missing or negative "v" skips the check. Example: with version 7 applied, v=5 is
        // dropped, v=7 is merged again and v=8 proceeds.
        int stateVersion = json.optInt("v", -1);
        // states older than the one already applied are ignored
        if (stateVersion >= 0 && stateVersion < this.version) {
            return;
        }
        String session = json.optString("c", this.sessionId);
        Intrinsics.checkNotNullExpressionValue(session, "optString(...)");
        this.sessionId = session;
        this.maxItems = json.optInt("max", this.maxItems);
        JSONArray playersArray = json.optJSONArray("js");
        // A "js" array replaces the roster as a whole; entries that are not objects are skipped.
        if (playersArray != null) {
            ArrayList newItems = new ArrayList();
            int length = playersArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject playerJson = playersArray.optJSONObject(i);
                if (playerJson != null) {
                    String name = playerJson.optString("a", "?");
                    Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                    String p = playerJson.optString("p", "");
                    Intrinsics.checkNotNullExpressionValue(p, "optString(...)");
                    boolean f = playerJson.optBoolean("f");
                    boolean aus = playerJson.optBoolean("aus");
                    newItems.add(new Player2(name, p, f, aus));
                }
            }
            List oldItems = this.items;
            if (!oldItems.isEmpty()) {
                // previous index of each of the first two new players, or -1
                int[] oldIndices = new int[2];
                for (int i = 0; i < 2; i++) {
                    Player2 player = (Player2) CollectionsKt.getOrNull(newItems, i);
                    int index;
                    // Breaking out of this block keeps the matched index; finishing the loop
                    // without a match, or an absent new player, sets -1.
                    search: {
                        if (player != null) {
                            index = 0;
                            for (Player2 old : (List<Player2>) oldItems) {
                                if (Intrinsics.areEqual(old.name, player.name)) {
                                    break search;
                                }
                                index++;
                            }
                        }
                        index = -1;
                    }
                    oldIndices[i] = index;
                }
                // Example: old [A,B] and new [B,A] give indices [1,0], so slots 0 and 1 swap and
                // slot 2 stays. New [C,A] gives [-1,0], so slot 0 becomes 0, slot 1 takes the old
                // slot 0 and slot 2 is zeroed. Indices [0,1] leave the slots untouched.
                if (oldIndices[0] != 0 || oldIndices[1] != 1) {
                    int[] slots = this.slots;
                    // The copy is needed because slots is overwritten in place while old values
                    // are still being read.
                    int[] previous = Arrays.copyOf(slots, slots.length);
                    Intrinsics.checkNotNullExpressionValue(previous, "copyOf(...)");
                    for (int i = 0; i < 2; i++) {
                        int index = oldIndices[i];
                        slots[i] = index >= 0 && index < 2 ? previous[index] : 0;
                    }
                    // Slot 2 is zeroed once if either of the first two players is new or came from
                    // an index of 2 or more.
                    for (int i = 0; i < 2; i++) {
                        int index = oldIndices[i];
                        if (!(index >= 0 && index < 2)) {
                            slots[2] = 0;
                            break;
                        }
                    }
                }
            }
            this.items = newItems;
        }
        JSONObject optionsJson = json.optJSONObject("op");
        if (optionsJson != null) {
            // Options are replaced as a whole; a value that is not numeric is stored as 0 because
            // optInt falls back to 0.
            HashMap map = new HashMap();
            Iterator<String> keys = optionsJson.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
            while (keys.hasNext()) {
                String key = keys.next();
                Intrinsics.checkNotNull(key);
                map.put(key, Integer.valueOf(optionsJson.optInt(key)));
            }
            this.options = map;
        }
        int newRound = json.optInt("r", this.roomVersion);
        // A new round empties the event log, so that round's events are accepted from index 0
        // again.
        if (newRound != this.roomVersion) {
            this.events.clear();
            this.roomVersion = newRound;
        }
        this.serverTime = json.optLong("s", this.serverTime);
        this.maxPlayers = json.optInt("nj", this.maxPlayers);
        this.serverTimeBase = json.optLong("t0", this.serverTimeBase);
        this.myPosition = json.optInt("yo", this.myPosition);
        this.maxPosition = json.optInt("m", this.maxPosition);
        this.version = json.optInt("v", this.version);
        JSONArray eventsArray = json.optJSONArray("ev");
        if (eventsArray != null) {
            int length = eventsArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject eventJson = eventsArray.optJSONObject(i);
                // only the next expected event is appended
                if (eventJson != null && eventJson.optInt("i", -1) == this.events.size()) {
                    ArrayList eventList = this.events;
                    eventList.size();
                    int action = eventJson.optInt("a");
                    int from = eventJson.optInt("de");
                    long time = eventJson.optLong("t");
                    JSONObject data = eventJson.optJSONObject("d");
                    if (data == null) {
                        data = new JSONObject();
                    }
                    int hint = eventJson.optInt("h", -1);
                    String extra = eventJson.optString("x", "");
                    Intrinsics.checkNotNullExpressionValue(extra, "optString(...)");
                    eventList.add(new RoomEvent(action, from, time, data, hint, extra));
                }
            }
        }
        String message = json.optString("e", this.errorMessage);
        Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
        this.errorMessage = message;
        // A negative position, including the initial -1 when "yo" has never arrived, ends the
        // session: errorState becomes "cerrada", postUpdate stops queueing, and close skips its
        // final task.
        if (this.myPosition < 0) {
            this.errorState = "cerrada";
            this.active = false;
        }
    }

    public final void postUpdate(JSONObject data, String action) {
        // Once the session is inactive, updates are dropped silently; otherwise pendingSend is
        // raised and errorState cleared before the task is queued.
        if (this.active) {
            this.pendingSend = true;
            this.errorState = null;
            this.executor.execute(new BackgroundTask(this, action, data, 14));
        }
    }

    public final int getIntOption(int defaultValue, String key) {
        Integer num = (Integer) this.options.get(key);
        return num != null ? num.intValue() : defaultValue;
    }

    public final ApiResponse callApi(String path, JSONObject body, int i) {
        try {
            long start = SystemClock.elapsedRealtime();
            RecordsManager recordsManager = this.api;
            String route = "/api/v1/sala/".concat(path);
            recordsManager.getClass();
            Intrinsics.checkNotNullParameter(route, "ruta");
            // The put calls add tv and clave to the caller's own JSONObject before it is sent.
            ApiResponse response = recordsManager.request(route, body.put("tv", recordsManager.tvId).put("clave", recordsManager.tvKey), i, false);
            long end = SystemClock.elapsedRealtime();
            JSONObject data = response != null ? (JSONObject) response.store : null;
            long serverNow = data != null ? data.optLong("ahora", 0L) : 0L;
            if (serverNow > 0) {
                long roundTrip = end - start;
                // only fast round trips are used to estimate the server clock offset
                if (roundTrip < 1500) {
                    synchronized (this) {
                        // Replies slower than the best round trip plus 40 ms are ignored, and each
                        // faster one lowers the bound for the next.
                        if (roundTrip <= this.latencyEstimate + 40) {
                            this.serverOffset = (roundTrip / 2) + serverNow - end;
                            if (roundTrip < this.latencyEstimate) {
                                this.latencyEstimate = roundTrip;
                            }
                        }
                    }
                }
            }
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean isItemEnabled(int i) {
        Player2 player = (Player2) CollectionsKt.getOrNull(this.items, i);
        return (player == null || player.left || player.disconnected) ? false : true;
    }

    public final void close() {
        // Only the first call queues the final task.
        if (this.active) {
            this.active = false;
            if (instance == this) {
                instance = null;
            }
            String session = this.sessionId;
            try {
                // shutdown lets queued tasks, this one included, finish first; an exception from
                // queueing is swallowed.
                this.executor.execute(new DispatchRunnable3(session, 2, this));
                this.executor.shutdown();
            } catch (Exception e) {
            }
        } else {
            if (instance == this) {
                instance = null;
            }
            // A repeated close, or one after applyState deactivated the session, still clears
            // instance and shuts the executor down without queueing anything.
            this.executor.shutdown();
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
