/*
 * Builds and runs one word-search round. The constructor picks word groups (one on easy, up to
 * three on hard), merges their words, and makes up to 40 attempts to place a fixed number of them
 * on a square letter grid, throwing if every attempt falls short. onEvent moves the cursor and
 * handles OK as a two-press selection; the straight-line reading of that selection is matched
 * against the placed words. draw renders the board, found lines, cursor and word list from the
 * state onEvent leaves behind. foundFlags and lineColors are indexed by position in grid.words,
 * while solvedLines and foundTimes grow in the order words are found.
 */
package app.core;

import kotlin.random.RandomKt;
import kotlin.random.Random;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** Word search: the words of one or more topics are hidden in a letter grid; mark the first and the last letter with the cursor. */
public final class WordSearchScreen extends HudOverlay {

    /**
     * Cell side in pixels, indexed by difficulty, so easy cells are larger than hard ones.
     */
    public static final float[] cellSizes = {76f, 56f};

    /** One color per found word; cycles after 10. */
    public static final int[] wordColors = {-14498466, -12877066, -429290, -1292135, -15419226, -5745161, -1395960, -1096636,
            -16337196, -8074218};

    /**
     * Its title keys the list of recently used groups that the constructor reads and saves again.
     */
    public static final CardDetails gameInfo = new CardDetails("sopa", "Sopa de letras", "Busca las palabras", -13315175, -16484265,
            new String[]{"Mueve el cuadrito con las flechas", "OK en la primera letra y OK en la última",
                    "Fácil: 10 palabras, derecho y hacia abajo",
                    "Difícil: 18 de varios temas, diagonal y al revés", "Con ▲▼ eliges el país o tema"},
            new String[]{"Fácil", "Difícil"}, GameRecordFormatter.SOPA_RECORD, SceneDrawer.SCENE_13, ItemFactory.ROW_21,
            CategoryUtils.lifestyleCategories, null, null, null, 30720);

    /**
     * Seeded from System.nanoTime, so each screen gets its own group order, word order and grid.
     */
    public final Random random = RandomKt.Random(System.nanoTime());

    /**
     * 0 is easy and 1 is hard; the menu index is clamped, so any other value lands on one of the
     * two.
     */
    public final int difficulty;
    /** Topic chosen in the menu, index into [CategoryUtils.lifestyleCategories]. */
    public final int topicIndex;
    /**
     * Groups the round draws words from: one element on easy, one to three on hard.
     */
    public final List<WordGroup> words;
    /**
     * Finished grid, holding its size, its letters and the list of placed words that every index
     * array below follows.
     */
    public final RtspResponse grid;
    public final String title;
    /**
     * Group labels joined with a middle dot; shown in the panel and the summary when more than one
     * group is in play.
     */
    public final String topicsLabel;

    public final int gridSize;
    public final float cellSize;
    /**
     * Board side in pixels; with originX and originY it centers the board on (560, 578).
     */
    public final float boardSize;
    public final float originX;
    public final float originY;

    /** Parallel to [grid].words: has this word already been found? */
    public final boolean[] foundFlags;
    /** One [r0, c0, r1, c1, color] per solved word, used to mark it on the grid. */
    public final ArrayList<int[]> solvedLines;
    /** Color assigned to each word (same index as [foundFlags]), set when it's found. */
    public final int[] lineColors;
    /** When (in scene time) each word was found — used to animate the highlight growing. */
    public final ArrayList<Float> foundTimes;

    /**
     * Cursor cell; it starts in the middle of the grid and is kept inside by the bounds checks in
     * onEvent.
     */
    public int cursorRow;
    public int cursorCol;
    /** Where the current selection starts, or -1 if OK hasn't gone down on the first letter yet. */
    public int startRow;
    public int startCol;

    /**
     * Number of words found; it also picks the next line color and ends the round when it reaches
     * the word count.
     */
    public int foundCount;
    /** Word indices in the order they are shown in the list on the right. */
    public final List<Integer> wordIndices;

    /**
     * Banner text; messageTime records the scene time it was set, and draw shows the banner for
     * 1.6 s after that.
     */
    public String message;
    public float messageTime;

    /**
     * Set by the last find. Afterwards input is ignored, and elapsedSeconds, isNewRecord and
     * celebrateTime drive the summary.
     */
    public boolean solved;
    public int elapsedSeconds;
    public boolean isNewRecord;
    public float celebrateTime;

