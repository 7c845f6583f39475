package app.core;

import android.graphics.Color;

public final class Cam16Color {
    public final float astar;
    public final float bstar;
    public final float brightness;
    public final float chroma;
    public final float hue;
    public final float jlightness;

    /**
     * Parameter order differs from field order; both factories put the 1.7J/(1+0.007J) value into
     * brightness.
     */
    public Cam16Color(float hue, float chroma, float jlightness, float brightness, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.jlightness = jlightness;
        this.brightness = brightness;
        this.astar = astar;
        this.bstar = bstar;
    }

    public static Cam16Color fromInt(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float linR = BuildFlags.linearized(Color.red(argb));
        float linG = BuildFlags.linearized(Color.green(argb));
        float linB = BuildFlags.linearized(Color.blue(argb));
        float[][] rgbToXyz = BuildFlags.RGB_TO_XYZ;
        float[] xRow = rgbToXyz[0];
        float x = xRow[2] * linB + (xRow[1] * linG + xRow[0] * linR);
        float[] yRow = rgbToXyz[1];
        float y = yRow[2] * linB + (yRow[1] * linG + yRow[0] * linR);
        float[] zRow = rgbToXyz[2];
        float z = zRow[2] * linB + (zRow[1] * linG + zRow[0] * linR);
        float[][] xyzToCone = BuildFlags.XYZ_TO_CONE;
        float[] rRow = xyzToCone[0];
        float rA = rRow[2] * z + (rRow[1] * y + rRow[0] * x);
        float[] gRow = xyzToCone[1];
        float gA = gRow[2] * z + (gRow[1] * y + gRow[0] * x);
        float[] bRow = xyzToCone[2];
        float bA = bRow[2] * z + (bRow[1] * y + bRow[0] * x);
        float[] rgbD = vc.rgbD;
        float rC = rgbD[0] * rA;
        float gC = rgbD[1] * gA;
        float bC = rgbD[2] * bA;
        // Each adapted cone value is scaled by fl, made non-negative and raised to 0.42; the next
        // lines restore the sign, and x/(x+27.13) keeps each response below 400 in magnitude.
        float rAF = (float) Math.pow((vc.fl * Math.abs(rC)) / 100.0d, 0.42d);
        float gAF = (float) Math.pow((vc.fl * Math.abs(gC)) / 100.0d, 0.42d);
        float bAF = (float) Math.pow((vc.fl * Math.abs(bC)) / 100.0d, 0.42d);
        float rA2 = Math.signum(rC) * 400.0f * rAF / (rAF + 27.13f);
        float gA2 = Math.signum(gC) * 400.0f * gAF / (gAF + 27.13f);
        float bA2 = Math.signum(bC) * 400.0f * bAF / (bAF + 27.13f);
        // a and b are the opponent signals that set hue and colorfulness; p2 times nbb gives the
        // achromatic response that sets J, and u feeds the p1 denominator.
        float a = (float) (gA2 * -12.0d + rA2 * 11.0d + bA2) / 11.0f;
        float b = (float) (rA2 + gA2 - bA2 * 2.0d) / 9.0f;
        float u = (((gA2 * 20.0f) + (rA2 * 20.0f)) + (21.0f * bA2)) / 20.0f;
        float p2 = (((rA2 * 40.0f) + (gA2 * 20.0f)) + bA2) / 20.0f;
        float atan2 = ((float) Math.atan2(b, a)) * 180.0f / 3.1415927f;
        // atan2 gives -180 to 180 degrees, so a negative angle is lifted into range: -30 becomes
        // 330.
        float hue = atan2 < 0.0f ? atan2 + 360.0f : atan2 >= 360.0f ? atan2 - 360.0f : atan2;
        float hueRadians = (hue * 3.1415927f) / 180.0f;
        float ac = p2 * vc.nbb;
        // J = 100·(ac/aw)^(c·z), so an achromatic response equal to aw gives J = 100.
        float j = ((float) Math.pow(ac / vc.aw, vc.c * vc.z)) * 100.0f;
        Math.sqrt(j / 100.0f);
        // Hues below 20.14 degrees are shifted up by 360, e.g. 10 becomes 370, before the
        // eccentricity cosine.
        float huePrime = hue < 20.14d ? hue + 360.0f : hue;
        float eHue = ((float) (Math.cos(((3.141592653589793d * huePrime) / 180.0d) + 2.0d) + 3.8d)) * 0.25f * 3846.1538f * vc.nc * vc.ncb;
        float n2 = (float) Math.sqrt((b * b) + (a * a));
        // The 0.305 offset keeps the denominator positive when u is 0; chroma is then
        // alpha·sqrt(J/100).
        float p1 = (eHue * n2) / (u + 0.305f);
        float t = (float) Math.pow(p1, 0.9d);
        float alpha = t * ((float) Math.pow(1.64d - Math.pow(0.29d, vc.n), 0.73d));
        float chroma = alpha * ((float) Math.sqrt(j / 100.0d));
        float m = chroma * vc.flRoot;
        Math.sqrt(alpha * vc.c / (vc.aw + 4.0f));
        float departa = (1.7f * j) / ((0.007f * j) + 1.0f);
        // departb log-compresses m; times the hue's cosine and sine it becomes astar and bstar.
        float departb = 43.85965f * ((float) Math.log((m * 0.0228f) + 1.0f));
        return new Cam16Color(hue, chroma, j, departa, departb * ((float) Math.cos(hueRadians)), departb * ((float) Math.sin(hueRadians)));
    }

