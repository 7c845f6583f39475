/*
 * Builds item views for the home screen lists as a two-argument function taking the parent
 * ViewGroup and an int, and returning a new view. The kind given at construction picks the list:
 * kind 0 switches on the int as a view type to build a banner, a hero row or a titled channel row;
 * kind 1 builds a channel card; kind 2 and any other kind build poster cards of two sizes. The
 * parent is only checked for null and is never attached to. Most branches store a holder object in
 * the view's tag so the binding code can reach the child views without looking them up.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.HomeActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeItemLayoutFactory extends Lambda implements Function2 {
    public final int kind;
    public final LobbyPage presenter;

    /**
     * this_ is the page whose activity, uiFactory and shared view pool every built view uses.
     */
    public HomeItemLayoutFactory(LobbyPage this_, int kind) {
        super(2);
        this.kind = kind;
        this.presenter = this_;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                ViewGroup viewGroup = (ViewGroup) obj;
                int intValue = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup, "<anonymous parameter 0>");
                LobbyPage lobbyPage = this.presenter;
                // Calling getClass throws NullPointerException at once if the presenter is null,
                // before any view is built.
                lobbyPage.getClass();
                HomeActivity activity = (HomeActivity) lobbyPage.activity;
                ViewGroup result;
                // View type 0 builds the banner; type 2 builds the hero row; every other value
                // falls through to the titled channel row.
                if (intValue == 0) {
                    // The frame is 248 units tall and holds a 226-unit banner list, which leaves
                    // room at the bottom for the indicator strip added below. Clipping is off so
                    // children can draw past the frame's bounds.
                    FrameLayout frameLayout = new FrameLayout(activity);
                    frameLayout.setLayoutParams(new RecyclerView.LayoutParams(lobbyPage.uiFactory.fillSize, lobbyPage.uiFactory.pxValue(248)));
                    frameLayout.setClipChildren(false);
                    View bannerView = MediaHelpers.createRecyclerView(4, activity, true);
                    bannerView.setPadding(0, 0, lobbyPage.uiFactory.pxValue(20), 0);
                    frameLayout.addView(bannerView, new FrameLayout.LayoutParams(lobbyPage.uiFactory.fillSize, lobbyPage.uiFactory.pxValue(226)));
                    LinearLayout linearLayout2 = new LinearLayout(activity);
                    linearLayout2.setOrientation(0);
                    linearLayout2.setGravity(16);
                    // The indicator strip is 12 units tall and is placed at the frame's
                    // bottom-left corner, then moved 350 units to the right and 4 up by its
                    // margins.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(lobbyPage.uiFactory.wrapSize, lobbyPage.uiFactory.pxValue(12), 8388691);
                    layoutParams.leftMargin = lobbyPage.uiFactory.pxValue(350);
                    layoutParams.bottomMargin = lobbyPage.uiFactory.pxValue(4);
                    frameLayout.addView(linearLayout2, layoutParams);
                    // The tag pairs the banner list with its indicator strip so the binder can
                    // fill both.
                    frameLayout.setTag(new Pair2(bannerView, linearLayout2));
                    result = frameLayout;
                } else if (intValue != 2) {
                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(1);
                    linearLayout.setClipChildren(false);
                    linearLayout.setClipToPadding(false);
                    // The title starts empty and is filled in when the row is bound.
                    TextView textView = lobbyPage.uiFactory.textViewCore("", 15.0f, -1, true, 1);
                    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(lobbyPage.uiFactory.wrapSize, lobbyPage.uiFactory.wrapSize);
                    titleParams.topMargin = lobbyPage.uiFactory.pxValue(8);
                    titleParams.bottomMargin = lobbyPage.uiFactory.pxValue(6);
                    linearLayout.addView(textView, titleParams);
                    RecyclerView recyclerView = MediaHelpers.createRecyclerView(4, activity, true);
                    // Every channel row uses the page's shared recycled view pool, so item views
                    // leaving one row can be reused by another.
                    recyclerView.setRecycledViewPool(lobbyPage.scrollState);
                    // The right padding of 30 units lets the last item scroll fully into view past
                    // the row's end.
                    recyclerView.setPadding(0, lobbyPage.uiFactory.pxValue(2), lobbyPage.uiFactory.pxValue(30), lobbyPage.uiFactory.pxValue(4));
                    linearLayout.addView(recyclerView, new LinearLayout.LayoutParams(lobbyPage.uiFactory.fillSize, lobbyPage.uiFactory.wrapSize));
                    // The holder keeps the title and the inner list together so the binder can set
                    // the row name and adapter.
                    linearLayout.setTag(new ChannelRowHolder(textView, recyclerView));
                    linearLayout.setLayoutParams(new RecyclerView.LayoutParams(lobbyPage.uiFactory.fillSize, lobbyPage.uiFactory.wrapSize));
                    result = linearLayout;
                } else {
                    // The hero row is an empty horizontal container; whatever it shows is added to
                    // it after creation.
                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(0);
                    ViewGroup.MarginLayoutParams heroParams = new RecyclerView.LayoutParams(lobbyPage.uiFactory.fillSize, lobbyPage.uiFactory.pxValue(280));
                    heroParams.bottomMargin = lobbyPage.uiFactory.pxValue(6);
                    heroParams.rightMargin = lobbyPage.uiFactory.pxValue(20);
                    linearLayout.setLayoutParams(heroParams);
                    result = linearLayout;
                }
                return result;
            }
            case 1: {
                ViewGroup viewGroup2 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup2, "<anonymous parameter 0>");
                LobbyPage lobbyPage2 = this.presenter;
                lobbyPage2.getClass();
                HomeActivity activity2 = (HomeActivity) lobbyPage2.activity;
                LinearLayout linearLayout3 = new LinearLayout(activity2);
                linearLayout3.setOrientation(0);
                linearLayout3.setGravity(16);
                linearLayout3.setFocusable(true);
                linearLayout3.setClickable(true);
                linearLayout3.setPadding(lobbyPage2.uiFactory.pxValue(4), lobbyPage2.uiFactory.pxValue(4), lobbyPage2.uiFactory.pxValue(6), lobbyPage2.uiFactory.pxValue(4));
                // One background per view state, so the card reacts to focus and presses.
                linearLayout3.setBackground(lobbyPage2.uiFactory.stateDrawableGrads(
                        ViewFactory2.shapeDrawableDark(lobbyPage2.uiFactory, -12949762, 6, 0, 0, false, 28),
                        ViewFactory2.shapeDrawableDark(lobbyPage2.uiFactory, 0, 6, 0, 0, false, 28),
                        ViewFactory2.shapeDrawableDark(lobbyPage2.uiFactory, 872415231, 6, 0, 0, false, 28)));
                ViewGroup.MarginLayoutParams cardParams = new RecyclerView.LayoutParams(lobbyPage2.uiFactory.fillSize, lobbyPage2.uiFactory.pxValue(54));
                cardParams.bottomMargin = lobbyPage2.uiFactory.pxValue(4);
                linearLayout3.setLayoutParams(cardParams);
                ImageView logoView = new ImageView(activity2);
                logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                logoView.setPadding(lobbyPage2.uiFactory.pxValue(4), lobbyPage2.uiFactory.pxValue(4), lobbyPage2.uiFactory.pxValue(4), lobbyPage2.uiFactory.pxValue(4));
                logoView.setBackground(ViewFactory2.shapeDrawableDark(lobbyPage2.uiFactory, -14013908, 8, 0, 0, false, 28));
                // The logo is fixed at 44 by 44 units inside the 54-unit card, with a rounded
                // background of its own.
                linearLayout3.addView(logoView, new LinearLayout.LayoutParams(lobbyPage2.uiFactory.pxValue(44), lobbyPage2.uiFactory.pxValue(44)));
                TextView textViewCore = lobbyPage2.uiFactory.textViewCore("", 12.5f, -1644826, false, 1);
                // A zero width with weight 1 makes the name take whatever width is left after the
                // logo and the start margin.
                ViewGroup.MarginLayoutParams textParams = new LinearLayout.LayoutParams(0, lobbyPage2.uiFactory.wrapSize, 1.0f);
                textParams.setMarginStart(lobbyPage2.uiFactory.pxValue(10));
                linearLayout3.addView(textViewCore, textParams);
                // The tag keeps the logo and name views so the binder can set them without
                // searching the card.
                linearLayout3.setTag(new ChannelItemViews(logoView, textViewCore));
                return linearLayout3;
            }
            case 2: {
                ViewGroup viewGroup3 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup3, "<anonymous parameter 0>");
                LobbyPage lobbyPage3 = this.presenter;
                HomeActivity activity3 = (HomeActivity) lobbyPage3.activity;
                // Kind 2 delegates to a shared poster card builder with the page's activity and
                // uiFactory.
                return LidomUtils.createPosterCard(activity3, lobbyPage3.uiFactory, 112, 162, 12);
            }
            default: {
                ViewGroup viewGroup4 = (ViewGroup) obj;
                ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(viewGroup4, "<anonymous parameter 0>");
                LobbyPage lobbyPage4 = this.presenter;
                // Any kind other than 0, 1 or 2 gets the page's poster card sized 410 by 226.
                return lobbyPage4.createPosterCard(410, 226);
            }
        }
    }
}
