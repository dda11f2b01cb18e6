/*
 * Binds dialog_match_audio into a FrameLayout root and nine required children held in the fields b
 * to j. bind looks them up in field order from b to j, assigning each id to id before its lookup,
 * so the first one that is absent is the one reported. Every lookup is assigned to the field's
 * declared type, which means a view whose type changes in the layout fails in bind rather than
 * later. All references are final and set once by the private constructor, reached only through
 * bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/** The voice match offer's binding (layout dialog_match_audio): call b, close c, content d, extInfo e, nickname f, avatar g, price h, real-portrait badge i, subtitle j. */
public final class MatchAudioBinding implements ViewBinding {
    /**
     * The root must be a FrameLayout; bind casts the view it is given to that type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Fields b to j map one to one onto the ids R.id.b to R.id.j; only their types are fixed here,
     * which are TextView, ImageView or LinearLayout.
     */
    @NonNull
    public final TextView b;

    @NonNull
    public final ImageView c;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    @NonNull
    public final ImageView g;

    @NonNull
    public final TextView h;

    @NonNull
    public final ImageView i;

    @NonNull
    public final TextView j;

    /**
     * Parameters follow the same b to j order as the fields and as the lookups in bind.
     */
    private MatchAudioBinding(@NonNull FrameLayout rootView, @NonNull TextView b, @NonNull ImageView c, @NonNull LinearLayout d, @NonNull TextView e, @NonNull TextView f, @NonNull ImageView g, @NonNull TextView h, @NonNull ImageView i, @NonNull TextView j) {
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
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatchAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; if attachToParent is true, addView runs on it,
        // so it must be non-null.
        View root = inflater.inflate(R.layout.dialog_match_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatchAudioBinding bind(@NonNull View rootView) {
        int id;
        missing:
        {
            id = R.id.b;
            TextView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) break missing;
            id = R.id.c;
            ImageView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) break missing;
            id = R.id.d;
            // d is the only child held as a LinearLayout; any other view type under that id fails
            // here with ClassCastException.
            LinearLayout d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) break missing;
            id = R.id.e;
            TextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) break missing;
            id = R.id.f;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) break missing;
            id = R.id.g;
            ImageView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) break missing;
            id = R.id.h;
            TextView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) break missing;
            id = R.id.i;
            ImageView i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) break missing;
            id = R.id.j;
            TextView j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) break missing;
            // Reached only when all nine lookups succeed.
            return new MatchAudioBinding((FrameLayout) rootView, b, c, d, e, f, g, h, i, j);
        }
        // Example: if b to f are all found but g is not, id was set to R.id.g just before the null
        // lookup, so the message names g, and h, i and j are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
