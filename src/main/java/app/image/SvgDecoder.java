/*
 * Decodes an SVG document from a stream with AndroidSVG so Glide can load vector images; its SVG
 * result is the input type of SvgTranscoder.
 */
package app.image;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    /**
     * Parse errors become IOException so Glide reports a failed load; the requested width and
     * height are not used.
     */
    public Resource<SVG> decodeStream(InputStream stream, int width, int height)
            throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(stream);
            return new SimpleResource<SVG>(svg);
        } catch (SVGParseException ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public Resource<SVG> decode(InputStream stream, int width, int height) throws IOException {
        return decodeStream(stream, width, height);
    }

    /**
     * Glide folds this fixed id into cache keys for decoded results.
     */
    @Override
    public String getId() {
        return "SvgDecoder.com.bumptech.svgsample.app";
    }
}
