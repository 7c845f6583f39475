/*
 * Reads and writes JSON values of undeclared type. On reading, it routes each token to the list,
 * map, string, double or boolean adapter taken from the registry at construction, and returns null
 * for a null token. On writing, it looks up an adapter by the value's runtime class, widening maps
 * and collections to their interface types, and writes a bare Object as an empty JSON object.
 */
package app.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ObjectJsonAdapter extends JsonParser {
    public final ConverterRegistry moshi;

    public final JsonParser listAdapter;

    public final JsonParser mapAdapter;

    public final JsonParser stringAdapter;

    public final JsonParser doubleAdapter;

    public final JsonParser booleanAdapter;

    public ObjectJsonAdapter(ConverterRegistry converterRegistry) {
        this.moshi = converterRegistry;
        this.listAdapter = converterRegistry.adapter(List.class);
        this.mapAdapter = converterRegistry.adapter(Map.class);
        this.stringAdapter = converterRegistry.adapter(String.class);
        this.doubleAdapter = converterRegistry.adapter(Double.class);
        this.booleanAdapter = converterRegistry.adapter(Boolean.class);
    }

    @Override // app.core.JsonParser
    public final Object fromJson(JsonReader jsonReader) {
        // Index 0 goes to lists, 2 to maps, 5 to strings, 6 to numbers, 7 to booleans and 8 to
        // null. Any other index, such as a name or the end of the document, throws with the
        // reader's path.
        switch (StringUtils3.tokenType(jsonReader.peek())) {
            case 0:
                return this.listAdapter.fromJson(jsonReader);
            case 1:
            case 3:
            case 4:
            default:
                throw new IllegalStateException("Expected a value but was " + UiHelpers.jsonTokenName(jsonReader.peek()) + " at path " + jsonReader.getPath());
            case 2:
                return this.mapAdapter.fromJson(jsonReader);
            case 5:
                return this.stringAdapter.fromJson(jsonReader);
            case 6:
                // Every JSON number is read through the Double adapter, so integers come back as
                // Double values.
                return this.doubleAdapter.fromJson(jsonReader);
            case 7:
                return this.booleanAdapter.fromJson(jsonReader);
            case 8:
                // The null token must be consumed, or the reader stays stuck on it.
                jsonReader.nextNull();
                return null;
        }
    }

    @Override // app.core.JsonParser
    public final void toJson(JsonWriter jsonWriter, Object obj) {
        // The object must be non-null, because its runtime class is read at once.
        Class cls = obj.getClass();
        if (cls == Object.class) {
            // A plain Object is written as an empty JSON object
            jsonWriter.beginObject();
            // The writer must be a StreamJsonWriter for this cast to succeed.
            StreamJsonWriter streamJsonWriter = (StreamJsonWriter) jsonWriter;
            streamJsonWriter.valueAsName = false;
            streamJsonWriter.closeScope(3, 5, '}');
            return;
        }
        // Widening means a HashMap or an ArrayList resolves to the generic Map or Collection
        // adapter instead of failing a lookup by its concrete class.
        if (Map.class.isAssignableFrom(cls)) {
            cls = Map.class;
        } else if (Collection.class.isAssignableFrom(cls)) {
            cls = Collection.class;
        }
        this.moshi.adapterWithAnnotations(cls, Types.NO_ANNOTATIONS, null).toJson(jsonWriter, obj);
    }

    public final String toString() {
        return "JsonAdapter(Object)";
    }
}
