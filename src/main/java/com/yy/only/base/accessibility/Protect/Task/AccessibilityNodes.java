/*
 * Static helpers for an accessibility-driven task runner. They locate nodes in an
 * AccessibilityNodeInfo tree by class name, child position, label text or text prefix. They also
 * climb from a found node to a checkable or clickable ancestor, decide whether an action still
 * needs applying, and click. Search helpers return null rather than throwing when nothing matches,
 * and the recursive ones walk depth-first, parent before children, so the first node in that order
 * wins. parseTask turns a JSON object into a Task and rewrites a fixed package name to this app's
 * own.
 */
package com.yy.only.base.accessibility.Protect.Task;

import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccessibilityNodes
{
	/**
	 * Appends every descendant of parent in depth-first pre-order: a child, then its subtree, then
	 * the next sibling. Parent itself is not added. Null children are skipped along with their
	 * subtrees, and a null parent leaves the list unchanged.
	 */
	private static void collectChildNodes(AccessibilityNodeInfo parent, List<AccessibilityNodeInfo> list)
	{
		if (parent != null)
		{
			for (int i = 0; i < parent.getChildCount(); i++)
			{
				AccessibilityNodeInfo node = parent.getChild(i);

				if (node != null)
				{
					list.add(node);

					if (node.getChildCount() > 0)
					{
						collectChildNodes(node, list);
					}
				}
			}
		}
	}

	/**
	 * The index is shared across both loops, which run over classNames in order and, for each
	 * name, over all flattened descendants. Each match lowers index by one and it is clamped at
	 * zero, so index 0 or 1 returns the first match. With index 2, the first match gives 1 and the
	 * second gives 0, so the second match is returned. Returns null when there are too few
	 * matches.
	 */
	public static AccessibilityNodeInfo findNodeByClassNameAt(AccessibilityNodeInfo parent, List<String> classNames, int index)
	{
		AccessibilityNodeInfo target = null;

		List<AccessibilityNodeInfo> children = new ArrayList<AccessibilityNodeInfo>();
		collectChildNodes(parent, children);

		for (String cls : classNames)
		{
			for (AccessibilityNodeInfo node : children)
			{
				// Nodes without a class name are never counted.
				if (node.getClassName() != null && cls.equals(node.getClassName().toString()))
				{
					index--;

					if (index < 0)
					{
						index = 0;
					}

					if (index == 0)
					{
						target = node;
						return target;
					}
				}
			}
		}

		return target;
	}

	/**
	 *  根据index和类名来查找，一般为checkbox之类的
	 */
	public static AccessibilityNodeInfo findNodeByIndexAndClassName(AccessibilityNodeInfo parent, List<String> cls_arr, int index)
	{
		AccessibilityNodeInfo target = null;
		// Null inputs return null before any child is read.
		if (parent == null || cls_arr == null)
			return target;

		if (index < 0)
			return target;

		//子节点的个数
		int childcount = parent.getChildCount();
		// Only direct children are examined, not deeper descendants.
		for (int i = 0; i < childcount;)
		{
			AccessibilityNodeInfo temp_child = parent.getChild(i);//表示孩子
			if (temp_child != null && temp_child.getClassName() != null)
			{
				for (String temp_cls : cls_arr)
				{
					// The class must be listed and the child must sit at position index, so in
					// effect only the child at index is tested. For example, index 2 returns child
					// 2 if its class is listed, else null.
					if (temp_cls.equals(temp_child.getClassName().toString()) && index == i)
					{
						Log.i("czc", "find this index node");
						return temp_child;
					}
				}
			}
			i++;
		}

		return target;
	}

	/**
	 *  根据传进的子节点来找到能check的父节点，或是找到能点击的父节点
	 */
	public static AccessibilityNodeInfo findCheckOrClickableNode(AccessibilityNodeInfo child)
	{
		AccessibilityNodeInfo target = null;
		if (child == null)
		{
			return target;
		}
		Log.i("czc", "begin to find Check Node······");
		// Starts at child itself, so a checkable child is returned as is. The climb ends at the
		// root, where getParent gives null.
		target = child;
		while (target != null && !target.isCheckable())
		{
			Log.i("czc", target.getClassName() + ",text=" + target.getText());
			target = target.getParent();
		}
		Log.i("czc", "end to find Check Node······");
		//找不到check的节点，那就找点击的节点
		if (target == null)
		{
			Log.e("czc", "=======sorry there is no node can check=======");
			Log.i("czc", "begin to find Click Node······");
			// Restarts from the original child because the first climb left target at null.
			target = child;
			while (target != null && !target.isClickable())
			{
				Log.i("czc", target.getClassName() + ",text=" + target.getText());
				target = target.getParent();
			}
			Log.i("czc", "end to find Click Node······");

		}
		// Null only when no node on the path to the root is checkable or clickable.
		return target;
	}

	/**
	 *  根据文字内容来找到label节点，这个label是带文字标签的节点
	 */
	public static AccessibilityNodeInfo findNodeByLabelText(AccessibilityNodeInfo parent, List<String> text_arr)
	{
		AccessibilityNodeInfo target = null;
		if (parent == null || text_arr == null)
		{
			return target;
		}
		Log.i("czc", "find lable node text=" + text_arr.toString());
		// Texts are tried in list order, and the platform text search runs first for each.
		for (String temp_text : text_arr)
		{
			List<AccessibilityNodeInfo> tempNodes = parent.findAccessibilityNodeInfosByText(temp_text);
			for (AccessibilityNodeInfo node : tempNodes)
			{
				// Only exact, case-sensitive equality with the whole text is accepted.
				if (node.getText() != null && node.getText().toString().equals(temp_text))
				{
					target = node;
					break;
				}
			}
			//未找到目标节点
			if (target == null)
			{
				// Fallback when the platform search gave no exact match. It collects descendants
				// whose text contains the entry once dots are removed, then still requires exact
				// equality on the unmodified text.
				List<AccessibilityNodeInfo> collectTempNode = new ArrayList<AccessibilityNodeInfo>();
				collectNodesContainingText(parent, temp_text, collectTempNode);
				for (AccessibilityNodeInfo node : collectTempNode)
				{
					if (node.getText() != null && node.getText().toString().equals(temp_text))
					{
						target = node;
						break;
					}
				}
				// A fallback hit ends the search. A hit from the platform search does not, so a
				// later entry that also hits there replaces the earlier target.
				if (target != null)
					break;
			}
		}
		if (target == null)
		{
			Log.e("czc", "sorry there is no target lable ");
		}
		else
		{
			Log.i("czc", "find the target lable");
		}
		return target;
	}

	/**
	 * Depth-first walk that adds each descendant whose text, with every '.' removed, contains
	 * text; for example, node text "a.b" is added for "ab". Recursion continues below a matching
	 * node, so nested matches are collected too. Parent itself is not tested.
	 */
	private static void collectNodesContainingText(AccessibilityNodeInfo parent, String text, List<AccessibilityNodeInfo> list)
	{
		if (parent == null || list == null)
		{
			return;
		}
		int childNumber = parent.getChildCount();
		if (childNumber == 0)
		{
			return;
		}
		for (int i = 0; i < childNumber; i++)
		{
			AccessibilityNodeInfo node = parent.getChild(i);
			if (node != null)
			{
				if (node.getText() != null && node.getText().toString().replace(".", "").contains(text))
				{
					list.add(node);
				}
				collectNodesContainingText(node, text, list);
			}
		}
	}

	public static AccessibilityNodeInfo findNodeByTextPrefix(AccessibilityNodeInfo parent, List<String> textPrefixes)
	{
		AccessibilityNodeInfo target = null;
		if (parent == null || textPrefixes == null)
		{
			return target;
		}
		// Parent's own text is tested first against each prefix with a case-sensitive startsWith,
		// returning parent on the first hit.
		for (String prefix : textPrefixes)
		{
			if (parent.getText() != null && parent.getText().toString().startsWith(prefix))
			{
				target = parent;
				return target;
			}
		}

		// Each child subtree is then passed with the same list to findNodeByClassNameRecursive,
		// which compares entries with class names. The first child whose subtree yields a node
		// decides the result.
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			AccessibilityNodeInfo node = parent.getChild(i);
			AccessibilityNodeInfo rets = findNodeByClassNameRecursive(node, textPrefixes);
			if (rets != null)
			{
				target = rets;
				break;
			}
		}
		return target;
	}

	/**
	 * Pre-order search that returns the first node, starting with parent itself, whose class name
	 * equals an entry. It returns null when nothing matches or inputs are null.
	 */
	private static AccessibilityNodeInfo findNodeByClassNameRecursive(AccessibilityNodeInfo parent, List<String> classNames)
	{
		AccessibilityNodeInfo target = null;
		if (parent == null || classNames == null)
			return target;

		for (String cls : classNames)
		{
			if (cls.equals(parent.getClassName().toString()))
			{
				target = parent;
				return target;
			}
		}

		int childcount = parent.getChildCount();

		for (int i = 0; i < childcount; i++)
		{
			AccessibilityNodeInfo child = parent.getChild(i);
			AccessibilityNodeInfo rt = findNodeByClassNameRecursive(child, classNames);

			if (rt != null)
			{
				target = rt;
				return target;
			}
		}
		return target;
	}

	/**
	 *  判断是否要修改节点，比如一个checkbox目前已经选中，无需再操作，直接跳过
	 */

	public static boolean shouldSetNode(Action act, AccessibilityNodeInfo target)
	{
		// Defaults to true, so an unknown or null status, or a null target, means the action
		// should be applied.
		boolean bl = true;

		if (act.status != null && target != null)
		{
			// "checked" and "checkselected" need action only while the node is unchecked.
			if (act.status.equals("checked") || act.status.equals("checkselected"))
			{
				if (target.isChecked())
					bl = false;
			}
			else if (act.status.equals("unchecked"))
			{
				// "unchecked" needs action only while the node is checked.
				bl = target.isChecked();
			}
			else if (act.status.equals("disable"))
			{
				// "disable" needs action only while the node is still enabled.
				bl = target.isEnabled();
			}

			Log.i("czc", "需要设为:" + act.status);
			Log.i("czc", "目前状态:" + target.isChecked() + ",是否要设置:" + bl);
		}

		return bl;
	}

	public static boolean clickNode(AccessibilityNodeInfo node)
	{
		boolean res = false;

		// The node's state is refreshed before the climb, only on SDK levels above JELLY_BEAN_MR2.
		if (node != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			node.refresh();
		}

		// Climbs to the nearest clickable node, including the node itself. If there is none,
		// nothing is clicked and false is returned.
		while (node != null && !node.isClickable())
		{
			node = node.getParent();
		}

		if (node != null)
		{
			res = node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
			Log.i("czc", "click：" + node.getClassName() + ",result=" + res);

			try
			{
				// Blocks the calling thread for 500 ms after every click, whatever its result.
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

		}

		return res;
	}

	/**
	 * A null action or one marked must gives Failure; any other gives Skip.
	 */
	public static TaskResult resultForAction(Action a)
	{
		TaskResult res = TaskResult.Failure;

		if (a == null)
		{
			// stays Failure
		}
		else if (a.must)
		{
			// stays Failure
		}
		else
		{
			res = TaskResult.Skip;
		}

		return res;
	}

	/**
	 * 解析出一个Task的数据，以json解析的方式
	 */
	public static Task parseTask(JSONObject o)
	{
		// Fields absent from the JSON keep the Task defaults. A JSONException stops parsing, and
		// the partly filled Task is still returned.
		Task new_task = new Task();

		try
		{
			if (o.has("id"))
			{
				new_task.id = o.getString("id");
			}
			if (o.has("task_name"))
			{
				String task_name = o.getString("task_name");
				// Every occurrence of two fixed substrings in the name is replaced by the app_name
				// string resource.
				String localTaskName = BaseApplication.getInstance().getResources().getString(R.string.app_name);
				task_name = task_name.replace("微锁屏", localTaskName).replace("锁屏君", localTaskName);
				new_task.task_name = task_name;
			}
			if (o.has("rom"))
			{
				ArrayList<String> rom_arrs = new ArrayList<String>();
				String rom_info = o.getString("rom");
				// rom may be a JSON array or a single string. getString on an array yields its
				// JSON text, which starts with "[", so both forms end up as a list; for example,
				// "x" becomes [x].
				if (rom_info.startsWith("["))
				{
					JSONArray array = o.getJSONArray("rom");
					for (int i=0; i<array.length(); i++) {
						rom_arrs.add(array.getString(i));
					}
				}
				else 
				{
					rom_arrs.add(rom_info);
				}
				new_task.rom = rom_arrs;
			}
			if (o.has("intent"))
			{
				new_task.intent = o.getString("intent");
			}
			if (o.has("pkg_name"))
			{
				new_task.pkg_name = o.getString("pkg_name");
			}
			if (o.has("activity"))
			{
				new_task.activity = o.getString("activity");
			}
			if (o.has("extra"))
			{
				String extra = o.getString("extra");
				// extra and data get the same package-name rewrite.
				extra = replacePackageName(extra);
				new_task.extra = extra;
			}
			if (o.has("follow_up"))
			{
				new_task.follow_up = o.getString("follow_up");
			}
			if (o.has("max_version"))
			{
				new_task.max_version = o.getString("max_version");
			}
			if (o.has("min_version"))
			{
				new_task.min_version = o.getString("min_version");
			}
			if (o.has("data"))
			{
				String data = o.getString("data");
				data = replacePackageName(data);
				new_task.data = data;
			}
			if (o.has("action"))
			{
				ArrayList<String> action_arrs = new ArrayList<String>();
				String action_info = o.getString("action");
				// Same array-or-single-string handling as rom.
				if (action_info.startsWith("["))
				{
					JSONArray array = o.getJSONArray("action");
					for (int i=0; i<array.length(); i++) {
						action_arrs.add(array.getString(i));
					}
				}
				else 
				{
					action_arrs.add(action_info);
				}
				new_task.action = action_arrs;
			}
			if (o.has("guide_url"))
			{
				new_task.guide_url = o.getString("guide_url");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return new_task;
	}

	/**
	 * Replaces each occurrence of the fixed package name with this app's package name, leaving
	 * other text intact.
	 */
	private static String replacePackageName(String in)
	{
		in = in.replace("com.vlocker.locker", BaseApplication.getInstance().getPackageName());
		return in;
	}

}
