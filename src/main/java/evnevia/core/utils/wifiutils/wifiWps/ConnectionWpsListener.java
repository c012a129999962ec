package evnevia.core.utils.wifiutils.wifiWps;

public interface ConnectionWpsListener {

    /**
     * Receives one success flag for the WPS attempt; no error detail is passed.
     */
    void isSuccessful(boolean isSuccess);

}
