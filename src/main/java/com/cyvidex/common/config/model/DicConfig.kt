package com.cyvidex.common.config.model

data class DicConfig(
    val dataCode: String? = null, //国籍code
    val dataValue: String? = null, //国籍
    val langType: String? = null, //zh 是中文 ，其他是英文
){
    /**
     * Returns only dataValue, or an empty string when it is null, so a list or picker shows the
     * label.
     */
    override fun toString(): String {
        return dataValue ?: ""
    }
}
