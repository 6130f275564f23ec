package fr.ralbetor.xml.converter;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.xml.dtd2java.FileConverter;
import fr.ralbetor.xml.dtd2java.MaquetteVariable;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Properties;

/**
 * Convertisseur fichier qui range la valeur d'une variable par sérialisation java dans un
 * fichier compagnon (extension "ser") du document XML.
 */
public class SerializeFileConverter implements FileConverter {

	/**
	 * Classes relues d'un fichier compagnon : celles de l'application (fr.**) et de java.**, avec
	 * les tableaux de types primitifs ; toute autre classe est refusée.
	 */
	protected static final ObjectInputFilter FILTRE_LECTURE = ObjectInputFilter.Config.createFilter("fr.**;java.**;!*");

	@Override
	public String getFileExt() {
		return "ser";
	}

	@Override
	public Object valueOf(String fileFullPath, Properties prop, MaquetteVariable mvTarget, Object parent, String[] args) throws AppliError {
		try {
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fileFullPath));
			try {
				ois.setObjectInputFilter(FILTRE_LECTURE);
				return ois.readObject();
			} finally {
				ois.close();
			}
		} catch (Exception e) {
			throw new AppliError(e, "lecture de " + fileFullPath);
		}
	}

	@Override
	public Properties toXmlString(String fileFullPath, Object src, MaquetteVariable mvTarget, Object ctx, String[] args) throws AppliError {
		if (!(src instanceof Serializable)) {
			throw new AppliError(mvTarget.getVarName() + " : SerializeFileConverter requiert un objet sérialisable");
		}
		try {
			java.io.File parentDir = new java.io.File(fileFullPath).getAbsoluteFile().getParentFile();
			if (parentDir != null && !parentDir.exists()) {
				parentDir.mkdirs();
			}
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(fileFullPath));
			try {
				oos.writeObject(src);
			} finally {
				oos.close();
			}
		} catch (Exception e) {
			throw new AppliError(e, "écriture de " + fileFullPath);
		}
		return new Properties();
	}
}
