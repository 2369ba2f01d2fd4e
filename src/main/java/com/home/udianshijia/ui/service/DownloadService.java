/*
 * Runs as a started service that listens on EventBus for DownLoadEvent messages and, for type
 * start_url, creates an Aria download of the episode's m3u8 play URL as a single .ts file under
 * the public Downloads folder. Aria reports task state back through the methods annotated with
 * @Download, which show toasts and push progress to one DownloadNotification. EventBus and Aria
 * registration both happen in onCreate and are undone in onDestroy. The two nested converters
 * rebuild absolute ts and variant-playlist URLs from the scheme and host of the play URL.
 */
package com.home.udianshijia.ui.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.arialyy.aria.core.processor.IBandWidthUrlConverter;
import com.arialyy.aria.core.processor.IVodTsUrlConverter;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.home.udianshijia.ui.bean.DownLoadBean;
import com.home.udianshijia.ui.event.DownLoadEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadService extends Service {
    private static final String TAG = DownloadService.class.getSimpleName();
    // 下载刷新通知
    private DownloadNotification mNotify;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.eTag(TAG, "onCreate");
        // Constructing the notification posts it right away, so the progress bar appears when the
        // service starts, before any download begins.
        mNotify = new DownloadNotification(getApplicationContext());

        EventBus.getDefault().register(this);

        // 注册下载器
        Aria.download(this).register();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownLoadEvent event) {
        String actionCode = event.getType();
        // A null type would throw from the switch; types other than start_url are ignored.
        switch (actionCode) {
            case "start_url":
                DownLoadBean downLoadBean = (DownLoadBean) event.getMessage();
                String url = downLoadBean.getChannelEpisode().getPlayUrl();
                String title = downLoadBean.getTitle();
                // Creates the udianshijia folder before Aria writes into it; the return value is
                // ignored, so an existing folder is fine.
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "udianshijia").mkdirs();
                // Each episode has a file of its own, named after the channel (with no folder
                // separator) and the episode's number. ignoreFilePathOccupy lets the task be
                // created even when another task already uses the same target path.
                Aria.download(this)
                        .load(url)     //读取下载地址
                        .ignoreFilePathOccupy()
                        .m3u8VodOption(getM3U8Option(url))
                        .setFilePath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/udianshijia/" + title.replace('/', '_') + "_" + downLoadBean.getChannelEpisode().getSort() + ".ts") //设置文件保存的完整路径
                        .create();   //启动下载

                LogUtils.eTag(TAG, "START_URL--url: " + url + "  channel-title:  " + title + "  title:  " + downLoadBean.getChannelEpisode().getTitle());
                break;

            default:
                break;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.eTag(TAG, "onDestroy");
        // Unregistering here and on the bus below stops callbacks and events from reaching a
        // destroyed service.
        Aria.download(this).unRegister();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
    

    @Download.onTaskStart public void onTaskStart(DownloadTask task) {
        ToastUtils.showShort(task.getDownloadEntity().getFileName() + "，开始下载");
    }

    @Download.onTaskStop public void onTaskStop(DownloadTask task) {
        ToastUtils.showShort(task.getDownloadEntity().getFileName() + "，停止下载");
    }

    @Download.onTaskCancel public void onTaskCancel(DownloadTask task) {
        ToastUtils.showShort(task.getDownloadEntity().getFileName() + "，取消下载");
    }

    /**
     * 下载完成回调
     */
    @Download.onTaskComplete public void onTaskComplete(DownloadTask task) {
        ToastUtils.showShort(task.getDownloadEntity().getFileName() + "，下载完成");
        // Forces the bar to full on completion, since running updates may stop short of 100.
        mNotify.updateProgress(100);
    }

    /**
     * 下载失败回调
     */
    @Download.onTaskFail public void onTaskFail(DownloadTask task) {
        ToastUtils.showShort("下载失败");
    }

    /**
     * 执行中回调
     */
    @Download.onTaskRunning
    public void onTaskRunning(DownloadTask task) {
        // A size of 0 means the total is not yet known, and the early return avoids a division by
        // zero.
        long len = task.getFileSize();
        LogUtils.eTag(TAG, "onTaskRunning:  " + len);
        if (len == 0) {
            return;
        }
        // The multiplication is done on long values before the cast; for example, 450 of 1000
        // bytes gives 450*100/1000 = 45, shown as 45%.
        int percent = (int) (task.getCurrentProgress() * 100 / len);
        mNotify.updateProgress(percent);
    }


    private M3U8VodOption getM3U8Option(String playUrl) {
        M3U8VodOption option = new M3U8VodOption();
        //设置Ts文件是否使用合并下载,如果为ture,aria会在下载完成ts后,尝试把所有的ts合并为一个文件
        option.merge(true);
        option.ignoreFailureTs();   //忽略失败的ts
        // Turns off Aria's default URL conversion so the two converters set below are used.
        option.setUseDefConvert(false);
        option.setVodTsUrlConvert(new  VodTsUrlConverter());
        // The play URL is captured here because the variant converter builds its host from it
        // rather than from the URL it is given.
        option.setBandWidthUrlConverter(new BandWidthUrlConverter(playUrl));
        return option;
    }


     /**
      * Each ts entry from the playlist is joined as it stands onto the scheme and host of m3u8Url,
      * so an entry that starts with a slash becomes a path on that host. The scheme is https when
      * the URL contains https anywhere, otherwise http.
      */
     static class VodTsUrlConverter implements IVodTsUrlConverter {
         @Override
         public List<String> convert(String m3u8Url, List<String> tsList) {
             Uri uri = Uri.parse(m3u8Url);
             String baseUrl = m3u8Url.contains("https") ? ("https://" + uri.getAuthority()): ("http://" + uri.getAuthority());
             List<String> newList = new ArrayList<>();
             for (String s : tsList) {
                 newList.add(baseUrl + s);
             }
             return newList;
         }
     }


     /**
      * Turns a relative variant-playlist path into a full URL on the scheme and host of the play
      * URL passed to the constructor; the m3u8Url argument is not used.
      */
     static class BandWidthUrlConverter implements IBandWidthUrlConverter {
        private String url;
        BandWidthUrlConverter(String url) {
            this.url = url;
        }

        @Override
        public String convert(String m3u8Url, String oldUrl) {
            Uri uri = Uri.parse(url);
            // oldUrl is appended straight after the host, so it needs its own leading slash to
            // form a valid path.
            return (url.contains("https") ? ("https://" + uri.getAuthority()) : ("http://" + uri.getAuthority())) + oldUrl;
        }
    }
}
