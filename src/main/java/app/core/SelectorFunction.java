/*
 * Packs many small one-argument Kotlin functions into one class, each chosen by kind. They include
 * key extractors for ValuePair and String, typeface suppliers, title-cleaning helpers over regex
 * matches and indexed strings, a sync-flag reset, and section and group selectors. Each static
 * KIND_n field holds the shared instance for kind n. invoke switches on kind, so callers pass a
 * constant instead of a new lambda. Kinds without a case throw IllegalArgumentException.
 */
package app.core;

import android.graphics.Typeface;

import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;

public final class SelectorFunction extends Lambda implements Function1 {
   /**
    * Each constant passes arity 1 to Lambda. Kinds 0, 7, 8, 9, 19, 21 and 23 to 29 reach the
    * default branch when invoked.
    */
   public static final SelectorFunction KIND_0 = new SelectorFunction(1, 0);
   public static final SelectorFunction KIND_1 = new SelectorFunction(1, 1);
   public static final SelectorFunction KIND_2 = new SelectorFunction(1, 2);
   public static final SelectorFunction KIND_3 = new SelectorFunction(1, 3);
   public static final SelectorFunction KIND_4 = new SelectorFunction(1, 4);
   public static final SelectorFunction KIND_5 = new SelectorFunction(1, 5);
   public static final SelectorFunction KIND_6 = new SelectorFunction(1, 6);
   public static final SelectorFunction KIND_7 = new SelectorFunction(1, 7);
   public static final SelectorFunction KIND_8 = new SelectorFunction(1, 8);
   public static final SelectorFunction KIND_9 = new SelectorFunction(1, 9);
   public static final SelectorFunction KIND_10 = new SelectorFunction(1, 10);
   public static final SelectorFunction KIND_11 = new SelectorFunction(1, 11);
   public static final SelectorFunction KIND_12 = new SelectorFunction(1, 12);
   public static final SelectorFunction KIND_13 = new SelectorFunction(1, 13);
   public static final SelectorFunction KIND_14 = new SelectorFunction(1, 14);
   public static final SelectorFunction KIND_15 = new SelectorFunction(1, 15);
   public static final SelectorFunction KIND_16 = new SelectorFunction(1, 16);
   public static final SelectorFunction KIND_17 = new SelectorFunction(1, 17);
   public static final SelectorFunction KIND_18 = new SelectorFunction(1, 18);
   public static final SelectorFunction KIND_19 = new SelectorFunction(1, 19);
   public static final SelectorFunction KIND_20 = new SelectorFunction(1, 20);
   public static final SelectorFunction KIND_21 = new SelectorFunction(1, 21);
   public static final SelectorFunction KIND_22 = new SelectorFunction(1, 22);
   public static final SelectorFunction KIND_23 = new SelectorFunction(1, 23);
   public static final SelectorFunction KIND_24 = new SelectorFunction(1, 24);
   public static final SelectorFunction KIND_25 = new SelectorFunction(1, 25);
   public static final SelectorFunction KIND_26 = new SelectorFunction(1, 26);
   public static final SelectorFunction KIND_27 = new SelectorFunction(1, 27);
   public static final SelectorFunction KIND_28 = new SelectorFunction(1, 28);
   public static final SelectorFunction KIND_29 = new SelectorFunction(1, 29);
   public final int kind;

