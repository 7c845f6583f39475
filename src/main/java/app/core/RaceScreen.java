/*
 * Runs a four-lane pseudo-3D racing minigame. update advances speed, distance, traffic and effects
 * each frame. onEvent turns key presses into lane changes and short boost or brake windows. draw
 * projects the road, roadside objects, traffic and the player car from their depths. Traffic lives
 * in a list of Car objects whose distance grows by the player's step; spawnTraffic adds cars
 * whenever the cursor nextSpawnY drops to zero or below. A start countdown holds the car still at
 * first, and after a collision a 1.5-second crash animation plays before the result message is
 * shown once. Slot 0 uses speeds 520–1250 and other slots use 760–1550.
 */
package app.core;

import kotlin.random.RandomKt;
import kotlin.random.Random;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.ranges.RangesKt;

public final class RaceScreen extends HudOverlay {
    /**
     * Traffic cars. Each Car's distance grows by the player's step, and a car is removed once its
     * depth, 1340 minus distance, falls below about 216.
     */
    public final ArrayList cars;
    /**
     * Total travel in world units. Dividing by 16 gives the metres shown on screen, stored as the
     * record and checked against milestones.
     */
    public float distance;
    /**
     * Number of entries filled this frame in the parallel drawDepth, drawKind and drawIndex
     * arrays. Reset at the start of each draw.
     */
    public int drawCount;
    public final int[] drawIndex;
    public final int[] drawKind;
    /**
     * Spawn cursor. It drops by each step, and spawnTraffic keeps adding cars while it is zero or
     * below, pushing it forward by a speed-based gap each time.
     */
    public float nextSpawnY;
    /**
     * Car body colours; spawnTraffic picks one of the seven at random.
     */
    public static final int[] PALETTE = {-12877066, -340971, -14498466, -5745161, -920071, -429290, -15419226};
    public static final String[] LABELS = {"¡DALE!", "COCO FRÍO", "PLAYA 5 km", "¡A TODA!", "MANGOS", "BIENVENIDOS", "GASOLINA", "¡CUIDADO!"};
    public static final int[] SKY_PALETTE = {-14856488, -2349530, -16411031, -8635667, -1419252};
    /**
     * The static block fills SCALE_TABLE geometrically from 360 at index 0 up to 360 × 17.777779 ≈
     * 6400 at index 79, which matches the far draw limit of 6400.
     */
    public static final float[] SCALE_TABLE = new float[80];
    public static final float[] DEPTH_TABLE = new float[80];
    public static final float[] INV_SCALE_TABLE = new float[80];
    public static final float[] VALUE_TABLE = new float[80];
    /**
     * Natural log of the ratio, so exp(LOG_RATIO × i / 79) runs from 1 at i = 0 to 17.777779 at i
     * = 79.
     */
    public static final float LOG_RATIO = (float) Math.log(17.777779f);
    /**
     * Card data for this game: ids, two colours, Spanish instruction lines and two mode names. The
     * slot index passed to the constructor selects the speed range.
     */
    public static final CardDetails INFO = new CardDetails("carreras", "Carreras", "Esquiva los carros a toda velocidad", -13773633, -15763858, new String[]{"Vas detrás de tu carro rojo por una calle de 4 carriles", "Flechas de los lados: cambiar de carril", "Arriba: acelerar. Abajo: frenar", "Esquiva los carros que alcanzas: si chocas, se acaba", "Cada vez se va más rápido. ¿Hasta dónde llegas?"}, new String[]{"Normal", "Rápido"}, GameRecordFormatter.CARRERAS_RECORD, SceneDrawer.SCENE_4, ItemFactory.ROW_18, null, null, null, null, 31744);
    /**
     * Seconds since the last pair of circles was emitted behind the player.
     */
    public float spawnTimer;
    /**
     * Road scroll position. It moves 1.5 times faster than distance and drives the curve, the
     * roadside rows and the curvature lookups.
     */
    public float roadOffset;
    /**
     * Horizontal position of the player car, eased toward the centre of the chosen lane at 1400
     * units per second.
     */
    public float playerX;
    public float tilt;
    /**
     * Seconds since the start countdown ended. It ramps the target speed over 100 s and the pair
     * chance over 90 s, and keeps "¡Ya!" on screen for its first 0.6 s.
     */
    public float countdown;
    public float speed;
    /**
     * Starts at 2.4 s, which is three beats of 0.8 s. While it is positive, distance does not
     * advance.
     */
    public float startCountdown;
    /**
     * Animation phase passed to drawCar, kept in [0, 1) by the modulo in update.
     */
    public float phase;
    /**
     * Target lane, 0–3; onEvent keeps it in that range.
     */
    public int lane;
    /**
     * carCooldown, carX, carY and carSpeed form a 24-slot ring of short-lived circles emitted
     * behind the player car. carCooldown is each circle's age, and a value of 9 or more marks a
     * slot as idle.
     */
    public final float[] carCooldown;
    public final float[] carX;
    public final float[] carY;
    /**
     * Next metre count that triggers a milestone message. It rises by 1000 each time one fires.
     */
    public int nextMilestone;
    public final float[] carSpeed;
    /**
     * Game time until which boosting applies. A value of -1 means off, and slowUntil works the
     * same way for braking.
     */
    public float boostUntil;
    public float slowUntil;
    public int passedCount;
    public final Random random;
    /**
     * Per-particle offsets and growth rates for the 18 crash circles, filled at the moment of
     * collision.
     */
    public final float[] crashOffsetX;
    public final float[] crashOffsetY;
    public final float[] crashScale;
    public float crashTime;
    public boolean crashed;
    public String message;
    /**
     * Holds the inherited scale value captured when a milestone message is set. draw shows the
     * message while scale stays less than 1.6 past it.
     */
    public float messageTime;
    /**
     * Ring index into the 24 circle slots; it wraps with modulo 24.
     */
    public int nextSlot;
    /**
     * Sprite depth buffer with room for 160 entries; addSprite drops anything past that.
     */
    public final float[] drawDepth;
    /**
     * Horizontal scenery shift, built up from road curvature as the car moves.
     */
    public float offsetX;

