/*
 * Binds eleven named children of the dialog_update layout to typed fields: title, version and info
 * texts, three buttons in their container, and a progress bar with its label and row. There is no
 * inflate method, so callers inflate the layout themselves and pass the resulting root to bind.
 * bind walks a fixed id array and fails on the first id with no matching view, then casts each
 * found view by its position.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The update dialog's binding (layout dialog_update): version texts, the buttons and the download
 * progress.
 */
public final class DialogUpdateBinding implements ViewBinding {
    /**
     * The root is cast to LinearLayout in bind, so any other root type fails with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final TextView cancelBtn;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView infoTv;
    @NonNull
    public final TextView laterBtn;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final TextView progressTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView updateBtn;
    @NonNull
    public final TextView versionTv;

    /**
     * Only bind constructs this, after the lookup loop has confirmed every view exists.
     */
    private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonsLayout,
            @NonNull TextView cancelBtn, @NonNull LinearLayout container, @NonNull TextView infoTv,
            @NonNull TextView laterBtn, @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout,
            @NonNull TextView progressTv, @NonNull TextView titleTv, @NonNull TextView updateBtn,
            @NonNull TextView versionTv) {
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
        this.cancelBtn = cancelBtn;
        this.container = container;
        this.infoTv = infoTv;
        this.laterBtn = laterBtn;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.progressTv = progressTv;
        this.titleTv = titleTv;
        this.updateBtn = updateBtn;
        this.versionTv = versionTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Expects an already inflated dialog_update tree; views that exist but sit in a different
     * layout with the same ids would also be accepted.
     */
    @NonNull
    public static DialogUpdateBinding bind(@NonNull View rootView) {
        // Array order is the contract for the casts below: index i here must be the view cast and
        // passed at position i, e.g. index 5 is progress_bar and is cast to ProgressBar.
        int[] ids = {R.id.buttons_layout, R.id.cancel_btn, R.id.container, R.id.info_tv, R.id.later_btn,
                R.id.progress_bar, R.id.progress_layout, R.id.progress_tv, R.id.title_tv, R.id.update_btn,
                R.id.version_tv};
        // Holds the found views in the same order as ids; nothing leaves this method unless all
        // slots are filled.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Checked inside the loop, so the exception names the first missing id in array order
            // and later ids are not searched.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // A mismatch between an id's position and its cast type would surface as a
        // ClassCastException here, not at the lookup.
        return new DialogUpdateBinding((LinearLayout) rootView, (LinearLayout) views[0], (TextView) views[1],
                (LinearLayout) views[2], (TextView) views[3], (TextView) views[4], (ProgressBar) views[5],
                (LinearLayout) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9],
                (TextView) views[10]);
    }
}
