/*
 * Connects the app to a native library and feeds it device data. init takes a cross-process file
 * lock, stores a random port and the API key, then on one background thread loads the library. On
 * KitKat and later that task also subscribes to signal-strength changes and to one reading from
 * each of several sensors, all forwarded to native callbacks. go and report fill the shared
 * mConfig and mData JSON objects with type, API key, URL, store code and a custom message, then
 * pass their string forms to native run or reportRun on that same thread. Defaults come from a
 * JSON asset that is cached once parsed. unResListener and the network-checking calls read
 * mContext, so init is expected to run before them.
 */
package cn.shuzilm.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileLock;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public class Stats extends PhoneStateListener{
    /**
     * Name handed to System.loadLibrary; substring(0, 6) returns the whole six-character literal.
     */
    private static final String MAIN_DU_NATIVE_NAME = "ehd4t3".substring(0, 6);//load dna so name
    /**
     * File in app-private storage whose exclusive lock decides whether init proceeds in this
     * process.
     */
    private static final String MAIN_DU_SYNC_FILE_NAME = "ehd4t3".substring(0, 6)+".lock";//Synchronization lock file name
    /**
     * Value initSyncPort returns on success, whether the port was read or newly created.
     */
    public final static int MAIN_DU_SYNCHRONOUS= 0;
    public final static int MAIN_DU_ASYNCHRONOUS = 1;
    /**
     * Stays 0 until initSyncPort runs, then holds a value from 20000 to 29999.
     */
    public static int mPort = 0;
    private static Context mContext = null;
    /**
     * Single instance that is both the PhoneStateListener registered in init and the receiver for
     * the private helper methods.
     */
    private static final Stats mHandler = new Stats();
    /**
     * go and report hold this only while queueing a task; tryLock makes a caller that finds it
     * held return without queueing anything.
     */
    private static final Lock mLock = new ReentrantLock();
    private static final ReentrantReadWriteLock mRWLock  = new ReentrantReadWriteLock();
    private static String mAPIKEY = null;
    /**
     * mData and mConfig live for the whole process, so keys set by one call remain for the next;
     * parseConfig's isNull checks therefore fill only keys still absent.
     */
    private static final JSONObject mData = new JSONObject();
    private static final JSONObject mConfig = new JSONObject();
    /**
     * Filled lazily by getDefaultConfigValue; stays null when the asset is missing, so the asset
     * is read again on every lookup.
     */
    private static JSONObject mDefaultConfig = null;
    /**
     * One worker thread, so library loading, run and reportRun execute in the order they were
     * queued.
     */
    private static final ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set by init's background task after listener setup, so a later init call does not register
     * listeners again.
     */
    private boolean mInit = false;


    /**
     * Implemented in the loaded library; calling any of these before the load succeeds throws
     * UnsatisfiedLinkError, which each caller catches.
     */
    private static native String run(Context context, String config, String data);
    private static native String onWake(Context context, String data);
    private static native String onEvent(Context context, String config, String data, String localData);
    private static native String reportRun(Context context, String config, String data);
    private static native void onSSChanged(Context context, SignalStrength signalStrength);
    private static native void onSensorChanged(Context context, SensorEvent event);
    private static native String query(Context context, String config, String data);
    private static native String onIEvent(Context context, String config, String data, String localData);

    private Stats() {
    }

    /**
     * Reads key "pt" from preferences file "<package>_dna" as a string. When it is absent,
     * nextInt(10000) yields 0..9999, so a draw of 4321 gives port 24321, stored as "24321".
     * Returns 0 in both cases, or -1 on any exception, such as a stored value that is not a
     * number; init ignores the result.
     */
    private static int initSyncPort(Context context) {
        int res = MAIN_DU_SYNCHRONOUS;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_dna", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                String port = sharedPreferences.getString("pt", null);
                if (port != null) {
                    mPort = Integer.parseInt(port);
                    return res;
                }
            }
            // No stored port yet: pick a random one and persist it
            Random random = new Random();
            int p = random.nextInt(10000) + 20000;
            mPort = p;
            SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
            sharedPreferencesEdit.putString("pt", String.valueOf(p));
            // apply writes in the background, but mPort is already set, so this process uses the
            // new value at once.
            sharedPreferencesEdit.apply();
        } catch (Exception e) {
            e.printStackTrace();
            res = -1;
        }
        return res;
    }

    /**
     * Called by TelephonyManager after init registers mHandler; passes the application context to
     * native code, and the link error is caught so callbacks before a successful load are ignored.
     */
    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        try {
            Stats.onSSChanged(mContext, signalStrength);
        }catch (UnsatisfiedLinkError e){
            e.printStackTrace();
        }

    }

    /**
     * Initialization
     */
    public static void init(final Context ctx, String APIKEY) {
        // The application context is stored rather than ctx, so the static field does not keep a
        // shorter-lived context alive.
        mContext = ctx.getApplicationContext();
        try {
            // FileChannel.tryLock returns null when another process holds the lock; in that case
            // init returns without setting the port or the API key.
            FileOutputStream fos = ctx.openFileOutput(MAIN_DU_SYNC_FILE_NAME, Context.MODE_PRIVATE);
            final FileLock fLock = fos.getChannel().tryLock();
            if (fLock == null || !fLock.isValid()) {
                fos.close();
                //Another process is running
                return;
            }

            initSyncPort(mContext);
            mAPIKEY = APIKEY;
            // Loading and listener registration run on the worker thread, so init returns before
            // they finish.
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        System.loadLibrary(MAIN_DU_NATIVE_NAME);
                        if(!mHandler.mInit) {
                            // Below KitKat no listeners are registered, yet mInit still becomes
                            // true.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                                tm.listen(mHandler, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                                // The sensor listeners receive the caller's ctx, while the signal
                                // callback uses mContext.
                                mHandler.sensorInit(ctx);
                            }
                        }
                        mHandler.mInit = true;
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                }
            });
            // The lock is released right after the task is queued, not after it has run.
            fLock.release();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops signal-strength callbacks by re-listening with LISTEN_NONE; sensor listeners are left
     * in place, and the result is always 0.
     */
    public static int unResListener(){
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mHandler, PhoneStateListener.LISTEN_NONE);

        return 0;
    }

    /**
     * Add data
     */
    public static int setData(String key, String value) throws Exception {
        // Stores value under key in the shared mData; with org.json, a null value removes the key
        // instead.
        mHandler.putData(mData, key, value);
        return 0;
    }

    /**
     * Add config
     */
    public static int setConfig(String key, String value) throws Exception {
        // Writes into the shared mConfig; go and report overwrite "type" and "apiKey" on every
        // run.
        mHandler.putData(mConfig, key, value);
        return 0;
    }

    /**
     * Async collect device information
     */
    public static void go(Context context, final String sID, final String optMsg) throws Exception {
        try {
            final Context ctx = context.getApplicationContext();
            // Without a connected network no task is queued, so nothing reaches the native side.
            if (!mHandler.isNetworkAvailable(ctx)) {
                Log.e("[devstats]", "network is unavailable.");
                return;
            }
            if(mLock.tryLock()) {
                try {
                    mSingleThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                setConfig("type", "0");
                                // If mAPIKEY is null, put removes "apiKey", and parseConfig then
                                // falls back to the asset's value.
                                setConfig("apiKey", mAPIKEY);
                                // A store set on an earlier call persists: a first call with sID
                                // "a" stores "a", and a second call with "b" keeps "a" because the
                                // key is no longer null.
                                mHandler.parseConfig(ctx, mConfig, sID);
                                mHandler.setOptMsg(mData, optMsg);
                                // The JSON is serialised when the task runs, so setData or
                                // setConfig calls made between queueing and running are included;
                                // the native result is discarded.
                                Stats.run(ctx, mConfig.toString(), mData.toString());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }catch (UnsatisfiedLinkError e){
                                e.printStackTrace();
                            }
                        }
                    });
                }catch (Throwable e){
                    e.printStackTrace();
                }
                // Unlocked once the task is queued, so a second go can queue another task while
                // the first still waits on the executor.
                mLock.unlock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Async report device information
     */
    public static void report(Context context, final String sID, final String optMsg) throws Exception {
        try {
            final Context ctx = context.getApplicationContext();
            if (!mHandler.isNetworkAvailable(ctx)) {
                Log.e("[devstats]", "network is unavailable.");
                return;
            }
            if(mLock.tryLock()) {
                try {
                    mSingleThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                setConfig("type", "0");
                                setConfig("apiKey", mAPIKEY);
                                mHandler.parseConfig(ctx, mConfig, sID);
                                mHandler.setOptMsg(mData, optMsg);
                                // Same preparation as go, but the data goes to the native
                                // reportRun.
                                Stats.reportRun(ctx, mConfig.toString(), mData.toString());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }catch (UnsatisfiedLinkError e){
                                e.printStackTrace();
                            }
                        }
                    });
                }catch (Throwable e){
                    e.printStackTrace();
                }
                mLock.unlock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when an active network exists, reports isConnected, and its state is CONNECTED; a
     * null manager, no active network or any exception gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivity != null) {
                NetworkInfo network = mConnectivity.getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    if(network.getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    private void putData(JSONObject node, String key, String value) throws JSONException {
        node.put(key, value);
    }

    /**
     * The caller's message is stored under "custom"; a null optMsg removes that key.
     */
    private void setOptMsg(JSONObject object, String optMsg) throws JSONException {
        putData(object, "custom", optMsg);
    }

    /**
     * Lines are joined without separators, which JSON parsing tolerates; any IOException, such as
     * a missing asset, returns null.
     */
    private String readFileFromAsset(Context context, String fileName) {
        String res = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            StringBuffer buffer = new StringBuffer();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            reader.close();
            is.close();
            res = buffer.toString();
        } catch (IOException e) {
        }

        return res;
    }

    /**
     * Returns null when the asset is absent; malformed JSON throws JSONException to the caller.
     */
    private JSONObject getDefaultConfig(Context ctx)throws JSONException {
        String fileName = "cn.shuzilm.config.json";
        JSONObject object = null;
        String defConfig = readFileFromAsset(ctx, fileName);
        if(defConfig != null) {
            object = new JSONObject(defConfig);
        }
        return object;
    }

    /**
     * With no asset, object stays null and opt throws NullPointerException; that is caught and the
     * lookup returns null.
     */
    private Object getDefaultConfigValue(Context ctx, String key) {
        Object res = null;
        try {
            JSONObject object = mDefaultConfig;
            if(object == null) {
                object = getDefaultConfig(ctx);
                mDefaultConfig = object;
            }
            res = object.opt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Used only when the default "store" is not a plain string, for example
     * {"metadata":{"name":"CHANNEL"}}; with manifest meta-data CHANNEL=abc the result is "abc".
     * Any failure returns null.
     */
    private String getChannelCode(Context ctx) {
        String res = null;
        try {
            Object store = mHandler.getDefaultConfigValue(ctx, "store");
            if(store != null && !(store instanceof String)) {
                JSONObject node = new JSONObject(store.toString());
                node = node.getJSONObject("metadata");
                res = mHandler.getMetaData(ctx, node.getString("name"));
            }

        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Values are converted with toString, so numeric meta-data becomes its decimal text; a missing
     * metaData bundle ends in the catch and returns null.
     */
    private String getMetaData(Context context, String key) {
        String value = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object obj = ai.metaData.get(key);
            if (obj != null) {
                value = obj.toString();
            }
        } catch (Exception e) {
        }
        return value;
    }

    private void parseConfig(Context ctx, JSONObject config, String sID) throws Exception {
        try {
            //设置一个默认的url
            if(config.isNull("url")) {
                // If the asset's "url" is not a string, the cast throws and the outer catch ends
                // parseConfig before the store and apiKey steps.
                String url = (String) getDefaultConfigValue(ctx, "url");
                if(url != null) {
                    config.put("url", url);
                }
            }
            //设置渠道号
            if(config.isNull("store")) {
                String storeCode = null;
                // Precedence is sID, then the manifest channel code, then the asset's raw "store".
                // When that raw value is not a string, the cast throws and the outer catch skips
                // the apiKey step.
                if(sID == null) {
                    storeCode = getChannelCode(ctx);
                    if (storeCode == null) {
                        storeCode = (String) getDefaultConfigValue(ctx, "store");
                    }
                }else{
                    storeCode = sID;
                }
                if(storeCode != null) {
                    config.put("store", storeCode);
                }
            }
            //设置APIKEY
            if(config.isNull("apiKey")) {
                // Reached only when neither setConfig nor go supplied an API key.
                String apiKey = (String) getDefaultConfigValue(ctx, "apiKey");
                if(apiKey != null) {
                    config.put("apiKey", apiKey);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each listener forwards one event at the SENSOR_DELAY_GAME rate and then unregisters itself,
     * so every registration yields a single reading.
     */
    private void  sensorRegisterListener(final Context context, final SensorManager sensorManager, Sensor sensor) {
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                try {
                    Stats.onSensorChanged(context, event);
                }catch (UnsatisfiedLinkError e){
                    e.printStackTrace();
                }

                sensorManager.unregisterListener(this);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        }, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Registers a one-shot listener for each of six sensor types that the device has; absent
     * sensors are skipped.
     */
    private void sensorInit(Context ctx) {
        SensorManager sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if(sensor != null) {
            sensorRegisterListener(ctx, sensorManager, sensor);
        }

        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if(sensor != null) {
            sensorRegisterListener(ctx, sensorManager, sensor);
        }

        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if(sensor != null) {
            sensorRegisterListener(ctx, sensorManager, sensor);
        }

        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if(sensor != null) {
            sensorRegisterListener(ctx, sensorManager, sensor);
        }

        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        if(sensor != null) {
            sensorRegisterListener(ctx, sensorManager, sensor);
        }

        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if(sensor != null) {
            sensorRegisterListener(ctx, sensorManager, sensor);
        }
    }
}
