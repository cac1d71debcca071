/*
 * Groups a provider-level record made of its own text fields, one nested product-detail object and
 * a list of product entries. Each accessor only reads or replaces one field. The nested object and
 * the list are stored by reference, so later changes a caller makes to them show through the
 * getters. Fields never set, the list included, read as null.
 */
package entiy;

import java.util.List;

public class ProviderListDTO {

	/**
	 * These are independent of the same-named fields on the nested product. Setting one does not
	 * touch the other, so the two can disagree.
	 */
	private String for_conditions;
	private String is_match;
	/**
	 * Held by reference, because setProduct does not copy the object it receives.
	 */
	private ProductDetailsSecondDTO product;
	private String pro_name;
	public String getFor_conditions() {
		return for_conditions;
	}

	public void setFor_conditions(String for_conditions) {
		this.for_conditions = for_conditions;
	}

	public String getIs_match() {
		return is_match;
	}

	public void setIs_match(String is_match) {
		this.is_match = is_match;
	}

	public ProductDetailsSecondDTO getProduct() {
		return product;
	}

	public void setProduct(ProductDetailsSecondDTO product) {
		this.product = product;
	}

	public String getPro_name() {
		return pro_name;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller can add or remove entries in place.
	 * It is null until setMyproductlist runs, so check it before iterating.
	 */
	public List<ProductDetailDTO> getMyproductlist() {
		return myproductlist;
	}
	public void setMyproductlist(List<ProductDetailDTO> myproductlist) {
		this.myproductlist = myproductlist;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPieces_num() {
		return pieces_num;
	}
	public void setPieces_num(String pieces_num) {
		this.pieces_num = pieces_num;
	}
	public String getPro_image() {
		return pro_image;
	}
	public void setPro_image(String pro_image) {
		this.pro_image = pro_image;
	}
	public String getProvider_detail() {
		return provider_detail;
	}
	public void setProvider_detail(String provider_detail) {
		this.provider_detail = provider_detail;
	}
	public String getProvider_logo() {
		return provider_logo;
	}
	public void setProvider_logo(String provider_logo) {
		this.provider_logo = provider_logo;
	}
	public String getShare_pic() {
		return share_pic;
	}
	public void setShare_pic(String share_pic) {
		this.share_pic = share_pic;
	}
	public String getShare_subtitle() {
		return share_subtitle;
	}
	public void setShare_subtitle(String share_subtitle) {
		this.share_subtitle = share_subtitle;
	}
	public String getShare_title() {
		return share_title;
	}
	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}
	/**
	 * These fields are declared after their accessors. Declaration order does not change how the
	 * accessors resolve them, and all of them start null.
	 */
	private List<ProductDetailDTO> myproductlist;
	private String name;
	private String pieces_num;
	private String pro_image;
	private String provider_detail;
	private String provider_logo;
	private String share_pic;
	private String share_subtitle;
	private String share_title;

}
