/*
 * Maps a Volley error to a user-facing string from app resources. Timeouts, server or auth
 * failures, network failures and everything else each get their own text. getMessage picks the
 * branch, and only server failures reach handleServerError, which may return the server's own JSON
 * error text.
 */
package volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldaza.bbs.R;

import java.util.HashMap;

public class VolleyErrorHelper {
	/**
	 * 从错误中获取错误消息字符串
	 * 
	 * @param error
	 * @param context
	 * @return
	 */
	public static String getMessage(Object error, Context context) {
		// The order of tests matters: TimeoutError is checked first, then server errors, then
		// network errors. Anything else, including null or a non-Volley object, falls through to
		// generic_error.
		return (error instanceof TimeoutError) ? context.getResources()
				.getString(R.string.generic_server_down) : isServerProblem(error) ? handleServerError(
				error, context) : isNetworkProblem(error) ? context
				.getResources().getString(R.string.no_internet) : context.getResources()
				.getString(R.string.generic_error);
	}

	/**
	 * 确定错误是否与网络有关
	 * 
	 * @param error
	 * @return
	 */
	private static boolean isNetworkProblem(Object error) {
		return (error instanceof NetworkError) || (error instanceof NoConnectionError);
	}

	/**
	 * 确定服务器是否返回错误
	 * 
	 * @param error
	 * @return
	 */
	private static boolean isServerProblem(Object error) {

		return (error instanceof ServerError) || (error instanceof AuthFailureError);
	}

	/**
	 * 处理服务器产生的错误
	 * 
	 * @param err
	 * @param context
	 * @return
	 */
	private static String handleServerError(Object err, Context context) {
		// The cast holds because only ServerError or AuthFailureError reach this method, and both
		// are Volley errors. With no network response, generic_error is returned.
		VolleyError error = (VolleyError) err;

		NetworkResponse response = error.networkResponse;

		String message = null;

		if (response != null) {
			switch (response.statusCode) {
			case 404:
			case 422:
			case 401:
				// A 401 whose body is {"error":"bad token"} gives "bad token". A body without that
				// key gives the exception message, and so does a body that is not a JSON string
				// map, because parsing throws. Any other status, such as 500, gives
				// generic_server_down.
				try {
					// 服务器可能会返回有意义的错误，展示它们
					HashMap<String, String> result = new Gson().fromJson(
							new String(response.data),
							new TypeToken<HashMap<String, String>>() {

							}.getType());

					if (result != null && result.containsKey("error")) {
						message = result.get("error");
					} else
						message = error.getMessage();
				} catch (Exception e) {
					e.printStackTrace();
					message = error.getMessage();
				}
				break;
			default:
				message = context.getResources().getString(R.string.generic_server_down);
			}
		} else {
			message = context.getResources().getString(R.string.generic_error);
		}
		return message;

	}
}
