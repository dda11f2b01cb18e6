/*
 * Names the business error codes so that screens compare an envelope's code with a constant's code
 * instead of raw numbers; each constant holds one code, from 1001 through 1009.
 */
package com.garrovia.chat.common.http.entity

/**
 * The backend's business error codes that screens handle themselves (the envelope's code when it
 * is not 200). The backend replacement answers with these codes.
 */
enum class HttpError(val code: Int) {
    /** The error is shown in the screen's own view rather than as a toast. */
    VIEW_ERROR(1001),

    /** Not enough diamonds for the action. */
    CASH_NOT_ENOUGH_ERROR(1002),

    /** The invite code may no longer be bound. */
    INVITE_TIMEOUT(1003),

    /** The face check found no real person. */
    NOT_HUMAN(1004),

    /** Common words must be added before this message can be sent. */
    SEND_COMMON_WORDS(1005),

    /** The verified sex differs from the profile's (three variants). */
    SEX_ERROR(1006),
    /**
     * The three sex errors differ only by code, so a check for all of them must name each one.
     */
    SEX_ERROR_2(1007),
    SEX_ERROR_3(1008),

    /** The setting needs VIP. */
    VIP_SETTING_ERROR(1009)
}
