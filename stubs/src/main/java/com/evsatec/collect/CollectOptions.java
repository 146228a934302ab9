// Stand-in for the Evsatec collect SDK (vendor, not served): builds the Options; the options built last are the SDK's.
package com.evsatec.collect;

import android.content.Context;

public class CollectOptions {
    private static CollectOptions instance;

    private final Context context;
    private final Options options;

    private CollectOptions(Context context, Options options) {
        this.context = context;
        this.options = options;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /** The options built last; before any build, defaults without a key (init then fails its key check). */
    public static synchronized CollectOptions getInstance() {
        if (instance == null) {
            instance = new CollectOptions(null, new Options());
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public Options getOptions() {
        return options;
    }

    public static class Builder {
        private final Context context;
        private final Options options = new Options();

        Builder(Context context) {
            this.context = context;
        }

        public Builder credential(String apiKey) {
            options.apiKey = apiKey;
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            options.logging = enabled;
            return this;
        }

        public CollectOptions build() {
            CollectOptions built = new CollectOptions(context, options);
            synchronized (CollectOptions.class) {
                instance = built;
            }
            return built;
        }
    }
}
