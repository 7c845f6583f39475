/*
 * Packs many small one-argument functions into one class. Each static instance carries a kind
 * number, and invoke switches on it to pull out or transform a field of its argument. Most cases
 * cast the argument to an expected type and reject null, so a wrong type throws
 * ClassCastException. Several return sort keys such as a rule-type rank, a stream option number or
 * a keyword position. One case repairs mis-decoded text, and the last kind only checks for a
 * Boolean and returns Unit.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import com.lantatix.canales.model.LiveStream;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StreamFieldMapper extends kotlin.jvm.internal.Lambda implements Function1 {
    /**
     * Each constant fixes arity 1 and a kind. The kind, not the field name, decides the behaviour
     * in invoke, and some kinds behave the same (0 and 1, and 23 through 27).
     */
    public static final StreamFieldMapper ruleKey = new StreamFieldMapper(1, 0);
    public static final StreamFieldMapper ruleKeyAlternate = new StreamFieldMapper(1, 1);
    public static final StreamFieldMapper ruleKindOrder = new StreamFieldMapper(1, 2);
    public static final StreamFieldMapper ruleSourceInfo = new StreamFieldMapper(1, 3);
    public static final StreamFieldMapper channelEventLabel = new StreamFieldMapper(1, 4);
    public static final StreamFieldMapper chipLabel = new StreamFieldMapper(1, 5);
    public static final StreamFieldMapper normalizedNumber = new StreamFieldMapper(1, 6);
    public static final StreamFieldMapper streamOptionNumber = new StreamFieldMapper(1, 7);
    public static final StreamFieldMapper pairSecondText = new StreamFieldMapper(1, 8);
    public static final StreamFieldMapper streamName = new StreamFieldMapper(1, 9);
    public static final StreamFieldMapper firstLetter = new StreamFieldMapper(1, 10);
    public static final StreamFieldMapper alwaysFalse = new StreamFieldMapper(1, 11);
    public static final StreamFieldMapper tripletSecond = new StreamFieldMapper(1, 12);
    public static final StreamFieldMapper tripletThird = new StreamFieldMapper(1, 13);
    public static final StreamFieldMapper topicLastUpdate = new StreamFieldMapper(1, 14);
    public static final StreamFieldMapper topicTitle = new StreamFieldMapper(1, 15);
    public static final StreamFieldMapper sportsKeywordIndex = new StreamFieldMapper(1, 16);
    public static final StreamFieldMapper identityText = new StreamFieldMapper(1, 17);
    public static final StreamFieldMapper emptyText = new StreamFieldMapper(1, 18);
    public static final StreamFieldMapper typeIdentity = new StreamFieldMapper(1, 19);
    public static final StreamFieldMapper ellipsisText = new StreamFieldMapper(1, 20);
    public static final StreamFieldMapper typeIdentitySecond = new StreamFieldMapper(1, 21);
    public static final StreamFieldMapper descriptorOriginal = new StreamFieldMapper(1, 22);
    public static final StreamFieldMapper actorName = new StreamFieldMapper(1, 23);
    public static final StreamFieldMapper actorNameSecond = new StreamFieldMapper(1, 24);
    public static final StreamFieldMapper actorNameThird = new StreamFieldMapper(1, 25);
    public static final StreamFieldMapper actorNameFourth = new StreamFieldMapper(1, 26);
    public static final StreamFieldMapper actorNameFifth = new StreamFieldMapper(1, 27);
    public static final StreamFieldMapper repairedMatchText = new StreamFieldMapper(1, 28);
    public static final StreamFieldMapper booleanToUnit = new StreamFieldMapper(1, 29);
    /**
     * Selects the branch of invoke; any value outside 0 to 28 falls to the default branch.
     */
    public final int kind;

    public StreamFieldMapper(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object leftValue) {
        // Shared scratch value: case 7 uses it as the default option number 0, case 16 as the
        // keyword position, and case 28 as the character cursor.
        int index = 0;
        switch (this.kind) {
            case 0: {
                ParsedRule v = (ParsedRule)leftValue;
                Intrinsics.checkNotNullParameter(v, "it");
                // Joins the key of the rule's j field with its firma into one string key.
                return StringUtils3.builder((v.j.key())).append(v.firma).toString();
            }
            case 1: {
                ParsedRule v = (ParsedRule)leftValue;
                Intrinsics.checkNotNullParameter(v, "it");
                // Gives the same result as kind 0.
                return StringUtils3.builder((v.j.key())).append(v.firma).toString();
            }
            case 2: {
                ParsedRule v = (ParsedRule)leftValue;
                Intrinsics.checkNotNullParameter(v, "it");
                String ruleType = v.kind;
                // The switch on hash code, confirmed with equals, ranks in as 0, canal as 1 and
                // pre as 2. Every other type, including a hash collision, gets 3, so rules sort in
                // that order.
                switch (ruleType.hashCode()) {
                    case 3365: {
                        if (!ruleType.equals("in"))
                            return 3;
                        return 0;
                    }
                    case 94427131: {
                        if (!ruleType.equals("canal"))
                            return 3;
                        return 1;
                    }
                    case 111267: {
                        if (!ruleType.equals("pre"))
                            return 3;
                        return 2;
                    }
                    default: {
                        return 3;
                    }
                }
            }
            case 3: {
                ParsedRule v = (ParsedRule)leftValue;
                Intrinsics.checkNotNullParameter(v, "it");
                // Returns the cached info of the rule's j field unchanged.
                return v.j.cachedInfo;
            }
            case 4: {
                Pair2 pair = (Pair2)leftValue;
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                ChannelInfo2 ch = (ChannelInfo2)pair.first;
                String event = (String)pair.second;
                String code = ch.code;
                // With an empty code, the first three characters of SportsSchedule.initials of the
                // channel name are used instead.
                if (code.length() == 0) {
                    List categories = SportsSchedule.categories;
                    code = StringsKt.take(SportsSchedule.initials(ch.name), 3);
                }
                // Each middle-dot separator becomes a single space: code ESP with event Liga ·
                // Final yields ESP Liga Final.
                String event2 = StringsKt.replace(event, " \u00b7 ", " ", false);
                return code + " " + event2;
            }
            case 5: {
                Pair2 pair = (Pair2)leftValue;
                Intrinsics.checkNotNullParameter(pair, "it");
                // Takes the label of the SportTab in the pair's first slot; the second slot is
                // ignored.
                return ((SportTab)pair.first).label;
            }
            case 6: {
                String code = (String)leftValue;
                Intrinsics.checkNotNullParameter(code, "it");
                // Parsing strips leading zeros, so 007 becomes 7; a non-numeric or out-of-range
                // code throws NumberFormatException.
                return String.valueOf(Integer.parseInt(code));
            }
            case 7: {
                LiveStream c = (LiveStream)leftValue;
                Intrinsics.checkNotNullParameter(c, "c");
                // Reads capture group 2 of the OPTION_SUFFIX match in the stream name as an
                // integer. No match, an empty group or non-numeric text leaves 0.
                kotlin.text.MatchResult m = SportsSchedule.OPTION_SUFFIX.find(c.getName(), 0);
                if (m != null) {
                    String group = (String)m.getGroupValues().get(2);
                    if (group != null) {
                        Integer number = StringsKt.toIntOrNull(group);
                        if (number != null) {
                            index = number;
                        }
                    }
                }
                return index;
            }
            case 8: {
                Pair2 pair = (Pair2)leftValue;
                Intrinsics.checkNotNullParameter(pair, "it");
                return (CharSequence)pair.second;
            }
            case 9: {
                LiveStream it = (LiveStream)leftValue;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getName();
            }
            case 10: {
                String s = (String)leftValue;
                Intrinsics.checkNotNullParameter(s, "it");
                // Keeps at most the first character; an empty string stays empty.
                return StringsKt.take(s, 1);
            }
            case 11: {
                Topic topic = (Topic)leftValue;
                Intrinsics.checkNotNullParameter(topic, "it");
                // Ignores the topic but still throws on null.
                return false;
            }
            // Kinds 12 and 13 return a Triple's second or third slot as a sort key; the cast
            // throws if the value is not Comparable.
            case 12: {
                Triple t = (Triple)leftValue;
                Intrinsics.checkNotNullParameter(t, "it");
                return (Comparable)t.second;
            }
            case 13: {
                Triple t = (Triple)leftValue;
                Intrinsics.checkNotNullParameter(t, "it");
                return (Comparable)t.third;
            }
            case 14: {
                Triple t = (Triple)leftValue;
                Intrinsics.checkNotNullParameter(t, "it");
                // Reads the Topic in the triple's first slot: its lastUpdate here, and its title
                // in kind 15.
                return ((Topic)t.first).lastUpdate;
            }
            case 15: {
                Triple t = (Triple)leftValue;
                Intrinsics.checkNotNullParameter(t, "it");
                return ((Topic)t.first).title;
            }
            case 16: {
                String t = (String)leftValue;
                Intrinsics.checkNotNullParameter(t, "it");
                List keywords = ScheduleParser.sportsKeywords;
                // Finds the position of the first keyword contained in the upper-cased text, so
                // with keywords A and B and text b, index ends at 1. Locale.ROOT keeps the
                // upper-casing independent of the device language.
                Iterator iter = keywords.iterator();
                while (true) {
                    if (iter.hasNext()) {
                        String kw = (String)iter.next();
                        String s = t.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(s, "toUpperCase(...)");
                        if (StringsKt.contains(s, kw, false))
                            break;
                        index += 1;
                        continue;
                    } else {
                        // -1 only marks that no keyword matched; with three keywords it becomes 3
                        // below.
                        index = -1;
                        break;
                    }
                }
                // Texts without a known keyword sort after all others
                if (index < 0)
                    index = keywords.size();
                return index;
            }
            case 17: {
                String s = (String)leftValue;
                Intrinsics.checkNotNullParameter(s, "it");
                return s;
            }
            // Kinds 18 and 20 ignore their argument, even null, and return constant text.
            case 18: {
                return "";
            }
            // Kinds 19 and 21 return their argument unchanged, with no null check or cast.
            case 19: {
                return leftValue;
            }
            case 20: {
                return "...";
            }
            case 21: {
                return leftValue;
            }
            case 22: {
                DeclarationDescriptor d = (DeclarationDescriptor)leftValue;
                Intrinsics.checkNotNullParameter(d, "it");
                // Maps a descriptor to the descriptor returned by getOriginal.
                return d.getOriginal();
            }
            // Kinds 23 through 27 all return the ActorItem's name.
            case 23: {
                ActorItem item = (ActorItem)leftValue;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.name;
            }
            case 24: {
                ActorItem item = (ActorItem)leftValue;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.name;
            }
            case 25: {
                ActorItem item = (ActorItem)leftValue;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.name;
            }
            case 26: {
                ActorItem item = (ActorItem)leftValue;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.name;
            }
            case 27: {
                ActorItem item = (ActorItem)leftValue;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.name;
            }
            case 28: {
                kotlin.text.MatchResult m = (kotlin.text.MatchResult)leftValue;
                Intrinsics.checkNotNullParameter(m, "m");
                // Re-decode text whose bytes were read with the wrong charset; keep it as is if that fails
                String s = m.getValue();
                // Holds one byte per input character, so the array length equals the string
                // length.
                byte[] out = new byte[s.length()];
                int length = s.length();
                while (true) {
                    byte raw;
                    if (index < length) {
                        char c2 = s.charAt(index);
                        // Characters up to U+00FF map straight to their Latin-1 byte value.
                        if (c2 <= 'ÿ') {
                            raw = (byte)c2;
                        } else {
                            // Other characters must encode to exactly one byte in the charset held
                            // by ViewHelpers.lazyCache; otherwise the match is returned untouched.
                            byte[] encoded = String.valueOf(c2).getBytes((Charset)ViewHelpers.lazyCache.getValue());
                            Intrinsics.checkNotNullExpressionValue(encoded, "getBytes(...)");
                            if (encoded.length != 1)
                                return s;
                            byte single = encoded[0];
                            // Byte 63 is the question mark that String.getBytes substitutes for
                            // unmappable characters, so it counts as a failure.
                            if (single == 63)
                                return s;
                            raw = single;
                        }
                        out[index] = raw;
                        index += 1;
                        continue;
                    }
                    // Example: the match Ã© gives bytes C3 A9, which decode as UTF-8 to é.
                    String decoded = new String(out, kotlin.text.Charsets.UTF_8);
                    // U+FFFD marks bytes that are not valid UTF-8, and an empty result
                    // is not kept either. In both cases the original text is returned.
                    if (StringsKt.contains(decoded, '\ufffd', false) || decoded.length() == 0)
                        return s;
                    return decoded;
                }
            }
            // The remaining kind only casts its argument to Boolean, so null or a non-Boolean
            // throws; the result is always Unit.
            default: {
                ((Boolean)leftValue).booleanValue();
                return Unit.INSTANCE;
            }
        }
    }
}
