package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bmob SDK (no registry serves it): a row of the table named after the class,
 * kept by LocalStore.
 */
public class BmobObject {
    String objectId;
    String createdAt;
    String updatedAt;
    /** Keys to drop from the row on the next update. */
    private transient List<String> removed;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /** Adds this object as a new row; the listener gets its objectId. */
    public void save(SaveListener<String> listener) {
        BmobException error = LocalStore.unreachable();
        if (error != null) {
            LocalStore.post(() -> listener.done(null, error));
            return;
        }
        JsonObject row = LocalStore.toRow(this);
        row.remove("objectId");
        row = LocalStore.insert(LocalStore.table(getClass()), row);
        objectId = row.get("objectId").getAsString();
        createdAt = row.get("createdAt").getAsString();
        updatedAt = createdAt;
        String id = objectId;
        LocalStore.post(() -> listener.done(id, null));
    }

    /** Writes the fields that are set into the row with this objectId. */
    public void update(UpdateListener listener) {
        BmobException e = LocalStore.offline ? LocalStore.unreachable() : LocalStore.update(this, removed);
        removed = null;
        LocalStore.post(() -> listener.done(e));
    }

    public void delete(UpdateListener listener) {
        BmobException e = LocalStore.offline ? LocalStore.unreachable() : LocalStore.delete(this);
        LocalStore.post(() -> listener.done(e));
    }

    /** Drops the key from the row on the next update. */
    public void remove(String key) {
        if (removed == null) {
            removed = new ArrayList<>();
        }
        removed.add(key);
    }
}
