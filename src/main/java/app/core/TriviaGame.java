/*
 * Runs a timed multiple-choice trivia round drawn on a canvas. The constructor reads the category
 * from the records under the card title and builds a deck of up to ten questions. It records their
 * text hashes in the saved history, then loads the first question. update() enforces a 20-second
 * limit per question and advances after a short pause once answered. onEvent moves a 2x2 answer
 * selection or submits, submitAnswer scores, and nextQuestion either loads the next question or
 * ends the round with a summary. All timing compares the inherited scale value against
 * questionStartTime and answerTime.
 */
package app.core;

import kotlin.collections.ArrayDeque;

import kotlin.random.RandomKt;
import kotlin.random.Random;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import android.util.Pair;

public final class TriviaGame extends HudOverlay {
    /**
     * Static card description built in the static block, listing the instructions, colours and
     * topic names for this game.
     */
    public static final CardDetails INFO;
    public final int categoryIndex;
    public final Random random;
    /**
     * Recent question ids (hash codes of question text), loaded from the records under the title
     * and written back once the deck is chosen.
     */
    public final ArrayList<Integer> history;
    public final List<Question> questions;
    public int questionIndex;
    /**
     * The current question's answers in shuffled order; draw reads indexes 0 to 3, so each
     * question needs three wrong answers.
     */
    public String[] options;
    public int correctIndex;
    /**
     * Index in a 2x2 grid: 0 and 1 on the top row, 2 and 3 on the bottom; onEvent moves by ±2 for
     * rows and ±1 for columns.
     */
    public int selectedIndex;
    public boolean answered;
    /**
     * -1 means no option was chosen, which is how a timeout is recorded.
     */
    public int chosenIndex;
    public float questionStartTime;
    public float answerTime;
    public int points;
    public int correctCount;
    public int lastPoints;
    public boolean finished;
    /**
     * Guards saveScore so the record is updated at most once per round.
     */
    public boolean scoreSubmitted;
    public boolean scoreRecorded;
    public List lines;
    public float textSize;

