/*
 * Holds a title and message pair with package-private access only.
 */
package evnevia.iot.iot.status;

public class ErrorInfo {

    String title;

    String message;

    ErrorInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }

}
