package entiy;

/**
 * Declares no fields or methods, so an instance carries no data of its own.
 */
public class MingXinOneTopDTO {
}
