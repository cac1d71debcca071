/*
 * Carries one page of records: paging data in PageControllerDTO, a long sum, and the list of
 * records for that page.
 */
package entiy;

import java.util.List;

/**
 * UserRecordDTO here is the class's type parameter, not a class, so ordersList holds whatever
 * element type the caller supplies.
 */
public class UserRecordResponeDTO<UserRecordDTO> {

    private PageControllerDTO pageController;
    private long sum;
    private List<UserRecordDTO> ordersList;

    public PageControllerDTO getPageController() {
        return pageController;
    }

    public void setPageController(PageControllerDTO pageController) {
        this.pageController = pageController;
    }

    public long getSum() {
        return sum;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

    public List<UserRecordDTO> getOrdersList() {
        return ordersList;
    }

    public void setOrdersList(List<UserRecordDTO> ordersList) {
        this.ordersList = ordersList;
    }
}
