package entiy;

/**
 * Has no fields, so any JSON read into it keeps nothing.
 */
public class FakeProductsDTO {
}
