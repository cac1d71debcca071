/*
 * 替身：支付宝支付 SDK（com.alipay.sdk）的支付任务。这是计费替身：它从不收款。
 * payV2 回答未支付（resultStatus 6001，用户中途取消）；
 * 只有测试自己调用 setPaidForTest(true) 后，payV2 才回答支付成功（resultStatus 9000）。
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** 仅供测试：让以后的 payV2 回答支付成功（true）或未支付（false）。 */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    /** 结果的键与支付宝一致：resultStatus、result、memo。 */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored in this stub, unlike the Alipay SDK, which pays
        // the order that orderInfo describes.
        Map<String, String> result = new HashMap<String, String>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
