package base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

/**
 * Base of the app's dialogs. The view is built and bound in the constructor, so callers may call a
 * dialog's show…/set… methods before show().
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;

    /**
     * The constructor calls createView and bindViews. Subclass overrides therefore run before the
     * subclass's own field initializers and must not rely on those fields.
     */
    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = createView(null);
        setContentView(rootView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindViews(null, rootView);
    }

    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        // 0 is not a layout, so a subclass must override this or createView.
        return 0;
    }

    protected View createView(Bundle savedInstanceState) {
        return LayoutInflater.from(context).inflate(getLayoutId(savedInstanceState), null);
    }

    protected abstract void bindViews(Bundle savedInstanceState, View rootView);
}
