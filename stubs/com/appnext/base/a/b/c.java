/*
 * Stand-in for the ad SDK's config model, which no registry here serves. Only what OperationService
 * reads: the key, the type (bf) and the mode (bh, e.g. "interval").
 */
package com.appnext.base.a.b;

public class c {
    private final String key;
    private final String type;
    private final String mode;

    public c(String key, String type, String mode) {
        this.key = key;
        this.type = type;
        this.mode = mode;
    }

    public String bf() {
        return type;
    }

    public String bh() {
        return mode;
    }

    public String getKey() {
        return key;
    }
}
