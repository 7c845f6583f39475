/*
 * Computes normalized text from a MatchCard when invoked: the card's channel names for kind 0,
 * otherwise its title. Every string goes through AddUtils.normalizeName.
 */
package app.core;

import com.lantatix.canales.EventosActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class EventListProvider extends Lambda implements Function0 {
    public final int kind;
    public final MatchCard card;

    public EventListProvider(MatchCard matchCard, int kind) {
        super(0);
        this.kind = kind;
        this.card = matchCard;
    }

    @Override
    public final Object invoke() {
        MatchCard matchCard = this.card;
        switch (kind) {
            case 0: {
                // Each channel name is normalized in order, and names left blank by normalizing
                // are then dropped, so the result may be shorter than the card's channel list or
                // empty.
                List<String> list2 = (List<String>) matchCard.channels;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (String str : list2) {
                    List list3 = EventosActivity.streams;
                    arrayList.add(AddUtils.normalizeName(str));
                }
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : arrayList) {
                    if (!StringsKt.isBlank((String) obj)) {
                        arrayList2.add(obj);
                    }
                }
                return arrayList2;
            }
            // Any kind other than 0 lands here and returns the normalized title as a single string
            // instead of a list.
            default: {
                List list = EventosActivity.streams;
                return AddUtils.normalizeName((String) matchCard.title);
            }
        }
    }
}
