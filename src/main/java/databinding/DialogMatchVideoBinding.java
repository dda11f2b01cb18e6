/*
 * Binds the video match layout, whose root is a FrameLayout, to thirteen child views held in
 * one-letter fields, each found by the id of the same name. inflate creates the tree from
 * dialog_match_video and passes it to bind; bind may also take a tree built elsewhere. bind
 * searches the ids in the fixed order b to n and stops at the first one that finds no view,
 * throwing with that id's name, so a returned binding never holds a null field. The fields are
 * final, so one binding always points to the same views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.garrovia.chat.common.view.player.VideoCoverView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/** The video match offer's binding (layout dialog_match_video): close b, card title c, content d, extInfo e, nickname f, price g, real-portrait badge h, avatar or cover i, video answer j (label m), answer k (label l), background video n. */
public final class DialogMatchVideoBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so getRoot hands callers that type without a cast, unlike the
     * LinearLayout roots of the other dialog bindings.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView b;

    @NonNull
    public final TextView c;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    @NonNull
    public final TextView g;

    @NonNull
    public final ImageView h;

    @NonNull
    public final ImageView i;

    @NonNull
    public final LinearLayout j;

    @NonNull
    public final LinearLayout k;

    @NonNull
    public final TextView l;

    @NonNull
    public final TextView m;

    @NonNull
    public final VideoCoverView n;

    /**
     * Private, so instances come only from bind; the parameter order must match the order bind
     * passes the found views in.
     */
    private DialogMatchVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView b, @NonNull TextView c, @NonNull LinearLayout d, @NonNull TextView e, @NonNull TextView f, @NonNull TextView g, @NonNull ImageView h, @NonNull ImageView i, @NonNull LinearLayout j, @NonNull LinearLayout k, @NonNull TextView l, @NonNull TextView m, @NonNull VideoCoverView n) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMatchVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent, if any, just provides layout
        // parameters, and the explicit addView below needs it non-null.
        View root = inflater.inflate(R.layout.dialog_match_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMatchVideoBinding bind(@NonNull View rootView) {
        // Shared across every lookup so the code after the block knows which id failed; with h
        // missing, for example, b to g are found, h is null, and the message names h while i to n
        // are never searched.
        int id;
        missing:
        {
            id = R.id.b;
            ImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) break missing;
            id = R.id.c;
            TextView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) break missing;
            id = R.id.d;
            LinearLayout d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) break missing;
            id = R.id.e;
            TextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) break missing;
            id = R.id.f;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) break missing;
            id = R.id.g;
            TextView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) break missing;
            id = R.id.h;
            ImageView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) break missing;
            id = R.id.i;
            ImageView i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) break missing;
            id = R.id.j;
            LinearLayout j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) break missing;
            id = R.id.k;
            LinearLayout k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) break missing;
            id = R.id.l;
            TextView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) break missing;
            id = R.id.m;
            TextView m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) break missing;
            id = R.id.n;
            // The generic lookup returns whatever type the assignment asks for, so a view with id
            // n that is not a VideoCoverView fails with a ClassCastException here rather than
            // giving null.
            VideoCoverView n = ViewBindings.findChildViewById(rootView, id);
            if (n == null) break missing;
            // Only reached when all thirteen lookups found a view; the root cast requires a
            // FrameLayout.
            return new DialogMatchVideoBinding((FrameLayout) rootView, b, c, d, e, f, g, h, i, j, k, l, m, n);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
