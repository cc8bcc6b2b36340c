/*
 * Receives DeviceID.getOAID's result: the OAID, or the error instead.
 */
package com.draravo.chuanqi2m.utils.oaid;

public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
