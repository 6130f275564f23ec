package fr.m2m.m2kapi.acqaccessorextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.m2kapi.acqaccessor.ADSave;
import fr.m2m.m2kapi.acqaccessor.AcqaccessorFactory;
import fr.m2m.m2kapi.acqaccessor.ControlDataDescSave;
import fr.m2m.m2kapi.acqaccessor.DataDescSave;
import fr.m2m.m2kapi.acqaccessor.DataSave;
import fr.m2m.m2kapi.acqaccessor.ShotDescSave;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Description des donnees d'une acquisition (fichier acq_desc.xml) : pour chaque tir physique,
 * les donnees du fichier des donnees (DataSave) et celles du fichier des AD (ADSave), et le
 * nombre de positions cartographiques de chaque descripteur de tir.
 * <p>Dans le fichier acq_desc.bin, un declenchement est la suite des descripteurs de ses tirs ;
 * le descripteur d'un tir a 20 octets d'entete (numero du tir, position de ses donnees, position
 * de ses AD), les positions (4 octets chacune) puis la taille de chacune de ses donnees (4
 * octets chacune).</p>
 */
public class ControlDataDescSaveEx extends ControlDataDescSave {

	/** taille de l'entete d'un descripteur de tir */
	public static final int SHOT_DESC_HEADER_SIZE = 20;

	/**
	 * Lit un fichier de description.
	 * @exception FileNotFoundException fichier absent
	 * @exception AppliException fichier illisible ou d'un autre type
	 */
	public static ControlDataDescSave createFromXmlFile(String xmlFileFullPath) throws AppliException, FileNotFoundException {
		File f = new File(xmlFileFullPath);
		if (!f.isFile())
			throw new FileNotFoundException(xmlFileFullPath);
		Object o;
		try {
			XmlReader xmlReader = new XmlReader(new XmlClassLoader());
			o = xmlReader.read(f);
		} catch (AppliException ae) {
			throw ae;
		} catch (Exception exc) {
			throw new AppliException(exc);
		}
		if (!(o instanceof ControlDataDescSave))
			throw new AppliException("the file " + xmlFileFullPath + " is not an acquisition description");
		return (ControlDataDescSave) o;
	}

	/**
	 * Ecrit la description dans un fichier.
	 */
	public void writeToXmlFile(String xmlFileFullPath) throws AppliException {
		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd(AcqaccessorFactory.getDtdPublicId(), AcqaccessorFactory.getDtdName());
		XmlWriter writer = new XmlWriter(classLoader);
		writer.setWriteDefaultValues(true);
		writer.write(this, xmlFileFullPath);
		TreeNodeDataChangedUtil.setDataChanged(this, false);
	}

	/**
	 * @return le nombre de donnees du fichier des donnees du tir
	 */
	public int getNbData(int numShot) {
		DataSave ds = getShotDescSaves(numShot).getDataSave();
		return ds == null ? 0 : ds.getDataDescSavesLength();
	}

	/**
	 * @return le nombre d'AD du tir
	 */
	public int getNbAD(int numShot) {
		ADSave ad = getShotDescSaves(numShot).getADSave();
		return ad == null ? 0 : ad.getDataDescSavesLength();
	}

	/**
	 * @return la taille du descripteur du tir dans le fichier acq_desc.bin
	 */
	public int getBinDescShotSize(int numShot) {
		return SHOT_DESC_HEADER_SIZE + 4 * getNbCartoByShot() + 4 * getNbData(numShot);
	}

	/**
	 * @return la taille d'un declenchement dans le fichier acq_desc.bin
	 */
	public int getBinDescTriggerSize() {
		int size = 0;
		for (int i = 0; i < getShotDescSavesLength(); i++)
			size += getBinDescShotSize(i);
		return size;
	}

	/**
	 * @return la taille des AD du tir dans le fichier acq_ad.bin
	 */
	public int getADShotSize(int numShot) {
		int size = 0;
		ADSave ad = getShotDescSaves(numShot).getADSave();
		if (ad != null) {
			for (int i = 0; i < ad.getDataDescSavesLength(); i++)
				size += ad.getDataDescSaves(i).getSize();
		}
		return size;
	}

