/*
 * Pairs listTCommonwealInfo with a paging object, in the same layout as OuMingXinDTO. GongYiDTO is
 * this class's own type parameter, so the list holds whatever element type the caller picks.
 */
package entiy;

import java.util.List;

public class OutGongYiDTO<GongYiDTO> {

    private List<GongYiDTO> listTCommonwealInfo;
    private PageControllerDTO pageController;

    public List<GongYiDTO> getListTCommonwealInfo() {
        return listTCommonwealInfo;
    }

    public void setListTCommonwealInfo(List<GongYiDTO> listTCommonwealInfo) {
        this.listTCommonwealInfo = listTCommonwealInfo;
    }

    public PageControllerDTO getPageController() {
        return pageController;
    }

    public void setPageController(PageControllerDTO pageController) {
        this.pageController = pageController;
    }
}
