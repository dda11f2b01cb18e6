/*
 * String keys naming a card limit, a bind type and a bind tip.
 */
package purchase

const val BIND_CARD_MAX_KEY = "TELLER_BIND_CARD_MAX"

const val BIND_TYPE_KEY = "teller_bind_type"

const val BIND_TIP_KEY = "teller_bind_tip"
