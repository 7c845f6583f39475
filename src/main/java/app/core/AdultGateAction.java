package app.core;

import com.lantatix.canales.temas.xuper.TvXuperActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * What TV Xuper does once the 18+ content is unlocked (the PIN check of ActionCallback3 kind 9 has
 * already set adultEnabled and rebuilt the sections). Kind 4, the single tab: the locked "18+"
 * placeholder was replaced by the adult groups, which close the group list, so the first of them
 * is selected. Kind 5, several tabs: the "__adu" section, now filled, is selected.
 */
public final class AdultGateAction extends Lambda implements Function0 {
    public final TvXuperActivity activity;
    public final int kind;

    public AdultGateAction(TvXuperActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        TvXuperActivity activity = this.activity;
        if (this.kind == 4) {
            ChannelGroup16 adult = activity.getFeaturedSection();
            List groups = activity.currentGroups;
            if (adult != null && !adult.entries.isEmpty()) {
                int first = groups.size() - adult.entries.size();
                if (first >= 0 && first < groups.size()) {
                    activity.selectGroup(first, true);
                    activity.scrollToGroup(first);
                }
            }
        } else {
            List sections = activity.sections;
            for (int i = 0; i < sections.size(); i++) {
                if ("__adu".equals(((Category) sections.get(i)).id)) {
                    if (i != activity.sectionIndex) {
                        activity.selectSection(i);
                    }
                    if (!activity.currentGroups.isEmpty()) {
                        activity.scrollToGroup(activity.selectedGroup);
                    }
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
