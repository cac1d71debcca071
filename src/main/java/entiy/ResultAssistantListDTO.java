/*
 * Generic wrapper around one list of T. The accessors store and return the same list reference,
 * which is null until set.
 */
package entiy;

import java.util.List;

public class ResultAssistantListDTO<T> {
    private List<T> resultAssistantlist;

    public List<T> getResultAssistantlist() {
        return resultAssistantlist;
    }

    public void setResultAssistantlist(List<T> resultAssistantlist) {
        this.resultAssistantlist = resultAssistantlist;
    }
}
