/*
 * Copies resultStatus and result from the raw result map in the constructor; a null map leaves
 * both fields null.
 */
package alipay;

import java.util.Map;

/**
 * 支付宝支付结果:读取 PayTask.payV2 返回的结果表
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * 结果码,"9000" 表示支付成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 同步返回的结果信息
     */
    public String getResult() {
        return result;
    }
}
