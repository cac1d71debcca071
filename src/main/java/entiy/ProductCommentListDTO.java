/*
 * Bundles a page of ProductCommentDTO evaluations, a list of StarDTO entries under recommend, and
 * the PageControllerDTO for the page.
 */
package entiy;

import java.util.List;

public class ProductCommentListDTO {
    private List<ProductCommentDTO> evaluateList;
    private List<StarDTO> recommend;
    /**
     * In code this is independent of evaluateList, so the caller must set it to match the
     * evaluations it pages.
     */
    private PageControllerDTO pageController;

    public List<ProductCommentDTO> getEvaluateList() {
        return evaluateList;
    }

    public void setEvaluateList(List<ProductCommentDTO> evaluateList) {
        this.evaluateList = evaluateList;
    }

    public List<StarDTO> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<StarDTO> recommend) {
        this.recommend = recommend;
    }

    public PageControllerDTO getPageController() {
        return pageController;
    }

    public void setPageController(PageControllerDTO pageController) {
        this.pageController = pageController;
    }
}
