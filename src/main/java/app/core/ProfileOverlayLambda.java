/*
 * A no-argument callback whose action is picked by index, covering both the home screen's root
 * layout and its profile dropdown. The default index builds the root FrameLayout, stores its parts
 * on the shared HomeSectionView, returns it, and wires the avatar click to an index-3 instance.
 * Index 3 builds the dropdown inside that stored container, adding rows whose actions are new
 * instances with index 0 (switch profile), 1 (settings) and 2 (leave the app). Indices 0 to 3
 * return Unit and only the default returns a view, so the default must run before index 3 can show
 * anything.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.ziontv.tv.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class ProfileOverlayLambda extends Lambda implements ResultSupplier {
    public final int index;
    public final HomeSectionView owner;

    public ProfileOverlayLambda(HomeSectionView owner, int index) {
        // Arity 0 matches invoke taking no arguments.
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (index) {

            case 0:
                {
                    HomeSectionView homeSectionView = owner;
                    homeSectionView.hideSubPanelPlain();
                    int[] avatarColors = PerfilesActivity.avatarColors;
                    // The owner's context must be a HomeActivity; the cast throws
                    // ClassCastException otherwise.
                    Activity activity = (HomeActivity) homeSectionView.context;
                    activity.startActivity(new Intent(activity, PerfilesActivity.class).putExtra("cambiar", true)
                            .putExtra("admin", false));
                    return Unit.INSTANCE;

                }
            case 1:
                {

                        HomeSectionView homeSectionView = owner;
                        homeSectionView.hideSubPanelPlain();
                        boolean kids = homeSectionView.store.getActiveProfile().kids;
                        HomeActivity activity = (HomeActivity) homeSectionView.context;
                        // A kids profile gets the same profile-chooser intent as index 0 instead
                        // of the settings section.
                        if (kids) {
                            int[] avatarColors = PerfilesActivity.avatarColors;
                            activity.startActivity(new Intent(activity, PerfilesActivity.class).putExtra("cambiar", true)
                                    .putExtra("admin", false));
                        } else {
                            activity.openSettingsSection();
                        }
                        return Unit.INSTANCE;

                }
            case 3:
                {
                    // Opens the profile dropdown panel once
                    HomeSectionView homeSectionView = owner;
                    ViewGroup viewGroup = homeSectionView.container;
                    // Does nothing until the default index has stored the root layout in
                    // container.
                    if (viewGroup != null) {
                        // While subPanel is non-null the call is a no-op, so repeated clicks never
                        // stack a second panel.
                        if (homeSectionView.subPanel == null) {
                            HomeActivity activity = (HomeActivity) homeSectionView.context;
                            LinearLayout linearLayout = new LinearLayout(activity);
                            linearLayout.setOrientation(1);
                            // Vertical column with 8dp padding on every side; the fixed background
                            // color is drawn with 14dp rounded corners and the column raised with
                            // 16dp elevation.
                            linearLayout.setPadding(homeSectionView.dpToPxPlain(8), homeSectionView.dpToPxPlain(8), homeSectionView.dpToPxPlain(8), homeSectionView.dpToPxPlain(8));
                            float radius = homeSectionView.dpToPxFloatPlain(14.0f);
                            GradientDrawable background = new GradientDrawable();
                            background.setColor(-232578265);
                            background.setCornerRadius(radius);
                            linearLayout.setBackground(background);
                            linearLayout.setElevation(homeSectionView.dpToPxFloatPlain(16.0f));
                            // Collects the focusable row views in insertion order; it becomes
                            // focusables and its first entry receives focus.
                            ArrayList arrayList = new ArrayList();
                            SettingsStore store = homeSectionView.store;
                            Profile contexto = store.getActiveProfile();
                            int[] avatarColors = PerfilesActivity.avatarColors;
                            FrameLayout layout = AppUtils.createPlayerLayout(activity, contexto);
                            // The first row is always the active profile, labelled with the switch
                            // text and running index 0.
                            HomeSectionView.addRowItem(homeSectionView, linearLayout, arrayList, layout, contexto.name, activity.getString(R.string.pf_switch), new ProfileOverlayLambda(homeSectionView, 0));
                            Iterable iterable = store.getProfiles();
                            ArrayList otherProfiles = new ArrayList();
                            // Keeps every profile whose id differs from the active one; with ids
                            // 1, 2, 3 and active 2, rows are added for 1 and 3.
                            for (Object obj : iterable) {
                                if (((Profile) obj).id != contexto.id) {
                                    otherProfiles.add(obj);
                                }
                            }
                            for (Object obj : otherProfiles) {
                                Profile profile = (Profile) obj;
                                int[] rowAvatarColors = PerfilesActivity.avatarColors;
                                FrameLayout profileLayout = AppUtils.createPlayerLayout(activity, profile);
                                // A marker is appended after the name only when the profile's pin
                                // is non-empty; an empty pin leaves the name as is.
                                String lock = profile.pin.length() > 0 ? "  \ud83d\udd12" : "";
                                // Other profiles pass null where the active row passes the switch
                                // label, and run DispatchLambda2 with code 29 carrying that
                                // profile.
                                HomeSectionView.addRowItem(homeSectionView, linearLayout, arrayList, profileLayout, StringUtils3.appendAll(new StringBuilder(), profile.name, lock), null, new DispatchLambda2(homeSectionView, 29, profile));
                            }
                            // The settings row appears only for a non-kids active profile whose
                            // theme, resolved from the store, reports isSupported.
                            if (!store.getActiveProfile().kids && ThemeManager.resolveTheme(store).isSupported()) {
                                TextView settingsIcon = HomeSectionView.createSmallText(homeSectionView, "⚙", 17.0f, 0, 12);
                                settingsIcon.setGravity(17);
                                HomeSectionView.addRowItem(homeSectionView, linearLayout, arrayList, settingsIcon, activity.getString(R.string.dpm_settings), null, new ProfileOverlayLambda(homeSectionView, 1));
                            }
                            TextView exitIcon = HomeSectionView.createSmallText(homeSectionView, "\ud83d\udeaa", 17.0f, 0, 12);
                            exitIcon.setGravity(17);
                            // The exit row is added unconditionally, after any settings row, and
                            // runs index 2; its label is formatted with the app name.
                            HomeSectionView.addRowItem(homeSectionView, linearLayout, arrayList, exitIcon, activity.getString(R.string.dpm_exit_app, activity.getString(R.string.app_name)), null, new ProfileOverlayLambda(homeSectionView, 2));
                            int width = homeSectionView.dpToPxPlain(290);
                            int height = homeSectionView.wrapSize;
                            // 290dp wide and wrapSize high, anchored top-start (8388659 is
                            // Gravity.START | Gravity.TOP), 20dp from the left and 8dp from the
                            // top.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, 8388659);
                            params.leftMargin = homeSectionView.dpToPxPlain(20);
                            params.topMargin = homeSectionView.dpToPxPlain(8);
                            viewGroup.addView(linearLayout, params);
                            linearLayout.setAlpha(0.0f);
                            // The panel starts transparent and 8dp higher, then animates to full
                            // opacity at its laid-out position over 160ms.
                            linearLayout.setTranslationY(-homeSectionView.dpToPxFloatPlain(8.0f));
                            linearLayout.animate().alpha(1.0f).translationY(0.0f).setDuration(160).start();
                            homeSectionView.subPanel = linearLayout;
                            // CollectionsKt.first throws NoSuchElementException on an empty list,
                            // so the focus step relies on addRowItem having added at least the
                            // active profile's row to arrayList.
                            homeSectionView.focusables = arrayList;
                            ((View) CollectionsKt.first(arrayList)).requestFocus();
                        }

                    }
                    return Unit.INSTANCE;

            }
                    case 2:
                    {
                        // Finishes the HomeActivity together with the activities below it in its
                        // task, through the AppUiUtils compat helper.
                        AppUiUtils.finishAffinityCompat((HomeActivity) owner.context);
                        return Unit.INSTANCE;

                    }

            default:
                {
                    // Builds the home screen root layout
                    HomeSectionView homeSectionView = owner;
                    HomeActivity activity = (HomeActivity) homeSectionView.context;
                    ChannelHolder holder = new ChannelHolder(activity);
                    FrameLayout layout = new FrameLayout(activity);
                    layout.setBackgroundColor(-16316405);
                    // Must be set here before index 3 can build the dropdown, which adds its panel
                    // to this layout.
                    homeSectionView.container = layout;
                    SettingsStore store2 = homeSectionView.store;
                    MediaCardView creator = new MediaCardView(holder, LifecycleOwnerKt.getLifecycleScope(activity), store2);
                    // The lifecycle-scoped MediaCardView is kept as focusTracker; its rootLayout,
                    // infoLayout and badgeRow are placed in the root further down.
                    homeSectionView.focusTracker = creator;
                    LinearLayout header = UiHelpers.createHomeLayout(activity, 0, 16);
                    header.addView(TvHelper.newCard(activity, 26));
                    TextView updateButton = activity.createUpdateButton();
                    int iconSize = homeSectionView.dpToPxPlain(26);
                    int wrap = homeSectionView.wrapSize;
                    // The update button gets wrap width and 26dp height; the logo after it is 80
                    // by 34dp, aligned to the end, 12dp from the button.
                    header.addView(updateButton, HomeSectionView.makeItemParams(homeSectionView, wrap, iconSize));
                    ImageView logo = new ImageView(activity);
                    Lazy jsonMapper = ActivationStore.jsonMapper;
                    ActivationStore.showDefaultLogo(logo);
                    logo.setScaleType(ImageView.ScaleType.FIT_END);
                    LinearLayout.LayoutParams logoParams = HomeSectionView.makeItemParams(homeSectionView, homeSectionView.dpToPxPlain(80), homeSectionView.dpToPxPlain(34));
                    logoParams.leftMargin = homeSectionView.dpToPxPlain(12);
                    header.addView(logo, logoParams);
                    LinearLayout profileTrigger = new LinearLayout(activity);
                    profileTrigger.setOrientation(0);
                    // Horizontal row, centered vertically (16 is Gravity.CENTER_VERTICAL), holding
                    // the avatar and a small arrow.
                    profileTrigger.setGravity(16);
                    int[] avatarColors = PerfilesActivity.avatarColors;
                    Profile contexto = store2.getActiveProfile();
                    // One index-3 instance is shared by the avatar click, so each click runs the
                    // same once-only panel builder.
                    ProfileOverlayLambda openPanel = new ProfileOverlayLambda(homeSectionView, 3);
                    FrameLayout avatar = new FrameLayout(activity);
                    avatar.setFocusable(true);
                    avatar.setClickable(true);
                    // A rounded tile with 6 corner radius, colored by pickColor for the active
                    // profile, with its avatar image filling the tile.
                    avatar.setBackground(AppUtils.createRoundedBackground(activity, AppUtils.pickColor(contexto), 6.0f));
                    avatar.setContentDescription(contexto.name);
                    ImageView avatarImage = new ImageView(activity);
                    avatarImage.setImageDrawable(AppUtilsKt.computeIndex(contexto));
                    avatar.addView(avatarImage, new FrameLayout.LayoutParams(-1, -1));
                    avatar.setOnClickListener(v -> openPanel.invoke());
                    // The avatar is remembered as focusReturnView.
                    homeSectionView.focusReturnView = avatar;
                    profileTrigger.addView(avatar, HomeSectionView.makeItemParams(homeSectionView, homeSectionView.dpToPxPlain(32), homeSectionView.dpToPxPlain(32)));
                    TextView arrow = HomeSectionView.createSmallText(homeSectionView, "▾", 12.0f, -1275068417, 8);
                    LinearLayout.LayoutParams arrowParams = HomeSectionView.makeItemParams(homeSectionView, wrap, wrap);
                    arrowParams.leftMargin = homeSectionView.dpToPxPlain(6);
                    profileTrigger.addView(arrow, arrowParams);
                    // The navigation bar combines the profile trigger and the header, with
                    // HomeSelectionHandler codes 0 and 1 as its two callbacks.
                    NavigationBar navigationBar = new NavigationBar(holder, profileTrigger, header, new HomeSelectionHandler(homeSectionView, 0), new HomeSelectionHandler(homeSectionView, 1));
                    homeSectionView.navBar = navigationBar;
                    LinearLayout barra = navigationBar.container;
                    homeSectionView.seriesButton = barra;
                    homeSectionView.movieIds = navigationBar.focusables;
                    // Tab 1, not tab 0, becomes firstFocusView.
                    homeSectionView.firstFocusView = navigationBar.getTabAt(1);
                    LinearLayout actions = new LinearLayout(activity);
                    actions.setOrientation(0);
                    // Play, info and my-list buttons use CardClickHandler codes 0, 2 and 1; the
                    // my-list button starts with an empty label.
                    homeSectionView.moviesButton = ChannelHolder.createButton(holder, StringUtils3.concat("▶  ", activity.getString(R.string.dpm_play)), 13.0f, new CardClickHandler(creator, homeSectionView, 0));
                    TextView infoButton = ChannelHolder.createButton(holder, StringUtils3.concat("ⓘ  ", activity.getString(R.string.dpm_more_info)), 13.0f, new CardClickHandler(creator, homeSectionView, 2));
                    homeSectionView.myListButton = ChannelHolder.createButton(holder, "", 13.0f, new CardClickHandler(creator, homeSectionView, 1));
                    actions.addView(homeSectionView.moviesButton, HomeSectionView.makeItemParams(homeSectionView, wrap, homeSectionView.dpToPxPlain(38)));
                    LinearLayout.LayoutParams infoParams = HomeSectionView.makeItemParams(homeSectionView, wrap, homeSectionView.dpToPxPlain(38));
                    infoParams.leftMargin = homeSectionView.dpToPxPlain(12);
                    actions.addView(infoButton, infoParams);
                    TextView myListButton = homeSectionView.myListButton;
                    LinearLayout.LayoutParams myListParams = HomeSectionView.makeItemParams(homeSectionView, wrap, homeSectionView.dpToPxPlain(38));
                    myListParams.leftMargin = homeSectionView.dpToPxPlain(12);
                    actions.addView(myListButton, myListParams);
                    // INVISIBLE keeps the action row's space in the layout while it is hidden,
                    // unlike GONE.
                    actions.setVisibility(View.INVISIBLE);
                    homeSectionView.sectionTabs = actions;
                    TextView playButton = homeSectionView.moviesButton;
                    // checkNotNull throws NullPointerException on null; both buttons were assigned
                    // a few lines above.
                    Intrinsics.checkNotNull(playButton);
                    TextView listButton = homeSectionView.myListButton;
                    Intrinsics.checkNotNull(listButton);
                    // Same left-to-right order as the buttons in the action row.
                    homeSectionView.seriesIds = ArraysKt.asList(new TextView[]{playButton, infoButton, listButton});
                    ContentRow carruselPeliculas = new ContentRow(holder, new ViewBuilderLambda(creator, 4, homeSectionView), new ViewFactory5(homeSectionView, 7), new HomeSelectionHandler(homeSectionView, 2));
                    homeSectionView.rowAdapter = carruselPeliculas;
                    // The card is inset 62dp from the top, 96dp from the bottom and 40dp on each
                    // side, all converted through holder.dp.
                    int topOffset = holder.dp(62);
                    int bottomOffset = holder.dp(96);
                    int margenHorizontal = holder.dp(40);
                    View cardRoot = creator.rootLayout;
                    cardRoot.setBackgroundColor(-15065818);
                    cardRoot.setClipToOutline(true);
                    cardRoot.setOutlineProvider(new RoundedOutlineProvider(holder, 1));
                    // Four identical stops make the gradient a flat fill at first; the full-size
                    // view holding it is inserted at child index 0, behind everything added later.
                    GradientDrawable fondo = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-16316405, -16316405, -16316405, -16316405});
                    View view = new View(activity);
                    view.setBackground(fondo);
                    layout.addView(view, 0, new FrameLayout.LayoutParams(-1, -1));
                    Ref.IntRef colorState = new Ref.IntRef();
                    colorState.element = -16316405;
                    Ref.ObjectRef fadeRef = new Ref.ObjectRef();
                    // colorState starts at the same value as the gradient stops and fadeRef starts
                    // with a null element; both refs are handed to the callback so their state
                    // persists between its calls.
                    creator.colorSetter = new ColorTransitionCallback(fadeRef, colorState, fondo, 0);
                    FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(-1, -1);
                    cardParams.topMargin = topOffset;
                    cardParams.bottomMargin = bottomOffset;
                    cardParams.leftMargin = margenHorizontal;
                    cardParams.rightMargin = margenHorizontal;
                    // The card's root gets the inset margins computed above, with its outline
                    // clipped to the RoundedOutlineProvider shape.
                    layout.addView(cardRoot, cardParams);
                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(1);
                    // Column of the card's info layout with the action row 14dp below it, both
                    // wrap-sized.
                    linearLayout.addView(creator.infoLayout, new LinearLayout.LayoutParams(-2, -2));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.topMargin = holder.dp(14);
                    linearLayout.addView(actions, layoutParams);
                    // Bottom-start (8388691 is Gravity.START | Gravity.BOTTOM); left is 30dp plus
                    // the 40dp card inset, so the column sits 30dp inside the card's left edge and
                    // 24dp above its bottom edge.
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2, 8388691);
                    layoutParams2.leftMargin = holder.dp(30) + margenHorizontal;
                    layoutParams2.bottomMargin = holder.dp(24) + bottomOffset;
                    layout.addView(linearLayout, layoutParams2);
                    LinearLayout presupuestoFila = creator.badgeRow;
                    // Bottom-end (8388693 is Gravity.END | Gravity.BOTTOM), mirroring the column:
                    // 22dp inside the card's right edge and 24dp above its bottom.
                    FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2, 8388693);
                    layoutParams3.rightMargin = holder.dp(22) + margenHorizontal;
                    layoutParams3.bottomMargin = holder.dp(24) + bottomOffset;
                    layout.addView(presupuestoFila, layoutParams3);
                    FrameLayout vista = carruselPeliculas.root;
                    FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-1, -1);
                    layoutParams4.topMargin = topOffset;
                    // The carousel fills the root below topOffset, overlapping the card and
                    // column; added after them, it draws over them.
                    layout.addView(vista, layoutParams4);
                    FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(-1, -2, 48);
                    layoutParams5.topMargin = holder.dp(12);
                    layoutParams5.leftMargin = holder.dp(28);
                    layoutParams5.rightMargin = holder.dp(28);
                    // Top-aligned (48 is Gravity.TOP), full width minus 28dp on each side and 12dp
                    // from the top; added after the carousel, so it draws above it.
                    layout.addView(barra, layoutParams5);
                    // Detail updates from the media card are forwarded to the carousel through
                    // DetailUpdateFunction.
                    creator.listener = new DetailUpdateFunction(carruselPeliculas, 0);
                    Ref.ObjectRef me = new Ref.ObjectRef();
                    // The layout and focus listeners share the same Ref.ObjectRef and the same
                    // arguments, so both work on one shared state.
                    layout.addOnLayoutChangeListener(new LayoutChangeListener(layout, carruselPeliculas, me, topOffset, holder, creator, linearLayout, view, 0));
                    layout.getViewTreeObserver().addOnGlobalFocusChangeListener(new FocusDispatcher(layout, carruselPeliculas, me, topOffset, holder, creator, linearLayout, view, 0));
                    TextView titleView = HomeSectionView.createSmallText(homeSectionView, "", 14.0f, -855638017, 8);
                    titleView.setGravity(17);
                    titleView.setVisibility(View.GONE);
                    homeSectionView.titleView = titleView;
                    // The title text starts empty and GONE, centered in the root (17 is
                    // Gravity.CENTER), and is kept as titleView.
                    layout.addView(titleView, new FrameLayout.LayoutParams(wrap, wrap, 17));
                    // Only this branch returns a view; children draw in add order: background,
                    // card, info column, badge row, carousel, navigation bar, title.
                    return layout;

                }
        }
    }
}
