/*
 * Wraps the item_share layout, whose root is itself the only bound view. bind casts the root to
 * TextView and stores it in both fields, so getRoot and itemTv always return the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yunzhimemg.chuai.R;

/**
 * Binding of item_share (one platform of the share dialog: its icon above its name, in one
 * TextView that is the root).
 */
public final class ItemShareBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView itemTv;

    private ItemShareBinding(@NonNull TextView rootView, @NonNull TextView itemTv) {
        this.rootView = rootView;
        this.itemTv = itemTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast and be stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView itemTv = (TextView) rootView;
        return new ItemShareBinding(itemTv, itemTv);
    }
}
