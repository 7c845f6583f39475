package app.core;

/*
 * Branches of PageCallback kept here and left out of the build: kind 1 (HoyEo live-event notices
 * over TopicEntry items) and the other kinds (menu icons of an IconMapper screen); TopicEntry and
 * IconMapper exist nowhere, and the tree constructs PageCallback only with kind 0 (AgendaPaginaEo).
 */
final class PageCallbackLibraryParts {
    // from PageCallback.java, lines 460-599 of the file before this move
            // Builds the notice strings for this refresh from the current entries and the options,
            // and records each topic's state for the next call.
            case 1:
                List list = (List) first;
                CardOptions cardOptions = (CardOptions) second;
                Intrinsics.checkNotNullParameter(list, "p0");
                Intrinsics.checkNotNullParameter(cardOptions, "p1");
                HoyEo hoyEo = (HoyEo) this.receiver;
                int index = HoyEo.defaultIndex;
                hoyEo.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                HashSet hashSet = new HashSet();
                // Takes each entry's source topic and keeps only those with at least one signal.
                ArrayList arrayList4 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList4.add(((TopicEntry) it.next()).source);
                }
                ArrayList arrayList5 = new ArrayList();
                for (Object entry : arrayList4) {
                    if (!((Topic) entry).signals.isEmpty()) {
                        arrayList5.add(entry);
                    }
                }
                List<Topic> list2 = cardOptions.games;
                ArrayList arrayList6 = new ArrayList();
                for (Object candidate : list2) {
                    Topic topic = (Topic) candidate;
                    SportsHelper sportsHelper = SportsHelper.INSTANCE;
                    // Favourite games qualify only with a positive lastUpdate that falls on today.
                    // A lastUpdate of 0 or less is skipped before any day arithmetic runs.
                    if (SportsHelper.isFavoriteGame(topic, cardOptions.favorites) && topic.lastUpdate > 0 && SportsHelper.daysFromToday(topic.lastUpdate) == 0) {
                        arrayList6.add(candidate);
                    }
                }
                // Entry topics come before favourite ones in the merged list. The dedupe below
                // keeps the first topic seen for each key, so list order decides which duplicate
                // survives.
                ArrayList plus = (ArrayList) CollectionsKt.plus(arrayList5, arrayList6);
                ArrayList arrayList7 = new ArrayList();
                for (Object merged : plus) {
                    Topic topic2 = (Topic) merged;
                    List list3 = SportsSchedule.categories;
                    // The status test runs first, so a topic with status "canal" is dropped
                    // without its key being recorded. A later topic with the same key can still
                    // pass.
                    if (!Intrinsics.areEqual(SportsSchedule.statusOf(topic2, currentTimeMillis), "canal") && hashSet.add(topic2.key())) {
                        arrayList7.add(merged);
                    }
                }
                ArrayList arrayList8 = new ArrayList();
                boolean playTone = false;
                for (Topic topic3 : (ArrayList<Topic>) arrayList7) {
                    List list4 = SportsSchedule.categories;
                    String gameStatus = SportsSchedule.statusOf(topic3, currentTimeMillis);
                    // Stored as "<status>|p" or "<status>|h" depending on cached info
                    String concat = StringUtils3.concat(gameStatus, topic3.cachedInfo != null ? "|p" : "|h");
                    // put stores the new state and returns the old one. The first sighting of a
                    // key returns null and only records a baseline, so a topic never produces a
                    // notice on the call where it first appears.
                    String previous = (String) hoyEo.streamsByCategory.put(topic3.key(), concat);
                    if (previous == null) {
                        continue;
                    }
                    boolean announced = false;
                    if (StringsKt.substringBefore(previous, '|', previous).equals(StringsKt.substringBefore(concat, '|', concat))) {
                        String tail = StringsKt.substringAfter(previous, '|', previous);
                        if (tail.equals("pre") && Intrinsics.areEqual(gameStatus, "in")) {
                            SportsHelper sportsHelper2 = SportsHelper.INSTANCE;
                            if (!SportsHelper.isFavoriteGame(topic3, cardOptions.favorites)) {
                                arrayList8.add(hoyEo.getString(R.string.eo_empezo_fmt, SportsHelper.fallbackTitle(topic3)));
                                announced = true;
                            }
                        }
                        if (!announced) {
                            if (tail.equals("in") && Intrinsics.areEqual(gameStatus, "post") && topic3.cachedInfo != null) {
                                List list5 = MatchUtils.SPORTS;
                                if (!MatchUtils.postponed(topic3)) {
                                    SportsHelper sportsHelper3 = SportsHelper.INSTANCE;
                                    arrayList8.add(hoyEo.getString(R.string.eo_final_fmt, SportsHelper.matchTitle(topic3)));
                                    // Only the final-result notice sets the flag, so at most one
                                    // tone plays per call however many games finished.
                                    playTone = true;
                                }
                            }
                        }
                    }
                    // The starting-soon notice depends only on the current status, not on the
                    // stored state.
                    if (Intrinsics.areEqual(gameStatus, "pre")) {
                        long untilStart = topic3.lastUpdate - currentTimeMillis;
                        // The window is 1 to 600000 ms ahead, both ends included. Example:
                        // lastUpdate 300000 ms from now gives untilStart 300000 and qualifies,
                        // 600001 ms does not, and a start time already reached (0 or less) does
                        // not. The set add is evaluated only inside the window and returns false
                        // for a key it already holds, so each key is announced at most once and
                        // keys outside the window are not used up.
                        if (1 <= untilStart && untilStart < 600001 && hoyEo.seenStreamIds.add(topic3.key())) {
                            SportsHelper sportsHelper4 = SportsHelper.INSTANCE;
                            arrayList8.add(hoyEo.getString(R.string.eo_empieza_10_fmt, SportsHelper.fallbackTitle(topic3)));
                        }
                    }
                }
                if (playTone) {
                    // Any failure while creating or playing the tone is caught here, so the notice
                    // list is still returned.
                    try {
                        ToneGenerator toneGenerator = hoyEo.toneGenerator;
                        if (toneGenerator == null) {
                            // Created on first use and reused afterwards. It uses stream type 3
                            // (the music stream) at volume 70 on ToneGenerator's 0–100 scale.
                            toneGenerator = new ToneGenerator(3, 70);
                            hoyEo.toneGenerator = toneGenerator;
                        }
                        // Plays the tone for 350 ms.
                        toneGenerator.startTone(28, 350);
                    } catch (Throwable throwable) {
                        AppUiUtils.toWrapper(throwable);
                    }
                }
                return arrayList8;
            // Maps a menu key, with its title as fallback, to a drawable id. Exact keys are
            // checked first.
            default:
                String key = (String) first;
                String title = (String) second;
                Intrinsics.checkNotNullParameter(key, "p0");
                Intrinsics.checkNotNullParameter(title, "p1");
                IconMapper iconMapper = (IconMapper) this.receiver;
                iconMapper.getClass();
                // Locale.ROOT keeps the uppercasing independent of the device language, so titles
                // in a language with special case rules still match the uppercase keywords.
                String upperCase = title.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                // Keys starting with "sec:" that match none of the listed ids fall back to title
                // keywords, checked in order. The first hit wins, so a title containing both PLUTO
                // and LIBRE gets the pluto icon. Example: title "Música Latina" becomes "MÚSICA
                // LATINA" and maps to the music icon, and both accented and plain spellings match.
                // Any other unmatched key returns 0.
                return Integer.valueOf(key.equals("config") ? R.drawable.m2_ajustes : (key.equals("eventos") || key.equals("grabados")) ? R.drawable.m2_dep : key.equals("adultos") ? R.drawable.m2_adu : key.equals("conciertos") ? R.drawable.m2_musica : key.equals("tv") ? R.drawable.m2_todas : key.startsWith("sec:") ? (key.equals("sec:top") ? R.drawable.m2_top : key.equals("sec:lat") ? R.drawable.m2_lat : key.equals("sec:usa") ? R.drawable.m2_usa : key.equals("sec:dep") ? R.drawable.m2_dep : key.equals("sec:pais") ? R.drawable.m2_pais : key.equals("sec:adu") ? R.drawable.m2_adu : upperCase.contains("PLUTO") ? R.drawable.m2_pluto : upperCase.contains("LIBRE") ? R.drawable.m2_libres : (upperCase.contains("MÚSICA") || upperCase.contains("MUSICA")) ? R.drawable.m2_musica : upperCase.contains("DEPORTE") ? R.drawable.m2_dep : R.drawable.m2_todas) : 0);
}
