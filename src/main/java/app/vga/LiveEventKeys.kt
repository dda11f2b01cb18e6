/*
 * Names the LiveEventBus channels on which BaseVgaManager posts call and room events.
 */
package app.vga

const val CREATE_ROOM_KEY = "CREATE_ROOM_DATA"
const val PUSH_STREAM_KEY = "PUSH_STREAM_DATA"
const val EXIT_ROOM_KEY = "EXIT_ROOM_DATA"
const val ADD_STREAM_KEY = "ADD_STREAM_DATA"
const val CALL_TIMEOUT_KEY = "CALL_TIMEOUT_DATA" //呼叫超时
const val REFUSE_ANSWER_KEY = "REFUSE_ANSWER_DATA"//拒绝接听
