/*
 * Empty class with no fields, so only its type carries meaning.
 */
package evnevia.core.bean;

public class ToMainFirstPage {
}
