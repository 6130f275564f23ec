package fr.m2m.accountextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.io.DFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.PasswordAuthentication;
import java.util.ArrayList;
import java.util.List;

/**
 * Les comptes des utilisateurs, enregistres dans le fichier des comptes
 * (UsersAccountManagerEx.getUsersFile). Un compte est en mode preparateur (il regle les ecrans
 * et les menus) ou en mode operateur (il les utilise tels que le preparateur les a regles).
 */
public class UsersAccountContainer {

	/** Mode des comptes preparateur. */
	public static final int MODE_PREPARATEUR = 169870596;

	/** Mode des comptes operateur. */
	public static final int MODE_OPERATEUR = 169870595;

	/** Nom du compte preparateur cree quand il n'y en a aucun. */
	public static final String DEFAULT_PREPARER_NAME = "preparateur";

	private final File usersFile;
	private final List<UserAccount> accounts = new ArrayList<UserAccount>();

	/**
	 * Conteneur vide, enregistre dans ce fichier (null : jamais enregistre).
	 */
	UsersAccountContainer(File usersFile) {
		this.usersFile = usersFile;
	}

	/**
	 * Lit les comptes du fichier ; un fichier absent donne un conteneur vide.
	 */
	public static UsersAccountContainer load(File usersFile) throws AppliException {
		UsersAccountContainer c = new UsersAccountContainer(usersFile);
		if (usersFile == null || !usersFile.isFile()) {
			return c;
		}
		try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(usersFile)))) {
			Object o = in.readObject();
			if (!(o instanceof UserAccount[])) {
				throw new AppliException("not a users file : " + usersFile);
			}
			for (UserAccount a : (UserAccount[]) o) {
				a.container = c;
				c.accounts.add(a);
			}
		} catch (IOException | ClassNotFoundException e) {
			throw new AppliException(e);
		}
		return c;
	}

	/**
	 * @return le fichier des comptes, ou null
	 */
	public File getFile() {
		return usersFile;
	}

	/**
	 * Ecrit les comptes dans le fichier.
	 *
	 * @return faux si l'ecriture a echoue (l'erreur est tracee)
	 */
	public synchronized boolean save() {
		if (usersFile == null) {
			return false;
		}
		File dir = usersFile.getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
		try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(usersFile)))) {
			out.writeObject(accounts.toArray(new UserAccount[accounts.size()]));
			return true;
		} catch (IOException e) {
			new AppliException(e).process();
			return false;
		}
	}

	/**
	 * @return vrai s'il y a au moins un compte preparateur
	 */
	public synchronized boolean isPreparerFound() {
		return getUsersAccountTab(MODE_PREPARATEUR).length > 0;
	}

	/**
	 * @return les comptes de ce mode, dans l'ordre de creation
	 */
	public synchronized UserAccount[] getUsersAccountTab(int mode) {
		List<UserAccount> l = new ArrayList<UserAccount>();
		for (UserAccount a : accounts) {
			if (a.getUserMode() == mode) {
				l.add(a);
			}
		}
		return l.toArray(new UserAccount[l.size()]);
	}

	/**
	 * @return tous les comptes
	 */
	public synchronized UserAccount[] getUsersAccountTab() {
		return accounts.toArray(new UserAccount[accounts.size()]);
	}

	/**
	 * @return le compte de ce nom et de ce mot de passe (saisi, compare par son empreinte), ou null
	 */
	public synchronized UserAccount getUserAccount(String userName, String passWord) {
		if (userName == null || passWord == null) {
			return null;
		}
		for (UserAccount a : accounts) {
			if (userName.equals(a.getUserName()) && a.isPassWord(passWord)) {
				return a;
			}
		}
		return null;
	}

	/**
	 * @return le compte de ce nom (celui de l'utilisateur connecte, dont le fichier ne garde pas le
	 *         mot de passe), ou null
	 */
	public synchronized UserAccount getUserAccount(String userName) {
		for (UserAccount a : accounts) {
			if (a.getUserName().equals(userName)) {
				return a;
			}
		}
		return null;
	}

	/**
	 * Cree le compte par defaut de ce mode (nom DEFAULT_PREPARER_NAME pour un preparateur,
	 * "operateur" sinon, mot de passe vide) et enregistre les comptes.
	 *
	 * @param homeDirectory dossier de l'application
	 */
	public UserAccount doSaveAccount(String homeDirectory, int mode) {
		String name = (mode == MODE_PREPARATEUR) ? DEFAULT_PREPARER_NAME : "operateur";
		return doSaveAccount(new PasswordAuthentication(name, new char[0]), homeDirectory, mode);
	}

	/**
	 * Cree un compte avec ce nom et ce mot de passe (le fichier n'en garde que l'empreinte) et
	 * enregistre les comptes. Un compte de meme nom est remplace ; il garde son identifiant (ses
	 * ecrans et son historique), sa configuration et son format de curseurs.
	 *
	 * @param homeDirectory dossier de l'application (les comptes sont dans le fichier des comptes
	 *        lu par UsersAccountManagerEx.initAndLoad)
	 * @return le compte cree
	 */
	public UserAccount doSaveAccount(PasswordAuthentication account, String homeDirectory, int mode) {
		UserAccount a;
		synchronized (this) {
			long id = 1;
			for (UserAccount u : accounts) {
				id = Math.max(id, u.getUserId() + 1);
			}
			UserAccount old = null;
			for (int i = accounts.size() - 1; i >= 0; i--) {
				if (accounts.get(i).getUserName().equals(account.getUserName())) {
					old = accounts.remove(i);
				}
			}
			a = new UserAccount(account.getUserName(), new String(account.getPassword()), mode, (old == null) ? id : old.getUserId());
			if (old != null) {
				a.setConfigFullFilePath(old.getConfigFullFilePath());
				a.setFormatDescriptionCursor(old.getFormatDescriptionCursor());
			}
			a.container = this;
			accounts.add(a);
		}
		save();
		return a;
	}

	/**
	 * @return le dossier des configurations par defaut des utilisateurs
	 */
	public static DFile getDefaultUserDir() {
		return new DFile(DFile.addPath(UsersAccountManagerEx.getUsersDir(), "default"));
	}

	/**
	 * @return le dossier de la configuration par defaut de l'utilisateur de cet identifiant
	 */
	public static DFile getDefaultUserDir(String userId) {
		return new DFile(getDefaultUserDir(), userId);
	}
}
