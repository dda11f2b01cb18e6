package app.constants

/**
 * Report targets go through this URI; the type values travel with it and must stay stable.
 */
object ReportRoutes {
    /** 举报URI */
    const val REPORT_URI = "tata://app/report"

    const val REPORT_TYPE_1 = 1

    const val REPORT_TYPE_2 = 2

    const val REPORT_TYPE_3 = 3

}
