/*
 * Turns raw media titles into display strings. cleanTitle records up to four quality tags and the
 * first year found in the raw text. Without a usable display name it cleans the raw title: it
 * strips symbols, language prefixes, bracketed parts, trailing tags and decimals, picks the best
 * alternative among separated titles, title-cases all-caps text, drops quality words and a
 * trailing year, and adds a language note. It then appends the year and up to two tags after a "
 * ·  " separator. cleanDisplayTitle strips that suffix and the year again, and formatTitle adds
 * back the year taken from the raw text.
 */
package app.core;

import java.util.Comparator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexingIterator;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;

public final class TitleCleaner2 {
   /**
    * Each tag is tested as a whole word against the upper-cased raw title, in this order. The
    * order decides which two tags survive the take(2) at the end of cleanTitle.
    */
   public static final List QUALITY_TAGS = CollectionsKt.listOf(new String[]{"CAM", "4K", "DUAL", "SUB"});
   /**
    * Matches a standalone four-digit year from 1900 to 2099, and only the first match is used. For
    * "Alien 1979 remaster 2003" the year is 1979.
    */
   public static final Regex YEAR_PATTERN = new Regex("\\b(19|20)\\d{2}\\b");
   public static final Regex TAG_PATTERN;
   public static final Regex WHITESPACE_RUN;
   public static final Regex EMOJI_PATTERN;
   public static final Regex EN_PREFIX;
   public static final Regex SUBS_PREFIX;
   public static final Regex LATAM_PREFIX;
   public static final Regex BRACKET_PATTERN;
   public static final Set ENGLISH_TAGS;
   public static final Set SUBTITLE_TAGS;
   public static final Set LANGUAGE_TAGS;
   public static final Regex TRAILING_TAG;
   public static final Regex TRAILING_YEAR;
   public static final Regex YEAR_ONLY;
   public static final Regex TRAILING_BARE_YEAR;
   public static final Regex TRAILING_DECIMAL;
   public static final Regex SUBTITULADA_PATTERN;
   public static final Regex WORD_CHARS;
   public static final Regex ACCENT_CHARS;
   public static final Regex SPANISH_SUFFIX;
   public static final Regex ENGLISH_SUFFIX;
   public static final Set SPANISH_STOPWORDS;
   public static final Set ENGLISH_STOPWORDS;
   public static final Set TITLE_LOWERCASE_WORDS;
   public static final Set ROMAN_NUMERALS;

