/*
 * Callback reporting a move from one RefreshState to another on a RefreshLayout; all three
 * arguments are non-null, and RestrictTo limits its use to the library group and subclasses.
 */
package callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface TrackerSelectionListener {

  @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
  void onSelectionChanged(
        @NonNull RefreshLayout layout,
        @NonNull RefreshState oldSelection,
        @NonNull RefreshState newSelection
  );
}
