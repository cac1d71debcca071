/*
 * Declares an empty class with no fields or methods to hold data.
 */
package entiy;

public class QualificationProducDTO {
}
