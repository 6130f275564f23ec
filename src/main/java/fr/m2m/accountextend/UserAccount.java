package fr.m2m.accountextend;

import fr.ralbetor.graphic.implextend.SaveFormatImplementation.FormatDescription;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Compte d'un utilisateur : nom, empreinte salee du mot de passe (PBKDF2WithHmacSHA256), mode
 * (preparateur ou operateur, voir UsersAccountContainer), identifiant, configuration ouverte a la connexion et format des
 * curseurs choisi par l'utilisateur. Un changement est enregistre aussitot dans le fichier des
 * comptes.
 */
public class UserAccount implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String userName;
	/** empreinte du mot de passe sur le sel salt */
	private String userPassWord;
	/** sel de l'empreinte ; absent d'un fichier ecrit avant les empreintes, ou userPassWord est le mot de passe lui-meme */
	private byte[] salt;
	private final int userMode;
	private final long userId;
	private String configFullFilePath = null;
	private FormatDescription formatDescriptionCursor = null;

	/** Conteneur qui enregistre le compte. */
	transient UsersAccountContainer container = null;

	UserAccount(String userName, String userPassWord, int userMode, long userId) {
		this.userName = userName;
		keepHash(userPassWord);
		this.userMode = userMode;
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * @return l'empreinte du mot de passe (pas le mot de passe)
	 */
	public String getUserPassWord() {
		return userPassWord;
	}

	/**
	 * @return vrai si ce mot de passe saisi est celui du compte
	 */
	public boolean isPassWord(String passWord) {
		return passWord != null && MessageDigest.isEqual(hash(passWord, salt).getBytes(StandardCharsets.US_ASCII),
				userPassWord.getBytes(StandardCharsets.US_ASCII));
	}

	/** Garde l'empreinte de ce mot de passe, sur un nouveau sel. */
	private void keepHash(String passWord) {
		salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		userPassWord = hash(passWord, salt);
	}

	private static String hash(String passWord, byte[] salt) {
		try {
			PBEKeySpec spec = new PBEKeySpec(passWord.toCharArray(), salt, 100000, 256);
			return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Un compte lu d'un fichier d'avant les empreintes garde desormais l'empreinte de son mot de passe. */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (salt == null) {
			keepHash(userPassWord);
		}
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
