/*
 * Builds the home screen inside the side menu's top bar and handles its focus, keys and reloads.
 * The constructor stacks a saved background image, two gradient overlays, a title with a logo, two
 * rows of section buttons and an update card, and records each button in menuButtons with its
 * section number as the tag. restoreFocus and onKey read those tags to choose which button gets
 * focus and when DPAD-left opens the menu. Back presses go through a small state machine: the
 * first back opens the menu, the next arms a 2500 ms window, and a further back inside that window
 * opens an exit-confirmation dialog. onResume, onPrefsChanged and onReset all end in loadContent,
 * which the loading flag guards.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import coil.request.ImageRequest;
import kotlinx.coroutines.BuildersKt;

/**
 * Pantalla principal: fondo, botones de sección y menú lateral.
 */
public final class HomeScreen extends BaseScreen {

    /**
     * Side menu that hosts this screen: the backdrop goes into its topBar, and its expanded state
     * decides how DPAD-left and back are handled.
     */
    public final SideMenu2 menu;
    /**
     * Styler taken from the menu, so dp sizes and shapes match the menu's own views.
     */
    public final ViewFactory2 theme;
    public final SettingsStore prefs;
    public final SharedPreferences settings; // preferencias "worldtv" (clave "fondo")
    public final ImageView backgroundView;
    /**
     * Section buttons in insertion order (TV, sports, movies, series, favourites), so the first
     * entry is always the TV button; each tag holds its section number.
     */
    public final ArrayList<TextView> menuButtons = new ArrayList<>();
    /**
     * Set by loadContent and never cleared in this class; while it is true, further loadContent
     * calls return at once.
     */
    public boolean loading;
    /**
     * Set only by the first DOWN of a back or escape press, so an UP whose DOWN never reached this
     * screen does nothing.
     */
    public boolean exitPending;
    /**
     * Despite the name, this is a deadline (press time plus 2500 ms) before which another back
     * opens the exit dialog; 0 means no window is open.
     */
    public long lastBackTime;

