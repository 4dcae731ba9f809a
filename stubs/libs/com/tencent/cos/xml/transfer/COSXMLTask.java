// Stand-in for Tencent COS's transfer task (com.tencent.cos.xml): holds the listeners the app sets after the task
// is made; the task waits for the result listener (up to LISTENER_WAIT_MS) before it starts.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;

public abstract class COSXMLTask {
    static final long LISTENER_WAIT_MS = 10_000L;

    protected volatile CosXmlProgressListener progressListener;
    protected CosXmlResultListener resultListener;

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        notifyAll();
    }

    protected synchronized CosXmlResultListener awaitResultListener() throws InterruptedException {
        long until = System.currentTimeMillis() + LISTENER_WAIT_MS;
        while (resultListener == null && System.currentTimeMillis() < until) {
            wait(Math.max(1, until - System.currentTimeMillis()));
        }
        return resultListener;
    }
}
