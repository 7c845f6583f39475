/*
 * Handles clicks for one menu and five TV screens through a single listener: kind picks the
 * branch, and target, arg and flag are what that branch works on. Kind 0 casts target to
 * MenuController and arg to Lista; kinds 1 to 4 and any other value cast target to a themed TV
 * activity and arg to a LiveStream. In the TV branches flag chooses between switching to the
 * clicked stream and collapsing or hiding the channel UI. In the menu branch a true flag only
 * closes the menu.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.Lista;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.lantatix.canales.temas.latino.TvLatinoActivity;
import com.lantatix.canales.temas.master.TvMasterActivity;
import com.lantatix.canales.temas.xuper.TvXuperActivity;
import com.ziontv.tv.R;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;

public final class ActionClickListener3 implements View.OnClickListener {

    /**
     * Meaning depends on kind: for kind 0 true means the clicked list is not applied, and for the
     * TV kinds true makes the click collapse the UI unless a block or lock message is set.
     */
    public final boolean flag;

    public final Object arg;

    public final Object target;
	
	/**
	 * Selects the branch in onClick; target and arg must have the types that branch casts them to,
	 * or onClick throws ClassCastException.
	 */
	public final int kind;

    public ActionClickListener3(int i, Object target, Object arg, boolean flag) {
        this.kind = i;
        this.flag = flag;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                boolean z = flag;
                final MenuController menuController = (MenuController) target;
                final Lista lista = (Lista) arg;
                Intrinsics.checkNotNullParameter(menuController, "this$0");
                Intrinsics.checkNotNullParameter(lista, "$l");
                // A false flag applies the Lista to the stored settings and reloads; true only
                // closes the menu.
                if (!z) {
                    SettingsStore settingsStore = (SettingsStore) menuController.settingsStore;
                    settingsStore.setUser(lista.getUser());
                    SettingsStore settingsStore2 = (SettingsStore) menuController.settingsStore;
                    settingsStore2.setPass(lista.getPass());
                    // A blank host keeps the previously stored host and the HostCache value, so
                    // only user, password and list name change.
                    if (!StringsKt.isBlank(lista.getHost())) {
                        ((SettingsStore) menuController.settingsStore).setHost(lista.getHost());
                        HostCache.setHost(lista.getHost());
                    }
                    ((SettingsStore) menuController.settingsStore).setListName(lista.getName());
                    // All three caches are emptied before the update coroutine is launched below,
                    // so the reload starts from empty caches.
                    ApiRepository.clearCache();
                    ChannelRepository2.INSTANCE.clearCache();
                    CatalogLoader7.cache = null;
                    menuController.close();
                    HomeActivity homeActivity = (HomeActivity) menuController.activity;
                    // The menu is already dismissed when the toast shows
                    // and the update coroutine starts.
                    Toast.makeText(homeActivity, R.string.home_updating, Toast.LENGTH_SHORT).show();
                    // The update runs in the activity's lifecycle scope, so it is cancelled when
                    // the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HomeUpdateLambda(menuController, null));
                } else {
                    menuController.close();
                }
                return;
            case 1:
                int i3 = TvCrvckActivity.CLASS_MARKER;

                TvCrvckActivity tvCrvckActivity = (TvCrvckActivity) target;
                Intrinsics.checkNotNullParameter(tvCrvckActivity, "this$0");
                LiveStream liveStream = (LiveStream) arg;
                Intrinsics.checkNotNullParameter(liveStream, "$ch");
                // The stream is switched when flag is false, when a block message is set or when
                // radio mode is on; only a true flag with no block and no radio mode goes to
                // fullscreen, and the channel lists are then left untouched.
                if (!flag || tvCrvckActivity.blockMessage != null || tvCrvckActivity.isRadioMode()) {
                    tvCrvckActivity.sourceChannels = tvCrvckActivity.visibleChannels;
                    tvCrvckActivity.selectStream(liveStream);
                    return;
                }
                tvCrvckActivity.setFullscreen(true);
                return;
            case 2:
                int i4 = TvIboProActivity.INITIAL_INDEX;
                TvIboProActivity tvIboProActivity = (TvIboProActivity) target;
                Intrinsics.checkNotNullParameter(tvIboProActivity, "this$0");
                LiveStream liveStream2 = (LiveStream) arg;
                Intrinsics.checkNotNullParameter(liveStream2, "$ch");
                // Unlike case 1, radio mode is not checked here; a lock message alone forces the
                // switch, and sortedChannels is replaced by channels before switchChannel runs.
                if (!flag || tvIboProActivity.lockMessage != null) {
                    tvIboProActivity.sortedChannels = tvIboProActivity.channels;
                    tvIboProActivity.switchChannel(liveStream2);
                    return;
                }
                tvIboProActivity.setFullscreen(true);
                return;
            case 3:
                int i5 = TvLatinoActivity.initialFlag;
                TvLatinoActivity tvLatinoActivity = (TvLatinoActivity) target;
                Intrinsics.checkNotNullParameter(tvLatinoActivity, "this$0");
                LiveStream liveStream3 = (LiveStream) arg;
                Intrinsics.checkNotNullParameter(liveStream3, "$ch");
                // A true flag with no block message hides the menu instead of going fullscreen,
                // and no channel list is reassigned.
                if (!flag || tvLatinoActivity.blockMessage != null) {
                    tvLatinoActivity.selectStream(liveStream3);
                    return;
                } else {
                    tvLatinoActivity.hideMenu();
                    return;
                }
            case 4:
                int i6 = TvMasterActivity.MODE_NONE;
                TvMasterActivity tvMasterActivity = (TvMasterActivity) target;
                Intrinsics.checkNotNullParameter(tvMasterActivity, "this$0");
                // Same rule as case 3, with the panel hidden instead of the menu.
                if (!flag || tvMasterActivity.blockMessage != null) {

                    tvMasterActivity.selectStream((LiveStream) arg);
                    return;
                } else {
                    tvMasterActivity.setPanelVisible(false);
                    return;
                }
            // Any kind other than 0 to 4 lands here and expects a TvXuperActivity target.
            default:
                int i7 = TvXuperActivity.defaultCode;
                TvXuperActivity tvXuperActivity = (TvXuperActivity) target;
                Intrinsics.checkNotNullParameter(tvXuperActivity, "this$0");
                LiveStream liveStream4 = (LiveStream) arg;
                Intrinsics.checkNotNullParameter(liveStream4, "$ch");
                if (!flag || tvXuperActivity.blockReason != null) {
                    tvXuperActivity.showStream(liveStream4);
                    return;
                } else {
                    tvXuperActivity.setControlsVisible(false);
                    return;
                }
        }
    }
}
