package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;

import cn.jpush.android.service.JPushMessageService;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the JPush SDK (no registry serves it): a registration id made once per install and kept
 * in SharedPreferences; installs seen in this process are kept by registration id so that a push
 * (see the server stand-in's /v3/push) reaches the install's JPushMessageService on its main looper.
 */
public class JPushInterface {
    private static final Map<String, Context> INSTALLS = new ConcurrentHashMap<>();

    public static String getRegistrationID(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        // Here an id is made on the first call, unlike JPush, whose id can be empty until the
        // install has registered with its server.
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        INSTALLS.put(id, app);
        return id;
    }

    /** Hands the message to every JPushMessageService the install's manifest declares; false if the id is unknown. */
    public static boolean deliver(String registrationId, CustomMessage message) {
        Context app = INSTALLS.get(registrationId);
        if (app == null) {
            return false;
        }
        new Handler(app.getMainLooper()).post(() -> {
            try {
                ServiceInfo[] services = app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
                for (ServiceInfo service : services == null ? new ServiceInfo[0] : services) {
                    Class<?> type = app.getClassLoader().loadClass(service.name);
                    if (JPushMessageService.class.isAssignableFrom(type)) {
                        ((JPushMessageService) type.getDeclaredConstructor().newInstance()).onMessage(app, message);
                    }
                }
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return true;
    }
}
