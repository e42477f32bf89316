/*
 * Buffers log lines per owner in memory and appends them to hour-stamped files under the app's
 * internal files directory. Files are rotated by age and old ones are pruned by count. An owner
 * must first be registered: a task on the logger executor checks free space, creates the owner's
 * subdirectory and adds the owner to the shared owner set. Calling write() on an unregistered
 * owner only starts registration. Each write is formatted and buffered on the same executor while
 * holding the owner's lock, and once the buffer passes its entry or size limit the whole buffer is
 * drained and appended to the file chosen by getLogFile().
 */
package com.brirorex.printer.jxsdk;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class JXLogManager {
    private static final String TAG = "JXLogManager";
    private static final String LOG_PREFIX = "jxlog";
    public static final String SUFFIX_LOG = ".log";
    public static final String SUFFIX_TXT = ".txt";
    private static final long MB = 1024 * 1024;

    /**
     * Registration and new file creation both stop when fewer than 20 × 1,048,576 = 20,971,520
     * bytes are free.
     */
    private static final long MIN_FREE_ROM_SIZE = 20 * MB;

    /**
     * A single formatter is shared by every write task; it renders only month, day and time, so
     * log lines carry no year.
     */
    private static final SimpleDateFormat mTimeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");

    /**
     * Holds the application context saved by the last valid registerLogOwner call; write() reuses
     * it to retry registration, so it stays null until some owner has been registered with a valid
     * context.
     */
    private static Context mContext;

    /**
     * Holds the owners whose directory was created. LogOwner does not override equals or hashCode,
     * so membership is by instance, and a separately built LogOwner with the same fields counts as
     * unregistered.
     */
    private static final HashSet<LogOwner> mOwnerList = new HashSet<>();

    private JXLogManager() {
    }

    /**
     * Returns the free bytes on the data partition as available blocks times block size. The
     * product is computed in long, so large partitions do not overflow int.
     */
    static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        Log.d(TAG, "path=" + path.getPath());
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * An owner counts as ready only after initLogDir has set its directory and the registration
     * task has added it to the set.
     */
    static boolean isInitialized(LogOwner logOwner) {
        return logOwner != null && logOwner.parentDir != null && mOwnerList.contains(logOwner);
    }

    /**
     * Set while a registration task runs. It is checked both on the caller's thread and inside the
     * task, so calls arriving meanwhile return without registering their owner, and write()
     * retries registration on its next call for that owner.
     */
    private static volatile boolean isRegisteringLogOwner = false;

    /**
     * Validates the arguments on the caller's thread, then does the storage check and directory
     * creation on the logger executor. The owner becomes usable only after that task finishes, so
     * writes issued right away still see it as unregistered.
     */
    public static void registerLogOwner(Context context, LogOwner logOwner) {
        if (context == null || logOwner == null || !logOwner.checkParams()) {
            Log.e(TAG, "LogOwner参数错误");
            return;
        }
        mContext = context.getApplicationContext();
        if (isRegisteringLogOwner) {
            Log.d(TAG, "owner正在初始化");
            return;
        }
        JXExecutors.logger().execute(() -> {
            if (isRegisteringLogOwner) {
                Log.d(TAG, "owner正在初始化");
                return;
            }
            // The flag is cleared on both exit paths below, so later registrations are not
            // blocked.
            isRegisteringLogOwner = true;
            String dirPath = getAvailableLogDirPath(mContext);
            if (dirPath == null) {
                Log.e(TAG, "当前无法读写文件，请检查存储卡空间是否足够且授予app读写权限");
                isRegisteringLogOwner = false;
                return;
            }
            if (initLogDir(dirPath, logOwner)) {
                synchronized (mOwnerList) {
                    mOwnerList.add(logOwner);
                }
            }
            isRegisteringLogOwner = false;
        });
    }

    /**
     * 获取可写日志的目录路径，空间不足或出错时返回null
     *
     * @return 可行路径
     */
    private static String getAvailableLogDirPath(Context context) {
        try {
            // Free space is measured on the data partition that holds the app's files directory;
            // below 20 MB this returns null and the caller abandons registration.
            long size = getAvailableInternalMemorySize();
            String internalPath = context.getFilesDir().getAbsolutePath();
            if (size < JXLogManager.MIN_FREE_ROM_SIZE) {
                Log.e(TAG, "手机内存剩余容量过小，停止写日志。");
                return null;
            }
            return internalPath;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "请检查读写权限是否获取到");
        }
        return null;
    }

    static boolean initLogDir(String dirPath, LogOwner logOwner) {
        try {
            // Appending the owner's relative path gives each owner its own subdirectory under the
            // app's files directory.
            dirPath = dirPath + File.separator + logOwner.relativeDirPath;
            File parentDir = new File(dirPath);
            long l = SystemClock.elapsedRealtime();
            // mkdirs is retried every 20 ms until the directory appears or roughly 100 ms have
            // passed, after which the existence check below decides the result.
            while (!parentDir.exists()) {
                parentDir.mkdirs();
                Thread.sleep(20);
                if (SystemClock.elapsedRealtime() - l > 100) {
                    break;
                }
            }
            if (!parentDir.exists()) {
                Log.d(TAG, "创建文件夹失败！" + parentDir.getAbsolutePath());
                return false;
            }
            logOwner.setParentDir(parentDir);
            Log.d(TAG, logOwner.name + "日志初始化完成");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * Empty content is rejected. An entry for an unregistered owner is dropped after starting
     * registration, so only writes made after registration completes reach the buffer.
     */
    public static void write(LogOwner owner, String tag, String content) {
        if (owner == null || TextUtils.isEmpty(content)) {
            Log.w(TAG, "write log failed for bad params");
            return;
        }
        if (!JXLogManager.isInitialized(owner)) {
            Log.w(TAG, "write log failed for not init ,try to init it");
            registerLogOwner(mContext, owner);
            return;
        }
        JXExecutors.logger().execute(() -> {
            try {
                // The timestamp is taken when the task runs on the executor, not when write() was
                // called.
                String time = mTimeFormat.format(System.currentTimeMillis());
                // Holding the owner's lock keeps appending, draining and the file write for one
                // owner in a single sequence, so concurrent tasks cannot interleave partial
                // entries into the file.
                synchronized (owner) {
                    // Each entry becomes tag, "--", time, "--", content and a newline. writeLog
                    // returns true once the buffer exceeds its entry or length limit, and only
                    // then is the whole buffer drained and appended.
                    boolean flush = owner.writeLog(tag, "--", time, "--", content, "\n");
                    if (flush) {
                        String log = owner.readLog();
                        Writer writer = owner.getFileWriter();
                        if (writer == null) {
                            Log.e(TAG, "获取日志文件失败,无法写入！");
                            return;
                        }
                        // A fresh append-mode writer is opened and closed for each flush, so no
                        // file handle stays open between flushes.
                        writer.write(log);
                        writer.flush();
                        writer.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Holds per-owner configuration, the in-memory buffer and the currently selected file. Its
     * public fields can be changed before registration, and checkParams decides whether the owner
     * is accepted.
     */
    public static class LogOwner {
        private final static long HOUR_1 = 60 * 60 * 1000;

        // 日志缓存参数配置
        private final static int MAX_BUFFER_LENGTH = 16 * 512;
        /**
         * A flush happens on the sixth buffered entry or once the buffer passes 16 × 512 = 8192
         * characters, whichever comes first.
         */
        private final static int MAX_BUFFER_LOG_COUNT = 5;

        public String name;
        public int maxLogFileCount = 24;
        /**
         * Sets how many hours a log file stays current; once its creation time is this old, the
         * next flush selects or creates another file.
         */
        public int fileCreateIntervalInHour = 24;
        public String relativeDirPath;

        private File parentDir;
        private File logFile;
        /**
         * Millisecond timestamp used to age logFile; for a reused file it is the hour parsed from
         * the file's name.
         */
        public long fileCreateTime = 0;
        public String fileSuffix = JXLogManager.SUFFIX_LOG;

        private StringBuffer sb = new StringBuffer();
        private volatile int logCount = 0;

        /**
         * Derives the file count from a retention in days. The interval here is still the default
         * 24, so maxLogFileCount equals the retention: 7 days gives 7 files of 24 hours each, and
         * 0 or fewer days is raised to 1.
         */
        public LogOwner(String ownerName, String relativeDirPath, int ownerRetentionInDay) {
            name = ownerName;
            ownerRetentionInDay = ownerRetentionInDay < 1 ? 1 : ownerRetentionInDay;
            fileCreateIntervalInHour = fileCreateIntervalInHour < 1 ? 1 : fileCreateIntervalInHour;
            maxLogFileCount = 24 * ownerRetentionInDay / fileCreateIntervalInHour;
            this.relativeDirPath = relativeDirPath;
        }

        /**
         * A non-positive interval is raised to 1 hour, but maxLogFileCount is kept as given, so a
         * value of 0 or less makes checkParams reject the owner.
         */
        public LogOwner(String ownerName, String relativeDirPath, int fileCreateIntervalInHour,
                        int maxLogFileCount) {
            name = ownerName;
            fileCreateIntervalInHour = fileCreateIntervalInHour < 1 ? 1 : fileCreateIntervalInHour;
            this.fileCreateIntervalInHour = fileCreateIntervalInHour;
            this.maxLogFileCount = maxLogFileCount;
            this.relativeDirPath = relativeDirPath;
        }

        public void setSuffix(String suf) {
            fileSuffix = suf;
        }

        public boolean checkParams() {
            if (TextUtils.isEmpty(name)
                    || TextUtils.isEmpty(relativeDirPath)
                    || maxLogFileCount <= 0) {
                Log.e(TAG, "bad params for LogOwner");
                return false;
            }
            return true;
        }


        /**
         * Clearing both fields makes the next getLogFile call search the directory again instead
         * of reusing the current file.
         */
        private void reset() {
            logFile = null;
            fileCreateTime = 0;
        }

        /**
         * Reuses the current file while it is younger than the interval; otherwise it tries the
         * newest existing file and falls back to creating one. The recursive call after reset
         * recurses no further, because logFile is then null.
         */
        private File getLogFile() {
            if (parentDir == null) return null;
            if (logFile != null) { //已经存在文件
                long interval = System.currentTimeMillis() - fileCreateTime;
                if (interval < (long) fileCreateIntervalInHour * HOUR_1) {
                    return logFile;
                }
                reset();
                return getLogFile();
            }
            logFile = findAvailableLogFile(parentDir);
            if (logFile != null) {
                fileCreateTime = logFile.lastModified();
                return logFile;
            }
            logFile = createLogFile(parentDir);
            if (logFile != null) {
                fileCreateTime = System.currentTimeMillis();
                return logFile;
            }
            return null;
        }

        /**
         * Returns a UTF-8 writer that appends to the current log file, and the caller must close
         * it. On an error the selected file is forgotten, so the next call chooses again.
         */
        public Writer getFileWriter() {
            try {
                File file = getLogFile();
                if (file != null) {
                    return new BufferedWriter(
                            new OutputStreamWriter(
                                    new FileOutputStream(file, true),
                                    "UTF-8"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "获取日志文件流失败");
                reset();
            }
            return null;
        }

        /**
         * Sorts matching files newest first by modification time, then deletes the oldest until at
         * most maxLogFileCount remain, always keeping at least one. It reuses the newest only if
         * its name parses as a still-current hour stamp. With maxLogFileCount 3 and five files,
         * the two oldest are deleted even when null is then returned.
         */
        private File findAvailableLogFile(File parentDir) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HH");
            File[] files = parentDir.listFiles(pathname -> pathname.isFile()
                    && pathname.getName().endsWith(fileSuffix));

            if (files != null && files.length > 0) {
                List<File> list = new ArrayList<>(Arrays.asList(files));
                if (files.length > 1) {
                    Collections.sort(list, (o1, o2) -> {
                        if (o1.lastModified() > o2.lastModified()) {
                            return -1;
                        }
                        return 1;
                    });
                }
                while (list.size() > maxLogFileCount && list.size() > 1) {
                    list.get(list.size() - 1).delete();
                    list.remove(list.size() - 1);
                }
                File file = list.get(0);
                // The name without the suffix must be exactly the 11 characters of the yyyyMMdd_HH
                // pattern; any other name is not reused.
                final String fileName = file.getName().replace(fileSuffix, "");
                if (fileName.length() != "yyyyMMdd_HH".length()) {
                    return null;
                }
                try {
                    Date date = formatter.parse(fileName);
                    long interval = System.currentTimeMillis() - date.getTime();
                    if (interval < (long) fileCreateIntervalInHour * HOUR_1) {
                        // The modification time is rewound to the hour in the name, so getLogFile
                        // ages the file from that hour and the next sort orders it by that time.
                        file.setLastModified(date.getTime());
                        return file;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Names the file after the current hour. If a file of that name already exists it is
         * returned as is; otherwise creation is retried every 20 ms for about 100 ms.
         */
        private File createLogFile(File parentDir) {
            try {
                if (checkStorageEnough(parentDir)) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HH");
                    final String fileName = formatter.format(System.currentTimeMillis()) + fileSuffix;
                    File logFile = new File(parentDir.getAbsolutePath(), fileName);
                    long l = SystemClock.elapsedRealtime();

                    //确保日志文件创建完成
                    while (!logFile.exists()) {
                        logFile.createNewFile();
                        Thread.sleep(20);
                        if (SystemClock.elapsedRealtime() - l > 100) {
                            break;
                        }
                    }
                    if (logFile.exists()) {
                        return logFile;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(TAG, "创建日志文件失败");
            return null;
        }

        /**
         * Free space is measured on the partition holding the log directory, against the same 20
         * MB floor used at registration.
         */
        private boolean checkStorageEnough(File parentDir) {
            StatFs statFs = new StatFs(parentDir.getAbsolutePath());
            long Available = (long) statFs.getAvailableBlocks()
                    * statFs.getBlockSize();
            if (Available < MIN_FREE_ROM_SIZE) {
                Log.e(TAG, "SD卡剩余容量过小，停止写日志。");
                return false;
            }
            return true;
        }

        public void setParentDir(File parentDir) {
            this.parentDir = parentDir;
        }

        //============日志内容读写限制===========//
        //是否做写日志操作
        public boolean writeLog(String... contentArr) {
            // Appends the pieces and counts one entry per call. With a limit of 5, the first five
            // short entries return false and the sixth returns true.
            if (contentArr == null || contentArr.length <= 0) {
                return false;
            }
            for (String s : contentArr) {
                sb.append(s);
            }
            logCount++;
            return logCount > MAX_BUFFER_LOG_COUNT
                    || sb.length() > MAX_BUFFER_LENGTH;
        }

        //获取日志内容并重置为空
        public String readLog() {
            // Draining the buffer and zeroing the count happen together, so the next entry starts
            // a fresh flush cycle.
            synchronized (sb) {
                String log = sb.toString();
                sb.setLength(0);
                logCount = 0;
                return log;
            }
        }

    }
}
