/*
 * Builds the views of the Kai catalog screen in code and chooses the layout from mode. Mode 0
 * makes entries for a vertical list: position 0 gives the header with a title and two tabs, and
 * any other position gives a titled horizontal row of posters. Mode 1 makes a focusable text item,
 * and any other mode makes a poster card. Sizes go through the activity's layoutHelper.scaleDimen.
 * In movie mode a caption strip goes under each poster, which makes both the card and the row
 * holding it taller.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.kai.CatalogoKaiActivity;
import com.ziontv.tv.R;
import kotlin.jvm.internal.Lambda;

public final class KaiViewFactory extends Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects what invoke builds: 0 for list entries, 1 for text items, and any other value for
     * poster cards.
     */
    public final int mode;
    public final CatalogoKaiActivity activity;

    public KaiViewFactory(CatalogoKaiActivity catalogoKaiActivity, int n) {
        super(2);
        this.mode = n;
        this.activity = catalogoKaiActivity;
    }

    @Override
    public final Object invoke(Object parentArg, Object positionArg) {
        View result;
        // Extra row height for the caption strip; it is dropped to 0 outside movie mode.
        int extraHeight = 60;
        CatalogoKaiActivity catalogo = this.activity;
        switch(this.mode) {
            case 0: {
                int position = ((Number)positionArg).intValue();
                if(position == 0) {
                    LinearLayout header = new LinearLayout(catalogo);
                    header.setOrientation(1);
                    header.setLayoutParams(new RecyclerView.LayoutParams(catalogo.layoutHelper.matchParent, catalogo.layoutHelper.wrapContent));
                    // Header padding is a scaled 32 on the left and 36 at the bottom.
                    header.setPadding(catalogo.layoutHelper.scaleDimen(32), 0, 0, catalogo.layoutHelper.scaleDimen(36));
                    String s = catalogo.getString(R.string.kai_preferencia);
                    TextView title = catalogo.layoutHelper.createTextWithSize(s, 30, -1, true, 1);
                    title.setTag("kai_titulo");
                    // The title is hidden while the sidebar is
                    // expanded.
                    title.setVisibility(catalogo.sidebarExpanded ? View.GONE : View.VISIBLE);
                    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(catalogo.layoutHelper.wrapContent, catalogo.layoutHelper.wrapContent);
                    titleParams.bottomMargin = catalogo.layoutHelper.scaleDimen(16);
                    header.addView(title, titleParams);
                    LinearLayout tabs = new LinearLayout(catalogo);
                    tabs.setOrientation(0);
                    // Both tabs are added to the tabs layout by createTile and also stored on the
                    // activity through setLeftTab and setRightTab, each wired to a
                    // KaiCatalogAction with index 0 or 1.
                    catalogo.setLeftTab(CatalogoKaiActivity.Companion.createTile(catalogo, tabs, R.drawable.kai_ic_filtro, R.string.kai_ordenar, 0, new KaiCatalogAction(catalogo, 0)));
                    catalogo.setRightTab(CatalogoKaiActivity.Companion.createTile(catalogo, tabs, R.drawable.kai_ic_estrella, R.string.kai_favoritos_t, 1, new KaiCatalogAction(catalogo, 1)));
                    header.addView(tabs);
                    result = header;
                }
                else {
                    LinearLayout row = new LinearLayout(catalogo);
                    row.setOrientation(1);
                    row.setLayoutParams(new RecyclerView.LayoutParams(catalogo.layoutHelper.matchParent, catalogo.layoutHelper.wrapContent));
                    row.setPadding(0, 0, 0, catalogo.layoutHelper.scaleDimen(32));
                    // The row title starts empty and carries the same "kai_titulo" tag as the
                    // header title.
                    TextView rowTitle = catalogo.layoutHelper.createTextWithSize("", 30, -1, true, 1);
                    rowTitle.setTag("kai_titulo");
                    LinearLayout.LayoutParams rowTitleParams = new LinearLayout.LayoutParams(catalogo.layoutHelper.matchParent, catalogo.layoutHelper.wrapContent);
                    rowTitleParams.leftMargin = catalogo.layoutHelper.scaleDimen(32);
                    rowTitleParams.bottomMargin = catalogo.layoutHelper.scaleDimen(14);
                    row.addView(rowTitle, rowTitleParams);
                    // Every row list shares the activity's RecycledViewPool, so card views can be
                    // reused across rows.
                    RecyclerView list = CommonUtils2.createKaiList(4, catalogo, true);
                    list.setTag("kai_fila");
                    list.setRecycledViewPool(catalogo.getState());
                    list.setPadding(catalogo.layoutHelper.scaleDimen(32), catalogo.layoutHelper.scaleDimen(8), catalogo.layoutHelper.scaleDimen(48), catalogo.layoutHelper.scaleDimen(8));
                    // En modo película la fila lleva además el título bajo cada póster
                    if(!catalogo.isMovieMode()) {
                        extraHeight = 0;
                    }
                    // The list height is scaleDimen(400) in movie mode and scaleDimen(340)
                    // otherwise. That matches a 324 poster, plus a 60 caption in movie mode, plus
                    // 8 top and 8 bottom padding.
                    int listHeight = catalogo.layoutHelper.scaleDimen(340 + extraHeight);
                    row.addView(list, new LinearLayout.LayoutParams(catalogo.layoutHelper.matchParent, listHeight));
                    result = row;
                }
                break;
            }
            case 1: {
                TextView item = catalogo.layoutHelper.createTextWithSize("", 28, -1, false, 1);
                RecyclerView.LayoutParams itemParams = new RecyclerView.LayoutParams(catalogo.layoutHelper.matchParent, catalogo.layoutHelper.wrapContent);
                itemParams.bottomMargin = catalogo.layoutHelper.scaleDimen(6);
                item.setLayoutParams(itemParams);
                item.setFocusable(true);
                item.setClickable(true);
                item.setPadding(catalogo.layoutHelper.scaleDimen(28), catalogo.layoutHelper.scaleDimen(14), catalogo.layoutHelper.scaleDimen(20), catalogo.layoutHelper.scaleDimen(14));
                item.setBackground(ViewFactory.createStateDrawable(ViewFactory.createGradientSimple(catalogo.layoutHelper, -342737, 40, 0, 0, false, 28), null, null));
                result = item;
                // ColorStateList takes the first matching entry: focused, then selected, then the
                // empty state set, which matches any state.
                item.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{-15724528, -1, -6642763}));
                item.setOnFocusChangeListener(new FocusTagListener(item, 6, catalogo));
                break;
            }
            default: {
                // Poster image height; in movie mode the card adds scaleDimen(60) for the caption
                // and its top margin.
                int imageHeight = catalogo.layoutHelper.scaleDimen(324);
                ImageView poster = new ImageView(catalogo);
                poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                poster.setBackground(ViewFactory.createGradientSimple(catalogo.layoutHelper, -13421773, 10, 0, 0, false, 28));
                // The image is clipped to its background's outline, so the picture takes that
                // drawable's shape.
                poster.setClipToOutline(true);
                ViewGroup card;
                if(catalogo.isMovieMode()) {
                    LinearLayout column = new LinearLayout(catalogo);
                    card = column;
                    column.setOrientation(1);
                    column.addView(poster, new LinearLayout.LayoutParams(catalogo.layoutHelper.matchParent, imageHeight));
                    TextView caption = catalogo.layoutHelper.createTextWithSize("", 22, -1, true, 2);
                    // The caption copies the card's state, so its state background and text
                    // colours follow the card's focus.
                    caption.setDuplicateParentStateEnabled(true);
                    caption.setGravity(17);
                    caption.setPadding(catalogo.layoutHelper.scaleDimen(10), 0, catalogo.layoutHelper.scaleDimen(10), 0);
                    GradientDrawable accentBackground = ViewFactory.createGradientSimple(catalogo.layoutHelper, -342737, 6, 0, 0, false, 28);
                    caption.setBackground(ViewFactory.createStateDrawable(accentBackground, ViewFactory.createGradientSimple(catalogo.layoutHelper, -15388316, 6, 0, 0, false, 28), null));
                    caption.setTextColor(ViewFactory.createSelectionColorsB(catalogo.layoutHelper, -15724528, -1));
                    LinearLayout.LayoutParams captionParams = new LinearLayout.LayoutParams(catalogo.layoutHelper.matchParent, catalogo.layoutHelper.scaleDimen(56));
                    captionParams.topMargin = catalogo.layoutHelper.scaleDimen(4);
                    column.addView(caption, captionParams);
                }
                else {
                    FrameLayout frame = new FrameLayout(catalogo);
                    card = frame;
                    frame.addView(poster, new FrameLayout.LayoutParams(catalogo.layoutHelper.matchParent, catalogo.layoutHelper.matchParent));
                    // Outside movie mode the focus drawable is the frame's foreground, drawn over
                    // the poster.
                    frame.setForeground(catalogo.layoutHelper.createFocusDrawable());
                }
                int cardWidth = catalogo.layoutHelper.scaleDimen(216);
                int cardHeight = catalogo.isMovieMode() ? catalogo.layoutHelper.scaleDimen(60) + imageHeight : imageHeight;
                RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams(cardWidth, cardHeight);
                cardParams.setMarginEnd(catalogo.layoutHelper.scaleDimen(16));
                card.setLayoutParams(cardParams);
                card.setFocusable(true);
                card.setClickable(true);
                if(catalogo.isMovieMode()) {
                    // FrameLayout supports a foreground on every API level, but other ViewGroups
                    // need API 23, so the movie-mode LinearLayout gets the focus drawable as its
                    // background on older devices.
                    if(Build.VERSION.SDK_INT >= 23) {
                        card.setForeground(catalogo.layoutHelper.createFocusDrawable());
                    }
                    else {
                        card.setBackground(catalogo.layoutHelper.createFocusDrawable());
                    }
                }
                card.setOnFocusChangeListener(new FocusDispatcher2(catalogo, 4));
                result = card;
            }
        }
        return result;
    }
}
