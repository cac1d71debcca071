/*
 * Holds a list under data whose element type is the class's own type parameter, which happens to
 * be named ShoppingDTO.
 */
package entiy;

import java.util.List;

public class OutShoppingDTO <ShoppingDTO>{
    private List<ShoppingDTO>data;

    public List<ShoppingDTO> getData() {
        return data;
    }

    public void setData(List<ShoppingDTO> data) {
        this.data = data;
    }
}
