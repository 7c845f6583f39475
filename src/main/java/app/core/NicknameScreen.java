/*
 * Registers a player's nickname and country using only arrow keys, OK and back, driven by a small
 * step machine held in step. In the nickname step, handleInput moves a cursor over the shared
 * keyboardRows grid and edits nickname. Listo validates the text and moves to the country step,
 * where a 5-by-5 grid sets countryIndex. Confirming a country writes the profile preferences,
 * hands a callback to the profile's scheduler and switches step to the saving state; showDone
 * later switches to the done state, whose timer update counts down. Every exit in this code goes
 * through finish, which marks the profile as asked and shows the screen returned by onFinish,
 * while draw renders whichever step is active from the same fields.
 */
package app.core;

import android.graphics.Canvas;

import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Pantalla de registro: apodo y país, elegidos con el control. */
public final class NicknameScreen extends GameScreen {
    // El teclado del control: letras, números y las teclas de acción.
    public static final List[] keyboardRows = {
        KeyRow.fromLetters("ABCDEFGHIJ"),
        KeyRow.fromLetters("KLMNÑOPQRS"),
        CollectionsKt.plus(KeyRow.fromLetters("TUVWXYZ"), new MenuEntry(7, "Borrar", 3)),
        KeyRow.fromLetters("1234567890"),
        CollectionsKt.listOf(new MenuEntry[]{new MenuEntry(0, "Espacio", 4), new MenuEntry(4, "Listo", 6)})
    };

    /**
     * Current step. draw and handleInput branch on its ordinal, and update counts doneTimer down
     * only while it is HECHO.
     */
    public SaveStatus step;
    /**
     * When true, the title greets the player and the back hint on an empty nickname reads "ahora
     * no" instead of "volver". Nothing else depends on it.
     */
    public final boolean firstTime;
    /**
     * Text being typed. Typing keeps it at 12 characters or fewer, and Listo stores it trimmed
     * before the country step.
     */
    public String nickname;
    /**
     * row and column index into keyboardRows. A column only fits the row it was chosen in, so
     * selectRow recomputes it on every row change.
     */
    public int row;
    public int column;
    /**
     * Error text shown under the nickname box while messageTimer is above zero. The timer is set
     * to 3.5 for validation errors and 2.0 for the length limit.
     */
    public String message;
    public float messageTimer;
    /**
     * caption and message are shown in the done state; doneTimer is the time left before update
     * calls finish.
     */
    public String caption;
    public float doneTimer;
    /**
     * Index into NicknameRules.countries. The grid moves in handleInput keep it within 0..24,
     * matching the 25 cards drawn.
     */
    public int countryIndex;
    /**
     * Ranking profile from the host, possibly null; with no profile nothing is saved, and
     * confirming a country just calls finish.
     */
    public final RecordsManager profile;
    /**
     * Time of the last input accepted by canAct. Starting at -10 lets the first repeated press
     * pass the 0.13 gap.
     */
    public float lastInputTime;
    /**
     * Supplies the next screen; finish invokes it each time it runs.
     */
    public final ResultSupplier onFinish;

    public NicknameScreen(GameHost p, boolean firstTime, ResultSupplier onFinish) {
        super(p);
        this.firstTime = firstTime;
        this.onFinish = onFinish;
        this.profile = p.getRanking();
        step = SaveStatus.APODO;
        String prevNick = profile != null ? profile.getNickname() : null;
        if (prevNick == null) {
            prevNick = "";
        }
        // Locale.ROOT makes the uppercase conversion independent of the device language.
        String upper = prevNick.toUpperCase(Locale.ROOT);
        nickname = upper;
        message = "";
        caption = "";
        // Se marca de entrada el país guardado en el perfil, o "DO" si no hay perfil.
        Pair2[] countries = NicknameRules.countries;
        int fallback = 0;
        // The search stops at the first code equal to the profile's country, or "DO" with no
        // profile; if none of the first 25 codes match, index 0 stays selected.
        for (int i = 0; i < 25; i++) {
            Object obj = countries[i].first;
            RecordsManager recordsManager = profile;
            if (Intrinsics.areEqual(obj, recordsManager != null ? recordsManager.getCountry() : "DO")) {
                fallback = i;
                break;
            }
        }
        countryIndex = fallback;
        lastInputTime = -10.0f;
    }