    public static Cam16Color fromJch(float j, float c2, float h) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        Math.sqrt(j / 100.0d);
        float alpha = c2 / ((float) Math.sqrt(j / 100.0d));
        Math.sqrt(alpha * vc.c / (vc.aw + 4.0f));
        // Skips the forward path, so h is stored exactly as given and is not wrapped into 0 to
        // 360.
        float m = vc.flRoot * c2;
        float departa = (1.7f * j) / ((0.007f * j) + 1.0f);
        float departb = 43.85965f * ((float) Math.log((m * 0.0228d) + 1.0d));
        float hueRadians = (3.1415927f * h) / 180.0f;
        return new Cam16Color(h, c2, j, departa, departb * ((float) Math.cos(hueRadians)), departb * ((float) Math.sin(hueRadians)));
    }

    public final int toArgb(ViewingConditions vc) {
        // Zero chroma or zero J forces alpha to 0, avoiding a divide by sqrt(0).
        float alpha = (this.chroma == 0.0f || this.jlightness == 0.0f) ? 0.0f : this.chroma / ((float) Math.sqrt(this.jlightness / 100.0d));
        // The 1.111… power undoes the 0.9 power taken in fromInt, after the background factor is
        // divided out.
        float t = (float) Math.pow(alpha / Math.pow(1.64d - Math.pow(0.29d, vc.n), 0.73d), 1.1111111111111112d);
        float hRad = (this.hue * 3.1415927f) / 180.0f;
        // Inverts J: ac = aw·(J/100)^(1/(c·z)), and p2 = ac/nbb restores the achromatic sum.
        float pow = (float) Math.pow(this.jlightness / 100.0d, 1.0d / vc.c / vc.z);
        float ac = vc.aw * pow;
        float eHue = 0.25f * ((float) (Math.cos(2.0d + hRad) + 3.8d));
        float p1 = eHue * 3846.1538f * vc.nc * vc.ncb;
        float p2 = ac / vc.nbb;
        float hsin = (float) Math.sin(hRad);
        float hcos = (float) Math.cos(hRad);
        // gamma solves the opponent and p1 equations together for the length of (a, b) at this
        // hue.
        float gamma = (((23.0f * (0.305f + p2)) * t) / (((p1 * 23.0f) + ((11.0f * t) * hcos)) + ((108.0f * t) * hsin)));
        float a = hcos * gamma;
        float b = gamma * hsin;
        float p22 = 460.0f * p2;
        float rA = (((451.0f * a) + p22) + (288.0f * b)) / 1403.0f;
        float gA = ((p22 - (891.0f * a)) - (261.0f * b)) / 1403.0f;
        float bA = ((p22 - (220.0f * a)) - (6300.0f * b)) / 1403.0f;
        // Inverts x/(x+27.13) and the 0.42 power; a magnitude above 400 gives a negative ratio,
        // which max clamps to 0.
        float rCBase = (float) Math.max(0.0d, (27.13d * Math.abs(rA)) / (400.0d - Math.abs(rA)));
        float rC = Math.signum(rA) * (100.0f / vc.fl) * ((float) Math.pow(rCBase, 2.380952380952381d));
        float gCBase = (float) Math.max(0.0d, (27.13d * Math.abs(gA)) / (400.0d - Math.abs(gA)));
        float gC = Math.signum(gA) * (100.0f / vc.fl) * ((float) Math.pow(gCBase, 2.380952380952381d));
        float bCBase = (float) Math.max(0.0d, (27.13d * Math.abs(bA)) / (400.0d - Math.abs(bA)));
        float bC = Math.signum(bA) * (100.0f / vc.fl) * ((float) Math.pow(bCBase, 2.380952380952381d));
        float[] rgbD = vc.rgbD;
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] lmsToXyz = BuildFlags.LMS_TO_XYZ;
        float[] xRow = lmsToXyz[0];
        float x = xRow[2] * bF + (xRow[1] * gF + xRow[0] * rF);
        float[] yRow = lmsToXyz[1];
        float y = yRow[2] * bF + (yRow[1] * gF + yRow[0] * rF);
        float[] zRow = lmsToXyz[2];
        float z = zRow[2] * bF + (zRow[1] * gF + zRow[0] * rF);
        return ArgbConverter.fromXyz(x, y, z);
    }
}
