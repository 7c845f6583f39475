/*
 * Orders values of several element types for sorting, with an int fixed at construction choosing
 * which rule compare applies. Most rules fall into two families: map entries ordered by their
 * String key read as an int, with unparsable keys counted as 999, and Episode objects ordered by
 * the integer part of their raw episode number, with missing or unparsable numbers counted as 0.
 * The rest compare one field of a single known type, ascending, except two that swap their
 * arguments to sort descending. Every rule ends in ComparisonsKt.compareValues, which puts null
 * before any non-null value.
 */
package app.core;

import com.lantatix.canales.model.Episode;

import java.util.Comparator;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/**
 * Implements the raw Comparator, so compare receives plain Objects and casts them unchecked to the
 * type its variant expects; sorting a list of the wrong element type, such as Episode objects with
 * a map-entry variant, throws ClassCastException on the first comparison.
 */
public final class MultiComparator implements Comparator {
    /**
     * Set once in the constructor and never changed, so one instance always applies the same rule;
     * cases 0 to 28 are listed and any other value, including negatives, reaches default.
     */
    public final int variant;

    public MultiComparator(int variant) {
        this.variant = variant;
    }

    /**
     * Both arguments must share one type, since each case casts left and right alike; a negative
     * result places left first.
     */
    @Override
    public final int compare(Object left, Object right) {
        switch (this.variant) {
            // Sorts FileEntry3 by modified in descending order because right is passed first. For
            // left.modified 200 and right.modified 100 the call is compareValues(100, 200), which
            // is negative, so the 200 entry is placed before 100. A null modified goes last, since
            // null counts as smallest before the swap.
            case 0:
                return ComparisonsKt.compareValues(((FileEntry3) right).modified, ((FileEntry3) left).modified);
            // Orders map entries by key parsed as a base-10 int, so numeric keys sort by value
            // rather than as text. For keys "10", "2" and "abc" the values are 10, 2 and 999,
            // giving "2", "10", "abc", where String order would put "10" before "2". A key that is
            // not a String throws ClassCastException.
            case 1: {
                Integer leftKey = StringsKt.toIntOrNull((String) ((Map.Entry) left).getKey());
                // 999 stands in for any key toIntOrNull rejects, including blank text and decimals
                // such as "1.5". Such keys sort after 998, tie with a real key "999" and come
                // before "1000".
                int leftValue = leftKey != null ? leftKey.intValue() : 999;
                Integer rightKey = StringsKt.toIntOrNull((String) ((Map.Entry) right).getKey());
                return ComparisonsKt.compareValues(leftValue, rightKey != null ? rightKey.intValue() : 999);
            }
            // Orders Episode objects by the whole-number part of their raw episode number,
            // ascending. For raws "12.5" and "3" the values are 12 and 3, so episode 3 comes
            // first; a numeric raw works too because only its toString text is read, so 3.0
            // becomes "3.0" and then 3.
            case 2: {
                Object leftRaw = ((Episode) left).getEpisodeNumRaw();
                int leftValue = 0;
                // A null raw leaves the value at 0, so episodes without a number sort with episode
                // 0 at the front, not at the end.
                if (leftRaw != null) {
                    String leftText = leftRaw.toString();
                    if (leftText != null) {
                        // substringBefore stops at the first '.', and the third argument returns
                        // the whole text when there is no dot, so "7" parses directly as 7. Text
                        // "1.2.3" keeps only "1", and ".5" leaves an empty string, which fails to
                        // parse and stays 0.
                        Integer leftNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(leftText, '.', leftText));
                        if (leftNumber != null) {
                            // Only a successful parse overwrites the 0 default; text such as "E5"
                            // or "special" yields null and keeps it.
                            leftValue = leftNumber;
                        }
                    }
                }
                Object rightRaw = ((Episode) right).getEpisodeNumRaw();
                int rightValue = 0;
                if (rightRaw != null) {
                    String rightText = rightRaw.toString();
                    if (rightText != null) {
                        Integer rightNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(rightText, '.', rightText));
                        if (rightNumber != null) {
                            rightValue = rightNumber;
                        }
                    }
                }
                // Episodes sharing an integer part, such as "12.1" and "12.9", compare as 0 here,
                // so their relative order is left to the sort algorithm.
                return ComparisonsKt.compareValues(leftValue, rightValue);
            }
            case 3:
                // Orders Pair2 values ascending by first, cast to Integer; a first of another type
                // throws ClassCastException. For firsts 5 and 2 the result is positive, so 2 is
                // placed ahead, and a null first sorts before every number.
                return ComparisonsKt.compareValues((Integer) ((Pair2) left).first, (Integer) ((Pair2) right).first);
            case 4:
                // Orders CatalogItem ascending by sortKey; a null sortKey sorts ahead of all
                // others.
                return ComparisonsKt.compareValues(((CatalogItem) left).sortKey, ((CatalogItem) right).sortKey);
            case 5: {
                // Same numeric-key rule as case 1. Keys "07" and "7" both parse to 7 and compare
                // equal, so this comparator does not decide their order.
                Integer leftKey = StringsKt.toIntOrNull((String) ((Map.Entry) left).getKey());
                int leftValue = leftKey != null ? leftKey.intValue() : 999;
                Integer rightKey = StringsKt.toIntOrNull((String) ((Map.Entry) right).getKey());
                return ComparisonsKt.compareValues(leftValue, rightKey != null ? rightKey.intValue() : 999);
            }
            // Same rule again. toIntOrNull does not trim, so a key " 3" with a leading space fails
            // to parse and sorts at 999, after "500".
            case 6: {
                Integer leftKey = StringsKt.toIntOrNull((String) ((Map.Entry) left).getKey());
                int leftValue = leftKey != null ? leftKey.intValue() : 999;
                Integer rightKey = StringsKt.toIntOrNull((String) ((Map.Entry) right).getKey());
                return ComparisonsKt.compareValues(leftValue, rightKey != null ? rightKey.intValue() : 999);
            }
            // Same episode rule as case 2. A raw of "10" sorts after "9" numerically, where String
            // comparison would put "10" first.
            case 7: {
                Object leftRaw = ((Episode) left).getEpisodeNumRaw();
                int leftValue = 0;
                if (leftRaw != null) {
                    String leftText = leftRaw.toString();
                    if (leftText != null) {
                        Integer leftNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(leftText, '.', leftText));
                        if (leftNumber != null) {
                            leftValue = leftNumber;
                        }
                    }
                }
                Object rightRaw = ((Episode) right).getEpisodeNumRaw();
                int rightValue = 0;
                if (rightRaw != null) {
                    String rightText = rightRaw.toString();
                    if (rightText != null) {
                        Integer rightNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(rightText, '.', rightText));
                        if (rightNumber != null) {
                            rightValue = rightNumber;
                        }
                    }
                }
                return ComparisonsKt.compareValues(leftValue, rightValue);
            }
            // Keys too large for an int, such as "3000000000", fail to parse and are treated as
            // 999, so they sort before "1000".
            case 8: {
                Integer leftKey = StringsKt.toIntOrNull((String) ((Map.Entry) left).getKey());
                int leftValue = leftKey != null ? leftKey.intValue() : 999;
                Integer rightKey = StringsKt.toIntOrNull((String) ((Map.Entry) right).getKey());
                return ComparisonsKt.compareValues(leftValue, rightKey != null ? rightKey.intValue() : 999);
            }
            // Episode rule again; a raw of "-2.5" cuts to "-2", so it sorts before episode 0 and
            // every unnumbered one.
            case 9: {
                Object leftRaw = ((Episode) left).getEpisodeNumRaw();
                int leftValue = 0;
                if (leftRaw != null) {
                    String leftText = leftRaw.toString();
                    if (leftText != null) {
                        Integer leftNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(leftText, '.', leftText));
                        if (leftNumber != null) {
                            leftValue = leftNumber;
                        }
                    }
                }
                Object rightRaw = ((Episode) right).getEpisodeNumRaw();
                int rightValue = 0;
                if (rightRaw != null) {
                    String rightText = rightRaw.toString();
                    if (rightText != null) {
                        Integer rightNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(rightText, '.', rightText));
                        if (rightNumber != null) {
                            rightValue = rightNumber;
                        }
                    }
                }
                return ComparisonsKt.compareValues(leftValue, rightValue);
            }
            // Numeric-key rule; "-1" parses to -1 and sorts before "0", so negative keys lead the
            // order and the 999 fallback stays behind all of them.
            case 10: {
                Integer leftKey = StringsKt.toIntOrNull((String) ((Map.Entry) left).getKey());
                int leftValue = leftKey != null ? leftKey.intValue() : 999;
                Integer rightKey = StringsKt.toIntOrNull((String) ((Map.Entry) right).getKey());
                return ComparisonsKt.compareValues(leftValue, rightKey != null ? rightKey.intValue() : 999);
            }
            // Episode rule; unnumbered episodes and episode 0 compare equal, both reading 0.
            case 11: {
                Object leftRaw = ((Episode) left).getEpisodeNumRaw();
                int leftValue = 0;
                if (leftRaw != null) {
                    String leftText = leftRaw.toString();
                    if (leftText != null) {
                        Integer leftNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(leftText, '.', leftText));
                        if (leftNumber != null) {
                            leftValue = leftNumber;
                        }
                    }
                }
                Object rightRaw = ((Episode) right).getEpisodeNumRaw();
                int rightValue = 0;
                if (rightRaw != null) {
                    String rightText = rightRaw.toString();
                    if (rightText != null) {
                        Integer rightNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(rightText, '.', rightText));
                        if (rightNumber != null) {
                            rightValue = rightNumber;
                        }
                    }
                }
                return ComparisonsKt.compareValues(leftValue, rightValue);
            }
            // Numeric-key rule; two non-numeric keys such as "x" and "y" both read 999 and compare
            // equal, keeping no alphabetical order between them.
            case 12: {
                Integer leftKey = StringsKt.toIntOrNull((String) ((Map.Entry) left).getKey());
                int leftValue = leftKey != null ? leftKey.intValue() : 999;
                Integer rightKey = StringsKt.toIntOrNull((String) ((Map.Entry) right).getKey());
                return ComparisonsKt.compareValues(leftValue, rightKey != null ? rightKey.intValue() : 999);
            }
            // Episode rule; a raw whose toString is "4.0" gives 4, the same as an Integer raw 4.
            case 13: {
                Object leftRaw = ((Episode) left).getEpisodeNumRaw();
                int leftValue = 0;
                if (leftRaw != null) {
                    String leftText = leftRaw.toString();
                    if (leftText != null) {
                        Integer leftNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(leftText, '.', leftText));
                        if (leftNumber != null) {
                            leftValue = leftNumber;
                        }
                    }
                }
                Object rightRaw = ((Episode) right).getEpisodeNumRaw();
                int rightValue = 0;
                if (rightRaw != null) {
                    String rightText = rightRaw.toString();
                    if (rightText != null) {
                        Integer rightNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(rightText, '.', rightText));
                        if (rightNumber != null) {
                            rightValue = rightNumber;
                        }
                    }
                }
                return ComparisonsKt.compareValues(leftValue, rightValue);
            }
            // Numeric-key rule; "+5" parses to 5, the same as "5".
            case 14: {
                Integer leftKey = StringsKt.toIntOrNull((String) ((Map.Entry) left).getKey());
                int leftValue = leftKey != null ? leftKey.intValue() : 999;
                Integer rightKey = StringsKt.toIntOrNull((String) ((Map.Entry) right).getKey());
                return ComparisonsKt.compareValues(leftValue, rightKey != null ? rightKey.intValue() : 999);
            }
            // Episode rule; "0.9" gives 0, tying with an episode that has no number.
            case 15: {
                Object leftRaw = ((Episode) left).getEpisodeNumRaw();
                int leftValue = 0;
                if (leftRaw != null) {
                    String leftText = leftRaw.toString();
                    if (leftText != null) {
                        Integer leftNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(leftText, '.', leftText));
                        if (leftNumber != null) {
                            leftValue = leftNumber;
                        }
                    }
                }
                Object rightRaw = ((Episode) right).getEpisodeNumRaw();
                int rightValue = 0;
                if (rightRaw != null) {
                    String rightText = rightRaw.toString();
                    if (rightText != null) {
                        Integer rightNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(rightText, '.', rightText));
                        if (rightNumber != null) {
                            rightValue = rightNumber;
                        }
                    }
                }
                return ComparisonsKt.compareValues(leftValue, rightValue);
            }
            // Numeric-key rule; an empty key fails to parse and sorts as 999.
            case 16: {
                Integer leftKey = StringsKt.toIntOrNull((String) ((Map.Entry) left).getKey());
                int leftValue = leftKey != null ? leftKey.intValue() : 999;
                Integer rightKey = StringsKt.toIntOrNull((String) ((Map.Entry) right).getKey());
                return ComparisonsKt.compareValues(leftValue, rightKey != null ? rightKey.intValue() : 999);
            }
            // Episode rule; the decimal part is dropped, not rounded, so "2.99" reads as 2.
            case 17: {
                Object leftRaw = ((Episode) left).getEpisodeNumRaw();
                int leftValue = 0;
                if (leftRaw != null) {
                    String leftText = leftRaw.toString();
                    if (leftText != null) {
                        Integer leftNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(leftText, '.', leftText));
                        if (leftNumber != null) {
                            leftValue = leftNumber;
                        }
                    }
                }
                Object rightRaw = ((Episode) right).getEpisodeNumRaw();
                int rightValue = 0;
                if (rightRaw != null) {
                    String rightText = rightRaw.toString();
                    if (rightText != null) {
                        Integer rightNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(rightText, '.', rightText));
                        if (rightNumber != null) {
                            rightValue = rightNumber;
                        }
                    }
                }
                return ComparisonsKt.compareValues(leftValue, rightValue);
            }
            // Numeric-key rule; "12abc" is rejected as a whole and sorts at 999, not 12.
            case 18: {
                Integer leftKey = StringsKt.toIntOrNull((String) ((Map.Entry) left).getKey());
                int leftValue = leftKey != null ? leftKey.intValue() : 999;
                Integer rightKey = StringsKt.toIntOrNull((String) ((Map.Entry) right).getKey());
                return ComparisonsKt.compareValues(leftValue, rightKey != null ? rightKey.intValue() : 999);
            }
            // Episode rule; raws "1" and "1.0" tie at 1.
            case 19: {
                Object leftRaw = ((Episode) left).getEpisodeNumRaw();
                int leftValue = 0;
                if (leftRaw != null) {
                    String leftText = leftRaw.toString();
                    if (leftText != null) {
                        Integer leftNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(leftText, '.', leftText));
                        if (leftNumber != null) {
                            leftValue = leftNumber;
                        }
                    }
                }
                Object rightRaw = ((Episode) right).getEpisodeNumRaw();
                int rightValue = 0;
                if (rightRaw != null) {
                    String rightText = rightRaw.toString();
                    if (rightText != null) {
                        Integer rightNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(rightText, '.', rightText));
                        if (rightNumber != null) {
                            rightValue = rightNumber;
                        }
                    }
                }
                return ComparisonsKt.compareValues(leftValue, rightValue);
            }
            // Orders kotlin.Pair values by first in descending order, since right is passed first.
            // For firsts 3 in left and 8 in right the call is compareValues(8, 3), which is
            // positive, so 8 is placed ahead of 3. A null first sorts last.
            case 20:
                return ComparisonsKt.compareValues((Integer) ((kotlin.Pair) right).getFirst(), (Integer) ((kotlin.Pair) left).getFirst());
            case 21:
                // Orders SizedItem ascending by size, so size 4 precedes size 10.
                return ComparisonsKt.compareValues(((SizedItem) left).size, ((SizedItem) right).size);
            case 22:
                // Orders IndexedList ascending by number, the same direction as cases 4 and 21.
                return ComparisonsKt.compareValues(((IndexedList) left).number, ((IndexedList) right).number);
            // Numeric-key rule; "0" and "00" both read 0 and tie.
            case 23: {
                Integer leftKey = StringsKt.toIntOrNull((String) ((Map.Entry) left).getKey());
                int leftValue = leftKey != null ? leftKey.intValue() : 999;
                Integer rightKey = StringsKt.toIntOrNull((String) ((Map.Entry) right).getKey());
                return ComparisonsKt.compareValues(leftValue, rightKey != null ? rightKey.intValue() : 999);
            }
            // Episode rule; "5." cuts to "5" and reads as 5.
            case 24: {
                Object leftRaw = ((Episode) left).getEpisodeNumRaw();
                int leftValue = 0;
                if (leftRaw != null) {
                    String leftText = leftRaw.toString();
                    if (leftText != null) {
                        Integer leftNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(leftText, '.', leftText));
                        if (leftNumber != null) {
                            leftValue = leftNumber;
                        }
                    }
                }
                Object rightRaw = ((Episode) right).getEpisodeNumRaw();
                int rightValue = 0;
                if (rightRaw != null) {
                    String rightText = rightRaw.toString();
                    if (rightText != null) {
                        Integer rightNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(rightText, '.', rightText));
                        if (rightNumber != null) {
                            rightValue = rightNumber;
                        }
                    }
                }
                return ComparisonsKt.compareValues(leftValue, rightValue);
            }
            // Numeric-key rule; "1e3" is not an integer literal and falls back to 999.
            case 25: {
                Integer leftKey = StringsKt.toIntOrNull((String) ((Map.Entry) left).getKey());
                int leftValue = leftKey != null ? leftKey.intValue() : 999;
                Integer rightKey = StringsKt.toIntOrNull((String) ((Map.Entry) right).getKey());
                return ComparisonsKt.compareValues(leftValue, rightKey != null ? rightKey.intValue() : 999);
            }
            // Episode rule; a raw of "3,5" with a comma has no dot, fails to parse whole and reads
            // 0.
            case 26: {
                Object leftRaw = ((Episode) left).getEpisodeNumRaw();
                int leftValue = 0;
                if (leftRaw != null) {
                    String leftText = leftRaw.toString();
                    if (leftText != null) {
                        Integer leftNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(leftText, '.', leftText));
                        if (leftNumber != null) {
                            leftValue = leftNumber;
                        }
                    }
                }
                Object rightRaw = ((Episode) right).getEpisodeNumRaw();
                int rightValue = 0;
                if (rightRaw != null) {
                    String rightText = rightRaw.toString();
                    if (rightText != null) {
                        Integer rightNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(rightText, '.', rightText));
                        if (rightNumber != null) {
                            rightValue = rightNumber;
                        }
                    }
                }
                return ComparisonsKt.compareValues(leftValue, rightValue);
            }
            // Numeric-key rule; "2.0" fails to parse as an int and reads 999, though the episode
            // rule would read the same text as 2.
            case 27: {
                Integer leftKey = StringsKt.toIntOrNull((String) ((Map.Entry) left).getKey());
                int leftValue = leftKey != null ? leftKey.intValue() : 999;
                Integer rightKey = StringsKt.toIntOrNull((String) ((Map.Entry) right).getKey());
                return ComparisonsKt.compareValues(leftValue, rightKey != null ? rightKey.intValue() : 999);
            }
            // Numeric-key rule and the last listed variant, so 29 and above reach default instead.
            case 28: {
                Integer leftKey = StringsKt.toIntOrNull((String) ((Map.Entry) left).getKey());
                int leftValue = leftKey != null ? leftKey.intValue() : 999;
                Integer rightKey = StringsKt.toIntOrNull((String) ((Map.Entry) right).getKey());
                return ComparisonsKt.compareValues(leftValue, rightKey != null ? rightKey.intValue() : 999);
            }
            // Reached by every variant not listed above, such as 29 or -1, and applies the episode
            // rule; such an instance throws ClassCastException on anything but Episode objects.
            default: {
                Object leftRaw = ((Episode) left).getEpisodeNumRaw();
                int leftValue = 0;
                if (leftRaw != null) {
                    String leftText = leftRaw.toString();
                    if (leftText != null) {
                        Integer leftNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(leftText, '.', leftText));
                        if (leftNumber != null) {
                            leftValue = leftNumber;
                        }
                    }
                }
                Object rightRaw = ((Episode) right).getEpisodeNumRaw();
                int rightValue = 0;
                if (rightRaw != null) {
                    String rightText = rightRaw.toString();
                    if (rightText != null) {
                        Integer rightNumber = StringsKt.toIntOrNull(StringsKt.substringBefore(rightText, '.', rightText));
                        if (rightNumber != null) {
                            rightValue = rightNumber;
                        }
                    }
                }
                // Ascending result: a negative value puts left first, so episode 2 comes before
                // episode 5.
                return ComparisonsKt.compareValues(leftValue, rightValue);
            }
        }
    }
}
