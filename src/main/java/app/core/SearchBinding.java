/*
 * Holds the views of the search screen and builds them in inflate, which inflates the layout with
 * no parent and looks up each child by id. Eleven children are required besides the root. The
 * first one not found stops inflation with a NullPointerException naming its resource. The
 * progress bar is looked up last without a check, so searchProgress may be null and is set after
 * construction.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ziontv.tv.R;

public final class SearchBinding {
    /**
     * The inflated root itself, cast to LinearLayout and not attached to any parent.
     */
    public final LinearLayout rootLayout;
    public final TextView emptyRequestBtn;
    public final LinearLayout requestBar;
    public final RecyclerView requestList;
    public final TextView requestSelected;
    public final TextView requestSendBtn;
    public final RecyclerView searchGrid;
    public final TextView searchHintText;
    public final EditText searchInput;
    public final TextView tabApp;
    public final TextView tabRequest;
    public final TextView voiceBtn;
    /** Spinner beside the send button while a request is being sent. */
    public ProgressBar searchProgress;

    /**
     * Receives the required views in field order. searchProgress is not among them.
     */
    public SearchBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView2, TextView textView3, RecyclerView recyclerView2, TextView textView4, EditText editText, TextView textView5, TextView textView6, TextView textView7) {
        this.rootLayout = linearLayout;
        this.emptyRequestBtn = textView;
        this.requestBar = linearLayout2;
        this.requestList = recyclerView;
        this.requestSelected = textView2;
        this.requestSendBtn = textView3;
        this.searchGrid = recyclerView2;
        this.searchHintText = textView4;
        this.searchInput = editText;
        this.tabApp = textView5;
        this.tabRequest = textView6;
        this.voiceBtn = textView7;
    }

    public static SearchBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's XML layout attributes are not turned into LayoutParams,
        // and the caller must attach rootLayout itself.
        View inflate = layoutInflater.inflate(R.layout.activity_search, null, false);
        // i2 always holds the id of the current lookup, so the failure message below names
        // whichever view was missing.
        int i2 = R.id.emptyRequestBtn;
        TextView textView = (TextView) AppUiUtils.findDescendantById(inflate, R.id.emptyRequestBtn);
        if (textView != null) {
            i2 = R.id.requestBar;
            LinearLayout linearLayout = (LinearLayout) AppUiUtils.findDescendantById(inflate, R.id.requestBar);
            if (linearLayout != null) {
                i2 = R.id.requestList;
                RecyclerView recyclerView = (RecyclerView) AppUiUtils.findDescendantById(inflate, R.id.requestList);
                if (recyclerView != null) {
                    i2 = R.id.requestSelected;
                    TextView textView2 = (TextView) AppUiUtils.findDescendantById(inflate, R.id.requestSelected);
                    if (textView2 != null) {
                        i2 = R.id.requestSendBtn;
                        TextView textView3 = (TextView) AppUiUtils.findDescendantById(inflate, R.id.requestSendBtn);
                        if (textView3 != null) {
                            i2 = R.id.searchGrid;
                            RecyclerView recyclerView2 = (RecyclerView) AppUiUtils.findDescendantById(inflate, R.id.searchGrid);
                            if (recyclerView2 != null) {
                                i2 = R.id.searchHintText;
                                TextView textView4 = (TextView) AppUiUtils.findDescendantById(inflate, R.id.searchHintText);
                                if (textView4 != null) {
                                    i2 = R.id.searchInput;
                                    EditText editText = (EditText) AppUiUtils.findDescendantById(inflate, R.id.searchInput);
                                    if (editText != null) {
                                        i2 = R.id.tabApp;
                                        TextView textView5 = (TextView) AppUiUtils.findDescendantById(inflate, R.id.tabApp);
                                        if (textView5 != null) {
                                            i2 = R.id.tabRequest;
                                            TextView textView6 = (TextView) AppUiUtils.findDescendantById(inflate, R.id.tabRequest);
                                            if (textView6 != null) {
                                                i2 = R.id.voiceBtn;
                                                TextView textView7 = (TextView) AppUiUtils.findDescendantById(inflate, R.id.voiceBtn);
                                                if (textView7 != null) {
                                                    SearchBinding binding = new SearchBinding((LinearLayout) inflate, textView, linearLayout, recyclerView, textView2, textView3, recyclerView2, textView4, editText, textView5, textView6, textView7);
                                                    // Unlike the required views, this lookup is not
                                                    // null-checked, so the binding is still returned
                                                    // when the layout lacks a progress bar.
                                                    binding.searchProgress = (ProgressBar) AppUiUtils.findDescendantById(inflate, R.id.searchProgress);
                                                    return binding;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null. getResourceName turns the id into its
        // resource name, and it throws NotFoundException itself if the id is unknown.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
