/*
 * Pairs a list of TestHotQuessionDTO messages with a list of TestProductDTO products. Both lists
 * are null until their setters run.
 */
package entiy;

import java.util.List;

public class OutTestHotQuessionDTO {
    private List<TestHotQuessionDTO>messageList;
    private List<TestProductDTO>proList;

    public List<TestHotQuessionDTO> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<TestHotQuessionDTO> messageList) {
        this.messageList = messageList;
    }

    public List<TestProductDTO> getProList() {
        return proList;
    }

    public void setProList(List<TestProductDTO> proList) {
        this.proList = proList;
    }
}
