/*
 * Stand-in for the restaurant's API server, which can't be had here. It serves the app's
 * ApiInterface and nothing else: its users, meals and earlier orders come from a JSON file named at
 * start; addresses and new orders are kept in memory while it runs.
 *
 * Start: ApiServer <port> <data.json>
 */
package com.teldevan.a1restro.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    private static final String DELIVERED = "Delivered";
    private final JsonArray users;
    private final JsonArray meals;
    private final JsonArray orders;
    private final JsonArray addresses = new JsonArray();
    private int nextAddressId = 1;
    private int nextOrderId;

    private ApiServer(JsonObject data) {
        users = data.getAsJsonArray("users");
        meals = data.getAsJsonArray("meals");
        orders = data.getAsJsonArray("orders");
        for (JsonElement order : orders) {
            nextOrderId = Math.max(nextOrderId, order.getAsJsonObject().get("order_id").getAsInt());
        }
        nextOrderId++;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new InetSocketAddress("localhost", Integer.parseInt(args[0])), Paths.get(args[1]));
        System.out.println("API stand-in on http://localhost:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(InetSocketAddress address, Path data) throws IOException {
        ApiServer api = new ApiServer(JsonParser.parseString(Files.readString(data)).getAsJsonObject());
        HttpServer server = HttpServer.create(address, 0);
        server.createContext("/", api::handle);
        server.start();
        return server;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        try (InputStream body = exchange.getRequestBody()) {
            params.putAll(parse(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
        }
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        JsonObject answer;
        switch (route) {
            case "POST /login": answer = login(params.get("email"), params.get("password")); break;
            case "GET /meals": answer = new JsonObject(); answer.add("meals", meals); break;
            case "GET /address": answer = new JsonObject(); answer.add("address", addressesOf(params.get("user_id"))); break;
            case "POST /address": answer = saveAddress(params); break;
            case "POST /orders": answer = placeOrder(params); break;
            case "GET /orders": answer = ordersOf(params.get("user_id"), true); break;
            case "GET /orders/current": answer = ordersOf(params.get("user_id"), false); break;
            case "GET /orders/location": answer = deliveryLocation(params.get("order_id")); break;
            default: answer = null;
        }
        int status = answer == null ? 404 : 200;
        if (answer == null) answer = message("No such call: " + route);
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) return item.getAsJsonObject();
        }
        return null;
    }

    private JsonObject login(String login, String password) {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            boolean named = user.get("email").getAsString().equals(login) || user.get("phone").getAsString().equals(login);
            if (named && user.get("password").getAsString().equals(password)) {
                JsonObject answer = message("Login successful");
                answer.addProperty("error", false);
                JsonObject shown = user.deepCopy();
                shown.remove("password");
                answer.add("user", shown);
                return answer;
            }
        }
        JsonObject answer = message("Invalid email or password");
        answer.addProperty("error", true);
        return answer;
    }

    private JsonArray addressesOf(String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement address : addresses) {
            if (address.getAsJsonObject().get("user_id").getAsString().equals(userId)) list.add(address);
        }
        return list;
    }

    private JsonObject saveAddress(Map<String, String> params) {
        if (find(users, "id", params.get("user_id")) == null) return message("Unknown user");
        JsonObject address = new JsonObject();
        address.addProperty("id", nextAddressId++);
        address.addProperty("user_id", Integer.parseInt(params.get("user_id")));
        address.addProperty("location", params.get("address"));
        for (String key : new String[]{"houseno", "landmark", "saveas", "lat", "lng"}) {
            address.addProperty(key, params.get(key));
        }
        addresses.add(address);
        return message("Address saved successfully");
    }

    private JsonObject placeOrder(Map<String, String> params) {
        JsonObject user = find(users, "id", params.get("user_id"));
        JsonObject address = find(addressesOf(params.get("user_id")), "id", params.get("address_id"));
        if (user == null) return message("Unknown user");
        if (address == null) return message("Unknown delivery address");
        JsonArray menu = new JsonArray();
        for (JsonElement element : JsonParser.parseString(params.getOrDefault("orders", "[]")).getAsJsonArray()) {
            JsonObject row = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("menu_name", row.get("itemName").getAsString());
            item.addProperty("qty", row.get("quantity").getAsString());
            item.addProperty("menu_price", row.get("price").getAsString());
            menu.add(item);
        }
        if (menu.size() == 0) return message("No items in the order");

        JsonObject order = new JsonObject();
        order.addProperty("order_id", nextOrderId++);
        order.addProperty("user_id", user.get("id").getAsInt());
        order.addProperty("status", "Order Placed");
        double finalPrice = Double.parseDouble(params.get("total")) + Double.parseDouble(params.get("delivery_charge"));
        order.addProperty("final_price", String.valueOf(finalPrice));
        JsonObject customer = new JsonObject();
        customer.add("name", user.get("name"));
        order.add("customer", one(customer));
        JsonObject orderAddress = new JsonObject();
        orderAddress.add("location", address.get("location"));
        orderAddress.add("landmark", address.get("landmark"));
        order.add("address", one(orderAddress));
        order.add("menu", menu);
        order.addProperty("comment", params.get("comment"));
        order.addProperty("transaction", params.get("transaction"));
        orders.add(order);
        return message("Order #" + order.get("order_id").getAsInt() + " placed successfully");
    }

    private static JsonArray one(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private JsonObject ordersOf(String userId, boolean delivered) {
        JsonArray list = new JsonArray();
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("user_id").getAsString().equals(userId)
                    && DELIVERED.equals(order.get("status").getAsString()) == delivered) list.add(order);
        }
        JsonObject answer = message(list.size() + (delivered ? " past orders" : " current orders"));
        answer.add("myorders", list);
        return answer;
    }

    private JsonObject deliveryLocation(String orderId) {
        JsonObject order = find(orders, "order_id", orderId);
        if (order == null) return message("Unknown order " + orderId);
        if (!order.has("latitude") || !order.has("longitude")) return message("No delivery location for order " + orderId + " yet");
        JsonObject answer = message("Order " + orderId + " is on its way");
        answer.add("latitude", order.get("latitude"));
        answer.add("longitude", order.get("longitude"));
        return answer;
    }
}
