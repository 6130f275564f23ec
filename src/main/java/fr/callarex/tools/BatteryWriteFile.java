package fr.callarex.tools;

import fr.ralbetor.application.errtrace.AppliException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Journal de l'etat de la batterie : une ligne par releve, la date puis l'adresse et la donnee de
 * chaque registre lu, separees par des tabulations. Le fichier est complete, pas remplace.
 */
class BatteryWriteFile {

	private final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private PrintWriter writer;

	BatteryWriteFile(String fileName) {
		try {
			writer = new PrintWriter(new FileWriter(fileName, true));
		} catch (IOException e) {
			new AppliException(e, "battery log " + fileName).process();
		}
	}

	/** debut d'un releve : sa date */
	void addInfos() {
		if (writer != null) {
			writer.print(format.format(new Date()));
		}
	}

	/** un registre lu : adresse et donnee */
	void addInfos(BatteryStruct struct) {
		if (writer != null) {
			writer.print('\t');
			writer.print(struct.adresse);
			writer.print('\t');
			writer.print(struct.data);
		}
	}

	/** fin du releve */
	void addLigne() {
		if (writer != null) {
			writer.println();
			writer.flush();
		}
	}

	void close() {
		if (writer != null) {
			writer.close();
			writer = null;
		}
	}
}
