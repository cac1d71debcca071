/*
 * Parses an auth result map once, in the constructor, into three fields read by getters; any part
 * missing from the input leaves its field null.
 */
package alipay;

import java.util.Map;

/**
 * 支付宝授权结果:读取结果表,并从 result 串(key="value"&key="value")中取出 result_code 和 auth_code
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 是否去掉值两边的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Pairs without '=' are skipped, and keys other than result_code and auth_code are
        // ignored; a repeated key keeps its last value.
        for (String item : result.split("&")) {
            int index = item.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = item.substring(0, index);
            String value = item.substring(index + 1);
            // Only a value at least two characters long and wrapped in quotes is stripped:
            // "\"200\"" becomes "200", while a lone quote stays as it is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    /**
     * 结果码,"9000" 表示成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 业务结果码,"200" 表示授权成功
     */
    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
