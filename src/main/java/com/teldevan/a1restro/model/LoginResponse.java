package com.teldevan.a1restro.model;

/**
 * The login answer: the user when the details match, else error with the server's message.
 */
public class LoginResponse {
    private boolean error;
    private String message;
    private User user;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
