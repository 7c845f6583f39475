/*
 * Immutable bundle for one card: its text, image references, position and count, tag and topic
 * arrays, and the callbacks and helper objects used to draw it and act on it. The full constructor
 * null-checks five arguments and stores every argument as given, array references included. The
 * second constructor replaces some arguments with defaults chosen by a bit mask, then delegates to
 * the first.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

public final class CardDetails {
    public final Function3 createAction;
    public final int count;
    public final SceneDrawer cardInfo;
    public final String imageUrl;
    public final String[] images;
    public final DialogHolderB actionInfo;
    public final FourArgFunction extraInfo;
    public final String link;
    public final int position;
    public final String subtitle;
    public final String[] tags;
    public final String[] topics;
    public final String title;
    public final String topicName;
    public final Function2 textRecord;

    /**
     * Intrinsics throws if textRecord, cardInfo, createAction, topics or topicName is null; title,
     * subtitle, images, tags, link and the remaining objects may be null.
     */
    public CardDetails(String title, String subtitle, String imageUrl, int position, int count, String[] tags, String[] images, Function2 textRecord, SceneDrawer cardInfo, Function3 createAction, String[] topics, String topicName, FourArgFunction extraInfo, String link, DialogHolderB actionInfo) {
        Intrinsics.checkNotNullParameter(textRecord, "textoRecord");
        Intrinsics.checkNotNullParameter(cardInfo, "tarjeta");
        Intrinsics.checkNotNullParameter(createAction, "crear");
        Intrinsics.checkNotNullParameter(topics, "temas");
        Intrinsics.checkNotNullParameter(topicName, "nombreTema");
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.position = position;
        this.count = count;
        this.tags = tags;
        this.images = images;
        this.textRecord = textRecord;
        this.cardInfo = cardInfo;
        this.createAction = createAction;
        this.topics = topics;
        this.topicName = topicName;
        this.extraInfo = extraInfo;
        this.link = link;
        this.actionInfo = actionInfo;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default
    public CardDetails(String title, String subtitle, String imageUrl, int position, int count, String[] tags, String[] images, Function2 textRecord, SceneDrawer cardInfo, Function3 createAction, String[] topics, String topicName, FourArgFunction extraInfo, DialogHolderB actionInfo, int defaultsMask) {
        // Only bits 1024, 2048, 4096 and 16384 are read. They give an empty topics array, the
        // topic name "País o tema", a null extraInfo and a null actionInfo. For mask 5120 (1024 +
        // 4096), topics becomes empty and extraInfo null, while topicName and actionInfo pass
        // through. link is passed as null whatever the mask.
        this(title, subtitle, imageUrl, position, count, tags, images, textRecord, cardInfo, createAction, (defaultsMask & 1024) != 0 ? new String[0] : topics, (defaultsMask & 2048) != 0 ? "Pa\u00eds o tema" : topicName, (defaultsMask & 4096) != 0 ? null : extraInfo, null, (defaultsMask & 16384) != 0 ? null : actionInfo);
    }
}
