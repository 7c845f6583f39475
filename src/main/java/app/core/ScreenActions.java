/*
 * Runs one of four HomeController actions, chosen by the code given at construction: 0 focuses the
 * top bar buttons, 1 calls finishAffinityCompat on the home activity, 2 handles back, and any
 * other code builds the home layout. For code 2, a page other than INICIO returns to INICIO, while
 * the home page opens an exit dialog whose confirm button runs a new instance with code 1. Every
 * code returns Unit except the layout build, which returns the root view.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ScreenActions extends Lambda implements ResultSupplier {
    public final int action;
    public final HomeController screen;

    public ScreenActions(HomeController homeController, int i) {
        super(0);
        this.action = i;
        this.screen = homeController;
    }

    @Override // app.core.ResultSupplier
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        HomeController homeController = this.screen;
        switch (this.action) {
            case 0:
                homeController.topBar.buttons.requestFocus();
                return unit;
            case 1:
                AppUiUtils.finishAffinityCompat((HomeActivity) homeController.activity);
                return unit;
            case 2:
                // Away from the home page, back hides the detail panel and returns to INICIO
                // instead of asking to exit.
                if (homeController.currentPage != DeviceType.INICIO) {
                    DetailPanel.hidePanel(homeController.topBar);
                    homeController.showPage(DeviceType.INICIO);
                    homeController.resetCurrentPage();
                } else {
                    // ask before leaving the home page
                    ScreenActions screenActions = new ScreenActions(homeController, 1);
                    HomeActivity context = (HomeActivity) homeController.activity;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "a");
                    String string = context.getString(R.string.at_salir_q);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ViewFactory2 uiFactory = new ViewFactory2(context, 13);
                    Dialog dialog = new Dialog(context);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        UiHelpers.setWindowColor(0, window);
                    }
                    Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        // A dim amount of 0.7 darkens the screen behind the dialog.
                        window2.setDimAmount(0.7f);
                    }
                    LinearLayout dialogLayout = new LinearLayout(context);
                    dialogLayout.setOrientation(1);
                    dialogLayout.setBackground(ViewFactory2.shapeDrawableTinted(uiFactory, -231986130, 22, 0, 0, false, 28));
                    dialogLayout.setPadding(uiFactory.pxValue(22), uiFactory.pxValue(20), uiFactory.pxValue(22), uiFactory.pxValue(16));
                    TextView titleText = uiFactory.textViewCore(string, 19.0f, -1, true, 2);
                    titleText.setGravity(17);
                    dialogLayout.addView(titleText, new LinearLayout.LayoutParams(uiFactory.fillSize, uiFactory.wrapSize));
                    // Width is 380 scaled by pxValue; a height of -2 wraps the content.
                    dialog.setContentView(dialogLayout, new ViewGroup.LayoutParams(uiFactory.pxValue(380), -2));
                    DialogHolder dialogHolder = new DialogHolder(dialog, dialogLayout, uiFactory);
                    // Exit is added first and cancel second; cancel's action returns Unit without
                    // doing any work of its own.
                    ArrayList buttons = AppUtilsKt.addPanelButtons(dialogHolder, new Pair2(context.getString(R.string.at_salir), screenActions), new Pair2(context.getString(R.string.at_cancelar), (kotlin.jvm.functions.Function0) () -> kotlin.Unit.INSTANCE));
                    ArrayList extraItems = MainDialogs.buildMenuItemsFor(context);
                    // Extra menu buttons are added below only when buildMenuItemsFor returns any.
                    if (!(!extraItems.isEmpty())) {
                        extraItems = null;
                    }
                    if (extraItems != null) {
                        Pair2[] pairs = (Pair2[]) extraItems.toArray(new Pair2[0]);
                        AppUtilsKt.addPanelButtons(dialogHolder, (Pair2[]) Arrays.copyOf(pairs, pairs.length));
                    }
                    AppUiUtils.showDialogSafely(dialog);
                    ((View) buttons.get(1)).requestFocus();
                }
                return unit;
            default:
                ViewGroup root = homeController.rootLayout;
                FrameLayout pageContainer = homeController.pageContainer;
                ViewFactory2 uiFactory2 = homeController.layoutConfig;
                int fillSize = uiFactory2.fillSize;
                // Children added later draw on top, so the order is page container, top bar
                // buttons, header, then the detail panel uppermost.
                root.addView(pageContainer, new FrameLayout.LayoutParams(fillSize, fillSize));
                DetailPanel detailPanel = homeController.topBar;
                root.addView(detailPanel.buttons);
                HomeActivity activity = (HomeActivity) homeController.activity;
                // Also stores the update button and the card in titleView and footerView while
                // building the header.
                View header = TvHelper.wrapWithLayout(homeController.titleView = activity.createUpdateButton(), homeController.footerView = TvHelper.newCard(activity, 28));
                // The header is wrap-content wide and 28 scaled high, offset 16 from the top and
                // 24 from the right.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(uiFactory2.wrapSize, uiFactory2.pxValue(28), 8388661);
                params.topMargin = uiFactory2.pxValue(16);
                params.rightMargin = uiFactory2.pxValue(24);
                root.addView(header, params);
                FrameLayout panel = detailPanel.panel;
                int panelSize = uiFactory2.fillSize;
                root.addView(panel, new FrameLayout.LayoutParams(panelSize, panelSize));
                // Shows the home page before the root is returned.
                homeController.showPage(DeviceType.INICIO);
                return root;
        }
    }
}
