// Stand-in for Tencent COS's upload progress callback (com.tencent.cos.xml): bytes sent so far of the total.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
