package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.UpdateListener;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Bmob SDK (no registry serves it): a row of the "_User" table, and the current
 * user, kept by LocalStore until logout.
 */
public class BmobUser extends BmobObject {

    public static boolean isLogin() {
        return getCurrentUser(BmobUser.class) != null;
    }

    /** The current user's row read as the given class, or null when nobody is logged in. */
    public static <T> T getCurrentUser(Class<T> type) {
        synchronized (LocalStore.class) {
            String id = LocalStore.currentUserId();
            JsonObject row = id == null ? null : LocalStore.get("_User", id);
            return row == null ? null : LocalStore.fromRow(row, type);
        }
    }

    /** Finds the user holding this third-party account, or makes one, and logs them in. */
    public static void loginWithAuthData(BmobThirdUserAuth auth, LogInListener<JSONObject> listener) {
        JSONObject user;
        synchronized (LocalStore.class) {
            JsonObject found = null;
            for (JsonObject row : LocalStore.rows("_User")) {
                JsonObject authData = row.getAsJsonObject("authData");
                JsonObject account = authData == null ? null : authData.getAsJsonObject(auth.snsType);
                if (account != null && auth.userId.equals(account.get("openid").getAsString())) {
                    found = row;
                }
            }
            JsonObject account = new JsonObject();
            account.addProperty("openid", auth.userId);
            account.addProperty("access_token", auth.accessToken);
            account.addProperty("expires_in", auth.expiresIn);
            if (found == null) {
                found = new JsonObject();
                found.add("authData", new JsonObject());
                found.getAsJsonObject("authData").add(auth.snsType, account);
                LocalStore.insert("_User", found);
            } else {
                found.getAsJsonObject("authData").add(auth.snsType, account);
                LocalStore.save("_User");
            }
            LocalStore.setCurrentUserId(found.get("objectId").getAsString());
            try {
                user = new JSONObject(found.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        LocalStore.post(() -> listener.done(user, null));
    }

    /** Unlinks the current user's account of this type; 208 when there is none. */
    public static void dissociateAuthData(String snsType, UpdateListener listener) {
        BmobException e = null;
        synchronized (LocalStore.class) {
            String id = LocalStore.currentUserId();
            JsonObject row = id == null ? null : LocalStore.get("_User", id);
            JsonObject authData = row == null ? null : row.getAsJsonObject("authData");
            if (authData == null || authData.remove(snsType) == null) {
                e = new BmobException(208, "no " + snsType + " account for the current user");
            } else {
                LocalStore.save("_User");
            }
        }
        BmobException error = e;
        LocalStore.post(() -> listener.done(error));
    }

    /** A third-party account: its type (e.g. "weixin"), token, expiry and the user's id there. */
    public static class BmobThirdUserAuth {
        final String snsType;
        final String accessToken;
        final String expiresIn;
        final String userId;

        public BmobThirdUserAuth(String snsType, String accessToken, String expiresIn, String userId) {
            this.snsType = snsType;
            this.accessToken = accessToken;
            this.expiresIn = expiresIn;
            this.userId = userId;
        }
    }
}
