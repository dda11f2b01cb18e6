/*
 * Single-method callback that receives the non-null RefreshLayout on bind.
 */
package callback;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface TrackerBindListener {

  void onBind(@NonNull RefreshLayout layout);
}
