/*
 * Declares an empty class with no fields or methods, so its instances carry no data at all.
 */
package entiy;

public class FreeUseProductDTO {
}
