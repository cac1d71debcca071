/*
 * Wraps a status string, a message string and one result of type T. Because T is erased at
 * runtime, the result's class can't be read from the declaration.
 */
package entiy;

public class OutResponeDTO<T> {
    private String status;
    private String message;
    private T result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
