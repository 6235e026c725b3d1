package com.norderio.http.retrofit;

import java.io.Serializable;

/**
 * A refusal of the server as the status views show it: its status code and description.
 */
public class BaseErrorStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private String status;
    private String description;

    public BaseErrorStatus() {
    }

    public BaseErrorStatus(String status, String description) {
        this.status = status;
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
