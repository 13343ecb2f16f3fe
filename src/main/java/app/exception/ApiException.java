package app.exception;

import http.ErrorResponse;

/**
 * Holds either a cause or a server ErrorResponse. Neither constructor sets errorMessage.
 */
public class ApiException extends Exception {

    public String errorMessage;
    public ErrorResponse error;

    public ApiException(Throwable throwable) {
        super(throwable);
    }

    public ApiException(ErrorResponse error) {
        this.error = error;
    }
}
