/*
 * Checks a package name against a fixed set of allowed names.
 */
package whitelist

/**
 * @description 包名白名单
 */
object PackageWhitelist {

    /**
     * 是否允许通过
     * @param pk 包名
     */
    fun isAllowed(pk: String): Boolean {
        // The match is exact and case-sensitive, so a prefix or partial name never passes; the
        // list is rebuilt on every call.
        return listOf(
            "com.zhuque.np",
            "com.businiao.win",
            "com.xuanwu.pg",
            "com.garrovia.chat",
            "com.hm.xinmeng.mi",
            "com.xm.xinmeng.mi",
            "com.cb.xinmeng.mi",
            "com.yunzhimemg.chuai",
            "com.yunzhimemg.chutian",
        ).contains(pk)
    }
}
