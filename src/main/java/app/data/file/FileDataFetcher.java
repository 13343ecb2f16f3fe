package app.data.file;

import b3.u_2;

import java.io.File;
import java.util.Objects;

public class FileDataFetcher implements u_2 {
    public final Object file;

    /**
     * Null is rejected here, so get() never returns null.
     */
    public FileDataFetcher(File file) {

        Objects.requireNonNull(file, "Argument must not be null");

        this.file = file;
    }

    @Override
    public Class c() {
        // This is the runtime class of the stored file, which may be a File subclass.
        return this.file.getClass();
    }

    @Override
    public final Object get() {
        return this.file;
    }

    @Override
    public void d() {
    }

    @Override
    public final int b() {
        return 1;
    }
}
