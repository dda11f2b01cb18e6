/*
 * Holds plain Int and String constants for chat code, each named after its own value, so a name
 * gives the value but not its meaning. Every member is a const val, so the literal is inlined at
 * each use site when that code is compiled.
 */
package app.constants

object ChatConstants {
    const val CODE_112 = 112
    const val CODE_128 = 128
    const val CODE_129 = 129
    const val CODE_144 = 144
    const val CODE_145 = 145
    const val CODE_39321 = 39321
    const val CODE_1048576 = 1048576
    const val CODE_146 = 146
    const val CODE_147 = 147
    const val CODE_148 = 148
    const val CODE_149 = 149
    const val CODE_150 = 150
    const val CODE_151 = 151
    const val CODE_152 = 152
    const val CODE_512 = 512
    const val CODE_513 = 513
    const val CODE_514 = 514
    const val CODE_515 = 515
    const val CODE_516 = 516
    const val CODE_517 = 517
    const val CODE_518 = 518
    const val CODE_519 = 519
    const val CODE_529 = 529
    const val CODE_530 = 530
    const val CODE_531 = 531

    /**
     * CODE_0 to CODE_6 are Ints, while the CHANNEL_* values between them are Strings, so a channel
     * must be compared as text; an Int 1001 never equals CHANNEL_1001.
     */
    const val CODE_0 = 0
    const val CODE_1 = 1
    const val CHANNEL_1001 = "1001"
    const val CODE_2 = 2
    const val CHANNEL_1002 = "1002"
    const val CODE_3 = 3
    const val CHANNEL_1003 = "1003"
    const val CODE_4 = 4
    const val CHANNEL_1004 = "1004"
    const val CODE_5 = 5
    const val CHANNEL_1800 = "1800"
    const val CODE_6 = 6
    const val CHANNEL_1801 = "1801"
    const val CHANNEL_2000 ="2000"

    const val CODE_120 = 120
    const val CODE_60 = 60

    /**
     * STATE_* are declared out of order and have no 3, so look up a state by its value, not by its
     * position.
     */
    const val STATE_0 = 0
    const val STATE_1 = 1
    const val STATE_4 = 4
    const val STATE_5 = 5
    const val STATE_6 = 6
    const val STATE_2 = 2

    const val TYPE_1 = 1
    const val TYPE_2 = 2
    const val TYPE_3 = 3
    /**
     * This is the one string key among the Int TYPE_* constants and equals none of them.
     */
    const val CHAT_CALLING_ROOM_ID_KEY ="CHAT_CALLING_ROOM_ID"

    const val TYPE_0 = 0

    const val CODE_32 = 32
    const val CODE_48 = 48
    const val CODE_64 = 64
    const val CODE_80 = 80
    const val CODE_96 = 96
}
