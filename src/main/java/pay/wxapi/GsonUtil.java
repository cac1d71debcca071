/*
 * Turns a JSON string into a JsonPrePay through a new Gson and a TypeToken; Gson returns null for
 * empty input.
 */
package pay.wxapi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GsonUtil {
	public static JsonPrePay getUserInfoJson(String jsonString){
		Gson gson = new Gson();
		Type type = new TypeToken<JsonPrePay>(){}.getType();
		JsonPrePay jsonPrePay = gson.fromJson(jsonString, type);
		return jsonPrePay;
	}
}
