/*
 * Turns a parsed SVG into a PictureDrawable by recording it into a Picture, the step after
 * SvgDecoder in an SVG load.
 */
package app.image;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode) {
        // The drawing is recorded once here; the drawable replays that Picture each time it is
        // drawn.
        Picture picture = toTranscode.get().renderToPicture();
        PictureDrawable pictureDrawable = new PictureDrawable(picture);
        return new SimpleResource<PictureDrawable>(pictureDrawable);
    }
    @Override
    public String getId() {
        return "";
    }
}
