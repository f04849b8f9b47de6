/*
 * Standard log line that, on construction, records its creation time and reserves a container for
 * each of twelve field types in a fixed order. It also resolves its log file path under
 * StatisticManager.logDir. Callers add real fields through addTypedField, which maps each field
 * class to the same index used when reserving. addSessionFields builds app, SDK, id and device
 * fields from global context and device info and adds them that way. The flushed flag is set only
 * by markFlushed and read through isFlushed.
 */
package com.alipay.android.app.statistic.record;

import android.content.Context;

import com.alipay.android.app.MspInitAssistService;
import com.alipay.android.app.framework.storage.FileUtils;
import com.alipay.android.app.pay.GlobalConstant;
import com.alipay.android.app.pay.channel.ChannelInfo;
import com.alipay.android.app.statistic.StatisticManager;
import com.alipay.android.app.statistic.container.AbstractLogFieldContainer;
import com.alipay.android.app.statistic.container.LogFieldContainer;
import com.alipay.android.app.statistic.logfield.LogField;
import com.alipay.android.app.statistic.logfield.LogFieldApp;
import com.alipay.android.app.statistic.logfield.LogFieldCount;
import com.alipay.android.app.statistic.logfield.LogFieldDevice;
import com.alipay.android.app.statistic.logfield.LogFieldError;
import com.alipay.android.app.statistic.logfield.LogFieldEvent;
import com.alipay.android.app.statistic.logfield.LogFieldIds;
import com.alipay.android.app.statistic.logfield.LogFieldPref;
import com.alipay.android.app.statistic.logfield.LogFieldResult;
import com.alipay.android.app.statistic.logfield.LogFieldSDK;
import com.alipay.android.app.statistic.logfield.LogFieldTime;
import com.alipay.android.app.statistic.logfield.LogFieldTrade;
import com.alipay.android.app.statistic.logfield.LogFieldWinUpdate;
import com.alipay.android.app.sys.DeviceInfo;
import com.alipay.android.app.sys.GlobalContext;
import com.alipay.android.app.tid.TidStorage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 标准日志记录
 * 
 */
public class StandardLogRecord extends LogRecord {
    private boolean flushed;
    private String logFilePath;
    private long createTime;

    public StandardLogRecord() {
        this.flushed = false;
        this.logFilePath = "";
        // The zero is overwritten on the next line by the current epoch milliseconds.
        this.createTime = 0L;

        this.createTime = System.currentTimeMillis();
        //添加默认字段
        this.addDefaultFields();
        //获取日志文件路径
        this.logFilePath = FileUtils.getFilePath(StatisticManager.logDir
            .getAbsolutePath());
    }

    /**
     * 标记为已刷新
     */
    public final void markFlushed() {
        this.flushed = true;
    }

    public final boolean isFlushed() {
        return this.flushed;
    }

    public final String getLogFilePath() {
        return this.logFilePath;
    }

    /**
     * 添加默认字段
     */
    public final void addDefaultFields() {
        // sortOrder runs from 0 to 11, matching the indices in addTypedField, so reordering here
        // must be mirrored there. pageUpdate, pref and count are array fields and get empty
        // containers. Every other type stores its empty instance, which prints as dashes until a
        // real field replaces it.
        int sortOrder = 0;
        // The time is taken at construction, with year, month and day joined by hyphens, then a
        // hyphen and colon-separated 24-hour time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        String datetime = simpleDateFormat.format(new Date());
        putField(sortOrder++, true, new LogFieldTime(datetime));
        putField(sortOrder++, true, new LogFieldTrade());
        putField(sortOrder++, true, new LogFieldApp());
        putField(sortOrder++, true, new LogFieldSDK());
        putField(sortOrder++, true, new LogFieldIds());
        putField(sortOrder++, true, new LogFieldDevice());
        putField(sortOrder++, true, new LogFieldResult());
        putField(sortOrder++, true, new LogFieldEvent());
        putField(sortOrder++, true, new LogFieldError());
        putField(sortOrder++, true, new LogFieldWinUpdate());
        putField(sortOrder++, true, new LogFieldPref());
        putField(sortOrder++, true, new LogFieldCount());
    }

    /**
     * 获取日志的trade字段
     */
    public final LogFieldTrade getTradeField() {
        // Returns the field in the container keyed "trade". Returns null if that container is not
        // a LogFieldContainer or holds something other than a LogFieldTrade.
        AbstractLogFieldContainer container = this.containers.get("trade");
        if (container instanceof LogFieldContainer) {
            LogField field = ((LogFieldContainer) container).getField();
            if (field != null && field instanceof LogFieldTrade) {
                return (LogFieldTrade) field;
            }
        }

        return null;
    }

