package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.TopCropImageView;

/**
 * Views of the zion series detail layout, looked up once by the screen.
 */
public final class FichaSerieBinding {
    public final FrameLayout root;
    public final LinearLayout detailLoadingBox;
    public final TextView detailLoadingText;
    public final RecyclerView episodeList;
    public final TextView myListButton;
    public final RecyclerView seasonList;
    public final TopCropImageView seriesBackdrop;
    public final TextView seriesName;
    public final TextView seriesPlot;
    public final ImageView seriesPoster;

    public FichaSerieBinding(FrameLayout root, LinearLayout detailLoadingBox, TextView detailLoadingText, RecyclerView episodeList,
            TextView myListButton, RecyclerView seasonList, TopCropImageView seriesBackdrop, TextView seriesName, TextView seriesPlot,
            ImageView seriesPoster) {
        this.root = root;
        this.detailLoadingBox = detailLoadingBox;
        this.detailLoadingText = detailLoadingText;
        this.episodeList = episodeList;
        this.myListButton = myListButton;
        this.seasonList = seasonList;
        this.seriesBackdrop = seriesBackdrop;
        this.seriesName = seriesName;
        this.seriesPlot = seriesPlot;
        this.seriesPoster = seriesPoster;
    }
}