    /** Enseña el resultado de guardar y se cierra sola al acabar el tiempo. */
    public static final void showDone(NicknameScreen screen, String caption, String message, float timer) {
        // After GANAR plays, update subtracts each delta from doneTimer and calls finish once it
        // is no longer positive. For example, a timer of 2 with deltas of 0.5 finishes on the
        // fourth update.
        screen.caption = caption;
        screen.message = message;
        screen.doneTimer = timer;
        screen.step = SaveStatus.HECHO;
        SoundEffect sound = SoundEffect.GANAR;
        int none = GameHost.DEFAULT_STATE;
        screen.host.playSound(sound, 1.0f);
    }

    /**
     * Vuelve a unir las palabras del apodo separadas por un espacio.
     */
    public static String spaceLetters(String s) {
        // Splits on single spaces, runs each word through LambdaMapper.CAPITALIZE and joins the
        // words with one space. The limit of -1 means nothing is cut, so the "..." truncation text
        // never appears.
        return CollectionsKt.joinToString(StringsKt.split(s, new char[]{' '}, false, 0), " ", "", "", -1, "...", LambdaMapper.CAPITALIZE);
    }

    /**
     * Extremos izquierdo y derecho de la tecla en el teclado horizontal.
     *
     * @param entry la tecla.
     * @return extremos en x.
     */
    public static Pair2 keyBounds(MenuEntry entry) {
        // Keys sit on a 152-unit pitch starting at x 208. A key sortOrder slots wide spans 136 per
        // slot plus the 16-unit gaps between its slots. For example, iconRes 2 and sortOrder 3
        // give left 512 and right 512 + 408 + 32 = 952.
        float left = 152.0f * entry.iconRes + 208.0f;
        return new Pair2(Float.valueOf(left), Float.valueOf((136.0f * entry.sortOrder) + ((entry.sortOrder - 1) * 16.0f) + left));
    }

    @Override
    public final void update(float delta) {
        // messageTimer may end slightly below zero, which is harmless because draw only tests
        // whether it is above zero.
        float timer = this.messageTimer;
        if (timer > 0.0f) {
            this.messageTimer = timer - delta;
        }
        // Because of short-circuit evaluation, the subtraction inside the condition runs only in
        // the HECHO step, so doneTimer stays untouched in every other step.
        if (step != SaveStatus.HECHO || (doneTimer = doneTimer - delta) > 0.0f) {
            return;
        }
        finish();
    }