    public TriviaGame(GameHost host, CardDetails info, int extra) {
        super(host, info, extra);
        this.random = RandomKt.Random(System.nanoTime());
        RecordStore records = host.getRecords();
        String itemKey = info.title;
        int catIx = records.getTotalTries(itemKey);
        int maxCat = CategoryUtils.educationCategories.length - 1;
        // A stored value above the last category index is pulled down to it, and a negative one
        // becomes 0, so educationCategories[categoryIndex] is always in range.
        this.categoryIndex = RangesKt.coerceIn(catIx, 0, maxCat);
        this.history = host.getRecords().getVotes(itemKey);

        QuestionRepository repo = QuestionRepository.INSTANCE;
        List _todas;
        // Category 0 draws from every question; any other category keeps only questions whose
        // category field matches.
        if (this.categoryIndex <= 0) {
            _todas = (List) QuestionRepository.allQuestions.getValue();
        } else {
            List questions = (List) QuestionRepository.allQuestions.getValue();
            ArrayList out = new ArrayList();
            for (Object o : questions) {
                if (((Question) o).category == this.categoryIndex) {
                    out.add(o);
                }
            }
            _todas = out;
        }
        // The order returned here decides which questions are asked: its first ten with a fixed
        // category, or the per-topic queues in mixed mode.
        Iterable pool = CategoryUtils.sortByIndex(_todas, new CardItemFactory(1, repo, QuestionRepository.class, "clave", "clave(Lcom/lantatix/juegos/juego/ReglasTrivia$Pregunta;)I", 0, 21), this.history, this.random);
        List baraja;

        // In mixed mode, questions are grouped by topic in pool order (LinkedHashMap keeps
        // first-seen order). Each group becomes a deque, and the topic order is shuffled.
        if (this.categoryIndex <= 0) {
            LinkedHashMap porTema = new LinkedHashMap();
            for (Object o : pool) {
                Object k = ((Question) o).category;
                Object bucket = porTema.get(k);
                if (bucket == null) {
                    bucket = new ArrayList();
                    porTema.put(k, bucket);
                }
                ((List) bucket).add(o);
            }
            List iterable = new ArrayList();
            for (Object value : porTema.values()) {
                List lista = (List) value;
                iterable.add(new ArrayDeque(lista));
            }
            List iterable2 = CollectionsKt.shuffled(iterable, this.random);
            ArrayList out = new ArrayList();
            List buckets = iterable2;
            // Round-robin over topics: with 3 topics holding 5, 2 and 1 questions, passes take 3,
            // 2, 1, 1, 1, giving 8. The next pass finds all deques empty and stops.
            while (out.size() < 10) {
                boolean hay = false;
                for (ArrayDeque bucket : (Iterable<ArrayDeque>) buckets) {
                    if (!bucket.isEmpty()) {
                        hay = true;
                        break;
                    }
                }
                // Without this exit a pool smaller than ten would loop forever; instead the round
                // gets fewer questions.
                if (!hay) break;
                // One question per topic on each pass
                for (ArrayDeque bucket : (Iterable<ArrayDeque>) buckets) {
                    // Checked inside the pass too, so the tenth question can land mid-pass and
                    // later topics in that pass are skipped.
                    if (out.size() >= 10) break;
                    if (!bucket.isEmpty()) {
                        out.add(bucket.removeFirst());
                    }
                }
            }
            // Shuffled again so the asked order does not reveal the topic rotation.
            baraja = CollectionsKt.shuffled(out, this.random);
        } else {
            baraja = CollectionsKt.shuffled(CollectionsKt.take(pool, 10), this.random);
        }
        this.questions = baraja;

        this.options = new String[0];
        this.chosenIndex = -1;
        this.lines = EmptyList.INSTANCE;
        this.textSize = 60.0F;

        String[] cats = CategoryUtils.educationCategories;
        ArrayList usados = this.history;
        QuestionRepository q = QuestionRepository.INSTANCE;
        List preguntas = this.questions;
        // The chosen questions are recorded as hashes of their text. They are merged into history
        // through updateRecents and saved before play starts, so the history includes them even if
        // the round is abandoned.
        ArrayList ids = new ArrayList();
        for (Question pregunta : (List<Question>) preguntas) {
            Intrinsics.checkNotNullParameter(pregunta, "q");
            ids.add(pregunta.text.hashCode());
        }
        CategoryUtils.updateRecents(400, usados, ids);
        host.getRecords().saveVotes(itemKey, this.history);

        // Called last because it needs the deck and the random source set up above.
        loadQuestion();
    }

    @Override
    public final void update(float dtSeconds) {
        if (this.finished) return;
        if (!this.answered) {
            // After 20 seconds the question is submitted with -1, which never equals correctIndex,
            // so it counts as a timeout.
            if (this.scale - this.questionStartTime >= 20.0F) {
                this.submitAnswer(-1);
            }
        } else {
            // Wrong or timed-out answers wait longer so the correct option stays visible; the last
            // question waits less. For example, a wrong answer on question 3 of 10 waits 2.8 s,
            // and a right one on the last question waits 1.0 s.
            float delay = (this.questionIndex < this.questions.size() - 1)
                    ? (this.chosenIndex == this.correctIndex ? 1.6F : 2.8F)
                    : (this.chosenIndex == this.correctIndex ? 1.0F : 1.6F);
            if (this.scale - this.answerTime >= delay) {
                nextQuestion();
            }
        }
    }

