package app.core;

import java.util.ArrayList;
import java.util.List;

/** A team of a /api/partidos match: names, abbreviation, crest, colour, score and the keys its channels are matched by. */
public final class ImageRef {

    public final String name;
    public final String shortName;
    public final String abbreviation;
    public final String logo;
    public final Integer color;
    public final String score;
    public final List keys;
    /** The keys, normalized as SportsSchedule.normalizeKey. */
    public final ArrayList matchKeys = new ArrayList();
    public final String matchName;

    public ImageRef(String name, String shortName, String abbreviation, String logo, Integer color, String score, List keys) {
        this.name = name;
        this.shortName = shortName;
        this.abbreviation = abbreviation;
        this.logo = logo;
        this.color = color;
        this.score = score;
        this.keys = keys;
        for (Object key : keys) {
            String k = SportsSchedule.normalizeKey((String) key);
            if (!k.trim().isEmpty()) matchKeys.add(k);
        }
        this.matchName = SportsSchedule.normalizeKey(name);
    }
}
