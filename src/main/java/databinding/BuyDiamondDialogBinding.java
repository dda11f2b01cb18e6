/*
 * Binds the diamond purchase layout: four child views under a LinearLayout root. Both inflate
 * overloads produce a root and pass it to bind. bind checks the four views in order and leaves the
 * labeled block at the first one it cannot find. The binding stores only final references, so it
 * has no state beyond the views it found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/** The diamond purchase sheet (layout dialog_buy_diamond_list): packs, pay platforms, pay button, help text. */
public final class BuyDiamondDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A TextView, not a Button. Its ID is assigned before the labeled block, so this first lookup
     * needs no assignment inside the block.
     */
    @NonNull
    public final TextView button;

    /**
     * goodsRecyclerView and paymentRecyclerView share a type. Only their IDs tell them apart, so
     * swapping the IDs in bind would silently swap the fields.
     */
    @NonNull
    public final RecyclerView goodsRecyclerView;

    @NonNull
    public final RecyclerView paymentRecyclerView;

    @NonNull
    public final TextView serviceText;

    private BuyDiamondDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
            @NonNull RecyclerView goodsRecyclerView, @NonNull RecyclerView paymentRecyclerView,
            @NonNull TextView serviceText) {
        this.rootView = rootView;
        this.button = button;
        this.goodsRecyclerView = goodsRecyclerView;
        this.paymentRecyclerView = paymentRecyclerView;
        this.serviceText = serviceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyDiamondDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches, leaving the root's LayoutParams to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuyDiamondDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_buy_diamond_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuyDiamondDialogBinding bind(@NonNull View rootView) {
        // Set here rather than inside the block, so id already holds R.id.button for the message
        // when button is missing.
        int id = R.id.button;
        missing:
        {
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missing;
            id = R.id.goodsRecyclerView;
            RecyclerView goodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (goodsRecyclerView == null) break missing;
            id = R.id.paymentRecyclerView;
            RecyclerView paymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            // Example: if only paymentRecyclerView were absent, id is R.id.paymentRecyclerView at
            // the break, and the exception names that entry rather than serviceText.
            if (paymentRecyclerView == null) break missing;
            id = R.id.serviceText;
            TextView serviceText = ViewBindings.findChildViewById(rootView, id);
            if (serviceText == null) break missing;
            // Reached only after all four lookups pass; the root must be a LinearLayout or the
            // cast throws.
            return new BuyDiamondDialogBinding((LinearLayout) rootView, button, goodsRecyclerView,
                    paymentRecyclerView, serviceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
