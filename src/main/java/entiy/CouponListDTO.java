/*
 * Wraps a coupon list; CouponDTO is the class's type parameter, so the element type is whatever
 * callers bind.
 */
package entiy;

import java.util.List;

/**
 *优惠券的列表实体
 */

public class CouponListDTO<CouponDTO> {
    private List<CouponDTO> listUserCouponInfo;

    public List<CouponDTO> getListUserCouponInfo() {
        return listUserCouponInfo;
    }

    public void setListUserCouponInfo(List<CouponDTO> listUserCouponInfo) {
        this.listUserCouponInfo = listUserCouponInfo;
    }
}
