/*
 * Estimates this process's share of total device CPU time as an integer percentage by sampling
 * /proc/stat and /proc/<pid>/stat and differencing consecutive samples. isEnableCpu decides once
 * whether the device-wide file is usable and caches the answer. Each getCpuUsage call reads both
 * files into the "after" snapshots, computes the percentage from the change since the "before"
 * snapshots, then copies after into before so the next call measures the interval since this one.
 * The first call only primes the snapshots and returns null; the four snapshots are shared mutable
 * state, which is why getCpuUsage is synchronized.
 */
package com.alibaba.ariver.tracedebug.collector;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;

public class CpuCollector {
    public static final String TAG = "AriverTraceDebug:"+CpuCollector.class.getSimpleName();
    /**
     * Cumulative counters from one read, in the kernel's clock ticks; deviceUptimeMillis holds the
     * System.currentTimeMillis value taken at that read.
     */
    private static class CpuSnapshot{
        public long userTime = 0;
        public long systemTime = 0;
        public long niceTime = 0;
        public long idleTime = 0;
        public long iowaitTime = 0;
        public long irqTime = 0;
        public long softirqTime = 0;
        public long stealstolenTime = 0;
        public long guestTime = 0;
        public long guestNiceTime = 0;
        public long childrenUserTime = 0;
        public long childrenSystemTime = 0;
        public long deviceUptimeMillis = 0;
    };

    /**
     * Null until the first isEnableCpu call, after which it holds that call's result so the file
     * check does not run again.
     */
    private AtomicBoolean mReadCpuFile;
    private CpuSnapshot mSystemBefore = new CpuSnapshot();
    private CpuSnapshot mAppBefore = new CpuSnapshot();
    private CpuSnapshot mSystemAfter = new CpuSnapshot();
    private CpuSnapshot mAppAfter = new CpuSnapshot();
    /**
     * True until the first getCpuUsage call has filled the baseline snapshots.
     */
    public boolean mIsFirst = true;

    /**
     * Enabled only when /proc/stat exists, is readable and the SDK level is below 26; any
     * exception makes this call return false.
     */
    public boolean isEnableCpu() {
        boolean isEnable = true;
        try {
            if (mReadCpuFile != null) {
                isEnable = mReadCpuFile.get();
            } else {
                String mFileName = "/proc/stat";
                File mReadfile;
                mReadCpuFile = new AtomicBoolean();
                mReadfile = new File(mFileName);
                if (mReadfile != null && mReadfile.exists() &&
                        (mReadfile.canRead()) && Build.VERSION.SDK_INT < 26/*8.0*/) {
                    mReadCpuFile.set(true);
                } else {
                    mReadCpuFile.set(false);
                    isEnable = false;
                }
            }
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
            isEnable = false;
        }
        return isEnable;
    }


