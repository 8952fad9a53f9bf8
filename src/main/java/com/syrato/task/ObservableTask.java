package com.syrato.task;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * An AsyncTask whose outcome goes to observers: result observers get the result when the task
 * ends, also when it was cancelled (they check isCancelled()), and cancel observers are told once
 * the task has stopped running, finished or cancelled.
 */
public abstract class ObservableTask<Params, Result> extends AsyncTask<Params, Void, Result> {

	public interface ResultObserver<Result> {
		void onResult(ObservableTask<?, ?> task, Result result);
	}

	public interface CancelObserver {
		void onCancel(ObservableTask<?, ?> task);
	}

	private final List<ResultObserver<Result>> resultObservers = new ArrayList<>();
	private final List<CancelObserver> cancelObservers = new ArrayList<>();

	public void addResultObserver(ResultObserver<Result> observer) {
		resultObservers.add(observer);
	}

	public void addCancelObserver(CancelObserver observer) {
		cancelObservers.add(observer);
	}

	@Override
	protected void onPostExecute(Result result) {
		notifyObservers(result);
	}

	@Override
	protected void onCancelled(Result result) {
		notifyObservers(result);
	}

	private void notifyObservers(Result result) {
		for (ResultObserver<Result> observer : resultObservers) {
			observer.onResult(this, result);
		}
		for (CancelObserver observer : cancelObservers) {
			observer.onCancel(this);
		}
	}
}
