/*
 * Singleton wrapper around MP3Recorder. start() creates the target directory, gives the MP3 and
 * PCM outputs random UUID names, and records into both while remembering their paths. The listener
 * is told right after the recorder starts. scaleVolume reads the live level while recording,
 * stop() ends the recorder, and discard() stops and then deletes both files.
 */
package com.daltefen.creator.qimo;

import com.moor.imkf.mp3recorder.MP3Recorder;

import java.io.File;
import java.util.UUID;

public class VoiceRecorder {
    MP3Recorder recorder;
    private boolean recording;
    private StartListener listener;
    private String directory;
    private String audioPath;
    private String pcmPath;

    private static VoiceRecorder instance;


    public void setListener(StartListener _listener) {
        listener = _listener;
    }


    private VoiceRecorder(){

    }

    private VoiceRecorder(String _directory){
        this.directory = _directory;
    }



    /**
     * The directory is fixed by the call that creates the instance; later calls return that
     * instance and ignore their argument.
     */
    public static VoiceRecorder getInstance(String _directory){
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                instance = new VoiceRecorder(_directory);
            }
        }

        return instance;
    }


    public void start() {
        try {
            // Cleared first so a failed start leaves scaleVolume returning 1; exceptions are only
            // printed, never passed to the caller.
            recording = false;
            File baseFolder = new File(directory);
            if (!baseFolder.exists()) {
                baseFolder.mkdirs();
            }

            String mp3FileName = createMp3Name();
            File mp3File = new File(baseFolder, mp3FileName);
            audioPath = mp3File.getAbsolutePath();

            File pcmFile = new File(baseFolder, createPcmName());
            pcmPath = pcmFile.getAbsolutePath();

            recorder = new MP3Recorder(mp3File,pcmFile);
            recorder.start();

            if (listener != null) {
                listener.onStarted();
            }
            recording = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String createMp3Name() {
        return UUID.randomUUID().toString() + ".mp3";
    }

    private String createPcmName(){
        return UUID.randomUUID().toString() + ".pcm";
    }


    /**
     * 将当前音量换算到 1..max 的范围
     */
    public int scaleVolume(int max){
        if (!recording) {
            return 1;
        } else {
            if (recorder!=null) {
                long volume = recorder.getVolume();
                // max * volume is computed as a long, truncated, plus one: with max 7, volume 50
                // gives 350/100 = 3, so 4, and volume 100 gives 8, capped to 7.
                int result = ((int) (max * volume / 100)) + 1;
                return result <= max ? result : max;
            } else {
                return 1;
            }
        }
    }


    /**
     * The recording flag is left as is, so after stop scaleVolume finds a null recorder and
     * returns 1; the stored paths stay readable.
     */
    public void stop() {
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
    }

    /**
     * Both paths are nulled after deletion, so the getters return null until the next start.
     */
    public void discard() {
        stop();
        if (audioPath != null) {
            File file = new File(audioPath);
            file.delete();
            audioPath = null;
        }

        if (pcmPath != null) {
            File file = new File(pcmPath);
            file.delete();
            pcmPath = null;
        }
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getPcmPath() {
        return pcmPath;
    }

    public interface StartListener {
        void onStarted();
    }
}