    static {
        // INV_SCALE_TABLE is 1200/scale, and DEPTH_TABLE turns that into a screen row. Index 0
        // gives 3.33 × 225 + 420 = 1170, and index 79 gives 0.1875 × 225 + 420 ≈ 462. This is the
        // same rule as 270000/depth + 420 in draw, because 1200 × 225 = 270000.
        int i;
        for (i = 0; i < 80; i++) {
            float scale = (float) Math.exp(LOG_RATIO * i / 79) * 360.0f;
            SCALE_TABLE[i] = scale;
            float inverse = 1200.0f / scale;
            INV_SCALE_TABLE[i] = inverse;
            DEPTH_TABLE[i] = (inverse * 225.0f) + 420.0f;
        }
    }

    public RaceScreen(GameHost gameView, CardDetails gameInfo, int slot) {
        super(gameView, gameInfo, slot);
        // Seeded from nanoTime, so each race gets different traffic.
        this.random = RandomKt.Random(System.nanoTime());
        this.cars = new ArrayList();
        this.lane = 1;
        // laneX gets the same 170, 620 and 85 that draw uses to place cars at lane × 170 + 620 +
        // 85.
        this.playerX = TextFormat.laneX(this.lane, 170.0f, 620.0f, 85.0f);
        // A cursor well below zero makes the first spawnTraffic call add many cars at once, so the
        // road starts full.
        this.nextSpawnY = -4250.0f;
        this.startCountdown = 2.4f;
        this.nextMilestone = 1000;
        this.boostUntil = -1.0f;
        this.slowUntil = -1.0f;
        this.crashOffsetX = new float[18];
        this.crashOffsetY = new float[18];
        this.crashScale = new float[18];
        this.carX = new float[24];
        this.carY = new float[24];
        this.carSpeed = new float[24];
        this.carCooldown = new float[24];
        // Every circle slot starts idle, so nothing is updated or drawn until the first emission.
        Arrays.fill(this.carCooldown, 9.0f);
        this.drawDepth = new float[160];
        this.drawKind = new int[160];
        this.drawIndex = new int[160];
        this.message = "";
        this.messageTime = -10.0f;
        // coerceIn(0, 0, 1) is 0, so the gap uses the slot's lowest speed: 520 for slot 0 and 760
        // otherwise.
        spawnTraffic(RangesKt.coerceIn(0.0f, 0.0f, 1.0f) * ((slot == 0 ? 1250.0f : 1550.0f) - (slot == 0 ? 520.0f : 760.0f)) + (slot == 0 ? 520.0f : 760.0f));
    }

