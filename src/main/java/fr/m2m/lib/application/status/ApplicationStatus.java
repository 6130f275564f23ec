/*
 * Keeps one in-memory Status for the running application and writes it, after each change, to two
 * binary files in the temp directory. When the class loads, it reads the previous run's status
 * back from those files, unless the application is loaded through the API. Each setter raises
 * countModification, stamps the date and calls saveStatus. loadStatus keeps whichever valid copy
 * has the higher counter. All mutation runs in static synchronized methods, which share the class
 * lock.
 */
package fr.m2m.lib.application.status;

import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.java.io.ObjectsStorage;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ThreadTools;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

/**
 * enregistre le statut actuel, chaque fois qu'il est change.
 * Au demarrage de l'application, le statut de la derniere execution est relu.
 */

public class ApplicationStatus {

	/**
	 * <pre>
	 * Cet objet ne doit contenir aucune reference d'objet externe
	 * puisqu'il va etre sauve.
	 * </pre>
	 */
	public static final class Status implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * These markers start as "?"; writeStatus sets them before serializing, and readStatus
		 * rejects a copy whose markers differ.
		 */
		private String headerStart = "?", headerEnd = "?";

		/**
		 * One setter call raises this by 3: one increment in the setter and two in saveStatus.
		 * Starting from 0, setStatusText makes it 1, file A is written with 2 and file B with 3.
		 */
		private long countModification; // n° de version ou de modification
		private Date date = new Date(); // date de modification
		private String statusText = "?"; // state
		private boolean apllicationExitCorrectly;
		private String filenameConfiguration;

		protected Status() {
		}

		public String getStatusText() {
			return statusText;
		}

		public boolean getApllicationExitCorrectly() {
			return apllicationExitCorrectly;
		}

		public Date getDate() {
			return date;
		}

		public String getFilenameConfiguration() {
			return filenameConfiguration;
		}

	}

	private static String pathTmp;
	private static Status applyStatusOld;
	static {
		if(!ApplicationServer.getInstance().isLoadedThroughAPI()) {
			applyStatusOld = loadStatus();
		}//if
	}
	private static final int VersionUptodate = 1;
	private static final Status applyStatus = new Status();

	public static Status getStatus() {
		return applyStatus;
	}
	
	/**
	 * Returns null when loaded through the API, or when neither file yielded a valid status.
	 */
	public static Status getStatusLastRuntime() {
		return applyStatusOld;
	}

	synchronized public static void setStatusText(String state) {
		applyStatus.countModification++;
		applyStatus.date = new Date();
		applyStatus.statusText = state;
		saveStatus(applyStatus);
	}
	

	synchronized public static void setApllicationExitCorrectly(boolean exitCorrectly) {
		applyStatus.countModification++;
		applyStatus.date = new Date();
		applyStatus.apllicationExitCorrectly = exitCorrectly;
		saveStatus(applyStatus);
	}
	
	synchronized public static void setFilenameConfiguration(String filenameConfig) {
		applyStatus.countModification++;
		applyStatus.date = new Date();
		applyStatus.filenameConfiguration = filenameConfig;
		saveStatus(applyStatus);
	}


	/**
	 * The temp directory is looked up once and cached; if it is null, an empty prefix is returned,
	 * so the file names are used without a directory.
	 */
	synchronized private static  String getPathTmp() {
		if (pathTmp == null) {
			pathTmp = MFile.pathNormalized(ApplicationServer.getInstance().getTmpDir());
		}

		if (pathTmp == null) {
			return "";
		} else {
			return pathTmp;
		}
	}

	/** le statut est ecrit dans deux fichiers, au cas ou une sauvegarde serait interrompue */
	synchronized private static void saveStatus(Status status) {
		// Under the API nothing is written, even though the setter has already changed the
		// in-memory status.
		if(ApplicationServer.getInstance().isLoadedThroughAPI()) {
			return;//system bloque a rien faire
		}//if
		String path = getPathTmp(), file;
		status.countModification++;
		file = path + "multi2000Status(A)" + ".status.bin";
		ThreadTools.sleepUnmonitored(1);
		writeStatus(file, status);
		ThreadTools.sleepUnmonitored(1);
		status.countModification++;
		file = path + "multi2000Status(B)" + ".status.bin";
		ThreadTools.sleepUnmonitored(1);//pour que la date soit differente
		writeStatus(file, status);
		ThreadTools.sleepUnmonitored(1);
	}

	synchronized private static Status loadStatus() {
		String path = getPathTmp(), file;
		file = path + "multi2000Status(A)" + ".status.bin";
		Status status1 = readStatus(file);
		file = path + "multi2000Status(B)" + ".status.bin";
		Status status2 = readStatus(file);

		// Example: counters of 5 in A and 6 in B return B. Equal counters with equal text return
		// A. Equal counters with different text throw; at class load, that exception surfaces as
		// ExceptionInInitializerError.
		if (status1 == null && status2 == null) {
			return null;
		} else if (status1 == null) {
			return status2;
		} else if (status2 == null) {
			return status1;
		} else if (status1.countModification > status2.countModification) {
			return status1;
		} else if (status1.countModification < status2.countModification) {
			return status2;
		} else if (status1.statusText.equals(status2.statusText)) {
			return status1;
		} else {
			throw new RuntimeException("internal code error");
		}

	}

	private static void writeStatus(String file, Status status) {

		// A failed serialization is only printed, so the file may be left missing after the
		// delete.
		MFile.delete(file);
		ObjectsStorage storage = new ObjectsStorage(false);
		status.headerStart = "<start>";
		status.headerEnd = "<end>";
		// readStatus accepts only this version.
		storage.version = VersionUptodate;
		storage.addMember("status", status);
		try {
			MFile.serializeToBinaryFile(file, storage);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private static Status readStatus(String file) {
		ObjectsStorage storage = null;
		try {
			// A missing or unreadable file prints the stack trace and leaves storage null, so null
			// is returned.
			storage = (ObjectsStorage) MFile.deserializeFromBinaryFile(file);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		if ((storage != null) && (storage.version == VersionUptodate)) {
			Status status = (Status) storage.getMember("status");
			if ((status.headerStart.equals("<start>")) && (status.headerEnd.equals("<end>"))) {
				return status;
			}
		}
		return null;
	}

}//class
