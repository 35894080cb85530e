/*
 * Holds one numbered series of message keys as string constants, and each value spells out its own
 * name so code can name a key by identifier instead of retyping the literal. A key becomes text
 * through the toLocaleString extension, which passes the key and any vararg arguments to
 * ResourceMessageManager.getInstance().getMessage. For example, S01M01_DR01_080.toLocaleString()
 * sends "S01M01_DR01_080" with no arguments. The object keeps no state and needs no call order,
 * because every member is a const val fixed at compile time.
 */
package com.cyvidex.common.resource

/**
 * describe国际化代码constant
 */
object ResourceCode {
    /**
     * Each value is the exact string handed to the lookup. Editing a value changes which message
     * is fetched, while renaming only the identifier leaves the lookup as it was.
     */
    const val S01M01_DR01_003 = "S01M01_DR01_003"

    /**
     * Because these members are const val, the Kotlin compiler copies the string into every call
     * site. Code compiled against an older value keeps that old value until it is recompiled.
     */
    const val S01M01_DR01_004 = "S01M01_DR01_004"

    const val S01M01_DR01_005 = "S01M01_DR01_005"

    const val S01M01_DR01_006 = "S01M01_DR01_006"

    const val S01M01_DR01_007 = "S01M01_DR01_007"

    const val S01M01_DR01_008 = "S01M01_DR01_008"

    const val S01M01_DR01_009 = "S01M01_DR01_009"

    const val S01M01_DR01_010 = "S01M01_DR01_010"

    const val S01M01_DR01_011 = "S01M01_DR01_011"

    const val S01M01_DR01_012 = "S01M01_DR01_012"

    const val S01M01_DR01_013 = "S01M01_DR01_013"

    const val S01M01_DR01_014 = "S01M01_DR01_014"

    const val S01M01_DR01_015 = "S01M01_DR01_015"

    const val S01M01_DR01_016 = "S01M01_DR01_016"

    const val S01M01_DR01_017 = "S01M01_DR01_017"

    const val S01M01_DR01_018 = "S01M01_DR01_018"

    const val S01M01_DR01_019 = "S01M01_DR01_019"

    const val S01M01_DR01_020 = "S01M01_DR01_020"

    /**
     * The numbering skips from 021 to 023, and more gaps follow. A key with no constant here, such
     * as 022, can still be passed as a plain literal to toLocaleString, since the extension
     * accepts any String, but it has no identifier of its own.
     */
    const val S01M01_DR01_021 = "S01M01_DR01_021"

    const val S01M01_DR01_023 = "S01M01_DR01_023"

    const val S01M01_DR01_027 = "S01M01_DR01_027"

    const val S01M01_DR01_029 = "S01M01_DR01_029"

    const val S01M01_DR01_030 = "S01M01_DR01_030"

    const val S01M01_DR01_031 = "S01M01_DR01_031"

    const val S01M01_DR01_032 = "S01M01_DR01_032"

    const val S01M01_DR01_034 = "S01M01_DR01_034"

    const val S01M01_DR01_035 = "S01M01_DR01_035"

    const val S01M01_DR01_039 = "S01M01_DR01_039"

    const val S01M01_DR01_040 = "S01M01_DR01_040"

    const val S01M01_DR01_041 = "S01M01_DR01_041"

    const val S01M01_DR01_042 = "S01M01_DR01_042"

    const val S01M01_DR01_043 = "S01M01_DR01_043"

    const val S01M01_DR01_044 = "S01M01_DR01_044"

    const val S01M01_DR01_045 = "S01M01_DR01_045"

    const val S01M01_DR01_047 = "S01M01_DR01_047"

    const val S01M01_DR01_048 = "S01M01_DR01_048"

    const val S01M01_DR01_050 = "S01M01_DR01_050"

    const val S01M01_DR01_051 = "S01M01_DR01_051"

    const val S01M01_DR01_052 = "S01M01_DR01_052"

    const val S01M01_DR01_053 = "S01M01_DR01_053"

    const val S01M01_DR01_054 = "S01M01_DR01_054"

    const val S01M01_DR01_056 = "S01M01_DR01_056"

    const val S01M01_DR01_061 = "S01M01_DR01_061"

    const val S01M01_DR01_062 = "S01M01_DR01_062"

    /**
     * Here the series jumps from 062 to 068. Being compile-time constants, these keys can also
     * serve as when branch labels or annotation arguments, which an ordinary val cannot.
     */
    const val S01M01_DR01_068 = "S01M01_DR01_068"

    const val S01M01_DR01_070 = "S01M01_DR01_070"

    const val S01M01_DR01_072 = "S01M01_DR01_072"

    const val S01M01_DR01_073 = "S01M01_DR01_073"

    const val S01M01_DR01_075 = "S01M01_DR01_075"

    const val S01M01_DR01_076 = "S01M01_DR01_076"

    const val S01M01_DR01_077 = "S01M01_DR01_077"

    const val S01M01_DR01_078 = "S01M01_DR01_078"

    const val S01M01_DR01_079 = "S01M01_DR01_079"

