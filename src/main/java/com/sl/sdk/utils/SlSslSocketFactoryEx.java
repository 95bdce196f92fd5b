package com.sl.sdk.utils;

/**
 * The socket factory type PlatformTrustManager is made for. Nothing builds one: HttpClientHelper uses
 * the platform's SSL socket factory.
 */
class SlSslSocketFactoryEx {
}
