/*
 * Gives typed access to the views of layout e1, whose root must be a FrameLayout. inflate builds
 * the tree and passes its root to bind. bind looks up six ids in a fixed order under that root and
 * builds the binding only when all of them are present; otherwise it throws, naming the first
 * absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** The video viewer's controls (layout e1): close, title, and the play button, progress and time. */
public final class VideoPopupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout controls;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView timeView;

    private VideoPopupBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeView, @NonNull TextView titleView, @NonNull LinearLayout controls, @NonNull ImageView playButton, @NonNull ProgressBar progressBar, @NonNull TextView timeView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.titleView = titleView;
        this.controls = controls;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes get no params until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout params here. It is attached below, and must not
        // be null when attachToParent is true.
        View root = inflater.inflate(R.layout.e1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPopupBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so on break id is the id that was not found. For
        // example, with close_view, title_view and controls present and play_button absent, the
        // error names play_button.
        missing:
        {
            id = R.id.close_view;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) break missing;
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) break missing;
            id = R.id.controls;
            // controls is searched under the root like every other view, not inside another
            // field's view, so it only has to exist somewhere in the tree.
            LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
            if (controls == null) break missing;
            id = R.id.play_button;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) break missing;
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missing;
            id = R.id.time_view;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) break missing;
            // Requires a FrameLayout root, and is reached only when all six views were found.
            return new VideoPopupBinding((FrameLayout) rootView, closeView, titleView, controls, playButton, progressBar, timeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
