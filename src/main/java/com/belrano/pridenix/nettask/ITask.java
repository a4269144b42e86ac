/*
 * Contract for a three-step task: background work that may throw, then a success or failure
 * callback.
 */
package com.belrano.pridenix.nettask;

public interface ITask<Params, Progress, Result> {
	Result execInBackground(Params...params) throws Exception;
	void after(Result result);
	void exception();
}
