package app.files.async;

import android.os.AsyncTask;

/**
 * Runs onPrepare at once on the main thread and onComplete on the main thread after one pass
 * through the background queue, so onComplete follows any work queued before it.
 */
public class CallbackTask extends AsyncTask<Void, Void, Void> {

	public interface Callback {
		void onPrepare();

		void onComplete();
	}

	private final Callback callback;

	public CallbackTask(Callback callback) {
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		callback.onPrepare();
	}

	@Override
	protected Void doInBackground(Void... voids) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		callback.onComplete();
	}
}