    @Override
    public void draw(Canvas c) {
        CommonUtils.rebuildCurve(this.roadOffset, (this.playerX - 960.0f) * 0.55f);
        HudRenderer hudRenderer = this.player.getD();
        CommonUtils.drawScenery(hudRenderer, c, this.offsetX, this.player.getTiempo());
        CommonUtils.drawRoad(this.player.getD(), c, this.roadOffset);
        this.drawCount = 0;
        // Roadside rows sit every 450 units, and only depths 252–6400 are kept. With roadOffset
        // 1000, rows 2 to 16 are visited, and row 2 at depth 900 − 1000 = −100 is skipped.
        for (int row = (int) Math.floor((this.roadOffset + 252.0f) / 450.0f); row <= ((int) Math.floor((this.roadOffset + 6400.0f) / 450.0f)); row++) {
            float depth = (row * 450.0f) - this.roadOffset;
            if (!(depth < 252.0f)) {
                for (int side = 0; side < 2; side++) {
                    if (CommonUtils.roadsideKind(row, side) != 0) {
                        // Packs the row and side into one index as row × 2 + side. The drawing
                        // pass unpacks it with >> 1 and & 1.
                        addSprite(depth, 1, (row * 2) + side);
                    }
                }
            }
        }
        ArrayList carList = this.cars;
        int carCount = carList.size();
        for (int index = 0; index < carCount; index++) {
            // A car's depth is 1340 minus its distance, so a car at distance 840 is at depth 500,
            // level with the player. The collision test in update relies on the same 840.
            float depth = (840.0f - ((Car) carList.get(index)).distance) + 500.0f;
            if (depth > 270.0f && depth < 6400.0f) {
                addSprite(depth, 0, index);
            }
        }
        addSprite(500.0f, 2, 0);
        // Sort sprites far to near so nearer ones are painted on top
        int count = this.drawCount;
        for (int next = 1; next < count; next++) {
            float depth = this.drawDepth[next];
            int kind = this.drawKind[next];
            int index = this.drawIndex[next];
            int target = next - 1;
            // The strict < moves only nearer entries to the right. The sort is descending by
            // depth, and equal depths keep the order they were added in.
            while (target >= 0 && this.drawDepth[target] < depth) {
                this.drawDepth[target + 1] = this.drawDepth[target];
                this.drawKind[target + 1] = this.drawKind[target];
                this.drawIndex[target + 1] = this.drawIndex[target];
                target--;
            }
            target++;
            this.drawDepth[target] = depth;
            this.drawKind[target] = kind;
            this.drawIndex[target] = index;
        }
        int total = this.drawCount;
        for (int n = 0; n < total; n++) {
            float depth = this.drawDepth[n];
            int kind = this.drawKind[n];
            if (kind == 0) {
                Car car = (Car) this.cars.get(this.drawIndex[n]);
                HudRenderer renderer = this.player.getD();
                // Screen y and scale both come from depth. Fading begins past depth 2600 and is
                // full at 6400: (6400 − 2600) / 3800 = 1.
                CommonUtils.drawCar(renderer, c, CommonUtils.mapToScreenX((car.lane * 170.0f) + 620.0f + 85.0f - 960.0f, depth), (270000.0f / depth) + 420.0f, 1200.0f / depth, car.color, car.variant, 0.0f, false, RangesKt.coerceIn((depth - 2600.0f) / 3800.0f, 0.0f, 1.0f), this.phase, 0.0f);
            } else if (kind == 1) {
                HudRenderer renderer = this.player.getD();
                int piece = this.drawIndex[n];
                CommonUtils.drawRoadsideObject(renderer, c, piece >> 1, piece & 1, depth);
            } else {
                // The player is always drawn at the fixed depth 500, reached through kind 2 added
                // last.
                float screenX = CommonUtils.mapToScreenX(this.playerX - 960.0f, 500.0f);
                float lean = this.tilt;
                float screenY = 960.0f;
                if (this.crashed) {
                    // Shake and bounce fade linearly to zero over the 1.5 s crash period.
                    float fade = RangesKt.coerceAtLeast(1.0f - (this.crashTime / 1.5f), 0.0f);
                    lean = ((float) Math.sin(this.crashTime * 16.0f)) * 16.0f * fade;
                    screenY = 960.0f - ((Math.abs((float) Math.sin(this.crashTime * 9.0f)) * 26.0f) * fade);
                }
                float tiempo = this.player.getTiempo();
                // Boost flames show only after the start countdown and while the boost window is
                // open, pulsing between 0.7 and 1.0.
                boolean boosting = !this.crashed && this.startCountdown <= 0.0f && this.boostUntil > tiempo;
                boolean braking = !this.crashed && this.slowUntil > tiempo;
                CommonUtils.drawCar(this.player.getD(), c, screenX, screenY, 2.4f, -2024120, 2, lean, braking, 0.0f, this.phase, !boosting ? 0.0f : (((float) Math.sin(tiempo * 25.0f)) * 0.15f) + 0.85f);
            }
        }
        // Each circle is visible for its first 0.75 s. Its radius grows from 9 to 43 while its
        // alpha falls from 0.42 to 0.
        for (int n = 0; n < 24; n++) {
            float age = this.carCooldown[n] / 0.75f;
            if (!(age >= 1.0f)) {
                this.player.getD().fillCircle(c, this.carX[n], this.carY[n], (34.0f * age) + 9.0f, LifecycleScopes.withAlpha(-1710101, (1.0f - age) * 0.42f));
            }
        }
        float playerScreenX = CommonUtils.mapToScreenX(this.playerX - 960.0f, 500.0f);
        if (this.crashed) {
            int length = this.crashOffsetX.length;
            for (int n = 0; n < length; n++) {
                // Each particle's growth rate is scaled by its crashScale and capped at 1. It
                // rises 140 pixels as its radius grows from 30 to 140.
                float progress = this.crashTime * this.crashScale[n];
                if (progress > 1.0f) {
                    progress = 1.0f;
                }
                float radius = (110.0f * progress) + 30.0f;
                this.player.getD().fillCircle(c, (progress + 1.0f) * this.crashOffsetX[n] + playerScreenX, this.crashOffsetY[n] + 870.0f - (140.0f * progress), radius, LifecycleScopes.withAlpha(-6511697, (1.0f - progress) * 0.6f));
            }
            // A white flash fades out during the first 0.25 s after the crash.
            if (this.crashTime < 0.25f) {
                c.drawColor(LifecycleScopes.withAlpha(-1, (1.0f - (this.crashTime / 0.25f)) * 0.5f));
            }
        }
        // Shown speed is speed × 0.16 + 40, so 520 reads as 123 km/h. It shows 0 during the start
        // countdown.
        int kmh = this.startCountdown > 0.0f ? 0 : (int) ((this.speed * 0.16f) + 40.0f);
        this.player.getD().drawHeader(c, "Carreras", LifecycleScopes.formatNumber((int) (this.distance / 16.0f)).concat(" m"), String.valueOf(kmh).concat(" km/h"));
        float remaining = this.startCountdown;
        if (remaining > 0.0f || this.countdown < 0.6f) {
            // The countdown shows ceil(remaining / 0.8): 2.4 gives 3, 1.0 gives 2 and 0.5 gives 1.
            // Afterwards "¡Ya!" pulses while countdown is under 0.6.
            String label = remaining > 0.0f ? String.valueOf((int) Math.ceil(remaining / 0.8f)) : "¡Ya!";
            float left = this.startCountdown;
            float pulse = left > 0.0f ? (left % 0.8f) / 0.8f : 1.0f - (this.countdown / 0.6f);
            HudRenderer.drawTextWith(this.player.getD(), c, label, 960.0f, 560.0f, (pulse * 70.0f) + 150.0f, this.startCountdown > 0.0f ? -1 : -10929, 0, true, 0.0f, true, 256);
        }
        if (this.scale - this.messageTime < 1.6f && !this.crashed) {
            float halfWidth = (this.player.getD().measureText(this.message, 44.0f, true) / 2.0f) + 36.0f;
            HudRenderer renderer3 = this.player.getD();
            renderer3.fillRoundRect(c, 960.0f - halfWidth, 260.0f, halfWidth + 960.0f, 340.0f, 40.0f, -419430401);
            HudRenderer renderer4 = this.player.getD();
            HudRenderer.drawTextWith(renderer4, c, this.message, 960.0f, 300.0f, 44.0f, -14018976, 0, true, 0.0f, false, 768);
        }
        // The control hint bar is left out after a crash.
        if (this.crashed) {
            return;
        }
        HudRenderer renderer5 = this.player.getD();
        renderer5.fillRoundRect(c, 0.0f, 1006.0f, 1920.0f, 1080.0f, 0.0f, -1946157056);
        HudRenderer.drawButtonRow(this.player.getD(), c, 1046.0f, new KeyHint[]{KeyHint.IZQ_DER, KeyHint.ARR_ABA}, new String[]{"cambiar de carril", "acelerar / frenar"}, -1, 16);
    }