    /**
     * Returns the process CPU percentage as a decimal string, or null on the first call or on any
     * exception.
     */
    public synchronized String getCpuUsage() {
        try {
            long currentTimeStamp = 0;
            String cpuUsage = null;
            int pid = android.os.Process.myPid();
            // 第一次直接设置AppBefore和AppAfter的值
            //pid_stat、手机总体的cpu stat
            if (mIsFirst) {
                currentTimeStamp = System.currentTimeMillis();
                this.readSystemCpuUsage(currentTimeStamp);
                this.readAlipayCpuUsage(pid, currentTimeStamp);
                mAppBefore.userTime = mAppAfter.userTime;
                mAppBefore.systemTime = mAppAfter.systemTime;
                mAppBefore.niceTime = mAppAfter.niceTime;
                mAppBefore.idleTime = mAppAfter.idleTime;
                mAppBefore.iowaitTime = mAppAfter.iowaitTime;
                mAppBefore.irqTime = mAppAfter.irqTime;
                mAppBefore.softirqTime = mAppAfter.softirqTime;
                mAppBefore.stealstolenTime = mAppAfter.stealstolenTime;
                mAppBefore.guestTime = mAppAfter.guestTime;
                mAppBefore.guestNiceTime = mAppAfter.guestNiceTime;
                mAppBefore.childrenUserTime = mAppAfter.childrenUserTime;
                mAppBefore.childrenSystemTime = mAppAfter.childrenSystemTime;
                mAppBefore.deviceUptimeMillis = mAppAfter.deviceUptimeMillis;
                mSystemBefore.userTime = mSystemAfter.userTime;
                mSystemBefore.systemTime = mSystemAfter.systemTime;
                mSystemBefore.niceTime = mSystemAfter.niceTime;
                mSystemBefore.idleTime = mSystemAfter.idleTime;
                mSystemBefore.iowaitTime = mSystemAfter.iowaitTime;
                mSystemBefore.irqTime = mSystemAfter.irqTime;
                mSystemBefore.softirqTime = mSystemAfter.softirqTime;
                mSystemBefore.stealstolenTime = mSystemAfter.stealstolenTime;
                mSystemBefore.guestTime = mSystemAfter.guestTime;
                mSystemBefore.guestNiceTime = mSystemAfter.guestNiceTime;
                mSystemBefore.childrenUserTime = mSystemAfter.childrenUserTime;
                mSystemBefore.childrenSystemTime = mSystemAfter.childrenSystemTime;
                mSystemBefore.deviceUptimeMillis = mSystemAfter.deviceUptimeMillis;
                mIsFirst = false;
            } else {
                currentTimeStamp = System.currentTimeMillis();
                this.readSystemCpuUsage(currentTimeStamp);
                this.readAlipayCpuUsage(pid, currentTimeStamp);
                // Sums the device-wide tick deltas over all states, idle included, giving the
                // total ticks elapsed in the interval. On SDK 26 and above the system read does
                // nothing, so this stays 0 and the reported usage is 0.
                long totalTimeAlipay2 = mSystemAfter.userTime -
                        mSystemBefore.userTime + mSystemAfter.niceTime -
                        mSystemBefore.niceTime + mSystemAfter.systemTime -
                        mSystemBefore.systemTime + mSystemAfter.idleTime -
                        mSystemBefore.idleTime + mSystemAfter.iowaitTime -
                        mSystemBefore.iowaitTime + mSystemAfter.irqTime -
                        mSystemBefore.irqTime + mSystemAfter.softirqTime -
                        mSystemBefore.softirqTime + mSystemAfter.stealstolenTime -
                        mSystemBefore.stealstolenTime + mSystemAfter.guestTime -
                        mSystemBefore.guestTime + mSystemAfter.guestNiceTime -
                        mSystemBefore.guestNiceTime;
                // Must run before the copies below, which overwrite the before snapshots with the
                // current values.
                long cpuUsage_alipay = this.getAlipayCpuUsage(mAppBefore, mAppAfter, totalTimeAlipay2);
                // Rolling the baseline forward makes each call report usage since the previous
                // call rather than since the first.
                mAppBefore.userTime = mAppAfter.userTime;
                mAppBefore.systemTime = mAppAfter.systemTime;
                mAppBefore.niceTime = mAppAfter.niceTime;
                mAppBefore.idleTime = mAppAfter.idleTime;
                mAppBefore.iowaitTime = mAppAfter.iowaitTime;
                mAppBefore.irqTime = mAppAfter.irqTime;
                mAppBefore.softirqTime = mAppAfter.softirqTime;
                mAppBefore.stealstolenTime = mAppAfter.stealstolenTime;
                mAppBefore.guestTime = mAppAfter.guestTime;
                mAppBefore.guestNiceTime = mAppAfter.guestNiceTime;
                mAppBefore.childrenUserTime = mAppAfter.childrenUserTime;
                mAppBefore.childrenSystemTime = mAppAfter.childrenSystemTime;
                mAppBefore.deviceUptimeMillis = mAppAfter.deviceUptimeMillis;
                mSystemBefore.userTime = mSystemAfter.userTime;
                mSystemBefore.systemTime = mSystemAfter.systemTime;
                mSystemBefore.niceTime = mSystemAfter.niceTime;
                mSystemBefore.idleTime = mSystemAfter.idleTime;
                mSystemBefore.iowaitTime = mSystemAfter.iowaitTime;
                mSystemBefore.irqTime = mSystemAfter.irqTime;
                mSystemBefore.softirqTime = mSystemAfter.softirqTime;
                mSystemBefore.stealstolenTime = mSystemAfter.stealstolenTime;
                mSystemBefore.guestTime = mSystemAfter.guestTime;
                mSystemBefore.guestNiceTime = mSystemAfter.guestNiceTime;
                mSystemBefore.childrenUserTime = mSystemAfter.childrenUserTime;
                mSystemBefore.childrenSystemTime = mSystemAfter.childrenSystemTime;
                mSystemBefore.deviceUptimeMillis = mSystemAfter.deviceUptimeMillis;
                cpuUsage = String.valueOf(cpuUsage_alipay);
            }
            return cpuUsage;
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
            return null;
        }
    }

