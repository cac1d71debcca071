/*
 * Groups one page of item comments: a list of GuessCommentDTO entries, their count and a paging
 * object.
 */
package entiy;

import java.util.List;

public class GuessCommentListDTO {

    private List<GuessCommentDTO> listTUserComentaryInfo;//宝贝评论的集合
    /**
     * count is a String, not a number, so callers parse it before doing arithmetic; it is null
     * until set, even when the list is filled.
     */
    private String count;//宝贝评论的数量

    public List<GuessCommentDTO> getListTUserComentaryInfo() {
        return listTUserComentaryInfo;
    }

    public void setListTUserComentaryInfo(List<GuessCommentDTO> listTUserComentaryInfo) {
        this.listTUserComentaryInfo = listTUserComentaryInfo;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * The paging object is set separately from the list and is null until assigned.
     */
    private PageControllerDTO pageControllerDTO;

    public PageControllerDTO getPageControllerDTO() {
        return pageControllerDTO;
    }

    public void setPageControllerDTO(PageControllerDTO pageControllerDTO) {
        this.pageControllerDTO = pageControllerDTO;
    }
}
