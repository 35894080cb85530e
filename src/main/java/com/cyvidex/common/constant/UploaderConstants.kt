/*
 * Holds string constants: an intent extra key, a local signature folder and image suffix, and four
 * remote folder prefixes.
 */
package com.cyvidex.common.constant

object UploaderConstants {

    /**
     * intent key for signature file path
     */
    const val INTENT_SIGNATURE_FILE_PATH: String = "intent_signature_file_path"

    /**
     * 签名存放路径
     */
    const val SIGNATURE_PATH: String = "/signature/"

    /**
     * 签名文件后缀
     */
    const val SIGNATURE_FILE_SUFFIX: String = ".png"

    /**
     * Each prefix ends with a slash, so an appended file name lands inside that folder.
     */
    const val SIGN_OSS_PATH: String = "lms/app/re_driver/img/sign/"

    const val DELIVERY_OSS_PATH: String = "lms/app/re_driver/img/delivery/"

    const val PICKUP_OSS_PATH: String = "lms/app/re_driver/img/pickup/"

    const val PROBLEM_OSS_PATH: String = "lms/app/re_driver/img/problem/"

}
