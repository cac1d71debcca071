/*
 * Holds one product entry with provider logo, share title, type, count, money amount, activity id
 * and two ids, all as Strings. It implements Serializable, and since every field is a String,
 * standard Java serialization can write the whole object.
 */
package entiy;

import java.io.Serializable;

public class ZanZhuRenDTO implements Serializable {

    private String provider_logo;
    private String share_title;
    private String p_type;
    /**
     * prodNums and prodMoney are text, so sorting them as Strings puts "10" before "9"; any
     * arithmetic needs a parse first.
     */
    private String prodNums;
    /**
     * q_acty_id is kept apart from id and pid, and nothing in this class relates the three.
     */
    private String q_acty_id;
    private String id;
    private String name;
    private String prodMoney;
    private String pid;

    public String getQ_acty_id() {
        return q_acty_id;
    }

    public void setQ_acty_id(String q_acty_id) {
        this.q_acty_id = q_acty_id;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProdMoney() {
        return prodMoney;
    }

    public void setProdMoney(String prodMoney) {
        this.prodMoney = prodMoney;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvider_logo() {
        return provider_logo;
    }

    public void setProvider_logo(String provider_logo) {
        this.provider_logo = provider_logo;
    }

    public String getProdNums() {
        return prodNums;
    }

    public void setProdNums(String prodNums) {
        this.prodNums = prodNums;
    }
}
