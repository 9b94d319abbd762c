package ads.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import sdk.AdapterCallback;

/**
 * An {@code ExtendedAdapter} is an {@link InitAdapter} that can report whether it is enabled.
 */
public abstract class ExtendedAdapter extends InitAdapter {

    /**
     * Function that indicates if the adapter is enabled.
     *
     * @return enabled status.
     */
    public boolean isEnabled() {
        // Subclasses that don't override this are always treated as enabled; notifyReady likewise
        // does nothing by default.
        return true;
    }

    /**
     * Notifies that the adapter is ready.
     *
     * @param context current context.
     * @param callback callback to notify the finalization.
     */
    public void notifyReady(@NonNull Context context,
                              @NonNull AdapterCallback callback) {

    }
}
