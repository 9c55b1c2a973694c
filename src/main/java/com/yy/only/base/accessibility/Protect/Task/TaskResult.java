/*
 * Outcome of a task step: success, failure, skip or finish.
 */
package com.yy.only.base.accessibility.Protect.Task;

public enum TaskResult {
	Success,
	Failure,
	Skip,//跳过
	Finish;
}
