/*
 * Builds a TLS socket factory from the platform's default trust managers, and returns it with the
 * X509TrustManager it used, the pair OkHttp's sslSocketFactory(factory, trustManager) takes.
 */
package com.cyvidex.imcommonkit.net.utils

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS setup for OkHttp: the socket factory and the trust manager it was built with.
 */
object HttpsUtils {

    class SSLParams(
        val sSLSocketFactory: SSLSocketFactory,
        val trustManager: X509TrustManager
    )

    /**
     * Trusts the platform's default certificate authorities.
     */
    fun getSslSocketFactory(): SSLParams {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        /**
         * A null KeyStore makes the factory load the system's default trusted certificates.
         */
        factory.init(null as KeyStore?)
        /**
         * first throws NoSuchElementException if no X509TrustManager is offered.
         */
        val trustManager = factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        /**
         * No key managers, so no client certificate is sent; a null random source means the
         * default one.
         */
        sslContext.init(null, arrayOf(trustManager), null)
        return SSLParams(sslContext.socketFactory, trustManager)
    }
}
