// Stand-in for RxFFmpeg's subscriber (io.microshow.rxffmpeg): turns the stream of RxFFmpegInvoke.runCommandRxJava
// into the four callbacks the app writes: onProgress for each progress item, onFinish when ffmpeg exits with 0,
// onError with ffmpeg's last output line otherwise. onCancel never comes: nothing here cancels a command.
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {
    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress p) {
        onProgress(p.progress, p.progressTime);
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