    @Override
    public final void draw(Canvas c) {
        GameHost gameView = this.host;
        gameView.getD().drawBackground(c, -13426566, -15594957);
        int ordinal = step.ordinal();
        // Ordinal 0 renders the nickname keyboard, 1 the country grid, and 2 and 3 share the
        // smiley layout; any other ordinal draws only the background.
        if (ordinal == 0) {
            // Paso uno: el apodo, escrito con el teclado en pantalla.
            gameView.getD().drawText(c, this.firstTime ? "¡Hola! Ponte un apodo" : "Tu apodo", 960.0f, 100.0f, 76.0f, -1, 0, true, 1700.0f, true);
            HudRenderer.drawTextWith(gameView.getD(), c, "Sale junto a tus récords en todas las TVs. Solo apodo y país: nada de nombre ni teléfono.", 960.0f, 172.0f, 34.0f, -637534209, 0, false, 1700.0f, false, 512);
            // La caja del apodo: lo que se escriba va aquí.
            gameView.getD().fillRoundRect(c, 560.0f, 222.0f, 1360.0f, 322.0f, 30.0f, 872415231);
            gameView.getD().strokeRoundRect(c, 560.0f, 222.0f, 1360.0f, 322.0f, 30.0f, 4.0f, -10929);
            if (this.nickname.length() == 0) {
                HudRenderer.drawTextWith(gameView.getD(), c, "Escribe tu apodo", 960.0f, 272.0f, 54.0f, 1728053247, 0, false, 0.0f, false, 896);
            } else {
                HudRenderer.drawTextWith(gameView.getD(), c, spaceLetters(this.nickname), 960.0f, 272.0f, 64.0f, -1, 0, true, 740.0f, false, 512);
            }
            // El cursorcito que parpadea: ahí donde cae la siguiente letra.
            if (((int) (gameView.getTiempo() * 2.0f)) % 2 == 0) {
                // Half the rendered width, capped at the same 740 limit the text is drawn with,
                // puts the cursor just right of the centred nickname. With no text, the offset of
                // -16 places the bar at x 954..960, just left of centre.
                float offset = this.nickname.length() == 0 ? -16.0f : Math.min(gameView.getD().measureText(spaceLetters(this.nickname), 64.0f, true), 740.0f) / 2.0f;
                float cursorX = offset + 960.0f;
                gameView.getD().fillRoundRect(c, 10.0f + cursorX, 240.0f, cursorX + 16.0f, 304.0f, 3.0f, -10929);
            }
            HudRenderer.drawTextWith(gameView.getD(), c, TextFormat.surround(this.nickname.length(), "", "/12"), 1400.0f, 272.0f, 30.0f, -637534209, -1, false, 0.0f, false, 896);
            if (this.messageTimer > 0.0f) {
                HudRenderer.drawTextWith(gameView.getD(), c, this.message, 960.0f, 366.0f, 38.0f, -30080, 0, true, 1600.0f, false, 512);
            } else {
                HudRenderer.drawTextWith(gameView.getD(), c, "De 3 a 12 letras o números", 960.0f, 366.0f, 32.0f, -637534209, 0, false, 0.0f, false, 896);
            }
            // El teclado: una fila de teclas por lista, la seleccionada resaltada.
            int rows = keyboardRows.length;
            for (int r = 0; r < rows; r++) {
                int columns = keyboardRows[r].size();
                for (int col = 0; col < columns; col++) {
                    MenuEntry entry = (MenuEntry) keyboardRows[r].get(col);
                    Pair2 bounds = keyBounds(entry);
                    float left = ((Number) bounds.first).floatValue();
                    float right = ((Number) bounds.second).floatValue();
                    // Rows are 116 apart starting at y 420, with cards 100 tall, so the fifth row
                    // ends at 984, above the hint row at 1042.
                    float top = (r * 116.0f) + 420.0f;
                    // Single-slot keys get text size 50; wider action keys get 44 so their longer
                    // labels fit.
                    gameView.getD().drawCard(c, left, top, right, top + 100.0f, entry.etiqueta, r == this.row && col == this.column, entry.sortOrder == 1 ? 50.0f : 44.0f);
                }
            }
            // The back label mirrors handleInput: with text, back deletes a character; with an
            // empty nickname, it leaves through finish.
            HudRenderer.drawButtonRow(gameView.getD(), c, 1042.0f, new KeyHint[]{KeyHint.FLECHAS, KeyHint.OK, KeyHint.ATRAS}, new String[]{"moverse", "escribir", this.nickname.length() == 0 ? this.firstTime ? "ahora no" : "volver" : "borrar"}, 0, 48);
            return;
        }
        if (ordinal != 1) {
            if (ordinal == 2 || ordinal == 3) {
                gameView.getD().drawSmiley(c, 960.0f, 320.0f, 150.0f);
                if (this.step == SaveStatus.GUARDANDO) {
                    // dots cycles through 0, 1 and 2 at three steps per time unit, so the label
                    // shows one to three dots.
                    int dots = ((int) (gameView.getTiempo() * 3.0f)) % 3;
                    String dotText = StringsKt.repeat(".", dots + 1);
                    HudRenderer.drawTextWith(gameView.getD(), c, TextFormat.concat("Guardando", dotText), 960.0f, 530.0f, 60.0f, -1, 0, true, 0.0f, false, 768);
                    HudRenderer.drawButtonRow(gameView.getD(), c, 1042.0f, new KeyHint[]{KeyHint.ATRAS}, new String[]{"no esperar"}, 0, 48);
                    return;
                }
                // caption and message here are the values set by showDone.
                gameView.getD().drawText(c, this.caption, 960.0f, 530.0f, 54.0f, -1, 0, true, 1700.0f, true);
                HudRenderer.drawTextWith(gameView.getD(), c, this.message, 960.0f, 610.0f, 36.0f, -637534209, 0, false, 1700.0f, false, 512);
                return;
            }
            return;
        }
        // Paso dos: el país, elegido de una lista.
        gameView.getD().drawText(c, "¿De qué país eres?", 960.0f, 100.0f, 76.0f, -1, 0, true, 1700.0f, true);
        String code = (String) NicknameRules.countries[this.countryIndex].first;
        String name = (String) NicknameRules.countries[this.countryIndex].second;
        HudRenderer.drawTextWith(gameView.getD(), c, "Saldrás así: " + spaceLetters(this.nickname) + " (" + name + ")", 960.0f, 180.0f, 40.0f, -10929, 0, true, 1700.0f, false, 512);
        // La parrilla de países: 5 por 5, el seleccionado resaltado.
        for (int p = 0; p < 25; p++) {
            // p % 5 is the column and p / 5 the row. For example, p 7 is column 2, row 1, giving
            // left 795 and top 388.
            float left = ((p % 5) * 352.0f) + 91.0f;
            float top = ((p / 5) * 128.0f) + 260.0f;
            // Shortens the one long country name so it fits a 330-wide card. The saved code is
            // unaffected.
            String label = StringsKt.replace((String) NicknameRules.countries[p].second, "República Dominicana", "Rep. Dominicana", false);
            gameView.getD().drawCard(c, left, top, left + 330.0f, top + 100.0f, label, p == this.countryIndex, 38.0f);
        }
        // The hint appears only while the selected entry's code is "OT".
        if (Intrinsics.areEqual(code, "OT")) {
            HudRenderer.drawTextWith(gameView.getD(), c, "Si tu país no está, elige «Otro país»", 960.0f, 950.0f, 32.0f, -637534209, 0, false, 0.0f, false, 896);
        }
        HudRenderer.drawButtonRow(gameView.getD(), c, 1042.0f, new KeyHint[]{KeyHint.FLECHAS, KeyHint.OK, KeyHint.ATRAS}, new String[]{"elegir", "listo", "cambiar apodo"}, 0, 48);
    }

