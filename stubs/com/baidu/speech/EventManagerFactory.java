// Stand-in for the Baidu speech SDK (not served by any registry): no recognizer can be had here, so a started
// recognition ends at once with an error ("asr.finish" carrying the error, then "asr.exit"). The commands sent
// are kept in SENT for tests to read.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManagerFactory {

    /** Every command sent to any manager: name, then params. */
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    /**
     * The name is ignored and every manager acts as a recognizer, whereas the SDK picks the kind
     * of manager by this name, "asr" among them.
     */
    public static EventManager create(Context context, String name) {
        return new Recognizer();
    }

    private static class Recognizer implements EventManager {
        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            SENT.add(name + " " + params);
            if ("asr.start".equals(name)) {
                handler.post(() -> {
                    dispatch("asr.finish", "{\"error\":2,\"sub_error\":2100,\"desc\":\"speech recognition is not available\"}");
                    dispatch("asr.exit", "{}");
                });
            }
        }

        private void dispatch(String name, String params) {
            for (EventListener l : new ArrayList<>(listeners)) {
                l.onEvent(name, params, null, 0, 0);
            }
        }
    }
}
