/*
 * Holds one service agreement's id, URL and content text, with a toString for debugging.
 */
package evnevia.core.bean;

public class ServiceAgreement {


    public String id;
    public String url;
    public String content;

    @Override
    public String toString() {
        return "ServiceAgreement{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
