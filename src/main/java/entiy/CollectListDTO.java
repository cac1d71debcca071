/*
 * Pairs a page of collected items of any type T with the PageControllerDTO that describes the
 * page. Both are kept as the references passed in.
 */
package entiy;

import java.util.List;

/**
 *收藏集合的实体
 */

public class CollectListDTO<T> {
    private List<T> listSCollection;
    private PageControllerDTO pageController;

    public List<T> getListSCollection() {
        return listSCollection;
    }

    public void setListSCollection(List<T> listSCollection) {
        this.listSCollection = listSCollection;
    }

    public PageControllerDTO getPageController() {
        return pageController;
    }

    public void setPageController(PageControllerDTO pageController) {
        this.pageController = pageController;
    }
}
