package cn.com.gallelia.zb.common.app;

import android.location.Location;

/**
 * The app's application object: one instance, reached from anywhere, that holds the last known
 * location and the day-rental delivery addresses chosen on other screens.
 */
public class Application extends android.app.Application {
    public static Application instance;

    public Location location;
    public boolean useTcAddress;
    public boolean useRcAddress;
    public String tcAddress = "";
    public String rcAddress = "";

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
