/*
 * Turns an OkHttp ResponseBody into a parsed object. It reads the body's source and skips the
 * utf8Bom bytes when they lead the body. It then hands a reader over the rest to the JsonParser
 * and rejects the result when R() afterwards reports anything but 10. The body is closed in every
 * case, including when parsing throws.
 */
package app.core;

import app.core.XT;
import app.core.dc;
import app.core.gf;
import okhttp3.ResponseBody;

public final class BomStrippingJsonDecoder implements ResponseDecoder {
    public final JsonParser adapter;
    public static final gf utf8Bom;

    static {
        gf companion = gf.r;
        utf8Bom = HexCodec.decodeHex("EFBBBF");
    }

    public BomStrippingJsonDecoder(JsonParser jsonParser) {
        this.adapter = jsonParser;
    }

    @Override
    public final Object convert(Object obj) {
        ResponseBody responseBody = (ResponseBody) obj;
        dc source = responseBody.i();
        try {
            gf byteString = utf8Bom;
            // Only a matching prefix is skipped; any other body is parsed from its first byte.
            if (source.p(byteString)) {
                source.skip(byteString.b.length);
            }
            XT jsonReader = new XT(source);
            Object result = this.adapter.parse(jsonReader);
            if (jsonReader.R() != 10) {
                throw new JsonDocumentException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            responseBody.close();
        }
    }
}
