/*
 * Handles a click on a category entry across several channel screens, choosing the behaviour by
 * the kind number fixed at construction. Each kind reads its activity and captured item from first
 * and second, or from the extra fields for kind 5. It checks them with Kotlin null checks, then
 * calls into that activity to change the selected category, open a search or PIN dialog, or launch
 * another screen. Any kind outside 0 to 5 falls to the default branch, which treats second as a
 * VivoFacilActivity.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lantatix.canales.LidomActivity;
import com.lantatix.canales.SearchLiveActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.appletv.TvAppleActivity;
import com.lantatix.canales.temas.columnas.TvColumnasActivity;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.lantatix.canales.temas.xuper.BuscadorXuperActivity;
import com.lantatix.canales.temas.xuper.TvXuperActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 5 have their own cases and every other value runs the
     * default branch.
     */
    public final int kind;
    /**
     * Role depends on the constructor: the captured item for the (Object, BaseActivity, ...) form,
     * the activity for the (BaseActivity, ..., Object, ...) form. onClick casts it to the type its
     * kind expects, so a kind paired with the wrong objects throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    /**
     * Index of the clicked entry in its list, passed on as the category or group to select.
     */
    public final int position;
    /**
     * This field and the ones below are set only by the kind-5 constructor and stay null for the
     * other forms, so only case 5 reads them.
     */
    public int categoryIndex;
    public TvCrvckActivity activity;
    public LinearLayout categoryColumn;
    public Dialog dialog;
    public ScrollView categoryScroll;
    public List sectionRows;
    public kotlin.jvm.internal.Ref.IntRef watching;

    /** Kind 5: forwards the captured index, dialog, views and row list to showCategoryPanel. */
    public CategoryClickListener(int i, Dialog dialog, LinearLayout linearLayout, ScrollView scrollView, TvCrvckActivity tvCrvckActivity, ArrayList arrayList, kotlin.jvm.internal.Ref.IntRef channelItem3) {
        this.kind = 5;
        this.first = tvCrvckActivity;
        this.second = dialog;
        this.position = i;
        this.categoryIndex = i;
        this.activity = tvCrvckActivity;
        this.watching = channelItem3;
        this.categoryColumn = linearLayout;
        this.dialog = dialog;
        this.categoryScroll = scrollView;
        this.sectionRows = arrayList;
    }

    /**
     * Stores the captured item in first and the activity in second, matching the casts in kinds 0,
     * 2, 4 and the default branch.
     */
    public CategoryClickListener(Object obj, BaseActivity baseActivity, int position, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = baseActivity;
        this.position = position;
    }

    /**
     * Stores the activity in first and the captured object in second, matching the casts in kinds
     * 1 and 3.
     */
    public CategoryClickListener(BaseActivity baseActivity, int position, Object obj, int kind) {
        this.kind = kind;
        this.first = baseActivity;
        this.position = position;
        this.second = obj;
    }

    @Override
    public final void onClick(View view) {
        Long streamId;
        switch (this.kind) {
            // Hands every captured value to the static showCategoryPanel; each
            // checkNotNullParameter throws a NullPointerException first if its value is null.
            case 5:
                int i = TvCrvckActivity.CLASS_MARKER;
                TvCrvckActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Ref.IntRef watching = this.watching;
                Intrinsics.checkNotNullParameter(watching, "$viendo");
                LinearLayout categoryColumn = this.categoryColumn;
                Intrinsics.checkNotNullParameter(categoryColumn, "$colCat");
                Dialog dialog5 = this.dialog;
                Intrinsics.checkNotNullParameter(dialog5, "$d");
                ScrollView categoryScroll = this.categoryScroll;
                Intrinsics.checkNotNullParameter(categoryScroll, "$scCat");
                List sectionRows = this.sectionRows;
                Intrinsics.checkNotNullParameter(sectionRows, "$filasSec");
                TvCrvckActivity.showCategoryPanel(this.categoryIndex, dialog5, categoryColumn, categoryScroll, activity, (ArrayList) sectionRows, watching);
                break;
            case 2:

                int crvckIndex = TvCrvckActivity.CLASS_MARKER;

                // Closes the picker dialog, clears the search text and sets the chosen category
                // index, in that order.
                Dialog dialog = (Dialog) this.first;
                Intrinsics.checkNotNullParameter(dialog, "$d");
                TvCrvckActivity tvCrvckActivity = (TvCrvckActivity) this.second;
                Intrinsics.checkNotNullParameter(tvCrvckActivity, "this$0");
                dialog.dismiss();
                tvCrvckActivity.searchQuery = "";
                tvCrvckActivity.setCategoryIndex(this.position);
                // The follow-up task is posted to the channel list view, so it runs on the UI
                // thread after this click returns. If the list was never set, an
                // UninitializedPropertyAccessException is thrown instead.
                View channelView = tvCrvckActivity.channelList;
                if (channelView != null) {
                    channelView.post(new TvCrvckTask(tvCrvckActivity, 6));
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rvCanales");
                    throw null;
                }
            default:
                // A null captured entry acts as the search entry: it opens SearchLiveActivity
                // through the activity's launcher, so the result comes back to that launcher's
                // callback.
                ScreenConfig vivoDefaults = VivoFacilActivity.instance;
                VivoFacilActivity vivoFacilActivity = (VivoFacilActivity) this.second;
                Intrinsics.checkNotNullParameter(vivoFacilActivity, "this$0");
                if (((ChannelInfo) this.first) == null) {
                    Intent intent = new Intent(vivoFacilActivity, (Class<?>) SearchLiveActivity.class);
                    vivoFacilActivity.searchLauncher.launch(intent);
                } else {
                    int current = vivoFacilActivity.selectedCategory;
                    int clicked = this.position;
                    // Clicking the category already selected reloads it and puts focus back on the
                    // channel that had it. Any other category is selected with the true flag. For
                    // example, with selectedCategory 2, position 2 reloads, while position 3 calls
                    // selectCategory(3, true).
                    if (clicked == current) {
                        vivoFacilActivity.reloadCategory(clicked);
                        vivoFacilActivity.restoreFocus(vivoFacilActivity.focusedChannel);
                    } else {
                        vivoFacilActivity.selectCategory(clicked, true);
                    }
                }
                break;
            case 3:
                TvIboProActivity tvIboProActivity = (TvIboProActivity) this.first;
                int iboIndex = TvIboProActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tvIboProActivity, "this$0");
                ChannelGroup3 iboGroup = (ChannelGroup3) this.second;
                Intrinsics.checkNotNullParameter(iboGroup, "$x");
                int selected = this.position;
                // The selected category is stored before the checks below run.
                tvIboProActivity.setSelectedCategory(selected);
                // A group whose id is "__lock__" opens the picker instead while tasteSort is
                // false; once tasteSort is true it is handled like any other group.
                if (!Intrinsics.areEqual(iboGroup.id, "__lock__") || tvIboProActivity.tasteSort) {
                    // A changed category refreshes the channel list with the true flag, while the
                    // same category only refocuses the current channel.
                    if (tvIboProActivity.lastCategory != selected) {
                        tvIboProActivity.updateChannelList(true);
                        break;
                    } else {
                        tvIboProActivity.focusCurrentChannel();
                        break;
                    }
                } else {
                    tvIboProActivity.showPicker();
                    break;
                }
            case 4:
                int xuperCode = TvXuperActivity.defaultCode;
                GenreItem genreItem = (GenreItem) this.first;
                Intrinsics.checkNotNullParameter(genreItem, "$g");
                TvXuperActivity tvXuperActivity = (TvXuperActivity) this.second;
                Intrinsics.checkNotNullParameter(tvXuperActivity, "this$0");
                // Genre type 0 opens the search screen, type 4 is the adult group, and any other
                // type selects the group at this position.
                int genreType = genreItem.type;
                if (genreType != 0) {
                    if (genreType == 4) {
                        AdultGateAction adultGateAction = new AdultGateAction(tvXuperActivity, 4);
                        // With adult content already enabled the gate action runs at once.
                        // Otherwise a PIN dialog is shown and given a callback that wraps the same
                        // action.
                        if (!tvXuperActivity.adultEnabled) {
                            MainDialogs.showPinDialog(tvXuperActivity, false, null, null, new ActionCallback3(tvXuperActivity, 9, adultGateAction));
                            break;
                        } else {
                            adultGateAction.invoke();
                            break;
                        }
                    } else {
                        tvXuperActivity.selectGroup(this.position, true);
                        break;
                    }
                } else {
                    tvXuperActivity.startActivity(new Intent(tvXuperActivity, (Class<?>) BuscadorXuperActivity.class));
                    break;
                }
            case 0:
                int appleIndex = TvAppleActivity.DEFAULT_INDEX;
                CategoryItem category = (CategoryItem) this.first;
                Intrinsics.checkNotNullParameter(category, "$x");
                TvAppleActivity tvAppleActivity = (TvAppleActivity) this.second;
                Intrinsics.checkNotNullParameter(tvAppleActivity, "this$0");
                // The "__adultos" category always asks for a PIN and is never selected directly
                // here.
                if (Intrinsics.areEqual(category.id, "__adultos")) {
                    MainDialogs.showPinDialog(tvAppleActivity, false, null, null, new TvAppleCallback(tvAppleActivity, 0));
                    break;
                } else {
                    List lidomChannels = LidomActivity.CHANNELS;
                    int applePosition = this.position;
                    // A category whose name passes isLidomName opens LidomActivity with that
                    // category's streams through the result launcher, instead of being selected
                    // here.
                    if (ChannelLayout.isLidomName(category.name)) {
                        tvAppleActivity.getResultLauncher().launch(LidomActivity.buildLidomIntent(tvAppleActivity, category.streams));
                        break;
                    } else {
                        // After selecting, the list scrolls to the id of the stream
                        // getCurrentStream returns, or is given null when there is none.
                        tvAppleActivity.selectCategory(applePosition);
                        LiveStream liveStream = tvAppleActivity.getCurrentStream();
                        if (liveStream != null) {
                            streamId = Long.valueOf(liveStream.getStreamId());
                        } else {
                            streamId = null;
                        }
                        tvAppleActivity.scrollToChannel(streamId);
                        break;
                    }
                }
            case 1:
                boolean columnasFlag = TvColumnasActivity.DEFAULT_FLAG;
                TvColumnasActivity tvColumnasActivity = (TvColumnasActivity) this.first;
                Intrinsics.checkNotNullParameter(tvColumnasActivity, "this$0");
                kotlin.Pair columnAction = (kotlin.Pair) this.second;
                Intrinsics.checkNotNullParameter(columnAction, "$b");
                // The menu index is stored before the action runs, so the function held as the
                // pair's second value sees the new index.
                tvColumnasActivity.menuIndex = this.position;
                ((kotlin.jvm.functions.Function0) columnAction.getSecond()).invoke();
                break;
        }
    }
}
