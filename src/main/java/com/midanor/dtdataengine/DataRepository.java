/*
 * Keeps app-wide static handles to one local repository, eight remote repositories, the
 * Application, and the greenDAO session that backs local storage. initDataRepository must run
 * before any repository field is read, because every field stays null until then. setDatabase is
 * called on its own, and can be called again later, to open a database per account and swap in a
 * new sDaoSession. All public fields are mutable statics, so callers always see whatever was
 * assigned last.
 */
package com.midanor.dtdataengine;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.midanor.dtdataengine.local.LocalDataRepository;
import com.midanor.dtdataengine.local.greendao.DaoMaster;
import com.midanor.dtdataengine.local.greendao.DaoSession;
import com.midanor.dtdataengine.local.helper.DbOpenHelper;
import com.midanor.dtdataengine.remote.RemoteBusinessDataRepository;
import com.midanor.dtdataengine.remote.RemoteCardDataRepository;
import com.midanor.dtdataengine.remote.RemoteCreditDataRepository;
import com.midanor.dtdataengine.remote.RemoteNewsDataRepository;
import com.midanor.dtdataengine.remote.RemoteSearchDataRepository;
import com.midanor.dtdataengine.remote.RemoteSubscribeDataRepository;
import com.midanor.dtdataengine.remote.RemoteUserDataRepository;
import com.midanor.dtdataengine.remote.WJRemoteBusinessDataRepository;

/**
 * @类说明 统一管理数据仓库
 */
public class DataRepository {
    public static LocalDataRepository sLocalDataRepository;
    public static RemoteNewsDataRepository sRemoteNewsDataRepository;
    public static RemoteUserDataRepository sRemoteUserDataRepository;
    public static RemoteBusinessDataRepository sRemoteBusinessDataRepository;
    public static RemoteSearchDataRepository sRemoteSearchDataRepository;
    public static RemoteCardDataRepository sRemoteCardDataRepository;
    public static RemoteCreditDataRepository sRemoteCreditDataRepository;
    public static RemoteSubscribeDataRepository sRemoteSubscribeDataRepository;
    public static WJRemoteBusinessDataRepository sWJRemoteBusinessDataRepository;

    public static DaoSession sDaoSession;
    public static Application sApplication;
    /**
     * Kept only so the next setDatabase call can close the helper it replaces.
     */
    private static DbOpenHelper sDbOpenHelper;

    /**
     * Each call builds a fresh instance for every repository field, so any reference a caller
     * saved earlier keeps pointing at the old object.
     */
    public static void initDataRepository(Application application) {
        sApplication = application;
        sLocalDataRepository = new LocalDataRepository();
        sRemoteNewsDataRepository = new RemoteNewsDataRepository();
        sRemoteUserDataRepository = new RemoteUserDataRepository();
        sRemoteBusinessDataRepository = new RemoteBusinessDataRepository();
        sRemoteSearchDataRepository = new RemoteSearchDataRepository();
        sRemoteCardDataRepository = new RemoteCardDataRepository();
        sRemoteCreditDataRepository = new RemoteCreditDataRepository();
        sRemoteSubscribeDataRepository = new RemoteSubscribeDataRepository();
        sWJRemoteBusinessDataRepository = new WJRemoteBusinessDataRepository();
    }

    public static void setDatabase(Application app, String lastUserName, String currentSystem, String identity) {
        // The database name joins the three strings in the order user, identity, system; for
        // example "u", "p" and "x" give "upx". A null argument turns into the text "null" in the
        // name through Java string concatenation.
        DbOpenHelper helper = new DbOpenHelper(app, lastUserName + identity + currentSystem);
        // The database is opened first, so the session below is built on a live connection.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        sDaoSession = daoMaster.newSession();
        // The previous helper is closed only after the new session is in place. Because a new
        // helper is built on every call, the identity check passes whenever an older helper
        // exists, so a DaoSession taken from an earlier call should not be used afterwards.
        if (sDbOpenHelper != null && sDbOpenHelper != helper) {
            sDbOpenHelper.close();
        }
        sDbOpenHelper = helper;
    }
}
