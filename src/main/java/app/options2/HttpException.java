/*
 * IOException for failed HTTP requests. Each constructor only builds a message; none stores the
 * status code.
 */
package app.options2;

import java.io.IOException;

public final class HttpException extends IOException {
  public HttpException(int statusCode) {
    super("Http request failed with status code: " + statusCode, null);
  }
  public HttpException(String message) {
    super(message, null);
  }
  public HttpException(String message, int statusCode) {
    super(message, null);
  }
}
