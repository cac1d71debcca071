/*
 * Pairs the list listTStarInfo with a paging object. The type parameter is named GongYiDTO and
 * hides any class of that name inside this file, so the caller decides the element type.
 */
package entiy;

import java.util.List;

public class OuMingXinDTO<GongYiDTO> {

    private List<GongYiDTO> listTStarInfo;
    private PageControllerDTO pageController;

    public List<GongYiDTO> getListTStarInfo() {
        return listTStarInfo;
    }

    public void setListTStarInfo(List<GongYiDTO> listTStarInfo) {
        this.listTStarInfo = listTStarInfo;
    }

    public PageControllerDTO getPageController() {
        return pageController;
    }

    public void setPageController(PageControllerDTO pageController) {
        this.pageController = pageController;
    }
}
