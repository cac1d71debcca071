/*
 * Pairs a list of messages with a paging object. The type parameter MsgOneDTO hides the
 * entiy.MsgOneDTO class inside this file, so the element type is whatever the caller supplies.
 */
package entiy;

import java.util.List;

public class MsgListOneDTO<MsgOneDTO> {

    private List<MsgOneDTO> messages;
    private PageControllerDTO pageController;

    public List<MsgOneDTO> getMessages() {
        return messages;
    }

    public void setMessages(List<MsgOneDTO> messages) {
        this.messages = messages;
    }

    public PageControllerDTO getPageController() {
        return pageController;
    }

    public void setPageController(PageControllerDTO pageController) {
        this.pageController = pageController;
    }
}