   public SelectorFunction(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      // Only case 13 uses count, as its tally of English-suffix tokens.
      int count = 0;
      switch (this.kind) {
         case 1:
            return ((String) value).hashCode();
         // Cases 2, 4 and 5 are identical and hash the pair's second element; cases 3 and 6 return
         // the first and second element without hashing.
         case 2:
            return ((ValuePair) value).second.hashCode();
         case 3:
            return ((ValuePair) value).first;
         case 4:
            return ((ValuePair) value).second.hashCode();
         case 5:
            return ((ValuePair) value).second.hashCode();
         case 6:
            return ((ValuePair) value).second;
         case 10:
            // Returns the shared RenderUtilsKt typeface, whereas case 11 builds a new bold
            // condensed sans-serif Typeface on every call.
            return RenderUtilsKt.typeface;
         case 11:
            return Typeface.create("sans-serif-condensed", Typeface.BOLD);
         case 12: {
            kotlin.text.MatchResult match = (kotlin.text.MatchResult) value;
            // Group 1 is trimmed and upper-cased with Locale.ROOT before the lookups, so only
            // upper-case list entries can match. YEAR_ONLY must match the whole word, not just
            // part of it.
            String word = kotlin.text.StringsKt.trim((CharSequence) (String) match.getGroupValues().get(1)).toString().toUpperCase(Locale.ROOT);
            // blocked words are blanked out, anything else keeps the matched text
            return !TitleCleaner2.ENGLISH_TAGS.contains(word)
                  && !TitleCleaner2.SUBTITLE_TAGS.contains(word)
                  && !TitleCleaner2.LANGUAGE_TAGS.contains(word)
                  && !TitleCleaner2.YEAR_ONLY.matches(word) ? match.getValue() : " ";
         }
         case 13: {
            kotlin.collections.IndexedValue entry = (kotlin.collections.IndexedValue) value;
            List words = TitleCleaner2.QUALITY_TAGS;
            String text = (String) entry.getValue();
            String lower = text.toLowerCase(Locale.ROOT);
            // Splits the lower-cased text into WORD_CHARS matches, using KIND_15 to turn each
            // match into its text.
            List tokens = SequencesKt.toList(SequencesKt.map(TitleCleaner2.WORD_CHARS.findAll(lower, 0), KIND_15));
            int positives = 0;
            for (Object token : tokens) {
               // The "< 0" test fires only if the counter wraps past Integer.MAX_VALUE, which then
               // reports overflow instead of returning a negative count; every loop below uses the
               // same guard.
               if (TitleCleaner2.SPANISH_STOPWORDS.contains((String) token) && ++positives < 0) {
                  CollectionsKt.throwCountOverflow();
               }
            }
            // Any ACCENT_CHARS match in the original text adds a flat 2, however many accented
            // characters there are.
            int withBonus = positives + (TitleCleaner2.ACCENT_CHARS.containsMatchIn(text) ? 2 : 0);
            int negatives = 0;
            for (Object token : tokens) {
               if (TitleCleaner2.ENGLISH_STOPWORDS.contains((String) token) && ++negatives < 0) {
                  CollectionsKt.throwCountOverflow();
               }
            }
            int positiveMatches = 0;
            for (Object token : tokens) {
               if (TitleCleaner2.SPANISH_SUFFIX.containsMatchIn((String) token) && ++positiveMatches < 0) {
                  CollectionsKt.throwCountOverflow();
               }
            }
            // Example: 3 Spanish stopwords, an accented character, 1 Spanish-suffix token, 2
            // English stopwords and no English-suffix tokens give 3 + 2 + 1 - (2 + 0) = 4.
            int total = withBonus + positiveMatches;
            for (Object token : tokens) {
               if (TitleCleaner2.ENGLISH_SUFFIX.containsMatchIn((String) token) && ++count < 0) {
                  CollectionsKt.throwCountOverflow();
               }
            }
            // score: positive hits minus negative hits
            return total - (negatives + count);
         }
         case 14:
            // Negating the index makes an ascending sort on this key put later entries first, e.g.
            // indices 0, 1, 2 map to 0, -1, -2.
            return -((kotlin.collections.IndexedValue) value).getIndex();
         case 15:
            return ((kotlin.text.MatchResult) value).getValue();
         case 16:
            // Clears the shared SyncState.inProgress flag as a side effect and returns Unit.
            SyncState.inProgress = false;
            return Unit.INSTANCE;
         case 17:
            // True for every section except the one whose title equals this exact string, so it
            // works as a filter that drops that section; a null title also gives true.
            return !"\ud83d\udd25  M\u00e1s vistos".equals(((com.lantatix.canales.model.Section) value).getTitle());
         case 18:
            // Yields the group's first category, or null when categories is empty.
            return CollectionsKt.firstOrNull(((SectionGroup) value).categories);
         case 20:
            ((Number) value).intValue();
            return Unit.INSTANCE;
         case 22:
            // Maps an ItemGroup to the number of its items.
            return ((ItemGroup) value).items.size();
         default:
            // The type-parameter owner test (kind 29) is kotlin-reflect code, kept in SelectorFunctionLibraryParts.
            throw new IllegalArgumentException("kind " + this.kind);
      }
   }
}
