/*
 * Builds a TV-style modal dialog in code. The panel holds a logo and title row, a short accent
 * line and a message, followed by any rows and buttons callers add, all inside a ScrollView. The
 * constructor decides the theme once from DetailNavigator.isLoggedIn and stores it in isDarkTheme,
 * which addButton reads again when styling each button. Buttons live in an insertion-ordered map
 * keyed by a caller id, and every addButton call rebuilds the vertical focus chain across all of
 * them. show sizes the window and then focuses the first enabled, visible button.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ActionDialog extends Dialog {
    
    /**
     * Vertical panel that holds every child view, padded 26dp at the sides and 24dp at the top and
     * bottom; rows and buttons stack below the message in the order they are added.
     */
    public final LinearLayout content;
    public final TextView messageView;
    /**
     * Maps each Integer caller id to its TextView button. Insertion order fixes both the focus
     * chain built in addButton and which button show focuses first.
     */
    public final LinkedHashMap buttons;
    /**
     * Fixed at construction. When true, the accent is the fixed red and each button also passes
     * through DetailNavigator.styleButton.
     */
    public final boolean isDarkTheme;

    public ActionDialog(Context context, String title, String message) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");

        DetailNavigator navigator = DetailNavigator.INSTANCE;
        // Computed only once, so a later change in login state does not restyle a dialog that is
        // already built.
        this.isDarkTheme = DetailNavigator.isLoggedIn(context);

        this.buttons = new LinkedHashMap();

        this.content = new LinearLayout(context);
        this.content.setOrientation(LinearLayout.VERTICAL);
        this.content.setPadding(dp(26), dp(24), dp(26), dp(24));
        this.content.setBackgroundResource(R.drawable.tv_panel_bg);

        this.messageView = new TextView(context);
        this.messageView.setTextSize(19.0f);
        this.messageView.setTextColor(0xFFCECED8);
        this.messageView.setLineSpacing(dp(3), 1.0f);
        this.messageView.setPadding(0, dp(18), 0, dp(12));

        // Must run before setContentView; Android rejects requestWindowFeature once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(android.view.Gravity.CENTER_VERTICAL);
        topBar.setOrientation(LinearLayout.HORIZONTAL);

        ImageView logoImage = new ImageView(context);
        logoImage.setImageResource(R.drawable.logo_small);
        logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoImage.setImportantForAccessibility(ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO);
        topBar.addView(logoImage, new LinearLayout.LayoutParams(dp(44), dp(44)));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(24.0f);
        titleView.setTextColor(-1);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        // Width 0 with weight 1 lets the title fill whatever width is left beside the 44dp logo.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        titleParams.leftMargin = dp(16);
        topBar.addView(titleView, titleParams);
        content.addView(topBar);

        View accentLine = new View(context);
        int activeAccentColor;
        if (isDarkTheme) {
            activeAccentColor = 0xFFE60012;
        } else {
            // Otherwise the accent comes from the theme's tAccent attribute, with the same red
            // passed as the third argument.
            activeAccentColor = ThemeManager.resolveThemeAttribute(context, R.attr.tAccent, 0xFFE60012);
        }
        accentLine.setBackgroundColor(activeAccentColor);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(dp(40), dp(3));
        lineParams.topMargin = dp(14);
        lineParams.bottomMargin = dp(6);
        content.addView(accentLine, lineParams);

        content.addView(messageView);
        // Goes through setMessage so that an empty message is hidden from the start.
        setMessage(message);

        ScrollView scrollView = new ScrollView(context);
        // Without fill-viewport the content keeps its wrapped height and scrolls only when it is
        // taller than the window.
        scrollView.setFillViewport(false);
        scrollView.setClipToPadding(false);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(content);
        setContentView(scrollView);

        // Touches outside the panel do not cancel the dialog.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // The transparent window background lets the panel drawable's own shape show. The 0.65
            // dim darkens the screen behind the dialog.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.setDimAmount(0.65f);
        }
    }

    /**
     * Agrega una vista al contenido del dialogo con la altura indicada.
     */
    public final void addContentRow(View view, int height) {
        // The row spans the full width (-1 is MATCH_PARENT) and 6dp separates it from the previous
        // child. height is used as raw pixels, so callers that think in dp must pass dp(n).
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, height);
        rowParams.topMargin = dp(6);
        content.addView(view, rowParams);
    }

    public final int dp(int dp) {
        // Scales by display density and truncates toward zero. 26dp at density 1.5 gives 39px; 3dp
        // at density 1.33 gives 3.99, which truncates to 3.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Looks a button up by the id given to addButton. An unknown id throws IllegalStateException
     * instead of returning null.
     */
    public final TextView getButton(int id) {
        LinkedHashMap btnMap = this.buttons;
        Object view = btnMap.get(Integer.valueOf(id));
        if (view == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        return (TextView) view;
    }

    /**
     * Agrega un nuevo boton en tiempo de ejecucion, capturando el onClick listener.
     */
    public final void addButton(int id, CharSequence title, ResultSupplier block) {
        Intrinsics.checkNotNullParameter(title, "title");
        LinkedHashMap btnMap = this.buttons;
        // Each id may be added only once. A duplicate throws IllegalStateException before any view
        // is created.
        if (btnMap.containsKey(Integer.valueOf(id))) {
            throw new IllegalStateException("Check failed.".toString());
        }
        TextView textView = new TextView(getContext());
        // A generated view id is required because the focus links below refer to views by their
        // view id, not by the caller's key.
        textView.setId(View.generateViewId());
        textView.setText(title);
        textView.setTextSize(19.0f);
        textView.setTextColor(-1);
        textView.setGravity(Gravity.CENTER);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setPadding(dp(12), 0, dp(12), 0);
        textView.setBackgroundResource(R.drawable.tv_panel_action_bg);

        if (isDarkTheme) {
            DetailNavigator navigator = DetailNavigator.INSTANCE;
            DetailNavigator.styleButton(textView, 10.0f);
        }

        textView.setOnClickListener(new ClickDispatcher3(block, 21, this));
        
        // The button is stored before the focus loop so the new button is part of the chain.
        btnMap.put(Integer.valueOf(id), textView);

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(-1, dp(48));
        btnParams.topMargin = dp(10);
        content.addView(textView, btnParams);

        // Recalcula el foco vertical entre botones; izquierda y derecha se quedan en el mismo boton
        List<TextView> buttonList = CollectionsKt.toList(btnMap.values());
        for (int i = 0; i < buttonList.size(); i++) {
            TextView targetBtn = buttonList.get(i);

            // The ends point to themselves. With buttons A, B, C, A's up target is A and C's down
            // target is C, while B goes up to A and down to C.
            TextView topBtn = buttonList.get(i == 0 ? 0 : i - 1);
            targetBtn.setNextFocusUpId(topBtn.getId());

            TextView bottomBtn = buttonList.get(i == CollectionsKt.getLastIndex(buttonList) ? i : i + 1);
            targetBtn.setNextFocusDownId(bottomBtn.getId());

            targetBtn.setNextFocusLeftId(targetBtn.getId());
            targetBtn.setNextFocusRightId(targetBtn.getId());
        }
    }

    /**
     * Actualiza el texto del mensaje; sin texto, lo oculta.
     */
    public final void setMessage(CharSequence message) {
        Intrinsics.checkNotNullParameter(message, "message");
        TextView targetView = messageView;
        targetView.setText(message);
        // GONE, rather than INVISIBLE, makes an empty message take no space; non-empty text
        // restores VISIBLE.
        targetView.setVisibility(message.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void show() {
        // When AppUiUtils reports the dialog unusable, or super.show throws a RuntimeException,
        // the method returns early with no window sizing and no focus.
        if (!AppUiUtils.isDialogUsable(this)) {
            return;
        }
        try {
            super.show();
        } catch (RuntimeException e) {
            return;
        }

        int screenWidthPx = getContext().getResources().getDisplayMetrics().widthPixels;
        Window targetWindow = getWindow();
        if (targetWindow != null) {
            // Width is the smaller of 480dp and the screen width minus 32dp. At density 2 on a
            // 720px-wide screen that is min(960, 656) = 656px. Height -2 wraps the content.
            targetWindow.setLayout(Integer.min(dp(480), screenWidthPx - dp(32)), -2);
        }

        // Da el foco al primer boton activo y visible
        Collection values = buttons.values();
        Iterator iterator = values.iterator();

        View selectedFocusView = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            View tView = (TextView) next;
            // Disabled or hidden buttons are skipped. If no button qualifies, no focus request is
            // made.
            if (tView.isEnabled() && tView.getVisibility() == View.VISIBLE) {
                selectedFocusView = (View) next;
                break;
            }
        }
        TextView focusView = (TextView) selectedFocusView;
        if (focusView != null) {
            focusView.requestFocus();
        }
    }
}