    @SuppressWarnings("this-escape")
    public HomeScreen(@NonNull HomeActivity home) {
        super(home);
        menu = new SideMenu2(home, 0);
        theme = menu.getStyler();
        prefs = new SettingsStore(home);
        settings = home.getSharedPreferences("worldtv", Context.MODE_PRIVATE);

        // Image that shows the saved "fondo" background URL at the end of the constructor;
        // CENTER_CROP fills the frame with no letterboxing.
        ImageView background = new ImageView(home);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.backgroundView = background;

        FrameLayout backdrop = new FrameLayout(home);
        backdrop.setBackground(ViewFactory2.shapeDrawableDp(theme, 0xFF11141C, 22, 2, 0xFF252A36, false, 16));
        // Clipping to the outline taken from the rounded background keeps the image and overlays
        // inside the rounded corners.
        backdrop.setClipToOutline(true);
        backdrop.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        backdrop.addView(backgroundView, new FrameLayout.LayoutParams(theme.getFillSize(), theme.getFillSize()));

        View dim = new View(home);
        // Horizontal dim that is strongest on the left, behind the text and buttons, and nearly
        // clear on the right, so the image stays visible there.
        dim.setBackground(ViewFactory2.gradientBase(GradientDrawable.Orientation.LEFT_RIGHT,
                0xF208090D, 0xB308090D, 0x2608090D));
        backdrop.addView(dim, new FrameLayout.LayoutParams(theme.getFillSize(), theme.getFillSize()));

        View fade = new View(home);
        fade.setBackground(ViewFactory2.gradientBase(
                GradientDrawable.Orientation.BOTTOM_TOP, 0xF208090D, 0x0008090D));
        // Gravity 80 is Gravity.BOTTOM: a 420 dp fade anchored to the lower edge, behind the
        // button rows.
        backdrop.addView(fade, new FrameLayout.LayoutParams(theme.getFillSize(), theme.dpToPx(420), 80));

        LinearLayout content = new LinearLayout(home);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(theme.dpToPx(76), theme.dpToPx(116), theme.dpToPx(60), theme.dpToPx(36));

        TextView eyebrow = theme.textByVariant(home.getString(R.string.wt_dashboard), 30, 0xFF18D0C0, true, 1);
        eyebrow.setLetterSpacing(0.16f);
        content.addView(eyebrow);
        ImageView logo = new ImageView(home);
        logo.setScaleType(ImageView.ScaleType.FIT_START);
        ActivationStore.showDefaultLogo(logo);
        LinearLayout.LayoutParams logoParams =
                new LinearLayout.LayoutParams(theme.dpToPx(886), theme.dpToPx(174));
        logoParams.topMargin = theme.dpToPx(28);
        content.addView(logo, logoParams);
        // Zero-height spacer with weight 1 that takes the leftover vertical space and pushes both
        // button rows to the bottom of the column.
        content.addView(new View(home), new LinearLayout.LayoutParams(
                theme.getFillSize(), 0, 1));

        LinearLayout priority = new LinearLayout(home);
        priority.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout library = new LinearLayout(home);
        library.setOrientation(LinearLayout.HORIZONTAL);
        // Sections 1–2 make the first row and 3–5 the second; onKey treats tags 1 and 3 as the
        // left edge of each row.
        addSectionButton(priority, R.string.wt_abrir_tv, R.drawable.wt_ic_tv, 1);
        addSectionButton(priority, R.string.wt_abrir_deportes, R.drawable.wt_ic_mundo, 2);
        addSectionButton(library, R.string.wt_ver_peliculas, R.drawable.wt_ic_cine, 3);
        addSectionButton(library, R.string.wt_ver_series, R.drawable.wt_ic_rejilla, 4);
        addSectionButton(library, R.string.wt_abrir_favoritos, R.drawable.wt_ic_estrella, 5);
        content.addView(priority);
        LinearLayout.LayoutParams libraryParams = new LinearLayout.LayoutParams(
                theme.getWrapSize(), theme.getWrapSize());
        libraryParams.topMargin = theme.dpToPx(2);
        content.addView(library, libraryParams);
        backdrop.addView(content, new FrameLayout.LayoutParams(
                theme.getFillSize(), theme.getFillSize()));

        // The update button goes into a card and is pinned to the top-right corner over the
        // backdrop.
        View updates = TvHelper.wrapWithLayout(home.createUpdateButton(), TvHelper.newCard(home, 26));
        FrameLayout.LayoutParams updatesParams = new FrameLayout.LayoutParams(
                theme.getWrapSize(), theme.getWrapSize(), Gravity.END | Gravity.TOP);
        updatesParams.rightMargin = theme.dpToPx(48);
        updatesParams.topMargin = theme.dpToPx(40);
        backdrop.addView(updates, updatesParams);

        LinearLayout.LayoutParams backdropParams =
                new LinearLayout.LayoutParams(theme.getFillSize(), 0, 1);
        backdropParams.topMargin = theme.dpToPx(32);
        backdropParams.bottomMargin = theme.dpToPx(36);
        menu.topBar.addView(backdrop, backdropParams);

        // Gives the menu a callback that routes to the activity's handleBack.
        menu.setPendingAction(o -> home.handleBack());
        // With no saved "fondo" value the image view is left empty, and only the gradients and the
        // frame background show.
        String backgroundUrl = settings.getString("fondo", null);
        if (backgroundUrl != null) {
            ImageRequest.Builder request = new ImageRequest.Builder(backgroundView.getContext());
            request.data(backgroundUrl);
            UiHelpers.bindImage(request, backgroundView, coil.Coil.imageLoader(backgroundView.getContext()));
        }
    }

