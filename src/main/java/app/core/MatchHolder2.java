package app.core;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a match row of the HomeLiveSection guide (ScreenViewFactory), kept as the row's
 * tag in this order: the row, the box at its start with an image over a caption, the home team
 * name and logo, the score box with its score and status lines, the away team logo and name.
 */
public final class MatchHolder2 {
    public final LinearLayout row;
    public final LinearLayout iconBox;
    public final ImageView iconImage;
    public final TextView iconCaption;
    public final ImageView homeLogo;
    public final TextView homeName;
    public final TextView scoreText;
    public final TextView statusText;
    public final ImageView awayLogo;
    public final TextView awayName;

    public MatchHolder2(LinearLayout row, LinearLayout iconBox, ImageView iconImage, TextView iconCaption,
                        ImageView homeLogo, TextView homeName, TextView scoreText, TextView statusText,
                        ImageView awayLogo, TextView awayName) {
        this.row = row;
        this.iconBox = iconBox;
        this.iconImage = iconImage;
        this.iconCaption = iconCaption;
        this.homeLogo = homeLogo;
        this.homeName = homeName;
        this.scoreText = scoreText;
        this.statusText = statusText;
        this.awayLogo = awayLogo;
        this.awayName = awayName;
    }
}
