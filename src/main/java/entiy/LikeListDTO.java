/*
 * Holds five lists of UserLikeDTO entries, one per profile category: labels, professions, liked
 * foods, schooling and userLikeSubdeaconList. All five lists share one element type, so nothing in
 * the type stops an entry from going into the wrong list. Each list is stored and returned by
 * reference.
 */
package entiy;

import java.util.List;

public class LikeListDTO {

    /**
     * Each list is null, not empty, until it is set, so a caller that reads before setting must
     * handle null.
     */
    private List<UserLikeDTO> userLabelList;
    private List<UserLikeDTO> userProfessionList;
    private List<UserLikeDTO> userLikeFoodList;
    private List<UserLikeDTO> userSchoolingList;
    private List<UserLikeDTO> userLikeSubdeaconList;

    /**
     * The getters return the stored list itself, so changes made by the caller show up in this
     * object.
     */
    public List<UserLikeDTO> getUserLabelList() {
        return userLabelList;
    }

    public void setUserLabelList(List<UserLikeDTO> userLabelList) {
        this.userLabelList = userLabelList;
    }

    public List<UserLikeDTO> getUserProfessionList() {
        return userProfessionList;
    }

    public void setUserProfessionList(List<UserLikeDTO> userProfessionList) {
        this.userProfessionList = userProfessionList;
    }

    public List<UserLikeDTO> getUserLikeFoodList() {
        return userLikeFoodList;
    }

    public void setUserLikeFoodList(List<UserLikeDTO> userLikeFoodList) {
        this.userLikeFoodList = userLikeFoodList;
    }

    public List<UserLikeDTO> getUserSchoolingList() {
        return userSchoolingList;
    }

    public void setUserSchoolingList(List<UserLikeDTO> userSchoolingList) {
        this.userSchoolingList = userSchoolingList;
    }

    public List<UserLikeDTO> getUserLikeSubdeaconList() {
        return userLikeSubdeaconList;
    }

    public void setUserLikeSubdeaconList(List<UserLikeDTO> userLikeSubdeaconList) {
        this.userLikeSubdeaconList = userLikeSubdeaconList;
    }
}
