/*
 * Process-wide entry point for applying skins. It holds SkinLoader objects keyed by an integer
 * type, listener lists, and option flags. A load looks up the loader for a type and runs a
 * SkinLoadTask on the shared AsyncTask pool. The task asks the loader for a skin name in the
 * background, then on the main thread records the path and type in SkinStore, notifies listeners
 * and reports to an optional callback. Loads run one at a time through lock and the loading flag.
 * Instance methods read SkinStore, which getInstance initializes, so getInstance or init must come
 * first.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 换肤框架配置类
 */
public class SkinConfigBuilder extends ListenerSet {
    /**
     * Volatile, so the unlocked first check in getInstance sees a fully constructed object
     * published by another thread.
     */
    public static volatile SkinConfigBuilder instance;
    public final Context context;
    /**
     * Monitor guarding loading: a SkinLoadTask waits on it while another load runs, and notifies
     * it when a load ends.
     */
    public final Object lock = new Object();
    public boolean loading = false;
    /**
     * Holds only listeners that are also ViewCreator; addChangeListener adds those here as well as
     * to changeListeners.
     */
    public List<ViewCreator> skinListeners = new ArrayList<>();
    public List<ViewInflater> changeListeners = new ArrayList<>();
    public List<ViewInflater> deprecatedListeners = new ArrayList<>();
    public SparseArray<SkinLoader> loaders = new SparseArray<>();
    public boolean cacheEnabled = true;
    public boolean deprecatedFlag = false;
    public boolean lazyLoad = true;
    /**
     * Keys for loaders and for the type stored in SkinStore; TYPE_UNKNOWN marks that no skin is
     * applied.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_COLOR = 1;
    public static final int TYPE_CUSTOM = 2;

    /**
     * Keeps only the application context, so the singleton holds no reference to an activity
     * passed in.
     */
    public SkinConfigBuilder(Context ctx) {
        this.context = ctx.getApplicationContext();
        registerDefaultLoaders();
    }

    @Deprecated
    public SkinConfigBuilder setDeprecatedFlag(boolean deprecatedFlag) {
        this.deprecatedFlag = deprecatedFlag;
        return this;
    }

    /**
     * Get singleton instance
     *
     * @param context application context
     * @return instance
     */
    public static SkinConfigBuilder getInstance(Context context) {
        // Double-checked locking creates the instance once. A later context is ignored for the
        // instance but still reaches SkinStore.init, which runs on every call.
        if (instance == null) {
            synchronized (SkinConfigBuilder.class) {
                if (instance == null) {
                    instance = new SkinConfigBuilder(context);
                }
            }
        }
        //Init SkinStore
        SkinStore.init(context);
        return instance;
    }

    /** The builder, as SkinInitializer starts it: create, addPlugin for each plugin, then start. */
    public static SkinConfigBuilder create(Context context) {
        return getInstance(context);
    }

    public SkinConfigBuilder addPlugin(ViewInflater plugin) {
        return addChangeListener(plugin);
    }

    public AsyncTask start() {
        return loadCurrentSkin();
    }

    public static SkinConfigBuilder peekInstance() {
        return instance;
    }

    /**
     * Initializes the skin framework.
     *
     * @param application Application context
     * @return SkinConfigBuilder instance
     */
    public static SkinConfigBuilder init(Application application) {
        SkinConfigBuilder inst = getInstance(application);
        SkinInitializer.INSTANCE.initialize(application);
        return inst;
    }

    /**
     * Load current skin from <code>SkinStore.get()</code>
     *
     * @return AsyncTask or null
     */
    public AsyncTask loadCurrentSkin() {
        String skinName = SkinStore.get().getName();
        int type = SkinStore.get().getType();
        // An empty stored name or unknown type means no skin is saved, so no task starts and null
        // is returned.
        if (TextUtils.isEmpty(skinName) || type == TYPE_UNKNOWN) {
            return null;
        }
        return loadSkinInternal(skinName, null, type);
    }

