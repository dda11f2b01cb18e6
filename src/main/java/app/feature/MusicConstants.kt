/*
 * Holds the music_time key under one shared constant name.
 */
package app.feature

object MusicConstants {
    const val MUSIC_TIME_KEY = "music_time"
}
