/*
 * Polls the device SMS inbox on a background thread for a new message from an allowed sender,
 * pulls a verification code out of its body with a regex, and hands the code to the callback.
 * readsms first records the newest inbox id as a watermark through readLastSmsDate. circleRead
 * then calls readSms about every 2.5 seconds until a code is found, the time limit passes, or
 * mStop is set. The volatile flags and mReadThread are shared between the calling thread and the
 * worker thread, and only the thread stored in mReadThread resets them when it ends.
 */
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.ali.user.mobile.log.AliUserLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码自动填充读取
 */
public class AutoReadSmsCheckCode {
    private static final String TAG = AutoReadSmsCheckCode.class.getSimpleName();
    /**
     * Id of the newest inbox message when reading started; only messages with a larger id are
     * examined. It stays 0 when the inbox is empty or unreadable, so every message passes.
     */
    private long mLastSmsId; 
    private volatile boolean mStop;
    private volatile boolean mReading;
    /**
     * Identifies the current worker; loops and the finally block compare Thread.currentThread()
     * with it, so a replaced worker stops and leaves the shared state alone.
     */
    private volatile Thread mReadThread;
    /**
     * Only used to compute and log the offset ts in matchSmsContent; it does not filter messages.
     */
    private long mBaseTime;
    private final AutoReadSmsCheckCodeCallBack mCallBack;
    private final Context mCotext;
    /**
     * @param context 上下文
     * @param callBack 自动填充成功的回调函数
     */
    public AutoReadSmsCheckCode(Context context, AutoReadSmsCheckCodeCallBack callBack){
        mStop = true;
        mReading = false;
        mLastSmsId = 0;
        mCallBack = callBack;
        mLastSmsId = 0;
        mCotext  = context;
    }
    /**
     * Does not interrupt the worker, so a sleeping worker can wake up to 2.5 s later before it
     * notices mStop. Because mReading is cleared here, readsms can start a new worker at once, and
     * the old one then exits because it is no longer mReadThread.
     */
    public void dispose(){
        mStop = true;
        mReading = false;
        mLastSmsId = 0;
    }
    /**
     * 1.首先读取最后一条短信的时间 
     * 2.从最后一条短信开始循环读新的短信直到规定的时间
     * @param template 模板规则
     * @param temGroup 模板中验证码所在的分组
     * @param baseTime 基准时间
     * @param readTime 读短信的最大周期（秒）
     * @param callback callback
     * @param senderRule 发送者的规则  支付宝的号码比较多
     */
    public void readsms(final String template, final int temGroup, final Long baseTime,  final int readTime, final String callback, final String... senderRule){
        // This is set before the mReading check, so a repeated call during a read still updates
        // the base time but starts no second thread.
        mBaseTime = baseTime; 
        if (mReading){
            return ;
        }
        
        mReading = true;
        mStop = false;
        mLastSmsId = 0;
        
        Runnable t = new Runnable() {
            @Override
            public void run() {
                try {
                    long start = System.currentTimeMillis();
                    // Converts seconds to milliseconds, e.g. readTime 60 gives 60000 ms of
                    // polling.
                    long limitTimeUnit = readTime * 1000;
                    // Called for its side effect of setting mLastSmsId, so messages already in the
                    // inbox are skipped.
                    readLastSmsDate(mCotext);
                    circleRead(senderRule, template, temGroup, callback, mCotext, start, limitTimeUnit);
                }catch (Exception e){
                    AliUserLog.w(TAG, e);
                }finally{
                    if (Thread.currentThread() == mReadThread) {
                        mReading = false;
                        mStop = true;
                        mLastSmsId = 0;
                    }
                }
            }
        };
        Thread thread = new Thread(t);
        mReadThread = thread;
        thread.start();
    }
    
    private void circleRead(String[] senderRule, String template, int group, String callback, Context context, long start, long limitTimeUnit){
        AliUserLog.d(TAG, "callback:" + callback);
        String sms = null;
        long lastTime = System.currentTimeMillis();
        while(!mStop && Thread.currentThread() == mReadThread && (System.currentTimeMillis() - start < limitTimeUnit && TextUtils.isEmpty(sms))){
            try {
                // 每 2.5 秒轮询一次
                long offset = System.currentTimeMillis() - lastTime;
                // The delay is measured from the start of the previous read. If that read took 400
                // ms, the thread sleeps 2100 ms. On the first pass lastTime was just set, so the
                // first read comes after almost the full 2.5 s.
                long delay = 2500L - offset;
                if(delay > 0){
                    Thread.sleep(delay);
                }
            } catch (InterruptedException e) {
                // The interrupt is only logged; the loop goes on and reads at once without
                // sleeping the rest of the interval.
                AliUserLog.e(TAG, e);
            }
            lastTime = System.currentTimeMillis();
            sms = readSms(context, senderRule, template, group);
            if (!TextUtils.isEmpty(sms)){//读取成功
                // Runs on the worker thread, not on the thread that called readsms.
                mCallBack.OnAutoReadSms(sms);
                AliUserLog.d(TAG, "sms code read");
                break;
            }else{
                AliUserLog.d(TAG, "read sms value is empty");
            }
        }
    }
    
