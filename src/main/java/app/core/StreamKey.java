/*
 * Value key for a stream: it copies the connection fields from a StreamConfig, adds options and
 * extras, then compares and hashes all ten fields. equals and hashCode use the same fields, so
 * equal keys produce equal hashes and the key can be used in hash maps and sets.
 */
package app.core;

import androidx.media3.common.util.Util;

/**
 * Estilo Android clave con los datos de un stream
 */
public final class StreamKey {

    public final int type;
    public final int format;
    public final String user;
    public final String pass;
    public final String host;
    public final int port;
    public final String name;
    public final String epg;
    public final MapKey options;
    public final StreamExtras extra;

    /**
     * Inicializa la clave con parámetros
     */
    public StreamKey(StreamConfig config, MapKey options, StreamExtras extra) {
        this.user = config.user;
        this.port = config.port;
        this.pass = config.pass;
        this.type = config.type;
        this.host = config.host;
        this.name = config.name;
        this.format = config.format;
        this.epg = config.epg;
        this.options = options;
        this.extra = extra;
    }

    /**
     * Comprueba si la clave es igual a otro objeto
     */
    @Override
    public final  boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || StreamKey.class != obj.getClass()) {
            return false;
        }
        StreamKey streamKey = (StreamKey) obj;
        // user and pass have equals called on them directly, so they must be non-null; host, name
        // and epg go through Util.areEqual and may be null. The primitive and string checks run
        // before the map comparison.
        if (!this.user.equals(streamKey.user)
                || this.port != streamKey.port
                || !this.pass.equals(streamKey.pass)
                || this.type != streamKey.type
                || this.format != streamKey.format) {
            return false;
        }
        MapKey mapKey = this.options;
        mapKey.getClass();
        if (!AppHelpers.mapEquals(mapKey, streamKey.options) || !this.extra.equals(streamKey.extra) || !Util.areEqual(this.host, streamKey.host) || !Util.areEqual(this.name, streamKey.name) || !Util.areEqual(this.epg, streamKey.epg)) {
            return false;
        }
        return true;
    }

    /**
     * Calcula el código hash de la clave
     */
    @Override
    public final int hashCode() {
        int hashString = ((UiHelpers.hashString((UiHelpers.hashString(217, this.user, 31) + this.port) * 31, this.pass, 31) + this.type) * 31 + this.format) * 31;
        MapKey mapKey = this.options;
        int hashCode = (mapKey.hashCode() + hashString)
                * 31;
        StreamExtras parentType = this.extra;
        int m = (parentType.hashCode() + hashCode) * 31;
        String str = this.host;
        // A null host, name or epg adds 0 at its step; each step multiplies the running value by
        // 31 before the next field is added.
        int hashCode2 = (m + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.name;

        int _hashCode = (hashCode2 + ((str2 == null) ? 0 : str2.hashCode())) * 31;
        String epg = this.epg;
        return _hashCode + ((epg != null) ? epg.hashCode() : 0);
    }
}
