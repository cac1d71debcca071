/*
 * Holds the balance values returned for the header, plus a status. All three fields are Strings,
 * so a caller doing numeric work must parse them and handle null.
 */
package entiy;

/**
 *头部获取余额返回的实体
 */

public class BoxStatusDTO {

    private String basinPieces;
    private String missionPieces;
    private String status;

    public String getMissionPieces() {
        return missionPieces;
    }

    public void setMissionPieces(String missionPieces) {
        this.missionPieces = missionPieces;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBasinPieces() {
        return basinPieces;
    }

    public void setBasinPieces(String basinPieces) {
        this.basinPieces = basinPieces;
    }

}
