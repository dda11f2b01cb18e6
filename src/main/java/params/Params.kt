package params

/** Options of a link opened with Router.open, by name (e.g. "navigationBar"). */
class Params : HashMap<String, Any?>()
