/*
 * Holds activity collection details as plain fields with getters and setters. No method checks or
 * copies anything, so a list passed to a setter is the same reference the getter returns.
 */
package entiy;

import java.util.List;

/**
 *
 *活动集合详情
 */

public class ActivityListDTO {
    private List<String> actyPieces;
    private List<String> aIds;
    private List<String> pIds;
    private FakeProductsDTO fakeProducts;

    public List<String> getActyPieces() {
        return actyPieces;
    }

    public void setActyPieces(List<String> actyPieces) {
        this.actyPieces = actyPieces;
    }

    /**
     * The accessors keep the field's lowercase second letter (getaIds, not getAIds), so
     * JavaBeans-style introspection reports the property as aIds; the same holds for getpIds.
     */
    public List<String> getaIds() {
        return aIds;
    }

    public void setaIds(List<String> aIds) {
        this.aIds = aIds;
    }

    public List<String> getpIds() {
        return pIds;
    }

    public void setpIds(List<String> pIds) {
        this.pIds = pIds;
    }

    public FakeProductsDTO getFakeProducts() {
        return fakeProducts;
    }

    public void setFakeProducts(FakeProductsDTO fakeProducts) {
        this.fakeProducts = fakeProducts;
    }
}
