/*
 * Builds a one-screen profile view on top of GameScreen: the constructor reads the game catalog
 * and the host's records once, storing three totals in final fields, so those totals stay fixed
 * while this instance is shown. Focus lives in selected, where -1 is the nickname button and 0
 * onward are game rows; highlighted remembers the last game row so the detail panel always has a
 * game, and scrollOffset keeps that row inside an eight-row window. draw repaints everything each
 * call, re-reading per-game records and ranking data. handleInput moves focus and swaps the host's
 * screen; update may redirect to NicknameScreen.
 */
package app.core;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

// MI CUENTA — la página del usuario con SUS datos en esta TV: su apodo y país,
// y cómo va en cada juego (partidas jugadas, su récord y su puesto entre todas
// las TVs). Editar el apodo se hace acá mismo (OK sobre el botón del apodo abre
// el NicknameScreen).
public final class ProfilePage extends GameScreen {
    /**
     * Games whose won counts are added to totalWon and shown beside the play count in the detail
     * panel; other games show plays only.
     */
    public static final Set RECORD_GAMES = kotlin.collections.SetsKt.setOf(new String[]{"cuatro", "damas", "ajedrez", "domino", "bingo",
            "ahorcado", "parchis"});
    /**
     * Handed back to GamesMenuScreen when the back key leaves this page.
     */
    public final int mode;
    public final List games;
    public final RecordsManager account;
    public int selected;
    public int highlighted;
    public int scrollOffset;
    /**
     * Starts at -10 so the first repeated move is not throttled: host time minus -10 already
     * reaches the 0.15 gap for any time at or above -9.85.
     */
    public float lastMoveTime;
    public final boolean isOwn;
    public final int totalPlayed;
    public final int totalWon;
    public final int recordCount;

