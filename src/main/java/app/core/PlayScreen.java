/*
 * Runs one game session as a three-state machine of JUGANDO, PAUSA and FIN, wrapped around a
 * HudOverlay built by createGame. The host drives it through update, draw and handleInput. update
 * advances the overlay only while playing, or while paused in a room. draw paints the overlay,
 * then the pause or result layer on top. The overlay's end arrives through showResult, which
 * records stats, notifies the room and switches to FIN. With a SalaSocketSession attached, the
 * screen also watches the session's version and error state, leaving for RoomScreen or ending the
 * match when they change.
 */
package app.core;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function3;

public final class PlayScreen extends GameScreen {
    /**
     * Pause menu for local play. Room play uses a two-entry array built in the constructor
     * instead, so in a room index 1 exits rather than restarts.
     */
    public static final String[] defaultOptions = {"Seguir", "Reiniciar", "Salir"};
    /**
     * Seconds spent in the current state. It is reset to zero on each state change, so the result
     * fade and the 0.7 s input delay start fresh.
     */
    public float elapsed;
    public final CardDetails info;
    public final int level;
    public String[] lines;
    public boolean newRecord;
    public final SalaSocketSession room;
    /**
     * Room version seen at construction. A later mismatch in update means the room has moved on,
     * and this screen is replaced.
     */
    public final int roomVersion;
    public final String[] options;
    public GameState state;
    public String title;
    public HudOverlay game;
    /**
     * Index into options while paused, or 0 and 1 for the two result buttons.
     */
    public int selected;
    public boolean won;

    public PlayScreen(GameHost p, CardDetails info, int level, SalaSocketSession room) {
        super(p);
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
        this.level = level;
        this.room = room;
        // The clock must be read before it is reset, or nothing would be subtracted from
        // lastErrorTime.
        p.lastErrorTime -= p.getTiempo();
        p.elapsed = 0.0;
        this.state = GameState.JUGANDO;
        // A local game stores 0 here only to fill the final field. It is compared only when a room
        // exists.
        this.roomVersion = room == null ? 0 : room.roomVersion;
        this.options = room == null ? defaultOptions : new String[]{"Seguir", "Salir de la sala"};
        this.title = "";
        this.lines = new String[0];
        // Built last because createGame reads info, level, room and the host, all of which are set
        // above.
        this.game = createGame();
    }

    @Override
    public void update(float dt) {
        this.elapsed += dt;
        SalaSocketSession room = this.room;
        if (room != null) {
            room.lastUpdate = SystemClock.elapsedRealtime();
            // On a mismatch the screen is swapped for RoomScreen at this game's catalog position,
            // with an indexOf of -1 mapped to 0. The return skips advancing the game this frame.
            if (room.roomVersion != this.roomVersion) {
                GameHost p = this.host;
                int index = GameCatalog.all().indexOf(this.info);
                p.setScreen(new RoomScreen(p, index < 0 ? 0 : index, this.level, room, this.roomVersion));
                return;
            }
            // A closed room ends the match with no stats recorded and no victory. The FIN check
            // stops this from firing again on later frames.
            if (Intrinsics.areEqual(room.errorState, "cerrada") && this.state != GameState.FIN) {
                this.showResult("La sala se cerró", new String[]{"Se cortó la conexión con las otras TVs", "Pueden abrir otra sala"}, false, false, false);
            }
        }
        // Room games keep running while the pause menu is open, matching the pause text drawn in
        // room mode. Local games freeze in PAUSA and FIN.
        if (this.state == GameState.JUGANDO || room != null && this.state == GameState.PAUSA) {
            HudOverlay hudOverlay = this.game;
            if (hudOverlay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("juego");
                throw null;
            }
            // Adds dt to the overlay's scale field before the overlay runs its own update.
            hudOverlay.scale += dt;
            hudOverlay.update(dt);
        }
    }

    @Override
    public void onHide() {
        // A finished overlay has already had onRelease from showResult, so onFocusChanged(false)
        // goes only to a live one. pauseGame then pauses silently if the game is still playing.
        if (this.state != GameState.FIN) {
            HudOverlay hudOverlay = this.game;
            if (hudOverlay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("juego");
                throw null;
            }
            hudOverlay.onFocusChanged(false);
        }
        this.pauseGame(false);
    }

