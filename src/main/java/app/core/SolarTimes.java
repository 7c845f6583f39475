package app.core;

/**
 * Finds when the sun crosses 6 degrees below the horizon for an instant and location; times are
 * epoch milliseconds.
 */
public final class SolarTimes {
    public static SolarTimes instance;
    /**
     * Placeholder with state -3; its riseTime is Long.MIN_VALUE + 1.
     */
    public static final SolarTimes UNSET = new SolarTimes(-3, -9223372036854775807L, -1);
    public long riseTime;
    public long setTime;
    public int state;

    public SolarTimes(int state, long riseTime, long setTime) {
        this.state = state;
        this.riseTime = riseTime;
        this.setTime = setTime;
    }

    public void calculate(long timestamp, double latitude, double longitude) {
        // Days since 2000-01-01 12:00 UTC
        float epochDiff = (timestamp - 946728000000L) / 8.64E07F;
        // Solar anomaly
        float solarAnomaly = 0.01720197F * epochDiff + 6.24006F;
        double solarAnomalyRad = solarAnomaly;
        // Equation of center
        double centreFirstTerm = Math.sin(solarAnomalyRad) * 0.03341960161924362 + solarAnomalyRad;
        double centreSecondTerm = Math.sin(2.0F * solarAnomaly) * 0.00034906598739326 + centreFirstTerm;
        // Ecliptic longitude
        double eclipticLongitude = Math.sin(solarAnomaly * 3.0F) * 5.236000106378924e-06 + centreSecondTerm
                + 1.796593063 + 3.141592653589793;
        // Longitude as a fraction of a day, positive to the west; longitude -90 gives 0.25.
        double observerOffset = -longitude / 360.0;
        // Rounds to the day whose solar noon is nearest for this longitude.
        double julianCycle = Math.round(epochDiff - 0.0009F - observerOffset) + 0.0009F + observerOffset;
        // Solar noon
        double solarNoonApprox = Math.sin(solarAnomalyRad) * 0.0053 + julianCycle;
        double solarNoon = Math.sin(2.0 * eclipticLongitude) * -0.0069 + solarNoonApprox;
        // Declination of the sun (axial tilt in radians)
        double sinEcliptic = Math.sin(eclipticLongitude);
        double sunDeclin = Math.asin(Math.sin(0.4092797040939331) * sinEcliptic);
        // Converts degrees to radians.
        double latitudeRad = 0.01745329238474369 * latitude;
        // Hour angle for the sun 6 degrees below the horizon
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLatitude = Math.sin(latitudeRad);
        double numerator = sinAltitude - Math.sin(sunDeclin) * sinLatitude;
        double cosLatitude = Math.cos(latitudeRad);
        double cosHourAngle = numerator / (Math.cos(sunDeclin) * cosLatitude);
        // acos is only defined on [-1, 1]. Outside that range there is no crossing that day, and
        // both times become -1.
        if (cosHourAngle >= 1.0) {
            // The sun stays below that altitude all day
            state = 1;
            riseTime = -1L;
            setTime = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            // The sun stays above that altitude all day
            state = 0;
            riseTime = -1L;
            setTime = -1L;
            return;
        }
        // Converts the hour angle into a fraction of a day; an acos of π/2 gives 0.25 day, which
        // is 6 hours.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);

        // 8.64E07 is milliseconds per day; adding the epoch offset turns days back into epoch
        // milliseconds.
        this.riseTime = Math.round((solarNoon - hourAngle) * 8.64E07) + 946728000000L;
        this.setTime = Math.round((solarNoon + hourAngle) * 8.64E07) + 946728000000L;
        // state is 0 only when timestamp lies strictly between riseTime and setTime.
        if (riseTime < timestamp && setTime > timestamp)
            state = 0;
        else
            state = 1;
    }

    public SolarTimes() {
    }
}
