/*
 * Mutable bean of a long id and seven Strings, each behind a plain getter and setter with no
 * checks.
 */
package entiy;

public class WxBundDTO {
    /**
     * Primitive long, so an unset id reads 0; UserDetailsDTO keeps its id as a String, so moving
     * between them needs conversion.
     */
    private long id;
    private String openid;
    /**
     * phone sits beside openid and unionid, and no rule here requires any of them to be present.
     */
    private String phone;
    private String unionid;
    private String headimgurl;
    /**
     * Named sex here, while WeiXinDTO and UserDetailsDTO have a gender field; all are Strings.
     */
    private String sex;
    private String province;
    private String city;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
