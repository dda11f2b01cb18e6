/*
 * One shared recorder and player for voice clips, reached through several static accessors that
 * all return the same instance. Recording writes an AAC MPEG-4 file in the cache folder and times
 * it on the elapsed-realtime clock. Playback builds a new MediaPlayer for each clip, on the music
 * or voice-call stream. Each side keeps one listener, which is cleared before it is called.
 * Starting a new recording or clip first ends the running one, and that one's listener hears about
 * it first.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.garrovia.chat.common.base.BaseApplication;

import java.io.File;
import java.io.IOException;

/**
 * The chat's voice messages: records one clip at a time (AAC in an m4a file under the cache
 * folder) and plays one clip at a time (voice messages and voice signs), through the speaker or
 * the earpiece; the profile banner pauses it. One instance (getInstance(), instance(), instance,
 * playerHolder.player); its listener hears when a recording or a playback ends.
 */
public final class AudioPlayer {
    /** Hears the end of a recording or of a playback; success is false when it failed. */
    public interface VoicePlayListener {
        /**
         * Both specific ends default to onComplete. A listener that overrides only onComplete
         * hears recordings and playbacks alike, and overriding onRecordFinish or onPlayFinished
         * replaces that route for that end.
         */
        default void onRecordFinish(Boolean success) {
            onComplete(success);
        }

        default void onPlayFinished(Boolean success) {
            onComplete(success);
        }

        /** Either end, for a listener of one kind (the voice sign's record button). */
        default void onComplete(Boolean success) {
        }
    }

    /** Holds the one player (the voice rows reach it as playerHolder.player). */
    public static final class PlayerHolder {
        public final AudioPlayer player;

        PlayerHolder(AudioPlayer player) {
            this.player = player;
        }
    }

    public static final AudioPlayer instance = new AudioPlayer();
    /**
     * Wraps the same object as instance, so playerHolder.player and getInstance() always agree.
     */
    public static final PlayerHolder playerHolder = new PlayerHolder(instance);

    private MediaRecorder recorder;
    private VoicePlayListener recordListener;
    private String recordPath;
    private long recordStart;
    /**
     * Whole seconds of the last recording: set to 0 when one starts and filled in by stopRecord.
     */
    private int recordSeconds;

    private MediaPlayer player;
    private VoicePlayListener playListener;
    private boolean paused;
    /**
     * Starts true, so clips play on the music stream until setSpeaker(false).
     */
    private boolean speaker = true;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return instance;
    }

    public static AudioPlayer instance() {
        return instance;
    }

    public static AudioPlayer getPlayer() {
        return instance;
    }

    // ---- recording ----

    /** Starts recording a new clip; a recording still running is stopped first. */
    public void startRecord(VoicePlayListener listener) {
        // Stopping first delivers onRecordFinish to the previous recording's listener before the
        // new listener is stored, so each listener hears about its own take.
        if (recorder != null) {
            stopRecord();
        }
        recordListener = listener;
        recordSeconds = 0;
        Context context = BaseApplication.getInstance();
        // The millisecond time in the name gives each take its own file; nothing here deletes
        // earlier takes.
        File file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        recordPath = file.getPath();
        try {
            // The recorder writes into this file; it exists from the start.
            file.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            // A failed start leaves no recorder and no path, and the listener hears
            // onRecordFinish(false) at once. It is cleared before the call, as in stopRecord.
            releaseRecorder();
            recordPath = null;
            VoicePlayListener l = recordListener;
            recordListener = null;
            if (l != null) {
                l.onRecordFinish(false);
            }
        }
    }

    /** Stops the recording; its listener hears onRecordFinish. */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        // Measured before stop: a take started at elapsed 10 000 ms and stopped at 13 700 ms lasts
        // 3 700 ms, which truncates to 3 seconds.
        recordSeconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
        boolean ok = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example right after start. The take is then reported as failed, but recordPath still
            // names its file.
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        releaseRecorder();
        VoicePlayListener l = recordListener;
        recordListener = null;
        if (l != null) {
            l.onRecordFinish(ok);
        }
    }

    public void startRecording(VoicePlayListener listener) {
        startRecord(listener);
    }

    public void stopRecording() {
        stopRecord();
    }

    /** The file of the take just recorded (made when its recording started), to play it back. */
    public String createRecordPath() {
        return recordPath;
    }

    /** The last recording's length in whole seconds. */
    public int recordDuration() {
        return recordSeconds;
    }

    /** The last recording's file, or null. */
    public String getRecordPath() {
        return recordPath;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            try {
                // Release errors are swallowed so the field is always cleared and the next
                // recording can start.
                recorder.release();
            } catch (RuntimeException ignored) {
            }
            recorder = null;
        }
    }

    // ---- playback ----

    /** Plays [url] (a file path or URL) from its start; the listener hears onPlayFinished. */
    public void play(String url, VoicePlayListener listener) {
        // Ends any clip still playing, so its listener hears onPlayFinished(false) before this
        // clip's listener is stored.
        stop();
        playListener = listener;
        paused = false;
        try {
            player = new MediaPlayer();
            // The stream follows the speaker flag at the moment play is called; a later setSpeaker
            // does not change this player's stream.
            player.setAudioStreamType(speaker ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
            player.setDataSource(url);
            player.setOnCompletionListener(mp -> finishPlay(true));
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and the listener hears a single false.
            player.setOnErrorListener((mp, what, extra) -> {
                finishPlay(false);
                return true;
            });
            // prepare() is synchronous: for a remote URL it blocks the calling thread until the
            // source is ready.
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            // Any setup failure releases the half-built player and reports false by the same path
            // as a playback error.
            finishPlay(false);
        }
    }

    public boolean isPlaying() {
        try {
            // A released player can throw IllegalStateException from isPlaying; that counts as not
            // playing, and so does a paused one.
            return player != null && !paused && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public boolean isPaused() {
        return player != null && paused;
    }

    public void pause() {
        if (player != null && !paused) {
            player.pause();
            paused = true;
        }
    }

    public void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    /** Stops playing; the listener of the stopped clip hears onPlayFinished(false). */
    public void stop() {
        if (player != null) {
            // finishPlay clears the player before calling the listener, so a listener that starts
            // another clip finds nothing left to stop.
            finishPlay(false);
        }
    }

    public void stopPlay() {
        stop();
    }

    public void stopPlaying() {
        stop();
    }

    /** Speaker (true) or earpiece (false) for the clips that play from now on. */
    public void setSpeaker(boolean on) {
        speaker = on;
        // Changes the device's audio routing, not just this player: speaker on with normal mode,
        // or speaker off with communication mode.
        AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
            audioManager.setMode(on ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    private void finishPlay(boolean success) {
        // The fields are cleared before release and before the callback. Re-entry from the
        // listener, such as a new play, then starts from a clean state, and a second call finds no
        // player.
        MediaPlayer p = player;
        player = null;
        paused = false;
        if (p != null) {
            try {
                p.release();
            } catch (RuntimeException ignored) {
            }
        }
        // The listener is taken and cleared before it is called, so each clip's listener hears at
        // most one end.
        VoicePlayListener l = playListener;
        playListener = null;
        if (l != null) {
            l.onPlayFinished(success);
        }
    }
}
