/*
 * Draws and drives the menu for one catalog entry: art on the left, description and an option box
 * on the right, then a centred row of cards. The cards are its levels, an optional room entry and
 * an optional ranking entry, followed by status lines and a key-hint bar. The constructor restores
 * the last level and option from stored records and fixes the item layout. draw only reads that
 * state, while handleInput changes selected, cursor and variant, persists them and switches to the
 * play, room, ranking, option-grid or previous screen. acceptInput throttles held-key repeats
 * through lastMoveTime for every navigation key.
 */
package app.core;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.ranges.RangesKt;

public final class LevelMenuItem extends GameScreen {
    public final int levelIndex;
    public final CardDetails levelData;
    public final boolean hasSaves;
    /**
     * Card captions for the playable items: the entry's images array, or a single "¡Jugar!" item
     * when that array is empty.
     */
    public final String[] levelNames;
    // `selected` es el item resaltado (un nivel, "Con otras TVs" o "Los 10
    // mejores"). `cursor` recuerda SIEMPRE un item de jugar: en los items de
    // ranking se usa ese nivel, y al volver con IZQ el cursor pasa al ultimo
    // nivel de jugar.
    public int selected, cursor = 0;

    public final boolean hasOptions;
    public int variant = 0;

    public final boolean multiSelect;
    /**
     * Indices into levelData.topics chosen in multi-select mode, never empty there; an empty list
     * otherwise.
     */
    public final List selectedOptions;

    /*Last time an input repeat was processed (anti key-repeat).*/
    public float lastMoveTime = -10f;

    public final RecordsManager ranking;
    /*Items: niveles..., [Con otras TVs], [Los 10 mejores].*/
    public final int itemCount;
    /**
     * Index of the room card, placed right after the level cards, or -1 when there is no ranking
     * manager or no actionInfo, in which case the selected == rankingIndex checks never match.
     */
    public final int rankingIndex;
    /**
     * Used by draw as each card's width.
     */
    public final float itemHeight;

    public LevelMenuItem(GameHost p, int level) {
        super(p);
        levelIndex = level;
        this.levelData = (CardDetails) GameCatalog.all().get(levelIndex);
        this.hasSaves = levelData.images.length != 0;
        this.levelNames = hasSaves ? levelData.images : new String[]{"¡Jugar!"};
        // The saved level stored under "n_" plus the title is clamped to the level range, so a
        // stale value from a longer level list cannot go out of bounds.
        this.selected = hasSaves
                ? RangesKt.coerceIn(p.getRecords().prefs.getInt("n_".concat(levelData.title), 0), 0, levelNames.length - 1)
                : 0;
        this.cursor = selected;
        this.ranking = host.getRanking();
        this.rankingIndex = ranking != null && levelData.actionInfo != null ? levelNames.length : -1;
        // Example: three levels with a ranking manager and actionInfo give rankingIndex 3 and
        // itemCount 5 (levels 0–2, room 3, ranking 4), and therefore a card width of 320.
        this.itemCount = levelNames.length + (rankingIndex >= 0 ? 1 : 0) + (ranking != null ? 1 : 0);
        this.itemHeight = itemCount <= 2 ? 440f : itemCount <= 4 ? 360f : 320f;
        this.lastMoveTime = -10f;
        String title = levelData.title;
        this.hasOptions = levelData.topics.length != 0;
        // Clamped to the topic indices so that topics[variant] in draw stays in range.
        this.variant = hasOptions
                ? RangesKt.coerceIn(host.getRecords().getTotalTries(title), 0, levelData.topics.length - 1)
                : 0;
        this.multiSelect = hasOptions && levelData.link != null;
        if (multiSelect) {
            // Cada bit de `stored` marca una opción elegida
            int stored = host.getRecords().getTimeLimit(title);
            List sel = new ArrayList();
            for (Object o : ArraysKt.getIndices(levelData.topics)) {
                // Example: stored 5 (binary 101) selects options 0 and 2; stored 0 selects nothing
                // and falls back to option 0 below.
                if ((stored >> ((Number) o).intValue() & 1) == 1)
                    sel.add(o);
            }
            this.selectedOptions = sel.isEmpty() ? CollectionsKt.listOf(0) : sel;
        } else {
            this.selectedOptions = EmptyList.INSTANCE;
        }
    }

