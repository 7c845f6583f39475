/*
 * Runs a brick-breaker game on a fixed coordinate field. update advances particles, paddle and
 * ball, draw paints the same state, and onEvent turns key presses into paddle hold deadlines and
 * ball launches. The ball moves in substeps and bounces off the walls, the paddle and the bricks,
 * which are held in flat 60-cell arrays indexed row * 10 + col. resetLevel refills those arrays
 * from a layout and puts the ball back on the paddle. It is called by the constructor and again
 * whenever bricksLeft reaches zero. Once lives run out, gameOver is set, and from then on only
 * particles and timers advance.
 */
package app.core;

import kotlin.random.RandomKt;
import kotlin.random.Random;

import android.graphics.Canvas;
import kotlin.ranges.RangesKt;

/** Juego de romper ladrillos: limpia las seis filas de ladrillos. */
public final class BrickGame extends HudOverlay {

    /**
     * Four layouts of six ten-character rows. '.' is an empty cell, '2' is a steel brick from
     * level 2 on, and any other character is a one-hit brick. Levels past the fourth reuse the
     * layouts in order.
     */
    public static final String[][] LEVEL_LAYOUTS = {
            {"1111111111", "1111111111", "1111111111", "1111111111", "1111111111", "1111111111"},
            {"..111111..", ".11111111.", "1112222111", "1111111111", ".11111111.", "..111111.."},
            {"1111111111", "1221111221", "1111111111", "11.1111.11", "1111221111", "1111111111"},
            {"2111111112", "1211111121", "1121111211", "1112112111", "1111221111", "1111111111"}};
    /**
     * One colour per brick row, picked by row when a normal brick breaks.
     */
    public static final int[] COLORS = {-770210, -290244, -340971, -11870592, -13058568, -5796870};
    public static final CardDetails INFO = new CardDetails("ladrillos", "Romper ladrillos", "Rompe todos los ladrillos",
            -30132, -4046580, new String[]{"Mueve la barra con las flechas de los lados", "Pulsa OK para lanzar la pelota", "Rompe todos los ladrillos para pasar de nivel", "No dejes caer la pelota: tienes 3 vidas", "Los ladrillos grises necesitan dos golpes"},
            new String[0], GameRecordFormatter.LADRILLOS_RECORD, SceneDrawer.BRICKS, ItemFactory.ROW_17, null, null, null, null, 31744);

    /**
     * Hits left per brick cell, indexed row * 10 + col; 0 means the cell is empty.
     */
    public final int[] brickHits = new int[60];
    public final boolean[] brickSteel = new boolean[60];
    /**
     * A pool of 160 particle slots used as a ring buffer; a slot is live while its particleLife is
     * above zero.
     */
    public final float[] particleX = new float[160], particleY = new float[160], particleVx = new float[160],
            particleVy = new float[160], particleLife = new float[160];
    public final int[] particleColor = new int[160];
    /**
     * The next slot spawnParticles overwrites; it wraps at 160, so the oldest particles are reused
     * first.
     */
    public int nextParticle;
    public final Random random = RandomKt.Random(System.nanoTime());
    /**
     * leftPressedTime and rightPressedTime are game-time deadlines until which a direction counts
     * as held; -1 means released.
     */
    public float paddleX, ballX, ballY, ballDx, ballDy, speedScale, flashTimer, leftPressedTime = -1f, rightPressedTime = -1f,
            levelBannerTimer = 1.6f, gameOverTimer;
    public int level = 1, lives = 3, bricksLeft, score;
    public boolean waitingLaunch = true, gameOver;

    public BrickGame(GameHost player, CardDetails info, int bestScore) {
        super(player, info, bestScore);
        // 960 is the middle of the field, which spans x 150 to 1770 in draw.
        paddleX = 960;
        ballDy = -1;
        speedScale = 1;
        resetLevel();
    }

