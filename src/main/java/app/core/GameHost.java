/*
 * Hosts the game screens in a custom view. Each onDraw measures the frame time, advances the
 * current GameScreen with update(dt), and then draws it inside a 1920×1080 world that
 * onSizeChanged scales and centres to fit the view. The constructor picks the first screen, and
 * asks for a nickname first when a ranking exists and none was ever given. setScreen swaps screens
 * and calls onShow. A failure thrown while updating or drawing goes to handleError, which returns
 * to the games menu, or calls onBack when the menu itself failed or two failures fall within two
 * seconds.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;
import kotlin.ranges.RangesKt;

/**
 * GameHost — View custom que aloja las pantallas de juego. Re-escala "mundo 1920×1080" a la pantalla,
 * ejecuta screen.update(dt) + screen.draw(canvas), redibuja con postInvalidateOnAnimation.
 */
public final class GameHost extends View {
    public static final int DEFAULT_STATE;
    /**
     * While true, each onDraw schedules the next frame; handleError clears it before calling
     * onBack, so the frame loop stops.
     */
    public boolean redrawPending;
    /**
     * Game clock in seconds, summed from the clamped per-frame dt, so any gap between frames
     * longer than 0.05 s is only partly counted.
     */
    public double elapsed;
    /**
     * Letterbox offsets in view pixels, set by onSizeChanged to centre the scaled world.
     */
    public float offsetX;
    public float offsetY;
    /**
     * System.nanoTime of the previous frame; 0 means no frame has run yet, which gives the first
     * frame a dt of 0.
     */
    public long lastFrameNanos;
    public final ResultSupplier onBack;
    /**
     * Catalog index of the game whose title equals directId, or null when no id was given or no
     * title matched.
     */
    public final Integer directo;
    public final HudRenderer d;
    public final RecordStore records;
    public final SoundEffects sonidos;
    public final RecordsManager ranking;
    /**
     * View pixels per world unit; it stays 1 until onSizeChanged first runs.
     */
    public float scale;
    /**
     * getTiempo() value at the last handled failure; starting at -10 means the first failure can
     * never count as repeated.
     */
    public float lastErrorTime;
    public GameScreen screen;

    static {
        DEFAULT_STATE = 0;
    }

