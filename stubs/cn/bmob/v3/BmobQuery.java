/*
 * Filters, sorts, skips and limits the rows of one LocalStore table in memory while holding the
 * LocalStore class lock. The table is taken from the row class that the listener is declared for.
 * Answers are posted to the main looper, whereas the Bmob SDK sends the query to its cloud.
 */
package cn.bmob.v3;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.SQLQueryListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Bmob SDK (no registry serves it): a query over one LocalStore table; the table
 * is the row class the listener is declared for.
 */
public class BmobQuery<T> {
    /** Conditions as {key, "=" or "<=" or a className for a matches-query, value or query}. */
    private final List<Object[]> where = new ArrayList<>();
    private List<BmobQuery<T>> or;
    private String include;
    private String order;
    private int skip;
    /**
     * With no setLimit, this stub answers every matching row, whereas the Bmob SDK answers at most
     * 10 by default.
     */
    private int limit = Integer.MAX_VALUE;

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        where.add(new Object[]{key, "=", value});
        return this;
    }

    public BmobQuery<T> addWhereLessThanOrEqualTo(String key, Object value) {
        where.add(new Object[]{key, "<=", value});
        return this;
    }

    /** Keeps rows whose pointer under key leads to a row of className matching the inner query. */
    public BmobQuery<T> addWhereMatchesQuery(String key, String className, BmobQuery<?> query) {
        where.add(new Object[]{key, className, query});
        return this;
    }

    /** Keeps rows matching any of the queries (on top of this query's own conditions). */
    public BmobQuery<T> or(List<BmobQuery<T>> queries) {
        or = queries;
        return this;
    }

    /** Comma-separated pointer keys to fill with their rows. */
    public BmobQuery<T> include(String keys) {
        include = keys;
        return this;
    }

    /** Comma-separated keys, each with a leading "-" for descending. */
    public BmobQuery<T> order(String keys) {
        order = keys;
        return this;
    }

    public BmobQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void findObjects(FindListener<? extends T> listener) {
        Class<?> type = LocalStore.rowType(listener, FindListener.class);
        BmobException error = LocalStore.unreachable();
        if (error != null) {
            LocalStore.post(() -> ((FindListener) listener).done(null, error));
            return;
        }
        List<Object> found = new ArrayList<>();
        synchronized (LocalStore.class) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : LocalStore.rows(LocalStore.table(type))) {
                if (matches(row)) {
                    rows.add(row);
                }
            }
            if (order != null) {
                String[] keys = order.split(",");
                Collections.sort(rows, (a, b) -> {
                    for (String key : keys) {
                        String name = key.trim().replaceFirst("^-", "");
                        int c = LocalStore.compare(a.get(name), b.get(name));
                        if (c != 0) {
                            return key.trim().startsWith("-") ? -c : c;
                        }
                    }
                    return 0;
                });
            }
            for (int i = skip; i < rows.size() && i - skip < limit; i++) {
                found.add(LocalStore.fromRow(withIncludes(rows.get(i)), type));
            }
        }
        LocalStore.post(() -> ((FindListener) listener).done(found, null));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void getObject(String objectId, QueryListener<? extends T> listener) {
        Class<?> type = LocalStore.rowType(listener, QueryListener.class);
        Object found;
        BmobException e;
        synchronized (LocalStore.class) {
            JsonObject row = LocalStore.get(LocalStore.table(type), objectId);
            found = row == null || LocalStore.offline ? null : LocalStore.fromRow(withIncludes(row), type);
            e = row == null ? LocalStore.notFound(LocalStore.table(type), objectId) : LocalStore.unreachable();
        }
        LocalStore.post(() -> ((QueryListener) listener).done(found, e));
    }

    /** Runs "select ... from table": answers every row of the table. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void doSQLQuery(String sql, SQLQueryListener<? extends T> listener) {
        Class<?> type = LocalStore.rowType(listener, SQLQueryListener.class);
        Matcher from = Pattern.compile("\\bfrom\\s+(\\w+)", Pattern.CASE_INSENSITIVE).matcher(sql);
        from.find();
        List<Object> found = new ArrayList<>();
        synchronized (LocalStore.class) {
            for (JsonObject row : LocalStore.rows(from.group(1))) {
                found.add(LocalStore.fromRow(row, type));
            }
        }
        LocalStore.post(() -> ((SQLQueryListener) listener).done(new BmobQueryResult<>(found), null));
    }

    private boolean matches(JsonObject row) {
        for (Object[] condition : where) {
            JsonElement value = row.get((String) condition[0]);
            if (condition[1].equals("=")) {
                if (LocalStore.compare(value, LocalStore.toJson(condition[2])) != 0) {
                    return false;
                }
            } else if (condition[1].equals("<=")) {
                if (value == null || LocalStore.compare(value, LocalStore.toJson(condition[2])) > 0) {
                    return false;
                }
            } else {
                JsonObject target = value != null && value.isJsonObject()
                        ? LocalStore.get((String) condition[1], value.getAsJsonObject().get("objectId").getAsString())
                        : null;
                if (target == null || !((BmobQuery<?>) condition[2]).matches(target)) {
                    return false;
                }
            }
        }
        if (or == null) {
            return true;
        }
        for (BmobQuery<T> query : or) {
            if (query.matches(row)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject withIncludes(JsonObject row) {
        if (include == null) {
            return row;
        }
        row = row.deepCopy();
        for (String key : include.split(",")) {
            JsonElement pointer = row.get(key.trim());
            if (pointer != null && pointer.isJsonObject()) {
                JsonObject target = LocalStore.get(pointer.getAsJsonObject().get("className").getAsString(),
                        pointer.getAsJsonObject().get("objectId").getAsString());
                if (target != null) {
                    row.add(key.trim(), target);
                }
            }
        }
        return row;
    }
}
