/*
 * Pairs one page of ShopListDTO entries with the PageControllerDTO that describes that page. The
 * two fields are set independently, so nothing keeps the list length in line with the paging
 * numbers.
 */
package entiy;

import java.util.List;

public class OutOrderResponeDTO {
    private PageControllerDTO pageControllerDTO;
    private List<ShopListDTO>shopList;

    public List<ShopListDTO> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListDTO> shopList) {
        this.shopList = shopList;
    }

    public PageControllerDTO getPageControllerDTO() {
        return pageControllerDTO;
    }

    public void setPageControllerDTO(PageControllerDTO pageControllerDTO) {
        this.pageControllerDTO = pageControllerDTO;
    }
}