    @Override public void update(float dt) {
        levelBannerTimer = Math.max(0, levelBannerTimer - dt);
        flashTimer = Math.max(0, flashTimer - dt);
        for (int i = 0; i < 160; ++i) {
            if (particleLife[i] > 0) {
                particleLife[i] -= dt;
                particleX[i] += particleVx[i] * dt;
                // Gravity of 1300 per second squared is added to the vertical speed before the
                // position step.
                particleY[i] += (particleVy[i] += 1300f * dt) * dt;
            }
        }
        // After game over only timers and particles advance. The result message is shown once, on
        // the frame where gameOverTimer first reaches 1.1 seconds, and the boolean from
        // consumeRecord is passed along as the new-record flag.
        if (gameOver) {
            float before = gameOverTimer;
            gameOverTimer += dt;
            if (before < 1.1f && gameOverTimer >= 1.1f) {
                boolean newRecord = consumeRecord(0, score);
                showMessage("Se acabaron las vidas", new String[]{"Hiciste " + LifecycleScopes.plural(score, "punto", "puntos"), "Llegaste al nivel " + level}, newRecord, false);
            }
            return;
        }
        GameHost p = player;
        float now = p.getTiempo();
        // A direction counts as held while its deadline lies in the future, so axis is -1, 0 or 1;
        // holding both directions gives 0.
        float axis = (rightPressedTime > now ? 1 : 0) - (leftPressedTime > now ? 1 : 0);
        // Keeps the 250-wide paddle inside the field: 150 + 125 = 275 and 1770 - 125 = 1645.
        paddleX = RangesKt.coerceIn(paddleX + axis * 1150f * dt, 275f, 1645f);
        // Before launch the ball rides on the paddle, with its bottom edge at 984, one unit above
        // the paddle top at 985.
        if (waitingLaunch) {
            ballX = paddleX;
            ballY = 969f;
            return;
        }
        // Base speed grows by 70 per level from 640 and caps at 1050, which level 7 reaches (640 +
        // 6 * 70 = 1060). speedScale then raises it by up to 35%.
        float speed = Math.min(1050f, 640f + (level - 1) * 70f) * speedScale;
        // Splits the frame so each substep moves at most 8 units, well under the 15-unit radius.
        // For example, 640 * (1/60) / 8 ≈ 1.33 rounds up to 2 substeps.
        int steps = Math.max(1, (int) (float) Math.ceil(speed * dt / 8f));
        float sub = dt / steps;
        // The loop also stops as soon as a lost ball, a level clear or game over sets
        // waitingLaunch or gameOver.
        for (int step = 0; step < steps && !waitingLaunch && !gameOver; step++) {
            ballX += ballDx * speed * sub;
            ballY += ballDy * speed * sub;
            float radius = 15f;
            // A wall hit pushes the ball back to one radius inside the border and forces its
            // direction away from the wall, so it cannot remain beyond the wall.
            if (ballX - radius < 150f) {
                ballX = 165f;
                ballDx = Math.abs(ballDx);
                p.playSound(SoundEffect.REBOTE, 0.35f);
            }
            if (ballX + radius > 1770f) {
                ballX = 1755f;
                ballDx = -Math.abs(ballDx);
                p.playSound(SoundEffect.REBOTE, 0.35f);
            }
            if (ballY - radius < 160f) {
                ballY = 175f;
                ballDy = Math.abs(ballDy);
                p.playSound(SoundEffect.REBOTE, 0.35f);
            }
            // Only a downward ball bounces off the paddle. Its bottom must reach the paddle top
            // (985) while its centre is still above the paddle bottom (1011), and it must be
            // within the half-width 125 plus the radius.
            if (ballDy > 0 && ballY + radius >= 985f && ballY <= 1011f && ballX >= paddleX - 125 - radius && ballX <= paddleX + 125 + radius) {
                // The offset from the paddle centre divided by 140, clamped to ±1, scales a
                // 62-degree maximum angle, converted to radians. For example, a hit 70 right of
                // centre gives 31 degrees, so ballDx ≈ 0.52 and ballDy ≈ -0.86.
                float angle = RangesKt.coerceIn((ballX - paddleX) / 140f, -1f, 1f) * 62f * 0.017453292f;
                ballDx = (float) Math.sin(angle);
                ballDy = -(float) Math.cos(angle);
                ballY = 970f;
                flashTimer = 0.15f;
                p.playSound(SoundEffect.REBOTE, 1);
            }
            // A ball whose top edge passes 1080 is lost. continue ends this substep, and the loop
            // condition then skips the rest.
            if (ballY - radius > 1080f) {
                --lives;
                p.playSound(SoundEffect.PERDER, 1);
                if (lives <= 0) {
                    gameOver = true;
                    gameOverTimer = 0;
                } else {
                    waitingLaunch = true;
                    speedScale = 1;
                }
                continue;
            }
            // Solo se buscan choques cuando la pelota está a la altura de la rejilla de ladrillos
            if (!(ballY - radius <= 566f && ballY + radius >= 230f)) {
                continue;
            }
            // width + cols evaluates to 160 and height + 10 to 56, the same cell pitch draw uses;
            // the six rows span y 230 to 566.
            int left = 165, top = 230, cols = 10, rows = 6, width = 150, height = 46;
            // Only the cells under the ball's bounding box are checked, clamped to the grid so
            // that positions near the edges still index valid cells.
            int startCol = RangesKt.coerceIn((int) ((ballX - radius - left) / (width + cols)), 0, cols - 1);
            int endCol = RangesKt.coerceIn((int) ((ballX + radius - left) / (width + cols)), 0, cols - 1);
            int startRow = RangesKt.coerceIn((int) ((ballY - radius - top) / (height + 10)), 0, rows - 1);
            int endRow = RangesKt.coerceIn((int) ((ballY + radius - top) / (height + 10)), 0, rows - 1);
            outer:
            for (int row = startRow; row <= endRow; ++row) {
                for (int col = startCol; col <= endCol; ++col) {
                    int index = row * cols + col;
                    if (brickHits[index] == 0) {
                        continue;
                    }
                    float brickX = left + col * (width + cols);
                    float brickY = top + row * (height + 10);
                    // Circle-rectangle test: the point of the brick nearest the ball centre must
                    // lie strictly within the radius.
                    float nearestX = RangesKt.coerceIn(ballX, brickX, brickX + width);
                    float nearestY = RangesKt.coerceIn(ballY, brickY, brickY + height);
                    float distanceX = ballX - nearestX;
                    float distanceY = ballY - nearestY;
                    if (distanceX * distanceX + distanceY * distanceY >= radius * radius) {
                        continue;
                    }
                    float centerX = brickX + width / 2f;
                    float centerY = brickY + height / 2f;
                    // These are the penetration depths on each axis, and the smaller one decides
                    // the bounce. For a ball 70 right of the brick centre and level with it,
                    // overlapX = 75 + 15 - 70 = 20 and overlapY = 23 + 15 = 38, so the ball
                    // reflects sideways and moves 20 to the right.
                    float overlapX = width / 2f + radius - Math.abs(ballX - centerX);
                    float overlapY = height / 2f + radius - Math.abs(ballY - centerY);
                    if (overlapX < overlapY) {
                        ballDx = ballX < centerX ? -Math.abs(ballDx) : Math.abs(ballDx);
                        ballX += ballX < centerX ? -overlapX : overlapX;
                    } else {
                        ballDy = ballY < centerY ? -Math.abs(ballDy) : Math.abs(ballDy);
                        ballY += ballY < centerY ? -overlapY : overlapY;
                    }
                    --brickHits[index];
                    // Each brick hit speeds the ball up by 1.2%, capped at 1.35, which the 26th
                    // hit reaches.
                    speedScale = Math.min(1.35f, speedScale * 1.012f);
                    // A steel brick with a hit left scores 20. A broken brick scores more the
                    // higher its row, from 60 on row 0 to 10 on row 5.
                    if (brickHits[index] > 0) {
                        score += 20;
                        spawnParticles(centerX, centerY, -3155748, 5);
                        p.playSound(SoundEffect.REBOTE, 0.8f);
                    } else {
                        score += (rows - row) * 10;
                        spawnParticles(centerX, centerY, brickSteel[index] ? -3155748 : COLORS[row], 12);
                        p.playSound(SoundEffect.LADRILLO, 1);
                        // Clearing the last brick adds level * 100, moves to the next layout and
                        // returns the ball to the paddle, which also ends the substep loop.
                        if (--bricksLeft == 0) {
                            score += level * 100;
                            ++level;
                            resetLevel();
                            levelBannerTimer = 1.8f;
                            p.playSound(SoundEffect.NIVEL, 1);
                        }
                    }
                    // Keeps the ball from travelling almost flat. The vertical component is raised
                    // to 0.28 and ballDx is set to ±0.96, so the direction stays unit length.
                    if (Math.abs(ballDy) < 0.28f) {
                        ballDy = ballDy < 0 ? -0.28f : 0.28f;
                        ballDx = (ballDx < 0 ? -1 : 1) * (float) Math.sqrt(1 - ballDy * ballDy);
                    }
                    // Only one brick is handled per substep.
                    break outer;
                }
            }
        }
    }

