package ads.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import sdk.AdapterCallback;
import sdk.AdapterOptions;
import sdk.AdapterSetup;

/**
 * Declares the same initialize and notifyReady steps that InitAdapter and ExtendedAdapter provide
 * with default bodies, but as an interface with no defaults.
 */
@Deprecated
public interface AdapterListener {

    /**
     * Runs during init step of the adapter.
     *
     * @param context context currently provided by the application.
     * @param options options for the adapter.
     * @param setup   adapter setup interface to register components
     */
    void initialize(@NonNull Context context, @NonNull AdapterOptions options,
                    @NonNull AdapterSetup setup);

    /**
     * Runs during notify ready step of the adapter.
     *
     * @param context  current context.
     * @param callback callback to notify when the adapter is ready.
     */
    void notifyReady(@NonNull Context context, @NonNull AdapterCallback callback);


}
