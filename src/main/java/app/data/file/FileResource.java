/*
 * Wraps a non-null File as a Glide Resource, so a load can end in the file itself.
 */
package app.data.file;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.util.Objects;

public class FileResource implements Resource {
    public final Object file;

    /**
     * Null is rejected here, so get() never returns null.
     */
    public FileResource(File file) {

        Objects.requireNonNull(file, "Argument must not be null");

        this.file = file;
    }

    @Override
    public Class getResourceClass() {
        // This is the runtime class of the stored file, which may be a File subclass.
        return this.file.getClass();
    }

    @Override
    public final Object get() {
        return this.file;
    }

    /**
     * Nothing to release; only a reference is held.
     */
    @Override
    public void recycle() {
    }

    /**
     * A fixed size of 1, whatever the file's length.
     */
    @Override
    public final int getSize() {
        return 1;
    }
}
