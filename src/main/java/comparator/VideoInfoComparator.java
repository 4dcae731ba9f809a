package comparator;

import cn.talbenia.cytevia.lib.common.domain.VideoInfo;

import java.util.Comparator;

/**
 * Orders videos newest first by their modified time.
 */
public class VideoInfoComparator implements Comparator<VideoInfo> {
    @Override
    public int compare(VideoInfo a, VideoInfo b) {
        return Long.compare(b.getModifyTime(), a.getModifyTime());
    }
}
