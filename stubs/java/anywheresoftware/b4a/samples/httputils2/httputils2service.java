// Stand-in (stubs/) for the httputils2 library's HttpUtils2Service: downloads on a background thread, completes on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

public class httputils2service {
	public static String _process_globals() throws Exception {
		return "";
	}

	public static void _submitjob(httpjob _job, String _link) {
		new Thread(() -> {
			boolean success = false;
			String result = "";
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(_link).openConnection();
				success = c.getResponseCode() / 100 == 2;
				if (success)
					result = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			} catch (Exception e) {
				// A failure is only logged in this stub, while HttpUtils2Service also keeps its
				// message in the job's ErrorMessage.
				BA.LogInfo(_link + ": " + e);
			}
			boolean s = success;
			String r = result;
			BA.handler.post(() -> _completejob(_job, s, r));
		}).start();
	}

	static void _completejob(httpjob _job, boolean _success, String _result) {
		_job._success = _success;
		_job._result = _result;
		try {
			BA target = (BA) ((Class<?>) _job._target).getField("processBA").get(null);
			if (target != null)
				target.raiseEvent(_job, "jobdone", _job);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