   static {
      // Matches quality and language tokens in any case. Each match is replaced by a space, and
      // the whitespace collapse that follows absorbs it.
      TAG_PATTERN = new Regex("\\b(4K|UHD|FHD|HD|CAM|TS|DUAL|SUB|SUBS|LATINO|LAT|CASTELLANO|VOSE|EXTENDED|REMASTERED)\\b", RegexOption.IGNORE_CASE);
      WHITESPACE_RUN = new Regex("\\s{2,}");
      // The + makes a whole run of the listed code points one match, so the run becomes a single
      // space.
      EMOJI_PATTERN = new Regex("[\\x{1F300}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{1F000}-\\x{1F0FF}\\x{2190}-\\x{21FF}\\x{FE0F}\\x{200D}\\x{2B00}-\\x{2BFF}\\x{2900}-\\x{297F}\\x{25A0}-\\x{25FF}\\x{2000}-\\x{200A}★☆♦♥♣♠▶◀⭐✨❤➤➜►]+");
      // The prefix is matched only at the start and needs a slash, so "ENG / Title" becomes
      // "Title" but "English Title" is kept.
      EN_PREFIX = new Regex("^\\s*(EN|ENG)\\s*/\\s*", RegexOption.IGNORE_CASE);
      SUBS_PREFIX = new Regex("^\\s*SUBS?\\s*/\\s*", RegexOption.IGNORE_CASE);
      LATAM_PREFIX = new Regex("^\\s*(LAT|ESP|ES)\\s*/\\s*", RegexOption.IGNORE_CASE);
      // Matches a parenthesised or bracketed chunk whose inner text is 1 to 20 characters with no
      // closing bracket in it, so longer bracketed text is left alone. Group 1 holds the inner
      // text without its surrounding spaces.
      BRACKET_PATTERN = new Regex("[(\\[]\\s*([^)\\]]{1,20}?)\\s*[)\\]]");
      ENGLISH_TAGS = SetsKt.setOf(new String[]{"ENG", "EN", "ENGLISH", "INGLES", "INGLÉS", "VO", "V.O.", "VOS"});
      SUBTITLE_TAGS = SetsKt.setOf(new String[]{"SUB", "SUBS", "SUBT", "SUBTITULADA", "SUBTITULADO", "SUBTITULADAS", "SUBTITULADOS", "VOSE", "SUB ESP", "SUB. ESP"});
      LANGUAGE_TAGS = SetsKt.setOf(new String[]{"DUAL", "LAT", "LATINO", "LATAM", "CAST", "CASTELLANO", "ESP", "ESPAÑOL", "ESPANOL", "4K", "UHD", "HD", "FHD", "SD", "CAM", "TS", "HDCAM", "HDR", "1080P", "720P", "2160P", "MULTI", "AUDIO LATINO", "DOBLADA"});
      // Matches a tag at the very end, after whitespace or an asterisk. ENG, SUB, LAT, DUAL and
      // CAST match only in upper case, while eng, cas and cast match in any case, so "Title Sub"
      // is not caught. Group 1 is the tag.
      TRAILING_TAG = new Regex("(?:\\s+|\\s*\\*)(ENG|SUB|LAT|DUAL|CAST|CAS|(?i:eng|cas|cast))\\s*$");
      // A bracketed year at the end. It is removed before the trailing-tag check, so "Title ENG
      // (2020)" still ends in ENG.
      TRAILING_YEAR = new Regex("\\s*[(\\[]\\s*(19|20)\\d{2}\\s*[)\\]]\\s*$");
      YEAR_ONLY = new Regex("(19|20)\\d{2}");
      // Needs whitespace before the year, so "Dune 2021" becomes "Dune" but a title that is only
      // "1917" is left unchanged.
      TRAILING_BARE_YEAR = new Regex("\\s+[(\\[]?(19|20)\\d{2}[)\\]]?\\s*$");
      // Removes a trailing one-digit decimal, so "Movie 2.5" becomes "Movie 2".
      TRAILING_DECIMAL = new Regex("\\.\\d\\s*$");
      SUBTITULADA_PATTERN = new Regex("\\bsubtitulad[ao]s?\\b", RegexOption.IGNORE_CASE);
      WORD_CHARS = new Regex("[a-záéíóúñü']+");
      ACCENT_CHARS = new Regex("[áéíóúñ¿¡]", RegexOption.IGNORE_CASE);
      SPANISH_SUFFIX = new Regex("(cion|ciones|miento|mientos|dad|dades|ado|ada|ido|ida|ismo)$");
      ENGLISH_SUFFIX = new Regex("(ing|tion|tions|ness|ment|ments|ful|less|ship)$");
      SPANISH_STOPWORDS = SetsKt.setOf(new String[]{"el", "la", "los", "las", "de", "del", "y", "un", "una", "que", "por", "para", "con", "mi", "su", "al", "lo", "sin", "mas", "es", "se", "tu", "yo"});
      ENGLISH_STOPWORDS = SetsKt.setOf(new String[]{"the", "of", "and", "an", "to", "my", "your", "with", "for", "on", "at", "from", "is", "it", "his", "her", "you", "we", "this", "that"});
      // These words stay lower case in title casing, except as the first word or after a word that
      // ends in a colon.
      TITLE_LOWERCASE_WORDS = SetsKt.setOf(new String[]{"de", "del", "la", "las", "el", "los", "y", "e", "o", "u", "en", "a", "al", "con", "por", "para", "un", "una", "sin", "of", "the", "and", "in", "on", "at", "to", "for", "an", "or", "vs", "vs."});
      ROMAN_NUMERALS = SetsKt.setOf(new String[]{"ii", "iii", "iv", "vi", "vii", "viii", "ix", "xi", "xii", "xiii"});
   }

