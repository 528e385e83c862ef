/*
 * Wraps one lazily created OkHttpClient for the platform's requests. Both entry points build the
 * same request through request(). post2 blocks and throws unless the reply is 2xx. apost2 enqueues
 * the call and hands either the body or the error's message to an OnHttpResonseListener on an
 * OkHttp thread.
 */
package com.game.sdk.net.impls;

import com.game.sdk.net.entry.Response;
import com.game.sdk.net.listeners.OnHttpResonseListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The platform's HTTP client. With isPostParams the params go as a POST form, otherwise as a GET
 * query.
 */
public class OKHttpRequest {
	private static OKHttpRequest okHttpRequest;
	private final OkHttpClient client = new OkHttpClient();

	/**
	 * Synchronized so two first callers cannot each create an instance and client.
	 */
	public static synchronized OKHttpRequest getImpl() {
		if (okHttpRequest == null) {
			okHttpRequest = new OKHttpRequest();
		}
		return okHttpRequest;
	}

	/**
	 * params must not be null, since both branches iterate over it; a POST sends them as form
	 * fields, and a GET adds them to the URL's query.
	 */
	private Request request(String url, Map<String, String> params, boolean isPostParams) {
		if (isPostParams) {
			FormBody.Builder form = new FormBody.Builder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				form.add(entry.getKey(), entry.getValue());
			}
			return new Request.Builder().url(url).post(form.build()).build();
		}
		// HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, before any
		// request is made.
		HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			query.addQueryParameter(entry.getKey(), entry.getValue());
		}
		return new Request.Builder().url(query.build()).build();
	}

	/**
	 * Sends the request and returns the body of an HTTP 2xx reply. Anything else throws.
	 */
	public String post2(String url, Map<String, String> params, boolean isPostParams) throws IOException {
		// try-with-resources closes the reply on every path, including the thrown HTTP error.
		try (okhttp3.Response reply = client.newCall(request(url, params, isPostParams)).execute()) {
			if (!reply.isSuccessful()) {
				throw new IOException("HTTP " + reply.code());
			}
			return reply.body().string();
		}
	}

	/**
	 * Sends the request in the background. The body of an HTTP 2xx reply goes to onSuccess; any
	 * other reply, or the error's message, goes to onFailure.
	 */
	public void apost2(String url, Map<String, String> params, final OnHttpResonseListener listener, boolean isPostParams) {
		// Returns at once; a listener method runs later on an OkHttp thread, not on the caller's.
		client.newCall(request(url, params, isPostParams)).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Response response = new Response();
				// No reply came, so the body holds the exception message instead; EnginTest
				// expects it to name the unreachable host and port.
				response.body = e.getMessage();
				listener.onFailure(response);
			}

			@Override
			public void onResponse(Call call, okhttp3.Response reply) throws IOException {
				Response response = new Response();
				// The body is read before the status check, so a non-2xx reply still passes the
				// server's text to onFailure.
				response.body = reply.body().string();
				if (reply.isSuccessful()) {
					listener.onSuccess(response);
				} else {
					listener.onFailure(response);
				}
			}
		});
	}
}
