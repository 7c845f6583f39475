/*
 * Value object for a scheduled sports match: sport, league, start time, live flag, both teams with
 * logos, lookup keys and alias lists. It also has two mutable channel lists and a mutable extras
 * field. equals and hashCode cover every field except extras and pendingChannels, so two matches
 * that differ only in those compare equal. toString prints the fields under Spanish labels and
 * also leaves out pendingChannels and extras.
 */
package app.core;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class Match {
    /**
     * Mutable, and left out of equals, hashCode and toString.
     */
    public Category7 extras;
    public final String sport;
    public final String league;
    public final String leagueLogo;
    public final long startTime;
    public final boolean live;
    public final String homeTeam;
    public final String homeLogo;
    public final String awayTeam;
    public final String awayLogo;
    /**
     * keys, homeAliases and awayAliases are compared with List.equals, so element order matters.
     */
    public final List keys;
    public final List homeAliases;
    public final List awayAliases;
    /**
     * Both channel lists start as the shared EmptyList.INSTANCE.
     */
    public List channels;
    /**
     * Unlike channels, this list plays no part in equals, hashCode or toString.
     */
    public List pendingChannels;

    public Match(String sport, String league, String leagueLogo, long startTime, boolean live,
                 String homeTeam, String homeLogo, String awayTeam, String awayLogo,
                 List keys, List homeAliases, List awayAliases) {
        // Both channel lists start out as the same shared empty list instance.
        EmptyList em = EmptyList.INSTANCE;
        this.sport = sport;
        this.league = league;
        this.leagueLogo = leagueLogo;
        this.startTime = startTime;
        this.live = live;
        this.homeTeam = homeTeam;
        this.homeLogo = homeLogo;
        this.awayTeam = awayTeam;
        this.awayLogo = awayLogo;
        this.keys = keys;
        this.homeAliases = homeAliases;
        this.awayAliases = awayAliases;
        this.channels = em;
        this.pendingChannels = em;
    }

    /**
     * Compares fields in declaration order with null-safe equality and returns false at the first
     * difference. startTime and live are compared by value.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Match)) {
            return false;
        }
        Match that = (Match) other;
        String sport = that.sport;
        if (!Intrinsics.areEqual(this.sport, sport)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.league, that.league)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leagueLogo, that.leagueLogo)) {
            return false;
        }
        if (this.startTime != that.startTime) {
            return false;
        }
        if (this.live != that.live) {
            return false;
        }
        if (!Intrinsics.areEqual(this.homeTeam, that.homeTeam)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.homeLogo, that.homeLogo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.awayTeam, that.awayTeam)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.awayLogo, that.awayLogo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keys, that.keys)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.homeAliases, that.homeAliases)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.awayAliases, that.awayAliases)) {
            return false;
        }
        // channels is mutable and compared here, so reassigning it changes equals and hashCode for
        // an existing instance.
        if (!Intrinsics.areEqual(this.channels, that.channels)) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field into a running hash with multiplier 31, in the same order equals compares
     * them. sport must be non-null because its hashCode is called directly.
     */
    @Override
    public final int hashCode() {
        int result = this.sport.hashCode();
        int i1 = UiHelpers.hashString(UiHelpers.hashString(result * 31, this.league,
                31), this.leagueLogo, 31);
        long l = this.startTime;
        // Folds the long into an int by XOR of its high and low 32 bits.
        int i2 = (int) (l ^ (l >>> 32));
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        int i3 = this.live ? 1231 : 1237;
        int i4 = (i1 + i2) * 31 + i3;
        int i5 = UiHelpers.hashString(i4 * 31, this.homeTeam, 31);
        int i6 = UiHelpers.hashString(i5, this.homeLogo, 31);
        int i7 = UiHelpers.hashString(i6, this.awayTeam, 31);
        int i8 = UiHelpers.hashString(i7, this.awayLogo, 31);
        int i9 = UiHelpers.hashList(i8, 31, this.keys);
        int i10 = UiHelpers.hashList(i9, 31, this.homeAliases);
        int i11 = UiHelpers.hashList(i10, 31, this.awayAliases);
        // channels is added last with no further multiply.
        return this.channels.hashCode() + i11;
    }

    @Override
    public final String toString() {
        List channels = this.channels;
        StringBuilder ok = new StringBuilder("Partido(deporte=");
        ok.append(sport);
        ok.append(", liga=");
        ok.append(league);
        ok.append(", ligaLogo=");
        ok.append(leagueLogo);
        ok.append(", hora=");
        ok.append(startTime);
        ok.append(", enVivo=");
        ok.append(live);
        ok.append(", local=");
        ok.append(homeTeam);
        ok.append(", localLogo=");
        ok.append(homeLogo);
        ok.append(", visita=");
        ok.append(awayTeam);
        ok.append(", visitaLogo=");
        ok.append(awayLogo);
        ok.append(", claves=");
        ok.append(keys);
        ok.append(", aliasCasa=");
        ok.append(homeAliases);
        ok.append(", aliasFuera=");
        ok.append(awayAliases);
        ok.append(", canales=");
        ok.append(channels);
        ok.append(')');
        return ok.toString();
    }
}
