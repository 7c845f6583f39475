package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the zion movie detail layout, looked up once by the screen.
 */
public final class FichaPeliBinding {
    public final FrameLayout root;
    public final LinearLayout detailLoadingBox;
    public final TextView detailMeta;
    public final TextView detailPlot;
    public final ImageView detailPoster;
    public final TextView detailTitle;
    public final TextView myListButton;
    public final TextView playButton;
    public final TextView trailerButton;

    public FichaPeliBinding(FrameLayout root, LinearLayout detailLoadingBox, TextView detailMeta, TextView detailPlot,
            ImageView detailPoster, TextView detailTitle, TextView myListButton, TextView playButton, TextView trailerButton) {
        this.root = root;
        this.detailLoadingBox = detailLoadingBox;
        this.detailMeta = detailMeta;
        this.detailPlot = detailPlot;
        this.detailPoster = detailPoster;
        this.detailTitle = detailTitle;
        this.myListButton = myListButton;
        this.playButton = playButton;
        this.trailerButton = trailerButton;
    }
}
