/*
 * Holds one page of messages with its paging object. The class declares a type parameter named
 * MsgDTO, so the caller chooses the list's element type; it is not fixed to any class of that
 * name.
 */
package entiy;

import java.util.List;

/**
 * 铁粉——消息
 *
 */

public class MsgListDTO<MsgDTO> {
    //消息集合
    private List<MsgDTO> listMessageInfo;
    //分页信息
    private PageControllerDTO pageController;

    public List<MsgDTO> getListMessageInfo() {
        return listMessageInfo;
    }

    public void setListMessageInfo(List<MsgDTO> listMessageInfo) {
        this.listMessageInfo = listMessageInfo;
    }

    public PageControllerDTO getPageController() {
        return pageController;
    }

    public void setPageController(PageControllerDTO pageController) {
        this.pageController = pageController;
    }
}
