package leak;

import com.facebook.common.references.SharedReference;

/**
 * Interface to allow leak tracking to be turned on/off
 */
public interface LeakTracker {
  /**
   * Notifies the tracker that an object has been tracked
   * @param reference reference to be tracked
   * @param stacktrace stacktrace for tracking
   */
  void trackLeak(SharedReference reference, Throwable stacktrace);

  /**
   * @return true if tracking is enabled, false otherwise
   */
  boolean isEnabled();
}
