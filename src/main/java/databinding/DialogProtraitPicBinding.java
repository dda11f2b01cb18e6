/*
 * Binds the portrait picture sheet layout: a RecyclerView of pictures and three texts for camera,
 * album and cancel, under a LinearLayout root. inflate builds the tree from dialog_protrait_pic
 * and hands it to bind, which requires all four children. A binding that bind returns holds only
 * non-null views and never swaps them.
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

/** The portrait picker sheet (layout dialog_protrait_pic): pictures, camera, album, cancel. */
public final class DialogProtraitPicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind only finds this list; it gives it no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView rvPic;

    @NonNull
    public final TextView btnPhoto;

    @NonNull
    public final TextView btnAlbum;

    @NonNull
    public final TextView btnCancel;

    private DialogProtraitPicBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPic, @NonNull TextView btnPhoto, @NonNull TextView btnAlbum, @NonNull TextView btnCancel) {
        this.rootView = rootView;
        this.rvPic = rvPic;
        this.btnPhoto = btnPhoto;
        this.btnAlbum = btnAlbum;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProtraitPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProtraitPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is kept from attaching; parent only lends layout parameters unless
        // attachToParent is true, in which case it must be non-null for the addView below.
        View root = inflater.inflate(R.layout.dialog_protrait_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProtraitPicBinding bind(@NonNull View rootView) {
        // Each search first stores its id here so the failure path can name the view that was
        // missing.
        int id;
        missing:
        {
            id = R.id.rv_pic;
            RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
            if (rvPic == null) break missing;
            id = R.id.btn_photo;
            TextView btnPhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnPhoto == null) break missing;
            id = R.id.btn_album;
            TextView btnAlbum = ViewBindings.findChildViewById(rootView, id);
            if (btnAlbum == null) break missing;
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break missing;
            // Reached only after all four lookups; the cast requires a LinearLayout root.
            return new DialogProtraitPicBinding((LinearLayout) rootView, rvPic, btnPhoto, btnAlbum, btnCancel);
        }
        // With btn_album missing, for example, rv_pic and btn_photo are found, the block is left
        // and the message gives btn_album's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
