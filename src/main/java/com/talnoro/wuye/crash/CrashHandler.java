/*
 * Replaces the process's default uncaught exception handler with a singleton that writes a crash
 * log and then ends the process. init stores the Context, an optional log folder and the handler
 * it replaces, so it must run before crashes can be caught. On a crash, the handler gathers the
 * app's version and every field Build declares into a shared map. It writes that map, the stack
 * trace and each nested cause to a timestamped file on external storage, waits three seconds and
 * kills the process.
 */
package com.talnoro.wuye.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 默认异常捕捉类，当程序发生Uncaught异常的时候,由该类来接管程序,提供创建崩溃日志的功能。
 */

public final class CrashHandler implements UncaughtExceptionHandler {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static CrashHandler instance = new CrashHandler();

    private Context context; // 程序的Context对象

    private UncaughtExceptionHandler defaultHandler; // 系统默认的UncaughtException处理类
    
    /**
     * Filled in uncaughtException before writeCrashLog reads it. Values must be Strings because
     * writeCrashLog casts them.
     */
    private Map extraInfo = new HashMap();

    /** 使用Date格式化日期显示 */
    @SuppressLint("SimpleDateFormat")
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"); 

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() { }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Default log folder, used unless init receives a non-empty path.
     */
    String crashDir = "/sdcard/mxhapp/crash/";
    
    /**
     * Returns the generated file name, or null if an exception occurs while naming or writing the
     * file.
     */
    private String writeCrashLog(Throwable ex) {
        String fileName = "";
        StringBuffer sb = new StringBuffer();
        for (Iterator iterator = extraInfo.entrySet().iterator(); iterator
                .hasNext();) {
            Entry entry = (Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // After the main trace, each cause in the chain is printed again on its own.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try {
            long timestamp = System.currentTimeMillis();

            fileName = "crash" + "-" + dateFormat.format(new Date()) + "-"
                    + timestamp + ".log";
            // The file is written only when external storage is mounted; mkdirs creates the folder
            // and any missing parents.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File dir = new File(crashDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(crashDir+File.separator+fileName);
                // getBytes encodes with the platform default charset.
                fos.write(sb.toString().getBytes());
                fos.close();
               
            }
            return fileName;
        } catch (Exception e) {
            Log.e(tag, "an error occured while writing file...", e);
        }
        return null;
    }

    private static final String tag = "CrashHandler";
    /**
     * 初始化
     */
    public final void init(Context ctx,String crashDir) {
        this.context = ctx;
        if (!TextUtils.isEmpty(crashDir)) {
            this.crashDir = crashDir;
        }
        // The previous handler is saved before being replaced, so uncaughtException can fall back
        // to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // handled becomes true for every non-null exception, so the saved default handler is
        // called only when ex is null.
        boolean handled = false;
        if (ex != null) {
            // Starts a thread that prepares and runs its own Looper, so a thread with a message
            // loop is alive while this one collects data and sleeps.
            new LooperThread(this).start();
            // The Context comes from init, which must therefore have run.
            Context ctx = context;
            try {
                PackageManager pm = ctx.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    String versionName = pi.versionName == null ? "null"
                            : pi.versionName;
                    String versionCode = pi.versionCode + "";
                    extraInfo.put("versionName", versionName);
                    extraInfo.put("versionCode", versionCode);
                }
            } catch (NameNotFoundException e) {
                Log.e(tag, "an error occured when collect package info", e);
            }
            // Reads every field Build declares, with setAccessible allowing non-public ones. A
            // field that cannot be read with a null receiver, or whose value is null, throws and
            // is logged and skipped.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    extraInfo.put(field.getName(), field.get(null).toString());

                } catch (Exception e) {
                    Log.e(tag, "an error occured when collect crash info", e);
                }
            }
            writeCrashLog(ex);
            handled = true;
        }
        if (!handled && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Three seconds pass before the process is killed; System.exit follows as a second
                // way to stop it.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(tag, "error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

}
