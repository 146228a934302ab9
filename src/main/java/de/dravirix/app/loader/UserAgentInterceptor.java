/*
 * Reads the static AbstractLoader.userAgent on every call, so a later change to it applies to all
 * following requests.
 */
package de.dravirix.app.loader;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sets the app's user agent on requests that have none. */
public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A header the caller has already set wins and is forwarded untouched.
        if (request.header("User-Agent") != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("User-Agent", AbstractLoader.userAgent).build());
    }
}
