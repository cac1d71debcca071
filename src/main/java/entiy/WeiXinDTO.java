/*
 * Seven-String bean with plain getters and setters; every value is stored and returned unchanged,
 * and each reads null until set.
 */
package entiy;

public class WeiXinDTO {
    private String city;
    /**
     * openid, unionid, province and city also appear in WxBundDTO under the same names and types,
     * so those values can be copied field by field.
     */
    private String gender;
    /**
     * iconurl is held as text; no URL parsing or checking happens here.
     */
    private String iconurl;
    private String name;
    private String openid;
    private String province;
    private String unionid;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
