/*
 * Groups three lists for one response: articles as ArticleTestDTO, selections as TestSelectDTO and
 * specials as TestSpecialDTO.
 */
package entiy;

import java.util.List;

public class OutTestGuangFangDTO {
    private List<ArticleTestDTO>articleList;
    /**
     * Each list starts null and is set on its own, so a reader must handle any of the three being
     * absent.
     */
    private  List<TestSelectDTO>selectList;
    private List<TestSpecialDTO> specialList;

    public List<TestSelectDTO> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<TestSelectDTO> selectList) {
        this.selectList = selectList;
    }

    public List<ArticleTestDTO> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleTestDTO> articleList) {
        this.articleList = articleList;
    }

    public List<TestSpecialDTO> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<TestSpecialDTO> specialList) {
        this.specialList = specialList;
    }
}
