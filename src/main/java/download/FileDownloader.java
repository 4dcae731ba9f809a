/*
 * Downloads a URL asynchronously with OkHttp and streams the body into saveName under savePath,
 * reporting progress to a ProgressListener. download() prepares the directory and removes any old
 * target. It then builds a client whose network interceptor wraps the response body in a
 * ProgressResponseBody, so each read made by writeToFile reports bytes so far. Completion is
 * signalled only by the wrapped body's final read, which passes completed as true. The enqueued
 * Call is returned, or null if setup threw.
 */
package download;

import cn.talbenia.cytevia.lib.common.network.AppHeaderInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public abstract class FileDownloader {

  /**
   * This is a package-level pass-through to writeToFile, and its IOException propagates to the
   * catch in onResponse.
   */
  static void saveResponse(Response response, String savePath, String saveName)throws IOException {
    writeToFile(response, savePath, saveName);
  }

  public static Call download(String url, final String savePath,final String saveName,final ProgressListener listener)  {
    try {
      File saveDir = new File(savePath);
      if (!saveDir.exists()){
        saveDir.mkdirs();
      }
      File targetFile = new File(saveDir, saveName);
      // The old file is removed before the request is sent, even if the new download later fails.
      if (targetFile.exists()){
        targetFile.delete();
      }

      // A new client is built for each download, so the interceptor captures only this call's
      // listener. Connect and read timeouts are 10 seconds each.
      OkHttpClient httpClient = new OkHttpClient.Builder()
          .addNetworkInterceptor(chain->wrapWithProgress(listener, chain))
          .readTimeout(10, TimeUnit.SECONDS)//超时设置
          .connectTimeout(10, TimeUnit.SECONDS)
          .addInterceptor(new AppHeaderInterceptor())
          .build();
      Request req = new Request.Builder().url(url).build();
      Call call = httpClient.newCall(req);
      call.enqueue(new Callback() {
        @Override public void onFailure(Call call, IOException e) {
          // Failure is reported as (0, -1, false); the same values are used for unsuccessful
          // responses, save errors and setup errors.
          listener.onProgress(0, -1, false);
        }
        @Override public void onResponse(Call call, Response response) throws IOException {
          // For a non-2xx status the body is closed unread, so the wrapper reports no byte
          // progress before the failure call.
          if (!response.isSuccessful()){
            response.body().close();
            listener.onProgress(0, -1, false);
          }else {
            try {
              saveResponse(response, savePath, saveName);
            } catch (IOException e) {
              e.printStackTrace();
              response.close();
              listener.onProgress(0, -1, false);
            }
          }
        }
      });
      return call;
    }catch (Exception e) {
      e.printStackTrace();
      listener.onProgress(0, -1, false);
      return null;
    }
  }

  /**
   * The original body is swapped for a progress-reporting wrapper, so reading the returned
   * response drives the listener.
   */
  private static Response wrapWithProgress(ProgressListener listener, Interceptor.Chain chain)throws IOException {
    Request request = chain.request();
    Response originalResponse = chain.proceed(request);
    return originalResponse.newBuilder()
        .body(new ProgressResponseBody(originalResponse.body(), listener))
        .build();
  }

  private static void writeToFile(Response response, String path, String targetFileName)throws IOException {
    File saveDir = new File(path);
    if (!saveDir.exists()){
      saveDir.mkdirs();
    }
    // Opening the sink creates the target file, or truncates it if it exists.
    BufferedSink sink = Okio.buffer(Okio.sink(new File(saveDir, targetFileName)));
    Buffer buffer = sink.buffer();
    Source source = response.body().source();
    try {
      // Each pass reads up to 4096 bytes into the sink's own buffer, and emit() flushes them to
      // the file, so memory stays near one chunk. Every read goes through ProgressResponseBody,
      // which fires the listener per chunk and once more when read returns -1.
      while (source.read(buffer, 1024 * 4) != -1){
        sink.emit();
      }
    } finally {
      // The nested finally closes the sink even if closing the source throws.
      try {
        source.close();
      } finally {
        sink.close();
      }
    }
  }
}
