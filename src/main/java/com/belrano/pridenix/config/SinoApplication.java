/*
 * Serves as the Android Application subclass. On creation it keeps itself as a static instance,
 * installs itself as the default handler for uncaught exceptions, and then runs init. init copies
 * the screen size and saved user fields into Constants statics, passes them to SinoStore.init,
 * sets the store's auth value from another preference store and loads the expression map. On a
 * crash, the handler writes the Build fields and the stack trace to a file on external storage and
 * then kills the process.
 */
package com.belrano.pridenix.config;

import android.app.Application;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.belrano.baoliao.util.ExpressionUtil;
import com.belrano.pridenix.util.SharePermanceUtil;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinostore.SinoStore;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.HashMap;

public class SinoApplication extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static SinoApplication instance;
    public static boolean isFirstInApp=true;


    /////////////////////////////////////表情转换///////////////////
    public static HashMap<String, String> loadMap;
    /////////////////////////////////////表情转换///////////////////

    public void onCreate() {
        super.onCreate();
        // Must be set before init runs, because init passes instance to
        // SharePermanceUtil.getString.
        instance = this;
        // The handler is installed before init, so an exception thrown during init is also written
        // to the error log.
        Thread.setDefaultUncaughtExceptionHandler(this);
        init();
    }

    public static SinoApplication getInstance() {
        return instance;
    }

    /**
     * @方法名：init
     * @参数：
     * @返回值：void
     * @说明：初始化
     */
    @SuppressWarnings("deprecation")
    private void init() {
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        Constants.WINDOW_WIDTH = dm.widthPixels;
        Constants.WINDOW_HEIGHT = dm.heightPixels;
        // Each of these values comes from shared preferences and overwrites the initial empty or
        // null value in Constants.
        Constants.userId = SharedPreferenceUtil.getUserId(getApplicationContext());
        Constants.nickname = SharedPreferenceUtil.getString(

                getApplicationContext(), "nickName");
        Constants.userName = SharedPreferenceUtil.getString(
                getApplicationContext(), "userName");
        Constants.userInviteCode = SharedPreferenceUtil.getString(

                getApplicationContext(), SharedPreferenceUtil.USERINVITECODE);
        Constants.userIcon = SharedPreferenceUtil.getString(
                getApplicationContext(), "userIcon");
        Constants.sex = SharedPreferenceUtil.getString(

                getApplicationContext(), "userSex");
        Constants.pJifen = SharedPreferenceUtil.getString(
                getApplicationContext(), LoginActivity.pJifen);

        Constants.pId = SharedPreferenceUtil.getString(getApplicationContext(), LoginActivity.pId);
        System.out.println("Constants.pId="+Constants.pId+"Constants.userId="+Constants.userId+Constants.userName+Constants.nickname+"pJifen="+Constants.pJifen);

        // SinoStore.init must run only after the Constants fields above are loaded, because it
        // receives their current values, which may be null or empty for a signed-out user.
        SinoStore.init(getApplicationContext(),Constants.pId , Constants.userId,Constants.userName , Constants.nickname,Constants.pJifen);

        // This reads from a separate preference helper under the key storeauto and copies the
        // value into the store module's own Constants.auth.
        String auto = SharePermanceUtil.getString(instance, "storeauto");
        com.pridenix.sinostore.system.Constants.auth = auto;

        // Fills the static loadMap used for expression conversion. Until this line runs, loadMap
        // is null.
        loadMap = ExpressionUtil.loadMap(this);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // 把设备信息和错误堆栈写入sd卡根目录下的日志文件
            String logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/error_log.txt";
            // A FileOutputStream opened without append mode truncates the file, so each crash
            // replaces the previous log.
            FileOutputStream fos = new FileOutputStream(logPath);
            PrintStream ps = new PrintStream(fos);

            // Reads every public field of android.os.Build by reflection. get(null) treats each
            // one as a static field.
            Class buildClass = Class.forName("android.os.Build");
            Field[] fields = buildClass.getFields();
            for (Field f : fields) {
                String label = f.getName();
                Object value = f.get(null);
                ps.println(label + " : " + value);
            }
            ps.println("=====================================");
            ex.printStackTrace(ps);        // 输出错误堆栈信息到PrintStream流中。
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The previous default handler is neither saved nor called, so after any uncaught
        // exception this kill is the only way the process ends.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


}
