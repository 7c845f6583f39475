/*
 * Builds and drives a full-screen detail page. buildLayout assembles a FrameLayout with a
 * crossfading background under a veil, a left text block (kick, title, meta, description and a row
 * of action chips), a bottom panel with a header and a recycler row, and a top navigation bar with
 * a clock label. buildLayout needs the sizer to be set first. After it runs, addButton,
 * loadBackground, setKickText and setMeta fill the views. Each getter throws
 * UninitializedPropertyAccessException while its field is null. dispatchKeyEvent reroutes D-pad
 * focus between the bar, the action chips and the subclass's getFirstFocus view.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class FichaActivityBase extends BaseActivity {
    /**
     * Supplies the scaled sizes, match/wrap constants and text factory used everywhere in
     * buildLayout. Nothing here assigns it, so it must be set before buildLayout runs or getSizer
     * throws.
     */
    public ViewStyler sizer;
    public SettingsStore prefs;
    /**
     * Shows the images passed to loadBackground. It is the first child added to root, so every
     * other child draws above it.
     */
    public CrossfadeLayout background;
    public LinearLayout textBlock;
    public TextView kick;
    public TextView title;
    public TextView meta;
    public TextView description;
    public LinearLayout buttons;
    /**
     * Holds bottomHeader and row and is pinned to the screen bottom. It starts GONE, so it takes
     * no space until something makes it visible.
     */
    public LinearLayout bottom;
    public LinearLayout bottomHeader;
    public TextView bottomTitle;
    public TextView bottomCount;
    public RecyclerView row;
    public NavigationBar2 bar;
    /**
     * Its text is updated on every onResume, so it must be assigned before the first onResume or
     * that call throws.
     */
    public TextView listButton;
    public String itemName = "";

    public boolean loaded = false;

    @Override
    public void onResume() {
        super.onResume();
        TextView button = this.listButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bLista");
            throw null;
        }
        // Re-read on every resume so the label follows isInList() even when list membership
        // changed while the activity was not in front.
        button.setText(this.getString(this.isInList() ? R.string.eo_en_mi_lista : R.string.eo_a_mi_lista));
    }

    public final FrameLayout buildLayout() {
        // Children are added in z-order: background, veil, text block, bottom panel, bar, and
        // finally the clock label on top.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(-16316403);

        this.background = new CrossfadeLayout(this);
        root.addView(this.background, ViewStyler.createFrameLayoutParams(this.getSizer(), this.getSizer().matchParent, this.getSizer().matchParent));
        // Full-screen veil drawn above the background and below every text layer.
        VeilView veil = new VeilView(this, false, 0, 6);
        root.addView(veil, ViewStyler.createFrameLayoutParams(this.getSizer(), this.getSizer().matchParent, this.getSizer().matchParent));

        this.textBlock = new LinearLayout(this);
        // 1 is LinearLayout.VERTICAL. Clipping is turned off so children may draw outside the
        // block's bounds.
        this.textBlock.setOrientation(1);
        this.textBlock.setClipChildren(false);
        this.textBlock.setClipToPadding(false);

        this.kick = this.getSizer().createText(19, -1, "", 1, 1);
        this.kick.setAllCaps(true);
        this.kick.setLetterSpacing(0.08f);
        this.kick.setBackground(ViewStyler.createBackground(this.getSizer(), ColorPalettes.withAlpha(ColorPalettes.lightRedGradient[0], 230), 99, 0, 0, false, 28));
        this.kick.setPadding(this.getSizer().scaled(16), this.getSizer().scaled(7), this.getSizer().scaled(16), this.getSizer().scaled(7));
        // Hidden until setKickText fills and shows it. While GONE it takes no height, so the title
        // sits at the top of the block.
        this.kick.setVisibility(View.GONE);
        this.getTextBlock().addView(this.getKick(), new LinearLayout.LayoutParams(this.getSizer().wrapContent, this.getSizer().wrapContent));

        this.title = this.getSizer().createText(78, -1, "", 2, 2);
        this.title.setLineSpacing(0.0f, 0.95f);
        // Shadow radius and offset are multiplied by the sizer's scale so the shadow keeps its
        // proportions; at scale 1.5 the radius is 27 and the y-offset 6.
        this.title.setShadowLayer(18.0f * this.getSizer().scale, 0.0f, 4.0f * this.getSizer().scale, ColorPalettes.blackWithAlpha(0.6f));
        ViewGroup textPanel = this.getTextBlock();
        TextView headlineView = this.title;
        LinearLayout.LayoutParams headlineParams = new LinearLayout.LayoutParams(this.getSizer().matchParent, this.getSizer().wrapContent);
        headlineParams.topMargin = this.getSizer().scaled(16);
        textPanel.addView(headlineView, headlineParams);

        this.meta = this.getSizer().createText(24, ColorPalettes.whiteWithAlpha(0.82f), "", 0, 1);
        ViewGroup textPanel2 = this.getTextBlock();
        TextView metaView = this.meta;
        LinearLayout.LayoutParams metaParams = new LinearLayout.LayoutParams(this.getSizer().matchParent, this.getSizer().wrapContent);
        metaParams.topMargin = this.getSizer().scaled(14);
        textPanel2.addView(metaView, metaParams);

        this.description = this.getSizer().createText(23, ColorPalettes.whiteWithAlpha(0.74f), "", 0, 3);
        // A 1.2 line-spacing multiplier loosens the description, while the title's 0.95 packs its
        // lines tighter.
        this.description.setLineSpacing(0.0f, 1.2f);
        ViewGroup textPanel3 = this.getTextBlock();
        TextView descriptionView = this.description;
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(this.getSizer().matchParent, this.getSizer().wrapContent);
        descriptionParams.topMargin = this.getSizer().scaled(14);
        textPanel3.addView(descriptionView, descriptionParams);

        this.buttons = new LinearLayout(this);
        // 0 is LinearLayout.HORIZONTAL, so chips added by addButton line up left to right.
        this.buttons.setOrientation(0);
        this.buttons.setClipChildren(false);
        this.buttons.setClipToPadding(false);
        this.buttons.setPadding(this.getSizer().scaled(4), this.getSizer().scaled(8), this.getSizer().scaled(4), this.getSizer().scaled(8));
        ViewGroup textPanel4 = this.getTextBlock();
        LinearLayout buttonRow = this.buttons;
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(this.getSizer().wrapContent, this.getSizer().wrapContent);
        buttonsParams.topMargin = this.getSizer().scaled(26);
        // The -4 left margin cancels the row's 4 left padding, so the first chip's edge lines up
        // with the text above it while the other sides keep their padding.
        buttonsParams.leftMargin = -this.getSizer().scaled(4);
        textPanel4.addView(buttonRow, buttonsParams);
        // The text block is 1060 scaled units wide, inset 96 from the left and 150 from the top.
        // The same 96 inset recurs in the bottom header margin, the row padding and the bar
        // margins, so all of them share one left edge.
        FrameLayout.LayoutParams textBlockParams = ViewStyler.createFrameLayoutParams(this.getSizer(), this.getSizer().scaled(1060), this.getSizer().wrapContent);
        textBlockParams.leftMargin = this.getSizer().scaled(96);
        textBlockParams.topMargin = this.getSizer().scaled(150);
        root.addView(this.getTextBlock(), textBlockParams);

        this.bottom = new LinearLayout(this);
        this.bottom.setOrientation(1);
        this.bottom.setClipChildren(false);
        this.bottom.setClipToPadding(false);
        this.bottom.setVisibility(View.GONE);
        this.bottomHeader = new LinearLayout(this);
        this.bottomHeader.setOrientation(0);
        // 16 is Gravity.CENTER_VERTICAL, which centres title and count vertically against each
        // other.
        this.bottomHeader.setGravity(16);
        this.bottomHeader.setClipChildren(false);
        this.bottomTitle = this.getSizer().createText(26, -1, "", 1, 1);
        this.bottomCount = this.getSizer().createText(19, ColorPalettes.whiteWithAlpha(0.45f), "", 1, 1);
        ViewGroup headerRow = this.bottomHeader;
        TextView titleView = this.bottomTitle;
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(this.getSizer().wrapContent, this.getSizer().wrapContent);
        headerRow.addView(titleView, titleParams);
        ViewGroup headerGroup = this.bottomHeader;
        TextView countView = this.bottomCount;
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(this.getSizer().wrapContent, this.getSizer().wrapContent);
        countParams.setMarginStart(this.getSizer().scaled(14));
        headerGroup.addView(countView, countParams);
        ViewGroup bottomPanel = this.getBottom();
        LinearLayout headerLayout = this.bottomHeader;
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(this.getSizer().matchParent, this.getSizer().wrapContent);
        headerParams.leftMargin = this.getSizer().scaled(96);
        bottomPanel.addView(headerLayout, headerParams);
        this.row = RecyclerFactory.createRecycler(4, this, true);
        // The 96 horizontal padding matches the text block's left inset while the recycler itself
        // stays full width.
        this.row.setPadding(this.getSizer().scaled(96), this.getSizer().scaled(20), this.getSizer().scaled(96), this.getSizer().scaled(20));
        ViewGroup bottomPanel2 = this.getBottom();
        RecyclerView rowView = this.getRow();
        LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(this.getSizer().matchParent, this.getSizer().wrapContent);
        bottomPanel2.addView(rowView, recyclerParams);
        // Gravity 80 is Gravity.BOTTOM, which pins the panel to the bottom edge 36 scaled units
        // up.
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(this.getSizer().matchParent, this.getSizer().wrapContent, 80);
        bottomParams.bottomMargin = this.getSizer().scaled(36);
        root.addView(this.getBottom(), bottomParams);

        NavigationBar2.Companion barMode = NavigationBar2.Companion;
        // The clock label is handed to the bar and is also added to root as its own last child, so
        // it draws above everything else.
        TextView barLabel = NavigationBar2.createClock(this.getSizer());
        this.bar = new NavigationBar2(this, barLabel, false, true, null);
        // The bar is 74 scaled units high, with 96 side margins and a top margin of 34, which puts
        // it above the text block that starts at 150.
        FrameLayout.LayoutParams barParams = ViewStyler.createFrameLayoutParams(this.getSizer(), this.getSizer().matchParent, this.getSizer().scaled(74));
        barParams.leftMargin = this.getSizer().scaled(96);
        barParams.rightMargin = this.getSizer().scaled(96);
        barParams.topMargin = this.getSizer().scaled(34);
        root.addView(this.getBar(), barParams);
        root.addView(barLabel, ViewStyler.createFrameLayoutParams(this.getSizer(), this.getSizer().wrapContent, this.getSizer().wrapContent));
        // Registered on the whole view tree, so it is told of focus moves between any views under
        // root.
        root.getViewTreeObserver().addOnGlobalFocusChangeListener(new GlobalFocusListener(this, 1));
        return root;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Only key-down events of keys in NAVIGATION_KEYS are rerouted. Key-up events and all
        // other keys go straight to the default dispatch.
        if (e.getAction() == KeyEvent.ACTION_DOWN && GenreUtils.NAVIGATION_KEYS.contains(e.getKeyCode())) {
            View focused = this.getCurrentFocus();
            // Lost or hidden focus goes back to the first focusable view
            if (focused == null || !focused.isShown()) {
                this.getFirstFocus().requestFocus();
                // Returning true consumes the key so the default focus search does not also move
                // focus.
                return true;
            }
            // DOWN from a bar button goes to the subclass's first focus instead of
            // the default focus search.
            if (e.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && this.getBar().getBotones().contains(focused)) {
                this.getFirstFocus().requestFocus();
                return true;
            }
            // Moving up from the action buttons jumps to the top bar
            if (e.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && focused.getParent() == this.buttons) {
                // Only direct children of buttons match the check above. The last bar button gets
                // focus. If the bar has no buttons, focus stays where it is but the key is still
                // consumed.
                View button = (View) CollectionsKt.lastOrNull(this.getBar().getBotones());
                if (button != null) {
                    button.requestFocus();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(e);
    }

    /**
     * Read by onResume: true shows R.string.eo_en_mi_lista on the list button, false shows
     * eo_a_mi_lista.
     */
    public abstract boolean isInList();

    /**
     * Receives focus when focus is lost or hidden, and when DOWN is pressed on a bar button. It
     * must be shown and focusable for requestFocus to land.
     */
    public abstract TextView getFirstFocus();

    public final TextView addButton(String text, boolean primary, Function0 action) {
        TextView button;
        // The action is wrapped in a LabelSupplier for the chip. The chip is built before the
        // buttons null check, so a call before buildLayout throws after creating a chip that is
        // never added.
        TextView chipView = DialogFactory.createChipView(this, this.getSizer(), text, primary, 24, new LabelSupplier(3, action::invoke));
        ViewGroup buttonRow = this.buttons;
        if (buttonRow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("botones");
            throw null;
        }
        button = chipView;
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(this.getSizer().wrapContent, this.getSizer().wrapContent);
        // Each call appends at the end with an 18 end margin, so chips appear left to right in
        // call order. The chip is returned so the caller can keep it.
        buttonParams.setMarginEnd(this.getSizer().scaled(18));
        buttonRow.addView(button, buttonParams);
        return button;
    }

    public final void loadBackground(String url) {
        // A null url, or one that StringsKt.isBlank rejects, leaves the current background in place.
        if (url != null && !StringsKt.isBlank(url)) {
            CrossfadeLayout crossfade = this.background;
            if (crossfade == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fondo");
                throw null;
            }
            // Throws if called before buildLayout, but only for a non-blank url, since blank ones
            // never reach this point.
            crossfade.show(url, new ImageCallback(url, 3));
        }
    }

    /**
     * Builds the kick as the type label (series when categoryType is 1, movie otherwise) and the
     * cleaned category name, joined by " · ". Segments that StringsKt.isBlank rejects are dropped. With no
     * catalog or no matching category, only the type label remains. Example: "<type> ·
     * <category>".
     */
    public final void setKickText(long itemId, int categoryType) {
        CatalogRepository repository = CatalogRepository.INSTANCE;
        MovieCollection catalog = repository.getCachedData();
        // Only cached catalog data is read here. With nothing cached, the category segment is
        // empty and is dropped by the filter below.
        String categoryName = catalog != null ? repository.getCategoryName(catalog, categoryType, itemId) : null;
        if (categoryName == null) {
            // A null name becomes empty so that cleanTitle always receives a non-null string.
            categoryName = "";
        }
        String string = categoryType == 1 ? this.getString(R.string.eo_serie) : this.getString(R.string.eo_peli);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        TextView kickView = this.getKick();
        ArrayList<Object> segments = new ArrayList<>();
        for (Object segment : CollectionsKt.listOf(new String[]{string, TitleCleaner3.cleanTitle(categoryName)})) {
            if (!StringsKt.isBlank((String) segment)) {
                segments.add(segment);
            }
        }
        // A limit of -1 means no truncation, so the "..." marker is never added.
        kickView.setText(CollectionsKt.joinToString(segments, " \u00b7 ", "", "", -1, "...", null));
        // The kick is shown even when only the type label is left.
        this.getKick().setVisibility(View.VISIBLE);
    }

    /**
     * Null parts and those rejected by StringsKt.isBlank are skipped. The rest are joined with a wider "  ·
     * " separator, and order is kept.
     */
    public final void setMeta(List<String> parts) {
        TextView metaView = this.meta;
        if (metaView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("meta");
            throw null;
        }
        ArrayList<String> visibleParts = new ArrayList<>();
        for (String part : parts) {
            if (part != null && !StringsKt.isBlank(part)) {
                visibleParts.add(part);
            }
        }
        // With no parts left the text becomes the empty string, which clears any earlier meta
        // text.
        metaView.setText(CollectionsKt.joinToString(visibleParts, "  \u00b7  ", "", "", -1, "...", null));
    }

    /**
     * Each getter below returns its field once it is set, and otherwise throws
     * UninitializedPropertyAccessException carrying the name string passed here.
     */
    public final TextView getKick() {
        TextView textView = this.kick;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kick");
        throw null;
    }

    public final LinearLayout getTextBlock() {
        LinearLayout linearLayout = this.textBlock;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("texto");
        throw null;
    }

    public final ViewStyler getSizer() {
        ViewStyler viewStyler = this.sizer;
        if (viewStyler != null) {
            return viewStyler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("p");
        throw null;
    }

    /**
     * buildLayout never assigns prefs, so this throws until prefs is set.
     */
    public final SettingsStore getPrefs() {
        SettingsStore settingsStore = this.prefs;
        if (settingsStore != null) {
            return settingsStore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final RecyclerView getRow() {
        RecyclerView recyclerView = this.row;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fila");
        throw null;
    }

    public final LinearLayout getBottom() {
        LinearLayout linearLayout = this.bottom;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("abajo");
        throw null;
    }

    public final NavigationBar2 getBar() {
        NavigationBar2 navigationBar = this.bar;
        if (navigationBar != null) {
            return navigationBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("barra");
        throw null;
    }

}
