package callback;

/**
 * Groups the tracker init and bind callbacks.
 *
 * @see TrackerEvents
 * @see TrackerSelectionListener
 */
public interface CombinedTrackerEvents extends TrackerInitListener, TrackerBindListener {
  // No additional methods
}
