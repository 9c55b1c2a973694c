/*
 * Holds a parsed task configuration: version, name, an optional clean task, actions keyed by id,
 * and a task list, all read from JSON assets. One loader reads a single asset. The other reads a
 * default asset and merges a second asset over it, replacing tasks with the same id and rom and
 * actions with the same id. analyzeTaskList then filters tasks for a ROM list, gives each kept
 * task the action map and drops repeated task names.
 */
package com.yy.only.base.accessibility.Protect.Task;

import android.content.Context;

import com.google.gson.Gson;
import com.yy.only.base.accessibility.Protect.Rom.Rom;
import com.yy.only.base.accessibility.Protect.VersionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskConf implements Serializable {
	String version;
	String name;
	Task clean_task;
	Map<String, Action> action;
	List<Task> task;
	public String getDebugInfo(){
		// Serialises the whole configuration, every task and action included, to JSON with Gson.
		Gson gson_d = new Gson();
		return gson_d.toJson(this);
	}
	
	
	public static TaskConf readTaskConf(Context context, String filename) {
		TaskConf tc = new TaskConf();

		String json = VersionUtils.readAssetText(context, filename);

		// Empty asset text gives null. version and name are required: if either is missing, the
		// JSONException is caught and a configuration holding only the fields read so far is
		// returned.
		if (json.isEmpty())
			return null;

		// 解析json
		try {
			JSONObject obj = new JSONObject(json);
			tc.version = obj.getString("version");
			tc.name = obj.getString("name");
			if (obj.has("clean_task")) {
				JSONObject clean_task_obj = obj.getJSONObject("clean_task");
				tc.clean_task = AccessibilityNodes.parseTask(clean_task_obj);

			}

			if (obj.has("action")) {
				JSONArray array = obj.getJSONArray("action");
				tc.action = ResolveAsActionList(array);
			}
			if (obj.has("task")) {
				JSONArray array = obj.getJSONArray("task");
				tc.task = ResolveAsTaskList(array);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return tc;
	}

	
	/**
	 * 根据下载好的任务列表生成新的任务配置文件
	 */
	public static TaskConf readTaskConf(Context context, String filename, String json_str) {
		TaskConf tc = new TaskConf();

		String json_default = VersionUtils.readAssetText(context, filename);
		// The third argument is also read as an asset file name, not parsed as JSON text directly.
		String json_downlod = VersionUtils.readAssetText(context, json_str);

		if (json_default.isEmpty())
			return null;

		// 解析json
		try {
			JSONObject obj = new JSONObject(json_default);//json_default表示预置的json
			tc.version = obj.getString("version");
			tc.name = obj.getString("name");
			if (obj.has("clean_task")) {
				JSONObject clean_task_obj = obj.getJSONObject("clean_task");
				tc.clean_task = AccessibilityNodes.parseTask(clean_task_obj);

			}

			if (obj.has("action")) {
				JSONArray array = obj.getJSONArray("action");
				tc.action = ResolveAsActionList(array);
			}
			if (obj.has("task")) {
				JSONArray array = obj.getJSONArray("task");
				tc.task = ResolveAsTaskList(array);
			}
			
			
			
			// Parsed after the defaults are in place, so invalid downloaded JSON is caught below
			// and the defaults come back unchanged.
			JSONObject obj_downlode = new JSONObject(json_downlod);//json_downlod表示下载的json
			
			if (obj_downlode.has("task")) {//首先将下载的taskd的配置信息放入原有的配置信息中，如果重复了则替换，如果没有则添加
				JSONArray arr = obj_downlode.getJSONArray("task");
				ArrayList<Task> temp_task = ResolveAsTaskList(arr);//表示下载的任务配置文件生成的任务列表
				
				HashMap<Integer, Task> replace_task_map = new HashMap<Integer, Task>();
				// Downloaded tasks are merged only when the defaults had a task list; otherwise
				// they are ignored.
				if (tc.task != null)
				{
					for (int i = 0; i < tc.task.size(); i++) {
						Task alltask_int = tc.task.get(i);
						for (int j = 0; j < temp_task.size(); j++) {
							Task downloadtask_int = temp_task.get(j);
							// A task counts as the same when both its id and its rom list are
							// equal, element by element. Indexes are collected first and replaced
							// afterwards: defaults [A(id 1), B(id 2)] with download [A'(id 1),
							// C(id 3)] give [A', B, C].
							if (downloadtask_int.getId().equals(alltask_int.getId())  && downloadtask_int.getRom().equals(alltask_int.getRom())) {
								replace_task_map.put(i, downloadtask_int);//表示两个任务相同
							}
						}
					}
					
					
					//如果有相同的，进行替换
					Iterator<Integer> it = replace_task_map.keySet().iterator();
					while (it.hasNext()) {
						int key = it.next();
						Task downloadtask_int = replace_task_map.get(key);
						tc.task.set(key, downloadtask_int);
					}

					//如果没有相同的
					for (Task task : temp_task) {
						// A replaced task now sits in the list as the same instance, so contains
						// finds it and it is not added twice.
						if (!tc.task.contains(task))
						{
							tc.task.add(task);
						}
					}
					
				}
				
				
			}
			
			if (obj_downlode.has("action")) {
				JSONArray array = obj_downlode.getJSONArray("action");
				HashMap<String, Action> temp_action =  ResolveAsActionList(array);
				
				Iterator iter = temp_action.entrySet().iterator();
				while (iter.hasNext()) 
				{
					Map.Entry entry = (Map.Entry)iter.next();
					// Either branch leaves the downloaded action under its id, overriding any
					// default with that id.
					if (tc.action.containsKey(entry.getKey()))//如果key相同则替换
					{
						tc.action.remove(entry.getKey());
						tc.action.put((String) entry.getKey(), (Action) entry.getValue());
					}else //不同则添加
					{
						tc.action.put((String) entry.getKey(), (Action) entry.getValue());
					}
				}
				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return tc;
	}

	
	/**
	 * 生成满足条件的任务列表
	 */

	public ArrayList<Task> analyzeTaskList(ArrayList<Rom> rom) {
		ArrayList<Task> ret = new ArrayList<Task>();
		
		// Kept tasks stay in list order. initActions runs on every task that validate accepts,
		// even one then dropped. A task is dropped when an earlier kept task has the same non-null
		// task_name; for example, two valid tasks named "x" keep only the first.
		for (Task task : task)
		{
			if (task.validate(rom)) {
				task.initActions(action);
				int hash = 1;
				for (Task task_1 : ret) {
					if (task_1 != null&&task_1.task_name != null && task_1.task_name.equals(task.task_name)) {
						hash = 0;
						break;
					}
				}
				if (hash == 1) {
					ret.add(task);
				}	
			}
		}

		return ret;

	}

	/**
	 * Keys each parsed Action by its id, so a later entry with the same id overwrites an earlier
	 * one. An entry that raises a JSONException is skipped.
	 */
	private static HashMap<String, Action> ResolveAsActionList(JSONArray list) {
		HashMap<String, Action> ret = new HashMap<String, Action>();

		for (int i = 0; i < list.length(); i++) {
			try {
				Action a = Action.resolveAsAction(list.getJSONObject(i));
				ret.put(a.id, a);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}

	/**
	 * Parses each entry with parseTask in array order, skipping any that is not a JSON object.
	 */
	private static ArrayList<Task> ResolveAsTaskList(JSONArray list) {
		ArrayList<Task> ret = new ArrayList<Task>();

		for (int i = 0; i < list.length(); i++) {
			try {
				Task a = AccessibilityNodes.parseTask(list.getJSONObject(i));
				ret.add(a);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}

}
