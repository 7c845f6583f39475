/*
 * Turns one input into a load source, chosen by the int given at construction. The modes are: a
 * byte array wrapped as a ByteBuffer; a Uri turned into a File; FetchSource's value; a resource id
 * turned into a URI; a name-based android.resource URI resolved to an id-based one; or, for any
 * other value, a String parsed as a Uri. A null result means the input is not handled, and any
 * exception escapes unchanged.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ResourceMapper {
    /**
     * Selects the mapping: 0 to 4 pick the cases below, and any other value parses a String.
     */
    public final int json;

    public ResourceMapper(int i) {
        this.json = i;
    }

    public final Object map(Object obj, ImageOptions imageOptions) {
        try {
            switch (this.json) {
                case 0:
                    return ByteBuffer.wrap((byte[]) obj);
                case 1: {
                    Uri uri = (Uri) obj;
                    boolean excluded = GlideUtils.isExcludedUri(uri);
                    File file = null;
                    if (!excluded) {
                        String scheme = uri.getScheme();
                        if (scheme == null || scheme.equals("file")) {
                            String path = uri.getPath();
                            if (StringsKt.startsWith(path == null ? "" : path, '/', false)
                                    && (String) CollectionsKt.firstOrNull(uri.getPathSegments()) != null) {
                                if (Intrinsics.areEqual(uri.getScheme(), "file")) {
                                    String path2 = uri.getPath();
                                    if (path2 != null) {
                                        file = new File(path2);
                                    }
                                } else {
                                    // With no scheme, the whole URI text is the path, so
                                    // "/data/x.png" becomes File("/data/x.png").
                                    file = new File(uri.toString());
                                }
                            }
                        }
                    }
                    return file;
                }
                case 2:
                    return ((FetchSource) obj).value;
                case 3: {
                    Context context = imageOptions.context;
                    int iIntValue = ((Number) obj).intValue();
                    try {
                        if (context.getResources().getResourceEntryName(iIntValue) == null) {
                            return null;
                        }
                    } catch (Resources.NotFoundException unused) {
                        return null;
                    }
                    return Uri.parse("android.resource://" + context.getPackageName() + "/" + iIntValue);
                }
                case 4: {
                    Uri uri = (Uri) obj;
                    if (Intrinsics.areEqual(uri.getScheme(), "android.resource")) {
                        String authority = uri.getAuthority();
                        if (authority != null && !StringsKt.isBlank(authority) && uri.getPathSegments().size() == 2) {
                            String authority2 = uri.getAuthority();
                            if (authority2 == null) {
                                authority2 = "";
                            }
                            Resources resourcesForApplication = imageOptions.context.getPackageManager().getResourcesForApplication(authority2);
                            List<String> pathSegments = uri.getPathSegments();
                            String str = pathSegments.get(0);
                            int identifier = resourcesForApplication.getIdentifier(pathSegments.get(1), str, authority2);
                            // getIdentifier returns 0 when no resource matches, and this throws
                            // instead of building a URI with id 0.
                            if (identifier == 0) {
                                String str2 = "Invalid android.resource URI: " + uri;
                                throw new IllegalStateException(str2.toString());
                            }
                            return Uri.parse("android.resource://" + authority2 + "/" + identifier);
                        }
                    }
                    return null;
                }
                default:
                    return Uri.parse((String) obj);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw is there only so the compiler accepts this
            // branch. Errors already thrown above are rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as a missing package) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