    /**
     * Builds one section button, adds it to parent and to menuButtons, and tags it with seccion so
     * focus and key logic can find it later.
     */
    public void addSectionButton(@NonNull LinearLayout parent, @StringRes int labelRes,
                                     @DrawableRes int iconRes, int seccion) {
        HomeActivity home = (HomeActivity) activity;
        TextView button = theme.textByVariant(home.getString(labelRes), 30, 0xFFF7F8FB, true, 1);
        button.setGravity(Gravity.CENTER);
        Drawable inactive = ViewFactory2.shapeDrawableDp(theme, 0xCC0D2A2A, 16, 2, 0xFF1F6E68, false, 16);
        Drawable active = ViewFactory2.shapeDrawableDp(theme, 0xFF0F3A39, 16, 2, 0xFF18D0C0, false, 16);
        // Transparent fill with a thick accent stroke, layered under the active shape so it shows
        // as a glow around it.
        Drawable shadow = ViewFactory2.shapeDrawableDp(theme, 0x00000000, 20, 5, 0xFF18D0C0, false, 16);
        // Both state layers are inset by 9 dp, so the glow stroke has room around the active shape
        // and the button keeps the same size in every state.
        LayerDrawable background = new LayerDrawable(new Drawable[]{
                shadow,
                new InsetDrawable(active, theme.dpToPx(9))});
        button.setBackground(ViewFactory2.stateDrawableTriple(background, new InsetDrawable(inactive, theme.dpToPx(9)), null));
        Drawable icon = home.getDrawable(iconRes);
        if (icon != null) {
            // mutate() gives this button its own drawable state, so the tint and bounds do not
            // leak into other users of the same icon resource.
            icon = icon.mutate();
            // Compound drawables need explicit bounds when set with setCompoundDrawables; the icon
            // is drawn at 36 × 36 dp.
            icon.setBounds(0, 0, theme.dpToPx(36), theme.dpToPx(36));
            icon.setTint(0xFF18D0C0);
        }
        button.setCompoundDrawables(icon, null, null, null);
        button.setCompoundDrawablePadding(theme.dpToPx(18));
        button.setPadding(theme.dpToPx(40), 0, theme.dpToPx(40), 0);
        button.setFocusable(true);
        button.setClickable(true);
        button.setOnClickListener(v -> ResourceIds.navigate(home, seccion, 0));
        // Kept as a boxed Integer because restoreFocus and onKey compare tags with Objects.equals
        // against boxed ints; a tag of another type would never match.
        button.setTag(Integer.valueOf(seccion));
        menuButtons.add(button);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                theme.dpToPx(468), theme.dpToPx(92));
        params.setMarginEnd(theme.dpToPx(18));
        params.bottomMargin = theme.dpToPx(18);
        parent.addView(button, params);
    }

    @Override
    public boolean openSection(String seccion) {
        HomeActivity home = (HomeActivity) activity;
        if ("vivo".equals(seccion)) {
            ResourceIds.navigate(home, 1, 0);
            return true;
        } else if ("cine".equals(seccion)) {
            ResourceIds.navigate(home, 3, 0);
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onResume() {
        // Recarga el contenido
        loadContent();
    }

    @Override
    public void restoreFocus() {
        // Sección pendiente de enfocar al volver a home (tag = seccion)
        int target = ResourceIds.pendingSection;
        ResourceIds.pendingSection = -1;
        menu.collapse(false);
        TextView button = null;
        // Prefer the button tagged with the pending section, then the one already focused, then
        // CollectionsKt.first of the list.
        for (TextView candidate : menuButtons) {
            // The int target is autoboxed to Integer here, so a pending value of 4 matches the
            // series button's Integer tag 4.
            if (Objects.equals(candidate.getTag(), target)) {
                button = candidate;
                break;
            }
        }
        if (button == null) {
            for (TextView candidate : menuButtons) {
                if (candidate.isFocused()) {
                    button = candidate;
                    break;
                }
            }
            if (button == null) {
                // CollectionsKt.first throws on an empty list; the constructor always adds five
                // buttons, so the list is never empty here.
                button = (TextView) CollectionsKt.first(menuButtons);
            }
        }
        button.requestFocus();
        // If no section button ended up focused, focus falls back to the one returned by CollectionsKt.first.
        if (menuButtons.stream().noneMatch(View::hasFocus)) {
            ((TextView) CollectionsKt.first(menuButtons)).requestFocus();
        }
    }

    @Override
    public void onPrefsChanged(@NonNull List<String> changed) {
        if (changed.contains("adultos") || changed.contains("parental") || changed.contains("ocultas")) {
            StreamCatalog2.INSTANCE.setCache(null);
            CategoryListLoader2.cachedCategories = null;
            // If a load is already running, loadContent returns without starting another, even
            // though the caches were just cleared.
            loadContent();
        }
    }

    @Override
    public void onReset() {
        // Descarta catálogo y categorías en caché y recarga
        StreamCatalog2.INSTANCE.setCache(null);
        CategoryListLoader2.cachedCategories = null;
        loadContent();
    }


    @Override
    public View getFocusRoot() {
        return menu.getRoot();
    }

    @Override
    public View getDefaultFocus() {
        // Unlike restoreFocus, this returns null rather than throwing when the list is empty.
        return (View) CollectionsKt.firstOrNull(menuButtons);
    }

    @Override
    public boolean onKey(@NonNull KeyEvent e) {
        // The menu gets the first chance at every key; anything it consumes never reaches the
        // logic below.
        if (menu.handleKeyEvent(e)) {
            return true;
        }
        // Only the first button of each row (tags 1 and 3) opens the
        // menu; elsewhere false lets focus move left normally.
        if (e.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && e.getAction() == KeyEvent.ACTION_DOWN && !menu.expanded) {
            // Dpad-left desde secciones abre el menú lateral, no sale de la app
            TextView focused = null;
            for (TextView candidate : menuButtons) {
                if (candidate.isFocused()) {
                    focused = candidate;
                    break;
                }
            }
            // Pressing DPAD-left on the sports button (tag 2) returns false, so focus moves left
            // to the TV button instead of opening the menu.
            if (focused != null && (Objects.equals(focused.getTag(), 1) || Objects.equals(focused.getTag(), 3))) {
                SideMenu2.Companion.expand(menu);
                return true;
            }
            return false;
        } else if (e.getKeyCode() != KeyEvent.KEYCODE_BACK && e.getKeyCode() != KeyEvent.KEYCODE_ESCAPE) {
            return false;
        } else {
             // Evento completo de back: consumir DOWN+repeat+UP; solo al soltar se decide.
            if (e.getAction() == KeyEvent.ACTION_DOWN) {
                // Auto-repeat DOWN events are consumed but do not re-arm exitPending, so holding
                // back still counts as one press.
                if (e.getRepeatCount() == 0) {
                    exitPending = true;
                }
                return true;
            } else {
                // UP events without a pending press, and any other action, fall through to return
                // true and are consumed.
                if (e.getAction() == KeyEvent.ACTION_UP && exitPending) {
                    exitPending = false;
                    long now = System.currentTimeMillis();
                    // With the menu collapsed, the first back only expands it and opens no exit
                    // window.
                    if (!menu.expanded) {
                        SideMenu2.Companion.expand(menu);
                    } else if (now < lastBackTime) {
                        lastBackTime = 0;
                        // Segundo atrás dentro del plazo: diálogo de confirmación de salida
                        HomeActivity home = (HomeActivity) activity;
                        SwitchAction exitAction = new SwitchAction(this, 27);
                        // createDialog returns the Dialog in host, its styler in data and the
                        // content column in source.
                        ResultList parts = DialogUtils.createDialog(home, 760);
                        Dialog dialog = (Dialog) parts.host;
                        ImageView logo = new ImageView(home);
                        logo.setScaleType(ImageView.ScaleType.FIT_START);
                        new SettingsStore(home);
                        ActivationStore.showDefaultLogo(logo);
                        ViewFactory2 styler = (ViewFactory2) parts.data;
                        LinearLayout body = (LinearLayout) parts.source;
                        body.addView(logo, new LinearLayout.LayoutParams(styler.dpToPx(220), styler.dpToPx(70)));

                        TextView title = styler.textByVariant(home.getString(R.string.wt_salir_app), 22, 0xFF18D0C0, true, 1);
                        title.setLetterSpacing(0.08f);
                        int wrap = styler.getWrapSize();
                        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(wrap, wrap);
                        titleParams.topMargin = styler.dpToPx(30);
                        body.addView(title, titleParams);

                        CharSequence appLabel = home.getApplicationInfo().loadLabel(home.getPackageManager());
                        // The close question is formatted with the app's label from the package
                        // manager.
                        TextView question = styler.textByVariant(home.getString(R.string.wt_cerrar_app, appLabel), 44, 0xFFF7F8FB, true, 2);
                        LinearLayout.LayoutParams questionParams = new LinearLayout.LayoutParams(wrap, wrap);
                        questionParams.topMargin = styler.dpToPx(14);
                        body.addView(question, questionParams);

                        TextView hint = styler.textByVariant(home.getString(R.string.wt_volver_menu_aparato), 26, 0xFFA8B0C2, false, 2);
                        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(wrap, wrap);
                        hintParams.topMargin = styler.dpToPx(14);
                        body.addView(hint, hintParams);

                        LinearLayout actions = new LinearLayout(home);
                        actions.setOrientation(LinearLayout.HORIZONTAL);
                        actions.setGravity(Gravity.END);
                        TextView exit = styler.textByVariant(home.getString(R.string.wt_salir), 28, 0xFF0B0D12, true, 1);
                        exit.setGravity(Gravity.CENTER);
                        exit.setPadding(styler.dpToPx(44), styler.dpToPx(18), styler.dpToPx(44), styler.dpToPx(18));
                        exit.setBackground(ViewFactory2.stateDrawableTriple(
                                ViewFactory2.shapeDrawableDp(styler, 0xFFFFFFFF, 14, 5, 0xFF18D0C0, false, 16),
                                ViewFactory2.shapeDrawableDp(styler, 0xFFFFFFFF, 14, 0, 0, false, 28), null));
                        exit.setFocusable(true);
                        exit.setClickable(true);
                        // Both buttons close the dialog first; exit then runs its action.
                        exit.setOnClickListener(v -> { dialog.dismiss(); exitAction.invoke(); });
                        View cancel = ViewFactory2.tagText(styler, home.getString(R.string.wt_cancelar),
                                28, false, 0, 18, 44, () -> { dialog.dismiss(); return Unit.INSTANCE; }, 28);
                        actions.addView(exit);
                        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(wrap, wrap);
                        cancelParams.setMarginStart(styler.dpToPx(20));
                        actions.addView(cancel, cancelParams);
                        int fill = styler.getFillSize();
                        LinearLayout.LayoutParams actionsParams = new LinearLayout.LayoutParams(fill, wrap);
                        actionsParams.topMargin = styler.dpToPx(40);
                        body.addView(actions, actionsParams);

                        // Accesos adicionales del diálogo, si los hay
                        ArrayList<Pair2<String, ResultSupplier>> shortcuts = MainDialogs.buildMenuItemsFor(home);
                        // An empty list is set to null so the shortcut row is only built when at
                        // least one shortcut exists.
                        if (shortcuts.isEmpty()) {
                            shortcuts = null;
                        }
                        if (shortcuts != null) {
                            LinearLayout row = new LinearLayout(home);
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            for (Pair2 shortcut : shortcuts) {
                                String label = (String) shortcut.first;
                                ResultSupplier action = (ResultSupplier) shortcut.second;
                                TextView chip = styler.textByVariant(label, 22, 0xFFA8B0C2, false, 1);
                                chip.setGravity(Gravity.CENTER);
                                chip.setPadding(styler.dpToPx(22), styler.dpToPx(12), styler.dpToPx(22), styler.dpToPx(12));
                                int[][] states = {{android.R.attr.state_focused}, {android.R.attr.state_selected}, new int[0]};
                                int[] colors = {0xFFF7F8FB, 0xFFA8B0C2, 0xFFA8B0C2};
                                // The chip text is bright only while focused; selected and default
                                // states share the muted colour.
                                chip.setTextColor(new ColorStateList(states, colors));
                                chip.setBackground(ViewFactory2.stateDrawableTriple(
                                        ViewFactory2.shapeDrawableDp(styler, 0xFF171B25, 12, 4, 0xFF18D0C0, false, 16), null, null));
                                chip.setFocusable(true);
                                chip.setClickable(true);
                                // Each chip runs its own supplier after dismissing the dialog, in
                                // the same order as the exit button.
                                chip.setOnClickListener(v -> { dialog.dismiss(); action.invoke(); });
                                LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(wrap, wrap);
                                chipParams.setMarginEnd(styler.dpToPx(10));
                                row.addView(chip, chipParams);
                            }
                            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(fill, wrap);
                            rowParams.topMargin = styler.dpToPx(26);
                            body.addView(row, rowParams);
                        }
                        AppUiUtils.showDialogSafely(dialog);
                        // Focus goes to Cancel after the dialog is shown, so an extra confirm
                        // press closes the dialog instead of exiting.
                        cancel.requestFocus();
                    } else {
                        // Opens the 2500 ms window, and the message stays visible for exactly that
                        // long, so it disappears when a second back stops opening the dialog.
                        lastBackTime = now + 2500;
                        menu.showMessage(((HomeActivity) activity).getString(R.string.wt_atras_salir), 2500);
                    }
                }
                return true;
            }
        }
    }

    public void loadContent() {
        if (loading) {
            return;
        }
        loading = true;
        // The refresh coroutine runs in the activity's lifecycle scope, so it is tied to the
        // activity's lifecycle rather than to this screen.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((HomeActivity) activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshBackdropCoroutine(this, null));
    }
}