    /**
     * 添加不同类型的日志字段
     * 
     * @param field
     *            字段类型
     */
    public final void addTypedField(LogField field) {
        if (field == null) {
            return;
        }
        // Each known class maps to its reserved index. Any other type keeps -1 and is dropped
        // without error.
        int sort = -1;
        if (field instanceof LogFieldTime) {
            sort = 0;
        } else if (field instanceof LogFieldTrade) {
            sort = 1;
        } else if (field instanceof LogFieldApp) {
            sort = 2;
        } else if (field instanceof LogFieldSDK) {
            sort = 3;
        } else if (field instanceof LogFieldIds) {
            sort = 4;
        } else if (field instanceof LogFieldDevice) {
            sort = 5;
        } else if (field instanceof LogFieldResult) {
            sort = 6;
        } else if (field instanceof LogFieldEvent) {
            sort = 7;
        } else if (field instanceof LogFieldError) {
            sort = 8;
        } else if (field instanceof LogFieldWinUpdate) {
            sort = 9;
        } else if (field instanceof LogFieldPref) {
            sort = 10;
        } else if (field instanceof LogFieldCount) {
            sort = 11;
        }
        if (sort != -1) {
            // A non-array type replaces its reserved container. An array type is appended to the
            // existing container and keeps its original index.
            this.addField(sort, field);
        }
    }

    /**
     * 新增 App, SDK, ID, 设备相关字段
     */
    public final void addSessionFields() {
        //App
        addTypedField(new LogFieldApp(GlobalContext.getAppId(), GlobalContext.getAppName()));

        //SDK
        final LogFieldSDK fieldSDK = new LogFieldSDK();
        {
            // These defaults, including channel type "1" and the quickpay channel, remain when no
            // SDK service or channel info is available.
            fieldSDK.setPlatform("android");
            fieldSDK.setChannelType("1");
            fieldSDK.setSdkVersion("10.6.10");
            fieldSDK.setProtocolVersion("1.1");

            String channel = "com.alipay.quickpay";
            final MspInitAssistService service = MspInitAssistService.getSdkInstance();
            if (service != null) {
                final ChannelInfo channelInfo = service.getChannelInfo();
                if (channelInfo != null) {
                    // With channel info present, the channel becomes its id, and the channel type
                    // becomes 1 for mcpay, 0 for weibopay and 2 for anything else.
                    channel = channelInfo.getChannelId();
                    if ("com.alipay.mcpay".equals(channelInfo.getChannelId())) {
                        fieldSDK.setChannelType("1");
                    } else if ("com.alipay.weibopay".equals(channelInfo.getChannelId())) {
                        //微博钱包
                        fieldSDK.setChannelType("0");
                    } else {
                        //其它
                        fieldSDK.setChannelType("2");
                    }
                }
            }
            fieldSDK.setChannel(channel);
            fieldSDK.setAppTag(GlobalConstant.APP_TAG);
        }
        addTypedField(fieldSDK);

        // 用户设备标识
        GlobalContext.getInstance();
        final Context context = GlobalContext.getContext();
        {
            final LogFieldIds fieldIds = new LogFieldIds();
            // The transaction id comes from TidStorage, the user id from GlobalContext, and the
            // device id from DeviceInfo using the global context.
            final String tid = TidStorage.getInstance().getTid();
            fieldIds.setTid(tid);

            final GlobalContext instance = GlobalContext.getInstance();
            final String userId = instance.getUserId();
            fieldIds.setUserId(userId);

            final String deviceId = DeviceInfo.getInstance(context).getDeviceId();
            fieldIds.setDeviceId(deviceId);

            addTypedField(fieldIds);
        }

        // 设备信息
        GlobalContext.getInstance();
        final Context context1 = GlobalContext.getContext();
        final LogFieldDevice fieldDevice = new LogFieldDevice();
        {
            fieldDevice.setBrand(DeviceInfo.getBrand(context1));
            fieldDevice.setModel(DeviceInfo.getModel());
            fieldDevice.setOsVersion(DeviceInfo.getOsVersion());
            fieldDevice.setScreen(DeviceInfo.getScreen());
            fieldDevice.setImei(String.valueOf(DeviceInfo.getImei()));
            fieldDevice.setIp(DeviceInfo.getIp());
            // Network is always recorded as "rpc".
            fieldDevice.setNetwork("rpc");
            fieldDevice.setMac(DeviceInfo.getMac(context1));
            fieldDevice.setCarrier(DeviceInfo.getCarrier(context1));
        }

        // Elapsed time is stored only when it is between 0 and 1,000,000 ms, exclusive. For
        // example, 2500 is stored as "2500", while 0, a negative value or 1,200,000 leaves the
        // default dash.
        final long elapsed = StatisticManager.getEndTime() - StatisticManager.getStartTime();
        //最长支付时间=1000s
        if (elapsed > 0 && elapsed < 1000000) {
            fieldDevice.setElapsed(elapsed);
        }
        // Replaces the empty device field reserved at index 5.
        addTypedField(fieldDevice);
    }

    /**
     * Epoch milliseconds captured in the constructor.
     */
    public final long getCreateTime() {
        return this.createTime;
    }
}
