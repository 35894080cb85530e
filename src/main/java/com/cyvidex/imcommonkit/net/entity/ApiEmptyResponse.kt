/*
 * Carries no payload; every inherited field keeps its default, so isSuccess is false.
 */
package com.cyvidex.imcommonkit.net.entity

internal open class ApiEmptyResponse<T> : IMApiResponse<T>()
