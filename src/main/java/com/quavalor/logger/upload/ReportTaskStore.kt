/*
 * Persists the report task list as one Gson JSON string under a single key in its own MMKV
 * instance. Every change loads the whole list, edits it in memory and rewrites it through
 * saveTasks. Synchronized methods share this object's lock, so these read-modify-write steps on
 * one instance don't interleave.
 */
package com.quavalor.logger.upload

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

/**
 * 上报路径任务队列，持久化任务，防止丢失任务。
 */
class ReportTaskStore {

    private val mmkv: MMKV = MMKV.mmkvWithID("hylogger_report_tasks")
    private val gson = Gson()
    private val taskListType: Type = object : TypeToken<List<ReportTask>>() {}.type

    @Synchronized
    fun loadTasks(): List<ReportTask> {
        val json = mmkv.decodeString(KEY_TASKS) ?: return emptyList()
        return try {
            gson.fromJson<List<ReportTask>>(json, taskListType) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    @Synchronized
    fun upsertTask(task: ReportTask) {
        val list = loadTasks().toMutableList()
        val idx = list.indexOfFirst { it.reportTaskId == task.reportTaskId }
        if (idx >= 0) list[idx] = task else list.add(task)
        saveTasks(list)
    }

    @Synchronized
    fun removeTask(reportTaskId: String) {
        val list = loadTasks().toMutableList()
        list.removeAll { it.reportTaskId == reportTaskId }
        saveTasks(list)
    }

    /**
     * Unlike upsertTask, this moves the task to the end: with [a, b, c], adding b gives [a, c, b].
     */
    @Synchronized
    fun addTask(task: ReportTask) {
        val list = loadTasks().toMutableList()
        list.removeAll { it.reportTaskId == task.reportTaskId }
        list.add(task)
        saveTasks(list)
    }

    /**
     * Not synchronized itself; it filters one loadTasks snapshot, which another thread may change
     * afterward.
     */
    fun getUnfinishedTasks(): List<ReportTask> {
        return loadTasks().filter { task ->
            task.status == ReportTask.Status.PENDING ||
                    task.status == ReportTask.Status.UPLOADING
        }
    }

    @Synchronized
    fun saveTasks(list: List<ReportTask>) {
        mmkv.encode(KEY_TASKS, gson.toJson(list))
    }

    companion object {
        private const val KEY_TASKS = "tasks"
    }
}
