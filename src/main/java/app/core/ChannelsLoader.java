/*
 * Coroutine body that builds the channel screen's data from a section's state. It reads saved view
 * counts through the section's activity and groups channels into categories from the settings
 * store, remote config, list data and set. It also builds the adult section from the list data's
 * provider categories, channels and extras, and returns both results together as one Pair2. create
 * copies the four captured values into a fresh instance for each run, and invoke chains create
 * with invokeSuspend.
 */
package app.core;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.RemoteConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ChannelsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeTvSection section;
    public final RemoteConfig remoteConfig;
    public final ChannelListData listData;
    public final Set set;

    public ChannelsLoader(HomeTvSection section, RemoteConfig rc, ChannelListData data, Set set, Continuation continuation) {
        super(2, continuation);
        this.section = section;
        this.remoteConfig = rc;
        this.listData = data;
        this.set = set;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HomeTvSection section = this.section;
        RemoteConfig rc = this.remoteConfig;
        ChannelListData data = this.listData;
        Set set = this.set;
        return new ChannelsLoader(section, rc, data, set, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume value is thrown here, before any work starts.
        AppUiUtils.rethrowFailure(obj);
        ArrayList patterns = ChannelGrouper.englishPatterns;
        SettingsStore settingsStore = this.section.sectionStore;
        List list = ChannelLayout.gradients;
        // The cast needs the section's activity to be a HomeActivity; any other type throws
        // ClassCastException.
        Map loadViewCounts = ChannelLayout.loadViewCounts((HomeActivity) this.section.activity);
        RemoteConfig rc = this.remoteConfig;
        Set set = this.set;
        ChannelListData data = this.listData;
        // Both results are computed in this call and returned directly, category groups first and
        // the adult section second.
        return new Pair2(ChannelGrouper.buildCategoryGroups(settingsStore, rc, data, set, loadViewCounts), ChannelLayout.buildAdultSection(this.section.sectionStore, this.listData.providerCategories, this.listData.channels, this.listData.extras));
    }
}