    @Override
    public final void handleInput(final Key key, final boolean pressed, final boolean isRepeat) {
        // Only presses are handled; releases do nothing on any step.
        if (pressed) {
            int ordinal = this.step.ordinal();
            GameHost gameView = this.host;
            if (ordinal == 0) {
                final int i = this.row;
                List[] allRows = keyboardRows;
                // List for the current row, taken before the switch. Column moves use its size, so
                // column stays within this row.
                List row = allRows[i];
                switch (key.ordinal()) {
                    case 0:
                        // Keys with ordinals 0 and 1 move up and down, stopping at the first and
                        // last rows instead of wrapping.
                        if (this.row > 0 && canAct(isRepeat)) {
                            selectRow(this.row - 1);
                            break;
                        }
                        break;
                    case 1:
                        if (this.row < allRows.length - 1 && canAct(isRepeat)) {
                            selectRow(this.row + 1);
                            break;
                        }
                        break;
                    case 2:
                        if (canAct(isRepeat)) {
                            // Adding row.size() keeps the operand non-negative before %. For
                            // example, column 0 in a 10-key row goes to (0 + 10 − 1 + 10) % 10 =
                            // 9.
                            this.column = (((this.column + row.size()) - 1) + row.size()) % row.size();
                            SoundEffect sound = SoundEffect.MOVER;
                            int none = GameHost.DEFAULT_STATE;
                            gameView.playSound(sound, 1.0f);
                            break;
                        }
                        break;
                    case 3:
                        if (canAct(isRepeat)) {
                            // Moving right wraps around, e.g. column 9 of 10 becomes 0.
                            this.column = (this.column + 1) % row.size();
                            SoundEffect sound = SoundEffect.MOVER;
                            int none = GameHost.DEFAULT_STATE;
                            gameView.playSound(sound, 1.0f);
                            break;
                        }
                        break;
                    case 4:
                        if (canAct(isRepeat)) {
                            String str = ((MenuEntry) row.get(this.column)).etiqueta;
                            // The hash selects a case, and equals then confirms the label. A label
                            // that shares a hash but not the text falls through and is typed like
                            // a letter.
                            switch (str.hashCode()) {
                                case 73429873:
                                    if (str.equals("Listo")) {
                                        // Checks run in order: trimmed length, then letter count,
                                        // then cleanNickname. The first one that fails sets err
                                        // and stops the rest.
                                        String trimmed = StringsKt.trim(this.nickname).toString();
                                        String err;
                                        if (trimmed.length() < 3) {
                                            err = "Escribe por lo menos 3 letras";
                                        } else {
                                            int letters = 0;
                                            for (int k = 0; k < trimmed.length(); k++) {
                                                // Character.isLetter counts accented letters such as
                                                // Ñ but not digits. For example, "A123" passes the
                                                // length check but fails with only one letter.
                                                if (Character.isLetter(trimmed.charAt(k))) {
                                                    letters++;
                                                }
                                            }
                                            if (letters < 2) {
                                                err = "Ponle letras, no solo números";
                                            } else if (NicknameRules.cleanNickname(trimmed) == null) {
                                                err = "Ese apodo no se puede usar. Prueba otro";
                                            } else {
                                                err = null;
                                            }
                                        }
                                        if (err != null) {
                                            this.message = err;
                                            this.messageTimer = 3.5f;
                                            SoundEffect sound = SoundEffect.NO;
                                            int none = GameHost.DEFAULT_STATE;
                                            gameView.playSound(sound, 1.0f);
                                            return;
                                        }
                                        // The nickname is stored trimmed, which drops a trailing
                                        // space that Espacio can leave.
                                        this.nickname = StringsKt.trim(this.nickname).toString();
                                        this.step = SaveStatus.PAIS;
                                        SoundEffect sound = SoundEffect.OK;
                                        int none = GameHost.DEFAULT_STATE;
                                        gameView.playSound(sound, 1.0f);
                                        return;
                                    }
                                    break;
                                case 212019498:
                                    if (str.equals("Espacio")) {
                                        // A space is added only after at least one character,
                                        // never twice in a row, and only below 12 characters, so
                                        // the nickname can't start with a space.
                                        if (this.nickname.length() > 0 && !StringsKt.endsWith(this.nickname, " ", false) && this.nickname.length() < 12) {
                                            this.nickname = TextFormat.concat(this.nickname, " ");
                                            SoundEffect sound = SoundEffect.FICHA;
                                            int none = GameHost.DEFAULT_STATE;
                                            gameView.playSound(sound, 1.0f);
                                        }
                                        return;
                                    }
                                    break;
                                case 1995543646:
                                    if (str.equals("Borrar")) {
                                        if (this.nickname.length() > 0) {
                                            this.nickname = StringsKt.dropLast(this.nickname, 1);
                                            SoundEffect sound = SoundEffect.MOVER;
                                            int none = GameHost.DEFAULT_STATE;
                                            gameView.playSound(sound, 1.0f);
                                        }
                                        return;
                                    }
                                    break;
                            }
                            // Any other key appends its label, e.g. "K" turns "JO" into "JOK". At
                            // 12 characters, the press is refused and the limit message shows for
                            // 2.0.
                            if (this.nickname.length() < 12) {
                                this.nickname = TextFormat.concat(this.nickname, str);
                                SoundEffect sound = SoundEffect.FICHA;
                                int none = GameHost.DEFAULT_STATE;
                                gameView.playSound(sound, 1.0f);
                            } else {
                                this.message = "Máximo 12 letras";
                                this.messageTimer = 2.0f;
                                SoundEffect no = SoundEffect.NO;
                                int none = GameHost.DEFAULT_STATE;
                                gameView.playSound(no, 1.0f);
                            }
                        }
                        break;
                    case 5:
                        // With text, back deletes one character, throttled on repeat. With an
                        // empty nickname, only a fresh press leaves, so holding back past the last
                        // letter doesn't exit the screen.
                        if (this.nickname.length() > 0) {
                            if (canAct(isRepeat)) {
                                this.nickname = StringsKt.dropLast(this.nickname, 1);
                                SoundEffect sound = SoundEffect.MOVER;
                                int none = GameHost.DEFAULT_STATE;
                                gameView.playSound(sound, 1.0f);
                                break;
                            }
                        } else if (!isRepeat) {
                            SoundEffect sound = SoundEffect.MOVER;
                            int none = GameHost.DEFAULT_STATE;
                            gameView.playSound(sound, 1.0f);
                            finish();
                            break;
                        }
                        break;
                }
            } else if (ordinal != 1) {
                // While saving, only a fresh back press leaves without waiting. In the done state,
                // a fresh OK or back leaves before the timer runs out.
                if (ordinal != 2) {
                    if (ordinal == 3 && !isRepeat && (key == Key.OK || key == Key.ATRAS)) {
                        finish();
                    }
                } else if (key == Key.ATRAS && !isRepeat) {
                    finish();
                }
            } else {
                Pair2[] countries = NicknameRules.countries;
                // -1 marks a key that isn't an arrow; such keys are handled below as back or
                // confirm.
                int next = -1;
                switch (key.ordinal()) {
                    case 0: {
                        int current = this.countryIndex;
                        // At a grid edge, each move returns the current index. The check below
                        // treats that as no move, with no sound and no throttle stamp.
                        next = current >= 5 ? current - 5 : current;
                        break;
                    }
                    case 1: {
                        int current = this.countryIndex;
                        next = current + 5 >= 25 ? current : current + 5;
                        break;
                    }
                    case 2: {
                        int current = this.countryIndex;
                        next = current % 5 > 0 ? current - 1 : current;
                        break;
                    }
                    case 3: {
                        int current = this.countryIndex;
                        // Moving right stops at the last column of each row of five.
                        next = (current % 5 >= 4 || current >= 24) ? current : current + 1;
                        break;
                    }
                }
                if (next >= 0) {
                    // canAct is consulted only when the index changes, so a key held against an
                    // edge doesn't refresh lastInputTime.
                    if (next != this.countryIndex && canAct(isRepeat)) {
                        this.countryIndex = next;
                        SoundEffect sound = SoundEffect.MOVER;
                        int none = GameHost.DEFAULT_STATE;
                        gameView.playSound(sound, 1.0f);
                    }
                } else if (!isRepeat) {
                    // Back returns to the nickname step and keeps the typed text and keyboard
                    // position.
                    if (key == Key.ATRAS) {
                        this.step = SaveStatus.APODO;
                        SoundEffect sound = SoundEffect.MOVER;
                        int none = GameHost.DEFAULT_STATE;
                        gameView.playSound(sound, 1.0f);
                    } else {
                        // Any other fresh press that isn't an arrow confirms the country.
                        RecordsManager recordsManager = this.profile;
                        if (recordsManager == null) {
                            finish();
                            return;
                        }
                        final String nick = this.nickname;
                        this.step = SaveStatus.GUARDANDO;
                        SoundEffect sound = SoundEffect.OK;
                        int none = GameHost.DEFAULT_STATE;
                        gameView.playSound(sound, 1.0f);
                        final String country = (String) countries[this.countryIndex].first;
                        NicknameSaveCallback callback = new NicknameSaveCallback(this, 9, nick);
                        // cleanNickname is checked again. A null result reports APODO_MALO through
                        // the same callback without writing any preferences.
                        String cleaned = NicknameRules.cleanNickname(nick);
                        if (cleaned == null) {
                            callback.invoke(SaveResult.APODO_MALO);
                        } else {
                            // Se guarda en el perfil y el resto sigue en el ejecutor del perfil.
                            recordsManager.prefs.edit().putString("apodo", cleaned).putString("pais", country).putBoolean("registrado", false)
                                    .putBoolean("preguntado", true).apply();
                            // Before the task is queued, preferences receive the cleaned nickname,
                            // the country code, registrado false and preguntado true. The
                            // callback, however, was built with nick as typed.
                            BackgroundTask task = new BackgroundTask(recordsManager, 27, callback);
                            recordsManager.scheduler.execute(task);
                        }
                    }
                }
            }
        }
    }

