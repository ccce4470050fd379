package com.teldevan.a1restro.model;

/**
 * The logged-in user, as the login answer carries it.
 */
public class User {
    private int id;
    private String name;

    public int getId() {
        return id;
    }
}
