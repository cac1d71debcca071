/*
 * Bundles the six lists that make up the apply screen, each with its own element type and its own
 * getter and setter. Each list starts as null and is kept as the exact reference passed in. None
 * of them is filled or derived from another inside this class.
 */
package entiy;

import java.util.List;

/**
 *申请产品集合的总实体
 */

public class ApplyProsDTO {
    /**
     * Each list field is independent, so setting one leaves the other five unchanged, and a getter
     * returns null for any list that was never set.
     */
    private List<NowApplyListDTO> nowApplyList;//当期的秒杀
    private List<ReportListDTO> reportList;//最新的羽化
    private List<FutureApplyListDTO> futureApplyList;//未来的秒杀
    private List<ReasonListDTO> reasonList;//推荐的理由
    private List<ThemeUserListDTO> themeUserList;//专家点赞的
    private List<ThemeListDTO> themeList;//商品主题

    public List<NowApplyListDTO> getNowApplyList() {
        return nowApplyList;
    }

    public void setNowApplyList(List<NowApplyListDTO> nowApplyList) {
        this.nowApplyList = nowApplyList;
    }

    public List<ReportListDTO> getReportList() {
        return reportList;
    }

    public void setReportList(List<ReportListDTO> reportList) {
        this.reportList = reportList;
    }

    public List<FutureApplyListDTO> getFutureApplyList() {
        return futureApplyList;
    }

    public void setFutureApplyList(List<FutureApplyListDTO> futureApplyList) {
        this.futureApplyList = futureApplyList;
    }

    public List<ReasonListDTO> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<ReasonListDTO> reasonList) {
        this.reasonList = reasonList;
    }

    public List<ThemeUserListDTO> getThemeUserList() {
        return themeUserList;
    }

    public void setThemeUserList(List<ThemeUserListDTO> themeUserList) {
        this.themeUserList = themeUserList;
    }

    public List<ThemeListDTO> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<ThemeListDTO> themeList) {
        this.themeList = themeList;
    }
}