    public GameHost(Context ctx, String directId, ResultSupplier onBack) {
        super(ctx);
        this.onBack = onBack;
        RecordsManager rankingInstance = null;
        Integer index;
        // Linear search by title equality, where the first match wins, so duplicate titles resolve
        // to the lowest index.
        if (directId != null) {
            // Posición del juego pedido dentro del catálogo, o -1 si no está
            Iterator iterator = GameCatalog.all().iterator();
            int i = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    i = -1;
                    break;
                }
                if (directId.equals(((CardDetails) iterator.next()).title)) {
                    break;
                }
                i++;
            }
            index = i;
            if (i < 0) {
                index = null;
            }
        } else {
            index = null;
        }
        directo = index;
        d = new HudRenderer();
        this.records = new RecordStore(ctx);
        this.sonidos = new SoundEffects(ctx);
        RecordsManager.Companion lock = RecordsManager.Companion;
        List sources = GameConfig.rankingSources;
        // A RecordsManager is used only when rankingSources is non-empty; otherwise ranking stays
        // null and the nickname screen is never offered.
        if (sources != null && !sources.isEmpty()) {
            rankingInstance = RecordsManager.Companion.getInstance();
            // Double-checked creation: the instance is read again under the Companion lock, so two
            // hosts built at the same moment share one RecordsManager.
            if (rankingInstance == null) {
                synchronized (lock) {
                    rankingInstance = RecordsManager.Companion.getInstance();
                    if (rankingInstance == null) {
                        rankingInstance = new RecordsManager(ctx, sources);
                        RecordsManager.Companion.setInstance(rankingInstance);
                    }
                }
            }
        }
        ranking = rankingInstance;
        scale = 1.0F;
        lastErrorTime = -10.0F;
        // Sound on/off comes from the stored "sonido" preference and defaults to on.
        this.sonidos.enabled = this.records.prefs.getBoolean("sonido", true);
        setFocusable(true);
        this.records.listener = new HostCallback(this, 9);
        DeferredAction2 firstScreen = new DeferredAction2(this, 2);
        GameScreen initial;
        // The nickname screen comes first only when a ranking exists, no nickname is set and the
        // "preguntado" flag was never stored; it receives firstScreen so it can move on to the
        // regular first screen afterwards.
        if (ranking != null && ranking.getNickname() == null && !ranking.prefs.getBoolean("preguntado", false)) {
            initial = new NicknameScreen(this, true, firstScreen::invoke);
        } else {
            initial = (GameScreen) firstScreen.invoke();
        }
        screen = initial;
        // The field is assigned directly rather than through setScreen, so onShow has to be called
        // here.
        initial.onShow();
    }

    /**
     * Cambio de pantalla; llama onShow().
     */
    public final void setScreen(GameScreen e) {
        screen = e;
        e.onShow();
    }

    /**
     * Recovers from a screen failure. It stops any playing music and ignores errors from stopping,
     * then either opens the games menu positioned on the failed game or leaves through onBack.
     */
    public final void handleError(Throwable e) {
        GameScreen current = this.screen;
        Log.e("Juegos", "Fallo en " + current.getClass().getSimpleName() + ": se vuelve al men\u00fa", e);
        try {
            MusicPlayer player = MusicPlayer.current;
            if (player != null) {
                player.stop();
            }
        } catch (Exception ignored) {}
        // Dos fallos seguidos en menos de 2 s: se sale en vez de volver al menú
        boolean repeated = getTiempo() - lastErrorTime < 2.0F;
        // The timestamp is updated even when leaving. For example, failures at 5.0 s and 6.5 s
        // differ by 1.5 < 2, so the second one exits.
        lastErrorTime = getTiempo();
        if (!(current instanceof GamesMenuScreen) && !repeated) {
            try {
                PlayScreen playing;
                if (current instanceof PlayScreen) {
                    playing = (PlayScreen) current;
                } else {
                    playing = null;
                }
                int indexOf;
                // Screens other than PlayScreen, and games no longer in the catalog, fall back to
                // menu index 0.
                if (playing == null || (indexOf = GameCatalog.all().indexOf(playing.info)) < 0) {
                    indexOf = 0;
                }
                setScreen(new GamesMenuScreen(this, indexOf));
                Toast.makeText(getContext(), "Ese juego tuvo un fallo: volvimos al men\u00fa", 0).show();
            } catch (Exception e2) {
                redrawPending = false;
                onBack.invoke();
            }
            return;
        }
        redrawPending = false;
        onBack.invoke();
    }

    /**
     * Plays only when sound is enabled and the effect's sample id is non-zero and loaded. Volume
     * is scaled by 0.9 and clamped to 0..1, so a volume of 1.5 gives 1.35 and then 1.0, used for
     * both channels at priority 1, with no loop and normal rate.
     */
    public final void playSound(SoundEffect sound, float volume) {
        SoundEffects bank = this.sonidos;
        if (bank.enabled) {
            int soundId = bank.streamIds.get(sound.ordinal());
            if (soundId != 0 && bank.loadedSounds.get(soundId)) {
                float level = RangesKt.coerceIn(volume * 0.9F, 0.0F, 1.0F);
                bank.soundPool.play(soundId, level, level, 1, 0, 1.0F);
            }
        }
    }

    public final HudRenderer getD() {
        return d;
    }

    public final Integer getDirecto() {
        return directo;
    }

    public final RecordsManager getRanking() {
        return ranking;
    }

    public final RecordStore getRecords() {
        return records;
    }

    public final SoundEffects getSonidos() {
        return sonidos;
    }

    public final float getTiempo() {
        return (float) elapsed;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        long nanoTime = System.nanoTime();
        long last = this.lastFrameNanos;
        float dt;
        if (last == 0L) {
            dt = 0.0F;
        } else {
            // dt is capped at 0.05 s; for example, a 200 ms stall advances the game by only 50 ms.
            dt = RangesKt.coerceIn((nanoTime - last) / 1E09F, 0.0F, 0.05F);
        }
        this.lastFrameNanos = nanoTime;
        elapsed += (double) dt;
        try {
            // An update failure is handled, but the frame still draws using whatever screen
            // handleError left in place.
            screen.update(dt);
        } catch (Exception e) {
            handleError(e);
        } catch (StackOverflowError e) {
            handleError(e);
        }
        // The opaque black fill covers the letterbox bars before the world transform is applied.
        canvas.drawColor(-16777216);
        int save = canvas.save();
        canvas.translate(offsetX, offsetY);
        float currentScale = this.scale;
        canvas.scale(currentScale, currentScale);
        // Clipping to the world rectangle keeps screen drawing out of the bars.
        canvas.clipRect(0.0F, 0.0F, 1920.0F, 1080.0F);
        try {
            screen.draw(canvas);
        } catch (Exception e) {
            handleError(e);
        } catch (StackOverflowError e) {
            handleError(e);
        } finally {
            // restoreToCount runs even after a draw failure, so the translate and scale never
            // carry over into the next frame.
            canvas.restoreToCount(save);
        }
        // The device stays awake while the current screen reports consumesBack as true;
        // setKeepScreenOn is called only when that value changes.
        boolean keepOn = screen.consumesBack();
        if (getKeepScreenOn() != keepOn) {
            setKeepScreenOn(keepOn);
        }
        if (redrawPending) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        float width = w;
        float height = h;
        // Uniform scale that fits the world inside the view. For example, a 2400×1080 view gives
        // min(1.25, 1.0) = 1.0, offsetX = 240 and offsetY = 0.
        float min = Math.min(width / 1920.0F, height / 1080.0F);
        scale = min;
        offsetX = (width - 1920.0F * min) / 2.0F;
        offsetY = (height - min * 1080.0F) / 2.0F;
    }
}
