/*
 * Builds a Retrofit instance on a shared OkHttp client whose interceptor can move a request to
 * another server. A request that carries a url_name header is rebuilt with the scheme, host and
 * port mapped from that header's first value. Its path and query stay as Retrofit resolved them
 * against the default base URL. Callers reach the Retrofit object through
 * getInstance().getRetrofit().
 */
package com.dordenor.crccdms.inter;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpService {
    private static HttpService httpService;
    private Retrofit retrofit;
    /**
     * The field is static, so every HttpService instance shares one client with 10-second connect,
     * read and write timeouts.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request oldRequest = chain.request();
                    // 新建一个request的构建器，可基于原有request进行改造
                    Request.Builder builder = oldRequest.newBuilder();
                    // Only the first url_name value is read, and a request without the header
                    // passes through unchanged.
                    List<String> headerValues = oldRequest.headers("url_name");
                    if (headerValues != null && headerValues.size() > 0) {
                        HttpUrl baseUrl = oldRequest.url();
                        HttpUrl newBaseUrl = null;

                        String headerValue = headerValues.get(0);
                        if ("server".equals(headerValue)) {
                            newBaseUrl = HttpUrl.parse("https://dev-server.example:8002/");
                        } else if ("newserver".equals(headerValue)) {
                            newBaseUrl = HttpUrl.parse("https://update-server.example:10263");
                        } else if ("online".equals(headerValue)) {
                            newBaseUrl = HttpUrl.parse("http://203.0.113.10/");
                        } else if ("norm".equals(headerValue)) {
                            newBaseUrl = HttpUrl.parse("http://doc-server.example:8002/");
                        }
                        else if ("login".equals(headerValue)) {
                            newBaseUrl = HttpUrl.parse("https://dev-server.example:7083/");
                        } else {
                            // An unrecognised value maps to the request's own URL, so the rebuild
                            // below changes nothing.
                            newBaseUrl = baseUrl;
                        }

                        // 重建新的baseUrl 旧的service props
                        HttpUrl newFullUrl = baseUrl
                                .newBuilder()
                                .scheme(newBaseUrl.scheme())
                                .host(newBaseUrl.host())
                                .port(newBaseUrl.port())
                                .build();
                        // 重建这个request，通过builder.url(newFullUrl).build()；
                        // 然后返回一个response至此结束修改
                        Request newRequest = builder.url(newFullUrl).build();
                        // Only the host parts are taken from the mapped base, so any path on it is
                        // ignored; a call to api/login keeps /api/login on whichever server its
                        // header selects. The url_name header stays on the rebuilt request,
                        // because the builder copies the old one.
                        return chain.proceed(newRequest);
                    } else {
                        return chain.proceed(oldRequest);
                    }

                }
            })
            .build();

    /**
     * Creates the instance on the first call and returns that one afterwards.
     */
    public static HttpService getInstance() {
        if (httpService == null) {
            httpService = new HttpService();
        }
        return httpService;

    }

    public HttpService() {
        // Relative paths from RobortServiceImpl resolve against this base URL, and Gson turns JSON
        // replies into the model classes.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://dev-server.example:8002/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }


    public Retrofit getRetrofit() {
        return retrofit;
    }


}
