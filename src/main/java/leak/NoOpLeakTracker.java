package leak;

import com.facebook.common.references.SharedReference;

/**
 * We currently don't do any leak tracking
 */
public class NoOpLeakTracker implements LeakTracker {
  @Override
  public void trackLeak(SharedReference reference, Throwable stacktrace) {
  }

  @Override
  public boolean isEnabled() {
    return false;
  }
}
