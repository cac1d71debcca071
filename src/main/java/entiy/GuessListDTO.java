/*
 * Holds one page of the guess-you-like list together with its paging object.
 */
package entiy;

import java.util.List;

/**
 * 个人管理——-》猜你喜欢的集合
 */

public class GuessListDTO {

   /**
    * The element type is GuessListDTO itself, so each entry can carry its own nested list and
    * paging object; a chain of entries ends at an entry whose list is null.
    */
   private List<GuessListDTO> listUserProductInfo;
  private PageControllerDTO pageController;

    public List<GuessListDTO> getListUserProductInfo() {
        return listUserProductInfo;
    }

    public void setListUserProductInfo(List<GuessListDTO> listUserProductInfo) {
        this.listUserProductInfo = listUserProductInfo;
    }

    public PageControllerDTO getPageController() {
        return pageController;
    }

    public void setPageController(PageControllerDTO pageController) {
        this.pageController = pageController;
    }
}