   /**
    * Returns the first year as an Integer, or null when the text has none; "Tenet 2020 4K" gives
    * 2020.
    */
   public static Integer extractYear(String raw) {
      Intrinsics.checkNotNullParameter(raw, "raw");
      MatchResult match = (MatchResult)SequencesKt.firstOrNull(YEAR_PATTERN.findAll(raw, 0));
      return match != null ? StringsKt.toIntOrNull(match.getValue()) : null;
   }

   /**
    * A blank raw title is returned unchanged, and a null one throws. Otherwise the result has the
    * form "Title (Year)  ·  TAG TAG". For example, "Tenet 2020 CAM" with no display name becomes
    * "Tenet (2020)  ·  CAM".
    */
   public static String cleanTitle(String raw, String displayName) {
      String title = displayName;
      Intrinsics.checkNotNullParameter(raw, "raw");
      if (StringsKt.isBlank(raw)) {
         return raw;
      }

      // Upper-casing makes the tag search case-insensitive. Locale.ROOT avoids locale-specific
      // case rules such as the Turkish dotted and dotless i.
      String upper = raw.toUpperCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
      ArrayList tags = new ArrayList();
      Iterator tagIterator = QUALITY_TAGS.iterator();

      while(tagIterator.hasNext()) {
         Object tag = tagIterator.next();
         // Each tag is compiled with word boundaries, so "4KHD" does not count as 4K.
         String tagRegex = "\\b" + (String)tag + "\\b";
         Intrinsics.checkNotNullParameter(tagRegex, "pattern");
         Pattern pattern = Pattern.compile(tagRegex);
         Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
         if (pattern.matcher(upper).find()) {
            tags.add(tag);
         }
      }

      // The year is read from the raw text before any cleaning, so it is kept even though the
      // steps below strip it from the title.
      MatchResult yearMatch = (MatchResult)SequencesKt.firstOrNull(YEAR_PATTERN.findAll(raw, 0));
      String year;
      if (yearMatch != null) {
         year = yearMatch.getValue();
      } else {
         year = null;
      }

      // Full cleaning of the raw title runs only when there is no non-blank display name.
      // Otherwise only the display name is tidied.
      if (displayName == null || StringsKt.isBlank(displayName)) {
         String trimmed = StringsKt.trim(raw).toString();
         String cleaned = EMOJI_PATTERN.replace(trimmed, " ");
         cleaned = EN_PREFIX.replace(cleaned, "");
         cleaned = SUBS_PREFIX.replace(cleaned, "");
         cleaned = LATAM_PREFIX.replace(cleaned, "");
         cleaned = BRACKET_PATTERN.replace(cleaned, SelectorFunction.KIND_12);

         // Trailing language tags may be stacked, so strip them twice
         for(int pass = 0; pass < 2; ++pass) {
            // Trimming the end before each pass keeps the $ anchor reachable. "Title LAT ENG"
            // becomes "Title LAT" and then "Title"; a third stacked tag would stay.
            cleaned = TRAILING_TAG.replace(StringsKt.trimEnd(cleaned).toString(), "");
         }

         cleaned = TRAILING_DECIMAL.replace(cleaned, "");
         // Splitting on whitespace and dropping empty pieces collapses runs of spaces and removes
         // the empty piece left by leading whitespace.
         Iterable words = new Regex("\\s+").split(cleaned, 0);
         ArrayList nonEmptyWords = new ArrayList();

         for(Object word : words) {
            if (((String)word).length() > 0) {
               nonEmptyWords.add(word);
            }
         }

         String joined = CollectionsKt.joinToString(nonEmptyWords, " ", "", "", -1, "...", null);
         // "|" is preferred whenever present, and " / " is used only when there is no "|".
         String separator = "|";
         if (!StringsKt.contains(joined, "|", false)) {
            separator = " / ";
            if (!StringsKt.contains(joined, " / ", false)) {
               separator = null;
            }
         }

         // With several alternative titles, keep the best ranked part
         Object best;
         if (separator != null) {
            // Parts are trimmed of spaces, dashes, en dashes and colons, and empty parts are
            // dropped. If no part is left, the whole joined string is used instead.
            Iterable parts = StringsKt.split(joined, new String[]{separator}, false, 0);
            ArrayList trimmedParts = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));

            for(String part : (Iterable<String>)parts) {
               trimmedParts.add(StringsKt.trim(part, ' ', '-', '\u2013', ':'));
            }

            ArrayList candidates = new ArrayList();

            for(Object part : trimmedParts) {
               if (((String)part).length() > 0) {
                  candidates.add(part);
               }
            }

            if (!candidates.isEmpty()) {
               Iterable indexed = CollectionsKt.withIndex(candidates);
               // Candidates are ranked by KIND_13 and then KIND_14. A later part replaces the
               // current best only when it compares strictly greater, so on a tie the earlier part
               // wins.
               Comparator comparator = kotlin.comparisons.ComparisonsKt.compareBy(SelectorFunction.KIND_13, SelectorFunction.KIND_14);
               Iterator indexedIterator = indexed.iterator();
               Iterator source = indexedIterator;
               if (!source.hasNext()) {
                  throw new NoSuchElementException();
               }

               Object max = indexedIterator.next();

               while(source.hasNext()) {
                  Object next = indexedIterator.next();
                  if (comparator.compare(max, next) < 0) {
                     max = next;
                  }
               }

               best = ((kotlin.collections.IndexedValue)max).getValue();
            } else {
               best = joined;
            }
         } else {
            best = joined;
         }

