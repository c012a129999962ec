// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.people;

public class PeopleFactory {
    /** The account of a Xiaomi OAuth sign-in: token, open id, lifetime (s), MAC key and algorithm. */
    public static People createOauthPeople(String accessToken, String userId, long expiresIn, String macKey, String macAlgorithm) {
        return new People(accessToken, userId, expiresIn, macKey, macAlgorithm);
    }
}
