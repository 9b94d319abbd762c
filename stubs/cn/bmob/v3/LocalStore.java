/*
 * Keeps, in place of the Bmob cloud, the rows that BmobObject, BmobQuery and BmobUser read and
 * write. Each table is a list of Gson JsonObjects, cached in TABLES after its first read from its
 * .json file in a bmob folder under the app's files dir; every insert, update and delete rewrites
 * that whole file. The current user's objectId is held in memory and in a currentUser file. init
 * must run before other calls, because dir is only set there. Listener answers are posted to the
 * main looper, and the offline flag makes the calls that check it answer with error 9016.
 */
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.exception.BmobException;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Bmob SDK's cloud (no registry serves it): keeps each table as a JSON array
 * file under the app's files dir, and the current user's objectId beside them.
 */
public final class LocalStore {
    static final Gson GSON = new Gson();
    private static final Map<String, List<JsonObject>> TABLES = new HashMap<>();
    private static File dir;
    private static String currentUserId;

    private LocalStore() {
    }

    /** Opens the store in the app's files dir; an empty store starts from seed.json. */
    public static synchronized void init(Context context) {
        dir = new File(context.getFilesDir(), "bmob");
        TABLES.clear();
        if (dir.mkdirs()) {
            seed();
        }
        File current = new File(dir, "currentUser");
        currentUserId = current.exists() ? read(current).getAsString() : null;
    }

    private static void seed() {
        InputStream in = LocalStore.class.getResourceAsStream("/cn/bmob/v3/seed.json");
        if (in == null) {
            return;
        }
        JsonObject seed = parse(in).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                insert(table.getKey(), row.getAsJsonObject());
            }
        }
    }

    public static synchronized void setCurrentUserId(String objectId) {
        currentUserId = objectId;
        File current = new File(dir, "currentUser");
        if (objectId == null) {
            current.delete();
        } else {
            write(current, new JsonPrimitive(objectId));
        }
    }

    static synchronized String currentUserId() {
        return currentUserId;
    }

    static synchronized List<JsonObject> rows(String table) {
        List<JsonObject> rows = TABLES.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            File file = new File(dir, table + ".json");
            if (file.exists()) {
                for (JsonElement row : read(file).getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
            TABLES.put(table, rows);
        }
        return rows;
    }

    static synchronized JsonObject get(String table, String objectId) {
        for (JsonObject row : rows(table)) {
            if (row.get("objectId").getAsString().equals(objectId)) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row, giving it an objectId (unless it has one) and both timestamps. */
    static synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("objectId")) {
            row.addProperty("objectId", UUID.randomUUID().toString().replace("-", "").substring(0, 10));
        }
        String now = now();
        row.addProperty("createdAt", now);
        row.addProperty("updatedAt", now);
        rows(table).add(row);
        save(table);
        return row;
    }

    static synchronized void save(String table) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows(table)) {
            array.add(row);
        }
        write(new File(dir, table + ".json"), array);
    }

    /** Writes the object's non-null, non-zero, non-false fields into its row, then drops removed keys. */
    static synchronized BmobException update(BmobObject object, List<String> removed) {
        String table = table(object.getClass());
        JsonObject row = object.getObjectId() == null ? null : get(table, object.getObjectId());
        if (row == null) {
            return notFound(table, object.getObjectId());
        }
        for (Map.Entry<String, JsonElement> field : toRow(object).entrySet()) {
            JsonElement value = field.getValue();
            boolean isDefault = value.isJsonPrimitive() && (value.getAsJsonPrimitive().isBoolean()
                    ? !value.getAsBoolean()
                    : value.getAsJsonPrimitive().isNumber() && value.getAsDouble() == 0);
            if (!isDefault && !field.getKey().equals("createdAt")) {
                row.add(field.getKey(), value);
            }
        }
        if (removed != null) {
            for (String key : removed) {
                row.remove(key);
            }
        }
        row.addProperty("updatedAt", now());
        object.updatedAt = row.get("updatedAt").getAsString();
        save(table);
        return null;
    }

    static synchronized BmobException delete(BmobObject object) {
        String table = table(object.getClass());
        JsonObject row = object.getObjectId() == null ? null : get(table, object.getObjectId());
        if (row == null) {
            return notFound(table, object.getObjectId());
        }
        rows(table).remove(row);
        save(table);
        return null;
    }

    static BmobException notFound(String table, String objectId) {
        return new BmobException(101, "object not found for " + table + ": " + objectId);
    }

    /** The object as a row: its fields as JSON, with fields holding a BmobObject kept as pointers. */
    static JsonObject toRow(BmobObject object) {
        JsonObject row = GSON.toJsonTree(object).getAsJsonObject();
        try {
            for (Class<?> c = object.getClass(); c != BmobObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (BmobObject.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        BmobObject target = (BmobObject) field.get(object);
                        row.remove(field.getName());
                        if (target != null && target.getObjectId() != null) {
                            row.add(field.getName(), pointer(target));
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    static JsonObject pointer(BmobObject target) {
        JsonObject pointer = new JsonObject();
        pointer.addProperty("__type", "Pointer");
        pointer.addProperty("className", table(target.getClass()));
        pointer.addProperty("objectId", target.getObjectId());
        return pointer;
    }

    /** A value given to a query, as it would be stored in a row. */
    static JsonElement toJson(Object value) {
        if (value instanceof BmobObject) {
            return pointer((BmobObject) value);
        }
        if (value instanceof BmobDate) {
            return new JsonPrimitive(((BmobDate) value).getDate());
        }
        return GSON.toJsonTree(value);
    }

    /** Orders two stored values: numbers by value, pointers by objectId, the rest as text. */
    static int compare(JsonElement a, JsonElement b) {
        boolean aNull = a == null || a.isJsonNull();
        boolean bNull = b == null || b.isJsonNull();
        if (aNull || bNull) {
            return aNull == bNull ? 0 : aNull ? -1 : 1;
        }
        if (a.isJsonObject() && b.isJsonObject()) {
            return String.valueOf(a.getAsJsonObject().get("objectId"))
                    .compareTo(String.valueOf(b.getAsJsonObject().get("objectId")));
        }
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
                return Double.compare(a.getAsDouble(), b.getAsDouble());
            }
            return a.getAsString().compareTo(b.getAsString());
        }
        return a.toString().compareTo(b.toString());
    }

    static <T> T fromRow(JsonObject row, Class<T> type) {
        return GSON.fromJson(row, type);
    }

    /** The table of a class: its simple name, or "_User" for users. */
    static String table(Class<?> type) {
        return BmobUser.class.isAssignableFrom(type) ? "_User" : type.getSimpleName();
    }

    /** The row class a listener was declared for, e.g. ShopStatus for a FindListener<ShopStatus>. */
    static Class<?> rowType(Object listener, Class<?> listenerClass) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == listenerClass) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                return arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType() : (Class<?>) arg;
            }
        }
        throw new IllegalArgumentException("no row type on " + listener.getClass());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Set by a test's own call: the cloud can't be reached, and every call answers with an error. */
    public static boolean offline;

    /** The error a call answers with while offline, else null. */
    static BmobException unreachable() {
        return offline ? new BmobException(9016, "The network is not available") : null;
    }

    /** Runs a listener's answer on the main thread. */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static JsonElement parse(InputStream in) {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonElement read(File file) {
        try {
            return parse(new FileInputStream(file));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(File file, JsonElement json) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(json, writer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