    public WordSearchScreen(GameHost p, CardDetails info, int difficultyIndex) {
        super(p, info, difficultyIndex);
        // The topic index is read from the records under this card's title and clamped, so an
        // out-of-range value still names a valid category.
        difficulty = MathUtil.clampInt(difficultyIndex, 0, 1);
        topicIndex = MathUtil.clampInt(p.getRecords().getTotalTries(info.title), 0, CategoryUtils.lifestyleCategories.length - 1);
        List<WordGroup> picked;
        if (difficulty != 0) {
            // Hard: up to three groups, first from the chosen topic, then from any other.
            final RecordStore records = p.getRecords();
            final ArrayList recentGroups = records.getVotes(gameInfo.title);
            final Function1 groupKey = WordKeys.GROUP_KEY;
            final ArrayList<WordGroup> topicGroups = new ArrayList<>();
            // Only groups that pass hasEnoughWords at level 1 can be chosen.
            for (Object item : TopicCatalog.forTopic(topicIndex)) {
                if (TitleWords.hasEnoughWords((WordGroup) item, 1)) topicGroups.add((WordGroup) item);
            }
            final ArrayList<WordGroup> chosen = new ArrayList<>();
            nextGroup:
            for (WordGroup group : (List<WordGroup>) CategoryUtils.sortByIndex(topicGroups, groupKey, recentGroups, random)) {
                if (chosen.size() >= 3) break;
                if (topicIndex <= 0 && !chosen.isEmpty()) {
                    for (WordGroup other : chosen) if (other.topicId == group.topicId) continue nextGroup;
                }
                chosen.add(group);
            }
            // If the chosen topic gave fewer than three groups, the rest come from every catalog
            // group not already taken.
            final ArrayList<WordGroup> otherGroups = new ArrayList<>();
            for (Object item : (List) TopicCatalog.ALL.getValue()) {
                final WordGroup group = (WordGroup) item;
                if (TitleWords.hasEnoughWords(group, 1) && !chosen.contains(group)) otherGroups.add(group);
            }
            nextOther:
            for (WordGroup group : (List<WordGroup>) CategoryUtils.sortByIndex(otherGroups, groupKey, recentGroups, random)) {
                if (chosen.size() >= 3) break;
                // A group may share a chosen group's topicId only when that topicId equals
                // topicIndex; other repeated topics are skipped.
                if (!chosen.isEmpty()) {
                    for (WordGroup other : chosen) if (other.topicId == group.topicId && group.topicId != topicIndex) continue nextOther;
                }
                chosen.add(group);
            }
            // The chosen groups' keys go into the recent list, with 40 passed as the limit, and
            // are saved under the card title so the next round's sortByIndex receives them.
            final ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chosen, 10));
            for (WordGroup group : chosen) keys.add(groupKey.invoke(group));
            CategoryUtils.updateRecents(40, recentGroups, keys);
            records.saveVotes(gameInfo.title, recentGroups);
            picked = chosen;
        } else {
            // Easy: a single group of the chosen topic, or of any topic if it has none.
            final RecordStore records = p.getRecords();
            ArrayList<WordGroup> candidates = new ArrayList<>();
            for (Object item : TopicCatalog.forTopic(topicIndex)) {
                if (TitleWords.hasEnoughWords((WordGroup) item, 0)) candidates.add((WordGroup) item);
            }
            // Fallback when the chosen topic has no group with enough level-0 words.
            if (candidates.isEmpty()) {
                candidates = new ArrayList<>();
                for (Object item : (List) TopicCatalog.ALL.getValue()) {
                    if (TitleWords.hasEnoughWords((WordGroup) item, 0)) candidates.add((WordGroup) item);
                }
            }
            final ArrayList recentGroups = records.getVotes(gameInfo.title);
            final WordGroup group = (WordGroup) CategoryUtils.pickRandomExcluding(CategoryUtils.sortByIndex(candidates, WordKeys.EASY_GROUP_KEY, recentGroups, random),
                    WordKeys.PICK_PRIMARY, WordKeys.PICK_SECONDARY, recentGroups, random);
            // Easy stores the category's hash code in the same recent list, rather than the
            // hard-mode group key.
            CategoryUtils.updateRecents(40, recentGroups, CollectionsKt.listOf(group.category.hashCode()));
            records.saveVotes(gameInfo.title, recentGroups);
            picked = CollectionsKt.listOf(group);
        }
        words = picked;

        final RecordStore records = p.getRecords();
        final int level = difficulty;
        final Random rnd = random;
        // Recently placed words, kept under their own key, are passed to sortByIndex to order each
        // group's words, and are updated once a grid is built.
        final ArrayList usedWords = records.getVotes("sopa_p");
        final ArrayList<List> wordsPerGroup = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(words, 10));
        for (WordGroup group : words) {
            wordsPerGroup.add(CategoryUtils.sortByIndex(TitleWords.filterWords(level, group.words), WordKeys.WORD_KEY, usedWords, rnd));
        }
        // Take the words of the groups in turns, so every group gets its share.
        final Collection merged = new LinkedHashSet<>();
        // Example: groups [a, b, c] and [x] merge as a, x, b, c. The LinkedHashSet drops a word
        // that two groups share and keeps its first position.
        int longest = 0;
        for (List groupWords : wordsPerGroup) longest = Math.max(longest, groupWords.size());
        for (int index = 0; index < longest; index++) {
            for (List groupWords : wordsPerGroup) if (index < groupWords.size()) merged.add(groupWords.get(index));
        }
        final List pool = CollectionsKt.toList(merged);
        final int lvl = MathUtil.clampInt(level, 0, 1);
        // Grid size, number of words to place and allowed directions all follow the clamped level:
        // easy uses TitleWords.directions, hard uses neighborOffsets.
        final int size = TitleWords.GRID_SIZES[lvl];
        final int wordCount = TitleWords.thresholds[lvl];
        final int[][] directions = lvl <= 0 ? TitleWords.directions : TitleWords.neighborOffsets;
        final ArrayList candidates = TitleWords.filterWords(lvl, pool);
        RtspResponse built = null;
        // Each attempt starts from an empty grid and an empty placed list, so a failed attempt
        // leaves nothing behind.
        for (int attempt = 0; attempt < 40 && built == null; attempt++) {
            final char[][] cells = new char[size][size];
            final ArrayList<PlacedWord> placed = new ArrayList<>();
            // The first 20 attempts take a growing prefix of the ordered pool, wordCount + 6 +
            // attempt words (attempt 19 takes wordCount + 25), to offer more spare words. The last
            // 20 take wordCount + 6 from a reshuffled pool instead.
            final List tries = attempt < 20 ? CollectionsKt.take(candidates, wordCount + 6 + attempt)
                    : CollectionsKt.take(CollectionsKt.shuffled(candidates, rnd), wordCount + 6);
            nextWord:
            for (String text : (List<String>) CollectionsKt.sortedWith(CollectionsKt.shuffled(tries, rnd), new ItemComparator(12))) {
                // Stops once wordCount words are in, so a successful grid holds exactly wordCount
                // words.
                if (placed.size() >= wordCount) break;
                // The grid and all later matching use these normalized letters, while PlacedWord
                // keeps the original text for the list.
                final String letters = TitleWords.normalizeChars(text);
                // Skip words that contain, or are contained in, an already placed one (either way round).
                for (PlacedWord other : placed) {
                    final String otherLetters = other.normalized;
                    if (StringsKt.contains(otherLetters, letters, false) || StringsKt.contains(letters, otherLetters, false)
                            || StringsKt.contains(StringsKt.reversed(otherLetters).toString(), letters, false)
                            || StringsKt.contains(letters, StringsKt.reversed(otherLetters).toString(), false)) {
                        continue nextWord;
                    }
                }
                final int length = letters.length();
                PlacedWord placedWord = null;
                // Up to 200 random direction and start-cell pairs per word; a word that never fits
                // is dropped and the next one is tried.
                for (int tryIndex = 0; tryIndex < 200 && placedWord == null; tryIndex++) {
                    final int[] dir = directions[rnd.nextInt(0, directions.length)];
                    final int row = rnd.nextInt(0, size);
                    final int col = rnd.nextInt(0, size);
                    // End cell of the word. Example: length 5 from row 2 in direction (1, 1) ends
                    // at row 6, which must be below size.
                    final int endRow = dir[0] * (length - 1) + row;
                    final int endCol = dir[1] * (length - 1) + col;
                    if (endRow < 0 || endRow >= size || endCol < 0 || endCol >= size) continue;
                    boolean fits = true;
                    for (int k = 0; k < length; k++) {
                        final char existing = cells[dir[0] * k + row][dir[1] * k + col];
                        // A cell blocks only when it holds a different letter, so words may cross
                        // on a shared letter.
                        if (existing != '\0' && existing != letters.charAt(k)) { fits = false; break; }
                    }
                    if (!fits) continue;
                    // Letters are written only after the whole path has been checked, so a
                    // rejected try changes no cell.
                    for (int k = 0; k < length; k++) cells[dir[0] * k + row][dir[1] * k + col] = letters.charAt(k);
                    placedWord = new PlacedWord(text, letters);
                }
                if (placedWord != null) placed.add(placedWord);
            }
            // With fewer than wordCount placed, this attempt is discarded and the next one starts
            // over.
            if (placed.size() >= wordCount) {
                // Empty cells get random letters, weighted by how often they appear in Spanish.
                for (int row = 0; row < size; row++) {
                    for (int col = 0; col < size; col++) {
                        if (cells[row][col] == '\0') {
                            // The string holds 98 letters, so nextInt(0, 98) can reach each of
                            // them, and letters that repeat in it come up more often.
                            cells[row][col] = "AAAAAAAAAAAAEEEEEEEEEEEEOOOOOOOOOIIIIIISSSSSSSRRRRRRNNNNNNLLLLLDDDDDTTTTCCCCUUUUMMMPPPBBGGVYQHFZJ\u00d1"
                                    .charAt(rnd.nextInt(0, 98));
                        }
                    }
                }
                built = new RtspResponse(size, cells, placed, 8);
                // The words of the built grid go into the recent-word list, with 200 passed as the
                // limit.
                final ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(placed, 10));
                for (PlacedWord w : placed) keys.add(Integer.valueOf(w.word.hashCode()));
                CategoryUtils.updateRecents(200, usedWords, keys);
                records.saveVotes("sopa_p", usedWords);
            }
        }
        // Reached only when all 40 attempts fell short of wordCount.
        if (built == null) throw new IllegalStateException("No se pudo armar la sopa");
        grid = built;
        title = words.size() == 1 ? words.get(0).category : "Temas mezclados";
        topicsLabel = CollectionsKt.joinToString(words, " \u00b7 ", "", "", -1, "...", WordKeys.GROUP_LABEL);
        gridSize = grid.size;
        cellSize = cellSizes[difficulty];
        boardSize = gridSize * cellSize;
        final float half = boardSize / 2f;
        // Example: a grid of 10 cells at 76 px is 760 px wide, which gives originX 180 and originY
        // 198.
        originX = 560f - half;
        originY = 578f - half;
        final List placedWords = (List) grid.words;
        foundFlags = new boolean[placedWords.size()];
        solvedLines = new ArrayList<int[]>();
        lineColors = new int[placedWords.size()];
        foundTimes = new ArrayList<Float>();
        cursorRow = cursorCol = gridSize / 2;
        // -1 in both fields means no first letter is marked.
        startRow = -1;
        startCol = -1;
        message = "";
        // -10 puts the empty initial message well before the scene's start, so draw's 1.6 s banner
        // check does not show it.
        messageTime = -10f;
        // Display order for the word list. The arrays above stay in grid order, so draw maps each
        // listed position back through these indices.
        wordIndices = CollectionsKt.sortedWith(CollectionsKt.getIndices(placedWords), new SortComparator6(this, 9));
    }

    @Override
    public final void update(float dt) {
        if (solved) {
            celebrateTime += dt;
            // Fires on the one frame where celebrateTime crosses 1.4 s. With dt 0.5, going from
            // 1.0 to 1.5 triggers because 1.5 - 0.5 is below 1.4; later frames fail the second
            // test.
            if (celebrateTime >= 1.4f && celebrateTime - dt < 1.4f)
                showMessage("¡Las encontraste todas!", new String[]{words.size() == 1 ? "Tema: " + title : "Temas: " + topicsLabel,
                        StringUtils3.concat("Tiempo: ", LifecycleScopes.formatTime(elapsedSeconds)),
                        StringUtils3.concat(((List) grid.words).size(), " palabras")}, isNewRecord, true);
        }
    }

    @Override
    public final void draw(Canvas c) {
        final GameHost p = player;
        p.getD().drawBackground(c, LifecycleScopes.blend(0.55f, info.count, -15594957), -15594957);
        // The clock shows live scene time while playing and the frozen elapsedSeconds once the
        // round is solved.
        p.getD().drawHeader(c, "Sopa de letras", CategoryUtils.lifestyleCategories[topicIndex],
                LifecycleScopes.formatTime(solved ? elapsedSeconds : (int) scale));

        // Board and the lines of the words found so far.
        p.getD().fillRoundRect(c, originX - 24f, originY - 24f, originX + boardSize + 24f, boardSize + originY + 24f, 34f, -1817);
        final float cell = cellSize;
        final float line = cell * 0.78f;
        int fi = 0;
        for (final int[] seg : solvedLines) {
            // Each line grows from its first cell over 0.25 s: 0.1 s after the find, t is 0.4 and
            // the end sits 40% of the way along. Rows sit at seg[0] and seg[2], columns at seg[1]
            // and seg[3], and foundTimes lines up with solvedLines through fi.
            final float t = MathUtil.clampFloat((scale - foundTimes.get(fi)) / 0.25f, 0f, 1f);
            final float ex = (cellX(seg[3]) - cellX(seg[1])) * t + cellX(seg[1]);
            final float ey = (cellY(seg[2]) - cellY(seg[0])) * t + cellY(seg[0]);
            p.getD().strokeLine(c, cellX(seg[1]), cellY(seg[0]), ex, ey, line, LifecycleScopes.withAlpha(seg[4], 0.55f));
            fi++;
        }

        // Oscillates between 0.2 and 1.0 and pulses the alpha of the cursor fill.
        final float blink = (float) Math.sin(p.getTiempo() * 6f) * 0.4f + 0.6f;
        final RtspResponse s = grid;
        if (startRow >= 0 && !solved) {
            // Faint preview of the line between the first letter and the cursor, if it's a straight line.
            if (TitleWords.readLine(s, startRow, startCol, cursorRow, cursorCol) != null)
                p.getD().strokeLine(c, cellX(startCol), cellY(startRow), cellX(cursorCol), cellY(cursorRow), line, 0x557C3AED);
            // The ring marks the first letter even when the cursor is not in line with it.
            p.getD().strokeCircle(c, cellX(startCol), cellY(startRow), line / 2f, 5f, -8635667);
        }
        if (!solved) {
            final float cx = cursorCol * cell + originX;
            final float cy = cursorRow * cell + originY;
            p.getD().fillRoundRect(c, cx + 3f, cy + 3f, cx + cell - 3f, cy + cell - 3f, 14f, LifecycleScopes.withAlpha(-10929, blink * 0.3f + 0.55f));
            p.getD().strokeRoundRect(c, cx + 2f, cy + 2f, cx + cell - 2f, cy + cell - 2f, 14f, 5f, -8635667);
        }
        final float letterSize = cell * 0.6f;
        // Letters are drawn after the found lines and the cursor, so those highlights stay behind
        // the text.
        for (int row = 0; row < gridSize; row++)
            for (int col = 0; col < gridSize; col++) HudRenderer.drawTextWith(p.getD(), c, String.valueOf(((char[][]) s.grid)[row][col]), cellX(col), cellY(row), letterSize, -14018976, 0, true, 0f, false, 768);

        // Word list panel on the right.
        final float px0 = difficulty == 0 ? 1090f : 1036f;
        final float px1 = difficulty == 0 ? 1830f : 1864f;
        p.getD().fillRoundRect(c, px0, 152f, px1, 1004f, 40f, 0x26FFFFFF);
        final float pcx = (px0 + px1) / 2f;
        final float panelW = px1 - px0;
        final float textW = panelW - 60f;
        HudRenderer.drawTextWith(p.getD(), c, title, pcx, 216f, 54f, -10929, 0, true, textW, false, 512);
        HudRenderer.drawTextWith(p.getD(), c, words.size() == 1 ? "Encuentra estas palabras" : topicsLabel, pcx, 280f, 34f, 0xD9FFFFFF, 0, false, textW, false, 512);
        // More than 10 words use three columns, and rows are the ceiling of words over columns.
        // Example: 18 words give 3 columns of 6 rows, and since 6 > 5 the row height drops to 66.
        final int listCols = wordIndices.size() > 10 ? 3 : 2;
        final int listRows = (wordIndices.size() + listCols - 1) / listCols;
        final float rowH = listRows > 5 ? 66f : 80f;
        final float colW = textW / listCols;
        final float listFontSize = listCols == 3 ? 34f : 40f;
        final float maxWordW = colW - 50f;
        int wi = 0;
        for (final int idx : wordIndices) {
            // The list fills column by column: with 6 rows, the seventh entry (wi 6) goes to
            // column 1, row 0.
            final int listCol = wi / listRows;
            final int listRow = wi % listRows;
            final float tx = listCol * colW + (px0 + 40f);
            final float ty = listRow * rowH + 360f;
            final PlacedWord w = (PlacedWord) ((List) grid.words).get(idx);
            // A found word gets a dot in its line's color, dimmed text, and a strike line capped
            // at the text's width limit.
            if (foundFlags[idx]) {
                final int col = lineColors[idx];
                p.getD().fillCircle(c, tx + 10f, ty, 11f, col);
                HudRenderer.drawTextWith(p.getD(), c, w.word, tx + 34f, ty, listFontSize, 0x80FFFFFF, -1, true, maxWordW, false, 512);
                final float tw = Math.min(maxWordW, p.getD().measureText(w.word, listFontSize, true));
                p.getD().strokeLine(c, tx + 34f, ty, tx + 34f + tw, ty, 4f, 0xB3FFFFFF);
            } else {
                p.getD().strokeCircle(c, tx + 10f, ty, 9f, 3f, 0x80FFFFFF);
                HudRenderer.drawTextWith(p.getD(), c, w.word, tx + 34f, ty, listFontSize, -1, -1, true, maxWordW, false, 512);
            }
            wi++;
        }
        final float fy = TextFormat.rowsBottom(listRows, rowH, 380f, 30f);
        HudRenderer.drawTextWith(p.getD(), c, TextFormat.countLabel(foundCount, ((List) grid.words).size(), "Encontradas: ", " de "), pcx, fy, 40f, -1, 0, true, 0f, false, 768);
        // The record slot is difficulty + 10, the same slot that onEvent updates; a negative value
        // means no record is stored.
        final int best = p.getRecords().getRecord(MathUtil.clampInt(difficulty, 0, 1) + 10, info.title);
        HudRenderer.drawTextWith(p.getD(), c, best >= 0 ? StringUtils3.concat("Récord: ", LifecycleScopes.formatTime(best)) : "Todavía sin récord",
                pcx, fy + 64f, 34f, 0xD9FFFFFF, 0, false, 0f, false, 896);

        // The banner lasts 1.6 s after messageTime, and its half-width is capped so it stays
        // inside the panel.
        if (scale - messageTime < 1.6f && !solved) {
            final float hw = Math.min(p.getD().measureText(message, 40f, true) / 2f + 36f, panelW / 2f - 20f);
            p.getD().fillRoundRect(c, pcx - hw, 896f, pcx + hw, 964f, 34f, 0xF2FFFFFF);
            HudRenderer.drawTextWith(p.getD(), c, message, pcx, 930f, 40f, -14018976, 0, true, hw * 2f - 40f, false, 512);
        }

        if (!solved) {
            if (startRow < 0)
                HudRenderer.drawButtonRow(p.getD(), c, 1046f, new KeyHint[]{KeyHint.FLECHAS, KeyHint.OK}, new String[]{"mover", "marcar la primera letra"}, 0, 48);
            else
                HudRenderer.drawButtonRow(p.getD(), c, 1046f, new KeyHint[]{KeyHint.FLECHAS, KeyHint.OK}, new String[]{"ir hasta la última letra", "marcarla (OK en la primera la suelta)"}, 0, 48);
        }
    }

    @Override
    public final void onEvent(Key key, boolean down, boolean repeat) {
        // Only key presses count, and nothing responds once the round is solved.
        if (!down || solved) return;
        final RtspResponse s = grid;
        // Key order: up, down, left, right, OK.
        switch (key.ordinal()) {
            // An arrow moves the cursor only when tryTrigger allows it for this key and repeat
            // flag and the move stays inside the grid, because moveCursor does not check bounds.
            case 0: if (tryTrigger(key, repeat, 0.09f) && cursorRow > 0) moveCursor(-1, 0); break;
            case 1: if (tryTrigger(key, repeat, 0.09f) && cursorRow < gridSize - 1) moveCursor(1, 0); break;
            case 2: if (tryTrigger(key, repeat, 0.09f) && cursorCol > 0) moveCursor(0, -1); break;
            case 3: if (tryTrigger(key, repeat, 0.09f) && cursorCol < gridSize - 1) moveCursor(0, 1); break;
            // OK works in three steps: the first press anchors the start, a press on the anchor
            // clears it, and a press elsewhere checks the line. Held-key repeats are ignored.
            case 4: if (repeat) break;
                if (startRow < 0) { startRow = cursorRow; startCol = cursorCol; player.playSound(SoundEffect.VOLTEAR, 0.6f); }
                else if (startRow == cursorRow && startCol == cursorCol) { startRow = -1; startCol = -1; player.playSound(SoundEffect.MOVER, 0.5f); }
                else {
                    // null means the two cells are not on one straight line; the anchor is kept,
                    // so the player can move the cursor and try again.
                    final String word = TitleWords.readLine(s, startRow, startCol, cursorRow, cursorCol);
                    if (word == null) {
                        player.playSound(SoundEffect.NO, 0.6f);
                        message = "Tiene que ser en línea recta";
                        messageTime = scale;
                        break;
                    }
                    // Which word the traced line spells, read in either direction.
                    final String rev = StringsKt.reversed(word).toString();
                    final List placedWords = (List) s.words;
                    final int n = placedWords.size();
                    // Only unfound words are searched, so a word can't be counted twice; either
                    // reading direction matches.
                    int idx = -1;
                    for (int i = 0; i < n; i++) {
                        if (!foundFlags[i]) {
                            final String w = ((PlacedWord) placedWords.get(i)).normalized;
                            if (Objects.equals(w, word) || Objects.equals(w, rev)) { idx = i; break; }
                        }
                    }
                    if (idx < 0) {
                        player.playSound(SoundEffect.NO, 0.6f);
                        // Any match here must be a word already found, since an unfound one would
                        // have been taken by the loop above; the result only picks the message.
                        boolean was = false;
                        for (final Object item : placedWords) {
                            final PlacedWord w = (PlacedWord) item;
                            if (Objects.equals(w.normalized, word) || Objects.equals(w.normalized, StringsKt.reversed(word).toString())) { was = true; break; }
                        }
                        message = was ? "Esa ya la encontraste" : "No es una palabra de la lista";
                        messageTime = scale;
                        startRow = -1;
                        startCol = -1;
                        break;
                    }
                    foundFlags[idx] = true;
                    // Colors follow the order of finding and wrap after ten, so the 11th word
                    // reuses the first color.
                    final int color = wordColors[foundCount % wordColors.length];
                    lineColors[idx] = color;
                    solvedLines.add(new int[]{startRow, startCol, cursorRow, cursorCol, color});
                    foundTimes.add(scale);
                    foundCount++;
                    startRow = -1;
                    startCol = -1;
                    // The last word ends the round, freezes the time in whole seconds and stores
                    // it in the same record slot that draw reads.
                    if (foundCount == n) {
                        solved = true;
                        celebrateTime = 0f;
                        elapsedSeconds = (int) scale;
                        isNewRecord = player.getRecords().updateRecord(MathUtil.clampInt(difficulty, 0, 1) + 10, elapsedSeconds, info.title, false);
                        player.playSound(SoundEffect.NIVEL, 1f);
                    } else {
                        player.playSound(SoundEffect.PAREJA, 0.9f);
                        message = TextFormat.surround("¡", ((PlacedWord) placedWords.get(idx)).word, "!");
                        messageTime = scale;
                    }
                } break;
            default: break;
        }
    }

    /**
     * No bounds check here; the callers in onEvent keep the cursor inside the grid.
     */
    public final void moveCursor(int dRow, int dCol) { cursorRow += dRow; cursorCol += dCol; player.playSound(SoundEffect.MOVER, 0.3f); }

    /**
     * Center of column c in screen pixels. Example: originX 180 and cellSize 76 give 218 for
     * column 0.
     */
    public final float cellX(int c) { return cellSize / 2f + (c * cellSize + originX); }

    public final float cellY(int r) { return cellSize / 2f + (r * cellSize + originY); }

}
