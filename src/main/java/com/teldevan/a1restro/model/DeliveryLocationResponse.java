package com.teldevan.a1restro.model;

/**
 * Where an order is being delivered; latitude and longitude are null when the server holds none.
 */
public class DeliveryLocationResponse {
    private String message;
    private Double latitude;
    private Double longitude;

    public String getMessage() {
        return message;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
