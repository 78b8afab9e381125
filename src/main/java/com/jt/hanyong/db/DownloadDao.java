/*
 * Eager singleton over an xUtils database that keeps one DownloadGame row per saved download task,
 * matched in queries by the download URL. The database file lives in a download folder on external
 * storage, is at schema version 2 and switches to write-ahead logging when opened. Every method
 * catches DbException and drops it, so failures show up only as missing rows or null results.
 */
package com.jt.hanyong.db;

import android.os.Environment;

import java.io.File;
import java.util.List;

import org.download.core.DownloadTask;
import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

import com.jt.hanyong.db.entity.DownloadGame;

public class DownloadDao {


    /**
     * Created when the class loads, and the field initializers below open the database at the same
     * time.
     */
    private static DownloadDao instance = new DownloadDao();

    /**
     * The table-create and upgrade listeners have empty bodies.
     */
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("gamedb.db")
            .setDbDir(new File(Environment.getExternalStorageDirectory(), "download"))
            .setDbVersion(2)//数据库版本号
            .setAllowTransaction(true)//设置是否开启事务
            .setTableCreateListener(new DbManager.TableCreateListener() {
                @Override
                public void onTableCreated(DbManager db, TableEntity<?> table) {

                }
            })
            //设置数据库打开的监听
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // 开启WAL
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            //设置数据库升级的监听
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });
    DbManager db = x.getDb(daoConfig);


    private DownloadDao() {

    }

    public static DownloadDao getInstance() {
        return instance;
    }


    /**
     * Builds a new row from the task. The value of task.getUrl() is saved as downloadurl, which is the
     * key that deleteTask and the update methods match on.
     */
    public void saveTask(DownloadTask task) {

        try {
            DownloadGame downloadGame = new DownloadGame();
            // The task's progress goes into stutas, and d() goes into currentdownloadposition.
            downloadGame.setStutas(task.getProgress());
            downloadGame.setCurrentdownloadposition(task.d());
            downloadGame.setDownloadurl(task.getUrl());
            downloadGame.setFilepath(task.getFilePath());
            db.saveOrUpdate(downloadGame);
        } catch (DbException e) {
        }


    }

    public void deleteTask(DownloadTask task) {

        try {
            // Removes every row whose downloadurl equals the task's URL.
            db.delete(DownloadGame.class, WhereBuilder.b("downloadurl", "=", task.getUrl()));
        } catch (DbException e) {
        }

    }


    public List<DownloadGame> findAllTasks() {
        List<DownloadGame> list=null;
        try {
            // list stays null when the query throws.
            list = db.findAll(DownloadGame.class);
        } catch (DbException e) {
        }
        return list;
    }


    public List<DownloadGame> findTasksByUrl(String url) {
        try {
            List<DownloadGame> list = db.selector(DownloadGame.class).where("downloadurl", "=", url)
                    .findAll();
            // An empty result becomes null, so callers see null both for no match and for a failed
            // query.
            if ((list != null) && (!list.isEmpty())) {
                return list;
            }
        } catch (DbException e) {
        }
        return null;
    }


    public void updateProgress(DownloadTask task,int status) {

        try {
            // Example: d() 250 and j() 1000 give 0.25, stored as 25. The int cast truncates, so
            // 0.999 becomes 99. If j() is 0 the total is unknown and 0 is stored.
            float percent = task.j() != 0 ? (float) task.d() / task.j() : 0f;
            // Every row with this URL is updated, and only the two named columns are written.
            // After this, the position column holds a percentage from 0 to 100, not the d() value
            // that saveTask wrote.
            WhereBuilder builder = WhereBuilder.b("downloadurl", "=", task.getUrl());
            // 进度以百分比整数保存
            db.update(DownloadGame.class, builder, new KeyValue("stutas", status), new KeyValue("currentdownloadposition", (int) (percent * 100)));
        } catch (DbException e) {
        }

    }


    public void updateStatus(DownloadGame downloadGame, int stutas) {

        try {

            // Matches by the entity's URL rather than its id, so all rows sharing that URL get the
            // new status.
            WhereBuilder builder = WhereBuilder.b("downloadurl", "=", downloadGame.getDownloadurl());
            db.update(DownloadGame.class, builder, new KeyValue("stutas", stutas));
        } catch (DbException e) {
        }

    }

}