    @Override
    public void onFocusChanged(boolean focused) {
        // Saves the current metres through consumeRecord whatever the focused flag is.
        consumeRecord(this.slot, (int) (this.distance / 16.0f));
    }

    @Override
    public void onEvent(Key key, boolean isDown, boolean isRepeat) {
        int newLane;
        if (this.crashed) {
            return;
        }
        // Ordinals 0 and 1 open 0.6 s boost and brake windows that each key-down renews, and a
        // key-up sets them back to -1. Ordinals 2 and 3 step the lane down or up.
        switch (key.ordinal()) {
            case 0:
                float boostTime = -1.0f;
                if (isDown) {
                    float tiempo = this.player.getTiempo();
                    boostTime = tiempo + 0.6f;
                }
                this.boostUntil = boostTime;
                break;
            case 3:
                // tryTrigger with 0.14 limits how often repeated presses act, and the bounds check
                // keeps the lane within 0–3.
                if (isDown && tryTrigger(key, isRepeat, 0.14f) && (newLane = this.lane + 1) >= 0 && newLane < 4) {
                    this.lane = newLane;
                    this.player.playSound(SoundEffect.MOVER, 0.4f);
                }
                break;
            case 1:
                float slowTime = -1.0f;
                if (isDown) {
                    float tiempo2 = this.player.getTiempo();
                    slowTime = tiempo2 + 0.6f;
                }
                this.slowUntil = slowTime;
                break;
            case 2:
                if (isDown && tryTrigger(key, isRepeat, 0.14f) && (newLane = this.lane - 1) >= 0 && newLane < 4) {
                    this.lane = newLane;
                    this.player.playSound(SoundEffect.MOVER, 0.4f);
                }
                break;
        }
    }

