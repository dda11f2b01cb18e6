/*
 * Callback handed a non-null Context and the non-null RefreshLayout on attach.
 */
package callback;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface TrackerAttachListener {

    void onAttach(@NonNull Context context, @NonNull RefreshLayout layout);
}
