/*
 * Empty type that declares no fields or methods of its own.
 */
package entiy;

public class AssistantResultDTO {
}