    /**
     * Reads a whole text file line by line into one string, each line ending in "\n"; returns null
     * for an empty path or when reading fails, and closes the reader whenever it was opened.
     */
    private String file2String(String path) {
        String data = null;
        if (!TextUtils.isEmpty(path)) {
            RandomAccessFile reader = null;
            try {
                reader = new RandomAccessFile(path, "r");
                StringBuilder r_line = new StringBuilder();
                r_line.setLength(0);
                String tmp;
                while ((tmp = reader.readLine()) != null) {

                    r_line.append(tmp).append("\n");
                }
                data = r_line.toString();
            } catch (Throwable e) {
                RVLogger.e(TAG, "file2String, can't read file, path: " + path, e);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException ioe) {
                    RVLogger.e(TAG, ioe);
                }
            }
        }
        return data;
    }

    /**
     * 统计支付宝整体的cpu使用率
     * cpu使用率=(sum(当前时刻进程使用的cpu时间)-sum(上个时刻进程使用的cpu时间))/(sum(当前时刻总的cpu时间)-sum(上个时刻总的cpu时间))
     */
    private long getAlipayCpuUsage(CpuSnapshot mAppBefore, CpuSnapshot mAppAfter, long totalTime_alipay2) {
        // Process ticks are the user and system time of the process plus those of its waited-for
        // children.
        long total_Alipay_CPUtime_Now = mAppAfter.userTime - mAppBefore.userTime +
                mAppAfter.systemTime - mAppBefore.systemTime + mAppAfter.childrenUserTime -
                mAppBefore.childrenUserTime + mAppAfter.childrenSystemTime -
                mAppBefore.childrenSystemTime;
        long totalTimeAlipay = total_Alipay_CPUtime_Now;
        long cpuUsage_alipay = 0;
        // Zero is returned unless the device interval is positive and the process delta
        // non-negative; e.g. a process delta of 150 ticks over a device delta of 1000 gives
        // 100*150/1000 = 15, with integer division truncating any fraction.
        if (totalTime_alipay2 > 0 && totalTimeAlipay >= 0) {
            cpuUsage_alipay = 100 * totalTimeAlipay / totalTime_alipay2;
        }
        return cpuUsage_alipay;
    }

    /**
     * 读取当前进程的cpu参数
     */
    private void readAlipayCpuUsage(int pid, long currentTimeStamp) {
        String mStatus;
        /*
         * /proc/pid/stat
         * 该进程在用户态运行所用时间，单位是jiffies appStat[14-1](utime)
         * 该进程在核心态运行所用时间，单位是jiffies appStat[15-1](stime)
         * 所有已经退出并等待父进程收集其信息的子进程在用户态花费的时间 appStat[16-1](cutime)
         * 所有已经退出并等待父进程收集其信息的子进程在核心态花费的时间 appStat[17-1](cstime)
         */
        mStatus = this.file2String("/proc/" + pid + "/stat");
        // An unreadable or empty file leaves the after snapshot unchanged, so the next delta is
        // computed from stale values.
        if (!TextUtils.isEmpty(mStatus)) {
            String[] statStrings = null;
            statStrings = extractNonDeviceStatFileContent(mStatus);

            // Fields 14 to 17 of the stat line (utime, stime, cutime, cstime) sit at indexes 13 to
            // 16, so at least 17 tokens are required; if parsing fails partway, fields not yet
            // parsed keep their previous values.
            if (statStrings == null || statStrings.length < 17) {
                RVLogger.e(TAG, "cpu data length exception");
            } else {
                try {
                    mAppAfter.userTime = Long.parseLong(statStrings[14 - 1]);
                    mAppAfter.systemTime = Long.parseLong(statStrings[15 - 1]);
                    mAppAfter.childrenUserTime = Long.parseLong(statStrings[16 - 1]);
                    mAppAfter.childrenSystemTime = Long.parseLong(statStrings[17 - 1]);
                    mAppAfter.deviceUptimeMillis = currentTimeStamp;
                } catch (NumberFormatException e) {
                    RVLogger.e(TAG, "cpu data format exception");
                }
            }
        } else {
            RVLogger.e(TAG, "readCpuStatus, empty alipay cpu usage mStatus");
        }
    }

    /**
     * 读取系统的cpu数据，8.0及以上读取不到系统的cpu资源
     */
    private void readSystemCpuUsage(long currentTimeStamp) {
        String mStatus;
        String[] statStrings;
        // At SDK 26 and above nothing is read, so mSystemAfter keeps the zeros it was created
        // with.
        if (Build.VERSION.SDK_INT < 26/*8.0*/) {
            /*
             * /proc/stat
             * userTime 用户模式运行进程占用的cpu时间 STStrings[1]
             * niceTime 低优先级用户模式下的cpu时间 STStrings[2]
             * systemTime 系统模式占用的时间 STStrings[3]
             * idleTime 空闲时间 STStrings[4]
             * iowaitTime IO等待占用的时间 STStrings[5]
             * irqTime 处理硬件中断占用的时间 STStrings[6]
             * softirqTime 处理软中断占用的时间 STStrings[7]
             * stealstolenTime 运行其他操作系统占用的cpu时间 STStrings[8]
             * guestTime 运行虚拟机占用的时间 STStrings[9]
             */
            mStatus = this.file2String("/proc/stat");
            if (!TextUtils.isEmpty(mStatus)) {
                // Only the aggregate cpu line is used; its token 0 is the label, so ten tokens are
                // needed to reach indexes 1 to 9.
                statStrings = extractDeviceStatFileForCpuLine(mStatus);
                if (statStrings == null) {
                    RVLogger.e(TAG, "readCpuStatus, can't find system cpu usage mStatus");
                } else if (statStrings != null && statStrings.length < 10) {
                    RVLogger.e(TAG, "cpu data length exception");
                } else {
                    try {
                        // The field order in /proc/stat is user, nice, system, idle, iowait, irq,
                        // softirq, steal, guest, which is why niceTime reads index 2 before
                        // systemTime reads index 3.
                        mSystemAfter.userTime = Long.parseLong(statStrings[1]);
                        mSystemAfter.niceTime = Long.parseLong(statStrings[2]);
                        mSystemAfter.systemTime = Long.parseLong(statStrings[3]);
                        mSystemAfter.idleTime = Long.parseLong(statStrings[4]);
                        mSystemAfter.iowaitTime = Long.parseLong(statStrings[5]);
                        mSystemAfter.irqTime = Long.parseLong(statStrings[6]);
                        mSystemAfter.softirqTime = Long.parseLong(statStrings[7]);
                        mSystemAfter.stealstolenTime = Long.parseLong(statStrings[8]);
                        mSystemAfter.guestTime = Long.parseLong(statStrings[9]);
                        mSystemAfter.deviceUptimeMillis = currentTimeStamp;
                    } catch (NumberFormatException e) {
                        RVLogger.e(TAG, "cpu data format exception");
                    }
                }
            } else {
                RVLogger.e(TAG, "readCpuStatus, empty system cpu usage mStatus");
            }
        }
    }

    /**
     * The process name in /proc/<pid>/stat is wrapped in parentheses and may itself hold spaces or
     * parentheses, so everything between the first '(' and the last ')' is replaced by one
     * placeholder token before splitting, and the real name is put back at index 1. Example: "123
     * (my app) S 1 ..." becomes "123 X S 1 ...", which splits into 123, X, S, 1, so later field
     * positions stay fixed.
     */
    private String[] extractNonDeviceStatFileContent(String content) {
        int indexLP = content.indexOf('(');
        int indexRP = content.lastIndexOf(')');
        String headValue = content.substring(0, indexLP);
        String tailValue = content.substring(indexRP + 1);
        String middleValue = content.substring(indexLP + 1, indexRP);
        String newContent = headValue + "X" + tailValue;
        if (!TextUtils.isEmpty(newContent)) {
            // Splitting on single whitespace characters keeps tokens aligned with the kernel's
            // one-space separators; the trailing newline adds no token because split drops
            // trailing empty strings.
            String[] statStrings = newContent.split("\\s");
            if (statStrings != null) {
                // A split that yields a single token means no fields follow the name, so null is
                // returned.
                if (statStrings.length > 1) {
                    statStrings[1] = middleValue;
                } else {
                    statStrings = null;
                }
                return statStrings;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private String[] extractDeviceStatFileForCpuLine(String content) {
        String[] linesStrings = content.split("\\n");
        String[] statStrings = null;
        if (linesStrings != null) {
            for (String l : linesStrings
                    ) {
                // The trailing space in "cpu " matches only the device-wide total line, not
                // per-core lines such as "cpu0"; if no line matches, null is returned.
                if (l.startsWith("cpu ")) {
                    // The total line's label is followed by two spaces, so splitting on runs of
                    // whitespace is needed to keep the values at indexes 1 onward.
                    statStrings = l.split("\\s+");
                    break;
                }
            }
        }
        return statStrings;
    }
}
