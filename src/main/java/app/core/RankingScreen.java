/*
 * Draws a level's leaderboard and handles its keys. The constructor looks up the level in
 * GameCatalog, builds the selectable variants and picks the one that matches the focus hint. draw
 * renders the table for the selected variant from RecordsManager data. handleInput changes the
 * variant, opens the nickname screen or returns to the level menu. selected is the state shared
 * between draw and input, and lastMoveTime throttles held keys.
 */
package app.core;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Tabla de clasificación de un nivel: los 10 mejores de todas las TVs.
 * Con izquierda/derecha se cambia entre las variantes de la misma
 * categoría; abajo, fija, la entrada propia con tu puesto global si no
 * estás en el top. Con OK se pone o se cambia el apodo.
 */
public final class RankingScreen extends GameScreen {

    public final int rankingIndex;
    public final CardDetails ranking;
    public final RecordsManager results;
    /** Variantes seleccionables del nivel. */
    public final List entries;
    /** Posición de la variante elegida dentro de {@link #entries}. */
    public int selected;
    /** Momento del último cambio de variante: con la tecla repetida
     *  solo se vuelve a mover pasados 0,2 s. */
    public float lastMoveTime = -10f;

    public RankingScreen(GameHost p, int rankingIndex, int focusIndexHint) {
        super(p);
        this.rankingIndex = rankingIndex;
        this.ranking = (CardDetails)
                GameCatalog.all().get(rankingIndex);
        Pair2[] channels =
                NicknameRules.countries;
        this.entries = NicknameRules.buildOptions(
                ranking.title, ranking.images, ranking.topics);
        int sel = 0;
        for (int e = 0; e < entries.size(); e++) {
            // Each entry is a pair whose first element is the variant's level number. If no entry
            // matches the hint, the first variant stays selected.
            if (((Number) (((Pair2) entries.get(e)).first))
                            .intValue() == focusIndexHint) {
                sel = e; break;
            }
        }
        this.selected = sel;
        // The records manager is read once here, and draw checks it for null.
        this.results = p.getRanking();
    }