         String chosen = (String)best;
         StringBuilder letters = new StringBuilder();
         int length = chosen.length();

         for(int index = 0; index < length; ++index) {
            char ch = chosen.charAt(index);
            if (Character.isLetter(ch)) {
               letters.append(ch);
            }
         }

         String lettersOnly = letters.toString();
         Intrinsics.checkNotNullExpressionValue(lettersOnly, "toString(...)");
         // Only titles with at least four letters are considered for recasing, so short all-caps
         // names such as "ET" stay as they are.
         if (lettersOnly.length() >= 4) {
            boolean allUpperCase = true;

            // One lower-case letter anywhere cancels the recasing. Digits and punctuation are
            // ignored because lettersOnly holds letters only.
            for(int index = 0; index < lettersOnly.length(); ++index) {
               if (Character.isLowerCase(lettersOnly.charAt(index))) {
                  allUpperCase = false;
                  break;
               }
            }

            // Titles written all in capitals are turned into title case
            if (allUpperCase) {
               ArrayList titleWords = new ArrayList();
               // The title is lower-cased as a whole and then split on single spaces. Empty pieces
               // are skipped but still advance position, which affects the first-word rule.
               String lower = chosen.toLowerCase(Locale.ROOT);
               Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
               Iterator wordIterator = StringsKt.split(lower, new String[]{" "}, false, 0).iterator();
               int position = 0;

               while(wordIterator.hasNext()) {
                  Object item = wordIterator.next();
                  int nextPosition = position + 1;
                  if (position < 0) {
                     CollectionsKt.throwIndexOverflow();
                     throw null;
                  }

                  String word = (String)item;
                  if (word.length() != 0) {
                     // The bare form, with punctuation trimmed, is used only for set lookups. The
                     // word that is capitalised keeps its punctuation.
                     String bare = StringsKt.trim(word, ':', ',', '.', '-', '!', '?', '\u00bf', '\u00a1', '(', ')');
                     capitalize: {
                        // Roman numerals are upper-cased whole, so "ROCKY IV" becomes "Rocky IV".
                        if (!ROMAN_NUMERALS.contains(bare)) {
                           // Small words stay lower case unless they follow a colon
                           if (position > 0 && TITLE_LOWERCASE_WORDS.contains(bare)) {
                              // previous is the last word already processed. "EL SEÑOR DE LOS
                              // ANILLOS: LA COMUNIDAD" becomes "El Señor de los Anillos: La
                              // Comunidad", with "La" capitalised because it follows "Anillos:".
                              String previous = (String)CollectionsKt.lastOrNull(titleWords);
                              if (previous == null || !StringsKt.endsWith(previous, ":", false)) {
                                 break capitalize;
                              }
                           }

                           // The first letter after any leading non-letters is capitalised, so
                           // "¿quién" becomes "¿Quién". A word with no letters stays as it is.
                           int firstLetter = -1;

                           for(int index = 0; index < word.length(); ++index) {
                              if (Character.isLetter(word.charAt(index))) {
                                 firstLetter = index;
                                 break;
                              }
                           }

                           if (firstLetter >= 0) {
                              String prefix = word.substring(0, firstLetter);
                              Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                              char upperLetter = Character.toUpperCase(word.charAt(firstLetter));
                              String rest = word.substring(firstLetter + 1);
                              Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                              word = prefix + upperLetter + rest;
                           }
                        } else {
                           word = word.toUpperCase(Locale.ROOT);
                           Intrinsics.checkNotNullExpressionValue(word, "toUpperCase(...)");
                        }
                     }

                     titleWords.add(word);
                  }

                  position = nextPosition;
               }

               best = CollectionsKt.joinToString(titleWords, " ", "", "", -1, "...", null);
            }
         }

