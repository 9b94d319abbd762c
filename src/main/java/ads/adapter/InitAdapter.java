package ads.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import sdk.AdapterOptions;
import sdk.AdapterSetup;

/**
 * An {@code InitAdapter} is an adapter that can be initialized.
 */
public abstract class InitAdapter {
    /**
     * Initializes the adapter.
     *
     * @param context current context.
     * @param options options for the adapter.
     * @param setup   adapter setup interface to register components.
     */
    public void initialize(@NonNull Context context, @NonNull AdapterOptions options,
                           @NonNull AdapterSetup setup) {

    }
}