    /**
     * Load current skin from <code>SkinStore.get()</code>
     *
     * @param callback loading skin state callback
     * @return AsyncTask or null
     */
    public AsyncTask loadCurrentSkin(SkinLoadCallback callback) {
        String skinName = SkinStore.get().getName();
        int type = SkinStore.get().getType();
        if (TextUtils.isEmpty(skinName) || type == TYPE_UNKNOWN) {
            return null;
        }
        return loadSkinInternal(skinName, callback, type);
    }

    /**
     * Load skin package
     *
     * @param skinPackageName skin package name
     * @return AsyncTask or null
     */
    @Deprecated
    public AsyncTask loadSkinDeprecated(String skinPackageName) {
        return loadSkinDeprecated(skinPackageName, null);
    }

    @Deprecated
    public AsyncTask loadSkinDeprecated(String skinPackageName,
                                        SkinLoadCallback callback) {
        return loadSkinInternal(skinPackageName, callback, TYPE_DEFAULT);
    }

    public AsyncTask loadSkinByType(String skinPackageName, int type) {
        return loadSkinInternal(skinPackageName, null, type);
    }

    public AsyncTask loadSkinInternal(String skinPackageName,
                                      SkinLoadCallback callback, int type) {
        // A type with no registered loader returns null without starting a task or calling the
        // callback.
        SkinLoader loader = loaders.get(type);
        if (loader == null) {
            return null;
        }
        // The shared thread pool may start several tasks at once; doInBackground serializes them
        // through lock.
        SkinLoadTask task = new SkinLoadTask(callback, loader);
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                skinPackageName);
    }

    /**
     * @param skinPackagePath skin package path
     * @return Resources
     */
    @MaybeNull
    public Resources getSkinResources(String skinPackagePath) {
        try {
            // Points the archive's source directories at the given path so
            // getResourcesForApplication resolves that archive's own assets.
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(skinPackagePath,
                    0);
            packageInfo.applicationInfo.sourceDir = skinPackagePath;
            packageInfo.applicationInfo.publicSourceDir = skinPackagePath;
            Resources superRes = context.getPackageManager().getResourcesForApplication(
                    packageInfo.applicationInfo);
            Resources appRes = context.getResources();
            // Combines the archive's assets with this app's display metrics and configuration. Any
            // failure, including a null PackageInfo for an unreadable archive, is printed and
            // yields null.
            return new Resources(superRes.getAssets(), appRes.getDisplayMetrics(),
                    appRes.getConfiguration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Skin pack package name.
     *
     * @param skinPackagePath Skin package path.
     * @return Skin pack package name, or null when the path is no readable package archive.
     */
    public String getSkinPackageName(String skinPackagePath) {
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(skinPackagePath,
                PackageManager.GET_ACTIVITIES);
        return packageInfo == null ? null : packageInfo.packageName;
    }

    /**
     * Register skinWrapListener
     *
     * @param listener ViewInflater implementation
     * @return instance
     */
    public SkinConfigBuilder addChangeListener(ViewInflater listener) {
        if (listener instanceof ViewCreator) {
            skinListeners.add((ViewCreator) listener);
        }
        changeListeners.add(listener);
        return this;
    }

    @Deprecated
    public SkinConfigBuilder addChangeListenerDeprecated(ViewInflater listener) {
        deprecatedListeners.add(listener);
        return this;
    }

    /**
     * Restore apk default resources.
     */
    public void restoreDefaultSkin() {
        // Runs the TYPE_UNKNOWN loader with an empty path. Every outcome stores an empty name,
        // which loadCurrentSkin then treats as nothing to load.
        loadSkinByType("", TYPE_UNKNOWN);
    }

    @Deprecated
    public String getCurrentSkinNameDeprecated() {
        return SkinStore.get().getName();
    }

    public Context getContext() {
        return context;
    }

    @Deprecated
    public boolean isDeprecatedFlag() {
        return deprecatedFlag;
    }

    public List<ViewCreator> getSkinListeners() {
        return skinListeners;
    }

    @Deprecated
    public List<ViewInflater> getDeprecatedListeners() {
        return deprecatedListeners;
    }

    public List<ViewInflater> getChangeListeners() {
        return changeListeners;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public SkinConfigBuilder setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public SparseArray<SkinLoader> getLoaders() {
        return loaders;
    }

    public boolean isLazyLoad() {
        return lazyLoad;
    }

    public SkinConfigBuilder setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
        return this;
    }

    /**
     * Calls onStart on the main thread, queries the loader in the background, then saves and
     * reports the outcome on the main thread.
     */
    public class SkinLoadTask extends AsyncTask<String, Void, String> {
        public final SkinLoadCallback callback;
        public final SkinLoader loader;
        private boolean claimed = false;

        public SkinLoadTask(@MaybeNull SkinLoadCallback callback, @NeverNull SkinLoader loader) {
            this.callback = callback;
            this.loader = loader;
        }

        @Override
        public void onPreExecute() {
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public String doInBackground(String... params) {
            // Blocks until no other load is active, then claims the flag. An interrupt is printed
            // and the wait resumes.
            synchronized (lock) {
                while (loading) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                loading = true;
                claimed = true;
            }
            try {
                // Exactly one parameter is expected; any other count falls through to the
                // exception report and a null result.
                if (params.length == 1) {
                    String skinPkgPath = params[0];
                    if (!TextUtils.isEmpty(loader.getSkinName(context
                            , skinPkgPath))) {
                        return skinPkgPath;
                    } else {
                        // An empty name still returns a non-null result, so onPostExecute takes
                        // the success path and stores an empty name with this loader's type.
                        ColorUtils.getReporter().reportLoader(loader);
                        return "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after an exception or a wrong parameter count; the null result makes
            // onPostExecute clear the stored skin and call onFailed.
            ColorUtils.getReporter().reportException();
            return null;
        }

        @Override
        public void onPostExecute(String skinPkgPath) {
            synchronized (lock) {
                // Stores the path and the loader's type before notifying, so the saved skin is
                // already updated when listeners and onSuccess run.
                if (skinPkgPath != null) {
                    SkinStore.get().setName(skinPkgPath).setType(loader.getType()).apply();
                    notifyListeners();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    // Resets to the no-skin state, an empty name with TYPE_UNKNOWN, which
                    // loadCurrentSkin skips.
                    SkinStore.get().setName("").setType(TYPE_UNKNOWN).apply();
                    if (callback != null) {
                        callback.onFailed("皮肤资源获取失败");
                    }
                }
                // A finished task releases the flag only after the outcome is stored; a cancelled
                // one releases it in onCancelled. notifyAll wakes every waiting task, and the
                // while loop lets only one of them claim the flag.
                loading = false;
                lock.notifyAll();
            }
        }

        @Override
        public void onCancelled(String skinPkgPath) {
            // A cancelled task skips onPostExecute, so it releases the flag here if it claimed it.
            synchronized (lock) {
                if (claimed) {
                    loading = false;
                    lock.notifyAll();
                }
            }
        }
    }

    public interface SkinLoadCallback {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    public interface SkinLoader {
        int getType();

        String getSkinName(Context context, String skinPackageName);

        Drawable getDrawable(Context context, String skinPkgName, int resId);

        ColorStateList getColorStateList(Context context, String skinPkgName, int resId);

        ColorStateList getColorStateListById(Context context, String skinPkgName, int resId);

        String getStringValue(Context context, String skinPkgName, int resId);
    }

    /**
     * Final because the constructor calls it; addLoader can later replace any of these entries.
     */
    public final void registerDefaultLoaders() {
        loaders.put(TYPE_UNKNOWN, new UnknownSkinLoader());
        loaders.put(TYPE_DEFAULT, new DefaultSkinLoader());
        loaders.put(TYPE_COLOR, new ColorSkinLoader());
        loaders.put(TYPE_CUSTOM, new CustomSkinLoader());
    }

    public SkinConfigBuilder addLoader(SkinLoader loader) {
        // Keyed by the loader's own getType value, replacing any loader already registered for
        // that type.
        loaders.put(loader.getType(), loader);
        return this;
    }
}