    @Override public void onFocusChanged(boolean focused) {
        // Passes the current score to consumeRecord whenever focus changes, whether it is gained
        // or lost.
        consumeRecord(0, score);
    }

    @Override public void draw(Canvas c) {
        player.getD().drawBackground(c, LifecycleScopes.blend(0.6f, info.count, -15594957), -15594957);
        player.getD().drawHeader(c, "Romper ladrillos", "Puntos " + LifecycleScopes.formatNumber(score) + " · Nivel " + level, "Vidas " + lives);
        player.getD().fillRoundRect(c, 150, 160, 1770, 1120, 22, 0x38000000);
        player.getD().strokeRoundRect(c, 150, 160, 1770, 1120, 22, 4, 0x40ffffff);
        for (int row = 0; row < 6; ++row) {
            for (int col = 0; col < 10; ++col) {
                int index = row * 10 + col;
                if (brickHits[index] != 0) {
                    float x = 165 + col * 160f, y = 230 + row * 56f;
                    // Steel bricks are drawn with row -1, and the last argument is set once they
                    // have a single hit left.
                    GameKit.drawBrick(player.getD(), c, x, y, 150, 46, brickSteel[index] ? -1 : row, brickSteel[index] && brickHits[index] == 1);
                }
            }
        }
        for (int i = 0; i < 160; ++i) {
            if (particleLife[i] > 0) {
                // Particle size shrinks linearly with remaining life, from 10 at spawn (0.7 s)
                // down to 0.
                float radius = particleLife[i] / 0.7f * 10f;
                player.getD().fillRoundRect(c, particleX[i] - radius, particleY[i] - radius, particleX[i] + radius, particleY[i] + radius, 3, particleColor[i]);
            }
        }
        // Goes from 1 right after a paddle bounce down to 0 over 0.15 seconds and serves as the
        // blend factor for the paddle's first gradient colour.
        float flash = flashTimer / 0.15f;
        player.getD().fillRoundRect(c, paddleX - 125 + 4, 993, paddleX + 125 + 4, 1019, 13, 0x47000000);
        player.getD().drawGradientRect(c, paddleX - 125, 985, paddleX + 125, 1011, 13, LifecycleScopes.blend(flash, -1, -8062), -6310657);
        // The ball is hidden once the game is over.
        if (!gameOver) {
            player.getD().fillCircle(c, ballX, ballY, 25, 0x2effffff);
            player.getD().fillCircle(c, ballX, ballY, 15, 0xffffffff);
        }
        if (waitingLaunch && !gameOver) {
            HudRenderer.drawButtonRow(player.getD(), c, 1046, new KeyHint[]{KeyHint.IZQ_DER, KeyHint.OK}, new String[]{"mover la barra", "lanzar la pelota"}, 0, 48);
        }
        if (levelBannerTimer > 0) {
            // The level banner is fully opaque until its last 0.4 seconds, then fades out.
            float alpha = Math.min(1, levelBannerTimer / 0.4f);
            player.getD().drawText(c, "Nivel " + level, 960, 760, 120, LifecycleScopes.withAlpha(-10929, alpha), 0, true, 0, true);
        }
    }

