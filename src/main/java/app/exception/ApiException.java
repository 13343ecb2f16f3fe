/*
 * Checked exception that carries either a wrapped cause or an okhttp Response.
 */
package app.exception;

import okhttp3.Response;

public class ApiException extends Exception {

    public String errorMessage;
    public Response error;

    public ApiException(Throwable throwable) {
        super(throwable);
    }

    /**
     * No cause or message is set here; only the error field is filled.
     */
    public ApiException(Response error) {
        this.error = error;
    }
}
