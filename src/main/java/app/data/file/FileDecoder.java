package app.data.file;

import b3.u_2;

import java.io.File;
import java.io.IOException;

import z2.h_2;
import z2.j_2;

public class FileDecoder implements j_2 {

    /**
     * Accepts every File; a source that is not a File throws ClassCastException.
     */
    @Override
    public boolean a(Object source, h_2 options) throws IOException {
        File file = (File) source;
        return true;
    }

    /**
     * Width, height and options are unused, and the File is passed through.
     */
    @Override
    public u_2 b(Object source, int width, int height, h_2 options) throws IOException {
        File file = (File) source;
        return new FileDataFetcher(file);
    }
}