	/**
	 * @return l'index dans les AD du tir de l'AD de type dataType et de rang rank parmi les AD
	 *         de ce type, -1 s'il n'y en a pas
	 */
	public int getADSaveDataDescSaveId(int numShot, int dataType, int rank) {
		if (numShot < 0 || numShot >= getShotDescSavesLength())
			return -1;
		ADSave ad = getShotDescSaves(numShot).getADSave();
		return ad == null ? -1 : getId(ad.getDataDescSaves(), dataType, rank);
	}

	/**
	 * @return l'index dans les donnees du tir de la donnee de type dataType et de rang rank parmi
	 *         les donnees de ce type, -1 s'il n'y en a pas
	 */
	public int getDataSaveDataDescSaveId(int numShot, int dataType, int rank) {
		if (numShot < 0 || numShot >= getShotDescSavesLength())
			return -1;
		DataSave ds = getShotDescSaves(numShot).getDataSave();
		return ds == null ? -1 : getId(ds.getDataDescSaves(), dataType, rank);
	}

	private static int getId(DataDescSave[] tab, int dataType, int rank) {
		if (tab == null || rank < 0)
			return -1;
		int n = 0;
		for (int i = 0; i < tab.length; i++) {
			if (tab[i].getType() == dataType) {
				if (n == rank)
					return i;
				n++;
			}
		}
		return -1;
	}

	/**
	 * @return les descripteurs des donnees du tir (taille de reference, positions a 0)
	 */
	public DataDesc[] getDataDescs(int numShot) {
		DataSave ds = getShotDescSaves(numShot).getDataSave();
		return toDataDescs(ds == null ? null : ds.getDataDescSaves());
	}

	/**
	 * @return les descripteurs des AD du tir, places a la suite a partir de 0
	 */
	public DataDesc[] getADDescs(int numShot) {
		ADSave ad = getShotDescSaves(numShot).getADSave();
		DataDesc[] tab = toDataDescs(ad == null ? null : ad.getDataDescSaves());
		int offset = 0;
		for (int i = 0; i < tab.length; i++) {
			tab[i].offset = offset;
			offset += tab[i].size;
		}
		return tab;
	}

	private static DataDesc[] toDataDescs(DataDescSave[] tab) {
		if (tab == null)
			return new DataDesc[0];
		DataDesc[] res = new DataDesc[tab.length];
		for (int i = 0; i < tab.length; i++) {
			DataDescSave dds = tab[i];
			DataDesc dd = new DataDesc(dds.getType(), dds.getClassType(), dds.getIsArray(), dds.getSize(), dds.getIndice());
			dd.identifiant = dds.getIdentifiant();
			res[i] = dd;
		}
		return res;
	}

	/**
	 * @return la description d'une donnee pour le fichier de description
	 */
	public static DataDescSave createDataDescSave(DataDesc dd) {
		DataDescSave dds = AcqaccessorFactory.createDataDescSave();
		dds.setType(dd.dataType);
		dds.setClassType(dd.classType);
		dds.setIsArray(dd.array);
		dds.setIndice(dd.indice);
		dds.setIdentifiant(dd.identifiant);
		dds.setSize(dd.sizeRef);
		return dds;
	}

	/**
	 * Ajoute la description d'un tir.
	 * @param numTir numero du tir physique
	 * @param datas donnees du tir (fichier des donnees)
	 * @param ads AD du tir
	 */
	public void addShot(int numTir, DataDesc[] datas, DataDesc[] ads) {
		ShotDescSave sds = AcqaccessorFactory.createShotDescSave();
		sds.setNumTir(numTir);
		DataSave ds = AcqaccessorFactory.createDataSave();
		for (int i = 0; datas != null && i < datas.length; i++)
			ds.addDataDescSaves(createDataDescSave(datas[i]));
		sds.setDataSave(ds);
		ADSave ad = AcqaccessorFactory.createADSave();
		for (int i = 0; ads != null && i < ads.length; i++)
			ad.addDataDescSaves(createDataDescSave(ads[i]));
		sds.setADSave(ad);
		addShotDescSaves(sds);
	}
}
