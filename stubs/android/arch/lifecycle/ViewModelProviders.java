/*
 * Stand-in for the architecture components' view model providers: one model of each class per
 * activity, made with the activity's application.
 */
package android.arch.lifecycle;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProviders {
    private static final Map<Activity, ViewModelProvider> PROVIDERS = new WeakHashMap<>();

    /**
     * Keyed by activity instance, so a recreated activity gets new models in this stub; in the
     * library, an activity's view models outlive its recreation on a configuration change.
     */
    public static synchronized ViewModelProvider of(Activity activity) {
        ViewModelProvider provider = PROVIDERS.get(activity);
        if (provider == null) {
            provider = new ViewModelProvider(activity.getApplication());
            PROVIDERS.put(activity, provider);
        }
        return provider;
    }

    public static class ViewModelProvider {
        private final Application application;
        private final Map<Class<?>, Object> models = new HashMap<>();

        ViewModelProvider(Application application) {
            this.application = application;
        }

        public <T extends AndroidViewModel> T get(Class<T> modelClass) {
            Object model = models.get(modelClass);
            if (model == null) {
                try {
                    model = modelClass.getConstructor(Application.class).newInstance(application);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                models.put(modelClass, model);
            }
            return modelClass.cast(model);
        }
    }
}
