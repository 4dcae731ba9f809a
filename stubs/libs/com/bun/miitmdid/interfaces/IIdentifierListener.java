// Stand-in for the MSA device identifier SDK com.bun.miitmdid (not served here; a device service):
// IIdentifierListener, which receives the answer to MdidSdkHelper.InitSdk.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
