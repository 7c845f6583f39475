/*
 * Streams an Android app asset as playback data. open turns the request URI's path into an asset
 * name, opens it, skips to the requested position and works out how many bytes remain. read hands
 * out bytes and counts that total down, and close releases the stream. The URI, stream, remaining
 * count and opened flag are shared state that open sets, read consumes and close resets, so calls
 * must go open, then read, then close.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import androidx.media3.common.util.Util;

public final class AssetSource extends TransferSource {

    public final AssetManager assets;

    public Uri uri;

    public InputStream inputStream;

    /**
     * Bytes still to serve. -1 means the length is unknown, so read does not clamp; 0 makes read
     * report end of input.
     */
    public long bytesRemaining;

    /**
     * Set only after open succeeds, so close reports a transfer end once, and only for a transfer
     * that started.
     */
    public boolean opened;

    public AssetSource(Context context) {
        super(false);
        this.assets = context.getAssets();
    }

    @Override
    public final void close() throws PlaybackErrorWrapper {
        this.uri = null;
        try {
            InputStream inputStream = this.inputStream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new PlaybackErrorWrapper(e, 2000);
        } finally {
            // The stream is cleared even when close throws, so a second close does no more work.
            this.inputStream = null;
            if (this.opened) {
                this.opened = false;
                transferEnded();
            }
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataRequest dataRequest) throws PlaybackErrorWrapper {
        try {
            Uri uri = dataRequest.uri;
            long j = dataRequest.position;
            this.uri = uri;
            String path = uri.getPath();
            // A URI with no path fails here with a NullPointerException, which the catch clauses
            // below leave unwrapped.
            path.getClass();
            if (path.startsWith("/android_asset/")) {
                // Drops the 15-character "/android_asset/" prefix, so "/android_asset/clips/a.mp4"
                // becomes "clips/a.mp4". Any other path only loses its leading slash.
                path = path.substring(15);
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            notifyTransferEnd();
            InputStream inputStreamOpen = this.assets.open(path, 1);
            this.inputStream = inputStreamOpen;
            // A short skip, such as when the position lies past the asset's end, is reported with
            // code 2008.
            if (inputStreamOpen.skip(j) < j) {
                throw new PlaybackErrorWrapper(null, 2008);
            }
            long j2 = dataRequest.length;
            if (j2 != -1) {
                this.bytesRemaining = j2;
            } else {
                long jAvailable = inputStreamOpen.available();
                this.bytesRemaining = jAvailable;
                // available() reports Integer.MAX_VALUE when the size is unknown.
                if (jAvailable == 2147483647L) {
                    this.bytesRemaining = -1L;
                }
            }
            this.opened = true;
            transferStarted(dataRequest);
            return this.bytesRemaining;
        } catch (PlaybackErrorWrapper e) {
            throw e;
        } catch (IOException e4) {
            // A missing asset gets code 2005, kept apart from the general 2000 used for other I/O
            // failures.
            throw new PlaybackErrorWrapper(e4, e4 instanceof FileNotFoundException ? 2005 : 2000);
        }
    }

    @Override
    public final int read(byte[] bArr, int i8, int i9) throws PlaybackErrorWrapper {
        if (i9 == 0) {
            return 0;
        }
        long j = this.bytesRemaining;
        if (j == 0) {
            return -1;
        }
        try {
            if (j != -1) {
                // Clamps the request to what is left, so with 100 bytes remaining a 4096-byte
                // request reads at most 100.
                i9 = (int) Math.min(j, i9);
            }
            InputStream inputStream = this.inputStream;
            int i10 = Util.SDK_INT;
            int i11 = inputStream.read(bArr, i8, i9);
            if (i11 == -1) {
                return -1;
            }
            long j2 = this.bytesRemaining;
            if (j2 != -1) {
                this.bytesRemaining = j2 - i11;
            }
            bytesTransferred(i11);
            return i11;
        } catch (IOException e) {
            throw new PlaybackErrorWrapper(e, 2000);
        }
    }
}
