/*
 * In doInBackground, writes a fixed HTML page that loads a remote lookup script into the app's
 * private file ipaddress.html, but only if that file does not exist yet. The Context is held
 * weakly. A failed write deletes the file and passes the exception to Debug.logAndWrap.
 */
package pl.syrato.showmyip.lookup;

import android.content.Context;

import com.syrato.task.ObservableTask;
import com.syrato.io.IoUtils;
import com.syrato.util.Debug;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;

/**
 * Writes an HTML page that embeds the IP location lookup script, unless the page already exists.
 */
public class IpPageWriterTask extends ObservableTask<Void, Void> {

	/**
	 * Held weakly so a pending task doesn't keep the Context from being collected; if it has been
	 * collected, nothing is written.
	 */
	private final WeakReference<Context> contextRef;

	public IpPageWriterTask(Context context) {
		this.contextRef = new WeakReference<Context>(context);
	}

	@Override
	protected Void doInBackground(Void... params) {
		Context context = contextRef.get();
		if(context == null) {
			return null;
		}

		File outFile = context.getFileStreamPath("ipaddress.html");
		if(outFile.exists()) {
			return null;
		}
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		OutputStreamWriter writer = null;
		try {
			fos = new FileOutputStream(outFile);
			bos = new BufferedOutputStream(fos);
			writer = new OutputStreamWriter(bos);

			writer.write("<html><body>");
			writer.write("<script language=\"JavaScript\" src=\"http://www.find-ip-address.org/ip-location-lookup-module.php\" type=\"text/JavaScript\"></script>");
			writer.write("<br /><a href=\"http://www.find-ip-address.org/ip-lookup.php\">IP Lookup</a> powered by <a href=\"http://www.find-ip-address.org\">Find IP Address</a>");
			writer.write("</body></html>");
			writer.flush();
		} catch(Exception ex) {
			// A partial page would pass the exists check above, so it is removed.
			outFile.delete();
			Debug.logAndWrap(ex);
		} finally {
			// Closing the outermost stream that was created also closes the streams it wraps, so
			// one close is enough.
			if(writer != null) {
				IoUtils.close(writer);
			} else {
				IoUtils.close(bos != null ? bos : fos);
			}
		}
		return null;
	}
	
}