    @Override
    public final void draw(Canvas c) {
        Intrinsics.checkNotNullParameter(c, "c");
        GameHost p = this.player;
        HudRenderer hud = p.getD();
        CardDetails info = this.info;
        hud.drawBackground(c, LifecycleScopes.blend(0.55F, info.count, -15594957), -15594957);
        HudRenderer hud2 = p.getD();
        String tema = CategoryUtils.educationCategories[this.categoryIndex];
        hud2.drawHeader(c, "Trivia", tema, "Puntos: ".concat(LifecycleScopes.formatNumber(this.points)));
        // The index is clamped so drawing after the last increment still reads a valid question.
        Question q = this.questions.get(RangesKt.coerceIn(this.questionIndex, 0, this.questions.size() - 1));
        float AR = 186.0F;
        HudRenderer.drawTextWith(p.getD(), c,
                TextFormat.formatPair(this.questionIndex + 1, this.questions.size(), "Pregunta ", " de "),
                160.0F, AR, 42.0F, -10929, -1, true, 0.0F, false, 768);
        // Only in mixed mode is each question's own topic drawn at the right, since the header
        // then shows the category 0 name.
        if (this.categoryIndex == 0) {
            String tema2 = CategoryUtils.educationCategories[q.category];
            HudRenderer.drawTextWith(p.getD(), c,
                    tema2,
                    1760.0F, AR, 38.0F, -637534209, 1, false, 0.0F, false, 896);
        }

        float remF;
        if (this.answered) {
            // Once answered, the fraction freezes at the time that was left: answering after 5 s
            // gives (20 - 5) / 20 = 0.75.
            remF = Math.max(0.0F, 20 - (this.answerTime - this.questionStartTime)) / 20;
        } else {
            remF = this.remainingTime() / 20;
        }
        p.getD().fillRoundRect(c, 160.0F, 226.0F, 1760.0F, 246.0F, 10.0F, 872415231);
        // Bar colour has three bands: above half the time, above a quarter, and the rest.
        int barColor = remF > 0.5F ? -11870592
                : remF > 0.25F ? -340971 : -495247;
        if (remF > 0.0F) {
            // The fill spans 1600 * remF from x = 160, so 0.75 ends at 1360; at zero nothing is
            // drawn over the track.
            p.getD().fillRoundRect(c, 160.0F, 226.0F, 160.0F + 1600.0F * remF, 246.0F, 10.0F, barColor);
        }
        if (!this.answered) {
            // Seconds are rounded up by truncating and adding one: 12.3 s shows 13. The min keeps
            // the first instant, 20 s left, at 20 instead of 21.
            int sec = Math.min(20, (int) this.remainingTime() + 1);
            HudRenderer.drawTextWith(p.getD(), c,
                    StringUtils3.concat(sec, " s"),
                    960.0F, AR, 40.0F, barColor, 0, true, 0.0F, false, 768);
        }
        p.getD().fillRoundRect(c, 160.0F, 290.0F, 1760.0F, 570.0F, 40.0F, -167772161);
        float lineSpacing = this.textSize * 1.3F;
        // Centres the block of lines on y = 430: three lines at size 60 have spacing 78, so they
        // sit at 352, 430 and 508.
        float startY = 430.0F - (float)(this.lines.size() - 1) * lineSpacing / 2.0F;
        int li = 0;
        for (Object value : (List<String>) this.lines) {
            String linea = (String) value;
            HudRenderer.drawTextWith(p.getD(), c,
                    linea,
                    960.0F, startY + (float) li * lineSpacing,
                    this.textSize, -14018976, 0, true, 1480.0F, false, 512);
            li++;
        }
        float pulse = (float) Math.sin(p.getTiempo() * 6.0F) * 0.3F + 0.7F;
        // Cells follow the selection grid: even i in the left column, i < 2 on the top row.
        for (int i = 0; i < 4; i++) {
            float cx = (i % 2 == 0) ? 160.0F : 980.0F;
            float cy = (i < 2) ? 610.0F : 790.0F;
            float cr = cx + 780.0F;
            float cb = cy + 140.0F;
            boolean selected = !this.answered && i == this.selectedIndex;
            boolean correct = this.answered && i == this.correctIndex;
            boolean wrong = this.answered && i == this.chosenIndex && i != this.correctIndex;
            // Colour precedence is correct, then wrong choice, then current selection, then dimmed
            // after answering, then the idle fill.
            int fillColor = correct ? -14498466
                    : wrong ? -1096636
                    : selected ? -1
                    : this.answered ? 452984831 : 788529151;
            float grow = selected ? 8.0F : 0.0F;
            p.getD().fillRoundRect(c, cx - grow, cy - grow, cr + grow, cb + grow, 34.0F, fillColor);
            if (selected) {
                p.getD().strokeRoundRect(c, cx - grow, cy - grow, cr + grow, cb + grow, 36.0F, 6.0F,
                        LifecycleScopes.withAlpha(-10929, pulse));
            } else if (!this.answered) {
                p.getD().strokeRoundRect(c, cx, cy, cr, cb, 34.0F, 3.0F, 1728053247);
            }
            int letterColor = correct ? -1
                    : wrong ? -1
                            : selected ? -14018976
                                    : this.answered ? -1996488705 : -1;
            float midY = (cy + cb) / 2.0F;
            p.getD().fillCircle(c, cx + 70.0F, midY, 40.0F,
                    selected ? info.count : 872415231);
            HudRenderer.drawTextWith(p.getD(), c,
                    String.valueOf("ABCD".charAt(i)),
                    cx + 70.0F, midY, 44.0F,
                    -1, 0, true, 0.0F, false, 768);
            String opcion = this.options[i];
            float maxW = (cr - cx) - 160.0F;
            // An option that fits at size 46 is drawn on one line; otherwise it is re-wrapped at
            // 40.
            if (p.getD().measureText(opcion, 46.0F, true) <= maxW) {
                HudRenderer.drawTextWith(p.getD(), c,
                        opcion,
                        cx + 130.0F, midY, 46.0F,
                        letterColor, -1, true, 0.0F, false, 768);
            } else {
                ArrayList wrapped = this.wrapText(opcion, 40.0F, maxW);
                if (wrapped.size() == 1) {
                    HudRenderer.drawTextWith(p.getD(), c,
                            opcion,
                            cx + 130.0F, midY, 40.0F,
                            letterColor, -1, true, maxW, false, 512);
                } else {
                    String l1 = (String) wrapped.get(0);
                    // Limit -1 puts no cap on the join, so every word after the first line goes
                    // into the second line.
                    String l2 = CollectionsKt.joinToString(CollectionsKt.drop(wrapped, 1), " ", "", "", -1, "...", null);
                    HudRenderer.drawTextWith(p.getD(), c,
                            l1,
                            cx + 130.0F, midY - 26.0F, 40.0F,
                            letterColor, -1, true, maxW, false, 512);
                    HudRenderer.drawTextWith(p.getD(), c,
                            l2,
                            cx + 130.0F, midY + 26.0F, 40.0F,
                            letterColor, -1, true, maxW, false, 512);
                }
            }
        }
        if (this.answered) {
            Pair _p;
            if (this.chosenIndex == this.correctIndex) {
                _p = new Pair(
                        TextFormat.withAffixes(this.lastPoints, "¡Correcto! +", " puntos"),
                        -11870592);
            } else if (this.chosenIndex < 0) {
                _p = new Pair(
                        "¡Se acabó el tiempo! Era la " + "ABCD".charAt(this.correctIndex),
                        -340971);
            } else {
                _p = new Pair(
                        "No. La correcta era la " + "ABCD".charAt(this.correctIndex),
                        -495247);
            }
            String feedback = (String) _p.first;
            int fbColor = ((Number) _p.second).intValue();
            p.getD().drawText(c, feedback,
                    960.0F, 1000.0F, 48.0F, fbColor, 0, true, 1600.0F, true);
            // The OK hint appears after the same 0.5 s that onEvent waits before accepting OK.
            if (this.scale - this.answerTime > 0.5F) {
                HudRenderer.drawButtonRow(p.getD(), c, 1052.0F,
                        new KeyHint[]{KeyHint.OK},
                        new String[]{"siguiente"},
                        0, 48);
            }
        } else {
            HudRenderer.drawButtonRow(p.getD(), c, 1040.0F,
                    new KeyHint[]{KeyHint.FLECHAS, KeyHint.OK},
                    new String[]{"elegir respuesta", "responder"},
                    0, 48);
        }
    }

