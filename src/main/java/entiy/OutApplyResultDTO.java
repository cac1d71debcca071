/*
 * Combines a list of ApplyResultDTO entries with a single ApplyProDTO object. The two are set
 * separately, so either one may be null while the other is filled.
 */
package entiy;

import java.util.List;

public class OutApplyResultDTO {

    private List<ApplyResultDTO> applyResult;
    private ApplyProDTO applyPro;

    public List<ApplyResultDTO> getApplyResult() {
        return applyResult;
    }

    public void setApplyResult(List<ApplyResultDTO> applyResult) {
        this.applyResult = applyResult;
    }

    public ApplyProDTO getApplyPro() {
        return applyPro;
    }

    public void setApplyPro(ApplyProDTO applyPro) {
        this.applyPro = applyPro;
    }
}
