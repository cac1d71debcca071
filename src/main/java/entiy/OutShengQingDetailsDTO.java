/*
 * Gathers the detail of one application: the NowApplyListDTO it concerns, a list of ApplyResultDTO
 * results and the application's id.
 */
package entiy;

import java.util.List;

public class OutShengQingDetailsDTO {
    private NowApplyListDTO applyPros;
    private List<ApplyResultDTO> applyResult;
    /**
     * Held as a String with no format check, so any text, including empty or null, is stored
     * exactly as given.
     */
    private String apply_id;

    public NowApplyListDTO getApplyPros() {
        return applyPros;
    }

    public void setApplyPros(NowApplyListDTO applyPros) {
        this.applyPros = applyPros;
    }

    public List<ApplyResultDTO> getApplyResult() {
        return applyResult;
    }

    public void setApplyResult(List<ApplyResultDTO> applyResult) {
        this.applyResult = applyResult;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }
}
