/*
 * Subclasses implement build(converter) to wrap the converter in the object they return; callers
 * use the no-argument build.
 */
package com.cyvidex.imcommonkit.net.cronet

import java.util.concurrent.Executors
import org.chromium.net.CronetEngine

/**
 * Base of the builders of objects that run OkHttp requests through [CronetEngine]: build() hands
 * the subclass a [RequestResponseConverter] whose Cronet callbacks run on a pool of 4 threads.
 */
abstract class RequestResponseConverterBasedBuilder<SubBuilderT, ObjectBeingBuiltT>(
    private val cronetEngine: CronetEngine,
    @Suppress("UNUSED_PARAMETER") clazz: Class<SubBuilderT>
) {
    abstract fun build(converter: RequestResponseConverter): ObjectBeingBuiltT

    /**
     * Each call creates a fresh converter with its own four-thread pool, so two built objects
     * never share threads.
     */
    fun build(): ObjectBeingBuiltT =
        build(RequestResponseConverter(cronetEngine, Executors.newFixedThreadPool(4)))
}