    @Override
    public void draw(Canvas c) {
        Intrinsics.checkNotNullParameter(c, "c");
        host.getD().drawBackground(
                c, LifecycleScopes.blend(0.45f, ranking.count, -15594957),
                -15594957);
        host.getD().drawSmiley(c, 150, 112, 110);
        host.getD().drawText(c,
                StringUtils3.concat("Los 10 mejores · ", ranking.subtitle),
                236, 92, 68, -1, -1, true, 1250, true);
        HudRenderer.drawTextWith(host.getD(), c,
                "De todas las TVs que juegan",
                238, 160, 34, -637534209, -1, false, 0, false, 896);

        // --- Selector de variantes ---
        Pair2 sel =
                (Pair2) entries.get(selected);
        int selIndex = ((Number) sel.first).intValue();
        String selLabel = (String) sel.second;
        // The selector box and arrows appear only with two or more variants; a single variant
        // shows no label at all.
        if (entries.size() > 1) {
            host.getD().fillRoundRect(
                    c, 560, 204, 1360, 280, 38, 872415231);
            host.getD().drawArrow(c, 610, 242, 22, Key.IZQ, -1);
            host.getD().drawArrow(c, 1310, 242, 22, Key.DER, -1);
            HudRenderer.drawTextWith(host.getD(), c,
                    selLabel, 960, 242, 44, -1, 0, true, 620,
                    false, 512);
        }

        RecordsManager mgr = results;
        // Without a records manager the screen ends here, so no table, no prompt and no button row
        // are drawn.
        if (mgr == null) return;
        // Results are looked up by the selected variant's level number and the level title.
        RankingResult world =
                mgr.getTopEntry(selIndex, ranking.title);
        // The player count is shown only when the reported total is positive.
        if (world != null && world.total > 0) {
            HudRenderer.drawTextWith(host.getD(), c,
                    LifecycleScopes.plural(world.total, "jugador", "jugadores"),
                    1840, 160, 34, -637534209, 1, false, 0, false,
                    896);
        }
        // Cabecera tabular
        HudRenderer.drawTextWith(host.getD(), c,
                "#", 250, 324, 30, -637534209, 0, false, 0, false, 896);
        HudRenderer.drawTextWith(host.getD(), c,
                "Apodo", 340, 324, 30, -637534209, -1, false, 0, false, 896);
        HudRenderer.drawTextWith(host.getD(), c,
                "País", 900, 324, 30, -637534209, -1, false, 0, false, 896);
        HudRenderer.drawTextWith(host.getD(), c,
                "Mejor", 1690, 324, 30, -637534209, 1, false, 0, false, 896);
        if (world == null || world.entries.isEmpty()) {
            String msg;
            // There are three messages. A result with no rows invites the player to be first. With
            // no result while offline, the screen shows searching only while the title|level
            // request is in flight, and otherwise the no-internet note. With no result while
            // online, it always shows searching.
            if (world != null) {
                msg = "Nadie todavía. ¡Juega y sé el primero!";
            } else if (mgr.offline) {
                String key = ranking.title;
                Intrinsics.checkNotNullParameter(key, "id");
                boolean inFlight = mgr.inFlight.containsKey(
                        key + "|" + selIndex);
                // The number of dots cycles from 1 to 3 with time. For example, tiempo 1.5 gives
                // (int) 4.5 = 4, and 4 % 3 + 1 = 2 dots.
                msg = inFlight
                        ? StringUtils3.concat("Buscando",
                        StringsKt.repeat(
                                ".", (int) (host.getTiempo() * 3f) % 3 + 1))
                        : "Sin internet. Se verá cuando vuelva.";
            } else {
                msg = StringUtils3.concat("Buscando",
                        StringsKt.repeat(
                                ".", (int) (host.getTiempo() * 3f) % 3 + 1));
            }
            HudRenderer.drawTextWith(host.getD(), c,
                    msg, 960, 600, 50, -1, 0, true, 1600, false,
                    512);
        } else {
            // Rows are 58 units apart starting at y 388 and are numbered from 1, so the tenth row
            // sits at y 910.
            for (int p = 0; p < world.entries.size(); p++) {
                drawEntry(c, 388 + p * 58, p + 1,
                        (RankRow) world.entries.get(p));
            }
            // The own row is pinned below the table only when more entries exist than are shown.
            // It is drawn at world.rank as its position.
            if (world.rank > world.entries.size()) {
                HudRenderer.drawTextWith(host.getD(), c,
                        "…", 250, 950, 36, -637534209, 0, false, 0,
                        false, 896);
                int pos = world.rank;
                String nick = mgr.getNickname();
                String ccode = mgr.getCountry();
                // The pinned own row falls back to "Tú" when there is no nickname. It is built
                // with mine set, so drawEntry highlights it.
                if (nick == null) nick = "Tú";
                drawEntry(c, 984, pos,
                        new RankRow(world.value, nick, ccode, true));
            }
        }
        // results is non-null here, because the null case returned above.
        String nk = results.getNickname();
        boolean hasNick = nk != null;
        // The nickname prompt sits near the pinned row's spot, so it appears only when no pinned
        // row was drawn: either there is no result yet or the own rank is within the shown rows.
        if (!hasNick && (world == null
                || world.rank <= world.entries.size())) {
            HudRenderer.drawTextWith(host.getD(), c,
                    "Para salir aquí, pon tu apodo: pulsa OK",
                    960, 978, 36, -10929, 0, true, 0, false, 768);
        }

        // --- Botonera; ATRÁS siempre visible ---
        List hKeys = new ArrayList();
        List hLabels = new ArrayList();
        if (entries.size() > 1) {
            hKeys.add(KeyHint.IZQ_DER);
            // The left/right hint is labelled "nivel" when the level has no topics, and otherwise
            // with the lowercased topic name.
            String lv = ranking.topics.length == 0 ? "nivel"
                    : ranking.topicName.toLowerCase(Locale.ROOT);
            hLabels.add(lv);
        }
        hKeys.add(KeyHint.OK);
        hLabels.add(hasNick ? "cambiar apodo" : "poner apodo");
        hKeys.add(KeyHint.ATRAS);
        hLabels.add("volver");
        // Both lists are turned into arrays in the same order, so each key lines up with its
        // label, and ATRAS always comes last.
        KeyHint[] hKeyArr = (KeyHint[]) hKeys.toArray(new KeyHint[0]);
        String[] hLabelArr = (String[]) hLabels.toArray(new String[0]);
        HudRenderer.drawButtonRow(host.getD(), c, 1042,
                hKeyArr, hLabelArr, 0, 48);
    }

