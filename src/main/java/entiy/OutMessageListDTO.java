/*
 * Holds one page of TestMessagesDTO messages with its paging object for the client.
 * getCollectRecordList and setCollectRecordList read and write the same messages field as
 * getMessages and setMessages, so a value set under either name is returned by both.
 */
package entiy;

import java.util.List;

/*返回给C端的信息*/
public class OutMessageListDTO {
    private List<TestMessagesDTO> messages;//返回的消息类集合
    private PageControllerDTO pageController;//分页参数

    public List<TestMessagesDTO> getMessages() {
        return messages;
    }

    public void setMessages(List<TestMessagesDTO> messages) {
        this.messages = messages;
    }

    public PageControllerDTO getPageController() {
        return pageController;
    }

    public void setPageController(PageControllerDTO pageController) {
        this.pageController = pageController;
    }

    /**
     * This is an alias over messages, not a second list: after setMessages(a),
     * getCollectRecordList() returns that same list a.
     */
    public List<TestMessagesDTO> getCollectRecordList() {
        return messages;
    }

    /**
     * Replaces messages itself, so whatever setMessages stored before is discarded.
     */
    public void setCollectRecordList(List<TestMessagesDTO> collectRecordList) {
        messages = collectRecordList;
    }
}
