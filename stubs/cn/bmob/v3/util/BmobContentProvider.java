package cn.bmob.v3.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import cn.bmob.v3.LocalStore;

/** Stand-in for the Bmob SDK (no registry serves it): opens the local store when the app starts. */
public class BmobContentProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        LocalStore.init(getContext());
        return true;
    }

    /** Logs the current user out. */
    public static void removeLocalUser() {
        LocalStore.setCurrentUserId(null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