    @Override public void onRelease() {
        // Clearing both deadlines stops the paddle at once.
        leftPressedTime = rightPressedTime = -1;
    }

    @Override public void onEvent(Key key, boolean pressed, boolean repeat) {
        switch (key) {
            case IZQ:
                // Each press or repeat pushes the deadline 0.6 seconds ahead. The paddle keeps
                // moving while repeats arrive and stops 0.6 seconds after the last one, while a
                // release stops it at once.
                leftPressedTime = pressed ? player.getTiempo() + 0.6f : -1f;
                break;
            case DER:
                rightPressedTime = pressed ? player.getTiempo() + 0.6f : -1f;
                break;
            case OK:
            case ARRIBA:
                // Launches only on a fresh press while the ball waits on the paddle, at 8 to 28
                // degrees left or right of straight up.
                if (pressed && !repeat && waitingLaunch && !gameOver) {
                    float angle = (8f + random.nextFloat() * 20f) * (random.nextBoolean() ? 1 : -1);
                    ballDx = (float) Math.sin(angle * 0.017453292f);
                    ballDy = -(float) Math.cos(angle * 0.017453292f);
                    waitingLaunch = false;
                    player.playSound(SoundEffect.REBOTE, 1);
                }
            // OK and ARRIBA fall through to here, and any other key is ignored.
            default:
        }
    }

