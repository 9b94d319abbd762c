/*
 * Holds a client key together with the application context. The provider constructor reads the key
 * once and also keeps the provider.
 */
package app.client;

import android.content.Context;

public class ClientConfig {
    private final Context appContext;
    private final String clientKey;
    private ClientKeyProvider keyProvider;

    public ClientConfig(Context context, ClientKeyProvider provider) {
        this(context, provider.getClientKey());
        this.keyProvider = provider;
    }

    public ClientConfig(Context context, String key) {
        // Keeping the application context rather than the caller's avoids holding a short-lived
        // Activity.
        this.appContext = context.getApplicationContext();
        this.clientKey = key;
    }
}
