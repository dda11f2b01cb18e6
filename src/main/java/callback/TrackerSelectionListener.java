package callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import selection.ViewSelection;
import widget.RefreshLayout;

public interface TrackerSelectionListener {

  /**
   * Restricted to library and subclass use; receives the previous and the new selection, neither
   * null.
   */
  @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
  void onSelectionChanged(
        @NonNull RefreshLayout layout,
        @NonNull ViewSelection oldSelection,
        @NonNull ViewSelection newSelection
  );
}
