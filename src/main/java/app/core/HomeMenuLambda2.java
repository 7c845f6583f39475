/*
 * A zero-argument callback whose kind, fixed at construction, picks one action on a LiveTvPanel.
 * The actions open the account, settings or update sections, launch the catalog or series
 * activities, close the app stack, show an exit dialog, reload the current stream or return its
 * id. Any kind outside 0 to 12 builds the panel's whole home view: a top bar, a brand row, titles,
 * a live preview tile, four menu rows and grids of ten movie and eight series tiles. Each view is
 * stored in the panel's fields before refreshLists runs. Several branches create new instances of
 * this class as click actions, so the same type drives both the layout and its buttons.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity;
import com.lantatix.canales.temas.xdgo.SeriesXdgoActivity;
import com.ziontv.tv.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeMenuLambda2 extends Lambda implements ResultSupplier {
   /**
    * Selects the action in invoke: values 0 to 12 map to single actions, and any other value
    * builds the home layout.
    */
   public final int kind;
   public final LiveTvPanel screen;

   @Override
   public final Object invoke() {
      LiveStream mediaItem;
      int kind = this.kind;
      LiveTvPanel liveTvPanel = this.screen;
      // Most branches return Unit; kind 10 returns a Long or null, and the default branch returns
      // the built root FrameLayout.
      Unit unit = Unit.INSTANCE;
      switch (kind) {
      case 0:
         // The player is released before leaving for the account section, as it is again for kinds
         // 3 and 9.
         liveTvPanel.releasePlayer();
         HomeActivity homeActivity = (HomeActivity) liveTvPanel.activity;
         // getClass() throws NullPointerException if the activity is null, so openSection is never
         // reached with a null receiver.
         homeActivity.getClass();
         homeActivity.openSection(ChannelItem.ACCOUNT);
         return unit;
      case 1:
         // Kinds 1 and 2 open these activities with flag 1, while kinds 7 and 8 open the same ones
         // with -1.
         liveTvPanel.openActivity(CatalogoXdgoActivity.class, 1);
         return unit;
      case 2:
         liveTvPanel.openActivity(SeriesXdgoActivity.class, 1);
         return unit;
      case 3:
         liveTvPanel.releasePlayer();
         ((HomeActivity) liveTvPanel.activity).openSettingsSection();
         return unit;
      case 4:
         // Kinds 4 and 12 do the same thing; kind 4 is the one handed to the exit dialog in kind
         // 5.
         AppUiUtils.finishAffinityCompat((HomeActivity) liveTvPanel.activity);
         return unit;
      case 5:
         // The dialog gets a kind-4 instance as its action, so confirming it calls
         // finishAffinityCompat on the home activity.
         DialogFactory.STYLE_SLIDE.showStyledExitDialog((HomeActivity) liveTvPanel.activity, new HomeMenuLambda2(liveTvPanel, 4));
         return unit;
      case 6:
         liveTvPanel.openStreamDetail();
         return unit;
      case 7:
         liveTvPanel.openActivity(CatalogoXdgoActivity.class, -1);
         return unit;
      case 8:
         liveTvPanel.openActivity(SeriesXdgoActivity.class, -1);
         return unit;
      case 9:
         liveTvPanel.releasePlayer();
         HomeActivity homeActivity2 = (HomeActivity) liveTvPanel.activity;
         homeActivity2.getClass();
         homeActivity2.openSection(ChannelItem.UPDATE);
         return unit;
      case 10:
         mediaItem = liveTvPanel.currentStream;
         // Boxes the current stream's id as a Long, or returns null when no stream is set.
         return mediaItem != null ? Long.valueOf(mediaItem.getStreamId()) : null;
      case 11:
         // Any retry already queued on the handler is removed first, so it cannot fire on top of
         // this reload.
         liveTvPanel.handler.removeCallbacks(liveTvPanel.retryRunnable);
         mediaItem = liveTvPanel.currentStream;
         if (mediaItem != null) {
            // The reload reuses the panel's current startRequested flag; with no current stream,
            // only the removal above takes effect.
            liveTvPanel.setStreamUrl(mediaItem, liveTvPanel.startRequested);
         }
         return unit;
      case 12:
         AppUiUtils.finishAffinityCompat((HomeActivity) liveTvPanel.activity);
         return unit;
      default:
         liveTvPanel.getClass();
         HomeActivity homeActivity3 = (HomeActivity) liveTvPanel.activity;
         FrameLayout frameLayout = new FrameLayout(homeActivity3);
         FrameLayoutHelpers.withDefaultBackground(frameLayout);
         HomeMenuLambda2 accountAction = new HomeMenuLambda2(liveTvPanel, 0);
         HomeMenuLambda2 settingsAction = new HomeMenuLambda2(liveTvPanel, 3);
         HomeMenuLambda2 exitAction = new HomeMenuLambda2(liveTvPanel, 5);
         // The top bar is wired to kinds 0, 3 and 5 as its account, settings and exit actions.
         TopBarView topBarView = new TopBarView((HomeActivity) liveTvPanel.activity, null, accountAction, settingsAction, exitAction, 2);
         liveTvPanel.toolbar = topBarView;
         ViewTreeUtils.addHeader(frameLayout, topBarView);
         LinearLayout linearLayout = new LinearLayout(homeActivity3);
         // Orientation 0 is horizontal and gravity 16 centres children vertically; the same
         // settings recur for every row below.
         linearLayout.setOrientation(0);
         linearLayout.setGravity(16);
         liveTvPanel.updateButton = homeActivity3.createUpdateButton();
         FrameLayout newCard = TvHelper.newCard(homeActivity3, 26);
         liveTvPanel.updateTile = newCard;
         View wrapWithLayout = TvHelper.wrapWithLayout(liveTvPanel.updateButton, newCard);
         int i = liveTvPanel.styler.wrapSize;
         LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i, i);
         ViewFactory2 viewFactory2 = liveTvPanel.styler;
         layoutParams.setMarginEnd(viewFactory2.pxValue(12));
         linearLayout.addView(wrapWithLayout, layoutParams);
         TextView textViewCore = liveTvPanel.styler.textViewCore("", 10.0F, -7433051, false, 1);
         liveTvPanel.brandText = textViewCore;
         linearLayout.addView(textViewCore);
         // Gravity 48 pins the brand row to the top; the margins place it 120 by 16 in the
         // styler's units.
         FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(viewFactory2.wrapSize, viewFactory2.pxValue(44), 48);
         layoutParams2.leftMargin = viewFactory2.pxValue(120);
         layoutParams2.topMargin = viewFactory2.pxValue(16);
         frameLayout.addView(linearLayout, layoutParams2);
         String string = homeActivity3.getString(R.string.xd_tv_titulo);
         Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
         TextView titleLabelAlt = ViewFactory2.titleLabelAlt(viewFactory2, string, 15.0F, 0, 12);
         FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(viewFactory2.pxValue(300), viewFactory2.wrapSize);
         layoutParams3.leftMargin = viewFactory2.pxValue(28);
         layoutParams3.topMargin = viewFactory2.pxValue(64);
         frameLayout.addView(titleLabelAlt, layoutParams3);
         String string2 = homeActivity3.getString(R.string.xd_tv_sub);
         Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
         TextView textViewCore2 = liveTvPanel.styler.textViewCore(string2, 8.5F, -7433051, false, 1);
         textViewCore2.setAllCaps(true);
         FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(viewFactory2.pxValue(300), viewFactory2.wrapSize);
         layoutParams4.leftMargin = viewFactory2.pxValue(28);
         layoutParams4.topMargin = viewFactory2.pxValue(83);
         frameLayout.addView(textViewCore2, layoutParams4);
         LinearLayout linearLayout2 = new LinearLayout(homeActivity3);
         linearLayout2.setOrientation(0);
         linearLayout2.setGravity(16);
         View view = new View(homeActivity3);
         view.setBackground(ViewFactory2.shapeDrawableAlt(liveTvPanel.styler, -50384, 0, 0, 0, true, 14));
         LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(viewFactory2.pxValue(6), viewFactory2.pxValue(6));
         layoutParams5.setMarginEnd(viewFactory2.pxValue(6));
         linearLayout2.addView(view, layoutParams5);
         String string3 = homeActivity3.getString(R.string.xd_en_directo);
         Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
         TextView textViewCore3 = liveTvPanel.styler.textViewCore(string3, 9.5F, -16715521, true, 1);
         textViewCore3.setAllCaps(true);
         linearLayout2.addView(textViewCore3);
         // Gravity 8388661 is top combined with end, so the rightMargin counts from the right
         // edge.
         FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(viewFactory2.wrapSize, viewFactory2.wrapSize, 8388661);
         layoutParams6.rightMargin = viewFactory2.pxValue(508);
         layoutParams6.topMargin = viewFactory2.pxValue(82);
         frameLayout.addView(linearLayout2, layoutParams6);
         FrameLayout screenFrame = new FrameLayout(homeActivity3);
         screenFrame.setFocusable(true);
         screenFrame.setClickable(true);
         screenFrame.setBackground(ViewFactory2.shapeDrawableAlt(liveTvPanel.styler, -16447991, 8, 0, 0, false, 28));
         screenFrame.setForeground(ViewFactory2.stateDrawable(new GradientStrokeDrawable(1.0F * viewFactory2.density, 8.0F, 3.0F),
               ViewFactory2.shapeDrawableAlt(liveTvPanel.styler, 0, 8, 1, 654311423, false, 16), null));
         // The outline comes from the background, and clipping to it keeps the video texture and
         // overlays inside the tile's background shape.
         screenFrame.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
         screenFrame.setClipToOutline(true);
         screenFrame.setContentDescription(homeActivity3.getString(R.string.xd_tv_en_vivo));
         screenFrame.setOnClickListener(new ClickDispatcher4(liveTvPanel, 18));
         liveTvPanel.screenTile = screenFrame;
         AspectRatioFrameLayout newAspectFrame = new AspectRatioFrameLayout(homeActivity3, null);
         // The whole video frame stays visible, letterboxed when the
         // aspect ratios differ.
         newAspectFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
         liveTvPanel.setAspectFrame(newAspectFrame);
         TextureView textureView = new TextureView(homeActivity3);
         liveTvPanel.textureView = textureView;
         // Reads the frame back through the getter; a null value throws
         // UninitializedPropertyAccessException naming "marco", and the same pattern guards
         // "pantalla" below.
         AspectRatioFrameLayout aspectRatioFrameLayout = liveTvPanel.getAspectFrame();
         if (aspectRatioFrameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("marco");
            throw null;
         }
         // fillSize is used for both dimensions, so the texture fills the aspect frame, and
         // gravity 17 centres the frame inside the tile.
         int i2 = viewFactory2.fillSize;
         aspectRatioFrameLayout.addView(textureView, new FrameLayout.LayoutParams(i2, i2));
         ViewGroup viewGroup2 = liveTvPanel.screenTile;
         if (viewGroup2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pantalla");
            throw null;
         }
         AspectRatioFrameLayout aspectRatioFrameLayout2 = liveTvPanel.getAspectFrame();
         if (aspectRatioFrameLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("marco");
            throw null;
         }
         viewGroup2.addView(aspectRatioFrameLayout2, new FrameLayout.LayoutParams(i2, i2, 17));
         // The spinner and status text are added after the video frame, and a FrameLayout draws
         // children in order, so this loading overlay sits above the picture.
         ViewGroup createHomeLayout = UiHelpers.createHomeLayout(homeActivity3, 1, 1);
         ProgressBar progressBar = new ProgressBar(homeActivity3);
         progressBar.setIndeterminate(true);
         liveTvPanel.spinner = progressBar;
         progressBar.setIndeterminateTintList(ColorStateList.valueOf(-16715521));
         createHomeLayout.addView(progressBar, new LinearLayout.LayoutParams(viewFactory2.pxValue(30), viewFactory2.pxValue(30)));
         String string4 = homeActivity3.getString(R.string.xd_cargando_tx);
         Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
         TextView textViewCore4 = liveTvPanel.styler.textViewCore(string4, 11.5F, -1381654, false, 3);
         textViewCore4.setGravity(17);
         liveTvPanel.statusText = textViewCore4;
         LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(viewFactory2.pxValue(340), viewFactory2.wrapSize);
         layoutParams7.topMargin = viewFactory2.pxValue(8);
         createHomeLayout.addView(textViewCore4, layoutParams7);
         ViewGroup viewGroup3 = liveTvPanel.screenTile;
         if (viewGroup3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pantalla");
            throw null;
         }
         viewGroup3.addView(createHomeLayout, new FrameLayout.LayoutParams(viewFactory2.wrapSize, viewFactory2.wrapSize, 17));
         ViewGroup viewGroup4 = liveTvPanel.screenTile;
         if (viewGroup4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pantalla");
            throw null;
         }
         View view2 = new View(homeActivity3);
         view2.setBackground(ViewFactory2.gradientGamma(GradientDrawable.Orientation.TOP_BOTTOM, 0, -1291845632));
         // A strip 44 high with gravity 80 lies along the tile's bottom edge behind the channel
         // name, which is added next at the same bottom gravity.
         viewGroup4.addView(view2, new FrameLayout.LayoutParams(i2, viewFactory2.pxValue(44), 80));
         TextView titleLabelAlt2 = ViewFactory2.titleLabelAlt(viewFactory2, "", 11.0F, -1, 8);
         liveTvPanel.channelName = titleLabelAlt2;
         ViewGroup viewGroup5 = liveTvPanel.screenTile;
         if (viewGroup5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pantalla");
            throw null;
         }
         FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(i2, viewFactory2.wrapSize, 80);
         layoutParams8.leftMargin = viewFactory2.pxValue(12);
         layoutParams8.rightMargin = viewFactory2.pxValue(12);
         layoutParams8.bottomMargin = viewFactory2.pxValue(10);
         viewGroup5.addView(titleLabelAlt2, layoutParams8);
         ViewGroup viewGroup6 = liveTvPanel.screenTile;
         if (viewGroup6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pantalla");
            throw null;
         }
         // The tile is added to the root only after all of its children are attached, at 424 by
         // 236 with its top-left corner at 28, 100.
         FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(viewFactory2.pxValue(424), viewFactory2.pxValue(236));
         layoutParams9.leftMargin = viewFactory2.pxValue(28);
         layoutParams9.topMargin = viewFactory2.pxValue(100);
         frameLayout.addView(viewGroup6, layoutParams9);
         // Four menu rows, each with a label string, an icon and an action of kind 6 to 9: live
         // TV, movies, series and update.
         Triple[] tripleArr = {new Triple(Integer.valueOf(R.string.xd_tv_en_vivo), Integer.valueOf(R.drawable.xd_ic_vivo), new HomeMenuLambda2(liveTvPanel, 6)), new Triple(Integer.valueOf(R.string.xd_peliculas), Integer.valueOf(R.drawable.xd_ic_peliculas), new HomeMenuLambda2(liveTvPanel, 7)), new Triple(Integer.valueOf(R.string.xd_series), Integer.valueOf(R.drawable.xd_ic_series), new HomeMenuLambda2(liveTvPanel, 8)), new Triple(Integer.valueOf(R.string.xd_actualizar), Integer.valueOf(R.drawable.xd_ic_actualizar), new HomeMenuLambda2(liveTvPanel, 9))};
         int i3 = 0;
         // i3 counts rows and is passed to each focus listener as that row's index.
         for (int i4 = 0; i4 < 4; i4++) {
            Triple triple = tripleArr[i4];
            int intValue = ((Number) triple.first).intValue();
            int intValue2 = ((Number) triple.second).intValue();
            ResultSupplier resultSupplier = (ResultSupplier) triple.third;
            LinearLayout linearLayout3 = new LinearLayout(homeActivity3);
            linearLayout3.setOrientation(0);
            linearLayout3.setGravity(16);
            linearLayout3.setFocusable(true);
            linearLayout3.setClickable(true);
            linearLayout3.setBackground(ViewFactory2.stateDrawable(new TintLayer(-434233296, viewFactory2.density), ViewFactory2.shapeDrawableAlt(viewFactory2, 0, 4, 0, 0, false, 28), new TintLayer(-1726736864, viewFactory2.density)));
            linearLayout3.setPadding(viewFactory2.pxValue(24), 0, viewFactory2.pxValue(10), 0);
            linearLayout3.setContentDescription(homeActivity3.getString(intValue));
            ImageView imageView = new ImageView(homeActivity3);
            imageView.setImageResource(intValue2);
            imageView.setImageTintList(ViewFactory2.colorStateFromTwo(viewFactory2, -16715521, -1));
            // The icon and label copy the row's pressed and focused state, so their colour lists
            // switch along with the row background.
            imageView.setDuplicateParentStateEnabled(true);
            LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(viewFactory2.pxValue(15), viewFactory2.pxValue(15));
            layoutParams10.setMarginEnd(viewFactory2.pxValue(12));
            linearLayout3.addView(imageView, layoutParams10);
            String string5 = homeActivity3.getString(intValue);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
            TextView textViewCore5 = liveTvPanel.styler.textViewCore(string5, 11.5F, -1, true, 1);
            textViewCore5.setAllCaps(true);
            textViewCore5.setTextColor(ViewFactory2.colorStateFromTwo(viewFactory2, -1, -3552042));
            textViewCore5.setDuplicateParentStateEnabled(true);
            linearLayout3.addView(textViewCore5);
            linearLayout3.setOnClickListener(new ClickListener(11, resultSupplier));
            linearLayout3.setOnFocusChangeListener(new FocusChangeListener(i3, 25, liveTvPanel));
            FrameLayout.LayoutParams layoutParams11 = new FrameLayout.LayoutParams(viewFactory2.pxValue(175), viewFactory2.pxValue(30));
            layoutParams11.leftMargin = viewFactory2.pxValue(28);
            // Rows are 32 apart starting at 357: row 0 sits at 357 and row 3 at 357 + 96 = 453.
            layoutParams11.topMargin = viewFactory2.pxValue((32 * i3) + 357);
            frameLayout.addView(linearLayout3, layoutParams11);
            // topTiles keeps the rows in array order, so list position matches the index given to
            // the focus listener.
            liveTvPanel.topTiles.add(linearLayout3);
            i3++;
         }
         String string6 = homeActivity3.getString(R.string.xd_pelis_agregadas);
         Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
         TextView titleLabelAlt3 = ViewFactory2.titleLabelAlt(viewFactory2, string6, 11.0F, 0, 12);
         FrameLayout.LayoutParams layoutParams12 = new FrameLayout.LayoutParams(viewFactory2.wrapSize, viewFactory2.wrapSize);
         layoutParams12.leftMargin = viewFactory2.pxValue(485);
         layoutParams12.topMargin = viewFactory2.pxValue(64);
         frameLayout.addView(titleLabelAlt3, layoutParams12);
         // The movies button runs kind 1, which opens CatalogoXdgoActivity with flag 1.
         TextView createMoviesButton = liveTvPanel.createMoviesButton(new HomeMenuLambda2(liveTvPanel, 1));
         liveTvPanel.moviesButton = createMoviesButton;
         FrameLayout.LayoutParams layoutParams13 = new FrameLayout.LayoutParams(viewFactory2.wrapSize, viewFactory2.pxValue(17), 8388661);
         layoutParams13.rightMargin = viewFactory2.pxValue(28);
         layoutParams13.topMargin = viewFactory2.pxValue(61);
         frameLayout.addView(createMoviesButton, layoutParams13);
         // Ten movie tiles fill two rows of five: the column is i5 % 5 and the row depends on i5 <
         // 5. For example, i5 = 7 gives column 2, left (2 × 91.5 + 485) = 668 times density, and
         // top 214.
         for (int i5 = 0; i5 < 10; i5++) {
            FrameLayout createTile = liveTvPanel.createTile(i5, true);
            FrameLayout.LayoutParams layoutParams14 = new FrameLayout.LayoutParams(viewFactory2.pxValue(81), viewFactory2.pxValue(113));
            // pxValue is passed only whole numbers here, so the fractional 91.5 step is multiplied
            // by density directly and then truncated to int.
            layoutParams14.leftMargin = (int) (((((float) (i5 % 5)) * 91.5f) + 485) * viewFactory2.density);
            layoutParams14.topMargin = viewFactory2.pxValue(i5 < 5 ? 85 : 214);
            frameLayout.addView(createTile, layoutParams14);
            liveTvPanel.middleTiles.add(createTile);
         }
         String string7 = homeActivity3.getString(R.string.xd_series_agregadas);
         Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
         TextView titleLabelAlt4 = ViewFactory2.titleLabelAlt(viewFactory2, string7, 11.0F, 0, 12);
         FrameLayout.LayoutParams layoutParams15 = new FrameLayout.LayoutParams(viewFactory2.wrapSize, viewFactory2.wrapSize);
         layoutParams15.leftMargin = viewFactory2.pxValue(211);
         layoutParams15.topMargin = viewFactory2.pxValue(359);
         frameLayout.addView(titleLabelAlt4, layoutParams15);
         // The same helper builds the series button, but with kind 2, which opens
         // SeriesXdgoActivity.
         TextView createMoviesButton2 = liveTvPanel.createMoviesButton(new HomeMenuLambda2(liveTvPanel, 2));
         liveTvPanel.seriesButton = createMoviesButton2;
         FrameLayout.LayoutParams layoutParams16 = new FrameLayout.LayoutParams(viewFactory2.wrapSize, viewFactory2.pxValue(17), 8388661);
         layoutParams16.rightMargin = viewFactory2.pxValue(28);
         layoutParams16.topMargin = viewFactory2.pxValue(356);
         frameLayout.addView(createMoviesButton2, layoutParams16);
         // Eight series tiles form one row at top 380; the last one, i6 = 7, sits at 211 + 640.5 =
         // 851.5 times density.
         for (int i6 = 0; i6 < 8; i6++) {
            FrameLayout createTile2 = liveTvPanel.createTile(i6, false);
            FrameLayout.LayoutParams layoutParams17 = new FrameLayout.LayoutParams(viewFactory2.pxValue(81), viewFactory2.pxValue(113));
            layoutParams17.leftMargin = (int) (((((float) i6) * 91.5f) + 211) * viewFactory2.density);
            layoutParams17.topMargin = viewFactory2.pxValue(380);
            frameLayout.addView(createTile2, layoutParams17);
            liveTvPanel.bottomTiles.add(createTile2);
         }
         // This runs only after every tile list and text field above is set, so refreshLists finds
         // all the views it fills.
         liveTvPanel.refreshLists();
         return frameLayout;
      }
   }
   
   public HomeMenuLambda2(LiveTvPanel liveTvPanel, int i) {
      // Arity 0 matches the argument-free invoke; every construction here passes a panel and a
      // kind.
      super(0);
      this.kind = i;
      this.screen = liveTvPanel;
   }
}
