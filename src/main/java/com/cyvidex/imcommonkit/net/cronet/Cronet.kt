package com.cyvidex.imcommonkit.net.cronet

/**
 * Retrofit annotation indicating that a request should be executed with
 * [CronetInterceptor]
 * <p>
 * If request is annotated with this annotation then [CronetInterceptor] will
 * execute it with [CronetEngine], otherwise it is forwarded to next interceptors.
 */
@Target(AnnotationTarget.FUNCTION)
annotation class Cronet
