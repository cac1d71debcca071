/*
 * Pairs a page of SendProductDTO entries, kept in listUserProductInfo, with the PageControllerDTO
 * for that page.
 */
package entiy;

import java.util.List;

public class OutSendProductResponeDTO {
    /**
     * This is set independently of the list, so callers must fill both for the paging numbers to
     * describe the entries.
     */
    private  PageControllerDTO pageControllerDTO;
    private  List<SendProductDTO> listUserProductInfo;

    public List<SendProductDTO> getListUserProductInfo() {
        return listUserProductInfo;
    }

    public void setListUserProductInfo(List<SendProductDTO> listUserProductInfo) {
        this.listUserProductInfo = listUserProductInfo;
    }

    public PageControllerDTO getPageControllerDTO() {
        return pageControllerDTO;
    }

    public void setPageControllerDTO(PageControllerDTO pageControllerDTO) {
        this.pageControllerDTO = pageControllerDTO;
    }
}