    @Override
    public final void onEvent(Key key, boolean down, boolean repeat) {
        if (!down || this.finished) return;

        if (this.answered) {
            // OK only advances once 0.5 s have passed since answering, so a press right after
            // answering does not skip the feedback.
            if (key == Key.OK && !repeat && this.scale - this.answerTime > 0.5F) {
                this.nextQuestion();
            }
            return;
        }

        int opt;
        // Ordinals 0 and 1 move between the rows, 2 and 3 between the columns, and 4 submits the
        // selection. Moves that would leave the grid do nothing and play no sound.
        switch (key.ordinal()) {
            case 0:
                if (!repeat && this.selectedIndex >= 2) {
                    this.selectedIndex -= 2;
                    this.player.playSound(SoundEffect.MOVER, 0.4F);
                }
                break;
            case 1:
                if (!repeat && this.selectedIndex < 2) {
                    this.selectedIndex += 2;
                    this.player.playSound(SoundEffect.MOVER, 0.4F);
                }
                break;
            case 2:
                if (!repeat && this.selectedIndex % 2 == 1) {
                    this.selectedIndex -= 1;
                    this.player.playSound(SoundEffect.MOVER, 0.4F);
                }
                break;
            case 3:
                if (!repeat && this.selectedIndex % 2 == 0) {
                    this.selectedIndex += 1;
                    this.player.playSound(SoundEffect.MOVER, 0.4F);
                }
                break;
            case 4:
                if (!repeat) {
                    this.submitAnswer(this.selectedIndex);
                }
                break;
            default:
                if (!repeat) {
                    int num = key.getDigit();
                    // Digits 1 to 4 pick and submit at once: 3 selects index 2, option C.
                    if (1 <= num && num < 5) {
                        opt = key.getDigit() - 1;
                        this.selectedIndex = opt;
                        this.submitAnswer(opt);
                    }
                }
                break;
        }
    }

