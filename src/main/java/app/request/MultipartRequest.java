/*
 * Builds the whole multipart body in memory: one text part per param, one file part per entry in
 * the owner's files map, then the closing delimiter. Volley asks for getBodyContentType and
 * getBody when it sends, so both must use the same boundary, which is kept in a field for the
 * request's life.
 */
package app.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * POSTs the task's params (DataRequest.executeRequest has added the fixed fields) and files as
 * multipart/form-data, with the same headers and reply handling as the task's other requests.
 */
public class MultipartRequest extends ApiRequest {

    /**
     * Fixed once per request, so the header and every delimiter written in getBody agree.
     */
    private final String boundary = "obmeno" + System.nanoTime();

    public MultipartRequest(ApiTask apiTask, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Always a POST to the task's url; the two listeners receive the reply or the error as
        // Volley delivers them.
        super(apiTask, Method.POST, apiTask.url, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        // The boundary must match the one used in the body, or the server cannot split the parts.
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> param : getParams().entrySet()) {
                // Each text part is the delimiter line, a Content-Disposition with the key as
                // name, an empty line, the value and a CRLF; key "a" with value "1" gives
                // --boundary, the header, an empty line, then 1.
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + param.getValue() + "\r\n");
            }
            // files may be null for a plain form post; then only the text parts and the closing
            // delimiter are written.
            if (owner.files != null) {
                for (Map.Entry<String, File> file : owner.files.entrySet()) {
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                            + "\"; filename=\"" + file.getValue().getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                    // The whole file is read into memory at once, so the body buffer grows by the
                    // file's full size.
                    body.write(Files.readAllBytes(file.getValue().toPath()));
                    write(body, "\r\n");
                }
            }
            // Two dashes after the boundary mark the end of the body.
            write(body, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so a file that cannot be read is wrapped in
            // one and Volley fails the request instead of sending a partial body.
            throw new AuthFailureError("Cannot read an attached file", e);
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream body, String text) {
        // UTF-8, so keys, values and file names outside ASCII are written as multibyte sequences.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        body.write(bytes, 0, bytes.length);
    }
}
