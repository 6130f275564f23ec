package fr.m2m.accountextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.io.DFile;
import fr.m2m.security.Loggable;

import java.io.File;

/**
 * Utilisateur connecte et comptes de l'application.
 * <p>
 * Les comptes sont dans le fichier des comptes (users/users.dat du dossier de l'application).
 * Les ecrans et menus regles par un utilisateur sont enregistres, pendant la session, dans son
 * dossier temporaire d'ecrans (tmp/userscreens/identifiant), efface au lancement et a la
 * fermeture ; ils sont relus d'abord dans ce dossier, puis dans son dossier d'ecrans
 * (users/screens/identifiant).
 */
public final class UsersAccountManagerEx {

	private static String homeDirectory = null;
	private static UsersAccountContainer container = null;
	private static Loggable loggable = null;

	private static String currentUser = null;
	private static String currentPassUser = null;
	private static int currentMode = 0;
	private static long currentUserId = -1;

	private UsersAccountManagerEx() {
	}

	/**
	 * Lit les comptes du dossier de l'application.
	 */
	public static synchronized void initAndLoad(String home) throws AppliException {
		homeDirectory = home;
		container = UsersAccountContainer.load(getUsersFile(home));
	}

	/**
	 * @return les comptes (vides et jamais enregistres avant initAndLoad)
	 */
	public static synchronized UsersAccountContainer getUsersAccountContainer() {
		if (container == null) {
			container = new UsersAccountContainer(null);
		}
		return container;
	}

	/**
	 * @return le fichier des comptes du dossier d'installation
	 */
	public static DFile getUsersFile(String installDir) {
		return new DFile(DFile.addPath(DFile.addPath(installDir, "users"), "users.dat"));
	}

	static synchronized String getHome() {
		if (homeDirectory != null) {
			return homeDirectory;
		}
		return System.getProperty("fr.ralbetor.application.install.dir", System.getProperty("user.dir"));
	}

	/** @return dossier des donnees des utilisateurs */
	static String getUsersDir() {
		return DFile.addPath(getHome(), "users");
	}

	// ------------------------------------------------------------ utilisateur connecte

	public static synchronized void setLoggable(Loggable l) {
		loggable = l;
	}

	/**
	 * @return l'application a qui dire qu'un utilisateur s'est connecte, ou null
	 */
	public static synchronized Loggable getLoggable() {
		return loggable;
	}

	public static synchronized String getCurrentUser() {
		return currentUser;
	}

	public static synchronized void setCurrentUser(String user) {
		currentUser = user;
	}

	public static synchronized String getCurrentPassUser() {
		return currentPassUser;
	}

	public static synchronized void setCurrentPassUser(String pass) {
		currentPassUser = pass;
	}

	public static synchronized void setCurrentMode(int mode) {
		currentMode = mode;
	}

	/**
	 * @return identifiant de l'utilisateur connecte, -1 sans utilisateur
	 */
	public static synchronized long getCurrentUserId() {
		return currentUserId;
	}

	public static synchronized void setCurrentUserId(long id) {
		currentUserId = id;
	}

	/**
	 * @return vrai si l'utilisateur connecte est un operateur
	 */
	public static synchronized boolean isModeOperateur() {
		return currentMode == UsersAccountContainer.MODE_OPERATEUR;
	}

	/**
	 * @return vrai si l'utilisateur connecte est un preparateur
	 */
	public static synchronized boolean isModePreparateur() {
		return currentMode == UsersAccountContainer.MODE_PREPARATEUR;
	}

	/**
	 * Plus d'utilisateur connecte.
	 */
	public static synchronized void raz() {
		currentUser = null;
		currentPassUser = null;
		currentMode = 0;
		currentUserId = -1;
	}

	// ------------------------------------------------------------ ecrans des utilisateurs

	private static String getTmpScreenDir() {
		return DFile.addPath(DFile.addPath(getHome(), "tmp"), "userscreens");
	}

	/**
	 * @param withTmp vrai pour prendre d'abord le fichier enregistre pendant la session
	 * @param name nom de l'ecran
	 * @param userId identifiant de l'utilisateur
	 * @param createDir vrai pour creer le dossier du fichier
	 * @return le fichier de l'ecran de cet utilisateur (il peut ne pas exister)
	 */
	public static DFile getUserScreenFile(boolean withTmp, String name, long userId, boolean createDir) {
		String fileName = DFile.addExtension(name, "xml");
		DFile f = null;
		if (withTmp) {
			DFile tmp = new DFile(DFile.addPath(getTmpScreenDir(), String.valueOf(userId)), fileName);
			if (tmp.exists()) {
				f = tmp;
			}
		}
		if (f == null) {
			f = new DFile(DFile.addPath(DFile.addPath(getUsersDir(), "screens"), String.valueOf(userId)), fileName);
		}
		if (createDir) {
			f.getParentFile().mkdirs();
		}
		return f;
	}

	/**
	 * @param name nom de l'ecran
	 * @param createDir vrai pour creer le dossier du fichier
	 * @return le fichier ou enregistrer, pendant la session, l'ecran de l'utilisateur connecte
	 */
	public static DFile getUserScreenTmpFile(String name, boolean createDir) {
		DFile f = new DFile(DFile.addPath(getTmpScreenDir(), String.valueOf(getCurrentUserId())),
				DFile.addExtension(name, "xml"));
		if (createDir) {
			f.getParentFile().mkdirs();
		}
		return f;
	}

	/**
	 * Efface les ecrans enregistres pendant la session.
	 */
	public static void deleteTmpUserScreenDir() {
		delete(new File(getTmpScreenDir()));
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}
