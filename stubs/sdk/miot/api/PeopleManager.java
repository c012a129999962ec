// Stand-in for the older Xiaomi IoT SDK (miot.api; not served): only the members the app calls.
// Its managers answer from the in-memory cloud standin.MiCloud, as the com.miot stand-ins do.
package miot.api;

import miot.typedef.people.People;

public class PeopleManager {
    private People people;

    PeopleManager() {
    }

    public boolean isLogin() {
        return people != null;
    }

    public void savePeople(People people) {
        this.people = people;
    }

    public People getPeople() {
        return people;
    }
}
