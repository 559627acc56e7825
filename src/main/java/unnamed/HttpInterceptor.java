package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A single abstract method, so a lambda can implement it. Errors are reported by throwing
 * IOException.
 */
public interface HttpInterceptor {
    /**
     * @param request the request to handle
     * @return the {@link Response} object to return
     * @throws IOException an error occurred
     */
    Response intercept(Request request) throws IOException;

}