    /** Se cambia de fila y se lleva el cursor a la tecla que más cerca cae en x. */
    public final void selectRow(final int nextRow) {
        // The old centre must be read before this.row changes, since it uses the key at the
        // previous row and column.
        Pair2 cur = keyBounds((MenuEntry) keyboardRows[this.row].get(this.column));
        final float centerX = (((Number) cur.first).floatValue() + ((Number) cur.second).floatValue()) / 2.0f;
        this.row = nextRow;

        kotlin.collections.IntIterator it = CollectionsKt.getIndices(keyboardRows[nextRow]).iterator();
        Integer bestNullable = null;
        if (it.hasNext()) {
            Object next = it.next();
            int index = ((Number) next).intValue();
            Pair2 bounds = keyBounds((MenuEntry) keyboardRows[nextRow].get(index));
            float mid = (((Number) bounds.first).floatValue() + ((Number) bounds.second).floatValue()) / 2.0f;
            float minDist = Math.abs(mid - centerX);
            while (it.hasNext()) {
                Object candidate = it.next();
                int candIdx = ((Number) candidate).intValue();
                Pair2 candBounds = keyBounds((MenuEntry) keyboardRows[nextRow].get(candIdx));
                float candMid = (((Number) candBounds.first).floatValue() + ((Number) candBounds.second).floatValue()) / 2.0f;
                float dist = Math.abs(candMid - centerX);
                // The strict comparison keeps the earlier key on a tie. For example, centre 276
                // between keys centred at 200 and 352 (both 76 away) picks the first.
                if (Float.compare(minDist, dist) > 0) {
                    next = candidate;
                    minDist = dist;
                }
            }
            bestNullable = (Integer) next;
        }
        Integer best = bestNullable;
        // An empty row leaves no index to choose, so the column falls back to 0.
        this.column = best != null ? best.intValue() : 0;
        SoundEffect sound = SoundEffect.MOVER;
        int none = GameHost.DEFAULT_STATE;
        this.host.playSound(sound, 1.0f);
    }

    /** Sale de aquí: se marca que ya se preguntó y se pasa a la pantalla siguiente. */
    public final void finish() {
        RecordsManager recordsManager = this.profile;
        if (recordsManager != null) {
            // preguntado is written on every finish, including skips, so the profile records that
            // the question was asked even without a nickname.
            recordsManager.prefs.edit().putBoolean("preguntado", true).apply();
        }
        // The supplier decides the destination; this screen only installs it through setScreen.
        GameScreen next = (GameScreen) this.onFinish.invoke();
        this.host.setScreen(next);
    }

    /**
     * Frena la repetición de teclas: una pulsación repetida solo cuenta si han pasado 0,13 s desde la última.
     *
     * @param repeat si la tecla viene pegada.
     * @return si se puede actuar.
     */
    public final boolean canAct(boolean repeat) {
        GameHost p = this.host;
        // A fresh press always passes. For a repeat, with the last input at 5.00, a repeat at 5.10
        // is refused and one at 5.15 is accepted and stamps 5.15.
        if (repeat && p.getTiempo() - this.lastInputTime < 0.13f) {
            return false;
        }
        this.lastInputTime = p.getTiempo();
        return true;
    }

}