    /**
     * 读取最后一条收件箱中的短信的时间
     * @param context
     * @return
     */
    private long readLastSmsDate(Context context){
        Cursor cur = null;
        try{
            Uri uri = Uri.parse("content://sms/inbox");
            String[] projection = new String[] { "_id", "date" };
            // Sorting by _id descending with limit 1 returns only the newest message.
            cur = context.getContentResolver().query(uri, projection, null, null, "_id desc limit 1");
            if (cur != null){
                boolean mValid = cur.moveToFirst();
                // An empty inbox leaves mLastSmsId at 0.
                if (!mValid){//如收件箱中没有短信  以当前时间为短信的起始时间
                    return System.currentTimeMillis();
                }
                return readLastSmsDateFromCursor(cur);
            }else{
                return System.currentTimeMillis();
            }
        }catch (SQLiteException e){
            AliUserLog.d(TAG, "can not read sms"+e.toString());
            return System.currentTimeMillis();
        }finally{
            if (cur != null && !cur.isClosed()){
                cur.close();
            }
        }
    }
    
    private long readLastSmsDateFromCursor(Cursor cur){
        int indexDate = cur.getColumnIndex("date");
        mLastSmsId = cur.getLong(cur.getColumnIndex("_id"));
        long date = cur.getLong(indexDate);
        // A zero date is replaced by the current time. mLastSmsId is set above as a side effect
        // either way.
        if (date == 0){
            date = System.currentTimeMillis();
        }
        return date;
    }
    
   
    /**
     * 从收件箱中最新的短信里读取验证码
     * @param context
     * @return
     */
    private String readSms(Context context, String[] senderRule, String template, int group){
        String sms = null;
        Cursor cur = null;
        
        try{
            // The template is compiled again on each poll. A PatternSyntaxException is not caught
            // here and ends the read.
            Pattern p = Pattern.compile(template);
            Uri uri = Uri.parse("content://sms/inbox");
            String[] projection = new String[] { "_id", "address", "person", "body", "date", "type", "protocol", "read" };
            // Each poll checks at most the five newest messages, newest first.
            cur = context.getContentResolver().query(uri, projection, null, null, "date desc limit 5");
            // A null cursor counts as no code found, and polling continues.
            if(cur == null){
                return sms;
            }
            boolean mValid = cur.moveToFirst();
            if (mValid){
                int indexAddress = cur.getColumnIndex("address");
                int idIndex = cur.getColumnIndex("_id");
                int indexBody = cur.getColumnIndex("body");
                int indexDate = cur.getColumnIndex("date");
                int indexType = cur.getColumnIndex("type");
                int indexProtocol = cur.getColumnIndex("protocol");
                sms = matchSmsContent(senderRule, group, cur, p, indexAddress, indexBody, indexDate, indexType, indexProtocol, idIndex);
            }
        } catch (SQLiteException e){
            AliUserLog.e(TAG, "can not read sms"+e.toString(), e);
        } finally{
            if (cur != null && !cur.isClosed()){
                cur.close();
            }
        }
        return sms;
    }
    
    /**
     * Walks the cursor from its current row toward older messages. It stops at the first row that
     * yields a non-empty code, at the end of the rows, or when mStop is set.
     */
    private String matchSmsContent(String[] senderRule, int group, Cursor cur, Pattern p, int indexAddress, int indexBody, int indexDate, int indexType, int indexProtocol, int idIndex){
        String address;
        String body;
        String sms = null;
        long date;
        int type;
        int protocol;
        boolean hasNext = true;
        while (!mStop && hasNext){
            address = cur.getString(indexAddress);
            body = cur.getString(indexBody);
            date = cur.getLong(indexDate);
            type = cur.getInt(indexType);
            protocol = cur.getInt(indexProtocol);
            AliUserLog.d(TAG, "address:" + address);
            AliUserLog.d(TAG, "body length:" + (body == null ? 0 : body.length()));
            
            // ts is only logged and does not decide whether a message is used.
            long ts = date - mBaseTime;
            AliUserLog.d(TAG, "date:" + date);
            AliUserLog.d(TAG, "mBaseTime:" + mBaseTime);
            AliUserLog.d(TAG, "ts=date - mBaseTime:" + ts);
            
            Long smsId = cur.getLong(idIndex);
            
            AliUserLog.d(TAG, "smsId:" + smsId);
                     
            if (smsId > mLastSmsId){//短信id是新的?
                boolean sendByAlipay = false;
                for (String sender : senderRule){
                    // Senders are matched by prefix, so a rule "106" accepts the address
                    // "10690001". An empty senderRule array accepts no sender.
                    if (!TextUtils.isEmpty(address) && address.startsWith(sender)){//发件人是支付宝
                        sendByAlipay = true;
                        break;
                    }
                }
                if (sendByAlipay){
                    // Only rows whose type column is 1 and protocol column is 0 are matched.
                    if (type == 1 && protocol == 0){//是收件箱的短信
                        // find() looks for the template anywhere in the body, not only as the
                        // whole text.
                        Matcher m = p.matcher(body);
                        if (m.find()){//短信匹配
                            // If the chosen group did not take part in the match, this is null and
                            // the loop moves on to the next row.
                            sms = m.group(group);
                        }
                    }
                }
            }else{
                AliUserLog.d(TAG, "mLastSmsId:" + mLastSmsId);
            }
            if (TextUtils.isEmpty(sms)){
                //未找到验证码时继续读下一条
                hasNext = cur.moveToNext();
            } else{
                break;
            }
        }
        return sms;
    }
    
}
