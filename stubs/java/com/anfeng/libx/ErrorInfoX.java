// Stand-in for the anfeng libx HTTP client (not served by any registry): only what this project uses.
package com.anfeng.libx;

/** Why a request failed: the HTTP status (or -1 when no answer came) and a message. */
public class ErrorInfoX {
    public final int code;
    public final String message;

    public ErrorInfoX(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
