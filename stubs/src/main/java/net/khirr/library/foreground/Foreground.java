// Stand-in for the foreground library (not served): counts the app's started activities and tells
// its listeners when the app comes to the foreground or goes to the background.
package net.khirr.library.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Foreground {
    public interface Listener {
        void foreground();

        void background();
    }

    public static final Companion Companion = new Companion();

    public static class Companion implements Application.ActivityLifecycleCallbacks {
        private final List<Listener> listeners = new ArrayList<>();
        private int started;
        private Application application;

        /** Starts counting the activities of the application; a new application starts from none. */
        public void init(Application application) {
            if (this.application == application) return;
            this.application = application;
            started = 0;
            listeners.clear();
            application.registerActivityLifecycleCallbacks(this);
        }

        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        public boolean isBackground() {
            return started == 0;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) for (Listener l : new ArrayList<>(listeners)) l.foreground();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (started > 0 && --started == 0) for (Listener l : new ArrayList<>(listeners)) l.background();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