    @Override
    public void draw(Canvas c) {
        Intrinsics.checkNotNullParameter(c, "c");
        // The saved count lets restoreToCount undo any canvas saves the overlay left open, even
        // when it throws.
        int state = c.save();
        try {
            HudOverlay hudOverlay = this.game;
            if (hudOverlay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("juego");
                throw null;
            }
            hudOverlay.draw(c);
        } catch (RuntimeException ex) {
            if (this.state == GameState.FIN) {
                // ignorar
            } else {
                throw ex;
            }
        } finally {
            c.restoreToCount(state);
        }
        switch (this.state) {
            case PAUSA: {
                GameHost p = this.host;
                c.drawColor(-1291845632);
                p.getD().drawGradientRect(c, 610.0f, 190.0f, 1310.0f, 890.0f, 48.0f, -12901488, -14872496);
                p.getD().strokeRoundRect(c, 610.0f, 190.0f, 1310.0f, 890.0f, 48.0f, 4.0f, 1728053247);
                HudRenderer.drawTextWith(p.getD(), c, "Pausa", 960.0f, 292.0f, 84.0f, -1, 0, true, 0.0f, false, 768);
                String[] options = this.options;
                int length = options.length;
                // menu vertically centred on the screen
                float top = 540.0f - (length * 130.0f - 38.0f) / 2.0f;
                for (int i = 0; i < length; i++) {
                    float y = i * 130.0f + top;
                    p.getD().drawCard(c, 710.0f, y, 1210.0f, y + 92.0f, options[i], i == this.selected, 46.0f);
                }
                if (this.room != null) {
                    HudRenderer.drawTextWith(p.getD(), c, "La partida sigue mientras tanto", 960.0f, 770.0f, 32.0f, -637534209, 0, false, 0.0f, false, 960);
                }
                HudRenderer.drawButtonRow(p.getD(), c, 832.0f, new KeyHint[]{KeyHint.ARR_ABA, KeyHint.OK}, new String[]{"elegir", "aceptar"}, 0, 48);
                break;
            }
            case FIN: {
                GameHost p = this.host;
                // Fade ramps from 0 to 1 over the first 0.35 s of FIN. It drives both the backdrop
                // alpha and the panel zoom below.
                float fade = RangesKt.coerceIn(this.elapsed / 0.35f, 0.0f, 1.0f);
                c.drawColor(LifecycleScopes.withAlpha(-1207959552, fade));
                if (this.won || this.newRecord) {
                    // confetti
                    float t = this.elapsed;
                    Paint paint = p.getD().paint;
                    paint.setShader(null);
                    for (int i = 0; i < 70; i++) {
                        float px = LifecycleScopes.hash(i, 1) * 1920.0f;
                        float fall = (LifecycleScopes.hash(i, 2) * 260.0f + 160.0f) * t;
                        // Each piece's start point and speed come from per-index hashes, so the
                        // pattern is identical every frame and only time moves it. The modulo
                        // wraps a piece back to the top after 1300 units of fall, keeping y
                        // between -120 and 1180 for non-negative sums.
                        float py = (LifecycleScopes.hash(i, 3) * 1300.0f + fall) % 1300.0f - 120.0f;
                        float spin = (LifecycleScopes.hash(i, 4) * 200.0f + 90.0f) * t;
                        float angle = LifecycleScopes.hash(i, 5) * 360.0f + spin;
                        paint.setColor(HudRenderer.palette[i % 6]);
                        c.save();
                        c.rotate(angle, px, py);
                        c.drawRect(px - 9.0f, py - 5.0f, px + 9.0f, 5.0f + py, paint);
                        c.restore();
                    }
                }
                c.save();
                // The panel grows from 0.85 to 1.0 around the screen centre. For example, at 0.175
                // s fade is 0.5 and scale is 0.925.
                float scale = fade * 0.15f + 0.85f;
                c.scale(scale, scale, 960.0f, 550.0f);
                p.getD().drawGradientRect(c, 520.0f, 170.0f, 1400.0f, 930.0f, 48.0f, -12901488, -14872496);
                p.getD().strokeRoundRect(c, 520.0f, 170.0f, 1400.0f, 930.0f, 48.0f, 4.0f, 1728053247);
                p.getD().drawText(c, this.title, 960.0f, 282.0f, 84.0f, this.won ? -10929 : -1, 0, true, 820.0f, true);
                float y = 392.0f;
                for (String line : this.lines) {
                    HudRenderer.drawTextWith(p.getD(), c, line, 960.0f, y, 42.0f, -637534209, 0, false, 820.0f, false, 512);
                    y += 64.0f;
                }
                if (this.newRecord) {
                    float badgeY = y + 24.0f;
                    // The badge pulses between 0.94 and 1.06 scale, timed by the host clock rather
                    // than elapsed.
                    float pulse = (float) Math.sin(p.getTiempo() * 6.0f) * 0.06f + 1.0f;
                    c.save();
                    c.scale(pulse, pulse, 960.0f, badgeY);
                    HudRenderer.drawTextWith(p.getD(), c, "¡NUEVO RÉCORD!", 960.0f, badgeY, 56.0f, -10929, 0, true, 0.0f, false, 768);
                    // The stars sit 50 units beyond each end of the measured badge text.
                    float offset = p.getD().measureText("¡NUEVO RÉCORD!", 56.0f, true) / 2.0f + 50.0f;
                    p.getD().drawStar(c, 960.0f - offset, badgeY, 30.0f, -10929);
                    p.getD().drawStar(c, offset + 960.0f, badgeY, 30.0f, -10929);
                    c.restore();
                }
                RecordsManager ranking = p.getRanking();
                // The ranking line is drawn only when the host provides a ranking manager.
                if (ranking != null) {
                    String id = this.info.title;
                    RecordStore records = p.getRecords();
                    int best = records.getTotalTries(id);
                    int score = NicknameRules.scoreOffset(this.level, id, best);
                    p.getD().drawFittedText(c, ranking.buildStatusText(score, id), 744.0f, 32.0f, 820.0f);
                }
                // Button 0 either replays locally or opens another round in the room, matching
                // what the accept key does in FIN.
                p.getD().drawCard(c, 560.0f, 800.0f, 940.0f, 900.0f, this.room != null ? "Otra partida" : "Jugar otra vez",
                        this.selected == 0, 46.0f);
                p.getD().drawCard(c, 980.0f, 800.0f, 1360.0f, 900.0f, "Salir", this.selected == 1, 46.0f);
                c.restore();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean consumesBack() {
        // Same condition that update uses to advance the game: back is claimed while playing, and
        // while paused only when in a room.
        return this.state == GameState.JUGANDO || this.room != null && this.state == GameState.PAUSA;
    }

    @Override
    public void handleInput(Key key, boolean down, boolean repeat) {
        GameHost p;
        switch (this.state) {
            case JUGANDO:
                if (key == Key.ATRAS) {
                    // Only a fresh press pauses. The release and any auto-repeats of back are
                    // swallowed, so the game never receives that key.
                    if (down && !repeat) {
                        this.pauseGame(true);
                    }
                    return;
                }
                HudOverlay hudOverlay = this.game;
                if (hudOverlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("juego");
                    throw null;
                }
                hudOverlay.onEvent(key, down, repeat);
                return;
            case PAUSA:
                // The pause menu reacts only to presses; releases are dropped.
                if (!down) return;
                p = this.host;
                switch (key.ordinal()) {
                    case 0:
                        // previous option
                        if (this.selected <= 0) return;
                        this.selected = this.selected - 1;
                        p.playSound(SoundEffect.MOVER, 1.0f);
                        return;
                    case 1:
                        // next option
                        if (this.selected >= this.options.length - 1) return;
                        this.selected = this.selected + 1;
                        p.playSound(SoundEffect.MOVER, 1.0f);
                        return;
                    case 4:
                        // accept
                        if (repeat) return;
                        // In a room, option 1 leaves the room because the room menu has no restart
                        // entry. Option 2 exists only in the three-entry local menu.
                        switch (this.selected) {
                            case 0:
                                this.state = GameState.JUGANDO;
                                this.elapsed = 0.0f;
                                p.playSound(SoundEffect.OK, 1.0f);
                                return;
                            case 1:
                                if (this.room == null) {
                                    this.restartGame();
                                    return;
                                }
                                this.exitToMenu();
                                return;
                            default:
                                this.exitToMenu();
                                return;
                        }
                    case 5:
                        // back: resume
                        if (repeat) return;
                        this.state = GameState.JUGANDO;
                        this.elapsed = 0.0f;
                        p.playSound(SoundEffect.OK, 1.0f);
                        return;
                    default:
                        return;
                }
            case FIN:
                // Input is ignored for 0.7 s after the result appears, so a key pressed as the
                // game ends cannot pick a button at once.
                if (this.elapsed < 0.7f) return;
                if (!down) return;
                if (repeat) return;
                p = this.host;
                switch (key.ordinal()) {
                    case 0:
                    case 2:
                        // first button
                        if (this.selected != 0) {
                            this.selected = 0;
                            p.playSound(SoundEffect.MOVER, 1.0f);
                        }
                        return;
                    case 1:
                    case 3:
                        // second button
                        if (this.selected != 1) {
                            this.selected = 1;
                            p.playSound(SoundEffect.MOVER, 1.0f);
                        }
                        return;
                    case 4: {
                        // accept
                        if (this.selected == 0) {
                            SalaSocketSession room = this.room;
                            if (room == null) {
                                this.restartGame();
                                return;
                            }
                            p.playSound(SoundEffect.OK, 1.0f);
                            int index = GameCatalog.all().indexOf(this.info);
                            p.setScreen(new RoomScreen(p, index < 0 ? 0 : index, this.level, room, room.roomVersion));
                            return;
                        }
                        this.exitToMenu();
                        return;
                    }
                    case 5:
                        // back
                        this.exitToMenu();
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * The room factory is used only when both a room and actionInfo's value exist. Otherwise
     * createAction receives the level. A non-Function3 value fails the cast.
     */
    public HudOverlay createGame() {
        DialogHolderB actionInfo = this.info.actionInfo;
        Function3 factory = null;
        // The cast runs only when actionInfo exists. A null value leaves factory null, which
        // selects the fallback below.
        if (actionInfo != null) factory = (Function3) actionInfo.value;
        GameHost p = this.host;
        // room games get the session, local games the level
        Object arg = this.room;
        if (arg == null || factory == null) {
            factory = this.info.createAction;
            arg = this.level;
        }
        // Both factory kinds are called with the host, info and the chosen argument, and their
        // result is cast to HudOverlay.
        HudOverlay game = (HudOverlay) factory.invoke(p, this.info, arg);
        // Links the new overlay back to this screen before it is used.
        game.frame = this;
        return game;
    }

    public void pauseGame(boolean playSound) {
        // Pausing happens only from JUGANDO, so calls made during pause or results do nothing. The
        // menu opens on option 0 with elapsed restarted.
        if (this.state != GameState.JUGANDO) return;
        this.state = GameState.PAUSA;
        this.selected = 0;
        this.elapsed = 0.0f;
        HudOverlay hudOverlay = this.game;
        if (hudOverlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("juego");
            throw null;
        }
        // onRelease reaches the overlay both here and when the match ends in showResult.
        hudOverlay.onRelease();
        if (playSound) {
            this.host.playSound(SoundEffect.OK, 1.0f);
        }
    }

    public void restartGame() {
        // The old overlay gets onFocusChanged(true) only if its match was still live. It is then
        // dropped and replaced by a fresh one from createGame.
        if (this.state != GameState.FIN) {
            HudOverlay hudOverlay = this.game;
            if (hudOverlay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("juego");
                throw null;
            }
            hudOverlay.onFocusChanged(true);
        }
        this.host.playSound(SoundEffect.OK, 1.0f);
        this.game = this.createGame();
        this.state = GameState.JUGANDO;
        this.elapsed = 0.0f;
    }

    public void exitToMenu() {
        if (this.state != GameState.FIN) {
            HudOverlay hudOverlay = this.game;
            if (hudOverlay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("juego");
                throw null;
            }
            hudOverlay.onFocusChanged(true);
        }
        // Both exit paths, from the pause menu and from the result screen, close the session
        // before the menu opens.
        if (this.room != null) {
            this.room.close();
        }
        this.host.playSound(SoundEffect.MOVER, 1.0f);
        int index = GameCatalog.all().indexOf(this.info);
        // The menu opens on this game's catalog entry, or on entry 0 if the game is not found.
        this.host.setScreen(new GamesMenuScreen(this.host, index < 0 ? 0 : index));
    }

    public void showResult(String titulo, String[] lineas, boolean registrarIncremento, boolean esVictoria, boolean registrarRecord) {
        Intrinsics.checkNotNullParameter(titulo, "titulo");
        Intrinsics.checkNotNullParameter(lineas, "lineas");
        // The first result wins. Once in FIN, later calls, such as the room-closed check in
        // update, change nothing.
        if (this.state == GameState.FIN) return;
        if (registrarRecord) {
            // partidas jugadas ("pj_") y ganadas ("pg_") por juego
            RecordStore records = this.host.getRecords();
            String id = this.info.title;
            Intrinsics.checkNotNullParameter(id, "id");
            // Counts are read, incremented and written through one editor, so a win bumps both the
            // played and won keys in a single apply.
            SharedPreferences.Editor editor = records.prefs.edit().putInt("pj_".concat(id), records.getPlayCount(id) + 1);
            if (esVictoria) {
                editor.putInt("pg_".concat(id), records.getPageCount(id) + 1);
            }
            editor.apply();
        }
        if (registrarRecord) {
            SalaSocketSession room = this.room;
            if (room != null) {
                int version = this.roomVersion;
                // The room is notified only if it is still connected and still on the version this
                // match started with, so a result from an earlier round is not sent.
                if (room.connected && version == room.roomVersion) {
                    String code = room.roomCode;
                    try {
                        // Any exception from handing the task to the session's executor is
                        // dropped, so the result screen still appears.
                        room.executor.execute(new DispatchRunnable2(room, code, version, 7));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        this.title = titulo;
        this.lines = lineas;
        // newRecord shows the badge and confetti. won colours the title and also triggers
        // confetti.
        this.newRecord = registrarIncremento;
        this.won = esVictoria;
        this.state = GameState.FIN;
        this.selected = 0;
        // Resetting elapsed restarts both the fade and the 0.7 s input delay.
        this.elapsed = 0.0f;
        HudOverlay hudOverlay = this.game;
        if (hudOverlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("juego");
            throw null;
        }
        hudOverlay.onRelease();
        if (esVictoria || registrarIncremento) {
            this.host.playSound(SoundEffect.GANAR, 1.0f);
        }
    }
}
