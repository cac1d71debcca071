/*
 * Holds one page of flags with its page controller and a time limit. FlagDTO is the class's type
 * parameter, not a fixed class.
 */
package entiy;

import java.util.List;

/**
 *flag的列表实体
 */

public class FlagListDTO<FlagDTO> {
    private List<FlagDTO> listParam;
    private PageControllerDTO pageController;
    /**
     * timeLimit is a raw long with no unit conversion, and it starts at 0.
     */
    private long timeLimit;

    public long getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }

    public List<FlagDTO> getListParam() {
        return listParam;
    }

    public void setListParam(List<FlagDTO> listParam) {
        this.listParam = listParam;
    }

    public PageControllerDTO getPageController() {
        return pageController;
    }

    public void setPageController(PageControllerDTO pageController) {
        this.pageController = pageController;
    }
}
