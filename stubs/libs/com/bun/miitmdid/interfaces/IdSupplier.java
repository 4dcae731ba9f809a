// Stand-in for the MSA device identifier SDK com.bun.miitmdid (not served here; a device service):
// IdSupplier, the answer to an OAID request.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
