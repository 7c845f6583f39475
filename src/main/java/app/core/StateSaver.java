/*
 * Produces a Bundle for saved state, choosing the behavior by kind against a target of the
 * matching type. Kind 0 marks a FragmentHostActivity's fragments created, moves its fragment
 * lifecycle to ON_STOP and returns an empty bundle. Kind 1 delegates to
 * BaseHostActivity.saveHostState. Kind 2 runs a PlayerState's pending operations, marks it active
 * and save-requested, then packs ids, back stack, flags, tags, extras, results and fragment
 * states. Any other kind delegates to ViewStateHolder.saveState.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import android.os.Bundle;
import android.util.Log;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Objects;

public final class StateSaver implements BundleProvider {
    /**
     * Chooses the branch in saveState. target must be of the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final Object target;

    public StateSaver(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // app.core.BundleProvider
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                FragmentHostActivity host = (FragmentHostActivity) this.target;
                Bundle bundle = new Bundle();
                host.markFragmentsCreated();
                host.mFragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                return bundle;

            case 1:
                return BaseHostActivity.saveHostState((FragmentHostActivity) (BaseHostActivity) this.target);

            case 2:
                PlayerState playerState = (PlayerState) this.target;
                Bundle bundle2 = new Bundle();
                for (PendingOp op : (HashSet<PendingOp>) playerState.getPendingOps()) {
                }
                // Each pending operation runs before the state is flagged and read, so whatever it
                // changes is included in what is saved.
                Iterator pendingIt = playerState.getPendingOps().iterator();
                while (pendingIt.hasNext()) {
                    ((PendingOp) pendingIt.next()).run();
                }
                playerState.setActive(true);
                playerState.saveRequested = true;
                // verify is called on each active entry, and the saved ids are the map's keys.
                HashMap activeEntries = (HashMap) playerState.entryStore.activeEntries;
                ArrayList arrayList = new ArrayList(activeEntries.size());
                for (Object entry : activeEntries.values()) {
                    ValueChecks.verify(entry);
                }
                arrayList.addAll(activeEntries.keySet());
                ArrayList arrayList2 = new ArrayList(((HashMap) playerState.entryStore.savedStates).values());
                // When there are no saved states, the bundle comes back empty, without the "state"
                // parcelable or any result_ entries.
                if (arrayList2.isEmpty()) {
                    Log.isLoggable("FragmentManager", 2);
                } else {
                    EntryStore store = playerState.entryStore;
                    ArrayList addedEntries = (ArrayList) store.addedEntries;
                    ArrayList listOfActive;
                    // The added entries are read while holding that list's own lock. An empty list
                    // leaves keys null.
                    synchronized (addedEntries) {
                        if (((ArrayList) store.addedEntries).isEmpty()) {
                            listOfActive = null;
                        } else {
                            listOfActive = new ArrayList(((ArrayList) store.addedEntries).size());
                            Iterator it2 = ((ArrayList) store.addedEntries).iterator();
                            while (it2.hasNext()) {
                                ValueChecks.verify(it2.next());
                            }
                        }
                    }
                    ArrayList arrayList3 = (ArrayList) playerState.backStack;
                    BackStackState[] backStackStateArr = null;
                    // The back stack becomes a BackStackState array in the same order; three
                    // entries give three elements. A null or empty stack leaves frames null.
                    if (arrayList3 != null) {
                        int size = arrayList3.size();
                        if (size > 0) {
                            backStackStateArr = new BackStackState[size];
                            for (int i = 0; i < size; i++) {
                                backStackStateArr[i] = new BackStackState((SearchItem) ((ArrayList) playerState.backStack).get(i));
                                if (Log.isLoggable("FragmentManager", 2)) {
                                    Objects.toString(((ArrayList) playerState.backStack).get(i));
                                }
                            }
                        }
                    }
                    ParcelableTagData fragmentManagerState = new ParcelableTagData();
                    fragmentManagerState.title = null;
                    fragmentManagerState.tags = new ArrayList();
                    fragmentManagerState.links = new ArrayList();
                    fragmentManagerState.ids = arrayList;
                    fragmentManagerState.keys = listOfActive;
                    fragmentManagerState.frames = backStackStateArr;
                    fragmentManagerState.flags = playerState.flags.get();
                    // tags and links come from the keySet and values of the same unchanged map, so
                    // index i in each list belongs to one pair.
                    fragmentManagerState.tags.addAll(playerState.tagMap.keySet());
                    fragmentManagerState.links.addAll(playerState.tagMap.values());
                    fragmentManagerState.extras = new ArrayList<>(playerState.extraList);
                    bundle2.putParcelable("state", fragmentManagerState);
                    // Each result bundle is stored under "result_" plus its key; for example, key
                    // "pick" becomes "result_pick".
                    for (String str : (Set<String>) playerState.resultMap.keySet()) {
                        bundle2.putBundle(StringUtils3.concat("result_", str), (Bundle) playerState.resultMap.get(str));
                    }
                    // Each saved fragment state goes into its own nested bundle under "fragment_"
                    // plus its mWho.
                    Iterator it3 = arrayList2.iterator();
                    while (it3.hasNext()) {
                        FragmentState state = (FragmentState) it3.next();
                        Bundle fragmentBundle = new Bundle();
                        fragmentBundle.putParcelable("state", state);
                        bundle2.putBundle("fragment_" + state.mWho, fragmentBundle);
                    }
                }
                return bundle2;

            default:
                return ViewStateHolder.saveState((ViewStateHolder) this.target);
        }
    }
}
