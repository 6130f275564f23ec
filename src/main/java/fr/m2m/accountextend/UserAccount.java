package fr.m2m.accountextend;

import fr.ralbetor.graphic.implextend.SaveFormatImplementation.FormatDescription;

import java.io.Serializable;

/**
 * Compte d'un utilisateur : nom, mot de passe, mode (preparateur ou operateur, voir
 * UsersAccountContainer), identifiant, configuration ouverte a la connexion et format des
 * curseurs choisi par l'utilisateur. Un changement est enregistre aussitot dans le fichier des
 * comptes.
 */
public class UserAccount implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String userName;
	private final String userPassWord;
	private final int userMode;
	private final long userId;
	private String configFullFilePath = null;
	private FormatDescription formatDescriptionCursor = null;

	/** Conteneur qui enregistre le compte. */
	transient UsersAccountContainer container = null;

	UserAccount(String userName, String userPassWord, int userMode, long userId) {
		this.userName = userName;
		this.userPassWord = userPassWord;
		this.userMode = userMode;
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPassWord() {
		return userPassWord;
	}

	public int getUserMode() {
		return userMode;
	}

	public long getUserId() {
		return userId;
	}

	/**
	 * @return dossier de la configuration ouverte a la connexion de l'utilisateur, ou null
	 */
	public String getConfigFullFilePath() {
		return configFullFilePath;
	}

	public void setConfigFullFilePath(String configFullFilePath) {
		this.configFullFilePath = configFullFilePath;
		saved();
	}

	public FormatDescription getFormatDescriptionCursor() {
		return formatDescriptionCursor;
	}

	public void setFormatDescriptionCursor(FormatDescription formatDescriptionCursor) {
		this.formatDescriptionCursor = formatDescriptionCursor;
		saved();
	}

	private void saved() {
		if (container != null) {
			container.save();
		}
	}

	public String toString() {
		return userName;
	}
}
