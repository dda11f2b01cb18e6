/*
 * Binds the code entry screen's layout: the phone text, six PhoneCodeView boxes, a CountDownText,
 * the error text and an ImageView, plus rootLl. bind walks the ten child ids in a labeled block
 * and keeps the current id in a local, so a single throw after the block can name whichever lookup
 * failed. The inflate overloads only create the tree and delegate to bind; getRoot returns the
 * same LinearLayout that rootLl refers to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garrovia.chat.login.ui.view.CountDownText;
import com.garrovia.chat.login.ui.view.PhoneCodeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The SMS code screen's binding (layout activity_phone_code): the phone the code went to, six
 * code boxes, the resend countdown and the error text.
 */
public final class ActivityPhoneCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a child lookup: bind sets this to the root view itself, so rootLl and getRoot() are the
     * same object.
     */
    @NonNull
    public final LinearLayout rootLl;

    @NonNull
    public final PhoneCodeView code1;

    @NonNull
    public final PhoneCodeView code2;

    @NonNull
    public final PhoneCodeView code3;

    @NonNull
    public final PhoneCodeView code4;

    @NonNull
    public final PhoneCodeView code5;

    @NonNull
    public final PhoneCodeView code6;

    @NonNull
    public final CountDownText countDownTv;

    @NonNull
    public final TextView errorTv;

    @NonNull
    public final TextView phoneTv;

    @NonNull
    public final ImageView titleLeftIv;

    /**
     * Arguments code1 to code6 are filled from ids code_1 to code_6 in that order.
     */
    private ActivityPhoneCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLl, @NonNull PhoneCodeView code1, @NonNull PhoneCodeView code2, @NonNull PhoneCodeView code3, @NonNull PhoneCodeView code4, @NonNull PhoneCodeView code5, @NonNull PhoneCodeView code6, @NonNull CountDownText countDownTv, @NonNull TextView errorTv, @NonNull TextView phoneTv, @NonNull ImageView titleLeftIv) {
        this.rootView = rootView;
        this.rootLl = rootLl;
        this.code1 = code1;
        this.code2 = code2;
        this.code3 = code3;
        this.code4 = code4;
        this.code5 = code5;
        this.code6 = code6;
        this.countDownTv = countDownTv;
        this.errorTv = errorTv;
        this.phoneTv = phoneTv;
        this.titleLeftIv = titleLeftIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added by hand, so the return value is always the layout's
        // own root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_phone_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneCodeBinding bind(@NonNull View rootView) {
        // id starts at the first child looked up; each later step overwrites it before its lookup.
        int id = R.id.code_1;
        missing:
        {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails here
            // with ClassCastException instead of the missing-view error.
            LinearLayout rootLl = (LinearLayout) rootView;
            PhoneCodeView code1 = ViewBindings.findChildViewById(rootView, id);
            // break leaves the labeled block and lands on the throw below, with id still set to
            // the failed lookup.
            if (code1 == null) break missing;
            id = R.id.code_2;
            PhoneCodeView code2 = ViewBindings.findChildViewById(rootView, id);
            if (code2 == null) break missing;
            id = R.id.code_3;
            PhoneCodeView code3 = ViewBindings.findChildViewById(rootView, id);
            if (code3 == null) break missing;
            id = R.id.code_4;
            PhoneCodeView code4 = ViewBindings.findChildViewById(rootView, id);
            if (code4 == null) break missing;
            id = R.id.code_5;
            PhoneCodeView code5 = ViewBindings.findChildViewById(rootView, id);
            if (code5 == null) break missing;
            id = R.id.code_6;
            PhoneCodeView code6 = ViewBindings.findChildViewById(rootView, id);
            if (code6 == null) break missing;
            id = R.id.count_down_tv;
            // If the view under count_down_tv is not a CountDownText, the assignment fails with
            // ClassCastException rather than a null result.
            CountDownText countDownTv = ViewBindings.findChildViewById(rootView, id);
            if (countDownTv == null) break missing;
            id = R.id.error_tv;
            TextView errorTv = ViewBindings.findChildViewById(rootView, id);
            if (errorTv == null) break missing;
            id = R.id.phone_tv;
            TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
            if (phoneTv == null) break missing;
            id = R.id.title_left_iv;
            ImageView titleLeftIv = ViewBindings.findChildViewById(rootView, id);
            if (titleLeftIv == null) break missing;
            return new ActivityPhoneCodeBinding((LinearLayout) rootView, rootLl, code1, code2, code3, code4, code5, code6, countDownTv, errorTv, phoneTv, titleLeftIv);
        }
        // Example: if code_4 is absent, code1 to code3 were found, id equals R.id.code_4, and the
        // message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
