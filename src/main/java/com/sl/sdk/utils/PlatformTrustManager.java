/*
 * Implements X509TrustManager by delegating every call to the platform's default X509 trust
 * manager, which is looked up once when the object is built. When that lookup fails, both check
 * methods throw CertificateException and no chain is accepted.
 */
package com.sl.sdk.utils;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Defers every check to the platform default X509 trust manager. When none can be loaded, every
 * chain is rejected.
 */
class PlatformTrustManager implements X509TrustManager {
    /**
     * Stored from the constructor and not read by this class.
     */
    final SlSslSocketFactoryEx factory;
    private final X509TrustManager systemTrustManager;

    PlatformTrustManager(SlSslSocketFactoryEx factory) {
        this.factory = factory;
        // Looked up once per instance and reused for every check.
        this.systemTrustManager = loadSystemTrustManager();
    }

    /**
     * 获取系统默认的X509证书校验器，获取失败时返回null
     */
    private static X509TrustManager loadSystemTrustManager() {
        // Any exception from getInstance or init is swallowed and leads to null below.
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted CAs.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    // The first X509 manager the factory offers is used.
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            // 无可用的系统校验器时，所有证书都会被拒绝
        }
        // Also reached when the factory offers no X509 manager at all.
        return null;
    }

    /**
     * 检查客户端证书
     *
     * @param chain
     * @param authType
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (systemTrustManager == null) {
            // With no platform manager every client chain fails, so a handshake relying on this
            // check cannot complete.
            throw new CertificateException("No system trust manager available");
        }
        // A CertificateException from the platform check passes through unchanged.
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    /**
     * 检查服务器端证书
     *
     * @param chain
     * @param authType
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (systemTrustManager == null) {
            throw new CertificateException("No system trust manager available");
        }
        // A server chain the platform's CA store does not accept, such as a self-signed
        // certificate, throws here.
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    /**
     * 返回受信任的X509证书数组
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // With no system manager, an empty issuer list is reported.
        return systemTrustManager != null ? systemTrustManager.getAcceptedIssuers() : new X509Certificate[0];
    }
}
