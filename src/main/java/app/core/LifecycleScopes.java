package app.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lantatix.canales.VodPlayerActivity;
import java.util.Locale;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Colour, easing and text helpers of the games, the player class and the QR matrix of the activation screen. */
public final class LifecycleScopes {
    private static final Lazy<Object> PLAYER_CLASS = LazyKt.lazy(ConfigSupplier.videoActivityClass);

    private LifecycleScopes() {
    }

    public static BitMatrix encodeQrMatrix(String contents, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        return new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
    }

    /** The screen that plays films and episodes. */
    public static Class<?> playerActivityClass() {
        Object c = PLAYER_CLASS.getValue();
        return c != null ? (Class<?>) c : VodPlayerActivity.class;
    }

    /** color with its alpha multiplied by factor (clamped to 0..1). */
    public static int withAlpha(int color, float factor) {
        float f = Math.max(0f, Math.min(1f, factor));
        return (Math.round((color >>> 24) * f) << 24) | (color & 0xFFFFFF);
    }

    /** amount of color over (1 - amount) of base, channel by channel. */
    public static int blend(float amount, int color, int base) {
        float t = Math.max(0f, Math.min(1f, amount));
        int r = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (color >>> shift) & 0xFF, b = (base >>> shift) & 0xFF;
            r |= Math.round(a * t + b * (1f - t)) << shift;
        }
        return r;
    }

    /** Seconds as m:ss. */
    public static String formatTime(int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.ROOT, "%d:%02d", s / 60, s % 60);
    }

    /** The number with thousands grouped (1.234). */
    public static String formatNumber(int value) {
        return String.format(new Locale("es"), "%,d", value);
    }

    /** "1 bola", "3 bolas". */
    public static String plural(int count, String one, String many) {
        return count + " " + (count == 1 ? one : many);
    }

    /** value moved toward target by at most step. */
    public static float approach(float value, float target, float step) {
        return value < target ? Math.min(target, value + step) : Math.max(target, value - step);
    }

    /** value eased toward target at rate per second over dt seconds. */
    public static float smooth(float value, float target, float dt, float rate) {
        return target + (value - target) * (float) Math.exp(-rate * dt);
    }

    /** A fixed pseudo-random number in [0, 1) for the pair (n, seed). */
    public static float hash(int n, int seed) {
        int h = n * 374761393 + seed * 668265263;
        h = (h ^ (h >>> 13)) * 1274126177;
        h ^= h >>> 16;
        return (h & 0xFFFFFF) / (float) 0x1000000;
    }
}
