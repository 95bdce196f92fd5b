/*
 * Logging hooks; the shown adapters forward both methods to a tagged LogManager.
 */
package com.sl.sdk.api.impl.logging;

public interface LogCallback {

    void error(Throwable e, String message);

    void log(String message, Object args);
}
