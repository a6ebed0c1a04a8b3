/*
 * Stand-in for the device-identifier library's callback (the device is not rebuilt here).
 */
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