    public final void resetLevel() {
        // Levels past the fourth cycle back through the layouts; level 5 uses the first one again.
        String[] rows = LEVEL_LAYOUTS[(level - 1) % LEVEL_LAYOUTS.length];
        bricksLeft = 0;
        for (int row = 0; row < 6; ++row) {
            for (int col = 0; col < 10; ++col) {
                int index = row * 10 + col;
                char type = rows[row].charAt(col);
                // '2' cells become two-hit steel bricks only from level 2 on; on level 1 they
                // count as ordinary one-hit bricks.
                brickSteel[index] = type == '2' && level >= 2;
                brickHits[index] = type == '.' ? 0 : brickSteel[index] ? 2 : 1;
                if (brickHits[index] > 0) {
                    ++bricksLeft;
                }
            }
        }
        // Also puts the ball back on the paddle and resets speedScale, so each level starts at
        // base speed.
        waitingLaunch = true;
        speedScale = 1;
    }

    /**
     * Scatters count particles up to 60 sideways and 13.8 vertically from the point. Each gets a
     * sideways speed of up to ±260 and an upward speed of up to 380, and lives 0.7 seconds.
     */
    public final void spawnParticles(float x, float y, int color, int count) {
        for (int i = 0; i < count; ++i) {
            int index = nextParticle;
            nextParticle = (nextParticle + 1) % 160;
            particleX[index] = x + (random.nextFloat() - 0.5f) * 150f * 0.8f;
            particleY[index] = y + (random.nextFloat() - 0.5f) * 46f * 0.6f;
            particleVx[index] = (random.nextFloat() - 0.5f) * 520f;
            particleVy[index] = -random.nextFloat() * 380f;
            particleLife[index] = 0.7f;
            particleColor[index] = color;
        }
    }

}
