/*
 * Wraps another DataSource2 and decrypts its bytes with AES in CBC mode, using the key and IV
 * given at construction. open builds and initialises the cipher, wraps the upstream in an
 * InputStream2 for the requested DataSpec, puts a CipherInputStream over it and then opens that
 * stream. read pulls decrypted bytes from the cipher stream, and close drops the stream and closes
 * the upstream. Listener registration, response headers and the URI are passed straight to the
 * upstream.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDataSource implements DataSource2 {
    public final byte[] key;
    public final byte[] iv;
    public final DataSource2 upstream;
    /**
     * Set by open and cleared by close; read needs it to be set, and close only touches the
     * upstream while it is set.
     */
    public CipherInputStream cipherStream;

    public AesDataSource(final DataSource2 dataSource, final byte[] key, final byte[] iv) {
        this.upstream = dataSource;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public int read(final byte[] buffer, final int offset, final int length) throws IOException {
        final CipherInputStream cipherInputStream = this.cipherStream;
        if (cipherInputStream != null) {
            final int bytesRead = cipherInputStream.read(buffer, offset, length);
            // CipherInputStream reports end of data with a negative count; any negative count is
            // returned as -1.
            if (bytesRead < 0) {
                return -1;
            }
            return bytesRead;
        }
        throw null;
    }

    @Override
    public void close() throws BaseApiException, CancelledException, ApiException, DataSourceException, StreamReadException {
        if (this.cipherStream != null) {
            // Cleared before the upstream is closed, so a second close call finds it null and does
            // nothing.
            this.cipherStream = null;
            this.upstream.close();
        }
    }

    @Override
    public void addTransferListener(final MarkerInterface2 transferListener) {
        if (transferListener == null) {
            throw null;
        } else {
            this.upstream.addTransferListener(transferListener);
        }
    }

    @Override
    public Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public long open(final DataSpec dataSpec) throws UnsupportedEncodingException, SourceOpenException, UpstreamSourceException {
        try {
            // With PKCS7 padding, the cipher strips the padding from the final block when the
            // cipher stream reaches the end of the upstream data.
            final Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
            final SecretKeySpec key = new SecretKeySpec(this.key, "AES");
            final IvParameterSpec algorithmParameterSpec = new IvParameterSpec(this.iv);
            try {
                instance.init(Cipher.DECRYPT_MODE, key, algorithmParameterSpec);
                final InputStream2 inputStream2 = new InputStream2(this.upstream, dataSpec);
                // The cipher stream is built before the upstream is opened; CipherInputStream
                // reads nothing until read is called.
                this.cipherStream = new CipherInputStream(inputStream2, instance);
                inputStream2.open();
                // The decrypted length is not worked out here, so -1 is returned in its place.
                return -1L;
            } catch (final InvalidKeyException | InvalidAlgorithmParameterException initError) {
                // The checked key and IV errors are rethrown unchecked because open's throws
                // clause does not declare them.
                throw new RuntimeException((Throwable)initError);
            }
        } catch (final NoSuchAlgorithmException | NoSuchPaddingException ex) {
            throw new RuntimeException((Throwable)ex);
        }
    }
}
