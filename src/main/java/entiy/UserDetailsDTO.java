/*
 * Mutable bean of twenty-four fields: seventeen Strings, a long, an int and five lists of
 * UserLikeDTO, each behind a getter and setter that store or return the value with no conversion.
 * Nothing validates, trims or derives one field from another, so keeping related fields consistent
 * is left to callers.
 */
package entiy;

import java.util.List;

public class UserDetailsDTO {
    private String address;
    /**
     * age and birthday are independent Strings; neither is computed from the other, so they can
     * disagree.
     */
    private String age;
    private String birthday;
    private String brand;
    private String create_time;
    private String gender;
    private String headimgurl;
    /**
     * A String id, unlike the long id in WxBundDTO.
     */
    private String id;
    /**
     * All five list fields hold UserLikeDTO entries, each with its own int type, and they stay
     * null until set, not empty.
     */
    private List<UserLikeDTO> label_json;
    private List<UserLikeDTO> like_food_json;
    private List<UserLikeDTO> like_subdeacon_json;
    /**
     * Kept as text, so arithmetic needs parsing by the caller, and null means it was never set.
     */
    private String money;
    private String obode;
    private String openid;
    /**
     * Stored exactly as set; getPassword returns that same String.
     */
    private String password;
    private String phone;
    /**
     * Primitive long, defaulting to 0, while pieces_all beside it is a String; the class does not
     * relate the two.
     */
    private long pieces;
    private String pieces_all;
    /**
     * Primitive int, default 0; it is stored separately and not kept in step with the size of
     * profession_json.
     */
    private int profession_count;
    private List<UserLikeDTO> profession_json;
    private List<UserLikeDTO> schooling_json;
    /**
     * token, openid and unionid are plain Strings returned exactly as stored.
     */
    private String token;
    private String unionid;
    private String username;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<UserLikeDTO> getLabel_json() {
        return label_json;
    }

    public void setLabel_json(List<UserLikeDTO> label_json) {
        // Each list setter keeps the caller's reference, so later edits to that list appear
        // through the getter.
        this.label_json = label_json;
    }

    public List<UserLikeDTO> getLike_food_json() {
        return like_food_json;
    }

    public void setLike_food_json(List<UserLikeDTO> like_food_json) {
        this.like_food_json = like_food_json;
    }

    public List<UserLikeDTO> getLike_subdeacon_json() {
        return like_subdeacon_json;
    }

    public void setLike_subdeacon_json(List<UserLikeDTO> like_subdeacon_json) {
        this.like_subdeacon_json = like_subdeacon_json;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getObode() {
        return obode;
    }

    public void setObode(String obode) {
        this.obode = obode;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * phone is a String, so leading zeros or a plus sign survive as given.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getPieces() {
        return pieces;
    }

    public void setPieces(long pieces) {
        // Accepts any long, including negative values; no bounds are checked.
        this.pieces = pieces;
    }

    public String getPieces_all() {
        return pieces_all;
    }

    public void setPieces_all(String pieces_all) {
        this.pieces_all = pieces_all;
    }

    public int getProfession_count() {
        return profession_count;
    }

    public void setProfession_count(int profession_count) {
        this.profession_count = profession_count;
    }

    public List<UserLikeDTO> getProfession_json() {
        return profession_json;
    }

    public void setProfession_json(List<UserLikeDTO> profession_json) {
        this.profession_json = profession_json;
    }

    public List<UserLikeDTO> getSchooling_json() {
        return schooling_json;
    }

    public void setSchooling_json(List<UserLikeDTO> schooling_json) {
        this.schooling_json = schooling_json;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
