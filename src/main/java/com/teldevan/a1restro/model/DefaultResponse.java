/*
 * Reply to address saves and placed orders; it carries only the server's message.
 */
package com.teldevan.a1restro.model;

public class DefaultResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