    public final void loadQuestion() {
        Question q = this.questions.get(RangesKt.coerceIn(this.questionIndex, 0, this.questions.size() - 1));
        QuestionRepository repo = QuestionRepository.INSTANCE;
        Intrinsics.checkNotNullParameter(q, "p");
        Random rnd = this.random;
        Intrinsics.checkNotNullParameter(rnd, "rnd");
        // The answer and wrong answers are shuffled together; correctIndex is then found by
        // searching the shuffled list for the answer text.
        List elems = MediaUtils.singletonList2(q.answer);
        List todas = CollectionsKt.plus(elems, q.wrongAnswers);
        List baraja = CollectionsKt.shuffled(todas, rnd);
        Object[] os = baraja.toArray(new String[0]);
        Integer correctPos = baraja.indexOf(q.answer);

        this.options = (String[]) os;
        this.correctIndex = correctPos.intValue();
        this.selectedIndex = 0;
        this.answered = false;
        this.chosenIndex = -1;
        // Starts this question's 20-second clock at the current scale value.
        this.questionStartTime = this.scale;

        this.textSize = 60.0F;
        String texto = q.text;
        List wrapped = this.wrapText(texto, 60.0F, 1480.0F);
        this.lines = wrapped;
        // Text that wraps to more than three lines at size 60 is wrapped again at 52 within the
        // same width.
        if (wrapped.size() > 3) {
            this.textSize = 52.0F;
            this.lines = this.wrapText(texto, 52.0F, 1480.0F);
        }
    }

    public final float remainingTime() {
        return Math.max(0.0F, 20 - (this.scale - this.questionStartTime));
    }

