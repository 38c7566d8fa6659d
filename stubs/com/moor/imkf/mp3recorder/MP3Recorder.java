// Plain stand-in for the 7moor customer-service SDK (not served here; no chat server is contacted): records the microphone with MediaRecorder (AAC in an
// MPEG-4 container) into the mp3 file; the pcm file is not written.
package com.moor.imkf.mp3recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private static final int MAX_AMPLITUDE = 32767;
    private final File mp3File;
    private MediaRecorder recorder;

    public MP3Recorder(File mp3File, File pcmFile) {
        this.mp3File = mp3File;
    }

    public void start() throws IOException {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(mp3File.getAbsolutePath());
        recorder.prepare();
        recorder.start();
    }

    /** The loudest level since the last call, 0..100. */
    public int getVolume() {
        return recorder == null ? 0 : recorder.getMaxAmplitude() * 100 / MAX_AMPLITUDE;
    }

    public void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any audio was written; the file stays without a recording.
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }
}
