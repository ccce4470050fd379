package com.teldevan.a1restro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.teldevan.a1restro.model.User;
import com.teldevan.a1restro.server.ApiServer;
import com.teldevan.a1restro.storage.SharedPrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Each test runs against a fresh API stand-in, loaded with the shipped example data, on a free
 * loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected HttpServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(new InetSocketAddress("localhost", 0),
                Paths.get("stubs/com/teldevan/a1restro/server/example-data.json"));
        System.setProperty(Utils.BASE_URL_PROPERTY, "http://localhost:" + server.getAddress().getPort() + "/");
        ReflectionHelpers.setStaticField(SharedPrefManager.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Lets the main thread run what the API's answers posted to it, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Logs in as the example data's first user, as LoginActivity stores a user. */
    protected void logIn() {
        SharedPrefManager.getInstance(app).saveUser(new Gson().fromJson("{\"id\":1,\"name\":\"Asha Rao\"}", User.class));
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The list's rows, laid out as the screen would show them. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    protected static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Amounts as the screens show them, in rupees. */
    protected static String rupees(double amount) {
        return NumberFormat.getCurrencyInstance(new Locale("en", "IN")).format(amount);
    }
}
