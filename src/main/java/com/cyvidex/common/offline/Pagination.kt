package com.cyvidex.common.offline

/**
 * 分页实体
 *
 * @property showCount Int?
 * @property totalPage Int?
 * @property totalResult Int?
 * @property currentPage Int?
 */
data class Pagination(
    val showCount: Int?,
    val totalPage: Int?,
    val totalResult: Int?,
    val currentPage: Int?,
    val scrollId: String?
)
