/*
 * A Kotlin one-argument function whose behaviour is picked by index. Index 0 builds a music hero
 * card from the owner's string resources and sizes, then hands it to SectionHomeScreen.applyHero.
 * Every other index takes a ChipBuilder and sets its fillPressed, shape and strokeNormal
 * callbacks. The shape callback is a new index-0 instance, so invoking the chip's shape callback
 * runs the hero-card path.
 */
package app.core;

import android.widget.LinearLayout;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelCardLambda extends Lambda implements Function1 {
    public final String label;
    public final int height;
    public final SectionHomeScreen owner;
    public final int width;
    public final int subtitleRes;
    public final int titleRes;
    public final int index;

    public ChannelCardLambda(SectionHomeScreen owner, int titleRes, int subtitleRes, int width, int height, String label, int index) {
        // Arity 1 matches Function1.invoke, which takes the single argument that index decides how
        // to read.
        super(1);
        this.index = index;
        this.owner = owner;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.width = width;
        this.height = height;
        this.label = label;
    }

    @Override
    public final Object invoke(final Object o) {

        switch (index) {
            // Index 0 expects a Number argument: the cast throws ClassCastException otherwise, and
            // only the cast is done with it.
            case 0:
                ((Number) o).intValue();
                final String title = this.owner.getText(this.titleRes, new Object[0]);
                SectionHomeScreen section = this.owner;
                final String subtitle = section.getText(this.subtitleRes, new Object[0]);
                final LaunchAction launchAction = new LaunchAction(section, this.label, 5);
                // Prefixes the resolved title, so a title of Jazz gives the key musica:Jazz.
                final String s = "musica:".concat(title);
                final ThemedTarea target = new ThemedTarea(this.width, this.height);
                final String text = this.owner.getText(R.string.eo_musica_radio);
                final String text2 = this.owner.getText(R.string.eo_abrir);
                final SectionHeader header = new SectionHeader((HomeActivity)section.context, this.owner.layoutFactory, title);
                // The header holds a bar-style loading view sized to this card's width and height,
                // laid out full width and 110 scaled units tall, with 6 scaled units above and
                // below.
                final BarsLoadingView loadingView = new BarsLoadingView((HomeActivity)this.owner.context, this.width, this.height, 2, 0);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.owner.layoutFactory.matchParent, this.owner.layoutFactory.scaled(110));
                params.topMargin = this.owner.layoutFactory.scaled(6);
                params.bottomMargin = this.owner.layoutFactory.scaled(6);
                header.addView(loadingView, params);
                // The key, the sized target, both R.string labels, the title, the subtitle, the
                // launch action and the header with its loading view all go into one
                // FeaturedCard2, which applyHero receives.
                this.owner.applyHero(new FeaturedCard2(s, target, text, title, false, false, null, null, 0.0f, 0, subtitle, text2, launchAction, header, null, 0, null, 115696));
                return Unit.INSTANCE;
            default:
                // Any index other than 0 expects a ChipBuilder; another argument type throws
                // ClassCastException.
                final ChipBuilder builder = (ChipBuilder)o;
                builder.fillPressed = new SelectionUpdater(this.owner, this.titleRes, 1);
                // titleRes and subtitleRes are passed in swapped order, so the nested index-0 card
                // uses this instance's subtitleRes as its title and titleRes as its subtitle.
                builder.shape = new ChannelCardLambda(this.owner, this.subtitleRes, this.titleRes, this.width, this.height, this.label, 0);
                // Same label as the hero's LaunchAction, but built with 6 where the hero uses 5.
                builder.strokeNormal = new LaunchAction(this.owner, this.label, 6);
                return Unit.INSTANCE;

        }

    }
}
