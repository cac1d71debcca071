/*
 * Groups three lists: videos as TestVideoDTO under vedioList, evaluations as EvaluateTestDTO and
 * specials as SpecialTestDTO.
 */
package entiy;

import java.util.List;

public class OutTestListDTO {
    /**
     * The field and its accessors keep the vedio spelling, so any code that matches by bean
     * property name must use vedioList.
     */
    private List<TestVideoDTO>vedioList;
    private List<EvaluateTestDTO>evaluateList;
    private List<SpecialTestDTO>specialList;

    public List<TestVideoDTO> getVedioList() {
        return vedioList;
    }

    public void setVedioList(List<TestVideoDTO> vedioList) {
        this.vedioList = vedioList;
    }

    public List<EvaluateTestDTO> getEvaluateList() {
        return evaluateList;
    }

    public void setEvaluateList(List<EvaluateTestDTO> evaluateList) {
        this.evaluateList = evaluateList;
    }

    public List<SpecialTestDTO> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<SpecialTestDTO> specialList) {
        this.specialList = specialList;
    }
}
