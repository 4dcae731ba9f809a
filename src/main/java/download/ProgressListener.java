/*
 * Receives download progress; totalBytes is -1 on failure or when the length is unknown.
 */
package download;

public interface ProgressListener {
  public void onProgress(long soFarBytes, long totalBytes, boolean completed);
}
