/*
 * Single-method callback that receives the non-null RefreshLayout on init.
 */
package callback;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface TrackerInitListener {

  void onInit(@NonNull RefreshLayout layout);
}