    @Override
    public void onRelease() {
        // Closes both windows so a released screen does not keep boosting or braking.
        this.boostUntil = -1.0f;
        this.slowUntil = -1.0f;
    }

    @Override
    public void update(float dt) {
        // Moves active circles down at 120 per second and sideways by their own speed. A slot
        // keeps ageing until it reaches 9, then stops being updated.
        for (int n = 0; n < 24; n++) {
            float[] cooldown = this.carCooldown;
            if (cooldown[n] < 9.0f) {
                cooldown[n] = cooldown[n] + dt;
                float[] ys = this.carY;
                ys[n] = ys[n] + (120.0f * dt);
                float[] xs = this.carX;
                xs[n] = xs[n] + (this.carSpeed[n] * dt);
            }
        }
        GameHost gameView = this.player;
        if (!this.crashed) {
            // Emits every 0.04 s while boosting, every 0.16 s during the start countdown and every
            // 0.08 s otherwise.
            float interval = this.startCountdown <= 0.0f && this.boostUntil > gameView.getTiempo() ? 0.04f : this.startCountdown > 0.0f ? 0.16f : 0.08f;
            float timer = this.spawnTimer + dt;
            this.spawnTimer = timer;
            if (timer >= interval) {
                this.spawnTimer = 0.0f;
                // The horizontal centre works out to (playerX − 960) × 1.08 + 960; for example,
                // playerX 875 gives 868.2.
                float centerX = ((this.playerX - 960.0f) - ((this.playerX - 960.0f) * 0.55f)) * 2.4f + 960.0f;
                int side = 0;
                while (side < 2) {
                    int target = this.nextSlot;
                    this.nextSlot = (target + 1) % 24;
                    // The two circles start 57.6 pixels either side of centre, with ±4 of random
                    // jitter, and drift outward at 12–34 pixels per second.
                    float x = (((24.0f * ((side == 0) ? -1.0f : 1.0f)) * 2.4f) + centerX) + (this.random.nextFloat() - 0.5f) * 8.0f;
                    this.carX[target] = x;
                    this.carY[target] = 931.2f;
                    this.carSpeed[target] = ((this.random.nextFloat() * 22.0f) + 12.0f) * ((side == 0) ? -1.0f : 1.0f);
                    this.carCooldown[target] = 0.0f;
                    side++;
                }
            }
        }
        if (this.crashed) {
            float elapsed = this.crashTime + dt;
            this.crashTime = elapsed;
            // The result runs only on the frame that crosses 1.5 s. With crashTime 1.45 and dt
            // 0.1, elapsed 1.55 passes, and every later frame returns early because the previous
            // value is already 1.5 or more.
            if (elapsed < 1.5f || elapsed - dt >= 1.5f) {
                return;
            }
            int meters = (int) (this.distance / 16.0f);
            boolean newRecord = consumeRecord(this.slot, meters);
            ArrayList<String> list = new ArrayList<>(java.util.Arrays.asList(new String[]{TextFormat.join("Recorriste ", LifecycleScopes.formatNumber(meters), " metros"), TextFormat.withCount(this.passedCount, "Carros rebasados: ")}));
            // The stored best is listed only when this run did not set a new record and that best
            // is above zero.
            if (!newRecord) {
                int best = gameView.getRecords().getRecord(this.slot, this.info.title);
                if (best > 0) {
                    list.add("Tu récord: " + LifecycleScopes.formatNumber(best) + " metros");
                }
            }
            showMessage(newRecord ? "¡Nuevo récord!" : "¡Chocaste!", (String[]) list.toArray(new String[0]), newRecord, false);
            return;
        }
        float previousTilt = this.tilt;
        // Lean toward the target lane is the gap divided by 170 × 9, capped at ±9°, plus a term
        // from road curvature, smoothed at rate 8.
        float laneTilt = RangesKt.coerceIn(((TextFormat.laneX(this.lane, 170.0f, 620.0f, 85.0f) - this.playerX) / 170.0f) * 9.0f, -9.0f, 9.0f);
        this.tilt = LifecycleScopes.smooth(previousTilt, CommonUtils.roadCurvature(this.roadOffset + 500.0f) / 0.0001f * 2.5f + laneTilt, dt, 8.0f);
        float remaining = this.startCountdown;
        if (remaining > 0.0f) {
            this.startCountdown = remaining - dt;
            // Beeps each time the countdown crosses a multiple of 0.8. Going from 0.01 to −0.01
            // changes the floor from 0 to −1 and plays OK.
            if (((float) Math.floor(remaining / 0.8f)) != ((float) Math.floor(this.startCountdown / 0.8f))) {
                gameView.playSound(this.startCountdown <= 0.0f ? SoundEffect.OK : SoundEffect.MOVER, 0.8f);
            }
            // The lane can change during the countdown, but distance and traffic stay frozen.
            this.playerX = LifecycleScopes.approach(this.playerX, TextFormat.laneX(this.lane, 170.0f, 620.0f, 85.0f), dt * 1400.0f);
            return;
        }
        this.countdown += dt;
        float progress = RangesKt.coerceIn(this.countdown / 100.0f, 0.0f, 1.0f);
        int mode = this.slot;
        // Speed climbs linearly over 100 s; for slot 0 at 50 s it is 0.5 × 730 + 520 = 885. Boost
        // multiplies by 1.3 and takes priority over brake, which multiplies by 0.65.
        float targetSpeed = progress * ((mode == 0 ? 1250.0f : 1550.0f) - (mode == 0 ? 520.0f : 760.0f)) + (mode == 0 ? 520.0f : 760.0f);
        float tiempo2 = gameView.getTiempo();
        if (this.boostUntil <= tiempo2) {
            if (this.slowUntil > tiempo2) {
                targetSpeed *= 0.65f;
            }
        } else {
            targetSpeed *= 1.3f;
        }
        this.speed = LifecycleScopes.smooth(this.speed, targetSpeed, dt, 3.0f);
        float step = this.speed * dt;
        this.distance += step;
        this.roadOffset += step * 1.5f;
        this.offsetX -= CommonUtils.roadCurvature(this.roadOffset + 500.0f) * (step * 1.5f) * 350.0f;
        // The animation rate is capped at 8 cycles per second.
        this.phase = (this.phase + (Math.min((this.speed * 1.5f) / 70.0f, 8.0f) * dt)) % 1.0f;
        int meters = (int) (this.distance / 16.0f);
        // At most one milestone fires per frame. If one frame passes two thresholds, the second
        // fires on the next frame.
        if (meters >= this.nextMilestone) {
            gameView.playSound(SoundEffect.NIVEL, 0.7f);
            this.message = TextFormat.join("¡", LifecycleScopes.formatNumber(this.nextMilestone), " metros!");
            this.messageTime = this.scale;
            this.nextMilestone += 1000;
        }
        ArrayList carList = this.cars;
        // Iterates in reverse so removing a car does not skip the one after it.
        for (int index = carList.size() - 1; index >= 0; index--) {
            Car car = (Car) carList.get(index);
            car.distance += step;
            // A car counts as passed once its distance exceeds 1016, and the passed flag stops it
            // being counted twice.
            if (!car.passed && car.distance - 88.0f > 928.0f) {
                car.passed = true;
                this.passedCount++;
            }
            // Removed once depth falls below 216, which means distance is above 1124.
            if ((840.0f - car.distance) + 500.0f < 216.00002f) {
                carList.remove(index);
            }
        }
        this.nextSpawnY -= step;
        float currentSpeed = this.speed;
        // The gap is sized for the highest of the current speed, the target speed and the ramp
        // speed 8 s ahead, so fast traffic still gets room.
        spawnTraffic(Math.max(currentSpeed, Math.max(targetSpeed, RangesKt.coerceIn((this.countdown + 8.0f) / 100.0f, 0.0f, 1.0f) * ((mode == 0 ? 1250.0f : 1550.0f) - (mode == 0 ? 520.0f : 760.0f)) + (mode == 0 ? 520.0f : 760.0f))));
        this.playerX = LifecycleScopes.approach(this.playerX, TextFormat.laneX(this.lane, 170.0f, 620.0f, 85.0f), dt * 1400.0f);
        for (Object item : carList) {
            Car car = (Car) item;
            // A crash needs both lane overlap, meaning the player is within 80 of the car's lane
            // centre, and depth overlap, meaning the car's distance is 688–992.
            if (Math.abs(this.playerX - TextFormat.laneX(car.lane, 170.0f, 620.0f, 85.0f)) < 80.0f) {
                if (Math.abs(840.0f - car.distance) < 152.0f) {
                    this.crashed = true;
                    this.crashTime = 0.0f;
                    gameView.playSound(SoundEffect.PERDER, 1.0f);
                    int length = this.crashOffsetX.length;
                    for (int n = 0; n < length; n++) {
                        // Particle offsets and rates come from hash with the particle index and a
                        // different second argument for each array.
                        this.crashOffsetX[n] = (LifecycleScopes.hash(n, 7) - 0.5f) * 200.0f;
                        this.crashOffsetY[n] = (LifecycleScopes.hash(n, 8) - 0.5f) * 120.0f;
                        this.crashScale[n] = (LifecycleScopes.hash(n, 9) * 0.8f) + 0.4f;
                    }
                    // Returns after the first hit, so a crash is set up only once.
                    return;
                }
            }
        }
    }

