/*
 * Empty class: no fields or methods, only the implicit constructor.
 */
package entiy;

public class UseDateDTO {
}
