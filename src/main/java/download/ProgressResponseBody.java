/*
 * Wraps a ResponseBody so that every read through source() reports the running byte count, the
 * declared length and whether the end was reached to a ProgressListener. Length and media type
 * pass straight through from the wrapped body.
 */
package download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

  private final ResponseBody body;
  private final ProgressListener listener;
  private BufferedSource bufferedSource;

  ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
    this.body = responseBody;
    this.listener = listener;
  }

  private Source wrapSource(Source source){
    return new ForwardingSource(source){
      // There is one counter per wrapped source, and source() creates only one.
      long totalRead = 0L;
      @Override public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // A -1 read adds nothing. For example, reads of 4096, then 1000, then -1 report 4096, 5096
        // and 5096, with completed true only on the last.
        totalRead += read != -1 ? read : 0;
        listener.onProgress(totalRead, body.contentLength(), read == -1);
        return read;
      }
    };
  }

  @Override public long contentLength() {
    return body.contentLength();
  }

  @Override public MediaType contentType() {
    return body.contentType();
  }

  @Override public BufferedSource source() {
    // The source is created lazily and cached, so repeated source() calls share one counter
    // instead of restarting at zero.
    if (bufferedSource == null) {
      bufferedSource = Okio.buffer(wrapSource(body.source()));
    }
    return bufferedSource;
  }
}
