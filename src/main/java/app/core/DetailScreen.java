/*
 * Base screen for a title's detail page. buildDetailView assembles the whole layout in code, keeps
 * the art, info row, synopsis, cast line, button column and bottom container in fields, and starts
 * the artwork load. Subclasses then fill the text through setDetails, keep the favorite button in
 * step with updateFavoriteButton, and supply the four abstract hooks. The factory in p must be set
 * before buildDetailView runs, and the views exist only after it returns; each getter throws an
 * uninitialized-property error if read earlier. dispatchKeyEvent steers D-pad focus through the
 * visible buttons and back to the play button.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class DetailScreen extends BaseActivity {
   public ImageView arte;
   public LinearLayout botones;
   public LinearLayout datos;
   public LinearLayout abajo;
   public TextView fav;
   public TextView tReparto;
   public TextView iniciar;
   public String contentId = "";
   public ViewFactory2 p;
   public TextView tSinopsis;
   public SettingsStore prefs;

   /**
    * Returns the root frame with its layers added back to front: art, side gradient, bottom
    * gradient, the title and button column, then the bottom container, so each later layer draws
    * over the earlier ones. imageUrl may be null or blank, and title goes straight into the title
    * view.
    */
   public final FrameLayout buildDetailView(String imageUrl, String title) {
      FrameLayout root = new FrameLayout(this);
      root.setBackgroundColor(-16052973);
      ImageView art = new ImageView(this);
      art.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // arte has to be assigned before getArte below, which throws while the field is still null.
      this.arte = art;
      ImageView artView = this.getArte();
      ViewFactory2 factory = this.getP();
      ViewFactory2 factory1 = this.getP();
      int width = factory.fillSize;
      int height = factory1.fillSize;
      // The art takes the factory's fillSize in both directions, so it covers the whole frame
      // under the shades.
      root.addView(artView, new FrameLayout.LayoutParams(width, height));
      View sideShade = new View(this);
      this.getP();
      sideShade.setBackground(ViewFactory2.gradientGamma(GradientDrawable.Orientation.LEFT_RIGHT, -183825133, -653587181, 1712000275, 436931859));
      factory = this.getP();
      factory1 = this.getP();
      width = factory.fillSize;
      height = factory1.fillSize;
      root.addView(sideShade, new FrameLayout.LayoutParams(width, height));
      View bottomShade = new View(this);
      this.getP();
      bottomShade.setBackground(ViewFactory2.gradientGamma(GradientDrawable.Orientation.TOP_BOTTOM, 0, 856362259, -435483373));
      factory1 = this.getP();
      height = this.getP().pxValue(260);
      width = factory1.fillSize;
      // Gravity 80 is Gravity.BOTTOM, so this 260-unit shade sits along the lower edge instead of
      // the top.
      root.addView(bottomShade, new FrameLayout.LayoutParams(width, height, 80));
      LinearLayout column = new LinearLayout(this);
      column.setOrientation(1);
      column.setClipChildren(false);
      column.setClipToPadding(false);
      TextView titleView = this.getP().titleText(title, 27.0F, -1, 2);
      // Shadow radius and vertical offset are multiplied by the factory's density, so they scale
      // with the screen like the rest of the sizes.
      titleView.setShadowLayer(6.0F * this.getP().density, 0.0F, this.getP().density * 2.0F, -1728053248);
      int titleWidth = this.getP().pxValue(560);
      int titleHeight = this.getP().wrapSize;
      column.addView(titleView, new LinearLayout.LayoutParams(titleWidth, titleHeight));
      LinearLayout info = new LinearLayout(this);
      info.setOrientation(0);
      info.setGravity(16);
      // datos starts empty; setDetails removes its children and refills it on every call.
      this.datos = info;
      LinearLayout infoView = this.getDatos();
      ViewFactory2 factory2 = this.getP();
      // The info row has a fixed 14-unit height, and gravity 16 (center vertical) lines up the
      // stars, clock and text children inside that band.
      int infoHeight = this.getP().pxValue(14);
      int infoWidth = factory2.wrapSize;
      LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(infoWidth, infoHeight);
      infoParams.topMargin = this.getP().pxValue(16);
      column.addView(infoView, infoParams);
      // The synopsis starts with empty text; setDetails sets it later, falling back to a
      // no-information string.
      TextView synopsis = this.getP().textViewCore("", 10.5F, -1, false, 4);
      synopsis.setLineSpacing(2.0F * this.getP().density, 1.0F);
      synopsis.setAlpha(0.92F);
      this.tSinopsis = synopsis;
      int textWidth = this.getP().pxValue(440);
      int textHeight = this.getP().wrapSize;
      LinearLayout.LayoutParams synopsisParams = new LinearLayout.LayoutParams(textWidth, textHeight);
      synopsisParams.topMargin = this.getP().pxValue(12);
      column.addView(synopsis, synopsisParams);
      TextView cast = this.getP().textViewCore("", 7.0F, -7433051, false, 1);
      // The cast line stays hidden until setDetails receives a non-empty cast list.
      cast.setVisibility(View.GONE);
      this.tReparto = cast;
      textWidth = this.getP().pxValue(440);
      textHeight = this.getP().wrapSize;
      LinearLayout.LayoutParams castParams = new LinearLayout.LayoutParams(textWidth, textHeight);
      castParams.topMargin = this.getP().pxValue(8);
      column.addView(cast, castParams);
      LinearLayout buttons = new LinearLayout(this);
      buttons.setOrientation(1);
      // botones must be set here, before createActionButton runs, because that method appends each
      // button to it through getBotones.
      this.botones = buttons;
      LinearLayout buttonsView = this.getBotones();
      factory = this.getP();
      factory1 = this.getP();
      width = factory.wrapSize;
      height = factory1.wrapSize;
      LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(width, height);
      buttonsParams.topMargin = this.getP().pxValue(14);
      // The negative start margin shifts the button column 4 units left of the text above it.
      buttonsParams.setMarginStart(-this.getP().pxValue(4));
      column.addView(buttonsView, buttonsParams);
      String playLabel = this.getString(R.string.xd_reproducir);
      Intrinsics.checkNotNullExpressionValue(playLabel, "getString(...)");
      // The play button is added first, so it is the top entry in the up and down order of
      // getVisibleButtons; iniciar is also the view dispatchKeyEvent falls back to when focus is
      // lost.
      this.iniciar = this.createActionButton(R.drawable.xd_ic_play, playLabel, new FavoriteToggleLambda(this, 0));
      String favoriteLabel = this.getString(R.string.xd_agregar_favoritos);
      Intrinsics.checkNotNullExpressionValue(favoriteLabel, "getString(...)");
      // The favorite button starts with the empty-heart icon and the add label;
      // updateFavoriteButton replaces both once the state is known.
      this.fav = this.createActionButton(R.drawable.xd_ic_corazon_vacio, favoriteLabel, new FavoriteToggleLambda(this, 1));
      factory = this.getP();
      factory1 = this.getP();
      width = factory.wrapSize;
      height = factory1.wrapSize;
      FrameLayout.LayoutParams columnParams = new FrameLayout.LayoutParams(width, height);
      // The column sits 40 units from the left and 44 from the top of the frame.
      columnParams.leftMargin = this.getP().pxValue(40);
      columnParams.topMargin = this.getP().pxValue(44);
      root.addView(column, columnParams);
      LinearLayout bottom = new LinearLayout(this);
      bottom.setOrientation(1);
      bottom.setClipChildren(false);
      bottom.setClipToPadding(false);
      this.abajo = bottom;
      LinearLayout bottomView = this.getAbajo();
      factory = this.getP();
      factory1 = this.getP();
      width = factory.fillSize;
      height = factory1.wrapSize;
      FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(width, height, 80);
      // The left margin matches the column's 40, so the bottom container starts at the same x as
      // the title.
      bottomParams.leftMargin = this.getP().pxValue(40);
      bottomParams.bottomMargin = this.getP().pxValue(26);
      root.addView(bottomView, bottomParams);
      ImageView artTarget = this.getArte();
      // A blank address loads nothing.
      String data = imageUrl != null && !StringsKt.isBlank(imageUrl) ? imageUrl : null;
      // Coil queues the request and loads the image asynchronously, so this method returns before
      // the art appears.
      ImageLoader loader = coil.Coil.imageLoader(artTarget.getContext());
      Context context = artTarget.getContext();
      ImageRequest.Builder request = new ImageRequest.Builder(context);
      request.data(data);
      request.target(artTarget);
      loader.enqueue(request.build());
      return root;
   }

   /**
    * Like the other getters, this throws through Intrinsics when read before buildDetailView has
    * assigned the field; the throw null after it is never reached, because that call always
    * throws.
    */
   public final LinearLayout getAbajo() {
      LinearLayout bottom = this.abajo;
      if (bottom != null) {
         return bottom;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("abajo");
         throw null;
      }
   }

   public final ImageView getArte() {
      ImageView art = this.arte;
      if (art != null) {
         return art;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("arte");
         throw null;
      }
   }

   public final LinearLayout getBotones() {
      LinearLayout buttons = this.botones;
      if (buttons != null) {
         return buttons;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("botones");
         throw null;
      }
   }

   /**
    * Builds a button from the icon and label, appends it to the end of botones at 232 by 30 units
    * with a 1-unit gap below, and returns it so the caller can keep a reference. The background
    * joins two shape drawables through stateDrawableGrads, and onClick is passed on as a method
    * reference to its invoke. Call this only after botones is set.
    */
   public final TextView createActionButton(int iconRes, String label, Function0 onClick) {
      ViewFactory2 factory = this.getP();
      ViewFactory2 shapes = this.getP();
      Drawable background = shapes.stateDrawableGrads(ViewFactory2.shapeDrawableAlt(shapes, -16715521, 16, 0, 0, false, 28), ViewFactory2.shapeDrawableAlt(shapes, 0, 16, 0, 0, false, 28), null);
      TextView button = ViewFactory2.textOnFill(factory, label, background, 9.5F, null, iconRes, 0, 16, onClick::invoke, 8);
      button.setAllCaps(false);
      // Gravity 8388627 is start plus center vertical, which keeps the icon and label left-aligned
      // inside the wide button.
      button.setGravity(8388627);
      ViewGroup group = this.getBotones();
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.getP().pxValue(232), this.getP().pxValue(30));
      params.bottomMargin = this.getP().pxValue(1);
      group.addView(button, params);
      return button;
   }

   // Splits a comma, slash, middle dot or pipe separated list and drops blank entries.
   public final ArrayList splitList(String text) {
      // A null text becomes an empty string, which splits into one empty piece that the blank
      // filter drops, so null or empty input gives an empty list. Example: "Drama, Action /
      // Comedy" gives [Drama, Action, Comedy], and "a,,b" gives [a, b].
      Iterable parts = StringsKt.split(text == null ? "" : text, new String[]{",", "/", "\u00b7", "|"}, false, 0);
      ArrayList trimmed = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));
      for (String part : (Iterable<String>) parts) {
         trimmed.add(StringsKt.trim((CharSequence) part).toString());
      }
      ArrayList result = new ArrayList<>();
      for (Object item : trimmed) {
         if (!StringsKt.isBlank((String) item)) {
            result.add(item);
         }
      }
      return result;
   }

   public final LinearLayout getDatos() {
      LinearLayout info = this.datos;
      if (info != null) {
         return info;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("datos");
         throw null;
      }
   }

   public final TextView getIniciar() {
      TextView play = this.iniciar;
      if (play != null) {
         return play;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("iniciar");
         throw null;
      }
   }

   /**
    * getUi and setUi wrap p; setUi is the only method here that assigns it, so it has to run
    * before anything that calls getP.
    */
   public final ViewFactory2 getUi() { return getP(); }
   public final void setUi(ViewFactory2 ui) { this.p = ui; }

   public final ViewFactory2 getP() {
      ViewFactory2 factory = this.p;
      if (factory != null) {
         return factory;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("p");
         throw null;
      }
   }

   public final SettingsStore getPrefs() {
      SettingsStore settings = this.prefs;
      if (settings != null) {
         return settings;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         throw null;
      }
   }

   /**
    * Can be called again with new data, because the info row is cleared first. generos, duracion
    * and sin must be non-null. The row shows stars, then clock and duration, then genres, and each
    * part appears only when it has data.
    */
   public final void setDetails(List generos, String duracion, List reparto, String sin, double rating) {
      Intrinsics.checkNotNullParameter(generos, "generos");
      Intrinsics.checkNotNullParameter(duracion, "duracion");
      Intrinsics.checkNotNullParameter(sin, "sin");
      this.getDatos().removeAllViews();
      if (rating > 0.0) {
         // A rating out of ten shown as five stars, filled in half steps.
         ViewGroup info = this.getDatos();
         ViewFactory2 factory = this.getP();
         double capped = RangesKt.coerceAtMost(rating, 10.0);
         Context context = factory.context;
         LinearLayout stars = new LinearLayout(context);
         stars.setOrientation(0);
         stars.setGravity(16);
         // Example: rating 7.3 gives filled 3.65, so stars 0 to 2 have a fraction of at least 1
         // and are full, star 3 has 0.65 and is half, and star 4 has -0.35 and stays empty. A
         // rating of 14 is capped to 10, which gives five full stars.
         double filled = RangesKt.coerceIn(capped / 2.0, 0.0, 5.0);
         for (int i = 0; i < 5; i++) {
            // fraction is how much of star i is covered: above 0.25 an overlay is drawn, and from
            // 0.75 up the overlay is the whole star.
            double fraction = filled - i;
            ViewGroup star = new FrameLayout(context);
            ImageView empty = factory.imageIcon(R.drawable.xd_ic_estrella, -12960440);
            int emptyWidth = factory.pxValue(10);
            int emptyHeight = factory.pxValue(10);
            // Every star gets the dimmed icon underneath, and the tinted overlay is stacked on top
            // of it in the same frame.
            star.addView(empty, new FrameLayout.LayoutParams(emptyWidth, emptyHeight));
            if (fraction > 0.25) {
               ImageView full = new ImageView(context);
               Drawable drawable = context.getDrawable(R.drawable.xd_ic_estrella);
               Intrinsics.checkNotNull(drawable);
               // mutate gives this copy its own state, so the tint does not spread to other users
               // of the same drawable resource.
               Drawable tinted = drawable.mutate();
               tinted.setTint(-14592);
               // A ClipDrawable with start gravity and horizontal orientation shows its left part;
               // level 10000 shows the whole star and 5000 the left half.
               Drawable clip = new ClipDrawable(tinted, 8388611, 1);
               clip.setLevel(fraction >= 0.75 ? 10000 : 5000);
               full.setImageDrawable(clip);
               int fullWidth = factory.pxValue(10);
               int fullHeight = factory.pxValue(10);
               star.addView(full, new FrameLayout.LayoutParams(fullWidth, fullHeight));
            }
            int starWidth = factory.pxValue(10);
            int starHeight = factory.pxValue(10);
            ViewGroup.MarginLayoutParams starParams = new LinearLayout.LayoutParams(starWidth, starHeight);
            starParams.setMarginEnd(factory.pxValue(2));
            stars.addView(star, starParams);
         }
         ViewFactory2 factory1 = this.getP();
         ViewFactory2 factory2 = this.getP();
         int width = factory1.wrapSize;
         int height = factory2.wrapSize;
         ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(width, height);
         params.setMarginEnd(this.getP().pxValue(12));
         info.addView(stars, params);
      }

      if (!StringsKt.isBlank(duracion)) {
         ViewGroup info = this.getDatos();
         ImageView clock = this.getP().imageIcon(R.drawable.xd_ic_reloj, -1381654);
         int clockWidth = this.getP().pxValue(8);
         int clockHeight = this.getP().pxValue(8);
         ViewGroup.MarginLayoutParams clockParams = new LinearLayout.LayoutParams(clockWidth, clockHeight);
         clockParams.setMarginEnd(this.getP().pxValue(3));
         info.addView(clock, clockParams);
         ViewGroup info1 = this.getDatos();
         TextView durationView = this.getP().textViewCore(duracion, 7.0F, -1381654, false, 1);
         ViewFactory2 factory = this.getP();
         ViewFactory2 factory1 = this.getP();
         int width = factory.wrapSize;
         int height = factory1.wrapSize;
         ViewGroup.MarginLayoutParams durationParams = new LinearLayout.LayoutParams(width, height);
         durationParams.setMarginEnd(this.getP().pxValue(12));
         info1.addView(durationView, durationParams);
      }

      if (!generos.isEmpty()) {
         // Only the first three genres are shown, joined by " · "; with the limit at -1 nothing is
         // cut, so the "..." text never appears.
         this.getDatos().addView(this.getP().textViewCore(CollectionsKt.joinToString(CollectionsKt.take(generos, 3), " \u00b7 ", "", "", -1, "...", null), 7.0F, -1381654, false, 1));
      }

      // The row is hidden when none of the three parts added a view, for example rating 0, a blank
      // duration and no genres.
      this.getDatos().setVisibility(this.getDatos().getChildCount() == 0 ? View.GONE : View.VISIBLE);
      TextView synopsis = this.tSinopsis;
      if (synopsis == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tSinopsis");
         throw null;
      }

      // The synopsis is trimmed, so whitespace-only text counts as blank and is replaced by the
      // no-information string.
      String text = StringsKt.trim((CharSequence) sin).toString();
      if (StringsKt.isBlank(text)) {
         text = this.getString(R.string.xd_no_info);
         Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      }

      synopsis.setText(text);
      TextView cast = this.tReparto;
      if (cast == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tReparto");
         throw null;
      }

      // Up to six cast names are joined with ", " into the xd_reparto_fmt format; the text is set
      // even for an empty list, but the line is then hidden below.
      cast.setText(this.getString(R.string.xd_reparto_fmt, CollectionsKt.joinToString(CollectionsKt.take(reparto, 6), ", ", "", "", -1, "...", null)));
      View castView = this.tReparto;
      if (castView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tReparto");
         throw null;
      }

      castView.setVisibility(reparto.isEmpty() ? View.GONE : View.VISIBLE);
   }

   /**
    * Reads isFavorite from the subclass and sets the matching label, heart icon and tint on fav,
    * so call it after each change of favorite state and only after buildDetailView.
    */
   public final void updateFavoriteButton() {
      boolean favorite = this.isFavorite();
      TextView favView = this.fav;
      if (favView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fav");
         throw null;
      }

      favView.setText(this.getString(favorite ? R.string.xd_quitar_favoritos : R.string.xd_agregar_favoritos));
      Drawable drawable = this.getDrawable(favorite ? R.drawable.xd_ic_corazon : R.drawable.xd_ic_corazon_vacio);
      Drawable icon;
      if (drawable != null && (icon = drawable.mutate()) != null) {
         // The bounds are set by hand because setCompoundDrawables draws with the drawable's
         // current bounds; here the icon is 16 units square.
         icon.setBounds(0, 0, this.getP().pxValue(16), this.getP().pxValue(16));
      } else {
         icon = null;
      }

      if (icon != null) {
         this.getP();
         int color;
         if (favorite) {
            color = -49921;
         } else {
            color = -1;
         }

         // The two states differ only in the color passed twice to colorStates; the first color is
         // the same for both.
         icon.setTintList(ViewFactory2.colorStates(-16052973, color, color));
      }

      TextView favView1 = this.fav;
      if (favView1 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fav");
         throw null;
      }

      favView1.setCompoundDrawables(icon, null, null, null);
   }

   /**
    * Of these hooks, the code here calls isFavorite from updateFavoriteButton and onBottomReached
    * when down is pressed on the last visible button, and it ignores the result of
    * onBottomReached.
    */
   public abstract void onContentClick();

   public abstract boolean isPlayable();

   public abstract boolean onBottomReached();

   public abstract boolean isFavorite();

   @Override
   public final boolean dispatchKeyEvent(KeyEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Only key-down events are handled here; key-ups are passed on untouched, and so is
      // back.
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
         View currentFocus = this.getCurrentFocus();
         // Up and down move between the visible action buttons; left and right are swallowed.
         if (currentFocus != null && currentFocus.getParent() == this.getBotones()) {
            ArrayList visible = this.getVisibleButtons();
            // indexOf returns -1 when the focused button is not VISIBLE; up then finds nothing,
            // and down moves to the first visible button.
            int index = visible.indexOf(currentFocus);
            switch (event.getKeyCode()) {
               case KeyEvent.KEYCODE_DPAD_UP:
                  View previous = (View)CollectionsKt.getOrNull(visible, index - 1);
                  if (previous != null) {
                     previous.requestFocus();
                  }

                  // Returns true even when there is no previous button, so up on the first button
                  // does not let focus leave the column.
                  return true;
               case KeyEvent.KEYCODE_DPAD_DOWN:
                  if (index < visible.size() - 1) {
                     ((View)visible.get(index + 1)).requestFocus();
                  } else {
                     this.onBottomReached();
                  }

                  return true;
               case KeyEvent.KEYCODE_DPAD_LEFT:
               case KeyEvent.KEYCODE_DPAD_RIGHT:
                  // Left and right are consumed so focus cannot move sideways out of the button
                  // column.
                  return true;
               default:
                  break;
            }
         }

         // Any key but back brings focus back to the play button when nothing visible holds it.
         if (event.getKeyCode() != KeyEvent.KEYCODE_BACK && (currentFocus == null || !currentFocus.isShown())) {
            this.getIniciar().requestFocus();
            return true;
         }
      }

      // Key-ups, back, and keys not handled above fall through to the default handling.
      return super.dispatchKeyEvent(event);
   }

   /**
    * Keeps only children that are VISIBLE. INVISIBLE and GONE buttons are dropped.
    */
   public final ArrayList getVisibleButtons() {
      // Children are read in layout order, so the list runs top to bottom, and that order is the
      // one the up and down keys follow.
      IntRange range = RangesKt.until(0, this.getBotones().getChildCount());
      ArrayList children = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
      IntIterator iterator = range.iterator();
      while (iterator.hasNext()) {
         int index = iterator.nextInt();
         children.add(this.getBotones().getChildAt(index));
      }

      ArrayList visible = new ArrayList<>();
      for (Object child : children) {
         if (((View)child).getVisibility() == View.VISIBLE) {
            visible.add(child);
         }
      }

      return visible;
   }
}
