package com.evnovo.evnevia.bean;

import java.util.List;

/**
 * Body of the community server's answers: state 1 is success, other states are errors told by
 * message; the data is a list in result.
 */
public class ApiResponse<T> {

    private int state;
    private String message;
    private List<T> result;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getResult() {
        return result;
    }
}
