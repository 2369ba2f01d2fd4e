/*
 * Relays the download task callbacks from the Aria scheduler to a DownloadService instance, with
 * each override calling the matching annotated method. setListener must run before any callback,
 * since every forward dereferences obj.
 */
package com.home.udianshijia.ui.service;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

@SuppressWarnings("ALL")
public final class DownloadService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownloadService obj;

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // The Exception is dropped, because DownloadService.onTaskFail takes only the task.
    obj.onTaskFail(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.onTaskCancel(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    obj.onTaskStart(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.onTaskStop(task);
  }

  @Override
  public void setListener(Object listener) {
    // The cast fails if the registered listener is anything other than a DownloadService.
    this.obj = (DownloadService) listener;
  }
}
