// Stand-in for the string-hiding helper that the build tool of the original app generated.
// It decodes nothing: decrypt hands back what it is given.
package com.bytedance.sdk.openadsdk.core.cache;

public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String value) {
        return value;
    }
}
