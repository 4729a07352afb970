// Stand-in (stubs/) for the httputils2 library's HttpJob: one download, its result handed to the target module's jobdone sub.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

public class httpjob {
	public boolean _success = false;
	public Object _target = null;
	public String _result = "";

	/**
	 * The job name and the BA are dropped in this stub, unlike HttpJob, which keeps the name in
	 * JobName.
	 */
	public String _initialize(BA _ba, String _name, Object _target) throws Exception {
		this._target = _target;
		return "";
	}

	public String _download(String _link) throws Exception {
		httputils2service._submitjob(this, _link);
		return "";
	}

	public String _getstring() throws Exception {
		return _result;
	}
}
