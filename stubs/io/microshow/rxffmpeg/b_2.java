package io.microshow.rxffmpeg;

/**
 * Stands in for RxFFmpeg's subscriber (RxFFmpegSubscriber, not served). Every call comes on the
 * main thread.
 */
public interface b_2 {

    /** The command finished and its output is written. */
    void a();

    /** Share of the input done, 0 to 100, and ffmpeg's output time in microseconds. */
    void a(int progress, long progressTime);

    /** The command failed; the message is ffmpeg's last line. */
    void a(String message);

    /** The command was ended by RxFFmpegInvoke.exit(). */
    void onCancel();
}
