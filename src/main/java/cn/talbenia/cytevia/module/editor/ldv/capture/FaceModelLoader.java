/*
 * Sets up face and human detection for both NvsStreamingContext and NvsEffectSdkContext on a
 * background thread. loadFaceModelsAsync checks for the AR module and the export flag, starts one
 * shared HandlerThread on first use, and posts a single message whose handler runs
 * initFaceDetection and then reports the result. initFaceDetection copies the face model asset
 * into app storage, registers it and several asset data files with both contexts, then loads the
 * segmentation model. Without the AR module, or when exporting, no work is done and the callback
 * gets false at once.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheFileUtils;

import com.meicam.effect.sdk.NvsEffectSdkContext;
import com.meicam.sdk.NvsStreamingContext;

import java.io.File;

import app.common.UiUtils;

/**
 * 说明：加载人脸识别模型
 */
public class FaceModelLoader {
    /**
     * Called on the handler thread when the work runs, otherwise synchronously on the caller's
     * thread.
     */
    public interface InitCallback{
        void onResult(boolean success);
    }
    private static FaceModelLoader instance = null;

    /**
     * Creates the loader lazily; the second null check inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static FaceModelLoader getInstance() {
        if (instance == null) {
            synchronized (FaceModelLoader.class) {
                if (instance == null)
                    instance = new FaceModelLoader();
            }
        }
        return instance;
    }

    /**
     * Created and started on the first qualifying load and reused afterwards; it is never quit in
     * this class, so later loads queue on the same looper.
     */
    private HandlerThread handlerThread;

    /**
     * Returns at once; callback may be null, in which case the result is simply dropped.
     */
    public void loadFaceModelsAsync(final Context context, final String licenseFilePath,boolean isExport, InitCallback callback) {
        // hasARModule must return exactly 1. In export mode, detection is skipped and reported as
        // failed.
        if (NvsStreamingContext.hasARModule() == 1 && !isExport) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread("handlerThread");
                handlerThread.start();
            }
            // A fresh Handler per call shares one looper, so repeated loads run one after another,
            // not in parallel; the message's what value is never inspected.
            new Handler(handlerThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    boolean success = initFaceDetection(context, licenseFilePath);

                    if(callback != null) {
                        // Runs on the background thread, so a receiver must switch threads before
                        // touching views.
                        callback.onResult(success);
                    }
                    return false;
                }
            }).sendEmptyMessage(1);
        } else {

            if(callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * Copies files and loads models, which is why it runs on the handler thread rather than the
     * caller's.
     */
    private boolean initFaceDetection(Context context, String licenseFilePath) {
        String tmp = "facemode/ms/240";
        MeisheFileUtils.copyAssetToFiles(context, "ms_face240_v3.0.0.model", tmp);

        File externalFilesDir = context.getApplicationContext().getExternalFilesDir("");
        // On Android Q and later, the model path is built on internal files storage; earlier
        // versions use the app's external files directory.
        File aiPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                context.getApplicationContext().getFilesDir() :
                externalFilesDir;
        // Built from the directory's string form plus the same subfolder and file name used for
        // the asset copy above.
        String mFacemodelPath = aiPath + "/facemode/ms/240/ms_face240_v3.0.0.model";

        // 许可证路径不参与初始化，传入空串
        boolean initRet = NvsStreamingContext.initHumanDetection(UiUtils.getAppContext(),
                mFacemodelPath, "", 32771);
        // The same model is registered with the effect context, but its return value is ignored,
        // so the reported success reflects only the streaming context.
        NvsEffectSdkContext.initHumanDetection(UiUtils.getAppContext(), mFacemodelPath, "",
                32771);
        // Data slots 0, 1 and 6 each receive the same file on both contexts, given as assets:
        // paths rather than copied into storage first.
        NvsStreamingContext.setupHumanDetectionData(0,
                "assets:/facemode/common/fakeface_v1.0.1.dat");
        NvsEffectSdkContext.setupHumanDetectionData(0,
                "assets:/facemode/common/fakeface_v1.0.1.dat");
        NvsStreamingContext.setupHumanDetectionData(1,
                "assets:/facemode/common/makeup240_v1.0.4.dat");
        NvsEffectSdkContext.setupHumanDetectionData(1,
                "assets:/facemode/common/makeup240_v1.0.4.dat");
        NvsStreamingContext.setupHumanDetectionData(6,
                "assets:/facemode/common/makeup2_240_v2.1.2.dat");
        NvsEffectSdkContext.setupHumanDetectionData(6,
                "assets:/facemode/common/makeup2_240_v2.1.2.dat");

        if (NvsStreamingContext.getInstance() != null)
            NvsStreamingContext.getInstance().getDeviceCpuLevel();

        // The segmentation model loads from assets with a null third argument; the results for
        // both contexts are ignored.
        NvsStreamingContext.initHumanDetectionExt(UiUtils.getAppContext(),
                "assets:/facemode/ms/ms_humanseg_medium_v2.0.0.model", null,
                256);
        NvsEffectSdkContext.initHumanDetectionExt(UiUtils.getAppContext(),
                "assets:/facemode/ms/ms_humanseg_medium_v2.0.0.model", null,
                256);
        // Only the streaming context's face-model initialisation decides what the callback
        // receives.
        return initRet;
    }
}
