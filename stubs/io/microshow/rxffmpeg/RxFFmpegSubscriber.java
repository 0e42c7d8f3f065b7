package io.microshow.rxffmpeg;

/**
 * Stands in for RxFFmpeg's RxFFmpegSubscriber (not served). Every call comes on the
 * main thread.
 */
public interface RxFFmpegSubscriber {

    /** The command finished and its output is written. */
    void onFinish();

    /** Share of the input done, 0 to 100, and ffmpeg's output time in microseconds. */
    void onProgress(int progress, long progressTime);

    /** The command failed; the message is ffmpeg's last line. */
    void onError(String message);

    /** The command was ended by RxFFmpegInvoke.exit(). */
    void onCancel();
}
