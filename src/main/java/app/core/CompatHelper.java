/*
 * Static wrappers that each forward their arguments straight to one Android framework call. They
 * open a content URI as an image asset, build video codec performance points, set an audio capture
 * policy and turn on TLS session tickets for a socket.
 */
package app.core;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.net.ssl.SSLSockets;
import android.os.Bundle;

import java.io.FileNotFoundException;

import javax.net.ssl.SSLSocket;

public abstract class CompatHelper {
    public static AssetFileDescriptor openImageAsset(ContentResolver contentResolver, Uri uri, Bundle opts) throws FileNotFoundException {
        return contentResolver.openTypedAssetFile(uri, "image/*", opts, null);
    }

    public static void noOp() {
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint hd60PerformancePoint() {
        // A fixed point of 1280 by 720 at 60 frames per second, the same value
        // createPerformancePoint(1280, 720, 60) returns.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void enableSessionTickets(SSLSocket sock) {
        SSLSockets.setUseSessionTickets(sock, true);
    }
}
