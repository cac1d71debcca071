/*
 * Holds create_time, missionName and pieces_num, all as strings. Neither the time nor the count is
 * parsed here, so callers get the raw text.
 */
package entiy;

public class FlagDTO {
    private String create_time;
    private String missionName;
    private String pieces_num;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMissionName() {
        return missionName;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public String getPieces_num() {
        return pieces_num;
    }

    public void setPieces_num(String pieces_num) {
        this.pieces_num = pieces_num;
    }
}
