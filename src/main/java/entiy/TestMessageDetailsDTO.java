package entiy;

/**
 * Empty class: no fields or methods, only the implicit constructor.
 */
public class TestMessageDetailsDTO {
}
