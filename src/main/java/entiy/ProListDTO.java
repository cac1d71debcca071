/*
 * Declares an empty class that carries no fields or methods.
 */
package entiy;

public class ProListDTO {
}
