/*
 * Carries a summary of friend help: the number of helping friends, today's and accumulated
 * starlight totals, a list of friend entries and a paging object. The class declares its own type
 * parameter named FriendDTO, and inside this file that parameter hides the entiy.FriendDTO class.
 * listParam therefore holds whatever element type the caller chooses, and a raw use of the class
 * leaves the list untyped.
 */
package entiy;

import java.util.List;

public class FriendGiveDTO<FriendDTO> {
    /**
     *好友助力的数量
     */
    private long friendCount;
    /**
     * 助力今日星光合计
     */
    private double nowPieces;
    /**
     * 助力累计星光合计
     */
    private double oldPieces;

    public double getNowPieces() {
        return nowPieces;
    }

    public void setNowPieces(double nowPieces) {
        this.nowPieces = nowPieces;
    }

    /**
     * friendCount is set on its own and is not derived from the size of listParam, so it can
     * differ from the number of entries on the current page.
     */
    public long getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(long friendCount) {
        this.friendCount = friendCount;
    }

    public double getOldPieces() {
        return oldPieces;
    }

    public void setOldPieces(double oldPieces) {
        this.oldPieces = oldPieces;
    }

    /**
     * 好友的集合
     */
    private List<FriendDTO> listParam;
    /**
     * 分页
     */
    private PageControllerDTO pageControllerDTO;

    /**
     * Returns the stored list itself, so a caller that adds to it changes this object's contents.
     */
    public List<FriendDTO> getListParam() {
        return listParam;
    }

    public void setListParam(List<FriendDTO> listParam) {
        this.listParam = listParam;
    }

    public PageControllerDTO getPageControllerDTO() {
        return pageControllerDTO;
    }

    public void setPageControllerDTO(PageControllerDTO pageControllerDTO) {
        this.pageControllerDTO = pageControllerDTO;
    }
}
