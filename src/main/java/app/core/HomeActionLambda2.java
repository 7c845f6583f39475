/*
 * Binds a PlayerController to a numbered home-screen action, so the controller can hand out
 * zero-argument callbacks built from one class. Most ids forward to the controller or its
 * HomeActivity: they open a catalogue section, a TV master section, live TV, settings or the
 * search activity, or call AppUiUtils.finishAffinityCompat. The remaining id builds the whole
 * header view. It creates the views, stores the ones the controller keeps on its fields, and sizes
 * everything through the controller's ViewFactory2. It chooses between two arrangements depending
 * on whether controller.profile is null.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.master.BuscadorMasterActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Cases 0 to 15 run one home action and return Unit.INSTANCE. Any other caseId builds the home header view
 * and returns it, so callers must only expect a View for ids outside 0 to 15.
 */
public final class HomeActionLambda2 extends Lambda implements ResultSupplier {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ PlayerController host;

    public /* synthetic */ HomeActionLambda2(PlayerController playerController, int i) {
        super(0);
        this.caseId = i;
        this.host = playerController;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                PlayerController.openCatalog(this.host, "conciertos");
                return Unit.INSTANCE;
            case 1:
                PlayerController.openCatalog(this.host, "kids");
                return Unit.INSTANCE;
            case 2:
                this.host.openTvMaster("eventos");
                return Unit.INSTANCE;
            case 3:
                PlayerController.openCatalog(this.host, "grabados");
                return Unit.INSTANCE;
            case 4:
                ((HomeActivity) this.host.activity).openLiveTv();
                return Unit.INSTANCE;
            case 5:
                // Adult section gate. A kids profile makes the action do nothing at all. An
                // account that is not adult-blocked opens the "adultos" master directly. Otherwise
                // a PIN dialog is shown, with a DispatchLambda bound to the same controller passed
                // as its last argument.
                PlayerController playerController = this.host;
                if (playerController.apiClient.getActiveProfile().kids) {
                    return Unit.INSTANCE;
                }
                if (!playerController.apiClient.isAdultBlocked()) {
                    playerController.openTvMaster("adultos");
                    return Unit.INSTANCE;
                }
                MainDialogs.showPinDialog((HomeActivity) playerController.activity, false, null, null, new DispatchLambda(playerController, 16));
                return Unit.INSTANCE;
            case 6:
                ((HomeActivity) this.host.activity).openSettingsSection();
                return Unit.INSTANCE;
            case 7:
                BaseScreen baseScreen = this.host;
                baseScreen.getClass();
                // The search screen is started with the host activity as context, so it opens in
                // that activity's task.
                Context context = (HomeActivity) baseScreen.activity;
                context.startActivity(new Intent(context, BuscadorMasterActivity.class));
                return Unit.INSTANCE;
            case 8:
                PlayerController.openCatalog(this.host, "favoritos");
                return Unit.INSTANCE;
            case 9:
                PlayerController.openCatalog(this.host, "genero");
                return Unit.INSTANCE;
            case 10:
                PlayerController.openCatalog(this.host, "sagas");
                return Unit.INSTANCE;
            case 11:
                PlayerController.openCatalog(this.host, "abc");
                return Unit.INSTANCE;
            case 12:
                PlayerController.openCatalog(this.host, "anio");
                return Unit.INSTANCE;
            case 13:
                PlayerController.openCatalog(this.host, "plataforma");
                return Unit.INSTANCE;
            case 14:
                PlayerController.openCatalog(this.host, "series");
                return Unit.INSTANCE;
            case 15:
                AppUiUtils.finishAffinityCompat((HomeActivity) this.host.activity);
                return Unit.INSTANCE;
            default:
                // The header root is a FrameLayout with clipChildren off, so its children may draw
                // outside their own bounds.
                PlayerController controller = this.host;
                controller.getClass();
                HomeActivity activity = (HomeActivity) controller.activity;
                FrameLayout frameLayout = new FrameLayout(activity);
                frameLayout.setBackgroundColor(-16777216);
                frameLayout.setClipChildren(false);
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The background ImageView gets a GradientBackgroundDrawable3 built from the
                // display density, is stored as controller.fondo, and is added with fillSize for
                // both width and height.
                float f = controller.dimens.density * 1.0f;
                imageView.setBackground(new GradientBackgroundDrawable3(f));
                controller.fondo = imageView;
                ViewFactory2 viewFactory2 = controller.dimens;
                frameLayout.addView(imageView, new FrameLayout.LayoutParams(viewFactory2.fillSize, viewFactory2.fillSize));
                View view = new View(activity);
                EventDispatcher5 eventDispatcher5 = controller.profile;
                // A full-size overlay view sits above the background image. With no profile it
                // uses a three-colour top-to-bottom gradient, and with a profile a five-colour
                // one, so the two header arrangements are shaded differently.
                frameLayout.addView(view, UiHelpers.applyBackground(view, eventDispatcher5 == null ? ViewFactory2.gradient(GradientDrawable.Orientation.TOP_BOTTOM, 1711276032, 855638016, -872415232) : ViewFactory2.gradient(GradientDrawable.Orientation.TOP_BOTTOM, 1929379840, 0, 0, -1090519040, -234881024), viewFactory2.fillSize, viewFactory2.fillSize));
                ImageView bannerImage = viewFactory2.logoImage(66);
                // With a profile, the logo is pinned to the top-start corner (8388659 is
                // Gravity.TOP | Gravity.START) in a 198 by 66 box, 14 units down and 24 in.
                // Without a profile it is added with no explicit layout params.
                if (eventDispatcher5 != null) {
                    bannerImage.setScaleType(ImageView.ScaleType.FIT_START);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewFactory2.pxValue(198), viewFactory2.pxValue(66), 8388659);
                    layoutParams.topMargin = viewFactory2.pxValue(14);
                    layoutParams.leftMargin = viewFactory2.pxValue(24);
                    bannerImage.setLayoutParams(layoutParams);
                }
                frameLayout.addView(bannerImage);
                // The update button and a TvHelper.newCard card are stored on the controller as
                // updateButton and secondaryButton before being wrapped. The wrapper is placed
                // top-end (8388661), pxValue(30) tall, 20 units down and 24 in from the end edge.
                View wrapWithLayout = TvHelper.wrapWithLayout(controller.updateButton = activity.createUpdateButton(), controller.secondaryButton = TvHelper.newCard(activity, 30));
                int pxValue = viewFactory2.pxValue(30);
                int i = viewFactory2.wrapSize;
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(i, pxValue, 8388661);
                layoutParams2.topMargin = viewFactory2.pxValue(20);
                layoutParams2.rightMargin = viewFactory2.pxValue(24);
                frameLayout.addView(wrapWithLayout, layoutParams2);
                // The row container holds controller.rowLayout, a horizontal, vertically centred
                // LinearLayout 138 units tall and anchored start and centre-vertical (8388627).
                // Clipping is turned off on both levels so row children can draw beyond the row's
                // bounds.
                ViewGroup container = new FrameLayout(activity);
                container.setClipChildren(false);
                container.setClipToPadding(false);
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                linearLayout.setClipChildren(false);
                linearLayout.setClipToPadding(false);
                controller.rowLayout = linearLayout;
                container.addView(linearLayout, new FrameLayout.LayoutParams(i, viewFactory2.pxValue(138), 8388627));
                // Without a profile, the row is anchored to the top with a 150-unit margin. With a
                // profile, it is anchored to the bottom, 30 units up.
                if (eventDispatcher5 == null) {
                    FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(viewFactory2.fillSize, viewFactory2.pxValue(138), 48);
                    layoutParams3.topMargin = viewFactory2.pxValue(150);
                    frameLayout.addView(container, layoutParams3);
                } else {
                    FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(viewFactory2.fillSize, viewFactory2.pxValue(138), 80);
                    layoutParams4.bottomMargin = viewFactory2.pxValue(30);
                    frameLayout.addView(container, layoutParams4);
                }
                // A vertical, horizontally centred column holds the title (size 20) and the
                // description (size 15), stored as controller.titleView and
                // controller.descriptionView. Both start empty, are centred and carry a drop
                // shadow.
                LinearLayout linearLayout2 = new LinearLayout(activity);
                linearLayout2.setOrientation(1);
                linearLayout2.setGravity(1);
                TextView textView2 = controller.dimens.textViewCore("", 20.0f, -1, true, 1);
                textView2.setGravity(17);
                textView2.setShadowLayer(8.0f, 0.0f, 2.0f, -16777216);
                controller.titleView = textView2;
                TextView textView3 = controller.dimens.textViewCore("", 15.0f, -1184275, false, 2);
                textView3.setGravity(17);
                textView3.setShadowLayer(8.0f, 0.0f, 2.0f, -16777216);
                controller.descriptionView = textView3;
                TextView textView4 = controller.titleView;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titulo");
                    throw null;
                }
                linearLayout2.addView(textView4, new LinearLayout.LayoutParams(viewFactory2.fillSize, i));
                TextView textView5 = controller.descriptionView;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("explica");
                    throw null;
                }
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(viewFactory2.fillSize, i);
                layoutParams5.topMargin = viewFactory2.pxValue(2);
                linearLayout2.addView(textView5, layoutParams5);
                // The text column is anchored to the top, 300 units down, with 80-unit side
                // margins. With no profile, it starts 12 units below the row, which ends at 150 +
                // 138 = 288.
                FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(viewFactory2.fillSize, i, 48);
                layoutParams6.topMargin = viewFactory2.pxValue(300);
                layoutParams6.leftMargin = viewFactory2.pxValue(80);
                layoutParams6.rightMargin = viewFactory2.pxValue(80);
                frameLayout.addView(linearLayout2, layoutParams6);
                // The bottom label, stored as controller.vence, is size 17 without a profile and
                // 15 with one. It sits 56 or 8 units above the bottom edge respectively.
                float f2 = eventDispatcher5 == null ? 17.0f : 15.0f;
                TextView textView6 = controller.dimens.textViewCore("", f2, -1172443, true, 1);
                textView6.setGravity(17);
                textView6.setShadowLayer(6.0f, 0.0f, 1.0f, -16777216);
                controller.vence = textView6;
                FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(viewFactory2.fillSize, i, 80);
                layoutParams7.bottomMargin = viewFactory2.pxValue(eventDispatcher5 == null ? 56 : 8);
                frameLayout.addView(textView6, layoutParams7);
                // Runs last, after fondo, rowLayout, titleView, descriptionView, vence
                // and both buttons are stored on controller.
                controller.buildMenu();
                return frameLayout;
        }
    }
}