         String stripped = StringsKt.trim((String)best, ' ', '-', '\u2013', '|', ':', '\u00b7', '*');
         // If the cleaning left fewer than two characters, the step falls back to the trimmed raw
         // text. That text still contains emoji and prefixes, but the tag removal below still
         // applies to it.
         String base = stripped.length() < 2 ? trimmed : stripped;
         // "Dune 4K 2021" becomes "Dune   2021" after tag removal and "Dune 2021" after the
         // collapse; the next line then gives "Dune".
         String normalized = StringsKt.trim(WHITESPACE_RUN.replace(TAG_PATTERN.replace(base, " "), " ")).toString();
         String withoutYear = StringsKt.trim(TRAILING_BARE_YEAR.replace(normalized, "")).toString();
         // If removing the year leaves fewer than two characters, the form that still contains the
         // year is kept.
         if (withoutYear.length() < 2) {
            withoutYear = null;
         }

         title = StringsKt.trim(withoutYear != null ? withoutYear : normalized, '-', ':', '\u00b7', '|', ' ');
         if (title.length() < 2) {
            // Returns the raw title exactly as given, without the year or tag suffix.
            return raw;
         }

         // Detect whether the raw title marks an English or subtitled version
         TitleLanguage language;
         detect: {
            // All checks read the raw title, in this order: an English prefix, a subtitle prefix,
            // bracketed tags from left to right (the first English or subtitle tag wins), the
            // trailing tag, and finally the word subtitulada.
            if (EN_PREFIX.containsMatchIn(raw)) {
               language = TitleLanguage.INGLES;
            } else if (!SUBS_PREFIX.containsMatchIn(raw)) {
               Sequence bracketSequence = BRACKET_PATTERN.findAll(raw, 0);
               Iterator bracketMatches = bracketSequence.iterator();
               String content;
               do {
                  if (!bracketMatches.hasNext()) {
                     MatchResult trailingTag = TRAILING_TAG.find(TRAILING_YEAR.replace(raw, ""), 0);
                     if (trailingTag != null) {
                        // The tag is upper-cased before the comparison, so a trailing "eng" in any
                        // case counts as English.
                        String tag = ((String)((List)trailingTag.getGroupValues()).get(1)).toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(tag, "toUpperCase(...)");
                        if (tag.equals("ENG")) {
                           language = TitleLanguage.INGLES;
                           break detect;
                        }
                     }

                     // Here group 1 is compared as it stands, which is enough because SUB can only
                     // match in upper case.
                     if (trailingTag != null && Intrinsics.areEqual(((List)trailingTag.getGroupValues()).get(1), "SUB")) {
                        language = TitleLanguage.SUB;
                        break detect;
                     }

                     if (SUBTITULADA_PATTERN.containsMatchIn(raw)) {
                        language = TitleLanguage.SUB;
                        break detect;
                     }

                     language = null;
                     break detect;
                  }

                  // Bracket content is trimmed and upper-cased before the set lookup, so "(eng)"
                  // and "(V.O.)" both count.
                  content = StringsKt.trim((String)((List)((MatchResult)bracketMatches.next()).getGroupValues()).get(1)).toString().toUpperCase(Locale.ROOT);
                  Intrinsics.checkNotNullExpressionValue(content, "toUpperCase(...)");
                  if (ENGLISH_TAGS.contains(content)) {
                     language = TitleLanguage.INGLES;
                     break detect;
                  }
               } while(!SUBTITLE_TAGS.contains(content));

               // The loop ends only when a subtitle tag is found, so leaving it always means SUB.
               language = TitleLanguage.SUB;
            } else {
               language = TitleLanguage.SUB;
            }
         }

