/*
 * Carries the state of an iron-fan application: a collect_status string, the follow count, the
 * reason for a rejection and the number of orders. collect_status is a String even though its
 * comment describes values from 0, 1 and 2, so it is compared as text and is null until set. The
 * two int counts start at 0.
 */
package entiy;

public class MyShenQinDTO {

    /**
     * 先从0/1/2开始
     * 拿到成为铁粉的状态
     */
    private String collect_status;

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    /**
     * 关注个数collect_count
     * 拿到成为铁粉的状态collect_status
     * 拿到成为铁粉审批不过的原因reason
     * 拿到订单个数order_count
     */
    private int collect_count;//关注(收藏)个数

    private String reason;//成为铁粉申请不过的原因

    private int order_count;//成为铁粉购买的订单个数

    /**
     * collect_count and order_count are set independently, and nothing here derives one from the
     * other.
     */
    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public String getReason() {
        return reason;
    }


    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

}
