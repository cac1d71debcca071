/*
 * Holds usage details: a nested UseDateDTO under use_date, plus four String fields named use_way,
 * validate_time, validate_addr and unit.
 */
package entiy;

public class OutUseDateDTO {
    /**
     * This is the only nested object here; the other four fields are plain Strings read and
     * written as given.
     */
    private UseDateDTO use_date;
    private String use_way;
    /**
     * Held as free text, so no time format is checked or parsed here. Any text, empty or null, is
     * stored unchanged.
     */
    private String validate_time;
    private String validate_addr;
    private String unit;

    public UseDateDTO getUse_date() {
        return use_date;
    }

    public void setUse_date(UseDateDTO use_date) {
        this.use_date = use_date;
    }

    public String getUse_way() {
        return use_way;
    }

    public void setUse_way(String use_way) {
        this.use_way = use_way;
    }

    public String getValidate_time() {
        return validate_time;
    }

    public void setValidate_time(String validate_time) {
        this.validate_time = validate_time;
    }

    public String getValidate_addr() {
        return validate_addr;
    }

    public void setValidate_addr(String validate_addr) {
        this.validate_addr = validate_addr;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
