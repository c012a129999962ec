/*
 * Serializable bean that pairs an id with a cook code string and a cook profile string, all plain
 * fields exposed through getters and setters with no checks.
 */
package com.evnovo.evnevia.recipe;

import java.io.Serializable;

public class RiceCookCode implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String cookcode;
    private String cookprofile;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCookcode() {
        return cookcode;
    }

    public void setCookcode(String cookcode) {
        this.cookcode = cookcode;
    }

    public String getCookprofile() {
        return cookprofile;
    }

    public void setCookprofile(String cookprofile) {
        this.cookprofile = cookprofile;
    }


}
