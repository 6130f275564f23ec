package fr.ralbetor.application.errtrace;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Ecouteur de traces qui ecrit chaque message dans un fichier, precede de sa date.<br>
 * Le fichier est complete d'une execution a l'autre ; quand il depasse la taille maximale, il est
 * renomme en <code>nom.old</code> (en remplacant l'ancien) et un nouveau fichier est commence.
 */
public class DefaultTraceListenerFile implements TraceListener {

	/** taille maximale par defaut : 1 Mo */
	public static final long DEFAULT_MAX_LENGTH = 1024 * 1024;

	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	private String traceFileName;
	private long maxLength = DEFAULT_MAX_LENGTH;
	private PrintWriter out;
	private long length;
	private int logMask = Trace.LOGMASK_FULL;

	public synchronized void setTraceFileName(String name) {
		close();
		traceFileName = name;
	}

	public String getTraceFileName() {
		return traceFileName;
	}

	public void setMaxLength(long max) {
		maxLength = max;
	}

	public long getMaxLength() {
		return maxLength;
	}

	public int getLogMask() {
		return logMask;
	}

	public void setLogMask(int mask) {
		logMask = mask;
	}

	public synchronized void log(String mess, int type) {
		if (traceFileName == null || (type & logMask) == 0)
			return;
		try {
			if (out == null)
				open();
			String line = dateFormat.format(new Date()) + " " + mess;
			out.println(line);
			out.flush();
			length += line.length() + 1;
			if (length > maxLength) {
				close();
				File f = new File(traceFileName);
				File old = new File(traceFileName + ".old");
				old.delete();
				f.renameTo(old);
			}
		} catch (IOException ioe) {
			// une trace ne doit pas provoquer de trace : on le signale sur la console seulement
			System.err.println(traceFileName + " : " + ioe.getMessage());
		}
	}

	/**
	 * Ferme le fichier ; il est rouvert au message suivant.
	 */
	public synchronized void close() {
		if (out != null) {
			out.close();
			out = null;
		}
	}

	private void open() throws IOException {
		File f = new File(traceFileName);
		File dir = f.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.exists())
			dir.mkdirs();
		length = f.length();
		out = new PrintWriter(new FileWriter(f, true));
	}
}
