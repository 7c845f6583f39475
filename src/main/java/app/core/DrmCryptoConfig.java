/*
 * Media3 CryptoConfig that carries a scheme UUID, a byte array stored as passed, and a secure
 * flag. A static check runs once at class load and records whether the device is an Amazon model
 * AFTM or AFTB.
 */
package app.core;

import androidx.media3.decoder.CryptoConfig;

import java.util.UUID;
import androidx.media3.common.util.Util;

public final class DrmCryptoConfig implements CryptoConfig {
    public static final boolean isAmazonFireTv;
    public final boolean secure;
    public final byte[] data;
    public final UUID uuid;

    static {
        boolean z = false;
        if ("Amazon".equals(Util.MANUFACTURER)) {
            String str = Util.MODEL;
            if ("AFTM".equals(str) || "AFTB".equals(str)) {
                z = true;
            }
        }
        isAmazonFireTv = z;
    }



    public DrmCryptoConfig(UUID uuid, byte[] bArr, boolean z) {
        this.uuid = uuid;
        this.data = bArr;
        this.secure = z;
    }

}