    const val S01M01_DR01_080 = "S01M01_DR01_080"

    const val S01M01_DR01_082 = "S01M01_DR01_082"

    const val S01M01_DR01_083 = "S01M01_DR01_083"

    const val S01M01_DR01_084 = "S01M01_DR01_084"

    const val S01M01_DR01_085 = "S01M01_DR01_085"

    const val S01M01_DR01_087 = "S01M01_DR01_087"

    const val S01M01_DR01_088 = "S01M01_DR01_088"

    const val S01M01_DR01_090 = "S01M01_DR01_090"

    const val S01M01_DR01_092 = "S01M01_DR01_092"

    const val S01M01_DR01_093 = "S01M01_DR01_093"

    const val S01M01_DR01_094 = "S01M01_DR01_094"

    const val S01M01_DR01_095 = "S01M01_DR01_095"

    const val S01M01_DR01_097 = "S01M01_DR01_097"

    const val S01M01_DR01_098 = "S01M01_DR01_098"

    const val S01M01_DR01_099 = "S01M01_DR01_099"

    const val S01M01_DR01_100 = "S01M01_DR01_100"

    const val S01M01_DR01_101 = "S01M01_DR01_101"

    const val S01M01_DR01_102 = "S01M01_DR01_102"

    /**
     * With arguments, S01M01_DR01_103.toLocaleString("a", "b") passes "S01M01_DR01_103" along with
     * the spread array of "a" and "b" to getMessage. How those arguments are placed into the text
     * is decided there, not in this object.
     */
    const val S01M01_DR01_103 = "S01M01_DR01_103"

    const val S01M01_DR01_104 = "S01M01_DR01_104"

    const val S01M01_DR01_105 = "S01M01_DR01_105"

    const val S01M01_DR01_106 = "S01M01_DR01_106"

    const val S01M01_DR01_107 = "S01M01_DR01_107"

    const val S01M01_DR01_108 = "S01M01_DR01_108"

    const val S01M01_DR01_113 = "S01M01_DR01_113"

    const val S01M01_DR01_114 = "S01M01_DR01_114"

    const val S01M01_DR01_115 = "S01M01_DR01_115"

    const val S01M01_DR01_119 = "S01M01_DR01_119"

    const val S01M01_DR01_120 = "S01M01_DR01_120"

    const val S01M01_DR01_121 = "S01M01_DR01_121"

    const val S01M01_DR01_124 = "S01M01_DR01_124"

    const val S01M01_DR01_125 = "S01M01_DR01_125"

    const val S01M01_DR01_126 = "S01M01_DR01_126"

    const val S01M01_DR01_127 = "S01M01_DR01_127"

    const val S01M01_DR01_128 = "S01M01_DR01_128"

    const val S01M01_DR01_129 = "S01M01_DR01_129"

    const val S01M01_DR01_130 = "S01M01_DR01_130"

    const val S01M01_DR01_131 = "S01M01_DR01_131"

    const val S01M01_DR01_132 = "S01M01_DR01_132"

    const val S01M01_DR01_135 = "S01M01_DR01_135"

    const val S01M01_DR01_136 = "S01M01_DR01_136"

    /**
     * From Java, a const val inside an object is reached as a static field,
     * ResourceCode.S01M01_DR01_144. The lookup functions are reached on ResourceCodeKt:
     * toLocaleString takes the key as its first argument, and toLocaleStringOf takes the key and
     * the arguments.
     */
    const val S01M01_DR01_144 = "S01M01_DR01_144"

    const val S01M01_DR01_148 = "S01M01_DR01_148"

    const val S01M01_DR01_152 = "S01M01_DR01_152"

    const val S01M01_DR01_154 = "S01M01_DR01_154"

    const val S01M01_DR01_155 = "S01M01_DR01_155"

    const val S01M01_DR01_157 = "S01M01_DR01_157"

    const val S01M01_DR01_159 = "S01M01_DR01_159"

    const val S01M01_DR01_160 = "S01M01_DR01_160"

    const val S01M01_DR01_162 = "S01M01_DR01_162"

    const val S01M01_DR01_165 = "S01M01_DR01_165"

    const val S01M01_DR01_167 = "S01M01_DR01_167"

    const val S01M01_DR01_168 = "S01M01_DR01_168"

    const val S01M01_DR01_169 = "S01M01_DR01_169"

    const val S01M01_DR01_170 = "S01M01_DR01_170"

    const val S01M01_DR01_171 = "S01M01_DR01_171"

    const val S01M01_DR01_173 = "S01M01_DR01_173"

    const val S01M01_DR01_174 = "S01M01_DR01_174"

    /**
     * The numbering jumps from 174 to 194. No identifiers exist for the keys in between, so
     * nothing in this object refers to them.
     */
    const val S01M01_DR01_194 = "S01M01_DR01_194"

    const val S01M01_DR01_195 = "S01M01_DR01_195"

    const val S01M01_DR01_196 = "S01M01_DR01_196"

    const val S01M01_DR01_197 = "S01M01_DR01_197"

