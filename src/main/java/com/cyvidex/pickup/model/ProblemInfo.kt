/*
 * Pairs a scanned number with its scan time; both are required plain strings.
 */
package com.cyvidex.pickup.model

data class ProblemInfo(
    val scanNumber: String, // 扫描单号
    val scanDate: String, // 扫描时间
)
