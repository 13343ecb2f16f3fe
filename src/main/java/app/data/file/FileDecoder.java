/*
 * Glide decoder that takes a File source as it is: handles accepts it and decode wraps it in a
 * FileResource, ignoring the requested width, height and options.
 */
package app.data.file;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public class FileDecoder implements ResourceDecoder {

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        // A source that is not a File makes this cast throw ClassCastException instead of
        // returning false.
        File file = (File) source;
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        File file = (File) source;
        return new FileResource(file);
    }
}