    const val S01M01_DR01_198 = "S01M01_DR01_198"

    const val S01M01_DR01_199 = "S01M01_DR01_199"

    const val S01M01_DR01_201 = "S01M01_DR01_201"

    const val S01M01_DR01_202 = "S01M01_DR01_202"

    const val S01M01_DR01_204 = "S01M01_DR01_204"

    const val S01M01_DR01_214 = "S01M01_DR01_214"

    const val S01M01_DR01_215 = "S01M01_DR01_215"

    const val S01M01_DR01_216 = "S01M01_DR01_216"

    const val S01M01_DR01_217 = "S01M01_DR01_217"

    const val S01M01_DR01_218 = "S01M01_DR01_218"

    const val S01M01_DR01_219 = "S01M01_DR01_219"

    const val S01M01_DR01_221 = "S01M01_DR01_221"

    const val S01M01_DR01_222 = "S01M01_DR01_222"

    const val S01M01_DR01_223 = "S01M01_DR01_223"

    const val S01M01_DR01_224 = "S01M01_DR01_224"

    const val S01M01_DR01_225 = "S01M01_DR01_225"

    const val S01M01_DR01_226 = "S01M01_DR01_226"

    const val S01M01_DR01_227 = "S01M01_DR01_227"

    const val S01M01_DR01_229 = "S01M01_DR01_229"

    const val S01M01_DR01_230 = "S01M01_DR01_230"

    const val S01M01_DR01_231 = "S01M01_DR01_231"

    const val S01M01_DR01_232 = "S01M01_DR01_232"

    const val S01M01_DR01_233 = "S01M01_DR01_233"

    const val S01M01_DR01_234 = "S01M01_DR01_234"

    const val S01M01_DR01_235 = "S01M01_DR01_235"

    const val S01M01_DR01_236 = "S01M01_DR01_236"

    const val S01M01_DR01_237 = "S01M01_DR01_237"

    const val S01M01_DR01_238 = "S01M01_DR01_238"

    const val S01M01_DR01_239 = "S01M01_DR01_239"

    const val S01M01_DR01_240 = "S01M01_DR01_240"

    const val S01M01_DR01_241 = "S01M01_DR01_241"

    /**
     * Every constant is a plain String. Comparing one with a key received at runtime uses ==,
     * which compares content, so a key read from elsewhere matches its constant even when the two
     * are different string objects.
     */
    const val S01M01_DR01_242 = "S01M01_DR01_242"

    const val S01M01_DR01_243 = "S01M01_DR01_243"

    const val S01M01_DR01_244 = "S01M01_DR01_244"

    const val S01M01_DR01_245 = "S01M01_DR01_245"

    const val S01M01_DR01_246 = "S01M01_DR01_246"

    const val S01M01_DR01_247 = "S01M01_DR01_247"

    const val S01M01_DR01_248 = "S01M01_DR01_248"

    const val S01M01_DR01_249 = "S01M01_DR01_249"

    const val S01M01_DR01_250 = "S01M01_DR01_250"

    const val S01M01_DR01_251 = "S01M01_DR01_251"

    const val S01M01_DR01_252 = "S01M01_DR01_252"

    const val S01M01_DR01_253 = "S01M01_DR01_253"

    const val S01M01_DR01_254 = "S01M01_DR01_254"

    const val S01M01_DR01_255 = "S01M01_DR01_255"

    const val S01M01_DR01_256 = "S01M01_DR01_256"

    const val S01M01_DR01_257 = "S01M01_DR01_257"

    const val S01M01_DR01_258 = "S01M01_DR01_258"

    const val S01M01_DR01_259 = "S01M01_DR01_259"

    const val S01M01_DR01_260 = "S01M01_DR01_260"

    const val S01M01_DR01_261 = "S01M01_DR01_261"

    const val S01M01_DR01_262 = "S01M01_DR01_262"

    const val S01M01_DR01_263 = "S01M01_DR01_263"

    const val S01M01_DR01_264 = "S01M01_DR01_264"

    const val S01M01_DR01_265 = "S01M01_DR01_265"

    const val S01M01_DR01_266 = "S01M01_DR01_266"

    const val S01M01_DR01_267 = "S01M01_DR01_267"

    const val S01M01_DR01_268 = "S01M01_DR01_268"

    const val S01M01_DR01_269 = "S01M01_DR01_269"

    const val S01M01_DR01_270 = "S01M01_DR01_270"

    const val S01M01_DR01_271 = "S01M01_DR01_271"

    const val S01M01_DR01_272 = "S01M01_DR01_272"

    const val S01M01_DR01_273 = "S01M01_DR01_273"

    const val S01M01_DR01_274 = "S01M01_DR01_274"

    const val S01M01_DR01_275 = "S01M01_DR01_275"

    const val S01M01_DR01_276 = "S01M01_DR01_276"

    /**
     * The series ends at 277. Adding a key means adding another const val whose value repeats its
     * name, which keeps the identifier and the looked-up string the same.
     */
    const val S01M01_DR01_277 = "S01M01_DR01_277"
}
