/*
 * Stores DownloadVod rows in an xUtils database file, vod_db.db, in the sdcard download folder. It
 * is at schema version 1 and turns on write-ahead logging when opened. Each VodDao instance builds
 * its own config and asks x.getDb for a manager. Lookups and deletes use the vid column, and every
 * method swallows DbException, so failures show up only as null, false or no change.
 */
package com.jt.hanyong.db;

import java.io.File;
import java.util.List;

import com.jt.hanyong.db.entity.DownloadVod;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class VodDao{
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("vod_db.db")
            .setDbDir(new File("/sdcard/download/"))
            .setDbVersion(1)//数据库版本号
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

    /**
     * 保存视频到数据库
     */
   public void saveVod(DownloadVod video){
       try {
           db.saveOrUpdate(video);
       } catch (DbException e) {
       }
   }

    /**
     * 根据VID 删除视屏
     */
    public void deleteVod(String vid) {

        try {
            // Deletes every row with that vid.
            db.delete(DownloadVod.class, WhereBuilder.b("vid", "=", vid));
        } catch (DbException e) {
        }

    }

    /**
     * 删除数据库
     */
    public void dropDatabase() {

        try {
            db.dropDb();
        } catch (DbException e) {
        }

    }

    /**
     * 查询所有数据
     */
    public List<DownloadVod> findAllVods(){
        List<DownloadVod> list=null;
        try {
            list = db.findAll(DownloadVod.class);
        } catch (DbException e) {
        }
        return list;
    }

    /**
     * True when at least one row has this vid. Both no match and a failed query give false.
     */
    public boolean hasVod(String vid){
        boolean result=false;
        try {
            List<DownloadVod> list = db.selector(DownloadVod.class).where("vid", "=", vid)
                    .findAll();
            if ((list != null) && (!list.isEmpty())) {
                result=true;
            }
        } catch (DbException e) {
        }
        return result;
    }
    
    
    public void updateDesc(){

        try {
            // Loads the row whose id is 1 and rewrites only its DESC column.
            DownloadVod video= db.findById(DownloadVod.class,1);
            if (video != null) {
                video.setDesc("hahahahahahahah");
                db.update( video, "DESC");
            }
        } catch (DbException e) {
        }

    }
}