    public final void addSprite(float f, int i, int i2) {
        int i3 = this.drawCount;
        // Entries past 160 are dropped without notice, so extra sprites are simply not drawn.
        if (i3 >= 160) {
            return;
        }
        this.drawDepth[i3] = f;
        this.drawKind[i3] = i;
        this.drawIndex[i3] = i2;
        this.drawCount = i3 + 1;
    }

    public final void spawnTraffic(float currentSpeed) {
        while (this.nextSpawnY <= 0.0f) {
            // Chance of spawning two cars side by side grows with elapsed time
            float pairChance = RangesKt.coerceIn(this.countdown / 90.0f, 0.0f, 1.0f) * 0.4f + 0.3f;
            Random rnd = this.random;
            int firstLane = rnd.nextInt(0, 4);
            int mask;
            if (rnd.nextFloat() >= pairChance) {
                mask = 1 << firstLane;
            } else {
                // Picks one of the other three lanes: draw 0–2 and skip over the first lane. With
                // first lane 1, a draw of 1 becomes lane 2.
                int secondLane = rnd.nextInt(0, 3);
                if (secondLane >= firstLane) {
                    secondLane++;
                }
                mask = (1 << secondLane) | (1 << firstLane);
            }
            // Carries over how far the cursor went below zero, so cars added in one loop keep
            // their spacing. A cursor of −100 gives −4660.
            float startY = (-4760.0f) - this.nextSpawnY;
            for (int laneIndex = 0; laneIndex < 4; laneIndex++) {
                if ((mask & (1 << laneIndex)) != 0) {
                    this.cars.add(new Car(startY, laneIndex, PALETTE[rnd.nextInt(0, 7)], rnd.nextFloat() < 0.25f ? 1 : 0));
                }
            }
            // Gap is (1.0–1.6) × 0.8 × speed + 432. At speed 520 that is about 848 to 1098, added
            // until the cursor is positive again.
            this.nextSpawnY = ((rnd.nextFloat() * 0.6f) + 1.0f) * (0.8f * currentSpeed) + 432.0f + this.nextSpawnY;
        }
    }
}
