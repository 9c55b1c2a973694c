/*
 * Tag-based event bus reached through a lazily created singleton. register looks for the first
 * method declared on the object's own class, not inherited ones, that carries EventSubscribe, and
 * stores that method's tag. postEvent then uses the tag as the name of a declared no-argument
 * method and invokes it reflectively. An annotated subscriber therefore needs a no-argument method
 * named exactly like its tag. Because getDeclaredMethods has no fixed order, a class with several
 * annotated methods gets an arbitrary one.
 */
package com.yy.only.base.utils;

import android.text.TextUtils;
import android.util.Log;

import com.yy.only.base.annotation.EventSubscribe;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventBusUtils {

    /**
     * Maps each registered object to its tag; keys are matched by the object's equals and
     * hashCode.
     */
    private HashMap<Object, String> subscribers = new HashMap<>();

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    static volatile EventBusUtils instance;

    public static EventBusUtils getInstance() {
        if (instance == null) {
            synchronized (EventBusUtils.class) {
                if (instance == null) {
                    instance = new EventBusUtils();
                }
            }
        }
        return instance;
    }

    public final void register(Object object) {

        String methodName = getSubscriberTag(object);

        // An object already registered, or one with no annotated method, is not added; only an
        // error is logged.
        if (!subscribers.containsKey(object) && !TextUtils.isEmpty(methodName)) {

            subscribers.put(object, methodName);
        } else {

            Log.e("@@@", "EventBusUtils : method  : "+(TextUtils.isEmpty(methodName)?null:methodName));
        }
    }

    public final void unregister(Object object) {

        if (subscribers.containsKey(object)) {

            subscribers.remove(object);
        }
    }

    public final void postEvent(String tag) {

        // Iterating over a copy lets a subscriber register or unregister while it is being invoked
        // without a ConcurrentModificationException. tag must be non-null because equals is called
        // on it.
        Iterator<Map.Entry<Object, String>> entryIterator = new HashMap<>(subscribers).entrySet().iterator();
        while (entryIterator.hasNext()) {

            Map.Entry<Object, String> entry = entryIterator.next();
            if (entry != null && tag.equals(entry.getValue())) {

                try {
                    Object subscriber = entry.getKey();
                    // The tag is looked up again from the class and used as the method name. Any
                    // failure, such as no method with that name or an exception inside it, is
                    // printed, and the loop goes on to the next subscriber.
                    String methodName = getSubscriberTag(subscriber);

                    if(TextUtils.isEmpty(methodName)) continue;

                    Class<?> clazz = subscriber.getClass();
                    Method method = clazz.getDeclaredMethod(methodName);
                    method.setAccessible(true);
                    method.invoke(subscriber);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String getSubscriberTag(Object object) {

        String subscriberTag = null;

        try {
            Class<?> clazz = object.getClass();
            Method[] methods = clazz.getDeclaredMethods();

            for (Method method : methods) {
                EventSubscribe eventSubscribe = method.getAnnotation(EventSubscribe.class);
                if (eventSubscribe != null) {
                    subscriberTag = eventSubscribe.tag();
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return subscriberTag;
    }

}
