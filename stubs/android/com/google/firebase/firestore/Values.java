// Stand-in for the Cloud Firestore SDK (in-memory document store). Not the vendor's code; written from the app's call sites.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Conversion of written data to stored values (Long, Double, Date, String, Boolean, List, Map), copying and ordering. */
final class Values {
    static final Object MISSING = new Object();

    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            if (value == null) out.nullValue();
            else out.value(value.getTime());
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return new Date(in.nextLong());
        }
    }).create();

    private Values() {
    }

    /** Normalises a path and checks it names a collection (odd number of segments) or a document (even). */
    static String path(String path, boolean collection) {
        String p = normalize(path);
        if (p.split("/").length % 2 != (collection ? 1 : 0)) {
            throw new IllegalArgumentException("Not a " + (collection ? "collection" : "document") + " path: '" + path + "'");
        }
        return p;
    }

    static String normalize(String path) {
        if (path == null) throw new NullPointerException("path");
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        for (String s : p.split("/", -1)) {
            if (s.isEmpty()) throw new IllegalArgumentException("Invalid path: '" + path + "'");
        }
        return p;
    }

    static Map<String, Object> toDocument(Object data) {
        if (data == null) throw new NullPointerException("data");
        Object converted = convert(data);
        if (!(converted instanceof Map)) throw new IllegalArgumentException("Not a document: " + data.getClass());
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) converted;
        return map;
    }

    private static Object convert(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Double
                || value instanceof Long || value instanceof DocumentReference) {
            return value;
        }
        // A server timestamp becomes the device clock at the moment of conversion, whereas in
        // Firestore the server sets the time and a local read before the write is acknowledged
        // gives null by default.
        if (value == FieldValue.serverTimestamp()) return new Date();
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Number) return value;
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Date) return new Date(((Date) value).getTime());
        if (value instanceof byte[]) return ((byte[]) value).clone();
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            // Keys of any type are turned into strings here, while Firestore's mapper rejects maps
            // whose keys are not strings.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(e.getKey()), convert(e.getValue()));
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) value) list.add(convert(o));
            return list;
        }
        // Object arrays are written as lists in this stub, while Firestore's mapper refuses to
        // serialize arrays and asks for lists.
        if (value instanceof Object[]) return convert(Arrays.asList((Object[]) value));
        return fieldsOf(value);
    }

    /** A POJO's non-static, non-transient fields, by field name, superclass fields included. */
    private static Map<String, Object> fieldsOf(Object pojo) {
        // This stub reads every declared field, private ones included, whereas Firestore's mapper
        // uses public getters and public fields.
        Map<String, Object> map = new LinkedHashMap<>();
        for (Class<?> c = pojo.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || map.containsKey(f.getName())) continue;
                try {
                    f.setAccessible(true);
                    map.put(f.getName(), convert(f.get(pojo)));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    throw new IllegalArgumentException("Could not serialize field " + f.getName() + " of " + c.getName(), e);
                }
            }
        }
        return map;
    }

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        return GSON.fromJson(GSON.toJsonTree(data), type);
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) copy.put(e.getKey(), copy(e.getValue()));
        return copy;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) return copyMap((Map<String, Object>) value);
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<Object>) value) list.add(copy(o));
            return list;
        }
        if (value instanceof Date) return new Date(((Date) value).getTime());
        if (value instanceof byte[]) return ((byte[]) value).clone();
        return value;
    }

    /** Writes incoming over base; where both hold a map the two are merged. Returns base. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> merge(Map<String, Object> base, Map<String, Object> incoming) {
        for (Map.Entry<String, Object> e : incoming.entrySet()) {
            Object old = base.get(e.getKey());
            if (old instanceof Map && e.getValue() instanceof Map) {
                merge((Map<String, Object>) old, (Map<String, Object>) e.getValue());
            } else {
                base.put(e.getKey(), e.getValue());
            }
        }
        return base;
    }

    @SuppressWarnings("unchecked")
    static Object getPath(Map<String, Object> data, String field) {
        Object current = data;
        for (String part : field.split("\\.")) {
            if (!(current instanceof Map) || !((Map<String, Object>) current).containsKey(part)) return MISSING;
            current = ((Map<String, Object>) current).get(part);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    static void putPath(Map<String, Object> data, String field, Object value) {
        String[] parts = field.split("\\.");
        Map<String, Object> current = data;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = current.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                current.put(parts[i], next);
            }
            current = (Map<String, Object>) next;
        }
        current.put(parts[parts.length - 1], value);
    }

    /** Orders values by type first (null, boolean, number, date, string, other), then by value. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 1: return Boolean.compare((Boolean) a, (Boolean) b);
            // Double.compare puts NaN after every other number, while Firestore orders NaN before
            // all other numbers.
            case 2: return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3: return ((Date) a).compareTo((Date) b);
            case 4: return ((String) a).compareTo((String) b);
            case 5: return String.valueOf(a).compareTo(String.valueOf(b));
            default: return 0;
        }
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        return 5;
    }
}
