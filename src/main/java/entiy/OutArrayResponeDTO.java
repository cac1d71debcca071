/*
 * Pairs a status string with a list of T results. T is erased at runtime, so an instance can't
 * report its element type.
 */
package entiy;

import java.util.List;

public class OutArrayResponeDTO<T> {
    private String status;
    private List<T> result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