         if (language != null) {
            switch (language) {
               case INGLES:
                  title = title.concat(" (Ingl\u00e9s)");
                  break;
               case SUB:
                  // The note is skipped when SUB was already recorded as a quality tag, because
                  // that tag appears at the end anyway.
                  if (!tags.contains("SUB")) {
                     title = title.concat(" (Subtitulada)");
                  }
                  break;
               default:
                  throw new kotlin.NoWhenBranchMatchedException();
            }
         }
      } else {
         // Only emoji are removed and spaces collapsed, so quality words in the display name stay.
         // If fewer than two characters remain, the display name is used exactly as given.
         String normalizedName = StringsKt.trim(WHITESPACE_RUN.replace(EMOJI_PATTERN.replace(displayName, " "), " ")).toString();
         if (normalizedName.length() < 2) {
            normalizedName = null;
         }

         if (normalizedName != null) {
            title = normalizedName;
         }
      }

      StringBuilder builder = new StringBuilder(title);
      // The year is added only when the title does not already contain its digits, so "Blade
      // Runner 2049" with year 2049 gets no second copy.
      if (year != null && !StringsKt.contains(title, year, false)) {
         builder.append(" (" + year + ")");
      }

      if (!tags.isEmpty()) {
         builder.append("  \u00b7  ");
         // At most two tags are shown, in QUALITY_TAGS order.
         builder.append(CollectionsKt.joinToString(CollectionsKt.take(tags, 2), " ", "", "", -1, "...", null));
      }

      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }

   public static String formatTitle(String raw, String displayName) {
      // cleanDisplayTitle drops the tags and the year, and the year from the raw text is added
      // back here, so "Tenet 2020 CAM" gives "Tenet (2020)".
      String title = cleanDisplayTitle(raw, displayName);
      Integer year = extractYear(raw);
      return year != null && !StringsKt.contains(title, year.toString(), false) ? title + " (" + year + ")" : title;
   }

   /**
    * Keeps only the text before the tag separator and removes a trailing "(year)"; a language note
    * such as "(Inglés)" stays. If that leaves blank text, the full cleaned string is returned
    * instead.
    */
   public static String cleanDisplayTitle(String raw, String displayName) {
      String cleaned = cleanTitle(raw, displayName);
      String beforeTags = StringsKt.substringBefore(cleaned, "  \u00b7  ", cleaned);
      Pattern pattern = Pattern.compile("\\s*\\((19|20)\\d{2}\\)\\s*$");
      Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
      String withoutYear = pattern.matcher(beforeTags).replaceAll("");
      Intrinsics.checkNotNullExpressionValue(withoutYear, "replaceAll(...)");
      String trimmed = StringsKt.trim(withoutYear).toString();
      return !StringsKt.isBlank(trimmed) ? trimmed : cleaned;
   }
}
