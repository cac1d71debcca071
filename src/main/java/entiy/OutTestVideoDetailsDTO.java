/*
 * Assembles one video view from several parts. These are the OneVedioInfoDTO for the video itself,
 * lists of TestMessagesDTO messages, TestProductDTO products and further TestVideoDTO videos, and
 * a PageControllerDTO.
 */
package entiy;

import java.util.List;

public class OutTestVideoDetailsDTO {
    private OneVedioInfoDTO oneVedioInfo;
    private List<TestMessagesDTO> messages;
    private List<TestProductDTO> products;
    private List<TestVideoDTO> vedios;
    /**
     * Each field is set separately, so the code does not tie this page state to messages, products
     * or vedios. The caller decides which list it describes.
     */
    private PageControllerDTO pageController;

    public PageControllerDTO getPageController() {
        return pageController;
    }

    public void setPageController(PageControllerDTO pageController) {
        this.pageController = pageController;
    }

    public List<TestVideoDTO> getVedios() {
        return vedios;
    }

    public void setVedios(List<TestVideoDTO> vedios) {
        this.vedios = vedios;
    }

    public OneVedioInfoDTO getOneVedioInfo() {
        return oneVedioInfo;
    }

    public void setOneVedioInfo(OneVedioInfoDTO oneVedioInfo) {
        this.oneVedioInfo = oneVedioInfo;
    }

    public List<TestMessagesDTO> getMessages() {
        return messages;
    }

    public void setMessages(List<TestMessagesDTO> messages) {
        this.messages = messages;
    }

    public List<TestProductDTO> getProducts() {
        return products;
    }

    public void setProducts(List<TestProductDTO> products) {
        this.products = products;
    }
}
