/*
 * Converts a JSON object to and from a Java object through reflection, using one FieldEntry per
 * JSON name. Reading creates the instance first, then sets each field whose name the reader
 * recognises. Writing emits every field in the sorted order of the TreeMap the adapter was built
 * from.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.util.TreeMap;

import app.core.VT;
import app.core.YT;
import app.core.ZT;
import app.core.xM0;

public final class ReflectiveJsonAdapter extends JsonParser {
    public static final AdapterFactory FACTORY = new AdapterFactory(1);
    public final MediaUtils constructor;
    public final FieldEntry[] fieldBindings;
    public final ContentBinder options;

    public ReflectiveJsonAdapter(MediaUtils constructor, TreeMap<String, FieldEntry> fieldBindings) {
        this.constructor = constructor;
        this.fieldBindings = (FieldEntry[]) fieldBindings.values().toArray(new FieldEntry[fieldBindings.size()]);
        // Both arrays come from the same TreeMap and so share one order. The index the reader
        // returns for options therefore selects fieldBindings at that same index.
        this.options = ContentBinder.fromStrings((String[]) fieldBindings.keySet().toArray(new String[fieldBindings.size()]));
    }

    @Override
    public final Object fromJson(VT reader) {
        try {
            Object newInstance = this.constructor.computeValue();
            try {
                reader.d();
                while (reader.y()) {
                    int selectName = reader.T(this.options);
                    // -1 means the name is not in options. The two reader calls below then run
                    // instead, and no field is set.
                    if (selectName != -1) {
                        FieldEntry fieldEntry = this.fieldBindings[selectName];
                        Object fromJson = fieldEntry.adapter.fromJson(reader);
                        fieldEntry.javaField.set(newInstance, fromJson);
                    } else {
                        reader.U();
                        reader.V();
                    }
                }
                reader.j();
                return newInstance;
            } catch (IllegalAccessException unused) {
                throw new AssertionError();
            }
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e2) {
            // An exception thrown inside the constructor is handed to xM0.h. If h returns
            // normally, throw null raises a NullPointerException.
            xM0.h(e2);
            throw null;
        } catch (IllegalAccessException unused2) {
            throw new AssertionError();
        }
    }

    @Override
    public final void toJson(ZT writer, Object value) {
        try {
            writer.d();
            for (FieldEntry fieldEntry : this.fieldBindings) {
                writer.j(fieldEntry.name);
                Object obj = fieldEntry.javaField.get(value);
                fieldEntry.adapter.toJson(writer, obj);
            }
            // The object is closed by casting the writer to YT and writing '}' directly. A writer
            // that is not a YT therefore throws ClassCastException, after all the fields have
            // already been written.
            YT jsonUtf8Writer = (YT) writer;
            jsonUtf8Writer.s = false;
            jsonUtf8Writer.K(3, 5, '}');
        } catch (IllegalAccessException unused) {
            throw new AssertionError();
        }
    }

    public final String toString() {
        return "JsonAdapter(" + this.constructor + ")";
    }
}
