package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.symevik.kevenflyair.bean.MineTask;

import java.util.ArrayList;
import java.util.List;

import app.crypto.AesUtil;
import app.crypto.AppPrefs;

/**
 * The Mine tab's task list, kept in a local SQLite table, one row per task tag (tagV: "S", "W",
 * "V", "I", "H", ...).
 */
public class TaskDao extends SQLiteOpenHelper {

    private static final String TABLE = "mine_task";

    public TaskDao(Context context) {
        // The file is mine_task.db at schema version 1; onCreate runs only when that file does not
        // yet exist.
        super(context, "mine_task.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT _id gives each row its insertion order, which query sorts by.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, coin INTEGER,"
                + " toast TEXT, btn TEXT, tag INTEGER, tagV TEXT, totalTimes INTEGER,"
                + " currentTimes INTEGER, type INTEGER, createTime INTEGER, updateTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * An exact match on tagV; the list is empty when no row carries that tag.
     */
    public ArrayList<MineTask> queryByTag(String tag) {
        return query("tagV = ?", new String[]{tag});
    }

    /** All tasks in the order they were inserted. */
    public ArrayList<MineTask> queryAll() {
        return query(null, null);
    }

    public void insertAll(List<MineTask> tasks) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction per batch, so on an exception in any insert, none of the batch's rows
        // are kept.
        db.beginTransaction();
        try {
            for (MineTask task : tasks) {
                db.insert(TABLE, null, values(task));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void update(MineTask task) {
        // Writes every column to each row whose tagV matches; tagV is not declared unique, so
        // duplicate tags are all overwritten, and no match changes nothing.
        getWritableDatabase().update(TABLE, values(task), "tagV = ?", new String[]{task.tagV});
    }

    public void clearAll() {
        // Deletes every row but keeps the table; AUTOINCREMENT ids continue from the old maximum
        // rather than restarting.
        getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * Applies the task state kept in User.encodeNRTask: '|'-separated fields where 5-7 are the
     * VIP end time, coins and free-ad passes, 8 and 14 the share (S) and invite (I) tasks as
     * current/total/createTime/updateTime, 15-16 the speed booster count and time, and 17 the
     * sign-in ad/share counts and create/update/today times.
     */
    public void restoreEncoded(String encoded) {
        // The '|' is escaped because split takes a regex. Fewer than 18 fields throws
        // ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException;
        // prefs set before a failure stay set.
        String[] f = new AesUtil().AESDecryptCont(encoded, AesUtil.key).split("\\|");
        AppPrefs prefs = AppPrefs.INSTANCE;
        prefs.setMineVipTime(Long.parseLong(f[5]));
        prefs.setVideoCoinNum(Integer.parseInt(f[6]));
        prefs.setVideoAdNum(Integer.parseInt(f[7]));
        restoreTask("S", f[8]);
        restoreTask("I", f[14]);
        prefs.setCurSpeedCount(Integer.parseInt(f[15]));
        prefs.setCurSpeedTime(Long.parseLong(f[16]));
        // Field 17 holds five '/'-separated values in the order ad count, share count, create
        // time, update time and today time.
        String[] sign = f[17].split("/");
        prefs.setMineSignAdCount(Integer.parseInt(sign[0]));
        prefs.setMineSignShareCount(Integer.parseInt(sign[1]));
        prefs.setMineSignCreateTime(Long.parseLong(sign[2]));
        prefs.setMineSignUpdateTime(Long.parseLong(sign[3]));
        prefs.setMineSignTodayTime(Long.parseLong(sign[4]));
    }

    private void restoreTask(String tag, String field) {
        // For example, "2/5/1000/2000" sets currentTimes 2, totalTimes 5, createTime 1000 and
        // updateTime 2000 on every row tagged with tag; all other columns are kept.
        String[] t = field.split("/");
        ContentValues v = new ContentValues();
        v.put("currentTimes", Integer.parseInt(t[0]));
        v.put("totalTimes", Integer.parseInt(t[1]));
        v.put("createTime", Long.parseLong(t[2]));
        v.put("updateTime", Long.parseLong(t[3]));
        getWritableDatabase().update(TABLE, v, "tagV = ?", new String[]{tag});
    }

    private ArrayList<MineTask> query(String selection, String[] args) {
        ArrayList<MineTask> tasks = new ArrayList<>();
        // Sorted by _id so results follow insertion order; try-with-resources closes the cursor
        // even if a column lookup throws.
        try (Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "_id")) {
            while (c.moveToNext()) {
                tasks.add(new MineTask(
                        c.getInt(c.getColumnIndexOrThrow("coin")),
                        c.getString(c.getColumnIndexOrThrow("toast")),
                        c.getString(c.getColumnIndexOrThrow("btn")),
                        c.getInt(c.getColumnIndexOrThrow("tag")),
                        c.getString(c.getColumnIndexOrThrow("tagV")),
                        c.getInt(c.getColumnIndexOrThrow("totalTimes")),
                        c.getInt(c.getColumnIndexOrThrow("currentTimes")),
                        c.getInt(c.getColumnIndexOrThrow("type")),
                        c.getLong(c.getColumnIndexOrThrow("createTime")),
                        c.getLong(c.getColumnIndexOrThrow("updateTime"))));
            }
        }
        return tasks;
    }

    /**
     * Maps every column except _id, which SQLite assigns on insert and which update leaves alone.
     */
    private static ContentValues values(MineTask task) {
        ContentValues v = new ContentValues();
        v.put("coin", task.coin);
        v.put("toast", task.toast);
        v.put("btn", task.btn);
        v.put("tag", task.tag);
        v.put("tagV", task.tagV);
        v.put("totalTimes", task.totalTimes);
        v.put("currentTimes", task.currentTimes);
        v.put("type", task.type);
        v.put("createTime", task.createTime);
        v.put("updateTime", task.updateTime);
        return v;
    }
}