    public final void submitAnswer(int index) {
        this.answered = true;
        this.chosenIndex = index;
        this.answerTime = this.scale;
        if (index == this.correctIndex) {
            this.correctCount++;
            QuestionRepository repo = QuestionRepository.INSTANCE;
            // Bonus is 5 points per whole second left, truncated: 12.7 s left gives 12 * 5 = 60,
            // for 160 in total. The maximum is 200.
            int bonus = RangesKt.coerceIn((int)this.remainingTime(), 0, 20) * 5;
            this.lastPoints = 100 + bonus;
            this.points += this.lastPoints;
            this.player.playSound(SoundEffect.PAREJA, 0.9F);
        } else {
            this.lastPoints = 0;
            this.player.playSound(SoundEffect.NO, 0.8F);
        }
        // Saving on the last answer stores the score before the summary; the guard in saveScore
        // makes the later call in nextQuestion do nothing.
        if (this.questionIndex >= this.questions.size() - 1) {
            this.saveScore();
        }
    }

    public final void nextQuestion() {
        if (this.finished) return;
        boolean ultima = this.questionIndex >= this.questions.size() - 1;
        if (ultima) {
            this.finished = true;
            this.saveScore();
            boolean rec = this.scoreRecorded;
            // "Perfect" needs every question right, while the 7 and 4 thresholds are fixed counts,
            // whatever the deck size.
            String titulo = this.correctCount == this.questions.size() ? "¡Perfecto!"
                    : this.correctCount >= 7 ? "¡Muy bien!"
                    : this.correctCount >= 4 ? "¡Bien!" : "¡A estudiar!";
            String[] lines = new String[]{
                    TextFormat.formatPair(this.correctCount, this.questions.size(), "Acertaste ", " de "),
                    "Puntos: ".concat(LifecycleScopes.formatNumber(this.points)),
                    StringUtils3.concat("Tema: ", CategoryUtils.educationCategories[this.categoryIndex])
            };
            // The summary is highlighted from 6 correct answers.
            boolean destacar = this.correctCount >= 6;
            this.showMessage(titulo, lines, rec, destacar);
        } else {
            this.questionIndex++;
            this.loadQuestion();
        }
    }

    /**
     * Greedy wrap on single spaces: each word is appended while the line fits, otherwise it starts
     * a new line. A word wider than maxWidth still gets its own line. Empty text yields an empty
     * list.
     */
    public final ArrayList wrapText(String texto, float size, float maxWidth) {
        ArrayList out = new ArrayList();
        String cur = "";
        for (String palabra : (List<String>) StringsKt.split(texto, new char[]{' '}, false, 0)) {
            String cand = cur.length() == 0 ? palabra : StringUtils3.concat(cur, " ", palabra);
            if (cur.length() > 0
                    && this.player.getD().measureText(cand, size, true) > maxWidth) {
                out.add(cur);
                cur = palabra;
            } else {
                cur = cand;
            }
        }
        if (cur.length() > 0) out.add(cur);
        return out;
    }

    public final void saveScore() {
        if (this.scoreSubmitted) return;
        this.scoreSubmitted = true;
        // A zero score is never sent, so scoreRecorded stays false. The first argument is 100 plus
        // the category index, so each category is stored under a different value.
        if (this.points > 0) {
            RecordStore records = this.player.getRecords();
            String key = this.info.title;
            boolean ok = records.updateRecord(100 + this.categoryIndex, this.points, key, true);
            this.scoreRecorded = ok;
        }
    }

    static {
        // Instruction lines shown on the game's card; the topic names come from the same array
        // used for categoryIndex.
        String[] instrucciones = new String[]{
                "10 preguntas, cada una con 4 respuestas",
                "Elige la respuesta con las flechas y responde con OK",
                "Tienes 20 segundos por pregunta",
                "Mientras más rápido aciertes, más puntos ganas",
                "Con ▲▼ eliges el país o tema; no se repiten seguido"
        };
        String[] teclas = new String[0];
        String[] temas = CategoryUtils.educationCategories;
        INFO = new CardDetails(
                "trivia",
                "Trivia",
                "¿Cuánto sabes?",
                -13058568,
                -16553567,
                instrucciones,
                teclas,
                GameRecordFormatter.TRIVIA_RECORD,
                SceneDrawer.SCENE_15,
                ItemFactory.ROW_0,
                temas,
                null,
                null,
                null,
                30720
        );
    }
}
