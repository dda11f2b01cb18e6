/*
 * A view binding for item_goods. inflate builds the layout and hands it to bind. bind looks up
 * each required child by id and returns an object holding typed references to them, or throws
 * naming the first id it could not find. Every field is non-null once an instance exists, because
 * the constructor is private and bind checks each lookup.
 */
package app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/** A diamond pack row (layout item_goods): diamonds, bonus, tag icon, hint and price. */
public final class ItemGoodsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout clContent;

    @NonNull
    public final LinearLayout clSend;

    @NonNull
    public final TextView tvAwardDiamond;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPrice;

    /**
     * Typed as an ImageView even though its name starts with tv.
     */
    @NonNull
    public final ImageView tvTag;

    private ItemGoodsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clContent,
            @NonNull LinearLayout clSend, @NonNull TextView tvAwardDiamond, @NonNull TextView tvHint,
            @NonNull TextView tvNum, @NonNull TextView tvPrice, @NonNull ImageView tvTag) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clSend = clSend;
        this.tvAwardDiamond = tvAwardDiamond;
        this.tvHint = tvHint;
        this.tvNum = tvNum;
        this.tvPrice = tvPrice;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout parameters are not applied at
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToParent false, so the layout's root is what comes back, and
        // it is added to the parent by hand afterwards. Passing true therefore requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodsBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was
        // missing. The lookups run in a fixed order and stop at the first absent view.
        int id = R.id.clContent;
        // Each failed lookup jumps out of this labeled block straight to the error path below.
        // Reaching the return means all seven views were found.
        missing:
        {
            LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) break missing;
            id = R.id.clSend;
            LinearLayout clSend = ViewBindings.findChildViewById(rootView, id);
            if (clSend == null) break missing;
            id = R.id.tvAwardDiamond;
            TextView tvAwardDiamond = ViewBindings.findChildViewById(rootView, id);
            if (tvAwardDiamond == null) break missing;
            id = R.id.tvHint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) break missing;
            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) break missing;
            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) break missing;
            id = R.id.tvTag;
            ImageView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) break missing;
            // The root is cast without a check, so the layout's root must be a FrameLayout or a
            // ClassCastException is thrown here.
            return new ItemGoodsBinding((FrameLayout) rootView, clContent, clSend, tvAwardDiamond, tvHint,
                    tvNum, tvPrice, tvTag);
        }
        // getResourceName gives the full package-qualified name for the message, for example one
        // ending in id/tvPrice when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
