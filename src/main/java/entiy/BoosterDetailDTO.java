/*
 * Pairs a booster result with an assistant result and a remaining time for the booster detail
 * view. Each part is held as set, with no derivation.
 */
package entiy;

/**
 *助力详情实体
 */

public class BoosterDetailDTO {
    /**
     * The field names differ in case (booster_Result against assistant_result), and the accessor
     * names follow each one exactly.
     */
    private BoosterResultDTO booster_Result;
    private AssistantResultDTO assistant_result;
    /**
     * remaining_time is a raw long with no unit conversion here.
     */
    private long remaining_time;

    public long getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    public BoosterResultDTO getBooster_Result() {
        return booster_Result;
    }

    public void setBooster_Result(BoosterResultDTO booster_Result) {
        this.booster_Result = booster_Result;
    }

    public AssistantResultDTO getAssistant_result() {
        return assistant_result;
    }

    public void setAssistant_result(AssistantResultDTO assistant_result) {
        this.assistant_result = assistant_result;
    }
}