    @Override
    public final void draw(Canvas c) {
        GameHost p = host;
        // Fondo: el propio degradé del juego oscurecido.
        p.getD().drawBackground(c, LifecycleScopes.blend(0.45f, levelData.count, 0xFF120A33), 0xFF120A33);
        p.getD().drawGradientRect(c, 110f, 200f, 830f, 760f, 44f, levelData.position, levelData.count);
        // Arte del juego a la izquierda (anima con el tiempo)
        c.save();
        c.clipRect(110f, 200f, 830f, 760f);
        c.translate(110f, 200f);
        c.scale(2f, 2f);
        final List opts = selectedOptions;
        final boolean multi = multiSelect;
        // In multi-select mode the art cycles through the chosen options, switching every 2.2
        // seconds of game time: at tiempo 5.0 with two options, (int)(5.0/2.2) = 2 and 2 % 2 picks
        // the first one.
        if (hasOptions && levelData.extraInfo != null) {
            levelData.extraInfo.combine(p.getD(), c, multi ? ((Number) CollectionsKt.getOrNull(opts, (int) (p.getTiempo() / 2.2f) % opts.size())).intValue() : variant, p.getTiempo());
        } else {
            levelData.cardInfo.draw(p.getD(), c, p.getTiempo());
        }
        c.restore();

        // Columna derecha: descripcion
        p.getD().drawText(c, levelData.subtitle, 900f, 262f, 92f, 0xFFFFFFFF, 0xFFFFFFFF, true, 940f, true);
        HudRenderer.drawTextWith(p.getD(), c, "Cómo se juega", 900f, 352f, 44f, 0xFFFFD54F, 0xFFFFFFFF, false, 0f, false, 896);
        float y = 420f;
        for (String tag : levelData.tags) {
            p.getD().fillCircle(c, 916f, y, 9f, 0xFFFFD54F);
            HudRenderer.drawTextWith(p.getD(), c, tag, 945f, y, 38f, 0xFFFFFFFF, 0xFFFFFFFF, false, 900f, false, 512);
            // Tighter spacing when the option box is drawn, since that box starts at y 704.
            y += hasOptions ? 60f : 66f;
        }

        // Columna derecha: opción del juego y cuadro
        final String topicLabel = levelData.topicName;
        if (hasOptions) {
            p.getD().fillRoundRect(c, 900f, 704f, 1810f, 792f, 44f, 0x33FFFFFF);
            // The outline alpha pulses between 0.5 and 1.0 following the sine of five times the
            // game time.
            p.getD().strokeRoundRect(c, 900f, 704f, 1810f, 792f, 44f, 4f, LifecycleScopes.withAlpha(0xFFFFD54F, 0.75f + 0.25f * (float) Math.sin(p.getTiempo() * 5f)));
            int n = opts.size();
            String unit = (multi && n > 1) ? "s:" : ":";
            HudRenderer.drawTextWith(p.getD(), c, StringUtils3.concat(topicLabel, unit), 940f, 748f, 36f, 0xFFFFD54F, 0xFFFFFFFF, true, 0f, false, 768);
            // A single option shows its topic name; two or three chosen ones are joined with " +
            // "; more show only the count, for example "4 a la vez".
            String value = !multi ? levelData.topics[variant]
                    : n <= 3 ? CollectionsKt.joinToString(selectedOptions, " + ", "", "", -1, "...", i -> levelData.topics[((Number) i).intValue()])
                    : StringUtils3.concat(n, " a la vez");
            HudRenderer.drawTextWith(p.getD(), c, value, 1460f, 748f, 46f, 0xFFFFFFFF, 0, true, 560f, false, 512);
            p.getD().drawArrow(c, 1765f, 730f, 16f, Key.ARRIBA, 0xFFFFFFFF);
            p.getD().drawArrow(c, 1765f, 768f, 16f, Key.ABAJO, 0xFFFFFFFF);
        }

        // Niveles horizontales
        float cardY = ranking != null ? 814f : 820f;
        float cardHeight = ranking != null ? 90f : 100f;
        float gap = 40f;
        // The cards are centred on x 960: five 320-wide cards with four 40 gaps take 1760, so
        // startX is 80.
        float totalWidth = itemHeight * itemCount + gap * (itemCount - 1);
        float startX = 960f - totalWidth / 2f;
        float x = startX;
        for (int i = 0; i < itemCount; i++) {
            String caption = i < levelNames.length ? levelNames[i]
                    : i == rankingIndex ? "Con otras TVs" : "Los 10 mejores";
            p.getD().drawCard(c, x, cardY, x + itemHeight, cardY + cardHeight, caption, i == selected, 46f);
            x += itemHeight + gap;
        }
        // Uses cursor rather than selected, so on the room or ranking card the status still refers
        // to the last play level.
        String status = (String) levelData.textRecord.invoke(p.getRecords(), cursor);
        float statusY = ranking != null ? 950f : 978f;
        HudRenderer.drawTextWith(p.getD(), c, status, 960f, statusY, 34f, 0xFFFFD54F, 0, false, 1600f, false, 512);
        // Línea de estado del ranking online
        if (ranking != null) {
            String note = ranking.buildStatusText(NicknameRules.scoreOffset(cursor, levelData.title, variant), levelData.title);
            p.getD().drawFittedText(c, note, 997f, 30f, 1600f);
        }

        // Botonera: flechas según se navega, OK y ATRAS.
        List<KeyHint> keys = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (hasOptions) {
            // Up/down is hinted alone when left/right are taken by card navigation; with a single
            // item, all arrows change the option.
            keys.add(itemCount > 1 ? KeyHint.ARR_ABA : KeyHint.FLECHAS);
            labels.add(multi ? "elegir " + topicLabel.toLowerCase(Locale.ROOT) + "s"
                    : topicLabel.toLowerCase(Locale.ROOT));
        }
        if (itemCount > 1) {
            keys.add(KeyHint.IZQ_DER);
            labels.add(levelNames.length > 1 && hasOptions ? "nivel"
                    : levelNames.length > 1 ? "elegir nivel" : "elegir");
        }
        keys.add(KeyHint.OK);
        // The OK label follows the same three-way split as the OK handler: room, ranking, or play.
        labels.add(selected == rankingIndex ? "entrar"
                : selected >= levelNames.length ? "ver" : "jugar");
        keys.add(KeyHint.ATRAS);
        labels.add("volver");
        float buttonY = ranking != null ? 1048f : 1040f;
        HudRenderer.drawButtonRow(p.getD(), c, buttonY, keys.toArray(new KeyHint[0]), labels.toArray(new String[0]), 0, 48);
    }

