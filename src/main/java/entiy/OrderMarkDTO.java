/*
 * Holds four order counters for order badges: unpaid, shipped, not yet shipped and awaiting
 * review. Each is a long that starts at 0 and is set independently, so nothing here keeps the
 * counts consistent with one another or non-negative.
 */
package entiy;

public class OrderMarkDTO {

    /**
     * unpaidOrderNum 未付款订单数量
     * dispatchedOrderNum 已发货数量
     * undeliveredOrderNum 未发货数量
     * noCommentOrderMark 待评价
     */
    private long unpaidOrderNum;
    private long dispatchedOrderNum;
    private long undeliveredOrderNum;
    /**
     * noCommentOrderMark ends in Mark rather than Num, but the comment above describes it as the
     * same kind of count as the other three.
     */
    private long noCommentOrderMark;

    public long getNoCommentOrderMark() {
        return noCommentOrderMark;
    }

    public void setNoCommentOrderMark(long noCommentOrderMark) {
        this.noCommentOrderMark = noCommentOrderMark;
    }




    public long getUnpaidOrderNum() {
        return unpaidOrderNum;
    }

    public void setUnpaidOrderNum(long unpaidOrderNum) {
        this.unpaidOrderNum = unpaidOrderNum;
    }

    public long getUndeliveredOrderNum() {
        return undeliveredOrderNum;
    }

    public void setUndeliveredOrderNum(long undeliveredOrderNum) {
        this.undeliveredOrderNum = undeliveredOrderNum;
    }

    public long getDispatchedOrderNum() {
        return dispatchedOrderNum;
    }

    public void setDispatchedOrderNum(long dispatchedOrderNum) {
        this.dispatchedOrderNum = dispatchedOrderNum;
    }
}