    /**
     * Una fila de la tabla: posición (con medalla del 1 al 3), apodo,
     * país y mejor marca formateada del nivel. La fila propia va
     * resaltada; las filas impares llevan fondo alterno.
     */
    public void drawEntry(Canvas c, float y, int pos, RankRow row) {
        boolean me = row.mine;
        int rowColor = me ? -10929 : -1;
        // The own row gets the highlight instead of the alternating band, even at an odd position.
        if (me) {
            host.getD().fillRoundRect(c, 200, y - 27,
                    1720, y + 27, 27, 1090508111);
        } else if (pos % 2 == 1) {
            host.getD().fillRoundRect(c, 200, y - 27,
                    1720, y + 27, 27, 352321535);
        }
        // 0 means no medal, so positions from 4 on draw the plain number instead of a filled
        // circle.
        int medal = 0;
        if (pos == 1) medal = -10929;
        else if (pos == 2) medal = -3155748;
        else if (pos == 3) medal = -2645397;
        if (medal != 0) {
            host.getD().fillCircle(c, 250, y, 24, medal);
            HudRenderer.drawTextWith(host.getD(), c,
                    String.valueOf(pos), 250, y, 30, -14018976,
                    0, true, 0, false, 768);
        } else {
            HudRenderer.drawTextWith(host.getD(), c,
                    String.valueOf(pos), 250, y, 34, rowColor, 0,
                    true, 90, false, 512);
        }
        // Apodo + país.
        HudRenderer.drawTextWith(host.getD(), c,
                me ? StringUtils3.concat(row.nickname, " (tú)") : row.nickname,
                340, y, 38, rowColor, -1, true, 540, false, 512);
        HudRenderer.drawTextWith(host.getD(), c,
                NicknameRules.countryName(row.country),
                900, y, 34,
                me ? -10929 : -637534209, -1, false, 520, false, 512);
        // Mejor marca formateada del nivel.
        HudRenderer.drawTextWith(host.getD(), c,
                NicknameRules.formatStat(
                        row.value, ranking.title),
                1690, y, 38, rowColor, 1, true, 300, false,
                512);
    }

    @Override
    public void handleInput(Key key, boolean pressed, boolean repeat) {
        // Key releases are ignored; every action runs on press.
        if (!pressed) return;
        switch (key.ordinal()) {
            case 2:
            case 3: {
                // Izquierda/derecha: cambia de variante.
                if (entries.size() <= 1) return;
                // A fresh press always moves. The 0.2 s gap applies only to repeats and is
                // measured with host.getTiempo().
                if (repeat
                        && host.getTiempo() - lastMoveTime
                        <= 0.2f) return;
                lastMoveTime = host.getTiempo();
                // Adding the size before the modulo makes the selection wrap both ways. For
                // example, with 4 variants, selected 0 and IZQ, (0 - 1 + 4) % 4 = 3.
                selected = (selected + (key == Key.IZQ ? -1 : 1)
                        + entries.size()) % entries.size();
                host.playSound(SoundEffect.MOVER, 1f);
                break;
            }
            case 4: {
                // Aceptar: pantalla para poner o cambiar el apodo.
                if (repeat) break;
                host.playSound(SoundEffect.OK, 1f);
                // The callback given to the nickname screen carries the selected variant's level
                // number along with this screen.
                int nivel = ((Number) (
                        (Pair2) entries.get(selected)).first)
                                        .intValue();
                host.setScreen(new NicknameScreen(
                        host, false, new ActionLambda(nivel, 3, this)));
                break;
            }
            case 5: {
                // Volver al menú del nivel.
                if (repeat) break;
                host.playSound(SoundEffect.MOVER, 1f);
                // Back builds a new level menu from rankingIndex.
                host.setScreen(new LevelMenuItem(host, rankingIndex));
                break;
            }
            default:
        }
    }
}