    @Override
    public final void handleInput(Key key, boolean fired, boolean repeat) {
        if (!fired) return;
        GameHost p = host;
        int t = itemCount;
        int id = levelIndex;
        CardDetails d = levelData;
        if (hasOptions) {
            // Left and right change the option only when there is a single card; otherwise dir is
            // 0 and they fall through to card navigation.
            int dir = switch (key) {
                case ARRIBA -> -1;
                case ABAJO -> +1;
                case IZQ -> t <= 1 ? -1 : 0;
                case DER -> t <= 1 ? +1 : 0;
                default -> 0;
            };
            // Multi-select hands option changes to MarkGridScene; repeats of a held key are
            // consumed without reopening it.
            if (dir != 0 && multiSelect) {
                if (!repeat) {
                    p.playSound(SoundEffect.OK, 1f);
                    p.setScreen(new MarkGridScene(p, id));
                }
                return;
            }
            if (dir != 0) {
                if (acceptInput(repeat)) {
                    // Adding the length before the modulo keeps the result non-negative: with
                    // three topics, variant 0 and dir -1 give (0 - 1 + 3) % 3 = 2.
                    variant = (variant + dir + d.topics.length) % d.topics.length;
                    p.getRecords().prefs.edit().putInt("t_".concat(d.title), variant).apply();
                    p.playSound(SoundEffect.MOVER, 1f);
                }
                return;
            }
        }
        switch (key) {
            case IZQ -> {
                if (selected > 0 && acceptInput(repeat)) {
                    selected--;
                    // cursor follows only the play cards, so moving onto the room or ranking card
                    // leaves it on the last level.
                    if (selected < levelNames.length) cursor = selected;
                    p.playSound(SoundEffect.MOVER, 1f);
                }
            }
            case DER -> {
                if (selected < t - 1 && acceptInput(repeat)) {
                    selected++;
                    if (selected < levelNames.length) cursor = selected;
                    p.playSound(SoundEffect.MOVER, 1f);
                }
            }
            case OK -> {
                // target captures cursor, so the room opens for the level last highlighted among
                // the play cards.
                if (!repeat && selected == rankingIndex) {
                    p.playSound(SoundEffect.OK, 1f);
                    int target = cursor;
                    RecordsManager ranking = p.getRanking();
                    // Without a nickname, the nickname screen is shown first and is given a
                    // factory that builds the room screen afterwards.
                    if (ranking != null && ranking.getNickname() == null) {
                        p.setScreen(new NicknameScreen(p, false, () -> new RoomScreen(p, id, target, null, 0)));
                    } else {
                        p.setScreen(new RoomScreen(p, id, target, null, 0));
                    }
                } else if (!repeat && selected >= levelNames.length) {
                    p.playSound(SoundEffect.OK, 1f);
                    p.setScreen(new RankingScreen(p, id, NicknameRules.scoreOffset(cursor, d.title, variant)));
                } else if (!repeat) {
                    // The chosen level is saved only when the entry has real levels, which feeds
                    // the restore in the constructor.
                    if (hasSaves) p.getRecords().prefs.edit().putInt("n_".concat(d.title), selected).apply();
                    p.playSound(SoundEffect.OK, 1f);
                    p.setScreen(new PlayScreen(p, d, selected, null));
                }
            }
            case ATRAS -> {
                if (!repeat) {
                    p.playSound(SoundEffect.MOVER, 1f);
                    // Si se entró directo a este juego, se invoca onBack;
                    // si no, al selector de juegos.
                    Integer direct = p.getDirecto();
                    if (direct == null || direct != id) {
                        p.setScreen(new GamesMenuScreen(p, id));
                    } else {
                        p.onBack.invoke();
                    }
                }
            }
            default -> {
            }
        }
    }

    /*Descarta repeticiones de tecla a menos de 0.2 s de la anterior.*/
    public final boolean acceptInput(boolean repeat) {
        GameHost p = host;
        // A first press always passes; a repeat passes only 0.2 s or more after the last accepted
        // input. lastMoveTime starting at -10 lets the first repeat through, and every accepted
        // input, repeat or not, resets the timer.
        if (repeat && p.getTiempo() - lastMoveTime < 0.2f) return false;
        lastMoveTime = p.getTiempo();
        return true;
    }
}
