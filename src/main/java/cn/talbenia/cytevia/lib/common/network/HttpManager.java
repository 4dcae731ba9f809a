/*
 * Builds one shared OkHttpClient and, from it, one Retrofit per backend host read from UrlConfig,
 * then hands out API proxies and runs file downloads. All clients are built during class
 * initialization, so their base URLs are the UrlConfig values at that moment; setEnvironment has
 * to run before this class is first touched for its hosts to take effect here. getService caches
 * proxies for the m1 host, while each createXxxService method asks its own Retrofit for a proxy.
 * downloadFile sends a request through the asset Retrofit, FileDownloadCallback passes the
 * response to DownloadTask, which writes it with saveResponseToFile and reports to a
 * DownloadListener.
 */
package cn.talbenia.cytevia.lib.common.network;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.common.AppContext;
import app.common.AsyncLoader;
import app.common.IoUtils;
import app.common.Logger;
import app.common.UiUtils;
import com.moczul.ok2curl.CurlInterceptor;
import com.moczul.ok2curl.logger.Loggable;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class HttpManager {

    /**
     * Built from assetRetrofit on the first downloadFile call and reused by every later download.
     */
    private static UrlApi downloadService;
    /**
     * Declared above the Retrofit fields because static initializers run in textual order and
     * createRetrofit reads this field; placed below them, every Retrofit builder would be handed
     * null instead of the client.
     */
    private static OkHttpClient okHttpClient = createHttpClient();
    private static final Retrofit m1Retrofit = createM1Retrofit();
    private static final Retrofit appRetrofit = createAppRetrofit();
    private static final Retrofit assistRetrofit = createAssistRetrofit();
    private static final Retrofit emwRetrofit = createEmwRetrofit();
    private static final Retrofit iomRetrofit = createIomRetrofit();
    private static final Retrofit datalogRetrofit = createDatalogRetrofit();
    private static final Retrofit assetRetrofit = createAssetRetrofit();
    private static final Retrofit xiupayRetrofit = createXiupayRetrofit();
    private static final Retrofit passportRetrofit = createPassportRetrofit();
    private static final Retrofit p1Retrofit = createP1Retrofit();
    private static final Retrofit appHostRetrofit = createAppHostRetrofit();
    private static final Retrofit aiRetrofit = createAiRetrofit();
    private static final Retrofit emwDocRetrofit = createEmwDocRetrofit();

    /**
     * Maps an interface's class name to the proxy made by m1Retrofit, so each interface gets one
     * shared proxy; being a ConcurrentHashMap lets getService read it without taking the lock.
     */
    private static final Map serviceCache = new ConcurrentHashMap();

    private static OkHttpClient createHttpClient() {
        // Responses are cached on disk in an "okhttp" folder under the app cache dir, capped at
        // 100 * 1024 * 1024 = 104,857,600 bytes.
        File cacheDir = new File(UiUtils.getAppContext().getCacheDir(), "okhttp");
        Cache cache = new Cache(cacheDir, 100L * 1024 * 1024);

        // AppHeaderInterceptor is added before the debug interceptors, so the logged bodies and
        // curl lines show the request after it has been passed through that interceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(new AppHeaderInterceptor());
        // Only debug builds log full request and response bodies and a curl form of each request,
        // both through Logger.
        if (AppContext.isDebug()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
            builder.addInterceptor(new CurlInterceptor(new Loggable() {
                @Override
                public void log(String message) {
                    Logger.debugTagged("Ok2Curl", message);
                }
            }));
        }
        return builder.build();
    }

    /**
     * Returns at once after queuing the request from UrlApi.fetchUrl(url); the listener hears back
     * later through FileDownloadCallback, with onFailure for a network error or a file that could
     * not be saved.
     */
    public static void downloadFile(String url, String dirPath, String fileName, DownloadListener listener) {
        if (assetRetrofit == null) {
            createAssetRetrofit();
        }
        if (downloadService == null) {
            downloadService = assetRetrofit.create(UrlApi.class);
        }
        FileDownloadCallback callback = new FileDownloadCallback(dirPath, fileName, listener);
        downloadService.fetchUrl(url).enqueue(callback);
    }

    /**
     * Writes the response body to dirPath/fileName; a file that already exists is returned as it is.
     */
    private static File saveResponseToFile(Response response, String dirPath, String fileName) {
        File file = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            if (response != null && response.body() != null) {
                is = ((ResponseBody) response.body()).byteStream();
                // Copies the body in 2048-byte chunks until read returns -1 at end of stream.
                byte[] buf = new byte[2048];
                int len;
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(dir, fileName);
                if (!file.exists()) {
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                }
            } else {
                // A null response or body ends here with null; with Retrofit a non-2xx reply has a
                // null body(), so that download is reported as onFailure.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partial file can exist only once the output stream was opened, so it is closed and
            // deleted before null is returned.
            if (fos != null) {
                IoUtils.closeQuietly(fos);
                file.delete();
            }
            file = null;
        } finally {
            // The body is closed on every path, including when an existing file meant it was never
            // read, which releases the underlying connection.
            if (response != null) {
                IoUtils.closeQuietly((Closeable) response.body());
            }
            IoUtils.closeQuietly(fos);
        }
        return file;
    }

    /**
     * Carries the target folder, file name and listener from downloadFile to the code that handles
     * the response.
     */
    static class FileDownloadCallback implements Callback {
        final String dirPath;
        final String fileName;
        final DownloadListener listener;

        FileDownloadCallback(String dirPath, String fileName, DownloadListener listener) {
            this.dirPath = dirPath;
            this.fileName = fileName;
            this.listener = listener;
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            if (listener != null) {
                listener.onFailure();
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            // The status code is not checked here: a 404, for example, arrives with a null body,
            // saveResponseToFile returns null and deliverFile calls onFailure.
            new DownloadTask(this, response).execute();
        }

        class DownloadTask extends AsyncLoader {
            final FileDownloadCallback fileCallback;
            final Response response;

            DownloadTask(FileDownloadCallback fileCallback, Response response) {
                this.fileCallback = fileCallback;
                this.response = response;
            }

            @Override
            protected void onResult(Object result) {
                deliverFile((File) result);
            }

            /**
             * Maps a saved file to onSuccess and null to onFailure; with no listener nothing is
             * reported, though the file is still written.
             */
            protected void deliverFile(File result) {
                if (result != null && fileCallback.listener != null) {
                    fileCallback.listener.onSuccess(result);
                } else if (fileCallback.listener != null) {
                    fileCallback.listener.onFailure();
                }
            }

            @Override
            protected File doInBackground() {
                File file = null;
                Response current;
                try {
                    current = response;
                } catch (Exception e) {
                    e.printStackTrace();
                    current = null;
                }
                if (current != null) {
                    file = saveResponse(current, fileCallback.dirPath, fileCallback.fileName);
                }
                return file;
            }
        }
    }

    static File saveResponse(Response response, String dirPath, String fileName) {
        return saveResponseToFile(response, dirPath, fileName);
    }

    /**
     * Double-checked lookup: the unlocked get serves the usual hit, and the second get under the
     * class lock keeps two threads from both creating and storing a proxy for the same interface.
     */
    public static <T> T getService(Class<T> service) {
        String name = service.getName();
        Object object = serviceCache.get(name);
        if (object == null) {
            synchronized (HttpManager.class) {
                object = serviceCache.get(name);
                if (object == null) {
                    object = m1Retrofit.create(service);
                    serviceCache.put(name, object);
                }
            }
        }
        // cast checks the cached object against the requested type before handing it back.
        return service.cast(object);
    }

    private static Retrofit createM1Retrofit() {
        return createRetrofit(UrlConfig.m1Url);
    }

    /**
     * Each call returns a new proxy from appRetrofit; unlike getService, nothing is cached, and
     * the same holds for the other createXxxService methods.
     */
    public static <T> T createAppService(Class<T> service) {
        return appRetrofit.create(service);
    }

    private static Retrofit createAppRetrofit() {
        return createRetrofit(UrlConfig.appUrl);
    }

    public static <T> T createAssistService(Class<T> service) {
        return assistRetrofit.create(service);
    }

    private static Retrofit createAssistRetrofit() {
        return createRetrofit(UrlConfig.assistApiUrl);
    }

    public static <T> T createEmwService(Class<T> service) {
        return emwRetrofit.create(service);
    }

    private static Retrofit createEmwRetrofit() {
        return createRetrofit(UrlConfig.emwApiUrl);
    }

    public static <T> T createIomService(Class<T> service) {
        return iomRetrofit.create(service);
    }

    private static Retrofit createIomRetrofit() {
        return createRetrofit(UrlConfig.iomApiUrl);
    }

    public static <T> T createDatalogService(Class<T> service) {
        return datalogRetrofit.create(service);
    }

    private static Retrofit createDatalogRetrofit() {
        return createRetrofit(UrlConfig.datalogUrl);
    }

    private static Retrofit createAssetRetrofit() {
        return createRetrofit(UrlConfig.assetUrl);
    }

    public static <T> T createXiupayService(Class<T> service) {
        return xiupayRetrofit.create(service);
    }

    public static <T> T createEmwDocService(Class<T> service) {
        return emwDocRetrofit.create(service);
    }

    private static Retrofit createXiupayRetrofit() {
        return createRetrofit(UrlConfig.xiupayUrl);
    }

    private static Retrofit createEmwDocRetrofit() {
        return createRetrofit(UrlConfig.emwDocUrl);
    }

    public static <T> T createPassportService(Class<T> service) {
        return passportRetrofit.create(service);
    }

    private static Retrofit createPassportRetrofit() {
        return createRetrofit(UrlConfig.passportUrl);
    }

    public static <T> T createP1Service(Class<T> service) {
        return p1Retrofit.create(service);
    }

    private static Retrofit createP1Retrofit() {
        return createRetrofit(UrlConfig.p1Url);
    }

    public static <T> T createAiService(Class<T> service) {
        return aiRetrofit.create(service);
    }

    private static Retrofit createAiRetrofit() {
        return createRetrofit(UrlConfig.aiApiUrl);
    }

    public static <T> T createAppHostService(Class<T> service) {
        return appHostRetrofit.create(service);
    }

    private static Retrofit createAppHostRetrofit() {
        return createRetrofit(UrlConfig.appHost);
    }

    /**
     * Every Retrofit shares okHttpClient, so all hosts share its disk cache, 10-second timeouts
     * and interceptors; JsonConverterFactory is the only converter registered.
     */
    private static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(new JsonConverterFactory())
                .build();
    }

    /**
     * Receives the outcome of downloadFile: onSuccess with the saved or already existing file,
     * otherwise onFailure.
     */
    public interface DownloadListener {
        void onSuccess(File file);

        void onFailure();
    }
}