    public ProfilePage(GameHost host, int mode, int startIndex, boolean isOwn) {
        super(host);
        this.mode = mode;
        this.isOwn = isOwn;
        this.games = GameCatalog.all();
        this.account = host.getRanking();
        // Clamps the starting focus to -1..size-1; with 12 games, 20 becomes 11 and -5 becomes -1,
        // the nickname button.
        this.selected = RangesKt.coerceIn(startIndex, -1, this.games.size() - 1);
        int e = this.selected;
        // The panel and row highlight need a real game, so focus on the button (-1) highlights row
        // 0.
        this.highlighted = e < 0 ? 0 : e;
        this.lastMoveTime = -10.0f;
        Iterator it = this.games.iterator();
        int partidas = 0;
        while (it.hasNext()) {
            // Plays are summed over every game, while wins below come only from RECORD_GAMES
            // titles.
            partidas += host.getRecords().getPlayCount(((CardDetails) it.next()).title);
        }
        this.totalPlayed = partidas;
        List<CardDetails> juegosDeRecord = new ArrayList<>();
        for (CardDetails t : (List<CardDetails>) this.games) {
            if (RECORD_GAMES.contains(t.title)) {
                juegosDeRecord.add(t);
            }
        }
        int ganadas = 0;
        for (CardDetails g : juegosDeRecord) {
            ganadas += host.getRecords().getPageCount(g.title);
        }
        this.totalWon = ganadas;
        // Cuenta los juegos que tienen al menos un récord guardado.
        int recordados = 0;
        for (CardDetails g2 : (List<CardDetails>) this.games) {
            // A game adds one to the count as soon as any of its options has a positive record;
            // the break keeps a game with three recorded modes from adding three.
            for (Pair2 nh : (List<Pair2>) NicknameRules.buildOptions(g2.title, g2.images, g2.topics)) {
                if (host.getRecords().getRecord(((Number) nh.first).intValue(), g2.title) > 0) {
                    recordados++;
                    // Only true after the count wraps past Integer.MAX_VALUE; throwCountOverflow
                    // then throws.
                    if (recordados < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                    break;
                }
            }
        }
        this.recordCount = recordados;
        // Shifts the window so highlighted sits in rows scrollOffset..scrollOffset+7; e.g.
        // highlighted 10 with offset 0 fails the second test and sets offset 3, showing rows 3 to
        // 10.
        if (this.highlighted < this.scrollOffset) {
            this.scrollOffset = this.highlighted;
        }
        if (this.highlighted >= this.scrollOffset + 8) {
            this.scrollOffset = this.highlighted - 7;
        }
    }

    // Si la página no es propia y aún no hay apodo, pide el apodo primero.
    @Override
    public final void update(float dt) {
        // Checked on every update and only when an account exists; this page and tag 0 go to
        // StateCopyFactory, while the OK key on the nickname button uses tag 1.
        if (!this.isOwn && this.account != null && this.account.getNickname() == null) {
            this.host.setScreen(new NicknameScreen(this.host, false, new StateCopyFactory(this, 0)));
        }
    }

    @Override
    public final void draw(Canvas c) {
        this.host.getD().drawBackground(c, -13426566, -15594957);
        this.host.getD().fillCircle(c, 160.0f, 112.0f, 62.0f, 872415231);
        this.host.getD().fillCircle(c, 160.0f, 94.0f, 22.0f, -1);
        this.host.getD().fillRoundRect(c, 124.0f, 122.0f, 196.0f, 156.0f, 18.0f, -1);
        this.host.getD().drawText(c, "Mi cuenta", 240.0f, 100.0f, 84.0f, -1, -1, true, 900.0f, true);
        HudRenderer.drawTextWith(this.host.getD(), c, "Tu apodo, tu pa\u00eds y c\u00f3mo vas en cada juego", 244.0f, 168.0f, 34.0f, -637534209, -1, false, 0.0f, false, 896);
        this.host.getD().fillRoundRect(c, 110.0f, 220.0f, 1000.0f, 440.0f, 36.0f, 788529151);
        RecordsManager recordsManager = this.account;
        // A missing account is treated like a missing nickname for every label below.
        String nickname = recordsManager != null ? recordsManager.getNickname() : null;
        HudRenderer.drawTextWith(this.host.getD(), c, "Apodo", 150.0f, 260.0f, 30.0f, -637534209, -1, false, 0.0f, false, 896);
        HudRenderer hudRenderer = this.host.getD();
        HudRenderer.drawTextWith(hudRenderer, c, nickname == null ? "Sin apodo todav\u00eda" : nickname, 150.0f, 312.0f, nickname != null ? 58.0f : 44.0f, nickname != null ? -1 : -637534209, -1, true, 420.0f, false, 512);
        HudRenderer.drawTextWith(this.host.getD(), c, "Pa\u00eds", 610.0f, 260.0f, 30.0f, -637534209, -1, false, 0.0f, false, 896);
        HudRenderer renderer = this.host.getD();
        String str;
        // Country is shown only once a nickname exists; before that a dash is drawn.
        if (nickname != null) {
            RecordsManager recordsManager2 = this.account;
            str = NicknameRules.countryName(recordsManager2 != null ? recordsManager2.getCountry() : "DO");
        } else {
            str = "\u2014";
        }
        HudRenderer.drawTextWith(renderer, c, str, 610.0f, 312.0f, 42.0f, -1, -1, true, 360.0f, false, 512);
        // The card is drawn as selected while focus is on the button, that is while selected is
        // below 0.
        this.host.getD().drawCard(c, 150.0f, 350.0f, 640.0f, 424.0f, nickname != null ? "Cambiar apodo o pa\u00eds" : "Poner mi apodo", this.selected < 0, 36.0f);
        String string = nickname != null ? "As\u00ed sales en \u00abLos 10 mejores\u00bb" : "Para salir en \u00abLos 10 mejores\u00bb";
        HudRenderer.drawTextWith(this.host.getD(), c, string, 670.0f, 387.0f, 28.0f, -637534209, -1, false, 310.0f, false, 512);
        this.host.getD().fillRoundRect(c, 1040.0f, 220.0f, 1810.0f, 440.0f, 36.0f, 788529151);
        HudRenderer.drawTextWith(this.host.getD(), c, "Mis partidas en esta TV", 1080.0f, 260.0f, 30.0f, -637534209, -1, false, 0.0f, false, 896);
        // Values come from the constructor snapshot; the three columns sit 255 apart, at x 1170,
        // 1425 and 1680.
        int[] valores = {this.totalPlayed, this.totalWon, this.recordCount};
        String[] etiquetas = {"jugadas", "ganadas", "juegos con r\u00e9cord"};
        for (int i = 0; i < 3; i++) {
            float cx = 1170.0f + (i * 255.0f);
            HudRenderer.drawTextWith(this.host.getD(), c, LifecycleScopes.formatNumber(valores[i]), cx, 334.0f, 66.0f, -10929, 0, true, 230.0f, false, 512);
            HudRenderer.drawTextWith(this.host.getD(), c, etiquetas[i], cx, 396.0f, 28.0f, -637534209, 0, false, 240.0f, false, 512);
        }
        HudRenderer.drawTextWith(this.host.getD(), c, "Mi seguimiento", 110.0f, 492.0f, 44.0f, -10929, -1, true, 0.0f, false, 768);
        // Draws at most eight rows starting at scrollOffset and stops early at the end of the
        // list.
        for (int i2 = 0; i2 < 8; i2++) {
            int e = this.scrollOffset + i2;
            if (e >= this.games.size()) {
                break;
            }
            CardDetails g = (CardDetails) this.games.get(e);
            float y = TextFormat.spacedY(i2, 60.0f, 520.0f, 30.0f);
            boolean z = this.selected == e;
            // Row background precedence: the selected row, else the remembered highlighted row
            // (only differs while the button has focus), else a stripe on even visible rows.
            if (z) {
                this.host.getD().fillRoundRect(c, 110.0f, y - 27.0f, 700.0f, 27.0f + y, 27.0f, -1);
            } else if (e == this.highlighted) {
                this.host.getD().fillRoundRect(c, 110.0f, y - 27.0f, 700.0f, 27.0f + y, 27.0f, 1090519039);
            } else if (i2 % 2 == 0) {
                this.host.getD().fillRoundRect(c, 110.0f, y - 27.0f, 700.0f, 27.0f + y, 27.0f, 318767103);
            }
            this.host.getD().fillCircle(c, 146.0f, y, 14.0f, g.position);
            HudRenderer renderer2 = this.host.getD();
            int i3 = z ? -14018976 : -1;
            HudRenderer.drawTextWith(renderer2, c, g.subtitle, 176.0f, y, 36.0f, i3, -1, true, 380.0f, false, 512);
            RecordsManager account = this.account;
            int bestRank = 0;
            // Best rank is the smallest positive rank among modes that have a record, checked only
            // with a nickname; ranks 5, 0 and 2 give 2, and 0 means nothing to show.
            if (account != null && account.getNickname() != null) {
                for (Pair2 modo : (List<Pair2>) NicknameRules.buildOptions(g.title, g.images, g.topics)) {
                    int m = ((Number) modo.first).intValue();
                    if (this.host.getRecords().getRecord(m, g.title) > 0) {
                        RankingResult rankingResult = account.getTopEntry(m, g.title);
                        // A missing ranking entry counts as rank 0 and is skipped.
                        int r = rankingResult != null ? rankingResult.rank : 0;
                        if (r > 0 && (bestRank == 0 || r < bestRank)) {
                            bestRank = r;
                        }
                    }
                }
            }
            if (bestRank > 0) {
                HudRenderer.drawTextWith(this.host.getD(), c, TextFormat.formatRank(bestRank, "#"), 680.0f, y, 34.0f, z ? -14018976 : -10929, 1, true, 130.0f, false, 512);
            }
        }
        // Arrows appear when rows exist above or below the window; with 12 games and offset 3, 3+8
        // is below 12 so the down arrow shows.
        if (this.scrollOffset > 0) {
            this.host.getD().drawArrow(c, 405.0f, 506.0f, 14.0f, Key.ARRIBA, -637534209);
        }
        if (this.scrollOffset + 8 < this.games.size()) {
            this.host.getD().drawArrow(c, 405.0f, 1014.0f, 14.0f, Key.ABAJO, -637534209);
        }
        // Uses highlighted rather than selected, so the panel keeps showing a game while focus is
        // on the nickname button.
        CardDetails focusedGame = (CardDetails) this.games.get(this.highlighted);
        this.host.getD().drawGradientRect(c, 740.0f, 520.0f, 1810.0f, 1000.0f, 36.0f, LifecycleScopes.blend(0.35f, focusedGame.count, -15594957), 856820275);
        this.host.getD().fillRoundRect(c, 740.0f, 520.0f, 756.0f, 1000.0f, 8.0f, focusedGame.position);
        HudRenderer.drawTextWith(this.host.getD(), c, focusedGame.subtitle, 790.0f, 566.0f, 54.0f, -1, -1, true, 980.0f, false, 512);
        int playCount = this.host.getRecords().getPlayCount(focusedGame.title);
        // The won count is appended only for RECORD_GAMES titles.
        String playStr = RECORD_GAMES.contains(focusedGame.title) ? UiHelpers.concat4("Partidas jugadas: ", LifecycleScopes.formatNumber(playCount), " \u00b7 ganadas: ", LifecycleScopes.formatNumber(this.host.getRecords().getPageCount(focusedGame.title))) : "Partidas jugadas: ".concat(LifecycleScopes.formatNumber(playCount));
        HudRenderer.drawTextWith(this.host.getD(), c, playStr, 790.0f, 626.0f, 36.0f, -637534209, -1, false, 980.0f, false, 512);
        HudRenderer.drawTextWith(this.host.getD(), c, "Mi r\u00e9cord", 790.0f, 690.0f, 30.0f, -10929, -1, true, 0.0f, false, 768);
        HudRenderer.drawTextWith(this.host.getD(), c, "En todas las TVs", 1770.0f, 690.0f, 30.0f, -10929, 1, true, 0.0f, false, 768);
        List mostrar = NicknameRules.buildOptions(focusedGame.title, focusedGame.images, focusedGame.topics);
        // En trivia solo se listan los modos que ya tienen récord.
        if ("trivia".equals(focusedGame.title)) {
            ArrayList filtrados = new ArrayList<>();
            for (Object item : mostrar) {
                Pair2 nh = (Pair2) item;
                if (this.host.getRecords().getRecord(((Number) nh.first).intValue(), focusedGame.title) > 0) {
                    filtrados.add(item);
                }
            }
            mostrar = filtrados;
        }
        // If no listed option has a record, a single prompt replaces the per-mode rows.
        boolean hayRecord = false;
        for (Object item : mostrar) {
            Pair2 nh = (Pair2) item;
            if (this.host.getRecords().getRecord(((Number) nh.first).intValue(), focusedGame.title) > 0) {
                hayRecord = true;
                break;
            }
        }
        if (!hayRecord) {
            HudRenderer.drawTextWith(this.host.getD(), c, "Todav\u00eda no tienes r\u00e9cord en este juego. \u00a1A jugar!", 1275.0f, 840.0f, 38.0f, -637534209, 0, false, 960.0f, false, 512);
        } else {
            float rowY = 748.0f;
            int index = 0;
            for (Object item : mostrar) {
                Pair2 nh2 = (Pair2) item;
                // At most five modes get rows; on the sixth the loop prints the remainder instead,
                // e.g. 8 options pass 3 to LifecycleScopes.plural, then stops.
                if (index >= 5) {
                    HudRenderer.drawTextWith(this.host.getD(), c, TextFormat.concat3("y ", LifecycleScopes.plural(mostrar.size() - 5, "tema", "temas"), " m\u00e1s"), 790.0f, rowY, 30.0f, -637534209, -1, false, 0.0f, false, 896);
                    break;
                }
                int id = ((Number) nh2.first).intValue();
                String label = (String) nh2.second;
                int val = this.host.getRecords().getRecord(id, focusedGame.title);
                // An empty label falls back to "Récord", and a mode without a record shows a dash;
                // outside trivia such modes still get a row.
                HudRenderer.drawTextWith(this.host.getD(), c, label.length() == 0 ? "R\u00e9cord" : label, 790.0f, rowY, 34.0f, -637534209, -1, false, 300.0f, false, 512);
                HudRenderer.drawTextWith(this.host.getD(), c, val > 0 ? NicknameRules.formatStat(val, focusedGame.title) : "\u2014", 1110.0f, rowY, 38.0f, -1, -1, true, 340.0f, false, 512);
                // Estado del récord en el ranking de todas las TVs: texto y color.
                RecordsManager ranking = this.account;
                Integer gris = -637534209;
                Pair2 pair;
                // Status order: no account or no record gives empty text; no nickname asks for
                // one; no ranking entry shows searching unless offline; a positive rank shows
                // position and total; otherwise offline or not yet uploaded.
                if (ranking == null) {
                    pair = new Pair2("", gris);
                } else if (val <= 0) {
                    pair = new Pair2("", gris);
                } else if (ranking.getNickname() == null) {
                    pair = new Pair2("pon tu apodo", gris);
                } else {
                    RankingResult entry = ranking.getTopEntry(id, focusedGame.title);
                    String estado = "sin internet";
                    if (entry == null) {
                        if (!ranking.offline) {
                            estado = "buscando\u2026";
                        }
                        pair = new Pair2(estado, gris);
                    } else {
                        int puesto = entry.rank;
                        if (puesto > 0) {
                            // E.g. rank 4 builds "#4 de " followed by the formatted total.
                            String texto = "#" + puesto + " de " + LifecycleScopes.formatNumber(entry.total);
                            Integer dorado = -10929;
                            pair = new Pair2(texto, dorado);
                        } else if (ranking.offline) {
                            pair = new Pair2("sin internet", gris);
                        } else {
                            pair = new Pair2("por subir", gris);
                        }
                    }
                }
                int oid = ((Number) pair.second).intValue();
                // Text is bold only when the colour equals the dorado value, which happens only
                // for rows with a positive rank.
                HudRenderer.drawTextWith(this.host.getD(), c, (String) pair.first, 1770.0f, rowY, 36.0f, oid, 1, oid == -10929, 330.0f, false, 512);
                rowY += 50.0f;
                index++;
            }
        }
        // The OK hint changes with focus: "cambiar" on the nickname button, "jugar" on a game row.
        HudRenderer.drawButtonRow(this.host.getD(), c, 1046.0f, new KeyHint[]{KeyHint.ARR_ABA, KeyHint.OK, KeyHint.ATRAS},
                new String[]{"elegir", this.selected < 0 ? "cambiar" : "jugar", "volver"}, 0, 48);
    }

    @Override
    public final void handleInput(Key key, boolean first, boolean repeat) {
        // Only events with first set are handled; repeated moves additionally need 0.15 of host
        // time since the last move.
        if (first) {
            // Ordinal 0 moves focus back, 1 moves it forward, 4 confirms and 5 leaves; 2 and all
            // others do nothing.
            switch (key.ordinal()) {
                case 0:
                    // From row 0 focus moves to -1, the nickname button; highlighted and scroll
                    // then stay on the last game row, but the sound still plays.
                    if (this.selected >= 0 && (!repeat || this.host.getTiempo() - this.lastMoveTime >= 0.15f)) {
                        this.lastMoveTime = this.host.getTiempo();
                        this.selected--;
                        int e = this.selected;
                        if (e >= 0) {
                            this.highlighted = e;
                            if (this.highlighted < this.scrollOffset) {
                                this.scrollOffset = this.highlighted;
                            }
                            if (this.highlighted >= this.scrollOffset + 8) {
                                this.scrollOffset = this.highlighted - 7;
                            }
                        }
                        this.host.playSound(SoundEffect.MOVER, 1.0f);
                        return;
                    }
                    return;
                case 1:
                    // Stops at the last game; from the button (-1) this lands on row 0.
                    if (this.selected < this.games.size() - 1 && (!repeat || this.host.getTiempo() - this.lastMoveTime >= 0.15f)) {
                        this.lastMoveTime = this.host.getTiempo();
                        this.selected++;
                        int e2 = this.selected;
                        if (e2 >= 0) {
                            this.highlighted = e2;
                            if (this.highlighted < this.scrollOffset) {
                                this.scrollOffset = this.highlighted;
                            }
                            if (this.highlighted >= this.scrollOffset + 8) {
                                this.scrollOffset = this.highlighted - 7;
                            }
                        }
                        this.host.playSound(SoundEffect.MOVER, 1.0f);
                        return;
                    }
                    return;
                case 2:
                default:
                    return;
                case 4:
                    // Repeats are ignored so a held key confirms only once.
                    if (repeat) {
                        return;
                    }
                    // The OK sound plays before the screen is replaced, on either branch.
                    this.host.playSound(SoundEffect.OK, 1.0f);
                    if (this.selected >= 0) {
                        // Passes the selected game index to LevelMenuItem.
                        this.host.setScreen(new LevelMenuItem(this.host, this.selected));
                        return;
                    } else {
                        this.host.setScreen(new NicknameScreen(this.host, false, new StateCopyFactory(this, 1)));
                        return;
                    }
                case 5:
                    if (repeat) {
                        return;
                    }
                    this.host.playSound(SoundEffect.MOVER, 1.0f);
                    this.host.setScreen(new GamesMenuScreen(this.host, this.mode));
                    return;
            }
        }
    }
}
