package app.constants

object HomeRouteKeys {
    /** 首页缓存键 */
    const val HOME_PAGE_CACHE_KEY = "HOME_PAGE_KEY"
    const val TABBAR_INDEX1_URI = "tata://tabbar/index=1"
    const val TABBAR_INDEX2_URI = "tata://tabbar/index=2"

    const val TABBAR_INDEX3_URI = "tata://tabbar/index=3"

    const val HOME_REFRESH_LIST_KEY = "HOME_REFRESH_LIST_KEY"

    const val TAB_CODE_11 = 11

    const val TYPE_ONE = 1

    const val TYPE_TWO =2

    const val TYPE_THREE =3

    const val STATE_ONE =1

    const val STATE_FIVE =5

    const val TAB_CODE_12 = 12

    const val LIMIT_100 =100

    /**
     * This is the index=1 route with a /card path added, so match it before any plain prefix check
     * on index=1.
     */
    const val TABBAR_INDEX1_CARD_URI = "tata://tabbar/index=1/card"

    const val TAB_CODE_20 = 20
}
