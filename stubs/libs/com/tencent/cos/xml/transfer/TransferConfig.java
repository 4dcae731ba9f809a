// Stand-in for Tencent COS's transfer settings (com.tencent.cos.xml): the app uses the defaults; nothing to keep.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
