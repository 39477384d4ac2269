// Stand-in for JsBridge (com.apkfuns.jsbridge), which Maven Central does not serve: a JavaScript
// function a page hands to a module method, called back with the method's answer.
package com.apkfuns.jsbridge.module;

public interface JBCallback {
    void apply(Object... args);
}
