/* Stand-in for EventBusActivityScope (me.yokeyword), which no registry serves: one EventBus per activity. */
package me.yokeyword.eventbusactivityscope;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.WeakHashMap;

public class EventBusActivityScope {
    private static final Map<Activity, EventBus> buses = new WeakHashMap<>();

    public static synchronized EventBus getDefault(Activity activity) {
        EventBus bus = buses.get(activity);
        if (bus == null) {
            bus = new EventBus();
            buses.put(activity, bus);
        }
        return bus;
    }
}
