/*
 * Pairs a list of MessagesDTO entries with a PageControllerDTO value. Both references are stored
 * and returned as given and stay null until set.
 */
package entiy;

import java.util.List;

public class OutMessagesDTO {
    private List<MessagesDTO> messages;
    private PageControllerDTO pageController;

    public List<MessagesDTO> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesDTO> messages) {
        this.messages = messages;
    }

    public PageControllerDTO getPageController() {
        return pageController;
    }

    public void setPageController(PageControllerDTO pageController) {
        this.pageController = pageController;
    }
}
