// Stand-in for RxFFmpeg's command builder (io.microshow.rxffmpeg, not served): an ffmpeg argument list that starts
// with "ffmpeg -y" (overwrite the output), to which the app appends its arguments.
package io.microshow.rxffmpeg;

import java.util.ArrayList;
import java.util.List;

public class RxFFmpegCommandList {
    private final List<String> args = new ArrayList<>();

    public RxFFmpegCommandList() {
        args.add("ffmpeg");
        args.add("-y");
    }

    public RxFFmpegCommandList append(String arg) {
        args.add(arg);
        return this;
    }

    public String[] build() {
        return args.toArray(new String[0]);
    }
}
