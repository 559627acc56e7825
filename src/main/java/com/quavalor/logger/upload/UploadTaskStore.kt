/*
 * Keeps the upload task list as one Gson JSON string in its own MMKV instance, matching entries by
 * taskId. Each change reads the whole list, edits it and rewrites it through saveTasks.
 * Synchronized methods on one instance share a lock, so these steps don't interleave.
 */
package com.quavalor.logger.upload

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

/**
 * 上传任务队列，持久化任务，防止日志上传任务丢失。
 */
class UploadTaskStore {

    private val mmkv: MMKV = MMKV.mmkvWithID("hylogger_upload_tasks")
    private val gson = Gson()
    private val taskListType: Type = object : TypeToken<List<UploadTask>>() {}.type

    @Synchronized
    fun loadTasks(): List<UploadTask> {
        val json = mmkv.decodeString(KEY_TASKS) ?: return emptyList()
        return try {
            gson.fromJson<List<UploadTask>>(json, taskListType) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    @Synchronized
    fun upsertTask(task: UploadTask) {
        val list = loadTasks().toMutableList()
        val idx = list.indexOfFirst { it.taskId == task.taskId }
        if (idx >= 0) list[idx] = task else list.add(task)
        saveTasks(list)
    }

    @Synchronized
    fun removeTask(taskId: String) {
        val list = loadTasks().toMutableList()
        list.removeAll { it.taskId == taskId }
        saveTasks(list)
    }

    /**
     * Drops any entry with the same taskId before appending, so the task ends up last; upsertTask
     * keeps the old position.
     */
    @Synchronized
    fun addTask(task: UploadTask) {
        val list = loadTasks().toMutableList()
        list.removeAll { it.taskId == task.taskId }
        list.add(task)
        saveTasks(list)
    }

    /**
     * Reads one snapshot without holding the lock, so the result may be out of date by the time it
     * is used.
     */
    fun getUnfinishedTasks(): List<UploadTask> {
        return loadTasks().filter { task ->
            task.localStatus == UploadTask.LocalStatus.PENDING ||
                    task.localStatus == UploadTask.LocalStatus.ASSIGNED ||
                    task.localStatus == UploadTask.LocalStatus.UPLOADING
        }
    }

    @Synchronized
    fun saveTasks(list: List<UploadTask>) {
        mmkv.encode(KEY_TASKS, gson.toJson(list))
    }

    companion object {
        private const val KEY_TASKS = "tasks"
    }
}
