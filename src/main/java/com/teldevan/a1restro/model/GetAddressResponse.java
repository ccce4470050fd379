/*
 * Holds the user's saved addresses, which Gson reads from the address field.
 */
package com.teldevan.a1restro.model;

import java.util.List;

public class GetAddressResponse {
    private List<Address> address;

    public List<Address> getAddress() {
        return address;
    }
}
